package com.hs.smart.view.spannedgridlayout

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Grid of square cells in which each item covers a block of cells given by its SpanSize. There
 * are `spans` cells across the non-scrolling direction (columns when VERTICAL, rows when
 * HORIZONTAL); items are placed in adapter order, each in the first free spot nearest the start,
 * so smaller items fill gaps left beside bigger ones.
 */
open class SpannedGridLayoutManager(
    val orientation: Orientation,
    val spans: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    /** Gives each adapter position its size in cells; without one every item is 1x1. */
    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            mRects.clear()
            requestLayout()
        }

    /**
     * True keeps the computed places between layout passes; they are recomputed only when items
     * change, are added, removed or moved.
     */
    private var mItemOrderIsStable = false

    /** Places by adapter position, in cells: left/right across, top/bottom along the scrolling. */
    private val mRects = mutableListOf<Rect>()
    private var mScroll = 0

    fun setItemOrderIsStable(itemOrderIsStable: Boolean) {
        mItemOrderIsStable = itemOrderIsStable
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = orientation == Orientation.VERTICAL

    override fun canScrollHorizontally() = orientation == Orientation.HORIZONTAL

    override fun onItemsChanged(recyclerView: RecyclerView) = mRects.clear()

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = mRects.clear()

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = mRects.clear()

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = mRects.clear()

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) = mRects.clear()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            mRects.clear()
            mScroll = 0
            return
        }
        if (!mItemOrderIsStable || mRects.size != state.itemCount) {
            computeRects(state.itemCount)
        }
        mScroll = max(0, min(mScroll, maxScroll()))
        fill(recycler)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler)

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (childCount == 0) return 0
        val newScroll = max(0, min(mScroll + delta, maxScroll()))
        val consumed = newScroll - mScroll
        mScroll = newScroll
        fill(recycler)
        return consumed
    }

    /** Lays out the items whose places meet the visible stretch, recycling the others. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val cell = cellSize()
        if (cell <= 0) return
        val visibleEnd = mScroll + mainLength()
        for (position in mRects.indices) {
            val rect = mRects[position]
            val start = rect.top * cell
            val end = rect.bottom * cell
            if (end <= mScroll || start >= visibleEnd) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            layoutInCells(view, rect, cell)
        }
        // Views still scrapped are off screen now.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    private fun layoutInCells(view: View, rect: Rect, cell: Int) {
        val acrossStart = paddingAcrossStart() + rect.left * cell
        val mainStart = paddingMainStart() + rect.top * cell - mScroll
        val acrossSize = rect.width() * cell
        val mainSize = rect.height() * cell
        val width = if (orientation == Orientation.VERTICAL) acrossSize else mainSize
        val height = if (orientation == Orientation.VERTICAL) mainSize else acrossSize
        val params = view.layoutParams as RecyclerView.LayoutParams
        val insets = Rect()
        calculateItemDecorationsForChild(view, insets)
        val innerWidth = max(0, width - insets.left - insets.right - params.leftMargin - params.rightMargin)
        val innerHeight = max(0, height - insets.top - insets.bottom - params.topMargin - params.bottomMargin)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(innerHeight, View.MeasureSpec.EXACTLY)
        )
        val left = if (orientation == Orientation.VERTICAL) acrossStart else mainStart
        val top = if (orientation == Orientation.VERTICAL) mainStart else acrossStart
        layoutDecoratedWithMargins(view, left, top, left + width, top + height)
    }

    /** Places every item in adapter order in the first free block (nearest the start, then left). */
    private fun computeRects(itemCount: Int) {
        mRects.clear()
        val free = mutableListOf(Rect(0, 0, spans, Int.MAX_VALUE / 2))
        for (position in 0 until itemCount) {
            val size = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            // SpanSize is width x height on screen; across/along depend on the scrolling direction.
            val across = min(spans, max(1, if (orientation == Orientation.VERTICAL) size.width else size.height))
            val along = max(1, if (orientation == Orientation.VERTICAL) size.height else size.width)
            val spot = free.first { it.width() >= across && it.height() >= along }
            val placed = Rect(spot.left, spot.top, spot.left + across, spot.top + along)
            mRects.add(placed)
            splitFreeRects(free, placed)
        }
    }

    /** Cuts the placed block out of every free block it overlaps, keeping only maximal blocks. */
    private fun splitFreeRects(free: MutableList<Rect>, placed: Rect) {
        val pieces = mutableListOf<Rect>()
        val iterator = free.iterator()
        while (iterator.hasNext()) {
            val f = iterator.next()
            if (!f.intersects(placed)) continue
            iterator.remove()
            if (placed.left > f.left) pieces.add(Rect(f.left, f.top, placed.left, f.bottom))
            if (placed.right < f.right) pieces.add(Rect(placed.right, f.top, f.right, f.bottom))
            if (placed.top > f.top) pieces.add(Rect(f.left, f.top, f.right, placed.top))
            if (placed.bottom < f.bottom) pieces.add(Rect(f.left, placed.bottom, f.right, f.bottom))
        }
        free.addAll(pieces)
        // A block lying inside another adds no room. Equal top-left corners go to the block that
        // touches the one just placed, so the space beside it is filled first.
        val unique = free.distinct()
        free.clear()
        free.addAll(unique.filter { r -> unique.none { o -> o != r && o.contains(r) } })
        free.sortWith(compareBy<Rect>({ it.top }, { it.left }, { if (it.isAdjacentTo(placed)) 0 else 1 }))
    }

    private fun cellSize(): Int {
        val across = if (orientation == Orientation.VERTICAL) width - paddingLeft - paddingRight
        else height - paddingTop - paddingBottom
        return across / spans
    }

    private fun mainLength(): Int =
        if (orientation == Orientation.VERTICAL) height - paddingTop - paddingBottom
        else width - paddingLeft - paddingRight

    private fun maxScroll(): Int {
        val end = (mRects.maxOfOrNull { it.bottom } ?: 0) * cellSize()
        return max(0, end - mainLength())
    }

    private fun paddingAcrossStart() = if (orientation == Orientation.VERTICAL) paddingLeft else paddingTop

    private fun paddingMainStart() = if (orientation == Orientation.VERTICAL) paddingTop else paddingLeft
}
