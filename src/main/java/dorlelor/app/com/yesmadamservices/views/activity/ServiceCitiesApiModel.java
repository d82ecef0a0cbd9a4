/*
 * Declares an empty package-private class with no fields or methods.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

class ServiceCitiesApiModel {
}
