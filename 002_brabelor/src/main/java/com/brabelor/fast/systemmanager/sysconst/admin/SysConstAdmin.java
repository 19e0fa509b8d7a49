/*
 * Builds a reflective lookup from SysConstEnum keys to their display strings.
 */
package com.brabelor.fast.systemmanager.sysconst.admin;

import com.brabelor.framework.api.service.ServiceException;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SysConstAdmin {
	
	/**
	 * Each public constant maps from its EnumKey key if annotated, else from its name. For
	 * example, "1" maps to J's value and "CF" to CF's value.
	 */
	public HashMap<String,String> getKeyConvertMap() throws ServiceException {
		HashMap<String,String> map = new HashMap<String,String>();
		Field[] fields = SysConstEnum.class.getFields();
		for (Field field : fields) {
			if(field.isAnnotationPresent(EnumKey.class)){
				EnumKey enumkey = field.getAnnotation(EnumKey.class);
				map.put(enumkey.key(), SysConstEnum.valueOf(field.getName()).toString());
			}else {
				map.put(field.getName(), SysConstEnum.valueOf(field.getName()).toString());
			}
		}
		return map;
	}

}
