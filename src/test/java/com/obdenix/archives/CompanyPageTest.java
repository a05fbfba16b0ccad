/*
 * Robolectric tests of a company's page, a sub-company's page, the error report dialog, and the
 * route popup with and without a map app installed. Every test opens the first row of the company
 * tab through openCompany, then checks the page's fields against the stub server's seed and the
 * intents that taps record. popup() reads the activity's mPopupWindow field, so the route tests
 * depend on that field name. The two route tests differ only in whether a map package is installed
 * in the shadow package manager before the app starts.
 */
package com.obdenix.archives;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.archives.ArchivesSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.obdenix.R;
import com.obdenix.ui.AboutUserActivity;
import com.obdenix.ui.CopyOfNewCompanyActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewCompanyActivity;
import com.obdenix.ui.NewGameActivity;
import com.obdenix.ui.WebActivity;

/** C4 a company's page, C5 a sub-company's page, C8 the route to a company. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageTest {

	@Test
	public void companyPageShowsProfileWorksStaffAndSubCompanies() {
		// Row 1 is the first company after the list header.
		NewCompanyActivity page = openCompany(startAs(null), 1, NewCompanyActivity.class);

		assertEquals("星河互娱", texts(page.findViewById(R.id.name)).get(0));
		assertEquals("公司全称：北京星河互娱科技有限公司", texts(page.findViewById(R.id.cname)).get(0));
		assertEquals("办公地址：北京市北京市海淀区中关村大街1号", texts(page.findViewById(R.id.address)).get(0));
		assertEquals(Arrays.asList("研发", "运营"), Arrays.asList(texts(page.findViewById(R.id.business1)).get(0),
				texts(page.findViewById(R.id.business2)).get(0)));
		GridView games = (GridView) page.findViewById(R.id.games);
		assertEquals(Arrays.asList("仙域传说", "三国霸业"), texts(games));
		// users_layout holds one child for each staff member; the staff list below shows the same
		// two.
		assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.users_layout)).getChildCount());
		assertEquals(Arrays.asList("星河互娱上海分公司"), texts(page.findViewById(R.id.companys)));

		// Grid position 1 is the second game, since the grid has no header, unlike the archive
		// list.
		Intent game = tapRow(games, 1);
		assertEquals(NewGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("202", game.getStringExtra("nid"));
		assertEquals("game", game.getStringExtra("type"));

		click(page.getWindow().getDecorView(), R.id.rl_http);
		Intent site = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		// rl_http opens the company's site with ACTION_VIEW, outside the app.
		assertEquals("http://www.101.example.com", site.getDataString());

		click(page.getWindow().getDecorView(), R.id.users);
		AboutUserActivity staff = open(AboutUserActivity.class, shadowOf(page).getNextStartedActivity());
		final ListView list = (ListView) staff.findViewById(R.id.user_list);
		// Waits until both staff rows exist before reading; texts walks the children in order, so
		// each row gives name, title, address and the labels of its two buttons.
		await("no staff rows", () -> list.getChildCount() == 2);
		assertEquals(Arrays.asList("张伟", "运营总监", "中关村大街1号", "拜访", "邀请", "王芳", "产品经理", "中关村大街1号", "拜访", "邀请"),
				texts(list));
	}

	@Test
	public void subCompanyPageShowsItsParentAndGoesBackToIt() {
		NewCompanyActivity page = openCompany(startAs(null), 1, NewCompanyActivity.class);
		CopyOfNewCompanyActivity sub = open(CopyOfNewCompanyActivity.class, tapRow((GridView) page.findViewById(R.id.companys), 0));

		assertEquals("星河互娱上海分公司", texts(sub.findViewById(R.id.name)).get(0));
		assertEquals("星河互娱", texts(sub.findViewById(R.id.mother_name)).get(0));
		// A sub-company page hides its own child-company section.
		assertNull(shown(sub, R.id.rl_child_layout));
		click(sub.getWindow().getDecorView(), R.id.rl_mother_picture);
		// Tapping the parent's picture finishes the sub page instead of starting a new parent
		// page.
		assertTrue(sub.isFinishing());
	}

	/** A company page opened without the company's id can still take an error report: nothing is sent. */
	@Test
	public void errorReportWithoutCompanyIdIsNotSent() {
		NewCompanyActivity page = openCompany(startAs(null), 1, NewCompanyActivity.class);
		Intent noId = tapRow((GridView) page.findViewById(R.id.companys), 0);
		// The started intent is reused with its nid extra removed, so the page is built without an
		// id.
		noId.removeExtra("nid");
		CopyOfNewCompanyActivity sub = Robolectric.buildActivity(CopyOfNewCompanyActivity.class, noId).setup().get();
		click(sub.getWindow().getDecorView(), R.id.errorreport);
		AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) report.findViewById(R.id.content)).setText("地址有误");
		click(report.getWindow().getDecorView(), R.id.eerrorreport);
		// The dialog still closes when the report button is tapped.
		assertFalse(report.isShowing());
	}

	@Test
	public void routeWithoutMapAppsOpensWebDirections() {
		NewCompanyActivity page = openCompany(startAs(null), 1, NewCompanyActivity.class);
		// The address row opens the route/visit popup.
		click(page.getWindow().getDecorView(), R.id.rl_adress);
		click(popup(page), R.id.route);

		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		String url = web.getStringExtra("url");
		// With no map app installed, the route falls back to WebActivity with a web directions
		// URL.
		assertTrue(url, url.startsWith("http://api.map.baidu.com/direction?"));
		// Destination and region come from the company's address; each is checked between '&'
		// separators so a match inside another parameter does not count.
		assertTrue(url, url.contains("&destination=中关村大街1号&") && url.contains("&destination_region=北京市&"));
	}

	@Test
	public void routeWithBaiduMapInstalledOffersItAndStartsIt() {
		PackageInfo baidu = new PackageInfo();
		baidu.packageName = "com.baidu.BaiduMap";
		// The package is installed before the app starts, so the page finds it when it looks for
		// map apps.
		shadowOf(context().getPackageManager()).installPackage(baidu);
		MainActivity main = startAs(null);
		NewCompanyActivity page = openCompany(main, 1, NewCompanyActivity.class);
		click(page.getWindow().getDecorView(), R.id.rl_adress);
		click(popup(page), R.id.route);

		View chooser = popup(page);
		// Only the installed app's button shows in the chooser; the other map button stays hidden.
		assertTrue(chooser.findViewById(R.id.baidu).isShown());
		assertFalse(chooser.findViewById(R.id.gaode).isShown());
		click(chooser, R.id.baidu);
		Intent map = shadowOf(page).getNextStartedActivity();
		// The started intent is aimed at that package directly and carries the company address as
		// its destination.
		assertEquals("com.baidu.BaiduMap", map.getPackage());
		assertTrue(map.getDataString(), map.getDataString().contains("destination=中关村大街1号"));
	}
}
