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
 * The activity is its own click, pager, ad-touch, network-result and list-pull listener, so one
 * callback serves every view it is registered on; for example onLoadMore runs for a pull on any of
 * the five lists that call setXListViewListener1(this), and it always reloads all sections, not
 * just the pulled one.
 */
@SuppressLint("ShowToast")
public class OneConferenceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener, ChildViewPager.OnSingleTouchListener, BoDelegate,
        XListView1.IXListViewListener1 {
    private static final String TAG = "ConferenceActivity";
    private TextView mTvTip;
    private ScrollView mRlContent;
    private RelativeLayout mRlNeterror;
    private Button mBtnReset;
    private ImageView mIvBack;
    /**
     * Header text views: setViewData fills name and time from the intent extras and the sponsor,
     * address and both introduction views from mConference.
     */
    private TextView mTvTitle, conference_name, conference_time, conference_sponsor, conference_address, conference_introduce;

    // 出席人物 listview
    private XListView1 companys,peoples;

    private TextView mTvSign;
    // 会议信息
    private Conference mConference = new Conference();
    private ConferenceList conferenceList = new ConferenceList();
    // 出席人
    private List<CompanyList> companylist;
    /**
     * Attendee list: null until the first TYPE_CONPERSON answer, replaced by each first-page
     * answer and extended in place by load-more pages, so the adapter built on that same list
     * object shows the appended rows after notifyDataSetChanged.
     */
    private List<ConPerson> conPersons;
    private List<Work> works;
    /**
     * Download list with the same replace-or-append lifecycle as conPersons, filled by
     * TYPE_CONDOWNLOAD answers.
     */
    private List<Download> downlaods;
    /**
     * Ads from the TYPE_CONFERENCE answer; setViewData builds the pager from them and
     * onSingleTouch reads ads.get(mPosition), so mPosition has to stay below ads.size().
     */
    private List<Ad> ads;
    private List<Ad> myAds;
    private Intent intent;
    /**
     * nid comes from the "nid" extra, -1 when absent, and is sent with every request and passed to
     * each screen opened from here; width and height hold the display size read in onCreate.
     */
    private int width, height, nid;
    /**
     * Values from the launching intent; name may be null, for example when an ad opens this screen
     * with only a nid, and is then taken from the conference answer in setViewData.
     */
    private String imgurl, time, name;
    /**
     * News list with the same replace-or-append lifecycle as conPersons, filled by TYPE_NEWSLIST
     * answers.
     */
    private List<NewsList> myNews;
    /**
     * Uncut copy of the introduction, shown in place of conference_introduce while the
     * introduction is expanded.
     */
    private TextView conference_introduce1;
    /**
     * Section rows used as links: rl3 to rl9 are shown or hidden by setViewData from list sizes
     * and, with rll and rl1, open other screens through onClick; rl2 toggles the introduction.
     */
    private RelativeLayout rll, rl1, rl2, rl3, rl4, rl5, rl6, rl7, rl8, rl9, rl_bottom;
    /**
     * Section header images that setViewData hides when the matching list is empty; iv_introduce
     * shows the expand or collapse arrow.
     */
    private ImageView iv_6, iv_7, iv_9, iv_10, iv_12, iv_21, iv_peoples, iv_companys,iv_introduce;
    /**
     * Bottom-bar buttons, each given its own anonymous click listener in initViewListener.
     */
    private ImageView date, share, leave_word, rim;
    private ImageView imageView;
    /**
     * Accumulated interaction data: a first-page answer replaces it and each load-more answer
     * appends to its guestbook, comment, sign and attention lists; only the first three are passed
     * to getMyInteractive.
     */
    private Interactive interactives;
    /**
     * Time-ordered interaction rows built by getMyInteractive and shown by
     * ConferenceInteractiveAdapter; it starts as an empty list so setViewData can build that
     * adapter before any answer.
     */
    private List<MyInteractive> myInteractive = new ArrayList<MyInteractive>();
    /**
     * Carry slot for the shift loops in getMyInteractive: it holds the row pushed out of each
     * position until it is written one place further on, and the last carried row is appended.
     */
    private MyInteractive midInteractive;
    /**
     * True while the introduction is expanded; the rl2 listener flips it and swaps the two
     * introduction views.
     */
    private Boolean flag = false;

    private ImageLoader imageLoader;
    /**
     * Five of these lists register this activity for pull-to-refresh and load-more;
     * conference_download_list only gets an item listener with an empty body.
     */
    private XListView1 mLvConference, conference_download_list, mNewsList, conference_interact;
    /**
     * Related conferences, replaced by first-page TYPE_ABOUTCONFERENCE answers and appended to by
     * load-more ones.
     */
    private List<ConferenceList> conferenceList1;
    // 出席人物BaseAdapter
    private ConferencePersonAdapter adapter;
    // 出席企业BaseAdapter
    private ConferenceCompanyAdapter adapter1;
    // 新闻Adapter
    private NewsAdapter adapter2;
    // 会议快报Adapter
    private ConferenceInteractiveAdapter adapter3;
    // 相关会议Adapter
    private ConferenceAdapter adapter4;
    // 附件Adapter
    private ConferenceDownloadAdapter adapter5;

    /**
     * Sends the news-section requests; every other section goes through conferenceController.
     */
    private NewsInfoController mNewsController;
    // 数据主控制器
    private ConferenceController conferenceController;
    // 报错控制器
    private ErrorReportController errorReportController;
    // 签到控制器
    private SignController mSignController;

    /**
     * 本地刷新数据需要重新加载数据标志
     */
    private boolean onRefresh = false;
    /**
     * 判断是否为加载更多
     */
    private boolean isLoadMore = false;
    /**
     * Number of load-more responses still expected before isLoadMore is cleared.
     */
    private int loadMorePending = 0;
    /**
     * ViewPager的指示点
     */
    private ImageView[] imageViews;
    /**
     * 广告位初始值
     */
    private int mIvNum = 100;
    /**
     * 广告栏
     */
    private ChildViewPager viewPager;
    /**
     * 当前广告位置
     */
    private int mPosition;

    /**
     * One page counter shared by all paged sections: onRefresh sets it to 1 and onLoadMore
     * increments it before sending, so the first load-more asks every section for page 2.
     */
    private int page = 1;

    /**
     * Each string is sent as a request's first argument and also passed to Constant.getCenterkey
     * for that request's key: conference for details, people, companies and downloads,
     * relationconfer for related conferences, news for news and plaza for the interaction feed.
     */
    private String mRequestType = "conference";
    private String mRequestType1 = "relationconfer";
    private String mRequestType2 = "news";
    private String mRequestType3 = "plaza";
    /**
     * Sent as the mode argument of every request in this class.
     */
    private String mMod = "sele";
    private String mUser = "YOUR_APP_ID";

    /**
     * 广告Adapter
     */
    private AdAdapter mAdapter;

    private LinearLayout mViewPoints;


    private GridView mGvButton;

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so setViewData and the toasts run there whichever thread posts. Codes: 6 transport
     * error toast, 7 failed-result toast, 8 redraw, 500 and 1025 sign-in toasts; any other code,
     * such as 9, falls to default and does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    Toast.makeText(OneConferenceActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
                    break;

                case 7:
                    Toast.makeText(OneConferenceActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
                    break;

                // Each successful answer posts its own delayed 8, so after callNetData up to seven
                // redraws arrive, each about a second after its answer, and every one runs the
                // whole of setViewData.
                case 8:
                    setViewData();
                    break;

                case 500:
                    Toast.makeText(OneConferenceActivity.this, R.string.sign_ok, Toast.LENGTH_SHORT).show();
                    break;

                case 1025:
                    Toast.makeText(OneConferenceActivity.this, "已经签到", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 网络请求回调
     */
    @Override
    public void OnNetRequestFinished(NetRequestType requestType, ControllerResult controllerResult) {

        // The object is cast without a check, so this method relies on every controller handing
        // back a MyResultInfo.
        MyResultInfo myResultInfo = (MyResultInfo) controllerResult.getObj();
        // The result code picks the branch: only 1 carries data, and every other code, the listed
        // 100 to 500 or any unlisted one, ends in message 7 and the http_failed toast.
        int code = myResultInfo.getMyResult().getCode();
        if (100 == code) {
            mHandler.sendEmptyMessage(7);
        }
        else if (200 == code) {
            mHandler.sendEmptyMessage(7);
        }
        else if (300 == code) {
            mHandler.sendEmptyMessage(7);
        }
        else if (400 == code) {
            mHandler.sendEmptyMessage(7);
        }
        else if (500 == code) {
            mHandler.sendEmptyMessage(7);
        }
        else if (1 == code) {
            // The details request has no paging, so it neither reads nor changes isLoadMore.
            if (requestType == NetRequestType.TYPE_CONFERENCE) {
                Log.e("true", "true");
                Conference conference = (Conference) myResultInfo.getResultObject();
                // A null conference leaves the previous mConference in place, at first the empty
                // Conference the field starts with, so setViewData and the click handlers always
                // have an object to call getters on.
                if (conference != null) mConference = conference;
                // Ads are replaced even when null; setViewData then skips the pager update.
                ads = (List<Ad>) myResultInfo.getResultAdObject();

                // Redraw about a second later on the main-thread Handler.
                mHandler.sendEmptyMessageDelayed(8, 1000);
            }

            if (requestType == NetRequestType.TYPE_ABOUTCONFERENCE) {
                // isLoadMore is a single flag shared by all six sections. Each load-more
                // response counts down loadMorePending, and the flag is cleared once all six
                // have arrived.
                if (isLoadMore) {
                    // Example: onLoadMore sets loadMorePending to 6; the first answer leaves 5 and
                    // keeps isLoadMore true, and the sixth leaves 0 and clears it, so all six
                    // sections append rather than replace.
                    isLoadMore = --loadMorePending > 0;
                    List<ConferenceList> conference = (List<ConferenceList>) myResultInfo.getResultObject();
                    System.out.println("相关会议：++++++" + conference);
                    if (conference != null) {
                        // Appending to the list the adapter already holds lets
                        // notifyDataSetChanged in setViewData show the new rows without making a
                        // new adapter.
                        conferenceList1.addAll(conference);
                    }
                    else {
                        // An empty page posts message 9, which the Handler treats like any unknown
                        // code.
                        mHandler.sendEmptyMessage(9);
                    }
                    // Ends this list's footer loading state whether or not rows were added.
                    mLvConference.stopLoadMore();
                }
                else {
                    // A first-page or refresh answer replaces the whole list object.
                    conferenceList1 = (List<ConferenceList>) myResultInfo.getResultObject();
                    System.out.println("相关会议：++++++" + conferenceList1);
                    // Nulling the adapter makes setViewData build a new one on the new list and
                    // redo this section's sizing; an adapter kept from before would still point at
                    // the old list.
                    adapter4 = null;
                }
                mHandler.sendEmptyMessageDelayed(8, 1000);
            }
            else if (requestType == NetRequestType.TYPE_CONPERSON) {
                if (isLoadMore) {
                    isLoadMore = --loadMorePending > 0;
                    List<ConPerson> conPerson = (List<ConPerson>) myResultInfo.getResultObject();
                    if (conPerson != null) {
                        conPersons.addAll(conPerson);
                    }
                    else {
                        mHandler.sendEmptyMessage(9);
                    }
                    peoples.stopLoadMore();
                }
                else {
                    // Replaces the attendee list and drops its adapter so setViewData rebuilds and
                    // resizes the people section.
                    conPersons = (List<ConPerson>) myResultInfo.getResultObject();
                    adapter = null;
                }
                mHandler.sendEmptyMessageDelayed(8, 1000);

            }
            // Companies follow the same replace-or-append pattern, ending the companys footer on
            // load-more.
            if (requestType == NetRequestType.TYPE_CONCOMPANY) {
                if (isLoadMore) {
                    isLoadMore = --loadMorePending > 0;
                    List<CompanyList> company = (List<CompanyList>) myResultInfo.getResultObject();
                    System.out.println("出席企业company--" + company);
                    if (company != null) {
                        companylist.addAll(company);
                    }
                    else {
                        mHandler.sendEmptyMessage(9);
                    }
                    companys.stopLoadMore();
                }
                else {
                    companylist = (List<CompanyList>) myResultInfo.getResultObject();
                    System.out.println("出席企业companylist--" + companylist);
                    adapter1 = null;
                }
                mHandler.sendEmptyMessageDelayed(8, 1000);

            }

            /** 快报 */
            if (requestType == NetRequestType.TYPE_INTERACTIVE) {
                Log.e("true", "TYPE_INTERACTIVE");
                if (isLoadMore) {
                    isLoadMore = --loadMorePending > 0;
                    // A load-more page is merged list by list into the existing interactives
                    // rather than replacing it.
                    Interactive moreInteractives = (Interactive) myResultInfo.getResultObject();
                    if (moreInteractives != null) {

                        // Guestbook
                        if (moreInteractives.getGuestbooks() != null) {
                            // When the stored object has no guestbook list yet, the page's list is
                            // adopted as it is; otherwise its entries are appended. The same rule
                            // repeats for comments, signs and attentions below.
                            if (interactives.getGuestbooks() == null) {
                                interactives.setGuestbooks(moreInteractives.getGuestbooks());
                            }
                            else {
                                interactives.getGuestbooks().addAll(moreInteractives.getGuestbooks());
                            }
                        }

                        // Comments
                        if (moreInteractives.getComments() != null) {
                            if (interactives.getComments() == null) {
                                interactives.setComments(moreInteractives.getComments());
                            }
                            else {
                                interactives.getComments().addAll(moreInteractives.getComments());
                            }
                        }

                        // Signs
                        if (moreInteractives.getSigns() != null) {
                            if (interactives.getSigns() == null) {
                                interactives.setSigns(moreInteractives.getSigns());
                            }
                            else {
                                interactives.getSigns().addAll(moreInteractives.getSigns());
                            }
                        }

                        // Attentions
                        if (moreInteractives.getAttentions() != null) {
                            if (interactives.getAttentions() == null) {
                                interactives.setAttentions(moreInteractives.getAttentions());
                            }
                            else {
                                interactives.getAttentions().addAll(moreInteractives.getAttentions());
                            }
                        }

                    }
                    else {
                        mHandler.sendEmptyMessage(9);
                    }
                    // Stops the loading footer of the interaction list.
                    conference_interact.stopLoadMore();

                }
                else {
                    // A first-page answer replaces the whole object, which may be null.
                    interactives = (Interactive) myResultInfo.getResultObject();
                    adapter3 = null;
                }

                // The row list is rebuilt from the full accumulated data after every answer, first
                // page or load-more, rather than extended; a null interactives leaves the previous
                // myInteractive unchanged.
                if (interactives != null) {
                    List<Guestbook> guestbooks = interactives.getGuestbooks();
                    List<CommentConfer> comments = interactives.getComments();
                    List<ConPerson> signs = interactives.getSigns();
                    myInteractive = getMyInteractive(guestbooks, comments, signs);
                }

                mHandler.sendEmptyMessageDelayed(8, 1000);
            }

            /** 新闻 */
            if (requestType == NetRequestType.TYPE_NEWSLIST) {
                if (isLoadMore) {
                    isLoadMore = --loadMorePending > 0;
                    List<NewsList> news = (List<NewsList>) myResultInfo.getResultObject();
                    if (news != null) {
                        // Appends the news page to the list NewsAdapter already holds.
                        myNews.addAll(news);
                    }
                    else {
                        mHandler.sendEmptyMessage(9);
                    }

                    mNewsList.stopLoadMore();
                }
                else {
                    // Replaces the news list and drops NewsAdapter so setViewData rebuilds and
                    // resizes the news section.
                    myNews = (List<NewsList>) myResultInfo.getResultObject();
                    adapter2 = null;
                }
                mHandler.sendEmptyMessageDelayed(8, 1000);

            }

            /** 附件 */
            if (requestType == NetRequestType.TYPE_CONDOWNLOAD) {
                if (isLoadMore) {
                    isLoadMore = --loadMorePending > 0;
                    List<Download> downlaod = (List<Download>) myResultInfo.getResultObject();
                    if (downlaod != null) {
                        // Appends the download page in place.
                        downlaods.addAll(downlaod);
                    }
                    else {
                        mHandler.sendEmptyMessage(9);
                    }
                    conference_download_list.stopLoadMore();
                }
                else {
                    // Replaces the download list and drops its adapter for a rebuild.
                    downlaods = (List<Download>) myResultInfo.getResultObject();
                    adapter5 = null;
                }
                mHandler.sendEmptyMessageDelayed(8, 1000);

            }
        }
        else {
            // Covers codes other than 1 and the five listed ones, for example 0 or a negative
            // code.
            mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * 网络请求失败回调
     */
    @Override
    public void OnNetRequestError(NetRequestType requestType, int errorCode) {
        // Every transport error shows the same http_error toast whatever the request type. A failed
        // load-more counts as one of the responses its flag waits for.
        Log.e("test", "false");
        // onLoadMore never asks for TYPE_CONFERENCE, so an error on the details request must not
        // use up one of the six pending load-more answers.
        if (isLoadMore && requestType != NetRequestType.TYPE_CONFERENCE) isLoadMore = --loadMorePending > 0;
        // Posts message 6, the http_error toast.
        mHandler.sendEmptyMessage(6);
    }

    /**
     * 显示会议信息、各列表和广告栏
     */
    @Override
    protected void setViewData() {
        // Swaps the loading tip for the content scroll view; since this runs after each successful
        // answer, the content appears with the first section that arrives while the others are
        // still empty.
        mTvTip.setVisibility(View.GONE);
        mRlContent.setVisibility(View.VISIBLE);

        // The title, name and time come from the intent extras. Only when the intent has no name
        // (an ad gives only the nid) does the name come from the conference response.
        if (name == null) {
            name = mConference.getName();
        }
        mTvTitle.setText(name);
        conference_name.setText(name);
        // The time is shown from the intent extra only, so it stays empty when the caller passed
        // none.
        conference_time.setText(time);
        System.out.println("会议时间：" + time);
        // Address, sponsor and introduction come from mConference, which holds the empty starting
        // object until the details answer arrives.
        conference_address.setText(mConference.getAddress());
        System.out.println("会议地点：" + mConference.getAddress());
        conference_sponsor.setText(mConference.getOrganizer());
        System.out.println("会议主办方：" + mConference.getOrganizer());
        conference_introduce.setText(mConference.getContent());
        // Both introduction views get the full text; the collapsed one is cut to four lines by the
        // rl2 listener.
        conference_introduce1.setText(mConference.getContent());
        // 显示出席人物
        if (adapter == null) {
            // The adapter is created even for a null list; the branches below only size, show or
            // hide the section.
            adapter = new ConferencePersonAdapter(this, conPersons);

            if (conPersons != null) {

                // One attendee: the list gets 10% of the screen height plus 25 px; on a 1920 px
                // tall screen that is (int)(192 + 25) = 217.
                if (conPersons.size() == 1) {

                    DisplayMetrics dm = new DisplayMetrics();

                    // 取得窗口属性

                    this.getWindowManager().getDefaultDisplay().getMetrics(dm);

                    int height1 = (int) (dm.heightPixels * 0.1f + 25);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height1);
                    peoples.setLayoutParams(params);
                    peoples.setVisibility(View.VISIBLE);
                    iv_6.setVisibility(View.VISIBLE);

                }

                if (conPersons.size() > 1) {

                    DisplayMetrics dm = new DisplayMetrics();

                    // 取得窗口属性

                    this.getWindowManager().getDefaultDisplay().getMetrics(dm);

                    // Two or more attendees: 22% of the height plus 25 px; on 1920 px, 422.4 + 25
                    // = 447.4, cast to 447.
                    int height1 = (int) (dm.heightPixels * 0.22f + 25);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height1);
                    peoples.setLayoutParams(params);
                    peoples.setVisibility(View.VISIBLE);
                    iv_6.setVisibility(View.VISIBLE);

                }
                // A count that is a nonzero multiple of 10 shows the rl3 row; any other count
                // hides the list's own footer. For example 10 or 20 attendees show rl3, while 7
                // hide the footer.
                if (conPersons.size() % 10 == 0 && conPersons.size() != 0) {
                    rl3.setVisibility(View.VISIBLE);
                }
                else {
                    peoples.isShowFooterView(false);
                }
                // No attendees: the list collapses to zero height and its headers and rl3 are
                // hidden; the footer was already hidden above because 0 fails the nonzero test.
                if (conPersons.size() == 0) {
                    rl3.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
                    iv_6.setVisibility(View.GONE);
                    iv_peoples.setVisibility(View.GONE);
                    peoples.setLayoutParams(params);
                }
            }
            else {
                // No answer yet, or a null one: the list is hidden and loses its footer.
                peoples.setVisibility(View.GONE);
                peoples.isShowFooterView(false);
            }
            // Set only when a new adapter was made; later redraws reuse it through
            // notifyDataSetChanged.
            peoples.setAdapter(adapter);
        }
        // 显示出席企业
        if (adapter1 == null) {
            // Companies follow the attendee rules, with rl4 as the link row and iv_7 and
            // iv_companys as headers.
            adapter1 = new ConferenceCompanyAdapter(this, companylist);

            if (companylist != null) {
                if (companylist.size() == 1) {
                    DisplayMetrics dm3 = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm3);
                    int height2 = (int) (dm3.heightPixels * 0.1f + 25);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height2);
                    companys.setLayoutParams(params2);
                    companys.setVisibility(View.VISIBLE);
                    iv_7.setVisibility(View.VISIBLE);
                }
                if (companylist.size() > 1) {
                    DisplayMetrics dm3 = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm3);
                    // Two or more companies use 19.5% of the height plus 25 px; on 1920 px, 374.4
                    // + 25 = 399.4, cast to 399.
                    int height2 = (int) (dm3.heightPixels * 0.195f + 25);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height2);
                    companys.setLayoutParams(params2);
                    companys.setVisibility(View.VISIBLE);
                    iv_7.setVisibility(View.VISIBLE);
                }
                // As for attendees, counts of 10, 20 and so on show rl4; other counts hide the
                // footer.
                if (companylist.size() % 10 == 0 && companylist.size() != 0) {
                    rl4.setVisibility(View.VISIBLE);

                }
                else {
                    companys.isShowFooterView(false);
                }

                // Zero companies: height 0 with rl4 and iv_companys hidden; iv_7 keeps whatever
                // visibility it had.
                if (companylist.size() == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
                    companys.setLayoutParams(params);
                    rl4.setVisibility(View.GONE);
                    iv_companys.setVisibility(View.GONE);
                }

            }
            else {
                companys.setVisibility(View.GONE);
                companys.isShowFooterView(false);
            }
            companys.setAdapter(adapter1);
        }

        // 显示快报
        if (adapter3 == null) {
            // The interaction adapter wraps myInteractive, which starts as an empty list and is
            // replaced only by getMyInteractive's result, so the non-null branch is the one taken.
            adapter3 = new ConferenceInteractiveAdapter(this, myInteractive);
            System.out.println("条目数：" + adapter3.getCount());
            if (myInteractive != null) {
                if (myInteractive.size() == 1) {

                    DisplayMetrics dm2 = new DisplayMetrics();

                    // 取得窗口属性

                    this.getWindowManager().getDefaultDisplay().getMetrics(dm2);

                    // One row: 10% of the screen height plus 25 px, as for a single attendee.
                    int height1 = (int) (dm2.heightPixels * 0.1f + 25);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height1);
                    conference_interact.setLayoutParams(params1);
                    conference_interact.setVisibility(View.VISIBLE);

                }
                if (myInteractive.size() > 1) {
                    DisplayMetrics dm2 = new DisplayMetrics();
                    // 取得窗口属性
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm2);
                    int height1 = (int) (dm2.heightPixels * 0.22f + 25);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height1);
                    conference_interact.setLayoutParams(params1);
                    conference_interact.setVisibility(View.VISIBLE);
                }
                // Multiples of 40 hide the list and show the rl5 row instead; 0 matches too, so an
                // empty feed takes this path first and is handled below. For example 40 rows hide
                // the list, while 39 keep it and hide its footer.
                if (myInteractive.size() % 40 == 0) {
                    conference_interact.setVisibility(View.GONE);
                    rl5.setVisibility(View.VISIBLE);
                }
                else {
                    conference_interact.isShowFooterView(false);
                }

                // Empty feed: zero height, with rl5 and iv_9 hidden, undoing the rl5 shown just
                // above for a count of 0.
                if (myInteractive.size() == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
                    conference_interact.setLayoutParams(params);
                    rl5.setVisibility(View.GONE);
                    iv_9.setVisibility(View.GONE);
                }
            }
            else {
                conference_interact.setVisibility(View.GONE);
                conference_interact.isShowFooterView(false);
            }
            conference_interact.setAdapter(adapter3);
        }
        if (adapter2 == null) {
            adapter2 = new NewsAdapter(this, myNews, myAds);
            System.out.println("会场新闻的条目数：----" + adapter2.getCount());
            if (myNews != null) {
                // The news header iv_10 is shown whenever a news list has arrived, even an empty
                // one.
                iv_10.setVisibility(View.VISIBLE);
                if (myNews.size() == 1) {
                    DisplayMetrics dm4 = new DisplayMetrics();
                    // 取得窗口属性
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm4);
                    // One news item: 10% of the height plus 20 px; on 1920 px, 192 + 20 = 212.
                    int height3 = (int) (dm4.heightPixels * 0.1f + 20);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height3);
                    mNewsList.setLayoutParams(params3);
                    mNewsList.setVisibility(View.VISIBLE);

                }
                if (myNews.size() > 1) {
                    DisplayMetrics dm4 = new DisplayMetrics();
                    // 取得窗口属性
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm4);
                    // Several items: 21.3% of the height plus 30 px; on 1920 px, 408.96 + 30 =
                    // 438.96, cast to 438.
                    int height3 = (int) (dm4.heightPixels * 0.213f + 30);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height3);
                    System.out.println("会场新闻的高度-------：" + dm4.heightPixels * 0.215f + 30.0f);
                    mNewsList.setLayoutParams(params3);
                    mNewsList.setVisibility(View.VISIBLE);
                }
                // Multiples of 11 hide the list and show the rl7 row; 0 matches too and is
                // reversed below. For example 11 or 22 items show rl7, while 10 keep the list and
                // hide its footer.
                if (myNews.size() % 11 == 0) {
                    mNewsList.setVisibility(View.GONE);
                    rl7.setVisibility(View.VISIBLE);
                }
                else {
                    mNewsList.isShowFooterView(false);
                }
                // Empty news: zero height and rl7 hidden, undoing the rl7 shown for a count of 0;
                // iv_10 stays visible.
                if (myNews.size() == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
                    mNewsList.setLayoutParams(params);
                    rl7.setVisibility(View.GONE);
                }
            }
            else {
                // No news answer: the list and its rl7 row are hidden.
                mNewsList.setVisibility(View.GONE);
                rl7.setVisibility(View.GONE);
                mNewsList.isShowFooterView(false);
            }
            mNewsList.setAdapter(adapter2);

        }

        // 显示附件
        if (adapter5 == null) {
            adapter5 = new ConferenceDownloadAdapter(this, downlaods);
            if (downlaods != null) {
                // Downloads get a fixed 300 px height whatever the count.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 300);
                conference_download_list.setLayoutParams(params);
                conference_download_list.setVisibility(View.VISIBLE);
                // Multiples of 10, including 0, hide the list but turn its footer on and show rl8;
                // other counts turn the footer off.
                if (downlaods.size() % 10 == 0) {
                    conference_download_list.setVisibility(View.GONE);
                    conference_download_list.isShowFooterView(true);
                    rl8.setVisibility(View.VISIBLE);
                }
                else {
                    conference_download_list.isShowFooterView(false);
                }

                // Empty downloads: zero height with rl8 and the iv_12 header hidden, reversing the
                // rl8 shown for a count of 0.
                if (downlaods.size() == 0) {
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
                    conference_download_list.setLayoutParams(params1);
                    rl8.setVisibility(View.GONE);
                    iv_12.setVisibility(View.GONE);
                }

            }
            else {
                conference_download_list.setVisibility(View.GONE);
                conference_download_list.isShowFooterView(false);
            }
            conference_download_list.setAdapter(adapter5);
        }

        // 显示相关会议
        if (adapter4 == null) {
            // Related conferences use rl9 as the link row and iv_21 as the header.
            adapter4 = new ConferenceAdapter(this, conferenceList1);

            if (conferenceList1 != null) {

                if (conferenceList1.size() == 1) {

                    DisplayMetrics dm3 = new DisplayMetrics();

                    // 取得窗口属性
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm3);

                    int height2 = (int) (dm3.heightPixels * 0.1f + 25);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height2);
                    mLvConference.setLayoutParams(params2);
                    mLvConference.setVisibility(View.VISIBLE);

                }

                if (conferenceList1.size() > 1) {
                    DisplayMetrics dm3 = new DisplayMetrics();

                    // 取得窗口属性
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm3);

                    // Two or more related conferences: 23% of the height plus 50 px; on 1920 px,
                    // 441.6 + 50 = 491.6, cast to 491.
                    int height2 = (int) (dm3.heightPixels * 0.23f + 50);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height2);
                    mLvConference.setLayoutParams(params2);
                    mLvConference.setVisibility(View.VISIBLE);
                }

                // A nonzero multiple of 10 hides the list, shows rl9 and turns the footer on;
                // other counts turn it off.
                if (conferenceList1.size() % 10 == 0 && conferenceList1.size() != 0) {
                    mLvConference.setVisibility(View.GONE);
                    rl9.setVisibility(View.VISIBLE);
                    mLvConference.isShowFooterView(true);
                }
                else {
                    mLvConference.isShowFooterView(false);
                }
                if (conferenceList1.size() == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
                    mLvConference.setLayoutParams(params);
                    rl9.setVisibility(View.GONE);
                    iv_21.setVisibility(View.GONE);
                }
            }
            else {

                // No answer: list, link row and header are all hidden.
                mLvConference.setVisibility(View.GONE);
                rl9.setVisibility(View.GONE);
                iv_21.setVisibility(View.GONE);
                mLvConference.isShowFooterView(false);
            }
            mLvConference.setAdapter(adapter4);
        }

        // Every block above leaves its adapter non-null, so these six calls come only after each
        // adapter exists; pages appended in place become visible through these calls.
        adapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
        adapter5.notifyDataSetChanged();

        // 设置不用再次下拉
        if (onRefresh) {
            // Only mLvConference's pull header is stopped, and onLoadMore sets this flag too;
            // clearing it afterwards keeps later redraws from stopping it again.
            mLvConference.stopRefresh();
        }
        onRefresh = false;

        if (ads != null) {
            // A new AdAdapter is set on each redraw while ads is non-null, so every such redraw
            // moves the pager back to its start item.
            mAdapter = new AdAdapter(this, ads);
            viewPager.setAdapter(mAdapter);

            // A single ad starts at item 0; several start at item mIvNum, 100.
            if (ads.size() == 1) {
                viewPager.setCurrentItem(0);
            }
            else {
                viewPager.setCurrentItem(mIvNum);
            }
            if (ads.size() > 0) {
                // Maps the pager item to an ad index; with 3 ads, 100 % 3 = 1, so a tap right away
                // opens ads.get(1). The size check avoids a division by zero for an empty list.
                mPosition = viewPager.getCurrentItem() % ads.size();
            }
            mAdapter.notifyDataSetChanged();
            // Set after the adapter, so page changes update mPosition and taps reach
            // onSingleTouch.
            viewPager.setOnPageChangeListener(this);
            viewPager.setOnSingleTouchListener(this);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_conference);

        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra gives -1, which is then sent as it is with the requests.
            nid = intent.getIntExtra("nid", -1);
            System.out.println("CopyOfConferenceActivity的nid是：" + nid);
            imgurl = intent.getStringExtra("imgurl");
            time = intent.getStringExtra("time");
            name = intent.getStringExtra("name");
        }

        // Display size from the older Display getters.
        width = this.getWindowManager().getDefaultDisplay().getWidth();
        height = this.getWindowManager().getDefaultDisplay().getHeight();

        // Each controller is constructed with this activity; onDestroy calls clear on all four.
        if (conferenceController == null) {
            conferenceController = new ConferenceController(OneConferenceActivity.this);
        }
        if (mNewsController == null) {
            mNewsController = new NewsInfoController(this);
        }
        if (errorReportController == null) {
            errorReportController = new ErrorReportController(OneConferenceActivity.this);
        }

        if (mSignController == null) {
            mSignController = new SignController(this);
        }

        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }

        // Views must be looked up before initViewListener attaches listeners to them.
        initView();
        initViewListener();
        // getAPNType returning -1 is treated as no network: the error panel with its reset button
        // shows and nothing is requested until reset is tapped.
        if (-1 == Constant.getAPNType(this)) {
            mRlNeterror.setVisibility(View.VISIBLE);
            mRlContent.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
        }
        else {
            // With a network, the loading tip shows and the six lists are made visible before
            // callNetData sends the seven requests; setViewData later sizes or hides each one.
            mRlNeterror.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
            peoples.setVisibility(View.VISIBLE);
            companys.setVisibility(View.VISIBLE);
            conference_interact.setVisibility(View.VISIBLE);
            mNewsList.setVisibility(View.VISIBLE);
            mLvConference.setVisibility(View.VISIBLE);
            conference_download_list.setVisibility(View.VISIBLE);
            callNetData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed redraws and toasts so none reaches setViewData after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        // All four controllers were created in onCreate, so none is null here.
        conferenceController.clear();
        mNewsController.clear();
        mSignController.clear();
        errorReportController.clear();
    }

    @Override
    protected void initView() {
        mTvTip = (TextView) findViewById(R.id.tip);
        mRlContent = (ScrollView) findViewById(R.id.content_layout);
        // Asks the content scroll view to start at the top.
        mRlContent.smoothScrollTo(0, 0);
        mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
        mBtnReset = (Button) findViewById(R.id.reset);

        mIvBack = (ImageView) findViewById(R.id.back);
        mTvTitle = (TextView) findViewById(R.id.title);

        // Ad pager with its own single-touch callback, wired to this activity in setViewData.
        viewPager = (ChildViewPager) findViewById(R.id.pager);
        mViewPoints = (LinearLayout) findViewById(R.id.viewGroup);
        mGvButton = (GridView) findViewById(R.id.grid_view);

        mTvSign = (TextView) findViewById(R.id.sign);
        conference_name = (TextView) findViewById(R.id.conference_name);
        conference_time = (TextView) findViewById(R.id.conference_time);
        conference_sponsor = (TextView) findViewById(R.id.conference_sponsor);
        conference_address = (TextView) findViewById(R.id.conference_address);
        conference_introduce = (TextView) findViewById(R.id.conference_introduce);
        peoples = (XListView1) findViewById(R.id.peoples);
        companys = (XListView1) findViewById(R.id.companys);
        conference_interact = (XListView1) findViewById(R.id.conference_interact);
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

    @Override
    protected void initViewListener() {
        mIvBack.setOnClickListener(this);
        mTvSign.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);

        // Opens NewConferenceActListActivity for this nid; the first Intent built is replaced
        // before use.
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneConferenceActivity.this, ConferenceActListActivity.class);
                intent = new Intent(OneConferenceActivity.this, NewConferenceActListActivity.class);
                intent.putExtra("nid", nid);
                startActivity(intent);

            }
        });
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The share text joins the conference name with a page link built from nid; title,
                // image and link read mConference at tap time, so they reflect whatever the
                // details answer has set by then.
                OnekeyShare oks = new OnekeyShare();
                // 通知栏标题
                oks.setNotification(R.drawable.ic_launcher, " 游戏观察Share");
                // 标题
                oks.setTitle(mConference.getName());
                // 标题的网络链接
                oks.setTitleUrl(mConference.getImgurl());
                // 分享文本
                oks.setText(mConference.getName() + "---" + "http://m.conference-app.example/conf/view/" + nid + "/");
                System.out.println("----" + nid);
                // 分享网络图片
                oks.setImageUrl(mConference.getImgurl());
                // 网站名称
                oks.setSite("site");
                // 分享链接
                oks.setUrl("http://m.conference-app.example/conf/view/" + nid + "/");
                // 网站地址
                oks.setSiteUrl("http://www.portal.example");
                // 纬度
                oks.setLatitude((float) MyApplication.mLat);
                // 经度
                oks.setLongitude((float) MyApplication.mLon);

                // 显示选择平台对话框
                oks.setSilent(false);

                // 启动分享GUI
                oks.show(OneConferenceActivity.this);

            }
        });
        // Opens the guestbook screen for this nid.
        leave_word.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneConferenceActivity.this, ConferenceGuestbookActivity.class);
                intent.putExtra("nid", nid);
                startActivity(intent);

            }
        });
        // Opens OverlayActivity with venue, address, city and navigation id from mConference, the
        // same extras as the rl1 row in onClick.
        rim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneConferenceActivity.this, OverlayActivity.class);
                if (mConference != null) {
                    intent.putExtra("venues", mConference.getVenues()); // 会议场馆名称
                    intent.putExtra("address", mConference.getAddress());// 会议详细地址
                    intent.putExtra("city", mConference.getCity());// 会议城市
                    intent.putExtra("daohangid", mConference.getDaohangid());// 导航id
                }
                startActivity(intent);

            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Expanded to collapsed: the four-line view returns and the arrow points down.
                if (flag) {
                    flag=false;
                    iv_introduce.setImageResource(R.drawable.array_bottom);
                    conference_introduce.setLines(4);
                    conference_introduce.setVisibility(View.VISIBLE);
                    conference_introduce1.setVisibility(View.GONE);
                }else{
                    // Collapsed to expanded: the uncut view is shown and refilled from mConference
                    // at tap time.
                    flag=true;
                    iv_introduce.setImageResource(R.drawable.array_top);
                    conference_introduce.setVisibility(View.GONE);
                    conference_introduce1.setVisibility(View.VISIBLE);
                    conference_introduce1.setText(mConference.getContent());
                }


            }
        });
        
        // flag is still false at this point, so the arrow starts pointing down, matching the
        // collapsed introduction.
        if (flag) {
            iv_introduce.setImageResource(R.drawable.array_top);
        }else{
            iv_introduce.setImageResource(R.drawable.array_bottom);
        }
        // These rows share this activity's onClick, which picks the target by view id.
        rl1.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        rl7.setOnClickListener(this);
        rl8.setOnClickListener(this);
        rl9.setOnClickListener(this);
        rll.setOnClickListener(this);
        peoples.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The check uses position - 1: with 3 attendees, positions 0 to 3 pass (3 > 2 at
                // position 3) and position 4 does not. Any passing row opens the full attendee
                // screen for the conference, not the tapped person.
                if (conPersons.size() > position - 1) {
                    Intent intent = new Intent(OneConferenceActivity.this, ConferencePersonActivity.class);
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }

            }
        });
        // Pull-to-refresh and load-more on this list run onRefresh and onLoadMore, which reload
        // every section.
        peoples.setXListViewListener1(this);
        peoples.setPullLoadEnable(true);

        // Same position - 1 rule as attendees; a passing row opens ConferenceCompanyActivity for
        // this nid.
        companys.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (companylist.size() > position - 1) {

                    Intent intent = new Intent(OneConferenceActivity.this, ConferenceCompanyActivity.class);
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }

            }
        });

        companys.setXListViewListener1(this);
        companys.setPullLoadEnable(true);

        mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any tapped row opens the conference news list once news has arrived.
                if (myNews != null) {
                    Intent intent = new Intent(OneConferenceActivity.this, ConferenceNewsListActivity.class);
                    intent.putExtra("nid", nid);

                    startActivity(intent);
                }

            }
        });
        mNewsList.setXListViewListener1(this);
        mNewsList.setPullLoadEnable(true);

        // Opens the full interaction screen for this nid; myInteractive is non-null from the
        // start, so this works even before any answer.
        conference_interact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myInteractive != null) {
                    Intent intent = new Intent(OneConferenceActivity.this, ConferenceInteractiveActivity.class);
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }
            }
        });
        conference_interact.setXListViewListener1(this);
        conference_interact.setPullLoadEnable(true);

        // Tapping a download row does nothing here; the rl8 row opens ConferenceDownloadActivity
        // instead.
        conference_download_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        mLvConference.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same position - 1 check; the related-conferences screen opens with this
                // conference's nid.
                if (conferenceList1.size() > position - 1) {
                    Intent intent = new Intent(OneConferenceActivity.this, CopyOfAboutConferenceActivity.class);
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }

            }
        });
        mLvConference.setXListViewListener1(this);
        mLvConference.setPullLoadEnable(true);

    }

    /**
     * 会议网络请求数据
     */
    @Override
    protected void callNetData() {
        // 会议
        conferenceController.getConference(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "show", nid);
        // 出席人员
        conferenceController.getConPerson(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "renwu", nid, page, false, false);
        // 出席企业
        conferenceController.getConCompany(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "enterprise", nid, page, false, false);
        // 会议快报
        conferenceController.getInteractive(mRequestType3, mMod, Constant.getCenterkey(mRequestType3),
                SettingManager.getUser(), nid, SettingManager.getMemberid(), page, false, false);
        // 新闻专栏
        mNewsController.getConNewsList(mRequestType2, mMod, Constant.getCenterkey(mRequestType2), SettingManager.getUser(),
                nid, page, false, false);
        // 附件
        conferenceController.getConDownload(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "file", nid, page, false, false);
        // 相关会议
        conferenceController.getAboutConference(mRequestType1, mMod, Constant.getCenterkey(mRequestType1),
                SettingManager.getUser(), nid, page, false, false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            // Reset re-checks the network: still offline shows a toast and keeps the error panel,
            // otherwise the content and lists come back and all seven requests are sent again.
            case R.id.reset:
                if (-1 == Constant.getAPNType(this)) {
                    Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
                    mRlNeterror.setVisibility(View.VISIBLE);
                    mRlContent.setVisibility(View.GONE);
                    peoples.setVisibility(View.GONE);
                    companys.setVisibility(View.GONE);
                    conference_interact.setVisibility(View.GONE);
                    mNewsList.setVisibility(View.GONE);
                    mLvConference.setVisibility(View.GONE);
                    conference_download_list.setVisibility(View.GONE);
                }
                else {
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

            // Same map extras as the rim button.
            case R.id.rl1:
                Intent intent1 = new Intent(OneConferenceActivity.this, OverlayActivity.class);
                if (mConference != null) {
                    intent1.putExtra("venues", mConference.getVenues()); // 会议场馆名称
                    intent1.putExtra("address", mConference.getAddress());// 会议详细地址
                    intent1.putExtra("city", mConference.getCity());// 会议城市
                    intent1.putExtra("daohangid", mConference.getDaohangid());// 导航id
                }
                startActivity(intent1);
                break;

            case R.id.rl3:
                Intent intent3 = new Intent(OneConferenceActivity.this, ConferencePersonActivity.class);
                intent3.putExtra("nid", nid);
                startActivity(intent3);

                break;
            case R.id.rl4:
                Intent intent4 = new Intent(OneConferenceActivity.this, ConferenceCompanyActivity.class);
                intent4.putExtra("nid", nid);
                startActivity(intent4);
                break;
            case R.id.rl5:
                Intent intent5 = new Intent(OneConferenceActivity.this, ConferenceInteractiveActivity.class);
                intent5.putExtra("nid", nid);
                startActivity(intent5);
                break;
            case R.id.rl6:
                // Only getIsimg() == 1 opens the image screen with the conference image url; any
                // other value shows the isimg text as a toast.
                if (mConference.getIsimg() == 1) {
                    Intent intent6 = new Intent(OneConferenceActivity.this, ConferenceImageActivity.class);
                    intent6.putExtra("imgurl", mConference.getImgurl());
                    intent6.putExtra("nid", nid);
                    startActivity(intent6);
                }
                else {
                    Toast.makeText(this, getResources().getString(R.string.isimg), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl7:
                Intent intent7 = new Intent(OneConferenceActivity.this, ConferenceNewsListActivity.class);
                intent7.putExtra("nid", nid);
                startActivity(intent7);
                break;
            // rll opens the conference message list for this nid.
            case R.id.rll:
                Intent intentNotice = new Intent(OneConferenceActivity.this, ConferenceMessageListActivity.class);
                intentNotice.putExtra("nid", nid);
                startActivity(intentNotice);
                break;
            case R.id.rl8:
                Intent intent8 = new Intent(OneConferenceActivity.this, ConferenceDownloadActivity.class);
                intent8.putExtra("nid", nid);
                startActivity(intent8);
                break;
            case R.id.rl9:
                Intent intent9 = new Intent(OneConferenceActivity.this, CopyOfAboutConferenceActivity.class);
                intent9.putExtra("nid", nid);
                System.out.println("---相关会议---nid:" + nid);
                // This screen is finished before the related-conferences screen starts, so Back
                // from there does not return here.
                OneConferenceActivity.this.finish();
                startActivity(intent9);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 广告栏翻页时更新指示点
     */
    @Override
    public void onPageSelected(int position) {

        // With ads, position % ads.size() gives the ad index; for example item 103 with 2 ads
        // gives 1.
        if (null != ads && ads.size() > 0) {
            mPosition = position % ads.size();
        }
        if (null != imageViews) {
            // Maps the pager position onto a dot index. Example: with 3 dots, position 100 gives
            // 100 % 3 = 1. mPosition is also set from the ad count above.
            mPosition = position % imageViews.length;
            // Only the dot at mPosition gets focus_on; every other dot gets focus_off.
            for (int i = 0; i < imageViews.length; i++) {
                if (i == mPosition) {
                    imageViews[i].setBackgroundResource(R.drawable.focus_on);
                }
                else {
                    imageViews[i].setBackgroundResource(R.drawable.focus_off);
                }
            }
        }

    }

    /**
     * 点击会议广告栏跳转
     */
    @Override
    public void onSingleTouch() {
        // 广告类型1进入新闻详情，类型2进入会议详情，其它类型用浏览器打开链接
        Log.e("Adtypeid", "Adtypeid:" + ads.get(mPosition).getAdtypeid());
        // Reads ads.get(mPosition), so it depends on mPosition having been set for the current ad
        // list by setViewData or onPageSelected.
        if (ads.get(mPosition).getAdtypeid() == 1) {
            Intent intent = new Intent(OneConferenceActivity.this, OLDNewsActivity.class);
            // For type 1 the ad url holds a number used as the news nid; Integer.valueOf throws
            // NumberFormatException if it is not a decimal integer.
            intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
            startActivity(intent);
        }
        else if (ads.get(mPosition).getAdtypeid() == 2) {
            // Type 2 opens another instance of this screen with only a nid, so that instance takes
            // its title from its own conference answer.
            Intent intent = new Intent(OneConferenceActivity.this, OneConferenceActivity.class);
            intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
            startActivity(intent);
        }
        else {
            // Any other type hands the url to whichever app handles ACTION_VIEW for it.
            String url = ads.get(mPosition).getAdurl();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onRefresh() {
        // A refresh resets the shared page to 1 for all sections. Downloads and related
        // conferences get (false, false) as their final flags, while the other four get (true,
        // false). isLoadMore is cleared here so the new first pages replace the lists.
        page = 1;
        isLoadMore = false;

        // 出席人员
        conferenceController.getConPerson(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "renwu", nid, page, true, false);
        // 出席企业
        conferenceController.getConCompany(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "enterprise", nid, page, true, false);
        // 会议快报
        conferenceController.getInteractive(mRequestType3, mMod, Constant.getCenterkey(mRequestType3),
                SettingManager.getUser(), nid, SettingManager.getMemberid(), page, true, false);
        // 新闻专栏
        mNewsController.getConNewsList(mRequestType2, mMod, Constant.getCenterkey(mRequestType2), SettingManager.getUser(),
                nid, page, true, false);
        // 附件
        conferenceController.getConDownload(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "file", nid, page, false, false);
        // 相关会议
        conferenceController.getAboutConference(mRequestType1, mMod, Constant.getCenterkey(mRequestType1),
                SettingManager.getUser(), nid, page, false, false);

        // Tells the next setViewData to stop mLvConference's pull header. The details request is
        // not repeated, so header fields and ads stay as they were.
        onRefresh = true;
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending: from page 1 the first load-more asks for page 2 and the next
        // for page 3.
        page++;

        // 出席人员
        conferenceController.getConPerson(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "renwu", nid, page, false, true);
        // 出席企业
        conferenceController.getConCompany(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "enterprise", nid, page, false, true);
        // 会议快报
        conferenceController.getInteractive(mRequestType3, mMod, Constant.getCenterkey(mRequestType3),
                SettingManager.getUser(), nid, SettingManager.getMemberid(), page, false, true);
        // 新闻专栏
        mNewsController.getConNewsList(mRequestType2, mMod, Constant.getCenterkey(mRequestType2), SettingManager.getUser(),
                nid, page, false, true);
        // 附件
        conferenceController.getConDownload(mRequestType, mMod, Constant.getCenterkey(mRequestType),
                SettingManager.getUser(), "file", nid, page, false, false);
        // 相关会议
        conferenceController.getAboutConference(mRequestType1, mMod, Constant.getCenterkey(mRequestType1),
                SettingManager.getUser(), nid, page, false, false);
        // Also makes the next setViewData call stopRefresh on mLvConference.
        onRefresh = true;
        // Six matches the six requests above; each answer or error decrements it, and isLoadMore
        // stays true until the count reaches 0.
        loadMorePending = 6;
        isLoadMore = true;
    }

    /**
     * 将留言、评论和签到合并为一个按时间排列的列表
     */
    private List<MyInteractive> getMyInteractive(List<Guestbook> guestbooks, List<CommentConfer> comments, List<ConPerson> signs) {
        // A new list is built on each call, so the caller's previous myInteractive is replaced,
        // not changed. Each row carries a tag (guestbook, comment or sign), the item's unixtime
        // and the item itself.
        List<MyInteractive> myInteractive = new ArrayList<MyInteractive>();

        // All three lists empty or null: nothing is added and an empty list is returned.
        if ((guestbooks == null || guestbooks.size() == 0) && (comments == null || comments.size() == 0)
                && (signs == null || signs.size() == 0)) {
            ;
        }
        else {
            // 只有Guestbook
            if (guestbooks != null && guestbooks.size() > 0 && (comments == null || comments.size() == 0)
                    && (signs == null || signs.size() == 0)) {
                // Only guestbook entries: copied in their given order; none of the single-source
                // cases sorts.
                for (int i = 0; i < guestbooks.size(); i++) {
                    MyInteractive interactive = new MyInteractive();
                    interactive.setName("guestbook");
                    interactive.setTime(guestbooks.get(i).getUnixtime());
                    interactive.setObject(guestbooks.get(i));
                    myInteractive.add(interactive);
                }
            }
            else {
                // 只有Comments
                if ((guestbooks == null || guestbooks.size() == 0) && comments != null && comments.size() > 0
                        && (signs == null || signs.size() == 0)) {
                    // Only comments: copied in order with the comment tag.
                    for (int i = 0; i < comments.size(); i++) {
                        MyInteractive interactive = new MyInteractive();
                        interactive.setName("comment");
                        interactive.setTime(comments.get(i).getUnixtime());
                        interactive.setObject(comments.get(i));
                        myInteractive.add(interactive);
                    }
                }
                else {
                    // 只有Signs
                    if ((guestbooks == null || guestbooks.size() == 0) && (comments == null || comments.size() == 0)
                            && signs != null && signs.size() > 0) {
                        // Only sign-ins: copied in order with the sign tag.
                        for (int i = 0; i < signs.size(); i++) {
                            MyInteractive interactive = new MyInteractive();
                            interactive.setName("sign");
                            interactive.setTime(signs.get(i).getUnixtime());
                            interactive.setObject(signs.get(i));
                            myInteractive.add(interactive);
                        }
                    }
                    else {
                        // Guestbook Comments
                        if (guestbooks != null && guestbooks.size() > 0 && comments != null && comments.size() > 0
                                && (signs == null || signs.size() == 0)) {

                            // Guestbooks and comments: if the first guestbook time is below the
                            // last comment time, all comments go first, then all guestbooks. For
                            // example guestbooks [30, 20] and comments [60, 50] give 30 < 50, so
                            // [60, 50, 30, 20].
                            if (guestbooks.get(0).getUnixtime() < comments.get(comments.size() - 1).getUnixtime()) {
                                for (int i = 0; i < comments.size(); i++) {
                                    MyInteractive interactive = new MyInteractive();
                                    interactive.setName("comment");
                                    interactive.setTime(comments.get(i).getUnixtime());
                                    interactive.setObject(comments.get(i));
                                    myInteractive.add(interactive);
                                }

                                for (int i = 0; i < guestbooks.size(); i++) {
                                    MyInteractive interactive = new MyInteractive();
                                    interactive.setName("guestbook");
                                    interactive.setTime(guestbooks.get(i).getUnixtime());
                                    interactive.setObject(guestbooks.get(i));
                                    myInteractive.add(interactive);
                                }
                            }
                            else {
                                // Otherwise, if the last guestbook time is above the first comment
                                // time, guestbooks go first, then comments. For example guestbooks
                                // [90, 80] and comments [70, 60]: 90 < 60 fails and 80 > 70 holds,
                                // giving [90, 80, 70, 60].
                                if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > comments.get(0).getUnixtime()) {
                                    for (int i = 0; i < guestbooks.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("guestbook");
                                        interactive.setTime(guestbooks.get(i).getUnixtime());
                                        interactive.setObject(guestbooks.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    for (int i = 0; i < comments.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("comment");
                                        interactive.setTime(comments.get(i).getUnixtime());
                                        interactive.setObject(comments.get(i));
                                        myInteractive.add(interactive);
                                    }
                                }
                                else {

                                    // Remaining case: guestbooks are copied first and each comment
                                    // is then inserted before the first row whose time is smaller
                                    // than its own.
                                    for (int i = 0; i < guestbooks.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("guestbook");
                                        interactive.setTime(guestbooks.get(i).getUnixtime());
                                        interactive.setObject(guestbooks.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    for (int i = 0; i < comments.size(); i++) {
                                        CommentConfer comment = comments.get(i);
                                        // Scans from the top for the first row older than the
                                        // comment; if none is found the comment is appended at the
                                        // end.
                                        for (int j = 0; j < myInteractive.size(); j++) {
                                            // The test is strict, so a comment with the same time
                                            // as an existing row goes after it.
                                            if (comment.getUnixtime() > myInteractive.get(j).getTime()) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("comment");
                                                interactive.setTime(comment.getUnixtime());
                                                interactive.setObject(comment);
                                                // Shifts rows j onward down by one, with
                                                // midInteractive carrying the displaced row.
                                                // Example: times [50, 30, 10] and a comment at 40
                                                // stop at j = 1 and give [50, 40, 30] with 10
                                                // carried, which the add below appends to make [50,
                                                // 40, 30, 10].
                                                for (int k = j; k < myInteractive.size(); k++) {
                                                    if (k == j) {
                                                        midInteractive = myInteractive.get(k);
                                                        myInteractive.set(k, interactive);
                                                    }
                                                    else {
                                                        // Writes the carried row into position k and keeps
                                                        // the row that was there for the next position.
                                                        MyInteractive minteractive = myInteractive.get(k);
                                                        myInteractive.set(k, midInteractive);
                                                        midInteractive = minteractive;
                                                    }
                                                }

                                                // Appends the last carried row, growing the list by
                                                // one; the break ends the scan because the list has
                                                // just changed.
                                                myInteractive.add(midInteractive);
                                                break;
                                            }
                                            else if (j == myInteractive.size() - 1) {
                                                // The comment is not newer than any row, so it goes
                                                // at the end.
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("comment");
                                                interactive.setTime(comment.getUnixtime());
                                                interactive.setObject(comment);
                                                myInteractive.add(interactive);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Guestbook Signs
                        else if (guestbooks != null && guestbooks.size() > 0 && (comments == null || comments.size() == 0)
                                && signs != null && signs.size() > 0) {

                            // Guestbooks and sign-ins use the same three-way choice as guestbooks
                            // and comments, with signs in the comments' place: first guestbook
                            // older than the last sign-in puts all signs first.
                            if (guestbooks.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime()) {
                                for (int i = 0; i < signs.size(); i++) {
                                    MyInteractive interactive = new MyInteractive();
                                    interactive.setName("sign");
                                    interactive.setTime(signs.get(i).getUnixtime());
                                    interactive.setObject(signs.get(i));
                                    myInteractive.add(interactive);
                                }

                                for (int i = 0; i < guestbooks.size(); i++) {
                                    MyInteractive interactive = new MyInteractive();
                                    interactive.setName("guestbook");
                                    interactive.setTime(guestbooks.get(i).getUnixtime());
                                    interactive.setObject(guestbooks.get(i));
                                    myInteractive.add(interactive);
                                }
                            }
                            else {
                                // Last guestbook newer than the first sign-in: guestbooks then
                                // signs as whole blocks.
                                if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {
                                    for (int i = 0; i < guestbooks.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("guestbook");
                                        interactive.setTime(guestbooks.get(i).getUnixtime());
                                        interactive.setObject(guestbooks.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    for (int i = 0; i < signs.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("sign");
                                        interactive.setTime(signs.get(i).getUnixtime());
                                        interactive.setObject(signs.get(i));
                                        myInteractive.add(interactive);
                                    }
                                }
                                else {

                                    for (int i = 0; i < guestbooks.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("guestbook");
                                        interactive.setTime(guestbooks.get(i).getUnixtime());
                                        interactive.setObject(guestbooks.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    // Otherwise each sign-in is inserted by time into the copied
                                    // guestbooks with the same shift-and-append step.
                                    for (int i = 0; i < signs.size(); i++) {
                                        ConPerson sign = signs.get(i);
                                        for (int j = 0; j < myInteractive.size(); j++) {
                                            // Strict comparison, so a sign-in with the same time
                                            // as a row lands after it.
                                            if (sign.getUnixtime() > myInteractive.get(j).getTime()) {

                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(sign.getUnixtime());
                                                interactive.setObject(sign);

                                                for (int k = j; k < myInteractive.size(); k++) {
                                                    if (k == j) {
                                                        midInteractive = myInteractive.get(k);
                                                        myInteractive.set(k, interactive);
                                                    }
                                                    else {
                                                        MyInteractive minteractive = myInteractive.get(k);
                                                        myInteractive.set(k, midInteractive);
                                                        midInteractive = minteractive;
                                                    }
                                                }

                                                // Appends the carried last row after the shift.
                                                myInteractive.add(midInteractive);
                                                break;
                                            }
                                            else if (j == myInteractive.size() - 1) {

                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(sign.getUnixtime());
                                                interactive.setObject(sign);

                                                myInteractive.add(interactive);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Comments Signs
                        else if ((guestbooks == null || guestbooks.size() == 0) && comments != null && comments.size() > 0
                                && signs != null && signs.size() > 0) {

                            // Comments and sign-ins: a first comment older than the last sign-in
                            // puts all signs first, then all comments.
                            if (comments.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime()) {
                                for (int i = 0; i < signs.size(); i++) {
                                    MyInteractive interactive = new MyInteractive();
                                    interactive.setName("sign");
                                    interactive.setTime(signs.get(i).getUnixtime());
                                    interactive.setObject(signs.get(i));
                                    myInteractive.add(interactive);
                                }

                                for (int i = 0; i < comments.size(); i++) {
                                    MyInteractive interactive = new MyInteractive();
                                    interactive.setName("comment");
                                    interactive.setTime(comments.get(i).getUnixtime());
                                    interactive.setObject(comments.get(i));
                                    myInteractive.add(interactive);
                                }
                            }
                            else {
                                // Last comment newer than the first sign-in: comments then signs.
                                if (comments.get(comments.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {
                                    for (int i = 0; i < comments.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("comment");
                                        interactive.setTime(comments.get(i).getUnixtime());
                                        interactive.setObject(comments.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    for (int i = 0; i < signs.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("sign");
                                        interactive.setTime(signs.get(i).getUnixtime());
                                        interactive.setObject(signs.get(i));
                                        myInteractive.add(interactive);
                                    }
                                }
                                else {

                                    for (int i = 0; i < comments.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("comment");
                                        interactive.setTime(comments.get(i).getUnixtime());
                                        interactive.setObject(comments.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    // Otherwise the sign-ins are inserted one by one into the
                                    // copied comments.
                                    for (int i = 0; i < signs.size(); i++) {
                                        ConPerson sign = signs.get(i);

                                        for (int j = 0; j < myInteractive.size(); j++) {
                                            if (sign.getUnixtime() > myInteractive.get(j).getTime()) {

                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(sign.getUnixtime());
                                                interactive.setObject(sign);

                                                for (int k = j; k < myInteractive.size(); k++) {
                                                    if (k == j) {
                                                        midInteractive = myInteractive.get(k);
                                                        myInteractive.set(k, interactive);
                                                    }
                                                    else {
                                                        MyInteractive minteractive = myInteractive.get(k);
                                                        myInteractive.set(k, midInteractive);
                                                        midInteractive = minteractive;
                                                    }
                                                }

                                                // Appends the carried last row after the shift.
                                                myInteractive.add(midInteractive);
                                                break;
                                            }
                                            else if (j == myInteractive.size() - 1) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(sign.getUnixtime());
                                                interactive.setObject(sign);

                                                myInteractive.add(interactive);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Guestbook Comments Signs
                        else if (guestbooks != null && guestbooks.size() > 0 && comments != null && comments.size() > 0
                                && signs != null && signs.size() > 0) {

                            // All three present: the outer test compares the last guestbook with
                            // the first comment, and the inner tests place the sign-ins, giving
                            // either three whole blocks in one order or two blocks plus inserted
                            // rows.
                            if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > comments.get(0).getUnixtime()) {
                                // First guestbook older than the last sign-in: signs, then
                                // guestbooks, then comments.
                                if (guestbooks.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime()) {
                                    for (int i = 0; i < signs.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("sign");
                                        interactive.setTime(signs.get(i).getUnixtime());
                                        interactive.setObject(signs.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    for (int i = 0; i < guestbooks.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("guestbook");
                                        interactive.setTime(guestbooks.get(i).getUnixtime());
                                        interactive.setObject(guestbooks.get(i));
                                        myInteractive.add(interactive);
                                    }

                                    for (int i = 0; i < comments.size(); i++) {
                                        MyInteractive interactive = new MyInteractive();
                                        interactive.setName("comment");
                                        interactive.setTime(comments.get(i).getUnixtime());
                                        interactive.setObject(comments.get(i));
                                        myInteractive.add(interactive);
                                    }
                                }
                                else {
                                    // Else, if the first sign-in is older than the last comment:
                                    // guestbooks, comments, signs as whole blocks.
                                    if (signs.get(0).getUnixtime() < comments.get(comments.size() - 1).getUnixtime()) {
                                        for (int i = 0; i < guestbooks.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("guestbook");
                                            interactive.setTime(guestbooks.get(i).getUnixtime());
                                            interactive.setObject(guestbooks.get(i));
                                            myInteractive.add(interactive);
                                        }

                                        for (int i = 0; i < comments.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("comment");
                                            interactive.setTime(comments.get(i).getUnixtime());
                                            interactive.setObject(comments.get(i));
                                            myInteractive.add(interactive);
                                        }

                                        for (int i = 0; i < signs.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("sign");
                                            interactive.setTime(signs.get(i).getUnixtime());
                                            interactive.setObject(signs.get(i));
                                            myInteractive.add(interactive);
                                        }
                                    }
                                    else {

                                        // Else guestbooks and comments are copied as blocks and
                                        // each sign-in is inserted by time.
                                        for (int i = 0; i < guestbooks.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("guestbook");
                                            interactive.setTime(guestbooks.get(i).getUnixtime());
                                            interactive.setObject(guestbooks.get(i));
                                            myInteractive.add(interactive);
                                        }

                                        for (int i = 0; i < comments.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("comment");
                                            interactive.setTime(comments.get(i).getUnixtime());
                                            interactive.setObject(comments.get(i));
                                            myInteractive.add(interactive);
                                        }

                                        // Each sign-in goes before the first row older than it, or
                                        // at the end if there is none.
                                        for (int i = 0; i < signs.size(); i++) {
                                            ConPerson sign = signs.get(i);

                                            for (int j = 0; j < myInteractive.size(); j++) {
                                                if (sign.getUnixtime() > myInteractive.get(j).getTime()) {

                                                    MyInteractive interactive = new MyInteractive();
                                                    interactive.setName("sign");
                                                    interactive.setTime(sign.getUnixtime());
                                                    interactive.setObject(sign);

                                                    for (int k = j; k < myInteractive.size(); k++) {
                                                        if (k == j) {
                                                            midInteractive = myInteractive.get(k);
                                                            myInteractive.set(k, interactive);
                                                        }
                                                        else {
                                                            MyInteractive minteractive = myInteractive.get(k);
                                                            myInteractive.set(k, midInteractive);
                                                            midInteractive = minteractive;
                                                        }
                                                    }

                                                    myInteractive.add(midInteractive);
                                                    break;
                                                }
                                                else if (j == myInteractive.size() - 1) {
                                                    MyInteractive interactive = new MyInteractive();
                                                    interactive.setName("sign");
                                                    interactive.setTime(sign.getUnixtime());
                                                    interactive.setObject(sign);

                                                    myInteractive.add(interactive);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else {

                                // Last guestbook not newer than the first comment. If the first
                                // guestbook is older than the last comment, comments precede
                                // guestbooks and the inner tests place the signs; otherwise
                                // further comparisons with the sign-ins decide.
                                if (guestbooks.get(0).getUnixtime() < comments.get(comments.size() - 1).getUnixtime()) {
                                    // First comment older than the last sign-in: signs, comments,
                                    // guestbooks.
                                    if (comments.get(0).getUnixtime() < signs.get(signs.size() - 1).getUnixtime()) {
                                        for (int i = 0; i < signs.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("sign");
                                            interactive.setTime(signs.get(i).getUnixtime());
                                            interactive.setObject(signs.get(i));
                                            myInteractive.add(interactive);
                                        }

                                        for (int i = 0; i < comments.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("comment");
                                            interactive.setTime(comments.get(i).getUnixtime());
                                            interactive.setObject(comments.get(i));
                                            myInteractive.add(interactive);
                                        }

                                        for (int i = 0; i < guestbooks.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("guestbook");
                                            interactive.setTime(guestbooks.get(i).getUnixtime());
                                            interactive.setObject(guestbooks.get(i));
                                            myInteractive.add(interactive);
                                        }
                                    }
                                    else {
                                        // First sign-in older than the last guestbook: comments,
                                        // guestbooks, signs; otherwise the signs are inserted into
                                        // those two blocks.
                                        if (signs.get(0).getUnixtime() < guestbooks.get(guestbooks.size() - 1).getUnixtime()) {
                                            for (int i = 0; i < comments.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("comment");
                                                interactive.setTime(comments.get(i).getUnixtime());
                                                interactive.setObject(comments.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < guestbooks.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("guestbook");
                                                interactive.setTime(guestbooks.get(i).getUnixtime());
                                                interactive.setObject(guestbooks.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < signs.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(signs.get(i).getUnixtime());
                                                interactive.setObject(signs.get(i));
                                                myInteractive.add(interactive);
                                            }
                                        }
                                        else {

                                            for (int i = 0; i < comments.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("comment");
                                                interactive.setTime(comments.get(i).getUnixtime());
                                                interactive.setObject(comments.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < guestbooks.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("guestbook");
                                                interactive.setTime(guestbooks.get(i).getUnixtime());
                                                interactive.setObject(guestbooks.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            // Sign-ins are inserted one at a time into the comment
                                            // and guestbook blocks.
                                            for (int i = 0; i < signs.size(); i++) {
                                                ConPerson sign = signs.get(i);

                                                for (int j = 0; j < myInteractive.size(); j++) {
                                                    if (sign.getUnixtime() > myInteractive.get(j).getTime()) {

                                                        MyInteractive interactive = new MyInteractive();
                                                        interactive.setName("sign");
                                                        interactive.setTime(sign.getUnixtime());
                                                        interactive.setObject(sign);

                                                        for (int k = j; k < myInteractive.size(); k++) {
                                                            if (k == j) {
                                                                midInteractive = myInteractive.get(k);
                                                                myInteractive.set(k, interactive);
                                                            }
                                                            else {
                                                                MyInteractive minteractive = myInteractive.get(k);
                                                                myInteractive.set(k, midInteractive);
                                                                midInteractive = minteractive;
                                                            }
                                                        }

                                                        myInteractive.add(midInteractive);
                                                        break;
                                                    }
                                                    else if (j == myInteractive.size() - 1) {
                                                        MyInteractive interactive = new MyInteractive();
                                                        interactive.setName("sign");
                                                        interactive.setTime(sign.getUnixtime());
                                                        interactive.setObject(sign);

                                                        myInteractive.add(interactive);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else {
                                    // Last guestbook newer than the first sign-in: guestbooks come
                                    // first, and the comments are placed after or among the signs.
                                    if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {
                                        // Last sign-in newer than the first comment: guestbooks,
                                        // signs, comments as blocks.
                                        if (signs.get(signs.size() - 1).getUnixtime() > comments.get(0).getUnixtime()) {

                                            for (int i = 0; i < guestbooks.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("guestbook");
                                                interactive.setTime(guestbooks.get(i).getUnixtime());
                                                interactive.setObject(guestbooks.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < signs.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(signs.get(i).getUnixtime());
                                                interactive.setObject(signs.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < comments.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("comment");
                                                interactive.setTime(comments.get(i).getUnixtime());
                                                interactive.setObject(comments.get(i));
                                                myInteractive.add(interactive);
                                            }

                                        }
                                        else {

                                            // Else guestbooks and signs are copied and each
                                            // comment is inserted by time.
                                            for (int i = 0; i < guestbooks.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("guestbook");
                                                interactive.setTime(guestbooks.get(i).getUnixtime());
                                                interactive.setObject(guestbooks.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < signs.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(signs.get(i).getUnixtime());
                                                interactive.setObject(signs.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            // Each comment goes before the first row older than
                                            // it, or at the end.
                                            for (int i = 0; i < comments.size(); i++) {
                                                CommentConfer comment = comments.get(i);

                                                for (int j = 0; j < myInteractive.size(); j++) {
                                                    if (comment.getUnixtime() > myInteractive.get(j).getTime()) {

                                                        MyInteractive interactive = new MyInteractive();
                                                        interactive.setName("comment");
                                                        interactive.setTime(comment.getUnixtime());
                                                        interactive.setObject(comment);

                                                        for (int k = j; k < myInteractive.size(); k++) {
                                                            if (k == j) {
                                                                midInteractive = myInteractive.get(k);
                                                                myInteractive.set(k, interactive);
                                                            }
                                                            else {
                                                                MyInteractive minteractive = myInteractive.get(k);
                                                                myInteractive.set(k, midInteractive);
                                                                midInteractive = minteractive;
                                                            }
                                                        }

                                                        myInteractive.add(midInteractive);
                                                        break;
                                                    }
                                                    else if (j == myInteractive.size() - 1) {
                                                        MyInteractive interactive = new MyInteractive();
                                                        interactive.setName("comment");
                                                        interactive.setTime(comment.getUnixtime());
                                                        interactive.setObject(comment);

                                                        myInteractive.add(interactive);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else if (signs.get(signs.size() - 1).getUnixtime() > guestbooks.get(0).getUnixtime()) {
                                        // Reached when the last sign-in is newer than the first
                                        // guestbook. If the last comment is newer than the first
                                        // sign-in: comments, signs, guestbooks as blocks.
                                        if (comments.get(comments.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {

                                            for (int i = 0; i < comments.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("comment");
                                                interactive.setTime(comments.get(i).getUnixtime());
                                                interactive.setObject(comments.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < signs.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(signs.get(i).getUnixtime());
                                                interactive.setObject(signs.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < guestbooks.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("guestbook");
                                                interactive.setTime(guestbooks.get(i).getUnixtime());
                                                interactive.setObject(guestbooks.get(i));
                                                myInteractive.add(interactive);
                                            }

                                        }
                                        else {

                                            // Else signs then guestbooks as blocks, with the
                                            // comments inserted by time.
                                            for (int i = 0; i < signs.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("sign");
                                                interactive.setTime(signs.get(i).getUnixtime());
                                                interactive.setObject(signs.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < guestbooks.size(); i++) {
                                                MyInteractive interactive = new MyInteractive();
                                                interactive.setName("guestbook");
                                                interactive.setTime(guestbooks.get(i).getUnixtime());
                                                interactive.setObject(guestbooks.get(i));
                                                myInteractive.add(interactive);
                                            }

                                            for (int i = 0; i < comments.size(); i++) {
                                                CommentConfer comment = comments.get(i);

                                                for (int j = 0; j < myInteractive.size(); j++) {
                                                    if (comment.getUnixtime() > myInteractive.get(j).getTime()) {

                                                        MyInteractive interactive = new MyInteractive();
                                                        interactive.setName("comment");
                                                        interactive.setTime(comment.getUnixtime());
                                                        interactive.setObject(comment);

                                                        for (int k = j; k < myInteractive.size(); k++) {
                                                            if (k == j) {
                                                                midInteractive = myInteractive.get(k);
                                                                myInteractive.set(k, interactive);
                                                            }
                                                            else {
                                                                MyInteractive minteractive = myInteractive.get(k);
                                                                myInteractive.set(k, midInteractive);
                                                                midInteractive = minteractive;
                                                            }
                                                        }

                                                        myInteractive.add(midInteractive);
                                                        break;
                                                    }
                                                    else if (j == myInteractive.size() - 1) {
                                                        MyInteractive interactive = new MyInteractive();
                                                        interactive.setName("comment");
                                                        interactive.setTime(comment.getUnixtime());
                                                        interactive.setObject(comment);

                                                        myInteractive.add(interactive);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else {

                                        // No block order fits: guestbooks are copied, then every
                                        // comment and every sign-in is inserted by time, so the
                                        // result runs newest first whenever each input list does.
                                        for (int i = 0; i < guestbooks.size(); i++) {
                                            MyInteractive interactive = new MyInteractive();
                                            interactive.setName("guestbook");
                                            interactive.setTime(guestbooks.get(i).getUnixtime());
                                            interactive.setObject(guestbooks.get(i));
                                            myInteractive.add(interactive);
                                        }

                                        // Comments are inserted first, so the sign-ins below are
                                        // placed among both guestbooks and comments.
                                        for (int i = 0; i < comments.size(); i++) {
                                            CommentConfer comment = comments.get(i);

                                            for (int j = 0; j < myInteractive.size(); j++) {
                                                if (comment.getUnixtime() > myInteractive.get(j).getTime()) {

                                                    MyInteractive interactive = new MyInteractive();
                                                    interactive.setName("comment");
                                                    interactive.setTime(comment.getUnixtime());
                                                    interactive.setObject(comment);

                                                    for (int k = j; k < myInteractive.size(); k++) {
                                                        if (k == j) {
                                                            midInteractive = myInteractive.get(k);
                                                            myInteractive.set(k, interactive);
                                                        }
                                                        else {
                                                            MyInteractive minteractive = myInteractive.get(k);
                                                            myInteractive.set(k, midInteractive);
                                                            midInteractive = minteractive;
                                                        }
                                                    }

                                                    myInteractive.add(midInteractive);
                                                    break;
                                                }
                                                else if (j == myInteractive.size() - 1) {
                                                    MyInteractive interactive = new MyInteractive();
                                                    interactive.setName("comment");
                                                    interactive.setTime(comment.getUnixtime());
                                                    interactive.setObject(comment);

                                                    myInteractive.add(interactive);
                                                    break;
                                                }
                                            }
                                        }

                                        // Each sign-in lands before the first older row in the
                                        // combined guestbook and comment list, or at the end.
                                        for (int i = 0; i < signs.size(); i++) {
                                            ConPerson sign = signs.get(i);

                                            for (int j = 0; j < myInteractive.size(); j++) {
                                                if (sign.getUnixtime() > myInteractive.get(j).getTime()) {

                                                    MyInteractive interactive = new MyInteractive();
                                                    interactive.setName("sign");
                                                    interactive.setTime(sign.getUnixtime());
                                                    interactive.setObject(sign);

                                                    for (int k = j; k < myInteractive.size(); k++) {
                                                        if (k == j) {
                                                            midInteractive = myInteractive.get(k);
                                                            myInteractive.set(k, interactive);
                                                        }
                                                        else {
                                                            MyInteractive minteractive = myInteractive.get(k);
                                                            myInteractive.set(k, midInteractive);
                                                            midInteractive = minteractive;
                                                        }
                                                    }

                                                    myInteractive.add(midInteractive);
                                                    break;
                                                }
                                                else if (j == myInteractive.size() - 1) {
                                                    MyInteractive interactive = new MyInteractive();
                                                    interactive.setName("sign");
                                                    interactive.setTime(sign.getUnixtime());
                                                    interactive.setObject(sign);

                                                    myInteractive.add(interactive);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        // Returns the new list, empty when all three inputs were empty or null.
        return myInteractive;

    }
}
