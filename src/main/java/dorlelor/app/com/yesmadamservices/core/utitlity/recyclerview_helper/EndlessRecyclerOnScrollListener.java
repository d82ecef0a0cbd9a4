/*
 * A RecyclerView scroll listener that counts items through the LinearLayoutManager and calls the
 * subclass's onLoadMore as the end nears. Three fields make up its state. previousTotal is the
 * item count at the last finished load, and loading blocks further requests until the count grows
 * past it. currentPage counts the pages asked for.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity.recyclerview_helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls to within a few items of the end. One request is
 * made per page: the next one only after the list has grown.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How many items may still be below the last visible one when the next page is requested.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only scrolling towards the end can need more items.
        if (dy < 0) {
            return;
        }
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // A shorter list than before means it was reloaded from the start.
        if (totalItemCount < previousTotal) {
            currentPage = 1;
            previousTotal = totalItemCount;
            // An emptied list waits for its first page, while a shorter non-empty list counts as
            // page 1 already loaded.
            loading = totalItemCount == 0;
        }
        // The first load also finishes here, because loading starts true and previousTotal starts
        // at 0.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // For example, with 20 items and 6 on screen from position 10, 20 - 6 = 14 is at most 10 +
        // 5, so page 2 is requested with 20 as the offset.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    /**
     * @param page            the page now asked for, counting the first load as page 1
     * @param totalItemsCount the items already in the list, i.e. the offset of the next page
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
