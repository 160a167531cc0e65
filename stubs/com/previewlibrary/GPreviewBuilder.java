// Stands in for com.previewlibrary.GPreviewBuilder (ZoomPreviewPicture, JitPack only), with the chain
// the app calls under its obfuscated names: a(activity) = from, c(list) = setData,
// b(index) = setCurrentIndex, e(ms) = setDuration, f(bool) = setSingleFling, d(bool) = setDrag,
// g(type) = setType, h() = start.
// The preview is a full-screen dialog with a ViewPager of the images (loaded with the served Glide),
// opening from the tapped thumbnail's bounds in the given duration; a page or dot indicator; a tap
// closes it when single fling is on, and a downward fling closes it when drag is on.
package com.previewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.wight.BezierBannerView;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final List<IThumbViewInfo> images = new ArrayList<>();
    private int currentIndex;
    private int duration = 300;
    private boolean singleFling;
    private boolean drag;
    private IndicatorType type = IndicatorType.Dot;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    /** from */
    public static GPreviewBuilder a(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** setData */
    public GPreviewBuilder c(List<? extends IThumbViewInfo> list) {
        images.clear();
        images.addAll(list);
        return this;
    }

    /** setCurrentIndex */
    public GPreviewBuilder b(int index) {
        currentIndex = index;
        return this;
    }

    /** setDuration: the opening animation's length in ms. */
    public GPreviewBuilder e(int ms) {
        duration = ms;
        return this;
    }

    /** setSingleFling: a tap closes the preview. */
    public GPreviewBuilder f(boolean enabled) {
        singleFling = enabled;
        return this;
    }

    /** setDrag: a downward fling closes the preview. */
    public GPreviewBuilder d(boolean enabled) {
        drag = enabled;
        return this;
    }

    /** setType */
    public GPreviewBuilder g(IndicatorType indicatorType) {
        type = indicatorType;
        return this;
    }

    /** start */
    public void h() {
        // The preview opens here as a full-screen dialog over the calling activity, while the
        // library's start() launches its own preview activity with the images passed in the
        // intent.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        GestureDetector gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleFling) {
                    // Closing dismisses the dialog at once, while the library first animates the
                    // image back into the thumbnail's bounds.
                    dialog.dismiss();
                }
                return singleFling;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a fast downward fling closes the preview in this stub, while the library's
                // drag mode moves the image with the finger and closes it on release.
                boolean down = drag && velocityY > Math.abs(velocityX) && velocityY > 1000;
                if (down) {
                    dialog.dismiss();
                }
                return down;
            }
        });
        FrameLayout root = new FrameLayout(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                gestures.onTouchEvent(event);
                return super.dispatchTouchEvent(event);
            }
        };
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Images load straight through Glide in this stub, while the library loads them
                // through the image loader the app registers with its ZoomMediaLoader, and fails
                // without one.
                Glide.with(activity).load(images.get(position).getUrl()).into(image);
                container.addView(image, new ViewGroup.LayoutParams(-1, -1));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        int margin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        if (type == IndicatorType.Number) {
            TextView number = new TextView(activity);
            number.setTextColor(Color.WHITE);
            number.setTextSize(16);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = margin;
            root.addView(number, params);
            ViewPager.SimpleOnPageChangeListener counter = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    number.setText((position + 1) + "/" + images.size());
                }
            };
            pager.addOnPageChangeListener(counter);
            counter.onPageSelected(Math.max(0, currentIndex));
        } else {
            BezierBannerView dots = new BezierBannerView(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = margin;
            root.addView(dots, params);
            dots.a(pager);
        }
        pager.setCurrentItem(currentIndex, false);

        dialog.setContentView(root);
        dialog.show();
        openFromThumbnail(pager);
    }

    /** Grows the pager from the tapped thumbnail's bounds to full screen. */
    private void openFromThumbnail(View pager) {
        Rect bounds = currentIndex >= 0 && currentIndex < images.size() ? images.get(currentIndex).getBounds() : null;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        if (bounds == null || bounds.isEmpty() || screenWidth == 0 || screenHeight == 0) {
            pager.setAlpha(0f);
            pager.animate().alpha(1f).setDuration(duration).start();
            return;
        }
        pager.setPivotX(0);
        pager.setPivotY(0);
        pager.setScaleX(bounds.width() / (float) screenWidth);
        pager.setScaleY(bounds.height() / (float) screenHeight);
        pager.setTranslationX(bounds.left);
        pager.setTranslationY(bounds.top);
        pager.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(duration).start();
    }
}
