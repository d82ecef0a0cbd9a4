/*
 * Lists blog posts from the adapter's own copy of the list, one row_blog_post row each. A tap on a
 * row's continue-reading view is passed to the Callback with that row's post. update replaces the
 * whole copy and redraws every row.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.BlogApiModel;

public class BlogPostAdapter extends RecyclerView.Adapter<BlogPostAdapter.Holder> {

    public interface Callback {
        void onclickPost(BlogApiModel.Post post);
    }

    /**
     * Filled only by copying in update, so later changes to the caller's list stay hidden until
     * update runs again.
     */
    private ArrayList<BlogApiModel.Post> posts = new ArrayList<>();
    private final Callback callback;

    public BlogPostAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Clears first and then adds, so rows from an earlier call never mix with the new posts; a
     * null argument would make addAll throw.
     */
    public void update(ArrayList<BlogApiModel.Post> posts) {
        this.posts.clear();
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BlogApiModel.Post post = posts.get(position);
    }

    private void processImage(Holder holder, String image) {
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blog_post, parent, false));
    }

    /**
     * The holder registers itself as the click listener once, when it is created, so recycling
     * never adds a second listener.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vContinueReading;

        public Holder(View itemView) {
            super(itemView);
            vContinueReading = itemView.findViewById(R.id.continueReading);
            vContinueReading.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or waits for a layout pass; returning
            // here avoids calling get with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The callback may be null, in which case taps are ignored.
            if (view == vContinueReading && callback != null) {
                callback.onclickPost(posts.get(getAdapterPosition()));
            }
        }
    }
}
