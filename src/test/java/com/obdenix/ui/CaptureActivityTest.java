/*
 * Checks that CaptureActivity decodes a QR code from a camera preview frame. The test builds an
 * NV21 frame holding a QR code and passes it through Robolectric's shadow camera preview callback.
 * It then polls the main looper until the result view shows the decoded text.
 */
package com.obdenix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdenix.R;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	@Test
	public void previewFrameWithQrCodeShowsItsText() throws Exception {
		CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// mCamera is private, so it is read by reflection; the frame is sized from this camera's
		// preview size.
		Camera camera = ReflectionHelpers.getField(activity, "mCamera");
		Camera.Size size = camera.getParameters().getPreviewSize();

		shadowOf(camera).invokePreviewCallback(nv21Frame("http://127.0.0.1/qr?id=42", size.width, size.height));

		View resultView = activity.findViewById(R.id.result_view);
		long deadline = System.currentTimeMillis() + 10000;
		// The result is posted, not set at once, so the loop idles the main looper every 20 ms for
		// up to 10 seconds.
		while (resultView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, resultView.getVisibility());
		assertEquals("http://127.0.0.1/qr?id=42",
				((TextView) activity.findViewById(R.id.result_text)).getText().toString());
	}

	/** A camera-sized NV21 frame: the code's modules in the luminance plane, neutral chroma. */
	private static byte[] nv21Frame(String text, int width, int height) throws Exception {
		// The code takes three quarters of the shorter side, e.g. a 640x480 preview gives 360.
		int side = Math.min(width, height) * 3 / 4;
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		// NV21 is a full luminance plane followed by interleaved chroma at half that size, e.g.
		// 640x480 gives 460800 bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 0xFF);
		// Chroma 0x80 is neutral, so only the white luminance and black modules form the image.
		Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
		// Centres the matrix using its own size, which may exceed the requested side: (640 - 360)
		// / 2 = 140.
		int left = (width - matrix.getWidth()) / 2;
		int top = (height - matrix.getHeight()) / 2;
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					frame[(top + y) * width + left + x] = 0;
				}
			}
		}
		return frame;
	}
}
