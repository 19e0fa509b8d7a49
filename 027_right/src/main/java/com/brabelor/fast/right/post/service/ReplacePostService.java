/*
 * Manages replacement-post records, in which a trustor's post is handed to one or more trustees,
 * together with their function details and data-right rows. Each batch is written inside one
 * manually committed connection, and the USERPOST cache is refreshed afterwards. Inserts split a
 * '|'-separated C_TRUSTEE into one record per trustee, and each record's children are keyed by the
 * new id. Updates rewrite the children by deleting and re-inserting them, and deletes remove the
 * parent and its children together. Excel import parses the first sheet, checks users, posts and
 * the trustor's rights, groups the accepted rows into ReplacePost objects and passes them to
 * insert.
 */
package com.brabelor.fast.right.post.service;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.dao.PostDao;
import com.brabelor.fast.right.post.dao.PostSqlBuilder;
import com.brabelor.fast.right.post.dao.ReplacePostDao;
import com.brabelor.fast.right.post.dao.ReplacePostDataDao;
import com.brabelor.fast.right.post.dao.ReplacePostDataSqlbuilder;
import com.brabelor.fast.right.post.dao.ReplacePostDetailDao;
import com.brabelor.fast.right.post.dao.ReplacePostDetailSqlbuilder;
import com.brabelor.fast.right.post.dao.ReplacePostSqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostDao;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostSqlbuilder;
import com.brabelor.fast.right.right.service.FastDataRightService;
import com.brabelor.fast.right.support.post.pojo.ReplacePost;
import com.brabelor.fast.right.support.post.pojo.ReplacePostData;
import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.fast.right.support.post.pojo.ReplaceRightImport;
import com.brabelor.fast.right.support.post.service.IReplacePostService;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.CheckType;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.IFastDataRightService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Extends ServiceBus, whose inherited dao, menuId, logger and context members are used throughout;
 * the constructor binds dao to the ReplacePost table DAO.
 */
public class ReplacePostService extends ServiceBus<ReplacePostService> 
				implements IReplacePostService 
{
	private ReplacePostDao replacePostDao = null;
	/**
	 * Function-detail child rows, linked to their parent through C_IDEN_REAL.
	 */
	private ReplacePostDetailDao replacePostDetailDao = null;
	/**
	 * Data-code child rows, linked to their parent through C_IDEN_REAL in the same way as the
	 * details.
	 */
	private ReplacePostDataDao replacePostDataDao = null;
	/**
	 * Read only by the Excel check, to fetch direct and replacement data rights for the imported
	 * trustors and posts.
	 */
	private UserPostDataDao userPostDataDao = null;
	/**
	 * Read only by the Excel check, to list the checked user-post links.
	 */
	private UserPostDao userPostDao = null;
	/**
	 * Used only to list every post code for the Excel check.
	 */
	private PostDao postDao;
	/**
	 * Used only by getPostDataByReplaceId to list the data rights of a given type.
	 */
	private IFastDataRightService fastDataRightService = null;
	
	public ReplacePostService()
	{
		postDao = new PostDao(DbPoolFactory.getInstance().getPool(), new PostSqlBuilder());
		replacePostDao = new ReplacePostDao(DbPoolFactory.getInstance().getPool(), new ReplacePostSqlbuilder());
		replacePostDetailDao = new ReplacePostDetailDao(DbPoolFactory.getInstance().getPool(), new ReplacePostDetailSqlbuilder());
		replacePostDataDao = new ReplacePostDataDao(DbPoolFactory.getInstance().getPool(), new ReplacePostDataSqlbuilder());
		userPostDataDao = new UserPostDataDao(DbPoolFactory.getInstance().getPool(), new UserPostDataSqlbuilder());
		userPostDao = new UserPostDao(DbPoolFactory.getInstance().getPool(), new UserPostSqlbuilder());
		fastDataRightService = new FastDataRightService();
		// Base-class operations and every dao.* call below act on the ReplacePost table through
		// this assignment.
		this.dao = replacePostDao;
	}
	
	/**
	 * Deletes each pojo and its children in one transaction and returns the delete-OK text. If any
	 * delete throws, commit is skipped and an error message for the menu is built. The finally
	 * block releases the connection and refreshes USERPOST by the collected trustee codes, whether
	 * or not the work was committed.
	 */
	@Override
	@CommonDataCheck(checkFuncGroup = CheckFuncGroup.Delete)
	public String deleteById(List<BasePojo> pojoList) 
	{
		List<String> idList = new ArrayList<String>();
		String retInfo = "";
		Connection conn = null;
		try 
		{
			conn = dao.loadNewConnection();
			conn.setAutoCommit(false);
			if (pojoList.size() > 0)
			{
				for (int i = 0; i < pojoList.size(); i++)
				{
					ReplacePost replacePost = (ReplacePost) pojoList.get(i);
					// Trustee codes are gathered without duplicates as cache keys; for example,
					// records for trustees A, B, A give [A, B].
					if (!idList.contains(replacePost.getC_TRUSTEE()))
					{
						idList.add(replacePost.getC_TRUSTEE());
					}
					deleteOne(pojoList.get(i), conn);
				}
			}
			// One commit covers every record, so a failure on the third record leaves the first
			// two uncommitted.
			conn.commit();
			conn.setAutoCommit(true);
			retInfo = getDelInfo(retInfo);
		} 
		catch (Exception ex) 
		{
			// Framework runtime exceptions are rethrown as they are; any other exception is logged
			// and wrapped with the delete-error message.
			if (ex instanceof YssRuntimeException) 
			{
				throw (ServiceException) ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, menuId);
			logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		} 
		finally 
		{
			// Runs on success and on failure alike, so the cache refresh happens even when nothing
			// was committed.
			DbFun.releaseConnection(conn);
			//缓存刷新
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}
	
	/**
	 * Deletes the parent row, then its detail and data rows by the parent id. All three run on the
	 * caller's connection, so they share its transaction. The modify date is stamped first so that
	 * the DAO receives it with the pojo.
	 */
	private void deleteOne(BasePojo basePojo, Connection conn)
	{
		ReplacePost replacePost = (ReplacePost) basePojo;			
		replacePost.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
		dao.deleteById(replacePost, conn);		
		replacePostDetailDao.deleteReplacePostDetailsByReplacePostId(replacePost.getId(), conn);
		replacePostDataDao.deleteReplacePostDatasByReplacePostId(replacePost.getId(), conn);
	}
	
	/**
	 * Updates every pojo in one transaction and maps failures to messages. A message containing
	 * ORA-00001, Oracle's unique-constraint error, gives a uniqueness text built from the first
	 * pojo. The date-marker text gives the date error, and anything else gives the generic save
	 * error. The cache is refreshed by trustee code in finally.
	 */
	@DefaultDataCheck
	public String updateById(List<BasePojo> pojoList) 
	{
		List<String> idList = new ArrayList<String>();
		String retInfo = "";
		Connection conn = null;
		try 
		{
			conn = dao.loadNewConnection();
			conn.setAutoCommit(false);
			
			if (pojoList.size() > 0)
			{
				for (int i = 0; i < pojoList.size(); i++)
				{
					ReplacePost replacePost = (ReplacePost) pojoList.get(i);
					if (!idList.contains(replacePost.getC_TRUSTEE()))
					{
						idList.add(replacePost.getC_TRUSTEE());
					}
					updateOne(replacePost, conn);
				}
			}
			conn.commit();
			conn.setAutoCommit(true);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} 
		catch (Exception ex) 
		{
			String errorMess = "";
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))
			{
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
			} 
			else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))
			{
				errorMess = ReturnInfoGenerator.getDateErrStr();
			}	
			else if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) 
			{
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
			} 
			else 
			{
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex, errorMess);
		} 
		finally 
		{
			DbFun.releaseConnection(conn);
			//缓存刷新
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}

	/**
	 * Children are replaced rather than merged: the detail and data rows for the id are deleted
	 * and then re-inserted from the pojo's lists. A pojo with a null or empty list therefore ends
	 * up with no rows of that kind.
	 */
	private void updateOne(BasePojo basePojo, Connection conn) 
	{		
		ReplacePost replacePost = (ReplacePost) basePojo;		 
		replacePost.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
		dao.updateById(replacePost, conn); 
		replacePostDetailDao.deleteReplacePostDetailsByReplacePostId(replacePost.getId(), conn);
		insertReplacePostDetails(replacePost, conn);
		replacePostDataDao.deleteReplacePostDatasByReplacePostId(replacePost.getId(), conn);
		insertReplacePostDatas(replacePost, conn);
	}
	
	/**
	 * Inserts each pojo, which may expand into several records, and puts every generated id into
	 * the success message. That message is only built for a non-empty list, so an empty list
	 * commits nothing and returns an empty string.
	 */
	@Override
	@SuppressWarnings("unused")
	@CacheReload
	@DefaultDataCheck(checkType = CheckType.input)
	public String insert(List<BasePojo> pojoList) 
	{
		//缓存刷新
		List<String> idList = new ArrayList<String>();
		List<String> cidenList = new ArrayList<String>();
		String retInfo = "";
		Connection conn = null;
		int count=0;
		try 
		{
			conn = dao.loadNewConnection();
			conn.setAutoCommit(false);
			
			if (pojoList.size() > 0)
			{
				for (int i = 0; i < pojoList.size(); i++)
				{					
					// Each pojo yields one id per trustee listed in its C_TRUSTEE.
					cidenList.addAll(insertOneReplacePost(pojoList.get(i), conn));
				}		
				retInfo = ReturnInfoGenerator.getSaveOKStr(menuId, cidenList);			
			}
			conn.commit();
			conn.setAutoCommit(true);
		} 
		catch (Exception ex) 
		{
			// Unique-constraint errors get a uniqueness text based on the first pojo; every other
			// failure gets the generic save error.
			String errorMess = "";
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))
			{
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
			} 
			else 
			{
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex, errorMess);
		} 
		finally 
		{
			DbFun.releaseConnection(conn);
			//缓存刷新
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}

		return retInfo;
	}

	/**
	 * 按受托人（以“|”分隔）逐个保存顶岗记录及其明细
	 */
	private List<String> insertOneReplacePost(BasePojo basePojo, Connection conn) throws CloneNotSupportedException
	{	
		ReplacePost replacePost = (ReplacePost) basePojo;
		// The pattern [|] splits on a literal bar: 'U1|U2' gives two codes, and a value with no
		// bar gives a single element.
		String[] userCodeArr = replacePost.getC_TRUSTEE().split("[|]");
		List<String> cidenList = new ArrayList<String>();
		if(userCodeArr.length>=1){
			HashMap<String,Object> paraMap = new HashMap<String,Object>();
			paraMap.put("C_TRUSTOR", replacePost.getC_TRUSTOR());
			// The bar list becomes a comma list for the condition query, so 'U1|U2' is passed as
			// 'U1,U2'.
			paraMap.put("ARRAY_C_TRUSTEE", replacePost.getC_TRUSTEE().replaceAll("[|]", ","));
			paraMap.put("C_POST_CODE", replacePost.getC_POST_CODE());
			int count = dao.queryByCondition(paraMap);
			
			for (String userCode : userCodeArr) {
				// Each trustee is saved from a clone of the pojo that carries only that trustee's
				// code and a fresh modify date.
				ReplacePost saveObj = (ReplacePost) replacePost.clone();
				saveObj.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				saveObj.setC_TRUSTEE(userCode);
				// The DAO returns the generated id, and it must be set on the clone before the
				// children are written so that their C_IDEN_REAL points at this record.
				String ciden = dao.insert(saveObj, conn);
				saveObj.setId(ciden);
				insertReplacePostDetails(saveObj, conn);
				insertReplacePostDatas(saveObj, conn);
				cidenList.add(ciden);
			}
		}
		return cidenList;
	}
	
	/**
	 * Stamps every data row with the parent id in C_IDEN_REAL, then inserts the whole list in one
	 * DAO call; a null or empty list writes nothing.
	 */
	private void insertReplacePostDatas(ReplacePost saveObj, Connection conn)
	{
		List<ReplacePostData> lstReplacePostDatas = saveObj.getReplacePostDataDetails();
		if (lstReplacePostDatas != null && !lstReplacePostDatas.isEmpty())
		{
			for (ReplacePostData replacePostDetail : lstReplacePostDatas)
			{
				replacePostDetail.setC_IDEN_REAL(saveObj.getId());
			}
			replacePostDataDao.insert(lstReplacePostDatas, conn);
		}		
	}
	
	/**
	 * Follows the same pattern for the function details: each is linked to the parent id and then
	 * batch-inserted, and a null or empty list is skipped.
	 */
	private void insertReplacePostDetails(ReplacePost saveObj, Connection conn)
	{
		List<ReplacePostDetail> lstReplacePostDetail = saveObj.getReplacePostDetails();
		if (lstReplacePostDetail != null && !lstReplacePostDetail.isEmpty())
		{
			for (ReplacePostDetail replacePostDetail : lstReplacePostDetail)
			{
				replacePostDetail.setC_IDEN_REAL(saveObj.getId());
			}
			replacePostDetailDao.insert(lstReplacePostDetail, conn);
		}		
	}
	
	@Override
	public List<ReplacePostDetail> queryPostReplaceFuncByReplaceId(
			String replaceId) 
	{
		return replacePostDetailDao.queryPostReplaceFuncByReplaceId(replaceId);
	}

	@Override
	public List<ReplacePostData> queryPostReplaceDataByReplaceId(String replaceId) 
	{
		return replacePostDataDao.queryPostReplaceDataByReplaceId(replaceId);
	}
	
	/**
	 * Filters by trustor code and the given check state in the DAO.
	 */
	@Override
	public List<ReplacePost> queryByTrustor(String trustorCode, String checkState)
	{
		return replacePostDao.queryByTrustor(trustorCode, checkState);
	}
	
	/**
	 * Casts each element to BasePojo; an element of any other type throws ClassCastException.
	 */
	private <T> List<BasePojo> convertToBasePojos(List<T> list)
	{
		List<BasePojo> basePojos = new ArrayList<BasePojo>();
		for (T t : list) 
		{
			basePojos.add((BasePojo)t);
		}
		return basePojos;
	}
	
	/**
	 * Reuses insert, so each ReplacePost is still split by trustee and saved with its children in
	 * one transaction.
	 */
	@Override
	public String insertByWebService(List<ReplacePost> datas)
	{
		return insert(convertToBasePojos(datas));
	}	
	
	@Override
	public String unAuditById(BasePojo pojo)
	{
		String result = "";
		// The whole USERPOST cache is refreshed only after the base call returns; if the base call
		// throws, no refresh happens.
		result = super.unAuditById(pojo);
		//缓存刷新
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}	
	
	@Override
	public String unAuditById(List<BasePojo> pojoList)
	{
		String result = "";
		// Same order as the single-pojo form: base unaudit first, then a full USERPOST refresh.
		result = super.unAuditById(pojoList);
		//缓存刷新
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}
	
	@Override
	public String auditById(BasePojo pojo)
	{
		String result = "";
		// The audit path mirrors unaudit, refreshing the whole cache rather than specific ids.
		result = super.auditById(pojo);
		//缓存刷新
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}
	
	@Override
	public String auditById(List<BasePojo> pojoList)
	{
		String result = "";
		// The list form also refreshes once for the whole batch, after the base call succeeds.
		result = super.auditById(pojoList);
		//缓存刷新
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}		
	
	//------------------------------------------------- EXCEL导入 -------------------------------------------------
	/**
	 * 名称：insertByExcel<br>
	 * 描述：EXCEL导入<br>
	 * @throws Exception 
	 */
	@Override
	public List<ReplaceRightImport> insertByExcel(FileTrans file) throws Exception 
	{
		// Rows rejected during parsing or checking collect in failList, each with a reason in
		// C_RESION, and that list is returned to the caller.
		List<ReplaceRightImport> failList = new ArrayList<ReplaceRightImport>();
		List<ReplaceRightImport> replaceRightImports = getListFromExcel(file
				.getB_FileBytes(),failList);
		List<BasePojo> list = checkReplaceData(replaceRightImports,failList);
		// Accepted rows are committed together; if insert throws, the exception propagates and the
		// fail list is not returned.
		insert(list);
		return failList; 
	}
	
	//------------------------------------------------- 辅助方法 -------------------------------------------------	
	private List<BasePojo> checkReplaceData(List<ReplaceRightImport> importDatas, List<ReplaceRightImport> failList) throws Exception
	{
		// Rows that pass the checks are grouped into ReplacePost objects keyed by trustor,
		// trustee, post, type and dates, and every rejected row goes to failList with a reason.
		List<BasePojo> list = new ArrayList<BasePojo>();
		if(null!=importDatas&&importDatas.size()>0)
		{
			Map<String,ReplacePost> map = new HashMap<String,ReplacePost>();
			List<String>  userCodes= new ArrayList<String>();
			List<String>  postCodes = new ArrayList<String>();
			// Distinct trustor and post codes limit the data-right queries below to what the
			// import actually mentions.
			for (ReplaceRightImport importData : importDatas)
			{
				if(!userCodes.contains(importData.getC_TRUSTOR()))
				{
					userCodes.add(importData.getC_TRUSTOR());
				}
				if(!postCodes.contains(importData.getC_POST_CODE()))
				{
					postCodes.add(importData.getC_POST_CODE());
				}
			}
			List<String>  users = getUserCodes();
			List<String>  posts = getPostCodes();
			List<UserPost> userPosts = userPostDao.queryAllCheckedUserPost();
			List<BasePojo> userPostDatas = userPostDataDao.getPostDataByUserCodesAndDataCodesAndPostCodesAndType(userCodes,postCodes,"1");
			List<BasePojo> userReplacePostDatas = userPostDataDao.getReplacePostDataByUserCodeAndDataCodesAndPostCodesAndType(userCodes,postCodes,"1");
			// Replacement data rights are merged into the direct ones before checking, so codes
			// granted or withdrawn through replacements count too.
			unionUserPostDataAndReplacePostData(userPostDatas, userReplacePostDatas);
			for (ReplaceRightImport importData : importDatas)
			{
				// The checks run in order (trustor, trustee, post), and the first failure sets the
				// reason and skips the row.
				if(!users.contains(importData.getC_TRUSTOR()))
				{
					importData.setC_RESION("委托人不存在！");
					failList.add(importData);
					continue;
				}
				if(!users.contains(importData.getC_TRUSTEE()))
				{
					importData.setC_RESION("受托人不存在！");
					failList.add(importData);
					continue;
				}
				if(!posts.contains(importData.getC_POST_CODE()))
				{
					importData.setC_RESION("岗位不存在！");
					failList.add(importData);
					continue;
				}
				
				boolean hasRight = false;
				// With no data code, the trustor must hold the post itself among the checked
				// user-post links; the labelled break leaves the whole if-block at the first
				// match.
				searchRight:
				if(StringUtil.IsNullOrEmpty(importData.getC_DATA_CODE()))
				{
					for (UserPost userPost : userPosts)
					{
						if(importData.getC_TRUSTOR().equalsIgnoreCase(userPost.getC_USER_CODE()) && importData.getC_POST_CODE().equalsIgnoreCase(userPost.getC_POST_CODE()))
						{
							hasRight = true;
							break searchRight;
						}
					}
				}
				else
				{
					// With a data code, the trustor needs that code under that post in the merged
					// data rights, and all three comparisons ignore case.
					for (BasePojo dataRight : userPostDatas)
					{
						UserPostData userPostData = (UserPostData)dataRight;
						if(importData.getC_TRUSTOR().equalsIgnoreCase(userPostData.getC_USER_CODE()) 
								&& importData.getC_POST_CODE().equalsIgnoreCase(userPostData.getC_POST_CODE())
								&& importData.getC_DATA_CODE().equalsIgnoreCase(userPostData.getC_DATA_CODE()))
						{
							hasRight = true;
							break;
						}
					}
				}
				if(hasRight)
				{
					// A passing row is merged into the map, so several rows sharing one key become
					// a single ReplacePost holding several data codes.
					toReplacePostDatas(importData, map);
					continue;
				}
				else
				{
					// The reason depends on what was looked for: the post link when there is no
					// data code, otherwise the data right under the post.
					if(StringUtil.IsNullOrEmpty(importData.getC_DATA_CODE()))
					{
						importData.setC_RESION("委托人没有岗位权限！");
					}
					else
					{
						importData.setC_RESION("委托人对应岗位下没有组合权限！");
					}
					failList.add(importData);
					continue;
				}
			}
			// The values come out in HashMap order, so the records are inserted in no fixed
			// sequence.
			list.addAll(map.values());
		}
		return list;
	}
	
	/**
	 * Lists every user code from the user service; a null result gives an empty list, and then
	 * every import row fails the trustor check.
	 */
	private List<String> getUserCodes() throws Exception
	{
		IUserService userService = YssServiceFactory.getInstance().createService(IUserService.class);
		List<User> list = userService.queryAllUsers();
		List<String>  userCodes= new ArrayList<String>();
		if(null!=list)
		{
			for (User user : list)
			{				
				userCodes.add(user.getC_USER_CODE());
			}
		}
		return userCodes;
	}
	
	/**
	 * Lists every post code; a null result gives an empty list, and then every row fails the post
	 * check.
	 */
	private List<String> getPostCodes() throws Exception
	{
		List<Post> list = postDao.getAllPost();
		List<String>  postCodes= new ArrayList<String>();
		if(null!=list)
		{
			for (Post post : list)
			{				
				postCodes.add(post.getC_POST_CODE());
			}
		}
		return postCodes;
	}	
	
	/**
	 * Applies the replacement rows to the direct list in place. An oPER_TYPE of '0' adds a row
	 * unless an equal one exists (same data code, data type, post and user, ignoring case), and
	 * '1' removes the matching direct row. For example, direct [D1] with replacements [D2 type 0,
	 * D1 type 1] ends as [D2].
	 */
	private void unionUserPostDataAndReplacePostData(List<BasePojo> userPostDatas, List<BasePojo> userReplacePostDatas)
	{
		for (BasePojo basePojo : userReplacePostDatas)
		{
			UserPostData objReplacePostData = (UserPostData)basePojo;
			boolean isFound = false;
			for (BasePojo basePojo1 : userPostDatas)
			{
				UserPostData objUserPostData = (UserPostData)basePojo1;
				if((objReplacePostData.getC_DATA_CODE().equalsIgnoreCase(objUserPostData.getC_DATA_CODE()) 
						&& objReplacePostData.getC_DATA_TYPE().equalsIgnoreCase(objUserPostData.getC_DATA_TYPE())
						&& objReplacePostData.getC_POST_CODE().equalsIgnoreCase(objUserPostData.getC_POST_CODE())
						&& objReplacePostData.getC_USER_CODE().equalsIgnoreCase(objUserPostData.getC_USER_CODE())))
				{
					if(objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0"))
					{
						isFound = true;
						break;
					}
					else if(objReplacePostData.getoPER_TYPE().equalsIgnoreCase("1"))
					{
						// The break right after remove stops iteration before the iterator is used
						// again, which avoids a ConcurrentModificationException.
						userPostDatas.remove(objUserPostData);
						break;
					}
				}
			}			
			// Adding after the scan keeps the list unchanged while it is being iterated.
			if(objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0") && !isFound)
			{
				userPostDatas.add(objReplacePostData);
			}
		}
	}
	
	/**
	 * 获取EXCEL内容
	 * @param buf excel文件字节数组
	 * @param failList 校验失败的记录
	 * @return
	 * @throws Exception
	 */
	private List<ReplaceRightImport> getListFromExcel(byte[] buf, List<ReplaceRightImport> failList) throws Exception 
	{
		// Reads the first sheet of an .xls workbook from row index 3 and stops at the first
		// missing row. Columns 0 to 6 map to trustee, trustor, post code, type, begin date, end
		// date and data code. A null buffer gives an empty list.
		Workbook wb = null;
		Sheet sheet = null;
		Row row = null;
		
		wb = readExcel(buf);

		List<ReplaceRightImport> importList = new ArrayList<ReplaceRightImport>();

		if (wb != null)
		{
			sheet = wb.getSheetAt(0);
			int rownum = sheet.getLastRowNum();
			row = sheet.getRow(0);
			// The column count is taken from row 0, so cells beyond that row's last cell are never
			// read in any data row.
			int colnum = row.getLastCellNum();
			for (int i = 3; i <= rownum; i++)
			{
				row = sheet.getRow(i);
				//遇到空行停止读取
				if (row == null)
				{
					break;
				}				
				String c_TRUSTOR = "";
				String c_TRUSTEE = "";
				String c_POST_CODE = "";
				String d_BGEIN = "";
				String d_END = "";
				String n_TYPE = "";
				String c_DATA_CODE = "";
				for (int j = 0; j < colnum; j++)
				{
					Cell cell = row.getCell(j);
					if (null != cell)
					{
						String cellData = getCellFormatValue(cell);
						if (j == 0)
						{
							c_TRUSTEE = cellData;
						}
						else if (j == 1)
						{
							c_TRUSTOR = cellData;
						}
						else if (j == 2)
						{
							c_POST_CODE = cellData;
						}
						else if (j == 3)
						{
							n_TYPE = cellData;
						}
						else if (j == 4)
						{
							// Slashes become dashes, so 'x/y/z' is stored as 'x-y-z'; the end date
							// below is handled the same way.
							d_BGEIN = cellData.replaceAll("/", "-");
						}
						else if (j == 5)
						{
							d_END = cellData.replaceAll("/", "-");
						}
						else if (j == 6)
						{
							c_DATA_CODE = cellData;
						}
					}
				}
				ReplaceRightImport replaceRightImport = new ReplaceRightImport();
				replaceRightImport.setC_DATA_CODE(c_DATA_CODE);
				replaceRightImport.setC_POST_CODE(c_POST_CODE);
				replaceRightImport.setC_TRUSTEE(c_TRUSTEE);
				replaceRightImport.setC_TRUSTOR(c_TRUSTOR);
				replaceRightImport.setD_BGEIN(d_BGEIN);
				replaceRightImport.setD_END(d_END);
				replaceRightImport.setN_TYPE(n_TYPE);
				// Every field except the data code is required. A complete row has its type
				// rewritten to '1' when the cell reads 交接 and to '0' for any other text.
				if(!StringUtil.IsNullOrEmpty(c_TRUSTOR) && !StringUtil.IsNullOrEmpty(c_TRUSTEE)
						&& !StringUtil.IsNullOrEmpty(c_POST_CODE) && !StringUtil.IsNullOrEmpty(n_TYPE)
						&& !StringUtil.IsNullOrEmpty(d_BGEIN) && !StringUtil.IsNullOrEmpty(d_END))
				{
					replaceRightImport.setN_TYPE(n_TYPE.equalsIgnoreCase("交接")?"1":"0");
					importList.add(replaceRightImport);
				}
				else 
				{
					// A row with only some of the required fields filled is reported as failed,
					// while a row with all of them blank is dropped silently.
					if(!StringUtil.IsNullOrEmpty(c_TRUSTOR) || !StringUtil.IsNullOrEmpty(c_TRUSTEE)
							|| !StringUtil.IsNullOrEmpty(c_POST_CODE) || !StringUtil.IsNullOrEmpty(n_TYPE)
							|| !StringUtil.IsNullOrEmpty(d_BGEIN) || !StringUtil.IsNullOrEmpty(d_END))
					{
						replaceRightImport.setC_RESION("必填字段为空！");
						failList.add(replaceRightImport);
					}
				}
			}
		}
		return importList;
	}

	/**
	 * Merges an accepted row into the map entry for its key, creating the ReplacePost on first
	 * sight and adding each data code once. For example, two rows with the same trustor, trustee,
	 * post, type and dates and the codes X and x give one ReplacePost with a single data row X.
	 */
	private void toReplacePostDatas(ReplaceRightImport replaceRightImport, Map<String, ReplacePost> map)
	{
		String c_TRUSTOR = replaceRightImport.getC_TRUSTOR();
		String c_TRUSTEE = replaceRightImport.getC_TRUSTEE();
		String c_POST_CODE = replaceRightImport.getC_POST_CODE();
		String n_TYPE = replaceRightImport.getN_TYPE();
		String d_BGEIN = replaceRightImport.getD_BGEIN();
		String d_END = replaceRightImport.getD_END();
		String c_DATA_CODE = replaceRightImport.getC_DATA_CODE();
		String uniqueKey = c_TRUSTOR + "_" + c_TRUSTEE + "_" + c_POST_CODE + "_"
				+ n_TYPE + "_" + d_BGEIN + "_" + d_END;
		if (!map.containsKey(uniqueKey))
		{
			ReplacePost replacePost = new ReplacePost();
			replacePost.setC_TRUSTEE(c_TRUSTEE);
			replacePost.setC_TRUSTOR(c_TRUSTOR);
			replacePost.setC_POST_CODE(c_POST_CODE);
			// Integer.valueOf cannot fail here, because parsing has already reduced n_TYPE to '1'
			// or '0'.
			replacePost.setN_TYPE(Integer.valueOf(n_TYPE));
			replacePost.setD_BGEIN(d_BGEIN);
			replacePost.setD_END(d_END);

			// Imported records are created with audit state 1, an audit date, and the logged-in
			// user as both modifier and operator.
			replacePost.setAuditState(1);
			replacePost.setAuditDate(DateUtil.getCurrDate("yyyyMMdd HH:mm:ss"));
			replacePost.setModifier(this.context.getLogInfo().getLoggingUserCode());
			replacePost.setModifyDate(DateUtil.getCurrDate("yyyyMMdd HH:mm:ss"));
			replacePost.setOperator(this.context.getLogInfo().getLoggingUserCode());

			map.put(uniqueKey, replacePost);
		}
		// Rows without a data code contribute only the parent record.
		if(StringUtil.IsNullOrEmpty(c_DATA_CODE))
		{
			return;
		}
		// 将数据权限添加到委派详情中
		ReplacePost replacePost = map.get(uniqueKey);
		List<ReplacePostData> replacePostDatas = replacePost
				.getReplacePostDataDetails();
		if (null == replacePostDatas)
		{
			replacePostDatas = new ArrayList<ReplacePostData>();
			replacePost.setReplacePostDataDetails(replacePostDatas);
		}
		// The code is added only if no existing row has it, ignoring case; an empty list takes it
		// directly.
		if (replacePostDatas.size() > 0)
		{
			boolean repeat = false;
			for (ReplacePostData replacePostData : replacePostDatas)
			{
				if (replacePostData.getC_DATA_CODE().equalsIgnoreCase(c_DATA_CODE))
				{
					repeat = true;
					break;
				}
			}
			if (!repeat)
			{
				ReplacePostData replacePostData = new ReplacePostData();
				replacePostData.setC_DATA_CODE(c_DATA_CODE);
				// Data type '1' matches the type used in the data-right queries of the Excel
				// check.
				replacePostData.setC_DATA_TYPE("1");
				replacePostDatas.add(replacePostData);
			}
		}
		else
		{
			ReplacePostData replacePostData = new ReplacePostData();
			replacePostData.setC_DATA_CODE(c_DATA_CODE);
			replacePostData.setC_DATA_TYPE("1");
			replacePostDatas.add(replacePostData);
		}		
	}
	
	/**
	 * 将字节数组读取为EXCEL工作簿
	 * @param buf
	 * @return
	 * @throws IOException
	 */
	private Workbook readExcel(byte[] buf) throws IOException
	{
		// A null buffer yields null, which getListFromExcel turns into an empty import.
		// HSSFWorkbook reads only the binary .xls format.
		if (buf == null)
		{
			return null;
		}
		InputStream is = new ByteArrayInputStream(buf);
		return new HSSFWorkbook(is);
	}
	
	/**
	 * Returns the cell as text. A cell whose type code is not 1 is switched to type 1 before its
	 * rich string is read, which changes the cell in the loaded workbook; a null cell gives null.
	 */
	private String getCellFormatValue(Cell cell)
	{
		String cellValue = null;
		if (cell != null)
		{
			if (cell.getCellType() == 1)
			{
				return cell.getRichStringCellValue().getString();
			}
			else
			{
				cell.setCellType(1);
				return cell.getRichStringCellValue().getString();				
			}
		}
		return cellValue;
	}
	
	public static void main(String[] args) throws Exception
	{
	}
	
	/**
	 * Returns the data rights of the given type that appear among the replacement's data rows,
	 * matched on code and data type, and sets audit state 1 on each match. A right matching
	 * several rows is added once per match. Any error is logged, and the QueryRes is returned
	 * without being filled.
	 */
	@Override
	public QueryRes getPostDataByReplaceId(String dataType, String replaceId)
	{
		QueryRes queryRes = new QueryRes();
		List<BasePojo> resultList = new ArrayList<BasePojo>();
		try
		{
			List<DataRight> dataList = fastDataRightService.query(dataType);
			List<ReplacePostData> userPostDataList = this.queryPostReplaceDataByReplaceId(replaceId);
			for (DataRight right : dataList)
			{
				DataRight dataRight = right;
				for (ReplacePostData userPostData : userPostDataList)
				{
					if(dataRight.getC_DATA_CODE().equals(userPostData.getC_DATA_CODE()) 
							&& dataRight.getC_DATA_TYPE().equals(userPostData.getC_DATA_TYPE()))
					{
						dataRight.setAuditState(1);
						((List) resultList).add(dataRight);
					}
				}
			}
			fillResultObject(queryRes, resultList, 0, null, "UserPostData");
		}
		catch (Exception ex)
		{
			logger.error("获取顶岗记录的组合异常：", ex);
		}
		return queryRes;
	}
	
	
}
