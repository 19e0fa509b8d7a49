/*
 * Declares three portfolio lookups for rights management, each returning a list of Port: one with
 * no arguments and two driven by a parameter map, all able to throw any Exception.
 */
package com.brabelor.ams.product.information.support.modules.ab.port.service;

import java.util.HashMap;
import java.util.List;

import com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port;

/** The portfolios the rights management may hand out. */
public interface IRightPortService {

	List<Port> getRightManagePortList() throws Exception;

	List<Port> getPortInfoList(HashMap<String, Object> paraMap) throws Exception;

	List<Port> getRightManagePortTree(HashMap<String, Object> paraMap) throws Exception;
}
