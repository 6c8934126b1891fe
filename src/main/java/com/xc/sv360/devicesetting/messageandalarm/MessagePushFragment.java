/*
 * Shows and edits a device's message-push settings. initView copies the config, id and device from
 * the activity-scoped DeviceSettingModel into this fragment's MessagePushModel, then wires the
 * listeners and the result observer. Each listener shows a progress dialog and calls a model
 * setter; each successful set-config result, like each onResume, re-runs refreshView, which
 * rebuilds switch states, row visibility and the per-channel list from deviceSettingModel's
 * config. The canChange flag is cleared while switch states are set in code, so the enable
 * switch's listener does not send requests for those changes.
 */
package com.xc.sv360.devicesetting.messageandalarm;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hs.smart.base.BaseMVVMFragment;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.HsSmartHubChannelMessagePushConfig;
import com.hs.smart.bean.device.config.HsSmartHubChannelMessagePushConfigAdapterItem;
import com.hs.smart.bean.device.config.IntelligentDetectionType;
import com.hs.smart.bean.device.config.RecordFileType;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.NotSupportDeviceTipsDialogFragment;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.databinding.FragmentMessagePushBinding;
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel;
import com.xc.sv360.devicesetting.viewmodel.MessagePushModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class MessagePushFragment extends BaseMVVMFragment<MessagePushModel, FragmentMessagePushBinding> {

    /**
     * Rebuilt on every refreshView that finds channel configs and sub-devices, so it only reflects
     * the latest refresh.
     */
    private HsSmartHubChannelMessagePushSwitchAdapter mSmartHubChannelMessagePushSwitchAdapter;
    private MessagePushModel messagePushModel;
    private DeviceSettingModel deviceSettingModel;
    /**
     * Gate for the enable switch's check-change listener: false while refreshView or the dialog's
     * first handler sets the switch in code, true otherwise.
     */
    private boolean canChange = true;

    @Override
    public void initView() {
        // Scoped to the hosting activity rather than this fragment, so it is the instance other
        // screens of that activity fill; refreshView reads its config, not this fragment's model.
        deviceSettingModel = new ViewModelProvider(requireActivity()).get(DeviceSettingModel.class);
        messagePushModel = getMViewModel();
        // The model needs config, id and device before any listener fires, because each setter it
        // exposes acts on this device; initListener therefore runs only after these three calls.
        messagePushModel.setDeviceConfig(deviceSettingModel.getDeviceConfig());
        messagePushModel.setMDeviceId(deviceSettingModel.getDeviceId());
        messagePushModel.setMHsDevice(deviceSettingModel.getDevice());
        initListener();
        listenModelResponse();
    }

    private void listenModelResponse() {
        // Observed with the fragment as lifecycle owner, so results arriving while it is stopped
        // are delivered when it becomes active again.
        messagePushModel.getSetConfigMd().observe(this, setConfigResponse -> {
            if (setConfigResponse == null) return;
            dismissProgressDialog();
            if (setConfigResponse.getSuccess()) {
                refreshView();
            } else {
                ToastUtils.ToastMessage(requireContext(), setConfigResponse.getMsg());
            }
            // Clearing the value makes later deliveries of the same LiveData hit the null check
            // above and return, so a handled response is not toasted or refreshed twice.
            messagePushModel.getSetConfigMd().postValue(null);
        });
    }

    private void initListener() {
        FragmentMessagePushBinding binding = getMViewBinding();
        if (binding==null){
            return;
        }
        binding.notifyEnableSh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // refreshView calls setChecked on this switch, which fires this listener; returning
            // here keeps that programmatic change from sending a request.
            if (!canChange) {
                return;
            }
            // Turning on is sent at once, while turning off only asks for confirmation and the
            // request is sent from the dialog.
            if (isChecked) {
                showProgressDialog();
                messagePushModel.setPushSwitch(true);
            } else {
                pushOffTips();
            }
        });
        binding.accectPushCb.setOnClickListener(v -> {
            // The click has already toggled the box; if that left it unchecked nothing is sent, so
            // only a click that ends checked calls setPushMode(true).
            if (!binding.accectPushCb.isChecked()) {
                return;
            }
            showProgressDialog();
            messagePushModel.setPushMode(true);
        });
        binding.acceptNoPushCb.setOnClickListener(v -> {
            if (!binding.acceptNoPushCb.isChecked()) {
                return;
            }
            showProgressDialog();
            messagePushModel.setPushMode(false);
        });
        // Click listeners, unlike check-change listeners, do not fire on setChecked, so the event
        // switches set in refreshView never send requests; a user click sends the event type with
        // the switch's new state.
        binding.personDetectionSh.setOnClickListener(v -> {
            showProgressDialog();
            messagePushModel.setEventSwitch(IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.getValue(), binding.personDetectionSh.isChecked());
        });
        binding.motionDetectionSh.setOnClickListener(v -> {
            showProgressDialog();
            messagePushModel.setEventSwitch(IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.getValue(), binding.motionDetectionSh.isChecked());
        });
        binding.carDetectionSh.setOnClickListener(v -> {
            showProgressDialog();
            messagePushModel.setEventSwitch(IntelligentDetectionType.SDK_ALARM_EVENT_CAR.getValue(), binding.carDetectionSh.isChecked());
        });
        binding.motorDetectionSh.setOnClickListener(v -> {
            showProgressDialog();
            messagePushModel.setEventSwitch(IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.getValue(), binding.motorDetectionSh.isChecked());
        });
        binding.notifIntervalRel.setOnClickListener(v -> {
            // The interval is edited in a separate activity keyed by device id; this screen shows
            // the new value when onResume refreshes on return.
            ActivityJumpUtil.startPushInterval(deviceSettingModel.getDeviceId());
        });
        binding.icMessageEventTypeTips.setOnClickListener(v -> showMessagePushTypeTips());
    }

    private void showMessagePushTypeTips() {
        FragmentMessagePushBinding binding = getMViewBinding();
        if (binding!=null){
            NotSupportDeviceTipsDialogFragment.newInstance(getString(R.string.hs_NotifOffNote)).showAt(binding.icMessageEventTypeTips, getParentFragmentManager());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the config every time the screen comes back, for example after the interval
        // screen.
        refreshView();
    }

    private void refreshView() {
        FragmentMessagePushBinding binding = getMViewBinding();
        if (binding==null){
            return;
        }
        // Restored only at the end of the non-null config branch, so if the config is null the
        // flag stays false and the enable switch ignores user toggles until a later refresh finds
        // a config.
        canChange = false;
        HsDeviceConfig deviceConfig = deviceSettingModel.getDeviceConfig();
        //推送信息
        if (deviceConfig != null) {
            // A notificationType of 0 is treated as push enabled and shows all push options; any
            // other value takes the else branch, which hides them and shows the switch off.
            if (deviceConfig.getMessagePush().getNotificationType() == 0) {
                //开关
                binding.notifIntervalCV.setVisibility(View.VISIBLE);
                binding.acceptPushRel.setVisibility(View.VISIBLE);
                binding.notAcceptPushRel.setVisibility(View.VISIBLE);
                binding.notifEventTypeTV.setVisibility(View.VISIBLE);
                binding.notifEventTypeCV.setVisibility(View.VISIBLE);
                binding.messagePushTip.setVisibility(View.VISIBLE);
                binding.notifyEnableSh.setChecked(true);
                //只接收有报警的信息推送
                if (deviceConfig.getMessagePush().getNotificationType() == 0) {
                    binding.accectPushCb.setChecked(true);
                    binding.acceptNoPushCb.setChecked(false);
                } else if (deviceConfig.getMessagePush().getNotificationType() == 1) {
                    binding.accectPushCb.setChecked(false);
                    binding.acceptNoPushCb.setChecked(true);
                } else {
                    binding.accectPushCb.setChecked(false);
                    binding.acceptNoPushCb.setChecked(false);
                }
                //推送时间间隔
                binding.timeIntervalTV.setText(deviceConfig.getMessagePush().getNotificationInterval() + getString(R.string.hs_setting_minute));

                //通道开关
                List<HsSmartHubChannelMessagePushConfig> channelConfig = deviceConfig.getMessagePush().getChannelConfig();
                // The channel list is shown only when the config has channel entries, the model
                // holds a device and that device has at least one sub-device.
                if (channelConfig != null) {
                    LongSeDevice hsDevice = messagePushModel.getMHsDevice();
                    if (hsDevice != null) {
                        List<LongSeDevice> deviceList = hsDevice.getDeviceList();
                        if (deviceList.size() > 0) {
                            binding.channelSwitchTitle.setVisibility(View.VISIBLE);
                            binding.channelSwitchRv.setVisibility(View.VISIBLE);
                            // A new adapter and layout manager are set on each refresh, replacing
                            // the previous ones instead of updating them.
                            mSmartHubChannelMessagePushSwitchAdapter =
                                    new HsSmartHubChannelMessagePushSwitchAdapter();
                            binding.channelSwitchRv.setLayoutManager(new LinearLayoutManager(
                                    requireContext(), LinearLayoutManager.VERTICAL, false));
                            binding.channelSwitchRv.setAdapter(mSmartHubChannelMessagePushSwitchAdapter);
                            List<HsSmartHubChannelMessagePushConfigAdapterItem> adapterItems = new ArrayList<>();
                             // Each channel config is paired with every sub-device on the same
                             // channel, in config order; configs with no matching device are
                             // dropped. Example: configs for channels 1 and 3 with sub-devices on
                             // channels 1 and 2 give a single row for channel 1.
                             for (HsSmartHubChannelMessagePushConfig pushConfig : channelConfig) {
                                for (LongSeDevice device : deviceList) {
                                    if (device.getChannel() == pushConfig.channel) {
                                        HsSmartHubChannelMessagePushConfigAdapterItem item =
                                                new HsSmartHubChannelMessagePushConfigAdapterItem();
                                        item.hsDevice = device;
                                        item.pushConfig = pushConfig;
                                        adapterItems.add(item);
                                    }
                                }
                            }
                            mSmartHubChannelMessagePushSwitchAdapter.submitList(adapterItems);
                            // The adapter reports a row position and the new state; the position
                            // is passed unchanged to enableChannelPush with true as 1 and false as
                            // 0.
                            mSmartHubChannelMessagePushSwitchAdapter.setOnCheckedChangeListener(
                                    new Function2<Boolean, Integer, Unit>() {
                                        @Override
                                        public Unit invoke(Boolean enabled, Integer position) {
                                            getMViewModel()
                                                    .enableChannelPush(position, enabled ? 1 : 0);
                                            return null;
                                        }
                                    });
                        }
                    }
                }
            } else {
                // Push-off state: hides the channel list and every push option and shows the
                // switch off.
                binding.channelSwitchTitle.setVisibility(View.GONE);
                binding.channelSwitchRv.setVisibility(View.GONE);
                binding.notifyEnableSh.setChecked(false);
                binding.acceptPushRel.setVisibility(View.GONE);
                binding.notAcceptPushRel.setVisibility(View.GONE);
                binding.notifIntervalCV.setVisibility(View.GONE);
                binding.notifEventTypeTV.setVisibility(View.GONE);
                binding.notifEventTypeCV.setVisibility(View.GONE);
                binding.messagePushTip.setVisibility(View.GONE);
            }

            LongSeDevice longSeDevice = deviceSettingModel.getDevice();
            // The tip icon next to the event-type title is shown only for hub devices.
            if (longSeDevice.isHub()){
                binding.icMessageEventTypeTips.setVisibility(View.VISIBLE);
            }else {
                binding.icMessageEventTypeTips.setVisibility(View.GONE);
            }
            // 智能推送
            if (longSeDevice.getCapability()==null||longSeDevice.getCapability().getSupportedRecordingTypes()==null) {
                findViewById(R.id.personDetectionRel).setVisibility(View.GONE);
                binding.motionDetectionSh.setChecked(messagePushModel
                        .intellPushIsOpen(IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.getValue(),
                                deviceConfig.getMessagePush()));
            } else {
                // When printBinary reports false for this record type's position in
                // supportedRecordingTypes the row is hidden, otherwise its switch mirrors
                // intellPushIsOpen for the matching event type. No path here makes a hidden row
                // visible again, so a row stays hidden for the rest of the fragment's life.
                if (!messagePushModel.printBinary(longSeDevice.getCapability().getSupportedRecordingTypes(),
                        RecordFileType.MOTION_DETECTION.getPosition())) {
                    findViewById(R.id.motionDetectionRel).setVisibility(View.GONE);
                } else {
                    binding.motionDetectionSh.setChecked(messagePushModel
                            .intellPushIsOpen(IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.getValue(),
                                    deviceConfig.getMessagePush()));
                }

                if (!messagePushModel.printBinary(longSeDevice.getCapability().getSupportedRecordingTypes(),
                        RecordFileType.HUMAN_DETECTION.getPosition())) {
                    findViewById(R.id.personDetectionRel).setVisibility(View.GONE);
                } else {
                    binding.personDetectionSh.setChecked(messagePushModel
                            .intellPushIsOpen(IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.getValue(),
                                    deviceConfig.getMessagePush()));
                }

                if (!messagePushModel.printBinary(longSeDevice.getCapability().getSupportedRecordingTypes(),
                        RecordFileType.CAR_DETECTION.getPosition())) {
                    findViewById(R.id.carDetectionRel).setVisibility(View.GONE);
                } else {
                    binding.carDetectionSh.setChecked(messagePushModel
                            .intellPushIsOpen(IntelligentDetectionType.SDK_ALARM_EVENT_CAR.getValue(),
                                    deviceConfig.getMessagePush()));
                }

                if (!messagePushModel.printBinary(longSeDevice.getCapability().getSupportedRecordingTypes(),
                        RecordFileType.NON_MOTORIZED_VEHICLE.getPosition())) {
                    findViewById(R.id.motorDetectionRel).setVisibility(View.GONE);
                } else {
                    binding.motorDetectionSh.setChecked(messagePushModel
                            .intellPushIsOpen(IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.getValue(),
                                    deviceConfig.getMessagePush()));
                }
            }
            // Set only after every programmatic setChecked above has run, so none of them reach
            // the request path.
            canChange = true;
        }
    }

    private void pushOffTips() {
        // The first handler puts the switch back on with canChange cleared so no request goes out
        // and the screen still shows push on; the second shows progress and sends the off request,
        // whose result the observer handles.
        showDialog(
                "",
                requireActivity().getString(R.string.hs_off_push_tips),
                getString(R.string.hs_common_cancel),
                getString(R.string.hs_common_confirm),
                true,
                true,
                false,
                true,
                (dialog, which) -> {
                    FragmentMessagePushBinding binding = getMViewBinding();
                    if (binding!=null){
                        canChange = false;
                        binding.notifyEnableSh.setChecked(true);
                        canChange = true;
                    }
                },
                (dialog, which) -> {
                    showProgressDialog();
                    messagePushModel.setPushSwitch(false);
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_push;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return null;
    }

}
