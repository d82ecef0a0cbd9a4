/*
 * Declares an empty class with no fields or methods.
 */
package dorlelor.app.com.yesmadamservices.service.task;

public class MyAndroidFirebaseInstanceIdService{
	
	
}
