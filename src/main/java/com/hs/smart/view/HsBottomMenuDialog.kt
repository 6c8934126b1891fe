/*
 * Shows a full-screen bottom menu of IHsMenuItem rows and reports which row was tapped. A caller
 * builds it with newInstance, then may pass rows with setMenuList, swap the adapter with
 * setAdapter and register a listener, in any order. onCreateView inflates one of two layouts based
 * on the stored ios flag and attaches whatever adapter is current at that moment. The default
 * inner adapter reads the shared mList and mSelectedPos fields and draws each row as a centered
 * TextView; a tap sends the row's position and getDes() text to the listener, then dismisses.
 * Tapping the root view or the cancel button only dismisses.
 */
package com.hs.smart.view

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogBottomMenuBinding
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogBottomMenuStye2Binding
import com.hs.smart.interfaces.IHsMenuItem
import com.hs.smart.util.ScreenUtil

class HsBottomMenuDialog : DialogFragment() {


    companion object {

        /**
         * Title and style are kept in the arguments bundle, so they survive the fragment being
         * recreated; a null title shows as empty text in the style-2 layout.
         */
        @JvmStatic
        fun newInstance(title:String?=null,ios:Boolean): HsBottomMenuDialog {
            val bundle = Bundle()
            bundle.putString("title",title)
            bundle.putBoolean("ios",ios)
            return HsBottomMenuDialog().also {
                it.arguments= bundle
            }
        }
    }

    /**
     * Builds a plain Dialog with the FullScreenDialogTheme style instead of the default dialog
     * frame; the content itself comes from onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Receives the position and description of the tapped row; it is read at tap time, so it can
     * be set before or after the dialog is shown.
     */
    private var mOnConfirmListener : ((Int,String)->Unit)?   = null

    private var mRecyclerView : RecyclerView? = null

    private var mList : List<IHsMenuItem>? = null

    private var mTitle:String?=null

    /**
     * -1 matches no row, so every row uses the normal text color until setMenuList passes a real
     * index; for example, selectedPos 2 colors the third row.
     */
    private var mSelectedPos:Int = -1

    /**
     * Created together with the fragment, so setMenuList can notify it even before onCreateView
     * runs; onCreateView attaches whatever adapter this field holds at that point.
     */
    private var mAdapter : RecyclerView.Adapter<*> = HomeBottomMenuDialogAdapter()

    private var mIOSStyle = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Without arguments mIOSStyle keeps its true default; newInstance always supplies both
        // keys.
        arguments?.also {
            mIOSStyle = it.getBoolean("ios")
            mTitle = it.getString("title")
        }
        // The iOS style adds a VerticalItemDecoration between rows and has no title view; the
        // other style shows mTitle in tvEventType and has no decoration.
        if (mIOSStyle){
            val binding =  DialogBottomMenuBinding.inflate(inflater, container, false)
            binding.rootView.setOnClickListener {
                dismiss()
            }
            binding.recyclerView.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(this@HsBottomMenuDialog.context,LinearLayoutManager.VERTICAL,false)
                addItemDecoration(
                    VerticalItemDecoration(
                        requireContext(),
                        1
                    )
                )
            }
            binding.btnCancle.setOnClickListener {
                dismiss()
            }
            // Kept so that a later setAdapter call can swap the adapter on the live list.
            mRecyclerView = binding.recyclerView
            return binding.root
        }else{
            val binding =  DialogBottomMenuStye2Binding.inflate(inflater, container, false)
            binding.rootView.setOnClickListener {
                dismiss()
            }
            binding.tvEventType.text = mTitle
            binding.recyclerView.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(this@HsBottomMenuDialog.context,LinearLayoutManager.VERTICAL,false)
            }
            binding.btnCancle.setOnClickListener {
                dismiss()
            }
            mRecyclerView = binding.recyclerView
            return binding.root
        }



    }

    fun setOnConfirmListener(onConfirmListener: (Int,String)->Unit){
        mOnConfirmListener= onConfirmListener
    }

    /**
     * Stores the rows and the highlighted index in the fields the default adapter reads, then
     * refreshes it; an index outside the list highlights nothing.
     */
    fun setMenuList(menuItemList : List<IHsMenuItem>,selectedPos: Int){
        mSelectedPos = selectedPos
        mList = menuItemList

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Before onCreateView, mRecyclerView is null and the new adapter is picked up there through
     * mAdapter; afterwards it is set on the live RecyclerView directly.
     */
    fun setAdapter(adapter:RecyclerView.Adapter<*>){
        mAdapter = adapter
        mRecyclerView?.setAdapter(adapter)
    }


    inner class HomeBottomMenuDialogAdapter : RecyclerView.Adapter<HomeBottomMenuDialogViewHolder>(){

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HomeBottomMenuDialogViewHolder {
            // Each row is a TextView built in code: centered 16sp text, full width, and 60dp tall,
            // converted to pixels through ScreenUtil.
            val tv  = TextView(parent.context).apply {
                this.gravity = Gravity.CENTER
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                this.setTextColor(parent.context.resources.getColor(R.color.hs_common_content_text))

                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.convertDp2Px(this@HsBottomMenuDialog.context,60f)
                )
            }

            return HomeBottomMenuDialogViewHolder(tv)
        }

        /**
         * With no list yet there are zero rows, so the dialog can be shown before setMenuList is
         * called.
         */
        override fun getItemCount(): Int = mList?.size?:0

        override fun onBindViewHolder(
            holder: HomeBottomMenuDialogViewHolder,
            position: Int
        ) {
            mList?.also {
                val item = it[position]
                holder.textView.text = item.getDes()
                // Only the row whose position equals mSelectedPos uses app_main_color; the else
                // branch resets recycled views that may have been highlighted earlier.
                if(mSelectedPos==position){
                    holder.textView.setTextColor(holder.textView.context.resources.getColor(R.color.app_main_color))
                }else{
                    holder.textView.setTextColor(holder.textView.context.resources.getColor(R.color.hs_common_content_text))
                }
                // The click captures this bind's position and item; the callback runs before
                // dismiss, so the caller gets the choice even though the dialog closes right
                // after.
                holder.textView.setOnClickListener {
                    mOnConfirmListener?.invoke(position,item.getDes())
                  dismiss()

                }
            }

        }
    }

    inner class HomeBottomMenuDialogViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
