/*
 * Declares the configuration side of the progress monitor: reading and saving AutoKjdpParam
 * settings, listing a user's progress columns and the portfolios or processes behind each, and
 * loading column data. It also covers copying a configuration to another user or permission group
 * and selecting failed or successful cells for redo. Methods that depend on access rights come as
 * overloads with and without a function code.
 */
package com.brabelor.fast.task.support.automatic.kjdp.service;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColPortsVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoRedoQueryParam;
import com.brabelor.fast.task.support.automatic.vo.AutomaticParamForKJDPVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticParamForKJDPService extends IServiceBus {

	public List<AutoKjdpColumn> queryAutoKjdpColumnByUserCodeAndType(AutoKjdpColumn con);

	public AutoKjdpParam queryParams(HashMap<String, String> queryMap);

	public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessPorts(String processCode, String userCode);

	public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessInfos(String processCode, String userCode);

	public String saveParams(AutoKjdpParam param);

	public List<AutoKjdpColData> queryColTaskDataByParamMap(HashMap<String, String> paramMap);

	/**
	 * 根据用户与功能编码查询基础参数
	 * 
	 * @param userCode
	 * @return
	 */
	@LinkControllerMethod("queryBaseParamByUserCode4Funcode")
	public HashMap<String, String> queryBaseParamByUserCode(String userCode, String funCode);

	public HashMap<String, String> queryBaseParamByUserCode(String userCode);

	/**
	 * The funCode overload below is linked as queryAutoKjdpColData4Code, not with the 4Funcode
	 * suffix used by the other funCode overloads, so callers must use that exact name.
	 */
	public List<AutoKjdpColData> queryAutoKjdpColData(List<String> colIds);

	/**
	 * 通过传递的进度列主键与功能编码查询进度数据
	 */
	@LinkControllerMethod("queryAutoKjdpColData4Code")
	public List<AutoKjdpColData> queryAutoKjdpColData(List<String> colIds, String funCode);
	
	/**
	 * 复制监控配置
	 * target 为目标用户或目标权限组合
	 * targetType 为目标类型（用户或权限组合）
	 */
	@LinkControllerMethod(value = "copyParam", arguTypes = AutomaticParamForKJDPVo.class)
	public String copyParam(@LinkControllerMethodArgu("oriParam") AutoKjdpParam oriParam,
			@LinkControllerMethodArgu("target") String target,
			@LinkControllerMethodArgu("targetType") String targetType);

	/**
	 * Like queryBaseParamByUserCode, this operation has a funCode overload with a 4Funcode link
	 * name and a plain overload that takes only the user code.
	 */
	@LinkControllerMethod("queryAllPortProgressColBindMenu4Funcode")
	public HashMap<String, String> queryAllPortProgressColBindMenu(String userCode, String funCode);

	public HashMap<String, String> queryAllPortProgressColBindMenu(String userCode);

	public List<String> queryProcessCodeByColumnId(String columnId, String type);
	
	/**
	 * 过滤非失败进度数据
	 */
	public List<AutoKjdpColData> filterFailCellData(AutoRedoQueryParam param);
	
	/**
	 * 过滤非成功进度数据
	 */
	public List<AutoKjdpColData> filterSuccessCellData(AutoRedoQueryParam param);
	
}
