/*
 * Adds no fields or methods to Service; the explicit serialVersionUID replaces the one Java
 * serialization would otherwise derive from the class shape.
 */
package dorlelor.app.com.yesmadamservices.service.model;

/**
 * The service of package combination "3_8,9,11" (package id, then the chosen option ids) in
 * PackageMappingList. The JSON is a full service, so it takes all of Service's fields; Service is
 * Serializable, which lets the Parcel of PackageMappingList carry it.
 */
public class _38911 extends Service {

    private static final long serialVersionUID = 1L;

}
