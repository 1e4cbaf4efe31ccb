/*
 * Builds a horizontal row in code: a label read from android:text, a SeekBar stretched between,
 * and a text showing the current value. Every progress change, whether from a drag or from
 * setProgress, updates the value text. It is then forwarded to the listener with this whole view
 * as the source.
 */
package com.pelbelia.beauty.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A slider from 0 to 9 between its label (android:text) and its value.
 */
public class TextSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public interface OnSeekChangeListener {
        void onProgressChanged(View seekBar, int progress);
    }

    private final SeekBar mSeekBar;
    private final TextView mValue;
    private OnSeekChangeListener mOnSeekChangeListener;

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Asks for the single attribute android:text, so index 0 is that attribute; the array is
        // recycled right after reading it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(a.getString(0));
        a.recycle();
        addView(label);
        mSeekBar = new SeekBar(context);
        // Max 9 with SeekBar's default minimum of 0 gives ten steps, 0 through 9.
        mSeekBar.setMax(9);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Width 0 with weight 1 lets the slider take all the space the two texts leave.
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mValue = new TextView(context);
        // Matches the SeekBar's starting progress of 0 until the first change.
        mValue.setText("0");
        addView(mValue);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        mOnSeekChangeListener = onSeekChangeListener;
    }

    /**
     * Moves the slider; a change reaches the listener as a user's move does.
     */
    public void setProgress(int progress) {
        // Setting the value it already holds fires no change, so the listener is not called then;
        // values outside 0 to 9 are clamped by SeekBar.
        mSeekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mValue.setText(String.valueOf(progress));
        if (mOnSeekChangeListener != null) {
            mOnSeekChangeListener.onProgressChanged(this, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
