/*
 * Turns the result of a service call into the JSON string sent back to the client. An
 * already-encoded ClientInvokeResult passes straight through, and null becomes an empty string.
 * Any other result is first brought into a QueryRes: a QueryRes is used as is, an InterceptorRes
 * becomes a fault string, and any other object becomes its return value. setQueryResToTransDataObj
 * then turns each part of that QueryRes into its own JSON string on a TransDataObj, and the whole
 * TransDataObj is serialized last.
 */
package com.brabelor.fast.runtime.encoder;

import com.brabelor.fast.runtime.invoker.ClientInvokeResult;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.InterceptorRes;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.servlet.pojo.TransDataObj;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.HashMap;
import java.util.List;

public class DefaultClientResponseEncoder implements IClientResponseEncoder {

	@Override
	public String encodeClientResponse(Object rs) {
		Object rs2=null;
		String dataList="";
		String returnObj="";
		String showConvertAssembleStr="";
		// A ClientInvokeResult already holds the final text, so its getRs string is returned
		// unchanged; null is not an instance and falls through to the empty-string return below.
		if(rs instanceof ClientInvokeResult) {
			return ((ClientInvokeResult)rs).getRs();
		}
		rs2=rs;
		String retStr="";
		QueryRes resObj=new QueryRes();
		TransDataObj transObj=new TransDataObj(); 	
		if(rs2==null){
			return retStr;
		}
		// The classes are compared exactly, so a subclass of QueryRes or InterceptorRes is not
		// unpacked but wrapped whole as the return value of a new QueryRes.
		if(QueryRes.class==rs2.getClass()){
			resObj=(QueryRes) rs2;
		}else if(InterceptorRes.class==rs2.getClass()){
			resObj.setRetValue(getIncErrInfo((InterceptorRes)rs2)); 
		}else{
			resObj.setRetValue(rs2);
			// Only wrapped results take the menu id from the current context; a QueryRes keeps its
			// own and an interceptor fault carries none.
			resObj.setMenuId(YssContextFactory.getInstance().getMenuId());
		}
		setQueryResToTransDataObj(resObj,transObj);
		if (!StringUtil.IsNullOrEmpty(dataList)){
			transObj.setDataList(dataList);
		}
		if (!StringUtil.IsNullOrEmpty(showConvertAssembleStr)){
			transObj.setShowConvertAssemble(showConvertAssembleStr);
		}
		if(!StringUtil.IsNullOrEmpty(returnObj)){
			if (returnObj.startsWith("\"") && returnObj.endsWith("\"")){
				if (returnObj.length()>1){
					String returnObj2=returnObj.substring(1, returnObj.length()-1);
					transObj.setRetValue(returnObj2);
				}
			}else{
				transObj.setRetValue(returnObj);	
			}
		}
		// The nested fields are already JSON text, so they appear as quoted strings inside this
		// outer JSON and must be parsed a second time by the reader.
		retStr=JsonUtil.toString(transObj);
		return retStr;
	}


	/**
	 * Wraps the interceptor's exec message into the standard data-check fault string, passing an
	 * empty first argument to ReturnInfoGenerator.
	 */
	private String getIncErrInfo(InterceptorRes incRes) {
		StringBuffer buf=new StringBuffer();
		String retStr="";
		buf.append(incRes.getExecMessage());
		retStr=buf.toString();
		retStr=ReturnInfoGenerator.getDataCheckFaultStr("",retStr);
		StringUtil.clearStringBuffer(buf);
		return retStr;
	}


	/**
	 * Serializes each part of the QueryRes separately; a null list, page, return value or assemble
	 * map is left as an empty string rather than the JSON null.
	 */
	private TransDataObj setQueryResToTransDataObj(QueryRes res, TransDataObj transObj) {
			 
			String dataListStr="";
			String headKeyListStr="";
			String pageStr="";
			String retValueStr="";
			String showConvertAssembleStr="";
		    List<BasePojo> dataList;
		    List<HeadKey> headKeyList;
		    PageInation page;
			Object retValueObj;
			
			dataList=res.getDataList();
			if (dataList!=null) dataListStr=JsonUtil.toString(dataList);
			headKeyList=res.getHeadKeyList();
			if (headKeyList!=null) headKeyListStr = JsonUtil.toString(headKeyList);
			page=res.getPage();
			if (page!=null) pageStr=JsonUtil.toString(page);
			retValueObj=res.getRetValue();
			if (retValueObj!=null){
				// Values of a class that SysUtil.isBaseType accepts go through String.valueOf, so
				// an integer 5 becomes the text 5 with no JSON quoting; every other object is
				// serialized as JSON.
				if(SysUtil.isBaseType(retValueObj.getClass())){
					retValueStr = String.valueOf(retValueObj);
				}else{
					retValueStr = JsonUtil.toString(retValueObj);
				}
			}
			
			HashMap<String,HashMap<String,String>> showConvertAssemble=res.getShowConvertAssemble();
			if (showConvertAssemble!=null) showConvertAssembleStr=JsonUtil.toString(showConvertAssemble);
		
			transObj.setDataList(dataListStr);
			transObj.setHeadKeyList(headKeyListStr);
			// List data class, menu id and operation result are copied across as they are, without
			// serialization.
			transObj.setListDataClass(res.getListDataClass());
			transObj.setMenuId(res.getMenuId());
			transObj.setOperRes(res.getOperRes());
			transObj.setPage(pageStr);
			transObj.setRetValue(retValueStr);
			transObj.setShowConvertAssemble(showConvertAssembleStr);
			return transObj;
	}
}
