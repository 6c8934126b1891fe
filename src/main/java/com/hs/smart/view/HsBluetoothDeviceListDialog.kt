/*
 * Shows a bottom-anchored dialog that cannot be cancelled by back or outside taps and lists found
 * BLE devices. Each row's add button hands its device to a BluetoothClick listener. The host fills
 * the list with addDevice or empties it with clearDeviceList. After a refresh the dialog and the
 * adapter hold the same ArrayList. setListener must be called before the dialog starts, because
 * onStart passes the lateinit listener to the adapter and the close button calls it directly.
 */
package com.hs.smart.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.BluetoothListPopLayoutBinding
import com.hs.smart.log.LogUtils
import com.hs.smart.util.bluetooth.HsBleDevice

class HsBluetoothDeviceListDialog: DialogFragment() {

    /**
     * After refreshData the adapter holds this same object, so clearing either list clears both.
     */
    private var deviceList: ArrayList<HsBleDevice> = ArrayList()
    /**
     * Created along with the fragment, so devices added before the view exists are kept and appear
     * once onCreateView attaches the adapter.
     */
    private var adapter = BluetoothAdapter()
    /**
     * If setListener was never called, onStart and the close button throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: BluetoothClick


    fun addDevice(device: HsBleDevice) {
        this.deviceList.add(device)
        adapter.refreshData(this.deviceList)
    }

    fun clearDeviceList() {
        this.deviceList.clear()
        adapter.clearList()
    }

    fun setListener(listener: BluetoothClick) {
        this.listener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing the fragment first lets show be called again on an instance that is already
            // added; any exception is logged instead of thrown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            LogUtils.w("HsBluetoothDeviceListDialog Exception", "====")
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.window?.apply {
            this.attributes.dimAmount = 0.55f
            this.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            this.setBackgroundDrawable(ColorDrawable())
            this.setGravity(Gravity.BOTTOM)
            // Clearing translucent status and enabling system bar drawing lets the statusBarColor
            // set below take effect.
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.statusBarColor = Color.TRANSPARENT
            // This second background call replaces the one above with an explicitly transparent
            // colour.
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Rows pass clicks to the listener only after this point; the list is refreshed again so
        // it shows devices added while the dialog was hidden.
        adapter.setListener(listener)
        adapter.refreshData(deviceList)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = BluetoothListPopLayoutBinding.inflate(inflater, container, false)
        binding.bluetoothDeviceList.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.bluetoothDeviceList.adapter = adapter

        binding.bluetoothDeviceClose.setOnClickListener {
            dismiss()
            // The dialog is dismissed before the host is told, so closeDialog runs after dismiss
            // has been requested.
            listener.closeDialog()
        }

        return binding.root
    }

    class BluetoothAdapter: RecyclerView.Adapter<BluetoothViewHolder>() {

        private var deviceList = ArrayList<HsBleDevice>()
        private var listener: BluetoothClick? = null

        /**
         * Keeps the caller's list by reference instead of copying it, then redraws every row.
         */
        fun refreshData(deviceList: ArrayList<HsBleDevice>) {
            this.deviceList = deviceList
            notifyDataSetChanged()
        }

        fun clearList() {
            (deviceList as? ArrayList)?.run {
                deviceList.clear()
            }
            notifyDataSetChanged()
        }

        fun setListener(listener: BluetoothClick) {

            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothViewHolder {
            return BluetoothViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_bluetooth_device, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        override fun onBindViewHolder(holder: BluetoothViewHolder, position: Int) {
            holder.deviceName.text = deviceList[position].name()
            holder.addButton.setOnClickListener {
                // closeDialog is called before selectBluetooth, and the row does not dismiss the
                // dialog itself, so closing is left to the listener.
                this.listener?.closeDialog()
                this.listener?.selectBluetooth(this.deviceList[position])
            }
        }
    }

    class BluetoothViewHolder(itemView: View): RecyclerView.ViewHolder(itemView.rootView) {
        var deviceIcon: ImageView = itemView.findViewById(R.id.itemBluetoothIcon)
        var deviceName: TextView = itemView.findViewById(R.id.itemBluetoothName)
        var addButton: RelativeLayout = itemView.findViewById(R.id.itemBluetoothAdd)
    }

    /**
     * Implemented by the host: selectBluetooth gets the tapped device and closeDialog is called by
     * both the close button and row taps.
     */
    interface BluetoothClick {

        fun selectBluetooth(device: HsBleDevice)
        fun closeDialog()
    }

    companion object {

        /**
         * Takes no arguments, so the listener and devices must be supplied through the setters.
         */
        fun newInstance(): HsBluetoothDeviceListDialog {

            return HsBluetoothDeviceListDialog()
        }
    }
}
