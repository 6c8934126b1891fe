package com.hs.smart.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Dialog for typing a friend's name (or any short text): a title, optionally the friend's email
 * under it, one text field and cancel / confirm. Confirm hands the text exactly as typed, even
 * empty, to the listener and closes the dialog; the caller checks it.
 */
public class EditFriendNameDialog extends DialogFragment {

    private static final String ARG_SHOW_EMAIL = "show_email";

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    private String mTitleText;
    private String mHintText;
    private String mEmail;
    private OnConfirmListener mOnConfirmListener;

    /** Used by the fragment manager when it recreates the dialog. */
    public EditFriendNameDialog() {
    }

    /**
     * @param showEmail whether the email set through setEmail is shown under the title
     */
    public EditFriendNameDialog(boolean showEmail) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_EMAIL, showEmail);
        setArguments(args);
    }

    public String getTitleText() {
        return mTitleText;
    }

    /** The texts are read when the view is created, so they are set before show(). */
    public void setTitleText(String titleText) {
        mTitleText = titleText;
    }

    public String getHintText() {
        return mHintText;
    }

    public void setHintText(String hintText) {
        mHintText = hintText;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_friend_name, container, false);
        TextView title = view.findViewById(R.id.title);
        TextView email = view.findViewById(R.id.tv_email);
        EditText input = view.findViewById(R.id.tv_edit);
        boolean showEmail = getArguments() != null && getArguments().getBoolean(ARG_SHOW_EMAIL);

        if (mTitleText != null) {
            title.setText(mTitleText);
        }
        if (mHintText != null) {
            input.setHint(mHintText);
        }
        email.setText(mEmail);
        email.setVisibility(showEmail && mEmail != null && !mEmail.isEmpty() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onConfirm(input.getText().toString());
            }
            dismiss();
        });
        return view;
    }
}
