/*
 * Mutable check state for a fixed name: selected starts false, the boolean default, and only
 * setSelected changes it.
 */
package dorlelor.app.com.yesmadamservices.service.model;

/**
 * One entry of the services filter; selected holds the state of its checkbox.
 */
public class FilterCategory {

    private final String name;
    private boolean selected;

    public FilterCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
