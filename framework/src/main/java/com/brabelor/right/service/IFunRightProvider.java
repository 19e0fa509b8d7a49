package com.brabelor.right.service;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import com.brabelor.framework.api.common.co.SysFun;

/** A bundle's source of functions for the rights tree, with the operations of each function. */
public interface IFunRightProvider {

	List<SysFun> query();

	List<SysFun> query(HashMap<String, String> params);

	/** Function code → its operation codes. */
	Hashtable<String, List<String>> getFunRightTable();
}
