/*
 * Holds the JSON body for the many dispatch-manager operations that take
 * IDispatchManagerServiceControllerVo, so one class gathers the optional inputs of all of them:
 * plan and execution ids, business dates, dimension data, ports, users, events and messages. It
 * has no logic. Every field starts null, and each setter stores the given reference as is, so an
 * operation sees null for any field the client left out.
 */
package com.brabelor.fast.task.support.schedulingscheme.service.vo;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchItem;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import java.util.List;

public class IDispatchManagerServiceControllerVo {

	/**
	 * bizDate is text and bizDateDa is a Date; they are separate fields with no conversion between
	 * them, so a caller fills whichever one the operation reads.
	 */
	private String bizDate;
	private Date bizDateDa;
	private String dataDimensionType;
	private String dependPlanCode;
	/**
	 * dimDatas and map are two independent String maps, and neither setter copies its argument.
	 */
	private HashMap<String, String> dimDatas;
	private TaskEvent e;
	/**
	 * Held as a String, not a boolean, so whatever reads it decides which values it accepts.
	 */
	private String enable;
	private List<String> event;
	private String executeId;
	private String funCode;
	private DispatchItem item;
	private HashMap<String, String> map;
	private List<String> mapList;
	private String msgTxt;
	private String planCode;
	private List<String> ports;
	/**
	 * Declared as ArrayList, so setSelectedTasks accepts only that class, not any List.
	 */
	private ArrayList<String> selectedTasks;
	private List<String> users;

	public String getBizDate() {
		return bizDate;
	}

	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}

	public Date getBizDateDa() {
		return bizDateDa;
	}

	public void setBizDateDa(Date bizDateDa) {
		this.bizDateDa = bizDateDa;
	}

	public String getDataDimensionType() {
		return dataDimensionType;
	}

	public void setDataDimensionType(String dataDimensionType) {
		this.dataDimensionType = dataDimensionType;
	}

	public String getDependPlanCode() {
		return dependPlanCode;
	}

	public void setDependPlanCode(String dependPlanCode) {
		this.dependPlanCode = dependPlanCode;
	}

	public HashMap<String, String> getDimDatas() {
		return dimDatas;
	}

	public void setDimDatas(HashMap<String, String> dimDatas) {
		this.dimDatas = dimDatas;
	}

	public TaskEvent getE() {
		return e;
	}

	public void setE(TaskEvent e) {
		this.e = e;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public List<String> getEvent() {
		return event;
	}

	public void setEvent(List<String> event) {
		this.event = event;
	}

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public DispatchItem getItem() {
		return item;
	}

	public void setItem(DispatchItem item) {
		this.item = item;
	}

	public HashMap<String, String> getMap() {
		return map;
	}

	public void setMap(HashMap<String, String> map) {
		this.map = map;
	}

	public List<String> getMapList() {
		return mapList;
	}

	public void setMapList(List<String> mapList) {
		this.mapList = mapList;
	}

	public String getMsgTxt() {
		return msgTxt;
	}

	public void setMsgTxt(String msgTxt) {
		this.msgTxt = msgTxt;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public List<String> getPorts() {
		return ports;
	}

	public void setPorts(List<String> ports) {
		this.ports = ports;
	}

	public ArrayList<String> getSelectedTasks() {
		return selectedTasks;
	}

	public void setSelectedTasks(ArrayList<String> selectedTasks) {
		this.selectedTasks = selectedTasks;
	}

	public List<String> getUsers() {
		return users;
	}

	public void setUsers(List<String> users) {
		this.users = users;
	}


}
