package com.brabelor.fast.mq.manager.presist.service;

import java.sql.Timestamp;

/**
 * 
 * 保存客户端上线和下线
 * 
 */
public interface ILogOnlineOfflineService {

	/**
	 * 保存客户端上线信息
	 * 
	 * @param clientId 客户端id
	 * @param instanceName 实例名
	 * @param type TCP or HTTP
	 * @param onlineTime 上线时间 long 类型的时间
	 * @return id of insert rec
	 */
	public String saveClientOnlineLog(String clientId, String instanceName, String type, Long onlineTime);

	/**
	 * 保存客户端下线信息
	 * @param offlineId 下线Id
	 * @param clientId 客户端id
	 * @param instanceName 实例名
	 * @param type TCP or HTTP
	 * @param offlineTime 下线时间  long 类型的时间
	 */
	public String saveClientOfflineLog(String offlineId, String clientId, String instanceName, String type, Long offlineTime);

	/**
	 * 删除所有过期数据
	 * @param expireTimestamp 过期时间
	 */
	public void deleteExpire(Timestamp expireTimestamp);

}
