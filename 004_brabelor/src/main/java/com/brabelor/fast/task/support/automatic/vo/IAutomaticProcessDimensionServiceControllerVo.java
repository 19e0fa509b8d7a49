/*
 * Holds port and process selection inputs with hand-written accessors and no validation. These are
 * a port code, a reference port code, a list of port codes, a map from a string key to string
 * lists, a list of process codes and a boolean flag. The fields have no access modifier, so code
 * in the same package can read and write them directly.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.HashMap;
import java.util.List;

public class IAutomaticProcessDimensionServiceControllerVo {
	List<String> portCodeList;
	String portCode;
	HashMap<String,List<String>> procPortMap;
	boolean isNoVesion;
	String refPortCode;
	List<String> processCodes;
	
	public List<String> getProcessCodes() {
		return processCodes;
	}
	public void setProcessCodes(List<String> processCodes) {
		this.processCodes = processCodes;
	}
	public String getRefPortCode() {
		return refPortCode;
	}
	public void setRefPortCode(String refPortCode) {
		this.refPortCode = refPortCode;
	}
	public List<String> getPortCodeList(){
		return portCodeList;
	}
	public void setPortCodeList(List<String> portCodeList) {
		this.portCodeList = portCodeList;
	}
	public String getPortCode() {
		return portCode;
	}
	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}
	public HashMap<String,List<String>> getProcPortMap(){
		return procPortMap;
	}
	public void setProcPortMap(HashMap<String,List<String>> procPortMap) {
		this.procPortMap = procPortMap;
	}
	/**
	 * The accessors are isNoVesion() and setNoVesion(), so bean introspection sees the property as
	 * noVesion, and when it is unset it reads false.
	 */
	public boolean isNoVesion(){
		return isNoVesion;
	}
	public void setNoVesion(boolean isNoVesion) {
		this.isNoVesion = isNoVesion;
	}

}
