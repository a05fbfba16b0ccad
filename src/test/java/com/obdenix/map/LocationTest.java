/*
 * Checks that the location read at start reaches MyApplication's static fields, supplying the
 * position through system properties.
 */
package com.obdenix.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.obdenix.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	/**
	 * Keys sit at even indices, each followed by its value.
	 */
	private static final String[] PLACE = { "obdenix.location.lat", "31.5", "obdenix.location.lon", "121.25",
			"obdenix.location.city", "测试市", "obdenix.location.address", "测试市中山路8号" };

	@After
	public void tearDown() {
		// Clears every key so that later tests run without them.
		for (int i = 0; i < PLACE.length; i += 2) {
			System.clearProperty(PLACE[i]);
		}
	}

	/** The application asks for the location at start; the fix fills its fields, the city without its suffix. */
	@Test
	public void locationAtStartReachesTheApplication() {
		for (int i = 0; i < PLACE.length; i += 2) {
			System.setProperty(PLACE[i], PLACE[i + 1]);
		}
		// Runs the queued main-thread work, which delivers the location to the application.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(31.5, MyApplication.mLat, 1e-9);
		assertEquals(121.25, MyApplication.mLon, 1e-9);
		assertEquals("测试", MyApplication.mCityName);
		assertEquals("测试市中山路8号", MyApplication.mCurrentDetalAddress);
	}
}
