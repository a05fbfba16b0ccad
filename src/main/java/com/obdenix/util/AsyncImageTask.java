/*
 * Fetches one image off the main thread: doInBackground passes the URL in params[0] and the cache
 * directory to PhonoUtil.getImageURI, and onPostExecute sets the bitmap on the given ImageView on
 * the main thread. Any exception is printed and yields null, which leaves the view unchanged.
 */
package com.obdenix.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

public class AsyncImageTask extends AsyncTask<String, Integer, Bitmap> {

	private File mFileCache;
	private ImageView mIvHeader;

	public AsyncImageTask(ImageView ivHeader, File fileCache) {
		this.mIvHeader = ivHeader;
		this.mFileCache = fileCache;
	}

	@Override
	protected void onPreExecute() {
		Log.i("", "onPreExecute() called");
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		try {
			bitmap = PhonoUtil.getImageURI(params[0], mFileCache);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onProgressUpdate(Integer... progresses) {
		Log.i("", "onProgressUpdate(Progress... progresses) called");
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		if (mIvHeader != null && result != null) {
			mIvHeader.setImageBitmap(result);
		}
	}

	@Override
	protected void onCancelled() {
		Log.i("", "onCancelled() called");
	}
}
