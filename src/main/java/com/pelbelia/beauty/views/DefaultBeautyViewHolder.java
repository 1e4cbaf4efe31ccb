/*
 * Builds a beauty settings panel with two switchable groups: one with three seek bars and one with
 * a horizontal filter list, plus a button that hides the panel. Seek bar moves and filter taps go
 * to a DefaultBeautyEffectListener, and only while one is set. init must run first, because it
 * wires the views, fills the SparseArray used by toggle and asks the server for starting seek bar
 * values. show and hide attach or detach the content view and report visibility. A second server
 * fetch, originValue, fills the numeric fields that the getters and setters expose.
 */
package com.pelbelia.beauty.views;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.beauty.R;
import com.pelbelia.beauty.adapter.FilterAdapter;
import com.pelbelia.beauty.bean.FilterBean;
import com.pelbelia.beauty.custom.TextSeekBar;
import com.pelbelia.beauty.interfaces.BeautyEffectListener;
import com.pelbelia.beauty.interfaces.BeautyViewHolder;
import com.pelbelia.beauty.interfaces.DefaultBeautyEffectListener;
import com.pelbelia.common.bean.MeiyanConfig;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.views.AbsViewHolder;

public class DefaultBeautyViewHolder extends AbsViewHolder implements View.OnClickListener, BeautyViewHolder {

    private boolean mShowed;
    /**
     * Stays null until setEffectListener receives a DefaultBeautyEffectListener, and is cleared
     * again by release; while it is null, seek bar and filter events are dropped.
     */
    private DefaultBeautyEffectListener mEffectListener;
    private VisibleListener mVisibleListener;
    private FilterAdapter mFilterAdapter;
    /**
     * Maps each tab button id to the group view it reveals; toggle walks it to show exactly one
     * group.
     */
    private SparseArray<View> mSparseArray;
    /**
     * Id of the tab button whose group is shown; it starts at the beauty button, so a first click
     * on that button does nothing.
     */
    private int mCurKey;


    /**
     * These fields hold the values from the originValue response under the same key names; the
     * three skin fields are also overwritten by seek bar moves.
     */
    private int skin_whiting;
    private int skin_smooth;
    private int skin_tenderness;
    private int big_eye;
    private int face_lift;
    private int mouse_lift;
    private int nose_lift;

    private int chin_lift;
    private int forehead_lift;
    private int eye_brow;
    private int eye_corner;
    private int eye_length;
    private int eye_alat;

    private int face_shave;
    private int lengthen_noseLift;
    private int brightness;

    public DefaultBeautyViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_beauty_default;
    }

    @Override
    public void init() {
        findViewById(R.id.btn_beauty).setOnClickListener(this);
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_hide).setOnClickListener(this);
        mSparseArray = new SparseArray<>();
        mSparseArray.put(R.id.btn_beauty, findViewById(R.id.group_beauty));
        mSparseArray.put(R.id.btn_filter, findViewById(R.id.group_filter));
        mCurKey = R.id.btn_beauty;
        // One listener serves all three seek bars and tells them apart by view id; a bar with any
        // other id is ignored.
        TextSeekBar.OnSeekChangeListener seekChangeListener = new TextSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(View seekBar, int progress) {
                if (mEffectListener != null) {
                    int id = seekBar.getId();
                    if (id == R.id.seek_meibai) {
                        // The listener gets the progress scaled by ten, while the field keeps the
                        // raw progress: progress 5 sends 50 and stores 5. Because this happens
                        // inside the null check, no field is stored while no effect listener is
                        // set.
                        mEffectListener.onMeiBaiChanged(progress * 10);
                        setSkin_whiting(progress);
                    } else if (id == R.id.seek_mopi) {
                        mEffectListener.onMoPiChanged(progress * 10);
                        setSkin_smooth(progress);
                    } else if (id == R.id.seek_hongrun) {
                        mEffectListener.onHongRunChanged(progress * 10);
                        setSkin_tenderness(progress);
                    }
                }
            }
        };

        TextSeekBar seekBarMeiBai = findViewById(R.id.seek_meibai);
        TextSeekBar seekBarMoPi = findViewById(R.id.seek_mopi);
        TextSeekBar seekBarHongRun = findViewById(R.id.seek_hongrun);
        seekBarMeiBai.setOnSeekChangeListener(seekChangeListener);
        seekBarMoPi.setOnSeekChangeListener(seekChangeListener);
        seekBarHongRun.setOnSeekChangeListener(seekChangeListener);

        // Starts the asynchronous fetch only after the listeners are attached, so the server
        // values reach the bars after wiring.
        getBaseBeauty(seekBarMeiBai, seekBarMoPi, seekBarHongRun);

        RecyclerView recyclerView = findViewById(R.id.filter_recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new FilterAdapter(mContext);
        mFilterAdapter.setOnItemClickListener(new OnItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(FilterBean bean, int position) {
                // A tap on a filter item is forwarded only while an effect listener is present.
                if (mEffectListener != null) {
                    mEffectListener.onFilterChanged(bean);
                }
            }
        });
        recyclerView.setAdapter(mFilterAdapter);
    }




    @Override
    public void setEffectListener(BeautyEffectListener effectListener) {
        // A null argument, or a listener of any other type, leaves the current listener in place
        // instead of clearing it.
        if (effectListener == null) {
            return;
        }
        if (effectListener instanceof DefaultBeautyEffectListener) {
            mEffectListener = (DefaultBeautyEffectListener) effectListener;
        }
    }

    @Override
    public void show() {
        // Visibility is reported before the view is attached.
        if (mVisibleListener != null) {
            mVisibleListener.onVisibleChanged(true);
        }
        if (mParentView != null && mContentView != null) {
            // Detaches the content view from any current parent first, because ViewGroup.addView
            // throws if the child already has a parent; this lets show be called repeatedly,
            // including while already shown.
            ViewParent parent = mContentView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mContentView);
            }
            mParentView.addView(mContentView);
        }
        mShowed = true;
    }

    @Override
    public void hide() {
        // Detaches first, then reports visibility and clears the flag, in the reverse order of
        // show.
        removeFromParent();
        if (mVisibleListener != null) {
            mVisibleListener.onVisibleChanged(false);
        }
        mShowed = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_beauty || id == R.id.btn_filter) {
            toggle(id);

        } else if (id == R.id.btn_hide) {
            hide();

        }
    }

    /**
     * Makes the group for key visible and sets every other group to INVISIBLE, which keeps its
     * layout space; each visibility is checked first so a view that already has the wanted state
     * is not set again.
     */
    private void toggle(int key) {
        if (mCurKey == key) {
            return;
        }
        mCurKey = key;
        int count = mSparseArray.size();
        for (int i = 0; i < count; i++) {
            View v = mSparseArray.valueAt(i);
            int k = mSparseArray.keyAt(i);
            if (k == key) {
                if (v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
            } else {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public boolean isShowed() {
        return mShowed;
    }

    @Override
    public void release() {
        // After release, seek bar moves are neither forwarded nor saved in the skin fields,
        // because both depend on the effect listener.
        mVisibleListener = null;
        mEffectListener = null;
    }

    @Override
    public void setVisibleListener(VisibleListener visibleListener) {
        mVisibleListener = visibleListener;
    }

    /**
     * Fetches the saved config and copies only the three skin values into the bars; a non-zero
     * code leaves the bars unchanged. It reads info[0], so the response must carry at least one
     * element.
     */
    private void getBaseBeauty(TextSeekBar seekBarMeiBai, TextSeekBar seekBarMoPi, TextSeekBar seekBarHongRun){
        CommonHttpUtil.getBeautyInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(code==0){
                    MeiyanConfig meiYanBean= JSON.parseObject(info[0], MeiyanConfig.class);
                    seekBarMeiBai.setProgress(meiYanBean.getSkin_whiting());
                    seekBarMoPi.setProgress(meiYanBean.getSkin_smooth());
                    seekBarHongRun.setProgress(meiYanBean.getSkin_tenderness());
                }
            }
        });
    }

    /**
     * Loads the saved beauty values from the server into the fields.
     */
    public void originValue(){
        CommonHttpUtil.getBeautyInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a non-zero code all fields keep their earlier values.
                if(code!=0){
                    return;
                }
                JSONObject object=JSON.parseObject(info[0]);
                // fastjson getIntValue returns 0 for a missing or null key, so an absent entry
                // resets its field to 0 instead of keeping the old value.
                skin_whiting=object.getIntValue("skin_whiting");
                skin_smooth=object.getIntValue("skin_smooth");
                skin_tenderness=object.getIntValue("skin_tenderness");
                brightness=object.getIntValue("brightness");
                big_eye=object.getIntValue("big_eye");
                face_lift=object.getIntValue("face_lift");
                mouse_lift=object.getIntValue("mouse_lift");
                nose_lift=object.getIntValue("nose_lift");
                chin_lift=object.getIntValue("chin_lift");
                forehead_lift=object.getIntValue("forehead_lift");
                eye_brow=object.getIntValue("eye_brow");
                eye_corner=object.getIntValue("eye_corner");
                eye_length=object.getIntValue("eye_length");
                eye_alat=object.getIntValue("eye_alat");
                face_shave=object.getIntValue("face_shave");
                lengthen_noseLift=object.getIntValue("lengthen_noseLift");
            }
        });
    }

    public int getSkin_whiting() {
        return skin_whiting;
    }

    public void setSkin_whiting(int skin_whiting) {
        this.skin_whiting = skin_whiting;
    }

    public int getSkin_smooth() {
        return skin_smooth;
    }

    public void setSkin_smooth(int skin_smooth) {
        this.skin_smooth = skin_smooth;
    }

    public int getSkin_tenderness() {
        return skin_tenderness;
    }

    public void setSkin_tenderness(int skin_tenderness) {
        this.skin_tenderness = skin_tenderness;
    }

    public int getBig_eye() {
        return big_eye;
    }

    public void setBig_eye(int big_eye) {
        this.big_eye = big_eye;
    }

    public int getFace_lift() {
        return face_lift;
    }

    public void setFace_lift(int face_lift) {
        this.face_lift = face_lift;
    }

    public int getMouse_lift() {
        return mouse_lift;
    }

    public void setMouse_lift(int mouse_lift) {
        this.mouse_lift = mouse_lift;
    }

    public int getNose_lift() {
        return nose_lift;
    }

    public void setNose_lift(int nose_lift) {
        this.nose_lift = nose_lift;
    }

    public int getChin_lift() {
        return chin_lift;
    }

    public void setChin_lift(int chin_lift) {
        this.chin_lift = chin_lift;
    }

    public int getForehead_lift() {
        return forehead_lift;
    }

    public void setForehead_lift(int forehead_lift) {
        this.forehead_lift = forehead_lift;
    }

    public int getEye_brow() {
        return eye_brow;
    }

    public void setEye_brow(int eye_brow) {
        this.eye_brow = eye_brow;
    }

    public int getEye_corner() {
        return eye_corner;
    }

    public void setEye_corner(int eye_corner) {
        this.eye_corner = eye_corner;
    }

    public int getEye_length() {
        return eye_length;
    }

    public void setEye_length(int eye_length) {
        this.eye_length = eye_length;
    }

    public int getEye_alat() {
        return eye_alat;
    }

    public void setEye_alat(int eye_alat) {
        this.eye_alat = eye_alat;
    }

    public int getFace_shave() {
        return face_shave;
    }

    public void setFace_shave(int face_shave) {
        this.face_shave = face_shave;
    }

    /**
     * The accessor names use lower-case "noselift", but they read and write the lengthen_noseLift
     * field, which is filled from the "lengthen_noseLift" key.
     */
    public int getLengthen_noselift() {
        return lengthen_noseLift;
    }

    public void setLengthen_noselift(int lengthen_noselift) {
        this.lengthen_noseLift = lengthen_noselift;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
