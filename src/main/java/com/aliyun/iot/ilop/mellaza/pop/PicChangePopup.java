/*
 * Sets up a bottom popup through BaseCustomPopup: initAttributes gives the layout, a slide-up
 * animation and a half-strength black dim, and initViews finds the album and photo rows.
 * albumClick and photoClick attach the caller's listeners to those rows and return the popup for
 * chaining. They use the fields set in initViews, so that must have run before they are called.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.hs.smart.view.BaseCustomPopup;
import com.xc.lvision.R;

/**
 * Where a picture comes from: the album (R.id.album_rel) or the camera (R.id.photo_rel). The
 * screen's click listener handles both rows; cancel closes the popup.
 */
public class PicChangePopup extends BaseCustomPopup {

    private View mAlbumRow;
    private View mPhotoRow;

    public PicChangePopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_pic_change, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_bottom)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        mAlbumRow = getView(R.id.album_rel);
        mPhotoRow = getView(R.id.photo_rel);
        // Cancel is the only control the popup wires itself.
        getView(R.id.pic_change_cancel).setOnClickListener(v -> dismiss());
    }

    public PicChangePopup albumClick(View.OnClickListener listener) {
        mAlbumRow.setOnClickListener(listener);
        return this;
    }

    public PicChangePopup photoClick(View.OnClickListener listener) {
        mPhotoRow.setOnClickListener(listener);
        return this;
    }
}
