/*
 * A RecyclerView that decides which video row is active as the list scrolls and reports each
 * change through OnExoRecyclerListener. On every scroll event it first checks whether the active
 * row has left a screen band (checkScrollPlayback, then internalCheckStop), then calls the
 * adapter's onListScrolled, then picks a row with updatePlayingItem. When scrolling returns to
 * idle, it runs the selection again. playingPosition is the shared state that every activation and
 * deactivation updates. The adapter is cast to IExoAdapter, the layout manager must be a
 * LinearLayoutManager, and video rows are found through a FrameLayout with id exo_container.
 */
package com.client.ytkorean.library_base.rv

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.R
import com.client.ytkorean.library_base.utils.LogUtil

class ExoRecyclerView(context: Context, set: AttributeSet) : RecyclerView(context, set) {
  companion object {
    const val TAG = "ExoRecyclerView"
  }

  /**
   * Read once from the default display at construction, then used as the lower edge of the stop
   * band in internalCheckStop.
   */
  private var screenHeight: Int = 0
  private var scrollDy = 1
  /**
   * Adapter position of the active row, or -1 when no row is active.
   */
  private var playingPosition: Int = -1
  /**
   * Height in pixels that the stop band is built from, so it should match the rendered video
   * height.
   */
  private var videoHeight = 100
  /**
   * Stays true from SCROLL_STATE_SETTLING until idle, so a fling picks a row only once it stops.
   */
  private var isSettling = false
  /**
   * Heights of overlays at the bottom and top of the screen, which narrow the stop band.
   */
  private var coverBottomHeight = 0
  private var coverTopHeight = 0
  var onExoRecyclerListener: OnExoRecyclerListener? = null


  init {
    val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display: Display = wm.getDefaultDisplay()
    val size = Point();
    display.getSize(size)
    screenHeight = size.y
    Log.d(TAG, "screen width x:" + size.x + "  screen height :" + size.y)
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager == null || adapter == null) return
        Log.d(TAG, "onScrolled onScrolled")
        val adapter = adapter ?: return
        if (layoutManager !is LinearLayoutManager) return
        scrollDy = dy;
        val iExoAdapter: IExoAdapter = adapter as IExoAdapter
        val linearLayoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager
        // The stop check runs before selection, so a row that scrolled out is deactivated and
        // playingPosition reset to -1 before a new row is chosen.
        checkScrollPlayback(iExoAdapter, linearLayoutManager, dy)
        adapter.onListScrolled()
        updatePlayingItem(iExoAdapter, linearLayoutManager)
      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (layoutManager == null || adapter == null) return
        val adapter = adapter ?: return

        val iExoAdapter: IExoAdapter = adapter as IExoAdapter
        if (layoutManager !is LinearLayoutManager) return
        val linearLayoutManager = (layoutManager as LinearLayoutManager)
        when (newState) {
          SCROLL_STATE_IDLE -> {

            isSettling = false;
            adapter.onListScrolled()

            updatePlayingItem(iExoAdapter, linearLayoutManager)


          }
          // Dragging is not handled, so isSettling changes only on settle and idle.
          SCROLL_STATE_SETTLING -> isSettling = true.also { Log.d(TAG, "onScrollStateChanged SCROLL_STATE_SETTLING") }
        }
      }
    });
  }


  fun setCoverBottomHeight(coverBottomHeight: Int) {
    this.coverBottomHeight = coverBottomHeight
  }

  fun setCoverTopHeight(coverTopHeight: Int) {
    this.coverTopHeight = coverTopHeight
  }

  fun setVideoHeight(videoHeight: Int) {
    this.videoHeight = videoHeight
  }


  //选定要播放的元素：最后一项完整可见时选它，否则选第一个完整可见的视频项
  fun updatePlayingItem(iExoAdapter: IExoAdapter, layoutManager: LinearLayoutManager) {
    if (isSettling) return;

    var first: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
    var last: Int = layoutManager.findLastCompletelyVisibleItemPosition()
    var curPos: Int = layoutManager.findLastVisibleItemPosition()
    LogUtil.d(TAG, "findFirstCompletelyVisibleItemPosition:$first")
    LogUtil.d(TAG, "findLastCompletelyVisibleItemPosition:$last")
    LogUtil.d(TAG, "findLastVisibleItemPosition:$curPos")
    // The last row wins when it is a fully visible video, since it may never become the first
    // completely visible row.
    if (last == iExoAdapter.getItemCount() - 1 && iExoAdapter.isIExoView(last)) {
      if (playingPosition >= 0 && playingPosition == last) {
        return;
      }
      val layoutView: View = layoutManager.findViewByPosition(last) ?: return
      // These lookups only gate the change: a row that is not laid out, or has no exo_container,
      // leaves the selection as it is.
      val lyRoot: FrameLayout = layoutView.findViewById(R.id.exo_container) ?: return
      // The old row gets onItemDeactivated only if its position still holds a video row.
      if (playingPosition != -1 && iExoAdapter.isIExoView(playingPosition)) {
        if (playingPosition != last) onExoRecyclerListener?.onItemDeactivated(playingPosition)
      }
      onExoRecyclerListener?.onItemActivated(last)
      playingPosition = last;
      return
    }
    // With no fully visible row, both values are -1; the loop then starts at i = -1 and returns at
    // once. With first=3, last=5 and row 4 the first video row, i ends at 4.
    if (first <= last) {
      var i = first
      while (i < 0 || !iExoAdapter.isIExoView(i)) {
        if (i == last) return
        i++
      }
      if (playingPosition >= 0 && playingPosition == i) {
        return
      }
      val layoutView: View = layoutManager.findViewByPosition(i) ?: return
      val lyRoot: FrameLayout = layoutView.findViewById(R.id.exo_container) ?: return
      if (playingPosition != -1 && iExoAdapter.isIExoView(playingPosition)) {
        if (playingPosition != i) onExoRecyclerListener?.onItemDeactivated(playingPosition)
      }
      onExoRecyclerListener?.onItemActivated(i)
      playingPosition = i
    }
  }


  private fun checkScrollPlayback(iExoAdapter: IExoAdapter, linearLayoutManager: LinearLayoutManager, scrollDy: Int) {
    // Only the item leaving the screen can be the one to stop. Scrolling with dy > 0 checks the
    // first visible position, and dy < 0 checks the last visible item. When dy is 0, nothing is
    // checked.
    if (scrollDy > 0) {
      val first: Int = linearLayoutManager.findFirstVisibleItemPosition()
      internalCheckStop(iExoAdapter, linearLayoutManager, first)
    }
    if (scrollDy < 0) {
      val last: Int = linearLayoutManager.findLastVisibleItemPosition()
      internalCheckStop(iExoAdapter, linearLayoutManager, last)
    }
  }


  //正在播放的元素滑出可见区域时停止播放
  private fun internalCheckStop(iExoAdapter: IExoAdapter, linearLayoutManager: LinearLayoutManager, curPos: Int) {
    if (playingPosition == -1) return
    if (playingPosition != curPos) {
      return
    }
    if (!iExoAdapter.isIExoView(curPos)) {
      return
    }
    val layoutView: View = linearLayoutManager.findViewByPosition(curPos) ?: return
    val lyRoot: FrameLayout = layoutView.findViewById(R.id.exo_container) ?: return
    val location = IntArray(2)
    lyRoot.getLocationInWindow(location)
    val moveY: Int = location[1]
    // With videoHeight 300, no covers and screenHeight 2000, playback stops once the container's
    // top y is at most -100 or greater than 1800. Integer division applies, so the default 100
    // gives -33 and 66.
    if (moveY <= -videoHeight / 3 + coverTopHeight || moveY > screenHeight - videoHeight / 3 * 2 - coverBottomHeight
    ) {
      onExoRecyclerListener?.onItemDeactivated(curPos)
      Log.d(TAG, "internalCheckStop position:$curPos")
      playingPosition = -1
    }
  }


  interface OnExoRecyclerListener {
    fun onItemActivated(position: Int)
    fun onItemDeactivated(position: Int)
  }

}
