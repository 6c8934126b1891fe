/*
 * Shows a device's media in a three-column grid, where a tap opens a detail screen and edit mode
 * lets items be marked and deleted. The view model is scoped to the activity, so its edit flag,
 * selected item and deleted list outlive this fragment. initView builds the adapter, registers the
 * list observer and starts the media query, and the observer feeds the query results into the
 * adapter. onResume later removes whatever the view model recorded as deleted.
 */
package com.hs.main.album

import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.hs.main.R
import com.hs.main.adapter.HsAlbumAdapter
import com.hs.main.album.viewmodel.HsAlbumViewModel
import com.hs.main.databinding.FragmentHsAlbumBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.entity.FileType
import com.hs.smart.entity.HsMediaResource
import com.hs.smart.util.DeviceCaches

class HsAlbumListFragment : BaseMVVMFragment<HsAlbumViewModel, FragmentHsAlbumBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_hs_album

    /**
     * The passed owner is ignored and the activity is used instead, so every fragment of that
     * activity obtaining the view model this way gets the same instance.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsAlbumViewModel {
        return super.createViewModel(requireActivity())
    }

    private var mAlbumAdapter: HsAlbumAdapter? = null
    /**
     * Toggling the mode also clears every item's selected flag, so each mode starts with nothing
     * marked, then redraws the grid and rebuilds the title bar for the new mode.
     */
    private fun switchEditMode() {
        mViewModel.switchEditMode()
        mAlbumAdapter?.let {
            for (resource in it.mMediaList) {
                resource.selected = false
            }
            it.notifyDataSetChanged()
        }
        initTitleView()

    }


    private fun initTitleView() {
        val device = DeviceCaches.getInstance().getDeviceByUniqueId(mViewModel.mDeviceId)
        mViewBinding?.titleView?.apply {
            setTitle(
                device?.getDeviceNickName() ?: getString(R.string.album)
            )
            setLeftButtonOnClickListener {
                // While editing, the back button only leaves edit mode instead of closing the
                // screen.
                if (mViewModel.mEditMode) {
                    switchEditMode()
                    return@setLeftButtonOnClickListener
                }
                requireActivity().onBackPressed()
            }
            // Edit mode shows a cancel text in place of the edit icon, and both the text and the
            // icon toggle the mode.
            if (mViewModel.mEditMode) {
                setRightImgVisibility(View.GONE)
                setRightTextVisibility(View.VISIBLE)
                setTitleRightText(R.string.cancel)
                setRightTextColor(R.color.app_main_color)
            } else {
                setRightImgVisibility(View.VISIBLE)
                setRightImg(R.drawable.ic_editor_light)
                setRightTextVisibility(View.GONE)
            }
            setRightTextOnClickListener {
                switchEditMode()
            }
            setRightOnClickListener {
                switchEditMode()
            }
        }
    }

    private fun initViewMode() {
        mViewModel.mMediaResourceMutableListMD.observe(this) { list ->
            if (list != null) {
                if (list.isEmpty()) {
                    mViewBinding?.tvEmpty?.visibility = View.VISIBLE
                } else {
                    mViewBinding?.tvEmpty?.visibility = View.GONE
                }
                mAlbumAdapter?.submitList(list)
                // The value is reset to null once consumed, and the null check above skips that
                // update, so a re-delivered latest value does not resubmit the same list.
                mViewModel.mMediaResourceMutableListMD.postValue(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Items recorded as deleted are removed from a copy of the current list by equality, then
        // the record is cleared so the removal happens once.
        if (mViewModel.mDeletedList.isNotEmpty()) {
            mAlbumAdapter?.let {
                val remainingList = it.mMediaList.toMutableList()
                remainingList.removeAll(mViewModel.mDeletedList)
                it.submitList(remainingList)
                mViewModel.mDeletedList.clear()
            }
        }
    }

    override fun initView() {
        initTitleView()

        mViewBinding?.viewModel = mViewModel


        mViewModel.launch {
            initViewMode()
            // The adapter starts empty, and the queried media reaches it through the observer
            // registered just above.
            mAlbumAdapter = HsAlbumAdapter(ArrayList(), mViewModel)
            mViewModel.queryMedia(requireActivity())
            mAlbumAdapter?.setLongClickListener {
                switchEditMode()
            }
            mAlbumAdapter?.setOnClickListener { data: HsMediaResource, position: Int ->
                if (mViewModel.mEditMode) {
                    data.selected = !data.selected
                    mAlbumAdapter?.notifyItemChanged(position)
                } else {
                    mViewModel.mSelectedMedia = data
                    mAlbumAdapter?.mMediaList?.let { mediaList ->
                        findNavController().navigate(
                            R.id.hsAlbumDetailFragment,
                            bundleOf("HS_MEDIA_RESOURCE" to mediaList)
                        )
                    }
                }
            }


            mViewBinding?.recyclerView?.let { rv ->
                rv.adapter = mAlbumAdapter
                val layoutManager = GridLayoutManager(requireActivity(), 3).apply {
                    orientation = GridLayoutManager.VERTICAL
                    // Subtitle items take the full row width
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // For the items subtitle, photo, photo, photo, subtitle, the spans are
                            // 3, 1, 1, 1 and 3, giving rows of one subtitle, three photos and one
                            // subtitle.
                            return if (mAlbumAdapter?.mMediaList?.get(position)?.type == FileType.SUBTITLE) {
                                3
                            } else {
                                1
                            }
                        }
                    }
                }
                rv.layoutManager = layoutManager
                rv.setHasFixedSize(true)
            }
        }

        mViewBinding?.btnDelete?.setOnClickListener {
            mAlbumAdapter?.mMediaList?.let {
                // The whole current list is handed to the view model, not only the items marked as
                // selected.
                mViewModel.deleteMedia(requireContext(), it)
            }
        }
    }

}
