/*
 * Shows image gallery rows. Tapping a row passes the whole link list plus the tapped position to
 * Callback.onClickImage. update copies the links into the adapter's own list and redraws.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class ImageGalleryAdapter extends
        RecyclerView.Adapter<ImageGalleryAdapter.Holder> {
    public interface Callback {
        void onClickImage(List<String> imageLinks, int position);
    }

    /**
     * The same list instance is handed to the callback on every click, so a receiver that keeps it
     * sees later updates.
     */
    private List<String> imageLinks = new ArrayList<>();
    private final Callback callback;

    public ImageGalleryAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_gallery, parent,
                        false);
        return new Holder(view);
    }

    public void update(
            List<String> images) {
        // Clears before adding so that old links are dropped; ArrayList.addAll throws
        // NullPointerException on a null list.
        this.imageLinks.clear();
        this.imageLinks.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 6;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vGalleryContainer;

        public Holder(View itemView) {
            super(itemView);
            vGalleryContainer = itemView.findViewById(R.id.container_image_gallery);
            vGalleryContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == vGalleryContainer && callback != null) {
                // getAdapterPosition is passed on unchecked, so the value is -1
                // (RecyclerView.NO_POSITION) when the row has no current position.
                callback.onClickImage(imageLinks, getAdapterPosition());
            }
        }
    }
}
