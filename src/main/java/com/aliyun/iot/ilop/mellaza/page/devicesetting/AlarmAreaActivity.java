/*
 * Lets the user draw a motion-alarm region for an NVR channel on a grid of cells shown under a
 * live video preview, then saves it back to the device. onCreate reads the device and detection
 * config from intent extras and expands each config area value into a 22-bit row of cells (row H,
 * bit L). It then starts the live stream. Touch gestures on the grid mark rectangles of cells on
 * or off. Saving folds the cells back into integers and sends the updated config through
 * NVRSettingRequestManager, returning it to the caller as the activity result.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.iot.ilop.mellaza.ui.adapter.AlarmAreaGridAdapter;
import com.aliyun.iot.ilop.mellaza.ui.view.SelectRecycleView;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.AreaBean;
import com.hs.smart.bean.response.nvr.NVRDetectionConfig;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.iotplayers.enums.LongSePlayState;
import com.hs.smart.iotplayers.player.BvLivePlayer;
import com.hs.smart.iotplayers.player.LongSeLivePlayer;
import com.hs.smart.iotplayers.player.action.PlayerView;
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback;
import com.hs.smart.iotplayers.player.interfaces.ILongSeLivePlayer;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Handles clicks for the full-area, custom-area, save, clear and select-all controls; of these,
 * only clear, save and select-all have cases in onClick.
 */
public class AlarmAreaActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mFullAreaLl;
    private LinearLayout mCustomizeAreaLl;
    private SelectRecycleView mSelectRecycle;
    private ImageView mSaveIv;
    private ImageView mClearIv;
    private ImageView mSelectAll;

    private TitleView mAlarmAreaTitle;

    private AlarmAreaGridAdapter mAlarmAreaGridAdapter;


    /**
     * One cell per bit of every area row, in row-major order: row H starts at 1 and bit L runs
     * from 1 (least significant) to 22, so the list index of cell (H, L) is (H-1)*22 + (L-1).
     */
    private List<AreaBean> datas;
    private LongSeDevice mDeviceBean;
    private NVRDetectionConfig mNvrDetectionConfig;
    /**
     * Config area values parsed to ints; it is null until a detection config is present.
     */
    private List<Integer> mAlarmArea = null;
    /**
     * The same rows as 22-character binary strings, most significant bit first; beanToData writes
     * edited cells back into these before saving.
     */
    private List<String> mAreaAlarm;
    private LongSeLivePlayer players;
    private PlayerView playerView;
    /**
     * The order matters: initData must run before initPlayer because the player is built from
     * mDeviceBean, while the grid adapter in initView is created in a posted task, so it sees the
     * datas that initData fills afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_area);
        initView();
        initData();
        initPlayer();
        playLive(mDeviceBean);
    }
    /**
     * Creates the live player for the device and wires its state callback. Only ON_READY does
     * anything beyond logging.
     */
    private void initPlayer() {
        players = new LongSeLivePlayer(mDeviceBean);
        players.init(players.getRenderView(), 1);
        playerView.dismissPlayButton();
        players.setLongSeLiveCallback(new ILongSeLiveCallback() {
            @Override
            public void onVoiceStatusChange(boolean isopen) {

            }

            @Override
            public void onIntercomStart() {

            }

            @Override
            public void onIntercomClose() {

            }

            @Override
            public void onPlayStateChange(LongSePlayState state) {

                switch (state) {


                    case ON_STOP:
                        LogUtils.d("STATE_IDLE");
                        break;
                    case BUFFERING:
                        LogUtils.d("STATE_BUFFERING");
                        break;
                    // Once the stream is ready, the concrete player's render view is attached to
                    // the on-screen container on the UI thread, since the callback may arrive on
                    // another thread.
                    case ON_READY:
                        LogUtils.d("STATE_READY");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ILongSeLivePlayer realPlayer;
                                realPlayer = players.getRealPlayer();
                                if (realPlayer instanceof BvLivePlayer) {

                                    BvLivePlayer bvLivePlayer = (BvLivePlayer) realPlayer;
                                    View renderView = bvLivePlayer.getRenderView();
                                    playerView.addRealRenderView(renderView);

                                }

                            }
                        });
                        break;
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Needs initPlayer to have run first, because players is null until then.
     */
    private void playLive(LongSeDevice deviceBean) {

        players.setDatasource(deviceBean);
        players.startLive();
    }
    /**
     * Stops the stream and frees the player; the null check covers an activity destroyed before
     * initPlayer assigned it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (players != null) {


            players.stopLive();
            players.release();
        }
    }


    private void initView() {
        mAlarmAreaTitle = findViewById(R.id.alarm_area_title);
        mFullAreaLl = findViewById(R.id.full_area_ll);
        mCustomizeAreaLl = findViewById(R.id.customize_area_ll);
        mSelectRecycle = findViewById(R.id.select_recycle);
        mSaveIv = findViewById(R.id.save_iv);
        mClearIv = findViewById(R.id.clear_iv);
        mSelectAll = findViewById(R.id.select_all);
        playerView=findViewById(R.id.hs_player_playerRel);
        mFullAreaLl.setOnClickListener(this);
        mCustomizeAreaLl.setOnClickListener(this);
        mSaveIv.setOnClickListener(this);
        mClearIv.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);

        mAlarmAreaTitle.setTitle(getString(com.hs.http.R.string.alarm_area));
        mAlarmAreaTitle.setLeftButtonOnClickListener(v -> finish());
        setStatusBarTextColor(true);
        // Deferred until the view's queue runs, by which point onCreate has called initData and
        // datas is populated.
        mSelectRecycle.post(() -> {
            // 22 columns, one per bit of an area row, so each grid row shows one config value.
            mSelectRecycle.setLayoutManager(new GridLayoutManager(this, 22));
            mAlarmAreaGridAdapter = new AlarmAreaGridAdapter(this, datas, mSelectRecycle);
            mSelectRecycle.setAdapter(mAlarmAreaGridAdapter);
            mSelectRecycle.setItemAnimator(new DefaultItemAnimator());
            // Drag-to-select state machine. DOWN fixes the anchor cell and the mode, MOVE previews
            // the rectangle from anchor to finger, and UP commits it.
            mSelectRecycle.setmOnDispatchTouchListener(new SelectRecycleView.OnDispatchTouchListener() {
                // Mode for the current gesture: 1 sets cells to "1", -1 sets them to "0", 0 means
                // not yet chosen. It is reset on every UP.
                int move = 0;
                int startL = -1;
                int startH = -1;
                int endL = -1;
                int endH = -1;
                // Record whether start and end were swapped during MOVE, so the anchor can be
                // restored after the preview is drawn.
                boolean replaceH = false;
                boolean replaceL = false;

                @Override
                public void onDispatchTouch(MotionEvent ev) {
                    switch (ev.getAction()) {
                        // Raw coordinates are screen-based, so they are tested against the grid's
                        // screen rectangle; leaving the grid clears every preview mark.
                        case MotionEvent.ACTION_MOVE:
                            float x = ev.getRawX();
                            float y = ev.getRawY();
                            if (calcViewScreenLocation(mSelectRecycle).contains(x, y)) {
                                View view = mSelectRecycle.findChildViewUnder(ev.getX(), ev.getY());
                                if (view != null && !datas.contains(view.getTag())) {
                                    Integer position = (Integer) view.getTag();
                                    AreaBean bean = datas.get(position);
                                    endL = bean.getL();
                                    endH = bean.getH();
                                    // Normalises the rectangle so start is the smaller corner.
                                    // Example: anchor row 5 dragged to row 3 gives startH=3 and
                                    // endH=5 for the loop below.
                                    if (startH > endH) {
                                        int resetH = startH;
                                        startH = endH;
                                        endH = resetH;
                                        replaceH = true;
                                    }
                                    if (startL > endL) {
                                        int resetL = startL;
                                        startL = endL;
                                        endL = resetL;
                                        replaceL = true;
                                    }

                                    for (AreaBean ab :
                                            datas) {
                                        if (ab.getH() >= startH && ab.getH() <= endH) {
                                            if (ab.getL() >= startL && ab.getL() <= endL) {
                                                // Only the preview flag is set here; the committed
                                                // area value is not changed until UP. The mode picks
                                                // flag 0 when selecting and 1 when clearing.
                                                if (move == 1) {
                                                    ab.setIschooseing(0);
                                                } else if (move == -1) {
                                                    ab.setIschooseing(1);
                                                }
                                            }
                                        }
                                    }
                                    mAlarmAreaGridAdapter.notifyDataSetChanged();
                                    // After a swap, endH holds the original anchor, so copying it
                                    // back keeps the anchor fixed for the next MOVE; in the
                                    // example startH returns to 5.
                                    if (replaceH) {
                                        startH = endH;
                                        replaceH=false;
                                    }
                                    if (replaceL) {
                                        startL = endL;
                                        replaceL=false;
                                    }
                                    // Queued after the redraw, so the preview flags are reset to
                                    // -1 once this frame has used them, ready for the next MOVE to
                                    // mark a fresh rectangle.
                                    mSelectRecycle.post(() -> {
                                        for (AreaBean ab :
                                                datas) {
                                            if (ab.getIschooseing() != -1) {
                                                ab.setIschooseing(-1);
                                            }
                                        }
                                    });

                                }
                            } else {
                                mSelectRecycle.post(() -> {
                                    for (AreaBean ab :
                                            datas) {
                                        if (ab.getIschooseing() != -1) {
                                            ab.setIschooseing(-1);
                                        }
                                    }
                                });
                                mAlarmAreaGridAdapter.notifyDataSetChanged();
                            }
                            break;
                        // The touched cell becomes the anchor. Its current value picks the mode:
                        // touching an unset cell ("0") means the drag sets cells, while touching a
                        // set cell ("1") means it clears them.
                        case MotionEvent.ACTION_DOWN:
                            View view = mSelectRecycle.findChildViewUnder(ev.getX(), ev.getY());
                            if (view != null && !datas.contains(view.getTag())) {
                                Integer position = (Integer) view.getTag();
                                AreaBean bean = datas.get(position);
                                startL = bean.getL();
                                startH = bean.getH();
                                if (move >= 0 && datas.get(position).getArea().equals("0")) {
                                    move = 1;
                                } else if (move <= 0 && datas.get(position).getArea().equals("1")) {
                                    move = -1;
                                }
                            }
                            break;
                        // Commits the rectangle from anchor to release cell. The swap here is not
                        // undone because the next DOWN sets a new anchor.
                        case MotionEvent.ACTION_UP:
                            View upView = mSelectRecycle.findChildViewUnder(ev.getX(), ev.getY());
                            if (upView != null && !datas.contains(upView.getTag())) {
                                Integer position = (Integer) upView.getTag();
                                AreaBean bean = datas.get(position);
                                endL = bean.getL();
                                endH = bean.getH();
                                if (startH > endH) {
                                    int resetH = startH;
                                    startH = endH;
                                    endH = resetH;
                                }
                                if (startL > endL) {
                                    int resetL = startL;
                                    startL = endL;
                                    endL = resetL;
                                }
                                for (AreaBean ab :
                                        datas) {
                                    if (ab.getH() >= startH && ab.getH() <= endH) {
                                        if (ab.getL() >= startL && ab.getL() <= endL) {
                                            if (move == 1) {
                                                ab.setArea("1");
                                            } else if (move == -1) {
                                                ab.setArea("0");
                                            }
                                        }
                                    }
                                }
                                mAlarmAreaGridAdapter.notifyDataSetChanged();
                            }
                            // Reset even when the release is outside any cell, so a new gesture
                            // starts with no mode.
                            move = 0;
                            break;
                    }
                }

            });
        });

    }

    /**
     * Both extras are optional. A missing detection config leaves datas null and the grid empty.
     */
    private void initData() {
        Intent intent = getIntent();
        Object intent_device_bean = intent.getSerializableExtra("intent_device_bean");
        if (intent_device_bean!=null){
            mDeviceBean= (LongSeDevice) intent_device_bean;
        }
        Object intent_nvr_detection_config = intent.getSerializableExtra("intent_nvr_detection_config");
        if (intent_nvr_detection_config!=null){
            mNvrDetectionConfig= (NVRDetectionConfig) intent_nvr_detection_config;
        }
        resetData();
    }

    /**
     * Rebuilds all grid state from mNvrDetectionConfig. It is called at start and again after a
     * successful save so the grid shows the stored values.
     */
    private void resetData() {
        if (mNvrDetectionConfig != null) {
            mAlarmArea = new ArrayList<>();
            List<String> areas = mNvrDetectionConfig.getArea();
            if (areas != null) {
                for (String alarmArea :
                        areas) {
                    // An area entry that is not a valid integer becomes 0, meaning a row with no
                    // cells set.
                    int a = 0;
                    try {
                        a = Integer.parseInt(alarmArea);
                    } catch (Exception e) {

                    }
                    mAlarmArea.add(a);
                }
            }
        }

        if (mAlarmArea != null) {
            List<String> area = new ArrayList<>();
            for (int i = 0; i < mAlarmArea.size(); i++) {
                int num = mAlarmArea.get(i);
                // Example: 5 gives "101", which is padded with 19 leading zeros to 22 characters.
                // A negative value gives 32 characters, of which only the low 22 bits are kept.
                StringBuilder alarmArea = new StringBuilder(Integer.toBinaryString(num));
                if (alarmArea.length() > 22) {
                    alarmArea = new StringBuilder(alarmArea.substring(alarmArea.length() - 22));
                }
                if (alarmArea.length() < 22) {
                    while (alarmArea.length() < 22) {
                        alarmArea.insert(0, "0");
                    }
                }
                area.add(alarmArea.toString());
            }
            mAreaAlarm = area;
        }
        if (mAreaAlarm != null) {
            datas = new ArrayList<>();
            // Row numbers start at 1, so H matches the 1-based lookups in beanToData.
            for (int index = 1; index <= mAreaAlarm.size(); index++) {
                String area = mAreaAlarm.get(index - 1);
                for (int sub = 1; sub <= area.length(); sub++) {
                    AreaBean bean = new AreaBean();
                    // Reads the string from its right end, so L=1 is the least significant bit.
                    // For "…101", L=1 is "1", L=2 is "0" and L=3 is "1".
                    bean.setArea(String.valueOf(area.charAt(area.length() - sub)));
                    bean.setH(index);
                    bean.setL(sub);
                    datas.add(bean);
                }
            }
        }
    }


    /**
     * Returns the view's bounds in screen coordinates, for comparison with MotionEvent raw
     * coordinates.
     */
    public RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    /**
     * Writes every cell's current value back into its row string. It needs mAreaAlarm to hold a
     * 22-character string for every row referenced by datas.
     */
    private void beanToData() {
        for (AreaBean bean :
                datas) {
            String area = mAreaAlarm.get(bean.getH() - 1);
            // Inverts the mapping from resetData: L=1 maps to index 21, the last character, and
            // L=22 maps to index 0.
            area = replace(area, bean.getArea(), 22 - bean.getL());
            mAreaAlarm.set(bean.getH() - 1, area);
        }
    }

    /**
     * Returns source with the single character at position replaced by destination; position must
     * lie inside source.
     */
    private String replace(String source, String destination, int position) {
        return source.substring(0, position) + destination + source.substring(position + 1);
    }

    /**
     * Sums each digit times its power of two. Example: "101" gives 4+0+1 = 5, and "10.1" gives
     * 2+0.5 = 2.5. A non-digit character makes Integer.parseInt throw.
     */
    public static double BinToTen1(String Bin) {//实现二进制  转十进制
        double sum = 0, fractionSum = 0;
        int pointIndex = Bin.indexOf('.');
        if (pointIndex == -1) {   // 无小数点
            for (int i = 0; i < Bin.length(); i++) {
                sum = sum + Integer.parseInt(String.valueOf(Bin.charAt(i))) * Math.pow(2, (Bin.length() - 1) - i);
            }
            return sum;
        } else {
            for (int i = 0; i < pointIndex; i++) {    //整数
                sum = sum + Integer.parseInt(String.valueOf(Bin.charAt(i))) * Math.pow(2, (pointIndex - 1) - i);
            }
            // Digits after the point get negative exponents: the first one is weighted 2^-1, the
            // next 2^-2.
            for (int i = pointIndex + 1; i < Bin.length(); i++) { //小数
                fractionSum = fractionSum + Integer.parseInt(String.valueOf(Bin.charAt(i))) * Math.pow(2, pointIndex - i);
            }
            return sum + fractionSum;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_iv:
                if (mAlarmAreaGridAdapter != null) {
                    mAlarmAreaGridAdapter.cancelData();
                }
                break;
            case R.id.save_iv:
                // Confirming the dialog converts the edited grid and sends it. Cancelling leaves
                // the grid edited but unsaved.
                showDialog("", getString(com.hs.http.R.string.hs_save_drawing_area_alarm)
                        , getString(com.hs.http.R.string.cancel)
                        , getString(R.string.confirm), (dialog, which) -> {
                    // With no loaded config there is nothing to convert, so confirmation does
                    // nothing.
                    if (datas == null || mAreaAlarm == null) {
                        return;
                    }
                    beanToData();
                    // Exactly 18 values are sent. Rows beyond 18 are dropped, and missing rows
                    // stay 0. Each 22-bit row fits in an int, so the cast from double loses
                    // nothing.
                    int[] areas = new int[18];
                    for (int i = 0; i < mAreaAlarm.size() && i < 18; i++) {
                        areas[i] = (int) BinToTen1(mAreaAlarm.get(i));
                    }
                    showProgressDialog();
                    saveArea(areas);
                });
                break;
            case R.id.select_all:
                mAlarmAreaGridAdapter.selectAll();
                break;
        }
    }

    /**
     * Writes the 18 values into the config's area list in place, then pushes the whole config to
     * the device. List.set needs that list to already hold at least 18 entries.
     */
    private void saveArea(int[] areas) {
        if (mNvrDetectionConfig != null) {
            for (int i = 0, alength = areas.length; i < alength; i++) {
                mNvrDetectionConfig.getArea().set(i, areas[i] + "");
            }


            // The request is addressed by device id. The progress dialog opened before this call
            // is closed in both callbacks.
            NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setNVRChannelDetectionConfig(mDeviceBean, mNvrDetectionConfig, new NVRSettingCallback<Void>() {
                @Override
                public void onSuccess(Void data) throws JSONException {
                    dismissProgressDialog();
                    Intent intent = new Intent();
                    intent.putExtra("intent_nvr_detection_config", (Serializable) mNvrDetectionConfig);
                    setResult(RESULT_OK, intent);
                    resetData();
                    mSelectRecycle.post(() -> {
                        mAlarmAreaGridAdapter.setData(datas);
                    });
                }

                @Override
                public void onFailed(String message) {
                    // On failure the config object keeps the new values, but no result is set and
                    // the grid keeps the user's edits.
                    dismissProgressDialog();
                }
            });

        }

    }

    /**
     * Only acts while the activity is showing. An error result closes the progress dialog and
     * shows the event's message, or a generic network error when it has none.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {
        LogUtils.d("AlarmAreaActivity == " + event);
        if (!isShowing) {
            return;
        }
        switch (event.getResponseCode()) {
            case EventResult.RESULT_ERROR:
                dismissProgressDialog();
                ToastUtils.showToast(mContext, event.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) event.getObject(), Toast.LENGTH_SHORT);
                return;
            default:
                break;
        }
        switch (event.getRequestUrl()) {
            default:
                break;
        }
    }
}
