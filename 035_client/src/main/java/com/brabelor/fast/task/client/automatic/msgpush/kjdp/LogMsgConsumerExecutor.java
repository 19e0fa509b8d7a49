/*
 * Collects log records from AutomaticKJDPLogUtils in an unbounded deque, and a single consumer
 * thread groups them into lists. Each list is handed, once per subscription of the automaticKJDP
 * and ITTechnologyWorkSpace functions, to AutomaticKJDPLogModelHandler on a pool of up to 10
 * threads. The handler filters the records and pushes them to the front end. After the first
 * record arrives, the consumer waits 4 seconds before draining, so records arriving close together
 * travel in one group.
 */
package com.brabelor.fast.task.client.automatic.msgpush.kjdp;

import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class LogMsgConsumerExecutor
{

	protected Logger logger = LogManager.getLogger(getClass());
	private static LogMsgConsumerExecutor instance = new LogMsgConsumerExecutor();

	LinkedBlockingDeque<AutomaticKJDPLogPojo> msg = new LinkedBlockingDeque<AutomaticKJDPLogPojo>();

	public ExecutorService executor = Executors.newFixedThreadPool(1,
			new YSSThreadFactory(this.getClass().getName()));

	private LogMsgConsumerExecutor()
	{
		// The consumer is submitted before the push pool is built. Its first use of that pool
		// comes only after a record is taken and the 4-second wait has passed.
		executor.submit(new InsertThread());
		
        /** 连接池初始化 */
        try
        {
            MESS_PUSH_LISTENER_EXECUTOR = new StandardThreadExecutor();
            // At most 10 subscription tasks run at once, and no idle threads are kept.
            MESS_PUSH_LISTENER_EXECUTOR.setMaxThreads(10);
            MESS_PUSH_LISTENER_EXECUTOR.setMinSpareThreads(0);
            MESS_PUSH_LISTENER_EXECUTOR.setNamePrefix(this.getClass().getSimpleName());
            MESS_PUSH_LISTENER_EXECUTOR.start();
        }
        catch (Exception e)
        {
        	// If the pool cannot be built, the error is only logged and the field stays null.
        	logger.info("连接池初始化失败",e);
        }
	}

	public static LogMsgConsumerExecutor getInstance()
	{
		return instance;
	}

	public void offer(AutomaticKJDPLogPojo autoMsgPushMessage)
	{
		msg.offer(autoMsgPushMessage);
	}
	
    StandardThreadExecutor MESS_PUSH_LISTENER_EXECUTOR = null;

	private class InsertThread extends Thread
	{
		@Override
		public void run()
		{
			Thread.currentThread().setName("LogMsgConsumerExecutor");
			while (true)
			{
				try
				{
					AutomaticKJDPLogPojo strMsg = msg.take();
					List<AutomaticKJDPLogPojo> models = new ArrayList<AutomaticKJDPLogPojo>();
					models.add(strMsg);
					while (true)
					{
						
						// Each pass waits 4 seconds, then drains up to 2000 more records.
						Thread.sleep(4000);
						List<AutomaticKJDPLogPojo> strMsgs=new ArrayList<AutomaticKJDPLogPojo>();
						// Worked example: 5000 records queued at once. The first pass sends 1 +
						// 2000 records. The next passes send 2000 and then 999. The deque is then
						// empty, so the loop breaks and the thread returns to the blocking take.
						msg.drainTo(strMsgs, 2000);
						for (AutomaticKJDPLogPojo queuedMsg : strMsgs)
						{
							models.add(queuedMsg);
						}
						sendMessage(models);
						// A new list is started after each send, because the list just sent is
						// still in use by the tasks submitted for it.
						models = new ArrayList<AutomaticKJDPLogPojo>();
						// The empty branch keeps the inner loop running while records remain, so
						// the next pass follows after another 4-second wait.
						if (!msg.isEmpty() || msg.size() > 0)
						{

						}
						else
						{
							break;
						}
					}
				}
				catch (Exception e)
				{
					logger.log("收到模型变更消息失败", e);
				}
			}
		}

		/**
		 * The same models list is given to every subscription's task. Each task applies its own
		 * date and port filter to it in AutomaticKJDPLogModelHandler.
		 */
		private void sendMessage(final List<AutomaticKJDPLogPojo> models)
		{
			if(null==models||models.isEmpty())
			{
				return;
			}
			Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP");
			
			Set<QueryParam> itQeryParams = QueryParamServiceHelper.getQueryPramByFuncode("ITTechnologyWorkSpace");	
			
			if(null!= itQeryParams && !itQeryParams.isEmpty())
			{
				// ITTechnologyWorkSpace subscriptions are merged in and handled by the same log
				// handler as automaticKJDP ones.
				queryParams.addAll(itQeryParams);
			}	
			
			for (final QueryParam objQueryParam : queryParams)
			{
                MESS_PUSH_LISTENER_EXECUTOR.submit(new Callable<String>()
                {
                    @Override
                    public String call() throws Exception
                    {
                        return handleMessageByParam(objQueryParam,models);
                    }
                });
			}
		}
	}
	
	
    /**
     * Always returns "", and nothing in this class reads the Callable's result.
     */
    protected String handleMessageByParam(QueryParam queryParam,List<AutomaticKJDPLogPojo> models)
    {
    	AutomaticKJDPLogModelHandler.getInstance().handle(queryParam,models);
    	return "";
    }
}
