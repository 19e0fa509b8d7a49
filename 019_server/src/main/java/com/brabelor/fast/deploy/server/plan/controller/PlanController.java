/*
 * Controller for the plan deployment page. index prepares i18n data and returns the "plan/plan"
 * view, and /query answers with a ResultDto whose datas is a fixed one-item list built in place.
 */
package com.brabelor.fast.deploy.server.plan.controller;

import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterControl;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.model.ResultDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划部署控制器
 */
@Controller("/plan")
@ParameterControl
public class PlanController extends BaseController{
	
	/**
	 * 初始化页面
	 * @param resultDto
	 * @return
	 */
	@RequestMapping("/index")
	public String index(ResultDto resultDto){
		initI18n(resultDto);
		return "plan/plan";
	}
	
	
	/**
	 * 查询计划列表
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/query")
	public Object list(){
		// No service is consulted: the list always holds exactly one ServerInfo, and its code is
		// the only field set here.
		List<ServerInfo> list = new ArrayList<ServerInfo>();
		ServerInfo info = new ServerInfo();
	 
		info.setC_CODE("MQ服务器");
		list.add(info);
		ResultDto resultDto = new ResultDto();
		resultDto.setDatas(list);
		return resultDto;
	}

}
