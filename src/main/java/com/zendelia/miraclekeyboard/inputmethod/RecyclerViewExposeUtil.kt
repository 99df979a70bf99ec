/*
 * Works out which items of a RecyclerView count as exposed once scrolling stops, and reports them
 * through callbacks. setRecyclerItemExposeListener stores the view and callbacks and adds a scroll
 * listener that runs handleCurrentVisibleItems on idle, which callers may also invoke directly.
 * That method checks the RecyclerView's own visibility, asks the layout manager for the first and
 * last visible positions, and hands each position's view to setCallbackForLogicVisibleView. In
 * single mode each item is reported at once; otherwise posVisible and posPercentVisible gather one
 * pass, and reportBatch delivers and clears them at the last position.
 */
package com.zendelia.miraclekeyboard.inputmethod

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils

/**
 * 横或纵的RecyclerView曝光感知。
 * 核心思想是找到最靠近两边的俩个itemview，去进行曝光的判断。
 * @param mIsRecyclerViewVisibleInLogic 判断当前的recyclerview在逻辑上是否可见
 * @param singleExpose 单个数据曝光 默认false
 * @param isBanner 是否是banner轮播
 * @param scaleThreshold item可见部分须超过的比例 默认0.5
 * */
class RecyclerViewExposeUtil constructor(
    private val mIsRecyclerViewVisibleInLogic: Boolean = true,
    private var singleExpose: Boolean = false, private var isBanner: Boolean = false,
    private val scaleThreshold: Float = 0.5f
) {

    /**
     * Stays null until setRecyclerItemExposeListener runs, and handleCurrentVisibleItems returns
     * early while it is null.
     */
    private var mRecyclerView: RecyclerView? = null
    private var onItemViewExposeListener: (Boolean, Int) -> Unit = { _: Boolean, _: Int -> }

    /**
     * Positions in the current pass whose views passed the visibility checks, whether or not they
     * reach scaleThreshold.
     */
    private val posVisible: MutableList<Int> = ArrayList()
    /**
     * The subset of posVisible that also exceeds scaleThreshold while
     * mIsRecyclerViewVisibleInLogic is true.
     */
    private val posPercentVisible: MutableList<Int> = ArrayList()

    //添加滚动监听
    fun setRecyclerItemExposeListener(
        recyclerView: RecyclerView?,
        onItemViewExposeListener: (Boolean, Int) -> Unit = { _: Boolean, _: Int -> },
        onItemViewExposeArrayListener: ((IntArray, IntArray) -> Unit) = { _: IntArray, _: IntArray -> },
    ) {

        // The callbacks are stored even when recyclerView is null; only the scroll listener is
        // skipped.
        this.mRecyclerView = recyclerView
        this.onItemViewExposeListener = onItemViewExposeListener
        this.onItemViewExposeArrayListener = onItemViewExposeArrayListener

        if (this.mRecyclerView == null) return

        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Exposure is computed only when the list comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止了
                    handleCurrentVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun handleCurrentVisibleItems() {
        // A banner only has to be VISIBLE; the isShown and on-screen rectangle checks apply to
        // other lists.
        if (mRecyclerView == null || mRecyclerView!!.visibility != View.VISIBLE || (!isBanner && !mRecyclerView!!.isShown) || (!isBanner && !mRecyclerView!!.getGlobalVisibleRect(
                Rect()
            ))
        ) {
            // Logs each failed condition as a flag so the cause of the skip can be read.
            LogUtils.d(
                "recycler曝光：${mRecyclerView == null},${mRecyclerView?.visibility != View.VISIBLE},${mRecyclerView?.isShown != true},${(mRecyclerView?.getGlobalVisibleRect(Rect()) != true)}"
            )
            return
        }

        try {
            var arr = intArrayOf(0, 0)
            // Stays -1 for any other layout manager, so no child can pass the size threshold in
            // that case.
            var orientation = -1
            val layoutManager = mRecyclerView!!.layoutManager
            // GridLayoutManager is tested first because it is also a LinearLayoutManager and would
            // otherwise fall into the linear branch.
            if (layoutManager is GridLayoutManager) {
                arr = findRangeGrid(layoutManager)
                orientation = layoutManager.orientation
            } else if (layoutManager is LinearLayoutManager) {
                arr = findRangeLinear(layoutManager)
                orientation = layoutManager.orientation
            } else if (layoutManager is StaggeredGridLayoutManager) {
                arr = findRangeStaggeredGrid(layoutManager)
                orientation = layoutManager.orientation
            }
            if (arr.size < 2) {
                return
            }
            LogUtils.d("recycler曝光：${arr[0]}---${arr[1]}")
            // A start after the end means there is no range to walk.
            if (arr[0] > arr[1]) {
                return
            }
            // Each position is flagged as first or last, e.g. for 3..5 position 3 is first and 5
            // is last, while 4..4 is both, so batch mode knows when to reset and when to report.
            for (i in arr[0]..arr[1]) {
                //取到itemview
                val child = layoutManager!!.findViewByPosition(i)
                //去进行逻辑判断完曝光以后，回调曝光
                setCallbackForLogicVisibleView(
                    child,
                    i,
                    orientation,
                    i == arr[0],
                    i == arr[1]
                )
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a pass that fails midway does not call the
            // batch listener.
            e.printStackTrace()
            LogUtils.d(e.message)
        }
    }

    /**
     * 在逻辑上暴露View
     * 去实现曝光监听
     * 但如果是banner轮播，不做全局可见性的判断，即那视为是可见的状态。
     *
     * @param child 为item的itemview
     * @param position 为item的position
     * @param orientation 为item布局的方向
     * @param firstOne 是否为第一个子View
     * @param lastOne 是否为最后一个子View
     */
    private fun setCallbackForLogicVisibleView(
        child: View?,
        position: Int,
        orientation: Int,
        firstOne: Boolean,
        lastOne: Boolean
    ) {
        if (child == null || child.visibility != View.VISIBLE || (!isBanner && !child.isShown) || (!isBanner && !child.getGlobalVisibleRect(
                Rect()
            ))
        ) {
            // A batch still ends at its last position, with what the pass collected.
            if (!singleExpose && lastOne) reportBatch()
            return
        }

        val rect = Rect()
        //判断一个View是否对用户可见（没有被覆盖）
        val globalVisibleRect = child.getGlobalVisibleRect(rect)
        //判断item itemview的宽高满足scaleThreshold
        val isItemViewVisibleInLogic = when {
            //纵向
            orientation == RecyclerView.VERTICAL && rect.height() > child.measuredHeight * scaleThreshold -> true
            //横向
            orientation == RecyclerView.HORIZONTAL && rect.width() > child.measuredWidth * scaleThreshold -> true
            else -> false
        }
        // In single mode every item that passed the checks above is reported, with true or false.
        if (singleExpose) {
            onItemViewExposeListener(
                globalVisibleRect && mIsRecyclerViewVisibleInLogic && isItemViewVisibleInLogic,
                position
            )
        } else {
            // Starting a pass clears anything left from an earlier one.
            if (firstOne) {
                posVisible.clear()
                posPercentVisible.clear()
            }
            if (globalVisibleRect && mIsRecyclerViewVisibleInLogic && isItemViewVisibleInLogic) {
                posPercentVisible.add(position)
            }
            posVisible.add(position)
            if (lastOne) reportBatch()
        }

    }

    /** Reports the positions a batch pass collected and resets the lists for the next pass. */
    private fun reportBatch() {
        // First array holds positions over the threshold, second holds every position that passed
        // the visibility checks.
        onItemViewExposeArrayListener(
            posPercentVisible.toIntArray(),
            posVisible.toIntArray()
        )
        posVisible.clear()
        posPercentVisible.clear()
    }

    /**
     * Stays a no-op until setRecyclerItemExposeListener replaces it.
     */
    private var onItemViewExposeArrayListener: (IntArray, IntArray) -> Unit =
        { _: IntArray, _: IntArray -> }

    /**
     * 找到可见的范围
     */
    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        return intArrayOf(
            manager.findFirstVisibleItemPosition(),
            manager.findLastVisibleItemPosition()
        )
    }

    private fun findRangeGrid(manager: GridLayoutManager): IntArray {
        return intArrayOf(
            manager.findFirstVisibleItemPosition(),
            manager.findLastVisibleItemPosition()
        )
    }

    private fun findRangeStaggeredGrid(manager: StaggeredGridLayoutManager): IntArray {
        // One slot per span, since the manager reports a first and last position for each span.
        val startPos = IntArray(manager.spanCount)
        val endPos = IntArray(manager.spanCount)

        manager.findFirstVisibleItemPositions(startPos)
        manager.findLastVisibleItemPositions(endPos)

        return findRange(startPos, endPos)
    }

    /**
     * 找到最开始和最后的position
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        //找到最开始的位置
        var start = startPos[0]
        // Takes the smallest start and the largest end, e.g. starts {4, 2, 5} and ends {9, 11, 7}
        // give {2, 11}.
        for (i in 1 until startPos.size) {
            if (start > startPos[i]) {
                start = startPos[i]
            }
        }
        var end = endPos[0]
        for (i in 1 until endPos.size) {
            if (end < endPos[i]) {
                end = endPos[i]
            }
        }
        return intArrayOf(start, end)
    }
}
