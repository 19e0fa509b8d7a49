/*
 * Keeps one shared registry of MQ clients, grouped by caller bundle name, and a cache of producers
 * by key. append lists a client once per bundle; for the two push consumer types and producers it
 * writes an online log row and stores the returned id on the client. remove unlists the client,
 * drops a producer's cache entry and writes an offline log that reuses that id. shutdownAll shuts
 * down every client of a bundle and then clears any still listed. append, remove and shutdownAll
 * change the lists only while holding the ClientManager class lock.
 */
package com.brabelor.fast.mq.support.manager.client;

import com.brabelor.fast.mq.support.ClientConfig;
import org.apache.rocketmq.client.consumer.DefaultMQPullConsumer;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.fast.mq.support.manager.subscribe.SystemMQPushConsumer;
import com.brabelor.fast.mq.support.manager.subscribe.UserMQPushConsumer;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import org.apache.rocketmq.tools.admin.DefaultMQAdminExt;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ClientManager{
	
	protected static Logger logger = LogManager.getLogger(ClientManager.class);
	
	/**
	 * Created on first call to getInstance and never replaced afterwards.
	 */
	private static ClientManager clientManager=null;
	
	private ClientManager(){}
	
	/**
	 * Keyed by caller bundle name; the lists are plain ArrayLists, so they are guarded by the
	 * class lock, not by the concurrent map.
	 */
	private static ConcurrentHashMap<String, List<ClientConfig>> clientList =new ConcurrentHashMap<String, List<ClientConfig>>();
	
	/**
	 * Producers by their key; the first producer stored under a key stays until remove or
	 * shutdownAll drops it.
	 */
	private static ConcurrentHashMap<String, DefaultMQProducer> prodMap=new ConcurrentHashMap<String, DefaultMQProducer>();
	
	/**
	 * 按key取得已缓存的生产者,不存在时返回null.
	 * @param key
	 * @return
	 */
	public DefaultMQProducer getProducer(String key){
		if(!prodMap.containsKey(key)){
			return null;
		}
		return prodMap.get(key);
	}
	/**
	 * 缓存生产者(key已存在时不覆盖).
	 * @param key
	 * @param defaultMQProducer
	 */
	public void putProducer(String key,DefaultMQProducer defaultMQProducer){
		// A second producer under an existing key is ignored, and the caller is not told because
		// the putIfAbsent result is discarded.
		prodMap.putIfAbsent(key, defaultMQProducer);
	}
	
	/**
	 * 单例模式取得对象,注意不能复制构造(Cloneable).
	 * @return SO
	 */
	public static ClientManager getInstance(){
		// Takes the same class lock as append, remove and shutdownAll, so getInstance waits while
		// one of them is running.
		synchronized(ClientManager.class){
			if(clientManager==null){
				clientManager=new ClientManager();
			}
		}
		return clientManager;
	}
	
	/**
	 * 向客户端列表中添加新的客户端(如果不存在).
	 * @param client
	 */
	public void append(ClientConfig client){
		synchronized(ClientManager.class){
			// A null client or one with no bundle name is ignored without logging.
			if(client==null || StringUtil.IsNullOrEmptyT(client.getCallerBundleName())){
		    	return;
		    }
			String bundleName=client.getCallerBundleName();
			List<ClientConfig> clients=clientList.get(bundleName);
			if(clients==null){
				clients=new ArrayList<ClientConfig>();
				clientList.put(bundleName, clients);
			}else if(clients.size()>0){
				for (ClientConfig item : clients) {
					// Duplicates are found with equals and return before the online log, so a
					// client is logged once per registration.
					if(item.equals(client)){
						return;
					}
				}
			}
			// The client is listed before persistence runs, so if the service cannot be created it
			// stays registered with no dbId set.
			clients.add(client);
			/*
			 * 保存用户连接日志(上线).
			 */
			IPresistMsgService presistMsgService = ServiceCreator.createPresistMsgService();
			if(presistMsgService == null){
				logger.error("保存客户端上线信息时创建持久化服务失败.");
				return;
			}
			String type = null;
			String clientId = null;
			// Any other ClientConfig type leaves type null, so it is listed but gets no log row.
			if(client instanceof SystemMQPushConsumer){
				type = "订阅者";
				clientId = ((SystemMQPushConsumer)client).getSubscriberId();
			}else if(client instanceof UserMQPushConsumer){
				type = "订阅者";
				clientId = ((UserMQPushConsumer)client).getSubscriberId();
			}else if(client instanceof DefaultMQProducer){
				type = "发布者";
				clientId = ((DefaultMQProducer)client).getPublisherId();
			}
			if(type != null && clientId != null){//暂未支持拉模式
				// The id returned here is what remove later passes to saveClientOfflineLog.
				client.setDbId(presistMsgService.saveClientOnlineLog(
						clientId,client.getInstanceName(), type, 
						Util.getCurrentDate().getTime()));
			}
		}
    }
	/**
	 * 从客户端列表中删除客户端.
	 * @param client
	 */
	public void remove(ClientConfig client){
		synchronized(ClientManager.class){
			if(client==null || StringUtil.IsNullOrEmptyT(client.getCallerBundleName())){
				return;
			}
			if(clientList==null ||clientList.size()<1){
			   return;
			}
			String bundleName=client.getCallerBundleName();
			List<ClientConfig> clients=clientList.get(bundleName);
			if(clients==null || clients.size()<1){
				return;
			}
			// Removal uses equals; the producer cleanup and offline log below still run when the
			// client was not in the list.
			clients.remove(client);
			if(client instanceof DefaultMQProducer){
				DefaultMQProducer defaultMQProducer= (DefaultMQProducer)client;
				String key=defaultMQProducer.getKey();
				if(!StringUtil.IsNullOrEmptyT(key)){
					// Removes whatever producer is stored under this key, not only this instance.
					prodMap.remove(key);
				}
			}
			/*
			 * 保存用户连接日志(下线).
			 */
			IPresistMsgService presistMsgService = ServiceCreator.createPresistMsgService();
			if(presistMsgService == null){
				logger.error("保存客户端下线信息时创建持久化服务失败.");
				return;
			}
			String type = null;
			String clientId = null;
			if(client instanceof SystemMQPushConsumer){
				type = "订阅者";
				clientId = ((SystemMQPushConsumer)client).getSubscriberId();
			}else if(client instanceof UserMQPushConsumer){
				type = "订阅者";
				clientId = ((UserMQPushConsumer)client).getSubscriberId();
			}else if(client instanceof DefaultMQProducer){
				type = "发布者";
				clientId = ((DefaultMQProducer)client).getPublisherId();
			}
			if(type != null && clientId != null){//暂未支持拉模式
				// Uses the dbId set by append; a client whose online log was never saved passes
				// whatever getDbId returns.
				presistMsgService.saveClientOfflineLog(client.getDbId(),
						clientId,client.getInstanceName(), type,
						Util.getCurrentDate().getTime());
			}
		}
    }

    /**
     * 关闭指定bundle下登记的所有消息客户端(消费者,生产者,管理者),未关闭的客户端最后从列表中清除.
     * @param bundleName
     */
    public synchronized void shutdownAll(String bundleName){
    	// Holds both this instance's monitor and the class lock, so it cannot run alongside append
    	// or remove.
    	synchronized(ClientManager.class){
    		if(StringUtil.IsNullOrEmptyT(bundleName)){
    			return;
    		}
    		if(clientList==null ||clientList.size()<1){
			   return;
			}
    		List<ClientConfig> clients=clientList.get(bundleName);
			if(clients==null || clients.size()<1){
				return;
			}
			// 客户端shutdown时会将自身从列表中移除,故按快照依次取
			List<ClientConfig> snapshot=new ArrayList<ClientConfig>(clients);
			int  iSize=snapshot.size();
			// The loop walks a copy of the starting list, so each client is tried once even if a
			// shutdown leaves its client in the list.
			for(int i=0;i<iSize;i++){
				// Stops early once the shutdowns have emptied the list.
				if(clients.size()<1){
					break;
				}
				ClientConfig item = snapshot.get(i);
				// Each shutdown runs in its own try, so one failing client does not stop the rest.
				try{
					//shutdown->removeClient
					if(item instanceof SystemMQPushConsumer){
						((SystemMQPushConsumer)item).shutdown();
					}else if(item instanceof UserMQPushConsumer){
						((UserMQPushConsumer)item).shutdown();
					}else if(item instanceof DefaultMQProducer){
						((DefaultMQProducer)item).shutdown();
					}else if(item instanceof DefaultMQPushConsumer){
						((DefaultMQPushConsumer)item).shutdown();
					}else if(item instanceof DefaultMQPullConsumer){
						((DefaultMQPullConsumer)item).shutdown();
					}else if(item instanceof DefaultMQAdminExt){
						((DefaultMQAdminExt)item).shutdown();
					}else{
						// A client of an unknown type stays listed and is cleared below.
						logger.error("shutdown MQ client failed,cause of unknown type.");
					}
				}catch(Exception e){
					logger.log("shutdown MQ client failed.", e);
				}
			}
			// Leftover clients are dropped without an offline log, and their producer keys are
			// freed in prodMap.
			if(clients.size()>0){
				logger.warn("execute shutdownAll() success,but count of "+clients.size()+" clients haven't shutdown yet!");
				for (ClientConfig left : clients) {
					if(left instanceof DefaultMQProducer){
						String key=((DefaultMQProducer)left).getKey();
						if(!StringUtil.IsNullOrEmptyT(key)){
							// The two-argument remove drops the entry only when the key still maps
							// to this same producer.
							prodMap.remove(key, left);
						}
					}
				}
				// Empties the list but leaves the empty list registered under the bundle name.
				clients.clear();
			}
			// Logged even when some clients had to be cleared rather than shut down.
			logger.log("all of MQ client has been shutdown!");
    	}
    }
}
