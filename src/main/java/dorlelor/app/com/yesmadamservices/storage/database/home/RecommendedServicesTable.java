/*
 * Keeps one recommended service cached as an id and its serialized JSON, so readers parse the
 * string back into a model themselves.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

/**
 * One row of the RecommendedServices table: the service id as key and the whole recommended
 * service kept as a JSON string.
 */
public class RecommendedServicesTable {
    private int id;
    private String json;

    public int getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
