/*
 * Shows a popup of six message-filter choices and passes each choice's clicks to the caller,
 * because the popup sets no click behavior of its own. initAttributes picks the layout and window
 * settings, initViews binds the six text views from that layout, and the chained listener setters
 * then attach the caller's handlers to those bound fields, so the setters must run only after
 * initViews.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hs.smart.view.BaseCustomPopup;
import com.xc.lvision.R;

/**
 * Full-width menu of six message filters. Dim is enabled but set to 0.0f, so the background is not
 * darkened.
 */
public class MessageChangePop extends BaseCustomPopup {

    private TextView mAllMessageTv,
            mMoveMessageTv,
            mTimeMessageTv,
            mHumanMessageTv,
            mCatMessageTv,
            mDogMessageTv;

    private Context mContext;

    public MessageChangePop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initAttributes() {
        // Touching outside is enabled, and no animation style is set here, so the popup uses
        // whatever the base class gives by default.
        setContentView(R.layout.message_change_pop_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.0f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        // Each id must exist in the layout set in initAttributes. Otherwise findViewById returns
        // null for that field, and a later non-null listener passed to its setter has no view to
        // attach to.
        mAllMessageTv = (TextView) view.findViewById(R.id.all_message_tv);
        mMoveMessageTv = (TextView) view.findViewById(R.id.move_message_tv);
        mTimeMessageTv = (TextView) view.findViewById(R.id.time_message_tv);
        mHumanMessageTv = view.findViewById(R.id.human_message_tv);
        mCatMessageTv = view.findViewById(R.id.cat_message_tv);
        mDogMessageTv = view.findViewById(R.id.dog_message_tv);
    }

    /**
     * Each listener setter ignores null and keeps any earlier listener. All of them rely on
     * initViews having bound the views.
     */
    public MessageChangePop allClickListener( View.OnClickListener l) {
        if (l != null) {
            mAllMessageTv.setOnClickListener(l);
        }

        return this;
    }

    public MessageChangePop moveClickListener( View.OnClickListener l) {
        if (l != null) {
            mMoveMessageTv.setOnClickListener(l);
        }

        return this;
    }

    public MessageChangePop timeClickListener( View.OnClickListener l) {
        if (l != null) {
            mTimeMessageTv.setOnClickListener(l);
        }

        return this;
    }

    public MessageChangePop humanClickListener( View.OnClickListener l) {
        if (l != null) {
            mHumanMessageTv.setOnClickListener(l);
        }

        return this;
    }

    public MessageChangePop catClickListener( View.OnClickListener l) {
        if (l != null) {
            mCatMessageTv.setOnClickListener(l);
        }

        return this;
    }

    /**
     * Like the other setters, it returns this so the caller can chain all six listener calls in
     * one expression.
     */
    public MessageChangePop dogClickListener( View.OnClickListener l) {
        if (l != null) {
            mDogMessageTv.setOnClickListener(l);
        }

        return this;
    }

}
