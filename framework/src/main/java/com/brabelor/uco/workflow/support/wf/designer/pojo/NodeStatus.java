package com.brabelor.uco.workflow.support.wf.designer.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class NodeStatus extends BaseBean {

	private static final long serialVersionUID = 1L;
}
