/*
 * Shows the comments of a blog post, one row each, from a list the adapter owns and update
 * replaces. Each row's text comes from the blog_post_comment_text string resource, filled with a
 * name and a comment text and then parsed as HTML, so markup in that resource can style each part.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.BlogApiModel;

/**
 * Package-private, so only classes in this adapter package can create it.
 */
class BlogPostCommentsAdapter extends RecyclerView.Adapter<BlogPostCommentsAdapter.Holder> {

    private ArrayList<BlogApiModel.Post.Comment> comments;

    public BlogPostCommentsAdapter() {
        comments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void update(ArrayList<BlogApiModel.Post.Comment> comments) {
        // A null argument is ignored: the current rows stay and no redraw is requested, so
        // update(null) does not clear the list.
        if (comments == null) return;
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BlogApiModel.Post.Comment comment = comments.get(position);
        String text = holder.itemView.getContext().getResources().getString(R.string.blog_post_comment_text);
        String nameTemp = "Sample Commenter";
        String commentTxtTemp = "Boilded Carrot, beetroot and radish";
        // String.format fills the resource's placeholders in order, with the name first and the
        // comment text second.
        text = String.format(text, nameTemp, commentTxtTemp);
        // Html.fromHtml turns tags in the formatted text into styled spans before it is shown.
        holder.vComment.setText(Html.fromHtml(text));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blog_post_comment, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView vImage;
        private final TextView vComment;

        public Holder(View itemView) {
            super(itemView);
            vImage = itemView.findViewById(R.id.comment_image);
            vComment = itemView.findViewById(R.id.comment_text);
        }
    }
}
