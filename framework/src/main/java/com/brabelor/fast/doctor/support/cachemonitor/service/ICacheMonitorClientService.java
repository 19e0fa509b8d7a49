package com.brabelor.fast.doctor.support.cachemonitor.service;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;

/** The cross-node cache console: cache statistics of every node (over RPC) or of this node. */
public interface ICacheMonitorClientService {

	List<BasePojo> getStatisticsByDistributed(HashMap<String,Object> paraMap) throws Exception;

	List<BasePojo> getStatisticsBySingleNode(HashMap<String,Object> paraMap) throws Exception;
}
