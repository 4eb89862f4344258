/*
 * A text view that always reports itself focused and ignores focus changes, so the marquee never
 * stops; each constructor also marks it focusable.
 */
package com.quadelin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoMarqueeTextView extends AppCompatTextView {
	public AutoMarqueeTextView(Context context) {
		super(context);
		setFocusable(true);
	}

	// Always reports focus so the marquee keeps scrolling.
	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * Without a super call, losing focus never reaches the base text view's handling.
	 */
	@Override
	@SuppressLint({"MissingSuperCall"})
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	}

	public AutoMarqueeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		setFocusable(true);
	}

	public AutoMarqueeTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setFocusable(true);
	}
}
