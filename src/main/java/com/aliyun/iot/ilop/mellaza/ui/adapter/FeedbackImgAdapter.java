/*
 * Shows feedback images from a list of strings loaded through Glide, each with a delete control. A
 * delete removes the entry from the same list the caller passed in. It then reports the remaining
 * count through the optional Function1 callback and redraws every row.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xc.lvision.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FeedbackImgAdapter extends RecyclerView.Adapter<FeedbackImgAdapter.ImgHolder> {

    private List<String> mImgs;
    private Context mContext;
    /**
     * Receives the number of images left after each delete. It may be null.
     */
    Function1<Integer,Unit> mOnDeleteListener;

    public FeedbackImgAdapter(List<String> imgs, Context context) {
        this.mImgs = imgs;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_img,parent,false);
        return new ImgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgHolder holder, int pos) {
        // Each string goes to Glide unchanged, so it can be any path or URL form that Glide loads
        // from a String.
        Glide.with(mContext).load(mImgs.get(pos)).into(holder.feedbackImg);
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is removed before the callback runs, so the count passed on already
                // excludes it. For example, with three images, deleting one reports 2.
                mImgs.remove(pos);
                if (null != mOnDeleteListener) {
                    mOnDeleteListener.invoke(mImgs.size());
                }
                // A full refresh rebinds every row, so each delete button gets a listener with its
                // new index after the list shifts.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the backing list, which shrinks with each delete.
        return mImgs.size();
    }

    class ImgHolder extends RecyclerView.ViewHolder{
        private ImageView feedbackImg;
        private TextView imgDelete;
        public ImgHolder(@NonNull View itemView) {
            super(itemView);
            feedbackImg = itemView.findViewById(R.id.feedback_img);
            imgDelete = itemView.findViewById(R.id.img_delete);
        }
    }

    public void setOnDeleteListener(Function1<Integer,Unit>  listener){
        this.mOnDeleteListener = listener;
    }
}
