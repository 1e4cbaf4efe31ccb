/*
 * Checks the config load and the two invite-profit screens against queued replies. Replies are
 * queued before the action that triggers the calls, because MockWebServer hands them out in queue
 * order. request then confirms each path and form in that same order. open stores a config naming
 * the coin 钻石 before the screen is built, so the title can be checked.
 */
package com.pelbelia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.ApiTest;
import com.pelbelia.Start;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class InviteProfitActivityTest extends ApiTest {

    private Activity open(Class<? extends Activity> screen) throws InterruptedException {
        // Must be set before setupActivity, because the screen's title reads the name: 我的收益（钻石）.
        CommonAppConfig.getInstance().setConfig(JSON.parseObject("{\"agent_coin_name\":\"钻石\"}"));
        Activity activity = Robolectric.setupActivity(screen);
        Start.await();
        return activity;
    }

    @Test
    public void startLoadsTheConfig() throws Exception {
        reply(0, "", "{\"agent_coin_name\":\"金币\",\"beauty_sdk\":1}");
        // Runs Application onCreate again on the existing app, which is expected to fetch "config"
        // and apply the reply.
        RuntimeEnvironment.getApplication().onCreate();
        Start.await();
        request("config");
        assertEquals("金币", CommonAppConfig.getInstance().getAgentName());
        assertTrue(CommonAppConfig.getInstance().isTiBeautyEnable());
    }

    @Test
    public void invitedUsersLoadPageByPage() throws Exception {
        reply(0, "", rows("user", 10));
        Activity activity = open(InviteUserProfitActivity.class);
        assertEquals("p=1&type=USER", request("invited"));
        assertEquals("我的收益（钻石）", ((TextView) activity.findViewById(R.id.tv_profit_name)).getText().toString());
        RecyclerView list = lists(activity.findViewById(R.id.crv_invited)).get(0);
        assertEquals(10, list.getAdapter().getItemCount());
        // The first child is row user0, so nothing sits above the rows.
        assertEquals("user0", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        reply(0, "", rows("next", 2));
        // Scrolling far past the end is expected to load page 2 and append it, giving 10 + 2 = 12
        // rows.
        list.scrollBy(0, 10000);
        Start.await();
        assertEquals("p=2&type=USER", request("invited"));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void noInvitedAnchorsShowTheEmptyLayout() throws Exception {
        reply(0, "", "[]");
        Activity activity = open(InviteAnchorProfitActivity.class);
        assertEquals("p=1&type=ANCHOR", request("invited"));
        // Child 1 of crv_invited is the layout shown for an empty list; the failure case expects
        // it GONE.
        assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(R.id.crv_invited)).getChildAt(1).getVisibility());
    }

    @Test
    public void failuresReachTheScreen() throws Exception {
        reply(1, "请先登录");
        Activity activity = open(InviteUserProfitActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.crv_invited)).getChildAt(1).getVisibility());

        // An HTTP 500 with no envelope gives the generic network-failure toast rather than a msg.
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        open(InviteUserProfitActivity.class);
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }
}
