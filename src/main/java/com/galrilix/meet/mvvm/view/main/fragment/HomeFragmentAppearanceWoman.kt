package com.galrilix.meet.mvvm.view.main.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.HomeFaceBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.GlideEngine
import java.io.File

/**
 * The appearance zone as women see it: her own face picture (GET_HOME_FACE_WOMAN); she picks a
 * video, which is turned into a GIF (two ffmpeg passes in the view model), uploaded and set as her
 * face (APPLY_HOME_FACE_WOMAN, with whether it came from the phone and whether it is mirrored);
 * the mirror switch alone is saved through APPLY_HOME_FACE_WOMAN_SET. Publishing needs the
 * real-name check of women.
 */
class HomeFragmentAppearanceWoman : BaseVmFragment<HomeViewModel>() {

    private var reverse = false

    override fun getLayoutId(): Int = R.layout.fragment_home_appearance_woman

    override fun initView() {
        requireView().findViewById<View>(R.id.tv_upload).setOnClickListener2 {
            if (!UserManager.isWomanRealName()) return@setOnClickListener2
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_VIDEO)
        }
        val mirror = requireView().findViewById<CheckBox>(R.id.cb_reverse)
        mirror.setOnClickListener {
            reverse = mirror.isChecked
            mViewModel.fetchStringResult(reverse, true)
        }
    }

    override fun initObserver() {
        mViewModel.faceData = MutableLiveData()
        mViewModel.faceData?.observe(this) { showFace(it) }
        mViewModel.textData = MutableLiveData()
        mViewModel.textData?.observe(this) { Commom.toast(if (it.isNullOrEmpty()) "设置成功" else it) }
        mViewModel.getGifPathData().observe(this) { path ->
            if (!path.isNullOrEmpty()) mViewModel.uploadGifForFace(path, reverse, true)
        }
    }

    override fun initData() {
        mViewModel.fetchFace()
    }

    private fun showFace(face: HomeFaceBean?) {
        val image = view?.findViewById<ImageView>(R.id.iv_face) ?: return
        val state = requireView().findViewById<TextView>(R.id.tv_state)
        if (face?.url.isNullOrEmpty()) {
            image.setImageDrawable(null)
            state.setText(R.string.home_face_none)
        } else {
            ImageLoaderUtils.showGif(image, InitBean.imgAddPrefix(face!!.url))
            state.setText(R.string.home_face_published)
        }
        reverse = face?.is_video == "2"
        requireView().findViewById<CheckBox>(R.id.cb_reverse).isChecked = reverse
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK) return
        val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
        val dir = File(requireContext().cacheDir, "face")
        val rotation = if (media.width >= media.height) "0" else "90"
        mViewModel.convertVideoToGif(media, File(dir, "palette.png").path, File(dir, "face.gif").path, rotation)
    }

    /** The zone's page came into view (home tab pager). */
    fun onPageShown() {
        if (view != null) mViewModel.fetchFace()
    }

    /** The zone's tab was picked (card-mode home). */
    fun selectPackgeStudentList() {
        onPageShown()
    }

    companion object {
        private const val REQUEST_VIDEO = 3101

        fun newInstance() = HomeFragmentAppearanceWoman()
    }
}
