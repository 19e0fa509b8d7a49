package com.brabelor.fast.document.support.config.service;

import com.brabelor.fast.document.support.config.pojo.PathPortRela;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

/**
 * 虚拟目录与组合关联服务
 */
@GenericPojo(pojo = PathPortRela.class)
public interface IPathPortRelaService extends IServiceBus {

	/**
	 * 保存虚拟路径与组合的关系
	 */
	public String setPathPortRela(PathPortRela pathPortRela);

	/**
	 * 根据文件夹路径获取关联的组合编码
	 */
	public List<String> getPortListByVirCode(String path);

	/**
	 * 获取所有已关联的组合编码
	 */
	public List<String> getPortListInRelaTable();

}
