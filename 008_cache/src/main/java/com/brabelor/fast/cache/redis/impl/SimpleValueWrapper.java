package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.ValueWrapper;

/**
 * 简单缓存状态包装类
 */
public class SimpleValueWrapper<ValueType> implements ValueWrapper<ValueType> {
	/**
	 * Holding null here means a cached null, while a miss returns no wrapper at all.
	 */
	private final ValueType value;

	/**
	 * 定义构造函数 
	 * @param value 包装值
	 */
	public SimpleValueWrapper(ValueType value) {
		this.value = value;
	}

	/*
	 * <p/> 获得包装值 (non-Javadoc)
	 * @see com.brabelor.fast.cache.redis.ValueWrapper#get()
	 */
	@Override
	public ValueType get() {
		return value;
	}
}
