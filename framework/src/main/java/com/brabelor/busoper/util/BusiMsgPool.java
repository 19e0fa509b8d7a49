package com.brabelor.busoper.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.brabelor.framework.msg.cluster.MsgListener;

/** The execution-log messages of the cluster (topic EXECUTE_LOG), kept until their execution asks for them. */
public class BusiMsgPool implements MsgListener {

	private static final List<String> MESSAGES = new ArrayList<String>();

	public void doMessage(String msg) {
		synchronized (MESSAGES) {
			MESSAGES.add(msg);
		}
	}

	/** Takes the messages of one execution (those naming its code) out of the pool. */
	public static List<String> getRecordList(String execOperCode) {
		List<String> list = new ArrayList<String>();
		synchronized (MESSAGES) {
			for (Iterator<String> it = MESSAGES.iterator(); it.hasNext();) {
				String msg = it.next();
				if (execOperCode != null && msg != null && msg.contains(execOperCode)) {
					list.add(msg);
					it.remove();
				}
			}
		}
		return list;
	}
}
