package com.hs.smart.bean

import com.hs.smart.interfaces.IHsMenuItem

/**
 * A bottom menu entry showing a plain text.
 */
class HsMenuItem(val desStr: String) : IHsMenuItem {

    override fun getDes(): String {
        return desStr
    }
}
