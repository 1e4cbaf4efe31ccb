/*
 * A page that lists subscriptions through a CommonRefreshView. init sets the empty layout, a
 * vertical list and a DataHelper, and loadData starts from page 1. The DataHelper's request goes
 * through loadPage, which subclasses override to pick the endpoint. Each reply's first info
 * element is parsed as that page's rows.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SubcribeAdapter;
import com.pelbelia.main.bean.SubcribeBean;

import java.util.List;

/**
 * The users who subscribed to me, page by page.
 */
public class SubcribeAncViewHolder extends AbsMainViewHolder {
    private CommonRefreshView mRefreshView;
    private SubcribeAdapter mAdapter;

    public SubcribeAncViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_subcribe;
    }

    @Override
    public void init() {
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<SubcribeBean>() {
            @Override
            public RefreshAdapter<SubcribeBean> getAdapter() {
                // Created lazily here because init runs inside the superclass constructor; the
                // same adapter is then returned on every call, as CommonRefreshView needs.
                if (mAdapter == null) {
                    mAdapter = new SubcribeAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                loadPage(p, callback);
            }

            @Override
            public List<SubcribeBean> processData(String[] info) {
                // Expects the page's rows as a JSON array in the first info element.
                return JSON.parseArray(info[0], SubcribeBean.class);
            }
        });
    }

    /**
     * Overridable hook that picks the endpoint; here it is the list of users subscribed to me.
     */
    protected void loadPage(int p, HttpCallback callback) {
        CommonHttpUtil.getSubcribeMe(p, callback);
    }

    @Override
    public void loadData() {
        // Each visit reloads from page 1, replacing the rows already shown.
        mRefreshView.initData();
    }
}
