/*
 * Groups readme content: a Template stored under the field standard, a ListProperty of DocProperty
 * rows, and a ServerMode. The getter is getStandard, not getTemplate, because accessors follow
 * field names.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import com.brabelor.framework.api.common.co.BasePojo;

public class Readme extends BasePojo {
	private Template standard;

	private ListProperty listProperty;

	private ServerMode serverMode;

	public Template getStandard() {
		return standard;
	}

	public void setStandard(Template standard) {
		this.standard = standard;
	}

	public ListProperty getListProperty() {
		return listProperty;
	}

	public void setListProperty(ListProperty listProperty) {
		this.listProperty = listProperty;
	}

	public ServerMode getServerMode() {
		return serverMode;
	}

	public void setServerMode(ServerMode serverMode) {
		this.serverMode = serverMode;
	}

}
