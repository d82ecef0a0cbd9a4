/*
 * Models one catalogue service that Gson fills from JSON, together with selection state kept only
 * on the client. The serviceProducts list is the template of products for the service.
 * addDuplicateServiceProduct pushes a copy of that template into selectedProducts, and
 * removeFromSelectedProductList pops the last copy and rewrites productQuantity. getPrice and
 * getProductsAmount work out totals from those selections, and getPerMinCharge prefers a locally
 * set charge over the standard rate. Implementing Serializable and Cloneable lets an instance be
 * serialised or shallow-copied along with this state.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class Service implements Serializable, Cloneable {

    /**
     * Fixed so that serialised instances stay readable while the class keeps this value.
     */
    private static final long serialVersionUID = 91559085289617027L;

    /**
     * Sums the prices across the list, starting at 0 and parsing each price as an int. For prices
     * "100" and "250" the result is 350. A null or non-numeric price makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static Integer getProductsAmount(List<ServiceProduct> products) {
        return ArrayUtil.reduce(products, 0, new ArrayUtil.Reducer<ServiceProduct, Integer>() {
            @Override
            public Integer reduce(Integer accumulator, ServiceProduct product) {
                return accumulator + Integer.parseInt(product.getPrice());
            }
        });
    }

    /**
     * Adds one more selected set: the copy() of every template product goes into a new list, which
     * is appended to selectedProducts. Nothing happens when no template was sent. productQuantity
     * is left as it is, so callers keep it in step.
     */
    public void addDuplicateServiceProduct() {
        if(serviceProducts != null) {
            ArrayList<ServiceProduct> duplicate = new ArrayList<>();
            for(ServiceProduct product: this.serviceProducts) {
                duplicate.add(product.copy());
            }
            selectedProducts.add(duplicate);
        }
    }

    /**
     * super.clone copies field references, so a clone shares selectedProducts, serviceProducts and
     * the other lists with the source object.
     */
    @Override
    public java.lang.Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Expose
    @SerializedName("isHeading")
    private boolean isHeading;
    /**
     * Plain public field with no JSON annotation, set and read directly by other code.
     */
    public int serviceCost;

    /**
     * Boxed and public; getSelected unboxes it, so it needs to stay non-null.
     */
    public Boolean isSelected = false;
    public boolean isAdded;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("cat_id")
    private String catId;

    @Expose
    @SerializedName("headValue")
    private String headValue;

    /**
     * Starts at "1" and is rewritten by removeFromSelectedProductList to the number of sets left.
     */
    private String productQuantity ="1";

    private String packageID ="";

    private String packageServiceID ="";

    private String packageserviceOptionID ="";

    private String totalPackagePrice = "";

    @Expose
    @SerializedName("sub_cat_id")
    private String subCatId;
    @Expose
    @SerializedName("img_path")
    private String imgPath;

    public String getAdvancesearch() {
        return advancesearch;
    }

    public void setAdvancesearch(String advancesearch) {
        this.advancesearch = advancesearch;
    }

    public String getFinalTotalCost() {
        return finalTotalCost;
    }

    public void setFinalTotalCost(String finalTotalCost) {
        this.finalTotalCost = finalTotalCost;
    }

    @Expose
    @SerializedName("img_path2")
    private String imgPath2;
    @Expose
    @SerializedName("img_path3")
    private String imgPath3;
    @Expose
    @SerializedName("img_path4")
    private String imgPath4;
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * The JSON key is spelled "best_descount", and the field and accessors follow that spelling.
     */
    @Expose
    @SerializedName("best_descount")
    private String bestDescount;


    /**
     * Read from the key "discountP" as an int, so a missing key gives 0.
     */
    @Expose
    @SerializedName("discountP")
    private int discountPercentage;

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(int discountPercentage) {
        this.discountPercentage = discountPercentage;
    }


    @Expose
    @SerializedName("mrp")
    private String mrp;
    @Expose
    @SerializedName("short_desc")
    private String shortDesc;


    @Expose
    @SerializedName("finalTotalCost")
    private String finalTotalCost;

    @Expose
    @SerializedName("advancesearch")
    private String advancesearch;


    /**
     * When non-null, this replaces standardPerMinPrice in getPerMinCharge.
     */
    private String manipulatedPerMinuteCharge;

    @Expose
    @SerializedName("shortDescList")
    private String[] shortDescList;

    // Falls back to shortDesc split into lines when no list was sent.
    public String[] getShortDescList() {
        // When neither a list nor shortDesc was sent, shortDesc.split runs on null and throws, so
        // shortDesc must be present in that case.
        if(shortDescList != null)
            return shortDescList;
        else
            return shortDesc.split("\n");
    }

    public void setShortDescList(String[] shortDescList) {
        this.shortDescList = shortDescList;
    }

    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("is_hotservice")
    private Boolean isHotservice;
    /**
     * Filled from the JSON key "isChild" and may stay null when the key is absent.
     */
    @Expose
    @SerializedName("isChild")
    private Boolean upgrade;

    @Expose
    @SerializedName("is_description")
    private boolean is_description;

    @Expose
    @SerializedName("is_product_cost")

    private boolean is_product_cost;

    @Expose
    @SerializedName("shipping_weight")
    private String shippingWeight;
    @Expose
    @SerializedName("short_desc_color")
    public String short_desc_color;
    @Expose
    @SerializedName("img_index")
    private String imgIndex;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("created_by")
    private String createdBy;
    @Expose
    @SerializedName("approx_time")
    private String approxTime;
    @Expose
    @SerializedName("extra_charges")
    private String extraCharges;
    @Expose
    @SerializedName("shiping_charge")
    private String shipingCharge;
    @Expose
    @SerializedName("latest_product")
    private String latestProduct;
    @Expose
    @SerializedName("pd_id")
    private String pdId;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("material")
    private String material;
    @Expose
    @SerializedName("dimension")
    private String dimension;
    @Expose
    @SerializedName("brand_id")
    private String brandId;

    /**
     * Stores the unit cost that getProductsAmount multiplies by the number of selected sets.
     */
    public void setProductAmount(String product_cost) {
        this.product_cost = product_cost;
    }

    @Expose
    @SerializedName("hot_serviceimageurl")
    private String hotServiceImageurl;
    @Expose
    @SerializedName("delhincr")
    private String delhincr;
    @Expose
    @SerializedName("is_productchange")
    public boolean is_productchange;

    /**
     * Kept as text and parsed with Integer.parseInt in getProductsAmount, so it has to hold a
     * whole number for that path to work.
     */
    @Expose
    @SerializedName("product_cost")
    private String product_cost;


    private ArrayList<String> productIds=new ArrayList<String>();

    @Expose
    @SerializedName("packageServices")
    private List<PackageService> packageServices = null;

    /**
     * The template products for the service; while non-empty, the totals in getPrice and
     * getProductsAmount come from the selected copies of them.
     */
    @Expose
    @SerializedName("serviceProducts")
    private List<ServiceProduct> serviceProducts = null;

    @Expose
    @SerializedName("premiumPerMinPrice")
    private String permiumPerMinPrice;
    @Expose
    @SerializedName("standardPerMinPrice")
    private String standardPerMinPrice;

    public void setCanShowServiceProductCaptions(boolean canShowServiceProductCaptions) {
        this.canShowServiceProductCaptions = canShowServiceProductCaptions;
    }

    private boolean canShowServiceProductCaptions = false;

    /**
     * Each inner list is one selected set of products, and the size of the outer list is the
     * number of sets chosen.
     */
    private List<List<ServiceProduct>> selectedProducts = new ArrayList<>();

    /**
     * Empties the selections without touching productQuantity.
     */
    public void removeAllSelectedProductList() {
        if(selectedProducts.size() == 0) {
            return;
        }
        selectedProducts.clear();
    }

    /**
     * Treats selections as a stack. With 3 sets, elementsSelected becomes 2, productQuantity
     * becomes "2" and index 2, the last set, is removed. With none, productQuantity is set to "0".
     */
    public void removeFromSelectedProductList() {
        int elementsSelected = selectedProducts.size();
        if(elementsSelected == 0) {
            setProductQuantity("0");
            return;
        }
        elementsSelected--;

        setProductQuantity(String.valueOf(elementsSelected));
        // elementsSelected is a primitive int, so this calls remove by index rather than remove by
        // object.
        selectedProducts.remove(elementsSelected);

    }

    /**
     * When template products exist and at least one set is selected, this returns the sum of every
     * selected product's price. In any other case it returns the number of sets times
     * product_cost: 2 sets at "150" give "300", and 0 sets give "0".
     */
    public String getProductsAmount() {
        if(serviceProducts == null || serviceProducts.isEmpty()) {

        } else {
            List<List<ServiceProduct>> products = this.getSelectedProducts();
            if(products != null && products.size() > 0) {
                return getProductsAmount(ArrayUtil.flatMap(products, new ArrayUtil.FlatMapper<ServiceProduct>() {
                    @Override
                    public List<ServiceProduct> map(List<ServiceProduct> element) {
                        return element;
                    }
                })).toString();
            }
        }

        // Returned as the literal text "Null" when product_cost is null or not numeric, because
        // parseInt then throws and the exception is only logged.
        String amount = "Null";

        try {
            amount = String.valueOf(this.getSelectedProducts().size() * Integer.parseInt(this.product_cost));
        } catch (Exception e) {
            Log.exception(e);
        }
        return amount;
    }

    /**
     * setSelectedProducts can store null, so the list is rebuilt on read to keep callers from ever
     * receiving null.
     */
    public List<List<ServiceProduct>> getSelectedProducts() {

        if(selectedProducts == null) {
            selectedProducts  = new ArrayList<>();
        }
        return selectedProducts;
    }




    public void setSelectedProducts(List<List<ServiceProduct>> products) {
        this.selectedProducts = products;
    }

    private String totalNewPrice="";


    public String getProductQuantity() {
        return productQuantity;
    }
    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getPackageID() {
        return packageID;
    }
    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getPackageServiceID() {
        return packageServiceID;
    }
    public void setPackageServiceID(String packageServiceID) {
        this.packageServiceID = packageServiceID;
    }
    public String getPackageserviceOptionID() {
        return packageserviceOptionID;
    }
    public void setPackageserviceOptionID(String packageserviceOptionID) {
        this.packageserviceOptionID = packageserviceOptionID;
    }
    public String getTotalPackagesPrice() {
        return totalPackagePrice;
    }
    public void setTotalPackagesPrice(String totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }


    @Expose
    @SerializedName("parentids")
    private List<String> parentids = null;
    @Expose
    @SerializedName("childids")
    private List<String> childids = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath2() {
        return imgPath2;
    }

    public void setImgPath2(String imgPath2) {
        this.imgPath2 = imgPath2;
    }

    public String getImgPath3() {
        return imgPath3;
    }

    public void setImgPath3(String imgPath3) {
        this.imgPath3 = imgPath3;
    }

    public String getImgPath4() {
        return imgPath4;
    }

    public void setImgPath4(String imgPath4) {
        this.imgPath4 = imgPath4;
    }

    public String getDiscount() {
        return discount;
    }
    public String getBestDescount() {
        return bestDescount;
    }

    public void setBestDescount(String bestDescount) {
        this.bestDescount = bestDescount;
    }


    public void setDiscount(String discount) {
        this.discount = discount;
    }



    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * With is_productchange set and templates present, the price is the sum over every product in
     * every selected set, and products with a null price are skipped. For sets [[100, 50], [100,
     * null]] the result is "250". Otherwise the raw price field is returned unchanged.
     */
    public String getPrice() {
        if(is_productchange && serviceProducts!=null && serviceProducts.size()>0) {
            // This reads the selectedProducts field directly instead of going through
            // getSelectedProducts, so the lazy replacement of null is not applied on this path.
            Integer price = ArrayUtil.reduce(ArrayUtil.flatMap(this.selectedProducts, new ArrayUtil.FlatMapper<ServiceProduct>() {
                @Override
                public List<ServiceProduct> map(List<ServiceProduct> element) {
                    return element;
                }
            }), 0, new ArrayUtil.Reducer<ServiceProduct, Integer>() {
                @Override
                public Integer reduce(Integer accumulator, ServiceProduct element) {
                    if(element.getPrice() != null) {
                        // A price that is non-null but not numeric throws NumberFormatException
                        // here, and nothing catches it.
                        return Integer.valueOf(String.valueOf(accumulator + new Integer(element.getPrice())));
                    }
                    return accumulator;
                }
            });
            return String.valueOf(price);
        } else {
            return price;
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The primitive field is boxed on return, so the result is never null.
     */
    public Boolean getIsProductCost() {
        return is_product_cost;
    }

    public void setIsProductCost(Boolean is_product_cost) {
        this.is_product_cost = is_product_cost;
    }

    public Boolean getIsHotservice() {
        return isHotservice;
    }

    public void setIsHotservice(Boolean isHotservice) {
        this.isHotservice = isHotservice;
    }

    public Boolean getIs_description() {
        return is_description;
    }

    public void setIs_description(Boolean is_description) {
        this.is_description = is_description;
    }

    /**
     * May return null, because the boxed field stays null when "isChild" is missing from the JSON.
     */
    public Boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Boolean upgrade) {
        this.upgrade = upgrade;
    }

    public String getShippingWeight() {
        return shippingWeight;
    }

    public void setShippingWeight(String shippingWeight) {
        this.shippingWeight = shippingWeight;
    }

    public String getImgIndex() {
        return imgIndex;
    }

    public void setImgIndex(String imgIndex) {
        this.imgIndex = imgIndex;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getApproxTime() {
        return approxTime;
    }

    public void setApproxTime(String approxTime) {
        this.approxTime = approxTime;
    }

    public String getExtraCharges() {
        return extraCharges;
    }

    public void setExtraCharges(String extraCharges) {
        this.extraCharges = extraCharges;
    }

    public String getShipingCharge() {
        return shipingCharge;
    }

    public void setShipingCharge(String shipingCharge) {
        this.shipingCharge = shipingCharge;
    }

    public String getLatestProduct() {
        return latestProduct;
    }

    public void setLatestProduct(String latestProduct) {
        this.latestProduct = latestProduct;
    }

    public String getPdId() {
        return pdId;
    }

    public void setPdId(String pdId) {
        this.pdId = pdId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getHotServiceImageurl() {
        return hotServiceImageurl;
    }

    public void setHotServiceImageurl(String hotServiceImageurl) {
        this.hotServiceImageurl = hotServiceImageurl;
    }

    public String getDelhincr() {
        return delhincr;
    }

    public void setDelhincr(String delhincr) {
        this.delhincr = delhincr;
    }

    /**
     * Unboxes isSelected, so if setSelected(null) was called earlier this throws
     * NullPointerException.
     */
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setProductIds(ArrayList<String> productIdArr)
    {
        productIds=productIdArr;
    }
    public ArrayList<String> getProductIds()
    {
        return productIds;
    }

    public Boolean getIsHeading() {
        return isHeading;
    }

    public void setIsHeading(Boolean isHeading) {
        this.isHeading = isHeading;
    }

    public String getTotalNewPrice() { return totalNewPrice; }

    public void setTotalNewPrice(String total_New_Price)
    {
        totalNewPrice=total_New_Price;
    }

    public List<PackageService> getPackageServices() {
        return packageServices;
    }

    public void setPackageServices(List<PackageService> packageServices) {
        this.packageServices = packageServices;
    }

    public List<String> getParentids() {
        return parentids;
    }

    public void setParentids(List<String> parentids) {
        this.parentids = parentids;
    }

    public List<String> getChildids() {
        return childids;
    }

    public void setChildids(List<String> childids) {
        this.childids = childids;
    }

    public boolean isProductChange() {
        return is_productchange;
    }

    public String getHeadValue() {
        return headValue;
    }

    public void setHeadValue(String headValue) {
        this.headValue = headValue;
    }

    /**
     * Starts empty rather than null, so callers can compare it without a null check.
     */
    private String radioBtnSelectedId = "";

    public void setRadioBtnSelectedId(String radioBtnSelectedId) {
        this.radioBtnSelectedId = radioBtnSelectedId;
    }

    public String getRadioBtnSelectedId() {
        return this.radioBtnSelectedId;
    }

    /**
     * Stays null until setRadioSelectedId is called.
     */
    private HashMap<String,String> radioSelectedId;

    public void setRadioSelectedId(HashMap<String, String> radioSelectedId) {
        this.radioSelectedId = radioSelectedId;
    }

    public HashMap<String, String> getRadioSelectedId() {
        return this.radioSelectedId;
    }

    public List<ServiceProduct> getServiceProducts() {return serviceProducts;}

    public void setServiceProducts(List<ServiceProduct> serviceProducts) {
        this.serviceProducts = serviceProducts;
    }

    public void setPremiumPrice(String permiumPerMinPrice) {
        this.permiumPerMinPrice = permiumPerMinPrice;
    }

    public String getPremiumPrice() {
        return permiumPerMinPrice;
    }

    public void setStandardPerMinPrice(String standardPerMinPrice) {
        this.standardPerMinPrice = standardPerMinPrice;
    }

    /**
     * Returns the locally set charge when there is one and the standard rate otherwise; the
     * premium rate is never returned from here.
     */
    public String getPerMinCharge() {
        if(manipulatedPerMinuteCharge != null) {
            return manipulatedPerMinuteCharge;
        }
        return standardPerMinPrice;
    }

    /**
     * Overrides the standard per minute price returned by {@link #getPerMinCharge()}.
     */
    public void setManipulatedPerMinuteCharge(String charges) {
        this.manipulatedPerMinuteCharge = charges;
    }
}
