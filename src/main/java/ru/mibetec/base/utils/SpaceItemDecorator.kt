/*
 * Adds spacePixels on one chosen side of RecyclerView items, with the positions that get it
 * limited by an optional set.
 */
package ru.mibetec.base.utils

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecorator(private val side: Side, @Px private val spacePixels: Int) :
  RecyclerView.ItemDecoration() {
  // Отступы не будут присвоены внутренним элементам, отсутствующим в этом множестве
  private var excludedPositions: Set<Int>? = null

  // Внутренние элементы с отступами отсутствуют в этом множестве
  private var noSpacePositions = emptySet<Int>()

  fun setExcludedPositions(excludedPositions: Set<Int>?) {
    this.excludedPositions = excludedPositions
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    // A null set makes this check null rather than false, so every item gets spacing. With a set,
    // only positions inside it keep spacing: {0, 2} leaves item 1 at zero.
    if (excludedPositions?.contains(position) == false) {
      outRect.set(0, 0, 0, 0)
      return
    }

    if (!noSpacePositions.contains(position)) {
      // Only the chosen side gets the space; the other three edges are zero.
      when (side) {
        Side.TOP -> outRect.set(0, spacePixels, 0, 0)
        Side.BOTTOM -> outRect.set(0, 0, 0, spacePixels)
        Side.LEFT -> outRect.set(spacePixels, 0, 0, 0)
        Side.RIGHT -> outRect.set(0, 0, spacePixels, 0)
      }
    } else {
      outRect.set(0, 0, 0, 0)
    }
  }

  enum class Side {
    TOP, BOTTOM, LEFT, RIGHT
  }
}
