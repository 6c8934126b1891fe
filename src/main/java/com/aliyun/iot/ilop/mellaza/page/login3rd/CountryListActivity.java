/*
 * Lets the user pick a country or region and returns it to the caller. onCreate shows the letter
 * side bar only for cn, zh, en and it, then fetches the country list asynchronously. Once loaded,
 * the list is sorted by pinyin for Chinese or by area name otherwise, then shown through
 * ListAdapter. A floating letter overlay is also added to the window, and location permission plus
 * a locate task are started. The adapter fills the activity fields hashMap and strings, which
 * side-bar touches use to jump to the first row of a letter. Tapping a row stores it in country,
 * and the select button returns it under "COUNTRY" with RESULT_OK.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aliyun.iot.ilop.mellaza.utils.LongSeLocateTask;
import com.aliyun.iot.ilop.mellaza.utils.LongSeLocationUtil;
import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.response.LongSeCountry;
import com.hs.smart.bean.response.LongSeCountryWrapper;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.LongSeCountrySideBar;
import com.hs.smart.view.LongSeSideBar;
import com.hs.smart.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CountryListActivity extends BaseActivity implements View.OnClickListener, LongSeLocateTask.LocateHandler.OnLocationListener {

    public static final String TAG = "CountryListActivity";
    TitleView countryTitle;
    private Button button;

    private ListView listView;
    private LongSeCountrySideBar longSeCountrySideBar;

    /**
     * ListAdapter copies this list into its own, so entries added here after the adapter is built
     * do not reach the screen.
     */
    private ArrayList<LongSeCountry> countryArrayList=new ArrayList<LongSeCountry>();
    /**
     * The selected row, null until a tap. getView compares it by domainAbbreviation for the bold
     * highlight and by reference for the checkmark.
     */
    private LongSeCountry country;
    private TextView overlay;
    private OverlayThread overlayThread;
    private BaseAdapter adapter;
    private HashMap<String, Integer> hashMap;//存放城市名首字母的位置
    /**
     * Indexed by row position, and filled only at the first row of each letter. A position taken
     * from hashMap therefore always lands on a filled slot.
     */
    private String[] strings;//存放城市的首字母
    private WindowManager windowManager;//窗口管理者

    private LongSeLocateTask locateTask;
    private boolean mHasLocated = false;
    private Handler handler = new Handler();
    /**
     * Used only to hide the overlay after a delay. onDestroy clears it so no pending hide touches
     * the overlay after the window is gone.
     */
    private Handler overlayHandler = new Handler();
    private String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    private String mCurrentLanguage;
    /**
     * Decided once in onCreate from the language code and applied in every onResume.
     */
    private boolean mSupportQuickBar = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xc.lvision.R.layout.activity_country_list);
        countryTitle = findViewById(com.xc.lvision.R.id.country_title);
        button = findViewById(com.xc.lvision.R.id.btn_select_country);
        listView =findViewById(com.xc.lvision.R.id.country_list);
        longSeCountrySideBar = findViewById(com.xc.lvision.R.id.countryLetterListView);
        mCurrentLanguage = MultiLanguageUtil.getLanguageSimple();
        // Any other code, such as "de", hides the side bar; the list itself still sorts and groups
        // by area name.
        switch (mCurrentLanguage){
            case "cn":
            case "zh":
            case "en":
            case "it":
                mSupportQuickBar = true;
                break;
            default:
                mSupportQuickBar = false;
               break;
        }

        countryTitle.setTitle(getString(com.hs.http.R.string.region_header_title));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);


        countryTitle.setBackgroundColor(Color.WHITE);
        listView.setBackgroundColor(Color.WHITE);
        countryTitle.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The continuation is bound to this activity. A failed response shows the server message.
        // A successful one with null data does nothing, so the list stays empty.
        LongSeHttp.INSTANCE.requestCountryList()
                .await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<LongSeCountryWrapper>>(CountryListActivity.this) {

                    @Override
                    public void onComplete(BVHttpResponse<LongSeCountryWrapper> response) {
                        if (response.success() && response.getData()!=null) {
                            onCountryListLoaded(response.getData().getList());
                        }else {
                            ToastUtils.showToast(CountryListActivity.this,response.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mSupportQuickBar) {
            longSeCountrySideBar.setVisibility(View.VISIBLE);
            return;
        }
        longSeCountrySideBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void onCountryListLoaded(List<LongSeCountry> list) {
        // A null list leaves the screen without an adapter and skips the permission and location
        // steps.
        if (list != null) {
            countryArrayList.addAll(list);
            // Sorting uses the sameCountry key, with null treated as "" so those rows sort first.
            // String.compareTo is case-sensitive on UTF-16 code units, so "Zambia" sorts before
            // "albania".
            Collections.sort(countryArrayList, (country1, country2) -> {
                String key1 = sameCountry(country1);
                String key2 = sameCountry(country2);
                return (key1 == null ? "" : key1).compareTo(key2 == null ? "" : key2);
            });
            longSeCountrySideBar.setInterval(0);
            longSeCountrySideBar.setOnTouchingLetterChangedListener(new MyOnTouchingLetterChangedListener());
            hashMap = new HashMap<>();
            overlayThread = new OverlayThread();
            // The letter listener and the overlay are set up in the same call, so the overlay
            // exists before any side-bar touch can reach the listener.
            initOverlay();
            adapter = new ListAdapter(CountryListActivity.this,countryArrayList);
            // The cast is needed because the field is typed as BaseAdapter while setAdapter is
            // called with the inner ListAdapter.
            listView.setAdapter((ListAdapter) adapter);
            listView.setOnItemClickListener(new CityListOnItemClick());
            // Location starts only after the list is loaded, because LongSeLocateTask is built
            // from countryArrayList.
            onCountryListLoaded();
        }
    }

    private void onCountryListLoaded() {
        // Only the coarse permission is checked, though both are requested with code 1.
        // startLocation runs straight away without waiting for the user's answer.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) ActivityCompat.requestPermissions(this, permissions, 1);

        if (!LongSeLocationUtil.isLocationEnabled(this)) {
            LongSeLocationUtil.remindStartLocateService(this);
        }
        startLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xc.lvision.R.id.btn_select_country: {
                // The button does nothing until a row is chosen. Disabling it before finishing
                // blocks a second tap from setting the result again.
                if(this.country != null) {
                    button.setEnabled(false);
                    Intent intent = new Intent();
                    intent.putExtra("COUNTRY",country);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                break;
            }
        }
    }

    /**
     * 初始化汉语拼音首字母弹出提示框
     */
    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(com.xc.lvision.R.layout.country_activity_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // NOT_FOCUSABLE and NOT_TOUCHABLE let touches pass through the overlay to the list and
        // side bar beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE));
        if (windowManager != null) {
            windowManager.addView(overlay, lp);
        }
    }

    @Override
    protected void onDestroy() {
        // The overlay was added straight to the WindowManager, so it must be removed explicitly
        // before the activity's window goes away.
        if (windowManager != null && overlay != null) {
            windowManager.removeViewImmediate(overlay);
        }
        if (overlayHandler != null) {
            overlayHandler.removeCallbacksAndMessages(null);
        }
        if (locateTask != null) {
            locateTask.stopLocation();
            locateTask = null;
        }
        LongSeLocationUtil.cancelLocating();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    //实现实时location回调
    @Override
    public void onContinuedLocate(String cityName) {

    }

    //定位成功回调
    @Override
    public void onSuccessLocate(LongSeCountry country) {

    }

    @Override
    public void onFailLocate() {

    }
    private void startLocation() {
        LongSeLocationUtil.requestLocation(this);
        if (countryArrayList != null) {
            locateTask = new LongSeLocateTask(CountryListActivity.this, countryArrayList, CountryListActivity.this);
            locateTask.startLocation();
        }
    }
    /**
     * ListView的点击事件
     */
    private class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the adapter's own copy. notifyDataSetChanged rebuilds the letter
            // index and redraws, which moves the highlight and checkmark.
            country = (LongSeCountry) listView.getAdapter().getItem(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏字母提示框
     */
    private class OverlayThread implements Runnable {
        /**
         * Despite being a Runnable here, it runs on the main thread through overlayHandler, not on
         * a separate thread.
         */
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }
    /**
     * 设置MyOnTouchingLetterChangedListener的触摸事件
     */
    private class MyOnTouchingLetterChangedListener implements LongSeSideBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no matching country, such as a side-bar "X" when no name starts with X,
            // are ignored.
            if (hashMap.get(s) != null) {
                Integer position = hashMap.get(s);
                if (position != null) {
                    listView.setSelection(position);
                    overlay.setText(strings[position]);//弹出显示字母的TextView
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide before posting a new one keeps the overlay visible
                    // during a quick drag until 700 ms after the last letter change.
                    overlayHandler.removeCallbacks(overlayThread);
                    //延迟700毫秒后执行，让overlay为不可见
                    overlayHandler.postDelayed(overlayThread, 700);
                }
            }
        }

    }
    /**
     * 设置适配器
     *
     */
    private class ListAdapter extends BaseAdapter {

        private List<LongSeCountry> list = new ArrayList<>();

        private LayoutInflater inflater;

        ListAdapter(Context context, List<LongSeCountry> list) {
            this.inflater = LayoutInflater.from(context);
            if (list != null) {
                this.list.addAll(list);
            }
            updateIndex();
        }

        @Override
        public void notifyDataSetChanged() {
            // The index is rebuilt before the redraw, so hashMap and strings match the rows being
            // drawn.
            updateIndex();
            super.notifyDataSetChanged();
        }

        void updateIndex() {
            if (hashMap == null) hashMap = new HashMap<>();
            // The index is rebuilt from scratch each time, so letters from an earlier list do not
            // linger.
            hashMap.clear();
            strings = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) continue;

                String name = getCountryShortName(list.get(i));
                // Row 0 is compared with " ", so it starts a group. For example, Albania, Algeria,
                // Brazil in English give hashMap A→0, B→2 and strings ["A", null, "B"].
                String previewPinyin = i - 1 >= 0 ? getCountryShortName(list.get(i-1)) : " ";
                if (!previewPinyin.equals(name)) {
                    hashMap.put(name, i);
                    strings[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = inflater.inflate(com.xc.lvision.R.layout.self_sdk_framework_list_item, null);
                holder = new Holder();
                holder.alpha = convertView.findViewById(com.xc.lvision.R.id.alpha);
                holder.name = convertView.findViewById(com.xc.lvision.R.id.name);
                holder.code = convertView.findViewById(com.xc.lvision.R.id.code);
                holder.country_iv = convertView.findViewById(com.xc.lvision.R.id.country_iv);
                holder.rl_item = convertView.findViewById(com.xc.lvision.R.id.rl_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Rows are recycled, so the background and the checked state are reset on every bind
            // rather than only at inflation.
            holder.rl_item.setBackgroundColor(Color.WHITE);
            LongSeCountry country = list.get(position);
            if (country == null) {
                return convertView;
            }
            holder.name.setText(country.areaName);
            // When a selection exists, this needs a non-null domainAbbreviation on each row. Rows
            // sharing the selected abbreviation are all bolded, but only the exact tapped object
            // gets the checkmark.
            if(CountryListActivity.this.country!=null && country.domainAbbreviation.equals(CountryListActivity.this.country.domainAbbreviation)) {
                holder.name.setTextColor(getResources().getColor(com.xc.lvision.R.color.app_main_color));
                holder.name.getPaint().setFakeBoldText(true);
            }else {
                holder.name.setTextColor(getResources().getColor(com.hs.main.R.color.text_color_black));
                holder.name.getPaint().setFakeBoldText(false);
            }
            if(CountryListActivity.this.country == country) {
                holder.code.setImageResource(com.hs.main.R.drawable.ic_hs_common_single_checked);
            }else  {
                holder.code.setImageResource(com.xc.lvision.R.drawable.ic_hs_common_checkbox_uncheck);
            }
            String curPinyin = getCountryShortName(country);
            // The letter header appears only on the first row of each group, by the same rule
            // updateIndex uses, so headers and side-bar jumps line up.
            String previewPinyin = position - 1 >= 0 ? getCountryShortName(list.get(position-1)) : " ";
            if (!previewPinyin.equals(curPinyin)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(curPinyin);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class Holder {
            TextView alpha;
            TextView name;
            ImageView code;
            ImageView country_iv;
            RelativeLayout rl_item;
        }
    }

    /**
     * Returns true only for "cn" or "zh". The catch turns a null language code into false, and the
     * do-while(false) exists only so break can skip the rest.
     */
    private boolean isCN() {
        boolean ret = false;
        do {
            try  {
                if (mCurrentLanguage.equals("cn") || mCurrentLanguage.equals("zh")) {
                    ret = true;
                    break;
                }
            } catch (Exception ex) {ret =false;}
        } while(false);
        return ret;
    }

    /**
     * Returns the first character of the pinyin for Chinese, or of the area name otherwise. For
     * example, "Brazil" gives "B". A null country, a null field or an empty string gives "".
     */
    String getCountryShortName(LongSeCountry country) {
        String ret;
        try {
            ret = isCN() ? country.pinyin : country.areaName;
            ret = ret.substring(0, 1);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            ret = "";
        }
        return ret;
    }

    /**
     * Returns the full sort key: pinyin for Chinese, area name otherwise. A null country gives "",
     * while a null field comes back as null, which the comparator treats as "".
     */
    String sameCountry(LongSeCountry country) {
        String ret;
        try {
            ret = isCN() ? country.pinyin : country.areaName;
        } catch (NullPointerException e) {
            ret = "";
        }
        return ret;
    }

}
