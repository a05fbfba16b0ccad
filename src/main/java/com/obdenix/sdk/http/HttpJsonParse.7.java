package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.Company;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.DevelopInfo;
import com.obdenix.sdk.http.datamodel.GameInfo;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.PlateInfo;
import com.obdenix.sdk.http.datamodel.PlateServer;
import com.obdenix.sdk.http.datamodel.PlateServerList;
import com.obdenix.sdk.http.datamodel.Server;
import com.obdenix.sdk.http.datamodel.ServerList;
import com.obdenix.sdk.http.datamodel.User;
import com.obdenix.sdk.http.datamodel.Work;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON archive responses into data model objects: reads the result block
 * and the data block, then builds a game, plate, company or develop record
 * depending on which keys the data contains.
 */
public class HttpJsonParse {

	/**获取游戏档案信息*/
	public static MyResultInfo parseArchivesJson(String json){
		// Returns a holder for every input that fails only with JSONException, so callers should
		// read the result code and result object rather than expect an exception. Each branch
		// calls setResultObject only after its last field, so a parse that fails partway leaves no
		// result object at all.
		MyResultInfo my=new MyResultInfo();
		try {
			JSONObject jo=new JSONObject( json);
			// optJSONObject gives null when "result" is missing or is not an object; the holder's
			// MyResult is then never set here and parsing still goes on to "data".
			JSONObject jsresulr= jo.optJSONObject("result");
			if (jsresulr!=null) {
				MyResult myResult=new MyResult();
				myResult.setCode( jsresulr.optInt( "code" ) );
				myResult.setMsg( jsresulr.optString( "msg" ) );
				my.setMyResult( myResult );;
			}
			// An empty string for "data" counts as no data, and the holder carries only the result
			// block. Any other value that is not an object makes optJSONObject below return null,
			// which also leaves no result object.
			if (jo.has( "data" )&&!"".equals( jo.getString( "data" ) )) {
				JSONObject dataJa=jo.optJSONObject( "data" );
				if (dataJa!=null) {
					
					// The record kind is chosen by marker key, tested in this order: developid
					// gives GameInfo, brotherplate gives PlateInfo, business gives Company, and
					// anything else gives DevelopInfo. A data object carrying two markers takes
					// the first match, so reordering these tests changes the type callers receive.
					// An empty object falls through to DevelopInfo.
					if (dataJa.has( "developid" )) {
						GameInfo gameInfo=new GameInfo();
						if (dataJa.has( "star" )) {
							// A star value that getInt cannot read as an int throws JSONException,
							// which ends the whole parse with code 0, not just this field.
							gameInfo.setStar( dataJa.getInt( "star" ) );
						}
						if (dataJa.has( "BestPlate" )) {
							gameInfo.setBestPlate(dataJa.getString( "BestPlate" ));
						}
						if (dataJa.has( "PublicCom" )) {
							gameInfo.setPublicCom(dataJa.getString( "PublicCom" ));
						}
						if (dataJa.has( "nid" )) {
							gameInfo.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has( "name" )) {
							gameInfo.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has( "imgurl" )) {
							gameInfo.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has( "introduction" )) {
							gameInfo.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has( "mode" )) {
							gameInfo.setMode( dataJa.getString( "mode" ) );
						}
						if (dataJa.has( "theme" )) {
							gameInfo.setTheme( dataJa.getString( "theme" ) );
						}
						if (dataJa.has( "battle" )) {
							gameInfo.setBattle( dataJa.getString( "battle" ) );
						}
						if (dataJa.has( "screen" )) {
							gameInfo.setScreen( dataJa.getString( "screen" ) );
						}
						if (dataJa.has( "style" )) {
							gameInfo.setStyle( dataJa.getString( "style" ) );
						}
						if (dataJa.has( "developid" )) {
							gameInfo.setDevelopid( dataJa.getString( "developid" ) );
						}
						if (dataJa.has("developname")) {
							gameInfo.setDevelopname(dataJa.getString( "developname" ));
						}
						if (dataJa.has("modeinfo")) {
							gameInfo.setModeinfo(dataJa.getString( "modeinfo" ));
						}
						if (dataJa.has("themeinfo")) {
							gameInfo.setThemeinfo(dataJa.getString( "themeinfo" ));
						}
						if (dataJa.has("battleinfo")) {
							gameInfo.setBattleinfo(dataJa.getString( "battleinfo" ));
						}
						if (dataJa.has("screeninfo")) {
							gameInfo.setScreeninfo(dataJa.getString( "screeninfo" ));
						}
						if (dataJa.has("styleinfo")) {
							gameInfo.setStyleinfo(dataJa.getString( "styleinfo" ));
						}
						if (dataJa.has("servercount")) {
							// servercount is read as an int for a game but as a string for plate
							// and develop records, so a non-numeric value only fails here.
							gameInfo.setServercount( dataJa.getInt( "servercount" ) );
						}
						if (dataJa.has("operatestates")) {
							gameInfo.setOperatestates(dataJa.getString( "operatestates" ));
						}
						if (dataJa.has("opersystem")) {
							gameInfo.setOpersystem(dataJa.getString( "opersystem" ));
						}
						// Every nested list below follows the same rule. An empty string means
						// none, the setter is not called and the list stays unset. An empty array
						// still sets an empty list. Any other non-array value makes getJSONArray
						// throw and fails the whole parse.
						if (dataJa.has( "plateserver" )&&!"".equals( dataJa.getString( "plateserver" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "plateserver" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server =new PlateServer();
								// Each element must be a JSON object. The cast throws
								// ClassCastException otherwise, which the JSONException catch at
								// the end does not handle, so it reaches the caller. The same
								// holds in every list loop below.
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has( "servercount" )) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has( "servercount30" )) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );
							gameInfo.setPlateServerList( plateServerList );
						}
						// Items in server10days fill only servercount and servertime; the other
						// Server fields stay unset, unlike items read from serverlist.
						if (dataJa.has("server10days")&&!"".equals(dataJa.getString( "server10days" ))) {
							JSONArray serverArray= dataJa.getJSONArray( "server10days" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("servercount")) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							gameInfo.setServer10days( serverList );;
						}
						
						// This runs only after every field and list above has parsed, so callers
						// never see a half-filled game record.
						my.setResultObject( gameInfo );
					}else if (dataJa.has( "brotherplate" )) {
						PlateInfo plateInfo=new PlateInfo();
						if (dataJa.has( "star" )) {
							plateInfo.setStar( dataJa.getInt( "star" ) );
						}
						if (dataJa.has( "BestGame" )) {
							plateInfo.setBestGame( dataJa.getString( "BestGame" ));
						}
						
						if (dataJa.has( "nid" )) {
							plateInfo.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has( "address" )) {
							plateInfo.setAddress( dataJa.getString( "address" ) );
						}
						if (dataJa.has( "name" )) {
							plateInfo.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has( "imgurl" )) {
							plateInfo.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has( "website" )) {
							plateInfo.setWebsite( dataJa.getString( "website" ) );
						}
						if (dataJa.has( "introduction" )) {
							plateInfo.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has( "setuptime" )) {
							plateInfo.setSetuptime( dataJa.getString( "setuptime" ) );
						}
						if (dataJa.has( "ceo" )) {
							plateInfo.setCeo( dataJa.getString( "ceo" ) );
						}
						if (dataJa.has( "operatenum" )) {
							plateInfo.setOperatenum( dataJa.getString( "operatenum" ) );
						}
						if (dataJa.has("servercount")) {
							plateInfo.setServercount( dataJa.getString( "servercount" ) );
						}
						if (dataJa.has("brotherplate")) {
							plateInfo.setBrotherplate(dataJa.getString("brotherplate"));
						}
						if (dataJa.has( "opername" )) {
							plateInfo.setOpername( dataJa.getString( "opername" ) );
						}
						if (dataJa.has("companyname")) {
							plateInfo.setCompanyname( dataJa.getString( "companyname" ) );
						}
						if (dataJa.has( "serverlist" )&&!"".equals( dataJa.getString( "serverlist" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "serverlist" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("gamename")) {
									server.setGamename( serverJoItem.getString( "gamename" ) );
								}
								if (serverJoItem.has("operid")) {
									server.setOperid( serverJoItem.getString( "operid" ) );
								}
								if (serverJoItem.has("servername")) {
									server.setServername( serverJoItem.getString( "servername" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							plateInfo.setServerList( serverList );;
						}
						if (dataJa.has("server10days")&&!"".equals(dataJa.getString( "server10days" ))) {
							JSONArray serverArray= dataJa.getJSONArray( "server10days" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("servercount")) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							plateInfo.setServer10days( serverList );;
						}
						if (dataJa.has("servergameall")&&!"".equals(dataJa.getString( "servergameall" ))) {
							JSONArray serverArray= dataJa.getJSONArray( "servergameall" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server=new PlateServer();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has("servercount")) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has("servercount30")) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );;
							plateInfo.setServergameall( plateServerList );
						}
						if (dataJa.has( "gamelist" )&&!"".equals( dataJa.getString( "gamelist" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "gamelist" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server=new PlateServer();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has("this_servercount")) {
									// gamelist items carry their count under this_servercount,
									// stored in the servercount field so callers read it the same
									// way as the other plate lists.
									server.setServercount( serverJoItem.getString( "this_servercount" ) );
								}
								if (serverJoItem.has("servercount30")) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );;
							plateInfo.setGamelist( plateServerList );
						}
						
						my.setResultObject( plateInfo );
					}else if (dataJa.has( "business" )) {
						Company company=new Company();
						if (dataJa.has( "star" )) {
							company.setStar( dataJa.getInt( "star" ) );
						}
						if (dataJa.has( "gameType" )) {
							company.setGameType(dataJa.getString( "gameType" ) );
						}
						if (dataJa.has( "nid" )) {
							company.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has( "name" )) {
							company.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has( "imgurl" )) {
							company.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has( "nature" )) {
							company.setNature( dataJa.getString( "nature" ) );
						}
						if (dataJa.has( "scale" )) {
							company.setScale( dataJa.getString( "scale" ) );
						}
						if (dataJa.has( "province" )) {
							company.setProvince( dataJa.getString( "province" ) );
						}
						if (dataJa.has( "city" )) {
							company.setCity( dataJa.getString( "city" ) );
						}
						if (dataJa.has( "area" )) {
							company.setArea( dataJa.getString( "area" ) );
						}
						if (dataJa.has( "address" )) {
							company.setAddress( dataJa.getString( "address" ) );
						}
						if (dataJa.has( "website" )) {
							company.setWebsite( dataJa.getString( "website" ) );
						}
						if (dataJa.has( "introduction" )) {
							company.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has( "developids" )) {
							company.setDevelopids( dataJa.getString( "developids" ) );
						}
						if (dataJa.has( "setuptime" )) {
							company.setSetuptime( dataJa.getString( "setuptime" ) );
						}
						if (dataJa.has( "ceo" )) {
							company.setCeo( dataJa.getString( "ceo" ) );
						}
						if (dataJa.has( "addtime" )) {
							company.setAddtime( dataJa.getString( "addtime" ) );
						}
						if (dataJa.has( "business" )) {
							company.setBusiness( dataJa.getString( "business" ) );
						}
						if (dataJa.has( "regprovince" )) {
							company.setRegprovince( dataJa.getString( "regprovince" ) );
						}
						if (dataJa.has( "regcity" )) {
							company.setRegcity( dataJa.getString( "regcity" ) );
						}
						if (dataJa.has( "regarea" )) {
							company.setRegarea( dataJa.getString( "regarea" ) );
						}
						if (dataJa.has( "regaddress" )) {
							company.setRegaddress( dataJa.getString( "regaddress" ) );
						}
						if (dataJa.has( "yewu" )) {
							company.setYewu( dataJa.getString( "yewu" ) );
						}
						if (dataJa.has( "companyname" )) {
							company.setCompanyname( dataJa.getString( "companyname" ) );
						}
						if (dataJa.has( "work_list" )&&!"".equals( dataJa.getString( "work_list" ) )) {
							JSONArray workArray= dataJa.getJSONArray("work_list");
							List<Work> works=new ArrayList<Work>();
							for (int i = 0; i < workArray.length(); i++) {
								Work work=new Work();
								JSONObject workJoItem= (JSONObject) workArray.get( i );
								if (workJoItem.has("gameid")) {
									work.setGameid( workJoItem.getString( "gameid" ) );
								}
								if (workJoItem.has("name")) {
									work.setName( workJoItem.getString( "name" ) );
								}
								if (workJoItem.has("imgurl")) {
									work.setImgurl( workJoItem.getString( "imgurl" ) );
								}
								// The type tags which list an entry came from: "game" for
								// work_list and "mgame" for mwork_list. Both end up in one works
								// list.
								work.setType( "game" );
								works.add( work );
							}
							company.setWorks( works );;
						}
						if (dataJa.has( "mwork_list" )&&!"".equals( dataJa.getString( "mwork_list" ) )) {
							JSONArray workArray= dataJa.getJSONArray("mwork_list");
							List<Work> works=new ArrayList<Work>();
							for (int i = 0; i < workArray.length(); i++) {
								Work work=new Work();
								JSONObject workJoItem= (JSONObject) workArray.get( i );
								if (workJoItem.has("gameid")) {
									work.setGameid( workJoItem.getString( "gameid" ) );
								}
								if (workJoItem.has("name")) {
									work.setName( workJoItem.getString( "name" ) );
								}
								if (workJoItem.has("imgurl")) {
									work.setImgurl( workJoItem.getString( "imgurl" ) );
								}
								work.setType( "mgame" );
								works.add( work );
							}
							// mwork_list entries are appended after work_list entries in the list
							// getWorks returns. For example, 2 items in work_list and 3 in
							// mwork_list give 5 works, the 2 tagged "game" first. If work_list was
							// absent or an empty string, the mwork_list entries alone become the
							// list.
							if (company.getWorks()==null) {
								company.setWorks( works );
							}else {
								company.getWorks().addAll( works );
							}
							
						}
						if (dataJa.has( "pcomlist" )&&!"".equals(dataJa.getString( "pcomlist" ))) {
							JSONArray companyArray= dataJa.getJSONArray( "pcomlist" );
							List<CompanyList> myListCompany=new ArrayList<CompanyList>();
							for (int i = 0; i < companyArray.length(); i++) {
								CompanyList companyListItem=new CompanyList();
								JSONObject companyJoItem= (JSONObject) companyArray.get( i );
								if (companyJoItem.has( "nid" )) {
									companyListItem.setNid( companyJoItem.getString( "nid" ) );
								}
								if (companyJoItem.has( "name" )) {
									companyListItem.setName( companyJoItem.getString( "name" ) );
								}
								if (companyJoItem.has( "imgurl" )) {
									companyListItem.setImgurl( companyJoItem.getString( "imgurl" ) );;
								}
								myListCompany.add( companyListItem );
							}
							company.setPcomlist( myListCompany );
						}
						if (dataJa.has( "pcompany" )) {
							company.setPcompany( dataJa.getString( "pcompany" ) );
						}
						if (dataJa.has( "user_list" )&&!"".equals( dataJa.getString( "user_list" ) )) {
							JSONArray userArray= dataJa.getJSONArray( "user_list" );
							List<User> users =new ArrayList<User>();
							for (int i = 0; i < userArray.length(); i++) {
								User user=new User();
								JSONObject userJoItem= (JSONObject) userArray.get( i );
								if (userJoItem.has( "headpic" )) {
									user.setHeadpic( userJoItem.getString( "headpic" ) );
								}
								if (userJoItem.has( "states" )) {
									// states is read as an int; a value getInt cannot convert
									// aborts the whole parse rather than skipping this user.
									user.setStates( userJoItem.getInt( "states" ) );
								}
								if (userJoItem.has( "memberid" )) {
									user.setMemberid( userJoItem.getString( "memberid" ) );
								}
								if (userJoItem.has( "nickname" )) {
									user.setNickname( userJoItem.getString( "nickname" ) );
								}
								if (userJoItem.has( "duty" )) {
									user.setDuty( userJoItem.getString( "duty" ) );
								}
								if (userJoItem.has( "province" )) {
									user.setProvince( userJoItem.getString( "province" ) );
								}
								if (userJoItem.has( "city" )) {
									user.setCity( userJoItem.getString( "city" ) );
								}
								if (userJoItem.has( "area" )) {
									user.setArea( userJoItem.getString( "area" ) );
								}
								if (userJoItem.has( "address" )) {
									user.setAddress( userJoItem.getString( "address" ) );
								}
								users.add( user );
							}
							company.setUsers( users );
						}
						
						my.setResultObject( company );
					}else {
						DevelopInfo developInfo=new DevelopInfo();
						if (dataJa.has("nid")) {
							developInfo.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has("name")) {
							developInfo.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has("imgurl")) {
							developInfo.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has("introduction")) {
							developInfo.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has("setuptime")) {
							developInfo.setSetuptime( dataJa.getString( "setuptime" ) );
						}
						if (dataJa.has("ceo")) {
							developInfo.setCeo( dataJa.getString( "ceo" ) );
						}
						if (dataJa.has("servercount")) {
							developInfo.setServercount(dataJa.getString( "servercount" ));
						}
						if (dataJa.has("addres")) {
							developInfo.setAddres(dataJa.getString( "addres" ));
						}
						if (dataJa.has("typical")) {
							developInfo.setTypical(dataJa.getString( "typical" ));
						}
						if (dataJa.has("operatenum")) {
							developInfo.setOperatenum(dataJa.getString( "operatenum" ));
						}
						if (dataJa.has( "work_list" )&&!"".equals( dataJa.getString( "work_list" ) )) {
							JSONArray workArray= dataJa.getJSONArray("work_list");
							List<Work> works=new ArrayList<Work>();
							for (int i = 0; i < workArray.length(); i++) {
								Work work=new Work();
								JSONObject workJoItem= (JSONObject) workArray.get( i );
								if (workJoItem.has("gameid")) {
									work.setGameid( workJoItem.getString( "gameid" ) );
								}
								if (workJoItem.has("name")) {
									work.setName( workJoItem.getString( "name" ) );
								}
								if (workJoItem.has("imgurl")) {
									work.setImgurl( workJoItem.getString( "imgurl" ) );
								}
								// No type is set here, unlike the company works, so each entry
								// keeps whatever type Work starts with.
								works.add( work );
							}
							developInfo.setWorks( works );;
						}
						if (dataJa.has( "serverlist" )&&!"".equals( dataJa.getString( "serverlist" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "serverlist" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("gamename")) {
									server.setGamename( serverJoItem.getString( "gamename" ) );
								}
								if (serverJoItem.has("operid")) {
									server.setOperid( serverJoItem.getString( "operid" ) );
								}
								if (serverJoItem.has("servername")) {
									server.setServername( serverJoItem.getString( "servername" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							developInfo.setServerList( serverList );;
						}
						if (dataJa.has( "plateserver" )&&!"".equals( dataJa.getString( "plateserver" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "plateserver" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server =new PlateServer();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has( "servercount" )) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has( "servercount30" )) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );
							developInfo.setPlateServerList( plateServerList );
						}
						my.setResultObject( developInfo );
					}
				}
			}
		} catch (JSONException e) {
			// Only JSONException is caught. The MyResult built from "result" is replaced by one
			// with code 0 and no msg, so a code sent by the server is lost whenever any later
			// field fails.
			e.printStackTrace();
			MyResult myResult=new MyResult();
			myResult.setCode( 0 );
			my.setMyResult( myResult );;
		}
		return my;
	}

}
