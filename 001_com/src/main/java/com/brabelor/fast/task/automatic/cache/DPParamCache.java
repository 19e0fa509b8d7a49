/*
 * Caches parameter records (AutoKjdpParam) under keys made of a user code and a parameter source
 * joined with SPLIT_STRING. loadData fills nothing, so entries appear only when getCacheByKey
 * misses and update(String) queries the parameter service. Refreshes reload the listed keys
 * through loadDataByIds, or clear the whole map when the list is null.
 */
package com.brabelor.fast.task.automatic.cache;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticParamForKJDPService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DPParamCache extends BaseCache<AutoKjdpParam> {
	public static final String KEY_KJDP = "automaticKJDP";
	public static final String KEY_KJDP_2 = "automaticKJDP2";
	public static final String KEY_ITTechnologyWorkSpace = "ITTechnologyWorkSpace";
	/**
	 * String.split reads this as a regular expression; none of these characters is special there,
	 * so keys split on the literal text.
	 */
	public static final String SPLIT_STRING = "@@##";
	/**
	 * Created on first use by getService and reused afterwards.
	 */
	private IAutomaticParamForKJDPService service = null;

	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.DPParamCache;
	}

	@Override
	public List<String> bindServiceNames() {
		List<String> list = new ArrayList<String>();
		list.add(IAutomaticService.class.getSimpleName());
		list.add(IAutomaticProcessService.class.getSimpleName());
		return list;
	}

	@Override
	protected void loadData() {

	}

	public List<AutoKjdpParam> getCacheList() {
		List<AutoKjdpParam> list = new ArrayList<AutoKjdpParam>();
		rwl.readLock();
		try {
			list = mapT.getAllValues();
		} finally {
			rwl.readUnLock();
		}
		return list;
	}

	/**
	 * 根据缓存key获取一条数据
	 * 
	 * @param key
	 * @return
	 */
	public AutoKjdpParam getCacheByKey(String key) {
		AutoKjdpParam result = null;
		try {
			rwl.readLock();
			try {
				result = mapT.get(key);
			} finally {
				rwl.readUnLock();
			}
			// 如果缓存中没有命中key，更新缓存，再取一次
			if (null == result) {
				// On a miss the key is queried under the write lock and read again; exceptions are
				// logged and give null. The cached instance itself is returned, not a copy.
				update(key);
				rwl.readLock();
				try {
					result = mapT.get(key);
				} finally {
					rwl.readUnLock();
				}
			}
		} catch (Exception e) {
			logger.log("缓存" + getCacheGroup() + "加载" + key + "失败：" + e.getMessage(), e);
		}
		return result;
	}

	public void update(CacheRefreshInfo info) {
		try {
			// An empty list does nothing; the write lock is taken inside loadDataByIds, not here.
			if (info.getIdList() != null && info.getIdList().size() > 0) {

				loadDataByIds(StringUtil.join(info.getIdList(), ","));
			} else if (null == info.getIdList()) {
				loadDataByIds("all");
			}
		} catch (Exception e) {
			logger.log("缓存" + info.getGroups()[0] +
					"更新失败：" + e.getMessage(), e);
		}
	}

	private void update(String key) {
		rwl.writeLock();
		try {
			// Example: "U1@@##SRC" gives USER_CODE U1 and PARAM_SOURCE SRC; a key without the
			// separator has no keys[1] and throws, which getCacheByKey logs before returning null.
			String[] keys = key.split(SPLIT_STRING);
			HashMap<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("USER_CODE", keys[0]);
			paraMap.put("PARAM_SOURCE", keys[1]);
			AutoKjdpParam param = this.getService().queryParams(paraMap);
			if (param != null) {
				// Only a found record is cached, so a key with no record is queried again on every
				// lookup.
				mapT.put(key, param);
			}
		} finally {
			rwl.writeUnLock();
		}

	}

	protected void loadDataByIds(String ids) {
		rwl.writeLock();
		try {
			// "all" clears the map without reloading; later lookups refill it key by key.
			if ("all".equals(ids)) {
				mapT.clear();
			} else {
				List<String> idList = Arrays.asList(ids.split(","));
				for (String id : idList) {
					// Removed before the reload so an id whose query now returns null drops out of
					// the cache.
					mapT.remove(id);
					update(id);
				}
			}
		} finally {
			rwl.writeUnLock();
		}
	}

	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return null;
	}

	public IAutomaticParamForKJDPService getService() {
		if (service == null) {
			service = YssServiceFactory.getInstance().createService(
					IAutomaticParamForKJDPService.class);
		}
		return service;
	}
}
