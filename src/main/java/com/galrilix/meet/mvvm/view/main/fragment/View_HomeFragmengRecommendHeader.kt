/*
 * Builds the header shown above the home recommend list: a FrameLayout that inflates one of three
 * header layouts, chosen by AppConstants.pName() and the three speed flags from
 * CommonResourceBean, and hides the speed entries that are switched off. Construction only
 * inflates and hides views. The host must then call bindSpeedViews with a FragmentActivity, which
 * loads the GIF icons, fills the avatar banner and wires the click listeners. The speed entries
 * lead to startVideoSpeed, startAudioSpeed and startHeartSpeed. Each checks call and
 * floating-window state before it opens the quick mating screen. The host pushes data in through
 * setOnlineCount and updateTvMessage, and drives the scrolling message view with startAutoScroll
 * and stopTvScroll.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tencent.qcloud.meet_tim.tuikit.live.TUIKitLive
import com.galrilix.meet.widget.autoscroll.tv.TvView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.garsaren.citymet.R
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.SocketBeanTv
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.ClickUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.floating_window.ENUM_FLOATING_WINDOW_TYPE
import com.evtevex.utils.util.floating_window.FloatingWindowManager

import kotlin.math.roundToInt

class View_HomeFragmengRecommendHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Scrolling message view, looked up by tv_view1 after inflation. It stays null if the chosen
     * layout lacks it, and every use goes through a safe call, so a missing view turns those calls
     * into no-ops.
     */
    private var tvView: TvView? = null
    /**
     * Bound to tv_video_2, the same view that some branches hide, so the count can be written into
     * a hidden label.
     */
    private var onlineCountView: TextView? = null
    /**
     * Drawable resource ids for the banner, handed to videoImageAdapter at construction.
     * initBanner clears and refills this same list instead of assigning a new one.
     */
    val ivList = mutableListOf<Int>()
    /**
     * Each banner item is a drawable resource id, and each page inflates item_image_1 and shows
     * that id in its ImageView.
     */
    val videoImageAdapter: BannerAdapter<Int, VH_IV> = object : BannerAdapter<Int, VH_IV>(ivList) {

        override fun onBindView(holder: VH_IV?, data: Int?, position: Int, size: Int) {
            // A null item falls back to resource id 0.
            holder?.imageView?.setImageResource(data?:0)
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH_IV {
            // attachToRoot is false because the RecyclerView inside the banner attaches holder
            // views itself.
            return VH_IV( LayoutInflater.from(parent?.context).inflate(R.layout.item_image_1, parent, false))
        }

    }
    /**
     * Inflation has to finish before any findViewById call, so the hiding branches and the
     * onlineCountView and tvView lookups all run after the layout is chosen. The three flags are
     * read once here, so a later change only shows up in a newly built header.
     */
    init {
        val openAudioSpeed = CommonResourceBean.isOpenAudioSpeed()
        val openVideoSpeed = CommonResourceBean.isOpenVideoSpeed()
        val open10Speed = CommonResourceBean.isOpen10Speed()

        // 根据马甲包和速配开关选择布局，并隐藏未开启的速配入口
        when (AppConstants.pName()!!) {
            // The else-if chain tests all on, then all off, then each pair off, before the
            // single-off cases, so a single-off branch runs only when exactly one flag is off. All
            // eight combinations are covered, so this group always inflates a layout. Two or more
            // flags off gives header3 with cl_group_top hidden. Exactly one off gives header2 with
            // one entry hidden. For example, audio off with video and 10 on inflates header2 and
            // hides speed2.
            AppConstants.MAJIA.NEARBYAPPOINTMENT, AppConstants.MAJIA.MEET,  AppConstants.MAJIA.CITYMET-> {
                if (openAudioSpeed && openVideoSpeed && open10Speed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header3, this)
                } else if (!openAudioSpeed && !openVideoSpeed && !open10Speed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header3, this)
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE

                } else if (!openAudioSpeed && !openVideoSpeed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header3, this)
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE

                } else if (!openAudioSpeed && !open10Speed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header3, this)
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE

                } else if (!openVideoSpeed && !open10Speed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header3, this)
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE

                } else if (!openAudioSpeed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header2, this)
                    findViewById<View>(R.id.speed2)?.visibility = GONE
                } else if (!openVideoSpeed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header2, this)
                    findViewById<View>(R.id.speed1)?.visibility = GONE
                    findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                    findViewById<View>(R.id.tv_video_2)?.visibility = GONE

                } else if (!open10Speed) {
                    LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header2, this)
                    findViewById<View>(R.id.speed3)?.visibility = GONE

                }
            }
            // This group always uses header2 and ignores the 10 flag. cl_group_top is hidden when
            // either the audio flag or the video flag is off.
            AppConstants.MAJIA.NIGHTLOVE -> {
                LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header2, this)
                if (!openAudioSpeed || !openVideoSpeed) {
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE
                }
            }
            // This group always uses the base header. The empty first branch keeps every entry
            // when all three flags are on. Two or more flags off hide the whole group, and a
            // single flag off hides that entry together with its two text labels.
            AppConstants.MAJIA.FOREGATHER -> {
                LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header, this)
                if (openAudioSpeed && openVideoSpeed && open10Speed) {
                } else if (!openAudioSpeed && !openVideoSpeed && !open10Speed) {
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE
                } else if (!openAudioSpeed && !openVideoSpeed) {
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE
                } else if (!openAudioSpeed && !open10Speed) {
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE
                } else if (!openVideoSpeed && !open10Speed) {
                    findViewById<View>(R.id.cl_group_top)?.visibility = GONE
                } else if (!openAudioSpeed) {
                    findViewById<View>(R.id.speed2)?.visibility = GONE
                    findViewById<View>(R.id.tv_audio)?.visibility = GONE
                    findViewById<View>(R.id.tv_audio_2)?.visibility = GONE
                } else if (!openVideoSpeed) {
                    findViewById<View>(R.id.speed1)?.visibility = GONE
                    findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                    findViewById<View>(R.id.tv_video)?.visibility = GONE
                    findViewById<View>(R.id.tv_video_2)?.visibility = GONE
                } else if (!open10Speed) {
                    findViewById<View>(R.id.speed3)?.visibility = GONE
                    findViewById<View>(R.id.tv_free)?.visibility = GONE
                    findViewById<View>(R.id.tv_free_2)?.visibility = GONE
                }
            }
            // The base header is used here too, and v4 is hidden in every branch except the three
            // single-off ones. Two or more flags off hide all three speed entries plus the banner,
            // so only the layout's remaining views stay visible.
            AppConstants.MAJIA.ASJY -> {
                LayoutInflater.from(context).inflate(R.layout.view_fragment_home_list_recomand_header, this)
                if (openAudioSpeed && openVideoSpeed && open10Speed) {
                    findViewById<View>(R.id.v4)?.visibility = GONE
                } else if (!openAudioSpeed && !openVideoSpeed && !open10Speed) {
                    findViewById<View>(R.id.speed2)?.visibility = GONE
                    findViewById<View>(R.id.speed1)?.visibility = GONE
                    findViewById<View>(R.id.speed3)?.visibility = GONE
                    findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                    findViewById<View>(R.id.v4)?.visibility = GONE
                } else if (!openAudioSpeed && !openVideoSpeed) {
                    findViewById<View>(R.id.speed2)?.visibility = GONE
                    findViewById<View>(R.id.speed1)?.visibility = GONE
                    findViewById<View>(R.id.speed3)?.visibility = GONE
                    findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                    findViewById<View>(R.id.v4)?.visibility = GONE
                } else if (!openAudioSpeed && !open10Speed) {
                    findViewById<View>(R.id.speed2)?.visibility = GONE
                    findViewById<View>(R.id.speed1)?.visibility = GONE
                    findViewById<View>(R.id.speed3)?.visibility = GONE
                    findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                    findViewById<View>(R.id.v4)?.visibility = GONE
                } else if (!openVideoSpeed && !open10Speed) {
                    findViewById<View>(R.id.speed2)?.visibility = GONE
                    findViewById<View>(R.id.speed1)?.visibility = GONE
                    findViewById<View>(R.id.speed3)?.visibility = GONE
                    findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                    findViewById<View>(R.id.v4)?.visibility = GONE
                } else if (!openAudioSpeed) {
                    findViewById<View>(R.id.speed2)?.visibility = GONE
                } else if (!openVideoSpeed) {
                    findViewById<View>(R.id.speed1)?.visibility = GONE
                    findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                } else if (!open10Speed) {
                    findViewById<View>(R.id.speed3)?.visibility = GONE
                }
            }
            else -> throw java.lang.RuntimeException("包名不存在")
        }
        // Looked up after inflation. Both this and tvView may come back null depending on the
        // layout chosen above.
        onlineCountView = findViewById(R.id.tv_video_2)


        tvView = findViewById(R.id.tv_view1)

        // 非测试人员在测试服或审核期间隐藏速配入口
        if (!AppConstants.IS_TESTER()) {
            when (AppConstants.pName()!!) {
                // On the test server these three groups hide the whole speed area, including both
                // margin views and the banner, whatever the flags chose above.
                AppConstants.MAJIA.NEARBYAPPOINTMENT, AppConstants.MAJIA.MEET, AppConstants.MAJIA.CITYMET-> {
                    if (AppConstants.isTestServer()) {
                        findViewById<View>(R.id.cl_group_top)?.visibility = GONE
                        findViewById<View>(R.id.v_start_margin)?.visibility = GONE
                        findViewById<View>(R.id.speed1)?.visibility = GONE
                        findViewById<View>(R.id.speed2)?.visibility = GONE
                        findViewById<View>(R.id.speed3)?.visibility = GONE
                        findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                        findViewById<View>(R.id.tv_video_2)?.visibility = GONE
                        findViewById<View>(R.id.v_end_margin)?.visibility = GONE
                    }
                }
                AppConstants.MAJIA.NIGHTLOVE -> {
                    if (AppConstants.isTestServer()) {
                        findViewById<View>(R.id.cl_group_top)?.visibility = GONE
                        findViewById<View>(R.id.v_start_margin)?.visibility = GONE
                        findViewById<View>(R.id.speed1)?.visibility = GONE
                        findViewById<View>(R.id.speed2)?.visibility = GONE
                        findViewById<View>(R.id.speed3)?.visibility = GONE
                        findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                        findViewById<View>(R.id.tv_video_2)?.visibility = GONE
                        findViewById<View>(R.id.v_end_margin)?.visibility = GONE
                    }
                }
                // For this group only cl_group_top is hidden on the test server.
                AppConstants.MAJIA.FOREGATHER -> {
                    if (AppConstants.isTestServer()) {
                        findViewById<View>(R.id.cl_group_top).visibility = GONE
                    }
                }
                // This group checks auditSwitch() instead of the test server and hides the same
                // set of views as its two-or-more-flags-off case.
                AppConstants.MAJIA.ASJY -> {
                    if (AppConstants.auditSwitch()) {
                        findViewById<View>(R.id.speed2)?.visibility = GONE
                        findViewById<View>(R.id.speed1)?.visibility = GONE
                        findViewById<View>(R.id.speed3)?.visibility = GONE
                        findViewById<View>(R.id.iv_video_1)?.visibility = GONE
                        findViewById<View>(R.id.v4)?.visibility = GONE
                    }
                }
                else->{

                }
            }
        }

    }

    /**
     * Refills ivList with the avatar set for the current user: six avatar_sh_b images when
     * getUserSex() is "2", otherwise seven avatar_sh images. It then configures the iv_video_1
     * banner to loop automatically.
     */
    private fun initBanner(activity: FragmentActivity) {
        ivList.clear()
        if (UserManager.getUserSex() =="2") {
            ivList.add(R.mipmap.avatar_sh_b_1)
            ivList.add(R.mipmap.avatar_sh_b_2)
            ivList.add(R.mipmap.avatar_sh_b_3)
            ivList.add(R.mipmap.avatar_sh_b_4)
            ivList.add(R.mipmap.avatar_sh_b_5)
            ivList.add(R.mipmap.avatar_sh_b_6)
        }else{
            ivList.add(R.mipmap.avatar_sh_1)
            ivList.add(R.mipmap.avatar_sh_2)
            ivList.add(R.mipmap.avatar_sh_3)
            ivList.add(R.mipmap.avatar_sh_4)
            ivList.add(R.mipmap.avatar_sh_5)
            ivList.add(R.mipmap.avatar_sh_6)
            ivList.add(R.mipmap.avatar_sh_7)
        }
        // Assumes the inflated header contains iv_video_1 as a Banner; a missing view makes the
        // next line fail.
        val bannerView = findViewById<Banner<Int, VH_IV>>(R.id.iv_video_1)
        val params1 = bannerView.layoutParams
        // The width is derived from the height already set in the layout params. For example, a
        // height of 100 px gives 100 * 2.3 = 230 px.
        params1.width = (  params1.height * 2.3).roundToInt()
        // The lifecycle observer ties the banner to the activity's lifecycle. User input is
        // disabled, so the pages only move by auto loop, every 1500 ms with a 500 ms scroll.
        bannerView
            .addBannerLifecycleObserver(activity).setAdapter(videoImageAdapter, true)
            .setUserInputEnabled(false)
            .isAutoLoop(true)
            .setOrientation(Banner.HORIZONTAL)
            .setBannerGalleryEffect(15, 1,0.6f)
            .setLoopTime(1500)
            .setScrollTime(500)
    }
    /**
     * Must be called once the header is built. It needs the activity for the banner's lifecycle
     * observer. For the ASJY group it starts GIF loading only in image views that are still
     * visible, so entries hidden in init never load. Each click target is found with a safe call,
     * so ids absent from the chosen layout are skipped. Calling it again refills the banner list
     * and replaces the listeners.
     */
    fun bindSpeedViews(activity: FragmentActivity) {

        if (AppConstants.pName() == AppConstants.MAJIA.ASJY) {
            val imageView = findViewById<ImageView>(R.id.img_audio)
            if (imageView!= null && imageView.visibility == View.VISIBLE) {
                Glide.with(imageView.context).asGif().load(R.mipmap.icon_banner_audio).into(imageView)
            }
            val ijavi = findViewById<ImageView>(R.id.img_juice)
            if (ijavi != null && ijavi.visibility == View.VISIBLE) {
                Glide.with(ijavi.context).asGif().load(R.mipmap.icon_banner_juice).into(ijavi)
            }
            val ij10 = findViewById<ImageView>(R.id.img_speed_10)
            if (ij10 != null && ij10.visibility == View.VISIBLE) {
                Glide.with(ij10.context).asGif().load(R.mipmap.icon_banner_heart).into(ij10)
            }
        }
        initBanner(activity)

        // Click routing: v4 goes to the task center or rank page, speed2 to startVideoSpeed,
        // speed1 to startAudioSpeed and speed3 to startHeartSpeed.
        findViewById<View>(R.id.v4)?.let {
            it.setOnClickListener { view ->
                onTaskCenterClick(
                    view
                )
            }
        }
        findViewById<View>(R.id.speed2)?.let {
            it.setOnClickListener { view ->
                onSpeedVideoClick(
                    this,
                    view
                )
            }
        }
        findViewById<View>(R.id.speed1)?.let {
            it.setOnClickListener { view ->
                onSpeedAudioClick(
                    this,
                    view
                )
            }
        }
        findViewById<View>(R.id.speed3)?.let {
            it.setOnClickListener { view ->
                onSpeedHeartClick(
                    this,
                    view
                )
            }
        }
    }
    /**
     * Taps that ClickUtil.isTooFastClick() reports as too fast are dropped. NEARBYAPPOINTMENT and
     * ASJY open the rank list page with no title bar and type "999", MEET opens the task center
     * page with a title, and any other name does nothing.
     */
    private fun onTaskCenterClick(view: View) {
        if (ClickUtil.isTooFastClick()) return
        when (AppConstants.pName()!!) {
            AppConstants.MAJIA.NEARBYAPPOINTMENT, AppConstants.MAJIA.ASJY ->
                RouterManager.h5Activity(
                    null,
                    "app/rankList/index.html",
                    "",
                    "",
                    0,
                    type = "999",
                    hasTitle = false
                )
            AppConstants.MAJIA.MEET ->
                RouterManager.h5Activity(
                    null,
                    "app/taskCenter/index.html",
                    "任务中心",
                    "",
                    0
                )

            else -> {}
        }

    }
    /**
     * These three handlers forward to the matching start method on the header passed in, and their
     * second argument is not used.
     */
    private fun onSpeedVideoClick(view: View_HomeFragmengRecommendHeader, ittem: View?) {
        view.startVideoSpeed()
    }

    private fun onSpeedAudioClick(view: View_HomeFragmengRecommendHeader, it: View?) {
        view.startAudioSpeed()
    }

    private fun onSpeedHeartClick(view: View_HomeFragmengRecommendHeader, it: View?) {
        view.startHeartSpeed()
    }

    /**
     * Fills tv_video_2 by formatting home_call_online_count with the count's decimal text, for
     * example 25 becomes "25". Both branches do the same thing, and nothing happens when the view
     * is absent.
     */
    fun setOnlineCount(onlineCount: Int) {
        if (onlineCountView != null) {
            if (onlineCountView != null) onlineCountView!!.text = String.format( context.getString( R.string.home_call_online_count),
                onlineCount.toString())
        } else {
            if (onlineCountView != null) onlineCountView!!.text = String.format( context.getString( R.string.home_call_online_count),
                onlineCount.toString())
        }
    }

    /**
     * 开启播放
     */
    fun startAutoScroll() {
       // Does nothing when the layout has no tv_view1.
       tvView?.startScroll()
    }
    //开启视频速配
    fun startVideoSpeed() {
        // The guards run in order. An active call, or a floating window of type SPEED_VIDEO or
        // SPEED_VIDEO_10, shows a toast and returns. A false isWomanRealName() returns without a
        // toast. Otherwise the quick mating screen opens in mode 1 with the user's head_portrait,
        // and getUser()!! throws if there is no user.
        if(TUIKitLive.isCalling()){
            Commom.toast("当前在通话中")
            return
        }
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO ){
            Commom.toast("视频速配中")
            return
        }
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO_10 ){
            Commom.toast("心动速配中")
            return
        }
        if(!UserManager.isWomanRealName())return
        RouterManager.openQuickMatingActivity(
            UserManager.getUser()!!.head_portrait,
            1
        )
    }

    //开启语音速配
    fun startAudioSpeed() {
        // Only an active call or a SPEED_AUDIO floating window blocks this path. It passes mode 2
        // and otherwise follows the same order and user requirement as startVideoSpeed.
        if(TUIKitLive.isCalling()){
            Commom.toast("当前在通话中")
            return
        }
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_AUDIO ){
            Commom.toast("语音速配中")
            return
        }
        if(!UserManager.isWomanRealName())return
        RouterManager.openQuickMatingActivity(
            UserManager.getUser()!!.head_portrait,
            2
        )
    }

    //开启心动速配，若当前在语音速配或视频速配则提示
    fun startHeartSpeed() {
        // Passes mode 3 once the call, floating-window and isWomanRealName() checks pass, in the
        // same order as the other start methods.
        if(TUIKitLive.isCalling()){
            Commom.toast("当前在通话中")
            return
        }
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_AUDIO ){
            Commom.toast("语音速配中")
            return
        }
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO ){
            Commom.toast("视频速配中")
            return
        }
        if(!UserManager.isWomanRealName())return
        RouterManager.openQuickMatingActivity(
            UserManager.getUser()!!.head_portrait,
            3
        )

    }

    fun stopTvScroll() {
        tvView?.stopScroll()
    }

    /**
     * A null message is ignored. Type "99" goes to addSpecialMessage and every other type goes to
     * addMessage, and both do nothing when tvView is null.
     */
    fun updateTvMessage(message: SocketBeanTv?) {
        if (message != null) {
            if (message.type == "99") {
                tvView?.addSpecialMessage(message)
            } else {
                tvView?.addMessage(message)
            }
        }
    }
    /**
     * Holder for one banner page. As an inner class it keeps a reference to the enclosing header.
     */
    inner class VH_IV(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: ImageView

        init {
            // The cast throws if the iv view in item_image_1 is not an ImageView.
            imageView = v.findViewById<View>(  R.id.iv ) as ImageView
        }
    }
}
