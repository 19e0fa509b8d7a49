/*
 * Passes intermediate lookup maps, a header key list and a menu id between steps of a
 * product-execution query. It extends nothing. The four maps start empty, so a step can put
 * entries in at once, while headKeyList and menuId stay null until set. Getters return the live
 * maps, so every holder of this object shares and changes the same map state.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.util.HashMap;
import java.util.List;

/**
 * VO:业务信息传递VO
 */
public class ProductExeInfoVo {
	/**获取BizDate-ProductType和ProductCode的关联关系(Map)*/
	HashMap<String,List<String>> pcMap=new HashMap<String,List<String>>();
	/**临时存储中实现按照是否强实例目标进行分组查询*/
	HashMap<String,List<String>> tempMap=new HashMap<String,List<String>>();
	/**完成从ProductCode到cacuFlow与INSTANCEID以及bindData->INDEX_STR的关联查询（映射）*/
	HashMap<String, HashMap<String,String>> psMap=new HashMap<String,HashMap<String,String>>();
	/**获取端口的的流程代码集合*/
	HashMap<String,List<String>> portProcessMap=new HashMap<String,List<String>>();
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, List<String>> getPortProcessMap() {
		return portProcessMap;
	}
	public void setPortProcessMap(HashMap<String, List<String>> portProcessMap) {
		this.portProcessMap = portProcessMap;
	}
	/**
	 * Unlike the maps above, this list is not created up front, and getHeadKeyList returns null
	 * until a list is set.
	 */
	private List<HeadKey> headKeyList;
	
	private String menuId;
	
	public List<HeadKey> getHeadKeyList() {
		return headKeyList;
	}
	public void setHeadKeyList(List<HeadKey> headKeyList) {
		this.headKeyList = headKeyList;
	}
	public String getMenuId() {
		return menuId;
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	public HashMap<String, List<String>> getPcMap() {
		return pcMap;
	}
	/**
	 * Replacing a map drops the old one entirely, including entries that earlier steps added to
	 * the empty default.
	 */
	public void setPcMap(HashMap<String, List<String>> pcMap) {
		this.pcMap = pcMap;
	}
	public HashMap<String, List<String>> getTempMap() {
		return tempMap;
	}
	public void setTempMap(HashMap<String, List<String>> tempMap) {
		this.tempMap = tempMap;
	}
	public HashMap<String, HashMap<String, String>> getPsMap() {
		return psMap;
	}
	public void setPsMap(HashMap<String, HashMap<String, String>> psMap) {
		this.psMap = psMap;
	}
}
