/*
 * Declares storage operations for FooterBannersApi.ObjectBean items: single and list inserts,
 * update, delete, fetch all, clear everything, and lookup of one item by an id string, with the
 * database work left to an implementing class.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.FooterBannersApi;

public abstract class FooterBannersDao {
  public abstract void insert(FooterBannersApi.ObjectBean aObjectBean);

  public abstract void insert(List<FooterBannersApi.ObjectBean> objectBeans);

  public abstract void update(FooterBannersApi.ObjectBean aObjectBean);

  abstract void delete(FooterBannersApi.ObjectBean aObjectBean);

  public abstract List<FooterBannersApi.ObjectBean> retrieveAll();

  public abstract void deleteAll();

  abstract FooterBannersApi.ObjectBean retrieve(String id);
}
