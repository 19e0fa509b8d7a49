package com.brabelor.fast.servicecenter.support.serviceChain.service;

import com.brabelor.framework.api.context.ServiceChainContext;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * [服务链]相关的业务处理
 */
@RestfulSupported
public interface IServiceChainService extends IServiceBus {
	
	/**
	 * 通过调用链id查询一条服务链的异常信息
	 * @param CHAINID 调用ID
	 */
	public String queryErrorStackByChainId(String CHAINID);
	
	/**
	 * 通过调用链ID查询出一整条调用链上每个节点的异常信息
	 */
	public List<String> queryErrorStackListByChainId(String chainId);
	
	/**
	 * 通过调用链ID查询出调用链上每个节点的数据
	 */
	public List<ServiceChainContext> getChainById(String chainId);
	
}
