package com.britelin.dbd.UI.SenateCustomView;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView form of EndlessRecyclerViewScrollListener: asks once when the last row is visible,
 * and again only after updateListView.
 */
public class EndlessScroll implements AbsListView.OnScrollListener {
    private ListView listView;
    private boolean loading = false;
    private CallBackLastItem mListener;

    public interface CallBackLastItem {
        void onLastItemVisible();
    }

    public EndlessScroll(ListView listView) {
        this.listView = listView;
    }

    public void setOnLoadMoreItem(CallBackLastItem listener) {
        this.mListener = listener;
    }

    public void updateListView(ListView listView) {
        this.listView = listView;
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loading) {
            return;
        }
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            mListener.onLastItemVisible();
        }
    }
}
