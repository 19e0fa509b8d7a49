/*
 * Maintains the rows that grant a user, through one of that user's posts, rights to individual
 * data codes of a data type, together with the user-to-post links those rows depend on. Query
 * methods fetch the data available for a type, merge it with the rows already assigned to a user,
 * and return the result wrapped in a QueryRes. Write methods borrow a fresh connection from the
 * shared dao and create any missing user-post links before touching data rows. They then insert,
 * replace, delete or change the audit state of rows. Nearly every write releases its connection in
 * a finally block, and most also refresh the "USERPOST" cache entries of the affected user codes
 * there. The DAOs and helper services are built once in the constructor and shared by all methods,
 * and an inner Worker lets one batch update spread its inserts across threads.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port;
import com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.dao.PostRightDao;
import com.brabelor.fast.right.post.dao.PostRightSqlbuilder;
import com.brabelor.fast.right.post.former.service.impl.PostDataService;
import com.brabelor.fast.right.post.service.ReplacePostService;
import com.brabelor.fast.right.right.admin.RightCommonAdmin;
import com.brabelor.fast.right.right.dao.AuthorizationDao;
import com.brabelor.fast.right.right.dao.AuthorizationSqlBuilder;
import com.brabelor.fast.right.right.dao.DataRightMetaDao;
import com.brabelor.fast.right.right.dao.DataRightMetaSqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostDao;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostRightDao;
import com.brabelor.fast.right.right.dao.UserPostRightSqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostSqlbuilder;
import com.brabelor.fast.right.right.service.webservice.client.DataRightProviderPortTypeProxy;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.pojo.ReplacePostData;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.post.service.IReplacePostService;
import com.brabelor.fast.right.support.right.pojo.Authorization;
import com.brabelor.fast.right.support.right.pojo.SysDataType;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.pojo.UserPostDataWrapper;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.right.support.right.service.ISysDataTypeService;
import com.brabelor.fast.right.support.right.service.IUserPostDataService;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.HandleOperLogThread;
import com.brabelor.framework.api.logger.OperLogConcurrentHandler;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.AuditablePojoUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.pojo.DataRightMeta;
import com.brabelor.right.service.IDataRightProvider;
import com.brabelor.right.service.IFastDataRightService;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 管理用户岗位组合业务类
 *
 */
public class UserPostDataService extends ServiceBus<UserPostDataService> implements IUserPostDataService
{
	
	/**
	 * The data-access objects and helper services below are created once in the constructor and
	 * reused by every call; no method reassigns them afterwards.
	 */
	private UserPostDataDao userPostDataDao=null;
	private IFastDataRightService fastDataRightService=null;
	private ISysDataTypeService sysDataTypeService;
	private UserPostDao userPostDao=null;
	private UserPostRightDao userPostRightDao=null;
	private DataRightMetaDao dataRightMetaDao=null;
	private RightCommonAdmin rightCommonAdmin;
	private IReplacePostService replacePostService=null;
	private AuthorizationDao authorizationDao=null;
	private PostRightDao postRightDao=null;
	/**
	 * Menu id placed in the return messages of the interface-facing update methods; the other
	 * methods use the inherited menuId.
	 */
	private String interfaceMenuId="interfaceRights";
	public UserPostDataService()
	{
		// Every DAO is given the pool from DbPoolFactory and its own SQL builder, so all of them
		// draw connections from the same pool.
		fastDataRightService = new FastDataRightService();
		sysDataTypeService = new SysDataTypeService();
		replacePostService=new ReplacePostService();
		userPostDataDao=new UserPostDataDao(DbPoolFactory.getInstance().getPool(),new UserPostDataSqlbuilder());
		userPostDao=new UserPostDao(DbPoolFactory.getInstance().getPool(),new UserPostSqlbuilder());
		userPostRightDao = new UserPostRightDao(DbPoolFactory.getInstance().getPool(),new UserPostRightSqlbuilder());
		dataRightMetaDao=new DataRightMetaDao(DbPoolFactory.getInstance().getPool(),new DataRightMetaSqlbuilder());
		authorizationDao =  new AuthorizationDao(DbPoolFactory.getInstance().getPool(),new AuthorizationSqlBuilder());;
		postRightDao= new PostRightDao(DbPoolFactory.getInstance().getPool(),new PostRightSqlbuilder());
		rightCommonAdmin = new RightCommonAdmin();
		// Points the inherited dao at the user-post-data DAO. loadNewConnection, releaseConnection
		// and the unique-constraint message lookup in the error handlers all go through this
		// field, so it must be set before any method runs.
		dao=userPostDataDao;
	}
	
	/**
	 * 获取最后的操作信息
	 * @param dataType
	 * @param userId
	 * @return 无记录返回null
	 */
	public  AuditableParamPojo getLastOperInfo(String dataType ,String userId)
	{
		List<BasePojo> userPostDataList= userPostDataDao.getPostDataLastOperInfoByUseridAndDataType(dataType ,userId);
		// A null list from the DAO yields null; otherwise AuditablePojoUtil picks the last audit
		// or modification details among the rows.
		if(userPostDataList == null) 
		{
			return null;
		}
		 return AuditablePojoUtil.getLastAuditModifyInfo(userPostDataList);
	}
	
	/**
	 * Same as getLastOperInfo, except that the rows are chosen by data code and data type instead
	 * of by user.
	 */
	public  AuditableParamPojo getLastOperInfoForData(String c_DATA_CODE  ,String C_DATA_TYPE)
	{
		List<UserPostData> userPostDataList= userPostDataDao.queryByDataCode(c_DATA_CODE ,C_DATA_TYPE);
		if(userPostDataList == null) 
		{
			return null;
		}
		 return AuditablePojoUtil.getLastAuditModifyInfo(userPostDataList);
	}
	
	public QueryRes getDataTreeByDataTypeAndUserid(String dataType, String userId,String dimensionCode) 
	{
		QueryRes queryRes = new QueryRes();
		try
		{
			List<DataRight> dataList=null;
			// A non-empty dimension code narrows the available data to that dimension; a null or
			// empty one fetches all data of the type.
			if(dimensionCode!=null&&!"".equals(dimensionCode))
			{
				dataList=fastDataRightService.queryByType(dataType,dimensionCode);
			}
			else
			{
			    dataList = fastDataRightService.query(dataType);
			}
			// The user's assigned rows are folded onto the available data by getResultList2. It
			// groups posts per data code and type before the merge, so each list is walked once.
			List<BasePojo> userPostDataList= userPostDataDao.getUserPostDataByUseridAndDataType2(dataType,  userId);
			List<BasePojo> resultList=this.getResultList2(dataList, userPostDataList);
			
			fillResultObject(queryRes, resultList, 0, null, menuId);
		} 
		catch (Exception ex)
		{
			// Any failure marks the result as Fault, is logged, and is rethrown as a
			// ServiceException built from the message text.
			queryRes.setOperRes("Fault");
			this.logger.error(ex.getMessage());
			throw new ServiceException(ex.getMessage());
		}
		return queryRes;
	}
	
	/**
	 * Builds one result row per available data right and attaches the posts assigned to the same
	 * code and type by scanning every assigned row, so the work grows with the product of both
	 * list sizes. Each match appends its post code, and the audit state ends up as that of the
	 * last matching row. Example: data D1 of type 2 with assigned rows (D1,"2",P1,state 1) and
	 * (D1,"2",P2,state 0) gives postList [P1,P2] and audit state 0.
	 */
	private List<BasePojo> getResultList(List<DataRight> dataList,List<BasePojo> userPostDataList)
	{
		List<BasePojo> resultList = new ArrayList<BasePojo>();
		for(int i = 0 ; i < dataList.size(); i++)
		{
			DataRight objDataPojo = dataList.get(i);
			UserPostData objResult = new UserPostData();
			objResult.setC_DATA_CODE(objDataPojo.getC_DATA_CODE());
			objResult.setC_DATA_NAME(objDataPojo.getC_DATA_NAME());
			// The data type is turned into a string by concatenation so that it can be compared
			// with the string type held by the assigned rows.
			objResult.setC_DATA_TYPE(""+objDataPojo.getC_DATA_TYPE());
			objResult.setC_DATA_CODE_P(objDataPojo.getC_DATA_CODE_P());
			for(int j = 0 ; j < userPostDataList.size(); j++ )
			{
				UserPostData objUserPostData = (UserPostData)userPostDataList.get(j);
				if(objDataPojo.getC_DATA_CODE().equals(objUserPostData.getC_DATA_CODE()) && (""+objDataPojo.getC_DATA_TYPE()).equals(objUserPostData.getC_DATA_TYPE()))
				{
					objResult.getPostList().add(objUserPostData.getC_POST_CODE());
					objResult.setAuditState(objUserPostData.getAuditState());
				}
			}
			resultList.add(objResult);
		}
		return resultList;
	}
	
	/**
	 * 获取权限（先按数据代码和数据类型汇总已分配岗位）
	 * @param dataList
	 * @param userPostDataList
	 * @return
	 */
	private List<BasePojo> getResultList2(List<DataRight> dataList,List<BasePojo> userPostDataList)
	{
		//整理原始权益  key为数据代码拼接数据类型  val为原始权益集合
		Map<String,List<String>> assignedRight=new HashMap<>();
		// Assigned rows are first grouped under the data code joined directly to the data type.
		// Each group collects its posts and keeps one audit state, so each available data right
		// then needs a single map lookup instead of a scan over all assigned rows. When several
		// rows share a key, the audit state kept is that of the last row read.
		Map<String,Integer> cachedAuditStatus=new HashMap<>();
		for(int j = 0 ; j < userPostDataList.size(); j++ )
			{
				UserPostData objUserPostData = (UserPostData)userPostDataList.get(j);
				String key=objUserPostData.getC_DATA_CODE()+objUserPostData.getC_DATA_TYPE();
				if(!assignedRight.containsKey(key))
				{
					List<String> list=new ArrayList<>();
					assignedRight.put(key, list);
				}
			    String postCodeStr=objUserPostData.getC_POST_CODE();
				// A stored post code may hold several posts separated by a vertical bar; the bar
				// is escaped because split takes a regular expression. Example: "P1|P2" stored for
				// code D1 and type 2 adds P1 and P2 under key "D12".
				String[] postCodes=postCodeStr.split("\\|");
				assignedRight.get(key).addAll(Arrays.asList(postCodes));
				cachedAuditStatus.put(key, objUserPostData.getAuditState());
			}
		List<BasePojo> resultList = new ArrayList<BasePojo>();
		for(int i = 0 ; i < dataList.size(); i++)
		{
			DataRight objDataPojo = dataList.get(i);
			UserPostData objResult = new UserPostData();
			objResult.setC_DATA_CODE(objDataPojo.getC_DATA_CODE());
			objResult.setC_DATA_NAME(objDataPojo.getC_DATA_NAME());
			objResult.setC_DATA_TYPE(""+objDataPojo.getC_DATA_TYPE());
			objResult.setC_DATA_CODE_P(objDataPojo.getC_DATA_CODE_P());
			// The key is built from the result row's string type, the same way keys were built
			// from the assigned rows above. Data with no assigned rows is added without posts and
			// without setting an audit state.
			String key=objResult.getC_DATA_CODE()+objResult.getC_DATA_TYPE();
			if(assignedRight.containsKey(key))
			{
				objResult.getPostList().addAll(assignedRight.get(key));
				objResult.setAuditState(cachedAuditStatus.get(key));
			}
			resultList.add(objResult);
		}
		return resultList;
	}
	
	/**
	 * 批量增加岗位权限
	 */
	@Override
	@OperLog(Ignore=true)
	public String insertDatas(String dataType, List<String> userCodes, List<String> postCodes, List<String> dataCodes,
			String insertModel) {
		// Creates one unaudited row for each combination of user, post and data code given,
		// skipping combinations that already exist; 2 users, 3 posts and 4 codes give up to 24
		// rows. @OperLog is set to Ignore, and the operation log is written by hand in the finally
		// block with the rows that were built.
		Connection connection =null;
		List<BasePojo> insertDatas= new ArrayList<BasePojo>();
		// Starts as the save-error message so that the log written in finally records a failure
		// unless the method reaches the success assignment.
		String operRes = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		
		try {
			connection = dao.loadNewConnection();
			// Existing rows for the same users, posts, codes and type are read twice, once for
			// each audit value passed as the last argument. The list read with "1" is the only one
			// checked in the non-"1" mode.
			List<UserPostData> userPostDataListUnAudit =userPostDataDao.getQueryByTypeUsersPostsSql(userCodes, postCodes, dataCodes, dataType, "0");
			List<UserPostData> userPostDataListAudit =userPostDataDao.getQueryByTypeUsersPostsSql(userCodes, postCodes, dataCodes, dataType, "1");
			List<UserPostData> userPostDataList =new ArrayList<UserPostData>();
			userPostDataList.addAll(userPostDataListAudit);
			userPostDataList.addAll(userPostDataListUnAudit);
			// Maps each data code of the type to its name for the new rows; a code that is not
			// among the type's data gets a null name.
			List<DataRight> dataList =fastDataRightService.query(dataType);
			Map<String,String> dataMap = new HashMap<String,String>();
			for (DataRight dataRight : dataList) {
				dataMap.put(dataRight.getC_DATA_CODE(), dataRight.getC_DATA_NAME());
			}
			// Mode "1" skips a combination found in either list. Example: users [U1], posts
			// [P1,P2] and codes [D1] with an existing row U1/P1/D1 produce only U1/P2/D1. The data
			// type is not compared because both lists were read for this type only.
			if ("1".equals(insertModel)) {
				for (int userI = 0; userI < userCodes.size(); userI++) {//保存待新增的用户岗位数据链表
					for (int postI = 0; postI < postCodes.size(); postI++) {
						for (int dataI = 0; dataI < dataCodes.size(); dataI++) {
							boolean sameFlag =false;
							for (UserPostData userPostData : userPostDataList) {
								if(userPostData.getC_USER_CODE().equals(userCodes.get(userI)) &&userPostData.getC_POST_CODE().equals(postCodes.get(postI))
										&&userPostData.getC_DATA_CODE().equals(dataCodes.get(dataI))) {
									sameFlag = true;
									break;
								}	
							}
							if (!sameFlag) {
								UserPostData userPostData = new UserPostData();
								userPostData.setAuditState(0);
								userPostData.setC_DATA_CODE(dataCodes.get(dataI));
								userPostData.setC_DATA_NAME(dataMap.get(dataCodes.get(dataI)));
								userPostData.setC_POST_CODE(postCodes.get(postI));
								userPostData.setC_DATA_TYPE(dataType);
								userPostData.setC_USER_CODE(userCodes.get(userI));
								insertDatas.add(userPostData);
							}
						}
					}
				}
			}
			else {
				// In the other mode, only rows in the list read with "1" block a combination.
				// Combinations matching rows read with "0" are built again, because those rows are
				// deleted below before the insert.
				for (int userI = 0; userI < userCodes.size(); userI++) {//保存待新增的用户岗位数据链表
					for (int postI = 0; postI < postCodes.size(); postI++) {
						for (int dataI = 0; dataI < dataCodes.size(); dataI++) {
							boolean sameFlag =false;
							for (UserPostData userPostData : userPostDataListAudit) {
								if(userPostData.getC_USER_CODE().equals(userCodes.get(userI)) &&userPostData.getC_POST_CODE().equals(postCodes.get(postI))
										&&userPostData.getC_DATA_CODE().equals(dataCodes.get(dataI))) {
									sameFlag = true;
									break;
								}	
							}
							if (!sameFlag) {
								UserPostData userPostData = new UserPostData();
								userPostData.setAuditState(0);
								userPostData.setC_DATA_CODE(dataCodes.get(dataI));
								userPostData.setC_DATA_NAME(dataMap.get(dataCodes.get(dataI)));
								userPostData.setC_POST_CODE(postCodes.get(postI));
								userPostData.setC_DATA_TYPE(dataType);
								userPostData.setC_USER_CODE(userCodes.get(userI));
								insertDatas.add(userPostData);
							}
						}
					}
				}
				try {
					// Deletes the rows with audit value "0" for these users, posts and codes, so
					// the fresh rows built above do not sit beside them. A failure here is logged
					// and wrapped in a ServiceException.
					userPostDataDao.deleteDataByUsersPostsDatas(dataType, userCodes, postCodes, dataCodes, "0");
				} catch (Exception e) {
					logger.log("insertDatas方法异常", e);
					throw new ServiceException(e);
				}
			}
			// Any user-post links missing for the new rows are created first, on the same
			// connection that is used for the row insert.
			this.saveUserPost(convertToUserPostDatas(insertDatas), connection);
			userPostDataDao.insertUserPostDataNoDelete(insertDatas, connection);
			operRes = "Success";
			return "Success";
		}finally{
			dao.releaseConnection(connection);
			Object[] methodArgs = new Object[1] ;
			methodArgs[0] = insertDatas;
			HandleOperLogThread handOperLogThread = new HandleOperLogThread(ContextFactory.getContext().getLogInfo());
			// Index 1 of the current stack trace is the frame of this method, so its name is
			// logged. The logged arguments are the rows that were built, whether or not they were
			// stored.
			handOperLogThread.init(this,Thread.currentThread().getStackTrace()[1].getMethodName(),methodArgs,operRes,null,null,startTime,DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS"));
			OperLogConcurrentHandler.getInstance().process(handOperLogThread);
		}
		
	}


	/**
	 * Reports, as the text "true" or "false", whether any row with audit value "0" already exists
	 * for the given users, posts, codes and type.
	 */
	@Override
	public String judgeDataRepeat(String dataType, List<String> userCodes, List<String> postCodes,
			List<String> dataCodes) {
		List<UserPostData> userPostDataListUnAudit =userPostDataDao.getQueryByTypeUsersPostsSql(userCodes, postCodes, dataCodes, dataType, "0");
		if (userPostDataListUnAudit.size()>0) {
			return "true";
		}
		else {
			return "false";
		}
	}


	/**
	 * Lists the assigned rows of the type for each user in a vertical-bar separated list,
	 * optionally limited to some posts, with a parent name filled in. Example: userIds "U1|U2"
	 * fetches and enriches the rows of U1 and then those of U2, and returns both in that order in
	 * one list.
	 */
	@Override
	public QueryRes getDataListByDataTypeAndUserIdNew(String dataType, String userIds, List<String> dataCodes, List<String> postCodes, HashMap<String, String> param) {
		QueryRes queryRes = new QueryRes();
		try {
			List<DataRight> dataList = queryBaseData(dataType, null, dataCodes, param);
			// When several data rights share a code, the name of the first one read is kept.
			HashMap<String,String> codeAndName = new HashMap<String,String>();
			for (DataRight dataRight : dataList) {
				if (!codeAndName.keySet().contains(dataRight.getC_DATA_CODE())) {
					codeAndName.put(dataRight.getC_DATA_CODE(), dataRight.getC_DATA_NAME());
				}
			}
			PostDataService postDataService =  new PostDataService();
			List<Post> postList = postDataService.getAllPost();
			// Post names keyed by post code, keeping the first entry for duplicates; the map is
			// passed to getResultListHaveAuth together with the code-to-name map.
			HashMap<String,String> postMap = new HashMap<String,String>();
			for (Post post : postList) {
				if (!postMap.keySet().contains(post.getC_POST_CODE())) {
					postMap.put(post.getC_POST_CODE(), post.getC_POST_NAME());
				}
			}
			String[] userArr = userIds.split("\\|");
			List<BasePojo> resultList=null;
			List<BasePojo> resultListAll=new ArrayList<BasePojo>();
			for (String userId : userArr) {
				 List<BasePojo> userPostDataList= filterByPosts(userPostDataDao.getUserPostDataByUseridAndDataType(dataType,  userId), postCodes);
				 resultList =this.getResultListHaveAuth(dataList, userPostDataList, codeAndName, postMap);
				 resultListAll.addAll(resultList);
			}
	        fillResultObject(queryRes, resultListAll, 0, null, "UserPostDataListModel");
	        queryRes.setMenuId(this.menuId);
			return queryRes;
		} catch (Exception ex) {
			queryRes.setOperRes("Fault");
			this.logger.error(ex.getMessage());
			throw new com.brabelor.framework.api.service.ServiceException(ex.getMessage());
		}
	}
	/**
	 * 为用户岗位数据补充岗位列表和上级数据名称
	 * @param dataList
	 * @param userPostDataList
	 * @param codeAndName
	 * @param postMap
	 * @return
	 */
	private List<BasePojo> getResultListHaveAuth(List<DataRight> dataList,List<BasePojo> userPostDataList,HashMap<String,String> codeAndName,HashMap<String,String> postMap) {
		List<BasePojo> resultList = new ArrayList<BasePojo>();
		// Works on the DAO's row objects in place. Each row gets its own post code added to its
		// post list. When a data right with the same code has a parent code found in codeAndName,
		// C_DATA_CODE_P is overwritten with that parent's name; for example, a row for D2 whose
		// data right has parent D1 named "Fund A" ends with C_DATA_CODE_P "Fund A". Rows keep
		// their original order, including rows with no matching data right.
		for (BasePojo userPostDataPojo : userPostDataList) {
			UserPostData userPostData = (UserPostData)userPostDataPojo;
			userPostData.getPostList().add(userPostData.getC_POST_CODE());
			for (DataRight dataRight :dataList) {
				if (dataRight.getC_DATA_CODE().equals(userPostData.getC_DATA_CODE())&&codeAndName.keySet().contains(dataRight.getC_DATA_CODE_P())) {
					userPostData.setC_DATA_CODE_P(codeAndName.get(dataRight.getC_DATA_CODE_P()));
				}
			}
			
		}
		resultList.addAll(userPostDataList);
		return resultList;
	}


	/**
	 * Casts each element; a list holding any other kind of BasePojo fails with a
	 * ClassCastException.
	 */
	private List<UserPostData> convertToUserPostDatas(List<BasePojo> basePojos) {
		List<UserPostData> userPostDatas = new ArrayList<UserPostData>();
		for (BasePojo basePojo : basePojos) {
			userPostDatas.add((UserPostData) basePojo);
		}
		return userPostDatas;
	}


	/**
	 * In one transaction, deletes the given user's rows of the type for every data code the
	 * logged-in session may see and for every post of the login session, then inserts the supplied
	 * rows. Each user-post link created along the way triggers doSubtractionForAuthorization,
	 * which writes negative right entries for post rights that are not covered.
	 */
	public String updateUserPostDataByLogin(String dataType, String userCode,
			List<BasePojo> userPostDataList) {
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			// Auto-commit is switched off so that the link inserts, the right subtraction, the
			// delete and the inserts are committed together at the end.
			connection.setAutoCommit(false);
			List<UserPost> newUserPosts = saveUserPost(convertToUserPostDatas(userPostDataList),connection);
			doSubtractionForAuthorization(userCode,newUserPosts,connection);//权益扣减
			
			// The login's post codes arrive as one comma-separated string and are split at the
			// delete call below.
			String postCodes=context.getLogInfo().getLoggingPostCode();
			IFASTDataAuthorityService fastDataAuthService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
			List<String> dataRigtList = fastDataAuthService.queryByLogin(dataType);
			String[] dataCodes = new String[dataRigtList.size()];
			for(int i = 0 ; i < dataCodes.length ; i++)
			{
				dataCodes[i] = dataRigtList.get(i);
			}
			
			userPostDataDao.deleteUserPostDatas(dataCodes, postCodes.split(","), userCode, dataType, connection);
			
			for(BasePojo pojo : userPostDataList)
			{
				UserPostData userPostData  = (UserPostData)pojo;
				userPostDataDao.insert(userPostData, connection);
			}

			connection.commit();
			connection.setAutoCommit(true);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} 
	    catch (Exception ex)
		{
	    	String errorMess = "";
			// Maps the unique-constraint error code in the message to a uniqueness message and the
			// DAO's date-validation text to a date message. Anything else becomes the generic save
			// error. The chosen message is thrown together with the cause.
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))//唯一性校验异常
			{
				 errorMess =ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,null);
			}
			else if(ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))//日期格式校验异常
			{
				errorMess =ReturnInfoGenerator.getDateErrStr();
			}
			else//其他异常
			{
				errorMess =ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex , errorMess);
		}
		finally
		{
			dao.releaseConnection(connection);
			// The cache is refreshed in finally for every distinct user code in the input, so the
			// refresh runs after failures too.
			List<String> idList = new ArrayList<String>();
			for(BasePojo basePojo : userPostDataList)
			{
				UserPostData userPostData = (UserPostData)basePojo;
				if(!idList.contains(userPostData.getC_USER_CODE()))
				{
					idList.add(userPostData.getC_USER_CODE());
				}
			}
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}


	@Override
	public String updateUserPostDataOnly(String dataType, String userCode,
			List<BasePojo> userPostDataList) {
		// Delegates with no post filter, which selects the DAO overload that takes no post codes.
		return updateUserPostDataOnly(dataType, userCode, userPostDataList, (String[]) null);
	}

	@Override
	public String updateUserPostDataOnly(String dataType, String userCode,
			List<BasePojo> userPostDataList, String[] postCodes) {
		
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			// Missing user-post links are created before the rows are updated; this method leaves
			// the connection's auto-commit setting unchanged.
			saveUserPost(convertToUserPostDatas(userPostDataList),connection);
			// A null post array selects the DAO call without post codes; any array, even an empty
			// one, is passed on.
			if (postCodes == null) {
				userPostDataDao.updateUserPostData(dataType, userCode, userPostDataList, connection);
			} else {
				userPostDataDao.updateUserPostData(dataType, userCode, userPostDataList, connection, postCodes);
			}
			
			retInfo =ReturnInfoGenerator.getUpdateOKStr(interfaceMenuId);
		} catch (Exception ex) 
		{
			String errorMess = "";
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))//唯一性校验异常
			{
				 errorMess =ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,null);
			}
			else if(ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))//日期格式校验异常
			{
				errorMess =ReturnInfoGenerator.getDateErrStr();
			}
			else//其他异常
			{
				errorMess =ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, interfaceMenuId);
			}
			throw new ErrorMessageException(ex , errorMess);
		}finally
		{
			dao.releaseConnection(connection);
			List<String> idList = new ArrayList<String>();
			for(BasePojo basePojo : userPostDataList)
			{
				UserPostData userPostData = (UserPostData)basePojo;
				if(!idList.contains(userPostData.getC_USER_CODE()))
				{
					idList.add(userPostData.getC_USER_CODE());
				}
			}
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}

	@Override
	public String updateUserPostDataOnly(String dataType, String dataCode,
			String userCode, List<BasePojo> userPostDataList) {
		// Delegates with a null post array.
		return updateUserPostDataOnly(dataType, dataCode, userCode, userPostDataList, null);
	}

	@Override
	public String updateUserPostDataOnly(String dataType, String dataCode,
			String userCode, List<BasePojo> userPostDataList, String[] postCodes) {
		
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			// Unlike the user-level overloads, this one creates no user-post links and does not
			// refresh the USERPOST cache.
			userPostDataDao.updateUserPostData(dataType, dataCode,userCode, userPostDataList, connection, postCodes);
			retInfo =ReturnInfoGenerator.getUpdateOKStr(interfaceMenuId);
		} catch (Exception ex) 
		{
			String errorMess = "";
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))//唯一性校验异常
			{
				 errorMess =ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,null);
			}
			else if(ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))//日期格式校验异常
			{
				errorMess =ReturnInfoGenerator.getDateErrStr();
			}
			else//其他异常
			{
				errorMess =ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, interfaceMenuId);
			}
			throw new ErrorMessageException(ex , errorMess);
		}finally
		{
			dao.releaseConnection(connection);
		}
		return retInfo;
	}
	
	
	/**
	 * Updates the user's rows for the given post and port lists, then deletes the user's rows of
	 * the type for the posts named in delPostCodes. The delete is skipped when that list is null
	 * or empty.
	 */
	public String updateUserPostData(String dataType, String userCode,
			List<BasePojo> userPostDataList,List<String> postCodeList, List<String> portCodeList, List<String> delPostCodes) {
		
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			saveUserPost(convertToUserPostDatas(userPostDataList),connection);
			
			userPostDataDao.updateUserPostData(dataType, userCode, userPostDataList, postCodeList, portCodeList, connection, false);
			if (delPostCodes != null && !delPostCodes.isEmpty()) {
				userPostDataDao.deleteDataByUsersPosts(connection, dataType, userCode, delPostCodes.toArray(new String[0]), null);
			}
			
			retInfo =ReturnInfoGenerator.getUpdateOKStr(menuId);
		} 
	    catch (Exception ex)
		{
	    	String errorMess = "";
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))//唯一性校验异常
			{
				 errorMess =ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,null);
			}
			else if(ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))//日期格式校验异常
			{
				errorMess =ReturnInfoGenerator.getDateErrStr();
			}
			else//其他异常
			{
				errorMess =ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex , errorMess);
		}
		finally
		{
			dao.releaseConnection(connection);
			List<String> idList = new ArrayList<String>();
			for(BasePojo basePojo : userPostDataList)
			{
				UserPostData userPostData = (UserPostData)basePojo;
				if(!idList.contains(userPostData.getC_USER_CODE()))
				{
					idList.add(userPostData.getC_USER_CODE());
				}
			}
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}
	
	
	/**
	 * Creates the missing links, then lets the DAO update the user's rows of the type.
	 */
	public String updateUserPostData(String dataType, String userCode,List<BasePojo> userPostDataList) {
		
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			saveUserPost(convertToUserPostDatas(userPostDataList),connection);
			
			userPostDataDao.updateUserPostData(dataType, userCode, userPostDataList, connection);
			
			retInfo =ReturnInfoGenerator.getUpdateOKStr(menuId);
		} 
	    catch (Exception ex)
		{
	    	String errorMess = "";
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))//唯一性校验异常
			{
				 errorMess =ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,null);
			}
			else if(ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))//日期格式校验异常
			{
				errorMess =ReturnInfoGenerator.getDateErrStr();
			}
			else//其他异常
			{
				errorMess =ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex , errorMess);
		}
		finally
		{
			dao.releaseConnection(connection);
			List<String> idList = new ArrayList<String>();
			for(BasePojo basePojo : userPostDataList)
			{
				UserPostData userPostData = (UserPostData)basePojo;
				if(!idList.contains(userPostData.getC_USER_CODE()))
				{
					idList.add(userPostData.getC_USER_CODE());
				}
			}
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}
	@Override
	public String insertUserPostData(
			List<BasePojo> userPostDataList) {
	
		
		// The distinct user codes are collected before any database work, so the cache refresh in
		// finally has them even when the insert fails.
		List<String> idList = new ArrayList<String>();
		for(BasePojo basePojo : userPostDataList)
		{
			UserPostData userPostData = (UserPostData)basePojo;
			if(!idList.contains(userPostData.getC_USER_CODE()))
			{
				idList.add(userPostData.getC_USER_CODE());
			}
		}
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			saveUserPost(convertToUserPostDatas(userPostDataList),connection);
			
			// Inserts the rows without deleting existing ones first.
			userPostDataDao.insertUserPostDataNoDelete(userPostDataList, connection);
			
			retInfo =ReturnInfoGenerator.getUpdateOKStr(menuId);
		} 
	    catch (Exception ex)
		{
	    	String errorMess = "";
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))//唯一性校验异常
			{
				 errorMess =ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,null);
			}
			else if(ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))//日期格式校验异常
			{
				errorMess =ReturnInfoGenerator.getDateErrStr();
			}
			else//其他异常
			{
				errorMess =ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex , errorMess);
		}
		finally
		{
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}
	
	/**
	 * Audits all of the user's rows of the type, then audits every still-unaudited user-post link
	 * those rows use, all in one transaction. The rows are read again after the audit call for the
	 * link pass.
	 */
	public String auditByUserCodeAndDataType(String dataType, String userCode) {
		List<String> idList = new ArrayList<String>();
		idList.add(userCode);
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			connection.setAutoCommit(false);
			
			userPostDataDao.auditByUserCodeAndDataType(dataType, userCode, connection);
			List<BasePojo> userPostDataList = userPostDataDao.getUserPostDataByUseridAndDataType(dataType, userCode);
			auditUserPost(convertToUserPostDatas(userPostDataList),connection);
			connection.commit();
			connection.setAutoCommit(true);
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeCheckOK, MvcConstant._OPER_AUDIT,menuId);
		} 
		catch (Exception ex) 
		{
			// Framework runtime exceptions are rethrown as they are; any other exception is logged
			// and wrapped with the audit-error message.
			if (ex instanceof YssRuntimeException) 
			{
				throw (ServiceException) ex;
			}
			 retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, menuId);
			this.logger.log(ex.getMessage());
			throw new ErrorMessageException(  ex , retInfo);
		}
		finally
		{
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		
		return retInfo;
	}
	
	/**
	 * For each row, loads the links for its user and post and audits only those still at state 0,
	 * using the caller's connection. Links already at 1 are left alone, so repeated rows for the
	 * same pair cost a query but no write.
	 */
	private void auditUserPost(List<UserPostData> userPostDataList,
			Connection connection) {
		for(UserPostData userPostData : userPostDataList)
		{
			List<UserPost> userPosts = userPostDao.queryByUserAndPost(userPostData.getC_USER_CODE(), userPostData.getC_POST_CODE());
			for(UserPost userPost : userPosts)
			{
				if(userPost.getAuditState()==0)
				{
					userPost.setAuditState(1);
					userPostDao.auditById(userPost, connection);
				}
			}
		}
	}
	
	/**
	 * Audits, in one query, the links between the first row's user and the union of all rows' post
	 * lists; rows of other users are matched against that first user. An empty list fails at
	 * get(0).
	 */
	private void auditUserPosts(List<UserPostData> userPostDataList,
			Connection connection) {
			//去重
			Set<String> allPostCodes = new HashSet<String>();
			// The set removes post codes that repeat across rows before the query.
			for(UserPostData userPostData : userPostDataList)
			{
				allPostCodes.addAll(userPostData.getPostList());	
			}
			List<UserPost> userPosts =userPostDao.queryByUserAndPosts(userPostDataList.get(0).getC_USER_CODE(), Arrays.asList(allPostCodes.toArray(new String[0])));
			for(UserPost userPost : userPosts)
			{
				if(userPost.getAuditState()==0)
				{
					userPost.setAuditState(1);
					userPostDao.auditById(userPost, connection);
				}
			}
		}
	/**
	 * Clears the audit state of the user's rows of the type; this method passes no connection to
	 * the DAO.
	 */
	public String unauditByUserCodeAndDataType(String dataType, String userCode) 
	{
		String retInfo = "";
		try 
		{
			userPostDataDao.unauditByUserCodeAndDataType(dataType, userCode);
			
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT,menuId);
		} 
		catch (Exception ex) 
		{
			if (ex instanceof YssRuntimeException) 
			{
				throw (ServiceException) ex;
			}
			 retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, menuId);
			this.logger.log(ex.getMessage());
			throw new ErrorMessageException(  ex , retInfo);
		}
		
		return retInfo;
	}
	
	@Override
	public QueryRes getPostDataByUserCodeAndPostCode(String userCode,
			String postCode) {
		// Rows come from RightCommonAdmin for the user and post. One entry per system data type is
		// then appended, with code "DATA_TYPE_" plus the type, the type's name, and parent
		// "[root]"; type "PORT" adds code "DATA_TYPE_PORT". A null type list adds nothing.
		List<BasePojo> userPostDatas = rightCommonAdmin.queryUserAllDataRightOfPost(userCode,postCode,userPostDataDao);
		List<SysDataType> sysDataTypeList = sysDataTypeService.queryAll();
		if(sysDataTypeList!=null)
		{
			for(SysDataType sysDataType : sysDataTypeList)
			{
				UserPostData objUserPostData = new UserPostData();
				objUserPostData.setC_DATA_CODE("DATA_TYPE_"+sysDataType.getC_DATA_TYPE());
				objUserPostData.setC_DATA_NAME(sysDataType.getC_DATA_TYPE_NAME());
				objUserPostData.setC_DATA_TYPE(sysDataType.getC_DATA_TYPE());
				objUserPostData.setC_DATA_CODE_P("[root]");
				userPostDatas.add(objUserPostData);
			}
		}
		 
		
		QueryRes queryRes = new QueryRes();
		try {
			fillResultObject(queryRes,userPostDatas,0,null,"UserPostData");
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) 
			{
				throw (ServiceException) ex;
			}
			this.logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
		return queryRes;
	}

	@Override
	public List<UserPostData> queryByDataCode(String c_DATA_CODE ,String C_DATA_TYPE) {
		return userPostDataDao.queryByDataCode(c_DATA_CODE,C_DATA_TYPE);
	}

	/**
	 * 批量查询组合（内部解析重复的数据代码和数据类型）
	 * @param wrapperList
	 * @return
	 */
	public List<UserPostDataWrapper> queryByDataCodeBatch(List<UserPostDataWrapper> wrapperList) {
		List<UserPostDataWrapper> result = new ArrayList<UserPostDataWrapper>();
		List<String> dataCodeList = new ArrayList<String>();
		List<String> dataTypeList = new ArrayList<String>();

		// Data codes and data types are deduplicated separately, keeping first-seen order, and
		// handed to the DAO as two lists.
		for(UserPostDataWrapper wrapper : wrapperList) {
			String dataCode = wrapper.getDataCode();
			String dataType = wrapper.getDataType();
			if(!dataCodeList.contains(dataCode)) {
				dataCodeList.add(dataCode);
			}
			if(!dataTypeList.contains(dataType)) {
				dataTypeList.add(dataType);
			}
		}
		result = userPostDataDao.queryByDataCodeBatch(dataCodeList, dataTypeList);

		return result;
	}

	public String unAuditByDataCode(String c_DATA_CODE ,String C_DATA_TYPE) {
		String retInfo = "";
		try 
		{
			// Reads every row of the code and type and sets audit state 0 on each one by id.
			userPostDataDao.auditById(convertToBasePojos(userPostDataDao.queryByDataCode(c_DATA_CODE,C_DATA_TYPE)),0);
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT,menuId);
		} 
		catch (Exception ex) 
		{
			if (ex instanceof YssRuntimeException) 
			{
				throw (ServiceException) ex;
			}
			 retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, menuId);
			this.logger.log(ex.getMessage());
			throw new ErrorMessageException(  ex , retInfo);
		}
		
		return retInfo;
	}
	
	public String auditByDataCode(String c_DATA_CODE ,String C_DATA_TYPE) {
		List<String> idList = new ArrayList<String>();
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			// Sets audit state 1 on every row of the code and type, then reads the rows again.
			// Their distinct users are gathered for the cache refresh, and the user-post links
			// they use are audited on the borrowed connection.
			userPostDataDao.auditById(convertToBasePojos(userPostDataDao.queryByDataCode(c_DATA_CODE,C_DATA_TYPE)),1);
			List<UserPostData> userPostDatas  = userPostDataDao.queryByDataCode(c_DATA_CODE,C_DATA_TYPE);
			for (UserPostData userPostData : userPostDatas) {
				if(!idList.contains(userPostData.getC_USER_CODE()))
				{
					idList.add(userPostData.getC_USER_CODE());
				}
			}
			auditUserPost(userPostDatas,connection);
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeCheckOK, MvcConstant._OPER_AUDIT,menuId);
		} 
		catch (Exception ex) 
		{
			if (ex instanceof YssRuntimeException) 
			{
				throw (ServiceException) ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, menuId);
			this.logger.log(ex.getMessage());
			throw new ErrorMessageException(  ex , retInfo);
		}
		finally
		{
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}

	/**
	 * Casts each element to BasePojo so that typed lists can be handed to DAO methods that expect
	 * BasePojo lists.
	 */
	private <T> List<BasePojo>convertToBasePojos(List<T> list)
	{
		List<BasePojo> basePojos = new ArrayList<BasePojo>();
		for(T t : list)
		{
			basePojos.add((BasePojo)t);
		}
		return basePojos;
	}
	/**
	 * Replaces all rows of one data code and type with the given rows in one transaction: missing
	 * links are created, the old rows are deleted, each new row is inserted, and everything is
	 * committed. Failures are logged and rethrown as a ServiceException carrying the message.
	 */
	@Override
	public String updateByDataCode(String c_DATA_CODE ,String C_DATA_TYPE,List<UserPostData> userPostDatas) {
		List<String> idList = new ArrayList<String>();
		for (UserPostData userPostData : userPostDatas) 
		{
			if(!idList.contains(userPostData.getC_USER_CODE()))
			{
				idList.add(userPostData.getC_USER_CODE());
			}
		}
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			connection.setAutoCommit(false);
			saveUserPost(userPostDatas,connection);
			userPostDataDao.delete(c_DATA_CODE, C_DATA_TYPE, connection);
			for(UserPostData userPostData : userPostDatas){
				userPostDataDao.insert(userPostData, connection);
			}
			connection.commit();
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeUpdateOK, MvcConstant._OPER_EDIT,menuId);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}
		finally
		{
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		
		return retInfo;
	}
	/**
	 * 保存尚不存在的用户岗位关系，返回新增的用户岗位
	 * @param userPostDatas
	 * @param connection
	 */
	private List<UserPost> saveUserPost(List<UserPostData> userPostDatas,Connection connection)
	{
		// The first pass reduces the rows to distinct user and post pairs with a linear search.
		// Example: rows (U1,P1,D1), (U1,P1,D2) and (U1,P2,D1) give the pairs (U1,P1) and (U1,P2).
		List<UserPost> selectUserPosts = new ArrayList<UserPost>();
		for(UserPostData userPostData : userPostDatas)
		{
			boolean flag = true;
			for(UserPost userPost : selectUserPosts)
			{
				if(userPost.getC_POST_CODE().equals(userPostData.getC_POST_CODE()) && userPost.getC_USER_CODE().equals(userPostData.getC_USER_CODE()))
				{
					flag = false;
					break;
				}
			}
			if(flag)
			{
				UserPost userPost = new UserPost();
				userPost.setC_POST_CODE(userPostData.getC_POST_CODE());
				userPost.setC_USER_CODE(userPostData.getC_USER_CODE());
				selectUserPosts.add(userPost);
			}
		}
		List<UserPost> list = new ArrayList<UserPost>();
		StringBuffer postsBuf=new StringBuffer();
		List<String> postList =new ArrayList<>();
		for(UserPost selectUserPost : selectUserPosts)
		{
			// The second pass queries each pair and keeps only those with no link yet. If (U1,P1)
			// already exists, only (U1,P2) is inserted and returned; doSubtractionForAuthorization
			// uses the returned list as the newly added posts.
			List<UserPost> userPosts = userPostDao.queryByUserAndPost(selectUserPost.getC_USER_CODE(), selectUserPost.getC_POST_CODE());
			if(null == userPosts || userPosts.size() == 0)
			{
				UserPost userPost = new UserPost();
				userPost.setC_POST_CODE(selectUserPost.getC_POST_CODE());
				userPost.setC_USER_CODE(selectUserPost.getC_USER_CODE());
				postsBuf.append(selectUserPost.getC_POST_CODE()+",");
				postList.add(selectUserPost.getC_POST_CODE());
				list.add(userPost);
			}
		}
		userPostDao.insert(list, connection);
		return list;
	}
	/**
	 * 权益扣减
	 * @param targetUserCode
	 * @param newUserPost
	 * @param connection
	 */
	private void doSubtractionForAuthorization(String targetUserCode,List<UserPost> newUserPost,
			Connection connection)
	{
		// For each newly linked post, checks every post right against the logged-in user's
		// authorizations with the same function and post. Each right without a match becomes a
		// user-post right for the target user with the negated operation value. Example: post P2
		// has right F1 with value 7 and no matching authorization, so a row F1/P2/target with
		// value -7 is written.
		List<BasePojo> addRightsSubstract = new ArrayList<BasePojo>();
		if(newUserPost.size() > 0)
		{
			StringBuffer postsBuf=new StringBuffer();
			List<String> postList =new ArrayList<>();
			for(UserPost userPost:newUserPost){
				postsBuf.append(userPost.getC_POST_CODE()+",");
				postList.add(userPost.getC_POST_CODE());
			}
			// The buffer ends with a comma, which the substring drops, so "P1,P2," is passed as
			// "P1,P2".
			if(!StringUtil.IsNullOrEmpty(postsBuf.toString())){
				List<Authorization> listAuth =	authorizationDao.queryByUser(YssContextFactory
						.getInstance().getUserCode(),postsBuf.substring(0, postsBuf.length()-1));
				List<BasePojo> postRightBasePojo = postRightDao.queryAllPostRightByPostCode(postList);
				for(BasePojo basePojo : postRightBasePojo)
				{
					PostRight postRight = (PostRight)basePojo;
					int flag = 0;
					for(Authorization authorization : listAuth)
					{
                        // Any matching authorization marks the right as covered; the scan does not
                        // stop at the first match.
                        if(authorization.getC_FUN_CODE().equals(postRight.getC_FUN_CODE()) && authorization.getC_POST_CODE().equals(postRight.getC_POST_CODE()) )
							flag = 1;
					}
					if(flag == 0)
					{
						UserPostRight userPostRight = new UserPostRight();
						userPostRight.setC_FUN_CODE(postRight.getC_FUN_CODE());
						userPostRight.setC_POST_CODE(postRight.getC_POST_CODE());
						userPostRight.setC_USER_CODE(targetUserCode);
						userPostRight.setN_OPER_VALUE(postRight.getN_OPER_VALUE().negate());
						userPostRight.setModifier(YssContextFactory.getInstance().getUserCode());
						userPostRight.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
						addRightsSubstract.add(userPostRight);
					}
				}
			}
		}
		if(addRightsSubstract.size() > 0)
		{
			// Nothing is written when every right is covered or when no post was new.
			userPostRightDao.insert(addRightsSubstract, connection);           
		}
	}
	@Override
	public List<String> findIsPortData(List<String> sourceData) {
		return userPostDataDao.findIsPortData(sourceData);
	}

	/**
	 * Builds the data tree only from data the logged-in user can see through posts, then merges
	 * the target user's rows with getResultList.
	 */
	@Override
	public QueryRes getDataTreeByDataTypeAndUserid(String dataType, String userId, String loginUser,String loginPostCodes,String dimensionCode, List<String> dataCodes, HashMap<String, String> param)
	{
		QueryRes queryRes = new QueryRes();
		try
		{
			List<DataRight> baseDataList = queryBaseData(dataType, dimensionCode, dataCodes, param);
			
			//所有权益数据的所有父证券代码
			Set<String>  parentsSet = getParentsSet(baseDataList);
			
			// Post codes through which the login user holds rights; they are used to find the data
			// codes visible to that user.
			String usrsPostCodes = userPostRightDao.queryPostCodes(loginUser,loginPostCodes);
			IFASTDataAuthorityService fastDataAuthService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
			List<String> dataRigtList = fastDataAuthService.queryByUser(dataType, loginUser, usrsPostCodes);
            List<DataRight> dataList = new ArrayList<DataRight>();
            for (DataRight dataRight : baseDataList)
            {
        	  // A base row is kept if its code is visible or if it is the parent code of any base
        	  // row, so parent nodes stay beside their children. The else-if adds a row once even
        	  // when both conditions hold.
        	  if(dataRigtList.contains(dataRight.getC_DATA_CODE()))
        	  {
        		 dataList.add(dataRight);
        	  }
        	  else if(parentsSet.contains(dataRight.getC_DATA_CODE()))
        	  {
    		    dataList.add(dataRight);
        	  }
              
			}
			// The target user's rows are merged by the per-row scan of getResultList, which also
			// takes the audit state of the last matching row.
			List<BasePojo> userPostDataList= userPostDataDao.getUserPostDataByUseridAndDataType(dataType ,  userId);
			List<BasePojo> resultList=this.getResultList(dataList, userPostDataList);
			fillResultObject(queryRes, resultList, 0, null, "UserPostData");
			
		} catch (Exception ex)
		{
			queryRes.setOperRes("Fault");
			this.logger.error(ex.getMessage());
			throw new ServiceException(ex.getMessage());
		}
		return queryRes;
	}
	
	@Override
	public QueryRes getDataListByDataTypeAndUserIdNew(String dataType, String userIds, String loginUser,String loginPostCodes, List<String> dataCodes, List<String> postCodes, HashMap<String, String> param) {
		QueryRes queryRes = new QueryRes();
		try {
			List<DataRight> baseDataList = queryBaseData(dataType, null, dataCodes, param);
			
			//所有权益数据的所有父证券代码
			Set<String>  parentsSet = getParentsSet(baseDataList);
			
			String usrsPostCodes = userPostRightDao.queryPostCodes(loginUser,loginPostCodes);
			IFASTDataAuthorityService fastDataAuthService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
			List<String> dataRigtList = fastDataAuthService.queryByUser(dataType, loginUser, usrsPostCodes);
			List<DataRight> dataList = new ArrayList<DataRight>();
			for (DataRight dataRight : baseDataList)
			{
				if(dataRigtList.contains(dataRight.getC_DATA_CODE()))
				{
					dataList.add(dataRight);
				}
				if(parentsSet.contains(dataRight.getC_DATA_CODE()))
				{
					dataList.add(dataRight);
				}

			}
			// codeAndName is built from the filtered data, so parent names are filled in only for
			// parents that survived the visibility filter.
			HashMap<String,String> codeAndName = new HashMap<String,String>();
			for (DataRight dataRight : dataList) {
				if (!codeAndName.keySet().contains(dataRight.getC_DATA_CODE())) {
					codeAndName.put(dataRight.getC_DATA_CODE(), dataRight.getC_DATA_NAME());
				}
			}
			PostDataService postDataService =  new PostDataService();
			List<Post> postList = postDataService.getAllPost();
			HashMap<String,String> postMap = new HashMap<String,String>();
			for (Post post : postList) {
				if (!postMap.keySet().contains(post.getC_POST_CODE())) {
					postMap.put(post.getC_POST_CODE(), post.getC_POST_NAME());
				}
			}
			String[] userArr = userIds.split("\\|");
			List<BasePojo> resultList=null;
			List<BasePojo> resultListAll=new ArrayList<BasePojo>();
			for (String userId : userArr) {
				List<BasePojo> userPostDataList= filterByPosts(userPostDataDao.getUserPostDataByUseridAndDataType(dataType ,  userId), postCodes);
				resultList =this.getResultListHaveAuth(dataList, userPostDataList, codeAndName, postMap);
				resultListAll.addAll(resultList);
			}
			fillResultObject(queryRes, resultListAll, 0, null, "UserPostDataListModel");
			queryRes.setMenuId(this.menuId);
			return queryRes;
		} catch (Exception ex) {
			queryRes.setOperRes("Fault");
			this.logger.error(ex.getMessage());
			throw new com.brabelor.framework.api.service.ServiceException(ex.getMessage());
		}
	}
	
    /**
     * Collects the parent code of every row; a row whose parent code is null adds null, which a
     * HashSet accepts.
     */
    private Set<String> getParentsSet(List<DataRight> baseDataList)
    {
	   HashSet<String> hashSet = new HashSet<String>();
       for (DataRight dataRight : baseDataList)
       {
	     hashSet.add(dataRight.getC_DATA_CODE_P());
       }
       return hashSet;
	}

	/**
	 * Copies both the post rights and the data rows of one user to the target users inside a
	 * single transaction, then refreshes the targets' cache entries.
	 */
	public String copyRights(String userCode,
			List<String> targetUserCodes) {
		Connection connection = dao.loadNewConnection();
		String retInfo = "";
		try 
		{
			connection.setAutoCommit(false);
			userPostRightDao.copyRights(userCode,targetUserCodes,connection);
			userPostDataDao.copyRights(userCode, targetUserCodes, connection);
			connection.commit();
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeOperOK, MvcConstant._OPER_COPY,menuId);
		} 
		catch (Exception e) 
		{
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, menuId);
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}
		finally
		{
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", targetUserCodes);
		}
		return retInfo;
	}

	/**
	 * Audits the user-post links for the given rows without changing the rows themselves. The
	 * cache refresh follows the finally block, so it happens only when auditing finished without
	 * an exception.
	 */
	@Override
	public String auditUserPostByPostList(List<UserPostData> userPostDatas) {
		Connection connection = dao.loadNewConnection();
		List<String> idList = new ArrayList<String>();

		for (UserPostData userPostData : userPostDatas) 
		{
			if(!idList.contains(userPostData.getC_USER_CODE()))
			{
				idList.add(userPostData.getC_USER_CODE());
			}
		}
		try
		{
			auditUserPosts(userPostDatas,connection);
		}
		finally
		{
			dao.releaseConnection(connection);
		}
		CacheManager.getInstance().refreshByIds("USERPOST", idList);
		return "Success";
	}
	
	@Override
	@OperLog(Ignore=true)
	public String auditByUserPostCodes(List<UserPostData> userPostDatas, String funCode) {
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		// A null or empty selection returns an error message at once, before any connection is
		// opened or any log is written.
		if(userPostDatas==null||userPostDatas.size()==0) 
		{
			return ReturnInfoGenerator.getOperErrMsg(
					MvcConstant._CodeCheckErr, menuId, "未审核任何数据，未选中数据或者选中的数据都已审核");
		}
		List<String> idList = new ArrayList<String>();

		for (UserPostData userPostData : userPostDatas) 
		{
			if(!idList.contains(userPostData.getC_USER_CODE()))
			{
				idList.add(userPostData.getC_USER_CODE());
			}
		}
		Connection connection = dao.loadNewConnection();
		// The logged-in user is stored as the checker, and the current time, formatted yyyyMMdd
		// HH:mm:ss, as the check time.
		String userCode=context.getLogInfo().getLoggingUserCode();
		String checkTime =new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date());
		String retInfo = "";
		try 
		{
			connection.setAutoCommit(false);
			// Links are audited before the rows' state is set to 1, and both are committed
			// together. On failure the error is logged and returned as a message instead of being
			// thrown.
			auditUserPosts(userPostDatas,connection);
			
			userPostDataDao.changeAuditByUserPostCodes(userCode,checkTime,1,userPostDatas,connection);
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeCheckOK, MvcConstant._OPER_AUDIT,menuId);
			connection.commit();
		} 
		catch (Exception e) 
		{
			logger.error(e.getMessage());
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, menuId);
		}
		finally
		{
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
			// For the log, post lists are merged per user and the matching links are loaded.
			// Example: (U1,[P1]), (U1,[P2]) and (U2,[P3]) give U1 mapped to [P1,P2] and U2 mapped
			// to [P3], then one link query per user.
			Map<String, List<String>> userPostMap = new HashMap<String,List<String>>();
			List<UserPost> userPostList =new ArrayList<>();
			if(userPostDatas!=null&&userPostDatas.size()>0){
				for (UserPostData userPostData:userPostDatas){
					List<String> postList =null;
					if (!userPostMap.containsKey(userPostData.getC_USER_CODE())) {
						postList =new ArrayList<String>();
					}
					else{
						postList =userPostMap.get(userPostData.getC_USER_CODE());
					}
					if(userPostData.getPostList()!=null&&userPostData.getPostList().size()>0){
						postList.addAll(userPostData.getPostList());
					}
					userPostMap.put(userPostData.getC_USER_CODE(), postList);
				}
			}
			if (!userPostMap.isEmpty()) {
				for (Map.Entry<String, List<String>> entry : userPostMap.entrySet()) {
					userPostList.addAll(userPostDao.queryByUserAndPosts(entry.getKey(), entry.getValue()));
				}
			}
			Object[] methodArgs = new Object[1] ;
			methodArgs[0] = userPostList;
			HandleOperLogThread handOperLogThread = new HandleOperLogThread(ContextFactory.getContext().getLogInfo());
			handOperLogThread.init(this,Thread.currentThread().getStackTrace()[1].getMethodName(),methodArgs,retInfo,null,null,startTime,DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS"));
			OperLogConcurrentHandler.getInstance().process(handOperLogThread);
		}
		return retInfo;
	}

	/**
	 * Sets the rows' audit state back to 0 with the same checker and time fields. The user-post
	 * links are not changed, and failures become a returned error message.
	 */
	@Override
	@OperLog(Ignore= true)
	public String unAuditByUserPostCodes(List<UserPostData> userPostDatas, String funCode) {
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		if(userPostDatas==null||userPostDatas.size()==0) 
		{
			return ReturnInfoGenerator.getOperErrMsg(
					MvcConstant._CodeUnCheckErr, menuId, "未反审核任何数据，未选中数据或者选中的数据都未审核");
		}
		String userCode=context.getLogInfo().getLoggingUserCode();
		String checkTime =new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date());
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			userPostDataDao.changeAuditByUserPostCodes(userCode, checkTime, 0, userPostDatas,connection);
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT,menuId);
		} 
		catch (Exception e) 
		{
			logger.error(e.getMessage());
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, menuId);
		}
		finally
		{
			dao.releaseConnection(connection);
			Map<String, List<String>> userPostMap = new HashMap<String,List<String>>();
			List<UserPost> userPostList =new ArrayList<>();
			if(userPostDatas!=null&&userPostDatas.size()>0){
				for (UserPostData userPostData:userPostDatas){
					List<String> postList =null;
					if (!userPostMap.containsKey(userPostData.getC_USER_CODE())) {
						postList =new ArrayList<String>();
					}
					else{
						postList =userPostMap.get(userPostData.getC_USER_CODE());
					}
					if(userPostData.getPostList()!=null&&userPostData.getPostList().size()>0){
						postList.addAll(userPostData.getPostList());
					}
					userPostMap.put(userPostData.getC_USER_CODE(), postList);
				}
			}
			if (!userPostMap.isEmpty()) {
				for (Map.Entry<String, List<String>> entry : userPostMap.entrySet()) {
					userPostList.addAll(userPostDao.queryByUserAndPosts(entry.getKey(), entry.getValue()));
				}
			}
			Object[] methodArgs = new Object[1] ;
			methodArgs[0] = userPostList;
			HandleOperLogThread handOperLogThread = new HandleOperLogThread(ContextFactory.getContext().getLogInfo());
			handOperLogThread.init(this,Thread.currentThread().getStackTrace()[1].getMethodName(),methodArgs,retInfo,null,null,startTime,DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS"));
			OperLogConcurrentHandler.getInstance().process(handOperLogThread);
		}
		return retInfo;
	}

	/**
	 * Copies the rights of one data code to each target data right through the DAO; this method
	 * passes no connection.
	 */
	@Override
	public String copyRights(String dataCode,List<DataRight> targetDatas,String c_DATA_TYPE) 
	{
		String retInfo = "";
		try 
		{
			userPostDataDao.copyRights(dataCode, targetDatas, c_DATA_TYPE);
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeOperOK, MvcConstant._OPER_COPY,menuId);
		} 
		catch (Exception e) 
		{
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, menuId);
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}
		return retInfo;
	}
	
	/**
	 * Replaces the rows of many data codes. Existing rows are deleted on a connection; after every
	 * fifth wrapper, that connection and the rows gathered so far go to a Worker thread, which
	 * inserts and commits them. A fresh connection then carries on. The caller waits for all
	 * workers and turns a recorded worker failure into the error result.
	 */
	@Override
	public String updateDataRightsBatch(
			List<UserPostDataWrapper> userPostDataWrapperList) {
		String retInfo = "";
		try
		{
			List<UserPostData> dataList = new ArrayList<UserPostData>();
			// One count for each hand-off at a fifth wrapper plus one for the tail. Example: 12
			// wrappers give 12/5+1 = 3, counted down by the workers started at the 5th and 10th
			// wrappers and by the tail branch.
			int latchThreshold = (userPostDataWrapperList.size())/5 + 1;
			CountDownLatch latch = new CountDownLatch(latchThreshold);
			List<Worker> workers = new ArrayList<Worker>();
			int i = 0;
			
			Connection connection = dao.loadNewConnection();
			try
			{
			connection.setAutoCommit(false);
			for(UserPostDataWrapper wrapper : userPostDataWrapperList)
			{
				i++;
				// The delete for a wrapper runs before the fifth-wrapper check, while its rows are
				// added after it, so the rows of the wrapper that triggers a hand-off go into the
				// next chunk.
				userPostDataDao.delete(wrapper.getDataCode(), wrapper.getDataType(), connection);
				if(i % 5 == 0)
				{
					Worker worker = new Worker(latch, connection, dataList);
					workers.add(worker);
					// The variable is cleared before the worker starts, so the catch below cannot
					// release a connection the worker now owns.
					connection = null;
					new Thread(worker).start();
					dataList = new ArrayList<UserPostData>();
					connection = dao.loadNewConnection();
					connection.setAutoCommit(false);
				}
				dataList.addAll(wrapper.getUserPostDataList());
					
			}
			}
			catch (Exception e)
			{
				// Only a connection still held by this thread is released before the exception
				// moves on to the outer catch.
				if(connection != null)
				{
					dao.releaseConnection(connection);
				}
				throw e;
			}
			// Leftover rows go to one last worker. With none left, the open connection commits its
			// deletes here and counts the latch down itself.
			if(dataList.size() > 0)
			{
				Worker worker = new Worker(latch, connection, dataList);
				workers.add(worker);
				new Thread(worker).start();
			}
			else
			{
				connection.commit();
				dao.releaseConnection(connection);
				latch.countDown();
			}
			

			
			// This blocks until every worker and the tail branch have counted down. A worker
			// failure is checked after the wait and reaches this catch block.
			latch.await();
			// A failure recorded by any worker turns the whole call into the error result, even
			// though the workers that succeeded have already committed.
			for(Worker worker : workers)
			{
				if(worker.failed)
				{
					throw new SQLException("batch insert failed");
				}
			}
			
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeOperOK, MvcConstant._OPER_EDIT,interfaceMenuId);
		}
		catch (Exception e)
		{
			// Errors are logged and reported through the returned message, not thrown.
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, interfaceMenuId);
			logger.error(e.getMessage());
		}
		return retInfo;
	}
	
	
	//内部类Worker
	class Worker implements Runnable
	{
		/**
		 * The latch shared with the caller, a connection this worker must release, and the rows it
		 * inserts.
		 */
		private CountDownLatch latch;
		private Connection connection;
		private List<UserPostData> dataList;
		/**
		 * Written by the worker thread and read by the caller after the latch wait; volatile makes
		 * the write visible there.
		 */
		private volatile boolean failed;
		
		public Worker(CountDownLatch latch, Connection connection,
				List<UserPostData> dataList) {
			this.latch = latch;
			this.connection = connection;
			this.dataList = dataList;
		}
		public CountDownLatch getLatch() {
			return latch;
		}
		public void setLatch(CountDownLatch latch) {
			this.latch = latch;
		}
		public Connection getConnection() {
			return connection;
		}
		public void setConnection(Connection connection) {
			this.connection = connection;
		}
		public List<UserPostData> getDataList() {
			return dataList;
		}
		public void setDataList(List<UserPostData> dataList) {
			this.dataList = dataList;
		}
		@Override
		public void run() {
			// A failure is printed and recorded for the caller, which is counted down only after
			// the connection is released.
			try {
				userPostDataDao.batchInsert(dataList, connection);
				connection.commit();
			} catch (Exception e) {
				failed = true;
				e.printStackTrace();
			}
			finally{
				userPostDataDao.releaseConnection(connection);
				latch.countDown();
			}
		}
	}

	/**
	 * Deletes all rows of the data code and type and batch-inserts the given rows in one
	 * transaction. Failures are logged and reported through the returned message, not thrown.
	 */
	@Override
	public String updateDataRights(String c_DATA_CODE, String C_DATA_TYPE,
			List<UserPostData> userPostDatas) {
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			connection.setAutoCommit(false);
			userPostDataDao.delete(c_DATA_CODE, C_DATA_TYPE, connection);
			
			userPostDataDao.batchInsert(userPostDatas, connection);
			 
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeOperOK, MvcConstant._OPER_EDIT,interfaceMenuId);
			connection.commit();
		} 
		catch (Exception e) 
		{
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, interfaceMenuId);
			logger.error(e.getMessage());
		}
		finally
		{
			dao.releaseConnection(connection);
		}
		return retInfo;
	}

	@Override
	public List<UserPostData> queryByUserCode(String c_USER_CODE,String C_DATA_TYPE) {
		return userPostDataDao.queryByUserCode(c_USER_CODE,C_DATA_TYPE);
	}
	
	/**
	 * Fetches the user's rows for the post and the replace record through RightCommonAdmin and
	 * returns the data rights of their codes.
	 */
	@Override
	public QueryRes getPostDataByUserCodeAndPostCodeForReplace(String userCode,
			String postCode,String dataType,String replaceId) {
		QueryRes queryRes = new QueryRes();
		try {
			List<BasePojo> userPostDatas = rightCommonAdmin.queryUserAllDataRightOfPostForReplace(userCode, postCode, userPostDataDao,dataType,replaceId);
			// The array is filled with the data codes of the user's rows, which then select the
			// data rights to return.
			String[] postCodesArray = new String[userPostDatas.size()];
			for(int i=0;i<userPostDatas.size();i++){
				postCodesArray[i]=((UserPostData)userPostDatas.get(i)).getC_DATA_CODE();
			}

			List<BasePojo> dataList=fastDataRightService.query(dataType,postCodesArray);
			fillResultObject(queryRes,dataList,0,null,"UserPostData");
		} catch (Exception ex) {
			// Framework runtime exceptions are logged and rethrown unchanged; anything else is
			// logged and wrapped.
			if (ex instanceof YssRuntimeException) 
			{
				this.logger.log(ex.getMessage());
				throw (ServiceException) ex;
			}
			this.logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
		return queryRes;
	}

	@Override
	public QueryRes getPostDataByUserCodeAndPostCode(String userCode,
			String postCode,String dataType) {
		QueryRes queryRes = new QueryRes();
		try {
			// The same lookup without a replace record.
			List<BasePojo> userPostDatas = rightCommonAdmin.queryUserAllDataRightOfPost(userCode,postCode,userPostDataDao,dataType);
			String[] postCodesArray = new String[userPostDatas.size()];
			for(int i=0;i<userPostDatas.size();i++){
				postCodesArray[i]=((UserPostData)userPostDatas.get(i)).getC_DATA_CODE();
			}

			List<BasePojo> dataList=fastDataRightService.query(dataType,postCodesArray);
			fillResultObject(queryRes,dataList,0,null,"UserPostData");
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) 
			{
				this.logger.log("getPostDataByUserCodeAndPostCode方法异常：", ex);
				throw (ServiceException) ex;
			}
			this.logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
		return queryRes;
	}

	/**
	 * Builds a two-level tree. First comes one audited node per browsable post, using the post
	 * code as its data code; then the user's rows go under their post, with the parent set to the
	 * post code. Rows are kept only if their code is in the data-right map, which leaves out
	 * port-type codes. Example: post P1 with rows D1 and port-type code T gives nodes P1 and D1
	 * under P1.
	 */
	@Override
	public QueryRes getDataRightByUserCodeAndPostCode(String userCode,
			String postCodes,String dataType) 
	{
		QueryRes queryRes = new QueryRes();
		try {
			List<BasePojo> userPostDatas = rightCommonAdmin.getUserAllDataRightOfPost(userCode,postCodes,userPostDataDao,dataType);
			IPostNewService postService = YssServiceFactory.getInstance().getSingletonService(IPostNewService.class);
			String[] dataCodesArray=new String[userPostDatas.size()];
			List<String> postCodeList = new ArrayList<String>();
			for(int i=0;i<userPostDatas.size();i++){
				UserPostData userPostData = (UserPostData)userPostDatas.get(i);
				dataCodesArray[i]=userPostData.getC_DATA_CODE();
			}
			// A null or empty post string leaves the post list empty.
			if(!StringUtil.IsNullOrEmpty(postCodes))
			{
				for(String postCode : postCodes.split(","))
				{
					postCodeList.add(postCode);
				}
			}	
		
			List<Post> posts = postService.queryBrowsePostByPostCodes(postCodeList);
			List<BasePojo> dataRightList = fastDataRightService.query(dataType,dataCodesArray);
			List<String> assetTypes = getAllAssetTypes();
			
			Map<String,String> dataRightMap = new HashMap<String, String>();
			for(BasePojo basePojo : dataRightList)
			{
				DataRight dataRight = (DataRight)basePojo;
				if(assetTypes.contains(dataRight.getC_DATA_CODE()))
					continue;
				dataRightMap.put(dataRight.getC_DATA_CODE(), dataRight.getC_DATA_NAME());
			}
			List<BasePojo> dataList=new ArrayList<BasePojo>();
			for(Post post : posts)
			{
				UserPostData userPostData = new UserPostData();
				userPostData.setC_DATA_CODE(post.getC_POST_CODE());
				userPostData.setC_DATA_NAME(post.getC_POST_NAME());
				userPostData.setC_POST_CODE(post.getC_POST_CODE());
				userPostData.setAuditState(1);
				dataList.add(userPostData);
			}
			for(BasePojo basePojo : userPostDatas)
			{
				UserPostData userPostData = (UserPostData)basePojo;
				if(dataRightMap.containsKey(userPostData.getC_DATA_CODE()))
				{
					userPostData.setC_DATA_NAME(dataRightMap.get(userPostData.getC_DATA_CODE()));
					userPostData.setC_DATA_CODE_P(userPostData.getC_POST_CODE());
					dataList.add(userPostData);
				}
			}
			fillResultObject(queryRes,dataList,0,null,"UserPostData");
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) 
			{
				throw (ServiceException) ex;
			}
			this.logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
		return queryRes;
	}

	/**
	 * Collects the codes returned by the port service's getPortType;
	 * getDataRightByUserCodeAndPostCode uses them to leave those codes out of the tree.
	 */
	private List<String> getAllAssetTypes()
	{
		List<String> types = new ArrayList<String>();
		IPortService portService = YssServiceFactory.getInstance().createService(IPortService.class);
		List<BasePojo> list = portService.getPortType();
		for(BasePojo pojo :list)
		{
			Port port = (Port)pojo;
			types.add(port.getC_PORT_CODE());
		}
		return types;
	}
	
	@Override
	public QueryRes getCheckedPostDataByUserCodeAndPostCode(String userCode, String postCode,String dataType,
			String replaceId) {
		QueryRes queryRes = new QueryRes();
		List<BasePojo> resultList=new ArrayList<BasePojo>();
		try {
			List<BasePojo> userPostDatas = rightCommonAdmin.queryUserAllDataRightOfPostForReplace(userCode, postCode, userPostDataDao, dataType, replaceId);
			String[] postCodesArray = new String[userPostDatas.size()];
			for(int i=0;i<userPostDatas.size();i++){
				postCodesArray[i]=((UserPostData)userPostDatas.get(i)).getC_DATA_CODE();
			}
			List<BasePojo> dataList=fastDataRightService.query(dataType,postCodesArray);
			
			// The replace records are scanned in full for each data right, and each match adds
			// that data right to the result.
			List<ReplacePostData> userPostDataList=replacePostService.queryPostReplaceDataByReplaceId(replaceId);
			for (BasePojo basePojo : dataList) {
				DataRight dataRight=(DataRight)basePojo;
				for(ReplacePostData userPostData:userPostDataList){
				   // A data right is kept only if the replace record holds the same code and type.
				   // Errors are logged and rethrown.
				   if(dataRight.getC_DATA_CODE().equals(userPostData.getC_DATA_CODE())&&dataRight.getC_DATA_TYPE().equals(userPostData.getC_DATA_TYPE())){
					   resultList.add(dataRight);
				    }
				}
			}

			fillResultObject(queryRes,resultList,0,null,"UserPostData");
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
		return queryRes;
	}


	/**
	 * Collects data rights by dimension from every provider registered for the type, using the
	 * data codes of the user's rows for the given posts, and returns them all in one list.
	 */
	public QueryRes getDataRightByUserCodeAndPostCode(String userCode,
													  String postCodes, String dataType, String dimension) {
		List<BasePojo> dataRights = new ArrayList<BasePojo>();
		QueryRes queryRes = new QueryRes();
		try {
			List<BasePojo> userPostDatas = rightCommonAdmin.getUserAllDataRightOfPost(userCode,postCodes,userPostDataDao,dataType);
			String[] postCodesArray = new String[userPostDatas.size()];
			for(int i=0;i<userPostDatas.size();i++){
				postCodesArray[i]=((UserPostData)userPostDatas.get(i)).getC_DATA_CODE();
			}
			List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(dataType);
			for(DataRightMeta dataRightMeta : dataRightMetas)
			{
				// Null entries in the meta list are skipped.
				if(dataRightMeta == null)
					continue;
				List<DataRight> dataRights2 = new ArrayList<DataRight>();
				//远程调用的数据通过WebService代理获取，其余通过本地实现类获取
				if(dataRightMeta != null && RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()))
				{
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					dataRights2 = proxy.queryByDimension(dataType, dimension, postCodesArray);
				}
				else
				{
					IDataRightProvider dataRightProvider = null;
					dataRightProvider = YssServiceFactory.getInstance().createServiceByChildInterface(
							IDataRightProvider.class, dataRightMeta.getClazz());
					// The local provider is created through YssServiceFactory from the class named
					// in the meta entry.
					dataRights2 = dataRightProvider.queryByDimension(dimension, postCodesArray);
				}
				// Null or empty results from a provider add nothing.
				if(dataRights2 != null && dataRights2.size() != 0)
				{
					dataRights.addAll(dataRights2);
				}
			}
			fillResultObject(queryRes,dataRights,0,null,"UserPostData");
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e);
		}
		return queryRes;
	}

	@Override
	public List<UserPostData> queryByType(String type, String checkState) {
		return userPostDataDao.queryByType(type, checkState);
	}

	/**
	 * Works like the plain update, but new user-post links are inserted already audited, and the
	 * prefix is passed to the DAO update.
	 */
	@Override
	public String updateUserPostDataByWebService(String dataType,String userCode,List<UserPostData> userPostDataList, String prefix) {
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try 
		{
			saveAuditedUserPost(userPostDataList,connection);
			userPostDataDao.updateUserPostData(dataType, userCode, convertToBasePojos(userPostDataList), connection, prefix);
			
			retInfo =ReturnInfoGenerator.getUpdateOKStr(menuId);
		} 
	    catch (Exception ex)
		{
	    	String errorMess = "";
			if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))//唯一性校验异常
			{
				 errorMess =ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,null);
			}
			else if(ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))//日期格式校验异常
			{
				errorMess =ReturnInfoGenerator.getDateErrStr();
			}
			else//其他异常
			{
				errorMess =ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex , errorMess);
		}
		finally
		{
			dao.releaseConnection(connection);
			List<String> idList = new ArrayList<String>();
			for(UserPostData userPostData : userPostDataList)
			{
				if(!idList.contains(userPostData.getC_USER_CODE()))
				{
					idList.add(userPostData.getC_USER_CODE());
				}
			}
			CacheManager.getInstance().refreshByIds("USERPOST", idList);
		}
		return retInfo;
	}
	
	/**
	 * Deletes the user's rows of the type for the given data codes and the comma-separated posts
	 * in one transaction. Errors are logged and rethrown, and the user's cache entry is refreshed
	 * either way.
	 */
	@Override
	public void delUserPostDataByWebService(String userCode, String postCode,String[] dataCodes, String dataType) throws Exception{
		Connection connection = dao.loadNewConnection();
		try
		{
			connection.setAutoCommit(false);
			userPostDataDao.deleteUserPostDatas(dataCodes,postCode.split(","), userCode, dataType, connection);
			connection.commit();
			connection.setAutoCommit(true);
		}catch (Exception ex) {
			logger.error("删除用户岗位下组合权限，发生异常：", ex);
			throw ex;
		}finally {
			dao.releaseConnection(connection);
			List<String> ids = new ArrayList<String>();
			ids.add(userCode);
			CacheManager.getInstance().refreshByIds("USERPOST", ids);
		}
	
	}

    /**
     * 使用用户组编码进行批量更新组合信息
     * @param groupCode  groupCode 数据项为用户组编码
     * @return
     */
	public String updateDataRightsByGroup(String groupCode, String c_DATA_TYPE, List<UserPostData> userPostDatas) {
	    List<String> idList = new ArrayList<String>();
        for (UserPostData userPostData : userPostDatas)
        {
            if(!idList.contains(userPostData.getC_USER_CODE()))
            {
                idList.add(userPostData.getC_USER_CODE());
            }
        }
        // Passes the group code where updateDataRights expects a data code, so the rows of that
        // code and type are replaced.
        return this.updateDataRights(groupCode,c_DATA_TYPE,userPostDatas);
    }

    @Override
    public List<BasePojo> getPostDataByUserCodeAndPostCodes(String userCode, String postCodes, String dataType) {
        return this.userPostDataDao.getPostDataByUserCodeAndPostCodes(userCode,postCodes,dataType);
    }


	/**
	 * This delete and the two below pass straight to the DAO; errors are logged and wrapped in a
	 * ServiceException.
	 */
	public void deleteDataRightsByType(String dataType, List<String> dataCodes) {
		try {
			userPostDataDao.deleteDataRightsByType(dataType,dataCodes);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e);
		} 
	}

	@Override
	public String deleteDataRightsByTypeAndUserPost(String dataType, String userCode, String postCode,
			List<String> dataCodes) {
		try {
			// The DAO takes the post code before the user code, the reverse of this method's
			// parameter order.
			userPostDataDao.deleteDataRightsByTypeAndUserPost(dataType, postCode, userCode, dataCodes);
			return "Success";
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e);
		} 
	}

	@Override
	public void deleteDataRightsByTypeAndUser(String dataType, List<String> userCodes) {
		try {
			userPostDataDao.deleteDataRightsByTypeAndUser(dataType, userCodes);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e);
		} 
	}

	/**
	 * Copies one user's rows of the type to the targets; failures are logged and rethrown as a
	 * ServiceException carrying the message.
	 */
	@Override
	public String copyUserRights(String sourceUserCode, List<String> targetUserCodes, String dataType) {
		String retInfo = "";
		try 
		{
			userPostDataDao.copyUserRights(sourceUserCode, targetUserCodes, dataType);
			retInfo = ReturnInfoGenerator.getOperOKStr(
					MvcConstant._CodeOperOK, MvcConstant._OPER_COPY,menuId);
			return retInfo;
		} 
		catch (Exception e) 
		{
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, menuId);
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}

	}
	
	@Override
	public List<String> getUserListByDataTypeDataCodeAndUserList(String dataType, String dataCode,
			List<String> userList) {
		return userPostDataDao.getUserListByDataTypeDataCodeAndUserList(dataType, dataCode, userList);
	}
	
	
	/**
	 * 增加之后自动审核标识
	 * @param userPostDatas
	 * @param connection
	 */
	private List<UserPost> saveAuditedUserPost(List<UserPostData> userPostDatas,Connection connection)
	{
		List<UserPost> selectUserPosts = new ArrayList<UserPost>();
		for(UserPostData userPostData : userPostDatas)
		{
			boolean flag = true;
			for(UserPost userPost : selectUserPosts)
			{
				if(userPost.getC_POST_CODE().equals(userPostData.getC_POST_CODE()) && userPost.getC_USER_CODE().equals(userPostData.getC_USER_CODE()))
				{
					flag = false;
					break;
				}
			}
			if(flag)
			{
				UserPost userPost = new UserPost();
				userPost.setC_POST_CODE(userPostData.getC_POST_CODE());
				userPost.setC_USER_CODE(userPostData.getC_USER_CODE());
				selectUserPosts.add(userPost);
			}
		}
		List<UserPost> list = new ArrayList<UserPost>();
		StringBuffer postsBuf=new StringBuffer();
		List<String> postList =new ArrayList<>();
		for(UserPost selectUserPost : selectUserPosts)
		{
			// Uses the same pair reduction and existence check as saveUserPost, except that each
			// new link is stored with audit state 1 and the current time as its audit date.
			List<UserPost> userPosts = userPostDao.queryByUserAndPost(selectUserPost.getC_USER_CODE(), selectUserPost.getC_POST_CODE());
			if(null == userPosts || userPosts.size() == 0)
			{
				UserPost userPost = new UserPost();
				userPost.setC_POST_CODE(selectUserPost.getC_POST_CODE());
				userPost.setC_USER_CODE(selectUserPost.getC_USER_CODE());
				userPost.setAuditState(1);
				userPost.setAuditDate(DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss"));
				postsBuf.append(selectUserPost.getC_POST_CODE()+",");
				postList.add(selectUserPost.getC_POST_CODE());
				list.add(userPost);
			}
		}
		userPostDao.insert(list, connection);
		return list;
	}

	/**
	 * 查询数据权限的基础数据：有数据代码时只取这些代码，有维度时按维度取，自定义条件交给数据提供者
	 */
	private List<DataRight> queryBaseData(String dataType, String dimensionCode, List<String> dataCodes, HashMap<String, String> param) {
		// A null code list is treated as empty. With no codes, the dimension query or the type
		// query is used; codes with a dimension use queryByDimension; codes alone use the code
		// query, whose BasePojo results are cast to DataRight. Example: codes [D1,D2] and
		// dimension "" give query(type, [D1,D2], param).
		String[] codes = dataCodes == null ? new String[0] : dataCodes.toArray(new String[0]);
		boolean byDimension = dimensionCode != null && !"".equals(dimensionCode);
		if (codes.length == 0) {
			return byDimension ? fastDataRightService.queryByType(dataType, dimensionCode, param) : fastDataRightService.query(dataType, param);
		}
		if (byDimension) {
			return fastDataRightService.queryByDimension(dataType, dimensionCode, codes, param);
		}
		List<DataRight> dataList = new ArrayList<DataRight>();
		for (BasePojo pojo : fastDataRightService.query(dataType, codes, param)) {
			dataList.add((DataRight) pojo);
		}
		return dataList;
	}

	/**
	 * 只保留指定岗位的用户岗位数据（岗位为空时不过滤）
	 */
	private List<BasePojo> filterByPosts(List<BasePojo> userPostDataList, List<String> postCodes) {
		// With no post filter, the same list instance is returned, not a copy.
		if (postCodes == null || postCodes.isEmpty()) {
			return userPostDataList;
		}
		List<BasePojo> list = new ArrayList<BasePojo>();
		for (BasePojo pojo : userPostDataList) {
			if (postCodes.contains(((UserPostData) pojo).getC_POST_CODE())) {
				list.add(pojo);
			}
		}
		return list;
	}

	@Override
	public QueryRes getDataTreeByDataTypeAndUserid(String dataType, String userIds, String dimensionCode, List<String> dataCodes, HashMap<String, String> param) {
		QueryRes queryRes = new QueryRes();
		try {
			List<DataRight> dataList = queryBaseData(dataType, dimensionCode, dataCodes, param);
			// The user id string is passed to the DAO as a single value.
			List<BasePojo> userPostDataList = userPostDataDao.getUserPostDataByUseridAndDataType2(dataType, userIds);
			fillResultObject(queryRes, getResultList2(dataList, userPostDataList), 0, null, menuId);
		} catch (Exception ex) {
			queryRes.setOperRes("Fault");
			this.logger.error(ex.getMessage());
			throw new ServiceException(ex.getMessage());
		}
		return queryRes;
	}

	@Override
	public void updateUserPostData(String dataType, String userCode, List<BasePojo> userPostDataList, String dataCode, Connection conn) {
		// Runs on the caller's connection with no post filter; committing and releasing are left
		// to the caller.
		userPostDataDao.updateUserPostData(dataType, dataCode, userCode, userPostDataList, conn, null);
	}

	@Override
	public String updateUserPostDataIgnoreAudit(String dataType, String userCode, List<BasePojo> userPostDataList) {
		return updateUserPostDataByStatus(dataType, userCode, userPostDataList, null);
	}

	@Override
	public String updateUserPostDataCopy(String dataType, String userCode, List<BasePojo> userPostDataList, String[] postCodes) {
		return updateUserPostDataByStatus(dataType, userCode, userPostDataList, postCodes);
	}

	/**
	 * 整体更新用户数据权限，已审核和未审核的数据都先删除
	 */
	private String updateUserPostDataByStatus(String dataType, String userCode, List<BasePojo> userPostDataList, String[] postCodes) {
		Connection connection = dao.loadNewConnection();
		try {
			connection.setAutoCommit(false);
			saveUserPost(convertToUserPostDatas(userPostDataList), connection);
			if (postCodes == null) {
				// Both audit values "0" and "1" are passed, so the DAO update covers the user's
				// rows in either state; postCodes is passed along when given.
				userPostDataDao.updateUserPostData(dataType, userCode, userPostDataList, connection, Arrays.asList("0", "1"));
			} else {
				userPostDataDao.updateUserPostData(dataType, userCode, userPostDataList, connection, Arrays.asList("0", "1"), postCodes);
			}
			connection.commit();
			return ReturnInfoGenerator.getUpdateOKStr(interfaceMenuId);
		} catch (Exception ex) {
			// Any failure is wrapped with the save-error message, and the user's cache entry is
			// refreshed in finally in every case.
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, interfaceMenuId));
		} finally {
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", Collections.singletonList(userCode));
		}
	}

	@Override
	public List<UserPostData> queryByDataCodeAudited(String dataCode, String c_DATA_TYPE) {
		return userPostDataDao.queryByDataCodeAudited(dataCode, c_DATA_TYPE);
	}

	@Override
	public List<UserPostData> queryByDataCode(String dataCode, String dataType, String[] userCodes, String[] postCodes) {
		return userPostDataDao.queryByDataCode(dataCode, dataType, userCodes, postCodes);
	}

	@Override
	public List<UserPostData> queryByUserCodeAudited(String userCode, String dataType) {
		return userPostDataDao.queryByUserCodeAudited(userCode, dataType);
	}

	@Override
	public List<UserPostData> queryByUserCode(String userCode, String dataType, String[] postCodes) {
		return userPostDataDao.queryByUserCode(userCode, dataType, postCodes);
	}

	@Override
	public String updateByDataCode(String dataCode, String dataType, List<UserPostData> userPostDatas, List<String> targetUserCodes) {
		// With no target users, every row of the data code is replaced; otherwise only the
		// targets' rows are replaced.
		if (targetUserCodes == null || targetUserCodes.isEmpty()) {
			return updateByDataCode(dataCode, dataType, userPostDatas);
		}
		return updateDataRights(dataCode, dataType, userPostDatas, targetUserCodes.toArray(new String[0]), null);
	}

	@Override
	public String updateDataRights(String dataCode, String dataType, List<UserPostData> userPostDatas, String[] userCodes, String[] postCodes) {
		// Without user codes, every row of the data code and type is replaced.
		if (userCodes == null || userCodes.length == 0) {
			return updateDataRights(dataCode, dataType, userPostDatas);
		}
		String retInfo = "";
		Connection connection = dao.loadNewConnection();
		try {
			connection.setAutoCommit(false);
			String[] posts = postCodes;
			// With no posts given, the posts are taken from these users' existing rows for the
			// code. Example: users [U1,U2] holding D1 through P1 and P3 give posts {P1,P3}, and
			// each user's D1 rows under P1 and P3 are deleted before the batch insert.
			if (posts == null || posts.length == 0) {
				Set<String> postSet = new HashSet<String>();
				for (UserPostData userPostData : userPostDataDao.queryByDataCode(dataCode, dataType, userCodes, null)) {
					postSet.add(userPostData.getC_POST_CODE());
				}
				posts = postSet.toArray(new String[0]);
			}
			for (String userCode : userCodes) {
				userPostDataDao.deleteUserPostDatas(new String[] { dataCode }, posts, userCode, dataType, connection);
			}
			userPostDataDao.batchInsert(userPostDatas, connection);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, MvcConstant._OPER_EDIT, interfaceMenuId);
			connection.commit();
		} catch (Exception e) {
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, interfaceMenuId);
			logger.error(e.getMessage());
		} finally {
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST", Arrays.asList(userCodes));
		}
		return retInfo;
	}

	@Override
	public String updateDataRightsCopy(String dataCode, String dataType, List<UserPostData> userPostDatas, String[] userCodes, String[] postCodes, int defautAudit) {
		// Sets the given audit state on the caller's row objects before delegating, so the caller
		// sees the change.
		for (UserPostData userPostData : userPostDatas) {
			userPostData.setAuditState(defautAudit);
		}
		return updateDataRights(dataCode, dataType, userPostDatas, userCodes, postCodes);
	}

	@Override
	public String copyRightsIgnoreAudit(String sourceDataCode, List<DataRight> targetDataRight, String dataType) {
		try {
			userPostDataDao.copyRightsIgnoreAudit(sourceDataCode, targetDataRight, dataType);
			return ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, MvcConstant._OPER_COPY, menuId);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}
	}

	@Override
	public String copyUserRightsIgnoreAudit(String sourceUserCode, List<String> needUsrCode, String dataType) {
		try {
			userPostDataDao.copyUserRightsIgnoreAudit(sourceUserCode, needUsrCode, dataType);
			return ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, MvcConstant._OPER_COPY, menuId);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}
	}

	@Override
	public void deleteDataRightByDataCode(String dataType, String dataCode, Connection conn) throws Exception {
		userPostDataDao.deleteDataRightByDataCode(dataType, dataCode, conn);
	}

	@Override
	public List<String> getUserCodeList(String dataType, String dataCode) {
		// Wraps the single code in a one-element list for the DAO.
		return userPostDataDao.getUserCodeByPortAndType(dataType, Collections.singletonList(dataCode));
	}

	@Override
	public List<UserPostData> getUserPostData(List<String> dataType, String source, String userCode, String dataCode) {
		return userPostDataDao.getUserPostData(dataType, source, userCode, dataCode);
	}

	@Override
	public List<UserPostData> getUserPostData(List<String> dataType, String source, String userCode, List<String> dataCodeList) {
		return userPostDataDao.getUserPostData(dataType, source, userCode, dataCodeList);
	}

	@Override
	public List<UserPostData> getUserPostData(List<String> dataType, String source, String userCode) {
		return userPostDataDao.getUserPostData(dataType, source, userCode);
	}

	@Override
	public List<String> getUserCodesByPostsAndPorts(String postCodes, String portCodes) {
		return userPostDataDao.getUserCodesByPostsAndPorts(postCodes, portCodes);
	}

	@Override
	public HashMap<String, String> queryConditions(String dimensionsCode) {
		return fastDataRightService.queryConditions(dimensionsCode);
	}

	@Override
	public List<UserPostData> queryAllCheckedUserPostData(String dimensionsCode) {
		// Passes null as the DAO's second argument.
		return userPostDataDao.queryAllCheckedUserPostData(dimensionsCode, null);
	}

	@Override
	public List<Post> queryPostNoDataRights(String dimensionsCode) {
		return userPostDataDao.queryPostNoDataRights(dimensionsCode);
	}

	@Override
	public List<BasePojo> getUserAndPost(String dimensionsCode) {
		return userPostDataDao.getUserAndPost(dimensionsCode);
	}

	/**
	 * 上传权限文件：保存到临时文件，返回其路径（供 saveDataFromFile 使用）
	 */
	@Override
	public String upload(FileTrans fileTrans) throws Exception {
		// A null file name counts as empty. The temporary file keeps the upload's extension, from
		// the last dot on, or gets ".xls"; "rights.xlsx" gives the suffix ".xlsx". The file stays
		// on disk, and its absolute path is returned for saveDataFromFile.
		String name = fileTrans.getC_FileName() == null ? "" : fileTrans.getC_FileName();
		File file = File.createTempFile("userPostData", name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".xls");
		Files.write(file.toPath(), fileTrans.getB_FileBytes());
		return file.getAbsolutePath();
	}

	/**
	 * 保存权限文件：第一个工作表，首行为标题，各列依次为 用户代码、岗位代码、数据类型、数据代码、数据名称
	 */
	@Override
	public String saveDataFromFile(String excelFilePath) {
		List<UserPostData> list = new ArrayList<UserPostData>();
		// WorkbookFactory chooses the workbook type, and try-with-resources closes the file before
		// the DAO call.
		try (Workbook workbook = WorkbookFactory.create(new File(excelFilePath))) {
			DataFormatter formatter = new DataFormatter();
			for (Row row : workbook.getSheetAt(0)) {
				// Row 0 is the header, and rows whose data-code column is blank are skipped.
				// DataFormatter returns each cell as its displayed text, and a missing cell
				// formats as empty text.
				if (row.getRowNum() == 0 || formatter.formatCellValue(row.getCell(3)).trim().isEmpty()) {
					continue;
				}
				UserPostData userPostData = new UserPostData();
				userPostData.setC_USER_CODE(formatter.formatCellValue(row.getCell(0)).trim());
				userPostData.setC_POST_CODE(formatter.formatCellValue(row.getCell(1)).trim());
				userPostData.setC_DATA_TYPE(formatter.formatCellValue(row.getCell(2)).trim());
				userPostData.setC_DATA_CODE(formatter.formatCellValue(row.getCell(3)).trim());
				userPostData.setC_DATA_NAME(formatter.formatCellValue(row.getCell(4)).trim());
				// Imported rows are marked as audited.
				userPostData.setAuditState(1);
				list.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}
		// Rows are saved only after the whole sheet has been read, so a read failure is logged and
		// thrown before anything is saved.
		userPostDataDao.saveDataFromFile(list);
		return ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, MvcConstant._OPER_EDIT, menuId);
	}
}
