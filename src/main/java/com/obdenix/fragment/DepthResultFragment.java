/*
 * Shows a web page in a WebView and lets the user narrow it through a search panel of up to four
 * text fields and a from/to date range. The values num, typeid and stype travel in the arguments
 * Bundle. setViewData uses them to pick one base page url and decide which fields show, with which
 * hints. When search is tapped, onClick rebuilds the url from that base, the field texts and the
 * two date buttons' texts. The shared isFrom flag, set just before the date dialog opens, tells
 * onDateSet which button receives the picked date.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.dialog.mDatePickerDialog;

import java.util.Calendar;

/**
 * The lint warning concerns the four-argument constructor. That constructor puts every value into
 * the arguments Bundle, which is what survives when the framework recreates the fragment through
 * the empty constructor.
 */
@SuppressLint("ValidFragment")
public class DepthResultFragment extends Fragment  implements View.OnClickListener, DatePickerDialog.OnDateSetListener{
	
	private static final String TAG = "NewDepthFragment";
	
	private WebView webView;
	private ImageView mIvRsearch;
	private LinearLayout mLlSearch;
	private Button mBtnFrom, mBtnTo, mBtnSearch;
	private RelativeLayout mRlsssssss;
	private EditText mEtSearchName01, mEtSearchName02, mEtSearchName03, mEtSearchName04;
	
	/**
	 * Copied from the arguments in onCreateView. Together they select the base url in setViewData
	 * and the query parameters in onClick.
	 */
	private int mNum;
	private int typeid;
	private int stype;
	private String keys;
	
	/**
	 * Passed unchanged to mDatePickerDialog each time a date button is tapped; nothing here
	 * changes it.
	 */
	private int type = 1;
	/**
	 * Written by onClick just before the dialog is shown and read later by onDateSet, so it must
	 * match the button that opened the dialog.
	 */
	private boolean isFrom = true;
	/**
	 * The date the dialog opens at, set once in onCreateView to yesterday and never updated by a
	 * pick. month is zero-based, as Calendar returns it.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * The last picked date for each button as yyyy-MM-dd. The search reads the button texts, which
	 * onDateSet keeps equal to these.
	 */
	private String fromstr;
	private String tostr;
	
	/**
	 * url is the page being built or loaded. baseUrl is the page chosen by setViewData before any
	 * keys or search parameters, so every search starts again from it.
	 */
	private String url;
	private String baseUrl;
	
	/**
	 * Used by the framework when it recreates the fragment; the arguments are then restored from
	 * saved state instead of being passed in.
	 */
	public DepthResultFragment(){
	}
	
	/**
	 * The Bundle keys "num", "typeid", "stype" and "keys" must match the ones onCreateView reads
	 * back.
	 */
	public DepthResultFragment(int num, int typeid, String keys, int stype){
		Bundle bundle = new Bundle();
		bundle.putInt("num", num);
		bundle.putInt("typeid", typeid);
		bundle.putInt("stype", stype);
		bundle.putString("keys", keys);
		setArguments(bundle);
	}
	
	/**
	 * Only forwards to the four-argument constructor, so the values land in the arguments Bundle.
	 */
	public static DepthResultFragment newInstance(int num, int typeid, String keys, int stype) {
		DepthResultFragment depthFragment = new DepthResultFragment(num, typeid, keys, stype);
		return depthFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "DepthResultFragment-----onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "DepthResultFragment-----onCreateView");
		View view = inflater.inflate(R.layout.fragment_depth_result, container, false);
		// getArguments() must be non-null here. A Bundle returns 0 for a missing int key, so
		// absent num, typeid or stype fall into the first branch of every choice below, and an
		// absent keys reads as null.
		mNum = getArguments().getInt("num");
		typeid = getArguments().getInt("typeid");
		stype = getArguments().getInt("stype");
		keys = getArguments().getString("keys");
		
		// the date pickers start at yesterday
		Calendar calendar = Calendar.getInstance();
		// 1000*60*60*24 is 86,400,000 ms, which fits in an int. Subtracting it from the
		// millisecond time lets Calendar cross month and year boundaries: on the first of a month
		// the fields become the last day of the previous month.
		calendar.setTimeInMillis(calendar.getTimeInMillis() - 1000*60*60*24);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// The order matters: initView fills the view fields, initViewListener attaches listeners
		// to them, and setViewData sets hints and loads the first page using both the views and
		// the arguments read above.
		initView(view);
		initViewListener();
		setViewData();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Every later method assumes each of these lookups found its view. An id missing from the
	 * layout would show up as a NullPointerException in initViewListener or setViewData.
	 */
	@SuppressWarnings("deprecation")
	protected void initView(View view) {
		webView = (WebView) view.findViewById(R.id.web);
		mIvRsearch = (ImageView) view.findViewById(R.id.rsearch);
		mLlSearch = (LinearLayout) view.findViewById(R.id.search_layout);
		mRlsssssss = (RelativeLayout) view.findViewById(R.id.sssssss);
		mBtnFrom = (Button) view.findViewById(R.id.from);
		mBtnTo = (Button) view.findViewById(R.id.to);
		mBtnSearch = (Button) view.findViewById(R.id.search);
		mEtSearchName01 = (EditText) view.findViewById(R.id.search_name01);
		mEtSearchName02 = (EditText) view.findViewById(R.id.search_name02);
		mEtSearchName03 = (EditText) view.findViewById(R.id.search_name03);
		mEtSearchName04 = (EditText) view.findViewById(R.id.search_name04);
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void initViewListener() {
		// All four clickable views share this fragment as listener; onClick tells them apart by
		// view id.
		mIvRsearch.setOnClickListener(this);
		mBtnFrom.setOnClickListener(this);
		mBtnTo.setOnClickListener(this);
		mBtnSearch.setOnClickListener(this);
		// Links clicked inside the page load in this same WebView, and returning true keeps the
		// system from handling the link itself. Load failures only show a short toast with the
		// WebView's description.
		webView.setWebViewClient(new WebViewClient() {
			
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				view.loadUrl(url);
				return true;
			}
			
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(getActivity(), "Oh no! " + description, Toast.LENGTH_SHORT)
						.show();
			};
		});
		
		// The first three fields share one rule. Text in any of them enables the search button.
		// The button is disabled only when the edited field becomes empty and the other two are
		// empty too. Example: typing "a" in field 1 enables it; clearing field 1 while field 3
		// still holds "b" leaves it enabled.
		mEtSearchName01.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() > 0){
					mBtnSearch.setBackgroundResource(R.drawable.search_true);
					mBtnSearch.setEnabled(true);
				}else{
					// The edited field is empty here; the button turns off only if both other
					// watched fields are also empty.
					if("".equals(mEtSearchName02.getText().toString()) && "".equals(mEtSearchName03.getText().toString())){
						mBtnSearch.setBackgroundResource(R.drawable.search_false);
						mBtnSearch.setEnabled(false);
					}
				}
				
			}
		});
		
		// Same rule as the first field's watcher, checking fields 1 and 3 when this one empties.
		mEtSearchName02.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() > 0){
					mBtnSearch.setBackgroundResource(R.drawable.search_true);
					mBtnSearch.setEnabled(true);
				}else{
					if("".equals(mEtSearchName01.getText().toString()) && "".equals(mEtSearchName03.getText().toString())){
						mBtnSearch.setBackgroundResource(R.drawable.search_false);
						mBtnSearch.setEnabled(false);
					}
				}
				
			}
		});
		
		// Same rule again, checking fields 1 and 2 when this one empties.
		mEtSearchName03.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() > 0){
					mBtnSearch.setBackgroundResource(R.drawable.search_true);
					mBtnSearch.setEnabled(true);
				}else{
					if("".equals(mEtSearchName01.getText().toString()) && "".equals(mEtSearchName02.getText().toString())){
						mBtnSearch.setBackgroundResource(R.drawable.search_false);
						mBtnSearch.setEnabled(false);
					}
				}
				
			}
		});
	}
	
	protected void callNetData() {
	}
	
	/**
	 * Picks the base url by mNum, then typeid, then stype, and sets which fields are visible and
	 * their hints. It then loads the page and puts yesterday's date on both date buttons.
	 */
	protected void setViewData() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// The button starts disabled. Only branches that hide every input field enable it here,
		// because with no visible field no text watcher could ever enable it.
		mBtnSearch.setEnabled(false);
		// For mNum 0, the final else of each stype chain repeats the stype 0 choice, so any stype
		// outside 0–2 behaves like 0.
		if(mNum == 0){
			if(typeid == 0){
				if(stype == 0){
					url = "http://tool.gamedata.example/game.php?app=1&ac=index";
					mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
					// Only the first field stays visible; the search in onClick reads just that
					// one for this case.
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName04.setVisibility(View.GONE);
				}else if(stype == 1){
					url = "http://tool.gamedata.example/plate.php?app=1&ac=contrast";
					mEtSearchName01.setHint(getResources().getString(R.string.inputplatemust));
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName04.setVisibility(View.GONE);
				}else if(stype == 2){
					url = "http://tool.gamedata.example/develop.php?app=1&ac=index";
					mEtSearchName01.setHint(getResources().getString(R.string.inputdevelopmust));
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName04.setVisibility(View.GONE);
				}else{
					url = "http://tool.gamedata.example/game.php?app=1&ac=index";
					mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName04.setVisibility(View.GONE);
				}
			}else if(typeid == 1){
				// typeid 1 keeps all four fields. The fourth field's hint swaps between the two
				// kinds depending on stype, matching the parameter name onClick gives it.
				if(stype == 0){
					url = "http://tool.gamedata.example/game.php?app=1&ac=server";
					mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
					mEtSearchName02.setHint(getResources().getString(R.string.inputgame));
					mEtSearchName03.setHint(getResources().getString(R.string.inputgame));
					mEtSearchName04.setHint(getResources().getString(R.string.inputplate));
				}else if(stype == 1){
					url = "http://tool.gamedata.example/plate.php?app=1&ac=server";
					mEtSearchName01.setHint(getResources().getString(R.string.inputplatemust));
					mEtSearchName02.setHint(getResources().getString(R.string.inputplate));
					mEtSearchName03.setHint(getResources().getString(R.string.inputplate));
					mEtSearchName04.setHint(getResources().getString(R.string.inputgame));
				}else if(stype == 2){
					url = "http://tool.gamedata.example/develop.php?app=1&ac=server";
					mEtSearchName01.setHint(getResources().getString(R.string.inputdevelopmust));
					mEtSearchName02.setHint(getResources().getString(R.string.inputdevelop));
					mEtSearchName03.setHint(getResources().getString(R.string.inputdevelop));
					mEtSearchName04.setHint(getResources().getString(R.string.inputplate));
				}else{
					url = "http://tool.gamedata.example/game.php?app=1&ac=server";
					mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
					mEtSearchName02.setHint(getResources().getString(R.string.inputgame));
					mEtSearchName03.setHint(getResources().getString(R.string.inputgame));
					mEtSearchName04.setHint(getResources().getString(R.string.inputplate));
				}
			}else if(typeid == 2){
				// typeid 2 hides fields 2 and 3 and keeps fields 1 and 4, the two that onClick
				// sends for this case.
				if(stype == 0){
					url = "http://tool.gamedata.example/game.php?app=1&ac=time";
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
					mEtSearchName04.setHint(getResources().getString(R.string.inputplate));
				}else if(stype == 1){
					url = "http://tool.gamedata.example/plate.php?app=1&ac=time";
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName01.setHint(getResources().getString(R.string.inputplatemust));
					mEtSearchName04.setHint(getResources().getString(R.string.inputgame));
				}else if(stype == 2){
					url = "http://tool.gamedata.example/develop.php?app=1&ac=time";
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName01.setHint(getResources().getString(R.string.inputdevelopmust));
					mEtSearchName04.setHint(getResources().getString(R.string.inputplate));
				}else{
					url = "http://tool.gamedata.example/game.php?app=1&ac=time";
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
					mEtSearchName04.setHint(getResources().getString(R.string.inputplate));
				}
			}else if(typeid == 3){
				url = "http://tool.gamedata.example/plate.php?app=1&ac=develop";
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mEtSearchName01.setHint(getResources().getString(R.string.inputplatemust));
			}else if(typeid == 4){
				// stype 0 and any stype other than 1 hide every field and enable search at once,
				// since the search only sends the date range.
				if(stype == 0){
					url = "http://tool.gamedata.example/shortcut.php?app=1&ac=mode";
					mEtSearchName01.setVisibility(View.GONE);
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName04.setVisibility(View.GONE);
					mBtnSearch.setBackgroundResource(R.drawable.search_true);
					mBtnSearch.setEnabled(true);
				}else if(stype == 1){
					url = "http://tool.gamedata.example/plate.php?app=1&ac=mode";
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName04.setVisibility(View.GONE);
					mEtSearchName01.setHint(getResources().getString(R.string.inputplatemust));
				}else{
					url = "http://tool.gamedata.example/shortcut.php?app=1&ac=index";
					mEtSearchName01.setVisibility(View.GONE);
					mEtSearchName02.setVisibility(View.GONE);
					mEtSearchName03.setVisibility(View.GONE);
					mEtSearchName04.setVisibility(View.GONE);
					mBtnSearch.setBackgroundResource(R.drawable.search_true);
					mBtnSearch.setEnabled(true);
				}
			}else if(typeid == 5){
				url = "http://tool.gamedata.example/develop.php?app=1&ac=game";
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mEtSearchName01.setHint(getResources().getString(R.string.inputdevelopmust));
			}else{
				url = "http://tool.gamedata.example/game.php?app=1&ac=index";
			}
		}else if(mNum == 1){
			if(typeid == 0){
				url = "http://tool.gamedata.example/tencents.php?app=1&ac=index";
				mEtSearchName01.setVisibility(View.GONE);
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mBtnSearch.setBackgroundResource(R.drawable.search_true);
				mBtnSearch.setEnabled(true);
			}else if(typeid == 1){
				url = "http://tool.gamedata.example/tencents.php?app=1&ac=server";
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
			}else if(typeid == 2){
				url = "http://tool.gamedata.example/tencents.php?app=1&ac=time";
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mEtSearchName01.setHint(getResources().getString(R.string.inputgamemust));
			}else if(typeid == 3){
				url = "http://tool.gamedata.example/tencents.php?app=1&ac=develop";
				mEtSearchName01.setVisibility(View.GONE);
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mBtnSearch.setBackgroundResource(R.drawable.search_true);
				mBtnSearch.setEnabled(true);
			}else if(typeid == 4){
				url = "http://tool.gamedata.example/tencents.php?app=1&ac=mode";
				mEtSearchName01.setVisibility(View.GONE);
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mBtnSearch.setBackgroundResource(R.drawable.search_true);
				mBtnSearch.setEnabled(true);
			}else{
				url = "http://tool.gamedata.example/tencents.php?app=1&ac=index";
				mEtSearchName01.setVisibility(View.GONE);
				mEtSearchName02.setVisibility(View.GONE);
				mEtSearchName03.setVisibility(View.GONE);
				mEtSearchName04.setVisibility(View.GONE);
				mBtnSearch.setBackgroundResource(R.drawable.search_true);
				mBtnSearch.setEnabled(true);
			}
		}else{
			url = "http://tool.gamedata.example/game.php?app=1&ac=index";
		}
		baseUrl = url;
		// When keys is non-empty, the first page load is already filtered by it. A later search
		// appends to the url as it was before keys.
		if(keys != null && !keys.equals("")){
			url = url + "&keys=" + keys;
			webView.loadUrl(url);
		}else{
			webView.loadUrl(url);
		}
		
		// Recomputed rather than taken from the fields because display needs a one-based month:
		// zero-based 2 becomes 3, padded to "03". A day of 7 becomes "07".
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(calendar.getTimeInMillis() - 1000*60*60*24);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String monthstr = "";
        if(month < 10){
        	monthstr = "0" + String.valueOf(month);
        }else{
        	monthstr = String.valueOf(month);
        }
        String daystr = "";
        if(day < 10){
        	daystr = "0" + String.valueOf(day);
        }else{
        	daystr = String.valueOf(day);
        }
		// Both buttons start on the same day. These texts become the starttime range unless the
		// user picks other dates.
		mBtnFrom.setText(year + "-" + monthstr + "-" + daystr);
		mBtnTo.setText(year + "-" + monthstr + "-" + daystr);
	}
	
	/**
	 * Handles the four views registered in initViewListener; other ids fall through to default and
	 * do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rsearch:
				// Toggles the search panel and swaps the icon between the two drawables. The
				// slide-in animation plays only when opening.
				if(mLlSearch.getVisibility() == View.VISIBLE){
					mIvRsearch.setImageDrawable(getResources().getDrawable(R.drawable.search01));
					mLlSearch.setVisibility(View.GONE);
				}else{
					mLlSearch.setVisibility(View.VISIBLE);
					mIvRsearch.setImageDrawable(getResources().getDrawable(R.drawable.search02));
					// One Animation instance drives both views, so they animate together.
					Animation logoAnimation = AnimationUtils.loadAnimation(
							getActivity(), R.animator.search_in_anim);
					mLlSearch.startAnimation(logoAnimation);
					mIvRsearch.startAnimation(logoAnimation);
				}
				break;
			case R.id.from:
				// isFrom must be set before show(), because onDateSet reads it only when the user
				// confirms a date.
				isFrom = true;
				// The dialog opens at the year/month/day fields, which stay on yesterday, not at
				// the date the button currently shows.
				new mDatePickerDialog(getActivity(),this,type,year,month,day).show();
				break;
			case R.id.to:
				isFrom = false;
				new mDatePickerDialog(getActivity(),this,type,year,month,day).show();
				break;
			case R.id.search:
				// Starting from baseUrl keeps repeated searches from piling parameters onto each
				// other. It also drops the keys the first load may have added.
				url = baseUrl;
				if(mNum == 0){
					if(typeid == 0){
						if(stype == 0){
							// Each search appends its parameters to the page url chosen in setViewData.
							// The range is the two buttons' texts joined by "_", so it is always
							// "yyyy-MM-dd_yyyy-MM-dd" whether or not a date was picked.
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else if(stype == 1){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else if(stype == 2){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else{
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}
					}else if(typeid == 1){
						// The four fields map in order to keys, keys1, keys2 and a fourth
						// parameter. That fourth one is platename for stype 1 excluded cases and
						// gamename for stype 1, mirroring the hints set in setViewData.
						if(stype == 0){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&keys1=" + Uri.encode(mEtSearchName02.getText().toString()) 
									+ "&keys2=" + Uri.encode(mEtSearchName03.getText().toString()) 
									+ "&platename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else if(stype == 1){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&keys1=" + Uri.encode(mEtSearchName02.getText().toString()) 
									+ "&keys2=" + Uri.encode(mEtSearchName03.getText().toString()) 
									+ "&gamename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else if(stype == 2){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&keys1=" + Uri.encode(mEtSearchName02.getText().toString()) 
									+ "&keys2=" + Uri.encode(mEtSearchName03.getText().toString()) 
									+ "&platename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else{
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&keys1=" + Uri.encode(mEtSearchName02.getText().toString()) 
									+ "&keys2=" + Uri.encode(mEtSearchName03.getText().toString()) 
									+ "&platename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}
					}else if(typeid == 2){
						// Only fields 1 and 4 are visible here, so only those are sent; field 4
						// again becomes gamename for stype 1 and platename otherwise.
						if(stype == 0){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&platename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else if(stype == 1){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&gamename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else if(stype == 2){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&platename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else{
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&platename=" + Uri.encode(mEtSearchName04.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}
					}else if(typeid == 3){
						url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
								+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}else if(typeid == 4){
						// These cases have no visible field, so the url gets only the date range.
						if(stype == 0){
							url = url + "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else if(stype == 1){
							url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
									+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}else{
							url = url + "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
						}
					}else if(typeid == 5){
						url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
								+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}else{
						// An unknown typeid replaces the url with the fallback page, and no keys
						// or date range is added.
						url = "http://tool.gamedata.example/game.php?app=1&ac=index";
					}
				}else if(mNum == 1){
					// For mNum 1, typeid 1 and 2 send the first field plus the range; every other
					// typeid sends only the range.
					if(typeid == 0){
						url = url + "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}else if(typeid == 1){
						url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
								+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}else if(typeid == 2){
						url = url + "&keys=" + Uri.encode(mEtSearchName01.getText().toString()) 
								+ "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}else if(typeid == 3){
						url = url + "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}else if(typeid == 4){
						url = url + "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}else{
						url = url + "&starttime=" + mBtnFrom.getText() + "_" + mBtnTo.getText();
					}
				}else{
					url = "http://tool.gamedata.example/game.php?app=1&ac=index";
				}
				// Logged at error level under the tag "url", so the final request shows in
				// error-filtered logs.
				Log.e("url", url);
				webView.loadUrl(url);
				// After loading, the panel collapses and the icon returns to its closed drawable,
				// the same as a second tap on rsearch.
				mIvRsearch.setImageDrawable(getResources().getDrawable(R.drawable.search01));
				mLlSearch.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Fragment has no onKeyDown of its own, so this runs only if the host activity calls it. Back
	 * steps through the WebView's history first, and once that is empty every key goes to the
	 * activity's onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = getActivity().onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * monthOfYear is zero-based, so it is shifted by one before padding. Example: monthOfYear 0
	 * and dayOfMonth 5 give "-01-05". The result goes to whichever button isFrom names.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String month = "";
		if(monthOfYear + 1 < 10){
			month = "0" + String.valueOf(monthOfYear + 1);
		}else{
			month = String.valueOf(monthOfYear + 1);
		}
		String day = "";
		if(dayOfMonth < 10){
			day = "0" + String.valueOf(dayOfMonth);
		}else{
			day = String.valueOf(dayOfMonth);
		}
		// Only the chosen button and its string change; the other keeps its date, so a from date
		// later than the to date is passed on as picked.
		if(isFrom){
			fromstr = year + "-" + month + "-" + day;
			mBtnFrom.setText(fromstr);
		}else{
			tostr = year + "-" + month + "-" + day;
			mBtnTo.setText(tostr);
		}
	}
}
