/*
 * Draws its image clipped to a circle centred in the area inside the padding.
 */
package com.obdenix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image cut to a circle (avatars).
 */
public class CircularImage extends ImageView {

	private final Path mClipPath = new Path();

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// When the padding leaves no room, nothing is drawn at all, not even the image.
		if (w <= 0 || h <= 0) {
			return;
		}
		mClipPath.reset();
		// The radius is half the smaller side. For example, 100x60 content gives radius 30,
		// cropping the sides.
		mClipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f,
				Path.Direction.CW);
		// Saving and restoring the canvas keeps the clip from affecting anything drawn after this
		// view.
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
