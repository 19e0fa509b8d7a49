package com.brabelor.fast.task.support.automatic.ittech.service;

import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfos;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**◆业务描述◆
 * @电信自动化：系统状态概览
 * @功能描述：workspace-系统状态概览
 * 
 */
@RestfulSupported
public interface IITTechnologyWorkSpaceSysteminfoService extends IServiceBus{
	
	/*************************************************
	 * ◆业务描述◆
	 * @Description:类描述：通过日期查询系统状态概览
	 *************************************************/
	public List<ITTechnologyWorkSpaceSysteminfos> querySysteminfoByDate(String date);
}
