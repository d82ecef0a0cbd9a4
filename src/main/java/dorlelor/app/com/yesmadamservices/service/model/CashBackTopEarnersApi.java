/*
 * A model with no fields or methods, so parsing a response into it keeps nothing.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class CashBackTopEarnersApi {

}
