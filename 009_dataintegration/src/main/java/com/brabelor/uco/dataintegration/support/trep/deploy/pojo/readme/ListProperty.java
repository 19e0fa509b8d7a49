/*
 * Wraps the list of DocProperty rows that Readme exposes through getListProperty. The leading
 * underscore in the accessor names follows the field name.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class ListProperty extends BasePojo {
	private List<DocProperty> _DocProperty;

	public List<DocProperty> get_DocProperty() {
		return _DocProperty;
	}

	public void set_DocProperty(List<DocProperty> _DocProperty) {
		this._DocProperty = _DocProperty;
	}

}
