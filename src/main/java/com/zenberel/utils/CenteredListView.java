package com.zenberel.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeSet;

/**
 * Scrollable list which keeps the selected cell centered and recycles cell views.
 *
 * Cells are laid out in a tall container around its middle (offset 50000). Each cell has the
 * height set via setCellHeight() (or the view's own height if none is set).
 */
public class CenteredListView extends ScrollView implements View.OnTouchListener {

  /**
   * Views removed from the list, kept for reuse
   */
  private final LinkedList<View> recycledViews = new LinkedList<>();

  /**
   * Contains map {list position => list view's cell's view}
   */
  private final Map<Integer, View> attachedViews = new HashMap<>();
  /**
   * Scrollable content view
   */
  private final RelativeLayout container;
  /**
   * Scroller driving the custom fling
   */
  private final Scroller scroller;
  /**
   * Advances the scroller one step per post and reposts itself until the scroller finishes, then
   * snaps to the nearest cell.
   */
  private final Runnable flingRunnable;
  /**
   * Height of a cell
   */
  private int cellHeight;
  /**
   * Adapter providing cell views
   */
  private Adapter adapter;
  /**
   * Scrolling view is only ready after layout is performed
   */
  private boolean ready = false;
  /**
   * Rebinds attached cells when the data set changes
   */
  private final DataSetObserver dataSetObserver = new DataSetObserver() {

    @Override
    public void onChanged() {
      // Keys are copied into a sorted set, so cells are rebound in ascending position order.
      for (Integer position : new TreeSet<>(attachedViews.keySet())) {
        View recycled = attachedViews.get(position);
        if (adapter.getCount() == 0 || !infinite && position >= adapter.getCount()) {
          // Cell is no longer backed by the data, recycle it
          container.removeView(recycled);
          attachedViews.remove(position);
          recycledViews.add(recycled);
          continue;
        }
        View all = adapter.getView(toAdapterPosition(position), recycled, container);
        // Only a view the adapter did not reuse is swapped into the container; a reused view was
        // rebound in place.
        if (recycled != all) {
          // Add new view and don't forget to set layout params
          container.addView(all, recycled.getLayoutParams());
          attachedViews.put(position, all);

          // Recycle removed views to avoid inflating
          container.removeView(recycled);
          recycledViews.add(recycled);
        }
      }
    }

    @Override
    public void onInvalidated() {
    }
  };
  /**
   * Selected item listener
   */
  private ItemSelectedListener itemSelectedListener;
  /**
   * Index of selected item (fully visible and centered)
   */
  private int selectedIndex;
  /**
   * Stays null in edit mode, so flinging only works at runtime; cancelFling checks for null.
   */
  private Handler handler;
  /**
   * Unwrapped list position that was centered last; the direction given to the listener is
   * measured against it.
   */
  private int lastPosition;
  /**
   * If this flag is set, the list wraps around endlessly
   */
  private boolean infinite;

  public CenteredListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      handler = new Handler(Looper.getMainLooper());
    }

    setVerticalFadingEdgeEnabled(false);
    setVerticalScrollBarEnabled(false);
    setClickable(false);
    setFocusable(false);

    container = new RelativeLayout(context);

    // Container is tall enough to scroll in both directions around its middle
    container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100000));

    addView(container);

    // Set up ViewTreeObserver to calculate cell height exactly and only when calculation is done
    container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        // Use this view's height after layout if no cell height is set
        if (cellHeight == 0) {
          // Without setCellHeight() one cell fills the whole view height.
          cellHeight = getHeight();
        }

        // Now can scroll
        ready = true;

        // Vertical position is always from a middle
        scrollTo(0, selectedIndex * cellHeight + 50000 - (getHeight() - cellHeight) / 2);

        // Runs only once, so later layouts don't reset the scroll position. Example: selectedIndex
        // 2, cellHeight 100, height 300 gives scroll 50100, centering the cell at 50200..50300.
        container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }

    });

    scroller = new Scroller(getContext());

    // Custom fling: stops at the list ends unless infinite, then snaps to the center
    flingRunnable = new Runnable() {
      @Override
      public void run() {
        scroller.computeScrollOffset();
        scrollTo(0, scroller.getCurrY());

        // Additionally stop scrolling if there is no more items
        if (!infinite) {
          int position;
          // Java integer division truncates toward zero, so offsets above the middle get one
          // subtracted. Example: offset -30 with cellHeight 100 gives 0, then -1.
          if (getScrollY() + getHeight() / 2 >= 50000) {
            position = (getScrollY() + getHeight() / 2 - 50000) / cellHeight;
          } else {
            position = (getScrollY() + getHeight() / 2 - 50000) / cellHeight - 1;
          }
          if (position < 0) {
            // The fling stops once the center passes before the first or after the last item.
            scroller.forceFinished(true);
          }
          if (position >= adapter.getCount()) {
            scroller.forceFinished(true);
          }
        }

        // Snapping happens only after the scroller finishes, either naturally or when stopped
        // above.
        if (!scroller.isFinished()) {
          handler.post(this);
        } else {
          snapToCenter();
        }
      }

    };

    // Set touch listener to detect touch events at this level so that
    // the parent does not intercept them
    setOnTouchListener(this);
  }

  /**
   * Asks the parent not to intercept touch events
   */
  private void requestParentNoIntercept() {
    ViewParent parentView = this.getParent();
    if (parentView != null) {
      parentView.requestDisallowInterceptTouchEvent(true);
    }
  }

  /**
   * Calculates centered position
   */
  private int computeCenteredPosition() {
    // Returns the list position whose cell holds the view's vertical center. Unless infinite, it
    // is clamped to [0, count - 1]. In infinite mode it may be any int and must go through
    // toAdapterPosition. Needs cellHeight > 0.
    int position;
    if (getScrollY() + getHeight() / 2 >= 50000) {
      position = (getScrollY() + getHeight() / 2 - 50000) / cellHeight;
    } else {
      position = (getScrollY() + getHeight() / 2 - 50000) / cellHeight - 1;
    }
    if (!infinite) {
      if (position < 0) {
        position = 0;
      }
      if (position >= adapter.getCount()) {
        position = adapter.getCount() - 1;
      }
    }
    return position;
  }

  /**
   * Wraps any list position into [0, count). With count 5: 7 gives 2, -1 gives 4, -5 gives 0.
   * Count must be above zero.
   */
  private int toAdapterPosition(int listPosition) {
    if (listPosition >= 0) {
      return listPosition % adapter.getCount();
    } else {
      int absolutePos = -listPosition % adapter.getCount();
      if (absolutePos == 0) {
        return 0;
      } else {
        return adapter.getCount() - absolutePos;
      }
    }
  }

  /**
   * Snap to the closest items
   */
  private void snapToCenter() {
    // No snapping if no adapter
    if (adapter == null || adapter.getCount() == 0) {
      return;
    }

    // Scroll to the centered position
    int position = computeCenteredPosition();
    // Scrolling is animated, but the selection below changes at once.
    smoothScrollTo(0, position * cellHeight + 50000 - (getHeight() - cellHeight) / 2);

    // Uses unwrapped positions, so in infinite mode stepping from list position 4 to 5 is +1 even
    // when the adapter index goes from 4 to 0.
    int direction = position - lastPosition;
    lastPosition = position;

    // Change selected index
    selectedIndex = toAdapterPosition(position);

    // Notify listeners
    if (itemSelectedListener != null) {
      itemSelectedListener.onItemSelected(this, selectedIndex, direction);
    }
  }

  private void cancelFling() {
    // Drops any pending step and stops the scroller, so no snap follows.
    if (handler != null && flingRunnable != null) {
      handler.removeCallbacks(flingRunnable);
      scroller.forceFinished(true);
    }
  }

  /**
   * Custom fling implementation which ends with snapping to the center
   */
  @Override
  public void fling(int velocityY) {
    // Only vertical motion, limited to the container's range of 0 to its height.
    scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, container.getHeight());
    handler.post(flingRunnable);
  }

  public Adapter getAdapter() {
    return adapter;
  }

  public int getCellHeight() {
    return cellHeight;
  }

  public ItemSelectedListener getOnItemSelectedListener() {
    return itemSelectedListener;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * Most important method in the class handling scrolls
   */
  @Override
  protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
    super.onScrollChanged(newX, newY, oldX, oldY);

    // Adapter should be ready to do work
    if (!ready || adapter == null || adapter.getCount() == 0) {
      return;
    }

    // Find what children are above and below the view and remove them
    int topVisibleChild, bottomVisibleChild;
    // Cells from topVisibleChild to bottomVisibleChild inclusive overlap the viewport; every other
    // cell is detached.
    if (newY >= 50000) {
      topVisibleChild = (newY - 50000) / cellHeight;
    } else {
      topVisibleChild = (newY - 50000) / cellHeight - 1;
    }

    if (newY + getHeight() >= 50000) {
      bottomVisibleChild = (newY + getHeight() - 50000) / cellHeight;
    } else {
      bottomVisibleChild = (newY + getHeight() - 50000) / cellHeight - 1;
    }

    // Iterates over a copy because entries are removed inside the loop.
    for (Integer position : new TreeSet<>(attachedViews.keySet())) {
      if (position < topVisibleChild || position > bottomVisibleChild) {
        View view = attachedViews.get(position);

        // Remove and store in recycled views collection
        container.removeView(view);
        attachedViews.remove(position);
        recycledViews.add(view);
      }
    }

    // Find all children from top to bottom and add them
    for (int position = topVisibleChild; position <= bottomVisibleChild; position++) {
      if (attachedViews.get(position) == null) {
        // Unless infinite, positions outside the adapter range stay empty.
        if (infinite || position >= 0 && position < adapter.getCount()) {
          int adapterPosition = toAdapterPosition(position);

          // Null when nothing is recycled, so the adapter has to create a view.
          View recycled = recycledViews.poll();
          View child = adapter.getView(adapterPosition, recycled, container);

          // Each cell is placed at its position's offset from the middle
          RelativeLayout.LayoutParams layoutParams =
                  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellHeight);
          // Example: position -2 with cellHeight 100 gives a top margin of 49800.
          layoutParams.topMargin = position * cellHeight + 50000;
          child.setLayoutParams(layoutParams);

          container.addView(child);
          attachedViews.put(position, child);
        }
      }
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      requestParentNoIntercept();
    }
    // Returning false lets the ScrollView go on handling the touch.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean baseHandled = super.onTouchEvent(event);
    if (baseHandled) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        // After a fling starts, the snap is left to the fling's end.
        if (scroller.isFinished()) {
          snapToCenter();
        }
      } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
        // A new touch stops a running fling.
        cancelFling();
      }
    }
    return baseHandled;
  }

  /**
   * Sets adapter so that view is filled with its data
   */
  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataSetObserver);
    }

    this.adapter = adapter;
    adapter.registerDataSetObserver(dataSetObserver);

    // Remove all views
    for (Integer position : new TreeSet<>(attachedViews.keySet())) {
      View recycled = attachedViews.get(position);

      // Remove and store in recycled views collection
      container.removeView(recycled);
      attachedViews.remove(position);
      recycledViews.add(recycled);
    }

    // Reset position
    selectedIndex = 0;
    int newY = selectedIndex * cellHeight + 50000 - (getHeight() - cellHeight) / 2;
    // scrollTo reports no change when the position is unchanged, so cells are filled by calling
    // onScrollChanged directly.
    if (newY == getScrollY()) {
      onScrollChanged(0, newY, 0, 0);
    } else {
      scrollTo(0, newY);
    }

    // Posted, so the centered position is read after the current message has finished.
    this.post(new Runnable() {
      @Override
      public void run() {
        lastPosition = computeCenteredPosition();
      }
    });
  }

  /**
   * Sets cell height. Cell height does not adjust to cell contents
   */
  public void setCellHeight(int cellHeight) {
    // Should be set before the first layout, or the view's height is used. Attached cells keep
    // their old layout params.
    this.cellHeight = cellHeight;
  }

  public void setInfinite(boolean infinite) {
    this.infinite = infinite;
  }

  public void setOnItemSelectedListener(ItemSelectedListener itemSelectedListener) {
    this.itemSelectedListener = itemSelectedListener;
  }

  public void setSelectedIndex(int selectedIndex) {
    // Adapter should be ready to do work
    if (adapter == null || adapter.getCount() == 0) {
      return;
    }

    // The index is used as given; it is neither range-checked nor wrapped.
    this.selectedIndex = selectedIndex;
    int newY = selectedIndex * cellHeight + 50000 - (getHeight() - cellHeight) / 2;
    if (newY == getScrollY()) {
      onScrollChanged(0, newY, 0, 0);
    } else {
      scrollTo(0, newY);
    }

    this.post(new Runnable() {
      @Override
      public void run() {
        lastPosition = computeCenteredPosition();
      }
    });

    // Stops any running fling so it can't move away from the new position.
    cancelFling();
  }

  /**
   * Selection listener is a notification that selected index has changed
   */
  public interface ItemSelectedListener {

    /**
     * direction is the difference between unwrapped list positions; its sign gives the scroll
     * direction.
     */
    void onItemSelected(CenteredListView view, int selectedIndex, int direction);
  }

}
