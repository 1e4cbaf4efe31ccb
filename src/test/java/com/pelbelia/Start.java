package com.pelbelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.beauty.custom.TextSeekBar;
import com.pelbelia.common.http.CommonHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the README's start (not a test): opens the screen named by -Dscreen, does
 * -Dactions in turn (an id or a text to click, id=N to set a slider or tap list item N, "scroll"
 * to scroll the lists to their end, "ok" to confirm the dialog), prints what the screen shows after
 * the API's replies and writes target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Waits until every API call has been answered and its reply handled on the main thread, and
     * prints each new toast.
     */
    public static void await() throws InterruptedException {
        do {
            while (CommonHttpUtil.CLIENT.dispatcher().runningCallsCount() > 0) {
                Thread.sleep(10);
            }
            int shown = ShadowToast.shownToastCount();
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > shown) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } while (CommonHttpUtil.CLIENT.dispatcher().runningCallsCount() > 0);
    }

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "InviteUserProfitActivity");
        String actions = System.getProperty("actions", "");
        await();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName("com.pelbelia.common.activity." + screen).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            cls = Class.forName("com.pelbelia.main.activity." + screen).asSubclass(Activity.class);
        }
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        await();
        for (String action : actions.isEmpty() ? new String[0] : actions.split(",")) {
            System.out.println("> " + action);
            String[] nameAndValue = action.split("=");
            View view = find(activity.getWindow().getDecorView(), nameAndValue[0]);
            if (action.equals("ok")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (view instanceof TextSeekBar) {
                ((TextSeekBar) view).setProgress(Integer.parseInt(nameAndValue[1]));
            } else if (view instanceof RecyclerView) {
                ((RecyclerView) view).getChildAt(Integer.parseInt(nameAndValue[1])).performClick();
            } else if (view != null) {
                view.performClick();
            }
            await();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TXLivePusher")) {
            System.out.println(item.msg);
        }
    }

    /**
     * The view with this id name or this text, or "scroll": scrolls each list to its end.
     */
    private static View find(View view, String name) {
        if (name.equals("scroll") && view instanceof RecyclerView) {
            view.scrollBy(0, 100000);
        }
        if (view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).equals(name)
                || view instanceof TextView && ((TextView) view).getText().toString().equals(name)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
