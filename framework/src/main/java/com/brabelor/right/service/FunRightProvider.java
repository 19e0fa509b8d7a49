package com.brabelor.right.service;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

/** Base of the services that provide function rights (a business service of their own). */
public abstract class FunRightProvider<T> extends ServiceBus<T> implements IFunRightProvider {

	/** A provider whose functions take no parameters: the functions of query(). */
	public List<SysFun> query(HashMap<String, String> params) {
		return query();
	}

	/** A provider whose functions name no operations of their own: an empty table. */
	public Hashtable<String, List<String>> getFunRightTable() {
		return new Hashtable<String, List<String>>();
	}
}
