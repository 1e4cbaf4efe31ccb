/*
 * Tests the beauty settings screen in the two modes picked by beauty_sdk: 0 uses the default
 * panel, which drives the pusher's levels, and 1 uses the SDK panel. Helpers queue replies and
 * then assert the calls in order: openPanel expects two beauty loads, reset expects beauty_public
 * then set_beauty, and confirm clicks a button and then the positive button of its dialog. FORM
 * fixes the field order of each set_beauty body.
 */
package com.pelbelia.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meihu.phonebeautyui.ui.views.BeautyDataModel;
import com.pelbelia.ApiTest;
import com.pelbelia.Start;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.R;
import com.pelbelia.one.views.ChatLivePushTxViewHolder;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class SetBeautyActivityTest extends ApiTest {
    /**
     * DEFAULTS has no brightness, so the expected form sends brightness 0.
     */
    private static final String DEFAULTS = "{\"skin_whiting\":5,\"skin_smooth\":5,\"skin_tenderness\":5,\"big_eye\":2,\"lengthen_noseLift\":1}";
    /**
     * Only six fields vary. The other ten are 0 in every case here.
     */
    private static final String FORM = "skin_whiting=%d&skin_smooth=%d&skin_tenderness=%d&brightness=%d&big_eye=%d&face_lift=0&mouse_lift=0&nose_lift=0&chin_lift=0&forehead_lift=0&eye_brow=0&eye_corner=0&eye_length=0&eye_alat=0&face_shave=0&lengthen_noseLift=%d";
    /**
     * Skin 5, 5, 5, brightness 0, big_eye 2 and lengthen_noseLift 1, taken from DEFAULTS.
     */
    private static final String DEFAULTS_FORM = String.format(FORM, 5, 5, 5, 0, 2, 1);
    /**
     * Kept so a test can drive the lifecycle down to destroy.
     */
    private ActivityController<SetBeautyActivity> controller;
    private SetBeautyActivity activity;

    private void open(int beautySdk) {
        CommonAppConfig.getInstance().setConfig(JSON.parseObject("{\"beauty_sdk\":" + beautySdk + "}"));
        controller = Robolectric.buildActivity(SetBeautyActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Opens the default panel, which loads the saved values twice.
     */
    private void openPanel() throws Exception {
        open(0);
        String saved = "{\"skin_whiting\":6,\"skin_smooth\":4,\"skin_tenderness\":3,\"brightness\":50,\"lengthen_noseLift\":7}";
        reply(0, "", saved);
        // Two identical replies, one per load. Both requests are consumed below so a later
        // request() does not read them.
        reply(0, "", saved);
        activity.findViewById(R.id.btn_beauty).performClick();
        Start.await();
        request("beauty");
        request("beauty");
    }

    private void confirm(int button) throws Exception {
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.await();
    }

    /**
     * Resets and checks that the defaults were fetched and saved.
     */
    private void reset() throws Exception {
        reply(0, "", DEFAULTS);
        reply(0, "已重置");
        confirm(R.id.btn_reset);
        request("beauty_public");
        assertEquals(DEFAULTS_FORM, request("set_beauty"));
    }

    private TXLivePusher pusher() throws Exception {
        // Read through reflection because the pusher is a private field of the view holder.
        Field field = ChatLivePushTxViewHolder.class.getDeclaredField("mLivePusher");
        field.setAccessible(true);
        return (TXLivePusher) field.get(activity.mPushViewHolder);
    }

    @Test
    public void defaultPanelDrivesThePreview() throws Exception {
        openPanel();
        assertNotNull(((ViewGroup) activity.findViewById(R.id.container_push)).getChildAt(0).getBackground());
        // Saved values reach the pusher times ten: 6, 4 and 3 become 60, 40 and 30, and slider 8
        // becomes 80.
        assertEquals(60, pusher().getWhitenessLevel());
        assertEquals(40, pusher().getSmoothLevel());
        assertEquals(30, pusher().getRuddyLevel());
        ViewGroup seekMeibai = activity.findViewById(R.id.seek_meibai);
        // Child 1 of a slider row is the SeekBar and child 2 shows its value.
        assertEquals("6", ((TextView) seekMeibai.getChildAt(2)).getText().toString());
        ((SeekBar) seekMeibai.getChildAt(1)).setProgress(8);
        assertEquals(80, pusher().getWhitenessLevel());

        activity.findViewById(R.id.btn_filter).performClick();
        ViewGroup filters = activity.findViewById(R.id.filter_recyclerView);
        // Filter item 2 sets a bitmap on the pusher; item 0 clears it to null.
        filters.getChildAt(2).performClick();
        assertNotNull(pusher().getFilter());
        filters.getChildAt(0).performClick();
        assertNull(pusher().getFilter());

        activity.findViewById(R.id.btn_hide).performClick();
        // Hiding removes group_filter from the tree, so findViewById returns null.
        assertNull(activity.findViewById(R.id.group_filter));
    }

    @Test
    public void saveSendsThePanelAndResetPutsTheDefaultsInIt() throws Exception {
        openPanel();
        ((SeekBar) ((ViewGroup) activity.findViewById(R.id.seek_mopi)).getChildAt(1)).setProgress(9);
        reply(0, "保存成功");
        confirm(R.id.btn_save);
        // Only smoothing changed, to 9. big_eye is 0 because the saved values did not include it.
        assertEquals(String.format(FORM, 6, 9, 3, 50, 0, 7), request("set_beauty"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Saving after reset sends the defaults, which shows that reset wrote them into the panel.
        reset();
        reply(0, "保存成功");
        confirm(R.id.btn_save);
        assertEquals(DEFAULTS_FORM, request("set_beauty"));
    }

    @Test
    public void sdkPanelTakesTheDefaultsThroughItsManager() throws Exception {
        open(1);
        activity.findViewById(R.id.btn_beauty).performClick();
        // The SDK panel is expected as child 2 of root. Its text lists each value, all 0 before
        // reset.
        TextView panel = (TextView) ((ViewGroup) activity.findViewById(R.id.root)).getChildAt(2);
        assertTrue(panel.getText().toString().contains("skin_whiting 0"));
        reset();
        reply(0, "保存成功");
        confirm(R.id.btn_save);
        assertEquals(DEFAULTS_FORM, request("set_beauty"));

        // Destroying the screen is expected to set the shared model's three names to 无.
        controller.pause().stop().destroy();
        assertEquals("无", BeautyDataModel.getInstance().getCurrentStickerName());
        assertEquals("无", BeautyDataModel.getInstance().getSpeciallyName());
        assertEquals("无", BeautyDataModel.getInstance().getDistortionName());
    }

    @Test
    public void withoutPanelSaveAsksForOneAndResetStillSaves() throws Exception {
        open(0);
        confirm(R.id.btn_save);
        assertEquals("请先设置美颜再保存", ShadowToast.getTextOfLatestToast());
        reset();
        // showedToast is used because the reset's own 已重置 toast may be the latest one.
        assertTrue(ShadowToast.showedToast("请先设置美颜再重置"));
        // The two requests are beauty_public and set_beauty from reset. Save sent none.
        assertEquals("save sent nothing", 2, server.getRequestCount());
    }
}
