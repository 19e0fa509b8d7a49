/*
 * Maintains notices with their detail rows and serves them per user, keeping a notice cache in
 * step. The ServiceBus write paths (insert, update, delete, audit, unaudit) change the notice
 * table, write or remove the related NoticeDetail rows, then call updateCache. queryByCondition
 * loads a page of notices and attaches their details with a single extra query. init() lazily
 * creates the DAOs, and every method that touches noticeDetailDao calls it first, since the
 * constructor builds only noticeDao. insertNotice is a separate path that writes each notice and
 * its details in its own transaction on one pooled connection.
 */
package com.brabelor.fast.systemmanager.workspace.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.cache.NoticeCache;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.pojo.NoticeDetail;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeService;
import com.brabelor.fast.systemmanager.workspace.dao.NoticeDao;
import com.brabelor.fast.systemmanager.workspace.dao.NoticeDetailDao;
import com.brabelor.fast.systemmanager.workspace.dao.NoticeDetailSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.dao.NoticeSqlBuilder;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.db.SqlWrapper;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告信息
 */
public class NoticeService extends ServiceBus<NoticeService> implements INoticeService{
	private NoticeDao noticeDao = null;
	private NoticeDetailDao noticeDetailDao = null;
	
	public NoticeService() throws Exception {
		super();
		noticeDao = new NoticeDao(DbPoolFactory.getInstance().getPool(),new NoticeSqlBuilder());
		// The inherited dao must be noticeDao, because commonInsert, auditById and unAuditById go
		// through dao.
		this.dao = noticeDao;
	}
	/**
	 * Creates whichever DAO is still null, so repeated calls are cheap and leave existing DAOs in
	 * place.
	 */
	private void init() {
		if (noticeDao == null) {
			noticeDao = new NoticeDao(DbPoolFactory.getInstance().getPool(),new NoticeSqlBuilder());
			this.dao = noticeDao;
		}
		if(noticeDetailDao == null){
			noticeDetailDao = new NoticeDetailDao(DbPoolFactory.getInstance().getPool(),new NoticeDetailSqlBuilder());
		}
	}
	@Override
	public String insert(List<BasePojo> pojoList){
		init();
		return commonInsert(pojoList);
	}
	public String commonInsert(List<BasePojo> pojoList){
		init();
		String retInfo = "";
		BasePojo currPojo = null;
		List<String> ids = new ArrayList<String>(); 
		// Notices are written one by one without a shared transaction here, so a failure partway
		// leaves the earlier notices in place.
		try{
			for (BasePojo pojo : pojoList) {
				((ParamPojo)pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				Notice notice = (Notice)pojo;
				// Remembers the notice being written so a unique-key error can be reported against
				// it.
				currPojo = notice;
				// The generated id must exist before the details are written, so each notice is
				// inserted first and its id stamped on its details.
				String id = dao.insertReturnId(notice);
				getNoticeDetails(id,notice.getNoticeDetail());
				noticeDetailDao.insert(notice.getNoticeDetail());
				ids.add(id);
			}
			retInfo = ReturnInfoGenerator.getSaveOKStr(this.menuId,ids);
			updateCache();
			return retInfo;
		}catch(Exception ex){
			String errorMess = ""; 
			// ORA-00001 is Oracle's unique-constraint violation; it gets a field-level uniqueness
			// message, and any other error gets the generic save error for this menu.
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001")){
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), noticeDao, currPojo);
			}else{
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
			}
			throw new ErrorMessageException(ex, errorMess);
		}
	}
	/**
	 * Writes the notice id into each detail's C_NoticeIden; a null or empty list is left as is.
	 */
	private void getNoticeDetails(String id, List<NoticeDetail> noticeDetail) {
		init();		
		if(null==noticeDetail || noticeDetail.isEmpty()){
			return;
		}
		for (NoticeDetail detail : noticeDetail) {
			detail.setC_NoticeIden(id);
		}
	}
	@Override
	public String updateById(List<BasePojo> pojoList){
		init();
		return commonUpdateById(pojoList);		
	}
	public String commonUpdateById(List<BasePojo> pojoList){
		init();
		String retInfo = "";
		BasePojo currPojo = null;
		try{
			for (BasePojo pojo : pojoList) {
				Notice notice = (Notice)pojo;
				currPojo = notice;
				noticeDao.updateById(notice);		
				// Details are replaced: all rows tied to the notice id are deleted, and the pojo's
				// current details are inserted again under that id.
				noticeDetailDao.deleteDetailByRela(pojo.getId());
				List<NoticeDetail> detailList = notice.getNoticeDetail();
				if(null != detailList && !detailList.isEmpty()){
					getNoticeDetails(notice.getId(),detailList);
				}
				noticeDetailDao.insert(notice.getNoticeDetail());
			}	
			retInfo = ReturnInfoGenerator.getSaveOKStr(this.menuId);
			updateCache();
			return retInfo;
		}catch(Exception ex){
			String errorMess = ""; 
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001")){
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), noticeDao, currPojo);
			}else{
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
			}
			throw new ErrorMessageException(ex, errorMess);
		}
	}
	@Override
	public String deleteById(List<BasePojo> pojoList){
		init();
		return commonDeleteById(pojoList);
		
	}
	/**
	 * Unlike insert and update, failures here are logged and returned as an error string, not
	 * thrown.
	 */
	public String commonDeleteById(List<BasePojo> pojoList){
		String retInfo = "";
		init();
		try {
		for (BasePojo pojo : pojoList) {
			Notice notice = (Notice)pojo;
			noticeDao.deleteById(notice);
			List<NoticeDetail> noticeDetail = notice.getNoticeDetail();
			if(null != noticeDetail && !noticeDetail.isEmpty()){
				for (NoticeDetail detail : noticeDetail) {
					// Only the details carried on the pojo are deleted, each by its own id, unlike
					// update, which deletes by the notice relation.
					noticeDetailDao.deleteById(detail);
				}
			}
		}
		retInfo = ReturnInfoGenerator.getDeleteOKStr(this.menuId);
		updateCache();
		} catch (Exception ex) {
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, this.menuId);
			logger.log("查询失败", ex);
		}
		return retInfo;
	}
	@Override
	public QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page){
		init();
		QueryRes queryRes = new QueryRes();
		try{
			queryRes = super.queryByCondition(paraMap, page);
			if(null == queryRes){
				return null;
			}
			List<BasePojo> dataList = queryRes.getDataList();
			if(null == dataList || dataList.isEmpty()){
				return queryRes;
			}
			HashMap<String, Object> detailParaMap = new HashMap<>();
			HashMap<String,List<NoticeDetail>> noticeDetail  = new HashMap<>();
			for (BasePojo basePojo : dataList) {
				Notice notice = (Notice)basePojo;
				// Keys are seeded with null so the key set gives the id list for the detail query.
				noticeDetail.put(notice.getId(), null);
			}
			// One query fetches details for all notices on the page through the array condition
			// built from the ids.
			detailParaMap.put("ARRAY_C_NoticeIden",SqlWrapper.sqlFields(new ArrayList<String>(noticeDetail.keySet())).trim());
			List<BasePojo> nDetails = noticeDetailDao.queryByCondition(detailParaMap, NoticeDetail.class);
			if(null != nDetails && !nDetails.isEmpty()){
				for (BasePojo baseDetail : nDetails) {
					NoticeDetail oneDetail = (NoticeDetail)baseDetail;
					// Groups details by notice id; for example details d1 and d2 of notice A give
					// A mapped to [d1, d2].
					if(noticeDetail.get(oneDetail.getC_NoticeIden()) == null){
						List<NoticeDetail> detailList = new ArrayList<NoticeDetail>();
						detailList.add(oneDetail);
						noticeDetail.put(oneDetail.getC_NoticeIden(), detailList);
					}else{
						List<NoticeDetail> detailList = noticeDetail.get(oneDetail.getC_NoticeIden());
						detailList.add(oneDetail);
					}
				}
			}
			for (BasePojo basePojo : dataList) {
				Notice notice = (Notice)basePojo;
				// A notice with no detail rows is given null, not an empty list.
				notice.setNoticeDetail(noticeDetail.get(notice.getId()));
			}
			setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(this.menuId);
			
		} catch (Exception ex) {
			logger.log("查询失败", ex);
			// On failure the result is marked "Fault"; it may be the fresh object or the one from
			// the base query.
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}
	@Override
	public List<Notice> queryNotice(String currUser) throws Exception {
		List<Notice> queryNotice = new ArrayList<Notice>();
		NoticeCache ncCache = (NoticeCache)CacheManager.getInstance().getCache(CacheGroup.NOTICE);
		Object cacheByKey = ncCache.getCacheByKey(currUser);
		if(null==cacheByKey){
			// On a cache miss the notices are read from the DAO directly for this user.
			cacheByKey =noticeDao.queryNotice(currUser);
		}
		return (List<Notice>)cacheByKey;
	}
	@Override
	public String updateCache() {
		NoticeCache ncCache = (NoticeCache)CacheManager.getInstance().getCache(CacheGroup.NOTICE);
		CacheRefreshInfo cacheRefreshInfo = new CacheRefreshInfo();
		cacheRefreshInfo.setOper(CacheOper.DEL);
		// A DEL operation with no key set; called after successful insert, update, delete, audit
		// and unaudit.
		ncCache.update(cacheRefreshInfo);
		return "success";
	}
	public String auditById(List<BasePojo> pojoList) {
		String retInfo = "";
		try {
			// Sets audit state 1 on all given rows; unAuditById passes 0.
			dao.auditById(pojoList, 1);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeCheckOK,
				MvcConstant._OPER_AUDIT, this.menuId, this.rebuildDataIds(pojoList));
			updateCache();
			return retInfo;	
		} catch (Exception ex) {
			// Framework runtime exceptions are rethrown unchanged; others are logged and wrapped
			// with the check-error message.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, this.menuId);
			logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		}		
	}
	
	public String unAuditById(List<BasePojo> pojoList) {
		String retInfo = "";
		try {
			dao.auditById(pojoList, 0);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeUnCheckOK,
				MvcConstant._OPER_UNAUDIT, this.menuId, this.rebuildDataIds(pojoList));
			updateCache();
			return retInfo;	
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, this.menuId);
			logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		}	
	}
	
	/**
	 * Collects pojo ids in input order for the success message.
	 */
	private List<String> rebuildDataIds(List<BasePojo> pojoList){
		List<String> list = new ArrayList<String>();
		for(BasePojo pojo : pojoList){
			list.add(pojo.getId());
		}
		return list;
	}
	public Map<String, ServiceBus<?>> getChildServiceBus() {
		Map<String, ServiceBus<?>> map = new HashMap<String, ServiceBus<?>>();
		// Detail rows are handled by a plain ServiceBus under the "usermanage" menu id, keyed by
		// the NoticeDetail class name.
		ServiceBus service = new ServiceBus();
		service.setMenuId("usermanage");
		map.put("com.brabelor.fast.systemmanager.support.workspace.pojo.NoticeDetail", service);
		return map;
	}
	@Override
	public void insertNotice(List<Notice> listNotice) throws Exception {
		init();
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			for (Notice notice : listNotice) {
				// bTrans is false here, so auto-commit is switched off and each notice starts its
				// own transaction.
				conn.setAutoCommit(bTrans);
				bTrans = true;
				String noticeIden = noticeDao.insertNoticeNoCommit(notice,conn);
				for (NoticeDetail noticeDetail : notice.getNoticeDetail()) {
					noticeDetail.setC_NoticeIden(noticeIden);
				}
				// Notice and details share the connection, so they are committed together.
				noticeDetailDao.insertNoticeDetailNoCommit(notice.getNoticeDetail(),conn);
				conn.commit();
				// Restores auto-commit and clears the flag, so the finally block sees no open
				// transaction after a clean commit.
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
		}catch(Exception e){
			logger.error("循环插入公告事务失败："+e.getMessage(),e);
			throw e;
		}
		finally{
			// bTrans is true only if a failure struck between switching auto-commit off and the
			// commit.
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
	}
}
