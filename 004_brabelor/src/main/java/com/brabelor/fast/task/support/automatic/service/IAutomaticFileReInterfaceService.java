package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.vo.AutomaticFileReInterfaceVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * [数据文件上传中间表] 数据库操作接口
 */
@RestfulSupported
public interface IAutomaticFileReInterfaceService extends IServiceBus{
	
	/**
	 * 根据匹配实例ID查询对应的文件对象列表
	 * @param matchInstanceIdList
	 * @return
	 */
	HashMap<String,List<String>> queryFileByMatchInterfaceId(List<String> matchInstanceIdList);
	
	/**
	 * 根据匹配的接口实例ID和对应的接口定义ID查询具体接口的文件列表
	 * @param matchInterfaceIds
	 * @param sourceKey
	 * @return
	 */
	@LinkControllerMethod(value = "queryFileByMatchInterfaceIdAndSouceKey", arguTypes = AutomaticFileReInterfaceVo.class)
	HashMap<String,List<String>> queryFileByMatchInterfaceIdAndSouceKey(@LinkControllerMethodArgu("matchInterfaceIds") List<String> matchInterfaceIds ,@LinkControllerMethodArgu("sourceKey") String sourceKey);
	
	
}
