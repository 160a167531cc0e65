/*
 * Builds the whole bar in code: a FrameLayout at least 44 dp tall, white unless the layout gives a
 * background, holding a back image at the start, a bold centred title, and a text action and an
 * icon action that both sit at the end. okType picks which action view applyOkType shows, and both
 * forward taps to onOk, which calls the ok listener if one is set. The constructor reads the title
 * from android:text, given as a literal or a resource, and the action text from the TitleBar
 * styleable, then applies okType.
 */
package com.evtevex.utils.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.evtevex.utils.R;

/**
 * The pages' title bar: a back button on the left, the title in the middle and an optional
 * right-hand action. okType 0 shows no action, 1 an icon ({@link #setOkIcon}), 2 a text
 * ({@link #setTitleOkText}). Back finishes the page unless a cancel listener is set; the action
 * calls the ok listener the page sets. The title may come from android:text in the layout, the
 * action's text from app:titleRightText.
 */
public class TitleMeetView extends FrameLayout {
    /**
     * android:text is read from the raw attributes with this namespace, because a FrameLayout does
     * nothing with that attribute itself.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int BAR_HEIGHT_DP = 44;

    private final ImageView cancelView;
    private final TextView titleView;
    private final TextView okTextView;
    private final ImageView okIconView;
    private int okType = 0;
    private OnClickListener onOkClickListener;
    private OnClickListener onCancelClickListener;

    public TitleMeetView(Context context) {
        this(context, null);
    }

    public TitleMeetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleMeetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int barHeight = dp(BAR_HEIGHT_DP);
        setMinimumHeight(barHeight);
        // A background from the layout is kept; white is only the fallback.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);

        cancelView = new ImageView(context);
        cancelView.setScaleType(ImageView.ScaleType.CENTER);
        cancelView.setImageResource(R.mipmap.icon_title_back_black);
        // A cancel listener replaces the default; otherwise the context chain is searched for an
        // Activity and onBackPressed is called on it. If no Activity is found, the tap does
        // nothing.
        cancelView.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) activity.onBackPressed();
            }
        });
        addView(cancelView, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER);
        // Margins of one bar height on both sides keep the centred title clear of the square back
        // button and leave equal room at both ends.
        titleParams.leftMargin = barHeight;
        titleParams.rightMargin = barHeight;
        addView(titleView, titleParams);

        okTextView = new TextView(context);
        okTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        okTextView.setTextColor(Color.parseColor("#333333"));
        okTextView.setGravity(Gravity.CENTER);
        okTextView.setPadding(dp(12), 0, dp(12), 0);
        // The text and the icon share onOk, so a single ok listener serves whichever action okType
        // shows.
        okTextView.setOnClickListener(this::onOk);
        addView(okTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        okIconView = new ImageView(context);
        okIconView.setScaleType(ImageView.ScaleType.CENTER);
        okIconView.setOnClickListener(this::onOk);
        addView(okIconView, new LayoutParams(barHeight, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            // A reference such as @string/… gives a non-zero resource id, which is resolved with
            // getString; otherwise the literal value is used, and it is null when the attribute is
            // absent, which leaves the title empty.
            String text = textRes != 0 ? context.getString(textRes) : attrs.getAttributeValue(ANDROID_NS, "text");
            if (text != null) titleView.setText(text);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // Runs while okType is still 0, so a non-empty app:titleRightText switches it to 2
            // here; a missing attribute sets empty text.
            setTitleOkText(a.getString(R.styleable.TitleBar_titleRightText));
            a.recycle();
        }
        // Still needed when attrs is null: both action views start visible, and for okType 0 this
        // hides both.
        applyOkType();
    }

    private void onOk(View v) {
        // With no ok listener set, taps on the action are ignored.
        if (onOkClickListener != null) onOkClickListener.onClick(v);
    }

    public void setOnOkClickListener(OnClickListener listener) {
        onOkClickListener = listener;
    }

    /** Replaces the default back action (finishing the page). */
    public void setOnCancelClickListener(OnClickListener listener) {
        onCancelClickListener = listener;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public void setTitleText(String text) {
        titleView.setText(text == null ? "" : text);
    }

    public String getTitleOkText() {
        return okTextView.getText().toString();
    }

    /** A text given to a bar with no action shows as its text action. */
    public void setTitleOkText(String text) {
        okTextView.setText(text == null ? "" : text);
        // Only okType 0 is changed. With an icon action (1) the text is stored but stays hidden,
        // and clearing the text does not switch a text action back to 0.
        if (okType == 0 && okTextView.length() > 0) setOkType(2);
    }

    public int getOkType() {
        return okType;
    }

    /** 0: no action, 1: icon action, 2: text action. */
    public void setOkType(int okType) {
        this.okType = okType;
        // Any value other than 1 or 2 hides both action views, the same as 0.
        applyOkType();
    }

    public void setOkIcon(@DrawableRes int resId) {
        okIconView.setImageResource(resId);
    }

    public void setCancelIcon(@DrawableRes int resId) {
        cancelView.setImageResource(resId);
    }

    public void setTitleTextColor(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        titleView.setTextColor(color);
        okTextView.setTextColor(color);
    }

    /** Alpha (0 transparent .. 255 opaque) of the bar's background, for bars over a header image. */
    public void setTitleBackgroundAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so the alpha does not carry over to
        // other users of the same drawable.
        if (getBackground() != null) getBackground().mutate().setAlpha(alpha);
    }

    private void applyOkType() {
        okIconView.setVisibility(okType == 1 ? VISIBLE : GONE);
        okTextView.setVisibility(okType == 2 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Example: 44 dp at density 2.75 rounds to 121 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrappers such as a theme wrapper around the Activity; a context that is
        // not a wrapper ends the walk and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
