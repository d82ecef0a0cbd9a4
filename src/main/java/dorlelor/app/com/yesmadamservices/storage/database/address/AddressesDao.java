/*
 * Defines the address storage calls the app makes: replacing or adding a whole list, overwriting
 * one address, clearing the table, reading every row, and fetching a single row by id or by its
 * default flag.
 */
package dorlelor.app.com.yesmadamservices.storage.database.address;

import java.util.List;

import dorlelor.app.com.yesmadamservices.module.address.Address;

/**
 * Data access contract for the Addresses table, the local copy of the user's saved addresses keyed
 * by the server's address id.
 */
public abstract class AddressesDao {

    public abstract void deleteAll();

    /**
     * Returns null when no row has the given id.
     */
    public abstract Address findAddressById(String id);

    /**
     * Returns the first row marked default, or null when none is.
     */
    public abstract Address getDefaultAddress();

    public abstract void insert(List<Address> addresses);

    public abstract List<Address> retrieveAll();

    public abstract void update(Address address);
}
