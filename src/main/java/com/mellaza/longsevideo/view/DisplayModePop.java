/*
 * Offers display modes of 1, 4, 8, 9 or 16 in a centred, dimmed popup. It shows only the larger
 * modes that the given channel count reaches and marks the current mode with a checked image. The
 * constructor saves the mode and channel count, initAttributes configures the window, and
 * initViews finds, reveals, marks and wires the icons. A tap reports the chosen mode through the
 * listener given to setOnSelectedListener; the popup keeps no record of the new choice.
 */
package com.mellaza.longsevideo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.mellaza.longsevideo.R;
import com.hs.smart.view.BaseCustomPopup;

/**
 * Desc: display mode popup
 */
public class DisplayModePop extends BaseCustomPopup {
    /**
     * The current mode, matched against 1, 4, 8, 9 and 16 in initViews. Any other value leaves
     * every icon with its normal image.
     */
    private int mDisplayMode;
    private int mChannelSize;
    private AppCompatImageView mIvDisplayMode1;
    private AppCompatImageView mIvDisplayMode4;
    private AppCompatImageView mIvDisplayMode8;
    private AppCompatImageView mIvDisplayMode9;
    private AppCompatImageView mIvDisplayMode16;
    private OnSelectedListener mOnSelectedListener;
    public DisplayModePop(Context context, int displayMode, int channelSize) {
        super(context);
        mDisplayMode = displayMode;
        mChannelSize = channelSize;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_window_display_mode, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5F)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View contentView) {
        mIvDisplayMode1 = contentView.findViewById(R.id.iv_display_mode_1);
        mIvDisplayMode4 = contentView.findViewById(R.id.iv_display_mode_4);
        mIvDisplayMode8 = contentView.findViewById(R.id.iv_display_mode_8);
        mIvDisplayMode9 = contentView.findViewById(R.id.iv_display_mode_9);
        mIvDisplayMode16 = contentView.findViewById(R.id.iv_display_mode_16);

        // These checks only ever make icons visible and never hide one, and mode 1 is not touched.
        // For example, 6 channels reveal the 4 and 8 icons, and 10 or more reveal all four.
        if (mChannelSize >= 2) {
            mIvDisplayMode4.setVisibility(View.VISIBLE);
        }
        if (mChannelSize >= 5) {
            mIvDisplayMode8.setVisibility(View.VISIBLE);
        }
        if (mChannelSize >= 9) {
            mIvDisplayMode9.setVisibility(View.VISIBLE);
        }
        if (mChannelSize >= 10) {
            mIvDisplayMode16.setVisibility(View.VISIBLE);
        }

        // The mark does not depend on the channel checks above. With mode 16 and 4 channels, the
        // 16 icon gets its checked image even though this code did not reveal it.
        switch (mDisplayMode) {
            case 1:
                mIvDisplayMode1.setImageResource(R.drawable.page_size_1_checked);
                break;
            case 4:
                mIvDisplayMode4.setImageResource(R.drawable.page_size_4_checked);
                break;
            case 8:
                mIvDisplayMode8.setImageResource(R.drawable.page_size_8_checked);
                break;
            case 9:
                mIvDisplayMode9.setImageResource(R.drawable.page_size_9_checked);
                break;
            case 16:
                mIvDisplayMode16.setImageResource(R.drawable.page_size_16_checked);
                break;
        }

        // Each handler calls the listener without a null check, so setOnSelectedListener has to
        // run before the user can tap an icon.
        mIvDisplayMode1.setOnClickListener(v -> {
            mOnSelectedListener.onSelected(1);
        });
        mIvDisplayMode4.setOnClickListener(v -> {
            mOnSelectedListener.onSelected(4);
        });
        mIvDisplayMode8.setOnClickListener(v -> {
            mOnSelectedListener.onSelected(8);
        });
        mIvDisplayMode9.setOnClickListener(v -> {
            mOnSelectedListener.onSelected(9);
        });
        mIvDisplayMode16.setOnClickListener(v -> {
            mOnSelectedListener.onSelected(16);
        });
    }

    /**
     * Holds a single listener, and a later call replaces it. The handlers read the field at tap
     * time, so the latest listener is the one used.
     */
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener{
        void onSelected(int mode);
    }
}
