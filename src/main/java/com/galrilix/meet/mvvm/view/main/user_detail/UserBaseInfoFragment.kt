/*
 * Shows a user's info in a three-column grid. newInstance stores the UserInfoBean in the arguments
 * under "user", and initBaseView reads it back before attaching the adapter and grid layout
 * manager to the binding's list. The binding, adapter and layout manager are each built lazily on
 * first use and then reused. When no user is available, setup stops before the adapter is ever
 * created.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import a6.f_2
import c6.e_2
import com.galrilix.meet.databinding.FragmentUserBaseInfoBinding
import com.galrilix.meet.mvvm.view.main.adapter.UserInfoValueAdapter
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.UserInfoBean

class UserBaseInfoFragment : CoreBaseFragment(), e_2 {

    companion object {
        fun newInstance(param: UserInfoBean):UserBaseInfoFragment{
            val fragment = UserBaseInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("user",param)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val bindingLazy by lazy {
        FragmentUserBaseInfoBinding.c(layoutInflater)
    }


    private val adapterLazy by lazy {
        // Uses getUserInfo()!!, so this must first be accessed only after userInfo is set;
        // initBaseView returns early while it is null.
        UserInfoValueAdapter(getUserInfo()!!, requireContext())
    }

    private val layoutManagerLazy by lazy {
        GridLayoutManager(requireContext(), 3)
    }

    private var userInfo : UserInfoBean?= null


    override fun getBaseLayoutView(): View {
        return getBinding().root
    }

    override fun initBaseView(rootView: View) {
        // When arguments exist, their "user" value replaces anything set earlier through
        // setUserInfo, even when that value is null.
        arguments?.let {
            setUserInfo(it.getParcelable("user"))
        }
        if(userInfo == null){
           return
        }

        getBinding().b.adapter = getAdapter()
        getBinding().b.layoutManager = getLayoutManager()
        getBinding().c.N(false)
        getBinding().c.P(this)
    }

    override fun s(refreshLayout: f_2) {
        getBinding().c.x()
    }

    private fun getLayoutManager(): GridLayoutManager {
        return layoutManagerLazy
    }

    private fun getAdapter(): UserInfoValueAdapter {
        return adapterLazy    }

    private fun getBinding(): FragmentUserBaseInfoBinding {
        return bindingLazy
    }


    fun getUserInfo(): UserInfoBean?{
        return userInfo
    }

    fun setUserInfo(info : UserInfoBean?){
        userInfo = info
    }
}
