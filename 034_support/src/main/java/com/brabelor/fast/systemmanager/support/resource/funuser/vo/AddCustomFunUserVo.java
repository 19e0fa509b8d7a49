/*
 * Bundles a list of FunUserCustom rows with one type String so insertCustomFunUser can take them
 * as a single request body; the list is stored and returned by reference.
 */
package com.brabelor.fast.systemmanager.support.resource.funuser.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.framework.api.common.co.FunUserCustom;
import java.util.List;

/**
 * The rows and the type of insertCustomFunUser.
 */
@ControllerMixArgu
public class AddCustomFunUserVo {

	private List<FunUserCustom> list;
	private String type;

	public List<FunUserCustom> getList() {
		return list;
	}

	public void setList(List<FunUserCustom> list) {
		this.list = list;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
