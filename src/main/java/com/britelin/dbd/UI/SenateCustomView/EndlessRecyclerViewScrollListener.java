package com.britelin.dbd.UI.SenateCustomView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the last rows come into view. It asks once, then waits until
 * updateRecyclerView says the page has been added; an empty list never asks.
 */
public class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 2;

    private RecyclerView recyclerView;
    private boolean loading = false;
    private CallBackLastItem mListener;

    public interface CallBackLastItem {
        void onLastItemVisible();
    }

    public EndlessRecyclerViewScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnLoadMoreItem(CallBackLastItem listener) {
        this.mListener = listener;
    }

    public void updateRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (loading) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (totalItemCount > 0 && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            mListener.onLastItemVisible();
        }
    }
}
