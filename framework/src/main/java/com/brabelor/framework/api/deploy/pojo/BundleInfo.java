package com.brabelor.framework.api.deploy.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class BundleInfo extends BaseBean {

	private static final long serialVersionUID = 1L;



}
