/*
 * Sends the same cache-refresh request from ten threads at once. main builds one CacheRefreshInfo,
 * and every thread passes that shared object to sendCacheRefreshMessage. Each call serializes it
 * to JSON as the only message and starts its own DefaultMQProducer against the host and port given
 * to the constructor. It then sends through ProducerImpl.produceMultiMsg, waits five seconds and
 * shuts the producer down.
 */
package com.brabelor.fast.mq.support.test;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 缓存刷新的单元测试类
 * @ClassName: CacheRefreshTest
 * @Description: 测试多个缓存刷新相同数据时的场景
 */
public class CacheRefreshTest {
	private final String mqIp;
	private final int mqPort;
	
	private static final Logger logger = LoggerFactory.getLogger("FastMqClient");
	
	/**
	 * 测试的构造方法
	 * @param ip
	 * @param port
	 */
	public CacheRefreshTest(String ip, int port) {
		this.mqIp = ip;
		this.mqPort = port;
	}
	/**
	 * 发送缓存刷新消息
	 * @param info
	 */
	private void sendCacheRefreshMessage(CacheRefreshInfo info) {
		ProducerReqInfo reqInfo = new ProducerReqInfo(TopicConstants.CACHE);
		List<String> msgs = new ArrayList<String>();
		msgs.add(JsonUtil.toString(info));
		reqInfo.setMsgs(msgs);
		DefaultMQProducer mqProducer = new DefaultMQProducer();
		// The name server address is the host and port joined by a colon.
		mqProducer.setNamesrvAddr(mqIp + ":" + mqPort);
		
		try {
			// A random group name per call lets the ten concurrent producers start in one process,
			// since RocketMQ refuses a second producer whose group name is already registered
			// there.
			mqProducer.setProducerGroup(UUID.randomUUID().toString());
			mqProducer.start();
			IProducer p = new ProducerImpl();
			reqInfo.setProducer(mqProducer);
			p.produceMultiMsg(reqInfo);
			try {
				// Keeps the producer running for five seconds after the send before the finally
				// block shuts it down; an interrupt is only logged.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				logger.error("发送缓存刷新消息异常", e);
			}
		} catch (MQClientException e) {
			logger.error("发送缓存刷新消息异常", e);
		} finally {
			// Runs whether start and the send succeeded or threw, so each call shuts down its own
			// producer.
			mqProducer.shutdown();
		}
	}

	public static void main(String[] args) {
		final CacheRefreshTest test = new CacheRefreshTest("192.168.1.223", 11911);
		
		// 构造消息
		CacheRefreshInfo refreshInfo = new CacheRefreshInfo();
		refreshInfo.setGroups(new CacheGroup[] { CacheGroup.FAST_VOC_DICT });
		List<String> idList = new ArrayList<String>();
		idList.add("24");
		idList.add("25");
		idList.add("26");
		idList.add("27");
		refreshInfo.setIdList(idList);
		refreshInfo.setLoadBalaced(false);
		refreshInfo.setOper(CacheOper.AUDIT);
		// 创建10个线程做循环
		for (int i = 0; i < 10; i++) {
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					// All ten threads read the same refreshInfo, which is not changed after the
					// threads start.
					test.sendCacheRefreshMessage(refreshInfo);
				}
			});
			t.start();
		}
		
	}

}
