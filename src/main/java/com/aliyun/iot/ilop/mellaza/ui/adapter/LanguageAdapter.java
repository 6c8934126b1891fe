/*
 * Shows a single-choice language list: row 0 always shows the auto string resource, and every
 * later row shows the string at its own index. IMG_SHOW_POSITION holds the chosen row, or -1 for
 * none, and each bind checks the box only on that row. Tapping a row records its position, tells
 * the listener and redraws all rows. Toggling the checkbox directly only tells the listener, so
 * the caller must call setChoosePosition to move the mark.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xc.lvision.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private ArrayList<String> datas;
    /**
     * Set by setChoosePosition or by a row tap, and read back through getChoosePosition.
     */
    private int IMG_SHOW_POSITION = -1;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public LanguageAdapter(Context mContext, ArrayList<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Negative values are ignored, so this cannot reset the choice to -1. A valid index moves the
     * mark and rebinds every row.
     */
    public void setChoosePosition(int choosePosition){
        if(choosePosition < 0){
            return;
        }
        IMG_SHOW_POSITION = choosePosition;
        notifyDataSetChanged();
    }

    public int getChoosePosition(){
        return IMG_SHOW_POSITION;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.language_select_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.languageRel.setTag(position);
        holder.chooseImg.setTag(position);
        // The first entry in datas is never displayed, but getItemCount still counts it as the
        // auto row.
        if (position == 0) {
            holder.name.setText(mContext.getText(com.hs.http.R.string.auto));
        } else {
            holder.name.setText(datas.get( position));
        }
        if(IMG_SHOW_POSITION == position && IMG_SHOW_POSITION != -1){
            holder.chooseImg.setChecked(true);
        }else{
            holder.chooseImg.setChecked(false);
        }

        // On a recycled holder, setChecked above can fire the listener left over from its previous
        // bind. The isPressed check limits callbacks to real user touches, so rebinding never
        // calls onItemClick.
        holder.chooseImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Unlike a row tap, this leaves IMG_SHOW_POSITION unchanged, so the box shows
                    // whatever the user toggled until the caller updates the choice.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.languageRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the tag set during this bind, which shadows the method
                // parameter.
                int position = (int)v.getTag();
                IMG_SHOW_POSITION = position;
                // The choice is stored before the listener runs, so getChoosePosition already
                // returns the new row inside the callback.
                onItemClickListener.onItemClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list. The count includes the entry at index 0 that row 0 replaces
        // with the auto label.
        return datas == null ? 0 : datas.size() ;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout languageRel;
        CheckBox chooseImg;
        TextView name;



        public ViewHolder(@NonNull View view) {
            super(view);
            languageRel = view.findViewById(R.id.language_layout);
            chooseImg = view.findViewById(R.id.language_choose);
            name = view.findViewById(R.id.language_name);
        }
    }
}
