/*
 * Shows the detail screen for one conference, identified by the nid in the launching intent, with
 * sections for attending persons, companies, on-site interaction, news, downloads and related
 * conferences, plus an ad carousel. callNetData starts seven requests through ConferenceController
 * and NewsInfoController. OnNetRequestFinished stores or appends each response by request type,
 * nulls that section's adapter when the data is replaced, and posts REQUEST_FINISHED to mHandler
 * one second later, which runs setViewData. page, isLoadMore and onRefresh are shared by every
 * section, so a pull on any list reloads all of them together. getMyInteractive merges guestbooks,
 * comments and signs into one list ordered by unixtime.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.adpter.AdAdapter;
import com.obdenix.adpter.ConferenceAdapter;
import com.obdenix.adpter.ConferenceCompanyAdapter;
import com.obdenix.adpter.ConferenceDownloadAdapter;
import com.obdenix.adpter.ConferenceInteractiveAdapter;
import com.obdenix.adpter.ConferencePersonAdapter;
import com.obdenix.adpter.NewsAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.bean.MyInteractive;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.ErrorReportController;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.SignController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.Conference;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.sdk.http.datamodel.Download;
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.sdk.http.datamodel.Interactive;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Work;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView1;
import com.obdenix.viewpager.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:展会详情
 */
@SuppressLint("ShowToast")
public class ConferenceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener,
        ChildViewPager.OnSingleTouchListener, BoDelegate, XListView1.IXListViewListener1 {

    private TextView mTvTitle;

    /**
     * Loading tip; shown while requests run and hidden by setViewData once any response has been
     * drawn.
     */
    private TextView mTvTip;
    /**
     * Panel shown instead of the content when Constant.getAPNType returns -1, both in onCreate and
     * when the reset button is pressed.
     */
    private RelativeLayout mRlNeterror;
    /**
     * Scrollable body that holds every section; hidden together with the lists while the network
     * panel is shown.
     */
    private ScrollView mRlContent;
    /**
     * Button on the network panel; onClick checks the network again and calls callNetData when it
     * is available.
     */
    private Button mBtnReset;

    private ImageView mIvBack;

    private static final String TAG = "ConferenceActivity";
    /**
     * The four controllers are built in onCreate with this activity, which implements BoDelegate,
     * and are cleared in onDestroy after pending handler messages are dropped.
     */
    private NewsInfoController mNewsController;
    private SignController mSignController;
    private ErrorReportController errorReportController;
    private ConferenceController conferenceController;
    /**
     * List of related conferences; its refresh and load-more events go to this activity like the
     * other lists, and only this list gets stopRefresh in setViewData.
     */
    private XListView1 mLvConference; // 相关会议

    /**
     * Starts as an empty Conference so the getters in setViewData and in the share, map and image
     * handlers have an object before the first TYPE_CONFERENCE response; it is replaced only by a
     * non-null result.
     */
    private Conference mConference = new Conference();

    // 展会名,展会时间，展会主办方，展会地点

    private TextView conference_name;
    private TextView conference_time;
    private TextView conference_sponsor;
    private TextView conference_address;

    // 活动简介
    private TextView conference_introduce;
    private ImageView iv_introduce;
    /**
     * false means the introduction is collapsed to four lines in conference_introduce; true means
     * conference_introduce1 shows the full content. rl2 flips it on each tap.
     */
    private Boolean flag = false;
    private TextView conference_introduce1;

    /**
     * Row that opens the conference message list with this nid.
     */
    private RelativeLayout rll;

    // 出席人物
    private XListView1 peoples;

    // 出席企业
    private XListView1 companys;
    /**
     * Null until the first TYPE_CONCOMPANY response; replaced by a refresh or first load and
     * appended to in place by a load more.
     */
    private List<CompanyList> companylist;
    private ConferenceCompanyAdapter adapter1;

    // 会场新闻
    private XListView1 mNewsList;
    /**
     * Null until the first TYPE_NEWSLIST response; the news item click does nothing while it is
     * null.
     */
    private List<NewsList> myNews;
    private NewsAdapter adapter2;

    // 现场互动
    private XListView1 conference_interact;
    /**
     * Raw interaction response; a load more merges its guestbooks, comments, signs and attentions
     * into this object instead of replacing it.
     */
    private Interactive interactives;
    /**
     * Time-ordered merge of guestbooks, comments and signs produced by getMyInteractive; starts as
     * an empty list so a ConferenceInteractiveAdapter can be built before any response arrives.
     */
    private List<MyInteractive> myInteractive = new ArrayList<MyInteractive>();
    private ConferenceInteractiveAdapter adapter3;

    // 其他相关会议
    private ConferenceList conferenceList;
    /**
     * Related conferences; the item click in initViewListener compares the clicked position
     * against its size.
     */
    private List<ConferenceList> conferenceList1;

    // 相关下载
    private XListView1 conference_download_list;
    /**
     * Download entries from TYPE_CONDOWNLOAD; replaced on a first load and appended to on a load
     * more.
     */
    private List<Download> downlaods;
    private ConferenceDownloadAdapter adapter5;

    private ImageView leave_word, share;

    private ImageView rim;
    private List<Work> works;
    private ImageView imageView;
    /**
     * Attending persons from TYPE_CONPERSON; null until the first response, and setViewData hides
     * the list while it is null.
     */
    private List<ConPerson> conPersons;
    /**
     * Carousel entries taken from the TYPE_CONFERENCE response; onSingleTouch indexes it with
     * mPosition, so it must hold at least mPosition + 1 entries when the pager is tapped.
     */
    private List<Ad> ads;
    private List<Ad> myAds;

    // 轮播
    private ChildViewPager viewPager;
    /**
     * Rebuilt with a new AdAdapter on every setViewData call while ads is not null.
     */
    private AdAdapter mAdapter;
    private LinearLayout mViewPoints; // 实现点击滑动的视图的线性布局
    private ImageView[] imageViews;
    private GridView mGvButton;

    /**
     * rl1 opens the venue map, rl2 toggles the introduction, and rl3 to rl9 open the full list
     * screens for their sections, all dispatched by view id in onClick except rl2.
     */
    private RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6, rl7, rl8, rl9;
    private RelativeLayout rl_bottom;

    /**
     * Sign-in text; registered with onClick but no case in that switch matches its id, so taps
     * fall to the default branch.
     */
    private TextView mTvSign;
    private ConferencePersonAdapter adapter;

    /**
     * Section icons that setViewData hides when their section comes back empty: iv_6 and
     * iv_peoples for persons, iv_7 and iv_companys for companies, iv_9 for interaction, iv_10 for
     * news, iv_12 for downloads, iv_21 for related conferences.
     */
    private ImageView iv_6, iv_7, iv_9, iv_10, iv_12, iv_21, iv_peoples, iv_companys;
    private ConferenceAdapter adapter4;
    private ImageView date;
    /**
     * Conference id read from the intent extra "nid", -1 when the extra is absent; passed to every
     * request and to every child screen.
     */
    private int nid; // 会议nid
    /**
     * Reused by the onClick cases; onCreate and the anonymous listeners use their own local Intent
     * instead.
     */
    private Intent intent;

    /** 请求失败 */
    private static final int REQUEST_FAILED = 7;
    /** 请求异常 */
    private static final int REQUEST_ERROR = 6;

    /** 请求完成 */
    private static final int REQUEST_FINISHED = 8;

    /** 签到成功 */
    private static final int SIGN_OK = 500;
    /** 已经签到过了 */
    private static final int SIGN_HAD = 1025;

    /**
     * Index into ads of the carousel page on screen; set in setViewData from the pager's current
     * item and in onPageSelected, and read by onSingleTouch.
     */
    private int mPosition;
    private int width, height;
    /**
     * imgurl, time and name come from the launching intent and may be null; only name gets a
     * fallback, from mConference in setViewData.
     */
    private String imgurl;
    private String time;
    private String name;

    /**
     * Set by onRefresh and onLoadMore and cleared by the next setViewData, which calls stopRefresh
     * on mLvConference only while it is set.
     */
    private boolean onRefresh = false; // 刷新标志
    private boolean isLoadMore = false;// 加载更多标志
    /**
     * Starting pager item when there is more than one ad; with 3 ads the pager opens on item 100
     * and mPosition becomes 100 % 3 = 1.
     */
    private int mIvNum = 100;// 轮播图

    private ImageLoader imageLoader;
    /**
     * Page number shared by every paged request; onRefresh resets it to 1 and onLoadMore
     * increments it before sending, so one load more asks each section for the same next page.
     */
    private int page = 1;// 判断第几页

    /**
     * Request type strings passed as the first argument of each controller call and also to
     * Constant.getCenterkey to get the matching key.
     */
    private String mRequestType = "conference";
    private String mRequestType1 = "relationconfer";
    private String mRequestType2 = "news";
    private String mRequestType3 = "plaza";

    /**
     * Mode argument passed unchanged to every controller call.
     */
    private String mMod = "sele";
    private String mUser = "sampleuser";

    /**
     * Created during field initialisation, so the no-argument Handler binds to the looper of the
     * thread that builds the activity; all UI updates triggered by network callbacks go through
     * it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted with a one-second delay after each successful response, so one load can
                // queue several of these and each one redraws the screen.
                case REQUEST_FINISHED:

                    setViewData();

                    break;
                // REQUEST_ERROR comes from OnNetRequestError and REQUEST_FAILED from a non-1
                // result code; both only show a toast and leave the current content on screen.
                case REQUEST_ERROR:
                    Toast.makeText(ConferenceActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_FAILED:
                    Toast.makeText(ConferenceActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
                    break;
                // SIGN_OK and SIGN_HAD are handled here, but no code in this class posts either of
                // them.
                case SIGN_OK:
                    Toast.makeText(ConferenceActivity.this, R.string.sign_ok, Toast.LENGTH_SHORT).show();
                    break;
                case SIGN_HAD:
                    String str = "已经签到";
                    Toast.makeText(ConferenceActivity.this, str, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Receives every controller result. Only code 1 stores data; the request type then picks which
     * field is replaced or appended to, whether the section's adapter is nulled, and which list
     * gets stopLoadMore. Every successful branch ends by posting REQUEST_FINISHED with a 1000 ms
     * delay, so the drawing happens later in setViewData and not inside this callback.
     */
    @Override
    public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
        // The result object is cast to MyResultInfo without a check; its nested result carries the
        // status code and getResultObject carries the payload, whose type depends on requestType.
        MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
        int code = myResultInfo.getMyResult().getCode();

        // Codes 100, 200, 300, 400 and 500 and any other code except 1 all end in REQUEST_FAILED;
        // only 1 leads to stored data.
        if (100 == code) {
            mHandler.sendEmptyMessage(REQUEST_FAILED);
        } else if (200 == code) {
            mHandler.sendEmptyMessage(REQUEST_FAILED);
        } else if (300 == code) {
            mHandler.sendEmptyMessage(REQUEST_FAILED);

        } else if (400 == code) {
            mHandler.sendEmptyMessage(REQUEST_FAILED);

        } else if (500 == code) {
            mHandler.sendEmptyMessage(REQUEST_FAILED);

        } else if (1 == code) {

            // Conference detail is requested only by callNetData, never by onRefresh or
            // onLoadMore, so mConference and ads are set once per full load.
            if (requestType == NetRequestType.TYPE_CONFERENCE) {
                Log.e("true", "true");

                // A null detail keeps the previous mConference, but ads below is replaced even
                // when it is null, which stops setViewData from rebuilding the carousel.
                Conference conference = (Conference) myResultInfo.getResultObject();
                if (conference != null) mConference = conference;
                ads = (List<Ad>) myResultInfo.getResultAdObject();

                // Same one-second delay as the list responses, so the detail and the first list
                // response are usually drawn in separate passes.
                mHandler.sendEmptyMessageDelayed(REQUEST_FINISHED, 1000);
            }
            // This if and the following else-if for persons form one chain, while the other
            // request types are tested by separate ifs; since a response has one type, at most one
            // branch runs.
            if (requestType == NetRequestType.TYPE_ABOUTCONFERENCE) {
                // 判断为加载更多还是刷新操作
                if (isLoadMore) {
                    // isLoadMore is a single flag for all sections. It stays set for every
                    // response of the load-more batch and is cleared when a refresh or a first
                    // load starts.
                    List<ConferenceList> conference;
                    // Load more: the new page is appended to the list already bound to adapter4,
                    // so the notifyDataSetChanged in setViewData shows it without a new adapter.
                    conference = (List<ConferenceList>) myResultInfo.getResultObject();
                    System.out.println("相关会议：++++++" + conference);
                    if (conference != null) {
                        conferenceList1.addAll(conference);
                    } else {
                        mHandler.sendEmptyMessage(9);
                    }
                    // Ends the footer spinner of the related-conference list only; each section
                    // stops its own list in its own branch.
                    mLvConference.stopLoadMore();
                } else {
                    // Replacing path: the list object changes, so adapter4 is nulled below and
                    // setViewData builds a new ConferenceAdapter over it and recomputes the list
                    // height.
                    conferenceList1 = (List<ConferenceList>) myResultInfo.getResultObject();
                    System.out.println("相关会议：++++++" + conferenceList1);
                    adapter4 = null;
                }

                mHandler.sendEmptyMessageDelayed(REQUEST_FINISHED, 1000);

            } else if (requestType == NetRequestType.TYPE_CONPERSON) {
                // 判断为加载更多还是刷新操作
                if (isLoadMore) {
                    List<ConPerson> conPerson;
                    // Person page from a load more; appended in place to conPersons, which adapter
                    // already holds.
                    conPerson = (List<ConPerson>) myResultInfo.getResultObject();
                    if (conPerson != null) {
                        conPersons.addAll(conPerson);
                    } else {
                        mHandler.sendEmptyMessage(9);
                    }

                    // Stops the footer spinner on the persons list after its load-more page has
                    // been handled, whether or not data came back.
                    peoples.stopLoadMore();

                } else {
                    // First load or refresh replaces the list and nulls adapter, so setViewData
                    // reruns the persons layout block including the height and footer choices.
                    conPersons = (List<ConPerson>) myResultInfo.getResultObject();
                    adapter = null;
                }

                mHandler.sendEmptyMessageDelayed(REQUEST_FINISHED, 1000);
            }

            // Company responses follow the same append-or-replace rule as persons, keyed on
            // isLoadMore, with adapter1 nulled only when the list is replaced.
            if (requestType == NetRequestType.TYPE_CONCOMPANY) {
                // 判断为加载更多还是刷新操作
                if (isLoadMore) {
                    List<CompanyList> company;
                    company = (List<CompanyList>) myResultInfo.getResultObject();
                    System.out.println("出席企业company--" + company);
                    if (company != null) {
                        companylist.addAll(company);
                    } else {
                        mHandler.sendEmptyMessage(9);
                    }

                    companys.stopLoadMore();
                } else {
                    // Replacing the list also makes setViewData recompute the company list height
                    // from the new size.
                    companylist = (List<CompanyList>) myResultInfo.getResultObject();
                    System.out.println("出席企业companylist--" + companylist);
                    adapter1 = null;
                }

                mHandler.sendEmptyMessageDelayed(REQUEST_FINISHED, 1000);
            }
            // Interaction data is an object with several lists rather than one list, so a load
            // more merges field by field and the display list is rebuilt afterwards.
            if (requestType == NetRequestType.TYPE_INTERACTIVE) {

                Log.e("true", "TYPE_INTERACTIVE");

                // 判断为加载更多还是刷新操作
                if (isLoadMore) {
                    Interactive moreInteractives;
                    // Each of the four lists in the new page is added to the stored object: a
                    // missing stored list takes the new one, otherwise the new entries are
                    // appended with addAll.
                    moreInteractives = (Interactive) myResultInfo.getResultObject();
                    if (moreInteractives != null) {

                        // Example: stored guestbooks has 5 entries and the new page has 3, so
                        // after addAll the stored list has 8 and the whole list is passed to
                        // getMyInteractive below.
                        if (moreInteractives.getGuestbooks() != null) {
                            if (interactives.getGuestbooks() == null) {
                                interactives.setGuestbooks(moreInteractives.getGuestbooks());
                            } else {
                                interactives.getGuestbooks().addAll(moreInteractives.getGuestbooks());
                            }

                        }
                        if (moreInteractives.getComments() != null) {
                            if (interactives.getComments() == null) {
                                interactives.setComments(moreInteractives.getComments());
                            } else {
                                interactives.getComments().addAll(moreInteractives.getComments());
                            }

                        }
                        if (moreInteractives.getSigns() != null) {
                            if (interactives.getSigns() == null) {
                                interactives.setSigns(moreInteractives.getSigns());
                            } else {
                                interactives.getSigns().addAll(moreInteractives.getSigns());
                            }
                        }
                        // Attentions are merged like the other lists, but getMyInteractive
                        // receives only guestbooks, comments and signs, so attentions never reach
                        // the interaction list.
                        if (moreInteractives.getAttentions() != null) {
                            if (interactives.getAttentions() == null) {
                                interactives.setAttentions(moreInteractives.getAttentions());
                            } else {
                                interactives.getAttentions().addAll(moreInteractives.getAttentions());
                            }
                        }

                    } else {
                        mHandler.sendEmptyMessage(9);
                    }

                    // Stops the footer spinner of the interaction list once its load-more page has
                    // been handled.
                    conference_interact.stopLoadMore();

                } else {
                    // First load or refresh takes the new object as is and nulls adapter3 so
                    // setViewData builds a new adapter over the rebuilt list.
                    interactives = (Interactive) myResultInfo.getResultObject();
                    adapter3 = null;
                }
                // Runs for both paths, so myInteractive is always recomputed from the full
                // accumulated lists rather than extended by the new page alone.
                if (interactives != null) {

                    List<Guestbook> guestbooks = interactives.getGuestbooks();
                    List<CommentConfer> comments = interactives.getComments();
                    List<ConPerson> signs = interactives.getSigns();

                    // The result is a new list object each time; the one stored in myInteractive
                    // is what the next new ConferenceInteractiveAdapter receives.
                    myInteractive = getMyInteractive(guestbooks, comments, signs);

                }

                mHandler.sendEmptyMessageDelayed(REQUEST_FINISHED, 1000);
            }
            // News follows the same rule: append in place on load more, otherwise replace the list
            // and null adapter2.
            if (requestType == NetRequestType.TYPE_NEWSLIST) {

                // 判断为加载更多还是刷新操作
                if (isLoadMore) {
                    List<NewsList> news;
                    news = (List<NewsList>) myResultInfo.getResultObject();
                    if (news != null) {
                        myNews.addAll(news);
                    } else {
                        mHandler.sendEmptyMessage(9);
                    }

                    mNewsList.stopLoadMore();

                } else {
                    myNews = (List<NewsList>) myResultInfo.getResultObject();
                    adapter2 = null;
                }

                mHandler.sendEmptyMessageDelayed(REQUEST_FINISHED, 1000);
            }
            // Downloads also follow the append-or-replace rule; onLoadMore and onRefresh both
            // request them with their last two flags false, the same as the first load.
            if (requestType == NetRequestType.TYPE_CONDOWNLOAD) {
                // 判断为加载更多还是刷新操作
                if (isLoadMore) {
                    List<Download> downlaod;

                    downlaod = (List<Download>) myResultInfo.getResultObject();
                    if (downlaod != null) {
                        downlaods.addAll(downlaod);
                    } else {
                        mHandler.sendEmptyMessage(9);
                    }

                    conference_download_list.stopLoadMore();

                } else {
                    downlaods = (List<Download>) myResultInfo.getResultObject();
                    adapter5 = null;
                }

                mHandler.sendEmptyMessageDelayed(REQUEST_FINISHED, 1000);
            }

        } else {
            // 其他情况
            mHandler.sendEmptyMessage(REQUEST_FAILED);
        }

    }

    /**
     * Reads the intent extras, builds the controllers and the image loader if not yet present,
     * binds views and listeners, then either shows the network panel or starts loading. The order
     * matters: listeners need the views from initView, and callNetData needs the controllers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置为无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature must be called before setContentView, otherwise Android throws when
        // the window feature is requested after content is set.
        setContentView(R.layout.activity_conference);
        // A local variable that hides the intent field; the extras are copied into nid, imgurl,
        // time and name.
        Intent intent = getIntent();
        if (intent != null) {
            // Missing nid gives -1, which is still sent to every request and child screen.
            nid = intent.getIntExtra("nid", -1);
            System.out.println("ConferenceActivity的nid是：" + nid);
            imgurl = intent.getStringExtra("imgurl");
            time = intent.getStringExtra("time");
            name = intent.getStringExtra("name");
        }

        // 获得手机的屏幕的宽和高
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        // The null checks keep existing controllers if onCreate runs again on the same instance;
        // onDestroy clears all four, so each must exist by then.
        if (conferenceController == null) {
            conferenceController = new ConferenceController(this);
        }
        if (mNewsController == null) {
            mNewsController = new NewsInfoController(this);
        }
        if (errorReportController == null) {
            errorReportController = new ErrorReportController(this);
        }
        if (mSignController == null) {
            mSignController = new SignController(this);

        }

        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);

        }

        // initView must run first because initViewListener registers listeners on the views it
        // looks up.
        initView();
        initViewListener();

        // getAPNType returning -1 is treated as no connection; in that case callNetData is never
        // called and only the reset button can start loading.
        if (-1 == Constant.getAPNType(this)) {
            // 当前网络不可用，显示并跳转
            mRlNeterror.setVisibility(View.VISIBLE);
            mRlContent.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
        } else {
            // 当前网络可用，继续执行
            mRlNeterror.setVisibility(View.GONE);
            // The tip becomes visible and stays until the first REQUEST_FINISHED reaches
            // setViewData, which hides it and shows the content.
            mTvTip.setVisibility(View.VISIBLE);
            peoples.setVisibility(View.VISIBLE);
            companys.setVisibility(View.VISIBLE);
            conference_interact.setVisibility(View.VISIBLE);
            mNewsList.setVisibility(View.VISIBLE);
            mLvConference.setVisibility(View.VISIBLE);
            conference_download_list.setVisibility(View.VISIBLE);

            // Only reached when a connection is present; all seven requests are sent here with
            // page at its current value, 1 on a fresh activity.
            callNetData();
        }

    }

    /**
     * Drops queued handler messages before clearing the controllers so that a delayed
     * REQUEST_FINISHED cannot call setViewData on a finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the one-second
        // delayed REQUEST_FINISHED posts.
        mHandler.removeCallbacksAndMessages(null);
        // The controllers were created in onCreate, so this assumes onCreate ran to that point
        // before destruction.
        conferenceController.clear();
        mNewsController.clear();
        mSignController.clear();
        errorReportController.clear();
    }

    /**
     * Looks up every view from activity_conference; each id must exist in that layout and have the
     * cast type, or the cast or a later call fails.
     */
    @Override
    protected void initView() {

        mTvTip = (TextView) findViewById(R.id.tip);
        mRlContent = (ScrollView) findViewById(R.id.content_layout);
        // Requests a scroll to the top of the content when the views are first bound.
        mRlContent.smoothScrollTo(0, 0);
        mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
        mBtnReset = (Button) findViewById(R.id.reset);

        mIvBack = (ImageView) findViewById(R.id.back);
        mTvTitle = (TextView) findViewById(R.id.title);

        // 轮播上面的数据
        viewPager = (ChildViewPager) findViewById(R.id.pager);
        mViewPoints = (LinearLayout) findViewById(R.id.viewGroup);
        mGvButton = (GridView) findViewById(R.id.grid_view);

        // The sign-in view is bound here and given a click listener in initViewListener.
        mTvSign = (TextView) findViewById(R.id.sign);// 展会签到

        conference_name = (TextView) findViewById(R.id.conference_name); // 展会名
        conference_time = (TextView) findViewById(R.id.conference_time); // 展会时间
        conference_sponsor = (TextView) findViewById(R.id.conference_sponsor); // 展会主办方
        conference_address = (TextView) findViewById(R.id.conference_address); // 地址
        conference_introduce = (TextView) findViewById(R.id.conference_introduce); // 展会简介
        peoples = (XListView1) findViewById(R.id.peoples); // 出席人物
        companys = (XListView1) findViewById(R.id.companys);// 出席企业

        conference_interact = (XListView1) findViewById(R.id.conference_interact);// 现场互动

        // The six XListView1 sections are bound here; onCreate and onClick toggle their visibility
        // as a group.
        conference_download_list = (XListView1) findViewById(R.id.conference_download_list);
        mNewsList = (XListView1) findViewById(R.id.news_list);
        mLvConference = (XListView1) findViewById(R.id.conference_list);
        iv_introduce = (ImageView) findViewById(R.id.iv_introduce);
        conference_introduce1 = (TextView) findViewById(R.id.conference_introduce1);
        rll = (RelativeLayout) findViewById(R.id.rll);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl5 = (RelativeLayout) findViewById(R.id.rl5);
        rl6 = (RelativeLayout) findViewById(R.id.rl6);
        rl7 = (RelativeLayout) findViewById(R.id.rl7);
        rl8 = (RelativeLayout) findViewById(R.id.rl8);
        rl9 = (RelativeLayout) findViewById(R.id.rl9);

        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);

        iv_6 = (ImageView) findViewById(R.id.iv6);
        iv_7 = (ImageView) findViewById(R.id.iv7);
        iv_9 = (ImageView) findViewById(R.id.iv9);
        iv_10 = (ImageView) findViewById(R.id.iv10);
        iv_12 = (ImageView) findViewById(R.id.iv12);
        iv_21 = (ImageView) findViewById(R.id.iv21);
        iv_peoples = (ImageView) findViewById(R.id.iv_peoples);
        iv_companys = (ImageView) findViewById(R.id.iv_companys);
        date = (ImageView) findViewById(R.id.date);

        share = (ImageView) findViewById(R.id.share);
        leave_word = (ImageView) findViewById(R.id.leave_word);

        rim = (ImageView) findViewById(R.id.rim);

    }

    /**
     * Registers all click, item-click and list listeners. The six XListView1 lists all report pull
     * events to this activity, so onRefresh and onLoadMore cannot tell which list was pulled and
     * reload every section.
     */
    @Override
    protected void initViewListener() {
        mIvBack.setOnClickListener(this);
        mTvSign.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
        // Opens NewConferenceActListActivity with this nid; the ConferenceActListActivity intent
        // built first is never started.
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(ConferenceActivity.this, ConferenceActListActivity.class);

                Intent intent1 = new Intent(ConferenceActivity.this, NewConferenceActListActivity.class);

                intent1.putExtra("nid", nid);
                startActivity(intent1);

            }

        });
        // Builds the share panel from the data present at tap time, so a tap before the detail
        // response shares the empty initial Conference values with this nid.
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // A new share object is made on each tap, so nothing from an earlier share carries
                // over.
                OnekeyShare oks = new OnekeyShare();

                // 在通知栏上显示的图标
                oks.setNotification(R.drawable.ic_launcher, " 会展速递Share");

                // 分享的标题
                oks.setTitle(mConference.getName());
                // Title link and share image both use the conference image URL from mConference.
                oks.setTitleUrl(mConference.getImgurl());

                // 分享的内容
                oks.setText(mConference.getName() + "---" + "http://m.confer-news.example/conf/view/" + nid + "/");
                System.out.println("----" + nid);

                // 分享的图片URL
                oks.setImageUrl(mConference.getImgurl());

                // 分享应用程序的名称
                oks.setSite("site");
                // 分享内容的网站地址
                oks.setUrl("http://m.confer-news.example/conf/view/" + nid + "/");

                oks.setSiteUrl("http://www.game-portal.example");
                // Latitude and longitude are read from static fields of MyApplication and narrowed
                // from their stored type to float.
                oks.setLatitude((float) MyApplication.mLat);
                oks.setLongitude((float) MyApplication.mLon);
                // Silent mode off, so the share panel is shown for the user to pick a target
                // instead of sharing directly.
                oks.setSilent(false);

                // Shown with this activity as the context.
                oks.show(ConferenceActivity.this);

            }
        });

        // Opens the guestbook screen for this conference; the nid extra is the only data it
        // receives from here.
        leave_word.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(ConferenceActivity.this, ConferenceGuestbookActivity.class);
                // 传递定义的会议nid到下一个页面
                intent.putExtra("nid", nid);

                startActivity(intent);

            }
        });

        // Opens the map screen with venue, address, city and daohangid from mConference; unlike
        // rl1 in onClick it does not check the address first.
        rim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(ConferenceActivity.this, OverlayActivity.class);
                if (mConference != null) {
                    intent.putExtra("venues", mConference.getVenues());
                    intent.putExtra("address", mConference.getAddress());
                    intent.putExtra("city", mConference.getCity());
                    intent.putExtra("daohangid", mConference.getDaohangid());
                }
                startActivity(intent);
            }
        });

        // Toggles between the two introduction views: collapsed shows conference_introduce limited
        // to 4 lines with the down arrow, expanded hides it and shows conference_introduce1 with
        // the full content and the up arrow.
        rl2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // flag is flipped in each branch before the views change, so after the first tap
                // it is true and the next tap collapses again.
                if (flag) {
                    flag = !flag;
                    iv_introduce.setImageResource(R.drawable.array_bottom);
                    conference_introduce.setLines(4);
                    conference_introduce.setVisibility(View.VISIBLE);
                    conference_introduce1.setVisibility(View.GONE);
                } else {
                    // Expanding sets the full text again here, so the content is current even if
                    // no setViewData ran since the last detail change.
                    flag = !flag;
                    iv_introduce.setImageResource(R.drawable.array_top);
                    conference_introduce.setVisibility(View.GONE);
                    conference_introduce1.setVisibility(View.VISIBLE);
                    conference_introduce1.setText(mConference.getContent());
                }
            }
        });

        // Sets the starting arrow to match flag, which is false at this point, so the down arrow
        // is shown.
        if (flag) {
            iv_introduce.setImageResource(R.drawable.array_top);
        } else {
            iv_introduce.setImageResource(R.drawable.array_bottom);
        }

        // These rows share onClick, which switches on the view id.
        rl1.setOnClickListener(this);

        rl3.setOnClickListener(this);

        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        rl7.setOnClickListener(this);
        rl8.setOnClickListener(this);
        rl9.setOnClickListener(this);
        rll.setOnClickListener(this);
        // Any row opens the full person list for the conference; the clicked position is ignored.
        peoples.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                Intent intent = new Intent(ConferenceActivity.this, ConferencePersonActivity.class);
                intent.putExtra("nid", nid);
                startActivity(intent);

            }
        });
        // Pull events on this list go to onRefresh and onLoadMore, which reload all sections;
        // pull-to-load is enabled, and setViewData later hides the footer when no more page is
        // expected.
        peoples.setXListViewListener1(this);
        peoples.setPullLoadEnable(true);
        companys.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                Intent intent = new Intent(ConferenceActivity.this, ConferenceCompanyActivity.class);
                intent.putExtra("nid", nid);
                startActivity(intent);

            }
        });
        companys.setXListViewListener1(this);
        companys.setPullLoadEnable(true);

        // Opens the full news list only after news has been loaded; before that a tap does
        // nothing.
        mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Checks that the list exists, not that it has entries; the clicked position is
                // ignored.
                if (myNews != null) {
                    Intent intent = new Intent(ConferenceActivity.this, ConferenceNewsListActivity.class);
                    // 传递定义的会议nid到下一个页面
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }

            }
        });
        mNewsList.setXListViewListener1(this);
        mNewsList.setPullLoadEnable(true);

        // Interaction rows open the full interaction screen; myInteractive starts as an empty
        // list, so this check passes even before any response.
        conference_interact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (myInteractive != null) {
                    Intent intent = new Intent(ConferenceActivity.this, ConferenceInteractiveActivity.class);
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }

            }
        });
        conference_interact.setXListViewListener1(this);
        conference_interact.setPullLoadEnable(true);

        // Download rows have an empty click handler; the full download list opens from rl8
        // instead.
        conference_download_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });

        // Related-conference rows open AboutConferenceActivity with this screen's nid, not one
        // from the clicked entry.
        mLvConference.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The position is shifted by one before comparing; with 3 related conferences,
                // positions 0 to 3 pass and position 4 does nothing.
                if (conferenceList1.size() > (position - 1)) {
                    Intent intent = new Intent(ConferenceActivity.this, AboutConferenceActivity.class);
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }

            }
        });
        mLvConference.setXListViewListener1(this);
        mLvConference.setPullLoadEnable(true);

    }

    /**
     * Sends every request for a full load. isLoadMore is cleared first so each response replaces
     * its section instead of appending. Unlike onRefresh it also requests the conference detail,
     * which carries the carousel ads, and it does not reset page.
     */
    @Override
    protected void callNetData() {

        // Must be cleared before the requests go out, since OnNetRequestFinished reads it when
        // each response arrives.
        isLoadMore = false;
        // Conference detail with the action "show"; its response fills mConference and ads.
        conferenceController.getConference(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "show", nid);

        // Persons and the following paged requests pass their last two flags as false, false here;
        // onRefresh passes true, false and onLoadMore false, true for persons, companies,
        // interaction and news.
        conferenceController.getConPerson(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "renwu", nid, page, false, false);

        conferenceController.getConCompany(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "enterprise", nid, page, false, false);

        // Interaction uses the third request type and its own key, and also passes the member id
        // from SettingManager.
        conferenceController.getInteractive(mRequestType3, mMod, Constant.getCenterkey(mRequestType3), SettingManager.getUser(), nid,
                SettingManager.getMemberid(), page, false, false);

        // News goes through the news controller with the second request type, not through the
        // conference controller.
        mNewsController.getConNewsList(mRequestType2, mMod, Constant.getCenterkey(mRequestType2), SettingManager.getUser(), nid, page, false, false);

        // Downloads use the action "file" with the same request type as persons and companies.
        conferenceController.getConDownload(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "file", nid, page, false, false);

        // Related conferences use the first alternate request type and its key.
        conferenceController.getAboutConference(mRequestType1, mMod, Constant.getCenterkey(mRequestType1), SettingManager.getUser(), nid, page, false, false);
    }

    /**
     * Runs on every REQUEST_FINISHED, so several times per load. The title, name and time come
     * from the launching intent, the name from mConference when the intent has none (an ad gives
     * only the nid); address, organizer and content come from mConference. A section
     * is laid out again only when its adapter is null, that is on the first call and after a
     * replacing response. Appended pages reach the screen only through the notifyDataSetChanged
     * calls at the end.
     */
    @Override
    protected void setViewData() {

        //隐藏刷新界面
        mTvTip.setVisibility(View.GONE);
        // The content is shown on every call, which also undoes a hidden content view after a
        // reset once data arrives.
        mRlContent.setVisibility(View.VISIBLE);
        // An ad-launched screen has no name extra, so the title falls back to the conference name;
        // once set, name keeps that value on later calls.
        if (name == null) {
            name = mConference.getName();
        }
        mTvTitle.setText(name);

        conference_name.setText(name);// 名字
        // Time comes only from the intent, so a screen opened from an ad shows no time.
        conference_time.setText(time); // 会议时间
        System.out.println("会议时间：" + time);
        // Address, organizer and content are read from mConference on every call, so the second
        // pass after the detail response fills them even if the first pass showed empty values.
        conference_address.setText(mConference.getAddress());
        System.out.println("会议地点：" + mConference.getAddress());
        conference_sponsor.setText(mConference.getOrganizer());
        System.out.println("会议主办方：" + mConference.getOrganizer());
        conference_introduce.setText(mConference.getContent());
        conference_introduce1.setText(mConference.getContent());

        // Persons layout runs only when adapter is null, that is on the first call or after a
        // replacing response; load-more pages skip this block and appear through
        // notifyDataSetChanged at the end.
        if (adapter == null) {

            adapter = new ConferencePersonAdapter(this, conPersons);
            if (conPersons != null) {
                // The list height depends only on whether there is one entry or more, not on the
                // exact count.
                if (conPersons.size() == 1) {

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Height is 10% of the screen height plus 25 pixels; on a 1920-pixel screen
                    // that is 192 + 25 = 217 pixels.
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.100f + 25));
                    peoples.setLayoutParams(params);
                    peoples.setVisibility(View.VISIBLE);
                    iv_6.setVisibility(View.VISIBLE);
                }

                // Two or more persons get 22% plus 25 pixels; on a 1920-pixel screen 422.4 + 25 =
                // 447.4, cast to 447.
                if (conPersons.size() > 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.220f + 25));
                    peoples.setLayoutParams(params);
                    peoples.setVisibility(View.VISIBLE);
                    iv_6.setVisibility(View.VISIBLE);
                }

                // A non-zero multiple of 10 shows the more row rl3; with 10 or 20 persons it
                // appears, with 7 the list footer is hidden instead.
                if ((conPersons.size() % 10 == 0) && conPersons.size() != 0) {
                    rl3.setVisibility(View.VISIBLE);
                } else {
                    peoples.isShowFooterView(false);
                }

                // An empty list collapses the view to zero height and hides the more row and both
                // icons while keeping the view itself visible.
                if (conPersons.size() == 0) {
                    rl3.setVisibility(View.GONE);
                    LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
                    iv_6.setVisibility(View.GONE);
                    iv_peoples.setVisibility(View.GONE);
                    peoples.setLayoutParams(params1);
                }
            } else {
                // A null list, for example before any person response, hides the list and its
                // footer.
                peoples.setVisibility(View.GONE);

                peoples.isShowFooterView(false);
            }

            // Set after the layout choices so the adapter is bound with the height already
            // decided.
            peoples.setAdapter(adapter);
        }

        // Company layout follows the persons pattern, run only when adapter1 is null, with rl4 as
        // the more row.
        if (adapter1 == null) {
            adapter1 = new ConferenceCompanyAdapter(this, companylist);

            if (companylist != null) {

                if (companylist.size() == 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.100f + 25));
                    companys.setLayoutParams(params);
                    companys.setVisibility(View.VISIBLE);
                    iv_7.setVisibility(View.VISIBLE);

                }

                if (companylist.size() > 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Two or more companies get 19.5% of the screen height plus 25; on a
                    // 1920-pixel screen 374.4 + 25 = 399.4, cast to 399.
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.195f + 25));
                    companys.setLayoutParams(params);
                    companys.setVisibility(View.VISIBLE);
                    iv_7.setVisibility(View.VISIBLE);
                }

                // With 10 companies rl4 is shown; with 9 or 11 the footer is hidden.
                if ((companylist.size() % 10 == 0) && companylist.size() != 0) {
                    rl4.setVisibility(View.VISIBLE);
                } else {
                    companys.isShowFooterView(false);
                }

                // Zero companies collapse the list to zero height and hide rl4 and iv_companys.
                if (companylist.size() == 0) {
                    LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
                    companys.setLayoutParams(params1);
                    rl4.setVisibility(View.GONE);
                    iv_companys.setVisibility(View.GONE);
                }
            } else {
                // A null company list hides the list and its footer.
                companys.setVisibility(View.GONE);
                companys.isShowFooterView(false);
            }
            companys.setAdapter(adapter1);

        }

        // Interaction layout uses the merged list from getMyInteractive and runs only when
        // adapter3 is null.
        if (adapter3 == null) {

            // The adapter gets whatever list myInteractive holds now; a later rebuild replaces the
            // field with a new list object.
            adapter3 = new ConferenceInteractiveAdapter(this, myInteractive);
            System.out.println("条目数：" + adapter3.getCount());
            if (myInteractive != null) {

                if (myInteractive.size() == 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.100f + 25));
                    conference_interact.setLayoutParams(params);
                    conference_interact.setVisibility(View.VISIBLE);
                }

                if (myInteractive.size() > 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.220f + 25));
                    conference_interact.setLayoutParams(params);
                    conference_interact.setVisibility(View.VISIBLE);
                }

                if (myInteractive.size() % 40 == 0) {
                    conference_interact.setVisibility(View.GONE);
                    rl5.setVisibility(View.VISIBLE);
                } else {
                    conference_interact.isShowFooterView(false);
                }

                // No interaction entries collapse the list to zero height and hide rl5 and iv_9.
                if (myInteractive.size() == 0) {
                    LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
                    conference_interact.setLayoutParams(params1);
                    rl5.setVisibility(View.GONE);
                    iv_9.setVisibility(View.GONE);
                }
            } else {
                // A null interaction list hides the list and its footer.
                conference_interact.setVisibility(View.GONE);
                conference_interact.isShowFooterView(false);
            }
            conference_interact.setAdapter(adapter3);

        }

        // News layout runs only when adapter2 is null and passes myAds as the adapter's ad list
        // next to the news entries.
        if (adapter2 == null) {

            // Built even when myNews is null; the adapter count printed next is from the adapter's
            // own handling of that list.
            adapter2 = new NewsAdapter(this, myNews, myAds);
            System.out.println("会场新闻的条目数：----" + adapter2.getCount());

            // Any non-null news list first shows the more row rl7 and the news icon; the checks
            // below may hide them again.
            if (myNews != null) {
                rl7.setVisibility(View.VISIBLE);
                iv_10.setVisibility(View.VISIBLE);

                if (myNews.size() == 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.100f + 20));
                    mNewsList.setLayoutParams(params);
                    mNewsList.setVisibility(View.VISIBLE);
                }

                if (myNews.size() > 1) {

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Two or more news items get 21.3% of the screen height plus 30; on a
                    // 1920-pixel screen 408.96 + 30 = 438.96, cast to 438.
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.213f + 30));
                    System.out.println("会场新闻的高度-------：" + metrics.heightPixels * 0.215f + 30.0f);
                    mNewsList.setLayoutParams(params);
                    mNewsList.setVisibility(View.VISIBLE);
                }

                if (myNews.size() % 11 == 0) {
                    mNewsList.setVisibility(View.GONE);
                    rl7.setVisibility(View.VISIBLE);
                } else {
                    mNewsList.isShowFooterView(false);
                }

                // An empty news list collapses the view to zero height and hides rl7.
                if (myNews.size() == 0) {
                    LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
                    mNewsList.setLayoutParams(params1);
                    rl7.setVisibility(View.GONE);
                }
            } else {
                // A null news list hides the list, the more row and the footer.
                mNewsList.setVisibility(View.GONE);
                rl7.setVisibility(View.GONE);
                mNewsList.isShowFooterView(false);

            }
            mNewsList.setAdapter(adapter2);
        }

        // Download layout runs only when adapter5 is null.
        if (adapter5 == null) {
            adapter5 = new ConferenceDownloadAdapter(this, downlaods);
            // Any non-null download list shows the more row rl8 before the size checks.
            if (downlaods != null) {
                rl8.setVisibility(View.VISIBLE);

                // 修改下载高度
                LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 300);
                // Downloads get a fixed height of 300 pixels, independent of screen size and entry
                // count.
                conference_download_list.setLayoutParams(params);
                conference_download_list.setVisibility(View.VISIBLE);

                if ((downlaods.size() % 10 == 0)) {
                    conference_download_list.setVisibility(View.GONE);
                    conference_download_list.isShowFooterView(true);

                    rl8.setVisibility(View.VISIBLE);
                } else {
                    conference_download_list.isShowFooterView(false);
                }

                // An empty download list collapses the view to zero height and hides rl8 and
                // iv_12.
                if (downlaods.size() == 0) {
                    LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
                    conference_download_list.setLayoutParams(params1);
                    rl8.setVisibility(View.GONE);
                    iv_12.setVisibility(View.GONE);
                }
            } else {
                conference_download_list.setVisibility(View.GONE);
                conference_download_list.isShowFooterView(false);
            }
            conference_download_list.setAdapter(adapter5);
        }

        // Related-conference layout runs only when adapter4 is null and uses rl9 as its more row.
        if (adapter4 == null) {
            adapter4 = new ConferenceAdapter(this, conferenceList1);
            if (conferenceList1 != null) {
                rl9.setVisibility(View.VISIBLE);

                if (conferenceList1.size() == 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.100f + 25));
                    mLvConference.setLayoutParams(params);
                    mLvConference.setVisibility(View.VISIBLE);
                }

                if (conferenceList1.size() > 1) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Two or more related conferences get 24% of the screen height plus 50; on a
                    // 1920-pixel screen 460.8 + 50 = 510.8, cast to 510.
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (metrics.heightPixels * 0.240f + 50));
                    mLvConference.setLayoutParams(params);
                    mLvConference.setVisibility(View.VISIBLE);

                }

                // With 10 related conferences the list is hidden, rl9 is shown and the footer is
                // kept.
                if ((conferenceList1.size() % 10 == 0) && conferenceList1.size() != 0) {
                    mLvConference.setVisibility(View.GONE);
                    rl9.setVisibility(View.VISIBLE);
                    mLvConference.isShowFooterView(true);
                } else {
                    mLvConference.isShowFooterView(false);
                }

                // An empty related list collapses the view to zero height and hides rl9 and iv_21.
                if (conferenceList1.size() == 0) {
                    LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
                    mLvConference.setLayoutParams(params1);
                    rl9.setVisibility(View.GONE);
                    iv_21.setVisibility(View.GONE);
                }
            } else {
                // A null related list hides the list, the more row, the icon and the footer.
                mLvConference.setVisibility(View.GONE);
                rl9.setVisibility(View.GONE);
                iv_21.setVisibility(View.GONE);
                mLvConference.isShowFooterView(false);
            }

            // The adapter is bound after its layout choices, like the other sections.
            mLvConference.setAdapter(adapter4);
        }

        // 刷新适配器
        adapter.notifyDataSetChanged();
        // With the call just above, all six adapters are refreshed on every pass; each is non-null
        // here because each block above creates its adapter when it is null. This is how load-more
        // pages appended in place become visible.
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
        adapter5.notifyDataSetChanged();

        // 结束刷新状态
        if (onRefresh) {
            // Only the related-conference list gets stopRefresh, whichever list was pulled.
            mLvConference.stopRefresh();
        }
        // Cleared on every pass, so the first REQUEST_FINISHED after a pull ends the refresh state
        // even if other sections have not answered yet.
        onRefresh = false;

        // 显示轮播图片
        if (ads != null) {
            // A new carousel adapter is built from ads on every pass while ads is not null.
            mAdapter = new AdAdapter(this, ads);

            viewPager.setAdapter(mAdapter);

            // One ad opens on item 0; more ads open on item mIvNum, 100.
            if (ads.size() == 1) {

                viewPager.setCurrentItem(0);
            } else {
                // With 4 ads the pager opens on item 100, and mPosition below becomes 100 % 4 = 0.
                viewPager.setCurrentItem(mIvNum);
            }
            // The size check keeps the modulo from dividing by zero when the ad list is empty.
            if (ads.size() > 0) {
                mPosition = viewPager.getCurrentItem() % ads.size();
            }

            mAdapter.notifyDataSetChanged();// 刷新适配器
            // Listeners are set again on each pass; only onPageSelected and onSingleTouch act on
            // them.
            viewPager.setOnPageChangeListener(this);
            viewPager.setOnSingleTouchListener(this);
        }

    }

    /**
     * Handles the back, reset and section rows registered with this activity; each row case opens
     * its list screen with this nid.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                finish();
                break;

            // 刷新界面
            case R.id.reset:

                // A reset without a connection shows a toast and hides the content and every list,
                // leaving the network panel.
                if (-1 == Constant.getAPNType(this)) {
                    // 当前网络不可用，显示
                    Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
                    mRlNeterror.setVisibility(View.VISIBLE);
                    mRlContent.setVisibility(View.GONE);
                    peoples.setVisibility(View.GONE);
                    companys.setVisibility(View.GONE);
                    conference_interact.setVisibility(View.GONE);
                    mNewsList.setVisibility(View.GONE);
                    mLvConference.setVisibility(View.GONE);
                    conference_download_list.setVisibility(View.GONE);
                } else {
                    // With a connection the content and lists are shown again and a full load
                    // starts.
                    mRlNeterror.setVisibility(View.GONE);
                    mRlContent.setVisibility(View.VISIBLE);
                    peoples.setVisibility(View.VISIBLE);
                    companys.setVisibility(View.VISIBLE);
                    conference_interact.setVisibility(View.VISIBLE);
                    mNewsList.setVisibility(View.VISIBLE);
                    mLvConference.setVisibility(View.VISIBLE);
                    conference_download_list.setVisibility(View.VISIBLE);
                    callNetData();
                }
                break;

            // 展会地点
            case R.id.rl1:

                // An empty address shows the no-navigation toast instead of opening the map
                // screen.
                if (!"".equals(mConference.getAddress())) {

                    Intent intent = new Intent(ConferenceActivity.this, OverlayActivity.class);
                    if (mConference != null) {
                        intent.putExtra("venues", mConference.getVenues());
                        intent.putExtra("address", mConference.getAddress());
                        intent.putExtra("city", mConference.getCity());
                        intent.putExtra("daohangid", mConference.getDaohangid());
                    }
                    startActivity(intent);

                } else {
                    Toast.makeText(this, "暂不提供该地点导航", Toast.LENGTH_SHORT).show();
                }
                break;

            // 出席人物
            case R.id.rl3:

                // Opens the full person list for this conference.
                intent = new Intent(this, ConferencePersonActivity.class);
                // 传递定义的会议nid到下一个页面
                intent.putExtra("nid", nid);
                startActivity(intent);
                break;
            // 出席企业
            case R.id.rl4:

                intent = new Intent(this, ConferenceCompanyActivity.class);
                // 传递定义的会议nid到下一个页面
                intent.putExtra("nid", nid);
                startActivity(intent);
                break;
            // 现场互动
            case R.id.rl5:

                intent = new Intent(this, ConferenceInteractiveActivity.class);
                // 传递定义的会议nid到下一个页面
                intent.putExtra("nid", nid);
                startActivity(intent);
                break;

            case R.id.rl6:
                // The image screen opens only when getIsimg returns 1; any other value shows the
                // isimg message.
                if (mConference.getIsimg() == 1) {
                    intent = new Intent(this, ConferenceImageActivity.class);
                    intent.putExtra("imgurl", mConference.getImgurl()); // 传递图片地址
                    // 传递定义的会议nid到下一个页面
                    intent.putExtra("nid", nid);
                    startActivity(intent);

                } else {
                    // Duration 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(this, getResources().getString(R.string.isimg), 0).show();
                }

                break;

            // 会场新闻
            case R.id.rl7:

                intent = new Intent(this, ConferenceNewsListActivity.class);
                // 传递定义的会议nid到下一个页面
                intent.putExtra("nid", nid);
                startActivity(intent);
                break;
            // 会议通知
            case R.id.rll:
                // Opens the conference message list with this nid.
                intent = new Intent(this, ConferenceMessageListActivity.class);
                intent.putExtra("nid", nid);
                startActivity(intent);
                break;
            // 相关下载
            case R.id.rl8:
                intent = new Intent(this, ConferenceDownloadActivity.class);
                // 传递定义的会议nid到下一个页面
                intent.putExtra("nid", nid);
                startActivity(intent);
                break;

            case R.id.rl9:
                // Opens AboutConferenceActivity with this nid; the finish call below removes this
                // screen from the back stack.
                intent = new Intent(this, AboutConferenceActivity.class);
                // 传递定义的会议nid到下一个页面
                intent.putExtra("nid", nid);

                // The activity is finished before startActivity, and the new screen still starts
                // because the call is made on the same instance.
                finish();
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any request error, whatever its type or code, shows the http_error toast; no list stops its
     * refresh or load-more state here.
     */
    @Override
    public void OnNetRequestError(NetRequestType requestType, int errorCode) {
        Log.e("test", "false");
        // Sent without delay, unlike REQUEST_FINISHED, so the toast appears right away.
        mHandler.sendEmptyMessage(REQUEST_ERROR);

    }

    /**
     * 轮播图的点击事件
     */
    @Override
    public void onSingleTouch() {
        // Acts on the ad at mPosition: type 1 opens a news detail, type 2 opens another conference
        // detail, and any other type opens adurl with ACTION_VIEW.
        Log.e("Adtypeid", "Adtypeid:" + ads.get(mPosition).getAdtypeid());
        // For types 1 and 2 the adurl field must hold a decimal integer; Integer.valueOf throws
        // NumberFormatException otherwise.
        if (ads.get(mPosition).getAdtypeid() == 1) {
            // 跳转到新闻详情
            Intent intent = new Intent(this, OLDNewsActivity.class);
            // The parsed adurl is passed as the nid of the news detail screen.
            intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
            startActivity(intent);
        } else if (ads.get(mPosition).getAdtypeid() == 2) {
            // 跳转到展会详情
            Intent intent = new Intent(this, ConferenceActivity.class);
            // A new instance of this screen receives only the nid, so its title and name come from
            // the loaded detail and its time stays empty.
            intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
            startActivity(intent);
        } else {
            // 打开外部链接
            String url = ads.get(mPosition).getAdurl();
            // Any other type treats adurl as a URI and lets the system pick an activity for
            // ACTION_VIEW.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    /**
     * Required by the page-change listener; only onPageSelected does any work.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps mPosition in step with the pager so a tap opens the ad that is on screen.
     */
    @Override
    public void onPageSelected(int position) {

        // Example: with 3 ads, position 101 gives mPosition 2; the empty-list check avoids a
        // modulo by zero.
        if (null != ads && ads.size() > 0) {
            mPosition = position % ads.size();
        }
        if (null != imageViews) {

            // Maps the pager position onto a dot index: with 3 dots, position 101 gives 2.
            // The dots are updated only while imageViews is set.
            mPosition = (position % imageViews.length);
            // 遍历滑动的点，与滑动的当前视图所在的imageViews的位置进行比较
            for (int i = 0; i < imageViews.length; i++) {
                if (i == mPosition) {
                    imageViews[i].setBackgroundResource(R.drawable.focus_on);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.focus_off);
                }
            }

        }
    }

    /**
     * Pull-to-refresh on any list. Resets page to 1, clears isLoadMore so responses replace their
     * sections, and re-requests every section except the conference detail, so mConference and ads
     * stay as loaded.
     */
    @Override
    public void onRefresh() {
        // 用来判断页数
        page = 1;
        // Must be cleared before sending so the responses take the replacing branch in
        // OnNetRequestFinished.
        isLoadMore = false;

        // Persons, companies, interaction and news pass true, false as their last two flags here.
        conferenceController.getConPerson(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "renwu", nid, page, true, false);

        conferenceController.getConCompany(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "enterprise", nid, page, true, false);

        conferenceController.getInteractive(mRequestType3, mMod, Constant.getCenterkey(mRequestType3), SettingManager.getUser(), nid,
                SettingManager.getMemberid(), page, true, false);

        mNewsController.getConNewsList(mRequestType2, mMod, Constant.getCenterkey(mRequestType2), SettingManager.getUser(), nid, page, true, false);

        // 下载刷新
        conferenceController.getConDownload(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "file", nid, page, false, false);

        // 相关会议
        conferenceController.getAboutConference(mRequestType1, mMod, Constant.getCenterkey(mRequestType1), SettingManager.getUser(), nid, page, false, false);

        // Read by setViewData when the next REQUEST_FINISHED is handled, at least one second after
        // a response, which then calls stopRefresh on mLvConference.
        onRefresh = true;

    }

    /**
     * Load more on any list. Increments page once and requests that page for every paged section;
     * the responses append to the stored lists because isLoadMore is set true.
     */
    @Override
    public void onLoadMore() {

        // Example: after the first load page is 1, so this call asks every section for page 2; the
        // next call asks for page 3.
        page = page + 1;
        // 各种控制器加载更多数据(出席人物)
        conferenceController.getConPerson(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "renwu", nid, page, false, true);

        // 出席企业
        conferenceController.getConCompany(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "enterprise", nid, page, false, true);

        // 现场互动
        conferenceController.getInteractive(mRequestType3, mMod, Constant.getCenterkey(mRequestType3), SettingManager.getUser(), nid,
                SettingManager.getMemberid(), page, false, true);

        // 会场新闻
        mNewsController.getConNewsList(mRequestType2, mMod, Constant.getCenterkey(mRequestType2), SettingManager.getUser(), nid, page, false, true);

        // 相关下载
        conferenceController.getConDownload(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "file", nid, page, false, false);

        // 相关会议
        conferenceController.getAboutConference(mRequestType1, mMod, Constant.getCenterkey(mRequestType1), SettingManager.getUser(), nid, page, false, false);

        // onRefresh is set here as well, so the next setViewData also calls stopRefresh on the
        // related-conference list.
        onRefresh = true;
        isLoadMore = true;// 点击加载更多后，isLoadMore改为true
    }

    /**
     * Carry slot for the insertion shift loops in getMyInteractive; it holds the entry displaced
     * from one position until it is written into the next.
     */
    private MyInteractive midInteractive;

    /**
     * 将留言簿、评论和签到按时间从新到旧合并成一个集合
     */
    private List<MyInteractive> getMyInteractive(List<Guestbook> guestbooks, List<CommentConfer> comments, List<ConPerson> signs) {
        // Starts empty; if all three inputs are null or empty it is returned unchanged. Every
        // branch wraps each source entry in a MyInteractive tagged "guestbook", "comment" or
        // "sign" with the entry's unixtime, and the range checks treat index 0 of each list as its
        // newest entry and the last index as its oldest.
        List<MyInteractive> myInteractive = new ArrayList<MyInteractive>();

        // Enters only if at least one of the three lists has entries; otherwise the empty list is
        // returned.
        if (((guestbooks != null) && (guestbooks.size() != 0))
                || ((comments != null) && (comments.size() != 0) || (signs != null) && (signs.size() != 0))) {
            // Only guestbooks have entries, so they are copied in their given order.
            if ((guestbooks != null) && (guestbooks.size() > 0) && ((comments == null) || (comments.size() == 0)) && ((signs == null) || (signs.size() == 0))) {

                // 只有留言簿
                for (int i = 0; i < guestbooks.size(); i++) {
                    MyInteractive mt = new MyInteractive();
                    mt.setName("guestbook");
                    mt.setTime(guestbooks.get(i).getUnixtime());

                    mt.setObject(guestbooks.get(i));
                    myInteractive.add(mt);
                }
            } else if
            // 除了只有评论的情况
            (((guestbooks != null) && (guestbooks.size() != 0)) || (comments == null) || (comments.size() <= 0) || ((signs != null) && (signs.size() != 0))) {

                // Only signs have entries, so they are copied in their given order.
                if (((guestbooks == null) || (guestbooks.size() == 0)) && ((comments == null) || (comments.size() == 0)) && (signs != null) && (signs.size() > 0)) {

                    // 只有签到
                    for (int i = 0; i < signs.size(); i++) {

                        MyInteractive mt = new MyInteractive();
                        mt.setName("sign");
                        mt.setTime(signs.get(i).getUnixtime());

                        mt.setObject(signs.get(i));
                        myInteractive.add(mt);
                    }
                } else if ((guestbooks != null) && (guestbooks.size() > 0) && (comments != null) && (comments.size() > 0)
                        && ((signs == null) || (signs.size() == 0))) {
                    // 留言簿和评论都不为0，签到为0
                    if (guestbooks.get(0).getUnixtime() < comments.get(comments.size() - 1).getUnixtime()) {
                        // 评论都比留言簿新：先放评论，再放留言簿
                        for (int i = 0; i < comments.size(); i++) {
                            // Guestbooks and comments without signs: if the newest guestbook is
                            // older than the oldest comment, comments go first as a block,
                            // followed by guestbooks.
                            MyInteractive mt2 = new MyInteractive();
                            mt2.setName("comment");
                            mt2.setTime(comments.get(i).getUnixtime());

                            mt2.setObject(comments.get(i));
                            myInteractive.add(mt2);
                        }
                        for (int i = 0; i < guestbooks.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("guestbook");
                            mt.setTime(guestbooks.get(i).getUnixtime());

                            mt.setObject(guestbooks.get(i));
                            myInteractive.add(mt);
                        }

                    } else if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > comments.get(0).getUnixtime()) {
                        // 留言簿都比评论新：先放留言簿，再放评论
                        for (int i = 0; i < guestbooks.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("guestbook");
                            mt.setTime(guestbooks.get(i).getUnixtime());

                            mt.setObject(guestbooks.get(i));
                            myInteractive.add(mt);
                        }
                        for (int i = 0; i < comments.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("comment");
                            mt.setTime(comments.get(i).getUnixtime());

                            mt.setObject(comments.get(i));
                            myInteractive.add(mt);
                        }

                    } else {
                        // 先将留言簿放入集合中，再按时间将评论插入
                        for (int i = 0; i < guestbooks.size(); i++) {
                            // Overlapping ranges: guestbooks are copied first and each comment is
                            // inserted. Example with guestbook times 90, 50, 10 and comment times
                            // 70, 30: 70 lands before 50 and 30 lands before 10, giving 90, 70,
                            // 50, 30, 10.
                            MyInteractive mt = new MyInteractive();
                            mt.setName("guestbook");
                            mt.setTime(guestbooks.get(i).getUnixtime());

                            mt.setObject(guestbooks.get(i));
                            myInteractive.add(mt);
                        }
                        // Comments are inserted one at a time in their given order, each scan
                        // starting from the front of the list.
                        for (int j = 0; j < comments.size(); j++) {
                            CommentConfer cf = comments.get(j);

                            // The first entry with a strictly smaller time marks the insertion
                            // point, so a comment with the same time as an existing entry goes
                            // after it.
                            for (int i = 0; i < myInteractive.size(); i++) {
                                // Entries whose time is not smaller are skipped until either a
                                // smaller one is found or the end of the list is reached.
                                if (cf.getUnixtime() > myInteractive.get(i).getTime()) {
                                    MyInteractive mt = new MyInteractive();
                                    mt.setName("comment");
                                    mt.setTime(cf.getUnixtime());

                                    mt.setObject(cf);

                                    // 从插入位置起，把原来的对象依次往后移一位
                                    for (int k = i; k < myInteractive.size(); k++) {
                                        // The shift loop writes the new entry at position i, moves
                                        // each later entry one place down through midInteractive,
                                        // and the add below appends the last one; the result is
                                        // the same as inserting at index i.
                                        if (k == (i)) {
                                            midInteractive = myInteractive.get(k);
                                            myInteractive.set(k, mt);

                                        } else {
                                            MyInteractive myIn = myInteractive.get(k);
                                            myInteractive.set(k, midInteractive);
                                            midInteractive = myIn;

                                        }
                                    }
                                    // The entry pushed off the end by the shift is appended, which
                                    // grows the list by exactly one.
                                    myInteractive.add(midInteractive);
                                    break;

                                } else {
                                    // 如果评论的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                    if (i == (myInteractive.size() - 1)) {

                                        // Reached only on the last index when no entry was older,
                                        // so the comment goes to the end.
                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("comment");
                                        mt.setTime(cf.getUnixtime());

                                        mt.setObject(cf);
                                        myInteractive.add(mt);
                                        break;

                                    }

                                }
                            }

                        }
                    }

                } else if
                // 留言簿和签到都不为0，评论为0
                ((guestbooks != null) && (guestbooks.size() > 0) && ((comments == null) || (comments.size() == 0)) && (signs != null) && (signs.size() > 0)) {
                    // Guestbooks and signs without comments: signs go first as a block when the
                    // newest guestbook is older than the oldest sign, guestbooks go first when the
                    // oldest guestbook is newer than the newest sign, otherwise signs are
                    // inserted.
                    if (guestbooks.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime()) {
                        // 签到都比留言簿新：先放签到，再放留言簿
                        for (int i = 0; i < signs.size(); i++) {

                            MyInteractive mt1 = new MyInteractive();
                            mt1.setName("sign");
                            mt1.setTime(signs.get(i).getUnixtime());

                            mt1.setObject(signs.get(i));
                            myInteractive.add(mt1);

                        }
                        for (int i = 0; i < guestbooks.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("guestbook");
                            mt.setTime(guestbooks.get(i).getUnixtime());

                            mt.setObject(guestbooks.get(i));
                            myInteractive.add(mt);
                        }

                    } else if ((guestbooks.get(guestbooks.size() - 1).getUnixtime() > (signs.get(0).getUnixtime()))) {
                        // 留言簿都比签到新：先放留言簿，再放签到
                        for (int i = 0; i < guestbooks.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("guestbook");
                            mt.setTime(guestbooks.get(i).getUnixtime());

                            mt.setObject(guestbooks.get(i));
                            myInteractive.add(mt);
                        }
                        for (int i = 0; i < signs.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("sign");
                            mt.setTime(signs.get(i).getUnixtime());

                            mt.setObject(signs.get(i));
                            myInteractive.add(mt);
                        }

                    } else {
                        // 先将留言簿放入集合中，再按时间将签到插入
                        for (int i = 0; i < guestbooks.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("guestbook");
                            mt.setTime(guestbooks.get(i).getUnixtime());

                            mt.setObject(guestbooks.get(i));
                            myInteractive.add(mt);
                        }

                        // Insertion of signs into the guestbook entries follows the same scan and
                        // shift as the comment case above.
                        for (int j = 0; j < signs.size(); j++) {
                            ConPerson s = signs.get(j);

                            for (int i = 0; i < myInteractive.size(); i++) {
                                if (s.getUnixtime() > myInteractive.get(i).getTime()) {
                                    MyInteractive mt = new MyInteractive();
                                    mt.setName("sign");
                                    mt.setTime(s.getUnixtime());

                                    mt.setObject(s);

                                    // 从插入位置起，把原来的对象依次往后移一位
                                    for (int k = i; k < myInteractive.size(); k++) {
                                        if (k == (i)) {
                                            midInteractive = myInteractive.get(k);
                                            myInteractive.set(k, mt);

                                        } else {
                                            MyInteractive myIn = myInteractive.get(k);
                                            myInteractive.set(k, midInteractive);
                                            midInteractive = myIn;

                                        }
                                    }
                                    myInteractive.add(midInteractive);
                                    break;

                                } else {
                                    // 如果签到的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                    if (i == (myInteractive.size() - 1)) {

                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("sign");
                                        mt.setTime(s.getUnixtime());

                                        mt.setObject(s);
                                        myInteractive.add(mt);
                                        break;

                                    }

                                }
                            }

                        }
                    }
                } else if
                // 留言簿为0，评论不为0，签到不为0
                ((guestbooks == null || guestbooks.size() == 0) && comments != null && comments.size() > 0 && signs != null && signs.size() > 0) {

                    // Comments and signs without guestbooks: the same block-or-insert choice as
                    // for guestbooks and signs, with comments taking the place of guestbooks.
                    if (comments.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime()) {
                        // 签到都比评论新：先放签到，再放评论
                        for (int i = 0; i < signs.size(); i++) {

                            MyInteractive mt1 = new MyInteractive();
                            mt1.setName("sign");
                            mt1.setTime(signs.get(i).getUnixtime());

                            mt1.setObject(signs.get(i));
                            myInteractive.add(mt1);
                        }
                        for (int i = 0; i < comments.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("comment");
                            mt.setTime(comments.get(i).getUnixtime());

                            mt.setObject(comments.get(i));
                            myInteractive.add(mt);
                        }

                    } else if (comments.get(comments.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {
                        // 评论都比签到新：先放评论，再放签到
                        for (int i = 0; i < comments.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("comment");
                            mt.setTime(comments.get(i).getUnixtime());

                            mt.setObject(comments.get(i));
                            myInteractive.add(mt);
                        }
                        for (int i = 0; i < signs.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("sign");
                            mt.setTime(signs.get(i).getUnixtime());

                            mt.setObject(signs.get(i));
                            myInteractive.add(mt);
                        }

                    } else {
                        // 先将评论放入集合中，再按时间将签到插入
                        for (int i = 0; i < comments.size(); i++) {
                            MyInteractive mt = new MyInteractive();
                            mt.setName("comment");
                            mt.setTime(comments.get(i).getUnixtime());

                            mt.setObject(comments.get(i));
                            myInteractive.add(mt);
                        }

                        // Signs are inserted into the copied comments one at a time, each placed
                        // before the first strictly older entry or appended at the end.
                        for (int j = 0; j < signs.size(); j++) {
                            ConPerson s = signs.get(j);

                            for (int i = 0; i < myInteractive.size(); i++) {
                                if (s.getUnixtime() > myInteractive.get(i).getTime()) {
                                    MyInteractive mt = new MyInteractive();
                                    mt.setName("sign");
                                    mt.setTime(s.getUnixtime());

                                    mt.setObject(s);

                                    // 从插入位置起，把原来的对象依次往后移一位
                                    for (int k = i; k < myInteractive.size(); k++) {
                                        if (k == (i)) {
                                            midInteractive = myInteractive.get(k);
                                            myInteractive.set(k, mt);

                                        } else {
                                            MyInteractive myIn = myInteractive.get(k);
                                            myInteractive.set(k, midInteractive);
                                            midInteractive = myIn;

                                        }
                                    }
                                    myInteractive.add(midInteractive);
                                    break;

                                } else {
                                    // 如果签到的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                    if (i == (myInteractive.size() - 1)) {

                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("sign");
                                        mt.setTime(s.getUnixtime());

                                        mt.setObject(s);
                                        myInteractive.add(mt);
                                        break;

                                    }

                                }
                            }

                        }
                    }
                }
                // 留言簿不为0，评论不为0，签到不为0
                else if ((guestbooks != null && guestbooks.size() > 0) && (comments != null && comments.size() > 0) && (signs != null && signs.size() > 0)) {
                    // All three lists have entries. The first test checks whether guestbooks are
                    // all newer than comments; the inner tests then place signs as a block before,
                    // between or after, or insert them when the ranges overlap. The later branches
                    // do the same with other pairs.
                    if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > comments.get(0).getUnixtime()) {
                        // 留言簿都比评论新
                        if (guestbooks.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime()) {
                            // Signs all newer than the guestbooks while guestbooks are all newer
                            // than comments, so the blocks go signs, guestbooks, comments.
                            for (int i = 0; i < signs.size(); i++) {

                                MyInteractive mt1 = new MyInteractive();
                                mt1.setName("sign");
                                mt1.setTime(signs.get(i).getUnixtime());

                                mt1.setObject(signs.get(i));
                                myInteractive.add(mt1);
                            }
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }
                        } else if (signs.get(0).getUnixtime() < comments.get(comments.size() - 1).getUnixtime()) {

                            // Signs all older than the comments, so the blocks go guestbooks,
                            // comments, signs.
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < signs.size(); i++) {

                                MyInteractive mt1 = new MyInteractive();
                                mt1.setName("sign");
                                mt1.setTime(signs.get(i).getUnixtime());

                                mt1.setObject(signs.get(i));
                                myInteractive.add(mt1);
                            }
                        } else {
                            // 先将留言簿和评论放入集合中，再按时间将签到插入
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }
                            // Otherwise guestbooks and comments are copied as blocks and each sign
                            // is inserted by the same scan and shift as above.
                            for (int j = 0; j < signs.size(); j++) {
                                ConPerson s = signs.get(j);

                                for (int i = 0; i < myInteractive.size(); i++) {
                                    if (s.getUnixtime() > myInteractive.get(i).getTime()) {
                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("sign");
                                        mt.setTime(s.getUnixtime());

                                        mt.setObject(s);

                                        // 从插入位置起，把原来的对象依次往后移一位
                                        for (int k = i; k < myInteractive.size(); k++) {
                                            if (k == (i)) {
                                                midInteractive = myInteractive.get(k);
                                                myInteractive.set(k, mt);

                                            } else {
                                                MyInteractive myIn = myInteractive.get(k);
                                                myInteractive.set(k, midInteractive);
                                                midInteractive = myIn;

                                            }
                                        }
                                        myInteractive.add(midInteractive);
                                        break;

                                    } else {
                                        // 如果签到的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                        if (i == (myInteractive.size() - 1)) {

                                            MyInteractive mt = new MyInteractive();
                                            mt.setName("sign");
                                            mt.setTime(s.getUnixtime());

                                            mt.setObject(s);
                                            myInteractive.add(mt);
                                            break;

                                        }

                                    }
                                }

                            }
                        }
                    } else if (guestbooks.get(0).getUnixtime() < comments.get(comments.size() - 1).getUnixtime()) {
                        // 评论都比留言簿新
                        if ((comments.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime())) {
                            // Comments all newer than guestbooks here, and signs all newer than
                            // comments, so the blocks go signs, comments, guestbooks.
                            for (int i = 0; i < signs.size(); i++) {

                                MyInteractive mt1 = new MyInteractive();
                                mt1.setName("sign");
                                mt1.setTime(signs.get(i).getUnixtime());

                                mt1.setObject(signs.get(i));
                                myInteractive.add(mt1);
                            }
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                        } else if (signs.get(0).getUnixtime() < guestbooks.get(guestbooks.size() - 1).getUnixtime()) {

                            // Signs all older than the guestbooks, so the blocks go comments,
                            // guestbooks, signs.
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }

                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < signs.size(); i++) {

                                MyInteractive mt1 = new MyInteractive();
                                mt1.setName("sign");
                                mt1.setTime(signs.get(i).getUnixtime());

                                mt1.setObject(signs.get(i));
                                myInteractive.add(mt1);
                            }
                        } else {
                            // 先将评论和留言簿放入集合中，再按时间将签到插入
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }

                            // Otherwise comments then guestbooks are copied and each sign is
                            // inserted by time.
                            for (int j = 0; j < signs.size(); j++) {
                                ConPerson s = signs.get(j);

                                for (int i = 0; i < myInteractive.size(); i++) {
                                    if (s.getUnixtime() > myInteractive.get(i).getTime()) {
                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("sign");
                                        mt.setTime(s.getUnixtime());

                                        mt.setObject(s);

                                        // 从插入位置起，把原来的对象依次往后移一位
                                        for (int k = i; k < myInteractive.size(); k++) {
                                            if (k == (i)) {
                                                midInteractive = myInteractive.get(k);
                                                myInteractive.set(k, mt);

                                            } else {
                                                MyInteractive myIn = myInteractive.get(k);
                                                myInteractive.set(k, midInteractive);
                                                midInteractive = myIn;

                                            }
                                        }
                                        myInteractive.add(midInteractive);
                                        break;

                                    } else {
                                        // 如果签到的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                        if (i == (myInteractive.size() - 1)) {

                                            MyInteractive mt = new MyInteractive();
                                            mt.setName("sign");
                                            mt.setTime(s.getUnixtime());

                                            mt.setObject(s);
                                            myInteractive.add(mt);
                                            break;

                                        }

                                    }
                                }

                            }
                        }
                    } else if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {
                        // 留言簿都比签到新
                        if (signs.get(signs.size() - 1).getUnixtime() > comments.get(0).getUnixtime()) {
                            // Guestbooks all newer than signs here, and signs all newer than
                            // comments, so the blocks go guestbooks, signs, comments.
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < signs.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("sign");
                                mt.setTime(signs.get(i).getUnixtime());

                                mt.setObject(signs.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }
                        } else {
                            // 先将留言簿和签到放入集合中，再按时间将评论插入
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < signs.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("sign");
                                mt.setTime(signs.get(i).getUnixtime());

                                mt.setObject(signs.get(i));
                                myInteractive.add(mt);
                            }
                            // Otherwise guestbooks then signs are copied and each comment is
                            // inserted by time.
                            for (int j = 0; j < comments.size(); j++) {
                                CommentConfer cf = comments.get(j);

                                for (int i = 0; i < myInteractive.size(); i++) {
                                    if (cf.getUnixtime() > myInteractive.get(i).getTime()) {
                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("comment");
                                        mt.setTime(cf.getUnixtime());

                                        mt.setObject(cf);

                                        // 从插入位置起，把原来的对象依次往后移一位
                                        for (int k = i; k < myInteractive.size(); k++) {
                                            if (k == (i)) {
                                                midInteractive = myInteractive.get(k);
                                                myInteractive.set(k, mt);

                                            } else {
                                                MyInteractive myIn = myInteractive.get(k);
                                                myInteractive.set(k, midInteractive);
                                                midInteractive = myIn;

                                            }
                                        }
                                        myInteractive.add(midInteractive);
                                        break;

                                    } else {
                                        // 如果评论的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                        if (i == (myInteractive.size() - 1)) {

                                            MyInteractive mt = new MyInteractive();
                                            mt.setName("comment");
                                            mt.setTime(cf.getUnixtime());

                                            mt.setObject(cf);
                                            myInteractive.add(mt);
                                            break;

                                        }

                                    }
                                }

                            }
                        }
                    } else if (signs.get(signs.size() - 1).getUnixtime() > guestbooks.get(0).getUnixtime()) {
                        // 签到都比留言簿新
                        if (comments.get(comments.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {
                            // Signs all newer than guestbooks here, and comments all newer than
                            // signs, so the blocks go comments, signs, guestbooks.
                            for (int i = 0; i < comments.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("comment");
                                mt.setTime(comments.get(i).getUnixtime());

                                mt.setObject(comments.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < signs.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("sign");
                                mt.setTime(signs.get(i).getUnixtime());

                                mt.setObject(signs.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                        } else {
                            // 先将签到和留言簿放入集合中，再按时间将评论插入
                            for (int i = 0; i < signs.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("sign");
                                mt.setTime(signs.get(i).getUnixtime());

                                mt.setObject(signs.get(i));
                                myInteractive.add(mt);
                            }
                            for (int i = 0; i < guestbooks.size(); i++) {
                                MyInteractive mt = new MyInteractive();
                                mt.setName("guestbook");
                                mt.setTime(guestbooks.get(i).getUnixtime());

                                mt.setObject(guestbooks.get(i));
                                myInteractive.add(mt);
                            }
                            // Otherwise signs then guestbooks are copied and each comment is
                            // inserted by time.
                            for (int j = 0; j < comments.size(); j++) {
                                CommentConfer cf = comments.get(j);

                                for (int i = 0; i < myInteractive.size(); i++) {
                                    if (cf.getUnixtime() > myInteractive.get(i).getTime()) {
                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("comment");
                                        mt.setTime(cf.getUnixtime());

                                        mt.setObject(cf);

                                        // 从插入位置起，把原来的对象依次往后移一位
                                        for (int k = i; k < myInteractive.size(); k++) {
                                            if (k == (i)) {
                                                midInteractive = myInteractive.get(k);
                                                myInteractive.set(k, mt);

                                            } else {
                                                MyInteractive myIn = myInteractive.get(k);
                                                myInteractive.set(k, midInteractive);
                                                midInteractive = myIn;

                                            }
                                        }
                                        myInteractive.add(midInteractive);
                                        break;

                                    } else {
                                        // 如果评论的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                        if (i == (myInteractive.size() - 1)) {

                                            MyInteractive mt = new MyInteractive();
                                            mt.setName("comment");
                                            mt.setTime(cf.getUnixtime());

                                            mt.setObject(cf);
                                            myInteractive.add(mt);
                                            break;

                                        }

                                    }
                                }

                            }
                        }

                    } else {
                        // 先将留言簿放入集合，再依次按时间插入评论和签到
                        for (int i = 0; i < guestbooks.size(); i++) {
                            // No block order applies: guestbooks are copied, then comments are
                            // inserted, then signs are inserted into the list that already holds
                            // the comments, each by the same scan and shift.
                            MyInteractive mt = new MyInteractive();
                            mt.setName("guestbook");
                            mt.setTime(guestbooks.get(i).getUnixtime());

                            mt.setObject(guestbooks.get(i));
                            myInteractive.add(mt);
                        }
                        // Comments are inserted before signs, so the sign scans compare against
                        // guestbooks and comments together.
                        for (int j = 0; j < comments.size(); j++) {
                            CommentConfer cf = comments.get(j);

                            for (int i = 0; i < myInteractive.size(); i++) {
                                if (cf.getUnixtime() > myInteractive.get(i).getTime()) {
                                    MyInteractive mt = new MyInteractive();
                                    mt.setName("comment");
                                    mt.setTime(cf.getUnixtime());

                                    mt.setObject(cf);

                                    // 从插入位置起，把原来的对象依次往后移一位
                                    for (int k = i; k < myInteractive.size(); k++) {
                                        if (k == (i)) {
                                            midInteractive = myInteractive.get(k);
                                            myInteractive.set(k, mt);

                                        } else {
                                            MyInteractive myIn = myInteractive.get(k);
                                            myInteractive.set(k, midInteractive);
                                            midInteractive = myIn;

                                        }
                                    }
                                    myInteractive.add(midInteractive);
                                    break;

                                } else {
                                    // 如果评论的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                    if (i == (myInteractive.size() - 1)) {

                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("comment");
                                        mt.setTime(cf.getUnixtime());

                                        mt.setObject(cf);
                                        myInteractive.add(mt);
                                        break;

                                    }

                                }
                            }

                        }
                        // Signs are inserted last, each one before the first entry with a strictly
                        // smaller time.
                        for (int j = 0; j < signs.size(); j++) {
                            ConPerson s = signs.get(j);

                            for (int i = 0; i < myInteractive.size(); i++) {
                                if (s.getUnixtime() > myInteractive.get(i).getTime()) {
                                    MyInteractive mt = new MyInteractive();
                                    mt.setName("sign");
                                    mt.setTime(s.getUnixtime());

                                    mt.setObject(s);

                                    // 从插入位置起，把原来的对象依次往后移一位
                                    for (int k = i; k < myInteractive.size(); k++) {
                                        if (k == (i)) {
                                            midInteractive = myInteractive.get(k);
                                            myInteractive.set(k, mt);

                                        } else {
                                            MyInteractive myIn = myInteractive.get(k);
                                            myInteractive.set(k, midInteractive);
                                            midInteractive = myIn;

                                        }
                                    }
                                    myInteractive.add(midInteractive);
                                    break;

                                } else {
                                    // 如果签到的时间比集合中最后一个还早，那么直接添加到myInteractive的最后面
                                    if (i == (myInteractive.size() - 1)) {

                                        MyInteractive mt = new MyInteractive();
                                        mt.setName("sign");
                                        mt.setTime(s.getUnixtime());

                                        mt.setObject(s);
                                        myInteractive.add(mt);
                                        break;

                                    }

                                }
                            }

                        }
                    }

                }
            } else {
                // 只有评论
                for (int i = 0; i < comments.size(); i++) {
                    // Reached when guestbooks and signs are empty and only comments have entries;
                    // they are copied in their given order.
                    MyInteractive mt = new MyInteractive();
                    mt.setName("comment");
                    mt.setTime(comments.get(i).getUnixtime());

                    mt.setObject(comments.get(i));
                    myInteractive.add(mt);
                }
            }

        }
        // The returned list is new on every call; OnNetRequestFinished stores it in the
        // myInteractive field.
        return myInteractive;
    }

    /**
     * Required by AdapterView.OnItemClickListener on this class; the lists use their own anonymous
     * listeners from initViewListener, so this body does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
