/*
 * Lays out one order's details as a RecyclerView list: one listrow_detail row per OrderService,
 * followed by a single note row. The constructor appends an empty OrderService to the given list.
 * getItemViewType maps that last position to the note type, so onCreateViewHolder inflates the
 * note layout there and onBindViewHolder skips it. Each service row is filled by manageViewHolder
 * from three sources: the row's OrderService, the shared ViewOrder for order-wide customer,
 * booking, charge and feedback fields, and the Objectlist for the display id, package discount,
 * convenience fee, disposable charges and beautician temperature. Only the first row shows the
 * order summary header.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.Objectlist;
import dorlelor.app.com.yesmadamservices.service.model.OrderService;
import dorlelor.app.com.yesmadamservices.service.model.ViewOrder;
import dorlelor.app.com.yesmadamservices.views.custom.smiley.SmRating;

public class OrderProductAdapter extends RecyclerView.Adapter {
    /**
     * View type for service rows, inflated from listrow_detail and bound by manageViewHolder.
     */
    private static final int VIEW_TYPE_DEFAULT = 1;
    /**
     * View type for the trailing note row, which is inflated from the note layout and never bound.
     */
    private static final int VIEW_TYPE_NOTE = 2;

    /**
     * Order-wide data; the same values are written into every service row, and only the first row
     * makes the summary part visible.
     */
    private ViewOrder objectOrder;
    private final Objectlist objectList;

    /**
     * items is kept and changed in place rather than copied, so the caller's list grows by one
     * entry; a null items throws at the add below.
     */
    public OrderProductAdapter(List<OrderService> items, ViewOrder objectOrder, Objectlist objectList) {
        mValues = items;
        this.objectOrder = objectOrder;
        this.objectList = objectList;
        // Placeholder item rendered as the trailing note row
        mValues.add(new OrderService());

    }

    /**
     * Holds the services followed by the trailing note entry, so its last index always maps to
     * VIEW_TYPE_NOTE.
     */
    private List<OrderService> mValues;


    private void manageViewHolder(final ViewHolder holder, int position) {

        if (mValues != null) {
            holder.mItem = mValues.get(position);
        }

        // The temperature row is shown only when objectList exists and has a non-empty value;
        // otherwise the whole container is hidden.
        if (objectList != null && !TextUtils.isEmpty(objectList.getBeauticianTemperature())) {
            holder.vBeauticianTemperature.setText(objectList.getBeauticianTemperature());
            holder.vBeauticianTemperatureContainer.setVisibility(View.VISIBLE);
        } else
            holder.vBeauticianTemperatureContainer.setVisibility(View.GONE);
        // Any exception in this block, such as a null objectList or null service details, ends the
        // remaining bindings of the block without any message, but the feedback block below still
        // runs.
        try {
            // With three services the list has four items: position 0 shows the summary header and
            // its service card, positions 1 and 2 show only their cards, and position 3 is the
            // note.
            if (position == 0) {


                holder.firstParentLayout.setVisibility(View.VISIBLE);
                holder.mainParentLayout.setVisibility(View.VISIBLE);
                holder.headerServiceDetail.setVisibility(View.VISIBLE);

            } else {

                holder.firstParentLayout.setVisibility(View.GONE);
                holder.mainParentLayout.setVisibility(View.VISIBLE);
                holder.headerServiceDetail.setVisibility(View.GONE);

            }
            holder.orderId.setText(String.valueOf(objectList.getDisplayOrderId()));
            holder.orderDate.setText(parseDate(objectOrder.getOrderDate()));
            holder.textSourceValue.setText(objectOrder.getName());
            holder.textMobileValue.setText(objectOrder.getMobile());
            // Address and landmark are joined on two lines; a null landmark prints as the text
            // "null" through string concatenation.
            holder.textAddressValue.setText(objectOrder.getAddress() + "\n" + objectOrder.getLandmark());
            holder.paymentMedium.setText(objectOrder.getPaymentMode());
            holder.textServiceTypeValue.setText(objectOrder.getServiceType());
            holder.textTotalItemsValue.setText(objectOrder.getCategory());
            holder.textTotalMinValue.setText(objectOrder.getTotalMinutes() + " minutes");
            holder.textBookingValue.setText(objectOrder.getBookingTime());
            holder.textBookingDateValue.setText(parseDateToddMMyyyy(objectOrder.getBookingDate()));
            holder.textHeadingValue.setText(holder.mItem.getViewServices().getSubCategory());
            holder.textSubCatValue.setText(holder.mItem.getViewServices().getHeading());
            holder.textTotalServiceCharge.setText("Rs. " + objectOrder.getServiceCharge());
            holder.textTotalProductCharge.setText("Rs. " + objectOrder.getProductCost());
            holder.textTransportCharge.setText("Rs. " + objectOrder.getTransportCharges());

            try {
                // Wallet redemption and package discount are shown together
                int wallet = 0;
                // The two amounts must both be whole-number strings; for example, a wallet value
                // of "50" and a package discount of "20" show "Rs. 70".
                String packageDiscount = objectList.getPackageDiscount();

                String walletAmount = objectOrder.getWalletRedeemAmount();
                wallet = Integer.valueOf(walletAmount) + Integer.valueOf(packageDiscount);
                holder.textWalletCharge.setText("Rs. " + wallet);


            } catch (Exception e) {
                // Reached when either value is null or not an integer, for example "12.5"; only
                // the raw wallet amount is shown then.
                holder.textWalletCharge.setText("Rs. " + objectOrder.getWalletRedeemAmount());

            }
            holder.textDiscountCharge.setText("Rs. " + objectOrder.getCouponDiscount());
            String convenienceFee = objectList.getConvenienceFee();
            // A missing fee, or the literal text "null" in any case, is shown as "Rs. 0".
            if (!TextUtils.isEmpty(convenienceFee) && !"null".equalsIgnoreCase(convenienceFee))
                holder.vConvenienceFee.setText("Rs. " + convenienceFee);
            else
                holder.vConvenienceFee.setText("Rs. " + 0);

            holder.textTotalPrice.setText("Rs. " + objectOrder.getTotal());
            try {


                holder.vDisposableCharges.setText("Rs. " + objectList.getDisposable());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike textTotalMinValue, which shows the order's total minutes, this shows the
            // service's own approximate time.
            holder.productCode.setText(holder.mItem.getViewServices().getApproxTime() + " minutes");
            holder.textSKUCodeValue.setText(holder.mItem.getViewServices().getCategoryName());
            holder.textPrice.setText("Rs. " + holder.mItem.getTotal());
            holder.textServiceCostValue.setText("Rs. " + holder.mItem.getServiceCharge());
            holder.textProductCostValue.setText("Rs. " + holder.mItem.getProductCost());
            // A null short description throws here, which jumps to the outer catch and leaves the
            // service name and call tag unbound.
            if (!holder.mItem.getViewServices().getShortDesc().equalsIgnoreCase("")) {
                holder.textQuantityValue.setVisibility(View.VISIBLE);
                String shortDescription = holder.mItem.getViewServices().getShortDesc();
                holder.textQuantityValue.setText(shortDescription);
            } else {
                holder.textQuantityValue.setVisibility(View.GONE);
            }

            String name = holder.mItem.getViewServices().getServiceName();
            holder.textProduct.setText(name);
            // The customer's mobile number is stored as the call row's tag so the click handler
            // can read it back from the view.
            holder.ll_call.setTag(objectOrder.getMobile());
            holder.ll_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String.valueOf(view.getTag());
                }
            });
        } catch (Exception e) {

        }

        try {
            // The special-discount row appears only when a value is present.
            if (objectOrder.getSpecialDiscount() != null) {
                holder.textsplDiscountCharge.setText("Rs. " + objectOrder.getSpecialDiscount());
                holder.vContainerSpecialDiscount.setVisibility(View.VISIBLE);
            } else
                holder.vContainerSpecialDiscount.setVisibility(View.GONE);
            if (objectOrder.getPreviousBeautician() != null) {
                holder.textpreciousbeauticianValue.setText(objectOrder.getPreviousBeautician());

            }

            // A null or false feedback flag hides the rating, hygiene, remarks and divider views;
            // true shows the rating and divider, while remarks and hygiene depend on their own
            // values.
            if (objectOrder.getIs_feedback() != null) {

                if (objectOrder.getIs_feedback()) {
                    holder.rating_ll.setVisibility(View.VISIBLE);
                    holder.dividerLine.setVisibility(View.VISIBLE);
                    if (objectOrder.getFeedback() != null) {
                        // The remarks row is shown only when the feedback converts to non-empty
                        // text.
                        if (objectOrder.getFeedback().toString().length() > 0) {
                            holder.remarks_ll.setVisibility(View.VISIBLE);
                            holder.feedbacktxt.setText(objectOrder.getFeedback().toString());
                        } else {
                            holder.remarks_ll.setVisibility(View.GONE);

                        }
                    } else {
                        holder.remarks_ll.setVisibility(View.GONE);

                    }


                    if (objectOrder.getRating() != null) {


                        // The rating is expected to be a Double and is turned into a zero-based
                        // index: 4.0 gives 3, and 4.7 also gives 3 because the cast truncates
                        // before the subtraction; any other type throws and goes to the catch
                        // below.
                        float ratingValue = (float) ((Double) objectOrder.getRating()).doubleValue();

                        holder.vRating.setSelectedSmile((int) ratingValue - 1);
                    } else {
                        // A missing rating selects index 0.
                        holder.vRating.setSelectedSmile(0);
                    }


                    // Same conversion as the main rating; the hygiene container is shown only when
                    // this rating exists.
                    if (objectOrder.getHygieneRating() != null) {
                        float ratingValue = (float) ((Double) objectOrder.getHygieneRating()).doubleValue();
                        holder.vHygieneRating.setSelectedSmile((int) ratingValue - 1);
                        holder.vHygieneRatingContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.vHygieneRating.setSelectedSmile(0);
                        holder.vHygieneRatingContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.rating_ll.setVisibility(View.GONE);
                    holder.vHygieneRatingContainer.setVisibility(View.GONE);
                    holder.remarks_ll.setVisibility(View.GONE);
                    holder.dividerLine.setVisibility(View.GONE);
                }
            } else {
                holder.rating_ll.setVisibility(View.GONE);
                holder.vHygieneRatingContainer.setVisibility(View.GONE);
                holder.remarks_ll.setVisibility(View.GONE);
                holder.dividerLine.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // The count includes the trailing note entry.
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets the note type; an order with no services still has one item,
        // shown as the note.
        if (position == mValues.size() - 1) {
            return VIEW_TYPE_NOTE;
        } else {
            return VIEW_TYPE_DEFAULT;
        }

    }

    /**
     * Formats an amount string as currency in the locale built from "in" and "ID". Null or empty
     * input is formatted as zero, while input that does not parse as a number returns the plain
     * text "0" with no currency formatting.
     */
    public String getRupee(String strRupee) {
        String strRupees = "";
        try {

            if (strRupee != null && !strRupee.isEmpty()) {

                // parseDouble throws on non-numeric text such as "abc", which leads to the catch
                // below.
                double currency = Double.parseDouble(strRupee);
                Locale  locale = new Locale("in", "ID");
                NumberFormat numFormat = NumberFormat.getCurrencyInstance(locale);
                strRupees = numFormat.format(currency);

            } else {
                double currency = 0;
                Locale  locale = new Locale("in", "ID");
                NumberFormat numFormat = NumberFormat.getCurrencyInstance(locale);
                strRupees = numFormat.format(currency);
            }
        } catch (Exception e) {
            e.printStackTrace();
            strRupees = "0";
        }

        return strRupees;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Note rows are NoteHolder instances and have nothing to bind.
        if (holder instanceof ViewHolder) {

            manageViewHolder((ViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_DEFAULT is given the note layout.
        if (viewType == VIEW_TYPE_DEFAULT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_detail, parent, false);
            return new ViewHolder(view);

        } else {
            return new NoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.note, parent, false));
        }

    }


    /**
     * Holds every view of a service row, together with mItem, the OrderService most recently bound
     * to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView imageProduct;
        public final TextView textsplDiscountCharge, textpreciousbeauticianValue;
        public TextView textPrice, productCode, orderId, orderDate, textSourceValue, textMobileValue, textAddressValue, paymentMedium, textServiceTypeValue,
                textTotalPrice, textTotalItemsValue, textTotalMinValue, textBookingValue, textBookingDateValue, textSubCatValue, textHeadingValue,
                textTotalServiceCharge, textTotalProductCharge, textTransportCharge, textWalletCharge, textDiscountCharge, textSKUCodeValue, textQuantityValue, textServiceCostValue, textProductCostValue,
                vDisposableCharges;
        public final TextView textProduct;
        private final TextView vConvenienceFee;
        public CardView firstParentLayout, mainParentLayout;
        public TextView headerServiceDetail;
        public LinearLayout ll_call, vContainerSpecialDiscount;
        LinearLayout rating_ll, vHygieneRatingContainer;
        LinearLayout remarks_ll;
        private SmRating vRating;
        private SmRating vHygieneRating;
        TextView feedbacktxt;
        View dividerLine;
        public OrderService mItem;
        private final View vBeauticianTemperatureContainer;
        private final TextView vBeauticianTemperature;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // All lookups run once per holder; manageViewHolder only sets text and visibility on
            // them.
            vBeauticianTemperatureContainer = mView.findViewById(R.id.vBeauticianTemperatureContainer);
            vBeauticianTemperature = mView.findViewById(R.id.vBeauticianTemperature);
            vDisposableCharges = mView.findViewById(R.id.value_disposable_charges);
            orderDate = mView.findViewById(R.id.orderDate);
            orderId = mView.findViewById(R.id.orderId);
            vContainerSpecialDiscount = mView.findViewById(R.id.container_special_discount);
            ll_call = mView.findViewById(R.id.ll_call);
            textSourceValue = mView.findViewById(R.id.textSourceValue);
            textMobileValue = mView.findViewById(R.id.textMobileValue);
            textAddressValue = mView.findViewById(R.id.textAddressValue);
            paymentMedium = mView.findViewById(R.id.textPaymentMediumValue);
            textServiceTypeValue = mView.findViewById(R.id.textServiceTypeValue);
            textTotalItemsValue = mView.findViewById(R.id.textTotalItemsValue);
            textTotalPrice = mView.findViewById(R.id.textTotalPrice);
            textTotalMinValue = mView.findViewById(R.id.textTotalMinValue);
            textBookingValue = mView.findViewById(R.id.textBookingValue);
            textBookingDateValue = mView.findViewById(R.id.textBookingDateValue);
            textSubCatValue = mView.findViewById(R.id.textSubCatValue);
            textHeadingValue = mView.findViewById(R.id.textHeadingValue);

            textTotalServiceCharge = mView.findViewById(R.id.textTotalServiceCharge);
            textTotalProductCharge = mView.findViewById(R.id.textTotalProductCharge);
            textTransportCharge = mView.findViewById(R.id.textTransportCharge);
            vConvenienceFee = mView.findViewById(R.id.convenience_fee);
            textWalletCharge = mView.findViewById(R.id.textWalletCharge);
            textDiscountCharge = mView.findViewById(R.id.textDiscountCharge);
            imageProduct = mView.findViewById(R.id.imageProduct);
            textPrice = mView.findViewById(R.id.textPrice);
            textProduct = mView.findViewById(R.id.textProductTitle);
            productCode = mView.findViewById(R.id.textProductCodeValue);
            textSKUCodeValue = mView.findViewById(R.id.textSKUCodeValue);
            textQuantityValue = mView.findViewById(R.id.textQuantityValue);
            textServiceCostValue = mView.findViewById(R.id.textServiceCostValue);
            textProductCostValue = mView.findViewById(R.id.textProductCostValue);
            firstParentLayout = mView.findViewById(R.id.firstParentLayout);
            mainParentLayout = mView.findViewById(R.id.cardView_newOrder);
            headerServiceDetail = mView.findViewById(R.id.headerServiceDetail);
            textsplDiscountCharge = mView.findViewById(R.id.textsplDiscountCharge);
            textpreciousbeauticianValue = mView.findViewById(R.id.textpreciousbeauticianValue);
            rating_ll = mView.findViewById(R.id.thirdlayout);
            vHygieneRatingContainer = mView.findViewById(R.id.vHygieneRatingContainer);
            remarks_ll = mView.findViewById(R.id.thirdlayouts);
            vRating = mView.findViewById(R.id.ratingBars);
            vHygieneRating = mView.findViewById(R.id.vHygieneRating);
            feedbacktxt = mView.findViewById(R.id.textfeedbackValue);
            dividerLine = mView.findViewById(R.id.line44);

        }


    }

    /**
     * Holder for the static note layout; it keeps no view references because nothing is bound.
     */
    public class NoteHolder extends RecyclerView.ViewHolder {

        public NoteHolder(View view) {
            super(view);

        }
    }

    /**
     * Turns a yyyy-MM-dd string into dd-MMM-yyyy using the default locale. It returns null when
     * the input is null or does not parse, and parse reads only the leading date, so trailing text
     * such as a time is ignored.
     */
    public String parseDate(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(inputDate);
            str = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same conversion as parseDate, but with an abbreviated day-of-week prefix (EEE, dd-MMM-yyyy);
     * null or unparsable input returns null.
     */
    public String parseDateToddMMyyyy(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, dd-MMM-yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(inputDate);
            str = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
