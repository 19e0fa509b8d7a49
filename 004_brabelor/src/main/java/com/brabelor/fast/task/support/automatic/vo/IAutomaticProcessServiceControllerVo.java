/*
 * Holds an int day offset, which reads 0 when never set, and a set of strings, and the getter
 * returns the stored set itself.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.Set;

public class IAutomaticProcessServiceControllerVo {
	int dayOffset;
	Set<String> intSet;
	
	public int getDayOffset() {
		return dayOffset;
	}
	public void setDayOffset(int dayOffset) {
		this.dayOffset = dayOffset;
	}
	public Set<String> getIntSet() {
		return intSet;
	}
	public void setIntSet(Set<String> intSet) {
		this.intSet = intSet;
	}
}
