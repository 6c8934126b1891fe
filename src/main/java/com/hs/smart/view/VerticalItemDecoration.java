/*
 * Adds vertical spacing between RecyclerView items by giving each item a top offset converted from
 * dp to pixels. The first adapter item gets no offset when the list uses a LinearLayoutManager, so
 * gaps appear only between items.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.util.ScreenUtil;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    /**
     * 间距 单位：dp
     * @param space
     */
    public VerticalItemDecoration(Context context,int space) {
        // The dp value is converted to pixels once here and reused for every item.
        this.space = ScreenUtil.convertDp2Px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item starts with the full top gap. With any layout manager other than
        // LinearLayoutManager, the first item keeps it too.
        outRect.top = space;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // getChildAdapterPosition returns 0 only for the first adapter item. With space 8dp
            // and three items, this gives two 8dp gaps and none above the first.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            }
        }
    }
}
