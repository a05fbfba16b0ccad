/*
 * Draws the scanner overlay each frame from the view's current size alone, so the square resizes
 * with the view and no geometry is stored between draws.
 */
package com.obdenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obdenix.R;

/**
 * Drawn over the camera preview of the QR scanner: darkens everything outside a centred square,
 * outlines the square and draws a laser line across its middle.
 */
public class ViewfinderView extends View {
	private final Paint mPaint = new Paint();
	private final int mMaskColor;
	private final int mFrameColor;
	private final int mLaserColor;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaskColor = getResources().getColor(R.color.viewfinder_mask);
		mFrameColor = getResources().getColor(R.color.viewfinder_frame);
		mLaserColor = getResources().getColor(R.color.viewfinder_laser);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The square's side is five eighths of the shorter side; a 1080 x 1920 view gives 675,
		// left 202 and top 622.
		int size = Math.min(width, height) * 5 / 8;
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		int right = left + size;
		int bottom = top + size;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mMaskColor);
		// Four bands (above, left, right, below) cover the mask area without overlapping, so the
		// square's interior stays unpainted.
		canvas.drawRect(0, 0, width, top, mPaint);
		canvas.drawRect(0, top, left, bottom, mPaint);
		canvas.drawRect(right, top, width, bottom, mPaint);
		canvas.drawRect(0, bottom, width, height, mPaint);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
		mPaint.setColor(mFrameColor);
		canvas.drawRect(left, top, right, bottom, mPaint);

		mPaint.setColor(mLaserColor);
		int middle = (top + bottom) / 2;
		// The line is inset 2 px at each end so it stays within the 2 px outline.
		canvas.drawLine(left + 2, middle, right - 2, middle, mPaint);
	}
}
