/*
 * Wraps a RecyclerView and an optional empty view, and pages data through a DataHelper that
 * supplies the adapter, the request and the parsing. initData sets the adapter and loads page 1,
 * and scrolling down at the end of the list loads the next page. mLoading allows one request in
 * flight, and mPage advances on page 1 or on a later page that brought rows. setDataHelper must
 * come before initData, and setLayoutManager is needed for rows to show.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;

import java.util.List;

/**
 * A list that loads page 1 on initData and the next page when it is scrolled to its end, and shows
 * the empty layout when page 1 has no rows.
 */
public class CommonRefreshView extends FrameLayout {

    /**
     * Page-specific parts. getAdapter should return the same adapter on each call, since new rows
     * go to whichever adapter it returns. processData turns the reply's info into rows, and the
     * default hooks do nothing.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        default void onRefreshSuccess(List<T> list, int listCount) {
        }

        default void onRefreshFailure() {
        }

        default void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount) {
        }

        default void onLoadMoreFailure() {
        }
    }

    private final RecyclerView mRecyclerView;
    private View mEmptyView;
    private DataHelper mDataHelper;
    /**
     * The last page that loaded, 0 until page 1 succeeds; the next-page request asks for mPage +
     * 1.
     */
    private int mPage;
    /**
     * True while a request is out; both callbacks clear it first.
     */
    private boolean mLoading;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 is a downward scroll, and canScrollVertically(1) being false means the
                // list is at its end. Each such scroll event asks for the next page unless a
                // request is already in flight.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    load(mPage + 1);
                }
            }
        });
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        // Inflated without a parent and added over the list, hidden until page 1 comes back empty.
        mEmptyView = inflate(getContext(), emptyLayoutId, null);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    public void initData() {
        mRecyclerView.setAdapter(mDataHelper.getAdapter());
        // If a request is still out, this load is skipped even though the adapter has just been
        // set.
        load(1);
    }

    private void load(final int page) {
        // Drops the call rather than queueing it, so a burst of scroll events at the end sends one
        // request.
        if (mLoading) {
            return;
        }
        mLoading = true;
        mDataHelper.loadData(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Cleared before the hooks run, so any hook may start another load.
                mLoading = false;
                // A nonzero code shows msg as a toast and counts as a failure for this page; mPage
                // stays as it was.
                if (code != 0) {
                    ToastUtil.show(msg);
                    onFailure(page);
                    return;
                }
                List list = mDataHelper.processData(info);
                RefreshAdapter adapter = mDataHelper.getAdapter();
                if (page == 1) {
                    // Page 1 replaces all rows, so calling initData again works as a refresh.
                    adapter.refreshData(list);
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(list.isEmpty() ? VISIBLE : GONE);
                    }
                    mDataHelper.onRefreshSuccess(list, list.size());
                } else {
                    adapter.insertList(list);
                    mDataHelper.onLoadMoreSuccess(list, list.size());
                }
                // An empty later page leaves mPage unchanged. After page 3, an empty page 4 keeps
                // mPage at 3, so the next scroll asks for page 4 again.
                if (page == 1 || !list.isEmpty()) {
                    mPage = page;
                }
            }

            @Override
            public void onError() {
                // super shows the load-failure toast before the failure hook runs.
                super.onError();
                mLoading = false;
                onFailure(page);
            }
        });
    }

    /**
     * Routes a failure to the refresh hook for page 1 and to the load-more hook otherwise.
     */
    private void onFailure(int page) {
        if (page == 1) {
            mDataHelper.onRefreshFailure();
        } else {
            mDataHelper.onLoadMoreFailure();
        }
    }
}
