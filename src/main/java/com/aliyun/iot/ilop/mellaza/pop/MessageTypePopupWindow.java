/*
 * Builds a bottom filter sheet with two three-column grids, types and channels, each bound by a
 * ChoiceAdapter that toggles a cell's value in a selection list the popup owns. The adapters and
 * the reset and confirm buttons all read and write the same two lists. The channel grid appears
 * only when more than one channel is given. Confirm passes copies of both lists to the listener,
 * and the popup never dismisses itself.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.RecordType;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of a device's alarm messages, shown at the bottom: the event types and, for a
 * device with several channels, the channels, each a multiple choice. Confirm hands the chosen
 * types and channel numbers to the listener (empty lists: no filter); reset clears the choice.
 * The popup stays until the caller dismisses it.
 */
public class MessageTypePopupWindow extends PopupWindow {

    /**
     * The caller's lists are used as given for the grid positions and are only read here.
     */
    private final List<RecordType> mTypes;
    private final List<LongSeDevice> mChannels;
    /**
     * Types in the order they were chosen, starting from currentTypes; confirm sends them in this
     * order.
     */
    private final List<RecordType> mSelectedTypes = new ArrayList<>();
    /**
     * Channels are kept by channel number, not by device or grid position.
     */
    private final List<Integer> mSelectedChannels = new ArrayList<>();
    private final int mMainColor;
    private ItemClickListener mItemClickListener;

    public MessageTypePopupWindow(Context context, List<RecordType> types, List<LongSeDevice> channels,
                                  List<RecordType> currentTypes) {
        super(context);
        mTypes = types;
        mChannels = channels;
        // Only current types that equal an entry of types are kept, so a carried-over filter
        // cannot select a type the grid does not show.
        if (currentTypes != null) {
            for (RecordType type : currentTypes) {
                if (types.contains(type)) {
                    mSelectedTypes.add(type);
                }
            }
        }
        mMainColor = ContextCompat.getColor(context, R.color.app_main_color);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_message_type, null, false);
        RecyclerView typeList = contentView.findViewById(R.id.rv_message_type);
        typeList.setLayoutManager(new GridLayoutManager(context, 3));
        typeList.setAdapter(new ChoiceAdapter(true));
        RecyclerView channelList = contentView.findViewById(R.id.rv_message_channel);
        View channelTitle = contentView.findViewById(R.id.tv_message_channel_title);
        // With a null, empty or single-entry list, the channel title and grid are hidden and get
        // no adapter, so mSelectedChannels stays empty and a null mChannels is never sized.
        if (channels != null && channels.size() > 1) {
            channelList.setLayoutManager(new GridLayoutManager(context, 3));
            channelList.setAdapter(new ChoiceAdapter(false));
        } else {
            channelTitle.setVisibility(View.GONE);
            channelList.setVisibility(View.GONE);
        }
        // Clears both choices and rebinds every cell without telling the listener; the null checks
        // cover the hidden channel grid, which has no adapter.
        contentView.findViewById(R.id.tv_message_filter_reset).setOnClickListener(v -> {
            mSelectedTypes.clear();
            mSelectedChannels.clear();
            if (typeList.getAdapter() != null) typeList.getAdapter().notifyDataSetChanged();
            if (channelList.getAdapter() != null) channelList.getAdapter().notifyDataSetChanged();
        });
        contentView.findViewById(R.id.tv_message_filter_confirm).setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Copies are sent so that later taps in the popup do not change lists the listener
                // keeps.
                mItemClickListener.onItemClick(new ArrayList<>(mSelectedTypes), new ArrayList<>(mSelectedChannels));
            }
        });
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close it, so closing is left to the caller.
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
    }

    public void setMItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * One adapter class serves both grids; mForTypes picks the list it shows and the selection it
     * toggles.
     */
    private class ChoiceAdapter extends RecyclerView.Adapter<ChoiceViewHolder> {
        /** true: the event types, false: the channels. */
        private final boolean mForTypes;

        ChoiceAdapter(boolean forTypes) {
            this.mForTypes = forTypes;
        }

        @NonNull
        @Override
        public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_type_choice, parent, false);
            return new ChoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
            final boolean selected;
            if (mForTypes) {
                RecordType type = mTypes.get(position);
                holder.textView.setText(type.getDes());
                selected = mSelectedTypes.contains(type);
                // A tap toggles the cell: remove succeeds if the type was chosen, otherwise the
                // type is added. Only this cell is then rebound, at the position read at tap time.
                holder.textView.setOnClickListener(v -> {
                    if (!mSelectedTypes.remove(type)) mSelectedTypes.add(type);
                    notifyItemChanged(holder.getBindingAdapterPosition());
                });
            } else {
                LongSeDevice channel = mChannels.get(position);
                // Kept boxed as Integer, so remove picks remove(Object) and drops the value, not
                // the element at that index.
                Integer channelNo = channel.getChannelNo();
                holder.textView.setText(channel.getDeviceNickName());
                selected = mSelectedChannels.contains(channelNo);
                holder.textView.setOnClickListener(v -> {
                    if (!mSelectedChannels.remove(channelNo)) mSelectedChannels.add(channelNo);
                    notifyItemChanged(holder.getBindingAdapterPosition());
                });
            }
            // Chosen cells get the main colour for text and stroke, others a dark text and light
            // stroke; the stroke is 1dp and the corners 4dp, from the display density.
            holder.textView.setTextColor(selected ? mMainColor : Color.parseColor("#4a4a4a"));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(holder.textView.getResources().getDisplayMetrics().density * 4);
            bg.setStroke((int) holder.textView.getResources().getDisplayMetrics().density, selected ? mMainColor : Color.parseColor("#E3E4E7"));
            holder.textView.setBackground(bg);
        }

        @Override
        public int getItemCount() {
            // The channel branch runs only in the channel grid, which gets an adapter only when
            // mChannels has more than one entry.
            return mForTypes ? mTypes.size() : mChannels.size();
        }
    }

    private static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_message_type_choice);
        }
    }

    public interface ItemClickListener {
        /**
         * The chosen types and channel numbers; an empty list means no filter on it.
         */
        void onItemClick(List<RecordType> selectType, List<Integer> selectedChannelList);
    }
}
