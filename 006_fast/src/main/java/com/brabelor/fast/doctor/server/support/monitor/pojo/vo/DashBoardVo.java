package com.brabelor.fast.doctor.server.support.monitor.pojo.vo;

import com.brabelor.framework.api.common.co.BasePojo;

/** One dashboard as the UI lists it. */
public class DashBoardVo extends BasePojo {

	private static final long serialVersionUID = 1L;

}
