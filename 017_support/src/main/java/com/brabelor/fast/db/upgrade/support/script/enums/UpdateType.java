/*
 * Update kinds whose toString yields their code: REQUEST 0, BUG 1.
 */
package com.brabelor.fast.db.upgrade.support.script.enums;

public enum UpdateType {
	REQUEST(0), BUG(1);
	int value;

	UpdateType(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
