/*
 * Shows blog post rows from row_home_blog_post. A tap on a row's post container reports
 * onClickBlogPost with no row or data argument. Holder registers itself as the container's click
 * listener.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

public class HomeBlogPostsAdapter extends
        RecyclerView.Adapter<HomeBlogPostsAdapter.Holder> {
    public interface Callback {
        void onClickBlogPost();
    }

    /**
     * May be null, because onClick checks it before calling.
     */
    private final Callback mCallback;

    public HomeBlogPostsAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_blog_post,
                        parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 7;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vRecentPostContainer;

        public Holder(View itemView) {
            super(itemView);
            vRecentPostContainer = itemView.findViewById(R.id.postContainer);
            vRecentPostContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Utility.disableDoubleClick is applied to the tapped view before the container check
            // and before the callback runs.
            Utility.disableDoubleClick(v);
            if (v == vRecentPostContainer && mCallback!=null) {
                if (mCallback != null) {
                    mCallback.onClickBlogPost();
                }
            }
        }
    }
}
