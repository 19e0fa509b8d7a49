/*
 * Tracks which client connections belong to which user code and which MQ producers and consumers
 * they use, all in static concurrent maps shared through the single getInstance object. Long
 * connections register a Netty channel and an address under a user; short connections keep an
 * address-to-user map and its reverse in step. When a long connection closes, longConnectOut
 * queues cleanup on a background executor under a lock: it drops the channel, publishes that
 * address's client UUIDs to the exit topic and, once a user has no addresses left, shuts down that
 * user's producers.
 */
package com.brabelor.fast.mq.support.clientproxy;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;

import io.netty.channel.ChannelHandlerContext;
import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientProxy {
	
	private static final Logger LOGGER = LoggerFactory.getLogger("FastMqNonJavaClient");
	private static volatile ClientProxy client;
	/**
	 * Netty channel per long-connection address (IP:PORT); only the first channel registered for
	 * an address is kept.
	 */
	private static ConcurrentHashMap<String, ChannelHandlerContext> channelMap;
	/**
	 * userCode -> topic -> producer, filled by longConnectProducerIn and emptied one user at a
	 * time by releaseProducer.
	 */
	private static ConcurrentHashMap<String, ConcurrentHashMap<String, DefaultMQProducer>> producerMap;
	/**
	 * userCode -> topic -> consumer; the first consumer stored for a topic wins.
	 */
	private static ConcurrentHashMap<String, ConcurrentHashMap<String, DefaultMQPushConsumer>> consumerMap;
	/**
	 * userCode -> addresses of that user's long connections; the user's entry is removed once its
	 * set becomes empty.
	 */
	private static ConcurrentHashMap<String, ConcurrentSkipListSet<String>> longUserIpMap;
	/**
	 * userCode -> short-connection IP:PORT addresses, kept in step with shortAddressUserMap.
	 */
	private static ConcurrentHashMap<String, ConcurrentSkipListSet<String>> shortUserIpMap;
	/**
	 * Reverse of shortUserIpMap: each short-connection address maps to one user at a time.
	 */
	private static ConcurrentHashMap<String, String> shortAddressUserMap;
	
	/**KEY：客户端地址（IP:PORT）；VALUE：该客户端上报的实例UUID集合
	 */
	public static ConcurrentHashMap<String, ConcurrentSkipListSet<String>> IP_CLIENTUUID_MAP = new ConcurrentHashMap<>();

	/**KEY：客户端IP；VALUE：该IP下的远程调用地址集合
	 */
	private static ConcurrentHashMap<String, ConcurrentSkipListSet<String>> IP_REMOTEADDRESS_MAP = new ConcurrentHashMap<>();
	
	/**
	 * Built lazily by getProducer(); volatile so the double-checked locking hands other threads a
	 * fully constructed instance.
	 */
	private volatile IProducer producer = null;

	/**
	 * Runs the cleanup tasks queued by longConnectOut; the block below sets it to at most one
	 * thread.
	 */
	private static StandardThreadExecutor executor = new StandardThreadExecutor();
	
	static{
		executor.setMaxThreads(1);
		executor.setMinSpareThreads(0);
		executor.setNamePrefix("ClientProxy_Close_Executor");
		try {
			executor.start();
		} catch (LifecycleException e) {
		}
		channelMap = new ConcurrentHashMap<String, ChannelHandlerContext>();
		producerMap = new ConcurrentHashMap<String, ConcurrentHashMap<String,DefaultMQProducer>>();
		consumerMap = new ConcurrentHashMap<String, ConcurrentHashMap<String, DefaultMQPushConsumer>>();
		longUserIpMap = new ConcurrentHashMap<String,ConcurrentSkipListSet<String>>();
		shortUserIpMap = new ConcurrentHashMap<String,ConcurrentSkipListSet<String>>();
		shortAddressUserMap = new ConcurrentHashMap<String,String>();
		// locker is declared further down without an initializer, so this assignment in the static
		// block is the value it keeps.
		locker = new ReentrantLock();
	}
	
	public IProducer getProducer() {
		// Double-checked locking on this instance; ProducerImpl is created once per ClientProxy,
		// which getInstance makes a single object.
		if(producer == null){
			synchronized (this) {
				if(producer == null){
					producer = new ProducerImpl();
				}
			}
		}
		return producer;
	}
	public static ClientProxy getInstance(){
		// Lazy singleton; the volatile client field makes the unlocked first check safe to publish
		// through.
		if(client == null){
			synchronized (ClientProxy.class) {
				if(client == null){
					client = new ClientProxy();
				}
			}
		}
		return client;
		
	}
	
	public boolean existConsumer(String userCode){
		// ConcurrentHashMap throws on a null key, so null or empty is answered here as false
		// before the lookup.
		if(StringUtil.isNullOrEmpty(userCode)){
			return false;
		}
		return consumerMap.containsKey(userCode);
	}
	
	public DefaultMQPushConsumer getConsumer(String userCode, String topic) {
		// The argument is replaced, so the lookup depends only on topic, e.g. getConsumer("u1",
		// "T") and getConsumer("u2", "T") return the same consumer; a null or empty topic returns
		// null.
		userCode = "ALL_IN_ONE";
		if(StringUtil.isNullOrEmpty(userCode) || StringUtil.isNullOrEmpty(topic)){
			return null;
		}
		// containsKey followed by get; a missing user or topic falls through to null.
		if(consumerMap.containsKey(userCode) && consumerMap.get(userCode).containsKey(topic)){
			return consumerMap.get(userCode).get(topic);
		}
		return null;
	}

	/**
	 * 
	 * @param remoteAddress 客户端地址 例如：IP:PORT
	 * @param clientUuid 启动客户端的UUID
	 */
	public void addIP_CLIENTUUID_MAP(String remoteAddress, String clientUuid) {
		LOGGER.info("客户端IP-UUID映射：remoteAddress={},clientUuid={}",remoteAddress,clientUuid);
		
		// get, then putIfAbsent, then get again, so threads racing on a new address all end up
		// adding to the one set that won.
		ConcurrentSkipListSet<String> lientUuidSet = IP_CLIENTUUID_MAP.get(remoteAddress);
		if (lientUuidSet == null) {
			IP_CLIENTUUID_MAP.putIfAbsent(remoteAddress, new ConcurrentSkipListSet<>());
			lientUuidSet = IP_CLIENTUUID_MAP.get(remoteAddress);
		}
		// The set ignores a UUID reported twice for the same address.
		lientUuidSet.add(clientUuid);
	}
	
	/**
	 * 移除客户端地址的相关记录，并将其UUID集合通过消息队列发出。
	 * @param remoteAddress 客户端地址 例如：IP:PORT
	 */
	private void removeIP_CLIENTUUID_MAPAndIP_REMOTEADDRESS_MAP(String remoteAddress)
	{
		// 从客户端IP对应的远程调用地址集合中移除该地址
		
		String ip = ClientRequestUtil.getClientIp(remoteAddress);
		// Creates an empty set for the ip when none exists, so the remove below never hits null.
		ConcurrentSkipListSet<String> remoteAddressSet = IP_REMOTEADDRESS_MAP.get(ip);
		if (remoteAddressSet == null) {
			IP_REMOTEADDRESS_MAP.putIfAbsent(ip, new ConcurrentSkipListSet<>());
			remoteAddressSet = IP_REMOTEADDRESS_MAP.get(ip);
		}
		remoteAddressSet.remove(remoteAddress);
		
		
		// 移除该地址的UUID集合，非空时推送到退出Topic
		ConcurrentSkipListSet<String> clientUuidSet=IP_CLIENTUUID_MAP.remove(remoteAddress);
		// Only a non-empty UUID set is published; an address that reported no UUIDs sends nothing.
		if (clientUuidSet != null && clientUuidSet.size() > 0) {
			LOGGER.info("发送删除推送条件。remoteAddress={}；clientUuidSet={} ",remoteAddress,JsonUtil.toString(clientUuidSet));
			sendCliendUuidSet(clientUuidSet);
		}
	}
	
	private void sendCliendUuidSet(ConcurrentSkipListSet<String> clientUuidSet)
	{
		// The whole set goes out as a single message: one JSON string of all the UUIDs for the
		// address.
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.LOCALDATASERVICE_EXIT_TOPIC);
		String message = JsonUtil.toString(clientUuidSet);
		List<String> msgList = new ArrayList<>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		try {
			getProducer().produceMsg(producerReqInfo);
		} catch (MQClientException e) {
			LOGGER.error("发送客户端uuid退出消息。异常：{}，参数：{}", e.getMessage(), clientUuidSet);
		}
	}
	
	public void addIP_REMOTEADDRESS_MAP(String ip, String remoteAddress) {
		// Same get/putIfAbsent/get pattern as addIP_CLIENTUUID_MAP, so concurrent adds for one ip
		// share a set.
		ConcurrentSkipListSet<String> remoteAddressSet = IP_REMOTEADDRESS_MAP.get(ip);
		if (remoteAddressSet == null) {
			IP_REMOTEADDRESS_MAP.putIfAbsent(ip, new ConcurrentSkipListSet<>());
			remoteAddressSet = IP_REMOTEADDRESS_MAP.get(ip);
		}
		remoteAddressSet.add(remoteAddress);
	}

	public void shortConnectIn(String userCode, String topic, DefaultMQPushConsumer c, String ipPort) {
		// Updates the address-to-user map first, so an address that moves to a new user leaves the
		// old user's set before joining the new one.
		addToShortAddressUserMap(ipPort, userCode);
		addToShortUserIpMap(userCode, ipPort);
	}

	public void addToShortUserIpMap(String userCode, String ipPort) {
		if(shortUserIpMap.containsKey(userCode)){
			if(!shortUserIpMap.get(userCode).contains(ipPort)){
				shortUserIpMap.get(userCode).add(ipPort);	
			}
		}else{
			ConcurrentSkipListSet<String> ipSet = new ConcurrentSkipListSet<String>();
			ipSet.add(ipPort);
			// If another thread stored a set for this user first, the address is added to that set
			// instead of being lost.
			ConcurrentSkipListSet<String> existing = shortUserIpMap.putIfAbsent(userCode, ipSet);
			if(existing != null){
				existing.add(ipPort);
			}
		}
	}

	public void addToShortAddressUserMap(String ipPort, String userCode) {
		String oldUser = shortAddressUserMap.put(ipPort, userCode);
		if(!StringUtil.isNullOrEmpty(oldUser) && !oldUser.equalsIgnoreCase(userCode)){
			removeShortUserIpMap(oldUser, ipPort);
		}
	}

	public void addToConsumerMap(String userCode, String topic, DefaultMQPushConsumer c){
		// Keeps the first consumer for a user and topic; later calls for the same pair leave it in
		// place.
		if(consumerMap.containsKey(userCode)){
			if(!consumerMap.get(userCode).containsKey(topic)){
				consumerMap.get(userCode).put(topic, c);	
			}
		}else{
			ConcurrentHashMap<String, DefaultMQPushConsumer> ctMap = new ConcurrentHashMap<String, DefaultMQPushConsumer>();
			ctMap.put(topic, c);
			ConcurrentHashMap<String, DefaultMQPushConsumer> existing = consumerMap.putIfAbsent(userCode, ctMap);
			if(existing != null){
				// Lost the race to create the user's map: merge into the winner's map, still
				// keeping any consumer already there.
				existing.putIfAbsent(topic, c);
			}
		}
	}
	
	public DefaultMQProducer getProducer(String userCode, String topic) {
		// Null or empty user code or topic returns null instead of reaching ConcurrentHashMap,
		// which rejects null keys.
		if(StringUtil.isNullOrEmpty(userCode) || StringUtil.isNullOrEmpty(topic)){
			return null;
		}
		if(producerMap.containsKey(userCode) && producerMap.get(userCode).containsKey(topic)){
			return producerMap.get(userCode).get(topic);
		}
		return null;
	}


	public void longConnectProducerIn(String userCode, String remoteAddress,
									  String topic, ChannelHandlerContext ctx, DefaultMQProducer p) {
		
		// Unlike addToConsumerMap, put replaces any earlier producer for the same topic; the
		// address and channel are not stored here.
		if (producerMap.containsKey(userCode)) {
			producerMap.get(userCode).put(topic, p);
		} else {
			ConcurrentHashMap<String, DefaultMQProducer> pMap = new ConcurrentHashMap<String, DefaultMQProducer>();
			pMap.put(topic, p);
			producerMap.put(userCode, pMap);
		}

	}
	
	public void addToLongUserIpMap(String userCode, String remoteAddress) {
		if(longUserIpMap.containsKey(userCode)){
			longUserIpMap.get(userCode).add(remoteAddress);
		}else{
			ConcurrentSkipListSet<String> ipSet = new ConcurrentSkipListSet<String>();
			ipSet.add(remoteAddress);
			// Same race handling as addToShortUserIpMap: the loser of putIfAbsent adds its address
			// to the set that won.
			ConcurrentSkipListSet<String> existing = longUserIpMap.putIfAbsent(userCode, ipSet);
			if(existing != null){
				existing.add(remoteAddress);
			}
		}
	}
	
	public void longConnectConsumerIn(String userCode, String remoteAddress, String topic, ChannelHandlerContext ctx, DefaultMQPushConsumer c) {
		// Keeps the first channel seen for an address, then records the address under the user so
		// longConnectOut can find it.
		channelMap.putIfAbsent(remoteAddress, ctx);
		addToLongUserIpMap(userCode, remoteAddress);
	}
	
	public ConcurrentSkipListSet<String> getLongConnectByUserCode(String userCode){
		if(StringUtil.isNullOrEmpty(userCode)){
			return null;
		}
		// Returns the set held in the map, so later adds and removes show through to the caller.
		return longUserIpMap.get(userCode);
	}

	public ConcurrentSkipListSet<String> getShortConnectByUserCode(String userCode){
		if(StringUtil.isNullOrEmpty(userCode)){
			return null;
		}
		return shortUserIpMap.get(userCode);
	}
	
	public ChannelHandlerContext getChannel(String ipPort){
		if(StringUtil.isNullOrEmpty(ipPort)){
			return null;
		}
		// Channel registered by longConnectConsumerIn for this address, or null.
		return channelMap.get(ipPort);
	}
	
	private static ReentrantLock locker;
	/**
	 * Returns at once; the cleanup runs later on the executor, so callers cannot rely on the maps
	 * being updated when this returns.
	 */
	public void longConnectOut(String remoteAddress) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Serialises cleanups, so two disconnects cannot interleave their removals and
				// empty checks.
				locker.lock();
				try {
					channelMap.remove(remoteAddress);
					// UUID mappings are cleared and published for every closed address, whether or
					// not it appears in longUserIpMap.
					removeIP_CLIENTUUID_MAPAndIP_REMOTEADDRESS_MAP(remoteAddress);
					// ConcurrentHashMap's key-set iterator tolerates removing entries during the
					// loop without ConcurrentModificationException.
					for (String userCode : longUserIpMap.keySet()) {
						if (longUserIpMap.get(userCode).contains(remoteAddress)) {
							longUserIpMap.get(userCode).remove(remoteAddress);
							// Example: u1 has {A, B}; A closes, leaving {B}; B closes, the set is
							// empty, so u1 is removed and its producers are shut down.
							if (longUserIpMap.get(userCode).isEmpty()) {
								longUserIpMap.remove(userCode);
								releaseClient(userCode);
							}
						}
					}
				} catch (Exception e) {
					// Only the message is logged, not the stack trace; the lock is still released
					// in finally.
					LOGGER.error("长连接移出处理错误："+e.getMessage());
				}
				finally {
					locker.unlock();
				}
			}
		});

	}
	
	public void shortConnectOut(String userCode, String ipPort){
		// Removes the address-to-user entry first, then the address from the user's set, the
		// reverse of shortConnectIn.
		removeShortAddressUserMap(userCode, ipPort);
		removeShortUserIpMap(userCode, ipPort);
	}

	public void removeShortUserIpMap(String userCode, String ipPort) {
		// Nothing happens for an unknown user; once the user's set is empty, the user's entry is
		// dropped.
		if(shortUserIpMap.containsKey(userCode)){
			if(shortUserIpMap.get(userCode).contains(ipPort)){
				shortUserIpMap.get(userCode).remove(ipPort);
			}
			if(shortUserIpMap.get(userCode).isEmpty()){
				shortUserIpMap.remove(userCode);
			}
		}
		
	}

	public void removeShortAddressUserMap(String userCode, String ipPort) {
		// Removes the address's mapping whatever user it currently points to; userCode is not
		// checked.
		shortAddressUserMap.remove(ipPort);
	}

	public void closeConsumer(String userCode, String topic){
	}
	
	public void releaseClient(String userCode){
		// Null, empty or blank user codes are ignored.
		if(userCode == null || userCode.trim().equals("")){
			return;
		}
		releaseProducer(userCode);
		// Producers are shut down first, then the user's listener entry is removed through
		// ClientRequestUtil.
		ClientRequestUtil.removeClientProxyListener(userCode);
		return ;
	}
	
	private void releaseProducer(String userCode){
		// Removes the user's whole topic map before shutting anything down, so getProducer no
		// longer finds these producers while they close.
		ConcurrentHashMap<String, DefaultMQProducer> pMap = producerMap.remove(userCode);
		if(pMap == null || pMap.isEmpty()){
			return;
		}
		for(DefaultMQProducer item : pMap.values()){
			if(item == null){
				continue;
			}
			// A failure on one producer is logged and the loop continues, so the rest still shut
			// down.
			try{
				item.shutdown();
			}catch(Exception ex){
				LOGGER.error("释放工号"+userCode+"生产者["+item.toString()+"]异常：",ex);
			}
		}
	}
	
	private void releaseConsumer(String userCode){
		// Same steps as releaseProducer, applied to the user's consumers: remove the map, then
		// shut down each consumer, logging failures.
		ConcurrentHashMap<String, DefaultMQPushConsumer> pMap = consumerMap.remove(userCode);
		if(pMap == null || pMap.isEmpty()){
			return;
		}
		for(DefaultMQPushConsumer item : pMap.values()){
			if(item == null){
				continue;
			}
			try{
				item.shutdown();
			}catch(Exception ex){
				LOGGER.error("释放工号"+userCode+"消费者["+item.toString()+"]异常：",ex);
			}
		}
	}
	
	
	/**
	 * Writes each map's toString at debug level between separator lines, for inspecting the
	 * current registry state.
	 */
	public void print() {
		LOGGER.debug("++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		LOGGER.debug("channelMap" + channelMap);
		LOGGER.debug("producerMap" + producerMap);
		LOGGER.debug("consumerMap" + consumerMap);
		LOGGER.debug("longUserIpMap" + longUserIpMap);
		LOGGER.debug("shortUserIpMap" + shortUserIpMap);
		LOGGER.debug("shortAddressUserMap" + shortAddressUserMap);
		LOGGER.debug("++++++++++++++++++++++++++++++++++++++++++++++++++++++");
	}
}
