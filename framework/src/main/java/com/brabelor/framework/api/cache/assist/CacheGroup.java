/*
 * Lists the cache groups the platform knows; cache annotations and statistics name groups with
 * these constants.
 */
package com.brabelor.framework.api.cache.assist;

/** The platform's cache groups. */
public enum CacheGroup {
	AUTOPRPCESS, POSTRIGHT, SYSFUN, SAFEDATA, MQ_MGR_CT, MONITORINDEX, USERPOST, FAST_VOC_DICT, DPParamCache, NOTICE,
	FASTVOC, PORT, FAST_VOC_DICT_CUSTOM, VOC, SECVAR, MKT, DC, ALGO
}
