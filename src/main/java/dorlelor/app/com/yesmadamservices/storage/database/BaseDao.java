/*
 * Declares the insert (one or many), update and delete contract shared by typed DAOs; the methods
 * are package-private.
 */
package dorlelor.app.com.yesmadamservices.storage.database;

import java.util.List;

public abstract class BaseDao<T> {
    abstract void insert(List<T> ts);

    abstract void insert(T t);

    abstract void update(T t);

    abstract void delete(T t);
}
