package com.brabelor.uco.workflow.support.task.workflow.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class ActHiProcinst extends BaseBean {

	private static final long serialVersionUID = 1L;
}
