/*
 * Base DialogFragment that guards show() against duplicate display and swallows any exception it
 * throws. It forwards dismissal to an optional callback. It also has helpers for drawable levels
 * on a TextView, 200 ms fade-in and fade-out of a view, and a color lookup that returns 0 on
 * failure.
 */
package com.hs.smart.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {

    private onDismissListener dismissListener;

    public void setOnDismissListener(onDismissListener listener) {
        this.dismissListener = listener;
    }


    public interface onDismissListener {
        void onDismissCallback(DialogFragment dialog);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Does nothing when this fragment is already added, when another fragment holds the same
        // tag, or when its dialog is already showing. An exception from super.show is printed and
        // not rethrown.
        if (isAdded() || manager.findFragmentByTag(tag) != null) return;
        if (getDialog() != null && getDialog().isShowing()) return;
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal handling and passes this fragment, not the
        // DialogInterface.
        if (dismissListener != null) {
            dismissListener.onDismissCallback(this);
        }
    }


    /**
     * index follows the getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom. For 0 and 2,
     * the level is also set on the relative start and end drawables; other indexes stop after the
     * first pass. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public void setImageLevel(TextView textView, int level, int index) {
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables != null) {
            Drawable drawable = drawables[index];
            if (drawable != null)
                drawable.setLevel(level);
        }
        if (index == 0 || index == 2) {
            drawables = textView.getCompoundDrawablesRelative();
        }else {
            return;
        }

        if (drawables != null) {
            Drawable drawable = drawables[index];
            if (drawable != null)
                drawable.setLevel(level);
        }
    }

    public void setImageLevel(TextView textView, int level) {
        // The default is the top drawable, index 1.
        setImageLevel(textView, level, 1);
    }

    public void animationShowView(View window) {
        if (window == null) return;
        // Alpha is set to 0 before the view turns visible, so it does not flash at full opacity.
        // setListener(null) clears the end listener that animationDismissView may have left on the
        // animator, which would otherwise hide the view again.
        window.setAlpha(0f);
        window.setVisibility(View.VISIBLE);
        window.animate().alpha(1f).setDuration(200).setListener(null);
    }

    public void animationDismissView(View window) {
        if (window == null) return;
        window.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view becomes GONE only after the fade ends, so it stays laid out while it
                // fades.
                window.setVisibility(View.GONE);
            }
        });
    }

    public int getColorIntByRes(int res) {
        try {
            return ContextCompat.getColor(requireContext(), res);
        }catch (Exception e){
            e.printStackTrace();
            // Returns 0 when there is no context, because requireContext throws, or when the
            // lookup fails. 0 is also the value of fully transparent black, so callers cannot tell
            // a failure from that color.
            return 0;
        }
    }
}
