/*
 * Shows the user's chat styles in a grid that ends with an "add" tile, and lets a logged-in user
 * reorder entries by dragging or delete one by dropping it on a delete region. The view model
 * loads the list on every onResume. The LiveData observer in bindData appends the add tile and may
 * show a timed, one-time guide. Dragging runs through an ItemTouchHelper. Its callback checks the
 * dragged item against the delete region on each draw, while the drag listener shows or hides that
 * region and saves the new order when the drag ends. The fields dragStartPos and isDelete, and the
 * callback's isUp, carry state between these callbacks, so they depend on the order in which
 * ItemTouchHelper calls them.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.frame.basic.base.ktx.dp2px
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.SpUtils
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.databinding.ActivityMyStyleBinding
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.ui.adapter.MyStyleAdapter
import com.zendelia.miraclekeyboard.utils.checkImeIsActivate
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openGuideUse
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.viewmodel.MyStyleViewModel

class MyStyleActivity : BaseActivity<ActivityMyStyleBinding>() {

    companion object {
        /**
         * Preference key that records the new-item guide has been shown; it is read and written by
         * the style observer.
         */
        const val SHOW_NEW_ADD_GUIDE = "showNewAddGuide"
    }

    /**
     * Position where the current drag began; onItemDragEnd compares it with the end position so an
     * item dropped where it started is not saved.
     */
    private var dragStartPos = 0
    /**
     * Set when a drop starts a deletion, so onItemDragEnd skips the reorder save; it is cleared
     * after every drag.
     */
    private var isDelete = false
    private val viewmodel: MyStyleViewModel by viewModels()
    private val loading: LoadingCircleDialog by lazy {
        LoadingCircleDialog(this)
    }
    private val myStyleAdapter by lazy {
        MyStyleAdapter().apply {
            // An add tile opens the customization web page; any other entry is marked read if it
            // is new, then goes to the guide or to authorization.
            setOnItemClickListener { adapter, _, position ->
                val data = getItem(position)
                if (data.isAdd) {
                    BuryHelper.clickParams("stylePage", 0)
                    openWeb(this@MyStyleActivity, WebPath.CUSTOMIZED_PERSONA)
                } else {
                    BuryHelper.clickParams("stylePage", 5, if (!data.newFlag) 1 else 0)
                    if (data.newFlag) {
                        viewmodel.read(data.id, data.styleType)
                    }
                    toPermissionOrGuide(data.id)
                }
            }
        }
    }

    override fun bindView(): ActivityMyStyleBinding {
        return ActivityMyStyleBinding.inflate(layoutInflater)
    }

    /**
     * Goes straight to the usage guide for this style when the input method is active, otherwise
     * to the keyboard authorization screen first; a null id is passed on as an empty string.
     */
    private fun toPermissionOrGuide(styleId: String? = "") {
        if (checkImeIsActivate()) openGuideUse(this, styleId ?: "")
        else ActivityUtils.startActivity(KeyBoardAuthActivity::class.java)
    }

    override fun initView() {
        super.initView()
        viewBinding.run {
            ivBack.onClick {
                BuryHelper.clickParams("stylePage", 3)
                finish()
            }

            tvGoMarket.onClick {
                BuryHelper.clickParams("stylePage", 1)
                openWeb(this@MyStyleActivity, WebPath.CUSTOMIZED_PERSONA)
            }

            tvSave.onClick {
                BuryHelper.clickParams("stylePage", 2)
                openGuideUse(this@MyStyleActivity)
            }
        }
        // Drag setup also attaches the adapter to the RecyclerView, so the grid only gets its data
        // source here.
        initDragDelete()

    }

    private fun initDragDelete() {
        myStyleAdapter.run {
            draggableModule.isDragEnabled = true
            val callback = object :
                DragAndSwipeCallback(draggableModule) {
                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                    val pos = viewHolder.bindingAdapterPosition
                    val listSize = myStyleAdapter.data.size
                    // Same rule as onItemDragStart: the last position (the add tile) can't be
                    // deleted, and the list needs more than two entries; with three entries only
                    // positions 0 and 1 qualify.
                    if (listSize - 1 != pos && listSize > 2 && isLogin()) {
                        val location = IntArray(2)
                        viewHolder.itemView.getLocationInWindow(location)
                        val targetLocation = IntArray(2)
                        viewBinding.tvDeleteRegion.getLocationInWindow(targetLocation)
                        // The item is over the region once its bottom edge, in window coordinates,
                        // reaches the region's top: an item top of 900 with height 200 against a
                        // region top of 1080 gives 1100 ≥ 1080.
                        if (location[1] + viewHolder.itemView.height >= targetLocation[1]) {
                            viewBinding.tvDeleteRegion.tag = true
                            viewBinding.tvDeleteRegion.text = "松开即可删除"
                            // isUp is true only on the first qualifying draw after
                            // getAnimationDuration runs on release, because the line after this
                            // block clears it again, so one drop starts at most one delete.
                            if (isUp) {
                                runCatching {
                                    isDelete = true
                                    // The item is hidden while the request runs; success removes
                                    // it from the adapter, and failure shows it again.
                                    viewHolder.itemView.visibility = View.INVISIBLE
                                    // runCatching swallows any exception here, for example from
                                    // getItem on a position that is no longer valid.
                                    viewmodel.deleteStyle(myStyleAdapter.getItem(pos).id ?: "", {
                                        normalToast("删除成功")
                                        removeAt(pos)
                                    }, {
                                        viewHolder.itemView.visibility = View.VISIBLE
                                    })
                                }
                            }
                        } else {
                            viewBinding.tvDeleteRegion.tag = false
                            viewBinding.tvDeleteRegion.text = "拖拽到此处删除"
                        }
                        isUp = false
                    }
                }

                // Set when ItemTouchHelper asks for the settle animation after the finger lifts;
                // onChildDraw uses it to tell a release apart from ordinary dragging.
                var isUp = false
                override fun getAnimationDuration(
                    recyclerView: RecyclerView,
                    animationType: Int,
                    animateDx: Float,
                    animateDy: Float
                ): Long {
                    isUp = true
                    return super.getAnimationDuration(
                        recyclerView,
                        animationType,
                        animateDx,
                        animateDy
                    )
                }
            }
            // 创建 ItemTouchHelper
            val itemTouchHelper = ItemTouchHelper(callback)
            draggableModule.itemTouchHelper = itemTouchHelper
            // The helper must be assigned before attaching, because the module attaches that
            // helper to the grid.
            draggableModule.attachToRecyclerView(viewBinding.rvMyStyle)

            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                // The delete region replaces group only when the dragged item passes the same
                // deletable check as in onChildDraw; the click is reported either way.
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    val listSize = myStyleAdapter.data.size
                    if (listSize - 1 != pos && listSize > 2 && isLogin()) {
                        viewBinding.tvDeleteRegion.visibility = View.VISIBLE
                        viewBinding.group.visibility = View.GONE
                    }
                    BuryHelper.clickParams("stylePage", 4)
                    dragStartPos = pos
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {

                }

                // The region is always hidden again. The order is saved only if the item moved and
                // was not dropped for deletion.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    viewBinding.tvDeleteRegion.visibility = View.GONE
                    viewBinding.group.visibility = View.VISIBLE
                    if (dragStartPos != pos && !isDelete) {
                        saveDragEndPosition(pos)
                    }
                    isDelete = false
                }

            })
        }

        viewBinding.apply {
            rvMyStyle.addItemDecoration(GridSpaceItemDecoration(dp2px(5f), dp2px(5f)))
            rvMyStyle.adapter = myStyleAdapter
        }
    }

    /**
     * Sends the moved item's id with pos + 1, so position 0 goes as 1. Logged-out users save
     * nothing, and any exception is swallowed; the loading dialog closes in the save callback.
     */
    private fun saveDragEndPosition(pos: Int) {
        runCatching {
            if (isLogin()) {
                loading.show()
                viewmodel.saveStyle(myStyleAdapter.getItem(pos).id.toString(), pos + 1) {
                    loading.dismiss()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // This dialog is dismissed by the style observer once a list arrives.
        loading.show()

        BuryHelper.show("stylePage")
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again every time the screen returns to the foreground, and each
        // result replaces the adapter data.
        viewmodel.getMyStyle()
    }

    override fun bindData() {
        super.bindData()
        viewmodel.style.observe(this) {
            // A null result is treated as empty, so only the add tile is shown.
            val sourceList = it?.toMutableList() ?: mutableListOf()
            val firstNewItem = sourceList.firstOrNull { item ->
                item.newFlag
            }
            val showGuide = SpUtils.getBoolean(SHOW_NEW_ADD_GUIDE, false)
            // The first new entry gets showGuide only while the preference is unset. Two seconds
            // later its flag is cleared, the preference is stored and the adapter is redrawn with
            // the guide mode on; otherwise the adapter takes the stored value directly.
            if (firstNewItem != null && !showGuide) {
                firstNewItem.showGuide = true
                Handler(Looper.getMainLooper()).postDelayed({
                    firstNewItem.showGuide = false
                    SpUtils.putBoolean(SHOW_NEW_ADD_GUIDE, true)
                    myStyleAdapter.setShowGuide(true)
                    myStyleAdapter.notifyDataSetChanged()
                }, 2000)
            } else {
                myStyleAdapter.setShowGuide(showGuide)
            }
            // The add tile is appended last on every load; the drag and delete checks depend on it
            // by excluding the final position.
            sourceList.add(ChatStyleEntity(isAdd = true))
            myStyleAdapter.setNewInstance(sourceList)
            loading.dismiss()
        }
    }

}
