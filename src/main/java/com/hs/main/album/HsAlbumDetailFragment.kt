/*
 * Shows album media in a swipeable full-screen pager where the user can share, delete or play the
 * current item. The media list comes from the fragment arguments, with subtitle entries dropped,
 * and is handed to the adapter. Each page change writes the shown item into the activity-scoped
 * view model and the binding. Delete either finishes at once or first launches a system
 * confirmation and suspends until the view model's mDeleteResult is completed with the result
 * code. Only after that is the item taken out of the adapter's list.
 */
package com.hs.main.album

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.hs.main.R
import com.hs.main.adapter.HsAlbumDetailAdapter
import com.hs.main.album.viewmodel.HsAlbumViewModel
import com.hs.main.databinding.FragmentHsAlbumDetailBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.entity.FileType
import com.hs.smart.entity.HsMediaResource
import com.hs.smart.log.LogUtils
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.ShareUtil
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HsAlbumDetailFragment : BaseMVVMFragment<HsAlbumViewModel, FragmentHsAlbumDetailBinding>() {
    var mHsAlbumDetailAdapter: HsAlbumDetailAdapter? = null
    /**
     * Index in the filtered list of the item selected on entry; stays 0 when no item matches.
     */
    var mCurrentPage: Int = 0

    /**
     * Keeps mSelectedMedia and the binding's currentMedia in step with the visible page; the
     * delete path also calls it by hand.
     */
    val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            LogUtils.d(" onPageSelected($position: Int)")
            mHsAlbumDetailAdapter?.let { adapter ->
                adapter.mHsMediaResourceList?.let { list ->
                    if (list.isNotEmpty()) {
                        mViewModel.mSelectedMedia = list[position]
                        mViewBinding?.currentMedia = mViewModel.mSelectedMedia
                    }
                }
            }

        }
    }

    /**
     * Scoped to the activity, so the selection, deleted list and delete result live as long as the
     * activity and are shared with anything else that takes the view model from it.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsAlbumViewModel =
        super.createViewModel(requireActivity())

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_album_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the screen follow the device rotation while the detail view is open.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun initView() {
        mViewBinding?.run {
            viewModel = mViewModel
            btnBack.setOnClickListener { findNavController().popBackStack() }
            ivShare.setOnClickListener {
                mViewModel.mSelectedMedia?.let {
                    it.uri?.let { uri ->
                        ShareUtil.shareFileByUri(
                            requireContext(),
                            uri,
                            it.mimeType,
                            it.filename
                        )
                    }
                }
            }

            ivDelete.setOnClickListener {
                lifecycleScope.launch {
                    // Stops when the view is gone or no media is bound.
                    val binding = mViewBinding?:return@launch
                    val resource = binding.currentMedia ?: return@launch
                    // A null result means the delete already went through; a non-null result is an
                    // IntentSender for the system confirmation.
                    val list = HsMediaTool.deleteMediaResource(resource)
                    list?.let {
                        // Asks the user to confirm the deletion; the local list below is updated
                        // only once the user confirmed and the deletion, tried again, went through.
                        mViewModel.mDeleteResult = CompletableDeferred()
                        // Request code 1; the result code has to be passed on to mDeleteResult, or
                        // the await below never resumes.
                        requireActivity().startIntentSenderForResult(
                            it, 1, null, 0, 0, 0, null
                        )
                        if (mViewModel.mDeleteResult?.await() != Activity.RESULT_OK || HsMediaTool.deleteMediaResource(resource) != null) return@launch
                    }
                    mHsAlbumDetailAdapter?.let {
                        // Edits a copy, so the adapter keeps its current list until submitList
                        // hands it the new one.
                        it.mHsMediaResourceList.toMutableList().apply {
                            remove(resource)
                            // Collects every resource removed here in the activity-scoped view
                            // model.
                            mViewModel.mDeletedList.add(resource)
                            if (isEmpty()) {
                                // Removing the last item leaves nothing to show, so the screen
                                // closes.
                                findNavController().popBackStack()
                            } else {
                                it.submitList(this)
                                // Re-select the current page once the updated list has been applied
                                lifecycleScope.launch {
                                    // The pager index can stay the same after a removal, so no
                                    // page event fires; for example, deleting item 2 of 5 leaves
                                    // index 2, which now shows the former item 3.
                                    delay(100)
                                    pageListener.onPageSelected(mViewBinding?.viewPager2?.currentItem ?: mCurrentPage)
                                }
                            }
                        }
                    }
                }
            }

            viewPager2.run {
                arguments?.run {
                    // Without this argument the pager gets no adapter.
                    getParcelableArrayList<HsMediaResource>("HS_MEDIA_RESOURCE")?.let {
                        mHsAlbumDetailAdapter =
                            HsAlbumDetailAdapter(it.filter { resource -> resource.type != FileType.SUBTITLE }
                                .onEachIndexed { index, resource ->
                                if (resource == mViewModel.mSelectedMedia) {
                                    // The index is counted after subtitles are removed; for
                                    // [video, subtitle, photo] with the photo selected this gives
                                    // 1. If several entries match, the last one wins.
                                    mCurrentPage = index
                                }
                            })
                        // Registered before the adapter and the start page are set, so those first
                        // selections reach the listener.
                        registerOnPageChangeCallback(pageListener)
                        adapter = mHsAlbumDetailAdapter
                        setCurrentItem(mCurrentPage, false)
                        mHsAlbumDetailAdapter?.setPlayAction {
                            playVideo(it)
                        }
                        mHsAlbumDetailAdapter?.setClickAction {
                            // The info panel is toggled only in portrait.
                            if (!mViewModel.mLandscape) {
                                mViewModel.mShowDetailInfo = !mViewModel.mShowDetailInfo
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the file in an external viewer through a FileProvider content URI, with read access
     * granted; nothing happens when the path is null. The authority must match the provider
     * declared for packageName plus ".fileProvider".
     */
    private fun playVideo(hsMediaResource: HsMediaResource) {
        hsMediaResource.path?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    requireActivity(),
                    requireActivity().packageName + ".fileProvider",
                    File(it)
                ), "video/*"
            )
            startActivity(intent)
        }
    }
}
