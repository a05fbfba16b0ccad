package com.obdenix.sdk.controller;

import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.CtrlRetCode;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.HttpAPI;
import com.obdenix.sdk.http.HttpCallBackIF;
import com.obdenix.sdk.http.HttpURLAndAPIId;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;

/**
 * 会议资讯信息控制器
 * Controller of conference  info
 * 
 */
public class ConferenceController extends BaseController implements HttpCallBackIF {

	/**
	 * 会议资讯信息--https的key
	 * Https key of conference info
	 */
	private static final String KEY = "YOUR_HTTP_SERVER_KEY";
	private static String TAG = "ConferenceController";
	/**
	 * 网络接口
	 * Net API
	 */
	private HttpAPI mHttpAPI;
	
	
	/**
	 * Each controller owns its own HttpAPI and registers this instance as the callback. Replies to
	 * requests sent from here come back to onHttpSuccess or onHttpError below, keyed by the apiId
	 * of the matching HttpURLAndAPIId entry.
	 */
	public ConferenceController(BoDelegate delegate) {
		super(delegate);
		mHttpAPI = new HttpAPI(this);
	}
	
	/**
	 * Only the base cleanup runs here. mHttpAPI is not released, so a reply still in flight is
	 * still routed through the callbacks of this instance.
	 */
	public void clear() {
		super.clear();
	}
	

	
	/**
	 * 获取会议列表 
	 * get Conference List
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type ： jsonp、json
	 * @param mod user|conference|workshop| （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member，当前登录用户
	 * @param page 列表页索引值（最小1）
	 * @param sort nid desc|nid asc |  
	 * 
	 */
	public void getConferenceList(String type, String mod, String centerkey,
			String user, int page, int sort,boolean isRefresh,boolean isLoadMore) {
		// The reply is matched on GETCONFERENCELIST and reaches the delegate as
		// TYPE_CONFERENCELIST. page, isRefresh and isLoadMore go to HttpAPI unchanged, so the
		// stated minimum page of 1 is not enforced in this class.
		mHttpAPI.getConferenceList(type, mod, centerkey, user, page, sort,isRefresh,isLoadMore);
	}
	
	/**
	 * 获取会议资讯
	 * get Conference info
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param ac   detail|notice|interactive|about|activity|people|company|download
	 * @param nid  新闻id
	 */
	public void getConference(String type, String mod, String centerkey,
			String user, String ac, int nid) {
		// The reply reaches the delegate as TYPE_CONFERENCE. Unlike the paged calls, this request
		// takes no page or refresh flags.
		mHttpAPI.getConference(type, mod, centerkey, user, ac, nid);
	}
	/**
	 * 会议公告
	 * Conference notice
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param ac   detail|notice|interactive|about|activity|people|company|download
	 * @param nid  新闻id
	 * @param page 页码
	 */
	public void getConNotice(String type, String mod, String centerkey,
			String user, String ac, int nid,int page,boolean isRefresh,boolean isLoadMore) {
		// The reply reaches the delegate as TYPE_CONNOTICE. nid and page are forwarded as given,
		// with no range check.
		mHttpAPI.getConNotice(type, mod, centerkey, user, ac, nid, page,isRefresh,isLoadMore);
	}
	
	/**
	 * 
	 * @param type 类型jsonp,json 数据格式(jsonp, json)
	 * @param mod 模块 eg:conference|share
	 * @param centerkey 会务识别码
	 * @param user 当前用户
	 * @param tripsign 分享唯一签名
	 * @param conferid 会议ID
	 * @param uid 用户ID
	 * @param myname 分享人姓名
	 * @param companyname 分享人公司
	 * @param text 分享内容
	 */
	public void getConferenceShare(String type, String mod, String centerkey, String user, String tripsign, int conferid,
									int uid, String myname, String companyname, String text) {
		mHttpAPI.getConferenceShare(type, mod, centerkey, user, tripsign, conferid, uid, myname, companyname,text);
	}
	
	/**
	 * 会议活动
	 * Conference activity 
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param ac   detail|notice|interactive|about|activity|people|company|download
	 * @param nid  新闻id
	 * @param page 页码
	 */
	public void getConActivity(String type, String mod, String centerkey,
			String user, String ac, int nid,int page,boolean isRefresh,boolean isLoadMore) {
		// The reply reaches the delegate as TYPE_CONACTIVITY. The single item is fetched by
		// getConInfoActivity, which reports under a separate type.
		mHttpAPI.getConActivity(type, mod, centerkey, user, ac, nid, page,isRefresh,isLoadMore);
	}
	
	/**
	 * 会议活动详情
	 * Conference activity info
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param ac   detail|notice|interactive|about|activity|people|company|download
	 * @param nid  新闻id
	 */
	public void getConInfoActivity(String type, String mod, String centerkey,
			String user, String ac, int nid) {
		// The reply reaches the delegate as TYPE_CONINFOACTIVITY, not TYPE_CONACTIVITY, so list
		// and detail results can be told apart.
		mHttpAPI.getConInfoActivity(type, mod, centerkey, user, ac, nid);
	}
	
	/**
	 * 会议文件
	 * Conference file 
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param ac   detail|notice|interactive|about|activity|people|company|download
	 * @param nid  新闻id
	 * @param page 页码
	 */
	public void getConDownload(String type, String mod, String centerkey,
			String user, String ac, int nid,int page,boolean isRefresh,boolean isLoadMore) {
		// The reply reaches the delegate as TYPE_CONDOWNLOAD.
		mHttpAPI.getConDownload(type, mod, centerkey, user, ac, nid, page,isRefresh,isLoadMore);
	}
	
	/**
	 * 会议人物
	 * Conference people
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param ac   detail|notice|interactive|about|activity|people|company|download
	 * @param nid  新闻id
	 * @param page 页码
	 */
	public void getConPerson(String type, String mod, String centerkey,
			String user, String ac, int nid, int page,boolean isRefresh,boolean isLoadMore) {
		// The reply reaches the delegate as TYPE_CONPERSON.
		mHttpAPI.getConPerson(type, mod, centerkey, user, ac, nid, page,isRefresh,isLoadMore);
	}
	
	/**
	 * 会议公司
	 * Conference company
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param ac   detail|notice|interactive|about|activity|people|company|download
	 * @param nid  新闻id
	 * @param page 页码
	 */
	public void getConCompany(String type, String mod, String centerkey,
			String user, String ac, int nid,int page,boolean isRefresh,boolean isLoadMore) {
		// The reply reaches the delegate as TYPE_CONCOMPANY.
		mHttpAPI.getConCompany(type, mod, centerkey, user, ac, nid, page,isRefresh,isLoadMore);
	}
	
	/**
	 * 关于会议
	 * About conference
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param nid  新闻id
	 * @param page 页码
	 */
	public void getAboutConference(String type, String mod, String centerkey,
			String user, int nid,int page,boolean isRefresh,boolean isLoadMore) {
		// The reply reaches the delegate as TYPE_ABOUTCONFERENCE. This call takes no ac argument,
		// unlike the other per-conference calls.
		mHttpAPI.getAboutConference(type, mod, centerkey, user, nid, page,isRefresh,isLoadMore);
	}
	
	/**
	 * 与会者互动
	 * interactive
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type : jsonp json
	 * @param mod user|conference|workshop （应用模块，[user:用户、conference:会、workshop:工作坊）
	 * applicationModel，[user:user，conference:Conference，workshop:workshop
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member， 当前登录用户
	 * @param nid  新闻id
	 * @param memberid 用户id
	 * @param page  页码
	 */
	public void getInteractive(String type, String mod, String centerkey,
			String user,int nid,int memberid,int page,boolean isRefresh,boolean isLoadMore) {
		// The reply reaches the delegate as TYPE_INTERACTIVE. memberid is passed on alongside
		// user, and both go to HttpAPI unchanged.
		mHttpAPI.getInteractive(type, mod, centerkey, user, nid, memberid,page,isRefresh,isLoadMore);
	}
	
	/**
	 * 开会资讯列表
	 * get Conference news list
	 * @param type 接口类型：jsonp，json  （接口数据类型格式）
	 * interface type ： jsonp、json
	 * @param mod conference // 应用模块
	 * application model
	 * @param centerkey  会务中心标识，通过会务中心接口public/config获得
	 * Conference center identification,Can pass the conference center interface public/config obtain
	 * @param user member，当前登录用户
	 * @param conferid 大会ID
	 * @param page 列表页索引值
	 * 
	 */
	public void getConNewsList(String type, String mod, String centerkey,
			String user,int conferid,int page,boolean isRefresh,boolean isLoadMore) {
		// The list is asked for through the news list api and reaches the delegate as
		// TYPE_CONNEWSLIST.
		mHttpAPI.getConNewsList(type, mod, centerkey, user, conferid, page,isRefresh,isLoadMore);
	}
	/**
	 * 网络请求返回成功的回调
	 * net request back success
	 */
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		// A fresh result is built for every reply, so the obj or retCode of one response never
		// carries into the next.
		ControllerResult  mCtrlRes =  new ControllerResult();
		// With no delegate attached, the reply is dropped and nothing is reported.
		if(delegate != null) {
			int resCode = -1;
			if(obj != null) {
				MyResult myResult = obj.getMyResult();
				resCode = myResult.getCode();
			}
			{
				// The server code decides the outcome the same way for every api below. Code 1
				// passes the whole MyResultInfo on. Code 2 finishes with CTRLRET_NODATA. Code 0
				// and any other value report CTRLRET_ERR_DATA. A null obj gets -1 and is
				// reported under its own api's type.
				 // A new api needs a branch both here and in onHttpError. An apiId matched by no
				 // branch gets no delegate call at all, neither success nor error.
				 if(apiId == HttpURLAndAPIId.GETCONFERENCELIST.apiId){ //获得会务列表
					 // Code 0 is handled as a data error, exactly like an unrecognised code, not
					 // as an empty result.
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCELIST, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		// The delegate receives the response object itself, with retCode left
				    		// at whatever ControllerResult starts with.
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONFERENCELIST, mCtrlRes);
				     }else if(resCode == 2){
				    	 // An empty result counts as a success. The delegate gets
				    	 // OnNetRequestFinished rather than OnNetRequestError and must check
				    	 // retCode, because no obj is set on this path.
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONFERENCELIST, mCtrlRes);
					 }else{
						 // Codes such as 3 or -1 end here, reported the same way as code 0.
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCELIST, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETCONFERENCE.apiId){ //获得会议
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONFERENCE, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONFERENCE, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETCONNOTICE.apiId){ //会议公告
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONNOTICE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONNOTICE, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONNOTICE, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONNOTICE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETCONACTIVITY.apiId){ //会议活动
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONACTIVITY, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONACTIVITY, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONACTIVITY, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONACTIVITY, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETCONINFOACTIVITY.apiId){ //会议活动详情
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONINFOACTIVITY, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONINFOACTIVITY, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONINFOACTIVITY, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONINFOACTIVITY, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETCONDOWNLOAD.apiId){ //会议文件
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONDOWNLOAD, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONDOWNLOAD, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONDOWNLOAD, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONDOWNLOAD, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETCONPERSON.apiId){ //会议人物
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONPERSON, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONPERSON, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONPERSON, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONPERSON, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETCONCOMPANY.apiId){ //会议公司
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONCOMPANY, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONCOMPANY, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONCOMPANY, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONCOMPANY, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETABOUTCONFERENCE.apiId){ //关于会议
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_ABOUTCONFERENCE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_ABOUTCONFERENCE, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_ABOUTCONFERENCE, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_ABOUTCONFERENCE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETINTERACTIVE.apiId){ //与会者互动
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_INTERACTIVE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_INTERACTIVE, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_INTERACTIVE, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_INTERACTIVE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.GETNEWSLIST.apiId){ //开会资讯列表
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONNEWSLIST, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONNEWSLIST, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONNEWSLIST, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONNEWSLIST, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }else if(apiId == HttpURLAndAPIId.CONFERENCESHARE.apiId){ //会议分享
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCESHARE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_CONFERENCESHARE, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_CONFERENCESHARE, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCESHARE, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }
			}
		}
	}
	
	/**
	 * net request back error
	 */
	@Override
	public void onHttpError(int apiId, int errorType) {
		// Every transport failure maps to CTRLRET_ERR_NET. errorType is not passed on, so the
		// delegate cannot tell one kind of network failure from another.
		if(delegate != null) {
			// The branches are else-if, so the first matching id wins. GETCONINFOACTIVITY is
			// tested later here than in onHttpSuccess, which changes nothing while ids stay
			// distinct.
			if(apiId == HttpURLAndAPIId.GETCONFERENCELIST.apiId){ //获得会务列表
		    	  delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCELIST, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETCONFERENCE.apiId){ //获取会议
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCE, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETCONNOTICE.apiId){ //会议公告
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONNOTICE, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETCONACTIVITY.apiId){ //会议活动
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONACTIVITY, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETCONDOWNLOAD.apiId){ //会议文件
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONDOWNLOAD, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETCONPERSON.apiId){ //会议人物
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONPERSON, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETCONCOMPANY.apiId){ //会议公司
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONCOMPANY, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETABOUTCONFERENCE.apiId){ //关于会议
				 delegate.OnNetRequestError(NetRequestType.TYPE_ABOUTCONFERENCE, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETINTERACTIVE.apiId){ //与会者互动
				 delegate.OnNetRequestError(NetRequestType.TYPE_INTERACTIVE, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETCONINFOACTIVITY.apiId){ //会议活动详情
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONINFOACTIVITY, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.GETNEWSLIST.apiId){ //开会资讯列表
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONNEWSLIST, CtrlRetCode.CTRLRET_ERR_NET);
			 }else if(apiId == HttpURLAndAPIId.CONFERENCESHARE.apiId){ //会议分享
				 delegate.OnNetRequestError(NetRequestType.TYPE_CONFERENCESHARE, CtrlRetCode.CTRLRET_ERR_NET);
			 }
		
		}
	}
}
