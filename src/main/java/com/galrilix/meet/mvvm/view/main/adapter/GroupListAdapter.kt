/*
 * Shows IM groups from ImGroupBean items in item_group_list rows. Each row has a bordered avatar,
 * the group name, its notice, and a line that combines member count and prestige value. The item
 * click listener is attached once at construction, and convert fills each row whenever
 * BaseQuickAdapter binds it.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.CheckUtil

class GroupListAdapter(list: MutableList<ImGroupBean>, nearby: Boolean = false) :
    BaseQuickAdapter<ImGroupBean, BaseViewHolder>(
        R.layout.item_group_list, list
    ) {

    init {
        val adapter = this
        adapter.setOnItemClickListener { adapter, view, position ->
            CheckUtil.checkFastClick()
            // When the no-network check returns true, the handler returns before it reads the
            // tapped item.
            if (CheckUtil.checkClickNotNetwork()) return@setOnItemClickListener
            val groupBean = data[position]
        }
    }

    override fun convert(holder: BaseViewHolder, item: ImGroupBean) {
        val riv = holder.getView<ImageView>(R.id.riv_bg)

        ImageLoaderUtils.displayImageBorder(
            riv.context,
            InitBean.imgAddPrefix(item.gAvatar),
            riv,
            e0_2.a(10.0f),
            0,
            R.drawable.default_avatar
        )

        holder.setText(R.id.tv_name, item.gName)
            .setText(R.id.tv_content, item.gNotice)
        // The resource string is formatted with member count and prestige value first and only
        // then parsed as HTML, so any markup in the template appears as styled text.
        holder.getView<TextView>(R.id.tv_des)
            .setText(
                Html.fromHtml(
                    String.format(
                        context.getString(com.evtevex.utils.R.string.im_group_list_item_num),
                        item.gMembersCount,
                        item.prestige_value
                    )
                )
            )

    }
}
