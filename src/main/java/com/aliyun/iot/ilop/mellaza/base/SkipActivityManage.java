/*
 * Static navigation helpers for the app's screens. Each method builds an Intent, attaches any
 * extras under the shared key constants or inline literals, and launches the target. Most targets
 * are named by class. A few go through ARouter route paths or an implicit action string. Three
 * methods use startActivityForResult, so the calling Activity receives the result in
 * onActivityResult under request code 99 or 1. The class keeps no state: the key strings are the
 * only contract, and a receiving screen has to read each extra under exactly the same string to
 * find it.
 */
package com.aliyun.iot.ilop.mellaza.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.ilop.mellaza.page.cloud.CloudServiceActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.AlarmAreaActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.AlarmSensitivityActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.AlarmSoundActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.ChangeNVRStorageActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.DeviceLanguageSettingActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.HomeModeActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.MessageNotDisturbActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.MessageNotificationActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRChangePasswordActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRDetectionTypeConfigActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRDeviceInfoActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRDeviceSettingActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRNetWorkActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRSecurityEmailActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRSecurityQuestionActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRUserEditActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NVRUserManageActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.NumLockActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.SIMCardOnlineActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.SIMCardStatusActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.ChannelSelectionActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.DisplayActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRDetectionConfigActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanActivity;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceActivity;
import com.aliyun.iot.ilop.mellaza.page.home.AddGroupActivity;
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity;
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity;
import com.aliyun.iot.ilop.mellaza.page.my.about.AboutUsActivtiy;
import com.aliyun.iot.ilop.mellaza.page.my.album.AlbumCollectActivity;
import com.aliyun.iot.ilop.mellaza.page.my.album.AlbumMovieActivity;
import com.aliyun.iot.ilop.mellaza.page.my.album.LocalAlbumActivity;
import com.aliyun.iot.ilop.mellaza.page.my.device.DeviceManagerActivity;
import com.aliyun.iot.ilop.mellaza.page.my.feedback.FeedBackActivtiy;
import com.aliyun.iot.ilop.mellaza.page.my.message.MessageSettingActivity;
import com.aliyun.iot.ilop.mellaza.page.my.message.MessageTimeActivtiy;
import com.aliyun.iot.ilop.mellaza.page.my.message.MessageVoiceSettingActivity;
import com.aliyun.iot.ilop.mellaza.page.my.message.MessageVoiceTypeActivtiy;
import com.aliyun.iot.ilop.mellaza.page.my.order.OrderActivity;
import com.aliyun.iot.ilop.mellaza.page.my.personal.UserLoginOutActivity;
import com.aliyun.iot.ilop.mellaza.page.my.personal.UserSettingActivity;
import com.aliyun.iot.ilop.mellaza.page.my.security.AccountSerurityActivity;
import com.aliyun.iot.ilop.mellaza.page.my.security.GestureLockActivity;
import com.aliyun.iot.ilop.mellaza.page.my.security.OperateLogActivity;
import com.aliyun.iot.ilop.mellaza.page.my.security.PermissionDetailActivity;
import com.aliyun.iot.ilop.mellaza.page.my.security.PermissionListActivity;
import com.aliyun.iot.ilop.mellaza.page.my.share.ShareByQRCodeActivity;
import com.aliyun.iot.ilop.mellaza.page.my.tool.CommonToolActivity;
import com.aliyun.iot.ilop.mellaza.page.my.tool.LanguageActivtiy;
import com.aliyun.iot.ilop.mellaza.ui.AddUserActivity;
import com.aliyun.iot.ilop.mellaza.ui.DeviceRecoveryActivity;
import com.aliyun.iot.ilop.mellaza.ui.TimeSynchronizationActivity;
import com.hs.http.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.DeviceUserInfo;
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig;
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig;
import com.hs.smart.bean.response.nvr.NVRDetectionConfig;
import com.hs.smart.bean.response.nvr.NVRDiskInfoWrapper;
import com.hs.smart.bean.response.nvr.NVRNetCardInfo;
import com.hs.smart.db.Media;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and is never instantiated in the shown code. None of the launchers
 * adds FLAG_ACTIVITY_NEW_TASK, so Android expects the Context passed to startActivity to be an
 * Activity; a plain application context can make the launch throw.
 */
public class SkipActivityManage {
    /**
     * Extra keys. The stored string value, not the constant name, is what a receiver looks up, so
     * changing a value silently breaks any reader that still uses the old string or a literal copy
     * of it.
     */
    public static final String ICC_ID = "iccId";
    public static final String IOT_ID = "iot_id";
    public static final String VERIFIED_NUMBER = "verified_number";
    public static final String VERIFIED_RESULT = "verified_result";
    public static final String SIM_STATUS = "sim_status";
    public static final String DEVICE_NAME = "intent_device_name";
    public static final String DEVICE_USER_INFO = "intent_device_user";
    public static final String INTENT_SHARE_TAG = "intent_share_tag";
    public static final String INTENT_IOT_IDS = "intent_device_iotids";
    public static final String INTENT_DEVICE_PROPERTIES_BEAN = "intent_device_properties_bean";
    public static final String INTENT_DEVICE_PROPERTIES_INFO_BEAN = "intent_device_properties_info_bean";
    public static final String INTENT_LIGHTMODE = "light_mode";
    public static final String INTENT_VIDEO_ENCODE = "video_encode";
    public static final String INTENT_STORAGE_BEAN = "intent_storage_bean";
    public static final String INTENT_OPEN_VIDEO_LOCK = "intent_open_video_lock";
    public static final String IS_UNTIE = "intent_is_untie";


    /**
     * NVR keys. Their values mix upper and lower case, and only INTENT_NVR_DETECTION_CONFIG uses a
     * lowercase value, so readers must match the exact spelling.
     */
    public static final String INTENT_NVR_LIGHT_CONFIG = "INTENT_NVR_LIGHT_CONFIG";
    public static final String INTENT_NVR_AUDIO_CONFIG = "INTENT_NVR_AUDIO_CONFIG";
    public static final String INTENT_NEW_AUDIO_ALARM_INDEX = "INTENT_NEW_AUDIO_ALARM_INDEX";
    public static final String INTENT_NVR_CHANNEL_BEAN = "INTENT_NVR_CHANNEL_BEAN";
    public static final String INTENT_NVR_DETECTION_CONFIG = "intent_nvr_detection_config";
    public static final String INTENT_NVR_DETECTION_INFO = "INTENT_NVR_DETECTION_INFO";

    /**
     * Key paired with two int values, PROTOCAL_THING (0) and PROTOCAL_HTTP_SDK (1). None of the
     * launchers in this class sets it.
     */
    public static final String PROTOCAL_KEY = "protocal_key";
    public static final int PROTOCAL_THING = 0;
    public static final int PROTOCAL_HTTP_SDK = 1;



    /**
     * Starts the login screen with no extras. The overload taking a type adds a "clear" int for
     * the same screen.
     */
    public static void startLoginActivity(Context context) {
        Intent mIntent = new Intent(context, Login2Activity.class);
        context.startActivity(mIntent);
    }


    public static void startMainActivity(Context context) {
        Intent mIntent = new Intent(context, MainActivity.class);
        context.startActivity(mIntent);
    }

    public static void startPermissListActivity(Context context) {
        Intent mIntent = new Intent(context, PermissionListActivity.class);
        context.startActivity(mIntent);
    }

    public static void startOperateLogActivity(Context context) {
        Intent mIntent = new Intent(context, OperateLogActivity.class);
        context.startActivity(mIntent);
    }

    public static void startLanguageActivtiy(Context context) {
        Intent mIntent = new Intent(context, LanguageActivtiy.class);
        context.startActivity(mIntent);
    }

    public static void startDeviceManagerActivity(Context context) {
        Intent mIntent = new Intent(context, DeviceManagerActivity.class);
        context.startActivity(mIntent);
    }

    public static void startAlbumCollectActivity(Context context) {
        Intent mIntent = new Intent(context, AlbumCollectActivity.class);
        context.startActivity(mIntent);
    }

    public static void startCommonToolActivity(Context context) {
        Intent mIntent = new Intent(context, CommonToolActivity.class);
        context.startActivity(mIntent);
    }

    public static void startAccountSerurityActivity(Context context) {
        Intent mIntent = new Intent(context, AccountSerurityActivity.class);
        context.startActivity(mIntent);
    }

    public static void startMessageSettingActivity(Context context) {
        Intent mIntent = new Intent(context, MessageSettingActivity.class);
        context.startActivity(mIntent);
    }

    public static void startFeedBackActivtiy(Context context) {
        Intent mIntent = new Intent(context, FeedBackActivtiy.class);
        context.startActivity(mIntent);
    }

    public static void startAboutUsActivtiy(Context context) {
        Intent mIntent = new Intent(context, AboutUsActivtiy.class);
        context.startActivity(mIntent);
    }


    /**
     * Key constant. startDisplayActivity below stores its device under INTENT_DEVICE_BEAN instead.
     */
    public static final String INTENT_DEVICE = "intent_device";

    /**
     * The device goes under INTENT_DEVICE_BEAN ("intent_device_bean"), which is declared further
     * down. Referring to a static final constant declared later is legal inside a method body.
     */
    public static void startDisplayActivity(Context context, LongSeDevice device) {
        Intent mIntent = new Intent(context, DisplayActivity.class);
        mIntent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(mIntent);
    }


    /**
     * The cast only succeeds at run time if the list's concrete class implements Serializable. An
     * ArrayList passes; a view such as List.subList or Arrays.asList-wrapped data may not, and
     * throws ClassCastException here before any launch. The key is the literal "damedia_key".
     */
    public static void startMovieActivtiy(Context context, List<Media> medias) {
        Intent mIntent = new Intent(context, AlbumMovieActivity.class);
        mIntent.putExtra("damedia_key", (Serializable) medias);
        context.startActivity(mIntent);
    }

    public static void startLogoutActivity(Context context) {
        Intent mIntent = new Intent(context, UserLoginOutActivity.class);
        context.startActivity(mIntent);
    }

    public static void startAlarmVoiceActivity(Context context) {
        Intent mIntent = new Intent(context, MessageVoiceTypeActivtiy.class);
        context.startActivity(mIntent);
    }


    /**
     * Passes two extras, the int "lock_type" and the boolean "to_main". The receiving screen reads
     * them under these literal keys.
     */
    public static void startGestureLockActivity(Context context, int lockType, boolean toMain) {
        Intent mIntent = new Intent(context, GestureLockActivity.class);
        mIntent.putExtra("lock_type", lockType);
        mIntent.putExtra("to_main", toMain);
        context.startActivity(mIntent);
    }


    /**
     * Same target as the no-argument login launcher. setClass on an empty Intent yields the same
     * explicit Intent as the two-argument constructor, with the int type added under "clear".
     */
    public static void startLoginActivity(Context context, int type) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, Login2Activity.class);
        mIntent.putExtra("clear", type);
        context.startActivity(mIntent);
    }

    /**
     * INTENT_DEVICE_BEAN is the key most launchers here use to hand over the LongSeDevice.
     */
    public static final String INTENT_DEVICE_BEAN = "intent_device_bean";
    public static final String INTENT_HOME = "intent_home";
    public static final String INTENT_SKIP_TYPE = "intent_skip_type";
    public static final String INTENT_NAME_ROOM = "intent_name_room";

    /**
     * Sends both the device and an int mode under INTENT_SKIP_TYPE. The target receives the device
     * even when it is null, because putExtra stores nulls.
     */
    public static void startAddGroupActivity(Context context, int type, LongSeDevice device) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        intent.putExtra(INTENT_SKIP_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Besides its own name, this key also carries NVRDiskInfoWrapper objects in the device-info
     * and storage launchers below. Any reader must expect the wrapper type under it.
     */
    public static final String INTENT_ROOM_LIST = "intent_room_list";

    /**
     * The disk info wrapper rides under INTENT_ROOM_LIST and the device under INTENT_DEVICE_BEAN,
     * the same pair of keys startNVRStorageActivity uses for a different target.
     */
    public static void startNVRDeviceInfoActivity(Context context, NVRDiskInfoWrapper storageInfos, LongSeDevice device) {
        Intent intent = new Intent(context, NVRDeviceInfoActivity.class);
        intent.putExtra(INTENT_ROOM_LIST, storageInfos);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }

    /**
     * Despite the NVR date-time name, the target class is TimeSynchronizationActivity. It receives
     * only the device.
     */
    public static void startNVRDateTimeActivity(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, TimeSynchronizationActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }

    public static void startNVRStorageActivity(Context context, NVRDiskInfoWrapper diskInfo, LongSeDevice device) {
        Intent intent = new Intent(context, ChangeNVRStorageActivity.class);
        intent.putExtra(INTENT_ROOM_LIST, diskInfo);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }


    /**
     * The network card info is stored under "nvr_netinfo".
     */
    public static final String INTENT_NETWORK = "nvr_netinfo";

    public static void startNVRNetWorkActivity(Context context, LongSeDevice device, NVRNetCardInfo nvrNetCardInfo) {
        Intent intent = new Intent(context, NVRNetWorkActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        intent.putExtra(INTENT_NETWORK, nvrNetCardInfo);
        context.startActivity(intent);
    }

    /**
     * An implicit Intent: Android resolves the action "com.share.sharebyqrcode" against declared
     * intent filters. If nothing matches, startActivity throws ActivityNotFoundException. The list
     * always holds exactly one id, taken from getDeviceId, and a null device throws
     * NullPointerException at that call.
     */
    public static void startShareDeviceActivity(Context context, LongSeDevice device) {
        Intent intent = new Intent("com.share.sharebyqrcode");
        ArrayList<String> iotID = new ArrayList<>();
        iotID.add(device.getDeviceId());
        intent.putStringArrayListExtra("iot_list_key", iotID);
        context.startActivity(intent);
    }

    /**
     * Pairs the device with the channel audio config under INTENT_NVR_AUDIO_CONFIG.
     */
    public static void startNVRChannelSurveillanceActivity(Context context, LongSeDevice device, NVRChannelAudioConfig nvrChannelAudioConfig) {
        Intent intent = new Intent(context, NVRSurveillanceActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        intent.putExtra(INTENT_NVR_AUDIO_CONFIG, nvrChannelAudioConfig);
        context.startActivity(intent);

    }

    public static void startChannelSelectionActivity(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, ChannelSelectionActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }

    public static void startNVRChannelRecordPlanActivity(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, NVRRecordPlanActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }


    /**
     * Chooses the settings screen by device kind. For example, when isNvrIPC() is true, the route
     * "/app/channel/setting" receives the device's getUniqueId() as "device_id". Otherwise
     * NVRDeviceSettingActivity receives getDeviceId() under that same key. The two branches
     * therefore put different identifiers under one key name. The Intent built first is used only
     * by the else branch, and the ARouter branch does not pass the given context.
     */
    public static void startDeviceSettingActivity(Context context, LongSeDevice device) {

        Intent intent = new Intent();
        if (device.isNvrIPC()) {

            ARouter.getInstance().build("/app/channel/setting")
                    .withString("device_id", device.getUniqueId())
                    .navigation();
        } else {
            intent.setClass(context, NVRDeviceSettingActivity.class);
            intent.putExtra("device_id", device.getDeviceId());
            context.startActivity(intent);
        }


    }

    /**
     * Carries the light and audio configs together with the device. startNVRChannelDetection opens
     * the same screen with only the device, so the target can start with the two config extras
     * absent.
     */
    public static void startNVRDetectionConfigActivity(Context context, LongSeDevice device,
                                                       NVRChannelLightConfig nvrChannelLightConfig,
                                                       NVRChannelAudioConfig nvrChannelAudioConfig) {
        Intent intent = new Intent(context, NVRDetectionConfigActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        intent.putExtra(INTENT_NVR_LIGHT_CONFIG, nvrChannelLightConfig);
        intent.putExtra(INTENT_NVR_AUDIO_CONFIG, nvrChannelAudioConfig);
        context.startActivity(intent);
    }

    /**
     * The NVRDetectionConfig parameter, despite its name, is stored under
     * INTENT_NVR_DETECTION_CONFIG. The result returns to this activity's onActivityResult with
     * request code 99.
     */
    public static void startNVRDetectionTypeConfigActivity(Activity activity, LongSeDevice device,
                                                          NVRDetectionConfig nvrChannelLightConfig) {
        Intent intent = new Intent(activity, NVRDetectionTypeConfigActivity.class);
        intent.putExtra(INTENT_NVR_DETECTION_CONFIG, nvrChannelLightConfig);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        activity.startActivityForResult(intent,99);
    }


    /**
     * Alarm-setting launchers that pass only the device under INTENT_DEVICE_BEAN.
     */
    public static void startAlarmSoundActivity(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, AlarmSoundActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }

    public static void startAlarmAreaActivity(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, AlarmAreaActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }


    public static void startAlarmSensitivityActivity(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, AlarmSensitivityActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }



    /**
     * This overload opens the same sensitivity screen but adds the detection config and waits for
     * a result. It reuses request code 99, the code startNVRDetectionTypeConfigActivity also uses,
     * so an Activity that launches both cannot tell the two results apart by request code alone.
     */
    public static void startAlarmSensitivityActivity(Activity activity, LongSeDevice device,
                                                           NVRDetectionConfig nvrChannelLightConfig) {
        Intent intent = new Intent(activity, AlarmSensitivityActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        intent.putExtra(INTENT_NVR_DETECTION_CONFIG, nvrChannelLightConfig);
        activity.startActivityForResult(intent,99);
    }


    /**
     * The status screen reads its int under SIM_TYPE ("sim_type"). The online screen, launched
     * below, gets its int under SIM_STATUS ("sim_status") instead.
     */
    public static final String SIM_TYPE = "sim_type";

    public static void startSIMCardStatusActivity(Context context, int type, LongSeDevice device) {
        Intent intent = new Intent(context, SIMCardStatusActivity.class);
        intent.putExtra(SIM_TYPE, type);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }

    public static void startSIMCardOnlineActivity(Context context, int type) {
        Intent intent = new Intent(context, SIMCardOnlineActivity.class);
        intent.putExtra(SIM_STATUS, type);
        context.startActivity(intent);
    }

    public static void startMessageNotificationActivity(Context context) {
        Intent intent = new Intent(context, MessageNotificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * The boolean openVideo travels under INTENT_OPEN_VIDEO_LOCK together with the device.
     */
    public static void startNumLockActivity(Context context, boolean openVideo, LongSeDevice device) {
        Intent intent = new Intent(context, NumLockActivity.class);
        intent.putExtra(INTENT_OPEN_VIDEO_LOCK, openVideo);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }


    public static void startHomeModeActivity(Context context) {
        Intent intent = new Intent(context, HomeModeActivity.class);
        context.startActivity(intent);
    }

    public static void startMessageNotDisturbActivity(Context context) {
        Intent intent = new Intent(context, MessageNotDisturbActivity.class);
        context.startActivity(intent);
    }

    public static void startLocalAlbumActivity(Context context) {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the order screen with no extras. The overload below adds "first_show_type" and
     * "show_type", so here the receiver finds those keys absent.
     */
    public static void startOrderActivity(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }
    public static void startOrderActivity(Context context,int first_show_type,int showType) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("first_show_type",first_show_type);
        intent.putExtra("show_type",showType);
        context.startActivity(intent);
    }

    public static void startUserSettingActivity(Context context) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * Key constant. None of the launchers below sets it.
     */
    public static final String INTENT_MESSAGE_BEAN = "intent_message_bean";

    public static void startMessageTimeActivity(Context context) {
        Intent intent = new Intent(context, MessageTimeActivtiy.class);
        context.startActivity(intent);
    }

    public static void startMessageVoiceSettingActivity(Context context) {
        Intent intent = new Intent(context, MessageVoiceSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The same id list is stored twice, under INTENT_IOT_IDS and under "iot_list_key", so readers
     * of either key find it. The Serializable cast carries the same ClassCastException risk as
     * startMovieActivtiy. The implicit share launcher above also uses "iot_list_key", but as a
     * String ArrayList.
     */
    public static void startShareByQRCodeActivity(Context context, List<String> iotIds) {
        Intent intent = new Intent(context, ShareByQRCodeActivity.class);
        intent.putExtra(INTENT_IOT_IDS, (Serializable) iotIds);
        intent.putExtra("iot_list_key", (Serializable) iotIds);
        context.startActivity(intent);
    }

    /**
     * The device id goes under the literal key "permission".
     */
    public static void startPermissionDetailActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, PermissionDetailActivity.class);
        intent.putExtra("permission", deviceId);
        context.startActivity(intent);
    }

    public static final String INTENT_ROOM_BEAN = "intent_room_bean";

    /**
     * Only deviceId is forwarded, as "device_id" on the ARouter route "/main/album/list". The
     * context and roomName arguments do not reach the target, and the route decides which screen
     * opens.
     */
    public static void startLocalAlbumActivity(Context context, String deviceId, String roomName) {
        ARouter.getInstance().build("/main/album/list")
                .withString("device_id", deviceId)
                .navigation();
    }

    /**
     * Guards before the cloud screen. A null device returns with no feedback. A shared device
     * posts a toast with addx_share_none onto the MainHandler, so it is shown on the main thread
     * even when the caller runs elsewhere; exceptions from the toast are caught and printed. Only
     * an owned device reaches startCloudServiceActivity. There, isShare() is checked again, and
     * since it is false on this path, the cloud screen opens.
     */
    public static void startCloudPayActivity(final Context context, LongSeDevice deviceBean) {
        if (deviceBean == null) return;
        if (deviceBean.isShare()) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(context, R.string.addx_share_none, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        startCloudServiceActivity(context, deviceBean);
    }

    public static final String INTENT_SHARE_DEVICE_BEAN = "intent_share_device_bean";

    /**
     * Called directly, this method has no null check: a null deviceBean throws at isShare(). For
     * example, a shared device shows not_device_owner through ToastUtils and opens nothing. An
     * owned one opens CloudServiceActivity, with the device under the literal "deviceBean" rather
     * than INTENT_DEVICE_BEAN.
     */
    public static void startCloudServiceActivity(Context context, LongSeDevice deviceBean) {
        if (deviceBean.isShare()) {
            ToastUtils.showToast(context, context.getString(R.string.not_device_owner), Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(context, CloudServiceActivity.class);
            intent.putExtra("deviceBean", deviceBean);
            context.startActivity(intent);
        }
    }

    public static void startDeviceLanguageSettingActivity(Context context, LongSeDevice deviceBean) {
        Intent intent = new Intent(context, DeviceLanguageSettingActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, deviceBean);
        context.startActivity(intent);
    }

    public static void startNVRRestoreActivity(Context context, LongSeDevice deviceBean) {
        Intent intent = new Intent(context, DeviceRecoveryActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, deviceBean);
        context.startActivity(intent);
    }

    public static void startNVRDeviceUserManagerActivity(Context context, LongSeDevice deviceBean) {
        Intent intent = new Intent(context, NVRUserManageActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, deviceBean);
        context.startActivity(intent);
    }

    /**
     * The device user info goes under DEVICE_USER_INFO ("intent_device_user"), the same key
     * startChangeDevicePwdActivity uses for its password screen.
     */
    public static void startNVRDeviceUserEditActivity(Context context, LongSeDevice deviceBean, DeviceUserInfo deviceUserInfo) {
        Intent intent = new Intent(context, NVRUserEditActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, deviceBean);
        intent.putExtra(DEVICE_USER_INFO, deviceUserInfo);
        context.startActivity(intent);
    }

    public static void startChangeDevicePwdActivity(Context context, LongSeDevice bean, DeviceUserInfo deviceUserInfo) {
        Intent intent = new Intent(context, NVRChangePasswordActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, bean);
        intent.putExtra(DEVICE_USER_INFO, deviceUserInfo);
        context.startActivity(intent);
    }

    public static void startNVRSecurityQuestionActivity(Context context, LongSeDevice bean) {
        Intent intent = new Intent(context, NVRSecurityQuestionActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, bean);
        context.startActivity(intent);
    }

    public static void startNVRSecurityEmailActivity(Context context, LongSeDevice bean) {
        Intent intent = new Intent(context, NVRSecurityEmailActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, bean);
        context.startActivity(intent);
    }

    /**
     * The role int is stored under the literal "userType", not under a shared constant.
     */
    public static void startAddNVRUserActivity(Context context, LongSeDevice deviceBean, int userRole) {
        Intent intent = new Intent(context, AddUserActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, deviceBean);
        intent.putExtra("userType", userRole);
        context.startActivity(intent);
    }

    /**
     * Same target as startNVRDetectionConfigActivity, but carries only the device, so the light
     * and audio config extras are absent.
     */
    public static void startNVRChannelDetection(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, NVRDetectionConfigActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        context.startActivity(intent);
    }

    /**
     * Opens the same ChannelSelectionActivity as startChannelSelectionActivity, with an identical
     * extra.
     */
    public static void startNVRChannelShare(Context context, LongSeDevice deviceBean) {
        Intent intent = new Intent(context, ChannelSelectionActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, deviceBean);
        context.startActivity(intent);
    }

    /**
     * Passes the alarm slot index under INTENT_NEW_AUDIO_ALARM_INDEX and waits for a result with
     * request code 1. This is distinct from the 99 used by the detection launchers, so the same
     * Activity can tell this result apart.
     */
    public static void startNVRCustomAudioAlarmSettingActivity(Activity activity, LongSeDevice device, int alarmIndex) {
        Intent intent = new Intent(activity, NVRCustomAlarmRecordActivity.class);
        intent.putExtra(INTENT_DEVICE_BEAN, device);
        intent.putExtra(INTENT_NEW_AUDIO_ALARM_INDEX, alarmIndex);
        activity.startActivityForResult(intent, 1);
    }

}
