/*
 * Supplies the fixed code-to-label table for the message read flag: code 0 maps to the unread
 * label and 1 to the read label, with the int codes turned into string keys by String.valueOf.
 * Both getKeyConvertMap variants build a fresh map on every call, so callers may change what they
 * get. The data-dictionary and menu methods hold no data and return null.
 */
package com.brabelor.fast.systemmanager.msg.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.ICheckReadFlagService;

import java.util.HashMap;
import java.util.List;

/**
 * @describe  已读状态
 */
public class CheckReadFlagService implements ICheckReadFlagService {
	

    // 未读
	public static final int UNREAD = 0;
    // 已读
	public static final int READ = 1;
	public static final String UNREAD_NAME = "未读";
    public static final String READ_NAME = "已读";
	
	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		HashMap<String, String> map = new HashMap<String,String>();
		map.put(String.valueOf(UNREAD), UNREAD_NAME);
		map.put(String.valueOf(READ), READ_NAME);
		return map;
	}
	

	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		//不需要数据字典查询时，返回null
		return null;
	}

	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		//不需要数据字典查询时，返回null
		return null;
	}

	public QueryRes getDataListRes() throws ServiceException {
		//不需要数据字典查询时，返回null
		return null;
	}

	public String getMenuId() {
		//不需做功能权限管理时，返回null
		return null;
	}

	/**
	 * The menu id is not stored, so getMenuId stays null after any call.
	 */
	public void setMenuId(String menuId) {
	}

	/**
	 * listKey is not read, and the result always holds both entries; a request for just "1" still
	 * returns keys "0" and "1".
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException  {
		HashMap<String, String> map = new HashMap<String,String>();
		map.put(String.valueOf(UNREAD), UNREAD_NAME);
		map.put(String.valueOf(READ), READ_NAME);
		return map;
	}

	
	
	
	
}
