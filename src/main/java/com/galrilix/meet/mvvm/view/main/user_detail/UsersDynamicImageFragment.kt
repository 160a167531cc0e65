package com.galrilix.meet.mvvm.view.main.user_detail

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.previewlibrary.GPreviewBuilder
import com.galrilix.meet.databinding.FragmentUserDynamicImageBinding
import com.garsaren.citymet.R
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.ui.setOnClickListener2

class UsersDynamicImageFragment : CoreBaseFragment ( ){
    private val binding: FragmentUserDynamicImageBinding by lazy { FragmentUserDynamicImageBinding.inflate(layoutInflater) }
    var position: Int = 0
    override fun getBaseLayoutView(): View {
        return binding.root
    }

    override fun initBaseView(rootView: View) {
        // Without arguments position stays 0, and getInt also gives 0 for a missing key.
        arguments?.getInt("position")?.let {
            this.position = it
        }

        val images = (requireParentFragment() as UserInfoDetailFragment2).getImagePaths()
        // The image list is the one of the UserInfoDetailFragment2 that holds this page. An
        // out-of-range position leaves the cover empty and sets no click handler.
        if (images.size <= position) {
            return
        }
        val imageUrl = InitBean.imgAddPrefix(images[position])
        Glide.with(requireContext()).load(imageUrl).centerCrop().error(R.drawable.default_avatar).into(binding.ifvCover)

        binding.ifvCover.setOnClickListener2 {
            // The list (the page's own, refilled in place) is read again at tap time, and an empty
            // list ignores the tap.
            if (images.isEmpty()) {
                return@setOnClickListener2
            }
            // The preview gets every image and opens at this fragment's position.
            val list: MutableList<UserViewInfo> = mutableListOf()
            images.forEach {
                val view = UserViewInfo()
                view.setUrl(InitBean.imgAddPrefix(it))
                list.add(view)
            }
            GPreviewBuilder
                .a(requireActivity())
                .c(list)
                .b(position)
                .e(120)
                .f(true)
                .d(true)
                .g(GPreviewBuilder.IndicatorType.Number)
                .h()
        }
    }

    companion object {
        /**
         * position is kept in the arguments Bundle so it survives fragment recreation.
         */
        fun newInstance(position: Int): UsersDynamicImageFragment {
            val fragment = UsersDynamicImageFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
