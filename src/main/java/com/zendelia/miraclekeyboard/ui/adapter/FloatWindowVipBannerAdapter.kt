/*
 * Feeds a banner where each page is a list of membership packages shown in its own inner
 * RecyclerView. onCreateHolder gives each holder spacing and a FloatWindowVipAdapter once.
 * onBindView later swaps that adapter's data for the page being shown and rewires its item clicks.
 * Taps reach clickListener together with all pages and both adapters, so the caller can change
 * selection across pages and refresh them.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * The position handed to clickListener is the index within the tapped page, not the banner page
 * index.
 */
class FloatWindowVipBannerAdapter(
    data: List<List<MembershipPackage>> = mutableListOf(),
    private val clickListener: ((
        packages: List<List<MembershipPackage>>,
        item: MembershipPackage,
        adapter: FloatWindowVipAdapter,
        bannerAdapter: FloatWindowVipBannerAdapter,
        position: Int,
    ) -> Unit)? = null,
) : BannerAdapter<List<MembershipPackage>, FloatWindowVipBannerAdapter.BannerViewHolder>(data) {

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }


    override fun onBindView(holder: BannerViewHolder?, data: List<MembershipPackage>?, position: Int, size: Int) {
        holder?.apply {
            (recyclerView.adapter as? FloatWindowVipAdapter)?.apply {
                // toMutableList copies the page, so list edits made through the inner adapter
                // leave the page in mDatas unchanged. The package objects themselves are shared.
                this.setNewInstance(data?.toMutableList())
                setOnItemClickListener { adapter, view, i: Int ->
                    val item = adapter.getItem(i)
                    if (item is MembershipPackage) {
                        clickListener?.invoke(mDatas, item, this, this@FloatWindowVipBannerAdapter, i)
                    }
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.float_vip_banner, parent, false)
        // Replaces the inflated layout params so each page fills the banner.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        val viewHolder = BannerViewHolder(itemView)
        viewHolder.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                BannerUtils.dp2px(10F),
                BannerUtils.dp2px(10F),
            ),
        )
        viewHolder.recyclerView.adapter = FloatWindowVipAdapter()
        return viewHolder
    }

}
