/*
 * Pairs a display name with a drawable resource id for a beautician entry, and supplies a fixed
 * sample list.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;

public class Beautician {

    /**
     * An R.drawable resource id.
     */
    private int imageResourceId;
    private String name;

    public Beautician(String name, int imageResourceId) {
        this.imageResourceId = imageResourceId;
        this.name = name;
    }

    // TODO : this method gives hard coded beauticians.
    public static ArrayList<Beautician> getTestBeautician() {
        // Each call builds a new list of five fixed entries, so changing one returned list does
        // not affect later calls.
        ArrayList<Beautician> beautician_list = new ArrayList<>();
        Beautician divya_arya = new Beautician("Meera Joshi", R.drawable.b_divya_arya);
        Beautician sangya = new Beautician("Kavita", R.drawable.b_sangya);
        Beautician manju = new Beautician("Sunita", R.drawable.b_manju);
        Beautician preeti_Sharma = new Beautician("Nisha Verma", R.drawable.b_preeti_sharma);
        Beautician rati_Agarwal = new Beautician("Pooja Mehta", R.drawable.b_rati_agarwal);
        // The order of these adds fixes each entry's index in the returned list.
        beautician_list.add(divya_arya);
        beautician_list.add(sangya);
        beautician_list.add(manju);
        beautician_list.add(preeti_Sharma);
        beautician_list.add(rati_Agarwal);
        return beautician_list;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getName() {
        return name;
    }
}
