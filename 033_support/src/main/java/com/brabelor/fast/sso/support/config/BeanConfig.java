/*
 * Maps one bean element of the authentication chain. Its name, enable flag and handler class name
 * are read from XML attributes and are read-only here.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 认证链中的一个认证处理类
 */
@XStreamAlias("bean")
public final class BeanConfig {

	@XStreamAsAttribute
	private String name;

	@XStreamAsAttribute
	private boolean enable;

	//认证处理服务接口类名
	@XStreamAsAttribute
	private String clazz;

	public String getName() {
		return name;
	}

	public boolean isEnable() {
		return enable;
	}

	public String getClazz() {
		return clazz;
	}

	@Override
	public String toString() {
		return "BeanConfig{" + "name='" + name + '\'' + ", enable=" + enable + ", clazz='" + clazz + '\'' + '}';
	}
}
