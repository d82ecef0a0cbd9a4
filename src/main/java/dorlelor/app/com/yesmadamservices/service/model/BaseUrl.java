/*
 * A labelled server URL choice. The label and editable flag are fixed at construction, while the
 * URL and the default flag can change afterwards.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class BaseUrl {

    private final String label;
    private String url;
    /**
     * Starts false; only setDefault changes it.
     */
    private boolean isDefault;
    private final boolean editable;

    public BaseUrl(String label, String url, boolean editable) {
        this.label = label;
        this.url = url;
        this.editable = editable;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Works whatever editable says; the flag is not checked here.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
