/*
 * Holds the helpers every API test shares and one Robolectric run that opens a screen by simple
 * class name and replays actions taken from system properties. It then writes a PNG and prints the
 * visible texts. await is the common sync point: it waits on the shared OkHttp client's
 * dispatcher, then idles the main looper so reply callbacks posted there run. views flattens a
 * view tree and is what both action lookup and the text dump iterate over.
 */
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
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the README's start (not a test): opens the screen -Dscreen, does -Dactions in
 * turn (an id or a text to click, ID=N to set a slider or tap list item N, "scroll" to scroll the
 * lists to their end, "ok" to confirm the dialog), prints what the screen shows once the API's
 * replies have arrived, and writes target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Waits until each API call is answered and its reply handled, and prints each new toast.
     */
    public static void await() throws InterruptedException {
        // Loops because handling a reply on the main looper can start another call. It stops only
        // after the looper has idled and no call is running.
        do {
            // Polls every 10 ms until the shared client's dispatcher counts no running call.
            while (CommonHttpUtil.CLIENT.dispatcher().runningCallsCount() > 0) {
                Thread.sleep(10);
            }
            // The toast count is compared across the idle so that only a toast shown during it is
            // printed; if several appear, only the latest text is printed.
            int shown = ShadowToast.shownToastCount();
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > shown) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } while (CommonHttpUtil.CLIENT.dispatcher().runningCallsCount() > 0);
    }

    /**
     * The view and the views under it, in the order of the tree.
     */
    public static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        // The recursion gives pre-order. A FrameLayout holding a LinearLayout with two TextViews
        // yields Frame, Linear, Text1, Text2.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "InviteUserProfitActivity");
        // Lets calls made at app startup finish before the screen is built, so they cannot take
        // the screen's replies.
        await();
        Class<?> cls;
        try {
            // Looks in common.activity first and falls back to main.activity. A name found in
            // neither throws ClassNotFoundException out of the test.
            cls = Class.forName("com.pelbelia.common.activity." + screen);
        } catch (ClassNotFoundException e) {
            cls = Class.forName("com.pelbelia.main.activity." + screen);
        }
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
        await();
        // An empty actions property splits into one empty string, which the check below skips.
        for (String action : System.getProperty("actions", "").split(",")) {
            if (action.isEmpty()) {
                continue;
            }
            // "ID=N" gives name[0] = ID and name[1] = N. A plain action gives a single element.
            String[] name = action.split("=");
            for (View view : views(activity.getWindow().getDecorView())) {
                // A view matches by its exact text or by the resource entry name of its id.
                // getId() > 0 skips views with no id, since View.NO_ID is -1.
                boolean named = view instanceof TextView && ((TextView) view).getText().toString().equals(name[0])
                        || view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).equals(name[0]);
                // "scroll" scrolls every RecyclerView in the tree, not only the first one.
                if (action.equals("scroll") && view instanceof RecyclerView) {
                    view.scrollBy(0, 100000);
                } else if (named && name.length > 1) {
                    if (view instanceof TextSeekBar) {
                        ((TextSeekBar) view).setProgress(Integer.parseInt(name[1]));
                    } else {
                        ((ViewGroup) view).getChildAt(Integer.parseInt(name[1])).performClick();
                    }
                } else if (named) {
                    view.performClick();
                    // Only the first matching view in tree order is clicked.
                    break;
                }
            }
            // Assumes an AlertDialog is the latest dialog. If no dialog was shown, this throws.
            if (action.equals("ok")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            System.out.println("> " + action);
            await();
            // Advances the looper clock by one second so posts delayed by up to that time also run
            // before the dialog check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
            }
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screen);
        for (View view : views(root)) {
            // Prints only texts that are shown and have some part of their area visible;
            // getGlobalVisibleRect returns false when the view is clipped away.
            if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                System.out.println(((TextView) view).getText());
            }
        }
        // Whatever was logged under the TXLivePusher tag is printed last, after the texts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TXLivePusher")) {
            System.out.println(item.msg);
        }
    }
}
