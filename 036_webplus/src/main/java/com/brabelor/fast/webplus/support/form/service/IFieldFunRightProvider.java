/*
 * Function-right provider and service-bus contract that adds two conversions of a list of forms:
 * one into SysFun entries, and one into a Hashtable mapping string keys to string lists.
 */
package com.brabelor.fast.webplus.support.form.service;

import com.brabelor.fast.webplus.support.form.pojo.Form;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.service.IFunRightProvider;

import java.util.Hashtable;
import java.util.List;

@RestfulSupported
public interface IFieldFunRightProvider extends IFunRightProvider,IServiceBus{
	
	List<SysFun> convertFun(List<Form> datas); 
	
	Hashtable<String, List<String>> convertFunRightTable(List<Form> datas);
}
