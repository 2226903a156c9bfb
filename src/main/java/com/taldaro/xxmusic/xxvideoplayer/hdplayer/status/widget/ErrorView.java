/*
 * Builds a vertical, centered column of image, title, subtitle and Retry button in code, with 16
 * dp padding and gaps of 8, 4 and 16 dp above the lower three. Callers change it only through the
 * setters, each touching one child.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centered empty/error state: an image, a title, a subtitle and a "Retry" button, all built in
 * code so no layout file is needed.
 */
public class ErrorView extends LinearLayout {

    private ImageView mImage;
    private TextView mTitle;
    private TextView mSubtitle;
    private Button mRetryButton;

    /**
     * Delegates so that init runs once whether the view is made in code or inflated from XML.
     */
    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        mImage = new ImageView(context);
        mImage.setImageResource(android.R.drawable.ic_dialog_info);
        addView(mImage, centered());

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#DE000000"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = centered();
        titleParams.topMargin = dp(8);
        addView(mTitle, titleParams);

        mSubtitle = new TextView(context);
        mSubtitle.setTextColor(Color.parseColor("#8A000000"));
        mSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubtitle.setGravity(Gravity.CENTER);
        LayoutParams subtitleParams = centered();
        subtitleParams.topMargin = dp(4);
        addView(mSubtitle, subtitleParams);

        mRetryButton = new Button(context);
        mRetryButton.setText("Retry");
        LayoutParams retryParams = centered();
        retryParams.topMargin = dp(16);
        addView(mRetryButton, retryParams);
    }

    /**
     * Returns a new params object on every call, so each child can set its own top margin without
     * changing the others.
     */
    private LayoutParams centered() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel: at density 1.5,
     * dp(16) gives 24 and dp(4) gives 6.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button leaves no blank space below the text.
     */
    public void showRetryButton(boolean show) {
        mRetryButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setImageVisibility(int visibility) {
        mImage.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
        // An empty subtitle takes no room.
        mSubtitle.setVisibility(subtitle == null || subtitle.isEmpty() ? GONE : VISIBLE);
    }
}
