/*
 * Shows a bottom popup that lists strings in a vertical RecyclerView and reports the tapped item's
 * position and text to an ItemClickListener. Positions in the disabled list are drawn in the
 * disabled colour and ignore taps, and the cancel button dismisses the popup. initAttributes
 * configures the popup window and its dim background, and initViews wires the list adapter to the
 * supplied strings.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeChoosePopup extends BaseCustomPopup {
    private RecyclerViewForEmpty mVideoTypeRecycle;
    private List<String> mRecordType;
    private ListTextAdapter mListTextAdapter;
    private Context mContext;
    private TextView mCancel;
    public ItemClickListener listener = null;
    private int maxHeight;
    private List<Integer> disableSectionList = new ArrayList<>();
    public VideoTypeChoosePopup(Context context,List<String> recordType) {
        super(context);
        mRecordType = recordType;
        mContext = context;
    }

    /**
     * The popup keeps its own list, which is cleared first, so a null or empty argument enables
     * every item. This list is read during binding, so calling it after the list is shown affects
     * only rows bound afterwards.
     */
    public void setDisableSectionList(List<Integer> disableSectionList){
        this.disableSectionList.clear();
        if(disableSectionList != null && disableSectionList.size() > 0)
            this.disableSectionList.addAll(disableSectionList);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }


    @Override
    protected void initAttributes() {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. Outside taps dismiss the
        // popup, and the window behind is dimmed to half with black.
        EasyPopup easyPopup = setContentView(R.layout.video_type_pop, -1, -2)
                .setAnimationStyle(R.style.popo_show_from_bottom)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
        // maxHeight is read only here, so setMaxHeight must be called before initAttributes runs.
        // With 0, the content height is kept.
        if (maxHeight != 0) {
            easyPopup.setHeight(maxHeight);
        }
    }

    @Override
    protected void initViews(View view) {
        mCancel = getView(R.id.cancel);
        mVideoTypeRecycle = getView(R.id.video_type_recycle);
        mListTextAdapter = new ListTextAdapter();
        mVideoTypeRecycle.setHasFixedSize(true);
        mVideoTypeRecycle.setNestedScrollingEnabled(false);
        // A vertical, non-reversed list, auto-measured so that the wrap-content popup sizes to its
        // rows.
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(mContext,OrientationHelper.VERTICAL,false);
        typeLayoutManager.setAutoMeasureEnabled(true);
        mVideoTypeRecycle.setLayoutManager(typeLayoutManager);
        mVideoTypeRecycle.setAdapter(mListTextAdapter);
        mCancel.setOnClickListener(v->dismiss());
    }

    class ListTextAdapter extends RecyclerView.Adapter<ListTextAdapter.ViewHolder> {

        @NonNull
        @Override
        public ListTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.text_item_layout, null);
            return new ListTextAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListTextAdapter.ViewHolder holder, int position) {
            // Positions are matched by value against the disabled list. The result is captured by
            // the click lambda below, so each row's enabled state is fixed when it is bound.
            boolean isDisable = disableSectionList.contains(position);
            holder.text.setText(mRecordType.get(position));
            if(isDisable)
                holder.text.setTextColor(getContext().getResources().getColor(R.color.hs_common_text_disable));
            else
                holder.text.setTextColor(getContext().getResources().getColor(R.color.hs_common_text_black));

            holder.text.setOnClickListener(v ->{
                if(isDisable) return;
                // Enabled rows call the listener directly, so setItemClickListener must have been
                // called before an enabled row is tapped.
                listener.onItemClick(position, mRecordType.get(position));
            });
        }

        @Override
        public int getItemCount() {
            // A null string list shows an empty popup rather than failing.
            return mRecordType == null ? 0 : mRecordType.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.text);
            }
        }
    }
    public interface ItemClickListener {
        void onItemClick(int position,String text);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
