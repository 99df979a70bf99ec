/*
 * Renders each banner page of say-hi entries as a nested list of style items, and reports which
 * styles scroll into view. onCreateHolder builds the page view: a spaced inner list with its own
 * ImeSayHiStyleAdapter, plus an exposure listener owned by that holder. onBindView later fills
 * that inner adapter with the page's openingRemarks and forwards item clicks to the constructor
 * callback. Bound holders are remembered by position so callers can reach a page's views through
 * getViewHolder.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.frame.basic.base.ktx.dp
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.RecyclerViewExposeUtil
import com.youth.banner.adapter.BannerAdapter

class ImeSayHiStyleBannerAdapter(
    data: List<SayHiEntity>? = mutableListOf(),
    private val onItemClickListener: ((item: ChatStyleEntity, View) -> Unit)
) : BannerAdapter<SayHiEntity, ImeSayHiStyleBannerAdapter.BannerViewHolder>(data) {

    /**
     * Holders keyed by the position passed to onBindView; a later bind at the same position
     * replaces the earlier entry.
     */
    private var viewHolders = SparseArray<BannerViewHolder>()

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val holder = BannerViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.ime_sayhi_style_banner,
        parent,
        false)).apply {
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        holder.rvSayHiStyle.addItemDecoration(GridSpaceItemDecoration(4.dp, 7.dp))
        val adapter = ImeSayHiStyleAdapter()
        holder.rvSayHiStyle.adapter = adapter
        //监听recyclerview的滑动来 获取当前RecyclerView region展示范围内的Item
        holder.exposeUtil.setRecyclerItemExposeListener(holder.rvSayHiStyle) { percentVisible, fullyVisible ->
            val ids = percentVisible?.map {
                // Positions with no item map to an empty string, so the id list keeps one entry
                // for each reported visible position.
                adapter.getItemOrNull(it)?.styleIdPoint() ?: ""
            }
            ids?.apply {
                // The event is sent only when the list is non-empty; for example, two visible
                // styles yield one event whose styleId holds both ids joined as "id1,id2".
                if(isNotEmpty()){
                    BuryHelper.bury("keyboardStylePage", "show", mapOf("styleId" to this.joinToString(",")))
                }
            }
        }

        return holder
    }

    /**
     * Returns null for a position that has not been bound yet.
     */
    fun getViewHolder(position: Int) : BannerViewHolder? {
        return viewHolders.get(position)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: SayHiEntity?,
        position: Int,
        size: Int
    ) {
        holder?.apply {
            viewHolders.put(position, this)
            val adapter = rvSayHiStyle.adapter
            // Binding relies on the adapter installed in onCreateHolder; a list holding any other
            // adapter type is left untouched.
            if (adapter is ImeSayHiStyleAdapter) {
                adapter.setNewInstance(data?.openingRemarks?.toMutableList())
                adapter.setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    // Only ChatStyleEntity items reach the constructor callback, together with the
                    // clicked item view.
                    if (item is ChatStyleEntity) {
                        onItemClickListener.invoke(item, view)
                    }
                }
            }
        }
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvSayHiStyle: RecyclerView = itemView.findViewById(R.id.rvSayHiStyle)
        /**
         * Each holder has its own exposure tracker, so every page reports its visible styles
         * separately.
         */
        val exposeUtil: RecyclerViewExposeUtil = RecyclerViewExposeUtil()
    }
}
