package com.brabelor.fast.runtime.threadcapture.service;

import com.brabelor.fast.runtime.threadcapture.pojo.ThreadCapturePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/**
 * 输出快照文件服务类接口
 * 
 */
@RestfulSupported
public interface IThreadCaptureService extends IServiceBus {

	/**
	 * 输出快照文件服务类接口
	 */
	public void generator();

	/**
	 * 执行快照输出
	 * 
	 * @param pojo
	 */
	public void executor(ThreadCapturePojo pojo);

	/**
	 * 删除过期的快照文件
	 */
	public void deleteExpire();

	/**
	 * 获取本机线程占用CPU及ROM情况
	 * 
	 * @return
	 */
	public QueryRes getOccupyConfig(String ip, int port);
}
