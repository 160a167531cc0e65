/*
 * Chooses which feed videos play. For a range of adapter positions, the first video frame that is
 * mostly on screen plays and every other visible frame is paused. isMostlyVisible decides this
 * from the view's locally visible rectangle.
 */
package com.galrilix.meet.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galrilix.meet.mvvm.view.main.adapter.PVieHolder;
import com.galrilix.meet.widget.VTextureView;
import com.evtevex.utils.constant.MC;
import com.evtevex.utils.util.L;

public class VideoAutoPlayHelper {

    public static boolean isMostlyVisible(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        // For a 400-pixel view: a top of 0 with a bottom of 300 passes (300 > 200), a top of 150
        // passes, a top of 250 fails, and a top of 0 with a bottom of exactly 200 fails.
        if ((rect.top != 0 && Math.abs(rect.top) < view.getMeasuredHeight() / 2) ||  (rect.top == 0 && rect.bottom > view.getMeasuredHeight()/2)) {
            return true;
        }
        return false;
    }

    public void playVisibleVideos(RecyclerView recyclerView, int firstVisibleItem,
                                         int lastVisibleItem) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        L.INSTANCE.m(MC.M_ZZ,"firstVisibleItem is " + firstVisibleItem + "  lastVisibleItem is " + lastVisibleItem);
        // Local to each call, so every pass starts with no video playing.
        boolean isPlayOne = false;
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View child = layoutManager.findViewByPosition(i);
            if (child == null) {
                // A position without an attached view ends the whole pass, so later positions in
                // the range are not visited.
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder instanceof PVieHolder) {
                FrameLayout vFrameLayout = ((PVieHolder) holder).getVideoLayout();

                // Hidden video frames are skipped, and their player is neither played nor paused.
                if(vFrameLayout.getVisibility()==View.VISIBLE) {
                    VTextureView videoView = ((PVieHolder) holder).getVideoView();
                    boolean isCover = isMostlyVisible(vFrameLayout);
                    L.INSTANCE.m(MC.M_ZZ," postion is  "+i+"  isCover  "+isCover+"  isPlayOne  "+isPlayOne);
                    if (!isCover) {
                        L.INSTANCE.m(MC.M_ZZ,"1111111111111");
                        videoView.pause();
                    } else {
                        // only the first mostly visible video plays
                        if (!isPlayOne) {
                            L.INSTANCE.m(MC.M_ZZ,"22222222222");
                            videoView.play();
                            isPlayOne = true;
                        } else {
                            L.INSTANCE.m(MC.M_ZZ,"333333333333");
                            videoView.pause();
                        }
                    }
                }
            }
        }
    }
}
