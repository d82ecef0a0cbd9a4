/*
 * Describes a city entry for display in one of two shapes: a single city name with its image
 * resource id, or a pair of cities, each with its own name and image id. The constructor that is
 * called decides which fields are filled, and the fields of the other shape stay null or 0.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class ServiceCity {

    private String cityName;
    private String city1Name;
    private String city2Name;
    private int imgResourceId;
    private int city1ImageResourceId;
    private int city2ImageResourceId;

    /**
     * Builds the paired shape, so cityName stays null and imgResourceId stays 0.
     */
    public ServiceCity(String city1Name, int city1ImageResourceId,String city2Name, int city2ImageResourceId) {
        this.city1Name = city1Name;
        this.city1ImageResourceId = city1ImageResourceId;

        this.city2Name = city2Name;
        this.city2ImageResourceId = city2ImageResourceId;
    }

    public int getCity1ImageResourceId() {
        return city1ImageResourceId;
    }

    public String getCity1Name() {
        return city1Name;
    }

    public int getCity2ImageResourceId() {
        return city2ImageResourceId;
    }

    public String getCity2Name() {
        return city2Name;
    }

    public String getCityName() {
        return cityName;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setCity1ImageResourceId(int city1ImageResourceId) {
        this.city1ImageResourceId = city1ImageResourceId;
    }

    public void setCity1Name(String city1Name) {
        this.city1Name = city1Name;
    }

    public void setCity2ImageResourceId(int city2ImageResourceId) {
        this.city2ImageResourceId = city2ImageResourceId;
    }

    public void setCity2Name(String city2Name) {
        this.city2Name = city2Name;
    }


    /**
     * Builds the single-city shape, so the city1 and city2 names stay null and their image ids
     * stay 0.
     */
    public ServiceCity(String cityName, int imgResourceId) {
        this.cityName = cityName;
        this.imgResourceId = imgResourceId;
    }

}
