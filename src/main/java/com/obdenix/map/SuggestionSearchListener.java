package com.obdenix.map;

import com.baidu.mapapi.search.MKSuggestionResult;

/**   
 * 百度地图监听事件  
 */
public interface SuggestionSearchListener {
	
	/**
	 * 获取建议搜索结果方法
	 * @param res
	 * @param error
	 */
    public void onGetSuggestionResult(MKSuggestionResult res, int error);

}
