/*
 * Declares the write and read operations on RecommendedServicesTable rows that
 * RecommendedServicesDao_Impl carries out; delete and retrieve are package-private, so only code
 * in this package can call them.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

import java.util.List;

public abstract class RecommendedServicesDao {
    public abstract void insert(RecommendedServicesTable firstReviewWeUse);

    abstract void delete(RecommendedServicesTable firstReviewWeUse);

    public abstract void update(RecommendedServicesTable firstReviewWeUse);

    public abstract void deleteAll();

    abstract RecommendedServicesTable retrieve(String id);

    public abstract List<RecommendedServicesTable> retrieveAll();

    public abstract void insert(List<RecommendedServicesTable> firstReviewWeUse);
}
