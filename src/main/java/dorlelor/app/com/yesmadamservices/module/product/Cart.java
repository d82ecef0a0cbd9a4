/*
 * Keeps a single cart of products, keyed by the product id as a string and ordered by when each id
 * was first added. Totals come from adding up each product's own quantity-based figures, so the
 * counts live inside the Product objects and not in the cart.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Cart {

    private static Cart instance;
    /**
     * Static, so every holder of the cart sees one map. Putting an id that already exists replaces
     * the product but keeps its first position.
     */
    private static LinkedHashMap<String, ProductsApi.Product> productMap = new LinkedHashMap<>();

    private Cart() {
        // stops instantiation thru constructor
    }

    public static Cart getInstance() {
        if (instance == null) instance = new Cart();
        return instance;
    }

    public void add(ProductsApi.Product product) {
        if (product == null) return;
        // An equal id replaces the earlier object, so the cart holds at most one entry per product
        // id.
        productMap.put(String.valueOf(product.getId()), product);
    }

    public void clear() {
        productMap.clear();
    }

    public LinkedHashMap<String, ProductsApi.Product> getProducts() {
        if (productMap == null) productMap = new LinkedHashMap<>();
        return productMap;
    }

    public List<ProductsApi.Product> getProductsAsList() {
        // Returns a fresh list, so adding to or removing from it leaves the cart unchanged.
        return new ArrayList<>(getProducts().values());
    }

    public int getSize() {
        return productMap.size();
    }

    public int getTotalMrp() {
        int sum = 0;
        for (ProductsApi.Product product : productMap.values()) {
            // Each product gives back its mrp times quantity, or its combo items' sum. A cart of
            // one product with mrp 100 and quantity 2 totals 200.
            sum += product.getTotalMrp();
        }
        return sum;
    }

    public int getTotalPrice() {
        int sum = 0;
        for (ProductsApi.Product product : productMap.values()) {
            // if product is combo then price will be aggregate price of the combo items
            sum += product.getTotalPrice_for_customer();
        }
        return sum;
    }

    public boolean isEmpty() {
        return productMap.isEmpty();
    }

    public void remove(ProductsApi.Product product) {
        if (product == null) return;
        productMap.remove(String.valueOf(product.getId()));
    }

    public void update(ProductsApi.Product product) {
        // Same as add: it replaces the stored object under the same id.
        add(product);
    }
}
