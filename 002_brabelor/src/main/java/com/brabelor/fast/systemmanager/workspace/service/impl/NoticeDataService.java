package com.brabelor.fast.systemmanager.workspace.service.impl;

import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeDataService;
import com.brabelor.fast.systemmanager.workspace.dao.NoticeDao;
import com.brabelor.fast.systemmanager.workspace.dao.NoticeSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 公告数据服务: the audited notices valid today, one per detail row (its user), for the notice
 * cache (NoticeCache), and notices by id.
 */
public class NoticeDataService implements INoticeDataService {

	private Logger logger = LogManager.getLogger(getClass());
	private NoticeDao noticeDao = null;

	public NoticeDataService() throws Exception {
		noticeDao = new NoticeDao(DbPoolFactory.getInstance().getPool(), new NoticeSqlBuilder());
	}

	/**
	 * An empty timestamp loads every notice, otherwise those audited since it (yyyy-MM-dd
	 * HH:mm:ss). The timestamp moves to the time taken before the query only when there is data.
	 */
	@Override
	public CacheData updateByTimestamp(String timestamp) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		CacheData data = new CacheData();
		try {
			List<Notice> list = StringUtil.IsNullOrEmpty(timestamp) ? noticeDao.getAllDataList()
					: noticeDao.getDataListByTimestamp(timestamp);
			data.setDataList(JsonUtil.toString(list));
			data.setTimestamp(list.size() > 0 ? now : timestamp);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return data;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> List<K> queryByIds(String ids) {
		try {
			return (List<K>) (List<?>) noticeDao.getDataListByIds(ids);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
