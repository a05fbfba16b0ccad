/*
 * Exercises the archives API from a single button. onCreate builds an md5-based dispatch digest
 * once, and each click creates an ArchivesController with this activity as its BoDelegate and
 * requests the archives list. Results come back through OnNetRequestFinished, which reads the
 * MyResultInfo payload, logs details for some request types and may fill tv_text, or through
 * OnNetRequestError. Both report the outcome only by posting a message to the handler, which shows
 * a toast. Every path that posts a message in the finished callback posts 0, so the success toast
 * appears whatever the result code, while the error callback posts 2.
 */
package com.obdenix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.Collect;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.News;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Offline;
import com.obdenix.sdk.utils.StringUtil;

import java.util.List;

public class HttpTestActivity extends Activity implements BoDelegate {

	private static final String USER = "YOUR_API_USER";
	private static final String KEY = "YOUR_API_KEY";
	private EditText edt;// 输入的id
	private String type = "news";// 默认为news
	private TextView tv_text;

	private Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.httptest);
		edt = (EditText) findViewById(R.id.editText1);
		tv_text = (TextView) findViewById(R.id.tv_text);

		// The digest is md5(KEY + USER + md5("archives")). Changing the order of concatenation
		// changes the hash.
		String md5 = StringUtil.md5("archives");
		String leng = KEY + USER + md5;
		// Computed once here and captured by the click listener, so every request sends the same
		// digest.
		String strFinal = StringUtil.md5(leng);

		btn = (Button) findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new controller is built on each click and given this activity as the delegate
				// that receives the results.
				ArchivesController arc = new ArchivesController(HttpTestActivity.this);
				String dispatchid=strFinal;
				String op = "sele";
				String user = "YOUR_API_USER";
				String dotype = "company";
				int strtim = 1;
				String uid = "";
				boolean isArch =false;
				boolean islimit =false;
				boolean getfull= false;
				// The arguments in order are: module name archives, operation sele, the digest,
				// the user, type company, strtim 1, an empty uid and three false flags.
				arc.getArchivesList("archives", op, dispatchid, user, dotype, strtim, uid, isArch, islimit, getfull);
				

			}
		});
	}

	public void OnNetRequestFinished(NetRequestType type, ControllerResult ret) {

		// A null ret.getObj() posts 0. Otherwise it must be a MyResultInfo with a non-null
		// result, or the cast or getCode() throws.
		MyResultInfo myResultInfo = (MyResultInfo) ret.getObj();
		if (myResultInfo == null) {
			handler.sendEmptyMessage(0);
			return;
		}

		// code selects the branch. The values 100, 200, 300, 400 and 500, and any value not
		// listed, only post 0; only code 1 inspects the request type.
		int code = myResultInfo.getMyResult().getCode();

		Log.e("code", code + "");

		if (100 == code) {
			handler.sendEmptyMessage(0);
		} else if (200 == code) {
			handler.sendEmptyMessage(0);
		} else if (300 == code) {
			handler.sendEmptyMessage(0);
		} else if (400 == code) {
			handler.sendEmptyMessage(0);
		} else if (500 == code) {
			handler.sendEmptyMessage(0);
		} else if (1 == code) {
			// Request types are compared with ==, so each branch matches one constant. Under code
			// 1, a type not listed here posts no message at all.
			if (type == NetRequestType.TYPE_NEWSLIST) {
				// These are unchecked casts, so an element of another class fails only when it is
				// read as NewsList or Ad; here only the list sizes are read.
				List<NewsList> myNews = (List<NewsList>) myResultInfo.getResultObject();
				List<Ad> MyAds = (List<Ad>) myResultInfo.getResultAdObject();
				if (MyAds!=null) {
					Log.e("size", "ads size: "+MyAds.size());
				}
				if (myNews!=null) {
					Log.e("size", "news size: "+myNews.size());
				}
				
				
				Log.e("test", "newslist true");
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_NEWS) {
				Log.e("test", "news true");
				// This branch needs a non-null News. The title and short content are read and
				// discarded, and only the full content is shown.
				News news = (News) myResultInfo.getResultObject();
				
				news.getTitle();
				news.getShortContent();
				tv_text.setText(news.getContent());
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_OFFLINE) {
				List<Offline> offlines = (List<Offline>) myResultInfo.getResultObject();
				if (offlines!=null) {
					Log.e("size", "size: "+offlines.size());
					// Each element is logged field by field, together with its index, before
					// anything is displayed.
					for (int i = 0; i < offlines.size(); i++) {
						Offline off=offlines.get(i);
						Log.e("i", "i: "+i);
						Log.e("nid", "nid: "+off.getNid());
						Log.e("title", "title: "+off.getTitle());
						Log.e("type", "type: "+off.getType());
						Log.e("sort", "sort: "+off.getSort());
						Log.e("fromid", "fromid: "+off.getFromid());
						Log.e("isreom", "isreom: "+off.getIsreom());
						Log.e("imgurl", "imgurl: "+off.getImgurl());
						Log.e("shortcontent", "shortcontent: "+off.getShortcontent());
						Log.e("addtime", "addtime: "+off.getAddtime());
						Log.e("content", "content: "+off.getContent());
						Log.e("imgarr", "imgarr: "+off.getImgarr());
					}
					// Only the first element's content is shown, and only when the list is
					// non-empty.
					if (!offlines.isEmpty()) {
						tv_text.setText(offlines.get(0).getContent());
					}
				}
				
				Log.e("test", "offline true");
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_COMMENTLIST) {
				Log.e("test", "comment true");
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_GOODPOINT) {
				Log.e("test", "goodPoint true");
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_ADDCOMMENT) {
				Log.e("test", "addComment true");
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_TREND) {
				Log.e("test", "getTrend true");
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_CONTRASTGAME) {
				Log.e("test", "getCONTRASTGAME true");
				handler.sendEmptyMessage(0);
			} else if (type == NetRequestType.TYPE_ANALYSIS) {
				Log.e("test", "ANALYSIS true");
				handler.sendEmptyMessage(0);
			} else if (type==NetRequestType.TYPE_LOGIN) {
				Log.e("test", "TYPE_LOGIN true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_ATTEST) {
				Log.e("test", "TYPE_ATTEST true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_ARCHIVESLIST) {
				Log.e("test", "TYPE_ARCHIVESLIST true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_ARCHIVES) {
				Log.e("test", "TYPE_ARCHIVES true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_COLLECTLIST) {
				Log.e("test", "TYPE_COLLECTLIST true");
				// When collects is null the loop is skipped, but the message is still posted.
				List<Collect>collects=(List<Collect>) myResultInfo.getResultObject();
				if (collects!=null) {
					for (int i = 0; i < collects.size(); i++) {
						Collect collect=collects.get(i);
						Log.e("collect", collect.getAddtime()+","+collect.getMid()+","+collect.getTypeid()+","+collect.getTitle());
					}
				}
				
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_ADDCOLLECT) {
				Log.e("test", "TYPE_ADDCOLLECT true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_DELCOLLECT) {
				Log.e("test", "TYPE_DELCOLLECT true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_ADDVIST) {
				Log.e("test", "TYPE_ADDVIST true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_DELVIST) {
				Log.e("test", "TYPE_DELVIST true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_CONFERENCELIST) {
				Log.e("test", "TYPE_CONFERENCELIST true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_CONFERENCE) {
				Log.e("test", "TYPE_CONFERENCE true");
				handler.sendEmptyMessage(0);
			}else if (type==NetRequestType.TYPE_CONNOTICE) {
				Log.e("test", "TYPE_CONNOTICE true");
				handler.sendEmptyMessage(0);
			}
			else if (type==NetRequestType.TYPE_CONACTIVITY) {
				Log.e("test", "TYPE_CONACTIVITY true");
				handler.sendEmptyMessage(0);
			}
			else if (type==NetRequestType.TYPE_UPUSERINFO) {
				Log.e("test", "TYPE_UPUSERINFO true");
				handler.sendEmptyMessage(0);
			}
		} else {
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * Posts 2, which the handler's final else branch turns into the error toast.
	 */
	public void OnNetRequestError(NetRequestType type, int errCode) {
		Log.e("test", "false");
		handler.sendEmptyMessage(2);
	}

	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and the
	 * toasts run there, whichever thread invokes the callbacks.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				// A duration of 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(HttpTestActivity.this, "接口请求成功！", 0).show();
			} else if (msg.what == 1) {
				Toast.makeText(HttpTestActivity.this, "接口请求失败！", 0).show();
			} else {
				Toast.makeText(HttpTestActivity.this, "接口请求出错！", 0).show();
			}
		};
	};

}
