/*
 * A plain AppCompatEditText subclass that adds no behaviour; its only constructor takes
 * attributes, which layout inflation supplies.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat's text input.
 */
public class TIMMentionEditText extends AppCompatEditText {
    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
