/*
 * Declares the storage operations for `Banner` rows, which a Room-backed subclass implements.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.Banner;

public abstract class BannersDao {
    public abstract void insert(Banner banner);

    abstract void delete(Banner banner);

    public abstract void update(Banner banner);

    public abstract void deleteAll();

    abstract Banner retrieve(String id);

    public abstract List<Banner> retrieveAll();

    public abstract void insert(List<Banner> banner);
}
