/*
 * Holds a distance in km and a price, both as strings, so callers parse them before any comparison
 * or arithmetic.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class Charge {
    private String km;
    private String price;

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
