/*
 * Checks that named bean properties of an object are filled in. Each property is read through
 * commons-beanutils, and an emptiness check is chosen from a map by the value's class. The default
 * map treats null values, blank Strings and empty Lists as missing; any other type counts as
 * missing only when it is null. validateRequiredField fails on the first missing property.
 */
package com.brabelor.fast.sso.support.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 校验工具
 *
 */
public final class ValidateUtils {

	/**
	 * The map is keyed by the exact value class; the null key, which HashMap allows, holds the
	 * check for null values.
	 */
	static final Map<Class,Validator> DEFAULT_VALIDATOR = new HashMap<Class, Validator>();
	
	
	public static boolean validateRequiredField(Object target,List<String> requiredField){
		return validateRequiredField(target, requiredField,fetchDefaulValidator());
	}
	
	static final Validator<Object> ONLY_NULL_VALIDATOR = new Validator<Object>() {
		public boolean validate(Object value) {
			return (value == null);
		}
	};
	
	static final Validator<String> STRING_EMPTY_VALIDATOR = new Validator<String>() {
		public boolean validate(String value) {
			return (StringUtils.isBlank(value));
		}
	};
	
	private static final Validator<List> LIST_VALIDATOR = new Validator<List>() {
		public boolean validate(List value) {
			return CollectionUtils.isEmpty(value);
		}
	};
	
	static{
		DEFAULT_VALIDATOR.put(null, ONLY_NULL_VALIDATOR);
		DEFAULT_VALIDATOR.put(String.class, STRING_EMPTY_VALIDATOR);
		DEFAULT_VALIDATOR.put(List.class, LIST_VALIDATOR);
	}
	
	@SuppressWarnings("unchecked")
	static boolean validateRequiredField(Object target,List<String> requiredField,Map<Class,Validator> hasMap){
		if(target == null || requiredField == null || MapUtils.isEmpty(hasMap)){
			return false;
		}
		
		for(String fieldName : requiredField){
			if(isNullObject(target,fieldName,hasMap)){
				return false;
			}
		}
		
		return true;
	}
	
	static boolean isNullObject(Object target,String fieldName){
		return isNullObject(target, fieldName, fetchDefaulValidator());
	}

	static Map<Class,Validator> fetchDefaulValidator() {
		return DEFAULT_VALIDATOR;
	}
	
	@SuppressWarnings("unchecked")
	static boolean isNullObject(Object target,String fieldName,Map<Class,Validator> hasMap){
		if(target == null || StringUtils.isBlank(fieldName) || MapUtils.isEmpty(hasMap)){
			return true;
		}
		
		Object value = null;
		try {
			value = PropertyUtils.getSimpleProperty(target, fieldName);
		} catch (Exception ex) {
			return true;
		}
		if(value == null){
			return validate(value, hasMap.get(null));
		}
		
		if(value instanceof Collection){
			// Collections that are not Lists are copied into an ArrayList so the List check
			// applies; for example, an empty Set counts as missing.
			return validate(value instanceof List ? value : new ArrayList((Collection) value), hasMap.get(List.class));
		}
		
		// The lookup uses the exact class, so an Integer finds no entry and falls back to the null
		// check, which gives false.
		Validator validator = hasMap.get(value.getClass());
		return validate(value,validator);
		
	}

	@SuppressWarnings("unchecked")
	static boolean validate(Object value, Validator validator) {
		if(validator == null){
			return getOnlyNullValidator().validate(value);
		}
		return validator.validate(value);
	}

	static Validator getOnlyNullValidator() {
		return ONLY_NULL_VALIDATOR;
	}
	
	public static Validator getStringEmptyValidator(){
		return STRING_EMPTY_VALIDATOR;
	}

	
	public static Validator<List> getListValidator(){
		return LIST_VALIDATOR;
	}

}
