/*
 * Shows a dimmed popup that slides in from the bottom with a vertical list of voice reply choices
 * and a cancel button. initAttributes sets the layout, animation and dimming, and initViews binds
 * the cancel text and the list to the inner adapter. The adapter reads the list given to the
 * constructor, shows each bean's name, and passes the bean to the registered ItemClickListener
 * when that row's send icon is tapped.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;

import java.util.List;

public class SendVoiceReplyChoosePopup extends BaseCustomPopup {

    private Context mContext;
    private RecyclerViewForEmpty mVideoTypeRecycle;

    private TextView mCancel;
    /**
     * Stored as passed, not copied, and read on every bind and count; a null list shows zero rows.
     */
    private List<VoiceReplyChooseShowBean> mReplyMsgs;

    private ListTextAdapter mListTextAdapter;

    /**
     * Both this public field and setListener write the same reference; it must be set before any
     * send icon is tapped, because the click handler calls it directly.
     */
    public ItemClickListener listener = null;

    public SendVoiceReplyChoosePopup(Context context, List<VoiceReplyChooseShowBean> msg) {
        super(context);
        mReplyMsgs = msg;
        this.mContext = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void initAttributes() {
        // The content fills the window width and wraps its height, so the list's rows decide how
        // tall the popup is.
        setContentView(R.layout.send_voice_reply_pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_bottom)//设置弹窗动画
                .setFocusAndOutsideEnable(true)//设置是否可以点击空白位置隐藏
                .setBackgroundDimEnable(true)//设置是否允许显示暗色背景
                .setDimValue(.5f)//设置暗色透明度
                .setDimColor(Color.BLACK); //设置暗色颜色
    }

    @Override
    protected void initViews(View view) {
        mCancel = (TextView) getView(R.id.cancel);
        mVideoTypeRecycle = (RecyclerViewForEmpty) getView(R.id.video_type_recycle);
        mListTextAdapter = new ListTextAdapter();
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout on updates.
        mVideoTypeRecycle.setHasFixedSize(true);
        mVideoTypeRecycle.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the wrap-content list measure its rows instead of taking a fixed
        // height.
        linearLayoutManager.setAutoMeasureEnabled(true);
        mVideoTypeRecycle.setLayoutManager(linearLayoutManager);
        mVideoTypeRecycle.setAdapter(mListTextAdapter);

        // Cancel only closes the popup and never calls the listener.
        mCancel.setOnClickListener(v -> dismiss());
    }


    class ListTextAdapter extends RecyclerView.Adapter<ListTextAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent drops the layout_* attributes on the item root, so rows
            // take the RecyclerView's default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.send_reply_voice_item_layout, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder myViewHolder, int i) {
            myViewHolder.text.setText(mReplyMsgs.get(i).name);
            myViewHolder.ivSend.setOnClickListener(view -> {
                // Reports the bean at the position captured when this row was bound, read from the
                // shared list at tap time.
                listener.onItemClick(mReplyMsgs.get(i));
            });
        }

        @Override
        public int getItemCount() {
            return mReplyMsgs == null ? 0 : mReplyMsgs.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            ImageView ivSend;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.text);
                ivSend = itemView.findViewById(R.id.iv_send);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(VoiceReplyChooseShowBean bean);
    }

    /**
     * name defaults to an empty string, so a bean built without one shows a blank row instead of
     * failing.
     */
    public static class VoiceReplyChooseShowBean {
        public VoiceReplyChooseShowBean() {
        }

        public String name = "";
        public int position = 0;
    }
}
