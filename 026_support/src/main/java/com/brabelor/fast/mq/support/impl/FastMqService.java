/*
 * Supplies the name-server address list, using the internet address from FastMqConfig when it is
 * non-empty. For a multi-entry list, a shared static counter rotates the starting entry on each
 * call, so successive callers begin at different servers. A loopback host is replaced by the
 * machine's local address.
 */
package com.brabelor.fast.mq.support.impl;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.remoting.common.RemotingUtil;
import com.brabelor.fast.mq.support.api.IFastMqService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

import org.apache.commons.lang.StringUtils;

public class FastMqService extends ServiceBus<FastMqService> implements IFastMqService {

	/**
	 * Advances the counter cyclically. Starting from 0 with maxIdx 3, successive calls return 1,
	 * 2, 0, 1.
	 */
	private synchronized int getIndex(int maxIdx) {
		if (curIndex + 1 >= maxIdx) {
			curIndex = 0;
		} else {
			curIndex++;
		}
		return curIndex;
	}

	private static volatile int curIndex = 0;

	@Override
	public String getFastMqNamesrvAddress() {
		//配置文件数据，如果不为空 就优先使用外网地址
		String nameSrvAddressTrue = FastMqConfig.getNamesrvAddress();
		if (!StringUtils.isEmpty(FastMqConfig.getNamesrvAddressInternet())) {
			nameSrvAddressTrue = FastMqConfig.getNamesrvAddressInternet();
		}
		String namesrvAddress = nameSrvAddressTrue;
		if(!"127.0.0.1".equalsIgnoreCase(namesrvAddress.split(":")[0])){
			String[] address = namesrvAddress.split(";");
			if (address.length < 2) {
				return namesrvAddress;
			}
			//轮流返回
			int idx = getIndex(address.length);
			String retAddress = "";
			for (int i = 0; i < address.length; i++) {			
				// With idx 1, "a:1;b:1;c:1" becomes "b:1;c:1;a:1;", and the next line cuts the
				// trailing semicolon.
				retAddress += address[(i + idx) % address.length] + ";";
			}
			retAddress = retAddress.substring(0, retAddress.length() - 1);
			return retAddress;
		} else {//IP 为  127.0.0.1的情况
			return RemotingUtil.getLocalAddress() + ":" + nameSrvAddressTrue.split(":")[1];
		}

	}

	@Override
	public String getUseFastMq() {
		return AppContext.getInstance().getUseFastMq() ? "1" : "0";
	}

}
