/*
 * Declares insert, update, delete and read operations for Review.ObjectBean rows, in the same
 * shape as RecommendedServicesDao; delete and retrieve are package-private, and retrieve takes its
 * id as a String.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.Review;

public abstract class ReviewsDao {
    public abstract void insert(Review.ObjectBean firstReviewWeUse);

    abstract void delete(Review.ObjectBean firstReviewWeUse);

    public abstract void update(Review.ObjectBean firstReviewWeUse);

    public abstract void deleteAll();

    abstract Review.ObjectBean retrieve(String id);

    public abstract List<Review.ObjectBean> retrieveAll();

    public abstract void insert(List<Review.ObjectBean> firstReviewWeUse);
}
