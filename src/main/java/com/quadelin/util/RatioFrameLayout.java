package com.quadelin.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadelin.R;

public class RatioFrameLayout extends FrameLayout {
	public float ratio;

	public RatioFrameLayout(@NonNull Context context) {
		super(context);
	}

	// Height is derived from width divided by ratio when a ratio is set.
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = View.MeasureSpec.getSize(widthMeasureSpec);
		float ratio = this.ratio;
		if (ratio != 0.0f) {
			// The height is exactly width / ratio, so the parent's height spec is ignored. Example:
			// width 1080 at ratio 1.5 gives height 720. The cast truncates, so 1000 at ratio 3
			// gives 333.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (size / ratio), View.MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
		// The new ratio only takes effect on the next measure pass.
		requestLayout();
	}

	public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RatioFrameLayout);
		// An absent attribute yields 0, which leaves the height to the parent's spec.
		this.ratio = typedArray.getFloat(R.styleable.RatioFrameLayout_ratio, 0.0f);
		typedArray.recycle();
	}
}
