/*
 * Carries one batch of changes to OTDayVo rows in three separate lists: String entries to delete,
 * and whole OTDayVo objects to insert and to update.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import java.util.List;

public class AutomaticOTDayVo {

	/**
	 * Deletions carry only one String each, while inserts and updates carry full OTDayVo objects,
	 * so the two kinds of list are not interchangeable.
	 */
	private List<String> deleteList;
	private List<OTDayVo> insertList;
	private List<OTDayVo> updateList;

	public List<String> getDeleteList() {
		return deleteList;
	}

	public void setDeleteList(List<String> deleteList) {
		this.deleteList = deleteList;
	}

	public List<OTDayVo> getInsertList() {
		return insertList;
	}

	public void setInsertList(List<OTDayVo> insertList) {
		this.insertList = insertList;
	}

	public List<OTDayVo> getUpdateList() {
		return updateList;
	}

	public void setUpdateList(List<OTDayVo> updateList) {
		this.updateList = updateList;
	}


}
