/*
 * Shows a row of SayHiTabEntity titles in a RecyclerView and acts as the banner library's
 * Indicator, keeping one tab highlighted to match the current page. A banner page change
 * (onPageSelected, onPageChanged) and a tap on a tab both go through select. select sets each
 * entity's select flag so that only one is true, scrolls to that tab and redraws every row. The
 * adapter's convert reads the flag to pick the text colour and background. setTitles must supply
 * data before selection has any effect, because select only walks the entities already in the
 * adapter.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.dp
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.TabLayoutBinding
import com.zendelia.miraclekeyboard.bean.SayHiTabEntity
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.Indicator

class TabIndicator(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs
),
    Indicator {

    /**
     * Lazy, so the binding initializer below can attach it. onTabClick runs before select, so
     * the listener sees the previous tab still highlighted.
     */
    private val adapter: TabAdapter by lazy {
        TabAdapter().apply {
            setOnItemClickListener { _, _, pos ->
                onTabClick?.invoke(pos)
                // A tap changes the highlight but not config.currentPosition; only the page
                // callbacks update it.
                select(pos)
            }
        }
    }

    /**
     * Receives the tapped adapter position.
     */
    var onTabClick: ((index: Int) -> Unit)? = null
    /**
     * Nullable, but getIndicatorConfig falls back to a new IndicatorConfig if it is ever null.
     */
    private var config: IndicatorConfig? = IndicatorConfig()

    /**
     * The layout is inflated into this FrameLayout during construction, and reading adapter here
     * creates the lazy adapter.
     */
    private val binding: TabLayoutBinding =
        TabLayoutBinding.inflate(LayoutInflater.from(context), this, true).apply {
            rv.adapter = adapter
        }

    fun setTitles(titles: List<SayHiTabEntity>?) {
        // toMutableList copies only the list, so the entity objects stay shared with the caller
        // and select writes its flags into them.
        adapter.setNewInstance(titles?.toMutableList())
    }

    /**
     * Left empty, so the highlight does not follow a drag and jumps only when a page is selected.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {

    }

    var onPageSelected: ((index: Int) -> Unit)? = null
    /**
     * The config is stored before the highlight, and the listener is called only after the rows
     * show the new tab.
     */
    override fun onPageSelected(position: Int) {
        config?.currentPosition = position
        select(position)
        onPageSelected?.invoke(position)
        LogUtils.e("tabindicator onPageSelected $position")
    }

    private fun select(position: Int) {
        // For position 2 of four tabs the flags become false, false, true, false; a position
        // outside the list leaves every tab unselected.
        adapter.data.forEachIndexed { index, sayHiTabEntity ->
            sayHiTabEntity.select = index == position
        }
        binding.rv.scrollToPosition(position)
        // Two rows change, the old tab and the new one, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun getIndicatorView(): View {
        // The indicator is this layout itself, not a child view.
        return this
    }

    override fun getIndicatorConfig(): IndicatorConfig {
        return config ?: IndicatorConfig()
    }

    /**
     * The page count is kept as indicatorSize alongside the position before the tab is
     * highlighted.
     */
    override fun onPageChanged(count: Int, currentPosition: Int) {
        config?.indicatorSize = count
        config?.currentPosition = currentPosition
        select(currentPosition)
        LogUtils.e("tabindicator onPageChanged")
    }

    inner class TabAdapter :
        BaseQuickAdapter<SayHiTabEntity, BaseViewHolder>(R.layout.ime_tab_item) {
        override fun convert(holder: BaseViewHolder, item: SayHiTabEntity) {
            // Rows whose layout has no R.id.sl skip the margin change.
            val slLy = holder.getViewOrNull<LinearLayout>(R.id.sl)
            slLy?.let {
                val layoutParams =
                    slLy.layoutParams as ViewGroup.MarginLayoutParams
                // Only the first row gets no start margin, so the 24dp gap falls only between
                // tabs.
                layoutParams.marginStart = if (holder.absoluteAdapterPosition == 0) {
                    0
                } else {
                    24.dp
                }
                slLy.layoutParams = layoutParams
            }
            // A null select counts as unselected.
            holder.setText(R.id.text, item.categoryName)
                .setTextColorRes(
                    R.id.text,
                    if (item.select == true) R.color.color_02d39f else R.color.color_8c8c8c
                )
            // Resource 0 removes the background from unselected tabs.
            holder.setBackgroundResource(
                R.id.sl,
                if (item.select == true) R.drawable.shape_ime_tab_select else 0
            )
        }

    }

}
