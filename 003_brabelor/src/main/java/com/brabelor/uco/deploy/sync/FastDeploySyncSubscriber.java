/*
 * subscribe gets the IConsumer service from the factory. It registers a new FastDeploySyncListener
 * for broadcast messages on the fast-deploy file-sync topic. A registration failure surfaces as
 * MQClientException.
 */
package com.brabelor.uco.deploy.sync;

import org.apache.rocketmq.client.exception.MQClientException;

import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.service.YssServiceFactory;

/**
 * 文件同步订阅服务: every node takes the broadcast of CLUSTER_SYNCFILE_FASTDEPLOY with a
 * FastDeploySyncListener.
 */
public class FastDeploySyncSubscriber {

	public void subscribe() throws MQClientException {
		IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
		consumer.consumeBroadCastMsg(new ConsumerReqInfo(TopicConstants.CLUSTER_SYNCFILE_FASTDEPLOY, new FastDeploySyncListener()));
	}
}
