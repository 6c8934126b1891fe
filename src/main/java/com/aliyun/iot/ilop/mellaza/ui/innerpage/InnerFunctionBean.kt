package com.aliyun.iot.ilop.mellaza.ui.innerpage

/**
 * One row of the inner test page: its title and what a tap on it runs (it gets the title).
 */
class InnerFunctionBean(private val title: String, val onClick: (title: String) -> Unit) {

    fun getTitle(): String {
        return title
    }
}
