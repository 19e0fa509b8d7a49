/*
 * Declares a query and a save keyed by parameter codes. The save takes a list of codes plus a user
 * code and returns a String.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.vo.AutoTaskDisConfigVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * Only saveTaskDisConfig carries the link annotation, with AutoTaskDisConfigVo as its argument
 * type. Its list parameter is bound under the name taskCodeList.
 */
@RestfulSupported
public interface IAutoTaskDisConfigService extends IServiceBus {

	//生成文件锁查询
	public List<String> queryTaskDisData(String paramCode);
	//生成文件锁保存
	@LinkControllerMethod(value = "queryByConditionAdvance", arguTypes = AutoTaskDisConfigVo.class)
	public String  saveTaskDisConfig(@LinkControllerMethodArgu("taskCodeList") List<String> paramCodeList,@LinkControllerMethodArgu("userCode") String userCode);
	
}
