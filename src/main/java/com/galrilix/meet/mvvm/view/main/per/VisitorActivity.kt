/*
 * Shows a vertical list of visitor entries, with an overlay (v_bg) that covers it unless
 * isUnlocked is true, and inside that overlay a horizontal row of up to four blurred avatars.
 * initObserver creates and observes four view-model LiveData streams: the member value sets
 * isUnlocked, a count fills the "+N" label, a full list replaces the list data and the preview
 * row, and a refresh list appends entries. The two h callbacks call requestData with false or
 * true. initData and a 315 activity result both check c() on the refresh layout before calling its
 * e(). initView must call updateLockView before initRecyclerViews, because initRecyclerViews reads
 * the overlay's visibility.
 */
package com.galrilix.meet.mvvm.view.main.per

import a6.f
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c6.h
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.g0
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galrilix.meet.mvvm.vm.VisitorViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.HomeListBean.Data
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.image.BlurTransformation
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager

@Route(path = "/YFFS/VisitorActivity")
class VisitorActivity : BaseVmActivity<VisitorViewModel>(R.layout.activity_visitor),
    h {

    /**
     * Annotated for ARouter injection. Its starting value decides the overlay state in initView,
     * and every member emission overwrites it.
     */
    @Autowired
    @JvmField
    var isUnlocked: Boolean = false

    var visitors = mutableListOf<Data>()
        private set
    /**
     * visitorAdapter is built on the visitors list; lockAdapter keeps its own list.
     */
    val visitorAdapter: BaseQuickAdapter<Data, BaseViewHolder> =
        object : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_rv_visitor, visitors) {
            init {
                // Takes the entry from visitors by position and copies only from_uid (as uid),
                // nickname, sex and head_portrait into the UserInfoBean passed to the profile
                // route.
                setOnItemClickListener { adapter, view, position ->
                    val data = visitors[position]
                    val info = UserInfoBean()
                    info.uid = data.from_uid
                    info.nickname = data.nickname
                    info.sex = data.sex
                    info.head_portrait = data.head_portrait
                    RouterManager.openPersonalActivity2(info)
                }
            }

            override fun convert(holder: BaseViewHolder, item: Data) {
                ImageLoaderUtils.setImAvatar(
                    this@VisitorActivity,
                    item.head_portrait,
                    holder.getView(R.id.iv_avatar),
                    R.drawable.default_avatar
                )
                // When is_look is "1" the unread marker is hidden; any other value, null included,
                // shows it. The comparison is written on the literal's side, so a null is_look is
                // never dereferenced.
                if ("1" == item.is_look) {
                    holder.setGone(R.id.v_unread, true)
                } else {
                    holder.setGone(R.id.v_unread, false)
                }
                // The age tag is made visible first, so a recycled holder that was hidden for an
                // unknown sex shows it again. Sex "1" gets the man background unselected, "2" the
                // woman background selected, and any other value hides the tag.
                holder.setVisible(R.id.tv_age, true)
                when (item.sex) {
                    "1" -> holder.setBackgroundResource(R.id.tv_age, R.mipmap.icon_gender_bg_man)
                        .getView<TextView>(R.id.tv_age).isSelected = false

                    "2" -> holder.setBackgroundResource(R.id.tv_age, R.mipmap.icon_gender_bg_woman)
                        .getView<TextView>(R.id.tv_age).isSelected = true

                    else -> holder.setVisible(R.id.tv_age, false)
                }

                // The age text is set even when the tag is hidden. tv_time is taken from the utils
                // module's R class, not the app's.
                holder.setText(R.id.tv_name, item.nickname)
                    .setText(R.id.tv_age, item.age)
                    .setText(com.evtevex.utils.R.id.tv_time, item.createtime)
            }
        }
    /**
     * Its list starts empty and is filled only by the list observer. It therefore shows nothing
     * until the overlay is visible and a non-empty list arrives.
     */
    val lockAdapter: BaseQuickAdapter<Data, BaseViewHolder> =
        object : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_rv_visitor_lock, mutableListOf()) {
            override fun convert(holder: BaseViewHolder, item: Data) {
                // Each avatar is loaded through Glide with BlurTransformation applied, so the
                // preview row shows only blurred faces.
                Glide.with(this@VisitorActivity).load(item.head_portrait)
                    .transform(BlurTransformation(this@VisitorActivity, 18, 1))
                    .into(holder.getView<ImageView>(R.id.img))
            }
        }

    private fun initRecyclerViews() {
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.adapter = visitorAdapter
        rv.setHasFixedSize(true)
        // 初始化锁定状态的 RecyclerView
        if (findViewById<ConstraintLayout>(R.id.v_bg).visibility == View.VISIBLE) {
            findViewById<RecyclerView>(R.id.rv_list_lock).apply {
                layoutManager = LinearLayoutManager(this@VisitorActivity, RecyclerView.HORIZONTAL, false)
                adapter = lockAdapter
                setHasFixedSize(true)
            }
        }
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_refresh)
        // Passes this activity, as an h, to the refresh layout's i method.
        refreshLayout.i(this)
    }

    /**
     * e requests requestData(false) and s requests requestData(true). What the flag means is
     * decided in VisitorViewModel.
     */
    override fun e(refreshLayout: f) {
        mViewModel?.requestData(false)
    }

    override fun s(refreshLayout: f) {
        mViewModel?.requestData(true)
    }

    override fun initData() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_refresh)
        // When c() on the refresh layout returns true, this returns early and skips both the
        // loading view and e().
        if (refreshLayout.c()) return
        msv?.showLoading()
        refreshLayout.e()
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        // Each stream gets a new MutableLiveData before it is observed, so the view model posts
        // into objects this activity created. The getters are still called with ?. in case one of
        // them returns null.
        mViewModel!!.setMember(MutableLiveData())
        mViewModel!!.getMember()?.observe(this) {
            // Any value other than "-6" counts as unlocked. For example, "-6" keeps the overlay
            // visible, while "0" or null hides it.
            isUnlocked = "-6" != it
            updateLockView()
        }
        mViewModel!!.setCount(MutableLiveData())
        mViewModel!!.getCount()?.observe(this) {
            if (!g0.e(it)) {
                var value = it
                // Worked cases: "150" becomes "+99" and "42" becomes "+42". "0" or a negative
                // value hides the overlay, so the label is not written after that. The overlay can
                // be hidden this way even while isUnlocked is false.
                if (Integer.parseInt(value) > 99) {
                    value = "99"
                } else if (Integer.parseInt(value) < 1) {
                    findViewById<ConstraintLayout>(R.id.v_bg).visibility = View.GONE
                }
                // The label is written only while the overlay is visible.
                if (findViewById<ConstraintLayout>(R.id.v_bg).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.tv_5).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_5).text = "+$value"
                }
            }
        }
        mViewModel!!.setList(MutableLiveData())
        mViewModel!!.getList()?.observe(this) {
            // visitorAdapter always gets the list, with null turned into an empty list.
            visitorAdapter.setList(it ?: listOf())
            // The preview row is updated only when the overlay is visible and the list has at
            // least one item, and it takes the first four. For example, 7 items gives indices 0 to
            // 3, and 3 items gives all three. subList is a view over the emitted list, not a copy.
            if (findViewById<ConstraintLayout>(R.id.v_bg).visibility == View.VISIBLE && it != null && it.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.rv_list_lock).visibility = View.VISIBLE
                // 设置数据展示
                val subList = if (it.size > 4) it.subList(0, 4) else it
                lockAdapter.setList(subList)
            }
        }
        mViewModel!!.setRefreshList(MutableLiveData())
        mViewModel!!.getRefreshList()?.observe(this) {
            // A null or empty refresh list calls d() on the refresh layout instead of appending.
            // Otherwise the items are added after the existing ones.
            if (it.isNullOrEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).d()
            } else {
                visitorAdapter.addData(it)
            }
        }
    }

    override fun initView() {
        updateLockView()
        // A null listener still marks the view clickable, so taps on the overlay are consumed
        // instead of reaching the list beneath.
        findViewById<ConstraintLayout>(R.id.v_bg).setOnClickListener(null)
        initRecyclerViews()
        findViewById<TextView>(R.id.tv_vip).setOnClickListener {
            // Records the basePoint event before the VIP route is opened.
            BuryingPointManager.basePoint("u_VIP_Source", 1, "4")
            RouterManager.openVipActivity()
        }
    }

    private fun updateLockView() {
        if (isUnlocked) {
            findViewById<ConstraintLayout>(R.id.v_bg).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.v_bg).visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 315 is handled here, and requestCode is ignored. It uses the same guard
        // as initData but does not show the loading view.
        if (resultCode == 315) {
            val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_refresh)
            if (refreshLayout.c()) return
            refreshLayout.e()
        }
    }
}
