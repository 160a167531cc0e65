/*
 * Binds the audio content of a chat row to typed fields. bind looks up the three views once under
 * the given root and fails at once if any is absent, so every field is non-null afterwards.
 */
package com.tencent.qcloud.meet_tim.uikit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.meet_tim.uikit.R;

/**
 * The views of message_adapter_content_audio (the voice content of a chat row), found under the
 * given root.
 */
public final class MessageAdapterContentAudioBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout audioContentLl;
    @NonNull
    public final ImageView audioPlayIv;
    @NonNull
    public final TextView audioTimeTv;

    /**
     * Private, so bind is the only way to get one.
     */
    private MessageAdapterContentAudioBinding(@NonNull View rootView, @NonNull LinearLayout audioContentLl,
                                              @NonNull ImageView audioPlayIv, @NonNull TextView audioTimeTv) {
        this.rootView = rootView;
        this.audioContentLl = audioContentLl;
        this.audioPlayIv = audioPlayIv;
        this.audioTimeTv = audioTimeTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same view that was passed to bind.
        return rootView;
    }

    /**
     * Searches only under rootView, which must already be inflated from
     * message_adapter_content_audio.
     */
    @NonNull
    public static MessageAdapterContentAudioBinding bind(@NonNull View rootView) {
        LinearLayout audioContentLl = ViewBindings.findChildViewById(rootView, R.id.audio_content_ll);
        ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, R.id.audio_play_iv);
        TextView audioTimeTv = ViewBindings.findChildViewById(rootView, R.id.audio_time_tv);
        // A missing view throws right here instead of leaving a null field to fail later in the
        // row code.
        if (audioContentLl == null || audioPlayIv == null || audioTimeTv == null) {
            throw new NullPointerException("Missing required view in message_adapter_content_audio");
        }
        return new MessageAdapterContentAudioBinding(rootView, audioContentLl, audioPlayIv, audioTimeTv);
    }
}
