/*
 * Shows a list of NotificationTable rows in a RecyclerView, one row_notifications layout per item.
 * update replaces the adapter's own list and triggers a full rebind. onBindViewHolder then shows
 * or hides each row's date, elapsed time, title, message, description, new-status marker, divider
 * and image, depending on which values the notification carries. A tap on a row's container passes
 * that row's current NotificationTable to the Callback given through setCallback; if none was set,
 * the tap is only logged.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationTable;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationHolder> {

    /**
     * Owned by the adapter and never null; its contents change only through update.
     */
    private List<NotificationTable> notifications;
    private Callback callback;

    //region Constructor
    public NotificationsAdapter() {
        this.notifications = new ArrayList<>();
    }
    //endregion

    //region ImplementedMethods
    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notifications, parent, false));
    }
    //endregion

    //region GettersSetters
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    //endregion

    //region GettersSetters
    public void update(List<NotificationTable> list) {
        // A null list leaves the current rows untouched, while an empty list clears them all.
        if (list == null)
            return;
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not show until the next update.
        notifications.clear();
        notifications.addAll(list);
        notifyDataSetChanged();
    }
    //endregion

    //region OverrideMethods
    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        NotificationTable notification = notifications.get(position);
        String imageUrl = notification.getImageUrl(), title = notification.getTitle(), message = notification.getMessage();


        //Time Setting
        if (notification.getTimeStamp() == 0L) {
            holder.vDate.setVisibility(View.GONE);
            holder.vTimeElapsed.setVisibility(View.GONE);
        } else {
            try {
                // Uses the device locale with a day/month/year pattern, applied to the stored
                // millisecond timestamp.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date date = new Date(notification.getTimeStamp());
                holder.vDate.setText(dateFormat.format(date));
                holder.vDate.setVisibility(View.VISIBLE);

                //TimeElapsed
                holder.vTimeElapsed.setText(Utility.getTimeElapsed(notification.getTimeStamp()));
                holder.vTimeElapsed.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                // If formatting fails, the two views keep whatever text and visibility the
                // recycled holder had from its last bind.
                Log.exception(e);
            }
        }

        //Title Setting
        if (TextUtils.isEmpty(title))
            holder.vTitle.setVisibility(View.GONE);
        else {
            holder.vTitle.setVisibility(View.VISIBLE);
            holder.vTitle.setText(notification.getTitle());
        }

        //Message Setting
        if (TextUtils.isEmpty(message)) {
            holder.vMessage.setVisibility(View.GONE);
        } else {
            holder.vMessage.setVisibility(View.VISIBLE);
        }
        // The text is set even when the message is empty, so a recycled row never keeps an old
        // message.
        holder.vMessage.setText(notification.getMessage());

        //Description Setting
        String description = "";
        if (TextUtils.isEmpty(description))
            holder.vDescription.setVisibility(View.GONE);
        else
            holder.vDescription.setText(description);

        //Status setting
        if (notification.isNewNotification())
            holder.vStatus.setVisibility(View.VISIBLE);
        else
            holder.vStatus.setVisibility(View.GONE);

        //Divider Setting
        if (holder.vStatus.getVisibility() == View.VISIBLE && holder.vTimeElapsed.getVisibility() == View.VISIBLE)
            holder.vDividerTimeElapsed.setVisibility(View.VISIBLE);
        else
            holder.vDividerTimeElapsed.setVisibility(View.GONE);

        //Image Setting
        if (TextUtils.isEmpty(imageUrl) || "null".equalsIgnoreCase(imageUrl)) {
            // An empty URL or the literal text "null" (in any case) counts as no image, so both
            // image views are hidden.
            holder.vImage.setVisibility(View.GONE);
            holder.vImageSmall.setVisibility(View.GONE);
        } else {
            holder.vImage.setVisibility(View.VISIBLE);
            try {
                // A failure while loading the image is logged and the rest of the row stays as
                // bound.
                Utility.setImage(imageUrl, holder.vImage, ImageView.ScaleType.CENTER_CROP);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }
    //endregion

    //region NotificationHolder
    public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //region Variable
        private final TextView vDate;
        private final TextView vTitle;
        private final TextView vMessage;
        private final TextView vDescription;
        private final TextView vTimeElapsed;
        private final TextView vStatus;
        private final ImageView vImageSmall;
        private final ImageView vImage;
        private final View vDividerTimeElapsed;
        //endregion

        //region Constructor
        public NotificationHolder(View view) {
            super(view);
            // Each view is looked up once per holder and reused on every later bind.
            vImage = view.findViewById(R.id.image);
            vImageSmall = view.findViewById(R.id.image_small);
            vDate = view.findViewById(R.id.date);
            vTitle = view.findViewById(R.id.title);
            vMessage = view.findViewById(R.id.message);
            vDescription = view.findViewById(R.id.description);
            vStatus = view.findViewById(R.id.status);
            vDividerTimeElapsed = view.findViewById(R.id.divider_time_elapsed);
            vTimeElapsed = view.findViewById(R.id.time_elapsed);
            // Only the container view is clickable, and the holder itself serves as its listener.
            view.findViewById(R.id.container_notification).setOnClickListener(this);
        }
        //endregion

        //region OverrideMethods
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container_notification:
                    try {
                        // NO_POSITION is returned while the item is being removed or a layout is
                        // pending; the tap is dropped then.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION)
                            callback.onClickNotification(notifications.get(position));
                    } catch (NullPointerException e) {
                        // Reached when no callback was set; the tap is logged and ignored.
                        Log.exception(e);
                    }
                    break;
            }
        }
        //endregion
    }
    //endregion

    //region CallbackInterface
    public interface Callback {
        /**
         * Receives the NotificationTable at the tapped row's current adapter position.
         */
        void onClickNotification(NotificationTable data);
    }
    //endregion

}
