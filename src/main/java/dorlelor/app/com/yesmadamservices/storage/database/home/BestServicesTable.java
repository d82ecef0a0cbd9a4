/*
 * Plain holder for one BestServices row, made of a subCategoryId string and three JSON strings.
 * Each field has a getter and a setter with no validation, so any of them may be null. The DAO
 * fills it field by field through the setters when reading.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

public class BestServicesTable {
  private String subCategoryId;

  private String subcategoryJson;

  private String headingsJson;

  private String servicesJson;

  public String getHeadingsJson() {
    return headingsJson;
  }

  public String getServicesJson() {
    return servicesJson;
  }

  public String getSubCategoryId() {
    return subCategoryId;
  }

  public String getSubcategoryJson() {
    return subcategoryJson;
  }

  public void setHeadingsJson(String headingsJson) {
    this.headingsJson = headingsJson;
  }

  public void setServicesJson(String servicesJson) {
    this.servicesJson = servicesJson;
  }

  public void setSubCategoryId(String subCategoryId) {
    this.subCategoryId = subCategoryId;
  }

  public void setSubcategoryJson(String subcategoryJson) {
    this.subcategoryJson = subcategoryJson;
  }
}
