/*
 * Plain dialog that shows the process layout; the one-argument constructor applies a fixed default
 * style, and the other accepts any theme.
 */
package com.hs.smart.view;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.fenlenia.lsapp.bitdogbro.common.R;

public class ProcessDialog extends Dialog {

    public ProcessDialog(@NonNull Context context) {
        this(context, R.style.emptry_dialog);
    }

    public ProcessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.process_dialog_layout);
    }
}
