package dorlelor.app.com.yesmadamservices.service.model;

/**
 * Model class for beauty coin history item details.
 *
 */


public class BeautyCoinsHistoryItem{

}
