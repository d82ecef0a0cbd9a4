/*
 * Declares the operations on saved places but implements none of them, so the abstract class is
 * only a contract for a concrete subclass to fill.
 */
package dorlelor.app.com.yesmadamservices.storage.database.address;

import java.util.List;

/**
 * Data access contract for the google_address table of recently picked places, keyed by the
 * address text. insert of a list, update and retrieve are visible only within the package.
 */
public abstract class GoogleAddressesDao {

    public abstract void insert(GoogleAddressTable googleAddressTable);

    /**
     * The list overload and update are package-private, so code outside the address package can
     * insert only single rows.
     */
    abstract void insert(List<GoogleAddressTable> googleAddressTables);

    public abstract void delete(GoogleAddressTable googleAddressTable);

    abstract void update(GoogleAddressTable googleAddressTable);

    public abstract void deleteAll();

    /**
     * Returns null when no row has the given address.
     */
    abstract GoogleAddressTable retrieve(String address);

    /**
     * Gives every stored row at once, with no filter and no order set by this contract.
     */
    public abstract List<GoogleAddressTable> retrieveAll();
}
