/*
 * Feeds hand-written reply strings to HttpJsonParse's per-API parsers and checks the MyResultInfo
 * each one returns. The checks cover the result block's code and message, data arrays turned into
 * model lists beside the addata ads, and an empty data string giving no object. They also cover
 * non-JSON or wrongly typed input giving code 0. The last two tests pin how home ads split conid
 * into a link or a numeric id, and how conference ads without an adurl are filled in.
 */
package com.obdenix.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.Conference;
import com.obdenix.sdk.http.datamodel.Home;
import com.obdenix.sdk.http.datamodel.HomeAd;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.News;
import com.obdenix.sdk.http.datamodel.NewsList;

@RunWith(RobolectricTestRunner.class)
public class HttpJsonParseTest {

	@Test
	public void resultBlockGivesCodeAndMessage() {
		// This reply carries only the result block, with no data key, and still parses.
		MyResultInfo info = HttpJsonParse.parseAddCollectJson(
				"{\"result\":{\"code\":1038,\"msg\":\"already collected\"}}");

		assertEquals(1038, info.getMyResult().getCode());
		assertEquals("already collected", info.getMyResult().getMsg());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void dataArrayBecomesModelList() {
		// The second item has no imgurl and still parses. addata fills a separate ad list, which
		// getResultAdObject returns.
		MyResultInfo info = HttpJsonParse.parseNewsListJson("{\"result\":{\"code\":1,\"msg\":\"\"},"
				+ "\"data\":[{\"nid\":7,\"title\":\"First\",\"imgurl\":\"a.png\"},{\"nid\":8,\"title\":\"Second\"}],"
				+ "\"addata\":[{\"title\":\"Ad\",\"adtypeid\":2,\"adurl\":\"15\"}]}");

		assertEquals(1, info.getMyResult().getCode());
		List<NewsList> news = (List<NewsList>) info.getResultObject();
		assertEquals(2, news.size());
		assertEquals(7, news.get(0).getNid());
		assertEquals("First", news.get(0).getTitle());
		assertEquals("a.png", news.get(0).getImgurl());
		assertEquals("Second", news.get(1).getTitle());
		List<Ad> ads = (List<Ad>) info.getResultAdObject();
		assertEquals(2, ads.get(0).getAdtypeid());
		assertEquals("15", ads.get(0).getAdurl());
	}

	@Test
	public void emptyDataStringGivesNoObject() {
		// Here data is an empty string instead of an array. The code still comes through while the
		// object stays null.
		MyResultInfo info = HttpJsonParse.parseNewsListJson(
				"{\"result\":{\"code\":2,\"msg\":\"no data\"},\"data\":\"\"}");

		assertEquals(2, info.getMyResult().getCode());
		assertNull(info.getResultObject());
	}

	@Test
	public void malformedReplyGivesCodeZero() {
		// Non-JSON input still yields a MyResultInfo, with code 0 and no object, instead of
		// throwing.
		MyResultInfo notJson = HttpJsonParse.parseVersionJson("<html>502 Bad Gateway</html>");
		assertEquals(0, notJson.getMyResult().getCode());
		assertNull(notJson.getResultObject());

		// A present key of the wrong type fails the whole reply, even after a good result block.
		MyResultInfo badField = HttpJsonParse.parseNewsListJson(
				"{\"result\":{\"code\":1,\"msg\":\"\"},\"data\":[{\"nid\":\"abc\"}]}");
		assertEquals(0, badField.getMyResult().getCode());
		assertNull(badField.getResultObject());
	}

	@Test
	public void newsDetailKeepsASingleRelatedItemAndNeedsNoRelationList() {
		// A relationlist with a single item still becomes a one-item list, holding nid 6.
		News one = (News) HttpJsonParse.parseNewsJson("{\"result\":{\"code\":1,\"msg\":\"\"},"
				+ "\"data\":{\"nid\":5,\"title\":\"T\",\"relationlist\":[{\"nid\":6,\"title\":\"R\"}]}}").getResultObject();
		assertEquals(1, one.getRelationlist().size());
		assertEquals(6, one.getRelationlist().get(0).getNid());

		News none = (News) HttpJsonParse.parseNewsJson(
				"{\"result\":{\"code\":1,\"msg\":\"\"},\"data\":{\"nid\":5,\"title\":\"T\"}}").getResultObject();
		assertEquals("T", none.getTitle());
	}

	@Test
	public void shortHomeAdLinkIsKeptAsALink() {
		// The adtypeid 3 ads, with conids ab.cn and x.cn, keep the conid as a URI string, and the
		// first has id -1. The adtypeid 4 ad with conid 101 gets id 101.
		MyResultInfo info = HttpJsonParse.parseHomeJson("{\"result\":{\"code\":1,\"msg\":\"\"},\"data\":{"
				+ "\"adtopleft\":[{\"adtypeid\":3,\"conid\":\"ab.cn\"}],"
				+ "\"adtopright\":[{\"adtypeid\":4,\"conid\":\"101\"},{\"adtypeid\":3,\"conid\":\"x.cn\"}]}}");

		Home home = (Home) info.getResultObject();
		HomeAd left = home.getAdtopleft().get(0);
		assertEquals("ab.cn", left.getUriStr());
		assertEquals(-1, left.getId());
		assertEquals(101, home.getAdtopright().get(0).getId());
		assertEquals("x.cn", home.getAdtopright().get(1).getUriStr());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void conferenceIdFillsInOnlyWhatTheReplyLeavesOut() {
		// The first ad keeps the adurl it was sent even though it also has an id. The second has
		// no adurl and gets its own id 501, not the conference's id 9.
		MyResultInfo info = HttpJsonParse.parseConferenceJson("{\"result\":{\"code\":1,\"msg\":\"\"},"
				+ "\"data\":{\"name\":\"C\",\"organizer\":\"Org\",\"id\":\"9\",\"addata\":["
				+ "{\"adtypeid\":3,\"adurl\":\"http://a.cn/\",\"id\":\"7\"},{\"adtypeid\":2,\"id\":\"501\"}]}}");

		assertEquals("Org", ((Conference) info.getResultObject()).getOrganizer());
		List<Ad> ads = (List<Ad>) info.getResultAdObject();
		assertEquals("http://a.cn/", ads.get(0).getAdurl());
		assertEquals("501", ads.get(1).getAdurl());
	}
}
