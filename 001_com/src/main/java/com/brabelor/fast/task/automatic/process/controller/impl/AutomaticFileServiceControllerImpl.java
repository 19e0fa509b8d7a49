/*
 * Serves the automatic-process file records (AutoFile) by forwarding each request to the service
 * that getService() returns from the base controller. The query and update methods split an
 * AutomaticFileVo into separate positional arguments. The delete and insert-or-update methods pass
 * their AutoFile lists through as they are. No state is kept here, so any needed call order is up
 * to the service.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticFileServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticFileVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

 /**
  * 文件系列化
   */
 public class AutomaticFileServiceControllerImpl extends AbstractBaseServiceBusController<AutoFile,IAutomaticFileService> implements IAutomaticFileServiceController {

	/**
	 * 查询当前业务日期的文件
	 */
	public List<AutoFile> queryByProcessCodeAndTaskIdAndDate(AutomaticFileVo vo) {
		// Only the process code, task id and date are read from the VO, and any other fields it
		// carries are ignored.
		return this.getService().queryByProcessCodeAndTaskIdAndDate(vo.getProcessCode(), vo.getTaskId(), vo.getDate());
	}

	/**
	 * 当天加载远程文件时，更新文件状态
	 */
	public void updateFileByProcessCodeAndTaskIdAndDateAndFilename(AutomaticFileVo vo) {
		// The arguments go in the order interface name, interface group, process code, task id,
		// date, file name, which must match the service's positional signature.
		this.getService().updateFileByProcessCodeAndTaskIdAndDateAndFilename(vo.getInterfaceName(), vo.getInterfaceGroup(), vo.getProcessCode(),
				vo.getTaskId(), vo.getDate(), vo.getFileName());
	}

	/**
	 * 查询当前业务日期的文件
	 */
	public List<AutoFile> queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(AutomaticFileVo vo) {
		return this.getService().queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(vo.getProcessCode(), vo.getTaskId(),vo.getProcessInstantId(),
				vo.getTaskInstantId(),vo.getDate());
	}

	/**
	 * 当天加载远程文件时，更新文件状态
	 */
	public void updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(
			AutomaticFileVo vo) {
		// Unlike the method above, this one reads the instance ids, date and file name from the
		// C_INSTANCE_ID, C_TASK_INSTANCE_ID, D_DATE and C_FILENAME getters, so a caller must fill
		// those fields.
		this.getService().updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(vo.getInterfaceName(),
				vo.getInterfaceGroup(), vo.getProcessCode(), vo.getTaskId(),vo.getC_INSTANCE_ID(),vo.getC_TASK_INSTANCE_ID(),
				vo.getD_DATE(), vo.getC_FILENAME());
	}

	/**
	 * 删除文件
	 * @param lstDeleteFile
	 */
	public void deleteAutoFile(List<AutoFile> lstDeleteFile) {
		this.getService().deleteAutoFile(lstDeleteFile);
	}

	/**
	 * 处理文件插入或更新
	 * @param lstAutoFile
	 */
	public void insertOrUpdate(List<AutoFile> lstAutoFile) {
		this.getService().insertOrUpdate(lstAutoFile);
	}
	
	/**
	 * 处理文件插入或更新
	 * @param lstAutoFile
	 */
	public void insertOrUpdateWithProcessCodeAndTaskId(List<AutoFile> lstAutoFile) {
		this.getService().insertOrUpdateWithProcessCodeAndTaskId(lstAutoFile);
	}

}
