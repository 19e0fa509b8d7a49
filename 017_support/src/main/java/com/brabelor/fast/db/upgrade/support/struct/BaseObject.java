/*
 * Base for database structure types that adds one synonym flag, true by default until setSynonym
 * sets it to false.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.framework.api.common.co.BasePojo;

public class BaseObject extends BasePojo {

	private static final long serialVersionUID = 1L;
	private boolean synonym=true;

	public boolean isSynonym() {
		return synonym;
	}

	public void setSynonym(boolean synonym) {
		this.synonym = synonym;
	}
}
