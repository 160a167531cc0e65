/*
 * Renders one privilege from a view-binding layout; the secondary constructor stores data as a
 * Serializable argument, and the data getter reads it back on each access.
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.galrilix.meet.databinding.FragmentVipPrivilegeItemBinding
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.MemberInfoNewBean

/**
 * Shows one privilege: two description texts and an icon, all taken from data, which the
 * arguments keep so that a restored fragment shows it again.
 */
class VipPrivilegeItemFragment() : CoreBaseFragment() {

    constructor(data: MemberInfoNewBean.MData) : this() {
        arguments = Bundle().apply { putSerializable("data", data) }
    }

    /**
     * requireArguments throws when no arguments were set, so a fragment made with the no-argument
     * constructor alone fails in initBaseView.
     */
    private val data get() = requireArguments().getSerializable("data") as MemberInfoNewBean.MData

    /**
     * Inflated on first access, and the same binding root is returned every time getBaseLayoutView
     * is called.
     */
    private val binding: FragmentVipPrivilegeItemBinding by lazy {
        FragmentVipPrivilegeItemBinding.inflate(layoutInflater)
    }

    override fun initBaseView(rootView: View) {
        binding.apply {
            descrbeView.text = data.descrbe
            descrbesView.text = data.descrbes
            Glide.with(this@VipPrivilegeItemFragment)
                .load(data.icon)
                .centerCrop()
                .into(iconView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getBaseLayoutView(): ConstraintLayout = binding.root
}
