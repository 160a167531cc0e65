/*
 * Shows one square moment in full (author card, photos or a single video, text, view count, likes
 * and audit state) and lets the user comment, reply, like and delete it. ARouter injects the
 * routed moment and resultCode. initData then either fetches the moment through
 * DynamicDetailViewModel or binds the routed copy directly, and it also marks the moment read and
 * loads its comments. Each server result comes back through the LiveData observers in
 * initObserver, which patch moment and the views. moment is the shared state that binding, the
 * counters and the returned result all read, and each exit path hands it back to the caller
 * through setResult with the routed resultCode.
 */
package com.galrilix.meet.mvvm.view.main.moments

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.adapter.CommentAdapter
import com.galrilix.meet.mvvm.view.main.user_detail.info.UserInfoDetailImageBannerView
import com.galrilix.meet.mvvm.vm.DynamicDetailViewModel
import com.galrilix.meet.utils.FullScreenVideoHelper
import com.galrilix.meet.widget.VTextureView
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.CommentBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.dialog.manager.CityUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.CommonUtil
import com.evtevex.utils.util.EditTextUtils
import com.evtevex.utils.util.MediaFileUtil
import com.evtevex.utils.util.SystemUtils
import com.evtevex.utils.util.TVUtil
import com.evtevex.utils.util.TransDataUtil

/**
 * 看广场
 */
@Route(path = "/YFFS/PiazzaDynamicDetailActivity")
class PiazzaDynamicDetailActivity :
    BaseVmActivity<DynamicDetailViewModel>(com.garsaren.citymet.R.layout.activity_piazza_dynamic_detail) {
    @JvmField
    @Autowired
    var moment: MomentsBean? = null

    /**
     * Passed back unchanged as the result code of every setResult here. The value 304 makes
     * onBackPressed return the moment without a del flag.
     */
    @JvmField
    @Autowired
    var resultCode = 0


    /**
     * Counts the retries already made after loadMoments delivered null. See the moments observer.
     */
    var count = 0

    /**
     * Built from moment.image by bindMomentDetail. A lone video entry goes to the video player and
     * anything else goes to the banner. Entries are appended on each bind and never cleared here.
     */
    val photos: MutableList<PhotoBean> = ArrayList()
    var replyUserId: String = ""
    var replyNickName: String = ""

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // When g0_2.e holds for the routed uid, the full moment is fetched by id and bound later
        // by the moments observer. Otherwise the routed copy is bound at once.
        if (g0_2.e(moment?.uid)) {
            mViewModel!!.loadMoments(moment?.id ?: "")
        } else {
            bindMomentDetail()
        }
        // These two calls run in both branches and use the routed id, so they do not wait for the
        // detail fetch.
        mViewModel!!.markRead(moment?.id ?: "")
        mViewModel!!.refreshComments(moment?.id ?: "")
    }

    override fun initObserver() {
        // A true deleteState means the moment was deleted (confirmDeleteMoment sends its request
        // through deleteArticle). The caller gets del=true plus the last moment, and the
        // screen closes.
        mViewModel?.deleteState?.observe(this) {
            if (it) {
                setResult(resultCode, Intent().putExtra("del", true).putExtra("moment", moment))
                finish()
            }
        }

        // The cast only works because setupCommentList installed a CommentAdapter on rvComment.
        mViewModel?.comments?.observe(this) { comments ->
            (findViewById<RecyclerView>(R.id.rvComment).adapter as CommentAdapter).setList(comments)
        }

        // Each value is applied to moment.comment_num as a delta by adjustCommentCount, and both
        // comment labels are then redrawn from the new total.
        mViewModel?.commentCount?.observe(this) {
            adjustCommentCount(it)
            updateCommentTitle(moment?.comment_num)
        }

        mViewModel?.collectState?.observe(this) {
            if (it) {
                // A successful like updates the model locally instead of reloading. is_fabulous
                // becomes "1", fabulous_num goes from "12" to "13", and the icon switches to the
                // selected thumb.
                moment?.let { moment ->
                    moment.is_fabulous = "1" //1是已点赞；0未点赞
                    moment.fabulous_num =
                        (TransDataUtil.str2IntStringOrDefault(moment.fabulous_num, 0).toInt() + 1)
                            .toString()
                    TVUtil.drawableLeft(
                        findViewById<TextView>(R.id.tvLikeCount),
                        com.evtevex.utils.R.mipmap.icon_thumb_selected
                    )
                    // The label is bumped from its own text, not from fabulous_num. If that text
                    // does not parse as an Int, it is left unchanged.
                    findViewById<TextView>(R.id.tvLikeCount).text = try {
                        (findViewById<TextView>(R.id.tvLikeCount).text.toString()
                            .toInt() + 1).toString()
                    } catch (e: Exception) {
                        findViewById<TextView>(R.id.tvLikeCount).text
                    }
                }
            }
        }

        // A null result schedules another loadMoments one second later. Tracing count from 0:
        // retries run at counts 0, 1, 2 and 3, so after the fifth null (count 4) only the failure
        // toast appears and loading stops.
        mViewModel?.moments?.observe(this) {
            if (it != null) {
                moment = it
                bindMomentDetail()
            } else {
                if (count > 3) Commom.toast("动态详情获取失败")
                else {
                    // Delays through the decor view, so each attempt waits 1000 ms on the main
                    // thread.
                    window.decorView.postDelayed({
                        count++
                        mViewModel?.loadMoments(moment?.id ?: "")
                    }, 1000)
                }
            }
        }

    }

    override fun initView() {
        setActivityBackgroundColor(com.garsaren.citymet.R.color.white)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // When g0_2.e holds for the moment id, the screen finishes before any list or listener is
        // set up, and the toast still shows afterwards.
        if (g0_2.e(moment?.id ?: "")) {
            finish()
            Commom.toast("动态id空")
            return
        }
        setupCommentList()
        bindListeners()
        resetCommentInput()
    }

    /**
     * Keeps comment_num a non-negative numeric string. For example, "0" with delta -1 gives -1,
     * which is stored as "0", and "4" with +1 becomes "5".
     */
    private fun adjustCommentCount(delta: Int) {
        val count =
            (TransDataUtil.str2IntStringOrDefault(moment?.comment_num, 0)).toInt() + delta
        moment?.comment_num =
            if (count < 0) {
                "0"
            } else {
                count.toString()
            }
    }

    /**
     * Hides the keyboard, empties the input and restores its hint. Focus then moves to the root cl
     * layout so the input does not take it back.
     */
    private fun resetCommentInput() {
        SystemUtils.hideKeyboardFromActivity(this)
        findViewById<EditText>(R.id.eetAddComment).clearFocus();
        findViewById<EditText>(R.id.eetAddComment).text.clear()
        findViewById<EditText>(R.id.eetAddComment).hint = "添加评论"
        findViewById<ConstraintLayout>(R.id.cl).requestFocus()
    }

    /**
     * Installs the CommentAdapter and all comment gestures. Tapping a row sets up a reply,
     * long-pressing your own comment deletes it, and the tvComment button starts a top-level
     * comment.
     */
    private fun setupCommentList() {
        val rv = findViewById<RecyclerView>(R.id.rvComment)
        rv.layoutManager = LinearLayoutManager(this)
        rv.setHasFixedSize(true)
        val adapter = CommentAdapter()

        // Prefills the input with "@nickname: " and puts the caret after it, so typed text follows
        // the prefix. The send handler later removes exactly this prefix.
        adapter.setOnItemClickListener { adapter, view, position ->
            replyUserId = (adapter.data[position] as CommentBean).reply_fromId.uid ?: ""
            replyNickName =
                "@" + ((adapter.data[position] as CommentBean).reply_fromId.nickname ?: "") + ": "
            findViewById<EditText>(R.id.eetAddComment).setText(replyNickName)
            findViewById<EditText>(R.id.eetAddComment).performClick()
            findViewById<EditText>(R.id.eetAddComment).setSelection(replyNickName.length)
            EditTextUtils.showSoftInputFromWindow(findViewById(R.id.eetAddComment))
        }

        // Only a comment whose author uid equals the current user opens the delete dialog.
        // Returning true consumes the long press. Other rows return false and fall through to
        // normal handling.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            if (UserManager.getUserId() == ((adapter.data[position] as CommentBean).reply_fromId.uid
                    ?: "")
            ) {//自己的评论
                confirmDeleteComment((adapter.data[position] as CommentBean).cid)
                true
            } else false
        }

        // Tapping the avatar does the same reply setup as tapping the row.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val bean = adapter.data[position] as CommentBean
            when (view.id) {
                com.garsaren.citymet.R.id.ivHeadPortrait -> {

                    replyUserId = (adapter.data[position] as CommentBean).reply_fromId.uid ?: ""
                    replyNickName =
                        "@" + ((adapter.data[position] as CommentBean).reply_fromId.nickname ?: "") + ": "
                    findViewById<EditText>(R.id.eetAddComment).setText(replyNickName)
                    findViewById<EditText>(R.id.eetAddComment).performClick()
                    findViewById<EditText>(R.id.eetAddComment).setSelection(replyNickName.length)
                    EditTextUtils.showSoftInputFromWindow(findViewById(R.id.eetAddComment))

                }
            }
        }
        rv.adapter = adapter
        // Clears any reply target, so the next send goes out with an empty reply user id.
        findViewById<TextView>(R.id.tvComment).setOnClickListener {
            replyUserId = ""
            replyNickName = ""
            EditTextUtils.showSoftInputFromWindow(findViewById(R.id.eetAddComment))
            findViewById<EditText>(R.id.eetAddComment).performClick()
        }

    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener { clickBack() }

        // Only the Go and Send IME actions submit. Sending also requires
        // UserManager.isWomanRealName(). If it fails, false is returned and the text stays in the
        // input.
        findViewById<EditText>(R.id.eetAddComment).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                CheckUtil.checkFastClick()
                var comment: String = v.text.toString()
                if (UserManager.isWomanRealName()) {
                    Log.i("eetAddComment", "IME_ACTION_SEND: send")
                    // removePrefix only strips an exact leading match. If the user edited the
                    // "@name: " part, the whole text is sent unchanged.
                    if (!g0_2.e(replyUserId)) {
                        comment = comment.removePrefix(replyNickName)
                    }
                    // With a null moment nothing is sent and the input is not reset, yet the key
                    // still counts as handled.
                    moment?.let {
                        mViewModel?.addComment(it.id, replyUserId, comment)
                        resetCommentInput()
                        replyUserId = ""
                        replyNickName = ""
                    }
                } else {
                    return@setOnEditorActionListener false
                }
                true
            } else {
                Log.i("TAG", "eetAddComment: $actionId")
                false
            }
        }


        // Liking is one-way here. An unliked moment ("0") calls collectArticle only for users who
        // pass isWomanRealName, and any other state just shows the 已赞 toast.
        findViewById<TextView>(R.id.tvLikeCount).setOnClickListener {
            moment?.let {
                if (it.is_fabulous == "0") {
                    if (!UserManager.isWomanRealName()) return@setOnClickListener
                    mViewModel?.collectArticle(it.id)
                } else {
                    Commom.toast("已赞")
                }
            }
        }

        findViewById<TextView>(R.id.tv_del).setOnClickListener { confirmDeleteMoment() }

        // The delete tip hides itself after 5000 ms, or earlier when its close icon is tapped.
        findViewById<LinearLayout>(R.id.ll_del_tips).postDelayed({
            findViewById<LinearLayout>(R.id.ll_del_tips).visibility = View.GONE
        }, 5000)
        findViewById<ImageView>(R.id.iv_tips_del).setOnClickListener{

            findViewById<LinearLayout>(R.id.ll_del_tips).visibility = View.GONE
        }
    }

    /**
     * Fills every view from moment. It runs either from initData with the routed copy or from the
     * moments observer after a fetch.
     */
    private fun bindMomentDetail() {
        moment?.let { moment ->
            ImageLoaderUtils.displayImageBorder(
                this,
                InitBean.resourcePrefix() + moment.reply_fromId?.head_portrait,
                findViewById<ImageView>(R.id.iv_avatar),
                0,
                0
            )
            findViewById<TextView>(R.id.tv_name).text = moment.reply_fromId?.nickname
            // Only the author viewing their own moment sees the city resolved from the area code.
            // Everyone else sees 附近.
            val area = if (UserManager.getUserId() == moment.reply_fromId?.uid) {
                CityUtil.searchCityByCodeOnlyCity(moment.reply_fromId?.area ?: "")
            } else {
                "附近"
            }
            // For example, sex "2" with birth 25 gives "女 · 25岁 · 附近". Any other sex value shows
            // 男.
            findViewById<TextView>(R.id.tv_detail).text =
                (if (moment.reply_fromId?.sex == "2") "女" else "男") + " · " + moment.reply_fromId?.birth + "岁 · " + area
            // Each badge shows only for state "2". idcard_auth_state drives iv_real_name and
            // realperson_auth_state drives iv_real_idcard.
            if ("2" == moment.reply_fromId?.idcard_auth_state) {
                findViewById<ImageView>(R.id.iv_real_name).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.iv_real_name).visibility = View.GONE
            }

            if ("2" == moment.reply_fromId?.realperson_auth_state) {
                findViewById<ImageView>(R.id.iv_real_idcard).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.iv_real_idcard).visibility = View.GONE
            }

            moment.image?.forEach {
                photos.add(PhotoBean(it))
            }
            // Three layouts: no photos hides the banner, one video entry uses the video frame, and
            // one image or several entries use the banner.
            if (photos.size < 1) {
                findViewById<UserInfoDetailImageBannerView>(R.id.user_info_image_banner).visibility =
                    View.GONE
            } else {
                if (photos.size == 1) {
                    val photo = photos[0]
                    if (MediaFileUtil.isVideoFileType(photo?.imgUrl())) {//视频
                        findViewById<FrameLayout>(R.id.video_layout).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.video_first_view).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_video_play).visibility = View.VISIBLE
                        val layoutParams =
                            findViewById<FrameLayout>(R.id.video_layout).layoutParams as ConstraintLayout.LayoutParams
                        // The longer side gets e0_2.a(300f) and the shorter side gets e0_2.a of
                        // 300 times the aspect ratio. For example, 720×1280 gives ratio 0.5625, so
                        // the width argument is 168.75. Equal sides take the else branch with
                        // ratio 1.
                        if (moment.v_width < moment.v_height) {
                            val ratio = moment.v_width.toDouble() / moment.v_height.toDouble()
                            layoutParams.height = e0_2.a(300f).toInt()
                            layoutParams.width =
                                e0_2.a(300f * ratio.toFloat()).toInt()
                            findViewById<FrameLayout>(R.id.video_layout).layoutParams =
                                layoutParams
                        } else {
                            val ratio = moment.v_height.toDouble() / moment.v_width.toDouble()
                            layoutParams.width = e0_2.a(300f).toInt()
                            layoutParams.height =
                                e0_2.a(300f * ratio.toFloat()).toInt()
                            findViewById<FrameLayout>(R.id.video_layout).layoutParams =
                                layoutParams
                        }
                        // 视频控件先隐藏
                        findViewById<VTextureView>(R.id.item_video_view).visibility = View.INVISIBLE

                        findViewById<UserInfoDetailImageBannerView>(R.id.user_info_image_banner).visibility =
                            View.GONE

                        // The player gets the URL but stays INVISIBLE. Tapping the frame opens the
                        // full-screen overlay instead, with the same URL plus the vframe suffix as
                        // its cover.
                        findViewById<VTextureView>(R.id.item_video_view).setUrl(photos[0]?.imgUrl())
                        findViewById<FrameLayout>(R.id.video_layout)?.setOnClickListener {
                            FullScreenVideoHelper
                                .showVideoOverlay(this, photos[0]?.imgUrl(), photos[0]?.imgUrl() + "?vframe/jpg/offset/1");
                        }

                        // The cover image is the video URL with a fixed query suffix.
                        ImageLoaderUtils.setNormalImage2(this, photos[0]?.imgUrl() + "?vframe/jpg/offset/1", findViewById<ImageView>(R.id.video_first_view), 0)
                    } else {//图片
                        findViewById<FrameLayout>(R.id.video_layout).visibility = View.GONE
                        findViewById<UserInfoDetailImageBannerView>(R.id.user_info_image_banner).updatePhotos(
                            photos,
                            true
                        )
                    }
                } else {
                    // With several entries, any videos among them go to the banner like images.
                    findViewById<FrameLayout>(R.id.video_layout).visibility = View.GONE
                    findViewById<UserInfoDetailImageBannerView>(R.id.user_info_image_banner).updatePhotos(
                        photos,
                        true
                    )
                }

            }

            findViewById<TextView>(R.id.tv_content).text = moment.title
            findViewById<TextView>(R.id.tv_content_detail).text =
                CommonUtil.timeLong2Str(moment.createtime) + " 浏览" + moment.see_num + "次"

            updateCommentTitle(moment.comment_num)

            // Shows fabulous_num normalized, with 0 as the default. This text is what the like
            // observer later parses and increments.
            findViewById<TextView>(R.id.tvLikeCount).text =
                TransDataUtil.str2IntStringOrDefault(moment.fabulous_num, 0)

            // "1" shows 提交中, "2" shows 审核中, "3" shows 审核失败 and "4" hides the label. Any other
            // value leaves tv_audit as the layout set it.
            when(moment.review){
               "1"->{
                   findViewById<TextView>(R.id.tv_audit).text = "提交中"
                   findViewById<TextView>(R.id.tv_audit).visibility = View.VISIBLE
               }
                "2"->{
                    findViewById<TextView>(R.id.tv_audit).text = "审核中"
                    findViewById<TextView>(R.id.tv_audit).visibility = View.VISIBLE
                }
                "3"->{
                    findViewById<TextView>(R.id.tv_audit).text = "审核失败"
                    findViewById<TextView>(R.id.tv_audit).visibility = View.VISIBLE
                }

                "4"->{
                    findViewById<TextView>(R.id.tv_audit).visibility = View.GONE
                }

            }

            // The icon follows is_fabulous, with only "1" counting as liked.
            TVUtil.drawableLeft(
                findViewById<TextView>(R.id.tvLikeCount), if (moment.is_fabulous == "1")
                    com.evtevex.utils.R.mipmap.icon_thumb_selected
                else com.evtevex.utils.R.mipmap.icon_thumb_un_selected
            )
        }
    }

    /**
     * Whether a dialog appears at all depends on g0_2.g(commentId). The !! below relies on that
     * guard having passed.
     */
    private fun confirmDeleteComment(commentId: String?) {
        if (g0_2.g(commentId)) return
        DialogUtils.showChoseDialog(
            this,
            "",
            "确定删除该评论吗？",
            "取消",
            "确定",
            true,
            { builder, v ->
                when (v.id) {
                    // Unlike the moment dialog, this one closes right away after asking the view
                    // model to delete.
                    com.garsaren.citymet.R.id.dia_tv_sure -> {
                        moment?.let {
                            CheckUtil.checkFastClick()
                            mViewModel?.deleteComment(commentId!!)
                        }
                        builder.dismiss()
                    }

                    com.garsaren.citymet.R.id.dia_tv_cancel -> {
                        builder.dismiss()
                    }
                }
            },
            null
        )
    }


    private fun confirmDeleteMoment() {
        DialogUtils.showChoseDialog(
            this,
            "",
            "确定删除该动态吗？",
            "取消",
            "确定",
            true,
            { builder, v ->
                when (v.id) {
                    // The sure branch does not dismiss the dialog. It closes only when the
                    // deleteState observer finishes the activity.
                    com.garsaren.citymet.R.id.dia_tv_sure -> {
                        moment?.let {
                            CheckUtil.checkFastClick()
                            mViewModel?.deleteArticle(it.id)
                        }
                    }
                    com.garsaren.citymet.R.id.dia_tv_cancel -> {
                        builder.dismiss()
                    }
                }
            },
            null
        )
    }

    /**
     * Keeps both labels in step. "5" gives the title 评论（5） and tvComment "5", while "0" gives 评论
     * and an empty tvComment. Null falls back to "0".
     */
    private fun updateCommentTitle(commentCount: String?) {
        val commentText = TransDataUtil.str2NoneNulStrDefault(commentCount, "0")
        findViewById<TextView>(R.id.tv_comment_title).text =
            if (commentText.toInt() > 0) {
                findViewById<TextView>(R.id.tvComment).text =
                    commentText
                "评论（${commentText}）"
            } else {
                findViewById<TextView>(R.id.tvComment).text =
                    ""
                "评论"
            }

    }

    /**
     * Reports del=false with the current moment, so the caller can pick up like and comment
     * changes made here.
     */
    override fun interceptBack(): Boolean {
        setResult(resultCode, Intent().putExtra("del", false).putExtra("moment", moment))
        return super.interceptBack()
    }

    override fun onBackPressed() {
        // 先检查视频悬浮窗是否在显示，如果在显示则关闭它
        if (FullScreenVideoHelper.dismissOverlay()) {
            // 悬浮窗已关闭，不执行默认返回操作
            return
        }
        // Only code 304 sets a result on this path. It carries the moment but no del extra. Other
        // codes finish without calling setResult here.
        if (resultCode == 304) {
            setResult(resultCode, Intent().putExtra("moment", moment))
        }
        finish()
    }


}
