/*
 * Inflates the recommend header binding from the given context's LayoutInflater without a parent.
 * HomeFragmentRecommend calls it lazily.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.content.Context
import android.view.LayoutInflater
import com.galrilix.meet.databinding.FragmentRecomentHeaderViewBinding

fun createHeaderBinding(mContext: Context): FragmentRecomentHeaderViewBinding {
    return FragmentRecomentHeaderViewBinding.inflate(LayoutInflater.from(mContext))
}
