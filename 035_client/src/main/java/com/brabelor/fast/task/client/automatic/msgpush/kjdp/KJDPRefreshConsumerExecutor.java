/*
 * Receives user codes through offer and, on one background thread, sends a refresh notice for each
 * code. Each notice is an empty AutomaticKJDPRefrechPojo sent to every automaticKJDP subscription
 * whose user code matches. Codes are queued in an unbounded deque and handled strictly in arrival
 * order. The consumer thread starts when the singleton is built.
 */
package com.brabelor.fast.task.client.automatic.msgpush.kjdp;

import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPRefrechPojo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class KJDPRefreshConsumerExecutor
{

	protected Logger logger = LogManager.getLogger(getClass());
	private static KJDPRefreshConsumerExecutor instance = new KJDPRefreshConsumerExecutor();

	/**
	 * The deque is unbounded, so offer never blocks and never rejects a code.
	 */
	LinkedBlockingDeque<String> msg = new LinkedBlockingDeque<String>();

	/**
	 * A pool of one thread means notices for different user codes are never sent concurrently.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(1,
			new YSSThreadFactory(this.getClass().getName()));

	private KJDPRefreshConsumerExecutor()
	{
		// Starting the consumer here means it runs from the moment the class is initialized.
		// getInstance does not need to be called first.
		executor.submit(new InsertThread());
	}

	public static KJDPRefreshConsumerExecutor getInstance()
	{
		return instance;
	}

	public void offer(String userCode)
	{
		msg.offer(userCode);
	}

	private class InsertThread extends Thread
	{
		@Override
		public void run()
		{
			Thread.currentThread().setName("KJDPRefreshConsumerExecutor");
			while (true)
			{
				try
				{
					String strMsg = msg.take();
					// Once woken, the loop keeps handling codes while the deque is non-empty. It
					// then falls back to the blocking take in the outer loop.
					while (true)
					{

						sendMessage(strMsg);
						if (!msg.isEmpty() || msg.size() > 0)
						{
							// continue with the next queued user code
							strMsg = msg.take();
						}
						else
						{
							break;
						}
					}
				}
				catch (Exception e)
				{
					// A failure is logged and the outer loop carries on, so one bad code does not
					// stop later ones.
					logger.log("收到模型变更消息失败", e);
				}
			}
		}

		private void sendMessage(String userCode)
		{
			if (StringUtil.IsNullOrEmpty(userCode))
			{
				return;
			}

			Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP");

			for (QueryParam queryParam : queryParams)
			{
				// Matching ignores case. A user with several subscriptions gets one notice per
				// subscription, and a code queued twice causes two rounds of notices.
				if (userCode.equalsIgnoreCase(queryParam.getUserCode()))
				{
					AutoFrontMsgPushMessage refreshMessage = new AutoFrontMsgPushMessage();

					List<BasePojo> refreshPojos = new ArrayList<BasePojo>();

					refreshPojos.add(new AutomaticKJDPRefrechPojo());

					refreshMessage.setBaseModels(refreshPojos);

					refreshMessage.setMsgType("AutomaticKJDPRefrechPojo");
					refreshMessage.setFunCode(queryParam.getFunCode());
					refreshMessage.setUserCode(queryParam.getUserCode());
					refreshMessage.setUniqueKey(queryParam.getUniqueKey());
					refreshMessage.setClientUuid(queryParam.getClientUuid());
					FrontMsgPushProductor.getInstance().sendMessage(refreshMessage);
				}

			}
		}
	}
}
