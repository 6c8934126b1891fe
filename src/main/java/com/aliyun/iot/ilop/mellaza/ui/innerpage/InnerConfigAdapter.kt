/*
 * Shows each function entry as a centred 18sp text row and passes the entry's title to its onClick
 * when the row is tapped.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.base.BaseApplication
import com.hs.smart.util.ScreenUtil

class InnerConfigAdapter(private val innerFunctionBeans: List<InnerFunctionBean>) :
    RecyclerView.Adapter<InnerConfigViewHolder>() {

    /**
     * Read once when the adapter is built, so a later width change does not resize rows; on a 1080
     * px wide screen each row is 1080 / 8 = 135 px tall.
     */
    private val itemHeight = ScreenUtil.getScreenWidth(BaseApplication.getInstance()) / 8

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerConfigViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight,
            )
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        return InnerConfigViewHolder(view)
    }

    override fun onBindViewHolder(holder: InnerConfigViewHolder, position: Int) {
        val innerFunctionBean = innerFunctionBeans[position]
        holder.getTextView().text = innerFunctionBean.getTitle()
        // The listener is replaced on every bind, so a recycled row reports the title of the entry
        // it now shows, not the one from its earlier position.
        holder.getTextView()
            .setOnClickListener {
                innerFunctionBean.onClick.invoke(innerFunctionBean.getTitle())
            }
    }

    override fun getItemCount(): Int {
        return innerFunctionBeans.size
    }

}
