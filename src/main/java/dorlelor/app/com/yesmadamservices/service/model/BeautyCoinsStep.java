/*
 * Immutable holder for one step: the constructor sets all three fields once and the getters only
 * read them, so a step never changes after it is built and any value, including a null
 * description, passes through unchecked.
 */
package dorlelor.app.com.yesmadamservices.service.model;

/**
 * One step of a "how it works" list: a title, an optional description and a drawable resource id
 * for its icon.
 */
public class BeautyCoinsStep {

    private final String title;
    private final String description;
    private final int imageResourceId;

    public BeautyCoinsStep(String title, String description, int imageResourceId) {
        this.title = title;
        this.description = description;
        this.imageResourceId = imageResourceId;
    }

    public String getDescription() {
        return description;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getTitle() {
        return title;
    }
}
