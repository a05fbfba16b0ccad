/*
 * Checks that the HTTP test screen, started after fresh(), answers a tap on its first button with
 * the success toast.
 */
package com.obdenix.sdk;

import static com.obdenix.AppTestSupport.await;
import static com.obdenix.AppTestSupport.fresh;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpTestActivityTest {

	@Test
	public void archiveRequestSucceeds() {
		fresh();
		HttpTestActivity screen = Robolectric.buildActivity(HttpTestActivity.class).setup().get();
		screen.findViewById(R.id.button1).performClick();
		// Waits for any toast, so a different reply fails below showing its own text rather than
		// as a timeout.
		await("no toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("接口请求成功！", ShadowToast.getTextOfLatestToast());
	}
}
