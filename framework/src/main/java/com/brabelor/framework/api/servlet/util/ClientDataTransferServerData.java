/*
 * Parses the client's request JSON into a TransferStruct, copies its header fields to a new
 * TransStructure, then turns each paraType/paraValue map in paraAssemble into a TransParas,
 * keeping their order. toParas resolves a type name in three steps: first the base-type table,
 * then a few fixed names, then the pojo loader.
 */
package com.brabelor.framework.api.servlet.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.servlet.pojo.TransParas;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.pojo.TransferStruct;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.mvc.pojo.PojoLoader;

/**
 * Turns the client's request text (a TransferStruct as JSON: className, methodName, and the
 * parameters as paraType/paraValue maps) into a TransStructure with typed parameters.
 */
public class ClientDataTransferServerData {

	/** The client's base type names and their server classes. */
	private static final Map<String, Class<?>> BASE_TYPES = new HashMap<String, Class<?>>();

	static {
		// Wrapper and common classes are keyed by their simple name, so the client writes
		// "Integer" or "BigDecimal", and "Date" means java.util.Date.
		for (Class<?> c : new Class<?>[] { String.class, Integer.class, Long.class, Double.class, Float.class, Short.class,
				Boolean.class, BigDecimal.class, java.util.Date.class }) {
			BASE_TYPES.put(c.getSimpleName(), c);
		}
		// These lowercase names map to primitive classes; only these four are in the table, so
		// another lowercase name such as "float" falls through to the later lookups.
		BASE_TYPES.put("int", Integer.TYPE);
		BASE_TYPES.put("long", Long.TYPE);
		BASE_TYPES.put("double", Double.TYPE);
		BASE_TYPES.put("boolean", Boolean.TYPE);
	}

	public TransStructure getTransStructureObj(String jsonStr) throws YssException {
		TransStructure transStruct = new TransStructure();
		// Null or empty input gives an empty structure with no parameter list set, not an error.
		if (jsonStr == null || jsonStr.length() == 0) {
			return transStruct;
		}
		try {
			TransferStruct ts = JsonUtil.toBean(jsonStr, TransferStruct.class);
			transStruct.setClassName(ts.getClassName());
			transStruct.setImplClassName(ts.getImplClassName());
			transStruct.setMethodName(ts.getMethodName());
			transStruct.setServiceType(ts.getServiceType());
			transStruct.setIsFromServer(ts.getIsFromServer());
			transStruct.setParaAssemble(ts.getParaAssemble());
			List<TransParas> paraList = new ArrayList<TransParas>();
			if (ts.getParaAssemble() != null) {
				for (HashMap<String, String> paraInfo : ts.getParaAssemble()) {
					// String.valueOf turns a missing paraValue into the text "null"; the list
					// keeps the client's order, which MethodExecuteUtil matches against method
					// parameters by position.
					paraList.add(toParas(paraInfo.get("paraType"), String.valueOf(paraInfo.get("paraValue"))));
				}
			}
			transStruct.setParaList(paraList);
			return transStruct;
		} catch (YssException e) {
			throw e;
		} catch (Exception e) {
			throw new YssException(e);
		}
	}

	private TransParas toParas(String paraType, String paraValue) throws Exception {
		TransParas paras = new TransParas();
		paras.setParaValue(paraValue);
		paras.setParaClassStr(paraType);
		// A bracketed value is a list unless the type name occurs in that text; it is a substring
		// search, so "MyPojo" with "[{…}]" is a list, while "String" or "Map" with "[…]" are not,
		// since "String[]" and "HashMap" contain them.
		paras.setList(paraValue.startsWith("[") && paraValue.endsWith("]")
				&& "|Array|HashMap|Hashtable|String[]".indexOf(paraType) < 0);
		// Base types stop here with baseType true; every path below ends with baseType false.
		Class<?> base = BASE_TYPES.get(paraType);
		if (base != null) {
			paras.setParaClassType(base);
			paras.setBaseType(true);
			return paras;
		}
		// String[] and PageInation match ignoring case; the three container names below match only
		// exactly.
		if ("String[]".equalsIgnoreCase(paraType)) {
			paras.setParaClassType(String[].class);
		} else if ("PageInation".equalsIgnoreCase(paraType)) {
			paras.setParaClassType(PageInation.class);
		} else if ("HashMap".equals(paraType) || "Hashtable".equals(paraType) || "Array".equals(paraType)) {
			// Array becomes ArrayList; HashMap and Hashtable both become HashMap.
			paras.setParaClassType("Array".equals(paraType) ? ArrayList.class : HashMap.class);
		} else {
			// Any other name is a pojo id for the loader; a class that derives from BasePojo also
			// gets BasePojo as its parent type.
			Class<?> paraClass = PojoLoader.getPojoClassById(paraType, null);
			paras.setParaClassType(paraClass);
			if (BasePojo.class.isAssignableFrom(paraClass)) {
				paras.setParentClassType(BasePojo.class);
			}
		}
		paras.setBaseType(false);
		return paras;
	}
}
