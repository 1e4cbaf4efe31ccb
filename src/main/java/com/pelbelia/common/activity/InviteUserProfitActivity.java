/*
 * Lists the agent invitations of the USER type in a paged refresh view, under a title and a profit
 * label that includes the configured agent name. main wires the view's empty layout, layout
 * manager and data helper, and then calls initData. The helper fetches page p from CommonHttpUtil
 * and parses the first response element into AgentInvitedBean items. Its refresh and load-more
 * callbacks are left empty.
 */
package com.pelbelia.common.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.MyInvitedAdapter;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.AgentInvitedBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.enums.AgentTypeEnum;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;

import java.util.List;

public class InviteUserProfitActivity extends AbsActivity {
    private MyInvitedAdapter mAdapter;
    private String mCoinName;

    private TextView tvProfitName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_user_profit;
    }

    @Override
    protected void main() {
        // The agent name from the app config is placed inside the profit label text below.
        mCoinName = CommonAppConfig.getInstance().getAgentName();
        setTitle("\u6211\u7684\u9080\u8bf7");
        CommonRefreshView refreshView = findViewById(R.id.crv_invited);
        tvProfitName = findViewById(R.id.tv_profit_name);
        tvProfitName.setText("\u6211\u7684\u6536\u76ca\uff08" + mCoinName + "\uff09");
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(this));

        refreshView.setDataHelper(new CommonRefreshView.DataHelper<AgentInvitedBean>() {
            @Override
            public RefreshAdapter<AgentInvitedBean> getAdapter() {
                // Created on first request and reused afterwards, so every call to getAdapter
                // returns the same adapter.
                if (mAdapter == null) {
                    mAdapter = new MyInvitedAdapter(InviteUserProfitActivity.this);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number p comes from the refresh view unchanged; the USER type is the
                // only thing that sets this list apart.
                CommonHttpUtil.getAgentInvitedInfo(p, AgentTypeEnum.USER, callback);
            }

            @Override
            public List<AgentInvitedBean> processData(String[] info) {
                // Only info[0] is read, and it must hold a JSON array of the bean fields.
                return JSON.parseArray(info[0] , AgentInvitedBean.class);
            }

            @Override
            public void onRefreshSuccess(List<AgentInvitedBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<AgentInvitedBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Runs last, once the empty layout, layout manager and data helper are all set.
        refreshView.initData();

    }

}
