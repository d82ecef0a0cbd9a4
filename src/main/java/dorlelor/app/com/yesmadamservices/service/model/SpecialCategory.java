/*
 * Empty class with no fields or methods; instances carry no data.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class SpecialCategory{}
