/*
 * Lets the user pick a device time zone from a list fetched through the view model, then pushes
 * the chosen zone back to the device. Each onResume shows a progress dialog and requests the
 * zones; the timezone observer sorts them with the pinyin comparator, builds the adapter around
 * posId and scrolls to that row. Search text, the letter bar and list scrolling all read or
 * replace the adapter's rows, and the adapter reports taps through onSelect, which enables Save
 * only when the tap differs from currentPosId. Save sends the adapter's final id and offset, and
 * the set-config observer makes that id the new baseline.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongseZone;
import com.hs.smart.bean.device.CountryZone;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.TimeZoneAdapter;
import com.xc.sv360.devicesetting.comparator.PinyinComparator;
import com.xc.sv360.devicesetting.view.LetterBar;
import com.xc.sv360.devicesetting.viewmodel.TimeZoneViewModel;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneSettingActivity extends BaseActivity implements TimeZoneAdapter.TimeZoneListener {

    /**
     * Public fields read right after ARouter injection in onCreate; deviceId keys every cache
     * lookup and the view model, and posId is the zone id the adapter starts selected on.
     */
    public String deviceId;
    public int posId;

    private TimeZoneViewModel timeZoneViewModel;

    private TextView textViewSave;

    private ListView listViewZone;
    private TimeZoneAdapter timeZoneAdapter;
    private List<CountryZone> countryZones;
    private PinyinComparator pinyinComparator;
    /**
     * Zone id treated as currently applied on the device; it starts as posId when the list arrives
     * and moves to the adapter's final id after each set response, and onSelect compares taps
     * against it.
     */
    private int currentPosId;
    private LetterBar letterBar;
    private ImageView clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the cache lookups below, which all use deviceId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_time_setting);
        setStatusBarTextColor(true);
        // Views and listeners are set up before any data exists, which is why the listeners check
        // timeZoneAdapter and countryZones for null until the first response.
        initView();

        timeZoneViewModel = new ViewModelProvider(this).get(TimeZoneViewModel.class);
        timeZoneViewModel.setMDeviceId(deviceId);
        timeZoneViewModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        timeZoneViewModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));

        pinyinComparator = new PinyinComparator();
        initResponseListener();
    }

    private void initResponseListener() {
        // The dialog opened in onResume is dismissed before the null check, so an empty response
        // still closes it but leaves any earlier list in place.
        timeZoneViewModel.getTimezoneData().observe(TimeZoneSettingActivity.this, response -> {
            LongseZone longseZone = response.getData();
            dismissProgressDialog();
            if (longseZone == null) {
                return;
            }
            countryZones = longseZone.getList();
            // Sorts the list in place, so countryZones itself stays in pinyin order for the scroll
            // listener and for filterData.
            countryZones.sort(pinyinComparator);
            // A new adapter is built on every response, so returning to the screen replaces any
            // filtered view with the full list; the last argument registers this activity for
            // onSelect callbacks.
            timeZoneAdapter = new TimeZoneAdapter(TimeZoneSettingActivity.this, countryZones, posId, TimeZoneSettingActivity.this);
            currentPosId = posId;
            listViewZone.setAdapter(timeZoneAdapter);
            // Scrolls so the zone that is currently set is the first visible row.
            listViewZone.setSelection(timeZoneAdapter.getCurrentPosIdIndex());
        });
        timeZoneViewModel.getSetConfigMd().observe(TimeZoneSettingActivity.this, response -> {
            if (response == null) {
                return;
            }
            dismissProgressDialog();
            // A failed response shows no toast but still runs the steps below.
            if (response.getSuccess()) {
                ToastUtils.showToast(TimeZoneSettingActivity.this, getResources().getString(R.string.hs_timezone_set_successful), Toast.LENGTH_SHORT);

            }
            // Save is disabled and the baseline moved to the adapter's final id whether or not
            // getSuccess was true.
            textViewSave.setEnabled(false);
            currentPosId = timeZoneAdapter.getFinalPosId();
            // Resetting the LiveData to null means a later observer registration receives null,
            // which the guard at the top ignores, instead of the old result.
            timeZoneViewModel.getSetConfigMd().postValue(null);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The zone list is fetched again on every resume; the dialog stays up until the timezone
        // observer fires.
        showProgressDialog();
        timeZoneViewModel.getDeviceTimeZone();
    }

    private void initView() {
        EditText editTextSearch = findViewById(R.id.zone_setting_search);
        listViewZone = findViewById(R.id.zone_setting_list);
        letterBar = findViewById(R.id.zone_setting_bar);
        TitleView titleView = findViewById(R.id.cameraZoneSettingTitle);
        textViewSave = findViewById(R.id.zone_setting_save);
        clear = findViewById(R.id.ivZoneClear);
        textViewSave.setEnabled(false);
        final TextView textViewLetter = findViewById(R.id.zone_setting_letter);
        titleView.setTitle(R.string.hs_timezone_setting);
        titleView.setLeftButtonOnClickListener(view -> finish());
        letterBar.setOnLetterTouchingListener(new LetterBar.OnLetterTouchingListener() {
            @Override
            public void onTouchingLetter(String s) {
                LogUtils.d("选中=" + s);
                if (timeZoneAdapter == null) {
                    return;
                }
                // The first character of the touched letter is looked up as a section; for "M" the
                // list jumps to the first row in section 'M', and -1 (no such row) leaves the list
                // where it is while the overlay still shows the letter.
                int position = timeZoneAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listViewZone.setSelection(position);
                }
                textViewLetter.setText(s);
            }

            @Override
            public void onHideShow(boolean status) {
                if (status) {
                    textViewLetter.setVisibility(View.VISIBLE);
                    return;
                }
                textViewLetter.setVisibility(View.GONE);
            }
        });
        // Setting empty text fires onTextChanged, which hides this icon and restores the full
        // list.
        clear.setOnClickListener(view -> editTextSearch.setText(""));

        listViewZone.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (countryZones == null) {
                    return;
                }
                // Highlights the letter of the first visible row, indexing into the full sorted
                // countryZones list.
                letterBar.choose(countryZones.get(firstVisibleItem).getLetter());
            }
        });

        // Sends the id and offset last chosen in the adapter; the outcome arrives through the
        // set-config observer.
        textViewSave.setOnClickListener(view -> {
            showProgressDialog();
            if (timeZoneAdapter != null) {
                timeZoneViewModel.setDeviceTimeZone(timeZoneAdapter.getFinalPosId(), timeZoneAdapter.getFinalTimeZoneOffset());
            }
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();
                clear.setVisibility(searchText.isEmpty() ? View.GONE : View.VISIBLE);
                //根据输入框输入值的改变来过滤搜索
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Nothing to filter before the first zone list arrives.
        if (countryZones == null) {
            return;
        }
        List<CountryZone> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses countryZones itself rather than a copy, so the sort below
            // runs on the master list.
            filterDateList = countryZones;
        } else {
            for (CountryZone sortModel : countryZones) {
                String name = sortModel.getCountry();
                // Case-insensitive match on country name or exact match on the letter; typing "c"
                // keeps every name containing C or c plus every row lettered "C", while "ch" can
                // only match by name.
                if (name.toUpperCase().contains(filterStr.toUpperCase()) || sortModel.getLetter().equals(filterStr.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        filterDateList.sort(pinyinComparator);
        //设置更新参数
        if (timeZoneAdapter != null) {
            timeZoneAdapter.updateListView(filterDateList);
            //定位到当前时区
            if (TextUtils.isEmpty(filterStr)){
                // Only a cleared search jumps back to the applied zone; filtered results keep the
                // current scroll position.
                listViewZone.setSelection(timeZoneAdapter.getCurrentPosIdIndex());
            }
        }
    }

    @Override
    public void onSelect(int posId) {
        // With currentPosId 5, tapping zone 5 disables Save and tapping zone 8 enables it.
        textViewSave.setEnabled(posId != currentPosId);

    }

}
