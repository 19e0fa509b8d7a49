package com.brabelor.fast.doctor.server.support.monitor.pojo.vo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The template of one parameter, as the UI shows it. */
public class IndexParamTemplateVo extends BasePojo {

	private static final long serialVersionUID = 1L;

}
