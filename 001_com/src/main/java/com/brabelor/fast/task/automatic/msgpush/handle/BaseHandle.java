/*
 * Buffers incoming status models on a per-handler queue and hands them in batches to a subclass's
 * caculate on one worker thread. Producers call send, which only enqueues. The worker blocks for
 * the first message, waits one second so more can arrive, then drains the rest into one list. The
 * static Model_Topic_Map is shared by every handler: add_Model_Topic_Map fills it from
 * configuration, and getModelTopic reads it to find where a computed model is published.
 */
package com.brabelor.fast.task.automatic.msgpush.handle;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.xmlPojo.AutoMsgPushConfig;
import com.brabelor.framework.util.ConcurrentHashSet;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 接收原始信息，并对模型进行运算
 *
 */
public abstract class BaseHandle {
	private Logger logger = LogManager.getLogger(this.getClass());
	/**
	 * Keys are simple class names matched by getModelTopic; values are the topics subscribed to
	 * that model type.
	 */
	public static ConcurrentHashMap<String, ConcurrentHashSet<String>> Model_Topic_Map = new ConcurrentHashMap<String, ConcurrentHashSet<String>>();
	/**
	 * 消息队列
	 */
	public LinkedBlockingQueue<BaseModel> MSG_QUEUE = new LinkedBlockingQueue<BaseModel>();
	/**
	 * One worker thread per handler instance. The initializer below submits drainQueue during
	 * construction, so each singleton subclass starts draining its own queue as soon as it is
	 * created.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(1,new YSSThreadFactory(this.getClass().getName()));
	{
		executor.submit(new Runnable() {
			@Override
			public void run() {
				drainQueue();
			}
		});
	}

	public static void  add_Model_Topic_Map(   AutoMsgPushConfig autoMsgPushConfig ){
		String autoModel = autoMsgPushConfig.getListenerModels();
		// The listener list is split on commas without trimming, so "InstanceModel,ProcessModel"
		// with topic t1 adds t1 under both keys, but " ProcessModel" with a leading space would be
		// a distinct key.
		String[] autoModels = autoModel.split(",");
		for (int i = 0; i < autoModels.length; i++) {
			ConcurrentHashSet<String> topics =  Model_Topic_Map.get(autoModels[i]);
			if(topics ==null){
				Model_Topic_Map.put(autoModels[i],new ConcurrentHashSet<>());
				topics =  Model_Topic_Map.get(autoModels[i]);
			}
			topics.add(autoMsgPushConfig.getTopicName());
		}
	}

	public void send(com.brabelor.framework.api.task.msgpush.model.BaseModel msg){
		MSG_QUEUE.offer(msg);
	}
	/**
	 * 子类实现运算逻辑
	 */
	abstract public void caculate(List< com.brabelor.framework.api.task.msgpush.model.BaseModel> models) ;

	private void drainQueue(){
		// 出错后继续处理后续消息
		while(true){
			try{

				while(true){
					List<BaseModel> models = new  ArrayList<>();
					// Blocks until at least one message exists; the pause after it lets a burst
					// accumulate, so a batch holds this model plus up to 5000 drained ones.
					BaseModel model = MSG_QUEUE.take();
					models.add(model);
					Thread.sleep(1*1000);//1S
					while(!models.isEmpty() || (models.size()>0) ){
						MSG_QUEUE.drainTo(models, 5000);//整批获取
						caculate(models);
						// Replacing the list with an empty one ends the inner loop, so caculate
						// runs once per batch.
						models =  new  ArrayList<>();
					}
				}

			}catch(Exception e){
				// Any exception, including one thrown from caculate, is logged, the current batch
				// is lost, and the outer loop goes back to waiting.
				logger.log(   "插入业务日志失败", e);
			}
		}
	}

	public List<String> getModelTopic(BaseModel model) {
		// The lookup uses the model's simple class name and returns a new list, which is empty
		// when nothing is subscribed.
		ConcurrentHashSet<String> topics = Model_Topic_Map.get(model.getClass().getSimpleName());
		List<String> results = new ArrayList<>();
		if(topics!=null&&!topics.isEmpty()){
			results.addAll(topics);
		}
		return results;
	}

}
