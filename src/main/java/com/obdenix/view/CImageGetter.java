package com.obdenix.view;

import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.obdenix.R;

/**
 * Image getter for article HTML. Each &lt;img&gt; first shows the default picture; the image is
 * downloaded in the background, then swapped in (scaled down to the text width) and the text
 * is laid out again.
 */
public class CImageGetter implements Html.ImageGetter {

	private static final String TAG = "CImageGetter";

	private Context mContext;
	private TextView mTextView;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public CImageGetter(Context context, TextView textView) {
		mContext = context;
		mTextView = textView;
	}

	@Override
	public Drawable getDrawable(final String source) {
		final LevelListDrawable drawable = new LevelListDrawable();
		Drawable empty = mContext.getResources().getDrawable(R.drawable.mydefault);
		drawable.addLevel(0, 0, empty);
		drawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(source).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						return;
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							showImage(drawable, bitmap);
						}
					});
				} catch (Exception e) {
					Log.e(TAG, "image load failed: " + source, e);
				}
			}
		}.start();
		return drawable;
	}

	private void showImage(LevelListDrawable drawable, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
		if (maxWidth > 0 && width > maxWidth) {
			height = height * maxWidth / width;
			width = maxWidth;
		}
		drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), bitmap));
		drawable.setBounds(0, 0, width, height);
		drawable.setLevel(1);
		// setting the same text again makes the TextView measure the new image size
		mTextView.setText(mTextView.getText());
	}
}
