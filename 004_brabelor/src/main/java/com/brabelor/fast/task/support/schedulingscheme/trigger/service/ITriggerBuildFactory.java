/*
 * Declares two trigger services that take the same trigger configuration string, holiday dates and
 * last triggered time. One builds a Trigger; the other lists trigger dates between a begin date
 * and an end date. Both are marked RestfulSupported and may throw any Exception.
 */
package com.brabelor.fast.task.support.schedulingscheme.trigger.service;

import com.brabelor.fast.task.support.schedulingscheme.trigger.service.controller.vo.ITriggerBuildFactoryControllerVo;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.api.Trigger;

import java.util.Date;
import java.util.List;

@RestfulSupported
public interface ITriggerBuildFactory {

	/**
	 * Each argument is tagged with the name it has in ITriggerBuildFactoryControllerVo, the
	 * argument type linked to this controller method.
	 */
	@LinkControllerMethod(value = "buildTriggerByTriggerConfig", arguTypes = ITriggerBuildFactoryControllerVo.class)
	Trigger buildTriggerByTriggerConfig(@LinkControllerMethodArgu(value = "triggerConfig") String triggerConfig,
			@LinkControllerMethodArgu(value = "holidayList") List<Date> holidayList,
			@LinkControllerMethodArgu(value = "lastTriggerdTime") Date lastTriggerdTime)
			throws Exception;

	/**
	 * Reuses the three argument names of buildTriggerByTriggerConfig and adds beginDate and
	 * endDate, which bound the returned dates.
	 */
	@LinkControllerMethod(value = "getRangeTrigDateByTriggerRule", arguTypes = ITriggerBuildFactoryControllerVo.class)
	List<Date> getRangeTrigDateByTriggerRule(@LinkControllerMethodArgu(value = "triggerConfig") String triggerConfig,
			@LinkControllerMethodArgu(value = "holidayList") List<Date> holidayList,
			@LinkControllerMethodArgu(value = "lastTriggerdTime") Date lastTriggerdTime,
			@LinkControllerMethodArgu(value = "beginDate") Date beginDate,
			@LinkControllerMethodArgu(value = "endDate") Date endDate) throws Exception;

}
