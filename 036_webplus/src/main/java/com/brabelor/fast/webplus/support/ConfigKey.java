package com.brabelor.fast.webplus.support;

/**
* 平台配置项键名
*/
public interface ConfigKey {
	//后台静态资源加载版本缓存
	public static final String RESOURCE_VERSION = "resource_version";
	//平台是否开启校验码验证
	public static final String SYNC_CHECK_STATE = "sync_check_state";
	//平台校验码值
	public static final String SYNC_CHECK_VALUE = "sync_check_value";
	//平台 配置的允许上传的文件后缀
	public static final String ALLOWED_EXT_NAME = "allowed_ext_name";
	//平台 配置的允许最大的单个文件的大小
	public static final String UPLOAD_MAX_SIZE = "upload_max_size";
	//平台 配置的允许最大的所有文件的的大小
	public static final String UPLOAD_ALL_MAX_SIZE = "upload_all_max_size";
}
