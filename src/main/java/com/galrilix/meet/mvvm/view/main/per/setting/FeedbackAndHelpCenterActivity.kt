/*
 * Help centre with a fixed list of seven topics and a feedback entry. helpItems is both the
 * adapter's data and the key for click handling: a click looks up the title at that position and
 * opens a local HTML page under "fankui/" with RouterManager.h5Activity, using the same title. An
 * anonymous BaseQuickAdapter binds each title to R.id.tv and registers the click listener when it
 * is built. tv_feedback opens RouterManager.feedBackActivity2. There is no view model data to
 * observe or load.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.common.LogInitUtil
import com.evtevex.utils.manager.RouterManager

import kotlinx.android.synthetic.main.activity_feedback_helpcenter.*

@Route(path = "/YFFS/FeedbackAndHelpCenterActivity")
class FeedbackAndHelpCenterActivity: BaseVmActivity<CommonViewModel>(R.layout.activity_feedback_helpcenter){
    // Empty because the screen shows only static content.
    override fun initObserver() {
    }

    // Each title must exactly match a branch string in the click handler, since the when has no
    // else branch; a new title with no matching branch gives a row that does nothing when clicked.
    val helpItems = mutableListOf("防骗指南","为什么需要真人认证","真人认证怎么操作","为什么真人认证总是被驳回", "交友宝典", "排行榜","邀请有奖")

    override fun initView() {
        // Passes the three views v1, v2 and v3 to LogInitUtil.switchLog before the list is set up.
        LogInitUtil.switchLog(findViewById<View>(R.id.v1), findViewById<View>(R.id.v2), findViewById<View>(R.id.v3))
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The listener sits in the init block of the anonymous adapter, so it is registered as
        // soon as the adapter is created.
        rv.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_feedback, helpItems) {
            init {
                // Finds the branch by the title text, not by position; for example, position 2
                // gives "真人认证怎么操作" and opens zhenrenrenzhengliuchegn.html.
                setOnItemClickListener { _, _, position ->
                    when (helpItems[position]) {
                        "防骗指南" -> {
                            // All seven branches differ only in page path and title; the empty
                            // string, 0 and isLocal = true are the same for each.
                            RouterManager.h5Activity(
                                this@FeedbackAndHelpCenterActivity,
                                "fankui/fangpianzhinan.html",
                                "防骗指南",
                                "",
                                0,
                                isLocal = true
                            )
                        }
                        "为什么需要真人认证" -> {
                            RouterManager.h5Activity(
                                this@FeedbackAndHelpCenterActivity,
                                "fankui/whyzhenrenrenz.html",
                                "为什么需要真人认证",
                                "",
                                0,
                                isLocal = true
                            )
                        }
                        "真人认证怎么操作" -> {
                            RouterManager.h5Activity(
                                this@FeedbackAndHelpCenterActivity,
                                "fankui/zhenrenrenzhengliuchegn.html",
                                "真人认证怎么操作",
                                "",
                                0,
                                isLocal = true
                            )
                        }
                        "为什么真人认证总是被驳回" -> {
                            RouterManager.h5Activity(
                                this@FeedbackAndHelpCenterActivity,
                                "fankui/zhenrenrenzhengshibai.html",
                                "为什么真人认证总是被驳回",
                                "",
                                0,
                                isLocal = true
                            )
                        }
                        "交友宝典" -> {
                            RouterManager.h5Activity(
                                this@FeedbackAndHelpCenterActivity,
                                "fankui/jiaoyoubaodian.html",
                                "交友宝典",
                                "",
                                0,
                                isLocal = true
                            )
                        }
                        "排行榜" ->{
                            RouterManager. h5Activity(
                                this@FeedbackAndHelpCenterActivity,
                                "fankui/paihangbang.html",
                                "排行榜",
                                "",
                                0,
                                isLocal = true
                            )
                        }
                        "邀请有奖"->{
                            // This is the last title in helpItems; the branch order does not have
                            // to follow the list order.
                            RouterManager.h5Activity(
                                this@FeedbackAndHelpCenterActivity,
                                "fankui/yaoqing.html",
                                "邀请有奖",
                                "",
                                0,
                                isLocal = true
                            )
                        }
                    }
                }
            }

            // Only the title text is bound, and every row uses the item_rv_feedback layout.
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv, item)
            }
        }

        // Feedback is a separate fixed entry outside the list.
        tv_feedback.setOnClickListener { onFeedbackClick(it) }
    }

    private fun onFeedbackClick(view: View) {
        RouterManager. feedBackActivity2()
    }

    // Nothing to load, because the list is built in initView from helpItems.
    override fun initData() {}


}
