/*
 * Receives a message relayed from FOMP as UTF-8 JSON, rebuilds it as a RocketMQ MessageExt and
 * hands it to the listener registered in FompMessageContext under the message's listener key. The
 * string entry point re-encodes its text as UTF-8 and reuses the byte path, so both share one
 * decode and dispatch. A listener must be registered under that key before its messages arrive,
 * otherwise delivery is only logged as a warning.
 */
package com.brabelor.fast.mq.support.fomp;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.fomp.pojo.MessageFromFomp;
import com.brabelor.fomp.api.osgi.IFompInvokeOsgiServiceWithByte;
import com.brabelor.fomp.api.osgi.IFompInvokeOsgiServiceWithString;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/**
 * 
 * FOMP 消息接收
 * 
 * 同时实现 IFompInvokeOsgiServiceWithByte 和 IFompInvokeOsgiServiceWithString 两个接口，
 * 字符串形式的调用转为字节数组后处理
 *
 */
public class FompMessageReceiver implements IFompInvokeOsgiServiceWithByte, IFompInvokeOsgiServiceWithString {

	private final Logger logger = LogManager.getLogger(this.getClass());

	/**
	 * IFompInvokeOsgiServiceWithByte 逻辑实现
	 */
	public byte[] logic(byte[] argu) {
		String messageStr;
		try {
			messageStr = new String(argu,"utf-8");
			MessageFromFomp message = JsonUtil.toBean(messageStr, MessageFromFomp.class);
			logger.info("osgi容器开始进行消息的二次分发，分发key为：{}",message.getListenerKey());
			MessageExt messageExt = new MessageExt();
			// Each call generates a fresh random UUID as the message id, so relaying the same
			// message twice gives two different ids.
			messageExt.setMsgId(UUID.randomUUID().toString());
			messageExt.setBody(message.getMessage().getBytes("UTF-8"));
			messageExt.setTags(message.getTag());
			messageExt.setBornTimestamp(message.getBornTimestamp());
			messageExt.setTopic(message.getTopic());
			YssMsgListener osgiListener = FompMessageContext.getListerner(message.getListenerKey());
			if (null != osgiListener) {
				// The listener's result is discarded and its context argument is null, so
				// listeners reached this way cannot use the context.
				osgiListener.consumeMessage(Collections.singletonList(messageExt), null);
			} else {
				logger.warn("无法为" + message.getListenerKey() + "，找到osgi的监听器");
			}
		} catch (UnsupportedEncodingException e) {
			throw new YssRuntimeException("无法解析消息内容",e);
		}
		return new byte[0];
	}

	/**
	 * IFompInvokeOsgiServiceWithString 逻辑实现
	 */
	public String logic(String argu) {
		logic(argu.getBytes(StandardCharsets.UTF_8));
		return "";
	}


}
