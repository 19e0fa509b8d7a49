/*
 * Declares queries for the multi-portfolio progress view: finding portfolio codes from a front-end
 * query map, listing progress columns for a user, and loading rows and column data by portfolio.
 * Several operations come in pairs in which one overload also takes a function code. The annotated
 * overloads are given distinct link names, and their argument names are bound to
 * AutomaticKJDPMutiVo, so the shared Java method name is not what separates them.
 */
package com.brabelor.fast.task.support.automatic.kjdp.service;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo;
import com.brabelor.fast.task.support.automatic.vo.AutomaticKJDPMutiVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticKJDPMutiService extends IServiceBus{
	/**
	 * 查询数据
	 */
	public List<AutomaticKJDPMutiPojo> queryData(HashMap<String, Object> queryHashMap);
	
	
	/**
	 * 查询用户对应的进度列
	 */
	public List<AutoKjdpColumn> queryMutiAutoKjdpColumn(String userCode);
	
	/**
	 * The link name ends in 4Funcode, so this two-argument overload is exposed under a name apart
	 * from the single-argument one. The funCode overload of queryAutoKjdpColData follows the same
	 * pattern with its own suffixed name.
	 */
	@LinkControllerMethod("queryMutiAutoKjdpColumn4Funcode")
	public List<AutoKjdpColumn> queryMutiAutoKjdpColumn(String userCode, String funCode);
	
	/**
	 * 根据 前端传递的 查询参数 queryHashMap 查询 符合条件的 组合
	 */
	public List<String>  queryAutoPortCodes(HashMap<String, Object> queryHashMap);
	
	
	/**
	 * <p>根据传递过来的组合列表与参数 objParamMap 找出所有组合对应的进度列进行查询并返回</p>
	 */
	@LinkControllerMethod(value = "queryMutiDataByPort", arguTypes = AutomaticKJDPMutiVo.class)
	public List<AutomaticKJDPMutiPojo> queryMutiDataByPort(@LinkControllerMethodArgu("portList") ArrayList<String> portList,
			@LinkControllerMethodArgu("objParamMap") HashMap<String, String> objParamMap);
	
	
	/**
	 * <p>通过传递的进度列明细主键查询数据</p>
	 */
	public List<AutoKjdpColData> queryAutoKjdpColData(List<String> IDS);
	
	/**
	 * <p>通过传递过来的信息查询，同时考虑功能编码的权限</p>
	 */
	@LinkControllerMethod(value = "queryAutoKjdpColData4Funcode", arguTypes = AutomaticKJDPMutiVo.class)
	public List<AutoKjdpColData> queryAutoKjdpColData(@LinkControllerMethodArgu("columnIds") List<String> IDS,
			@LinkControllerMethodArgu("funCode") String funCode);
	
	
	/**
	 * <p>根据单一的组合查询数据</p>
	 */
	@LinkControllerMethod(value = "queryMutiDataByPort4Prot", arguTypes = AutomaticKJDPMutiVo.class)
	public AutomaticKJDPMutiPojo queryMutiDataByPort(@LinkControllerMethodArgu("prot") String prot,
			@LinkControllerMethodArgu("objParamMap") HashMap<String, String> objParamMap);
}
