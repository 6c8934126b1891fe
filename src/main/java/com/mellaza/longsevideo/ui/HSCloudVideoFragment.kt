/*
 * Shows one day of cloud recordings for the device selected in the host activity, plays a chosen
 * recording and displays when the cloud service package ends. initView runs initDate first, which
 * stores the day's start time in the date label's tag; initData then reads that tag and asks
 * HsCloudVideoViewModel for that day. The list observer fills the time ruler and adapter and
 * starts the first recording. Each play call first re-inits the shared player, fetches an M3U8
 * address and plays it. Both view models are scoped to the activity, so device choice and last
 * query time are shared with it.
 */
package com.mellaza.longsevideo.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellaza.longsevideo.R
import com.mellaza.longsevideo.adapter.HsCloudVideoAdapter
import com.mellaza.longsevideo.databinding.FragmentHsCloudBinding
import com.mellaza.longsevideo.view.CalendarPickerDialog
import com.mellaza.longsevideo.viewmodel.BaseLiveViewModel
import com.mellaza.longsevideo.viewmodel.HsCloudVideoViewModel
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.param.LongSeCloudPackageParam
import com.hs.smart.interfaces.ICloudVideo
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.LongSeCloudVideoPlayer
import com.hs.smart.iotplayers.player.interfaces.ILongSeCloudPlayerListener
import com.hs.smart.log.LogUtils
import com.hs.smart.util.TimeUtils
import com.hs.smart.view.CustomZoomableTextureView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HSCloudVideoFragment :
    BaseMVVMFragment<BaseLiveViewModel, FragmentHsCloudBinding>() {
    override fun createViewModel(owner: ViewModelStoreOwner): BaseLiveViewModel {
        // The given owner is ignored so BaseLiveViewModel comes from the activity;
        // mCurrentSelectedDeviceMD is read from that shared instance throughout.
        return super.createViewModel(requireActivity())
    }

    private val mAdapter by lazy {
        HsCloudVideoAdapter(requireContext())
    }

    private var mCalendarPickerDialog: CalendarPickerDialog? = null

    private val mCloudVideoViewModel by lazy {
        // Activity scope keeps the queried list and each device's last query time when this
        // fragment is recreated.
        ViewModelProvider(requireActivity()).get(HsCloudVideoViewModel::class.java)
    }

    /**
     * A single player instance is reused: initPlayer re-inits it before every play, and onDestroy
     * releases it.
     */
    private var mPlayer = LongSeCloudVideoPlayer()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayer.release()
    }

    override fun getLayoutId() = R.layout.fragment_hs_cloud


    override fun initView() {
        // Must run before initData at the end of initView, because initData only queries when
        // initDate has set the date label's tag.
        initDate()
        mViewBinding?.let { binding ->
            binding.viewModel = mCloudVideoViewModel
            binding.recyclerView.adapter = mAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            // Each selection re-inits the player and plays the chosen recording only once the
            // player invokes the init callback.
            mAdapter.setSelectedCallback { watch, watchIndex ->
                initPlayer {
                    play(watch)
                }
            }
            // Shown until the list observer either starts playback or sets NONE for an empty day.
            binding.basePlayerView.setStatus(LongSePlayState.BUFFERING)
            binding.dateText.setOnClickListener {
                // The dialog and its select listener are built once on the first tap and reused on
                // later taps.
                if (mCalendarPickerDialog == null) {
                    val dialog = CalendarPickerDialog()
                    dialog.setOnSelectListener {
                        mViewModel.mCurrentSelectedDeviceMD.value?.let { device ->
                            mCloudVideoViewModel.setLastQueryTimeInMs(device, it.time)
                        }
                        // it.time is in milliseconds, so 1_700_000_000_000 becomes 1_700_000_000
                        // s, and the query covers that second up to 1_700_086_400.
                        val startTimeInSeconds = (it.time / 1000).toInt()
                        val formattedDate = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(it.time)
                        binding.dateText.text = formattedDate
                        LogUtils.d("重新选择日期:" + formattedDate)
                        // Current playback is stopped before the new day is queried, so the old
                        // recording does not keep playing while the list is replaced.
                        stopPlay()
                        // 一天的秒数
                        mCloudVideoViewModel.queryCloudVideo(
                            mViewModel.mCurrentSelectedDeviceMD.value!!,
                            startTimeInSeconds,
                            startTimeInSeconds + 86400
                        )
                    }
                    mCalendarPickerDialog = dialog
                }
                // Days with recordings are passed only when the view model has some; otherwise the
                // dialog keeps whatever it was last given.
                if (mCloudVideoViewModel.mVideoDaysOfMonth.isNotEmpty()) {
                    mCalendarPickerDialog?.setVideoDaysOfMonth(mCloudVideoViewModel.mVideoDaysOfMonth)
                }
                mCalendarPickerDialog?.show(parentFragmentManager, CalendarPickerDialog::class.java.name)
            }
        }

        // Observed with the fragment as lifecycle owner; a non-empty list shows ruler and list and
        // auto-plays the first entry, while an empty one hides them and sets the player view to
        // NONE.
        mCloudVideoViewModel.cloudVideoListMD.observe(this) {
            LogUtils.d("云视频列表：size->${it.size}")
            mViewBinding?.let { binding ->
                if (it.isNotEmpty()) {
                    binding.timeRuler.setData(it)
                    binding.emptyView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.timeRuler.visibility = View.VISIBLE
                    mAdapter.submitList(it)
                    // The Boolean passed to the callback is not checked; playback of the first
                    // recording always follows init.
                    initPlayer { _ -> play(it.first()) }
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.timeRuler.visibility = View.GONE
                    binding.basePlayerView.setStatus(LongSePlayState.NONE)
                }
            }
        }
        initData()
    }

    private fun play(watch: ICloudVideo) {
        // Without a selected device nothing is fetched; the coroutine is tied to the fragment
        // lifecycle, and a null or empty address leaves the player untouched.
        val device = mViewModel.mCurrentSelectedDeviceMD.value ?: return
        lifecycleScope.launch {
            mCloudVideoViewModel.queryCloudVideoM3U8Address(
                device,
                watch
            ).await()?.let {
                if (!TextUtils.isEmpty(it)) {
                    mPlayer.play(it)
                }
            }
        }
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer(callback: (Boolean) -> Unit) {
        mViewBinding?.let { binding ->
            binding.basePlayerView?.let { basePlayerView ->
                val renderView = if (basePlayerView.getRealRenderView() == null) {
                    val renderView = CustomZoomableTextureView(requireContext())
                    basePlayerView.setRealRenderView(renderView)
                    renderView
                } else {
                    basePlayerView.getRealRenderView()
                }
                // The listener mirrors the player's state changes and errors onto basePlayerView's
                // status; the caller's callback is handed straight to init.
                mPlayer.init(
                    requireContext(), renderView as TextureView,
                    3, 2, object : ILongSeCloudPlayerListener {
                        override fun onPlayerStateChange(state: LongSePlayState) {
                            basePlayerView.setStatus(state)
                        }

                        override fun onError(e: java.lang.Exception) {
                            basePlayerView.setStatus(LongSePlayState.ON_ERROR)
                        }

                        override fun onWidthHeight(width: Int, height: Int) {
                        }

                        override fun onRenderedFirstFrame(seekRelativePosition: Int) {
                        }

                    }, callback
                )
            }
        }
    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        mPlayer.stop()
    }

    /**
     * No query is made when there is no device or when initDate left the tag unset; the tag is
     * expected to hold a Long in milliseconds.
     */
    fun initData() {
        mViewModel.mCurrentSelectedDeviceMD.value?.let { device ->
            mViewBinding?.let { binding ->
                binding.dateText.tag?.let { tag ->
                    val startTimeInSeconds = ((tag as Long) / 1000).toInt()
                    // 一天的秒数
                    mCloudVideoViewModel.queryCloudVideo(device, startTimeInSeconds, startTimeInSeconds + 86400)
                }
            }
        }
        // Runs even when the tag is missing; it returns early only when no device is selected.
        queryCloudServiceDate()
    }

    /**
     * 查询当前设备最后的一个云视频套餐的过期时间。
     */
    private fun queryCloudServiceDate() {
        // The request runs in a coroutine, and view updates are switched to Dispatchers.Main
        // below.
        launch {
            val device = mViewModel.mCurrentSelectedDeviceMD.value ?: return@launch
            val response = LongSeHttp.getCurrentCloudServicePackage(
                LongSeCloudPackageParam(
                    device.uniqueId, 4
                )
            ).await()
            // On a failed response the service date text is left unchanged.
            if (response.success()) {
                // last_order's end time is preferred and present_order's is the fallback; both are
                // in seconds, and 0 means neither has one.
                var endTime = response.data?.last_order?.end_time ?: 0
                if (endTime == 0) {
                    endTime = response.data?.present_order?.end_time ?: 0
                }
                // Seconds become milliseconds, e.g. 1_700_000_000 becomes 1_700_000_000_000, for
                // comparison with System.currentTimeMillis and for formatting.
                val time = endTime * 1000L
                launch(Dispatchers.Main) {
                    // Three cases: 0 shows the pay prompt, a past time shows an expired message,
                    // and a future time shows the end date with a suffix.
                    if (time == 0L) {
                        mViewBinding?.tvServiceDate?.setText(R.string.cloud_order_pay_typel)
                    } else {
                        if (time < System.currentTimeMillis()) {
                            // The value returned for now and the expiry time is placed between the
                            // two expired-message strings.
                            val timestamp = TimeUtils.getSpaceDays(System.currentTimeMillis(), time)
                            val text =
                                resources.getString(R.string.playback_expired_clouda) + timestamp + resources.getString(R.string.playback_expired_cloudb)
                            mViewBinding?.tvServiceDate?.text = text
                        } else {
                            val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                            mViewBinding?.tvServiceDate?.text =
                                format.format(time) + resources.getString(R.string.playback_expired_cloud_time)
                        }
                    }
                }
            }
        }
    }


    private fun initDate() {
        val device = mViewModel.mCurrentSelectedDeviceMD.value ?: return
        // The day shown comes from the per-device time saved by the date picker, so reopening the
        // fragment returns to the last queried day.
        val timeInMs = mCloudVideoViewModel.getLastQueryTimeInMs(device)
        mViewBinding?.dateText?.tag = timeInMs
        val formattedDate = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(timeInMs)
        mViewBinding?.dateText?.text = formattedDate
    }
}
