/*
 * Shows a live camera preview and lets the user tune sixteen face beauty values, reset them to
 * defaults fetched from the server, and save them back to the server. main() builds the preview
 * holder and wires three buttons. beauty() lazily creates one of two beauty panels: an SDK panel
 * when CommonAppConfig's isTiBeautyEnable() is true, otherwise a default panel. reset() and
 * setBeauty() check the SDK panel first, then the default panel, and both finish in
 * setBeautyData(), which posts the values through CommonHttpUtil. onDestroy() clears shared
 * sticker and effect names and stops and releases the camera preview.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meihu.beautylibrary.manager.MHBeautyManager;
import com.meihu.phonebeautyui.ui.views.BaseBeautyViewHolder;
import com.meihu.phonebeautyui.ui.views.BeautyDataModel;
import com.meihu.phonebeautyui.ui.views.BeautyViewHolderFactory;
import com.pelbelia.beauty.interfaces.BeautyViewHolder;
import com.pelbelia.beauty.views.DefaultBeautyViewHolder;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.one.interfaces.LivePushListener;
import com.pelbelia.one.views.AbsChatLivePushViewHolder;
import com.pelbelia.one.views.ChatLivePushTxViewHolder;

/**
 * 美颜设置
 */

public class SetBeautyActivity extends AbsActivity implements LivePushListener {
    /**
     * Container passed to the push view holder, which adds its preview view here.
     */
    protected FrameLayout mContainerPush;
    /**
     * Root view that both beauty panels are attached to when beauty() creates them.
     */
    protected ViewGroup mRoot;
    /**
     * Created once in main(). It supplies the effect listeners and the MHBeautyManager that the
     * beauty panels and reset() use.
     */
    protected AbsChatLivePushViewHolder mPushViewHolder;
    /**
     * SDK beauty panel, created lazily by beauty() only when the SDK flag is on. reset() and
     * setBeauty() check it before the default panel.
     */
    private BaseBeautyViewHolder mLiveBeautyViewHolder;
    /**
     * Created lazily by beauty() when the SDK flag is off. It is only consulted when
     * mLiveBeautyViewHolder is null.
     */
    private BeautyViewHolder mNoMhLiveBeautyViewHolder;//非美颜sdk的美颜布局

    @Override
    protected int getLayoutId() {
        // Layout must contain container_push, root, btn_beauty, btn_reset and btn_save, which
        // main() looks up by id.
        return R.layout.activity_set_beauty;
    }

    @Override
    protected void main() {
        // Parent setup runs before the views are looked up.
        super.main();
        mContainerPush = findViewById(R.id.container_push);
        mRoot = findViewById(R.id.root);
        // The null guard keeps the preview holder from being built twice. The holder is attached,
        // tied to the activity lifecycle and given this activity as its push listener before the
        // camera preview starts.
        if (mPushViewHolder == null) {
            mPushViewHolder = new ChatLivePushTxViewHolder(mContext, mContainerPush);
            mPushViewHolder.setBig(true);
            mPushViewHolder.addToParent();
            mPushViewHolder.subscribeActivityLifeCycle();
            mPushViewHolder.setLivePushListener(this);
            ((ChatLivePushTxViewHolder)mPushViewHolder).startCameraPreview();
        }
        // Opens or reopens the beauty panel that matches the SDK flag.
        findViewById(R.id.btn_beauty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beauty();
            }
        });
        // Asks for confirmation, then restores server defaults.
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        // Asks for confirmation, then uploads the current panel values.
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeauty();
            }
        });
    }

    /**
     * Shows a cancelable yes/no dialog. Only the confirm path does anything: it fetches public
     * beauty defaults, applies them to whichever panel exists, and saves them.
     */
    private void reset() {
        DialogUitl.Builder builder = new DialogUitl.Builder(this)
                .setTitle(WordUtil.getString(R.string.dialog_tip))
                .setContent(WordUtil.getString(R.string.save_reset_setting))
                .setConfrimString(WordUtil.getString(R.string.yes))
                .setCancelString(WordUtil.getString(R.string.no))
                .setCancelable(true)
                .setClickCallback(new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // Asynchronous request. Everything below runs in its callback after the
                        // response arrives.
                        CommonHttpUtil.getPublicBeautyInfo(new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // Only code 0 with at least one info entry is handled. Any other
                                // response does nothing and shows no message.
                                if (code == 0 && info != null && info.length>0) {
                                    // The first info entry is parsed as the JSON object that holds
                                    // the defaults. fastjson's getIntValue yields 0 for a missing
                                    // key, so an absent field resets that value to 0.
                                    JSONObject json = JSON.parseObject(info[0]);
                                    //美白 磨皮 红润 亮度 大眼 瘦脸 嘴巴 瘦鼻 下巴 额头
                                    //眉毛 眼角 眼距 眼睛位置 脸型 鼻子位置
                                    int skin_whiting = json.getIntValue("skin_whiting");
                                    int skin_smooth = json.getIntValue("skin_smooth");
                                    int skin_tenderness = json.getIntValue("skin_tenderness");
                                    int brightness = json.getIntValue("brightness");
                                    int big_eye = json.getIntValue("big_eye");
                                    int face_lift = json.getIntValue("face_lift");
                                    int mouse_lift = json.getIntValue("mouse_lift");
                                    int nose_lift = json.getIntValue("nose_lift");
                                    int chin_lift = json.getIntValue("chin_lift");
                                    int forehead_lift = json.getIntValue("forehead_lift");
                                    int eye_brow = json.getIntValue("eye_brow");
                                    int eye_corner = json.getIntValue("eye_corner");
                                    int eye_length = json.getIntValue("eye_length");
                                    int eye_alat = json.getIntValue("eye_alat");
                                    int face_shave = json.getIntValue("face_shave");
                                    // This key uses a capital L, unlike the local name. It must
                                    // match the server field exactly, or the value reads as 0.
                                    int lengthen_noselift = json.getIntValue("lengthen_noseLift");
                                    // The SDK panel takes priority. Values go straight into the
                                    // MHBeautyManager owned by the push holder and are skipped if
                                    // that manager is null.
                                    if(mLiveBeautyViewHolder!=null){
                                        MHBeautyManager mhBeautyManager = mPushViewHolder.getMhBeautyManager();
                                        if (mhBeautyManager != null) {
                                            mhBeautyManager.setSkinWhiting(skin_whiting);
                                            mhBeautyManager.setSkinSmooth(skin_smooth);
                                            mhBeautyManager.setSkinTenderness(skin_tenderness);
                                            mhBeautyManager.setBrightness(brightness);
                                            mhBeautyManager.setBigEye(big_eye);
                                            mhBeautyManager.setFaceLift(face_lift);
                                            mhBeautyManager.setMouseLift(mouse_lift);
                                            mhBeautyManager.setNoseLift(nose_lift);
                                            mhBeautyManager.setChinLift(chin_lift);
                                            mhBeautyManager.setForeheadLift(forehead_lift);
                                            mhBeautyManager.setEyeBrow(eye_brow);
                                            mhBeautyManager.setEyeCorner(eye_corner);
                                            mhBeautyManager.setEyeLength(eye_length);
                                            mhBeautyManager.setEyeAlat(eye_alat);
                                            mhBeautyManager.setFaceShave(face_shave);
                                            mhBeautyManager.setLengthenNoseLift(lengthen_noselift);
                                        }
                                    }else if (mNoMhLiveBeautyViewHolder!=null){
                                        // Only the concrete DefaultBeautyViewHolder has the
                                        // setters, so any other BeautyViewHolder type gets no
                                        // values here.
                                        if(mNoMhLiveBeautyViewHolder instanceof DefaultBeautyViewHolder){
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setSkin_whiting(skin_whiting);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setSkin_smooth(skin_smooth);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setSkin_tenderness(skin_tenderness);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setBrightness(brightness);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setBig_eye(big_eye);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setFace_lift(face_lift);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setMouse_lift(mouse_lift);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setNose_lift(nose_lift);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setChin_lift(chin_lift);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setForehead_lift(forehead_lift);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setEye_brow(eye_brow);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setEye_corner(eye_corner);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setEye_length(eye_length);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setEye_alat(eye_alat);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setFace_shave(face_shave);
                                            ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).setLengthen_noselift(lengthen_noselift);

                                        }
                                    }else{
                                        // Neither panel was ever opened, so only a toast asking
                                        // the user to set beauty first is shown.
                                        ToastUtil.show("请先设置美颜再重置");
                                    }
                                    // Runs after every accepted response, including when no panel
                                    // exists. The server-side values are therefore replaced by the
                                    // defaults in every case.
                                    setBeautyData(skin_whiting, skin_smooth, skin_tenderness, brightness, big_eye, face_lift, mouse_lift, nose_lift, chin_lift, forehead_lift, eye_brow, eye_corner, eye_length, eye_alat, face_shave, lengthen_noselift);
                                }
                            }
                        });
                    }
                });
        // The dialog is built and shown immediately. The request starts only after confirmation.
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Picks a panel by the SDK flag, creates it on first use, resets its shown state with
     * originValue(), then shows it.
     */
    public void beauty() {
        if(CommonAppConfig.getInstance().isTiBeautyEnable()){
            if (mLiveBeautyViewHolder == null) {
                // Created with the application context and attached to mRoot. The effect listener
                // and beauty manager are wired only if the push holder exists, and the manager
                // only if it is non-null.
                mLiveBeautyViewHolder = BeautyViewHolderFactory.getBeautyViewHolder(getApplicationContext(), mRoot);
                if (mPushViewHolder != null) {
                    mLiveBeautyViewHolder.setEffectListener(mPushViewHolder.getEffectListener());
                    MHBeautyManager mhBeautyManager = mPushViewHolder.getMhBeautyManager();
                    if (mhBeautyManager != null) {
                        mLiveBeautyViewHolder.setMhBeautyManager(mhBeautyManager);
                    }
                }
            }
            // Called on every open, not just the first, before the panel becomes visible.
            mLiveBeautyViewHolder.originValue();
            mLiveBeautyViewHolder.show();
        }else{//走默认的美颜
            // Created once. Its effect listener is the push holder's non-SDK listener.
            if(mNoMhLiveBeautyViewHolder==null){
                mNoMhLiveBeautyViewHolder = new DefaultBeautyViewHolder(mContext, mRoot);
                if(mPushViewHolder!=null){
                    mNoMhLiveBeautyViewHolder.setEffectListener(mPushViewHolder.getNoMhEffectListener());
                }
            }
            // originValue() exists only on the concrete default class, so other implementations
            // are shown without it.
            if(mNoMhLiveBeautyViewHolder instanceof DefaultBeautyViewHolder){
                ((DefaultBeautyViewHolder) mNoMhLiveBeautyViewHolder).originValue();
            }
            // Shown every time beauty() runs, whether the panel was just created or reused.
            mNoMhLiveBeautyViewHolder.show();
        }
    }

    /**
     * Cancelable save/cancel dialog. On confirm, it reads all sixteen values from the active panel
     * in the same order as the setBeautyData parameters and uploads them.
     */
    private void setBeauty() {
        DialogUitl.Builder builder = new DialogUitl.Builder(this)
                .setTitle(WordUtil.getString(R.string.dialog_tip))
                .setContent(WordUtil.getString(R.string.save_beauty_setting))
                .setConfrimString(WordUtil.getString(R.string.save))
                .setCancelString(WordUtil.getString(R.string.cancel))
                .setCancelable(true)
                .setClickCallback(new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // The SDK panel is read first, matching the priority used in reset().
                        if(mLiveBeautyViewHolder!=null){
                            setBeautyData(mLiveBeautyViewHolder.getSkin_whiting(), mLiveBeautyViewHolder.getSkin_smooth(), mLiveBeautyViewHolder.getSkin_tenderness(), mLiveBeautyViewHolder.getBrightness(), mLiveBeautyViewHolder.getBig_eye(), mLiveBeautyViewHolder.getFace_lift(), mLiveBeautyViewHolder.getMouse_lift(), mLiveBeautyViewHolder.getNose_lift(), mLiveBeautyViewHolder.getChin_lift(), mLiveBeautyViewHolder.getForehead_lift(), mLiveBeautyViewHolder.getEye_brow(), mLiveBeautyViewHolder.getEye_corner(), mLiveBeautyViewHolder.getEye_length(), mLiveBeautyViewHolder.getEye_alat(), mLiveBeautyViewHolder.getFace_shave(), mLiveBeautyViewHolder.getLengthen_noselift());
                        }else if(mNoMhLiveBeautyViewHolder!=null){
                            // The getters exist only on the concrete default class. For another
                            // BeautyViewHolder type, nothing is sent and no message appears.
                            if(mNoMhLiveBeautyViewHolder instanceof DefaultBeautyViewHolder){
                                setBeautyData(((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getSkin_whiting(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getSkin_smooth(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getSkin_tenderness(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getBrightness(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getBig_eye(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getFace_lift(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getMouse_lift(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getNose_lift(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getChin_lift(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getForehead_lift(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getEye_brow(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getEye_corner(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getEye_length(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getEye_alat(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getFace_shave(), ((DefaultBeautyViewHolder)mNoMhLiveBeautyViewHolder).getLengthen_noselift());
                            }
                        }else{
                            // No panel has been opened, so nothing is uploaded and a toast asks
                            // the user to set beauty first.
                            ToastUtil.show("请先设置美颜再保存");
                        }

                    }
                });
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * 美颜设置请求
     * @param skin_whiting 美白
     * @param skin_smooth  磨皮
     * @param skin_tenderness 红润
     * @param brightness   亮度
     * @param big_eye      大眼
     * @param face_lift    瘦脸
     * @param mouse_lift   嘴巴
     * @param nose_lift    瘦鼻
     * @param chin_lift    下巴
     * @param forehead_lift 额头
     * @param eye_brow      眉毛
     * @param eye_corner    眼角
     * @param eye_length    眼距
     * @param eye_alat      眼睛位置
     * @param face_shave    脸型
     * @param lengthen_noselift   鼻子位置
     */
    public void setBeautyData(int skin_whiting, int skin_smooth, int skin_tenderness, int brightness, int big_eye, int face_lift, int mouse_lift, int nose_lift, int chin_lift, int forehead_lift, int eye_brow, int eye_corner, int eye_length, int eye_alat, int face_shave, int lengthen_noselift) {
        // Forwards the values unchanged. The callback toasts the server's message whatever the
        // code, so the user sees both success and error text.
        CommonHttpUtil.setBeautyData(skin_whiting, skin_smooth, skin_tenderness, brightness, big_eye, face_lift, mouse_lift, nose_lift, chin_lift, forehead_lift, eye_brow, eye_corner, eye_length, eye_alat, face_shave, lengthen_noselift, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // With the SDK on, the shared BeautyDataModel singleton keeps the selected sticker,
        // special effect and distortion names. They are set to "无" so the next screen starts
        // without them.
        if(CommonAppConfig.getInstance().isTiBeautyEnable()) {
            if (BeautyDataModel.getInstance() != null) {
                BeautyDataModel.getInstance().setCurrentStickerName("无");
                BeautyDataModel.getInstance().setSpeciallyName("无");
                BeautyDataModel.getInstance().setDistortionName("无");
            }
        }
        // The instanceof test also rules out null. The preview is stopped before release, and both
        // run before super.onDestroy().
        if (mPushViewHolder != null && mPushViewHolder instanceof ChatLivePushTxViewHolder) {
            ((ChatLivePushTxViewHolder)mPushViewHolder).stopCameraPreview();
            ((ChatLivePushTxViewHolder)mPushViewHolder).release();
        }
        super.onDestroy();
    }

    /**
     * Required by LivePushListener. No action is taken when the preview starts.
     */
    @Override
    public void onPreviewStart() {

    }

    /**
     * Required by LivePushListener. No action is taken here because this screen only previews.
     */
    @Override
    public void onPushStart() {

    }

    /**
     * Required by LivePushListener. A push failure is ignored here.
     */
    @Override
    public void onPushFailed() {

    }
}
