/*
 * Fills a group detail panel from an ImGroupBean: a score progress bar, contribution ranks, level
 * labels, owner avatar, name, age, member count and four avatar slots. The layout is inflated once
 * in init, and each showGroupDetail call rewrites every child, so it can be called again with a
 * new bean to refresh the panel.
 */
package com.galrilix.meet.mvvm.view.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.e0_2
import com.garsaren.citymet.R
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CommonUtil
import kotlinx.android.synthetic.main.layout_im_group_bottom.view.*
import kotlin.math.roundToInt

class ImGroupDetailBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as parent is what lets the synthetic view properties in
     * showGroupDetail resolve, so it must run before any call to that method.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_im_group_bottom, this)
    }

    @SuppressLint("SetTextI18n")
    fun showGroupDetail(bean: ImGroupBean?) {
        try {
            // Divisor for the bar: a missing value falls back to "1", an unparseable one to 100,
            // and 0 is replaced by 100 so the division below never divides by zero.
            val levelNext = ((bean?.gScoreCurrentLevel ?: "1").toIntOrNull() ?: 100).takeUnless { it == 0 } ?: 100
            val scoreCurrent = (bean?.gScoreCurrent ?: "0").toIntOrNull() ?: 0

            //等级进度
            var levelPercent = (scoreCurrent).toFloat() / levelNext
            // The ratio is clamped so the bar stays visible but never full: a score of 120 out of
            // 500 gives 0.24, 0 gives 0.02, and 600 out of 500 gives 0.99.
            if (levelPercent < 0.01) levelPercent = 0.02f
            else if (levelPercent > 0.99f) levelPercent = 0.99f

            tv_level_score.text = "$scoreCurrent/${levelNext}"
            v_level_cur.layoutParams.width = (c0_2.e() * levelPercent).roundToInt()
        } catch (e: Exception) {
            // If anything in the block throws, the counter shows placeholders and the bar falls
            // back to 1 percent of the same base width.
            tv_level_score.text = "-/-"
            v_level_cur.layoutParams.width = (c0_2.e() * 0.01).roundToInt()
        }
        tv_week_ranking.text = "第${bean?.gWeekContribution}名"
        tv_total_ranking.text = "第${bean?.gTotalContribution}名"

        tv_level_cur.text = "LV${bean?.gLevelCurrent}"
        tv_level_next.text = "LV${bean?.gLevelNext}"

        ImageLoaderUtils.displayImageBorder(
            context, InitBean.imgAddPrefix(bean?.ownerAvatar), iv_group, e0_2.a(5f), 0
        )
        tv_group_name.text = bean?.ownerName
        tv_age.text = CommonUtil.ageByBirth(bean?.ownerBirth).toString()
        tv_group_member_count.text = "群成员 ${bean?.gMembersCount}/${bean?.gMembersMaxCount}"
        v_group_members.setOnClickListener {
            RouterManager.openFamilyMemberListActivity("")
        }
        ImageLoaderUtils.displayImageBorder(
            context, InitBean.imgAddPrefix(bean?.ownerAvatar), iv_group_1, e0_2.a(5f), 0
        )

        // Slots two to four always get an empty image path and blank labels; only the first slot
        // shows the owner avatar.
        ImageLoaderUtils.displayImageBorder(
            context, InitBean.imgAddPrefix(""), iv_group_2, e0_2.a(5f), 0
        )
        tv_group_2.text = ""

        ImageLoaderUtils.displayImageBorder(
            context, InitBean.imgAddPrefix(""), iv_group_3, e0_2.a(5f), 0
        )
        tv_group_3.text = ""

        ImageLoaderUtils.displayImageBorder(
            context, InitBean.imgAddPrefix(""), iv_group_4, e0_2.a(5f), 0
        )
        tv_group_4.text = ""
    }
}
