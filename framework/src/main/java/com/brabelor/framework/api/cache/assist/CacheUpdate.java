package com.brabelor.framework.api.cache.assist;
public enum CacheUpdate { ID_DEL, ID_UPD, ALL, TIMESTAMP }
