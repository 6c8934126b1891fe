/*
 * Shows and edits the video encoding settings of the selected NVR channel: the encode type plus
 * resolution, frame rate and bit rate for a main stream and a sub stream. initView takes a clone
 * of the encode bean held by the shared view model as a working copy and observes that LiveData,
 * so every new value is cloned again and the screen is rebuilt by initViewByData. Each picker
 * popup changes one field of the working copy and then calls saveVideoEncodeParam, which sends the
 * whole bean through the view model. After a save, either a fresh read from the device follows or
 * the working copy is posted back to the LiveData, and that post drives the rebuild.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.ViewModelStoreOwner;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRChannelSettingViewModel;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityChannelVideoEncodeBinding;
import com.hs.main.R;
import com.hs.smart.base.BaseMVVMFragment;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRVideoEncodeBean;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.VideoTypeChoosePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NVRChannelVideoEncodeFragment extends BaseMVVMFragment<NVRChannelSettingViewModel, ActivityChannelVideoEncodeBinding> {

    /**
     * Options offered for the main stream (stream number 0), refilled on each rebuild from the
     * main stream entry.
     */
    private final List<String> mResolutionList = new ArrayList<>();
    private final List<Integer> mFrameRateList = new ArrayList<>();
    private final List<Integer> mBitRateList = new ArrayList<>();

    private ActivityChannelVideoEncodeBinding mViewBinding;

    private NVRVideoEncodeBean mNvrVideoEncodeBean;

    private VideoTypeChoosePopup mVideoTypeChoosePopup;

    /**
     * Entries of the working copy's stream list for streams 0 and 1; the pickers change these in
     * place before a save.
     */
    private NVRVideoEncodeBean.StreamEncodeBean mainStreamEncodeBean, subStreamEncodeBean;

    /**
     * Options offered for the sub stream (stream number 1), kept in step with the main-stream
     * lists above.
     */
    private final List<String> sResolutionList = new ArrayList<>();
    private final List<Integer> sFrameRateList = new ArrayList<>();
    private final List<Integer> sBitRateList = new ArrayList<>();

    private final List<String> encodeTypeList = new ArrayList<>();

    private List<NVRVideoEncodeBean.StreamEncodeBean> steamEncodeList;

    @Override
    public NVRChannelSettingViewModel createViewModel(ViewModelStoreOwner owner) {
        // Passes the hosting activity instead of the given owner, so this fragment gets the
        // activity's view model and its current channel and encode data.
        return super.createViewModel(requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * @param refreshData 是否需要从设备端获取数据
     * */
    private void saveVideoEncodeParam(boolean refreshData) {
        // Before sending, the stream list is rebuilt from the two tracked beans only, so an entry
        // with any other stream number is left out of the save.
        LogUtils.d("保存视频参数：refreshData:" + refreshData);
        LongSeDevice currentSelectedChannel = getMViewModel().getMCurrentSelectedChannel();
        // Returns before showing the progress dialog, so nothing has to dismiss it in this case.
        if (mNvrVideoEncodeBean == null || currentSelectedChannel == null)
            return;
        showProgressDialog();

        List<NVRVideoEncodeBean.StreamEncodeBean> encodeBeans = new ArrayList<>();
        encodeBeans.add(mainStreamEncodeBean);
        encodeBeans.add(subStreamEncodeBean);
        mNvrVideoEncodeBean.setStreamEncode(encodeBeans);

        getMViewModel().saveChannelVideoEncode(currentSelectedChannel, mNvrVideoEncodeBean, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void data) throws JSONException {
                // After a resolution change the settings are read again from the device. Other
                // changes publish the working copy, which re-runs the observer, and cache it per
                // channel in the view model's map.
                if (refreshData) {
                    getMViewModel().getChannelVideoEncode(currentSelectedChannel, currentSelectedChannel.getChannelNo(), true);
                } else {
                    getMViewModel().getMCurrentNvrVideoEncodeBeanMD().postValue(mNvrVideoEncodeBean);
                    getMViewModel().getMNvrVideoEncodeConfigMap().put(currentSelectedChannel, mNvrVideoEncodeBean);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A null or empty error message falls back to the generic network error text.
                String message = TextUtils.isEmpty(errorMsg) ? requireContext().getString(R.string.network_error) : errorMsg;
                ToastUtils.showToast(requireContext(), message, Toast.LENGTH_SHORT);
                LogUtils.d("error");
                // Re-posting the saved value re-runs the observer, which restores the working copy,
                // rebuilds the screen and closes the progress dialog.
                getMViewModel().getMCurrentNvrVideoEncodeBeanMD().postValue(getMViewModel().getMCurrentNvrVideoEncodeBeanMD().getValue());
            }
        });
    }

    @Override
    public void initView() {
        mViewBinding = getMViewBinding();
        steamEncodeList = new ArrayList<>();
        try {
            // The clone becomes the working copy that the pickers edit; the LiveData value is
            // replaced only by a later post.
            mNvrVideoEncodeBean = getMViewModel().getMCurrentNvrVideoEncodeBeanMD().getValue().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Without data, no observer is attached and no view is filled or made clickable.
        if(mNvrVideoEncodeBean == null)
            return ;

        // Each post clones again and rebuilds, and the rebuild also closes the progress dialog
        // opened by a save.
        getMViewModel().getMCurrentNvrVideoEncodeBeanMD().observe(this, it -> {
            try {
                mNvrVideoEncodeBean = getMViewModel().getMCurrentNvrVideoEncodeBeanMD().getValue().clone();
                initViewByData();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        });

        // LiveData also hands its current value to the new observer once the fragment starts, so
        // the build can run twice; initViewByData clears its lists first, so a repeat does not
        // duplicate options.
        initViewByData();
    }


    private void initViewByData() {
        // Every finished save ends in this rebuild, so closing the dialog here ends the wait for
        // the success path and for the failure path.
        dismissProgressDialog();
        LogUtils.d("初始化UI");
        // The lists are appended to below, so they must be emptied first or each rebuild would add
        // the options again.
        mResolutionList.clear();
        mFrameRateList.clear();
        mBitRateList.clear();

        sResolutionList.clear();
        sFrameRateList.clear();
        sBitRateList.clear();
        encodeTypeList.clear();

        if (mViewBinding != null) {
            mViewBinding.videoEncoding.setText(mNvrVideoEncodeBean.getEncodeType());
            steamEncodeList = mNvrVideoEncodeBean.getStreamEncode();
            // Only stream numbers 0 and 1 are used. If a number appears twice, the later entry
            // wins for the bean and the labels, while its options are added after the first
            // entry's.
            for (int i = 0; i < steamEncodeList.size(); i++) {
                // 主码流
                if (steamEncodeList.get(i).getStreamNo() == 0) {
                    mainStreamEncodeBean = steamEncodeList.get(i);
                    mViewBinding.mainResolution.setText(mainStreamEncodeBean.getEncodeResolution());
                    mViewBinding.mainFrameRate.setText(mainStreamEncodeBean.getEncodeFrameRate() + "fps");
                    mViewBinding.mainBitRate.setText(mainStreamEncodeBean.getEncodeBiterate() + "Kbps");

                    mResolutionList.addAll(mainStreamEncodeBean.getEncodeResolutionList());
                    mFrameRateList.addAll(mainStreamEncodeBean.getEncodeFrameRateList());
                    mBitRateList.addAll(mainStreamEncodeBean.getEncodeBiterateList());
                }
                // 子码流
                if (steamEncodeList.get(i).getStreamNo() == 1) {
                    subStreamEncodeBean = steamEncodeList.get(i);
                    mViewBinding.subResolution.setText(subStreamEncodeBean.getEncodeResolution());
                    mViewBinding.subFrameRate.setText(subStreamEncodeBean.getEncodeFrameRate() + "fps");
                    mViewBinding.subBitRate.setText(subStreamEncodeBean.getEncodeBiterate() + "Kbps");

                    sResolutionList.addAll(subStreamEncodeBean.getEncodeResolutionList());
                    sFrameRateList.addAll(subStreamEncodeBean.getEncodeFrameRateList());
                    sBitRateList.addAll(subStreamEncodeBean.getEncodeBiterateList());
                }
            }

            // 分辨率
            mViewBinding.mainResolution.setOnClickListener(v -> showResolutionSelectPop(mResolutionList, 0));
            // 子码流
            mViewBinding.subResolution.setOnClickListener(v -> showResolutionSelectPop(sResolutionList, 1));

            // 帧率
            mViewBinding.mainFrameRate.setOnClickListener(v -> showFrameRateSelectPop(mFrameRateList, 0));
            // 子码流
            mViewBinding.subFrameRate.setOnClickListener(v -> showFrameRateSelectPop(sFrameRateList, 1));

            // 码率
            mViewBinding.mainBitRate.setOnClickListener(v -> showBitRateSelectPop(mBitRateList, 0));
            // 子码流
            mViewBinding.subBitRate.setOnClickListener(v -> showBitRateSelectPop(sBitRateList, 1));

            // 编码格式列表
            encodeTypeList.addAll(mNvrVideoEncodeBean.getEncodeTypeList());
            mViewBinding.videoEncodingLl.setOnClickListener(v -> showEncodeTypeListPop(encodeTypeList));
        }
    }

    private void showEncodeTypeListPop(List<String> encodeTypeList) {
        if (encodeTypeList == null || mViewBinding == null) return;

        // The field always points at the most recent popup, and the item handler dismisses through
        // it.
        mVideoTypeChoosePopup = (VideoTypeChoosePopup) new VideoTypeChoosePopup(mContext, encodeTypeList).createPopup(true);
        mVideoTypeChoosePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        mVideoTypeChoosePopup.setItemClickListener((pos, name) -> {
            mVideoTypeChoosePopup.dismiss();
            //对编码格式进行设置
            String selectedEncodeType = encodeTypeList.get(pos);
            // Picking the current value only closes the popup, without a save.
            if(selectedEncodeType.equals(mNvrVideoEncodeBean.getEncodeType()))
                return;

            if(mNvrVideoEncodeBean != null)
                mNvrVideoEncodeBean.setEncodeType(selectedEncodeType);
            mViewBinding.videoEncoding.setText(selectedEncodeType);

            saveVideoEncodeParam(false);
        });
    }

    private void showResolutionSelectPop(List<String> resolutionList, int channel) {
        if (resolutionList == null || mViewBinding == null) return;

        mVideoTypeChoosePopup = (VideoTypeChoosePopup) new VideoTypeChoosePopup(mContext, resolutionList).createPopup(true);
        mVideoTypeChoosePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        mVideoTypeChoosePopup.setItemClickListener((pos, name) -> {
            mVideoTypeChoosePopup.dismiss();
            //对分辨率进行设置
            String selectedResolution = resolutionList.get(pos);
            // Callers pass only 0 or 1. Any other value changes no bean but still reaches the
            // save.
            if(channel == 0){
                if(mainStreamEncodeBean.getEncodeResolution().equals(selectedResolution))
                    return;
                mainStreamEncodeBean.setEncodeResolution(selectedResolution);
                mViewBinding.mainResolution.setText(selectedResolution);
            } else if (channel == 1) {
                if(subStreamEncodeBean.getEncodeResolution().equals(selectedResolution))
                    return;
                subStreamEncodeBean.setEncodeResolution(selectedResolution);
                mViewBinding.subResolution.setText(selectedResolution);
            }

            // Resolution is the one field saved with a refresh from the device.
            saveVideoEncodeParam(true);
        });
    }

    private void showFrameRateSelectPop(List<Integer> frameRateList, int channel) {
        if (frameRateList == null || mViewBinding == null) return;

        // The popup takes strings; a picked position indexes back into frameRateList because both
        // lists keep the same order.
        List<String> frameRate = new ArrayList<>();
        for (int i = 0; i < frameRateList.size(); i++) {
            frameRate.add(String.valueOf(frameRateList.get(i)));
        }

        VideoTypeChoosePopup typeChoosePopup = new VideoTypeChoosePopup(mContext, frameRate);
        // The height is divided by 3 before doubling, so a 1000 px root gives 1000 / 3 = 333, then
        // 666 px.
        typeChoosePopup.setMaxHeight(rootView.getHeight() / 3 * 2);
        mVideoTypeChoosePopup = (VideoTypeChoosePopup) typeChoosePopup.createPopup(true);

        mVideoTypeChoosePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        mVideoTypeChoosePopup.setItemClickListener((pos, name) -> {
            mVideoTypeChoosePopup.dismiss();
            //对帧率进行设置
            Integer selectedFrameRate = frameRateList.get(pos);

            if(channel == 0){
                // intValue() makes this a numeric comparison, for example 25 against 25, rather
                // than a reference check on Integer objects.
                if(mainStreamEncodeBean.getEncodeFrameRate() == selectedFrameRate.intValue())
                    return ;
                mainStreamEncodeBean.setEncodeFrameRate(selectedFrameRate);
                mViewBinding.mainFrameRate.setText(selectedFrameRate + "fps");
            }

            // 子码流
            if(channel == 1){
                if(subStreamEncodeBean.getEncodeFrameRate() == selectedFrameRate.intValue())
                    return ;
                subStreamEncodeBean.setEncodeFrameRate(selectedFrameRate);
                mViewBinding.subFrameRate.setText(selectedFrameRate + "fps");
            }

            saveVideoEncodeParam(false);
        });
    }

    private void showBitRateSelectPop(List<Integer> bitRateList, int channel) {
        if (bitRateList == null || mViewBinding == null) return;

        // As for frame rates, positions in the string list match positions in bitRateList.
        List<String> bitRate = new ArrayList<>();
        for (int i = 0; i < bitRateList.size(); i++) {
            bitRate.add(String.valueOf(bitRateList.get(i)));
        }

        mVideoTypeChoosePopup = (VideoTypeChoosePopup) new VideoTypeChoosePopup(mContext, bitRate).createPopup(true);
        mVideoTypeChoosePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        mVideoTypeChoosePopup.setItemClickListener((pos, name) -> {
            mVideoTypeChoosePopup.dismiss();
            //对码率策略进行设置
            Integer selectedBitRate = bitRateList.get(pos);

            if(channel == 0){
                if(mainStreamEncodeBean.getEncodeBiterate() == selectedBitRate.intValue())
                    return ;
                mainStreamEncodeBean.setEncodeBiterate(selectedBitRate);
                mViewBinding.mainBitRate.setText(selectedBitRate + "Kbps");
            }

            // 子码流
            if(channel == 1){
                if(subStreamEncodeBean.getEncodeBiterate() == selectedBitRate.intValue())
                    return ;
                subStreamEncodeBean.setEncodeBiterate(selectedBitRate);
                mViewBinding.subBitRate.setText(selectedBitRate + "Kbps");
            }

            saveVideoEncodeParam(false);
        });
    }

    @Override
    public int getLayoutId() {
        return com.xc.lvision.R.layout.activity_channel_video_encode;
    }
}
