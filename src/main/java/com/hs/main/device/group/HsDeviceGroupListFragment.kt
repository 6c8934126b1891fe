/*
 * Shows the device groups held by the view model in a list, where the user can drag them into a
 * new order in edit mode, delete one after a confirmation dialog, or open the edit screen to
 * change or add a group. The view model's group list is the single source: each move or delete
 * copies it, changes the copy, submits the copy to the adapter and writes it back. The options
 * menu is rebuilt after every menu tap so it follows mEditMode. The new order is sent for syncing
 * only when the user saves after at least one move. After each change, and on every resume, the
 * activity's result is set to the current list.
 */
package com.hs.main.device.group

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentGroupListBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.view.VerticalItemDecoration
import java.util.Collections

class HsDeviceGroupListFragment :
    BaseMVVMFragment<HsDeviceGroupManageViewModel, FragmentGroupListBinding>() {

    /**
     * Set by any successful drag move and cleared once the new order is sent on save, so saving
     * without having moved anything sends nothing.
     */
    private var mChangeGroupSortOrder = false

    /**
     * Decides which menu item shows, whether the add button is visible, the adapter's edit mode
     * and whether rows can be dragged.
     */
    private var mEditMode = false
    val mAdapter = HsDeviceGroupListAdapter()

    override fun createViewModel(owner: ViewModelStoreOwner): HsDeviceGroupManageViewModel {
        // Hands the host activity to the base implementation as the owner in place of the given
        // one, so the model is looked up in the activity's store rather than this fragment's.
        return super.createViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_device_group_manage, menu)

        val itemSave = menu.findItem(R.id.menu_save)
        val itemEdit = menu.findItem(R.id.menu_edit_mode)

        // With no groups there is nothing to edit or save, so both items are hidden whatever the
        // mode.
        if (getMViewModel().getGroupList().isEmpty()) {
            itemSave.isVisible = false
            itemEdit.isVisible = false
            return
        }

        if (mEditMode) {
            //编辑模式下
            itemSave.isVisible = true
            itemEdit.isVisible = false

            // The span runs from 0 to the title's length, so the whole Save title is drawn in the
            // app main colour.
            val ssSave = SpannableString(getString(R.string.save))
            val colorSpan = ForegroundColorSpan(
                requireActivity().resources.getColor
                    (R.color.app_main_color))
            ssSave.setSpan(colorSpan, 0, ssSave.length, 0)
            itemSave.title = ssSave
        } else {
            itemSave.isVisible = false
            itemEdit.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit_mode -> {
                mEditMode = true
                mViewBinding?.btnAddGroup?.visibility = View.GONE
            }
            R.id.menu_save -> {
                mEditMode = false
                mViewBinding?.btnAddGroup?.visibility = View.VISIBLE

                if (mChangeGroupSortOrder) {
                    //排序发生变化了
                    getMViewModel().syncDeviceGroupSortOrder()
                    mChangeGroupSortOrder = false
                }
            }
            else -> {
            }
        }
        // Runs for every item, including ones not handled above. invalidateOptionsMenu then makes
        // onCreateOptionsMenu run again, so the visible item matches the new mode.
        mAdapter.setEditMode(mEditMode)
        requireActivity().invalidateOptionsMenu()
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_list
    }

    override fun initView() {
        with(mViewBinding ?: return) {
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                VerticalItemDecoration(
                    requireContext(),
                    12
                )
            )
            ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Checked each time a drag starts, so toggling mEditMode takes effect without
                    // reattaching the helper. Swiping is never allowed.
                    val dragFlags =
                        if (mEditMode) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
                    val swipeFlags = 0
                    return makeMovementFlags(dragFlags, swipeFlags)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Rows of different view types are never swapped. For example, dropping the
                    // row at position 2 onto position 1 swaps those two entries in a copy of the
                    // list.
                    if (viewHolder.itemViewType == target.itemViewType) {
                        val list = getMViewModel().getGroupList().toMutableList()
                        Collections.swap(
                            list,
                            viewHolder.bindingAdapterPosition,
                            target.bindingAdapterPosition
                        )

                        // The adapter and the view model get the same new list, so the next move
                        // copies from the moved order.
                        mAdapter.submitList(list)
                        getMViewModel().setGroupList(list)
                        mChangeGroupSortOrder = true
                        return true
                    }
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }
            }).attachToRecyclerView(recyclerView)

            // Fires when the order sync returns a list.
            getMViewModel().getSortGroupResultMD().observe(this@HsDeviceGroupListFragment) {
                if (it != null) {
                    requireActivity().setResult(HsDeviceGroupManageActivity::class.java.hashCode(),
                        Intent().apply {
                            putParcelableArrayListExtra("DEVICE_GROUP_LIST", it)
                        })
                    // Resetting to null makes the null check skip the cleared value, so one result
                    // is not handled twice. setActivityResult then sets the result again from the
                    // view model's own list.
                    getMViewModel().getSortGroupResultMD().postValue(null)

                    setActivityResult()
                }
            }

            // Receives the group that deleteDeviceGroup removed.
            getMViewModel().getDeleteGroupResultMD().observe(this@HsDeviceGroupListFragment) {
                if (it != null) {
                    val groupList = getMViewModel().getGroupList().toMutableList()
                    // remove drops the first element equal to the deleted group. If none matches,
                    // the list is unchanged.
                    groupList.remove(it)
                    mAdapter.submitList(groupList)

                    tvGroupListEmpty?.visibility = if (groupList.isEmpty()) View.VISIBLE else View.GONE

                    getMViewModel().setGroupList(groupList)

                    setActivityResult()

                    getMViewModel().getDeleteGroupResultMD().postValue(null)
                }
            }

            // The delete runs only if the user confirms the dialog. The list itself is updated
            // later by the delete result observer above.
            mAdapter.setOnDeleteClickListener {
                showDialog("", getString(R.string.hs_group_delete_alarm),
                    getString(com.hs.main.R.string.cancel),
                    getString(com.hs.main.R.string.sure)) { _, _ ->
                    getMViewModel().deleteDeviceGroup(it)
                }
            }

            mAdapter.setOnItemClickListener {
                // Editing passes the chosen group under "DEVICE_GROUP". The add button below opens
                // the same screen without arguments.
                findNavController().navigate(R.id.hsDeviceGroupEditFragment,
                    bundleOf("DEVICE_GROUP" to it))
            }

            btnAddGroup.setOnClickListener {
                findNavController().navigate(R.id.hsDeviceGroupEditFragment)
            }
        }
    }

    /**
     * Stores the view model's current list as the activity result under "DEVICE_GROUP_LIST", using
     * the manage activity's class hash code as the result code.
     */
    private fun setActivityResult() {
        requireActivity().setResult(HsDeviceGroupManageActivity::class.java.hashCode(),
            Intent().apply {
                putParcelableArrayListExtra("DEVICE_GROUP_LIST",
                    getMViewModel().getGroupList())
            })
    }

    override fun onResume() {
        super.onResume()

        // Reloads from the view model each time the fragment resumes, for example after returning
        // from the edit screen. It hands the adapter a new copy rather than the list getGroupList
        // returned.
        val groupList = getMViewModel().getGroupList().toList()
        mAdapter.submitList(groupList)

        mViewBinding?.tvGroupListEmpty?.visibility = if (groupList.isEmpty()) View.VISIBLE else View.GONE

        // Sets the result even when nothing changed, so a result is in place once this screen has
        // resumed.
        setActivityResult()
    }
}
