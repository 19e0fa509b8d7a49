package com.brabelor.framework.api.common.co;

/** A user's custom function settings. */
public class FunUserCustom extends BasePojo {

	private static final long serialVersionUID = 1L;

}
