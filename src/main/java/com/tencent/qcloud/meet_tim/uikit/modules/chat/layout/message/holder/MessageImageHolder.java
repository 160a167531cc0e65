/*
 * Shows a custom picture message in the bubble with Glide. The local file at the message's path is
 * used when it exists; otherwise the image is loaded from the URL given a prefix by
 * InitBean.imgAddPrefix.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evtevex.utils.bean.InitBean;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.TUIKit;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomImageMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A picture row: the picture from the app's file storage (the sender's own file while it has it).
 */
public class MessageImageHolder extends MessageContentHolder {
    private ImageView contentImage;

    public MessageImageHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void initVariableViews() {
        contentImage = rootView.findViewById(R.id.content_image_iv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // The file data is cast to the custom image type; a null result leaves the bubble empty.
        ChatCustomImageMessage image = (ChatCustomImageMessage) TUIKit.getFileMessageData(msg.getTimMessage());
        if (image == null) {
            // Holders are reused, so clearing stops a previous row's picture or pending load from
            // showing here.
            Glide.with(contentImage).clear(contentImage);
            contentImage.setImageDrawable(null);
            return;
        }
        // The local file is used only when the path is non-empty and the file exists on this
        // device; otherwise the remote URL is loaded.
        boolean local = !TextUtils.isEmpty(image.path) && new java.io.File(image.path).exists();
        Glide.with(contentImage).load(local ? image.path : InitBean.imgAddPrefix(image.url)).into(contentImage);
    }
}
