/*
 * Opens image previews over the current top activity, either through GPreviewBuilder from
 * thumbnail entries or through PhotoViewer bound to a RecyclerView. Both methods print and swallow
 * any exception, so a failed preview never reaches the caller.
 */
package com.galrilix.meet.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.garsaren.citymet.R;
import com.evtevex.photoviewer.PhotoViewer;
import com.evtevex.utils.bean.InitBean;
import com.evtevex.utils.image.ImageLoaderUtils;
import com.evtevex.utils.util.FProcessUtil;

import java.util.ArrayList;

public class ImageUtilJava {

    public static void showImageView(ArrayList<IThumbViewInfo> list, int currentPosition) {
        try {
            // The preview opens only when the list exists and the start position is below its
            // size; otherwise the call does nothing.
            if (list != null && list.size() > currentPosition) {
                GPreviewBuilder.a(FProcessUtil.INSTANCE.getTopActivity())
                        .c(list)
                        .b(currentPosition)
                        .e(120)
                        .f(true)
                        .d(true)
                        .g(GPreviewBuilder.IndicatorType.Number)
                        .h();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showImageView(ArrayList list, RecyclerView rvLayout, int currentPosition) {
        try {
            // Each list entry is cast to String and passed through InitBean.imgAddPrefix before
            // loading, with default_avatar as the placeholder; a non-String entry or a top
            // activity that is not an AppCompatActivity throws and is caught below.
            PhotoViewer.a.o(list).p(rvLayout).n(currentPosition).q((imageView, path) -> ImageLoaderUtils.INSTANCE.displayImageBorder(
                        imageView.getContext(), InitBean.imgAddPrefix((String) path), imageView, 0,0, R.drawable.default_avatar, true,"")).u((AppCompatActivity)FProcessUtil.INSTANCE.getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
