/*
 * Edits or creates a device group. The group passed in as the DEVICE_GROUP argument is edited;
 * without one, an empty DeviceGroup with a blank cate_id selects create mode. The adapter is
 * handed mDeviceGroup.device_ids, so checkbox taps change that group's list in place, and save
 * sends that list to the view model as it stands. Save calls addDeviceGroup or modifyDeviceGroup
 * on a view model owned by the activity, and a non-null result on the matching LiveData clears it
 * and pops back.
 */
package com.hs.main.device.group

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentDeviceGroupEditBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.DeviceGroup
import com.hs.smart.util.SimpleTextWatcher
import com.hs.smart.view.VerticalItemDecoration
import androidx.lifecycle.ViewModelStoreOwner

class HsDeviceGroupEditFragment :
    BaseMVVMFragment<HsDeviceGroupManageViewModel, FragmentDeviceGroupEditBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_device_group_edit
    }

    // Share the view model with the hosting activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsDeviceGroupManageViewModel {
        return super.createViewModel(requireActivity())
    }

    private var mAdapter: HsDeviceGroupEditAdapter? = null
    /**
     * Placeholder group meaning create mode; it is replaced when the argument is present.
     */
    private var mDeviceGroup = DeviceGroup("", "", "", 0, ArrayList(), false)
    override fun initView() {
        getMViewBinding()?.run {
            arguments?.getParcelable<DeviceGroup>("DEVICE_GROUP")?.run {
                mDeviceGroup = this
            }
            // A new group has an empty name, so the title falls back to the add-group string.
            var titleStr = mDeviceGroup.cate_name
            if (titleStr.isEmpty()) {
                titleStr = requireActivity().getString(R.string.hs_group_add)
            }
            requireActivity().title = titleStr
            mAdapter = HsDeviceGroupEditAdapter(mDeviceGroup.device_ids).apply {
                setOnSelectDeviceListener {
                    // Selection changes only re-check the name: "abc" gives 3 > 0 and enables
                    // save, while null text gives 0 and disables it; the number of selected
                    // devices does not matter.
                    btnSave.isEnabled = etNickName.text?.length ?: 0 > 0
                }
            }
            recyclerView.adapter = mAdapter
            recyclerView.addItemDecoration(
                VerticalItemDecoration(
                    requireContext(), 12
                )
            )
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // The name is filled in before the watcher is attached, so this text alone does not
            // change btnSave's enabled state.
            etNickName.setText(mDeviceGroup.cate_name)
            etNickName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    btnSave.isEnabled = s?.length ?: 0 > 0
                }
            })
            btnSave.setOnClickListener {
                if (mAdapter != null) {
                    if (mAdapter?.getSelectedDeviceIdList() != null) {
                        // An empty category id means a new group is being created
                        if (mDeviceGroup.cate_id.isEmpty()) {
                            mViewModel.addDeviceGroup(
                                etNickName.text.toString(), mDeviceGroup.device_ids
                            )
                        } else {
                            // The whole group is passed so that its cate_id and its in-place
                            // edited device_ids go along with the new name.
                            mViewModel.modifyDeviceGroup(
                                etNickName.text.toString(), mDeviceGroup
                            )
                        }
                    }
                }
            }
            mViewModel.getModifyGroupResultMD().observe(this@HsDeviceGroupEditFragment) {
                if (it != null) {
                    // Clearing the value stops the same result from triggering another pop when
                    // the shared LiveData is observed again.
                    mViewModel.getModifyGroupResultMD().postValue(null)
                    findNavController().popBackStack()
                }
            }
            mViewModel.getAddGroupResultMD().observe(this@HsDeviceGroupEditFragment) {
                if (it != null) {
                    // The created group is appended to the view model's group list before leaving
                    // this screen.
                    mViewModel.getGroupList().add(it)
                    mViewModel.getAddGroupResultMD().postValue(null)
                    findNavController().popBackStack()
                }
            }
        }
    }
}
