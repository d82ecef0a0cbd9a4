/*
 * Shows each service in the cart as one row, reading the list from the host through Callback on
 * every access, so the adapter keeps no copy of its own. The bind step works out per-row service
 * costs from the service's approximate minutes, the per-minute charge given to update and the
 * premium price, then adds the product amount to get the shown total. The plus and minus buttons
 * carry the row position and the views they need as tags, and they pass through serviceCost or
 * productCost. Those two methods write the new figures back into the Service and report it through
 * onUpdateStock. Each holder's productCount links the product buttons,
 * manageChangeProductVisibility and the change-product click.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;
import dorlelor.app.com.yesmadamservices.views.custom.ExpandableTextView;

/**
 * Row adapter whose data and side effects all go through the Callback given at construction.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    /**
     * Starts as an empty string, so parsing it fails and the bind's cost block is logged and
     * skipped until update supplies a number; a null set through update is read as "0" during
     * binding.
     */
    private String perMinCharge = "";
    private final Callback callback;

    public CartAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Asks the callback each time, so any change the host makes to its list shows up on the next
     * bind or click without copying.
     */
    private List<Service> getServices() {
        return callback.getServices();
    }

    /**
     * Decides whether the change-product control and the numbered list of chosen products are
     * shown, using the holder's productCount. The section appears only when the service allows
     * product change, at least one product is chosen, and the service has a non-empty product
     * list; every other case hides both views.
     */
    private void manageChangeProductVisibility(final int position, final ViewHolder holder, Service service) {

        boolean is_productchange = getServices().get(position).is_productchange;

        if (is_productchange) {
            // The count is taken from the selected-product groups; if reading them throws, the
            // exception is logged and the holder keeps its previous count.
            try {
                holder.productCount = service.getSelectedProducts().size();

            } catch (Exception e) {
                Log.exception(e);
            }
        }

        if (is_productchange && holder.productCount > 0) {

            if (getServices().get(position).getServiceProducts() != null &&
                    getServices().get(position).getServiceProducts().size() > 0) {

                List<List<ServiceProduct>> aList = service.getSelectedProducts();
                holder.vChangeProduct.setVisibility(View.VISIBLE);

                // A count of one with no selected groups makes the service add one duplicate
                // product entry before the list is built.
                if (holder.productCount == 1 && aList.isEmpty()) {
                    service.addDuplicateServiceProduct();
                }

                // Numbers the chosen products across all groups and skips entries whose product id
                // is "0". For example, groups [[A id 5, B id 0], [C id 7]] give "1. A" and "2. C",
                // each on its own line.
                int index = 1;
                StringBuilder builder = new StringBuilder();
                for (List<ServiceProduct> arr : aList) {
                    for (ServiceProduct serviceProduct : arr) {

                        if (!"0".equalsIgnoreCase(serviceProduct.getProductid())) {
                            builder.append(index + ". " + serviceProduct.getProductname() + "\n");
                            index++;
                        }
                    }
                }
                holder.vSelectedProducts.setText(builder);
                holder.vContainerSelectedProducts.setVisibility(View.VISIBLE);

            } else {
                holder.vChangeProduct.setVisibility(View.GONE);
                holder.vContainerSelectedProducts.setVisibility(View.GONE);
            }
        } else {
            holder.vChangeProduct.setVisibility(View.GONE);
            holder.vContainerSelectedProducts.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return getServices().size();
    }

    /**
     * Recomputes the row after a product button click. The view v carries the row position as its
     * plain tag and the needed views under keyed tags; for product buttons the textProductLabel
     * key holds the service quantity field. The product cost shown is the service's products
     * amount as it is, not scaled by the count, and it is added to the current service and premium
     * cost texts. Any parse or cast failure is logged and leaves the service untouched.
     */
    public void productCost(String product_quantity, View v) {
        try {
            int positions = Integer.parseInt(String.valueOf(v.getTag()));
            TextView txt1 = (TextView) v.getTag(R.id.textservicecost);
            TextView txt2 = (TextView) v.getTag(R.id.txtsevenstarservicecost);
            TextView txt3 = (TextView) v.getTag(R.id.textProductcost);
            TextView txt4 = (TextView) v.getTag(R.id.viewTotalprice);
            TextView txt6 = (TextView) v.getTag(R.id.textProductLabel);
            Service current = getServices().get(positions);

            // Strips leading zeros, and an all-zero or empty count becomes "0", so "007" is stored
            // as "7" and "00" as "0".
            String producquntity = product_quantity.replaceFirst("^0*", "");
            if (producquntity.equals("")) {
                producquntity = "0";
            }
            int productamount = Integer.parseInt(current.getProductsAmount());

            txt3.setText("" + productamount);
            String pcost = txt1.getText().toString();
            String pcost1 = txt2.getText().toString();
            int pc = Integer.parseInt(pcost);
            int pc2 = Integer.parseInt(pcost1);

            // Example: service cost text 600, premium cost text 900 and products amount 200 give a
            // shown total of "Rs. 800", a shipping charge of 800 and a price of 1100.
            int shippingchargetotal = pc + productamount;
            txt4.setText("Rs. " + shippingchargetotal);

            current.setShipingCharge("" + shippingchargetotal);
            current.setPrice("" + (productamount + pc2));
            current.setQuantity(Integer.valueOf(txt6.getText().toString()));
            current.setProductQuantity("" + producquntity);
            callback.onUpdateStock(current);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Recomputes the service side of a row after a plus or minus click, using the quantity the
     * handler has already decided on. The per-unit cost is approximate minutes times the
     * per-minute charge, and the premium per-unit cost is minutes times the premium price. Both
     * are multiplied by the quantity and added to the current product cost text. The results go
     * into the row's text views and the Service, then to onUpdateStock.
     */
    public void serviceCost(String product_quantity, View v) {
        try {

            int positions = Integer.parseInt(String.valueOf(v.getTag()));
            // These two tags hold text taken when the row was bound, not live views, so they
            // reflect the values from that bind.
            String key = String.valueOf(v.getTag(R.id.texttemp));
            String param25 = String.valueOf(v.getTag(R.id.textQuantityValue));
            final TextView txt1 = (TextView) v.getTag(R.id.textservicecost);
            final TextView txt2 = (TextView) v.getTag(R.id.txtsevenstarservicecost);
            final TextView txt3 = (TextView) v.getTag(R.id.textProductcost);
            final TextView txt4 = (TextView) v.getTag(R.id.viewTotalprice);
            final TextView txt6 = (TextView) v.getTag(R.id.textProductLabel);
            final Service current = getServices().get(positions);


            // Leading zeros are stripped; a quantity of exactly "0" becomes empty and fails to
            // parse, which the outer catch logs.
            String producquntity = product_quantity.replaceFirst("^0*", "");
            int producqun = Integer.parseInt(producquntity);
            int productamount = Integer.parseInt(param25);
            int textvalue = Integer.parseInt(key.toString());
            int pamount = Integer.parseInt(current.getApproxTime()) * Integer.parseInt(perMinCharge);
            int pamount1 = 0;
            // A missing or non-numeric premium price leaves the premium per-unit cost at 0 instead
            // of stopping the whole update.
            try {
                pamount1 = Integer.parseInt(current.getApproxTime()) * Integer.parseInt(current.getPremiumPrice());
            } catch (Exception e) {
                Log.exception(e);
            }

            // Example: 30 minutes, a per-minute charge of 10, a premium price of 15 and quantity 2
            // give 300 and 450 per unit, then 600 and 900.
            int pamount2 = producqun * pamount;
            int pamount3 = producqun * pamount1;

            txt1.setText("" + pamount2);
            txt2.setText("" + pamount3);
            String pcost = txt3.getText().toString();

            int pc = Integer.parseInt(pcost);
            // Continuing the example with a product cost of 200: total and shipping charge are
            // 800, and the price is 900 + 200 = 1100.
            int shippingchargetotal = pamount2 + pc;
            txt4.setText("Rs. " + shippingchargetotal);
            current.setShipingCharge("" + shippingchargetotal);
            current.setPrice("" + (pamount3 + pc));
            current.setQuantity(Integer.valueOf(producquntity));
            // For service buttons the textProductLabel tag holds the product count field, so this
            // stores the number of chosen products.
            current.setProductQuantity(txt6.getText().toString());
            // Keeps the per-unit cost, not the quantity-scaled one, which matches what the bind
            // step stores.
            current.serviceCost = pamount;
            callback.onUpdateStock(current);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Stores the per-minute charge and rebinds every row so all costs are worked out again with
     * it.
     */
    public void update(String perMinCharge) {
        this.perMinCharge = perMinCharge;
        notifyDataSetChanged();
    }

    /**
     * Fills one row and attaches its click handlers. The cost texts written here are read again by
     * the total step below and by the tagged handlers, so they must be set before the tags are
     * taken. Handlers capture position and service from this bind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Service service = getServices().get(position);
        holder.textProduct.setText(getServices().get(position).getName());

        // A null approximate time is shown as 0 minutes.
        if (getServices().get(position).getApproxTime() != null)
            holder.textQuantityKey.setText("(" + getServices().get(position).getApproxTime() + " min)");
        else
            holder.textQuantityKey.setText("(" + 0 + " min)");

        // Calls equalsIgnoreCase on the short description directly, so this needs a non-null
        // description.
        if (!getServices().get(position).getShortDesc().equalsIgnoreCase("")) {
            holder.expandableTextView.setVisibility(View.VISIBLE);
            holder.expandableTextView.setText(getServices().get(position).getShortDesc());
        } else {
            holder.expandableTextView.setVisibility(View.GONE);
        }

        try {
            String perowncharge = "0";
            String premium_price = "0";
            String speed = "0";

            // Null inputs fall back to "0" here, but an empty premium price or charge still fails
            // to parse and is caught below.
            if (this.perMinCharge != null)
                perowncharge = this.perMinCharge;

            if (getServices().get(position).getPremiumPrice() != null)
                premium_price = getServices().get(position).getPremiumPrice();

            if (getServices().get(position).getApproxTime() != null)
                speed = getServices().get(position).getApproxTime();

            // An empty approximate time uses fixed figures: 5 minutes at the per-minute charge and
            // 35 as the premium per-unit cost. For example, a charge of 10 and quantity 2 show 100
            // and 70.
            if (speed.equalsIgnoreCase("")) {
                int Perminute = Integer.parseInt(perowncharge);
                int serperminute = 5;
                int perserv = Perminute * serperminute;
                int pernormalserv2 = 35;

                holder.textQuantityValue.setText("" + (service.getQuantity() * perserv));
                holder.texttemp.setText("" + (service.getQuantity() * pernormalserv2));
                holder.textservicecost.setText("" + (service.getQuantity() * perserv));
                holder.txtsevenstarservicecost.setText("" + (service.getQuantity() * pernormalserv2));
                service.serviceCost = perserv;
            } else {
                // Example: charge 10, 30 minutes, premium 15 and quantity 2 give per-unit costs of
                // 300 and 450, shown as 600 and 900.
                int Perminute = Integer.parseInt(perowncharge);
                int perserv = Perminute * (Integer.parseInt(speed));
                int perserv1 = Integer.parseInt(speed) * (Integer.parseInt(premium_price));

                holder.textQuantityValue.setText("" + (service.getQuantity() * perserv));
                holder.texttemp.setText("" + (service.getQuantity() * perserv1));
                holder.textservicecost.setText("" + (service.getQuantity() * perserv));
                holder.txtsevenstarservicecost.setText("" + (perserv1 * service.getQuantity()));
                service.serviceCost = perserv;
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        // Defaults to "0" when the service has no products amount; this same string is later
        // stored as the product buttons' texttemp tag.
        String productsamoount = "0";

        if (getServices().get(position).getProductsAmount() != null)
            productsamoount = getServices().get(position).getProductsAmount();

        manageChangeProductVisibility(position, holder, service);

        holder.textProductcost.setText("" + productsamoount);
        // A null product-cost flag counts as false, so every product control in the row is
        // disabled unless the service sets the flag true.
        holder.ll_product_rupayee.setEnabled(getServices().get(position).getIsProductCost() != null ? getServices().get(position).getIsProductCost() : false);
        holder.productlayout.setEnabled(getServices().get(position).getIsProductCost() != null ? getServices().get(position).getIsProductCost() : false);
        holder.vProductQuantity.setEnabled(getServices().get(position).getIsProductCost() != null ? getServices().get(position).getIsProductCost() : false);
        holder.vIncreaseProduct.setEnabled(getServices().get(position).getIsProductCost() != null ? getServices().get(position).getIsProductCost() : false);
        holder.vDecreaseProduct.setEnabled(getServices().get(position).getIsProductCost() != null ? getServices().get(position).getIsProductCost() : false);
        holder.textProductLabel.setEnabled(getServices().get(position).getIsProductCost() != null ? getServices().get(position).getIsProductCost() : false);
        holder.textvalue.setText("" + service.getQuantity());

        // A products amount of zero empties the selected-product list, calling
        // removeFromSelectedProductList once per entry, and then re-runs the visibility check with
        // a count of zero. A non-numeric or null amount is logged and leaves the selection as it
        // is.
        try {
            int proamount = Integer.valueOf(service.getProductsAmount());
            if (proamount == 0) {
                int size = service.getSelectedProducts().size();
                for (int i = 0; i < size; i++) {
                    service.removeFromSelectedProductList();
                    service.setProductQuantity("0");
                }
                holder.productCount = 0;
                manageChangeProductVisibility(position, holder, service);
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        // The product count field always shows the size of the selection, whatever the holder's
        // productCount is.
        holder.vProductQuantity.setText(String.valueOf(service.getSelectedProducts().size()));

        try {
            // The total is service cost plus product cost, with an empty text counted as 0; for
            // example, 600 and 200 show "Rs. 800".
            String pcost = holder.textservicecost.getText().toString();
            String extratype = holder.texttemp.getText().toString();

            String productcost = holder.textProductcost.getText().toString();
            int pc = 0;

            if (!pcost.equalsIgnoreCase("")) {
                pc = Integer.parseInt(pcost);
                int ec = Integer.parseInt(extratype);
            }

            int pc1 = 0;
            if (!productcost.equalsIgnoreCase(""))
                pc1 = Integer.parseInt(productcost);

            int shippingchargetotal = pc + pc1;
            holder.viewTotalprice.setText("Rs. " + shippingchargetotal);

        } catch (Exception e) {
            Log.exception(e);
        }

        // The plain tag is the row position that serviceCost parses; the keyed tags give it the
        // views it updates and two texts taken at this moment.
        holder.vDecreaseService.setTag(position);
        holder.vDecreaseService.setTag(R.id.textProductLabel, holder.vProductQuantity);
        holder.vDecreaseService.setTag(R.id.textProductcost, holder.textProductcost);
        holder.vDecreaseService.setTag(R.id.texttemp, holder.texttemp.getText());
        holder.vDecreaseService.setTag(R.id.txtsevenstarservicecost, holder.txtsevenstarservicecost);
        holder.vDecreaseService.setTag(R.id.textservicecost, holder.textservicecost);
        holder.vDecreaseService.setTag(R.id.textQuantityValue, holder.textQuantityValue.getText());
        holder.vDecreaseService.setTag(R.id.viewTotalprice, holder.viewTotalprice);
        holder.vDecreaseService.setTag(R.id.imgminus_service, holder.textvalue);
        // Lowers the service quantity by one, but never below 1.
        holder.vDecreaseService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    EditText et = (EditText) v.getTag(R.id.imgminus_service);
                    String qunatity = et.getText().toString();
                    int qunatityuary = 1;
                    // An empty quantity field is treated as 1.
                    if (qunatity != null && !qunatity.equalsIgnoreCase(""))
                        qunatityuary = Integer.parseInt(qunatity);

                    // Blocks the decrease while the service quantity equals the number of chosen
                    // products, because each product needs a service unit. For example, quantity 2
                    // with 2 chosen products shows the message and returns without changing
                    // anything.
                    if (getServices().get(position).getQuantity() == Integer.valueOf(getServices().get(position).getSelectedProducts().size())) {
                        Toast.makeText(v.getContext(), "Please decrease your product", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (qunatityuary != 1) {
                        qunatityuary--;
                        et.setText("" + qunatityuary);
                        getServices().get(position).setQuantity(getServices().get(position).getQuantity() - 1);
                    } else {
                        et.setText("" + qunatityuary);
                    }

                    // Also runs when the quantity stays at 1, so the row's cost and the host are
                    // refreshed either way.
                    serviceCost("" + qunatityuary, v);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });

        holder.vIncreaseService.setTag(position);
        holder.vIncreaseService.setTag(R.id.textProductLabel, holder.vProductQuantity);
        holder.vIncreaseService.setTag(R.id.textProductcost, holder.textProductcost);
        holder.vIncreaseService.setTag(R.id.texttemp, holder.texttemp.getText());
        holder.vIncreaseService.setTag(R.id.txtsevenstarservicecost, holder.txtsevenstarservicecost);
        holder.vIncreaseService.setTag(R.id.textservicecost, holder.textservicecost);
        holder.vIncreaseService.setTag(R.id.textQuantityValue, holder.textQuantityValue.getText());
        holder.vIncreaseService.setTag(R.id.viewTotalprice, holder.viewTotalprice);
        holder.vIncreaseService.setTag(R.id.imgadd_service, holder.textvalue);
        // Raises the service quantity by one, up to 3; at 3 it shows a message but still
        // recomputes the costs with 3.
        holder.vIncreaseService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    EditText et = (EditText) v.getTag(R.id.imgadd_service);
                    String qunatity = et.getText().toString();
                    int qunatityuary = 0;
                    if (qunatity != null && !qunatity.equalsIgnoreCase(""))
                        qunatityuary = Integer.parseInt(qunatity);

                    if (qunatityuary < 3) {
                        qunatityuary++;
                        et.setText("" + qunatityuary);
                        getServices().get(position).setQuantity(getServices().get(position).getQuantity() + 1);
                    } else {
                        Toast.makeText(v.getContext(), "Maximum limit reached for this item", Toast.LENGTH_SHORT).show();
                    }

                    serviceCost("" + qunatityuary, v);

                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });

        // For product buttons the textProductLabel key holds the service quantity field, which
        // productCost stores as the service quantity.
        holder.vIncreaseProduct.setTag(position);
        holder.vIncreaseProduct.setTag(R.id.textProductLabel, holder.textvalue);
        holder.vIncreaseProduct.setTag(R.id.texttemp, productsamoount);
        holder.vIncreaseProduct.setTag(R.id.textservicecost, holder.textservicecost);
        holder.vIncreaseProduct.setTag(R.id.txtsevenstarservicecost, holder.txtsevenstarservicecost);
        holder.vIncreaseProduct.setTag(R.id.textProductcost, holder.textProductcost);
        holder.vIncreaseProduct.setTag(R.id.viewTotalprice, holder.viewTotalprice);
        holder.vIncreaseProduct.setTag(R.id.imgadd_product, holder.vProductQuantity);
        // Adds one product, bounded both by the service quantity and by a hard cap of 6. For
        // example, with quantity 3 and 3 chosen products the first check shows a message and
        // nothing is added; productCost and the visibility check still run with the unchanged
        // count.
        holder.vIncreaseProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    EditText et = (EditText) v.getTag(R.id.imgadd_product);
                    // The count comes from the service's selection, not from the text field, so a
                    // field edited by hand does not affect the limit.
                    String qunatity = String.valueOf(service.getSelectedProducts().size());
                    int qunatityuary = 0;
                    if (qunatity != null && !qunatity.equalsIgnoreCase(""))
                        qunatityuary = Integer.parseInt(qunatity);

                    int limit = getServices().get(position).getQuantity();
                    if (qunatityuary >= limit) {
                        Toast.makeText(v.getContext(), "Limit cannot be greater than service limit", Toast.LENGTH_SHORT).show();
                    } else if (qunatityuary < 6) {
                        qunatityuary++;
                        et.setText("" + qunatityuary);
                        // The selection grows by one duplicate product entry, and the
                        // change-product list below is rebuilt from it.
                        service.addDuplicateServiceProduct();
                    } else {
                        Toast.makeText(v.getContext(), "Maximum limit reached", Toast.LENGTH_SHORT).show();
                    }

                    productCost("" + qunatityuary, v);
                    holder.productCount = qunatityuary;
                    manageChangeProductVisibility(position, holder, service);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });

        holder.vDecreaseProduct.setTag(position);
        holder.vDecreaseProduct.setTag(R.id.textProductLabel, holder.textvalue);
        holder.vDecreaseProduct.setTag(R.id.texttemp, productsamoount);
        holder.vDecreaseProduct.setTag(R.id.textservicecost, holder.textservicecost);
        holder.vDecreaseProduct.setTag(R.id.txtsevenstarservicecost, holder.txtsevenstarservicecost);
        holder.vDecreaseProduct.setTag(R.id.textProductcost, holder.textProductcost);
        holder.vDecreaseProduct.setTag(R.id.viewTotalprice, holder.viewTotalprice);
        holder.vDecreaseProduct.setTag(R.id.imgminus_product, holder.vProductQuantity);
        // Removes one product. At zero it only hides the change-product control, and when the
        // count ends at zero it tells the user they can bring their own product.
        holder.vDecreaseProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    EditText et = (EditText) v.getTag(R.id.imgminus_product);
                    String qunatity = et.getText().toString();
                    // An empty field is treated as 1, so one click removes one entry.
                    int qunatityuary = 1;
                    if (qunatity != null && !qunatity.equalsIgnoreCase(""))
                        qunatityuary = Integer.parseInt(qunatity);

                    if (qunatityuary != 0) {
                        qunatityuary--;
                        service.removeFromSelectedProductList();

                        // Without a product amount, every selected product is dropped
                        try {
                            int proamount = Integer.valueOf(service.getProductsAmount());
                            if (proamount == 0) {
                                qunatityuary = 0;
                                int size = service.getSelectedProducts().size();
                                for (int i = 0; i < size; i++) {
                                    service.removeFromSelectedProductList();
                                    service.setProductQuantity("0");
                                }
                                holder.productCount = 0;
                            }
                        } catch (Exception e) {
                            Log.exception(e);
                        }

                        et.setText("" + qunatityuary);
                    } else {
                        et.setText("" + qunatityuary);
                        holder.vChangeProduct.setVisibility(View.GONE);
                    }

                    productCost("" + qunatityuary, v);
                    // The holder's count is updated before the visibility check so the check and
                    // the change-product click see the new value.
                    holder.productCount = qunatityuary;
                    manageChangeProductVisibility(position, holder, service);

                    if (qunatityuary == 0)
                        Utility.getAppDialog(v.getContext(), "Now you can use your own product for this service").show();

                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });

        // The position captured at bind time is what the host receives, so rows must be rebound
        // after a removal to keep positions current.
        holder.vContainerDelete.setTag(position);
        holder.vContainerDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onClickDeleteAt(position);
            }
        });

        // Passes the service and the holder's current product count, which the product buttons and
        // the visibility check keep up to date.
        holder.vChangeProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onClickChangeProduct(service, holder.productCount);
            }
        });
    }

    /**
     * Inflates the cart row layout without attaching it; RecyclerView attaches it later.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cart, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up every view of a cart row once and keeps the per-row product count. The count is
     * read and written by the adapter's product handlers and its visibility check.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View mView;
        TextView vChangeProduct;
        ExpandableTextView expandableTextView;

        public final TextView textProduct;
        public final TextView textQuantityKey;
        public final TextView textQuantityValue;

        public final EditText textvalue;
        public ImageView vIncreaseService;
        public ImageView vDecreaseService;

        public final EditText vProductQuantity;
        public ImageView vIncreaseProduct;
        public ImageView vDecreaseProduct;

        public final TextView textservicecost;
        public final TextView textProductcost;
        public final TextView texttemp;
        public final TextView txtsevenstarservicecost;
        public final TextView viewTotalprice;

        public LinearLayout vContainerDelete;
        public TextView textProductLabel;
        public LinearLayout productlayout;
        public LinearLayout ll_product_rupayee;
        private final TextView vSelectedProducts;
        private final View vContainerSelectedProducts;

        /**
         * Number of chosen products for this row; it is reset on bind only through the visibility
         * check or when the products amount is zero.
         */
        public int productCount = 0;

        public ViewHolder(final View mView) {
            super(mView);
            this.mView = mView;
            vChangeProduct = mView.findViewById(R.id.changeProduct);
            expandableTextView = mView.findViewById(R.id.expand_text_view);
            textProduct = mView.findViewById(R.id.textProduct);
            textQuantityKey = mView.findViewById(R.id.textQuantityKey);
            textQuantityValue = mView.findViewById(R.id.textQuantityValue);

            textvalue = mView.findViewById(R.id.textvalue_service);
            vIncreaseService = mView.findViewById(R.id.imgadd_service);
            vDecreaseService = mView.findViewById(R.id.imgminus_service);

            vProductQuantity = mView.findViewById(R.id.textvalue_product);
            vIncreaseProduct = mView.findViewById(R.id.imgadd_product);
            vDecreaseProduct = mView.findViewById(R.id.imgminus_product);

            textservicecost = mView.findViewById(R.id.textservicecost);
            textProductcost = mView.findViewById(R.id.textProductcost);
            texttemp = mView.findViewById(R.id.texttemp);
            txtsevenstarservicecost = mView.findViewById(R.id.txtsevenstarservicecost);
            viewTotalprice = mView.findViewById(R.id.viewTotalprice);
            vContainerDelete = mView.findViewById(R.id.ll_delete);
            textProductLabel = mView.findViewById(R.id.textProductLabel);
            productlayout = mView.findViewById(R.id.productlayout);
            ll_product_rupayee = mView.findViewById(R.id.ll_product_rupayee);
            vSelectedProducts = mView.findViewById(R.id.selected_products);
            vContainerSelectedProducts = mView.findViewById(R.id.container_selected_products);

            // The service and product layout backgrounds must be GradientDrawable shapes, or the
            // cast throws. Each gets a 3-pixel stroke in the primary color.
            GradientDrawable gd = (GradientDrawable) mView.findViewById(R.id.servicelayout).getBackground();
            gd.setStroke(3, itemView.getResources().getColor(R.color.colorPrimary));
            GradientDrawable gd2 = (GradientDrawable) mView.findViewById(R.id.productlayout).getBackground();
            gd2.setStroke(3, itemView.getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Host-side contract: it owns the service list and handles deletion, product changes and
     * updates to the stored service.
     */
    public interface Callback {

        /**
         * Read on every adapter access, so it should return the same live list each time.
         */
        List<Service> getServices();

        void onClickDeleteAt(int position);

        void onClickChangeProduct(Service service, int productCount);

        /**
         * Called after each recompute in serviceCost and productCost with the Service already
         * updated.
         */
        void onUpdateStock(Service service);
    }
}
