package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.common.co.BaseBean;

public class KjdpRemindMsg extends BaseBean {

	private static final long serialVersionUID = 1L;
}
