/*
 * Shows a popup holding a vertical list of menu rows, each an icon and a label taken from a
 * MenuItemData. The popup stores the items and the click listener when it is built; initViews then
 * hands both to a MenuAdapter, which inflates one row per item and reports a tap with that row's
 * data. MenuViewHolder keeps each row's icon and text views, so binding does not look them up
 * again.
 */
package com.hs.smart.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.bean.MenuItemData;

import java.util.List;

public class LongSeMenuPop extends BaseCustomPopup {

    private List<MenuItemData> menus;
    private MenuAdapter.OnClickItemListener clickItemListener;
    private RecyclerView recyclerView;

    public LongSeMenuPop(Context mContext, List<MenuItemData> menus,  MenuAdapter.OnClickItemListener clickItemListener) {
        super(mContext);
        this.menus = menus;
        this.clickItemListener = clickItemListener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_logse_menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_expand_anim_up)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true);
        // Lets the popup use the input method and pans the window, rather than resizing it, when
        // the soft keyboard shows.
        getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initViews(View view) {
        // Reads the menus and clickItemListener fields, so both must be set before this runs; a
        // null or empty list gives a popup with no rows.
        recyclerView = view.findViewById(R.id.popRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        MenuAdapter adapter = new MenuAdapter(menus);
        adapter.setClickItemListener(clickItemListener);
        recyclerView.setAdapter(adapter);
    }

    public static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

        /**
         * Holds the caller's list itself, not a copy, so later edits to that list change what the
         * rows show.
         */
        private final List<MenuItemData> mMenus;

        private OnClickItemListener clickItemListener;

        public MenuAdapter(List<MenuItemData> mMenus) {
            this.mMenus = mMenus;
        }

        public void setClickItemListener(OnClickItemListener clickItemListener) {
            this.clickItemListener = clickItemListener;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_menu, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            holder.icon.setImageDrawable(mMenus.get(position).getDrawable());
            holder.text.setText(mMenus.get(position).getText());
            // The handler captures the position the row was bound at and looks the item up again
            // on each tap. It reads the listener field only at tap time, so a listener set after
            // binding is still used and a null one makes taps do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (clickItemListener != null) {
                    clickItemListener.onClickItem(mMenus.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, giving zero rows.
            return mMenus == null ? 0 : mMenus.size();
        }

        public interface OnClickItemListener {
            void onClickItem(MenuItemData data);
        }
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public ImageView icon;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.popMenuIcon);
            text = itemView.findViewById(R.id.popMenuText);
        }
    }
}
