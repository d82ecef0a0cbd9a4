/*
 * Shows service cities as rows, each an image with its name. The constructor seeds the adapter
 * with eleven fixed cities, each paired with a bundled drawable, so rows exist before any data is
 * supplied. update replaces that list wholesale and redraws. Each bind loads the city's drawable
 * through Picasso and sets the city name on the holder's text view.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.ServiceCity;

public class ServiceCitiesAdapter extends RecyclerView.Adapter<ServiceCitiesAdapter.Holder> {

    /**
     * Starts with the built-in cities from the constructor. update clears them first, so they are
     * never kept alongside the new entries.
     */
    private List<ServiceCity> serviceCities = new ArrayList<>();

    /**
     * Entries are added in this order, which is the order the rows appear in until update supplies
     * another list.
     */
    public ServiceCitiesAdapter() {
        ServiceCity s1 = new ServiceCity("Delhi", R.drawable.ic_city_delhi);
        ServiceCity s2 = new ServiceCity("Gurugram", R.drawable.ic_city_gurugram);
        ServiceCity s3 = new ServiceCity("Noida", R.drawable.ic_city_noida);
        ServiceCity s4 = new ServiceCity("Greater Noida", R.drawable.ic_city_greater_noida);
        ServiceCity s5 = new ServiceCity("Faridabad", R.drawable.ic_city_faridabad);
        ServiceCity s6 = new ServiceCity("Ghaziabad", R.drawable.ic_city_ghaziabad);
        ServiceCity s7 = new ServiceCity("Lucknow", R.drawable.ic_city_lucknow);
        ServiceCity s8 = new ServiceCity("Jammu", R.drawable.ic_city_jammu);
        ServiceCity s9 = new ServiceCity("Bareilly", R.drawable.ic_city_bareilly);
        ServiceCity s10 = new ServiceCity("Aligarh", R.drawable.ic_city_aligarh);
        ServiceCity s11 = new ServiceCity("Chandigarh", R.drawable.ic_city_chandigarh);
        serviceCities.add(s1);
        serviceCities.add(s2);
        serviceCities.add(s3);
        serviceCities.add(s4);
        serviceCities.add(s5);
        serviceCities.add(s6);
        serviceCities.add(s7);
        serviceCities.add(s8);
        serviceCities.add(s9);
        serviceCities.add(s10);
        serviceCities.add(s11);
    }

    @Override
    public int getItemCount() {
        return serviceCities.size();
    }


    /**
     * The given list's entries are copied in after the current ones are cleared.
     */
    public void update(List<ServiceCity> serviceCities) {
        this.serviceCities.clear();
        this.serviceCities.addAll(serviceCities);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ServiceCity serviceCity = serviceCities.get(position);
        // Picasso loads the drawable by resource id and shows the logo_grey placeholder in the
        // recycled ImageView until the image is ready, so a reused row does not keep the previous
        // city's picture in the meantime.
        Picasso.get().load(serviceCity.getImgResourceId()).placeholder(R.drawable.logo_grey).into(holder.vCityImageTop);
        holder.vCityNameTop.setText(serviceCity.getCityName());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_service_city, parent, false);
        return new Holder(view);
    }

    /**
     * Looks up the row's views once per inflated layout.
     */
    public class Holder extends RecyclerView.ViewHolder {
       private final ImageView vCityImageTop;
       private final TextView vCityNameTop;
       private final View vCityTopContainer;

        public Holder(View view) {
            super(view);
            vCityImageTop = view.findViewById(R.id.city_image_top);
            vCityNameTop = view.findViewById(R.id.city_name_top);
            vCityTopContainer = view.findViewById(R.id.city_top_container);
        }
    }
}
