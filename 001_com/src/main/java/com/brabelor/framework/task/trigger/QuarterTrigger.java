/*
 * Computes successive quarterly trigger times for a task descriptor. createTrigger stores the
 * descriptor and a quarter-cycle DateWrapper. Each next() call reparses the descriptor text and
 * then takes one of two paths: for holiday-only rules it asks TriggerTimeBuildUtil for a single
 * date, and otherwise it pulls dates from doGetNextTriggerTime. That method fills dateList with
 * the candidate dates of one calendar quarter and hands out the earliest remaining one on each
 * call. When the list is empty or the quarter's last date has passed, it moves the wrapper on to
 * the next quarter. The descriptor's last-triggered time is read and rewritten along the way, so
 * the instance state and the descriptor advance together as next() is called repeatedly.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskQuarterPojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.task.trigger.util.TriggerTimeBuildUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class QuarterTrigger implements Trigger
{
    /**
     * Descriptor bound by createTrigger; next() reads its config text, start date and
     * last-triggered time, and writes the last-triggered time back.
     */
    private TriggerDesc td;
    private Date currentDate;
    /**
     * Holiday dates from setHoliday, passed to TriggerTimeBuildUtil in both branches of next().
     */
    private List<Date> holiday;
    private Logger logger = LogManager.getLogger(QuarterTrigger.class);
    /**
     * Scratch calendar reused by getDateByCycleFreq; next(Date) also sets it.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Carries the current quarter's cycle start and end between calls; a null cycle end means no
     * quarter has been built yet.
     */
    private TriggerTimeBuildUtil.DateWrapper dateWrapper;
    /**
     * Disable date at 23:59:59, reparsed on every next(); a failed parse leaves the previous
     * value, initially null, which means no end.
     */
    private Date endDate = null;
    private boolean isFirstTime = true;
    /**
     * Remaining candidate dates of the current quarter; when empty, the next doGetNextTriggerTime
     * call builds a new quarter.
     */
    private List<Date> dateList = new ArrayList<Date>();
    /**
     * Result of the latest doGetNextTriggerTime call; recursive calls assign it and the outer call
     * returns the field, so a value found deeper in the recursion reaches the caller.
     */
    private Date resultDate = null;

    /**
     * Binds the descriptor and resets the cycle wrapper to quarterly frequency, returning this so
     * the builder can use it directly.
     */
    public Trigger createTrigger(TriggerDesc td, Date currentDate)
    {
        this.td = td;
        this.currentDate = currentDate;
        this.dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
        this.dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_QUARTER);
        return this;
    }

    @Override
    public void setHoliday(List<Date> holiday)
    {
        this.holiday = holiday;
    }

    public List<Date> getHoliday()
    {
        return holiday;
    }

    @Override
    public Date next()
    {
        String triggerConfig = td.getTriggerDesc();
        TaskGroupPojo taskGroupPojo = new TaskGroupPojo();
        // The config is parsed as a quarter section, so the '[Quarter]' marker is prepended when
        // it is missing.
        if (triggerConfig.indexOf("[Quarter]") < 0)
        {
            triggerConfig = "[Quarter]" + triggerConfig;
        }
        taskGroupPojo.set(triggerConfig);
        TaskQuarterPojo taskQuarterPojo = taskGroupPojo.getQuarterPojo();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The disable date has no time part; appending 23:59:59 keeps the whole last day eligible.
        try
        {
            this.endDate = sdf.parse(taskQuarterPojo.getDisabledDate() + " 23:59:59");
        }
        catch (ParseException p)
        {
        }
        // Holiday-only rules bypass the quarter cycle: the helper picks a date between the rule
        // start and endDate from the holiday list, and a hit becomes the new last-triggered time
        // so the following call moves past it.
        if (Boolean.valueOf(taskQuarterPojo.getIsHoliDayOnly()))
        {
            //只在休假日执行
            TriggerTimeBuildUtil.DateWrapper holidayDateWrapper = new TriggerTimeBuildUtil.DateWrapper() ;
            holidayDateWrapper.setCycleStartDate(this.td.getStartOn());
            holidayDateWrapper.setCycleEndDate(this.endDate);
            List<Date> holiday = this.getHoliday();
            Date specDate = TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(holidayDateWrapper,holiday,this.td.getLastTriggerdTime());
            if(null != specDate )
            {
                this.td.setLastTriggerdTime(specDate);
                return specDate;
            }else
            {
                return null;
            }
        }else
        {
            //从解析的配置对象当中,依次从中找到最前面的一个有效值
            dateWrapper.setFreqValue(1);
            Date resultDate = doGetNextTriggerTime(taskQuarterPojo);
            Date lastTriggerdTime = this.td.getLastTriggerdTime();
            Date currDate = new Date();
            // Keeps drawing while now is after the last-triggered time, which doGetNextTriggerTime
            // sets to the current quarter's final date, or while the candidate already lies in the
            // past, so stale quarters and stale dates are both skipped.
            while((currDate.after(lastTriggerdTime)) || (resultDate!=null && currDate.after(resultDate)))
            {
                resultDate = doGetNextTriggerTime(taskQuarterPojo);
                if (resultDate==null)
                {
                    // 说明调度规则已经执行完毕
                    return resultDate;
                }
                lastTriggerdTime=this.td.getLastTriggerdTime();
            }
            // 排除早于规则开始日期的结果
            Date ruleStartDate = this.td.getStartOn();
            // getStartOn must be non-null here; a null result ends the loop and is returned as the
            // end of the schedule.
            while (resultDate != null && ruleStartDate.after(resultDate))
            {
                resultDate = doGetNextTriggerTime(taskQuarterPojo);
            }
            return resultDate;
        }
    }

    /**
     * Returns the next candidate, or null once past endDate or on a parse error. It refills
     * dateList from the next quarter when the list is empty, consumes the list's earliest date,
     * and recurses into the following quarter when the current one yields nothing or all its dates
     * have passed. A null pojo returns the field's previous value.
     */
    private Date doGetNextTriggerTime(TaskQuarterPojo taskQuarterPojo)
    {
        if (taskQuarterPojo != null)
        {
            if (this.dateList.isEmpty())
            {
                dateWrapper.setDateType(TriggerTimeBuildUtil.DateTypeConstant
                    .getInstanceByValue(taskQuarterPojo.getDateType()));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try
                {
                    Date lastTriggerdTime = this.td.getLastTriggerdTime();
                    // On the first run, the configured begin date and time seed the last-triggered
                    // time.
                    if (lastTriggerdTime == null)
                    {
                        lastTriggerdTime = sdf.parse(taskQuarterPojo.getBeginDate() + " "
                            + taskQuarterPojo.getBeginTime());
                        this.td.setLastTriggerdTime(lastTriggerdTime);
                    }
                    Date lastCycleEndDate = dateWrapper.getCycleEndDate();
                    // A null cycle end anchors the first quarter at the begin date-time. Otherwise
                    // the day after the previous quarter's end falls in the next quarter, e.g. an
                    // end of June 30 gives July 1, for which getDateByCycleFreq builds July to
                    // September.
                    if (lastCycleEndDate==null)
                    {
                    	lastCycleEndDate = sdf.parse(taskQuarterPojo.getBeginDate() + " "
                                + taskQuarterPojo.getBeginTime());
                    	    dateWrapper.setCycleEndDate(lastCycleEndDate);
                    }else
                    {
                    	Calendar c = Calendar.getInstance() ;
                    	c.setTime(dateWrapper.getCycleEndDate());
                    	c.add(Calendar.DAY_OF_YEAR, 1);
                    	lastCycleEndDate = c.getTime() ;
                    }
                    this.getDateByCycleFreq(lastCycleEndDate, this.dateWrapper);
                    //如果周期开始时间大于结束时间，则返回空
                    if ( this.endDate != null && this.dateWrapper.getCycleStartDate().after(this.endDate) ) {
                        return null;
                    }
                    // Candidate dates for this quarter come from the cycle trigger type and value,
                    // taking holidays into account.
                    this.dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper,
                    		taskQuarterPojo.getCycleTrigType(), taskQuarterPojo.getCycleTrigValue(), this
                            .getHoliday());
                }
                catch (ParseException e)
                {
                    logger.error("获取下一触发日期出错", e);
                    return null;
                }
            }
            if (!this.dateList.isEmpty())
            {
                Collections.sort(this.dateList); // 首先将规则返回的结果集进行排序
                resultDate = this.dateList.get(0);
                // The quarter's last date becomes the last-triggered time, which the loop in
                // next() compares against now.
                Date lastTrigTime = this.dateList.get(this.dateList.size() -1);
                this.td.setLastTriggerdTime(lastTrigTime);
                // remove(Object) drops the first equal element, which after sorting is the one at
                // index 0.
                this.dateList.remove(resultDate);
                // 超过结束日期则返回空
                if (this.endDate != null && resultDate.after(this.endDate))
                {
                    resultDate = null;
                    return null;
                }else
                {
                    Date now = new Date() ;
                    // 当前时间已超过本周期最后触发时间，清空后计算下一周期
                    if ( now.after(lastTrigTime) )
                    {
                        this.dateList.clear();
                        // The recursion's result lands in the resultDate field, which this call
                        // then returns.
                        doGetNextTriggerTime(taskQuarterPojo);
                    }
                }
            }else
            {
                // 得出下次触发的日期
                doGetNextTriggerTime(taskQuarterPojo);
            }
        }
        return resultDate;
    }

    /**
     * Sets d's cycle to the calendar quarter containing lastCycleEndDate: the start is that
     * quarter's first day and the end its last day, both keeping lastCycleEndDate's time of day.
     */
    private void getDateByCycleFreq(Date lastCycleEndDate, TriggerTimeBuildUtil.DateWrapper d)
    {
        d.setCycleStartDate(lastCycleEndDate);
        Date specDate = this.getFirstDayOfQuarterBySpecDate(lastCycleEndDate);
        d.setCycleStartDate(specDate);
        this.calendar.setTime(specDate);
        if (isFirstTime) {
            isFirstTime = false;
        }
        else {
            this.calendar.add(Calendar.MONTH, 3);
            this.calendar.add(Calendar.DAY_OF_YEAR, -1);
            }
        
        // The end is derived from the quarter's first day, so it stays in the same quarter.
        specDate = this.getLastDayOfQuarterBySpecDate(specDate);
        this.calendar.setTime(specDate);
            d.setCycleEndDate(this.calendar.getTime());
    }
    
    /**
     * 获取指定季度最后一天
     * @param curDate Date
     * @return Date
     */
    private Date getLastDayOfQuarterBySpecDate(Date curDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        // Quarter number 1 to 4 from the zero-based month, e.g. May 10 has MONTH 4, giving 4/3+1 =
        // 2, so firstMond is 3 and the last month is 3+2 = 5 (June), whose actual maximum of 30 is
        // then set as the day.
        int month = cal.get(Calendar.MONTH) / 3 + 1;
        int firstMond = 1;
        switch (month){
            case 1:
                firstMond = 0;
                break;
            case 2:
                firstMond = 1 * 3;
                break;
            case 3:
                firstMond = 2 * 3;
                break;
            case 4:
                firstMond = 3 * 3;
                break;
            default:
        }
        cal.set(Calendar.MONTH, firstMond + 2);
        int maxMondDay =  cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, maxMondDay);
        return cal.getTime();
    }
    
    /**
     * 获取指定季度第一天
     * @param curDate Date
     * @return Date
     */
    private Date getFirstDayOfQuarterBySpecDate(Date curDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        // e.g. November has MONTH 10, giving 10/3+1 = 4, so firstMond is 9 and the result is
        // October 1 at the same time of day.
        int month = cal.get(Calendar.MONTH) / 3 + 1;
        int firstMond = 1;
        switch (month){
            case 1:
                firstMond = 0;
                break;
            case 2:
                firstMond = 1 * 3;
                break;
            case 3:
                firstMond = 2 * 3;
                break;
            case 4:
                firstMond = 3 * 3;
                break;
            default:
        }
        cal.set(Calendar.MONTH, firstMond);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }
    
	/**
	 * When the rule triggers relative to business end, refDate is copied into the shared calendar
	 * before delegating to next(); otherwise refDate is ignored.
	 */
	@Override
	public Date next(Date refDate) 
	{
		if(td.isTriggerNextRefBizEnd())
		{
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			this.calendar.setTime(refCalendar.getTime());
		}
		return next();
	}

	@Override
	public boolean isTriggerNextRefBizEnd() 
	{
		return td.isTriggerNextRefBizEnd();
	}
}
