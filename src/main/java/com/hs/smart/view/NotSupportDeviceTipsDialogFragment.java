/*
 * Shows a small tip dialog, with no dimmed backdrop, pinned to the screen position of another
 * view; any tap on its content closes it. showAt records the anchor view's top-left screen
 * coordinates into fields and then shows the fragment. onCreateView and onStart read those fields
 * later, so the coordinates must be set before show runs.
 */
package com.hs.smart.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.fenlenia.lsapp.bitdogbro.common.R;

public class NotSupportDeviceTipsDialogFragment extends BaseDialogFragment {

    private String content;
    private View root;
    private int archX;
    private int archY;

    public static NotSupportDeviceTipsDialogFragment newInstance(String content) {
        NotSupportDeviceTipsDialogFragment notSupportDeviceTipsDialogFragment = new NotSupportDeviceTipsDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        notSupportDeviceTipsDialogFragment.setArguments(args);
        return notSupportDeviceTipsDialogFragment;
    }

    /**
     * The coordinates live only in fields, not in the arguments bundle, so only the instance that
     * showAt was called on has them; the fragment tag is the class name.
     */
    public void showAt(View v, FragmentManager fragmentManager){
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        archX = location[0];
        archY = location[1];
        this.show(fragmentManager, this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.not_support_device_tips_layout, null);
        // A tap anywhere on the inflated root closes the dialog.
        root.setOnClickListener(v -> dismiss());
        Bundle bundle = getArguments();
        if(bundle != null){
            // Falls back to an empty string when the key is absent; with no arguments at all,
            // content stays null.
            content = bundle.getString("content","");
        }
        View ivDown = root.findViewById(R.id.ivDown);
        // Places the arrow so its bottom edge sits at the anchor's top. For example, with the
        // anchor at (100, 500) and a 20-pixel-high arrow, it spans y 480 to 500, starting at x
        // 100.
        ivDown.layout(archX, archY - ivDown.getHeight(), archX + ivDown.getWidth(), archY);

        return root;
    }

    @Override
    public int getTheme() {
        return R.style.OptionsDialog4;
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);    //去除半透明背景
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Wrap-content sizing keeps the window only as large as the tip layout, so lp.x and lp.y
        // place the tip itself rather than a full-screen window.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT gravity, lp.x is an offset from the left screen edge, matching archX. lp.y is
        // measured from the top.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = archX;
        lp.y = archY;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
