/*
 * Caches notices grouped by user code, loading them from INoticeDataService either fully or
 * incrementally since a stored timestamp. update takes the write lock; for delete or audit
 * operations it clears the timestamp, which makes loadData empty the map and reload everything.
 * Readers take the read lock, and on a miss getCacheByKey triggers update itself and reads again.
 * Each fetched notice is filed under the user code of its first detail, replacing any cached
 * notice with the same id.
 */
package com.brabelor.fast.systemmanager.support.workspace.cache;

import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.pojo.NoticeDetail;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeDataService;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告栏缓存
 */
public class NoticeCache extends BaseCache<NoticeList> {

	private INoticeDataService ncService = null;
	@Override
	public void update(CacheRefreshInfo info) {
		rwl.writeLock();
		try {
			if (info.getOper() == CacheOper.DEL || info.getOper() == CacheOper.AUDIT) {
				// 删除与审核，需要通知后再处理的
				timestamp = "";
			}
			loadData();
		} finally {
			rwl.writeUnLock();
		}
	
	}

	@Override
	protected void loadData() {
		// The class-level monitor serialises loads across all NoticeCache instances, in addition
		// to the write lock taken when called from update.
		synchronized (NoticeCache.class) {
			ncService = YssServiceFactory.getInstance()
					.createService(INoticeDataService.class);
			// On a full reload (empty timestamp) the map is emptied before the fetch. If
			// updateByTimestamp throws, it stays empty until the next update.
			String ts = getTimestamp();
			if (ts == null || ts.isEmpty()) {
				mapT.clear();
			}
			CacheData data = ncService.updateByTimestamp(getTimestamp());
			// The new timestamp is stored before the rows are processed, so the next update asks
			// only for data changed after this fetch.
			setTimestamp(data.getTimestamp()); // 设置规划时间戳
			List<Notice> lstNotice = cacheData2List(data.getDataList(), Notice.class);
			for(Notice notice: lstNotice){
				// 按第一条公告明细的用户编号分组缓存公告，即mapT.put(userCode, NoticeList);
				String userCode = notice.getNoticeDetail().get(0).getC_User_Code();
				if (mapT.containsKey(userCode)) {
					ArrayList<Notice> list = (ArrayList<Notice>) mapT.get(userCode);
					// A notice that a later fetch returns again replaces its cached copy.
					list.removeIf(n -> notice.getId() != null && notice.getId().equals(n.getId()));
					list.add(notice);
					mapT.put(userCode, (NoticeList) list);
				} else {
					NoticeList nclist = new NoticeList();
					nclist.add(notice);
					mapT.put(userCode,nclist);
				}
				// keyMap also records each notice's description under its title.
				keyMap.put(notice.getC_Title(), notice.getC_Desc());
			}
		}		
	}

	/**
	 * Loading by ids does nothing for this cache.
	 */
	@Override
	protected void loadDataByIds(String ids) {
		
	}

	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.NOTICE;
	}

	@Override
	public List<String> bindServiceNames() {
		// Binds the cache to INoticeService by its simple class name, not to the data service used
		// for loading.
		List<String> list = new ArrayList<String>();
		list.add(INoticeService.class.getSimpleName());
		return list;
	}

	@Override
	public NoticeList getCacheByKey(String key) {
		List<Notice> ncList = null;
		rwl.readLock();
		try {
			ncList = mapT.get(key);
		} finally {
			rwl.readUnLock();
		}
		if (ncList == null) {
			update(new CacheRefreshInfo());
			rwl.readLock();
			try {
				ncList = mapT.get(key);
			} finally {
				rwl.readUnLock();
			}
		}
		return (NoticeList) ncList;
	}

	@Override
	public List<NoticeList> getCacheList() {
		List<NoticeList> list = new ArrayList<NoticeList>();
		rwl.readLock();
		try {
			list = mapT.getAllValues();
		} finally {
			rwl.readUnLock();
		}
		return list;
	}

	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return null;
	}

}
