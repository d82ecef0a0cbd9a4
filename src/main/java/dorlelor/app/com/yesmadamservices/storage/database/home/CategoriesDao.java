/*
 * Declares the Category storage operations that CategoriesDao_Impl fills in: single and list
 * inserts, update, delete, fetch all, clear all, and lookup by an id string.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.Category;

public abstract class CategoriesDao {
  public abstract void insert(Category aCategory);

  public abstract void insert(List<Category> categories);

  public abstract void update(Category aCategory);

  abstract void delete(Category aCategory);

  public abstract List<Category> retrieveAll();

  public abstract void deleteAll();

  abstract Category retrieve(String id);
}
