/*
 * Shows a full-screen overlay that plays a video over the top activity's content view, and removes
 * it again. showVideoOverlay builds a black FrameLayout holding a FullTextureView with a cover
 * image stacked above it, gives the layout a fixed id, and adds it to android.R.id.content.
 * dismissOverlay looks up that id in the same container to remove it, and a tap on the overlay
 * removes it too.
 */
package com.galrilix.meet.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.galrilix.meet.widget.FullTextureView
import com.evtevex.utils.R
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.FProcessUtil

object FullScreenVideoHelper {
    private fun removeOverlay(
        decorContent: FrameLayout,
        parent: FrameLayout,
        view: View
    ) {
        decorContent.removeView(parent)
    }

    private fun hideCover(imageView: ImageView) = imageView.setVisibility(View.GONE)

    fun dismissOverlay(): Boolean {
        val decorContent: FrameLayout =
            (FProcessUtil.getTopActivity().getWindow().decorView as ViewGroup).findViewById(
                android.R.id.content
            )
        // This is the same id set in showVideoOverlay. The method returns false when no overlay is
        // present and true after removing one.
        val parent = decorContent.findViewById<FrameLayout>(0x00_ff_ff_ff)
        if (parent != null) {
            decorContent.removeView(parent)
            return true
        }
        return false
    }

    fun showVideoOverlay(
        context: Context?,
        video: String?,
        image: String?
    ) {
        // The views are built from the top activity; context is only used to load the cover image.
        val parent = FrameLayout(FProcessUtil.getTopActivity())
        // 用于 dismissOverlay() 查找覆盖层
        parent.setId(0x00_ff_ff_ff)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        parent.setLayoutParams(layoutParams)
        parent.setBackgroundColor(
            FProcessUtil.getTopActivity().getResources().getColor(R.color.black)
        )
        val video1 = FullTextureView(FProcessUtil.getTopActivity())
        video1.setUrl(video)
        val cover = ImageView(FProcessUtil.getTopActivity())
        // The cover is added after the video so it draws above it, until the video status callback
        // sets it to GONE.
        video1.setVideoStatus { hideCover(cover) }
        parent.addView(video1)
        parent.addView(cover)
        ImageLoaderUtils.setNormalImage2(context, image, cover, 0)
        val decorContent: FrameLayout =
            (FProcessUtil.getTopActivity().getWindow().decorView as ViewGroup).findViewById(
                android.R.id.content
            )
        decorContent.addView(parent)
        parent.setOnClickListener { view -> removeOverlay(decorContent, parent, view) }
    }
}
