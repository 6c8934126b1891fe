/*
 * Shows the detail page for one device alarm message: its event type, time, device name, a cloud
 * video player and a download button for the video. The message comes either from a server lookup
 * by the "am_id" and "device_id" arguments or from the shared message list at "current_position",
 * and a horizontal fling then moves through that list. Each message change runs through
 * onMessageChange, which fills the labels, checks the local media table for an earlier download
 * and resolves a video URL if none is cached. Downloads are started from a popup, and their
 * progress and completion arrive as EventBus events that insert the saved file into the media
 * table. EventBus registration in initView is paired with unregistering in onDestroy, and the Rx
 * jobs are disposed in onStop.
 */
package com.aliyun.iot.ilop.mellaza.page.message;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.pop.DownLoadPop;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.utils.MediaUtil;
import com.bumptech.glide.Glide;
import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.http.NetCall;
import com.hs.http.OwnServerHttpUtils;
import com.hs.smart.base.BaseFragment;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.cloud.HsOrderSate;
import com.hs.smart.bean.response.HsDeviceAlarmMessage;
import com.hs.smart.bean.response.LvMessageVodWrapper;
import com.hs.smart.bean.response.VodBean;
import com.hs.smart.db.DBHelper;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable.DeviceMedia;
import com.hs.smart.iotplayers.player.CloudPlayerStateListener;
import com.hs.smart.iotplayers.player.IjkPlayerForCloudVideo;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.FileUtils;
import com.hs.smart.util.GlideUtil;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.ShareUtil;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;
import com.hs.smart.util.TimeUtil;
import com.hs.smart.view.CustomZoomableTextureView;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MessageDetailFragment";
    private CustomZoomableTextureView playerView;
    private TitleView mMessageNotificationTitle;
    private TextView mMessageEventTypeTv;
    private TextView mMessageTimeTx;
    private TextView messageDevTx;
    private ImageView ijkPlayerBgImg;
    private ImageView ijkPlayerPlayBtn;
    private AppCompatSeekBar ijkPlayerProgressBar;
    private IjkPlayerForCloudVideo ijkPlayerForCloudVideo;
    private File mCloudFile;
    private TextView exoDurationTxt;
    private TextView exoPositionTxt;
    private LinearLayout exoTimeBar;
    // 消息列表，用于左右滑动切换消息
    private List<HsDeviceAlarmMessage> messageBeanList;
    private View mNotActivatedCloudLl;
    /**
     * Job that resolves a video URL for an event id. It is disposed before each new request and in
     * onStop so a late result cannot update a stopped page.
     */
    Disposable mGetLvVodJob;
    /**
     * Created anew on every tap of the title's download icon. The EventBus handler dismisses it
     * and updates its progress, so those events expect a popup to have been shown first.
     */
    private DownLoadPop mDownLoadPop;
    private String downloadFileName;
    /**
     * URL of the video being downloaded, set when a download starts. The progress handler checks
     * it for "m3u8" to decide whether a finished download is recorded there.
     */
    String downloadUrl;
    private View mDownRl;
    private TipPop downloadSuccessPop;
    private ImageView mDownloadBg;
    /**
     * Local media record for the current message, or null when none was found. searchDbCloudVideo
     * resets it on each query, and the play and share listeners read its path and file name.
     */
    private DeviceMedia mDeviceMedia;
    private ImageView mPlayDown;
    private HsDeviceAlarmMessage mCurrentMessageBean;
    private DeviceMessageListViewModel mMessageListViewModel;
    private LinearLayout detail_parent;
    /**
     * Job that asks the own-server backend for an m3u8 address. It is disposed before each new
     * check and in onStop.
     */
    Disposable mCheckLongSeStorageVodJob;
    /**
     * Created only when the page has a list position, because flings step through messageBeanList
     * by index.
     */
    private GestureDetector detector = null;
    /**
     * Index into messageBeanList, or -1 when the page was opened without a list position. In that
     * case swiping is not set up.
     */
    private int mCurrentPlayingPos = -1;

    @Override
    public void onStop() {
        super.onStop();
        // Both jobs are disposed while the page is hidden, so their main-thread callbacks do not
        // touch views after onStop. Playback is paused here and resumed in onStart.
        cancelLvVodJob(mGetLvVodJob);
        cancelLvVodJob(mCheckLongSeStorageVodJob);
        if (ijkPlayerForCloudVideo != null) {
            ijkPlayerForCloudVideo.pausePlay();
        }
        LogUtils.d(TAG, "onStop~~~~~");
    }

    @Override
    public void onDestroy() {
        if (ijkPlayerForCloudVideo != null) {
            ijkPlayerForCloudVideo.stopPlay();
        }
        // Balances the register call in initView. Without it the bus would keep delivering
        // download events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Disposing is skipped when the job was never created. A job that has already finished can
     * still be disposed without effect.
     */
    private void cancelLvVodJob(Disposable mGetLvVodJob) {
        if (mGetLvVodJob != null) {
            LogUtils.d("Disposable cancel " + mGetLvVodJob.toString());
            mGetLvVodJob.dispose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // Registered before any download can start, so no progress or completion event for this
        // page is lost.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentPlayingPos = bundle.getInt("current_position", -1);
        }
        mMessageListViewModel = new ViewModelProvider(requireActivity()).get(DeviceMessageListViewModel.class);
        playerView = findViewById(R.id.play_view);
        mMessageNotificationTitle = findViewById(R.id.message_notification_title);
        mMessageEventTypeTv = findViewById(R.id.message_mode_tx);
        mMessageTimeTx = findViewById(R.id.message_time_tx);
        messageDevTx = findViewById(R.id.message_dev_tx);
        mNotActivatedCloudLl = findViewById(R.id.containerMyService);
        mDownRl = findViewById(R.id.down_rl);
        mDownloadBg = findViewById(R.id.download_bg);
        ijkPlayerProgressBar = findViewById(com.hs.main.R.id.exo_progress);
        ijkPlayerPlayBtn = findViewById(R.id.player_play);
        ijkPlayerBgImg = findViewById(R.id.ijk_video_bg);
        exoPositionTxt = findViewById(com.hs.main.R.id.exo_position);
        exoDurationTxt = findViewById(com.hs.main.R.id.exo_duration);
        exoTimeBar = findViewById(R.id.exo_time_bar);
        detail_parent = findViewById(R.id.detail_parent);
        // The gesture listeners index messageBeanList, so they are attached only when a list
        // position was passed.
        if(mCurrentPlayingPos != -1){
            initParentTouch();
        }
        ijkPlayerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's progress is in the scaled units set by onBufferingUpdate and
                // onPlayerProcess, which divide the player values by 1000. That progress is passed
                // to the player unchanged.
                ijkPlayerForCloudVideo.seekTo(seekBar.getProgress());
            }
        });
        ijkPlayerPlayBtn.setOnClickListener(v -> {
            // Plays only a URL that has already been cached for the current message's am_id. With
            // nothing cached the tap does nothing. This relies on onMessageChange having set
            // mCurrentMessageBean.
            String videoUrl = DeviceCaches.getInstance().getMessageVideoUrl(mCurrentMessageBean.getAm_id() + "");

            if (videoUrl != null) {
                ijkPlayerPlayBtn.setVisibility(View.GONE);
                ijkPlayerBgImg.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                ijkPlayerForCloudVideo.play(videoUrl);
            }
        });
        mMessageNotificationTitle.setTitle(getString(com.hs.http.R.string.event_details));
        mMessageNotificationTitle.setLeftButtonOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        mMessageNotificationTitle.setRightImg(com.hs.main.R.mipmap.ic_download);
        mMessageNotificationTitle.setRightOnClickListener(v -> showDownPopup());
        mPlayDown = findViewById(R.id.play_down);
        // Visible only after searchLocalFileSuccess, so mDeviceMedia is set when this runs. It
        // opens the downloaded file instead of streaming.
        mPlayDown.setOnClickListener(v -> {

            MediaUtil.playVideo(mContext, mDeviceMedia.getPath());
        });
        mPlayDown.setOnLongClickListener(v -> {
            // The file is built from the stored path of the current message's download.
            File shareFile = new File(mDeviceMedia.getPath());
            ShareUtil.shareVideo(mContext, shareFile, mDeviceMedia.getFileName());
            // Returning false leaves the long press unconsumed, so a normal click can still
            // follow.
            return false;
        });
        mDownRl.setOnLongClickListener(v -> {
            File shareFile = new File(mDeviceMedia.getPath());
            ShareUtil.shareVideo(mContext, shareFile, mDeviceMedia.getFileName());
            return false;
        });
        mNotActivatedCloudLl.setOnClickListener(this);
        // Read after the list position was taken from the arguments. initData and the fling
        // handler index this list.
        messageBeanList = mMessageListViewModel.getMTotalMessageListMD().getValue();
        // The player must exist before initData, because message changes and the play button call
        // into it.
        prepareVideoPlayer();
        initData();
    }

    private void initParentTouch() {
        detector = new GestureDetector(new GestureDetector.OnGestureListener() {
            /**
             * 用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发
             */
            @Override
            public boolean onDown(MotionEvent e) {
                LogUtils.d("TAG","onFling=> onDown");
                return true;
            }
            /**
             * 用户按下触摸屏、快速移动后松开即
             * 由1个MotionEvent ACTION_DOWN,多个ACTION_MOVE, 1个ACTION_UP触发
             * @param velocityX X轴上的移动速度，像素/秒
             * @param velocityY Y轴上的移动速度，像素/秒
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A negative horizontal distance means a right-to-left swipe. For example, e1.x
                // 600 and e2.x 350 give sub -250, which moves to the next message.
                LogUtils.d("TAG","onFling=>distanceX=" + (e2.getX() - e1.getX()) + "--distanceY=" + (e2.getY() - e1.getY()));
                float sub = e2.getX() - e1.getX();
                // Swipes shorter than 200 pixels are consumed but ignored. A move of 150 pixels
                // changes nothing.
                if (Math.abs(sub) < 200.0f) {
                    return true;
                }
                if (sub < 0) {
                    // Bounds are checked before stepping, so a swipe past the first or last
                    // message leaves the index where it is.
                    if (mCurrentPlayingPos < messageBeanList.size() - 1) {
                        mCurrentPlayingPos++;
                        changeSelect();
                    }
                } else {
                    if (mCurrentPlayingPos > 0) {
                        mCurrentPlayingPos--;
                        changeSelect();
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }


            /**
             * 在屏幕上拖动事件。
             * 无论是用手拖动view，或者是以抛的动作滚动，都会多次触发
             * @param distanceX 滚动的距离
             */
            @Override

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtils.d("TAG","onFling=>distanceX= onScroll");
                return true;
            }
            @Override
            public void onShowPress(MotionEvent e) {

            }


            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });
        // Making the container clickable lets it receive the whole touch sequence, so the detector
        // sees the move and up events a fling needs.
        detail_parent.setClickable(true);
        detail_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.d("TAG","onTouch detail_parent");
                return detector.onTouchEvent(event);
            }
        });
        // The same detector is attached to the preview image and the video surface so swipes over
        // the media area also switch messages. Otherwise those views would take the touches first.
        ijkPlayerBgImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.d("TAG","onTouch ijkPlayerBgImg");
                return detector.onTouchEvent(event);
            }
        });
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    /**
     * Stops the running video and shows the preview again before loading the message at the new
     * index, so the old stream is not left playing behind the new message.
     */
    private void changeSelect() {
        if (messageBeanList != null) {
            if (ijkPlayerForCloudVideo != null) {
                exoTimeBar.setVisibility(View.GONE);
                playerView.setVisibility(View.GONE);
                ijkPlayerForCloudVideo.stopPlay();
            }
            ijkPlayerBgImg.setVisibility(View.VISIBLE);
            onMessageChange(messageBeanList.get(mCurrentPlayingPos));
        }
    }

    private void prepareVideoPlayer() {
        // The listener callbacks drive the time bar, preview image and play button.
        ijkPlayerForCloudVideo = new IjkPlayerForCloudVideo(requireActivity(), playerView, new CloudPlayerStateListener() {
            @Override
            public void startBuffering() {
                exoTimeBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void playerError() {
                ijkPlayerBgImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBufferingUpdate(long bufferAmount, long length) {
                // Both values are divided by 1000 before display. For example, length 65000 gives
                // a seek bar max of 65 and a formatted duration of 65.
                exoDurationTxt.setText(ijkPlayerForCloudVideo.formatTime((int) (length / 1000)));
                exoPositionTxt.setText(ijkPlayerForCloudVideo.formatTime((int) (bufferAmount / 1000)));
                ijkPlayerProgressBar.setProgress((int) (bufferAmount / 1000));
                ijkPlayerProgressBar.setMax((int) (length / 1000));
            }

            @Override
            public void playComplete() {
                // When playback ends the preview and play button come back and the player is
                // stopped, so a later tap starts the stream again from the cached URL.
                ijkPlayerBgImg.setVisibility(View.VISIBLE);
                ijkPlayerPlayBtn.setVisibility(View.VISIBLE);
                exoTimeBar.setVisibility(View.GONE);
                if (ijkPlayerForCloudVideo != null) {
                    ijkPlayerForCloudVideo.stopPlay();
                }
            }

            @Override
            public void onPlayerProcess(long currentPos) {
                // 更新播放进度
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exoPositionTxt.setText(ijkPlayerForCloudVideo.formatTime((int) (currentPos / 1000)));
                        ijkPlayerProgressBar.setProgress((int) (currentPos / 1000));
                    }
                });
            }
        });
    }

    /**
     * Chooses the message source. A server lookup by am_id and device_id wins, then the shared
     * list at current_position, and with neither the page pops itself.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        String amId = args.getString("am_id");
        String deviceId = args.getString("device_id");
        if (!TextUtils.isEmpty(amId) && !TextUtils.isEmpty(deviceId)) {
            LongSeHttp.INSTANCE.getDeviceMessage(amId, deviceId)
                    .await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<HsDeviceAlarmMessage>>(this) {
                        @Override
                        public void onComplete(BVHttpResponse<HsDeviceAlarmMessage> hsDeviceAlarmMessageBVHttpResponse) {
                            mCurrentMessageBean = hsDeviceAlarmMessageBVHttpResponse.getData();
                            onMessageChange(mCurrentMessageBean);
                        }
                    });
        } else {
            if (mCurrentPlayingPos != -1) {
                // An empty or missing shared list has nothing to show at the given position, so
                // the page is closed instead.
                if (messageBeanList != null && messageBeanList.size() != 0) {
                    mCurrentMessageBean = messageBeanList.get(mCurrentPlayingPos);
                    onMessageChange(mCurrentMessageBean);
                } else {
                    NavHostFragment.findNavController(this).popBackStack();
                }

            } else {
                NavHostFragment.findNavController(this).popBackStack();
            }
        }
    }

    private void showCloudAd() {
        if (isNeedShowOpenArea(mCurrentMessageBean)) {
            mNotActivatedCloudLl.setVisibility(View.VISIBLE);
        } else {
            mNotActivatedCloudLl.setVisibility(View.GONE);
        }
    }

    /**
     * For an NVR channel the share check uses the parent recorder, while the advert flag still
     * comes from the channel itself. Shared devices never show the area, and an unknown device
     * gives false.
     */
    private boolean isNeedShowOpenArea(HsDeviceAlarmMessage message) {
        boolean isNeed = false;
        LogUtils.d(TAG, "isNeedShowOpenArea=> message iotId = >" + message.getDeviceId());
        LongSeDevice longSeDevice = DeviceCaches.getInstance().getDeviceByChannel(message.getDeviceId(), message.getChannel());
        if (longSeDevice != null) {
            if (longSeDevice.isNvrIPC()) {
                LongSeDevice parentDevice = longSeDevice.getParentDevice();
                if (!parentDevice.isShare()) {
                    isNeed = longSeDevice.isShowAdvs();
                    LogUtils.d(TAG, "isNeedShowOpenArea => isNvrIPC =>" + isNeed);
                }
            } else {
                if (!longSeDevice.isShare()) {
                    isNeed = longSeDevice.isShowAdvs();
                }
            }
        }
        LogUtils.d(TAG, "isNeedShowOpenArea =>" + isNeed);
        return isNeed;
    }

    /**
     * Looks up the cached device for the current message's device id and channel. It returns an
     * empty name when the device is not cached.
     */
    private String getDeviceName() {
        String deviceName = "";
        if (TextUtils.isEmpty(deviceName)) {
            LongSeDevice device = DeviceCaches.getInstance().getDeviceByChannel(mCurrentMessageBean.getDevice_id(), mCurrentMessageBean.getChannel());
            if (device != null) {
                deviceName = device.getDeviceNickName();
            }
        }
        return deviceName;
    }

    /**
     * An alarm time of 0 falls back to the current time in seconds, so the download file name
     * still gets a timestamp.
     */
    private long getStartTime() {
        long eventTime = mCurrentMessageBean.getAlarmTime();
        if (eventTime == 0) {
            eventTime = System.currentTimeMillis() / 1000;
        }
        return eventTime;
    }

    /**
     * 下载文件命名规则：以设备名和事件触发时间命名
     *
     * @return name
     */
    private String getDownloadFileName() {
        // Name and time must stay the same between download and lookup. searchDbCloudVideo queries
        // the media table by this name, so a change here would hide earlier downloads.
        return FileUtils.getDownloadFileName(
                getDeviceName(),
                getStartTime()
        );
    }

    private void searchLocalFileSuccess() {
        LogUtils.d("\u627e\u5230\u672c\u5730\u5f55\u50cf\u6587\u4ef6\uff1a" + mDeviceMedia.getPath());
        // A local copy exists, so the download icon is hidden and the downloaded-file preview and
        // play button are shown in its place.
        mMessageNotificationTitle.setRightImgVisibility(View.GONE);
        mDownloadBg.setVisibility(View.VISIBLE);
        mPlayDown.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(mContext, mCurrentMessageBean.getPic(), com.hs.main.R.drawable.no_picture, com.hs.main.R.drawable.no_picture, mDownloadBg);
    }

    private void searchLocalFileFailed() {
        LogUtils.d("\u672a\u627e\u5230\u672c\u5730\u5f55\u50cf\u6587\u4ef6\uff1a");
        mMessageNotificationTitle.setRightImgVisibility(View.VISIBLE);
        mPlayDown.setVisibility(View.GONE);
        mDownloadBg.setVisibility(View.GONE);
    }

    /**
     * Clears the previous message's record before querying, so a message without a download cannot
     * reuse another's file.
     */
    private void searchDbCloudVideo() {
        LogUtils.d("\u67e5\u627e\u5df2\u4e0b\u8f7d\u89c6\u9891\u6587\u4ef6");
        mDeviceMedia = null;
        downloadFileName = getDownloadFileName();
        DeviceMediaDBTable.queryCloudVideo(downloadFileName, new DBHelper.QueryListener<DeviceMedia>() {
            @Override
            public List<DeviceMedia> queryOk(Cursor c) {
                // Every row is read and the last one is kept. No rows leaves mDeviceMedia null and
                // leads to the failure branch.
                while (c.moveToNext()) {
                    mDeviceMedia = DeviceMedia.readByDB(c);
                }
                if (mDeviceMedia != null) {
                    searchLocalFileSuccess();
                } else {
                    searchLocalFileFailed();
                }
                return null;
            }

            @Override
            public void error() {
                searchLocalFileFailed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause~~~~~");
    }

    private void showDownPopup() {
        // When the storage permission helper returns false, no popup is created and the method
        // stops.
        if (!PermissionUtil.requestReadStoragePermission(requireActivity())) {
            return;
        }
        mDownLoadPop = (DownLoadPop) new DownLoadPop(requireActivity()).createPopup();
        mDownLoadPop.sureTextOnClickListener(v -> {
            mDownLoadPop.setPermissTextVisible(false);
            mDownLoadPop.setTitleText(getString(com.hs.http.R.string.downloading));
            // 服务器视频
            downloadFileName = getDownloadFileName();
            LogUtils.d("downFile:", "downloadFileName=>" + downloadFileName);
            // The target path is built from the same name used for the media table lookup.
            // mCloudFile is kept in the field for the EventBus handler that records the finished
            // download.
            mCloudFile = new File(FileUtils.getRecordVideoInternalFullPath(downloadFileName, requireActivity()));
            // An existing file skips the network and goes straight to the success dialog.
            if (mCloudFile.exists()) {
                showDownloadSuccessDialog(mCloudFile);
                mDownLoadPop.dismiss();
            } else {
                LogUtils.d("downFile:mCloudFile=>" + mCloudFile.getAbsolutePath());
                String am_id = mCurrentMessageBean.getAm_id() + "";
                downloadUrl = DeviceCaches.getInstance().getMessageVideoUrl(am_id);
                // The download runs elsewhere. It uses a per-device ts cache folder and the record
                // directory, and reports back through the EventBus events handled in
                // onEventMainThread.
                OwnRequestControl.getInstance().requestDownLoadM3u8File(FileUtils.getTsVideoCacheFolderPath(requireActivity(), mCurrentMessageBean.getDeviceId()), FileUtils.getRecordVideoInternalDirPath(requireActivity()), downloadFileName, downloadUrl);
            }
        }).cancelTextOnClickListener(v -> mDownLoadPop.dismiss());
        mDownLoadPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void onMessageChange(HsDeviceAlarmMessage message) {
        if (message == null) {
            return;
        }
        // Marks the message read through the shared view model, so the list can reflect it.
        mMessageListViewModel.readMessage(message);
        // The download icon stays hidden until the media table lookup decides whether a local copy
        // exists.
        mMessageNotificationTitle.setRightImgVisibility(View.GONE);
        mCurrentMessageBean = message;
        if (mCurrentMessageBean.getPic() != null) {
            Glide.with(getActivity()).load(mCurrentMessageBean.getPic()).into(ijkPlayerBgImg);
        }
        // The alarm type must be a numeric string. A non-numeric value makes Integer.parseInt
        // throw.
        mMessageEventTypeTv.setText(getDes(Integer.parseInt(mCurrentMessageBean.getAlarmType()), requireActivity()));
        mMessageTimeTx.setText(String.format(getString(com.hs.http.R.string.message_detail_time), TimeUtil.getSStringToTime2(mCurrentMessageBean.getAlarmTimeL())));
        if (DeviceCaches.getInstance().getDeviceByChannel(mCurrentMessageBean.getDeviceId(), mCurrentMessageBean.getChannel()) != null) {
            messageDevTx.setText(String.format(getString(com.hs.http.R.string.message_detail_device), DeviceCaches.getInstance().getDeviceByChannel(mCurrentMessageBean.getDeviceId(), mCurrentMessageBean.getChannel()).getDeviceNickName()));
        } else {
            messageDevTx.setText("");
        }
        showCloudAd();
        String amId =mCurrentMessageBean.getAm_id()+"";
        String videoUrl = DeviceCaches.getInstance().getMessageVideoUrl(amId);
        LogUtils.d("\u68c0\u67e5LV\u4e91\u5b58\u89c6\u9891\u5730\u5740 videoUrl\uff1a"+videoUrl);
        // The local-file lookup runs for every message whether or not a URL is cached.
        searchDbCloudVideo();
        // A cached non-empty URL is enough to offer playback. Otherwise the URL is resolved by
        // event id.
        if (videoUrl != null && !videoUrl.equals("")) {
            ijkPlayerPlayBtn.setVisibility(View.VISIBLE);
        } else {
            ijkPlayerPlayBtn.setVisibility(View.GONE);
            requestVideoUrlByEventId(mCurrentMessageBean.getAm_id() + "");
        }
    }

    /**
     * Maps the numeric alarm type to a label. Types 12 and any unlisted value share the same
     * fallback string, so for example 0 or 15 gives the same text as 12.
     */
    private String getDes(int type, Context context) {
        switch (type) {
            case 1: // 移动
                return context.getResources().getString(com.hs.http.R.string.move_event);
            case 2: // 声音
                return context.getResources().getString(com.hs.http.R.string.alarm_sound_type);
            case 3: // 人体
                return context.getResources().getString(com.hs.http.R.string.human_event);
            case 4: // 宠物
                return context.getResources().getString(com.hs.http.R.string.pet_event);
            case 5:// 越界
                return context.getResources().getString(com.hs.http.R.string.alram_crossborder);
            case 6:// 区域入侵
                return context.getResources().getString(com.hs.http.R.string.alram_regionalintrusion);
            case 7:// 跌倒检测
                return context.getResources().getString(com.hs.http.R.string.alarm_fallingdetection);
            case 8:// 人脸检测
                return context.getResources().getString(com.hs.http.R.string.alarm_facedetection);
            case 9:// 笑脸检测
                return context.getResources().getString(com.hs.http.R.string.alarm_smileyfacedetection);
            case 10:// 异常噪声检测
                return context.getResources().getString(com.hs.http.R.string.alarm_abnormalnoisedetection);
            case 11:// 哭声检测
                return context.getResources().getString(com.hs.http.R.string.alarm_crydetection);
            case 12: // 无
                return context.getResources().getString(com.hs.http.R.string.unKnown_coutry_phone_number);
            case 13: // 车辆
                return context.getResources().getString(com.hs.http.R.string.car_event);
            case 14: // 快递
                return context.getResources().getString(com.hs.http.R.string.package_event);
            default:
                return context.getResources().getString(com.hs.http.R.string.unKnown_coutry_phone_number);
        }
    }


    public void requestVideoUrlByEventId(String eventId) {
        // Any earlier lookup is disposed first, so a quick swipe cannot let an older message's
        // result cache a URL under the wrong page state.
        cancelLvVodJob(mGetLvVodJob);

        LogUtils.d("\u68c0\u67e5LV\u4e91\u5b58\u89c6\u9891\u5730\u5740 eventId\uff1a"+ eventId);

        // The source signals an error as soon as it is subscribed, so the error handler continues
        // the lookup in checkLongSeStorage.
        mGetLvVodJob = Flowable.create((FlowableOnSubscribe<LvMessageVodWrapper>) emitter -> {
            emitter.onError(new RuntimeException(""));
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            if (res != null && res.vodList.size() > 0) {
                VodBean vodBean = res.vodList.get(0);
                DeviceCaches.getInstance().cacheMessageVideoUrl(eventId, vodBean.vodUrl);
                DeviceCaches.getInstance().cacheMessageFileNameUrl(eventId, vodBean.fileName);
                searchDbCloudVideo();
            } else {
                dismissProgressDialog();
                mMessageNotificationTitle.setRightImgVisibility(View.GONE);
            }
        }, throwable -> {
            checkLongSeStorage(eventId);
        });
    }

    private void checkLongSeStorage(String eventId) {
        cancelLvVodJob(mCheckLongSeStorageVodJob);
        showProgressDialog();
        LogUtils.d("\u83b7\u53d6\u81ea\u7814\u4e91\u5b58\u89c6\u9891\u5730\u5740\uff0ceventId:" + eventId);
        // The callback result is bridged into a Flowable so it is observed on the main thread and
        // can be disposed with the job.
        mCheckLongSeStorageVodJob = Flowable.create((FlowableOnSubscribe<String>) emitter -> {
            // The message's am_id must be an integer string. Null fails at requireNonNull, and
            // non-numeric text makes parseInt throw.
            OwnRequestControl.getInstance().getOwnCloudFileM3u8ForAmId(Integer.parseInt(Objects.requireNonNull(mCurrentMessageBean.getAm_id())), new NetCall() {
                @Override
                public void success(String response) {
                    // A response arriving after the fragment has been removed is dropped without
                    // emitting.
                    if (!isAdded()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject responseJson = null;
                        try {
                            responseJson = new JSONObject(response);
                            // Only the "m3u8_address" field is used. A missing field throws
                            // JSONException and is turned into an error.
                            String m3u8Url = responseJson.getString("m3u8_address");
                            emitter.onNext(m3u8Url);
                        } catch (JSONException e) {
                            LogUtils.e(e);
                            emitter.onError(new RuntimeException(e.getMessage()));
                        }
                    } else {
                        emitter.onError(new RuntimeException(""));
                    }
                }

                @Override
                public void failed(String msg) {
                    emitter.onError(new RuntimeException(msg));
                }
            });
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            dismissProgressDialog();
            // The address is cached under the event id, so the play button and the download popup
            // can find it later through getMessageVideoUrl.
            DeviceCaches.getInstance().cacheMessageVideoUrl(eventId, res);
            if (!TextUtils.isEmpty(res)) {
                searchDbCloudVideo();
                ijkPlayerPlayBtn.setVisibility(View.VISIBLE);
                LogUtils.d("ijkMediaPlayer", "ijkPlayerPlayBtn set visibility");
            } else {
                mMessageNotificationTitle.setRightImgVisibility(View.GONE);
            }
        }, throwable -> {
            // On any failure only the progress dialog is closed. The play button stays hidden, as
            // onMessageChange set it.
            dismissProgressDialog();
        });
    }

    @Override

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.containerMyService:
                // A known order state is posted again so its observers react. Otherwise the view
                // model is asked to fetch it.
                HsOrderSate hsOrderSate = mMessageListViewModel.getMMyOrderStateMD().getValue();
                if (hsOrderSate != null) {
                    mMessageListViewModel.getMMyOrderStateMD().postValue(hsOrderSate);
                } else {
                    mMessageListViewModel.checkMyOrderState();
                }
                break;
        }
    }

    /**
     * Searches the cached device list for an id. A device without children is matched on its
     * device id, while an NVR's channels are matched on their unique id. Any exception is printed
     * and gives null, as does no match.
     */
    private LongSeDevice getDeviceBeanByIotId(String iotId) {
        try {
            List<LongSeDevice> deviceBeanList = DeviceCaches.getInstance().mDeviceBeans;
            if (deviceBeanList != null && deviceBeanList.size() > 0) {
                for (LongSeDevice deviceBean : deviceBeanList) {
                    LogUtils.d("deviceCaches", "iotId->" + iotId + " deviceId->" + deviceBean.getDeviceId());
                    List<LongSeDevice> deviceBeans = deviceBean.getDeviceList();
                    if (deviceBeans.size() == 0) {
                        if (!TextUtils.isEmpty(iotId)) {
                            if (iotId.equals(deviceBean.getDeviceId())) {
                                return deviceBean;
                            }
                        }
                    } else {
                        for (LongSeDevice deviceBeanNVR : deviceBeans) {
                            LogUtils.d("deviceCaches else", "iotId->" + iotId + " deviceId->" + deviceBeanNVR.getDeviceId());

                            if (!TextUtils.isEmpty(iotId)) {
                                if (iotId.equals(deviceBeanNVR.getUniqueId())) {
                                    return deviceBeanNVR;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult result) {
        LogUtils.d("MessageDetailActivity== " + result);
        // Events can arrive after the fragment has been detached, and the handlers below use
        // requireActivity.
        if (!isAdded()) {
            return;
        }
        switch (result.getRequestUrl()) {
            case "EVENT_DOWNLOAD_M3U8_SUCCESS": {
                mDownLoadPop.dismiss();
                String deviceId = mCurrentMessageBean.getDeviceId();
                // For an NVR channel the record is stored under the parent recorder's id,
                // otherwise under the message's device id.
                LongSeDevice deviceBean = DeviceCaches.getInstance().getDeviceBeanByIotId(mCurrentMessageBean.getDeviceId());
                if (deviceBean != null && deviceBean.isNvrIPC()) {
                    deviceId = DeviceCaches.getInstance().getParentDevice(deviceBean).getDeviceId();
                }
                DeviceMedia deviceMedia = DeviceMedia.cloudDownloadVideoFile(OwnServerHttpUtils.getIdentityID(), deviceId, mCloudFile, 0);
                // Inserting the record and then querying again makes searchLocalFileSuccess show
                // the local playback controls.
                DeviceMediaDBTable.insert(deviceMedia);
                mDownLoadPop.dismiss();
                searchDbCloudVideo();
                showDownloadSuccessDialog(mCloudFile);
                break;
            }

            case "event_download_cloud_file": {
                String progress = (String) result.getObject();
                long sumLong = 0;
                double sum = 0;
                try {
                    // Progress arrives as a fraction string. For example, "0.456" gives 45.6,
                    // rounded to 46 for the seek bar. A parse failure leaves 0.
                    sum = Double.parseDouble(progress) * 100;
                } catch (Exception e) {
                    LogUtils.e(e.getMessage(), e);
                }


                // The finished download is recorded here only for URLs without "m3u8". The
                // EVENT_DOWNLOAD_M3U8_SUCCESS case is the only other place that inserts the
                // record.
                if (sum >= 100) {
                    /**
                     * 不是m3u8
                     */
                    if (!downloadUrl.contains("m3u8")) {
                        //下载完成
                        String deviceId = mCurrentMessageBean.getDeviceId();
                        // Unlike the m3u8 case, a non-NVR device found in the cache also replaces
                        // the id with its own device id. An unknown device keeps the message's
                        // device id.
                        LongSeDevice deviceBean = DeviceCaches.getInstance().getDeviceBeanByIotId(mCurrentMessageBean.getDeviceId());
                        if (deviceBean != null) {
                            if (deviceBean.isNvrIPC()) {
                                deviceId = DeviceCaches.getInstance().getParentDevice(deviceBean).getDeviceId();
                            } else {
                                deviceId = deviceBean.getDeviceId();
                            }
                        }

                        DeviceMedia deviceMedia = DeviceMedia.cloudDownloadVideoFile(OwnServerHttpUtils.getIdentityID(), deviceId, mCloudFile, 0);
                        DeviceMediaDBTable.insert(deviceMedia);
                        mDownLoadPop.dismiss();
                        searchDbCloudVideo();
                        showDownloadSuccessDialog(mCloudFile);
                    }

                } else {
                    sumLong = Math.round(sum);
                    if (mDownLoadPop.isShowing()) {
                        // Updates the seek bar only while the popup is showing. A fraction just
                        // under 1, such as 0.996, rounds to 100 and is skipped, leaving the
                        // completion branch to handle the end.
                        if (sumLong != 100) {//弹框显示中 && 小于100%
                            mDownLoadPop.setSeek((int) sumLong);
                        }
                    }
                }
                break;
            }
        }
    }


    /**
     * 下载成功提示框
     */
    private void showDownloadSuccessDialog(File file) {
        try {
            // Exceptions while building or showing the dialog are caught and printed, so a failed
            // dialog does not crash the page.
            downloadSuccessPop = (TipPop) new TipPop(requireActivity()).createPopup();
            downloadSuccessPop
                    .setContentText(getString(com.hs.http.R.string.ipc_main_record_save_path) + file.getAbsolutePath())
                    .sureTextOnClickListener(v -> {
                        downloadSuccessPop.dismiss();
                        if (file != null && file.exists()) {
                            LogUtils.d("\u64ad\u653e -> " + file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The read grant lets the external video app open the content URI.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取文件权限
                            // The authority is the package name plus ".fileProvider". It must
                            // match the provider declared for the app, or getUriForFile throws.
                            intent.setDataAndType(FileProvider.getUriForFile(requireActivity(),
                                    HSApplication.getInstance().getPackageName() + ".fileProvider",
                                    file), "video/*"); // 设置类型
                            startActivity(intent);
                        }
                    }).cancelTextOnClickListener(v -> downloadSuccessPop.dismiss());
            downloadSuccessPop.showAtLocation(requireActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart~~~~~~~");
        if (ijkPlayerForCloudVideo != null) {
            // Pairs with the pause in onStop. On the first start the player is not yet created, so
            // nothing is resumed.
            ijkPlayerForCloudVideo.resumePlay();
        }
    }

}
