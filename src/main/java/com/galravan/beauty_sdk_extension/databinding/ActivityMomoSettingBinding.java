/*
 * Holds the views of the beauty settings layout. inflate builds the FrameLayout root without a
 * parent. The private constructor then looks up the surface view, loading view, camera switch and
 * panel container by id, once, so callers read them as fields. getRoot returns that same root.
 */
package com.galravan.beauty_sdk_extension.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsaren.citymet.R;

/**
 * View binding of activity_momo_setting (the beauty settings page).
 */
public final class ActivityMomoSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View switchCamera;
    @NonNull
    public final FrameLayout beautyPanelFragment;

    private ActivityMomoSettingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.surfaceView = rootView.findViewById(R.id.surface_view);
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.switchCamera = rootView.findViewById(R.id.switch_camera);
        this.beautyPanelFragment = rootView.findViewById(R.id.beauty_panel_fragment);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMomoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied; whoever attaches the
        // root supplies its layout params.
        return new ActivityMomoSettingBinding((FrameLayout) inflater.inflate(R.layout.activity_momo_setting, null, false));
    }
}
