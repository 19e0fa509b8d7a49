/*
 * Broadcasts the pending audit-data count to a user list through the message center. The
 * constructor resolves the producer, the user list from IUserDataService and the
 * IBatchUnauditService once, then builds one message tagged with the dataAuditMgr function.
 * start() runs a loop that reads the count, writes it into that shared message and sends it to the
 * same list every cycle.
 */
package com.brabelor.fast.systemmanager.support.dataauditmgr.listener;

import com.brabelor.fast.systemmanager.support.dataauditmgr.service.IBatchUnauditService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.msg.mq.MessageQueueException;

import java.util.List;

public class BatchUnauditDataListener {
	private UserInfoProducer sender = null;
	private UserMessage userMsg = null;
	private IBatchUnauditService service = null;
	private List<User> userList = null;

	public BatchUnauditDataListener() {
		// Only MessageQueueException is caught here; if it is thrown, fields assigned after the
		// throwing call stay null.
		try {
			sender = UserInfoProducer.getInstance();
			Context context = ContextFactory.getContext();
			ApplicationWrapper appWrapper = (ApplicationWrapper) context.getLocalAppInfo();
			Application app = appWrapper.getNativeApplication();
			// The function code set here is attached to the message built below and identifies it
			// to receivers.
			SysFun fun = new SysFun();
			fun.setC_FUN_CODE("dataAuditMgr");
			IUserDataService userDataUser = YssServiceFactory.getInstance().getSingletonService(IUserDataService.class);
			// Read once here and reused for every send, so the recipients are fixed when the
			// listener is built.
			userList = userDataUser.getDataList();
			service = YssServiceFactory.getInstance().getSingletonService(IBatchUnauditService.class);
			userMsg = UserInfoProducer.createMessage("0", app, fun, "");
		} catch (MessageQueueException e) {
			logger.log("创建用户消息对象出错", e);
		}
	}

	/**
	 * Field initializers run before the constructor body whatever their position, so this logger
	 * is set by the time the constructor's catch block uses it.
	 */
	private Logger logger = LogManager.getLogger(this.getClass());

	public void start() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// Push the pending audit count to all users every 10 minutes
				while (true) {
					try {
						String num = service.getSumAuditDataNum();
						userMsg.setMsg(num);
						// Reset on every pass before sending, because the same message object is
						// reused each cycle.
						userMsg.setLog2Db(false);
						sender.sendtoUsers(userMsg, userList);
					} catch (Exception e) {
						// The message is serialized with JsonUtil so the content that was not
						// delivered appears in the log.
						logger.log("发送信息失败，丢失信息" + JsonUtil.toString(userMsg), e);
					}
					try {
						// 10 * 60 * 1000 = 600,000 ms. The sleep comes after the send, failed or
						// not, so the first push goes out as soon as the thread starts.
						Thread.sleep(10 * 60 * 1000);
					} catch (InterruptedException e) {
						// Returning here is the only way out of the loop, and the thread ends
						// without restoring the interrupt flag.
						return;
					}
				}
			}
		};
		// Each call to start() spawns another non-daemon thread whose loop ends only on an interrupt.
		Thread thread = new Thread(runnable);
		thread.start();
	}

}
