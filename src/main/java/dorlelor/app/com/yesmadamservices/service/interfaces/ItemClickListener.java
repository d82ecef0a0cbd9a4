/*
 * Callback for a short or long click on the view at a list position.
 */
package dorlelor.app.com.yesmadamservices.service.interfaces;

import android.view.View;

public interface ItemClickListener {

    void onClick(View view, int position, boolean isLongClick);

}
