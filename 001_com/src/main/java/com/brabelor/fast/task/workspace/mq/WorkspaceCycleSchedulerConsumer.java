/*
 * Listens in broadcast mode on the workspace scheduler topic and turns a received message into a
 * call that creates or cancels a task scheduler on this node. One instance is built when the class
 * loads; its constructor obtains an IConsumer, registers the inner listener and keeps the push
 * consumer returned by the subscription. The listener parses the message body as WSTaskInfo JSON
 * and routes it by the message tag.
 */
package com.brabelor.fast.task.workspace.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 *
 *
 * @ClassName:     WorkspaceCycleSchedulerConsumer
 * @Description:   任务调度器消息消费者
 */
public class WorkspaceCycleSchedulerConsumer extends BaseConsumer{

    /**
     * Eager initialization means the subscription starts when the class is first loaded, not on
     * the first getInstance call.
     */
    private static WorkspaceCycleSchedulerConsumer instance = new WorkspaceCycleSchedulerConsumer();

    
    /**
     * @discription 构造函数
     */
    private WorkspaceCycleSchedulerConsumer(){
        //创建客户端
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        //设置请求参数,固定topic
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.WORKSPACE_SCHEDULER_JOB, new ConsumerCallbackListener());

        try {
            defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            // Wrapping the checked exception makes a subscription failure abort construction, and
            // because this runs during static initialization the class itself then fails to
            // initialize.
            throw new YssRuntimeException(e);
        }
    }


    /**
     * 单例模式获取消息消费者
     */
    public static WorkspaceCycleSchedulerConsumer getInstance(){
        return instance;
    }

    /**
     * 消费者监听器
     */
	class ConsumerCallbackListener implements YssMsgListener {
		

		@Override
		public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,
				ConsumeConcurrentlyContext context) {
			// An empty or missing batch is acknowledged at once.
			if(msgs == null || msgs.isEmpty()){
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
			
			String str = null;
			try {
				
				// Only the first message of the batch is read; its body is decoded as UTF-8 before
				// parsing.
				str = new String(msgs.get(0).getBody(), "UTF-8");
				logger.log("自动化流程异常消费者接收到消息id：{}，消息体:{}", new Object[]{msgs.get(0).getMsgId(), str});

				if(!StringUtil.IsNullOrEmpty(str)) {
					WSTaskInfo resultMsg = JsonUtil.toBean(str, WSTaskInfo.class);

					IWorkspaceTaskService taskService = YssServiceFactory.getInstance().createService(IWorkspaceTaskService.class);
					// Tags compare case-insensitively, so "create" and "CREATE" both reach
					// createTaskScheduler; a tag other than Create or Delete is parsed but then
					// ignored.
					if("Create".equalsIgnoreCase(msgs.get(0).getTags())) {
						taskService.createTaskScheduler(resultMsg);
					} else if( "Delete".equalsIgnoreCase(msgs.get(0).getTags()) ) {
						taskService.cancelTaskScheduler(resultMsg);
					}
				}
				
			}catch (Exception e) {	
				// Parse and service failures are only logged; the batch is still acknowledged
				// below, so a failed message is not redelivered.
				logger.log("自动化流程异常消费者接收消息出错：{}", new Object[]{e.getMessage()});
			}
			
			
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}

	}
}
