package com.obdenix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helper for the avatar and verification screens: camera (request code 1), album (2) and
 * crop (3) go through the activity's onActivityResult; this class decodes and saves the results.
 */
public class CaremaPic {

	private static final int CAMERA = 1;
	private static final int ALBUM = 2;
	private static final int CROP = 3;

	private Activity mActivity;

	public CaremaPic(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Decodes f sampled down so that it is not much larger than reqWidth x reqHeight; null when the
	 * file is missing or not an image.
	 */
	public Bitmap getBitmapFromFile(File f, int reqWidth, int reqHeight) {
		if (f == null || !f.exists()) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), opts);
		int sample = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			while (opts.outWidth / (sample * 2) >= reqWidth
					&& opts.outHeight / (sample * 2) >= reqHeight) {
				sample *= 2;
			}
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(f.getAbsolutePath(), opts);
	}

	/**
	 * The picture picked in the album: read from the returned content uri, or the "data" bitmap
	 * extra when the picker returns the picture itself. null when nothing was picked.
	 */
	public Bitmap getPicBitMap(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return null;
		}
		Uri uri = data.getData();
		if (uri != null) {
			InputStream is = null;
			try {
				is = mActivity.getContentResolver().openInputStream(uri);
				return BitmapFactory.decodeStream(is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		Bundle extras = data.getExtras();
		if (extras != null && extras.getParcelable("data") instanceof Bitmap) {
			return (Bitmap) extras.getParcelable("data");
		}
		return null;
	}

	/**
	 * Camera / album choice for the avatar; theme is the dialog theme (0 for the default).
	 */
	public Dialog getMyDialog(int theme) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, theme);
		builder.setTitle("设置头像");
		builder.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (which == 0) {
					openCamera();
				} else {
					openAlbum();
				}
			}
		});
		builder.setNegativeButton("取消", null);
		return builder.create();
	}

	/**
	 * Takes a photo into head.jpg (gameImage on external storage, else the cache dir), the file the
	 * avatar screen crops from.
	 */
	private void openCamera() {
		File dir;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = new File(Environment.getExternalStorageDirectory(), "gameImage");
		} else {
			dir = mActivity.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "head.jpg")));
		mActivity.startActivityForResult(intent, CAMERA);
	}

	public void openAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		mActivity.startActivityForResult(intent, ALBUM);
	}

	/**
	 * System crop of uri to a square; the result comes back as the "data" bitmap extra.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		mActivity.startActivityForResult(intent, CROP);
	}

	/**
	 * Writes bitmap into file (creating its folder); false when there is no bitmap or it could
	 * not be written.
	 */
	public boolean readToSDCard(File file, Bitmap bitmap) throws FileNotFoundException {
		if (bitmap == null) {
			return false;
		}
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return new OldPhonoUtil().readToSDCard(file, bitmap);
	}
}
