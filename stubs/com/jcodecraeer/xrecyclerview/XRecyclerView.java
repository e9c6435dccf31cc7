// Stand-in for XRecyclerView (a RecyclerView with pull to refresh and load more): refreshComplete()
// ends a refresh, loadMoreComplete() ends a load-more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike XRecyclerView, this stub adds no refresh header or load-more footer rows: a pull only
 * shifts the list down, and nothing shows while loading.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    LoadingListener listener;
    boolean loadingMoreEnabled = true;
    boolean refreshing;
    boolean loadingMore;
    float downY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** Ends a refresh. */
    public void refreshComplete() {
        refreshing = false;
    }

    /** Ends a load-more. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** A drag down of more than 80dp that starts with the list at its top refreshes on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0) {
                    setTranslationY(Math.max(0, ev.getY() - downY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTranslationY(0);
                float pulled = downY < 0 ? 0 : ev.getY() - downY;
                downY = -1;
                if (pulled > 80 * getResources().getDisplayMetrics().density && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Scrolling down to the last row loads more, once until loadMoreComplete() ends it. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager lm = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (dy > 0 && loadingMoreEnabled && !loadingMore && !refreshing && listener != null && adapter != null
                && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
