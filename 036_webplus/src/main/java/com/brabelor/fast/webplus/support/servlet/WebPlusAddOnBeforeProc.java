/*
 * Takes a snapshot of rows as they stand in the database before an operation, for later comparison
 * in the operation log. queryBeforeOperDbPojo loads the parent rows; queryChildBeforeOperDbPojo
 * walks each parent's getters by reflection, finds nested pojos or lists of pojos, and loads them
 * through the child service registered for their class. Both go through getBasePojoDB, which
 * writes the collected ids into the Parameter it is given before querying, so that Parameter's ids
 * are overwritten on each call. Errors are logged and swallowed, so callers receive empty or
 * partial results rather than exceptions.
 */
package com.brabelor.fast.webplus.support.servlet;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.framework.util.AssertUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: WebPlusAddOnBeforeProc
 * @Description: 增强后盾前处理
*/
public class WebPlusAddOnBeforeProc {
	private static Logger logger = LogManager.getLogger(WebPlusAddOnBeforeProc.class);
	
	/**
	 * @Title: queryBeforeOperDbPojo
	 * @Description: 查询操作前查询对象
	 * @param baseServiceImpl
	 * @param parentPojos
	 * @param parameter
	 * @return List<OperLogNewArguDataWrapper>
	*/
	public static List<OperLogNewArguDataWrapper> queryBeforeOperDbPojo(IBaseService baseServiceImpl,List<BasePojo> parentPojos,Parameter parameter){
		// Starts as an empty list so the caller gets a list and not null if the load fails.
		List<OperLogNewArguDataWrapper>  parentOldDatas = new ArrayList<OperLogNewArguDataWrapper>();
		try {
			parentOldDatas = getBasePojoDB(parentPojos,baseServiceImpl,parameter);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			return parentOldDatas;// 容错
		}
		return parentOldDatas;
	}
	
	
	/**
	 * @Title: queryChildBeforeOperDbPojo
	 * @Description: 查询操作前查询儿子接口对象
	 * @param baseServiceImpl
	 * @param parentPojos
	 * @param parameter
	 * @return Map<String,List<OperLogNewArguDataWrapper>>
	*/
	public static Map<String,List<OperLogNewArguDataWrapper>> queryChildBeforeOperDbPojo(IBaseService baseServiceImpl,List<BasePojo> parentPojos,Parameter parameter){
		 // Keyed by fully qualified pojo class name, as the lookup below shows. A null map or null
		 // parent list returns null rather than an empty map, so callers must check for it.
		 Map<String, IBaseService> services = baseServiceImpl.getChildService();
		 if (services == null || parentPojos == null) {
				return null;
		 }
		 Map<String,List<OperLogNewArguDataWrapper>> allChildOldDatas = new HashMap<String, List<OperLogNewArguDataWrapper>>();
		 
		 for (BasePojo parentPojo : parentPojos) {
			 // Only fields declared on the runtime class itself are scanned; fields inherited from
			 // superclasses are not visited.
			 Field[] declaredFields = parentPojo.getClass().getDeclaredFields();
			 
			 for (Field field : declaredFields) {
				 try {
					field.setAccessible(true);
					String fieldName = field.getName();
					if ("serialVersionUID".equalsIgnoreCase(fieldName)) {
						continue;
					}
					// Builds a JavaBean getter name, e.g. field "details" becomes "getDetails".
					// getMethod needs a public no-argument getter; if there is none it throws, the
					// catch below logs it and the field is skipped.
					String methodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
					Method declaredMethod = parentPojo.getClass().getMethod(methodName);
					Object ret = declaredMethod.invoke(parentPojo);
					
					List<BasePojo> childPojos = new ArrayList<BasePojo>();
					if (ret instanceof BasePojo) {
						BasePojo retPojo = (BasePojo) ret;
						childPojos.add(retPojo);
					} else if (ret instanceof List) {
						// Calls the getter a second time rather than reusing ret.
						List<?> rets = (List<?>)declaredMethod.invoke(parentPojo);
						if (rets == null || rets.size() <= 0) {
							continue;
						}
						
						// Elements that are not BasePojo are dropped, so a mixed list keeps only
						// its pojos.
						for (int i = 0; i < rets.size(); i++) {
							Object child = rets.get(i);
							if (child instanceof BasePojo) {
								BasePojo retPojo = (BasePojo) child;
								childPojos.add(retPojo);
							} else {
								continue;
							}
						}
					} else  {
						continue;
					}
					
					if (childPojos != null && childPojos.size() > 0) {
						// The class of the first child alone picks the service, so every child in
						// the list is queried through that one service.
						BasePojo basePojo = childPojos.get(0);
						String pojoClassName = basePojo.getClass().getName();
						
						IBaseService iBaseService = services.get(pojoClassName);
						if(iBaseService == null){
							continue;
						}
						// Example: class "a.B", field "items", parent id "7" gives "a.B.items.7".
						// Two parents with the same id share a key, and the later one replaces the
						// earlier entry.
						String key = pojoClassName + "." + fieldName + "."+ parentPojo.getId();
						List<OperLogNewArguDataWrapper> childBsOld = allChildOldDatas.get(key);
						if (childBsOld == null) {
							childBsOld = new ArrayList<OperLogNewArguDataWrapper>();
						}
						childBsOld = getBasePojoDB(childPojos,iBaseService,parameter);
						allChildOldDatas.put(key, childBsOld);		
					} 
				} catch (Exception e) {
					// A failure on one field is logged and the scan moves on to the next field.
					logger.log(e.getMessage(), e);
					continue;
				}
			}
		 }
		 return allChildOldDatas;
	}
	

	
	/**
	 * @Title: getBasePojoDB
	 * @Description: 获取操作之前数据
	 * @param basePojos
	 * @param baseService
	 * @param parameter
	 * @return List<OperLogNewArguDataWrapper>
	*/
	private static List<OperLogNewArguDataWrapper> getBasePojoDB(List<BasePojo> basePojos,IBaseService baseService,Parameter parameter)  {
		List<OperLogNewArguDataWrapper> list = new ArrayList<OperLogNewArguDataWrapper>();
		try {
		    // Pojos whose id the helper reports as null or empty add no id to the query.
		    List<String> fCidens = new ArrayList<String>();
			for (BasePojo bp : basePojos) {
				if (!StringUtil.IsNullOrEmptyT(bp.getId())) {
					fCidens.add(bp.getId());
				}
			}
			
		   // With no service there is nothing to query, so the input pojos themselves are wrapped;
		   // the snapshot then holds the submitted data, not database rows.
		   if (baseService == null) {
			   for (BasePojo bp : basePojos) {
					OperLogNewArguDataWrapper lData = new OperLogNewArguDataWrapper();
					lData.setPojoData(bp);
					lData.setPojoClassName(bp.getClass().getName());
					list.add(lData);
				}
			   return list;
		   }
		 	   
		  // Changes the caller's Parameter in place; after this call its ids are exactly the ones
		  // collected here.
		  parameter.setIds(fCidens.toArray(new String[] {}));
	      ResultDto  resultDto = baseService.queryByIds(parameter);
	      // A null result or an empty data list yields an empty snapshot.
	      if (resultDto == null || AssertUtil.isEmpty(resultDto.getDatas())) {   
	    	  return list;
	      }
	      
	      List<BasePojo> hyMDatas = resultDto.getDatas();
	      for (BasePojo pojo : hyMDatas) {
				OperLogNewArguDataWrapper lData = new OperLogNewArguDataWrapper();
				lData.setPojoData(pojo);
		    	lData.setPojoClassName(pojo.getClass().getName());
		    	list.add(lData);
		  }
		  return list;
		} catch (Exception e) {
			// Any failure is logged and the wrappers built so far are returned.
			logger.log(e.getMessage(), e);
		}
		return list;
	}
}
