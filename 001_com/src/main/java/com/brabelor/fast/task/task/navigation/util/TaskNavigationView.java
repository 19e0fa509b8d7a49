/*
 * Root NavigationView element holding a statement, the task items, and the lines that join them.
 */
package com.brabelor.fast.task.task.navigation.util;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="NavigationView")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaskNavigationView {
	
	@XmlElement(name = "Statement")
	private TaskNaviStatement statement;
	
	/**
	 * Items are Item elements inside an Items wrapper; if the wrapper is absent the list stays
	 * null.
	 */
	@XmlElementWrapper(name = "Items")
	@XmlElement(name = "Item")
	private List<TaskNavigationItem> items;
	
	/**
	 * Lines are read the same way from NavigationLines, and their order sets flow numbering and x
	 * positions.
	 */
	@XmlElementWrapper(name = "NavigationLines")
	@XmlElement(name = "NavigationLine")
	private List<TaskNavigationLine> navigationLineList;

	public TaskNaviStatement getStatement() {
		return statement;
	}

	public void setStatement(TaskNaviStatement statement) {
		this.statement = statement;
	}

	public List<TaskNavigationItem> getItems() {
		return items;
	}

	public void setItems(List<TaskNavigationItem> items) {
		this.items = items;
	}

	public List<TaskNavigationLine> getNavigationLineList() {
		return navigationLineList;
	}

	public void setNavigationLineList(List<TaskNavigationLine> navigationLineList) {
		this.navigationLineList = navigationLineList;
	}

}
