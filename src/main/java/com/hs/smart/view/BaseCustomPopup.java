package com.hs.smart.view;

import android.content.Context;
import android.view.View;

/**
 * Base of the app's popups: a subclass sets its layout and window attributes in initAttributes
 * (through the EasyPopup setters) and finds its views in initViews. Both run inside createPopup().
 */
public abstract class BaseCustomPopup extends EasyPopup {

    protected BaseCustomPopup(Context context) {
        super(context);
    }

    @Override
    protected void onPopupWindowCreated() {
        initAttributes();
    }

    @Override
    protected void onPopupWindowViewCreated(View contentView) {
        initViews(contentView);
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);
}
