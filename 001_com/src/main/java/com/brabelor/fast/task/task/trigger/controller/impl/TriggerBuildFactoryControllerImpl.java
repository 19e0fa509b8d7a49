/*
 * Exposes the trigger-building service through the controller interface. Each method unpacks the
 * value object's fields and passes them, in order, to the service obtained from getService().
 * Results and exceptions pass back unchanged.
 */
package com.brabelor.fast.task.task.trigger.controller.impl;

import com.brabelor.fast.task.support.schedulingscheme.trigger.service.ITriggerBuildFactory;
import com.brabelor.fast.task.support.schedulingscheme.trigger.service.controller.ITriggerBuildFactoryController;
import com.brabelor.fast.task.support.schedulingscheme.trigger.service.controller.vo.ITriggerBuildFactoryControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.task.api.Trigger;

import java.util.Date;
import java.util.List;

public class TriggerBuildFactoryControllerImpl extends AbstractBaseController<ITriggerBuildFactory> implements
        ITriggerBuildFactoryController {

    @Override
    public Trigger buildTriggerByTriggerConfig(
            ITriggerBuildFactoryControllerVo vo) throws Exception {
        return getService().buildTriggerByTriggerConfig(vo.getTriggerConfig(),
                vo.getHolidayList(), vo.getLastTriggerdTime());
    }

    @Override
    public List<Date> getRangeTrigDateByTriggerRule(
            ITriggerBuildFactoryControllerVo vo) throws Exception {
        // All five value-object fields are forwarded as they are, so a null beginDate or endDate
        // reaches the service unchanged and is handled there.
        return getService().getRangeTrigDateByTriggerRule(
                vo.getTriggerConfig(), vo.getHolidayList(),
                vo.getLastTriggerdTime(), vo.getBeginDate(), vo.getEndDate());
    }
}
