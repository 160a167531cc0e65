package com.evtevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevex.utils.R;

/**
 * A text block whose text goes into its child TextView with the id expandable_text (declared in
 * the layout, or made here when the layout has none).
 */
public class ExpandableTextView extends LinearLayout {

    private TextView textView;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private TextView textView() {
        if (textView == null) {
            textView = findViewById(R.id.expandable_text);
            if (textView == null) {
                textView = new TextView(getContext());
                textView.setId(R.id.expandable_text);
                addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        return textView;
    }

    public CharSequence getText() {
        return textView().getText();
    }

    public void setText(CharSequence text) {
        textView().setText(text == null ? "" : text);
    }
}
