/*
 * Lists alarm sound names with a single check mark; position 0 always shows the localized
 * default-sound label instead of its list entry. The chosen index lives in IMG_SHOW_POSITION. It
 * is set either from outside through setChoosePosition or by tapping a row, which also reports the
 * index to the listener and redraws all rows.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xc.lvision.R;

import java.util.ArrayList;

public class AlarmSoundAdapter extends RecyclerView.Adapter<com.aliyun.iot.ilop.mellaza.ui.adapter.AlarmSoundAdapter.ViewHolder> {

//    用于显示的声音名称列表
    private ArrayList<String> datas;
    private Context mContext;
//    记录点击的位置
    private int IMG_SHOW_POSITION=-1;
    private OnItemClickListener onItemClickListener;


    public AlarmSoundAdapter(Context context,ArrayList<String> musicList) {
        mContext = context;
        datas = musicList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setChoosePosition(int position){
        // Negative positions are ignored and the current choice is kept.
        if(position<0){
            return;
        }
        else{
            IMG_SHOW_POSITION=position;
            notifyDataSetChanged();
        }
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout soundRel;
        TextView name;
        ImageView chooseImg;

        public ViewHolder(View itemView) {
            super(itemView);
            soundRel = itemView.findViewById(R.id.sound_layout);
            chooseImg = itemView.findViewById(R.id.sound_choose);
            name = itemView.findViewById(R.id.sound_name);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sound_select_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored as a tag so the click lambda reads the row's current position at
        // click time.
        holder.soundRel.setTag(position);
        holder.chooseImg.setTag(position);
        if(position == 0){
            holder.name.setText(mContext.getText(com.hs.http.R.string.default_sound));
        }
        else{
            holder.name.setText(datas.get(position));
        }

        if((IMG_SHOW_POSITION==position)&&(IMG_SHOW_POSITION!=-1)){
            holder.chooseImg.setImageResource(R.drawable.ic_checkbox_checked);
        }
        else{
            holder.chooseImg.setImageResource(com.hs.main.R.drawable.choose_normal);
        }

        holder.soundRel.setOnClickListener(v -> {
            IMG_SHOW_POSITION = (int) v.getTag();
            // A listener must be set before the first tap, since it is called without a null
            // check.
            onItemClickListener.onItemClick(IMG_SHOW_POSITION);
            // A full redraw is needed so the previously checked row shows as unchecked.
            notifyDataSetChanged();
        });


    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        } else {
            return datas.size();
        }
    }

}
