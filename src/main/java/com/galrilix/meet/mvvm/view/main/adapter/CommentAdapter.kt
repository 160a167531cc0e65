/*
 * Shows comments on a post, each with the author's avatar, nickname, formatted time and text. When
 * a comment answers someone other than the post's owner, the text is prefixed with the replied-to
 * nickname, and that nickname is coloured and made clickable.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.CommentBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.CommonUtil
import com.evtevex.utils.util.Commom

class CommentAdapter :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_piazza_comment) {

    init {
        // Taps on the avatar reach an item-child click listener rather than the item click
        // listener.
        addChildClickViewIds(R.id.ivHeadPortrait)
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        val ivHeadPortrait = holder.getView<ImageView>(R.id.ivHeadPortrait)
        // A missing reply_fromId or head_portrait leaves just InitBean.resourcePrefix() as the
        // URL.
        ImageLoaderUtils.displayImageBorder(ivHeadPortrait.context, InitBean.resourcePrefix()+(item.reply_fromId?.head_portrait?:""), ivHeadPortrait, e0_2.a(5F),0,com.evtevex.utils.R.drawable.shape_10_cbcbcb)
        holder.setText(R.id.tvName, item.reply_fromId?.nickname?:"")
            .setText(R.id.tvCreateTime, CommonUtil.timeLong2Str(item.createtime))
        if (!g0_2.g(item.reply_toId?.uid)&&item.dynamic_user?.uid!=item.reply_toId?.uid){
            //回复他人时高亮被回复者昵称
            val content = ("回复 @" + (item.reply_toId?.nickname?:"") + ": " + item.center)
            val spannableString = SpannableStringBuilder()
            spannableString.append(content)
            val startIndex = content.indexOf("@", 0, false)
            // Example: nickname "Ann" gives "回复 @Ann: ..." with "@" at index 3, so endIndex = 3 +
            // 1 + 3 = 7 and the span covers exactly "@Ann".
            val endIndex = startIndex + 1 + (item.reply_toId?.nickname?:"").length

            // The click only shows a toast; the colour comes from a separate span over the same
            // range.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Commom.toast("个人详情页")
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#C785F6")),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tvArticleContent,spannableString)
        }else{
            holder.setText(R.id.tvArticleContent,item.center)
        }
        holder.setVisible(R.id.tvMomentOwner, false)
    }
}
