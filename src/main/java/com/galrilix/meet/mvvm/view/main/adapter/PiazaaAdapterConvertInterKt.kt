/*
 * Helpers for the image preview. `showImageGalleryAt` writes each image's on-screen rectangle into
 * its `UserViewInfo`, then opens the preview with the list and the chosen index. `pool` is one
 * `RecycledViewPool`, created on first access and then returned to every caller.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.previewlibrary.enitity.IThumbViewInfo
import com.galrilix.meet.utils.ImageUtilJava
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.util.ViewUtil


val pool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

fun showImageGallery(recycler: RecyclerView, infos : MutableList<UserViewInfo>, current : Int , holder: PVieHolder?) {
    showImageGalleryAt( recycler, infos, current, holder)
}

fun showImageGalleryAt( recycler: RecyclerView, infos : MutableList<UserViewInfo>, current : Int, holder: PVieHolder? = null) {
    if (infos.size < 1) return
    // `current` must be a valid index: with 3 images and `current` 3, 4 > 3 and nothing is shown.
    if (current + 1 > infos.size) { return  }

    if (infos?.size == 1) {
        // A single image takes its bounds from the holder's `singleImage` view, not from the
        // recycler.
        infos[0].setBounds(ViewUtil.getViewRectOnScreen(holder?.singleImage))
    } else {
        // Image i takes the bounds of the recycler's i-th child, so the children must be in the
        // same order as `infos`.
        for (i in 0 until (infos?.size ?: 0)) {
            val view = recycler.getChildAt(i)
            val rects = ViewUtil.getViewRectOnScreen(view)
            infos[i].setBounds(rects)
        }
    }
    ImageUtilJava.showImageView(ArrayList<IThumbViewInfo>(infos), current)
}
