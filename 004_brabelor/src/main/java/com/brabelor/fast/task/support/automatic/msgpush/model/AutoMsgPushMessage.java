/*
 * Wraps a list of BaseModel entries and a ModelType string into one message bean.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model;

import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;

public class AutoMsgPushMessage extends BaseBean {
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show up in this
	 * message; the class offers no getters.
	 */
	private List<BaseModel> BaseModels;
	private String ModelType;

	private static final long serialVersionUID = 1L;

	public void setBaseModels(List<BaseModel> BaseModels) {
		this.BaseModels = BaseModels;
	}

	public void setModelType(String ModelType) {
		this.ModelType = ModelType;
	}
}
