/*
 * Runs the settings screen for one NVR device: it resolves the device from the injected id, the
 * device cache or the launching intent, shows its status, model, serial, image and disk use, and
 * routes row taps to other settings screens. NVRSettingViewModel supplies firmware state, which
 * the observer copies into the cached device's upgrade_status for the upgrade row to branch on. A
 * local upgrade sends the upgrade command, then a background thread polls progress every two
 * seconds while mGetProgressLooping is true, posting each result to the main thread for
 * DeviceUpgradePop. Unbind and rename results arrive as EventResult events.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.pop.DeviceUpgradePop;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.utils.DeviceIconManager;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.LongSeDeviceInfo;
import com.hs.smart.bean.OperateLogBean;
import com.hs.smart.bean.response.nvr.NVRDiskInfo;
import com.hs.smart.bean.response.nvr.NVRDiskInfoWrapper;
import com.hs.smart.db.OperateDBTable;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.GlideUtil;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class NVRDeviceSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Filled by ARouter injection from the "device_id" extra; onCreate falls back to reading the
	 * same extra directly when it is still empty.
	 */
	@Autowired(name = "device_id")
	public String mDeviceId;

	private ImageView mDeviceIconIv;
	private ProgressBar mDiskProgressBar;

	private TextView mDeviceNameTv;
	private TextView mVersionTv;
	private TextView mUnbind;
	private RelativeLayout mNVRBasicInfoRl;
	private LinearLayout mDataTimeLl;
	private LinearLayout restoreCameraLl;
	private LinearLayout mRestartCameraLl;
	private LinearLayout accountLl;
	private SwipeRefreshLayout mRefreshRl;
	private TextView mDeviceStatus;
	private TextView mNvrDeviceModel;
	private ImageView mIvShare;
	private TextView mTvShare;
	private TextView mDeviceSN;
	private TitleView mNVRSettingTitle;
	private TextView mDiskInfoTv;
	/**
	 * The device every action on this screen works on; set in onCreate and replaced only by a
	 * refresh_device_name event carrying a LongSeDevice.
	 */
	private LongSeDevice mDeviceBean;
	/**
	 * Created lazily on the first upgrade prompt and reused afterwards, so its dismiss listener is
	 * attached only once.
	 */
	private DeviceUpgradePop deviceUpgradePop;
	private LinearLayout progressLin;
	private LinearLayout cameraSystemUpgradeLl;
	private LinearLayout thirdLin;
	private LinearLayout fouthLin;
	private LinearLayout sixthLin;
	private View mNewVersionIv;
	private View mChannelSelectionContainer;
	private TipPop mTipPop;
	private AppCompatImageView upgradeRelRow;
	private AppCompatImageView topRightRow;
	private static final int TYPE_UNBIND = 1;
	private static final int TYPE_REBOOT = 2;
	/**
	 * Last disk info received; stays null until getDiskInfo succeeds and is passed as is to the
	 * device info screen.
	 */
	private NVRDiskInfoWrapper nvrDiskInfoWrapper = null;
	private NVRSettingViewModel mViewModel;
	/**
	 * Failed progress reads allowed before polling stops; reset to 60 whenever polling starts and
	 * not reset on success, so polling ends on the 61st failure of a run, about two minutes at one
	 * read per two seconds.
	 */
	private int mRetryCount = 60;
	/**
	 * Shared by the UI thread and the polling thread: true while the loop in
	 * loopGetUpgradeProgress runs, cleared by a finished or failed upgrade, an empty progress
	 * reply, exhausted retries, dismissing the pop or destroying the activity.
	 */
	private boolean mGetProgressLooping = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before the checks below, since it is what fills mDeviceId.
		ARouter.getInstance().inject(this);
		Intent intent = getIntent();
		if (TextUtils.isEmpty(mDeviceId)) {
			mDeviceId = intent.getStringExtra("device_id");
		}
		if (!TextUtils.isEmpty(mDeviceId)) {
			// The cache is tried first; the serialized device in the intent is only a fallback.
			mDeviceBean = DeviceCaches.getInstance().getDeviceByUniqueId(mDeviceId);
		}
		if (mDeviceBean == null) {
			mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
		}
		// Without a device nothing can be shown, so the activity closes before any layout is set
		// and no other setup runs.
		if (mDeviceBean == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_nvrdevice_setting);
		// initView has to precede initData, because the ViewModel observer registered there writes
		// into mVersionTv and mNewVersionIv.
		initView();
		initData();
		showDeviceData();
	}


	/**
	 * Keeps one pop per activity; showing is posted to the main thread's queue, so it runs after
	 * the current message, including the caller's listener setup.
	 */
	private void initDeviceUpgradePop(LongSeDevice deviceBean) {
		if (deviceUpgradePop == null) {
			deviceUpgradePop = (DeviceUpgradePop) new DeviceUpgradePop(this, deviceBean).createPopup();
			// Dismissing the pop, by the user or on success, stops the progress polling loop.
			deviceUpgradePop.setOnDismissListener(() -> mGetProgressLooping = false);
		}

		MainHandler.getInstance().post(() -> {
			deviceUpgradePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		});
	}


	/**
	 * The whole setup is posted to the main thread; confirming in the pop shows the progress
	 * dialog and sends the upgrade command, whose success callback starts polling.
	 */
	private void showUpgradePop(LongSeDevice deviceBean) {
		MainHandler.getInstance().post(() -> {
			initDeviceUpgradePop(deviceBean);
			deviceUpgradePop.sureTextOnClickListener(v -> {
				showProgressDialog();
				setDeviceUpdate();
			});
		});
	}

	/**
	 * Starts at most one polling thread: a second call while the flag is set only logs and
	 * returns. The thread reads progress, sleeps two seconds and repeats; the flag is checked only
	 * before each read, so stopping takes effect after the current sleep.
	 */
	private void loopGetUpgradeProgress() {

		if (mGetProgressLooping) {
			LogUtils.d("正在循环读取进度中");
			return;
		}
		mGetProgressLooping = true;
		mRetryCount = 60;
		LogUtils.d("启动线程，轮询升级进度");
		new Thread(() -> {
			while (mGetProgressLooping) {
				getUpgradeProgress();
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
					LogUtils.e(e.getMessage(), e);
				}
			}
		}).start();

	}

	/**
	 * Runs on the main thread and does nothing unless the pop is still showing, so late or
	 * repeated posts after dismissal are ignored. UPGRADING shows the bar at the given value;
	 * SUCCEEDED and FAILED stop polling; an empty status shows the error text.
	 */
	private void setUpgradePopStatus(String status, int progress) {
		LogUtils.d("Upgrade", "setUpgradePopStatus=> " + status + " progress=>" + progress);
		MainHandler.getInstance().post(() -> {
			if (deviceUpgradePop != null && deviceUpgradePop.isShowing()) {

				switch (status) {
					case "UPGRADING":
						deviceUpgradePop.showProgress(true);
						deviceUpgradePop.setProgress(progress);
						break;
					case "SUCCEEDED":

						// Stops polling before dismissing so no further reads start; dismissing
						// also fires the listener that clears the flag.
						mGetProgressLooping = false;

						deviceUpgradePop.showProgress(false);
						deviceUpgradePop.setBtnStatus(getResources().getString(com.hs.http.R.string.device_setting_version_update_success));

						deviceUpgradePop.dismiss();
						Toast.makeText(NVRDeviceSettingActivity.this, getResources().getString(com.hs.http.R.string.device_setting_version_update_success), Toast.LENGTH_SHORT).show();

						// The event carries no object, so the refresh_device_name case in
						// onEventMainThread leaves mDeviceBean unchanged; the activity then
						// closes.
						EventBus.getDefault().post(EventResult.getResult("refresh_device_name", EventResult.RESULT_SUCCESS, null));
						finish();
						break;
					case "FAILED":
						mGetProgressLooping = false;

						deviceUpgradePop.showProgress(false);
						deviceUpgradePop.setBtnStatus(getResources().getString(com.hs.http.R.string.device_setting_version_update_failed));
						break;
					case "TO_BE_UPGRADED":
						deviceUpgradePop.showProgress(false);
						deviceUpgradePop.setBtnStatus(getResources().getString(com.hs.http.R.string.device_setting_version_btn));
						break;
					case "":
						deviceUpgradePop.showProgress(false);
						deviceUpgradePop.setBtnStatus(getResources().getString(com.hs.http.R.string.device_setting_version_error));
						break;
					default:
						break;
				}
			}
		});

	}

	private void setDeviceUpgradeInfo(String firmwareVersion, boolean hasNewVersion) {

		if (firmwareVersion != null) {
			String[] split = firmwareVersion.split("_V");
			if (split.length > 1) {
				firmwareVersion = "V" + split[1];
			}
		}

		if (firmwareVersion != null) {
			if (firmwareVersion.length() > 9) {
				firmwareVersion = firmwareVersion.substring(0, 9);
			}
		}

		mVersionTv.setText(firmwareVersion);

		if (hasNewVersion) {
			mNewVersionIv.setVisibility(View.VISIBLE);
		} else {
			mNewVersionIv.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests disk info for the device; the callback keeps the wrapper and sums capacity and free
	 * space as ints over all disks.
	 */
	private void getDiskInfo() {
		NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getDiskInfo(mDeviceBean, new NVRSettingCallback<NVRDiskInfoWrapper>() {
			@Override
			public void onSuccess(NVRDiskInfoWrapper wrapper) throws JSONException {
				if (wrapper instanceof NVRDiskInfoWrapper) {
					nvrDiskInfoWrapper = wrapper;

					int totalCapacity = 0;
					int hasFreeSize = 0;
					for (NVRDiskInfo diskInfo : nvrDiskInfoWrapper.getDiskInfo()) {
						// 容量
						totalCapacity += diskInfo.getCapability();
						// 剩余容量
						hasFreeSize += diskInfo.getFreesSapce();
					}
					// 已使用容量
					float usedCapacity = totalCapacity - hasFreeSize;
					// Sizes are divided by 1024 for the GB text. For example two disks of 1024
					// with 256 free each give used 1536 and total 2048, so "1.50GB/2.00GB" and a
					// bar at 75.
					float usedCapacityGB = usedCapacity / 1024;
					float totalCapacityGB = totalCapacity / 1024f;
					//展示
					mDiskProgressBar.setProgress((int) (100 * usedCapacityGB / totalCapacityGB));
					String showText = String.format("%.2f", usedCapacityGB) + "GB/" + String.format("%.2f", totalCapacityGB) + "GB";
					LogUtils.d("diskInfo->" + showText);
					mDiskInfoTv.setText(showText);
				}
			}

			@Override
			public void onFailed(String errorMessage) {

			}
		});
	}

	/**
	 * Creates the activity-scoped ViewModel, binds it to the device and registers the observer;
	 * only devices that support the new OTA flow then ask for firmware state here.
	 */
	private void initData() {
		mViewModel = new ViewModelProvider(this).get(NVRSettingViewModel.class);
		mViewModel.init(mDeviceBean);
		initViewModel();
		if (mDeviceBean.supportNewOta()) {
			mViewModel.checkDeviceFirmVersion();
		}
	}


	/**
	 * Maps each firmware result onto the cached device's version info: 1 when a new version
	 * exists, 0 when none, 2 while the device upgrades, the values the upgrade row's click handler
	 * branches on.
	 */
	private void initViewModel() {
		mViewModel.getDeviceVersionMD().observe(this, deviceUpgradeInfo -> {
			if (deviceUpgradeInfo != null) {
				mVersionTv.setText(deviceUpgradeInfo.getCurrentfirmware());
				LongSeDeviceInfo oldVersionInfo;
				// Looked up by the device's unique id; when no cached device is found, only the
				// displayed version changes.
				LongSeDevice device = DeviceCaches.getInstance().getDeviceBeanByIotId(mDeviceBean.getUniqueId());
				if (device != null) {
					oldVersionInfo = device.getVersion_info();
				} else {
					oldVersionInfo = null;
				}
				// A null upgrading flag does not equal FALSE, so it counts as upgrading and gives
				// status 2.
				if (Boolean.FALSE.equals(deviceUpgradeInfo.isDevUpgrading())) {
					if (deviceUpgradeInfo.hasNewVersion()) {
						//有新版本
						if (oldVersionInfo != null) {
							oldVersionInfo.setUpgrade_status(1);
						}
					} else {
						//无新版本
						if (oldVersionInfo != null) {
							oldVersionInfo.setUpgrade_status(0);
						}
					}
				} else {
					//设备升级中
					if (oldVersionInfo != null) {
						oldVersionInfo.setUpgrade_status(2);
					}
				}
				setDeviceUpgradeInfo(deviceUpgradeInfo.getCurrentfirmware(), deviceUpgradeInfo.hasNewVersion());
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the flag so the polling thread exits after its current sleep instead of polling
		// for a closed screen.
		mGetProgressLooping = false;
	}

	private void initView() {
		mChannelSelectionContainer = findViewById(R.id.channelSelectionContainer);
		mTvShare = (TextView) findViewById(com.hs.main.R.id.tvShare);
		thirdLin = (LinearLayout) findViewById(R.id.thirdLin);
		fouthLin = (LinearLayout) findViewById(R.id.fouthLin);
		sixthLin = (LinearLayout) findViewById(R.id.sixthLin);
		mNVRSettingTitle = (TitleView) findViewById(R.id.nvr_setting_title);
		mDeviceIconIv = (ImageView) findViewById(R.id.equipment);
		mVersionTv = (TextView) findViewById(R.id.camera_system_upgrade_tv);
		mNewVersionIv = findViewById(R.id.newTips);
		findViewById(R.id.shared_user_ll).setOnClickListener(this);
		findViewById(R.id.device_language_ll).setOnClickListener(this);
		restoreCameraLl = (LinearLayout) findViewById(R.id.restore_camera_ll);
		restoreCameraLl.setOnClickListener(this);
		mDiskProgressBar = (ProgressBar) findViewById(R.id.nvr_storage_progress);
		mDiskInfoTv = (TextView) findViewById(R.id.nvr_storage);
		mDeviceNameTv = (TextView) findViewById(R.id.device_name_tv);
		mDeviceStatus = (TextView) findViewById(com.hs.main.R.id.device_status_tv);
		mNvrDeviceModel = (TextView) findViewById(R.id.nvr_modle_tv);
		mIvShare = (ImageView) findViewById(R.id.ivShare);
		mDeviceSN = (TextView) findViewById(R.id.device_sn);
		mUnbind = (TextView) findViewById(R.id.unbind_tv);
		mUnbind.setOnClickListener(this);
		mRestartCameraLl = (LinearLayout) findViewById(R.id.restart_camera_ll);
		mRestartCameraLl.setOnClickListener(this);
		mRefreshRl = (SwipeRefreshLayout) findViewById(R.id.refresh_rl);
		// Pull-to-refresh is off; onEventMainThread still stops its spinner on every event.
		mRefreshRl.setEnabled(false);
		mNVRBasicInfoRl = (RelativeLayout) findViewById(R.id.device_info_ll);
		mNVRBasicInfoRl.setOnClickListener(this);
		mDataTimeLl = (LinearLayout) findViewById(R.id.data_time_ll);
		mDataTimeLl.setOnClickListener(this);
		accountLl = (LinearLayout) findViewById(R.id.account_ll);
		accountLl.setOnClickListener(this);
		progressLin = (LinearLayout) findViewById(R.id.progressLin);
		upgradeRelRow = findViewById(R.id.upgrade_rel_row);
		topRightRow = findViewById(R.id.top_right_row);
		cameraSystemUpgradeLl = (LinearLayout) findViewById(R.id.camera_system_upgrade_ll);
		mNVRSettingTitle.setTitle(getString(com.hs.http.R.string.device_settings_real));
		mNVRSettingTitle.setLeftButtonOnClickListener(v -> finish());

		// Does nothing unless device status is 1 and version info with an upgrade status exists.
		// Devices with dev_ota 1 go to DeviceOtaActivity with the latest ViewModel value, which
		// may be null; others get the local upgrade pop for status 1, or a toast for upgrading (2)
		// or up to date (any other value).
		cameraSystemUpgradeLl.setOnClickListener(view -> {
			if (mDeviceBean == null
					|| mDeviceBean.getStatus() == null
					|| mDeviceBean.getStatus() != 1
					|| mDeviceBean.getVersion_info() == null
					|| mDeviceBean.getVersion_info().getUpgrade_status() == null) {
				return;
			}
			//支持新版Ota
			if (mDeviceBean.getMaster_capability() != null
					&& mDeviceBean.getMaster_capability().getDev_ota() != null
					&& mDeviceBean.getMaster_capability().getDev_ota() == 1) {
				DeviceOtaActivity.updateNvr(this, mDeviceBean.getVersion_info().getFp_id(), mDeviceBean.getDeviceId(), mDeviceBean.getChannel(), mDeviceBean.getVersion_info(), mViewModel.getDeviceVersionMD().getValue());
			}
			//本地升级
			else {
				//有新版本
				if (mDeviceBean.getVersion_info().getUpgrade_status() == 1) {
					showUpgradePop(mDeviceBean);
				}
				//设备升级中
				else if (mDeviceBean.getVersion_info().getUpgrade_status() == 2) {
					ToastUtils.ToastMessage(this, getString(com.hs.http.R.string.is_upgrading));
				}
				//无新版本
				else {
					ToastUtils.ToastMessage(this, getString(com.hs.http.R.string.is_newst));
				}
			}
		});


		setStatusBarTextColor(true);
	}

	/**
	 * Owned online devices show every row and load disk info; owned offline ones hide most action
	 * rows; shared devices hide management rows and show the owner it was shared from. The name
	 * falls back to the device id, and the large image URL falls back to the small one.
	 */
	private void showDeviceData() {
		mDeviceSN.setText(mDeviceBean.getDeviceId());
		mDeviceNameTv.setText(mDeviceBean.getName() == null ? mDeviceBean.getDeviceId() : mDeviceBean.getName());
		if (!mDeviceBean.isShare()) {
			if (mDeviceBean.isOnLine()) {
				thirdLin.setVisibility(View.VISIBLE);
				fouthLin.setVisibility(View.VISIBLE);
				sixthLin.setVisibility(View.VISIBLE);
				mDeviceStatus.setText(getString(com.hs.main.R.string.online));
				getDiskInfo();
			} else {
				thirdLin.setVisibility(View.VISIBLE);
				fouthLin.setVisibility(View.GONE);
				progressLin.setVisibility(View.GONE);
				restoreCameraLl.setVisibility(View.GONE);
				mRestartCameraLl.setVisibility(View.GONE);
				accountLl.setVisibility(View.GONE);
				topRightRow.setVisibility(View.GONE);
				upgradeRelRow.setVisibility(View.GONE);
				mDeviceStatus.setText(getString(com.hs.main.R.string.offline));
			}
		} else {
			if (mDeviceBean.isOnLine()) {
				mDeviceStatus.setText(getString(com.hs.main.R.string.online));
			} else {
				mDeviceStatus.setText(getString(com.hs.main.R.string.offline));
			}
			progressLin.setVisibility(View.GONE);
			mChannelSelectionContainer.setVisibility(View.GONE);
			accountLl.setVisibility(View.GONE);
			fouthLin.setVisibility(View.GONE);
			sixthLin.setVisibility(View.GONE);
			findViewById(R.id.icShareArrow).setVisibility(View.GONE);
			mIvShare.setImageResource(com.hs.main.R.drawable.ic_share_from);
			String format = getString(com.hs.http.R.string.share_from, mDeviceBean.getDeviceOwner());
			mTvShare.setText(format);
		}
		String imageUrl = mDeviceBean.getDeviceBigImageUrl();
		if (TextUtils.isEmpty(imageUrl)) {
			imageUrl = mDeviceBean.getDeviceImageUrl();
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			GlideUtil.loadImage(mContext, imageUrl, com.hs.main.R.drawable.white_bg, com.hs.main.R.drawable.white_bg, mDeviceIconIv);
		}
		mNvrDeviceModel.setText(mDeviceBean.getProduct_model());
	}

	/**
	 * Builds a fresh pop each time and keeps it in mTipPop so its buttons can dismiss it. Only the
	 * unbind type sends a request; its outcome arrives later in onEventMainThread, which dismisses
	 * the progress dialog.
	 */
	private void showTipPop(int type) {
		mTipPop = (TipPop) new TipPop(this).createPopup();
		String tipStr = "";
		switch (type) {
			case TYPE_UNBIND:
				tipStr = getString(com.hs.http.R.string.ipc_setting_unbind_dialog_title);
				break;
			case TYPE_REBOOT:
				tipStr = getString(com.hs.http.R.string.hs_setting_reboot_title);
				break;
			default:
				break;
		}
		mTipPop.setContentText(tipStr).sureTextOnClickListener(v -> {
			mTipPop.dismiss();
			showProgressDialog();
			switch (type) {
				case TYPE_UNBIND:
					showProgressDialog();
					OwnRequestControl.getInstance().requestDeleteOwnDevice(mDeviceBean.getDeviceId());
					break;
				case TYPE_REBOOT:
					break;
				default:
					break;
			}
		}).cancelTextOnClickListener(v -> {
			mTipPop.dismiss();
		});
		mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Confirmation for the restart row; confirming shows the progress dialog and sends the reboot
	 * command.
	 */
	private void showRestartTipPop() {
		mTipPop = (TipPop) new TipPop(this).createPopup();
		String tipStr = getString(com.hs.http.R.string.hs_setting_reboot_title);
		mTipPop.setContentText(tipStr).sureTextOnClickListener(v -> {
			mTipPop.dismiss();
			showProgressDialog();
			//重启
			rebootDevice();

		}).cancelTextOnClickListener(v -> {
			mTipPop.dismiss();
		});
		mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Both callbacks switch to the UI thread before touching views. On success the app returns to
	 * the main screen and this one closes; on failure only a toast is shown.
	 */
	private void rebootDevice() {
		NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setRebootForNVR(mDeviceBean, new NVRSettingCallback<Void>() {
			@Override
			public void onSuccess(Void value) throws JSONException {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
						ToastUtils.ToastMessageRes(NVRDeviceSettingActivity.this, com.hs.http.R.string.device_restart_tips);
						SkipActivityManage.startMainActivity(mContext);
						finish();
					}
				});
			}

			@Override
			public void onFailed(String errorMessage) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
						ToastUtils.ToastMessageRes(NVRDeviceSettingActivity.this, com.hs.http.R.string.player_operate_failure);
					}
				});
			}
		});
	}

	/**
	 * Sends the upgrade command. On success the callback thread waits one second, then polling
	 * starts only if the pop is still showing, so a pop dismissed meanwhile starts no loop. On
	 * failure the pop shows the error text.
	 */
	private void setDeviceUpdate() {
		NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setDeviceUpdateForNVR(mDeviceBean, new NVRSettingCallback<Void>() {
			@Override
			public void onSuccess(Void value) throws JSONException {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dismissProgressDialog();
				runOnUiThread(() -> {
					if (deviceUpgradePop != null && deviceUpgradePop.isShowing()) {
						deviceUpgradePop.showProgress(true);
						loopGetUpgradeProgress();
					}
				});

			}

			@Override
			public void onFailed(String errorMessage) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
						setUpgradePopStatus("", 0);
						ToastUtils.ToastMessageRes(NVRDeviceSettingActivity.this, com.hs.http.R.string.player_operate_failure);
					}
				});
			}
		});


	}

	/**
	 * Reads progress once per loop pass. A null reply ends polling with the error text; 100 marks
	 * success after a further two-second delay; a negative value shows the waiting text; any other
	 * value updates the bar.
	 */
	private void getUpgradeProgress() {

		NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getDeviceUpdateProgress(mDeviceBean, new NVRSettingCallback<Integer>() {
			@Override
			public void onSuccess(Integer result) throws JSONException {
				LogUtils.d("getDeviceUpdateProgress result=>" + result);
				if (result == null || result.equals("")) {
					mGetProgressLooping = false;
					setUpgradePopStatus("", 0);
					return;
				}

				int progress = result;

				if (progress == 100) {
					// 100%表示升级完成
					MainHandler.getInstance().postDelayed(new Runnable() {
						@Override
						public void run() {
							setUpgradePopStatus("SUCCEEDED", 100);
						}
					}, 2000);
				} else if (progress < 0) {
					deviceUpgradePop.showProgress(false);
					deviceUpgradePop.setBtnStatus(getResources().getString(com.hs.http.R.string.device_setting_version_update_wait));
				} else {
					setUpgradePopStatus("UPGRADING", progress);
				}
			}

			@Override
			public void onFailed(String errorMessage) {
				LogUtils.d("获取升级进度失败：" + errorMessage);
				// Each failure shows the error text, but polling continues until the budget runs
				// out.
				mRetryCount--;
				setUpgradePopStatus("", 0);
				if (mRetryCount < 0) {
					mGetProgressLooping = false;
				}
			}
		});

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.unbind_tv:
				showTipPop(TYPE_UNBIND);
				break;
			case R.id.restart_camera_ll:
				showRestartTipPop();
				break;
			case R.id.device_info_ll:
				if (mDeviceBean.getStatus() != null && mDeviceBean.getStatus() == 1) {
					//设备设置之 设备信息
					SkipActivityManage.startNVRDeviceInfoActivity(mContext, nvrDiskInfoWrapper, mDeviceBean);
				}
				break;
			case R.id.data_time_ll:
				//设备设置之 时间与时区
				SkipActivityManage.startNVRDateTimeActivity(mContext, mDeviceBean);
				break;

			case R.id.shared_user_ll:
				if (!mDeviceBean.isShare()) {
					ARouter.getInstance().build("/main/sharedevice/manager").withString("device_id", mDeviceBean.getDeviceId()).navigation();
				}
				break;
			case R.id.device_language_ll:
				SkipActivityManage.startDeviceLanguageSettingActivity(this, mDeviceBean);
				break;
			case R.id.account_ll:
				SkipActivityManage.startNVRDeviceUserManagerActivity(this, mDeviceBean);
				break;

			case R.id.restore_camera_ll:
				//设备设置之 恢复出厂设置
				SkipActivityManage.startNVRRestoreActivity(this, mDeviceBean);
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEventMainThread(EventResult result) {
		LogUtils.d("DeviceSettingEventResult == " + result);
		mRefreshRl.setRefreshing(false);
		if (result.getResponseCode() == EventResult.RESULT_ERROR && isShowing) {
			dismissProgressDialog();
			ToastUtils.ToastMessage(mContext, result.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) result.getObject());
			return;
		}
		switch (result.getRequestUrl()) {

			case "https://www.cloud-api.example/consumer/lp-device/break-device":
				dismissProgressDialog();

				OperateLogBean bean = new OperateLogBean();
				bean.setType(2);
				bean.setTime(System.currentTimeMillis());
				bean.setContent(getResources().getString(com.hs.http.R.string.operate_log_unbind) + mDeviceBean.getDeviceNickName());
				OperateDBTable.insert(bean);

				DeviceIconManager.removeDeviceIconByDeviceName(mDeviceBean.getDeviceId());
				SkipActivityManage.startMainActivity(mContext);
				finish();
				break;
			case "refresh_device_name":
				if (result.getResponseCode() == EventResult.RESULT_SUCCESS) {
					Object object = result.getObject();
					if (object instanceof LongSeDevice) {
						// Later actions on this screen use the device from the event.
						mDeviceBean = (LongSeDevice) object;
						MainHandler.getInstance().post(() -> mDeviceNameTv.setText(mDeviceBean.getName()));
					}
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Coming back to this screen reloads disk info for devices with status 1.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (mDeviceBean != null && mDeviceBean.getStatus() != null && mDeviceBean.getStatus() == 1) {
			getDiskInfo();
		}
	}

	/**
	 * Shows the cached version first; for new-OTA devices the ViewModel result replaces it when it
	 * arrives. On first start this repeats the check already made in initData.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (mDeviceBean != null && mDeviceBean.getVersion_info() != null) {
			setDeviceUpgradeInfo(mDeviceBean.getVersion_info().getFirmware_version(), mDeviceBean.hasNewDeviceVersion());
		}

		if (mDeviceBean != null && mDeviceBean.supportNewOta()) {
			mViewModel.checkDeviceFirmVersion();
		}
	}
}
