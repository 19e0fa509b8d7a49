/*
 * Bundles the parameter set for a user's automatic views: a source tag, base parameter values, and
 * two column lists, one for portal progress and one for data import. Besides accessors, it can
 * render the progress columns as a compact string. It can also check whether another progress
 * column list covers the same task types position by position. Both of these read each column's
 * n_ORDER or taskTypes map.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;
import java.util.Map;

public class AutoKjdpParam extends BasePojo{
	
	private static final long serialVersionUID = -2245433499325917443L;
	/**ITTechnologyWorkSpace*/
	private String paramSource;
	public static final String IT_TECH_WORK_SPACE = "ITTechnologyWorkSpace";
	public static final String KJDP = "automaticKJDP";
	public static final String KJDP2 = "automaticKJDP2";

	private List<AutoKjdpBaseparaVal> baseParamList;
	private List<AutoKjdpColumn> portProgressColSetList;
	private List<AutoKjdpColumn> dataImportColSetList;
	
	public String getParamSource() {
		return paramSource;
	}
	public void setParamSource(String paramSource) {
		this.paramSource = paramSource;
	}
	public List<AutoKjdpBaseparaVal> getBaseParamList() {
		return baseParamList;
	}
	public void setBaseParamList(List<AutoKjdpBaseparaVal> baseParamList) {
		this.baseParamList = baseParamList;
	}
	public List<AutoKjdpColumn> getPortProgressColSetList() {
		return portProgressColSetList;
	}
	public void setPortProgressColSetList(List<AutoKjdpColumn> portProgressColSetList) {
		this.portProgressColSetList = portProgressColSetList;
	}
	public List<AutoKjdpColumn> getDataImportColSetList() {
		return dataImportColSetList;
	}
	public void setDataImportColSetList(List<AutoKjdpColumn> dataImportColSetList) {
		this.dataImportColSetList = dataImportColSetList;
	}
	/**
	 * Prints the three lists through their own toString; paramSource is left out.
	 */
	@Override
	public String toString() {
		return new StringBuilder("AutoKjdpParam [")
				.append("baseParamList=")
				.append(baseParamList)
				.append(", portProgressColSetList=")
				.append(portProgressColSetList)
				.append(", dataImportColSetList=")
				.append(dataImportColSetList)
				.append("]")
				.toString();
	}
	
	/**
	 * Returns the literal text null for a null or empty list. Otherwise it appends order|keys for
	 * each column with no separator between columns. For example, orders 1 and 2 with keys {A,B}
	 * and {C} give 1|[A, B]2|[C], and key order follows HashMap iteration.
	 */
	public String toPortProgressColSetString() {
		if (portProgressColSetList == null || portProgressColSetList.isEmpty()) {
			return "null";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < portProgressColSetList.size(); i++) {
			AutoKjdpColumn o = portProgressColSetList.get(i);
			sb.append(o.getN_ORDER()).append("|").append(o.getTaskTypes().keySet().toString());
		}
		return sb.toString();
	}

	/**
	 * Compares the two lists in position order and looks only at the key sets of taskTypes;
	 * n_ORDER, names and map values are ignored. For example, [{A,B}] matches [{B,A}], but [{A}]
	 * fails against [{A,B}] on size, and two null lists count as equal.
	 */
	public boolean portProgressColSetListEquals(List<AutoKjdpColumn> portColSetList) {
		if(portProgressColSetList == null && portColSetList == null) {
			return true;
		}
		if(portProgressColSetList == null || portColSetList == null) {
			return false;
		}
		if(portProgressColSetList.size() != portColSetList.size()) {
			return false;
		}
		if(portProgressColSetList.size() == 0) {
			return true;
		}
		for (int i = 0; i < portProgressColSetList.size(); i++) {
			AutoKjdpColumn origin = portProgressColSetList.get(i);
			AutoKjdpColumn target = portColSetList.get(i);
			if(origin.getTaskTypes().size() != target.getTaskTypes().size()) {
				return false;
			}
			for(Map.Entry<String, String> entry: origin.getTaskTypes().entrySet()) {
				if(!target.getTaskTypes().containsKey(entry.getKey())) {
					return false;
				}
			}
		}
		return true;
	}
}
