/*
 * Backs a grid of alarm-area cells, one per AreaBean, each drawn in a translucent colour that
 * shows whether it is selected. Cell size comes from the SelectRecycleView's current width and
 * height split into 22 columns and 18 rows, so that view must already be laid out when holders are
 * created. cancelData, selectAll and setData change the area flags or replace the list, then
 * redraw every cell. During binding, a choosing state other than -1 takes precedence over the
 * stored area flag.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.ui.view.SelectRecycleView;
import com.hs.smart.bean.response.AreaBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xc.lvision.R;

import java.util.List;

/**
 * 设备布撤防区域的网格适配器
 */

public class AlarmAreaGridAdapter extends RecyclerView.Adapter<AlarmAreaGridAdapter.ViewHolder>{

    private List<AreaBean> gridItems;  //区域的集合
    private Context mContext;
    private SelectRecycleView mSelectRecycleView;

    public AlarmAreaGridAdapter(Context mContext, List<AreaBean> gridItems, SelectRecycleView selectRecycleView) {
        this.mContext = mContext;
        this.gridItems = gridItems;
        this.mSelectRecycleView = selectRecycleView;
    }
    /**
     * Sets every area flag to "0". Each item's getArea() must be non-null, because equals is
     * called on it.
     */
    public void cancelData(){
        for (AreaBean item:gridItems){
            if (!item.getArea().equals("0")){
                item.setArea("0");
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (AreaBean item:gridItems){
            item.setArea("1");
        }
        notifyDataSetChanged();
    }

    //设置数据
    public void setData(List<AreaBean> gridItems) {
        this.gridItems = gridItems;
        notifyDataSetChanged();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder {
        TextView imgName;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imgName =  itemView.findViewById(R.id.alpha_image);
            linearLayout = itemView.findViewById(com.hs.http.R.id.parent);
            //动态设置布撤防item的尺寸

            ViewGroup.LayoutParams layoutParams = imgName.getLayoutParams();
            // For example, a view 660 px wide and 540 px high gives cells 30 px wide and 30 px
            // minus 1 dp high; integer division drops any remainder.
            layoutParams.width=mSelectRecycleView.getWidth()/22;
            layoutParams.height=(mSelectRecycleView.getHeight()/18-DensityUtil.dp2px(1));
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout params are not applied; the
        // size comes from the holder instead.
        View view=  LayoutInflater.from(mContext).inflate(R.layout.item_area_aleam,null);
        return new ViewHolder(view);
    }

    //数据绑定
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Choosing state 1 uses the hint colour and 0 the main colour; with -1 the area flag
        // decides ("0" hint, "1" main). Any other value keeps the background of the recycled view.
        if (gridItems.get(position).getIschooseing()!=-1){
            if (gridItems.get(position).getIschooseing() == 1){
                holder.imgName.setBackgroundResource(R.color.hs_common_text_hint);
            }else if (gridItems.get(position).getIschooseing() == 0){
                holder.imgName.setBackgroundResource(R.color.app_main_color);
            }
        }else {
            if ("0".equals(gridItems.get(position).getArea())){
                holder.imgName.setBackgroundResource(R.color.hs_common_text_hint);
            }else if ("1".equals(gridItems.get(position).getArea())){
                holder.imgName.setBackgroundResource(R.color.app_main_color);
            }
        }

        // Alpha 100 out of 255 keeps each cell translucent over whatever lies beneath the grid.
        holder.imgName.getBackground().setAlpha(100);
        holder.linearLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (gridItems == null) {
            return 0;
        } else {
            return gridItems.size();
        }
    }
}
