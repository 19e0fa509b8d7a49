/*
 * Broadcasts a DeployInfo as JSON on the fast-deploy file-sync topic so that other nodes can
 * repeat the deploy.
 */
package com.brabelor.uco.deploy.sync;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.msg.cluster.DeployInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 文件同步发布服务
 */
public class FastDeploySyncPublisher {
	
	private Logger logger = LogManager.getLogger(FastDeploySyncPublisher.class);
	
	public void publish(DeployInfo info) throws MQClientException {
		// A freshly generated uuid is also stored in the context's message-id set so that
		// FastDeploySyncListener on this node skips the echo. An info that already carries a uuid
		// is sent without being added to that set.
		if(StringUtil.IsNullOrEmpty(info.getUuid())){
			//防重:防止把自己的消息再次消费
			String uuid = UUID.randomUUID().toString();
			info.setUuid(uuid);
			YssContextFactory.getInstance().getMsgIds().add(uuid);
		}
		
		IProducer prod = YssServiceFactory.getInstance().createService(IProducer.class);
		// The message list holds exactly one JSON string per publish call.
		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.CLUSTER_SYNCFILE_FASTDEPLOY);
		List<String> msgs = new ArrayList<String>();
		msgs.add(JsonUtil.toString(info));
		req.setMsgs(msgs);
		prod.produceMsg(req);
		logger.log("统一部署文件同步生产者发送消息,部署类型{},部署操作{}",new Object[]{info.getType(),info.getOper()});
	}
	
}
