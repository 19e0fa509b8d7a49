/*
 * Receives instance-kill sync messages on their own topic as a broadcast subscription and hands
 * the processes they list to AutomaticInstKilleUtil.addInstKillerTask. The client callback does no
 * parsing. It submits the whole batch to a static worker pool and returns CONSUME_SUCCESS at once,
 * so a message counts as consumed before any work on it runs. A ConsumerThread then decodes the
 * first message of its batch as UTF-8, parses it into an AutomaticInstKillSyncMessage and passes
 * on getAllProcess(). Decode or parse failures are logged and end that run.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.automatic.workflow.AutomaticInstKilleUtil;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticInstKillSyncMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 流程实例查杀同步消息消费者，收到的实例交给查杀任务处理
 * */
public class AutomaticInstKillConsumer extends BaseConsumer{

	private static AutomaticInstKillConsumer instance = new AutomaticInstKillConsumer();
	/**
	 * Static so the static nested ConsumerThread can log through it.
	 */
	protected static Logger logger = LogManager.getLogger(AutomaticInstKillConsumer.class);
	private static StandardThreadExecutor	 consumerThredPool=new StandardThreadExecutor();
	static{
		// The pool allows at most 8 worker threads and keeps no spare idle threads.
		consumerThredPool.setMaxThreads(8);
		consumerThredPool.setMinSpareThreads(0);
		consumerThredPool.setNamePrefix("AutomaticInstKillConsumer");
		try {
			consumerThredPool.start();
		} catch (LifecycleException e) {
		}
	}
	
	private AutomaticInstKillConsumer() {
		IConsumer consumer=YssServiceFactory.getInstance().createService(IConsumer.class);
		ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.AUTOMATIC_INST_KILLER, new ConsumerCallbackListener());
		try {
			// Asks the client for exactly 8 consume threads, the same value for minimum and
			// maximum.
			consumerReqInfo.setMaxConsumerThread(8);
			consumerReqInfo.setMinConsumerThread(8);
			defaultMQPushConsumer=consumer.consumeBroadCastMsg(consumerReqInfo);
		} catch (MQClientException e) {
			throw new YssRuntimeException(e);
		}
	}

	public static AutomaticInstKillConsumer getInstance() {
		return instance;
	}

	class ConsumerCallbackListener implements YssMsgListener {

		public ConsumerCallbackListener() {

		}

		@Override
		public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,
				ConsumeConcurrentlyContext context) {
			if (msgs != null && !msgs.isEmpty()) {
				// Each batch gets its own task, which holds the list as delivered.
				ConsumerThread consumerThread=new ConsumerThread(msgs);
				consumerThredPool.execute(consumerThread);
			}

			// Returned before the task runs, so a later failure in ConsumerThread never leads to
			// redelivery.
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}

	}
	
	static class ConsumerThread implements Runnable{
		private List<MessageExt> msgs ;
		public ConsumerThread( List<MessageExt> msgs ) {
			this.msgs=msgs;
		}
		@Override
		public void run() {
			String taskExecResult = null;
			try {
				// Only the first message of the batch is read.
				taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
				logger.log("任务同步查杀流程超时实例消费者收到消息："+taskExecResult);
			} catch (UnsupportedEncodingException e) {
				logger.log("任务同步查杀流程超时实例消费者:{}接收消息出错，原因是{}",TaskHolder.SCHEDULED_ID, e.getMessage());
			}
			if(!StringUtil.IsNullOrEmpty(taskExecResult)){
				AutomaticInstKillSyncMessage killerMsg = null;
				try {
					// A parse failure is logged and leaves killerMsg null, so no kill task is
					// added.
					killerMsg = JsonUtil.toBean(taskExecResult,AutomaticInstKillSyncMessage.class);
				} catch (Exception e) {
					logger.log("解析json失败",e);
				}
				if(killerMsg!=null){
					List<ProcessInstStopVo> allProcess = killerMsg.getAllProcess();
					AutomaticInstKilleUtil.addInstKillerTask(allProcess);
				}
			}
			
			
		}
		
	}
	
	
}
