/*
 * Groups TaskInstant records for one status under string keys built from order and process codes.
 * The map starts empty and is returned and replaced by reference, not copied.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;

import java.util.HashMap;
import java.util.List;

/**
 * 查询某交易某状态的数据集合-封装成该对象
 */
public class AutoTaskStatusDetailVo {
	/**
	 *  key ：nOrder|processCode_TacCode
	   val ：相关数据List  （任务，开始时间，结束时间，耗时）
	 */
	HashMap<String,List<TaskInstant>> statusTaskInstMap = new HashMap<>();

	public HashMap<String, List<TaskInstant>> getStatusTaskInstMap() {
		return statusTaskInstMap;
	}

	public void setStatusTaskInstMap(HashMap<String, List<TaskInstant>> statusTaskInstMap) {
		this.statusTaskInstMap = statusTaskInstMap;
	}
	
	
}
