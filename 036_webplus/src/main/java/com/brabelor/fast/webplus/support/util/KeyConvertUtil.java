/*
 * Replaces code values in beans with display names. prepareConvertServiceMap matches HeadKey
 * column definitions against the properties of one sample bean. For each head key it builds a
 * descriptor map with the conversion service, its code-to-name map, the code property, the name
 * property and an optional type code. Each distinct serviceId is created and queried once per
 * call. convertHandler and converHandlerByBean then apply those descriptors to beans. Each code is
 * read through its getter, and the translated name, or the original code when no translation is
 * found, is written through the name property's setter.
 */
package com.brabelor.fast.webplus.support.util;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * key转value转换
 */
public class KeyConvertUtil {
	protected static Logger logger = LogManager.getLogger(KeyConvertUtil.class);
	
	/**
	 * 前置处理，检验匹配字段，好获取map等服务
	 */
	public static <E> Map<String, Map<String, Object>> prepareConvertServiceMap(List<HeadKey> headList, E bean){
		Map<String, Map<String, Object>> result = new HashMap<>();
		Map<String, HashMap<String, String>> keyValueMap = new HashMap<>();
		Map<String, IKeyConvertDataService> serviceMap = new HashMap<>();
		//相当于bundle的Pojo
		PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(bean);
		Map<String,PropertyDescriptor> propertyMap = new HashMap<String,PropertyDescriptor>();
		for (PropertyDescriptor propertyDescriptor : props) {
			// Descriptors are indexed by property name so head keys and show names can be matched
			// by name.
			propertyMap.put(propertyDescriptor.getName(), propertyDescriptor);
		}
		if(AssertUtil.isNotEmpty(headList)) {
			for (HeadKey head : headList) {
				String showName = head.getShowName();
				String key = head.getKey();
				String typeCode = head.getTypeCode();
				// Heads without a service id or show name are not converted.
				if (StringUtils.isEmpty(head.getServiceId()) || StringUtils.isEmpty(showName)) {
					continue;
				}
				IKeyConvertDataService service = null;
				try {
					HashMap<String, String> keyConvertMap = null;
					String serviceId = head.getServiceId();
					// A service id seen earlier in this call reuses its service and code map
					// instead of creating the service again.
					if(keyValueMap.containsKey(serviceId)) {
						keyConvertMap = keyValueMap.get(serviceId);
						service = serviceMap.get(serviceId);
					}else {
						service = (IKeyConvertDataService) YssServiceFactory.getInstance().createService(serviceId);
						keyConvertMap = service.getKeyConvertMap();
						keyValueMap.put(serviceId, keyConvertMap);
						serviceMap.put(serviceId, service);
					}
					
					PropertyDescriptor propCode = null;
					PropertyDescriptor propName = null;
					if(propertyMap.containsKey(key)) {
						propCode = propertyMap.get(key);
					}
					if(propertyMap.containsKey(showName)) {
						propName = propertyMap.get(showName);
					}
					// Both the key and the show name must be properties of the bean; otherwise the
					// head is skipped with a warning.
					if(propCode != null && propName != null) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("service", service);
						map.put("serviceId", serviceId);
						map.put("keyConvertMap", keyConvertMap);
						map.put("showName", showName);
						map.put("propCode", propCode);
						map.put("propName", propName);
						if(!StringUtils.isEmpty(typeCode)) {
							map.put("typeCode", typeCode);
						}
						// Results are keyed by head key, so a later head with the same key
						// replaces the earlier one.
						result.put(key, map);
					}else {
						logger.warn("代码转名称未找到【"+showName+"】映射属性！");
						continue;
					}
					
				} catch (Exception e) {
					// A failure to create the service or fetch its map skips only this head; the
					// others are still processed.
					logger.log("获取服务失败！", e);
				}
			}
			// Both branches return the same map, which is empty when headList is empty.
			return result;
		}else {
			return result;
		}
		
	}
	
	/**
	 * 调用处理
	 */
	public static <E> void convertHandler(Map<String, Map<String, Object>> serviceMap, List<E> dataList) throws Exception {
		// Nothing is done when there are no descriptors or no data rows.
		if(AssertUtil.isEmpty(serviceMap) || !AssertUtil.isNotEmpty(dataList)) {
			return;
		}
		for (E basePojo : dataList) {
			converHandlerByBean(serviceMap, basePojo);
		}
	}

	/**
	 * 代码转换
	 */
	public static <E> void converHandlerByBean(Map<String, Map<String, Object>> serviceMap, E bean) throws Exception {
		for (Map.Entry<String, Map<String, Object>> entry: serviceMap.entrySet()) {
			Map<String, Object> map = entry.getValue();
			PropertyDescriptor propCode = (PropertyDescriptor)map.get("propCode");
			PropertyDescriptor propName = (PropertyDescriptor)map.get("propName");
			String serviceId = (String)map.get("serviceId");
			HashMap<String, String> keyConvertMap = (HashMap<String, String>)map.get("keyConvertMap");
			String value = null;
			String codeValue = null;
			
			// A null property value leaves codeValue null, and null is then written back to the
			// name property.
			Object invoke = propCode.getReadMethod().invoke(bean);
			if(invoke != null){
				codeValue = String.valueOf(invoke);
			}
			// True when serviceId is a trailing part of that literal, including the full name;
			// such dictionary maps are keyed by type code plus code, so type "SEX" and code "1"
			// look up "SEX1".
			if("IDictCustomCacheDataService".endsWith(serviceId)) {
	     		if(AssertUtil.isNotEmpty(codeValue)) {
	     			String typeCode = (String) map.get("typeCode");
	     			if(AssertUtil.isNotEmpty(keyConvertMap)) {
	     				value = keyConvertMap.get(typeCode+codeValue);
	         		 }
	     		}
			}else {
				if(!AssertUtil.isEmpty(keyConvertMap)) {
					// An exact code match wins; otherwise codes containing "|" or "," are
					// translated part by part.
					if(keyConvertMap.containsKey(codeValue)) {
						value = keyConvertMap.get(codeValue);
					}else {
						if(codeValue != null && (codeValue.contains("|") || codeValue.contains(","))) {
							value = TranslateMultiValues(codeValue, keyConvertMap);
						}
					}
                }
			}
			
            // An empty or missing translation writes the original code into the name property.
            propName.getWriteMethod().invoke(bean,StringUtils.isEmpty(value) ? codeValue : value);
		}
		
	}
	/**
     * 多值翻译：将codeValue按照|与,进行分割作为key获取keyConvertMap中的value，最后进行组装返回
     */
    private static String TranslateMultiValues(String codeValue, HashMap<String, String> keyConvertMap) {
    	List<String> tempCellValue = new ArrayList<String>();

    	// Splits on either comma or pipe: "A,B|C" with A→X and C→Z yields "X|Z", dropping the
    	// unknown B.
    	String[] keyArray = codeValue.split("[,|\\|]");

    	if(keyArray !=null && keyArray.length>0){
    		for (String key : keyArray){
    			if(keyConvertMap.containsKey(key)){
    				tempCellValue.add(keyConvertMap.get(key));
    			}
    		}
    	}

    	// When no part matches, the original code string is returned unchanged.
    	if(!AssertUtil.isEmpty(tempCellValue)){
    		codeValue = StringUtils.join(tempCellValue.toArray(), "|");
    	}

    	return codeValue;
    }
}
