package com.brabelor.fast.task.support.automatic;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 任务排程对象接口
 *
 */
@JsonDeserialize(as = AutoProcess.class) 
public interface IJobObject {
	
	/**
	 * 获取轮询触发器
	 */
	public Iterator<TriggerDesc> triggerIterator();
	
	/**
	 * 获取节假日列表
	 */
	public List<Date> getHoliday();

	/**
	 * 唯一键
	 */
	public String getUniqueCode();
	
}
