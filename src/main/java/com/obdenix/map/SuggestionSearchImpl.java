package com.obdenix.map;

import com.baidu.mapapi.search.MKSuggestionResult;

/**   
 * 百度地图建议搜索结果回调接口
 */
public interface SuggestionSearchImpl {
	
	/**
	 * 获取建议搜索结果方法
	 * @param res
	 * @param error
	 */
	public void onGetSuggestionResult(MKSuggestionResult res,  int error);

}
