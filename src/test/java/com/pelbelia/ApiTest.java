/*
 * Base for Robolectric tests that run the app against a local MockWebServer. Before each test it
 * waits for calls already in flight, starts the server and puts its root URL in the api.url system
 * property. Subclasses queue JSON replies with reply and rows before the action that causes the
 * calls, then check each call in order with request.
 */
package com.pelbelia;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app against a MockWebServer standing for the API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startApi() throws Exception {
        // Lets calls already running on the shared client finish and be handled first, so none of
        // them reaches this test's server or queue.
        Start.await();
        server.start();
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void stopApi() throws Exception {
        server.shutdown();
    }

    protected void reply(int code, String msg, String... info) {
        // The reply is built as {"code":..,"msg":..,"info":[..]}, with each info item spliced in
        // as raw JSON. reply(0, "", "[]") gives "info":[[]], and reply(1, "请先登录") gives an empty
        // info. msg is not escaped, so it must not contain a quote or backslash.
        server.enqueue(new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"info\":[" + String.join(",", info) + "]}"));
    }

    /**
     * A list of n rows named prefix0, prefix1...
     */
    protected static String rows(String prefix, int n) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // profit and addtime both carry the index as a string, so rows("user", 2) gives user0
            // with "0" and user1 with "1".
            rows.add("{\"user_nickname\":\"" + prefix + i + "\",\"profit\":\"" + i + "\",\"addtime\":\"" + i + "\"}");
        }
        return "[" + String.join(",", rows) + "]";
    }

    /**
     * Asserts the next call and returns its form.
     */
    protected String request(String path) throws InterruptedException {
        // Waits at most five seconds. If nothing arrives, takeRequest returns null and the next
        // line throws instead of asserting.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/" + path, request.getPath());
        // Returns the body as text, which the tests compare with form strings such as
        // p=1&type=USER.
        return request.getBody().readUtf8();
    }

    /**
     * The lists under view, in the order of the tree.
     */
    protected static List<RecyclerView> lists(View view) {
        List<RecyclerView> lists = new ArrayList<>();
        // Start.views lists parents before their children, so an outer list comes before any list
        // nested inside it.
        for (View v : Start.views(view)) {
            if (v instanceof RecyclerView) {
                lists.add((RecyclerView) v);
            }
        }
        return lists;
    }
}
