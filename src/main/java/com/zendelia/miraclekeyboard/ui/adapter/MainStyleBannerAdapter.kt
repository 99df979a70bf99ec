/*
 * Shows each banner page as a fixed three-column grid of style chips, with one MainStyleAdapter
 * per page. onCreateHolder builds the grid with 11dp gaps and a layout manager that refuses
 * vertical scrolling, and onBindView fills the grid with that page's list. A click hands the
 * caller the full page list, the item, the page's adapter, this banner adapter and the index
 * inside the page. That is enough to update the selection across pages and refresh them.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class MainStyleBannerAdapter(
    private var mainPage: Boolean = false,
    data: List<List<ChatStyleEntity>>? = mutableListOf(),
    private val clickListener: (( data: MutableList<List<ChatStyleEntity>>?, item: ChatStyleEntity, adapter: MainStyleAdapter, bannerAdapter:MainStyleBannerAdapter, position: Int) -> Unit)? = null
) : BannerAdapter<List<ChatStyleEntity>, MainStyleBannerAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val holder = BannerViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.main_style_banner, parent, false)).apply {
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        val gap = BannerUtils.dp2px(11f)
        holder.recyclerView.addItemDecoration(GridSpaceItemDecoration(gap, gap))
        // parent is asserted non-null here, so a null parent throws instead of falling back like
        // the inflater call above.
        holder.recyclerView.layoutManager = LayoutManager(parent!!.context, 3)
        holder.recyclerView.canScrollVertically(-1)
        // mainPage is passed on, so every page in this banner uses the same chip look.
        val adapter = MainStyleAdapter(mainPage)
        holder.recyclerView.adapter = adapter
        return holder
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: List<ChatStyleEntity>?,
        position: Int,
        size: Int
    ) {
        holder?.apply {
            val adapter = recyclerView.adapter
            if (adapter is MainStyleAdapter) {
                adapter.setNewInstance(data?.toMutableList())
                // The handler is set again on each bind; its position is the index within this
                // page, not the banner page index.
                adapter.setOnItemClickListener { clickedAdapter, view, position ->
                    val item = clickedAdapter.getItem(position)
                    if (item is ChatStyleEntity) {
                        // mDatas is the banner's whole list of pages, so the callback can change
                        // items on other pages as well as this one.
                        clickListener?.invoke(mDatas, item, adapter, this@MainStyleBannerAdapter, position)
                    }
                }
            }
        }
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

    }

    /**
     * Returns false for vertical scrolling, so a page's grid never scrolls vertically on its own
     * and shows only as many rows as fit.
     */
    private inner class LayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

        override fun canScrollVertically(): Boolean {
            return false
        }
    }



}
