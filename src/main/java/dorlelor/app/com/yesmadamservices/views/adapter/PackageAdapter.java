/*
 * Lists service packages as cards showing price, MRP, discount, duration and a tick-marked
 * description, plus one row of radio options per sub-service when a package has them. Data arrives
 * through update, and validateAlreadySelected re-marks the packages that an activity reports as
 * already chosen. Cart actions, price totals and package-to-service conversion all go through the
 * Callback: tapping the add area flips the package's isSelected flag and adds or removes the
 * converted service, and tapping an option records it, recomputes the total and re-adds the
 * package when it is already in the cart. Binding reads isSelected, the radio-selection map and
 * the total new price back from each Service, so those model fields carry the state across
 * rebinds.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.service.model.PackageService;
import dorlelor.app.com.yesmadamservices.service.model.PackageServiceOption;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.custom.VerticalImageSpan;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    /**
     * Backing list; update swaps its contents in place, and getPackages hands out this same
     * instance, which the holder's click handler indexes by adapter position.
     */
    private ArrayList<Service> packages = new ArrayList<>();
    private final Callback callback;
    /**
     * Colour used for the add button, price text, discount text and the enabled state of every
     * radio button.
     */
    private int themeColor;
    /**
     * Replaced by validateAlreadySelected with the activity's map; only the pd id of each value is
     * consulted.
     */
    private HashMap<String, Service> alreadySelectedProducts;

    /**
     * Called at the end of every bind, so recycled rows always carry the theme colour.
     */
    private void changeTheme(int themeColor, ViewHolder holder) {
        holder.vAddToCart.setBackgroundColor(themeColor);
        holder.textQuantityValue.setTextColor(themeColor);
        holder.textrupayee.setTextColor(themeColor);
    }

    private void changeTintColorRadioButton(int themeColor, AppCompatRadioButton radioButton) {

        // setButtonTintList exists only from API 21, so older devices keep the default radio tint.
        // Disabled buttons draw dark grey and enabled ones the theme colour.
        if (Build.VERSION.SDK_INT >= 21) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_enabled}
                    },
                    new int[]{
                            Color.DKGRAY,

                            themeColor
                    }
            );

            radioButton.setButtonTintList(colorStateList);
            radioButton.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public ArrayList<Service> getPackages() {
        return packages;
    }

    /**
     * A null from convertPackageToService marks an invalid package: the add tap, the card tap and
     * the option tap each then show an "Invalid Package" toast. getPackageTotalPrice supplies the
     * figure written into a package's total new price after an option change.
     */
    public interface Callback {
        Service convertPackageToService(Service service);

        void removePackage(Service service);

        void addPackage(Service service);

        boolean isPackageExists(Service service);

        void onClickService(Service selectedPackage);

        void addPackageService(Service service);

        void removePackageService(Service service);

        void refreshAt(int adapterPosition, Service servicePackage);

        int getPackageTotalPrice(Service servicePackage);

    }

    /**
     * alreadySelectedProducts starts empty and is only filled by validateAlreadySelected.
     */
    public PackageAdapter(int themeColor, Callback callback) {
        this.callback = callback;
        alreadySelectedProducts = new HashMap<String, Service>();
        this.themeColor = themeColor;
    }

    /**
     * Toggles the flag and rebinds every row; an out-of-range position throws inside the try and
     * is only logged.
     */
    public void setSelected(int position) {
        try {
            packages.get(position).isSelected = !packages.get(position).getSelected();
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.exception(e);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout overlayLayout;
        private final TextView textProduct;
        private final TextView textItemCodeValue;
        private ImageView vRemoveFromCart;
        private final TextView textQuantityValue;
        private final ImageView hotImage;
        private final TextView vMinutes;
        private final TextView vAddToCart;
        private LinearLayout ll_packagesecond;
        private LinearLayout vContainerAdd;
        private final TextView txtlabel2;
        public CardView parentLayout_cardview;
        public RelativeLayout vContainerPackage;
        public android.view.View img_info;
        public TextView discount;
        public TextView mrp;
        public TextView textrupayee;


        public ViewHolder(View itemView) {
            super(itemView);
            overlayLayout = (FrameLayout) itemView.findViewById(R.id.overlayLayout);
            textrupayee = (TextView) itemView.findViewById(R.id.textrupayee);
            textProduct = (TextView) itemView.findViewById(R.id.textProduct);
            textItemCodeValue = (TextView) itemView.findViewById(R.id.textItemCodeValue);
            vMinutes = (TextView) itemView.findViewById(R.id.textQuantityKey);
            textQuantityValue = (TextView) itemView.findViewById(R.id.textQuantityValue);
            vRemoveFromCart = (ImageView) itemView.findViewById(R.id.buttonSelected);
            vAddToCart = (TextView) itemView.findViewById(R.id.apply_coupon);
            txtlabel2 = (TextView) itemView.findViewById(R.id.txtlabel2);
            parentLayout_cardview = (CardView) itemView.findViewById(R.id.parentLayout_cardview);
            ll_packagesecond = (LinearLayout) itemView.findViewById(R.id.ll_packagesecond);
            vContainerAdd = (LinearLayout) itemView.findViewById(R.id.ll_image_product);
            vContainerPackage = (RelativeLayout) itemView.findViewById(R.id.parentLayout_rl);
            img_info = (android.view.View) itemView.findViewById(R.id.img_info);
            discount = (TextView) itemView.findViewById(R.id.discount);
            mrp = (TextView) itemView.findViewById(R.id.mrp);

            this.hotImage = (ImageView) itemView.findViewById(R.id.hotImage);

            // Only the add/remove area is wired here; the card body's listener is set on each bind
            // because it needs the bound package.
            vContainerAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(android.view.View view) {
            // NO_POSITION occurs while a row is being removed or before layout settles; returning
            // avoids reading index -1 from the list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Service selectedPackage = getPackages().get(getAdapterPosition());
            if (view == vContainerAdd) {
                // The price label's current text becomes the cart line's extra charges, so
                // whatever binding last displayed (final cost or option total) is the price that
                // gets added.
                String extraCharges = textQuantityValue.getText().toString();
                Service pkg = callback.convertPackageToService(selectedPackage);
                if (pkg != null) {
                    // The views are switched at once for immediate feedback; notifyDataSetChanged
                    // then rebinds from isSelected, which gives the same add/remove state.
                    if (!selectedPackage.isSelected) {
                        selectedPackage.isSelected = true;
                        vAddToCart.setVisibility(android.view.View.GONE);
                        vRemoveFromCart.setVisibility(android.view.View.VISIBLE);

                        pkg.setExtraCharges(extraCharges);
                        callback.addPackage(pkg);
                        notifyDataSetChanged();
                    } else {
                        selectedPackage.isSelected = false;
                        vRemoveFromCart.setVisibility(android.view.View.GONE);
                        vAddToCart.setVisibility(android.view.View.VISIBLE);
                        callback.removePackage(pkg);
                        notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(view.getContext(), "Invalid Package", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Unlike the tracking adapter, an empty list here clears all cards.
     */
    public void update(List<Service> services) {
        packages.clear();
        packages.addAll(services);
        notifyDataSetChanged();
    }

    /**
     * Each package is first reset to unselected and then marked selected when any map value has a
     * pd id equal to the package id; for example packages A and B with one entry whose pd id is B
     * leave only B selected. A value whose pd id is null throws inside the inner try and is
     * skipped. The activity's checkout button is refreshed afterwards, and the rebind at the end
     * runs even when the whole block fails.
     */
    public void validateAlreadySelected(ServicesActivity servicesActivity) {
        try {

            alreadySelectedProducts = servicesActivity.getAlreadySelectedProducts();
            for (int i = 0; i < packages.size(); i++) {
                Service service = packages.get(i);
                service.isSelected = false;
                for (Map.Entry<String, Service> map : alreadySelectedProducts.entrySet()) {
                    Service entry = map.getValue();
                    try {
                        if (entry.getPdId().equals(service.getId())) {
                            packages.get(i).isSelected = true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            servicesActivity.updateCheckoutButton(null, null);
        } catch (Exception e) {
            Log.exception(e);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Service servicePackage = packages.get(position);
        final Context mContext = holder.itemView.getContext();
        holder.parentLayout_cardview.setVisibility(android.view.View.VISIBLE);

        holder.txtlabel2.setVisibility(android.view.View.GONE);

        // A missing approx time shows "(0 mins)", so the label is never blank; a value of "45"
        // shows "(45 mins)".
        if (!TextUtils.isEmpty(servicePackage.getApproxTime())) {
            holder.vMinutes.setText("(" + servicePackage.getApproxTime() + " mins)");
        } else {
            holder.vMinutes.setText("(" + "0" + " mins)");
        }

        try {
            if (!TextUtils.isEmpty(servicePackage.getShortDesc())) {
                holder.textItemCodeValue.setVisibility(android.view.View.VISIBLE);
                SpannableStringBuilder ss = new SpannableStringBuilder();
                // Each description line is built as a single space that becomes the tick image,
                // two spaces, the text and a newline; start points at that first space, so the
                // span covers exactly one character.
                for (String str : servicePackage.getShortDescList()) {
                    ss.append(" ");
                    int start = ss.length() - 1;
                    ss.append("  ");
                    ss.append(str + "\n");
                    ss.setSpan(new VerticalImageSpan(mContext, R.drawable.tick), start, start + 1, 0);
                }
                holder.textItemCodeValue.setText(ss);
                try {
                    // The server colour goes through Color.parseColor; a value it rejects throws,
                    // is logged, and the text colour is left unchanged.
                    if (servicePackage.short_desc_color != null) {
                        int color1 = Color.parseColor(servicePackage.short_desc_color);
                        holder.textItemCodeValue.setTextColor(color1);
                    } else {
                        holder.textItemCodeValue.setTextColor(mContext.getResources().getColor(R.color.grey1));
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else {
                holder.textItemCodeValue.setVisibility(android.view.View.GONE);
            }
        } catch (Exception e) {
            Log.exception(e);
            holder.textItemCodeValue.setVisibility(android.view.View.GONE);

        }
        try {
            // The final cost is shown first; for packages with sub-services the total new price
            // may overwrite it further down.
            if (servicePackage.getFinalTotalCost() != null) {
                String finalTotalCost = servicePackage.getFinalTotalCost();
                holder.textQuantityValue.setText("" + finalTotalCost);
            } else {
                holder.textQuantityValue.setText("" + "0");
            }
            // The strike-through flag is OR-ed into the existing paint flags. When MRP or discount
            // is null, that text view keeps whatever it showed before.
            if (servicePackage.getMrp() != null) {
                holder.mrp.setText("Rs. " + servicePackage.getMrp());
                holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (servicePackage.getDiscount() != null) {
                holder.discount.setText("Save Rs. " + servicePackage.getDiscount());
                holder.discount.setTextColor(themeColor);
            }
        } catch (Exception e) {
            Log.exception(e);
        }


        try {
            // The null check guards unboxing of the hot flag. Any exception, for example a null
            // image URL, hides the badge; both branches run the same Glide load.
            if (packages.get(position).getIsHotservice() != null && servicePackage.getIsHotservice()) {
                holder.hotImage.setVisibility(android.view.View.VISIBLE);
                if (servicePackage.getHotServiceImageurl().endsWith(".gif")) {
                    Glide.with(mContext)
                            .load(servicePackage.getHotServiceImageurl())
                            .into(holder.hotImage);
                } else {
                    Glide.with(mContext)
                            .load(servicePackage.getHotServiceImageurl())
                            .into(holder.hotImage);
                }
            } else {
                holder.hotImage.setVisibility(android.view.View.GONE);
            }
        } catch (Exception e) {
            holder.hotImage.setVisibility(android.view.View.GONE);
        }

        // With the description flag true the info icon shows and the trimmed name is capped at 20
        // characters: a 23-character name becomes its first 19 characters plus "..". A false flag
        // shows the full name untouched; a null flag hides the icon and caps at 25, keeping 24
        // characters.
        if (servicePackage.getIs_description() != null) {
            if (servicePackage.getIs_description()) {
                holder.img_info.setVisibility(android.view.View.VISIBLE);
                String str = servicePackage.getName().trim();
                int count = str.length();
                if (count > 20) {
                    holder.textProduct.setText(str.substring(0, 19) + "..");
                } else {
                    holder.textProduct.setText(servicePackage.getName());
                }
            } else {
                holder.img_info.setVisibility(android.view.View.GONE);
                holder.textProduct.setText(servicePackage.getName());
            }
        } else {
            holder.img_info.setVisibility(android.view.View.GONE);

            String str = servicePackage.getName().trim();
            int count = str.length();
            if (count > 25) {
                holder.textProduct.setText(str.substring(0, 24) + "..");
            } else {
                holder.textProduct.setText(servicePackage.getName());
            }

        }

        // Tapping the card opens details only when the description flag is true. The converted
        // service carries the card's selection and displayed price, so the detail screen starts
        // from the card's state.
        holder.vContainerPackage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (servicePackage.getIs_description() != null)
                    if (servicePackage.getIs_description()) {
                        String extraCharges = holder.textQuantityValue.getText().toString();
                        // A null conversion cannot be opened, so a toast is shown instead.
                        Service pkg = callback.convertPackageToService(servicePackage);
                        if (pkg == null) {
                            Toast.makeText(mContext, "Invalid Package", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (servicePackage.isSelected) {
                            pkg.isSelected = true;
                        }
                        pkg.setExtraCharges(extraCharges);
                        if (callback != null) {
                            callback.onClickService(pkg);
                        }
                    }

            }
        });
        // The add/remove buttons are restored from the model on every bind, since rows are
        // recycled.
        if (servicePackage.isSelected) {
            holder.vAddToCart.setVisibility(android.view.View.GONE);
            holder.vRemoveFromCart.setVisibility(android.view.View.VISIBLE);

        } else {
            holder.vAddToCart.setVisibility(android.view.View.VISIBLE);
            holder.vRemoveFromCart.setVisibility(android.view.View.GONE);

        }

        // Sub-service rows are built again on each bind; removeAllViews drops the rows left over
        // from the package this holder showed before.
        List<PackageService> productArray = servicePackage.getPackageServices();
        if (productArray != null) {

            // These params objects are shared by every row built below, and their size fields are
            // changed inside the loop (a 2-pixel divider height, a 190-pixel label width); every
            // row uses the same values, so sharing one object gives consistent sizes.
            LinearLayout.LayoutParams questionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            questionLayoutParams.setMargins(5, 5, 5, 5);
            LinearLayout.LayoutParams rgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rgParams.setMargins(5, 5, 5, 5);
            LinearLayout.LayoutParams radioButtonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButtonLayoutParams.setMargins(5, 5, 5, 5);

            LinearLayout.LayoutParams textEnteredLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textEnteredLayoutParams.setMargins(5, 5, 5, 5);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            holder.ll_packagesecond.removeAllViews();

            // A map from sub-service id to chosen option id kept on the package, so choices
            // survive rebinds; the option listener writes it back after each tap.
            final HashMap<String, String> selectedIdSingle = servicePackage.getRadioSelectedId();


            for (int i = 0; i < productArray.size(); i++) {
                android.view.View view = new android.view.View(mContext);
                viewParams.height = 2;
                view.setLayoutParams(viewParams);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_grey));
                final LinearLayout questionLayout = new LinearLayout(mContext);
                questionLayout.setLayoutParams(questionLayoutParams);
                questionLayout.setWeightSum(1.0f);
                questionLayout.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
                questionLayout.setOrientation(LinearLayout.HORIZONTAL);

                final TextView textViewQuestion = new TextView(mContext);
                textEnteredLayoutParams.width = 190;
                textViewQuestion.setLayoutParams(textEnteredLayoutParams);
                String question = productArray.get(i).getServiceName();
                textViewQuestion.setText(question + " : ");
                textViewQuestion.setTextSize(13);
                textViewQuestion.setGravity(android.view.Gravity.LEFT);
                textViewQuestion.setTextColor(mContext.getResources().getColor(R.color.black_text));
                textViewQuestion.setPadding(5, 5, 0, 5);

                final RadioGroup rgp = new RadioGroup(mContext);
                rgp.setLayoutParams(rgParams);
                rgp.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
                rgp.setOrientation(LinearLayout.HORIZONTAL);


                final List<PackageServiceOption> optionsArray = servicePackage.getPackageServices().get(i).getPackageServiceOptions();

                for (int j = 0; j < optionsArray.size(); j++) {
                    // Copies of the loop indexes for the listener, which looks the sub-service and
                    // option up again when tapped instead of holding the objects.
                    final int finalI = i;
                    final int finalJ = j;
                    AppCompatRadioButton radioButton = new AppCompatRadioButton(mContext);
                    changeTintColorRadioButton(themeColor, radioButton);

                    radioButton.setLayoutParams(radioButtonLayoutParams);
                    radioButton.setTextColor(mContext.getResources().getColor(R.color.grey_text));
                    radioButton.setText(optionsArray.get(j).getOptionName());
                    radioButton.setPadding(5, 5, 5, 5);
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                final String packageServiceId;
                                String packageServiceOptionId;
                                String optionPrice;
                                List<PackageService> serviceArray = servicePackage.getPackageServices();
                                PackageService packageService = serviceArray.get(finalI);

                                List<PackageServiceOption> optionsArray = packageService.getPackageServiceOptions();
                                packageServiceId = packageService.getId();
                                packageServiceOptionId = optionsArray.get(finalJ).getId();
                                optionPrice = optionsArray.get(finalJ).getCost();

                                // Drop every option of this service before adding the chosen one
                                for (int k = 0; k < optionsArray.size(); k++) {
                                    try {
                                        packageServiceOptionId = optionsArray.get(k).getId();
                                        optionPrice = optionsArray.get(k).getCost();
                                        // Each pass sends one option to addPackageService, stores
                                        // the recomputed total, then calls removePackageService
                                        // with the converted package; a failure on one option is
                                        // logged and the loop goes on to the next.
                                        Service service = new Service();
                                        service.setPackageID(servicePackage.getId());
                                        service.setPackageServiceID(packageServiceId);
                                        service.setPackageserviceOptionID(packageServiceOptionId);
                                        service.setTotalPackagesPrice(optionPrice);
                                        callback.addPackageService(service);
                                        servicePackage.setTotalNewPrice("" + callback.getPackageTotalPrice(servicePackage));
                                        Service serviced = callback.convertPackageToService(servicePackage);
                                        callback.removePackageService(serviced);
                                    } catch (Exception e) {
                                        Log.exception(e);
                                    }
                                }
                                final String packageServiceOptionsId;
                                packageServiceOptionsId = optionsArray.get(finalJ).getId();
                                optionPrice = optionsArray.get(finalJ).getCost();

                                // The chosen option is added last, so the total read right after
                                // is computed once it is in place.
                                Service serviced = new Service();
                                serviced.setPackageID(servicePackage.getId());
                                serviced.setPackageServiceID(packageServiceId);
                                serviced.setPackageserviceOptionID(packageServiceOptionsId);
                                serviced.setTotalPackagesPrice(optionPrice);
                                callback.addPackageService(serviced);

                                int total = callback.getPackageTotalPrice(servicePackage);
                                servicePackage.setTotalNewPrice("" + total);

                                // Recording the choice lets the next bind check this radio button.
                                selectedIdSingle.put(packageServiceId, packageServiceOptionsId);
                                servicePackage.setRadioSelectedId(selectedIdSingle);

                                // refreshAt asks the host to rebind this row. When the remove
                                // button is showing, the package is already in the cart, so it is
                                // added again with the new total as extra charges. A failed
                                // conversion unselects the card and removes the option just added.
                                Service pkg = callback.convertPackageToService(servicePackage);
                                if (pkg != null) {
                                    callback.refreshAt(position, servicePackage);
                                    if (holder.vRemoveFromCart.getVisibility() == android.view.View.VISIBLE) {
                                        pkg.setExtraCharges("" + total);
                                        callback.addPackage(pkg);
                                    }
                                } else {
                                    Toast.makeText(mContext, "Invalid Package", Toast.LENGTH_SHORT).show();
                                    servicePackage.isSelected = false;
                                    holder.vRemoveFromCart.setVisibility(android.view.View.GONE);
                                    holder.vAddToCart.setVisibility(android.view.View.VISIBLE);
                                    callback.removePackageService(serviced);
                                }
                            } catch (Exception e) {
                                Log.exception(e);
                            }
                        }
                    });

                    // The button whose option id matches the stored choice (ignoring letter case)
                    // is checked; a sub-service with no stored choice gets null from the map,
                    // equalsIgnoreCase returns false, and nothing is checked.
                    String packageServiceId = servicePackage.getPackageServices().get(finalI).getId();
                    String packageServiceOptionId = servicePackage.getPackageServices().get(finalI).getPackageServiceOptions().get(finalJ).getId();
                    if (packageServiceOptionId.equalsIgnoreCase(selectedIdSingle.get(packageServiceId))) {
                        radioButton.setChecked(true);
                    }

                    rgp.addView(radioButton);
                }
                // A sub-service with no options adds neither its divider nor its row.
                if (optionsArray.size() != 0 && optionsArray.size() > 0) {
                    questionLayout.addView(textViewQuestion);
                    questionLayout.addView(rgp);

                    holder.ll_packagesecond.addView(view);
                    holder.ll_packagesecond.addView(questionLayout);

                }
            }
            // When a package has sub-services, the option total replaces the final cost set
            // earlier; with no pick yet the final cost stays.
            if (servicePackage.getTotalNewPrice() != null) {
                holder.textQuantityValue.setText("" + servicePackage.getTotalNewPrice());
            }
        }

        changeTheme(themeColor, holder);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        android.view.View itemView = inflater.inflate(R.layout.row_package, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position; onCreateViewHolder ignores the type and inflates the same layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
