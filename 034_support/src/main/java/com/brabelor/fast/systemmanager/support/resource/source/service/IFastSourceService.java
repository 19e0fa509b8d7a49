/*
 * Declares a RESTful-marked service: querySources returns a QueryRes, importData takes a FileTrans
 * and an isCover string and returns a String, and exportData returns a FileTrans from three
 * strings; each may throw any Exception.
 */
package com.brabelor.fast.systemmanager.support.resource.source.service;

import com.brabelor.fast.systemmanager.support.resource.source.vo.ImportSourceDataVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

@RestfulSupported
public interface IFastSourceService extends IServiceBus{
	  public QueryRes querySources() throws Exception;
	  /**
	   * Names controller method importData with ImportSourceDataVo as its argument type; the
	   * parameter names fileTrans and isCover match that class's two properties.
	   */
	  @LinkControllerMethod(
			 value = "importData",
			 arguTypes = {ImportSourceDataVo.class}
		 )
	  public String importData(@LinkControllerMethodArgu(
	    "fileTrans") FileTrans fileTrans, @LinkControllerMethodArgu("isCover") String isCover) throws Exception ;
	  public FileTrans exportData(String filetype, String fileName, String ids) throws Exception;

}
