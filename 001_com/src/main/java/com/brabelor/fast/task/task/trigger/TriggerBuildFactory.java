/*
 * Turns a textual trigger configuration into a Trigger and lists its firing dates within a day
 * range. buildTriggerByTriggerConfig parses the text through ConvertTgr into a TriggerDesc, picks
 * one of two TriggerBuilder factories and attaches the holiday list. getRangeTrigDateByTriggerRule
 * builds a trigger that way and then walks next() until the range is exhausted. The two private
 * helpers compare dates at day precision only.
 */
package com.brabelor.fast.task.task.trigger;

import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.fast.task.support.schedulingscheme.trigger.service.ITriggerBuildFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.task.trigger.TriggerBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang.StringUtils;

public class TriggerBuildFactory implements ITriggerBuildFactory {
	ConcurrentMap<String,Trigger> triggerMap = new ConcurrentHashMap<String,Trigger>();
	private static final Logger logger = LogManager.getLogger(TriggerBuildFactory.class);

	@Override
	public Trigger buildTriggerByTriggerConfig(String triggerConfig,List<Date> holidayList,Date lastTriggerdTime) throws Exception {
		// Blank means null, empty or only whitespace, and the exception is thrown before any
		// parsing of the config.
		if(StringUtils.isBlank(triggerConfig)){
			logger.log("trigger's config info is null, no trigger will be build ") ;
			throw new Exception("trigger's config info is null, no trigger will be build ");
		}
		logger.log("prepare to build trigger,trigger desc is {}",triggerConfig) ;

		Trigger trigger = null;
		TaskGroupPojo taskPojo = new TaskGroupPojo();
		taskPojo.set(triggerConfig);
		ConvertTgr cvtTgr = new ConvertTgr();
		try {
			TriggerDesc triDesc = cvtTgr.Convert(taskPojo);
			// The last triggered time is stored on the description before either builder is
			// called, so whichever one is chosen receives it.
			triDesc.setLastTriggerdTime(lastTriggerdTime);
			if(triDesc.getBeginTime() != null) {// 方案指定了beginTime，不再是",,,"这种触发表达式
				trigger = TriggerBuilder.createPrimitiveTrigger(triDesc);
			} else {
				trigger = TriggerBuilder.createTrigger(triDesc);
			}

			// 设置节假日
			if(holidayList == null || holidayList.isEmpty()){
				throw new Exception("holidayList is null, must set it ");
			}
			trigger.setHoliday(holidayList);
			logger.log("succeed to build trigger with trigger desc {}",triggerConfig) ;
			return trigger ;
		} catch (Exception e) {
			logger.log("failed to build trigger with trigger desc {}, caused by {}",triggerConfig,e) ;
			throw e; 
		}
	}

	@Override
	public List<Date> getRangeTrigDateByTriggerRule(String triggerConfig,
                                                    List<Date> holidayList, Date lastTriggerdTime,
                                                    Date beginDate, Date endDate)
            throws Exception {
		Trigger trigger = this.buildTriggerByTriggerConfig(triggerConfig, holidayList, lastTriggerdTime);
		
		List<Date> trigDateList = new ArrayList<Date>();
		logger.log("start to get trigger date with date range from  {} to {} ",beginDate,endDate) ;
		// Dates come from next() in order. Dates before beginDate are skipped, the first date past
		// endDate ends the loop, and a null from next() also ends it. With a null endDate, only
		// that null stops the loop.
		while(true){
			Date date = trigger.next();
			if (date == null) {
				break;
			}
			if (this.dateBefore(date, beginDate)) {
				continue;
			}
			
			if(this.dateAfter(date, endDate)){
				break;
			}
			
			trigDateList.add(date);
		}
		logger.log("complete get trigger date with date range from {} to {} ",beginDate,endDate) ;
		return trigDateList;
	}

    private boolean dateAfter(Date d1,Date d2){
        if(d2 == null){
            return false;
        }

        // Both dates are reduced to fixed-width day strings, so string order matches day order and
        // the time of day is ignored. A firing late on the end day formats the same as endDate and
        // is not after it. A null second date means no bound and gives false.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        String dateStr1 = formatter.format(d1);
        String dateStr2 = formatter.format(d2);

        int result = dateStr1.compareTo(dateStr2);
        return (result > 0) ? true : false;
    }

    private boolean dateBefore(Date d1,Date d2){
        if(d2 == null){
            return false;
        }

        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        String dateStr1 = formatter.format(d1);
        String dateStr2 = formatter.format(d2);

        int result = dateStr1.compareTo(dateStr2);
        return (result < 0) ? true : false;
    }

}
