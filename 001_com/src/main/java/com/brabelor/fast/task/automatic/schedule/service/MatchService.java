package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;

import java.util.List;

/**
 * MatchService 匹配服务
 *  
 */
public interface MatchService {

	/**
	 * 匹配文件
	 * @param autoFiles autoFiles
	 * @param updateFiles updateFiles
	 * @param lstAutoMatchInterface lstAutoMatchInterface
	 * @return List<AutoMatchInterface>
	 */
	List<AutoMatchInterface> match(List<AutoFile> autoFiles, List<String> updateFiles, List<AutoMatchInterface> lstAutoMatchInterface, MonitorResponseMess message);

	/**
	 * 匹配文件
	 * @param autoFiles autoFiles
	 * @param notCheckInterfaces notCheckInterfaces
	 * @return List<AutoMatchInterface>
	 */
	List<AutoMatchInterface> match(List<AutoFile> autoFiles, List<AutoTaskConfigParam> notCheckInterfaces, MonitorResponseMess message);

}
