/*
 * Adapts the framework's log support to webplus services. It maps method names to operation tags
 * and display names, builds the success or failure message, and turns method arguments (pojos,
 * lists of pojos or a Parameter) into the post-operation data list. getNewData stores that list on
 * the log argument, and for save calls it then copies the ids returned in RetInfo onto those pojos
 * by position.
 */
package com.brabelor.fast.webplus.support.servlet;

import com.brabelor.fast.webplus.support.OperationConst;
import com.brabelor.fast.webplus.support.PropertyConstant;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.util.BeanUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.log.pojo.OperLogNewArgu;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.framework.log.support.OperLogSupportNew;
import com.brabelor.mvc.returninfo.RetInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WebPlusOperLogSupportNew extends OperLogSupportNew implements PropertyConstant{
	private static Logger logger = LogManager.getLogger(WebPlusOperLogSupportNew.class);
	/**
	 * @Title: getOperTagByMethodName 
	 * @Description: 根据方法名获取操作标识，save视为insert
	 * @param methodName
	 * @return String
	 */

	public String getOperTagByMethodName(String methodName) {
		// Only an exact, case-insensitive "save" becomes "insert"; "saveAll" or any other name,
		// null included, is returned unchanged.
		if ("save".equalsIgnoreCase(methodName)) {
			return "insert";
		} else {
			return methodName;
		}
	}

	
	
	/**
	 * @Title: getOperTypeName
	 * @Description: map组件提供的方法
	 * @param operType
	 * @return String
	*/
	protected String getOperTypeName(String operType){
		// Looks up the name whose value is operType; when none is found the input itself is used,
		// e.g. an unknown "foo" gives "foo".
		String name  = (String)OperationConst.map.getKey(operType);
		if (StringUtils.isEmpty(name)) {
			name = operType;
		}
		return name;
	}
	

	/**
	 * @Title: getLogContent
	 * @Description: 获取描述
	 * @param operRes
	 * @param operType
	 * @return String
	*/
	protected String getLogContent(String operRes, String operType)
	        throws YssException {
	    String retInfo = "";
	    String opertypeDesc = "";
	    try {

			if (!"".equalsIgnoreCase(operType)) {
				try {
					// Resolves by constant name: "query" gets its enum description, while a code
					// such as "BRW" throws and falls back to the raw text.
					opertypeDesc = OperType.valueOf(operType).getTypeDesc();
				} catch (Exception e) {
					opertypeDesc = operType;
				}
			}
			
	        // Any result other than the fault mark, null included, is reported as success.
	        if (YssCons._faultMark.equalsIgnoreCase(operRes)) {
	            retInfo = opertypeDesc + "操作失败。";
	        } else {
	            retInfo = opertypeDesc + "操作成功。";
	        }
	        return retInfo;
	    } catch (Exception ex) {
	        throw new YssException(ex);
	    }
	}

	public List<OperLogNewArguDataWrapper> getNewData(Object[] methodArgs,OperLogNewArgu argu,RetInfo retInfo) {
		
		List<OperLogNewArguDataWrapper> mainOperNewData =new ArrayList<OperLogNewArguDataWrapper>();
		try {
			if (methodArgs != null) {
				for (Object object : methodArgs) {
					if (object instanceof BasePojo) {
						mainOperNewData.add(constructWrapper(object));
					} else if (object instanceof List) {
						List<?> lst = (List<?>)object;
						for (Object o:lst) {
							if(o instanceof BasePojo){
								mainOperNewData.add(constructWrapper(o));
						     }
				        }
				    } else if (object instanceof Parameter){
				    	final  Parameter  para = (Parameter) object;
				    	BasePojo pojo = null;
						// For save and update the form map takes priority; when the form is empty
						// the data is converted only if it is a HashMap.
						if ("save".equalsIgnoreCase(argu.getMethodName()) ||
						    "update".equalsIgnoreCase(argu.getMethodName())) {
							HashMap<String, Object> form = para.getForm();
							if (form.size() <= 0) {
                                Object data = para.getData();
                                
                                if(data instanceof HashMap)
                                {
                                	pojo = (BasePojo)BeanUtil.map2Bean((Map)data, argu.getPojoClass());
                                }
                                
							} else {
								 pojo = (BasePojo)BeanUtil.map2Bean(form, argu.getPojoClass());
							}						
							if (pojo != null) {
					        	mainOperNewData.add(constructWrapper(pojo));
					        }							
						} else if ("check".equalsIgnoreCase(argu.getMethodName()) ||
						 		   "uncheck".equalsIgnoreCase(argu.getMethodName())) {							
							// For check and uncheck, a bare pojo holding only the id is built for
							// each id, which gives the comparison with old data matching ids.
							String[] ids = para.getIds();
							if (ids != null && ids.length >0) {
								for (String id: ids) { //构造数据给比对
									pojo = new BasePojo();
									pojo.setId(id);
									mainOperNewData.add(constructWrapper(pojo));
								}
							} 								
						} 
				    }	
				}	
			}
			// Stored on argu before ids are copied, because setIdByReturnObj reads the list back
			// from argu.
			argu.setMainOperNewData(mainOperNewData);
			setIdByReturnObj(argu,retInfo);
		} catch (Exception e) {
			// A failure before the list is stored leaves argu without the new data, though the
			// partial list is still returned.
			logger.log(e.getMessage(),e);
			return mainOperNewData;
		}
		return mainOperNewData;
	}

	
	protected void setIdByReturnObj(OperLogNewArgu argu,RetInfo retInfo) {
		String methodName = argu.getMethodName();
		List<OperLogNewArguDataWrapper> dataWrappers = argu.getMainOperNewData();
		// Applies only to names starting with "save", case-insensitive. Ids are assigned by
		// position only when the counts match: two wrappers with cidens ["a","b"] give the first
		// pojo "a" and the second "b". Any mismatch leaves every id untouched.
		if (methodName.toLowerCase().startsWith("save") && retInfo != null && dataWrappers != null) {
			if (retInfo != null && retInfo.getCidenList() != null && dataWrappers.size() == retInfo.getCidenList().size()) {
				List<String> cidens = retInfo.getCidenList();
				for (int i =0 ; i< dataWrappers.size(); i++) {
					BasePojo pojo =  dataWrappers.get(i).getPojoData();
					pojo.setId(cidens.get(i));
				}
			} 
		}
	}	
}
