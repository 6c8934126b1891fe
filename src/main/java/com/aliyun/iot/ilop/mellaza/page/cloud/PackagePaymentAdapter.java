/*
 * Lays out the packages of one CloudOrderData in rows of three. The outer list has one row per
 * three packages, and each row holds a horizontal inner RecyclerView bound to a subList slice. The
 * chosen package is not stored here but in the OrderHandler singleton. Clicking a cell writes it
 * there and refreshes the whole outer adapter, so every cell redraws its chosen or unchosen
 * background by comparing itself with that value. setCloudOrderData() also stores the first
 * package as the default choice.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.utils.CurrencyUtilKt;
import com.xc.lvision.R;

import java.util.List;

public class PackagePaymentAdapter extends RecyclerView.Adapter
{
    /**
     * The only type that getItemViewType() returns and the only one onCreateViewHolder() inflates.
     */
    private static final int PACKAGE_TYPE = 2;


    private static final int DEVICE_TYPE = 1;
    private static final int MENU_TYPE = 3;
    private static final int PAYS_TYPE = 4;

    private Context context;
    private CloudOrderData cloudOrderData;

    public PackagePaymentAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged(). The default choice is set only
     * when the package list is non-empty and its first entry is non-null.
     */
    public void setCloudOrderData(CloudOrderData cloudOrderData)
    {
        this.cloudOrderData = cloudOrderData;

        if(cloudOrderData != null && cloudOrderData.getPackages() != null&& cloudOrderData.getPackages().size() > 0)
        {
            PackageItem goodsItem = cloudOrderData.getPackages().get(0);
            if(goodsItem != null)
            {
                OrderHandler.getInstance().setDefaultPackageItem(goodsItem);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case PACKAGE_TYPE:
                return new PackageViewHolder(View.inflate(context, R.layout.package_item_layout,null));
        }



        return null;
    }

    /**
     * Hands the row's position to the holder, which turns it into a slice of the package list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (getItemViewType(position))
        {


            case PACKAGE_TYPE:
                if(holder instanceof PackageViewHolder)
                {
                    List<PackageItem> packages = cloudOrderData.getPackages();

                    PackageViewHolder packageViewHolder = (PackageViewHolder)holder;
                    packageViewHolder.setData(packages,position);
                }

                break;
        }
    }

    /**
     * Every position maps to a package row.
     */
    @Override
    public int getItemViewType(int position)
    {
        double columns = 3;

        int ceil = (int)Math.ceil((double) cloudOrderData.getPackages().size() / columns);
        switch (position)
        {


            default:
                return PACKAGE_TYPE;
        }
    }

    /**
     * Row count is ceil(size / 3): 7 packages give ceil(2.33) = 3 rows, 0 packages give 0 rows,
     * and missing data gives 0.
     */
    @Override
    public int getItemCount()
    {
        if(cloudOrderData == null)
            return 0;
        double columns = 3;

        int ceil = (int)Math.ceil((double) cloudOrderData.getPackages().size() / columns);

        return ceil;
    }

    /**
     * Rounds dp times density, for example 7 dp at density 2.75 gives 19.25 and rounds to 19 px.
     */
    private int dpToPx(int dpValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dpValue * scale);
    }

    class PackageViewHolder extends RecyclerView.ViewHolder
    {
        private RecyclerView packageItemsRecyclerView;
        private PackageItemAdapter adapter;

        public PackageViewHolder(View itemView)
        {
            super(itemView);

            packageItemsRecyclerView= itemView.findViewById(R.id.goods_items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context)
            {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams()
                {
                    // Each cell gets a third of the screen after 17 dp plus 7 dp of margin. At
                    // 1080 px and density 3 that is (1080 - 51 - 21) / 3 = 336 px.
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                    return new RecyclerView.LayoutParams((screenWidth - dpToPx(24-7)-dpToPx(7)) / 3, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            packageItemsRecyclerView.setLayoutManager(layoutManager);

        }

        /**
         * Row p shows indices from 3p up to, but not including, min(3p + 3, size). With 7
         * packages, row 2 gives x = 6 and y = 9, which is clamped to 7, so the row holds one cell.
         * A recycled holder reuses its inner adapter instead of creating a new one.
         */
        public void setData(List<PackageItem> packages, int position)
        {
            if(packages == null) return;
            int columns = 3;

            int x = position * columns;
            int y = x + columns;
            if(y > packages.size()) y = packages.size();
            if(packageItemsRecyclerView.getAdapter() != null)
            {
                PackageItemAdapter adapter = (PackageItemAdapter)packageItemsRecyclerView.getAdapter();
                // subList is a view backed by the package list, not a copy.
                adapter.update(packages.subList(x,y));
                packageItemsRecyclerView.getAdapter().notifyDataSetChanged();
            }
            else
            {
                adapter = new PackageItemAdapter(context, packages.subList(x,y));
                packageItemsRecyclerView.setAdapter(adapter);
            }

        }
    }

    class PackageItemAdapter extends RecyclerView.Adapter<PackageItemViewHolder>
    {
        private Context context;
        private List<PackageItem> mPackageItems;
        public PackageItemAdapter(Context context, List<PackageItem> packages)
        {
            this.context = context;
            this.mPackageItems = packages;
        }

        /**
         * Only swaps the list; setData() calls notifyDataSetChanged() right after.
         */
        public void update(List<PackageItem> packages)
        {
            this.mPackageItems = packages;
        }

        @Override
        public PackageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new PackageItemViewHolder(View.inflate(context, R.layout.new_data_goods_item_layout_list,null));
        }

        @Override
        public void onBindViewHolder(PackageItemViewHolder holder, int position)
        {
            if(mPackageItems == null || mPackageItems.size() <= 0) return;
            PackageItem goodsItem = mPackageItems.get(position);
            if(goodsItem != null)
            {
                holder.initView(goodsItem);
            }

        }

        @Override
        public int getItemCount() {
            if(mPackageItems == null)
                return 0;
            return mPackageItems.size();
        }
    }

    class PackageItemViewHolder extends RecyclerView.ViewHolder
    {
        private View bgView;
        private AppCompatTextView rightTopADTextView;
        private AppCompatTextView goodsItemTitleTextView;
        private AppCompatTextView bottomADTextView;
        private TextView moneyTypeTextView;
        private TextView priceTextView;
        private AppCompatTextView priceDescTextView;


        public PackageItemViewHolder(View itemView)
        {
            super(itemView);
            bgView = itemView.findViewById(R.id.goods_item_bg);
            rightTopADTextView = itemView.findViewById(R.id.top_right_ad);
            goodsItemTitleTextView = itemView.findViewById(R.id.goods_title);
            moneyTypeTextView = itemView.findViewById(R.id.money_type);
            priceTextView = itemView.findViewById(R.id.price);
            priceDescTextView = itemView.findViewById(R.id.price_desc);
            bottomADTextView = itemView.findViewById(R.id.bottom_ad);

        }

        public void initView(PackageItem goodsItem)
        {
            // The tag carries the bound package, so the click handler reads the current item even
            // after the holder is rebound.
            bgView.setTag(goodsItem);
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getTag() != null && v.getTag() instanceof PackageItem)
                    {
                        // Refreshing the outer adapter rebinds every row, so the previously chosen
                        // cell loses its highlight.
                        OrderHandler.getInstance().setPackageItem((PackageItem)v.getTag());
                        PackagePaymentAdapter.this.notifyDataSetChanged();
                    }
                }
            });

            // Equality with OrderHandler's chosen package decides the highlight.
            setChooseStatus(goodsItem.equals(OrderHandler.getInstance().getPackageItem()));

            if(!TextUtils.isEmpty(goodsItem.getAdvertisement()))
            {
                rightTopADTextView.setVisibility(View.VISIBLE);
                rightTopADTextView.setText(goodsItem.getAdvertisement());
            }
            else
            {
                rightTopADTextView.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(goodsItem.getDescription()))
            {
                priceDescTextView.setVisibility(View.VISIBLE);
                // replaceAll removes every "G" from the description before it is shown.
                priceDescTextView.setText(goodsItem.getDescription().replaceAll("G",""));
            }
            else
            {
                priceDescTextView.setVisibility(View.GONE);
            }

            moneyTypeTextView.setText(getMoneySymbol());
            priceTextView.setText(fmtPrice(Double.valueOf(goodsItem.getPrice())));

            goodsItemTitleTextView.setText(goodsItem.getLifeCycle());

        }

        private void setChooseStatus(boolean isChooseStatus)
        {
            if(isChooseStatus)
            {
                bgView.setBackgroundResource(com.hs.main.R.drawable.goods_item_choose);
            }
            else
            {
                bgView.setBackgroundResource(com.hs.main.R.drawable.goods_item_unchoose);
            }
        }

        private String getMoneySymbol()
        {
            // A user-locale value of 0 selects the CNY symbol, and any other value selects USD.
            return CurrencyUtilKt.getCurrentLangEvnCurrencySymbol(OrderHandler.getInstance().getUserLocal()==0?"CNY":"USD");
        }

        /**
         * Same rule as the activity's fmtPrice(): whole values such as 30.0 print as "30", and
         * others print through Double.toString.
         */
        private String fmtPrice(double price)
        {

            long p = (long)price;
            if(price == p)
            {
                return String.format("%d",p);
            }
            else
            {
                return String.format("%s", price);
            }
        }
    }

}
