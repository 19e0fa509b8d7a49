/*
 * Handles board-management requests. getService creates a BoardManagerService, tags it with the
 * boardmgr menu id and stores it in the service field. doCustomMethod and delete use that field,
 * so getService must run before them. Custom operations either render the link-index page or pass
 * the parameters to a service query or link call. save and update stamp audit fields into the form
 * before the parent class handles it.
 */
package com.brabelor.fast.monitor.servlet;

import com.brabelor.fast.monitor.boardmgr.service.IBoardManagerService;
import com.brabelor.fast.monitor.boardmgr.service.impl.BoardManagerService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.YssFun;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 监控项目中大盘管理界面交互servlet
 *
 */
public class BoardManagerServlet extends BaseServlet {
	
	private static final long serialVersionUID = -8300913241130058078L;
	/**
	 * Set only by getService, and each call replaces it with a new instance.
	 */
	IBoardManagerService service;
	
	@Override
	public IBaseService getService() {
		service = new BoardManagerService();
		service.getService().setMenuId(this.getFuncCode());
		return service;
	}

	@Override
	public String getBundlePath() {
		return "/fast-monitor";
	}

	@Override
	public String getFuncCode() {
		return "boardmgr";
	}
	
	/** 
	 * 1、根据大盘编号(boardCode)查询已经与大盘链接的所有指标
	 * 2、查询系统中全部的支持展现的指标列表
	 * 3、对比1列表中的指标在2中查询的指标列表中的不同并展现
	 * */
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request,HttpServletResponse response,Parameter parameter){
		ResultDto result = null;
		String oper = parameter.getOperate();
		if(oper.equals("_linkIndex")){
			result = initModelMap(request, result);
			try {
				// The template is written straight to the response, so the method returns null. An
				// IOException is rethrown as an unchecked exception.
				outTemplate(request, response, service, result, getTemplateName(oper));
			} catch (IOException e) {
				throw new YssRuntimeException("查看链接指标出错",e);
			}
			return null;
		}else if("queryAllDashBoard".equals(oper)){
			result = service.queryAllDashBoard(parameter);
		}else if("queryLinkedIndex".equals(oper)){
			result = service.queryLinkedIndexByBoardCode(parameter);
		}else if("queryUnlinkedIndex".equals(oper)){
			result = service.queryUnLinkedIndexByBoardCode(parameter);
		}else if("linkIndexData".equals(oper)){
			result = service.linkIndexData(parameter);
		}
		return result;
	}
	
	@Override
	public ResultDto save(IBaseService service,Parameter parameter){
		if(parameter!=null&&parameter.containsKey("form")){
			Map param = (Map)parameter.get("form");
			// One Date feeds both timestamps, so creatTime and modifyDate hold the same formatted
			// value on a new record.
			Date current = new Date();
			String userCode = SessionUtil.getCurrentUserCode();
			param.put("creator", userCode);
			param.put("creatTime", YssFun.formatDate(current));
			param.put("modifyer", userCode);
			param.put("modifyDate", YssFun.formatDate(current));
		}
		return super.save(service, parameter);
	}
	
	@Override
	public ResultDto update(IBaseService service,Parameter parameter){
		if(parameter!=null&&parameter.containsKey("form")){
			Map param = (Map)parameter.get("form");
			Date current = new Date();
			String userCode = SessionUtil.getCurrentUserCode();
			param.put("modifyer", userCode);
			param.put("modifyDate", YssFun.formatDate(current));
		}
		return super.update(service, parameter);
	}
	
	@Override
	public ResultDto delete(IBaseService baseService,Parameter parameter) {
		// The board's linkages are removed before the board itself. The parent is passed the field
		// service, not the baseService argument.
		service.deleteLinkageByBoardCode(parameter);
		return super.delete(service, parameter);
	}
	
}
