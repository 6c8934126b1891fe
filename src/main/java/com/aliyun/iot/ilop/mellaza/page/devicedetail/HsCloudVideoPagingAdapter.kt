/*
 * Shows a paged list of cloud video records, one row per item. Each row shows the alarm time as
 * HH:mm:ss, a rounded thumbnail, an icon for the event type and a marker on the selected row. The
 * selected index lives in currentSelect. The currentPosition setter, the row click handler and
 * playingVideo all share it. Any change rebinds both the old and the new row, so only one marker
 * shows. A click first hands the item to the listener given to setVideoChangeListener and then
 * moves the selection. ItemComparator lets Paging match items by am_id and compare them by
 * areContentTheSame.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenlenia.lsapp.bitdogbro.databinding.CloudVideoListItemBinding
import com.hs.main.R
import com.hs.smart.bean.response.HsCloudVideoListItem
import com.hs.smart.enums.ELongSeAlarmType
import com.hs.smart.interfaces.ICloudVideo
import com.hs.smart.util.GlideUtil
import java.text.SimpleDateFormat
import java.util.Locale

class HsCloudVideoPagingAdapter
    : PagingDataAdapter<HsCloudVideoListItem, HsCloudVideoPagingAdapter.ListItemViewHolder>(ItemComparator) {

  // Starts at 0, so the first row shows as selected before any click or set.
  private var currentSelect=0;
  var currentPosition: Int
    get() = currentSelect
    set(position) {
    val old=currentSelect;
    currentSelect=position;

    // onBindViewHolder compares each row's position with currentSelect, so rebinding the new and
    // the old row moves the marker. When position equals the old value, the same row is simply
    // notified twice.
    notifyItemChanged(position)
    notifyItemChanged(old)
  }

  override fun getItemCount(): Int {
    return super.getItemCount()
  }

  // PagingDataAdapter.getItem returns null for a placeholder, so this can be null while the
  // selected page is not loaded.
  val playingVideo: ICloudVideo? get() {
    return getItem(currentSelect)
  }

  fun getCloudVideo(index: Int): HsCloudVideoListItem? {
    return getItem(index)
  }

  override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
    // Reads bindingAdapterPosition rather than the position argument.
    val file = getItem(holder.bindingAdapterPosition)
    file?.alarm_time?.let {
      // alarm_time holds seconds as text, and anything that does not parse becomes 0, which blanks
      // the label. For example, "3600" gives 3600 × 1000L = 3,600,000 ms, which is then formatted
      // in the default time zone. The Long factor keeps large second counts from overflowing Int.
      // A null alarm_time leaves the label untouched.
      val alarmSeconds = try {
        it.toInt()
      } catch (e : Exception){
        0
      }
      if (alarmSeconds != 0) {
        holder.binding!!.listItemVideoStartTv.text = mSimpleDateFormat.format(alarmSeconds* 1000L)
      } else {
        holder.binding!!.listItemVideoStartTv.text = ""
      }
    }

    holder.binding!!.totalTime.text =""

    // The marker's visibility is set on every bind, both ways, because recycled views keep their
    // old state.
    if (currentSelect==holder.bindingAdapterPosition) {
      holder.binding!!.selectTag.visibility = View.VISIBLE
    } else {
      holder.binding!!.selectTag.visibility = View.GONE
    }

    // Uses DiskCacheStrategy.NONE, so Glide keeps no disk copy of the thumbnail.
    GlideUtil.loadRoundImage(
            holder.binding!!.root.context,
            file!!.pic,
        com.xc.lvision.R.drawable.no_device_bg,
                R.drawable.no_picture,
            DiskCacheStrategy.NONE,
            true,
            holder.binding!!.fileImg,
            10)
    setEventView(holder, file)
    // The listener receives the item captured at bind time. The new selection is read from
    // bindingAdapterPosition at click time.
    holder.itemView.setOnClickListener { v ->
      val old = currentSelect
      onHistoryRecordItemClickedListener.invoke(file)
      currentSelect = holder.bindingAdapterPosition
      notifyItemChanged(currentSelect)
      notifyItemChanged(old)
    }

  }

  // This replaces the listener. Until it is called, clicks only move the selection.
  fun setVideoChangeListener(videoChangeListener: (HsCloudVideoListItem) -> Unit) {
    onHistoryRecordItemClickedListener = videoChangeListener;
  }
  private var onHistoryRecordItemClickedListener: (HsCloudVideoListItem) -> Unit = {

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
    return ListItemViewHolder(CloudVideoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  /**
   * 绑定显示事件
   */
  private fun setEventView(holder: ListItemViewHolder, file: HsCloudVideoListItem) {
    // A null or unparsable alarmType becomes 0. The icon then hides unless 0 equals one of the
    // ELongSeAlarmType values below.
    val alarmType = try {
      file.alarmType?.toInt() ?: 0
    } catch (e : Exception){
      0
    }
    holder.binding.apply {

      eventLayout.visibility = View.VISIBLE

      // The six per-type icons are hidden on every bind. Only eventIv shows the type.
      carEventIv.visibility = View.GONE
      persionEventIv.visibility = View.GONE
      petEventIv.visibility = View.GONE
      packageEventIv.visibility = View.GONE
      falldownEventIv.visibility = View.GONE
      birdEventIv.visibility = View.GONE

      // 对应类型去显示图标
      eventIv.visibility = View.VISIBLE
      // Maps each known ELongSeAlarmType to a drawable. Any other value hides eventIv.
      if (alarmType == ELongSeAlarmType.MOVE.type) {
        eventIv.setImageResource(R.drawable.ic_record_type_move)
      }
      else if (alarmType == ELongSeAlarmType.HUMAN.type) {
        eventIv.setImageResource(R.drawable.ic_record_type_hummun)
      } else if (alarmType == ELongSeAlarmType.PET.type) {
        eventIv.setImageResource(R.drawable.ic_record_type_dog)
      } else if (alarmType == ELongSeAlarmType.FALL_DOWN.type) {

        eventIv.setImageResource(R.drawable.event_fall)
      } else if (alarmType == ELongSeAlarmType.CAR.type) {
        eventIv.setImageResource(R.drawable.ic_record_type_car)
      } else if (alarmType == ELongSeAlarmType.PACKAGE.type) {
        eventIv.setImageResource(R.drawable.event_parcel)
      } else {
        eventIv.visibility = View.GONE
      }
    }

  }

inner class ListItemViewHolder(val binding: CloudVideoListItemBinding) : RecyclerView.ViewHolder(binding.root)

  // Created on first use, with the default locale and time zone, and then reused for every row.
  private val mSimpleDateFormat: SimpleDateFormat by lazy {
    SimpleDateFormat("HH:mm:ss", Locale.getDefault())
  }

  object ItemComparator : DiffUtil.ItemCallback<HsCloudVideoListItem>() {
    /**
     * am_id decides whether two items are the same record. areContentTheSame then decides whether
     * that record's row needs rebinding.
     */
    override fun areItemsTheSame(oldItem: HsCloudVideoListItem, newItem: HsCloudVideoListItem): Boolean {
      return oldItem.am_id == newItem.am_id
    }

    override fun areContentsTheSame(oldItem: HsCloudVideoListItem, newItem: HsCloudVideoListItem): Boolean {
      return oldItem.areContentTheSame == newItem.areContentTheSame
    }
  }
}
