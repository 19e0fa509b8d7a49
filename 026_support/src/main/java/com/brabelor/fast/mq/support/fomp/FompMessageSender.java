/*
 * Serializes a message to UTF-8 JSON and passes it to FOMP through the FAST_MSGSEND invocation.
 * The byte reply from FOMP becomes the boolean send flag that is returned to the caller.
 */
package com.brabelor.fast.mq.support.fomp;

import com.brabelor.fast.mq.support.fomp.pojo.MessageToFomp;
import com.brabelor.fomp.osgi.adapter.bridge.FompOsgiInvoker;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.Util;

import java.io.UnsupportedEncodingException;

public class FompMessageSender {
	private static final Logger LOGGER = LogManager.getLogger(FompOsgiInvoker.class);
	
	/**
	 * spring容器向osgi发送消息
	 * @param message
	 */
	public static boolean sendMessage(MessageToFomp message){
		boolean isSendOk = true;
		try {
			 byte[]  messageAry = JsonUtil.toString(message).getBytes("utf-8");
			 byte[] fompResponse = FompOsgiInvoker.invokeFomp("FAST_MSGSEND", messageAry);
			 // Util.byteArray2Boolean reads the reply bytes as a boolean, and that value becomes
			 // the returned flag.
			 isSendOk = Util.byteArray2Boolean(fompResponse);
			 LOGGER.info("调用spring壳发送消息完成");
		}catch (UnsupportedEncodingException e) {
			
			new YssRuntimeException("调用FOMP发送消息失败",e);
			
		}
		return isSendOk;
	}

}
