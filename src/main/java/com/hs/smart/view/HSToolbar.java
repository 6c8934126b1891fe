package com.hs.smart.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's page toolbar: it carries a back arrow (unless the layout sets another navigation icon)
 * and a tap on it goes back in the hosting activity, which also pops a navigation host's stack.
 */
public class HSToolbar extends Toolbar {

    public HSToolbar(Context context) {
        this(context, null);
    }

    public HSToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public HSToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before any setSupportActionBar, which keeps an existing icon as the up indicator.
        if (getNavigationIcon() == null) {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setSupportActionBar routes the icon to onOptionsItemSelected(home), which the pages do
        // not handle, so the back action is set again once the toolbar is on screen.
        setNavigationOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            } else if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
