package com.obdenix.sdk.http;
import com.obdenix.sdk.http.datamodel.Company;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.LoginInfo;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Navigation;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn JSON response strings into MyResultInfo objects.
 */
public class HttpJsonParse
{
    /**
     * 根据name获取所有公司
     */
    public static MyResultInfo parseNameJson(String json)
    {
        // Builds a list of Company from the "data" array. Each item keeps only "name" and "nid",
        // and a missing key leaves that field unset.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            // Malformed or empty input throws JSONException and is reported as code 0 with no
            // result object.
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            // Without a "result" object no MyResult is set here, so the caller sees whatever
            // MyResultInfo holds by default.
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                // optInt gives 0 when "code" is missing or not numeric. That is the same code the
                // catch uses for a parse failure, so callers cannot tell the two apart.
                myResult.setCode(jsresulr.optInt("code"));
                // optString gives "" when "msg" is missing.
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }

            // A "data" value of "" is skipped and leaves the result object unset. Any other
            // non-array value makes getJSONArray throw, and the catch then reports code 0.
            if (jo.has("data") && !"".equals(jo.getString("data")))
            {
                JSONArray dataJa = jo.getJSONArray("data");
                // Only a non-empty array produces a result object. An empty array leaves it unset
                // rather than setting an empty list.
                if (dataJa != null && dataJa.length() > 0)
                {
                    Company company;
                    JSONObject nameJoItem;
                    List<Company> companys = new ArrayList<Company>();
                    for (int i = 0; i < dataJa.length(); i++)
                    {
                        // A "data" element that is not a JSON object makes this cast throw
                        // ClassCastException. The JSONException handler below does not catch it,
                        // so it reaches the caller.
                        nameJoItem = (JSONObject) dataJa.get(i);
                        company = new Company();
                        if (nameJoItem.has("name"))
                        {
                            company.setName(nameJoItem.getString("name"));
                        }
                        if (nameJoItem.has("nid"))
                        {
                            company.setNid(nameJoItem.getString("nid"));
                        }
                        companys.add(company);
                    }
                    // The list is attached only after every item has parsed. A failure on any item
                    // therefore leaves no partial list: one bad field discards all companies.
                    resultInfo.setResultObject(companys);
                    return resultInfo;
                }
            }
        }
        catch (JSONException e)
        {
            // Replaces any code and message already read from "result" with a new MyResult whose
            // code is 0 and whose message is not set.
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 导航
     */
    public static MyResultInfo parseNavigationJson(String json)
    {
        // Same response shape and failure handling as parseNameJson, building Navigation items
        // instead.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }

            if (jo.has("data") && !"".equals(jo.getString("data")))
            {
                JSONArray dataJa = jo.getJSONArray("data");
                if (dataJa != null && dataJa.length() > 0)
                {
                    Navigation navigation;
                    JSONObject nameJoItem;
                    List<Navigation> navigations = new ArrayList<Navigation>();
                    for (int i = 0; i < dataJa.length(); i++)
                    {
                        // The same uncaught ClassCastException applies here to a non-object
                        // element.
                        nameJoItem = (JSONObject) dataJa.get(i);
                        navigation = new Navigation();
                        // Keys such as "telphone" and "restar" are matched exactly as spelled in
                        // the response.
                        if (nameJoItem.has("name"))
                        {
                            navigation.setName(nameJoItem.getString("name"));
                        }
                        if (nameJoItem.has("address"))
                        {
                            navigation.setAddress(nameJoItem.getString("address"));
                        }
                        if (nameJoItem.has("distance"))
                        {
                            navigation.setDistance(nameJoItem.getString("distance"));
                        }
                        if (nameJoItem.has("star"))
                        {
                            navigation.setStar(nameJoItem.getString("star"));
                        }
                        if (nameJoItem.has("telphone"))
                        {
                            navigation.setTelphone(nameJoItem.getString("telphone"));
                        }

                        if (nameJoItem.has("restar"))
                        {
                            // "restar" is read as an int. A value that cannot be read as an int
                            // throws, and the whole navigation list is then dropped with code 0.
                            navigation.setRestar(nameJoItem.getInt("restar"));
                        }

                        if (nameJoItem.has("avg"))
                        {
                            navigation.setAvg(nameJoItem.getString("avg"));
                        }
                        navigations.add(navigation);
                    }
                    resultInfo.setResultObject(navigations);
                    return resultInfo;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 选择游戏筛选公司
     */
    public static MyResultInfo parseFilterJson(String json)
    {
        // Same handling as parseNameJson, building CompanyList items from "nid", "name", "imgurl",
        // "business", "mgameType" and "webgameType".
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
            if (jo.has("data") && !"".equals(jo.getString("data")))
            {
                JSONArray dataJa = jo.getJSONArray("data");
                if (dataJa != null && dataJa.length() > 0)
                {
                    JSONObject object = (JSONObject) dataJa.get(0);
                    List<CompanyList> myListCompany = new ArrayList<CompanyList>();

                    for (int i = 0; i < dataJa.length(); i++)
                    {
                        CompanyList company = new CompanyList();
                        // A non-object element throws ClassCastException here too, outside the
                        // JSONException handler.
                        JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
                        if (archivesJoItem.has("nid"))
                        {
                            company.setNid(archivesJoItem.getString("nid"));
                        }

                        if (archivesJoItem.has("name"))
                        {
                            company.setName(archivesJoItem.getString("name"));
                        }
                        if (archivesJoItem.has("imgurl"))
                        {
                            company.setImgurl(archivesJoItem.getString("imgurl"));
                        }
                        if (archivesJoItem.has("business"))
                        {
                            company.setBusiness(archivesJoItem.getString("business"));
                        }
                        if (archivesJoItem.has("business"))
                        {
                            company.setBusiness(archivesJoItem.getString("business"));
                        }
                        if (archivesJoItem.has("mgameType"))
                        {
                            company.setMgameType(archivesJoItem.getString("mgameType"));
                        }
                        if (archivesJoItem.has("webgameType"))
                        {
                            company.setWebgameType(archivesJoItem.getString("webgameType"));
                        }
                        myListCompany.add(company);
                    }
                    resultInfo.setResultObject(myListCompany);
                    return resultInfo;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 注册
     */
    public static MyResultInfo parseRegisterJson(String json)
    {
        // Reads "data" as a single object, not an array, and keeps each login field only when its
        // key is present.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
            if (jo.has("data"))
            {
                // optJSONObject returns null when "data" is not an object, such as "" or an array.
                // That case leaves the result object unset and throws nothing, unlike the list
                // parsers.
                JSONObject dataJa = jo.optJSONObject("data");
                if (dataJa != null)
                {
                    LoginInfo loginInfo = new LoginInfo();
                    if (dataJa.has("token"))
                    {
                        loginInfo.setToken(dataJa.getString("token"));
                    }

                    if (dataJa.has("uname"))
                    {
                        loginInfo.setUname(dataJa.getString("uname"));
                    }

                    if (dataJa.has("otherid"))
                    {
                        // "otherid", "logincount" and "states" are read as ints. A non-numeric
                        // value throws, and the catch then discards the whole login record and
                        // reports code 0.
                        loginInfo.setOtherid(dataJa.getInt("otherid"));
                    }
                    if (dataJa.has("memberid"))
                    {
                        loginInfo.setMemberid(dataJa.getString("memberid"));
                    }
                    if (dataJa.has("prelogintime"))
                    {
                        loginInfo.setPrelogintime(dataJa.getString("prelogintime"));
                    }

                    if (dataJa.has("nowlogintime"))
                    {
                        loginInfo.setNowlogintime(dataJa.getString("nowlogintime"));
                    }
                    if (dataJa.has("preloginip"))
                    {
                        loginInfo.setPreloginip(dataJa.getString("preloginip"));
                    }

                    if (dataJa.has("nowloginip"))
                    {
                        loginInfo.setNowloginip(dataJa.getString("nowloginip"));
                    }
                    if (dataJa.has("logincount"))
                    {
                        loginInfo.setLogincount(dataJa.getInt("logincount"));
                    }
                    if (dataJa.has("states"))
                    {
                        loginInfo.setStates(dataJa.getInt("states"));

                    }
                    if (dataJa.has("imgurl"))
                    {
                        loginInfo.setImgurl(dataJa.getString("imgurl"));
                    }
                    if (dataJa.has("nichname"))
                    {
                        loginInfo.setNichname(dataJa.getString("nichname"));
                    }

                    if (dataJa.has("companyname"))
                    {
                        loginInfo.setCompanyname(dataJa.getString("companyname"));
                    }
                    // Set only after every present field has parsed, so a failure leaves no partly
                    // filled LoginInfo.
                    resultInfo.setResultObject(loginInfo);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 用户名验证可用
     */
    public static MyResultInfo parseLinkccountJson(String json)
    {
        // Reads only the "result" status; any "data" in the response is ignored. The two password
        // parsers below behave the same way.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 用户名修改密码
     */
    public static MyResultInfo parsePasswordJson(String json)
    {
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }


    /**
     * 用户名修改密码
     */
    public static MyResultInfo parsemodfPasswordJson(String json)
    {
        // Identical to parsePasswordJson: only the "result" code and message are read.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

}
