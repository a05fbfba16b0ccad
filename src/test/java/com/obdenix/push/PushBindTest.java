package com.obdenix.push;

import static com.obdenix.AppTestSupport.await;
import static com.obdenix.AppTestSupport.fresh;
import static com.obdenix.AppTestSupport.startApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.obdenix.stubserver.StubServer;
import com.obdenix.ui.MainActivity;
import com.obdenix.util.SettingManager;
import com.obdenix.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class PushBindTest {

	/** The main screen starts the push service; its bind answer is recorded and the channel registered. */
	@Test
	public void bindRegistersTheChannel() {
		StubServer server = fresh();
		final Object api = ReflectionHelpers.getField(server, "api");
		final List<JSONObject> pushes = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(api, "db"),
				"table", ClassParameter.from(String.class, "pushes"));
		final List<JSONObject> before;
		// The copy is taken under the api object's lock, the same lock the await loop takes, so
		// code that also locks it cannot change the table mid-copy.
		synchronized (api) {
			before = new ArrayList<JSONObject>(pushes);
		}
		final MainActivity main = startApp();
		final int member = SettingManager.getMemberid();
		await("no bind and channel of member " + member, () -> {
			synchronized (api) {
				for (JSONObject row : pushes) {
					// Rows that were already there before the app started are skipped, so an
					// earlier bind cannot pass the test. A row counts only once its Cdata is
					// non-empty.
					if (!before.contains(row) && row.optInt("uid") == member && !row.optString("Cdata").isEmpty()) {
						return Utils.hasBind(main);
					}
				}
				return false;
			}
		});
	}
}
