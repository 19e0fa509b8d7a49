/*
 * Contract for a schedule trigger: built from a TriggerDesc and a start date, it holds a holiday
 * list and yields successive fire dates via next.
 */
package com.brabelor.framework.api.task.api;

import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.util.Date;
import java.util.List;

public abstract interface Trigger 
{
		
	public abstract Trigger createTrigger(TriggerDesc td, Date dStartJobDate) throws Exception;
	public  abstract void setHoliday(List<Date> holiday); //节假日
	public  abstract List<Date> getHoliday();
	
    public abstract Date next();
    public abstract Date next(Date jobDate);
    public abstract boolean isTriggerNextRefBizEnd();
    
}
