package com.evtevex.photoviewer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen picture viewer (the app's copy of PhotoViewer): shows a list of pictures over
 * the activity, paged, from a start page; a tap closes it. The page loads each picture through
 * the ShowImageViewInterface it sets. Java callers use the shared instance {@link #a} under the
 * library's obfuscated names: o = setData, p = setImgContainer, n = setCurrentPage,
 * q = setShowImageViewInterface, u = start.
 */
public final class PhotoViewer {

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    public static final PhotoViewer a = new PhotoViewer();

    private final List<String> urls = new ArrayList<>();
    private View container;
    private int currentPage;
    private ShowImageViewInterface showImage;

    private PhotoViewer() {
    }

    public static PhotoViewer setData(List<String> data) {
        return a.o(data);
    }

    public PhotoViewer o(List<?> data) {
        urls.clear();
        if (data != null) {
            for (Object url : data) urls.add(String.valueOf(url));
        }
        return this;
    }

    /** The view the pictures come from (kept for the viewer's opening; not needed to show them). */
    public PhotoViewer setImgContainer(View view) {
        return p(view);
    }

    public PhotoViewer p(View view) {
        container = view;
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        return n(page);
    }

    public PhotoViewer n(int page) {
        currentPage = page;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface show) {
        return q(show);
    }

    public PhotoViewer q(ShowImageViewInterface show) {
        showImage = show;
        return this;
    }

    public void start(AppCompatActivity activity) {
        u(activity);
    }

    public void u(AppCompatActivity activity) {
        if (urls.isEmpty() || showImage == null) return;
        List<String> pages = new ArrayList<>(urls);
        ShowImageViewInterface show = showImage;
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(activity);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> content.removeView(overlay));
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                show.show((ImageView) holder.itemView, pages.get(position));
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        overlay.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(Math.max(0, Math.min(currentPage, pages.size() - 1)), false);
    }
}
