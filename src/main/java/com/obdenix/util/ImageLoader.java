package com.obdenix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.obdenix.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images over HTTP off the main thread into ImageViews, with a memory cache shared by all
 * loaders and a file cache (FileCache). The placeholder is shown while a cached-mode image loads;
 * a reload (useCache false) keeps the current picture until the new one arrives. List rows are
 * recycled, so a finished image is only set when the view still waits for that URL.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";

	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private static final ExecutorService executor = Executors.newFixedThreadPool(4);

	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final FileCache fileCache;
	private final int stubId;

	public ImageLoader(Context context) {
		this(context, R.drawable.image_loading);
	}

	protected ImageLoader(Context context, int stubId) {
		this.fileCache = new FileCache(context);
		this.stubId = stubId;
	}

	public void displayImage(String url, ImageView imageView) {
		displayImage(url, imageView, true);
	}

	/**
	 * @param useCache false loads the image again from the server (an avatar keeps its URL after
	 *            a new upload), true takes a cached copy when there is one.
	 */
	public void displayImage(String url, ImageView imageView, boolean useCache) {
		if (imageView == null) {
			return;
		}
		if (url == null || "".equals(url)) {
			imageViews.remove(imageView);
			return;
		}
		imageViews.put(imageView, url);
		if (useCache) {
			Bitmap bitmap = memoryCache.get(url);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				return;
			}
		}
		if (useCache) {
			imageView.setImageResource(stubId);
		}
		executor.submit(new PhotoLoader(url, imageView, useCache));
	}

	private Bitmap getBitmap(String url, boolean useCache) {
		File f = fileCache.getFile(url);
		if (useCache && f.exists()) {
			Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
			if (b != null) {
				return b;
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.setInstanceFollowRedirects(true);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			byte[] data = bos.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				try {
					FileOutputStream os = new FileOutputStream(f);
					os.write(data);
					os.close();
				} catch (Exception e) {
					Log.w(TAG, "cache write failed: " + url, e);
				}
			}
			return bitmap;
		} catch (Exception e) {
			Log.e(TAG, "load failed: " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private boolean imageViewReused(ImageView imageView, String url) {
		String tag = imageViews.get(imageView);
		return tag == null || !tag.equals(url);
	}

	private class PhotoLoader implements Runnable {
		private final String url;
		private final ImageView imageView;
		private final boolean useCache;

		PhotoLoader(String url, ImageView imageView, boolean useCache) {
			this.url = url;
			this.imageView = imageView;
			this.useCache = useCache;
		}

		@Override
		public void run() {
			if (imageViewReused(imageView, url)) {
				return;
			}
			final Bitmap bitmap = getBitmap(url, useCache);
			if (bitmap == null) {
				return;
			}
			memoryCache.put(url, bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!imageViewReused(imageView, url)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
