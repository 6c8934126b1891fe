/*
 * Rect helpers: adjacency is true when any edge equals the other rect's opposite edge; intersects
 * uses the non-mutating coordinate overload.
 */
package com.hs.smart.view.spannedgridlayout

import android.graphics.Rect

internal fun Rect.isAdjacentTo(rect: Rect) =
    right == rect.left ||
            top == rect.bottom ||
            left == rect.right ||
            bottom == rect.top

internal fun Rect.intersects(rect: Rect) =
    this.intersects(rect.left, rect.top, rect.right, rect.bottom)
