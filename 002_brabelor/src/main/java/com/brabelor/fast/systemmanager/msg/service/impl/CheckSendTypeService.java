/*
 * Supplies the fixed code-to-label table for the message send type: -1 maps to the initialisation
 * label, 0 to user message and 1 to application message, keyed by String.valueOf of each int. Both
 * getKeyConvertMap variants build a new map per call. The data-dictionary and menu methods carry
 * no data and return null.
 */
package com.brabelor.fast.systemmanager.msg.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.ICheckSendTypeService;

import java.util.HashMap;
import java.util.List;

/**
 * @describe  发送类型
 */
public class CheckSendTypeService implements ICheckSendTypeService {
	

    // 发送类型初始化
	public static final int SEND_1 = -1;
    // 发送用户消息
	public static final int SEND0 = 0;
	// 发送应用消息
	public static final int SEND1 = 1;
	public static final String SEND_1_NAME = "初始化";
    public static final String SEND0_NAME = "用户消息";
    public static final String SEND1_NAME = "应用消息";
	
	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		HashMap<String, String> map = new HashMap<String,String>();
		// String.valueOf(SEND_1) yields the key "-1", so a lookup with "1" finds the
		// application-message label, not this one.
		map.put(String.valueOf(SEND_1), SEND_1_NAME);
		map.put(String.valueOf(SEND0), SEND0_NAME);
		map.put(String.valueOf(SEND1), SEND1_NAME);
		return map;
	}

	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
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

	public void setMenuId(String menuId) {
	}

	/**
	 * listKey is not read, so all three entries come back even for a list holding only "0".
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException  {
		HashMap<String, String> map = new HashMap<String,String>();
		map.put(String.valueOf(SEND_1), SEND_1_NAME);
		map.put(String.valueOf(SEND0), SEND0_NAME);
		map.put(String.valueOf(SEND1), SEND1_NAME);
		return map;
	}

}
