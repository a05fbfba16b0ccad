/*
 * Shows a ranking chart web page inside a WebView, picked from three integers given when the
 * fragment is created. newInstance stores the tab index, typeid and stype in the fragment's
 * argument Bundle. onCreateView reads them back, finds the WebView and installs a WebViewClient
 * that keeps link navigation in the view and shows a Toast on load errors. setViewData then maps
 * the three integers to one URL and loads it. onKeyDown walks back through the resulting in-view
 * history when a host forwards the Back key.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obdenix.R;

/**
 * The lint check is silenced because the class has a constructor with parameters. The framework
 * re-creates fragments through the no-argument constructor, and the fragment still works then only
 * because the three values live in the argument Bundle, which is restored, rather than in fields
 * set by the constructor.
 */
@SuppressLint("ValidFragment")
public class RankingFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "RankingFragment";
	/**
	 * Assigned in initView and used by every later step. It is null until onCreateView has run, so
	 * setViewData and onKeyDown must not be called before then.
	 */
	private WebView webView;

	/**
	 * Selection values copied from the arguments in onCreateView. mNum picks the group of pages
	 * (0, 1, 2 or anything else), typeid the source within it and stype the sub-list. Out-of-range
	 * values fall back to a default page rather than failing.
	 */
	private int mNum;
	private int typeid;
	private int stype;
	/**
	 * Last URL picked by setViewData; every branch there assigns it, so it is never null when it
	 * is loaded.
	 */
	private String url;

	/**
	 * Goes through the three-argument constructor so the values end up in the argument Bundle that
	 * onCreateView reads.
	 */
	public static RankingFragment newInstance(int num, int typeid, int stype) {

		RankingFragment depthFragment = new RankingFragment(num, typeid, stype);
		return depthFragment;

	}

	/**
	 * Needed by the framework to re-create the fragment from saved state. Used directly, it leaves
	 * getArguments() null, and onCreateView then throws a NullPointerException at its first read.
	 */
	public RankingFragment() {
	}

	public RankingFragment(int num, int typeid, int stype) {

		// Keys here must match the ones read back in onCreateView; a key missing there reads as 0,
		// since Bundle.getInt defaults to 0.
		Bundle bundle = new Bundle();
		bundle.putInt("num", num);
		bundle.putInt("typeid", typeid);
		bundle.putInt("stype", stype);
		this.setArguments(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "DepthResultFragment-----onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "DepthResultFragment-----onCreateView");

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater
				.inflate(R.layout.fragment_ranking, container, false);

		// Read on every view creation rather than in onCreate, so each rebuilt view picks its page
		// from the saved arguments.
		mNum = getArguments().getInt("num");
		typeid = getArguments().getInt("typeid");
		stype = getArguments().getInt("stype");

		// Order matters: initView assigns webView, which both later calls dereference.
		initView(view);

		initViewListener();

		setViewData();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	protected void initView(View view) {

		// R.id.web must name a WebView in fragment_ranking: the cast throws ClassCastException for
		// another view type, and a missing id leaves webView null.
		webView = (WebView) view.findViewById(R.id.web);

	}

	protected void initViewListener() {

		// Replaces the default client so a tapped link loads in this WebView instead of being
		// handed to an outside browser; returning true tells WebView the load was handled here.
		// Each such load adds to the view's back history, which onKeyDown uses.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Handle the error
				if (getActivity() == null) {
					return;
				}
				// The message is the fixed prefix followed by the description string WebView
				// passes in; nothing is retried.
				Toast.makeText(getActivity(), "Oh no! " + description,
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	protected void callNetData() {

	}

	protected void setViewData() {

		// These settings are applied before the loadUrl call at the end of this method, so the
		// first page already loads with JavaScript and zoom controls enabled.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Pick the ranking page from the tab (mNum), the source (typeid) and the sub-list (stype)
		if (mNum == 0) {
			// Group 0 uses path-based pages, and only typeid 1 looks at stype: 0, 1 and 2 pick the
			// ac query value, and any other stype gives the same page as 0. typeid 2 to 6 each map
			// to one page whatever stype is. typeid 0, or any value not listed, falls back to the
			// typeid 1, stype 0 page.
			if (typeid == 1) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/paihang.php?ac=game";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/paihang.php?ac=plate";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/paihang.php?ac=develop";
				} else {
					url = "http://charts.provider-a.example/rank/paihang.php?ac=game";
				}
			} else if (typeid == 2) {
				url = "http://charts.provider-a.example/rank/plate.php";
			} else if (typeid == 3) {
				url = "http://charts.provider-a.example/rank/mgame.php";
			} else if (typeid == 4) {
				url = "http://charts.provider-a.example/rank/gamerank.php";
			} else if (typeid == 5) {
				url = "http://charts.provider-a.example/rank/consum.php";
			} else if (typeid == 6) {
				url = "http://charts.provider-a.example/rank/stock.php";
			} else {
				url = "http://charts.provider-a.example/rank/paihang.php?ac=game";
			}
		}

		else if (mNum == 1) {
			// Group 1 builds query URLs with os=ios and one iname source per typeid from 0 to 7,
			// and in each source any unlisted stype repeats the stype 0 page. Example: typeid 2
			// with stype 5 fails the 0, 1 and 2 tests and lands in the else, giving ptype=wrank,
			// the same as stype 0.
			if (typeid == 0) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=toppaidapplicati";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=topfreeapplicationsons";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=topgrossingapplications";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=toppaidapplicati";
				}
			} else if (typeid == 1) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=91app&os=ios&ptype=hot";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=91app&os=ios&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=91app&os=ios&ptype=hot";
				}
			} else if (typeid == 2) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=ppapp&os=ios&ptype=wrank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=ppapp&os=ios&ptype=mrank";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?iname=ppapp&os=ios&ptype=arank";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=ppapp&os=ios&ptype=wrank";
				}
			} else if (typeid == 3) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=kuaiyong&os=ios&ptype=wrank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=kuaiyong&os=ios&ptype=mrank";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?iname=kuaiyong&os=ios&ptype=arank";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=kuaiyong&os=ios&ptype=wrank";
				}
			} else if (typeid == 4) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=xyapp&os=ios&ptype=hot";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=xyapp&os=ios&ptype=new";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?iname=xyapp&os=ios&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=xyapp&os=ios&ptype=hot";
				}
			} else if (typeid == 5) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=haima&os=ios&ptype=rank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=haima&os=ios&ptype=new";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?iname=haima&os=ios&ptype=hot";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=haima&os=ios&ptype=rank";
				}
			} else if (typeid == 6) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=itools&os=ios&ptype=recom";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=itools&os=ios&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=itools&os=ios&ptype=recom";
				}
			} else if (typeid == 7) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=tongbu&os=ios&ptype=hot";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=tongbu&os=ios&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=tongbu&os=ios&ptype=hot";
				}
			} else {
				// Any typeid outside 0 to 7 ends here. All four branches assign the same URL,
				// which equals the typeid 0, stype 0 page, so stype makes no difference.
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=toppaidapplicati";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=toppaidapplicati";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=toppaidapplicati";
				} else {
					url = "http://charts.provider-a.example/rank/?iname=apple&os=ios&ptype=toppaidapplicati";
				}

			}
		} else if (mNum == 2) {

			// Group 2 uses os=android with one aname source per typeid from 0 to 20. The number of
			// stype choices differs per source, from one up to five, and any unlisted stype again
			// gives the stype 0 page. For typeid 8, 11, 12 and 16 both branches hold the same URL,
			// so stype is ignored there.
			if (typeid == 0) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=360app&os=android&ptype=danji";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=360app&os=android&ptype=net";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=360app&os=android&ptype=new";
				} else if (stype == 3) {
					url = "http://charts.provider-a.example/rank/?aname=360app&os=android&ptype=hot";
				} else if (stype == 4) {
					url = "http://charts.provider-a.example/rank/?aname=360app&os=android&ptype=free";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=360app&os=android&ptype=danji";
				}
			} else if (typeid == 1) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=91app&os=android&ptype=new";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=91app&os=android&ptype=rank";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=91app&os=android&ptype=hot";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=91app&os=android&ptype=new";
				}
			} else if (typeid == 2) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=baiduapp&os=android&ptype=recom";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=baiduapp&os=android&ptype=hot";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=baiduapp&os=android&ptype=good";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=baiduapp&os=android&ptype=recom";
				}
			} else if (typeid == 3) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=tencentapp&os=android&ptype=wrank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=tencentapp&os=android&ptype=arank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=tencentapp&os=android&ptype=wrank";
				}
			} else if (typeid == 4) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=wandoujia&os=android&ptype=new";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=wandoujia&os=android&ptype=hot";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=wandoujia&os=android&ptype=net";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=wandoujia&os=android&ptype=new";
				}
			} else if (typeid == 5) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=ucapp&os=android&ptype=rank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=ucapp&os=android&ptype=net";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=ucapp&os=android&ptype=hot";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=ucapp&os=android&ptype=rank";
				}
			} else if (typeid == 6) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=xiaomiApp&os=android&ptype=rank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=xiaomiApp&os=android&ptype=recom";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=xiaomiApp&os=android&ptype=rank";
				}
			} else if (typeid == 7) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=xiaomiGame&os=android&ptype=new";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=xiaomiGame&os=android&ptype=hot";
				} else if (stype == 2) {
					// Example: mNum 2, typeid 7, stype 2 fails the first two tests and stops here
					// with ptype=newnet. stype 4 would miss all four tests and reuse the stype 0
					// page with ptype=new.
					url = "http://charts.provider-a.example/rank/?aname=xiaomiGame&os=android&ptype=newnet";
				} else if (stype == 3) {
					url = "http://charts.provider-a.example/rank/?aname=xiaomiGame&os=android&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=xiaomiGame&os=android&ptype=new";
				}
			} else if (typeid == 8) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=samsung&os=android&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=samsung&os=android&ptype=rank";
				}
			} else if (typeid == 9) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=dangle&os=android&ptype=rank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=dangle&os=android&ptype=star";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=dangle&os=android&ptype=new";
				} else if (stype == 3) {
					url = "http://charts.provider-a.example/rank/?aname=dangle&os=android&ptype=recom";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=dangle&os=android&ptype=rank";
				}
			} else if (typeid == 10) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=anzhuo&os=android&ptype=rank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=anzhuo&os=android&ptype=new";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=anzhuo&os=android&ptype=rank";
				}
			} else if (typeid == 11) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=gfan&os=android&ptype=hot";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=gfan&os=android&ptype=hot";
				}
			} else if (typeid == 12) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=anzhi&os=android&ptype=hot";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=anzhi&os=android&ptype=hot";
				}
			} else if (typeid == 13) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=ppapp&os=android&ptype=recom";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=ppapp&os=android&ptype=new";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=ppapp&os=android&ptype=wrank";
				} else if (stype == 3) {
					url = "http://charts.provider-a.example/rank/?aname=ppapp&os=android&ptype=mrank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=ppapp&os=android&ptype=recom";
				}
			} else if (typeid == 14) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=appchina&os=android&ptype=new";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=appchina&os=android&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=appchina&os=android&ptype=new";
				}
			} else if (typeid == 15) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=aiyou&os=android&ptype=hot";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=aiyou&os=android&ptype=new";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=aiyou&os=android&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=aiyou&os=android&ptype=hot";
				}
			} else if (typeid == 16) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=tongbuapp&os=android&ptype=recom";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=tongbuapp&os=android&ptype=recom";
				}
			} else if (typeid == 17) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=zteapp&os=android&ptype=rank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=zteapp&os=android&ptype=new";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=zteapp&os=android&ptype=rank";
				}
			} else if (typeid == 18) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=leapp&os=android&ptype=net";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=leapp&os=android&ptype=danji";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=leapp&os=android&ptype=free";
				} else if (stype == 3) {
					url = "http://charts.provider-a.example/rank/?aname=leapp&os=android&ptype=new";
				} else if (stype == 4) {
					url = "http://charts.provider-a.example/rank/?aname=leapp&os=android&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=leapp&os=android&ptype=net";
				}
			} else if (typeid == 19) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=huawei&os=android&ptype=wrank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=huawei&os=android&ptype=new";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=huawei&os=android&ptype=rank";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=huawei&os=android&ptype=wrank";
				}
			} else if (typeid == 20) {
				if (stype == 0) {
					url = "http://charts.provider-a.example/rank/?aname=mobile&os=android&ptype=rank";
				} else if (stype == 1) {
					url = "http://charts.provider-a.example/rank/?aname=mobile&os=android&ptype=hot";
				} else if (stype == 2) {
					url = "http://charts.provider-a.example/rank/?aname=mobile&os=android&ptype=new";
				} else if (stype == 3) {
					url = "http://charts.provider-a.example/rank/?aname=mobile&os=android&ptype=recom";
				} else {
					url = "http://charts.provider-a.example/rank/?aname=mobile&os=android&ptype=rank";
				}
			} else {
				// A typeid beyond 20 in group 2 leaves the query scheme and loads an index page
				// from a second host instead.
				url = "http://widgets.provider-b.example/tencents.php?app=1&ac=index";
			}

		} else {
			// Any mNum other than 0, 1 or 2, negative values included, loads a fixed index page
			// from the second host and ignores typeid and stype.
			url = "http://widgets.provider-b.example/game.php?app=1&ac=index";
		}

		// Runs each time onCreateView runs, so a view rebuilt after being destroyed starts again
		// at the chosen page, and its fresh WebView has no earlier back history.
		webView.loadUrl(url);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0:
			break;
		default:
			break;
		}
	}

	/**
	 * Fragment has no key callback of its own, so this runs only if the host activity forwards key
	 * events to it. Back first steps back through pages visited inside the WebView. When there is
	 * no history, or for any other key, the event goes to the activity's own onKeyDown and that
	 * result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else
			return getActivity().onKeyDown(keyCode, event);

	}

}
