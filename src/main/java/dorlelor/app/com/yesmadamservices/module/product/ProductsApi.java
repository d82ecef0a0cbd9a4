/*
 * Models a product-list response parsed by Gson, with the list under the key "object". Each
 * Product tracks its own quantity as a map from unit index to that unit's list of ComboProduct
 * items. increaseQuantity adds one unit by copying the default combo items, decreaseQuantity drops
 * the highest index, and getQuantity is the map size. Price and MRP totals read from that map: a
 * combo adds up its item values per unit, and any other product multiplies its unit value by the
 * quantity.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct.ChangeProductApi;

public class ProductsApi {

    private Object message;
    /**
     * Maps the JSON key "object" to this list, as CategoriesApi does for categories.
     */
    @SerializedName("object")
    private List<Product> products;
    private String status;
    private int status_code;

    public Object getMessage() {
        return message;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * Cart totals and quantity depend on comboProductsMap, which is not filled from JSON. A
     * freshly parsed product therefore starts at quantity 0 until increaseQuantity is called.
     */
    public static class Product implements Cloneable {


        private boolean status;
        private int id;
        private int price_for_customer;
        private int discount_for_customer;
        private boolean isProductSellToCustomer;
        private boolean isProductCombo;

        private Object brandName;

        /**
         * Comes from the JSON key "combos" and serves as the template for each unit added by
         * increaseQuantity.
         */
        @SerializedName("combos")
        private List<ComboProduct> defaultComboProducts;
        // we need mechanism to increase or decrease quantities
        // so creating new hash map which will take predefined list of combo products
        private HashMap<Integer, List<ComboProduct>> comboProductsMap;

        /**
         * Kept as a String exactly as received; nothing here parses it.
         */
        private String productPerServiceDedcutible;
        private int baseprice;
        private int mrp;
        private int discount_for_beautician;
        private String name;
        private int pCategoryId;
        private int pSubcategoryId;
        private String filePath;
        private String productVideoLink;
        @SerializedName("video_id")
        private String videoId;
        private boolean isProductActiveForPurchase;
        private int pBrandId;
        private String httpPath;
        private int price_for_beautician;
        private Object categoryName;
        private int maxOrderProductLimit;
        private String title;
        private long createdat;
        private int createdby;
        private int minOrderProductLimit;
        private String shortDescription;
        private long updatedat;
        private int updatedby;
        private Object createdByName;
        private Object updatedByName;
        private float cgst;
        private float sgst;
        private float igst;
        private int maxStockInHub;
        private int minStockInHub;


        /**
         * Empties the unit map, so quantity and every total drop to 0.
         */
        public void clearQuantity() {
            getComboProductsMap().clear();
        }

        public void decreaseQuantity() {
            if (getComboProductsMap().isEmpty()) return;
            // Removes the highest key, which keeps the keys 0..n-1 in a row. With units 0, 1 and 2
            // it removes key 2, and quantity goes from 3 to 2.
            getComboProductsMap().remove(getComboProductsMap().size() - 1);
        }

        /**
         * Each unit's combo items are copied, so a product can be changed on the copy alone;
         * defaultComboProducts is still shared.
         */
        @Override
        public Product clone() throws CloneNotSupportedException {
            Product product = (Product) super.clone();
            // super.clone copied only the reference to the map, so a new map is built here to keep
            // quantity changes on the copy apart from the original.
            product.comboProductsMap = new HashMap<>();
            for (Integer unit : getComboProductsMap().keySet()) {
                List<ComboProduct> comboProducts = new ArrayList<>();
                for (ComboProduct comboProduct : getComboProductsMap().get(unit)) {
                    // ComboProduct.clone is a field copy, so each cloned item still shares its
                    // replacements list with the source item.
                    comboProducts.add(comboProduct.clone());
                }
                product.comboProductsMap.put(unit, comboProducts);
            }
            return product;
        }

        public int getBaseprice() {
            return baseprice;
        }

        public Object getBrandName() {
            return brandName;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public float getCgst() {
            return cgst;
        }

        /**
         * Created on first access because Gson leaves it null. Every quantity and total method
         * goes through here, so none of them meets a null map.
         */
        public HashMap<Integer, List<ComboProduct>> getComboProductsMap() {
            if (comboProductsMap == null) comboProductsMap = new HashMap<>();
            return comboProductsMap;
        }

        public Object getCreatedByName() {
            return createdByName;
        }

        public long getCreatedat() {
            return createdat;
        }

        public int getCreatedby() {
            return createdby;
        }

        /**
         * Returns an empty list rather than null when the JSON had no "combos". increaseQuantity
         * then adds a unit with no items.
         */
        public List<ComboProduct> getDefaultComboProducts() {
            if (defaultComboProducts == null) {
                defaultComboProducts = new ArrayList<>();
            }
            return defaultComboProducts;
        }

        public int getDiscount_for_beautician() {
            return discount_for_beautician;
        }

        public int getDiscount_for_customer() {
            return discount_for_customer;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getHttpPath() {
            return httpPath;
        }

        public int getId() {
            return id;
        }

        public float getIgst() {
            return igst;
        }

        public int getMaxOrderProductLimit() {
            return maxOrderProductLimit;
        }

        public int getMaxStockInHub() {
            return maxStockInHub;
        }

        public int getMinOrderProductLimit() {
            return minOrderProductLimit;
        }

        public int getMinStockInHub() {
            return minStockInHub;
        }

        public int getMrp() {
            return mrp;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the same field as getpBrandId. The same pairing holds for the category and
         * subcategory getters.
         */
        public int getPBrandId() {
            return pBrandId;
        }

        public int getPCategoryId() {
            return pCategoryId;
        }

        public int getPSubcategoryId() {
            return pSubcategoryId;
        }

        public int getPrice_for_beautician() {
            return price_for_beautician;
        }

        public int getPrice_for_customer() {
            return price_for_customer;
        }

        public String getProductPerServiceDedcutible() {
            return productPerServiceDedcutible;
        }

        public String getProductVideoLink() {
            return productVideoLink;
        }

        /**
         * Quantity is the number of units in the map, not a stored count, so it always matches
         * what increaseQuantity and decreaseQuantity have done.
         */
        public int getQuantity() {
            return getComboProductsMap().size();
        }

        public float getSgst() {
            return sgst;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Adds up item prices over all units whether or not the product is a combo. For a
         * non-combo product whose units are empty lists it returns 0.
         */
        public int getTotalComboPrice() {
            int sum = 0;

            for (List<ComboProduct> comboProductList : getComboProductsMap().values()) {
                for (ComboProduct comboProduct : comboProductList) {
                    sum += comboProduct.getPrice();
                }
            }

            return sum;
        }

        public int getTotalMrp() {

            // if product is combo then we don't calculate 'mrp * quantity'
            // rather we calculate aggregate mrp of all combo items

            if (isProductCombo) {

                int sum = 0;
                for (List<ComboProduct> comboProductList : getComboProductsMap().values()) {
                    for (ComboProduct comboProduct : comboProductList) {
                        sum += comboProduct.getMrp();
                    }
                }

                return sum;

            } else {
                // For other products the per-unit mrp is multiplied by the unit count. An mrp of
                // 150 with 3 units gives 450.
                return mrp * getQuantity();
            }
        }

        public int getTotalPrice_for_customer() {

            // if product is combo then we don't calculate 'price_for_customer * quantity'
            // rather we calculate aggregate price_for_customer of all combo items

            if (isProductCombo) {

                int sum = 0;
                for (List<ComboProduct> comboProductList : getComboProductsMap().values()) {
                    for (ComboProduct comboProduct : comboProductList) {
                        sum += comboProduct.getPrice();
                    }
                }

                return sum;

            } else return price_for_customer * getQuantity();
        }

        public Object getUpdatedByName() {
            return updatedByName;
        }

        public long getUpdatedat() {
            return updatedat;
        }

        public int getUpdatedby() {
            return updatedby;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getpBrandId() {
            return pBrandId;
        }

        public int getpCategoryId() {
            return pCategoryId;
        }

        public int getpSubcategoryId() {
            return pSubcategoryId;
        }

        public void increaseQuantity() {
            // Builds new item objects field by field, so later changes to one unit's items don't
            // reach the defaults or the other units.
            List<ComboProduct> comboProductList = new ArrayList<>();
            for (ComboProduct comboProduct : getDefaultComboProducts()) {
                ComboProduct comboProductClone = new ComboProduct();
                comboProductClone.setProductid(comboProduct.getProductid());
                comboProductClone.setMajorproductid(comboProduct.getMajorproductid());
                comboProductClone.setMrp(comboProduct.getMrp());
                comboProductClone.setPrice(comboProduct.getPrice());
                comboProductClone.setProductname(comboProduct.getProductname());
                // Copies the list reference, so every unit's item shares one replacements list
                // with its default item. getReplacements also creates that list on the default if
                // it was null.
                comboProductClone.setReplacements(comboProduct.getReplacements());

                comboProductList.add(comboProductClone);
            }
            // Uses the current size as the new key. Starting from keys 0 and 1, the new unit goes
            // in at 2, so keys stay in a row only while units are added and removed through these
            // methods.
            getComboProductsMap().put(getComboProductsMap().size(), comboProductList);
        }

        public boolean isIsProductActiveForPurchase() {
            return isProductActiveForPurchase;
        }

        public boolean isIsProductSellToCustomer() {
            return isProductSellToCustomer;
        }

        /**
         * Returns the same field as isIsProductActiveForPurchase. isProductSellToCustomer likewise
         * pairs with isIsProductSellToCustomer.
         */
        public boolean isProductActiveForPurchase() {
            return isProductActiveForPurchase;
        }

        public boolean isProductCombo() {
            return isProductCombo;
        }

        public boolean isProductSellToCustomer() {
            return isProductSellToCustomer;
        }

        public boolean isStatus() {
            return status;
        }

        public void setBaseprice(int baseprice) {
            this.baseprice = baseprice;
        }

        public void setBrandName(Object brandName) {
            this.brandName = brandName;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public void setCgst(float cgst) {
            this.cgst = cgst;
        }

        public void setCreatedByName(Object createdByName) {
            this.createdByName = createdByName;
        }

        public void setCreatedat(long createdat) {
            this.createdat = createdat;
        }

        public void setCreatedby(int createdby) {
            this.createdby = createdby;
        }

        public void setDefaultComboProducts(List<ComboProduct> defaultComboProducts) {
            this.defaultComboProducts = defaultComboProducts;
        }

        public void setDiscount_for_beautician(int discount_for_beautician) {
            this.discount_for_beautician = discount_for_beautician;
        }

        public void setDiscount_for_customer(int discount_for_customer) {
            this.discount_for_customer = discount_for_customer;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setHttpPath(String httpPath) {
            this.httpPath = httpPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIgst(float igst) {
            this.igst = igst;
        }

        public void setIsProductActiveForPurchase(boolean isProductActiveForPurchase) {
            this.isProductActiveForPurchase = isProductActiveForPurchase;
        }

        public void setIsProductSellToCustomer(boolean isProductSellToCustomer) {
            this.isProductSellToCustomer = isProductSellToCustomer;
        }

        public void setMaxOrderProductLimit(int maxOrderProductLimit) {
            this.maxOrderProductLimit = maxOrderProductLimit;
        }

        public void setMaxStockInHub(int maxStockInHub) {
            this.maxStockInHub = maxStockInHub;
        }

        public void setMinOrderProductLimit(int minOrderProductLimit) {
            this.minOrderProductLimit = minOrderProductLimit;
        }

        public void setMinStockInHub(int minStockInHub) {
            this.minStockInHub = minStockInHub;
        }

        public void setMrp(int mrp) {
            this.mrp = mrp;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPBrandId(int pBrandId) {
            this.pBrandId = pBrandId;
        }

        public void setPCategoryId(int pCategoryId) {
            this.pCategoryId = pCategoryId;
        }

        public void setPSubcategoryId(int pSubcategoryId) {
            this.pSubcategoryId = pSubcategoryId;
        }

        public void setPrice_for_beautician(int price_for_beautician) {
            this.price_for_beautician = price_for_beautician;
        }

        public void setPrice_for_customer(int price_for_customer) {
            this.price_for_customer = price_for_customer;
        }

        /**
         * Writes the same field as setIsProductActiveForPurchase.
         */
        public void setProductActiveForPurchase(boolean productActiveForPurchase) {
            isProductActiveForPurchase = productActiveForPurchase;
        }

        public void setProductCombo(boolean productCombo) {
            isProductCombo = productCombo;
        }

        public void setProductPerServiceDedcutible(String productPerServiceDedcutible) {
            this.productPerServiceDedcutible = productPerServiceDedcutible;
        }

        public void setProductSellToCustomer(boolean productSellToCustomer) {
            isProductSellToCustomer = productSellToCustomer;
        }

        public void setProductVideoLink(String productVideoLink) {
            this.productVideoLink = productVideoLink;
        }

        public void setSgst(float sgst) {
            this.sgst = sgst;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatedByName(Object updatedByName) {
            this.updatedByName = updatedByName;
        }

        public void setUpdatedat(long updatedat) {
            this.updatedat = updatedat;
        }

        public void setUpdatedby(int updatedby) {
            this.updatedby = updatedby;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setpBrandId(int pBrandId) {
            this.pBrandId = pBrandId;
        }

        public void setpCategoryId(int pCategoryId) {
            this.pCategoryId = pCategoryId;
        }

        public void setpSubcategoryId(int pSubcategoryId) {
            this.pSubcategoryId = pSubcategoryId;
        }

        /**
         * One item of a combo, holding its own mrp and price. These per-unit values are what the
         * combo totals add up.
         */
        public static class ComboProduct implements Cloneable {
            private int majorproductid;
            private int mrp;
            private int price;
            private int productid;
            private String productname;
            private List<ChangeProductApi.Replacement> replacements;

            @Override
            protected ComboProduct clone() throws CloneNotSupportedException {
                // Shallow field copy. Product implements Cloneable too, so super.clone does not
                // throw here.
                return (ComboProduct) super.clone();
            }

            public int getMajorproductid() {
                return majorproductid;
            }

            public int getMrp() {
                return mrp;
            }

            public int getPrice() {
                return price;
            }

            public int getProductid() {
                return productid;
            }

            public String getProductname() {
                return productname;
            }

            public List<ChangeProductApi.Replacement> getReplacements() {
                // Created on first read so callers always get a list. increaseQuantity then shares
                // that list with each copied item.
                if (replacements == null) replacements = new ArrayList<>();
                return replacements;
            }

            public void setMajorproductid(int majorproductid) {
                this.majorproductid = majorproductid;
            }

            public void setMrp(int mrp) {
                this.mrp = mrp;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public void setReplacements(List<ChangeProductApi.Replacement> replacements) {
                this.replacements = replacements;
            }
        }
    }
}
