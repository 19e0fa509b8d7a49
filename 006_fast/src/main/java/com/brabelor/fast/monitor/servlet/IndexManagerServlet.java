/*
 * Handles index-management requests. getService builds an IndexManagerService, sets its menu id to
 * indexmgr and stores it in the service field that doCustomMethod reads, so getService has to run
 * first. The _linkBoard operation renders the linked-board page, while the query and link
 * operations pass the parameters to the service. update stamps the modifier and modify date into
 * the form before the parent update runs.
 */
package com.brabelor.fast.monitor.servlet;

import com.brabelor.fast.monitor.indexmgr.service.IIndexManagerService;
import com.brabelor.fast.monitor.indexmgr.service.impl.IndexManagerService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.util.YssFun;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 指标管理界面交互servlet
 *
 */
public class IndexManagerServlet extends BaseServlet {
	
	private static final long serialVersionUID = 3439009154832910044L;
	IIndexManagerService service;
	
	@Override
	public IBaseService getService() {
		service = new IndexManagerService();
		service.getService().setMenuId(getFuncCode());
		return service;
	}

	@Override
	public String getBundlePath() {
		return "/fast-monitor";
	}

	@Override
	public String getFuncCode() {
		return "indexmgr";
	}
	
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request,HttpServletResponse response,Parameter parameter){
		ResultDto result = null;
		String oper = parameter.getOperate();
		if(oper.equals("_linkBoard")){
			result = initModelMap(request, result);
			try {
				outTemplate(request, response, service, result, getTemplateName(oper));
			} catch (IOException e) {
				// Rendering writes the response itself, so this branch returns null and turns an
				// IOException into an unchecked exception.
				throw new RuntimeException("读取已链接大盘出错",e);
			}
			return null;
		}else if("queryLinkedBoard".equals(oper)){
			result = service.queryLinkedBoardByIdx(parameter);
		}else if("queryUnlinkedBoard".equals(oper)){
			result = service.queryUnlinkedBoardByIdx(parameter);
		}else if("linkBoardData".equals(oper)){
			result = service.linkBoardData(parameter);
		}
		// An unknown operation returns null.
		return result;
	}
	
	@Override
	public ResultDto update(IBaseService service,Parameter parameter){
		if(parameter!=null&&parameter.containsKey("form")){
			Map param = (Map)parameter.get("form");
			// Only modifyer and modifyDate are set here; the creator fields are not touched.
			Date current = new Date();
			String userCode = SessionUtil.getCurrentUserCode();
			param.put("modifyer", userCode);
			param.put("modifyDate", YssFun.formatDate(current));
		}
		return super.update(service, parameter);
	}
}
