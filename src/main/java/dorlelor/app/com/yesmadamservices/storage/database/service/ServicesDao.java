/*
 * Declares the row operations on Services that ServicesDao_Impl carries out with SQL; members
 * without public are usable only inside this package.
 */
package dorlelor.app.com.yesmadamservices.storage.database.service;

import java.util.List;

public abstract class ServicesDao {

    public abstract List<ServiceTable> retrieveAll();

    abstract ServiceTable retrieve(String id);

    public abstract void delete(ServiceTable service);

    abstract void update(ServiceTable service);

    abstract void insert(List<ServiceTable> service);

    public abstract void insert(ServiceTable service);


    public abstract void deleteAll();

}
