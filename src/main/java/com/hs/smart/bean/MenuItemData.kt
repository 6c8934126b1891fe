/*
 * Holds a read-only drawable, label and integer id for one menu entry.
 */
package com.hs.smart.bean

import android.graphics.drawable.Drawable

class MenuItemData(
    val drawable: Drawable,
    val text: String,
    val id: Int
)
