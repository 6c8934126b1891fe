/*
 * Bottom-sheet picker that shows a list of options as a snapping vertical wheel with a fixed
 * highlight band, and reports the chosen option's index to an OptionsListener. The caller supplies
 * the options and current value through setOptionsList. The list is padded with two blank rows at
 * each end so the first and last real options can reach the band. While scrolling, the row whose
 * text overlaps the band becomes choosePosition, and the sure button reports it minus
 * FIRST_POSITION together with requestCode.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.util.SizeUtils;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

public class ListOptionsDialogFragment extends BaseDialogFragment {

    /**
     * Receives the index into the caller's unpadded list and the requestCode set on this dialog,
     * so one host can tell several pickers apart.
     */
    public interface OptionsListener{
        void onOption(int position, int requestCode);
    }

    private OptionsListener listener;

    /**
     * If the host context implements OptionsListener, it becomes the listener and replaces one
     * given earlier through setListener. Otherwise the failed cast is swallowed and the earlier
     * listener stays.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OptionsListener)context;
        }catch (Exception e){

        }
    }

    private View chooseViewBackgroundView;

    /**
     * Padded copy shown by the adapter: two blank strings, the caller's items, then two more blank
     * strings; the raw List lets the blanks sit beside items of any type.
     */
    private final List optionsList = new ArrayList();

    /**
     * Unpadded copy of the caller's items, returned by getOptionsList.
     */
    private final List optionsListBackup = new ArrayList();
    /**
     * 选择器的编号
     */
    private int requestCode = 200;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setListener(OptionsListener listener) {
        this.listener = listener;
    }

    /**
     * Turns an index into the value at that index; an index outside the list falls back to the
     * first item.
     */
    public void setOptionsList(List list, int choosePosition){
        if (list != null){
            if (choosePosition >= 0 && choosePosition < list.size()){
                setOptionsList(list, list.get(choosePosition));
            }else{
                setOptionsList(list, list.get(0));
            }
        }
    }

    private Object currentContent = null;

    /**
     * The value, not its position, is kept in currentContent, and onResume later finds it by
     * comparing toString results. If the view already exists, the adapter is refreshed at once.
     */
    public <T> void setOptionsList(List<T> list, T currentContent){
        if (list != null){
            this.currentContent = currentContent;
            optionsListBackup.clear();
            optionsListBackup.addAll(list);
            optionsList.clear();
            optionsList.add("");
            optionsList.add("");
            optionsList.addAll(list);
            optionsList.add("");
            optionsList.add("");
            if (recyclerView != null){
                if (recyclerView.getAdapter() != null){
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    public List getOptionsList(){
        return optionsListBackup;
    }

    private RecyclerView recyclerView;

    /**
     * Index into the padded list, so FIRST_POSITION, the first real option, is the starting value.
     */
    private int choosePosition = FIRST_POSITION;

    @Override
    public int getTheme() {
        return com.hs.main.R.style.OptionsDialog3;
    }

    /**
     * Number of blank rows before the first real option; subtracting it maps a padded index to the
     * caller's index. Example: padded index 4 reports caller index 2.
     */
    private static final int FIRST_POSITION = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.list_options_layout, null);
        chooseViewBackgroundView = view.findViewById(R.id.choose_position_bg);

        view.findViewById(com.hs.main.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Dismisses first, then reports choosePosition minus FIRST_POSITION, so the caller never
        // sees padded indices.
        view.findViewById(com.hs.main.R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null){
                    listener.onOption(choosePosition - FIRST_POSITION, requestCode);
                }
            }
        });

        recyclerView = view.findViewById(R.id.options_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Snapping settles the wheel on whole rows, so a row comes to rest aligned rather than
        // part-way through the highlight band.
        PagerSnapHelper linearSnapHelper = new PagerSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager =  (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                //记录上个背景选中位置
                int recentChoose = choosePosition;
                int last = layoutManager.findLastVisibleItemPosition();
                Rect bgRect = new Rect();
                chooseViewBackgroundView.getGlobalVisibleRect(bgRect);
                Rect rect = new Rect();
                // Compares on-screen rectangles: the first visible row whose text and the
                // highlight band contain one another becomes the choice.
                for (int index = first; index < last; index++){
                    View row = layoutManager.findViewByPosition(index);
                    if (row != null){
                        View optionText = row.findViewById(R.id.options_text);
                        if (optionText != null){
                            optionText.getGlobalVisibleRect(rect);
                            if (bgRect.contains(rect) || rect.contains(bgRect)){
                                //背景视图包含了选项文字的布局，说明当前选中的时这个位置
                                choosePosition = index;
                                break;
                            }
                        }
                    }
                }
                // Adapter updates are posted 10 ms later instead of made here, because
                // RecyclerView does not accept adapter notifications inside a scroll callback; any
                // failure in the delayed run is ignored.
                if (recentChoose != choosePosition){
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //更新上个背景
                                recyclerView.getAdapter().notifyItemChanged(recentChoose);
                                //更新这次选中背景
                                recyclerView.getAdapter().notifyItemChanged(choosePosition);
                            }catch (Exception e){}
                        }
                    }, 10);
                }
            }
        });

        OptionsAdapter adapter = new OptionsAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Each time the dialog resumes, the first padded row whose text equals currentContent becomes
     * the choice, so duplicate values resolve to the first match. It then scrolls to the row
     * FIRST_POSITION above the match, leaving two rows above it.
     */
    @Override
    public void onResume() {
        super.onResume();
        //定位到当前选中的选项
        if (recyclerView != null){
            for (int index = 0; index < optionsList.size(); index++){
                if (TextUtils.equals(currentContent.toString(), optionsList.get(index).toString())){
                    choosePosition = index;
                    recyclerView.scrollToPosition(index - FIRST_POSITION);
                    return;
                }
            }
        }
    }

    /**
     * The dialog fills the full width at the bottom of the screen, and its height is the larger of
     * 37.5% of the screen height and 258 dp. Example: on a screen 1920 px tall, 37.5% is 720 px,
     * so if 258 dp converts to 774 px the dialog is 774 px high.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = Math.max((int) (getResources().getDisplayMetrics().heightPixels * 0.375), SizeUtils.dp2px(258, requireContext()));
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    class OptionsAdapter extends RecyclerView.Adapter<OptionsViewHolder>{
        @NonNull
        @Override
        public OptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(requireContext(), R.layout.options_item_layout, null);
            return new OptionsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OptionsViewHolder holder, int position) {
            String option = optionsList.get(position).toString();
            holder.optionsTextView.setText(option);
            // Only the chosen row is drawn black and all others grey; blank padding rows keep the
            // layout's default text size.
            boolean isChoose = position == choosePosition;
            if (!TextUtils.isEmpty(option)){
                holder.optionsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            if (isChoose){
                holder.optionsTextView.setTextColor(ContextCompat.getColor(requireContext(), com.hs.main.R.color.text_color_black));
            }else{
                holder.optionsTextView.setTextColor(ContextCompat.getColor(requireContext(), com.hs.main.R.color.text_grey_color));
            }
        }

        @Override
        public int getItemCount() {
            return optionsList.size();
        }
    }

    class OptionsViewHolder extends RecyclerView.ViewHolder{
        private TextView optionsTextView;
        public OptionsViewHolder(View view){
            super(view);
            optionsTextView = view.findViewById(R.id.options_text);
        }
    }
}
