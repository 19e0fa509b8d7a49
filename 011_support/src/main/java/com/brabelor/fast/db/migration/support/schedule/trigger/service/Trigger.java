/*
 * Declares a schedule trigger built from a TriggerDesc and a start time. It keeps a holiday date
 * list, returns next dates and answers isTriggerNextRefBizEnd.
 */
package com.brabelor.fast.db.migration.support.schedule.trigger.service;

import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.util.Date;
import java.util.List;

public interface Trigger{

    public Trigger createTrigger(TriggerDesc descObj,Date startAfter)throws Exception;

    public void setHoliday(List<Date> holiday);

    public List<Date> getHoliday();

    public Date next();

    public Date next(Date startAfter);

    boolean isTriggerNextRefBizEnd();

}
