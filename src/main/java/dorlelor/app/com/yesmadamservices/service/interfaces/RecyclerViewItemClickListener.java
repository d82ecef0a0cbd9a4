/*
 * Callback that gets the index and the view of a clicked list item.
 */
package dorlelor.app.com.yesmadamservices.service.interfaces;

import android.view.View;

public interface RecyclerViewItemClickListener {

    void onItemClick(int index, View view);

}
