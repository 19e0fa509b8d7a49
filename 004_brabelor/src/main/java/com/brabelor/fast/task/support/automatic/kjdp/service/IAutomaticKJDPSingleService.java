/*
 * Declares queries for the single-process progress view: loading rows by start type and process
 * codes, computing next schedule times, checking warn status across a set of processes for one
 * execution date, and fetching task status detail for a column, user and date.
 */
package com.brabelor.fast.task.support.automatic.kjdp.service;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoTaskStatusDetailVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo;
import com.brabelor.fast.task.support.automatic.vo.AutomaticKJDPSingleVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticKJDPSingleService extends IServiceBus {

	public List<AutomaticKJDPSinglePojo> queryData(HashMap<String, Object> queryHashMap);
	
	
	/**
	 * 根据启动的方式，与进度列的编码 查询数据
	 * @param processCodes
	 * @param paramMap
	 * @return 
	 */
	@LinkControllerMethod(value = "querySingleDataByStartType", arguTypes = AutomaticKJDPSingleVo.class)
	public List<AutomaticKJDPSinglePojo> querySingleDataByStartType(@LinkControllerMethodArgu("processCodeList") ArrayList<String> processCodes,
			@LinkControllerMethodArgu("objParamMap") HashMap<String, Object> paramMap);

	/**
	 * 计算下次调度时间
	 * @param objParamMap
	 * @return 
	 */
	public HashMap<String,Date> calculateNextScheduleTime(HashMap<String, Object> objParamMap);


    /**
     * Here the process list is bound under the argument name processCodes, but
     * querySingleDataByStartType binds it as processCodeList. A caller filling
     * AutomaticKJDPSingleVo must use the name each method expects.
     */
    @LinkControllerMethod(value = "isSingleProcessAllWarnStatus", arguTypes = AutomaticKJDPSingleVo.class)
    public boolean isSingleProcessAllWarnStatus(@LinkControllerMethodArgu("processCodes") List<String> processCodes,
            @LinkControllerMethodArgu("exeDate") String exeDate);


	public AutoTaskStatusDetailVo queryTaskStatusDetailByColumnIdDate(String columnId,String userCode,
			String exeDate);
}
