/*
 * Generic one-method listener that reports a tapped item of type I.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

public interface AdapterCallback<I>{
    void onClickItemView(I item);
}
