/*
 * DialogFragment base that adds a duplicate-safe show, a dismiss callback hook, and small view
 * helpers for subclasses. show adds the fragment only when nothing with the same tag is present
 * and no dialog is on screen. onDismiss forwards to the listener given through
 * setOnDismissListener. The other helpers set compound drawable levels, fade views in and out, and
 * resolve colors.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Null until setOnDismissListener is called; onDismiss checks for null, so no listener is
     * required.
     */
    private onDismissListener onDismissListener;

    public void setOnDismissListener(BaseDialogFragment.onDismissListener dismissListener) {
        onDismissListener = dismissListener;
    }

    public interface onDismissListener {
        public void onDismissCallback(DialogFragment dialogFragment);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Guards against adding the same fragment twice, for example from a double tap. Any
        // exception from super.show is printed and swallowed, so the dialog then simply does not
        // appear.
        if (!isAdded() && (manager.findFragmentByTag(tag) == null) && (getDialog() == null || !getDialog().isShowing())) {
            try {
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, so the listener sees a dialog that is already dismissed.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismissCallback(this);
        }
    }

    public void setImageLevel(TextView textView, int LevelIndex) {
        setImageLevel(textView, LevelIndex, 1);
    }

    /**
     * fIndex follows getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom. For 0 and 2 the
     * same level is also applied to the relative start and end drawables, so drawables set either
     * way are covered. For example, fIndex 0 with level 3 sets both the left and the start
     * drawable to level 3.
     */
    public void setImageLevel(TextView textView, int LevelIndex, int fIndex) {
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables != null) {
            Drawable d = drawables[fIndex];
            if (d != null) {
                d.setLevel(LevelIndex);
            }
        }

        if (fIndex == 0 || fIndex == 2) {
            drawables = textView.getCompoundDrawablesRelative();
            if (drawables != null) {
                Drawable d = drawables[fIndex];
                if (d != null) {
                    d.setLevel(LevelIndex);
                }
            }
        }
    }

    public void animationShowView(View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        // Clearing the listener drops the GONE-on-end listener left by animationDismissView, so a
        // show's fade-in never ends by hiding the view.
        view.animate().alpha(1.0f).setDuration(200).setListener(null);
    }

    public void animationDismissView(View view) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is hidden only after the 200 ms fade finishes, so it stays laid out
                // while it fades.
                view.setVisibility(View.GONE);
            }
        });
    }

    public int getColorIntByRes(int res) {
        try {
            // requireContext throws when the fragment is not attached; that case and a bad
            // resource id both return 0.
            return ContextCompat.getColor(requireContext(), res);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
