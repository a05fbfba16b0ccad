/*
 * Scans QR codes from the back camera preview. onResume opens the camera and starts preview, then
 * requestFrame asks for a single frame; onPreviewFrame forwards it to a handler on a separate
 * decode thread, which posts success or failure to the main-thread handler. Failure requests the
 * next frame, so at most one frame is in flight; success stops the loop until the result view is
 * tapped. onPause releases the camera and onDestroy quits the decode thread.
 */
package com.obdenix.ui;

import java.io.IOException;
import java.util.List;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdenix.R;

/**
 * 二维码扫描. Preview frames of the back camera are handed one at a time to a decode thread; a
 * frame without a readable code asks for the next one. The first code read is shown with a beep,
 * and a tap on the result scans again.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private static final String TAG = "CaptureActivity";

	private Camera mCamera;
	private int mPreviewWidth;
	private int mPreviewHeight;
	private SurfaceHolder mHolder;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume knows whether there is a
	 * surface to attach.
	 */
	private boolean mHasSurface;
	private View mResultView;
	private TextView mResultText;

	private HandlerThread mDecodeThread;
	private Handler mDecodeHandler;			// 解码线程
	/**
	 * Used only on the decode thread, which handles one message at a time, and reset after each
	 * attempt.
	 */
	private final QRCodeReader mReader = new QRCodeReader();

	// 主线程：接收解码结果
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.decode_succeeded:
				mResultText.setText((String) msg.obj);
				mResultView.setVisibility(View.VISIBLE);
				// No frame is requested here, so scanning stays paused while the result shows.
				beep();
				break;
			case R.id.decode_failed:
				requestFrame();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.capture_activity);
		mHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		mHolder.addCallback(this);
		mResultView = findViewById(R.id.result_view);
		mResultText = (TextView) findViewById(R.id.result_text);
		mResultView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mResultView.setVisibility(View.GONE);
				// Hiding the result and asking for a frame restarts the scan loop.
				requestFrame();
			}
		});

		mDecodeThread = new HandlerThread("decode");
		mDecodeThread.start();
		mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case R.id.decode:
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
					break;
				case R.id.quit:
					Looper.myLooper().quit();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open returns null when there is no back-facing camera and throws when the
			// camera is busy; both cases end in the toast and finish below.
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			Log.w(TAG, "camera not available", e);
		}
		if (mCamera == null) {
			Toast.makeText(this, R.string.capture_camera_error, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		Camera.Parameters parameters = mCamera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		// Continuous focus is set only if the device lists it, since setParameters throws on an
		// unsupported value.
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			mCamera.setParameters(parameters);
		}
		Camera.Size size = parameters.getPreviewSize();
		mPreviewWidth = size.width;
		mPreviewHeight = size.height;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Only the on-screen preview is rotated; frames passed to onPreviewFrame stay in
			// sensor orientation, so decode still uses the unrotated width and height.
			mCamera.setDisplayOrientation(90);
		}
		// Without a surface yet, preview starts now and the surface is set once it is created.
		if (mHasSurface) {
			setPreviewDisplay();
		}
		mCamera.startPreview();
		// Resuming with a result on screen leaves scanning paused.
		if (mResultView.getVisibility() != View.VISIBLE) {
			requestFrame();
		}
	}

	@Override
	protected void onPause() {
		if (mCamera != null) {
			// The callback is cleared before stopping, so no frame is delivered for a camera about
			// to be released.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Sent as a message, the quit runs after any decode already queued.
		Message.obtain(mDecodeHandler, R.id.quit).sendToTarget();
		super.onDestroy();
	}

	private void requestFrame() {
		if (mCamera != null) {
			// A one-shot callback delivers one frame and then removes itself, so frames never pile
			// up on the decode thread.
			mCamera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Message.obtain(mDecodeHandler, R.id.decode, mPreviewWidth, mPreviewHeight, data).sendToTarget();
	}

	/** Runs on the decode thread; data is an NV21 frame whose luminance plane comes first. */
	private void decode(byte[] data, int width, int height) {
		// The crop is the whole frame (left 0, top 0, full width and height), with no horizontal
		// flip.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		try {
			Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Message.obtain(mHandler, R.id.decode_succeeded, result.getText()).sendToTarget();
		} catch (ReaderException e) {
			// A frame with no readable code throws ReaderException, which becomes a request for
			// the next frame.
			Message.obtain(mHandler, R.id.decode_failed).sendToTarget();
		} finally {
			mReader.reset();
		}
	}

	private void beep() {
		// A new player is made for each beep and released when it finishes; create returns null if
		// the sound can't be loaded, and then no beep plays.
		MediaPlayer player = MediaPlayer.create(this, R.raw.beep);
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		}
	}

	private void setPreviewDisplay() {
		try {
			mCamera.setPreviewDisplay(mHolder);
		} catch (IOException e) {
			Log.w(TAG, "preview display", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		if (mCamera != null) {
			setPreviewDisplay();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
	}
}
