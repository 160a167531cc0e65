/*
 * Custom FrameLayout that shows two fragments, a detail page and a moment page, under the tab
 * control ctl, switching them inside flContainer of the host activity. Construction registers the
 * view with EventCenter and then inflates the layout and wires the tabs. The host must be a
 * FragmentActivity. Callers push a UserInfoBean into each fragment through the two update methods.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrilix.meet.mvvm.view.main.user_detail.PersonalDetailFragment
import com.galrilix.meet.mvvm.view.main.user_detail.PersonalMomentFragment
import com.garsaren.citymet.R
import com.evtevex.utils.bean.TabEntity
import com.evtevex.utils.bean.UserInfoBean
import event.EventCenter
import kotlinx.android.synthetic.main.view_user_info_detail_bottom.view.*

class UserInfoDetailBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Kotlin runs init blocks and property initialisers in declaration order, so registration
    // happens before the fragments below are created.
    init {
        EventCenter.getInstance().register(this)
    }

    private var currentTab = 0
    // The second tab's title is an empty string.
    val titles = arrayListOf<TabEntity>(TabEntity("基本信息"), TabEntity(""))

    private val detailFragment = PersonalDetailFragment()
    private val momentFragment = PersonalMomentFragment()
    private val fragments = arrayListOf<Fragment>(detailFragment, momentFragment)

    init {
        // Inflation must come first so ctl exists; the cast below throws ClassCastException when
        // context is not a FragmentActivity.
        LayoutInflater.from(context).inflate(R.layout.view_user_info_detail_bottom, this)
        if (!detailFragment.isAdded) {
            ctl.setTabData(titles, context as FragmentActivity, R.id.flContainer, fragments)
            ctl.currentTab = currentTab
        }
    }

    // Forwards straight to the detail fragment; info may be null.
    fun updateDetailInfo(info: UserInfoBean?) {
        detailFragment.refreshUi(info)
    }

    fun updateMomentInfo(info: UserInfoBean?) {
        momentFragment.setUserInfo(info)
    }
}
