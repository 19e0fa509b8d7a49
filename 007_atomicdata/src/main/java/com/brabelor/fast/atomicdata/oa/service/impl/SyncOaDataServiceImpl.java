/*
 * Pulls sub-companies, departments and users from an OA web service and upserts them into the
 * local corp-org and user tables. syncData reads the endpoint and client IP from runtime
 * properties and then runs three steps in a fixed order: companies, then departments, then users.
 * Each step sends a CXF call, parses the first returned XML string with JAXB, saves the beans and
 * records a SyncOaInfo plus an operation-log row. Organisation codes are built as "com_" or "dep_"
 * plus the OA id, and users point at the "dep_" codes. The funCode field is shared state: syncData
 * sets it and the three steps read it.
 */
package com.brabelor.fast.atomicdata.oa.service.impl;

import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgDao;
import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgSqlBuilder;
import com.brabelor.fast.atomicdata.oa.pojo.DepartmentBean;
import com.brabelor.fast.atomicdata.oa.pojo.DepartmentBeanArray;
import com.brabelor.fast.atomicdata.oa.pojo.SubCompanyBean;
import com.brabelor.fast.atomicdata.oa.pojo.SubCompanyBeanArray;
import com.brabelor.fast.atomicdata.oa.pojo.SyncOaType;
import com.brabelor.fast.atomicdata.oa.pojo.UserBean;
import com.brabelor.fast.atomicdata.oa.pojo.UserBeanArray;
import com.brabelor.fast.atomicdata.oa.util.CxfClientUtil;
import com.brabelor.fast.atomicdata.support.oa.pojo.SyncOaInfo;
import com.brabelor.fast.atomicdata.support.oa.pojo.SyncOaResult;
import com.brabelor.fast.atomicdata.support.oa.service.ISyncOaDataService;
import com.brabelor.fast.atomicdata.user.dao.UserDao;
import com.brabelor.fast.atomicdata.user.dao.UserSqlBuilder;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.enums.OperType;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.platform.support.log.operlog.IOperLogDataService;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.stream.XMLStreamException;

import org.apache.cxf.transport.http.HTTPException;

/**
 * Holds two DAOs created in the constructor, a lazily created operation-log service, and the
 * funCode of the current syncData call.
 */
public class SyncOaDataServiceImpl extends ServiceBus<SyncOaDataServiceImpl> implements ISyncOaDataService {

	private Logger logger = LogManager.getLogger(this.getClass());
	
	/**
	 * Prefixes keep company and department ids apart in the single corp-org code space: OA id 7
	 * becomes "com_7" or "dep_7".
	 */
	private final String prefix_company = "com_";
	private final String prefix_depart = "dep_";
	private IOperLogDataService operLogDataService;
	private String funCode;
	private CorpOrgDao corpOrgDao=null;
	private UserDao userDao=null;
	
	/**
	 * Creates the service on first use and caches it in the field, so later direct reads of
	 * operLogDataService see it once this getter has run.
	 */
	private IOperLogDataService getOperLogDataService(){
		if(operLogDataService==null){
			operLogDataService=YssServiceFactory.getInstance().createService(IOperLogDataService.class);
		}
		return operLogDataService;
	}

	/**
	 * Both DAOs get their pool from DbPoolFactory, so construction fails with an exception if no
	 * pool can be obtained.
	 */
	public SyncOaDataServiceImpl() throws Exception{
		this.corpOrgDao = new CorpOrgDao(DbPoolFactory.getInstance().getPool(), new CorpOrgSqlBuilder());
		this.userDao = new UserDao(DbPoolFactory.getInstance().getPool(), new UserSqlBuilder());
	}
	
	/**
	 * Always returns a result whose SyncOaInfo list holds one entry for each step that was
	 * started, even when a step throws.
	 */
	public SyncOaResult syncData(String funCode){
		this.funCode = funCode;
		SyncOaResult result = new SyncOaResult();
		List<com.brabelor.fast.atomicdata.support.oa.pojo.SyncOaInfo> syncOaInfos = new ArrayList<SyncOaInfo>();
		result.setSyncOaInfos(syncOaInfos);
		try{
			String severpath = getOaServiceUrl();
			String clientIp = getClient();
			// Covers both cases from getOaServiceUrl: "" when the property is absent and null when
			// reading the properties failed.
			if(StringUtil.IsNullOrEmpty(severpath)){
				logger.log("同步OA信息未获取到地址！");
				result.setErrorMsg("同步OA信息未获取到地址！");
			}else{
				// Order matters: departments use "com_" parents and users use "dep_" codes. A step
				// that throws skips the later steps, because the exception goes straight to the
				// catch below.
				syncComInfo(syncOaInfos, severpath, clientIp);
				syncDepartInfo(syncOaInfos, severpath, clientIp);
				syncUserInfo(syncOaInfos, severpath, clientIp);
				logger.log("同步OA信息成功！");
				result.setErrorMsg("同步OA信息成功！");
			}
		}catch (Exception ex){
			logger.log("同步OA信息失败：", ex);
			result.setErrorMsg("同步OA信息失败！");
		}
		return result;
	}

	/**
	 * Fetches users and saves them through saveUser. It adds its SyncOaInfo to syncOaInfos and
	 * writes the operation log in finally, whether it succeeds or fails.
	 */
	private SyncOaInfo syncUserInfo(List<SyncOaInfo> syncOaInfos, String severpath, String clientIp) throws Exception{
		SyncOaInfo syncUserInfo = new SyncOaInfo(SyncOaType.USER.name());
		// Built before the try so that the catch and finally blocks can fill in and persist the
		// same log record.
		com.brabelor.framework.log.OperLog operLog = getOperLogObj(funCode);
		try{	
			long begin = new Date().getTime();
			// The user call takes the client IP followed by five empty strings as its arguments.
			String[] params3={clientIp,"","","","",""};
			Object[] userObjs = CxfClientUtil.send(severpath, "getHrmUserInfoXML", params3);
			// Only element 0 of the response is used, and it is cast to String before being parsed
			// as XML. An empty or null response is logged as "Fault" but does not throw.
			if(userObjs!=null && userObjs.length!=0){
				UserBeanArray userBeanArray = (UserBeanArray) JAXBProcessor.fromXml((String) userObjs[0], UserBeanArray.class);
				saveUser(userBeanArray,syncUserInfo);
				operLog.setC_CONTENT("同步OA用户信息成功");
				syncUserInfo.setErrorMsg("同步OA用户信息成功");
				operLog.setC_DETAIL((String) userObjs[0]);
				operLog.setC_RESULT("Success");
			}else{
				logger.log("同步OA信息,未获取到用户信息！");
				operLog.setC_CONTENT("同步OA信息,未获取到用户信息！");
				syncUserInfo.setErrorMsg("同步OA信息,未获取到用户信息！");
				operLog.setC_RESULT("Fault");
			}
			// Elapsed milliseconds are recorded only on normal completion; when an exception is
			// thrown, no time is set.
			long end = new Date().getTime();
			syncUserInfo.setTime(end-begin);
		}catch (Exception ex){
			logger.log("同步OA用户信息异常：", ex);
			String cause = getCauseMsgByEx(SyncOaType.USER.name(), ex);
			syncUserInfo.setErrorMsg(cause+ex.getMessage());
			operLog.setC_RESULT("Fault");
			operLog.setC_CONTENT(cause+ex.getMessage());
			// Rethrown after the info and log have been filled in, so syncData stops before any
			// later step.
			throw ex;
		}finally{
			syncOaInfos.add(syncUserInfo);
			// The getter call initialises the field, so the direct field use on the next lines is
			// reached only with a non-null service.
			if(this.getOperLogDataService()!=null&&operLog!=null){
				operLog.setC_End_Time(DateUtil.getNow());
				operLogDataService.buildPreparedStatement(operLog);
			}
		}
		return syncUserInfo;
	}
	
	/**
	 * Same flow as syncUserInfo, but for departments saved through saveDepartment.
	 */
	private SyncOaInfo syncDepartInfo(List<SyncOaInfo> syncOaInfos, String severpath, String clientIp) throws Exception{
		SyncOaInfo syncDepartInfo = new SyncOaInfo(SyncOaType.DEPART.name());
		com.brabelor.framework.log.OperLog operLog = getOperLogObj(funCode);
		try{
			long begin = new Date().getTime();
			// The department call takes the client IP and one empty string.
			String[] params2={clientIp,""};
			Object[] departObjs = CxfClientUtil.send(severpath, "getHrmDepartmentInfoXML", params2);
			if(departObjs!=null && departObjs.length!=0){
				DepartmentBeanArray departmentBeanArray = (DepartmentBeanArray) JAXBProcessor.fromXml((String) departObjs[0], DepartmentBeanArray.class);
				saveDepartment(departmentBeanArray,syncDepartInfo);
				operLog.setC_CONTENT("同步OA部门信息成功");
				operLog.setC_DETAIL((String) departObjs[0]);
				syncDepartInfo.setErrorMsg("同步OA部门信息成功");
				operLog.setC_RESULT("Success");
			}else{
				logger.log("同步OA信息,未获取到部门信息！");
				operLog.setC_CONTENT("同步OA信息,未获取到部门信息！");
				syncDepartInfo.setErrorMsg("同步OA信息,未获取到部门信息！");
				operLog.setC_RESULT("Fault");
			}
			long end = new Date().getTime();
			syncDepartInfo.setTime(end-begin);
		}catch (Exception ex){
			logger.log("同步OA部门信息异常：", ex);
			String cause = getCauseMsgByEx(SyncOaType.DEPART.name(), ex);
			syncDepartInfo.setErrorMsg(cause+ex.getMessage());
			operLog.setC_RESULT("Fault");
			operLog.setC_CONTENT(cause+ex.getMessage());
			throw ex;
		}finally{
			syncOaInfos.add(syncDepartInfo);
			if(this.getOperLogDataService()!=null&&operLog!=null){
				operLog.setC_End_Time(DateUtil.getNow());
				operLogDataService.buildPreparedStatement(operLog);
			}
		}
		return syncDepartInfo;
	}
	
	/**
	 * Same flow as syncUserInfo, but for sub-companies saved through saveCompany. It runs first,
	 * so its failure stops the department and user steps.
	 */
	private SyncOaInfo syncComInfo(List<SyncOaInfo> syncOaInfos, String severpath, String clientIp) throws Exception{
		SyncOaInfo syncComInfo = new SyncOaInfo(SyncOaType.COM.name());
		com.brabelor.framework.log.OperLog operLog = getOperLogObj(funCode);
		try{
			long begin = new Date().getTime();
			// The sub-company call takes only the client IP.
			String[] params1={clientIp};
			Object[] companyObjs = CxfClientUtil.send(severpath, "getHrmSubcompanyInfoXML", params1);
			if(companyObjs!=null && companyObjs.length!=0){
				SubCompanyBeanArray subCompanyBeanArray = (SubCompanyBeanArray) JAXBProcessor.fromXml((String) companyObjs[0], SubCompanyBeanArray.class);
				saveCompany(subCompanyBeanArray,syncComInfo);
				operLog.setC_CONTENT("同步OA分部信息成功");
				syncComInfo.setErrorMsg("同步OA分部信息成功");
				operLog.setC_DETAIL((String) companyObjs[0]);
				operLog.setC_RESULT("Success");
			}else{
				logger.log("同步OA信息,未获取到分部信息！");
				operLog.setC_CONTENT("同步OA信息,未获取到分部信息！");
				syncComInfo.setErrorMsg("同步OA信息,未获取到分部信息！");
				operLog.setC_RESULT("Fault");
			}
			long end = new Date().getTime();
			syncComInfo.setTime(end-begin);
		}catch (Exception ex){
			logger.log("同步OA分部信息异常：", ex);
			String cause = getCauseMsgByEx(SyncOaType.COM.name(), ex);
			syncComInfo.setErrorMsg(cause+ex.getMessage());
			operLog.setC_RESULT("Fault");
			operLog.setC_CONTENT(cause+ex.getMessage());
			throw ex;
		}finally{
			syncOaInfos.add(syncComInfo);
			if(this.getOperLogDataService()!=null&&operLog!=null){
				operLog.setC_End_Time(DateUtil.getNow());
				operLogDataService.buildPreparedStatement(operLog);
			}
		}
		return syncComInfo;
	}
	
	/**
	 * Builds the message prefix from the step type and the cause wrapped inside ex, not from ex
	 * itself. The caller appends ex.getMessage() to it.
	 */
	private String getCauseMsgByEx(String type, Exception ex){
		// Any type other than COM or DEPART falls back to the USER label.
		String name = SyncOaType.USER.toString();
		if(SyncOaType.COM.name().equalsIgnoreCase(type)){
			name = SyncOaType.COM.toString();
		}else if(SyncOaType.DEPART.name().equalsIgnoreCase(type)){
			name = SyncOaType.DEPART.toString();
		}
		// An exception with no cause, or an unlisted cause type, gets the generic error text.
		Throwable throwable = ex.getCause();
		String cause = "";
		if (throwable instanceof SocketTimeoutException){
			cause = "同步OA"+name+"信息:"+"响应超时!";
		}else if (throwable instanceof HTTPException){
			cause = "同步OA"+name+"信息:"+"地址无效!";
		}else if (throwable instanceof javax.xml.stream.XMLStreamException){
			cause = "同步OA"+name+"信息:"+"连接超时!";
		}else{
			cause = "同步OA"+name+"信息异常!";
		}
		return cause;
	}
	
	/**
	 * Returns a non-null log record even when reading the context fails; fields set before the
	 * failure are kept and the rest stay unset.
	 */
	private com.brabelor.framework.log.OperLog getOperLogObj(String funCode){
		com.brabelor.framework.log.OperLog operLog = new com.brabelor.framework.log.OperLog();
		LoggingInfo loginfo =new LoggingInfo();
		try {
			loginfo= ContextFactory.getContext().getLogInfo();
			//set operLog 		
			operLog.setC_FUN_CODE(funCode);
			operLog.setC_FUN_CODE_P(funCode);
			
			operLog.setC_LOG_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			operLog.setD_LOG_DATE(new Date());
			operLog.setC_DV_CODE(OperType.other.value);
			// Client address, name, MAC and user code are filled only when the context supplies
			// logging info.
			if(loginfo!=null){
				operLog.setC_IP(loginfo.getClientPCAddr());
				operLog.setC_CLIENT_NAME(loginfo.getClientPCName());
				operLog.setC_MAC(loginfo.getClientMacAddr());
				operLog.setC_USER_CODE(loginfo.getLoggingUserCode());
			}
			
			operLog.setC_Start_Time(DateUtil.getNow());
			operLog.setC_CLASS_NAME(SyncOaDataServiceImpl.class.getSimpleName());
			// Stack index 0 is getStackTrace and index 1 is this method, so index 2 names the
			// caller, such as syncUserInfo.
			operLog.setC_METHOD_NAME(Thread.currentThread().getStackTrace()[2].getMethodName());
		} catch (Exception e) {
			logger.log("获取日志对象失败",e);
		}
		
		return operLog;
	}
	
	/**
	 * 保存用户信息
	 * @param userBeanArray
	 * @param syncInfo
	 * @throws Exception 
	 */
	private void saveUser(UserBeanArray userBeanArray, SyncOaInfo syncInfo) throws Exception{
		// Returns without touching syncInfo when there are no beans, so its add and update code
		// lists stay unset in that case. Beans with an empty userid are skipped.
		if(userBeanArray==null || userBeanArray.getUserBeans()==null){
			return ;
		}
		User user = null;
		List<String> addCodes = new ArrayList<String>();
		List<String> updateCodes = new ArrayList<String>();
		for(UserBean userBean : userBeanArray.getUserBeans()){
			String code = userBean.getUserid();
			if(StringUtil.IsNullOrEmpty(code)){
				continue;
			}
			// Existing users are matched by OA userid used as the user code, and are updated only
			// when setUserInfo reports a difference.
			user = userDao.getDataByCode(code);
			if(user!=null){
				boolean isChange = setUserInfo(user, userBean);
				if(isChange){
					userDao.updateById(user);
					updateCodes.add(code);
				}
				continue;
			}
			user = new User();
			user.setC_USER_CODE(code);
			// The returned change flag is not needed here because a new user is always inserted.
			setUserInfo(user,userBean);
			//添加新用户，没的信息需要默认值
			user.setC_DV_CARD_TYPE("SFZ");
			user.setC_PASS_MARK("E");
			user.setD_ON_JOB("1900-01-01");
			user.setD_EFF_DATE("1900-01-01");
			user.setD_EFF_ENDDATE("1900-01-01");
			userDao.insert(user);
			addCodes.add(code);
		}
		syncInfo.setAddCodes(addCodes);
		syncInfo.setUpdateCodes(updateCodes);
	}
	
	/**
	 * Copies OA values onto user, comparing without regard to case, and returns true if any field
	 * was set. When the stored value is null, or the OA value is null while the stored one is not,
	 * the field is overwritten and counts as a change.
	 */
	private boolean setUserInfo(User user, UserBean userBean){
		boolean isChange = false;
		//部门主键
		String c_CORP_ORG_CODE = StringUtil.IsNullOrEmpty(userBean.getDepartmentid())?"":prefix_depart+userBean.getDepartmentid();
		if(user.getC_CORP_ORG_CODE()==null || !user.getC_CORP_ORG_CODE().equalsIgnoreCase(c_CORP_ORG_CODE)){
			user.setC_CORP_ORG_CODE(c_CORP_ORG_CODE);
			isChange = true;
		}
		if(user.getC_USER_NAME()==null || !user.getC_USER_NAME().equalsIgnoreCase(userBean.getLastname())){
			user.setC_USER_NAME(userBean.getLastname());
			isChange = true;
		}
		if(user.getC_EMAIL()==null || !user.getC_EMAIL().equalsIgnoreCase(userBean.getEmail())){
			user.setC_EMAIL(userBean.getEmail());
			isChange = true;
		}
		if(user.getC_FAX_NO()==null || !user.getC_FAX_NO().equalsIgnoreCase(userBean.getFax())){
			user.setC_FAX_NO(userBean.getFax());
			isChange = true;
		}
		if(user.getC_OFFIC_TEL()==null || !user.getC_OFFIC_TEL().equalsIgnoreCase(userBean.getTelephone())){
			user.setC_OFFIC_TEL(userBean.getTelephone());
			isChange = true;
		}
		if(user.getC_MO_TEL()==null || !user.getC_MO_TEL().equalsIgnoreCase(userBean.getMobile())){
			user.setC_MO_TEL(userBean.getMobile());
			isChange = true;
		}
		// A missing OA birthday is stored as "1900-01-01" instead of null.
		String d_BIRTH = "1900-01-01";
		if(!StringUtil.IsNullOrEmpty(userBean.getBirthday())){
			d_BIRTH = userBean.getBirthday();
		}
		if(user.getD_BIRTH()==null || !user.getD_BIRTH().equalsIgnoreCase(d_BIRTH)){
			user.setD_BIRTH(d_BIRTH);
			isChange = true;
		}
		//证件号码
		if(user.getC_CARD_NO()==null || !user.getC_CARD_NO().equalsIgnoreCase(userBean.getCertificatenum())){
			user.setC_CARD_NO(userBean.getCertificatenum());
			isChange = true;
		}
		// Only "女", compared without regard to case, maps to FEMALE; null or any other value maps
		// to MALE.
		String c_Sex =  userBean.getSex()!=null && userBean.getSex().equalsIgnoreCase("女") ?"FEMALE":"MALE";
		if(user.getC_Sex()==null || !user.getC_Sex().equalsIgnoreCase(c_Sex)){
			user.setC_Sex(c_Sex);
			isChange = true;
		}
		// A password is filled only when the stored one is empty, so passwords already set are
		// kept.
		if(StringUtil.IsNullOrEmpty(user.getC_USER_PWD())){
			user.setC_USER_PWD("1");
			isChange = true;
		}
		// Any change also sets the user state to "DISB" and stamps update and modify fields with
		// "SYS" and the current time.
		if(isChange){
			user.setC_DV_STATE("DISB");
			user.setC_UPDATE_TIME(DateUtil.getNow());
			user.setC_UPDATE_BY("SYS");
			user.setModifyDate(DateUtil.getNow());
			user.setModifier("SYS");
		}
		return isChange;
	}
	
	/**
	 * Marks a record as audited (state 1) by "SYS" now. saveDepartment then overrides the state to
	 * 0.
	 */
	private void setCommonInfo(AuditableParamPojo basePojo){
		basePojo.setAuditDate(DateUtil.getNow());
		basePojo.setAuditState(1);
		basePojo.setOperator("SYS");
		basePojo.setModifier("SYS");
		basePojo.setModifyDate(DateUtil.getNow());
	}
	
	/**
	 * 保存部门信息
	 * @param departmentBeanArray
	 * @param syncInfo
	 * @throws Exception 
	 */
	private void saveDepartment(DepartmentBeanArray departmentBeanArray, SyncOaInfo syncInfo) throws Exception{
		// As with users, an empty input leaves syncInfo's code lists unset. A bean with an empty
		// departmentid is skipped, even though its code was already built.
		if(departmentBeanArray==null || departmentBeanArray.getDepartmentBeans()==null){
			return ;
		}
		CorpOrg corpOrg = null;
		List<String> addCodes = new ArrayList<String>();
		List<String> updateCodes = new ArrayList<String>();
		for(DepartmentBean departmentBean : departmentBeanArray.getDepartmentBeans()){
			String code = prefix_depart+departmentBean.getDepartmentid();
			if(StringUtil.IsNullOrEmpty(departmentBean.getDepartmentid())){
				continue;
			}
			corpOrg = corpOrgDao.getOrgByCode(code);
			if(corpOrg!=null){
				boolean isChange = false;
				//说明名称有可能变了
				if(StringUtil.IsNullOrEmpty(corpOrg.getC_CORP_ORG_NAME()) || !corpOrg.getC_CORP_ORG_NAME().equalsIgnoreCase(departmentBean.getFullname())){
					corpOrg.setC_CORP_ORG_NAME(departmentBean.getFullname());
					isChange = true;
				}
				// Parent rule: a superior department id that is non-empty and not "0" wins, then a
				// sub-company id, and otherwise "[root]". For example, supdepartmentid "0" with
				// subcompanyid "3" gives "com_3".
				String codeP = null;
				//父节点有可能变了
				if(!StringUtil.IsNullOrEmpty(departmentBean.getSupdepartmentid()) && !"0".equalsIgnoreCase(departmentBean.getSupdepartmentid())){
					codeP = prefix_depart+departmentBean.getSupdepartmentid();
				}else if(!StringUtil.IsNullOrEmpty(departmentBean.getSubcompanyid()) && !"0".equalsIgnoreCase(departmentBean.getSubcompanyid())){
					codeP = prefix_company+departmentBean.getSubcompanyid();
				}else{
					codeP = "[root]";
				}
				if(StringUtil.IsNullOrEmpty(corpOrg.getC_CORP_ORG_CODE_P()) || !corpOrg.getC_CORP_ORG_CODE_P().equalsIgnoreCase(codeP)){
					corpOrg.setC_CORP_ORG_CODE_P(codeP);
					isChange = true;
				}
				// An update happens only when the name or the parent differs. Changed and new
				// departments are saved with audit state 0, unlike companies.
				if(isChange){
					setCommonInfo(corpOrg);
					corpOrg.setAuditState(0);
					corpOrgDao.updateById(corpOrg);
					updateCodes.add(code);
				}
				continue;
			}
			// New departments use the same parent rule as the update branch above.
			corpOrg = new CorpOrg();
			corpOrg.setC_CORP_ORG_CODE(code);
			corpOrg.setC_CORP_ORG_NAME(departmentBean.getFullname());
			if(!StringUtil.IsNullOrEmpty(departmentBean.getSupdepartmentid()) && !"0".equalsIgnoreCase(departmentBean.getSupdepartmentid())){
				corpOrg.setC_CORP_ORG_CODE_P(prefix_depart+departmentBean.getSupdepartmentid());
			}else if(!StringUtil.IsNullOrEmpty(departmentBean.getSubcompanyid()) && !"0".equalsIgnoreCase(departmentBean.getSubcompanyid())){
				corpOrg.setC_CORP_ORG_CODE_P(prefix_company+departmentBean.getSubcompanyid());
			}else{
				corpOrg.setC_CORP_ORG_CODE_P("[root]");
			}
			setCommonInfo(corpOrg);
			corpOrg.setAuditState(0);
			corpOrgDao.insert(corpOrg);
			addCodes.add(code);
		}
		syncInfo.setAddCodes(addCodes);
		syncInfo.setUpdateCodes(updateCodes);
	}
	
	/**
	 * 保存分部信息
	 * @param subCompanyBeanArray
	 * @throws Exception 
	 */
	private void saveCompany(SubCompanyBeanArray subCompanyBeanArray, SyncOaInfo syncInfo) throws Exception{
		// Companies have no change check: every existing company is rewritten and listed in
		// updateCodes. Companies keep audit state 1 from setCommonInfo.
		if(subCompanyBeanArray==null || subCompanyBeanArray.getSubCompanyBeans()==null){
			return ;
		}
		CorpOrg corpOrg = null;
		List<String> addCodes = new ArrayList<String>();
		List<String> updateCodes = new ArrayList<String>();
		for(SubCompanyBean subCompanyBean : subCompanyBeanArray.getSubCompanyBeans()){
			String code = prefix_company+subCompanyBean.getSubcompanyid();
			if(StringUtil.IsNullOrEmpty(subCompanyBean.getSubcompanyid())){
				continue;
			}
			corpOrg = corpOrgDao.getOrgByCode(code);
			if(corpOrg!=null){
				// A superior sub-company id of "5" gives parent "com_5". An empty id or "0" makes
				// the company a "[root]" child.
				if(!StringUtil.IsNullOrEmpty(subCompanyBean.getSupsubcompanyid()) && !"0".equalsIgnoreCase(subCompanyBean.getSupsubcompanyid())){
					corpOrg.setC_CORP_ORG_CODE_P(prefix_company+subCompanyBean.getSupsubcompanyid());
				}else{
					corpOrg.setC_CORP_ORG_CODE_P("[root]");
				}
				corpOrg.setC_CORP_ORG_NAME(subCompanyBean.getFullname());
				setCommonInfo(corpOrg);
				corpOrgDao.updateById(corpOrg);
				updateCodes.add(code);
				continue;
			}
			corpOrg = new CorpOrg();
			corpOrg.setC_CORP_ORG_CODE(code);
			if(!StringUtil.IsNullOrEmpty(subCompanyBean.getSupsubcompanyid()) && !"0".equalsIgnoreCase(subCompanyBean.getSupsubcompanyid())){
				corpOrg.setC_CORP_ORG_CODE_P(prefix_company+subCompanyBean.getSupsubcompanyid());
			}else{
				corpOrg.setC_CORP_ORG_CODE_P("[root]");
			}
			corpOrg.setC_CORP_ORG_NAME(subCompanyBean.getFullname());
			setCommonInfo(corpOrg);
			corpOrgDao.insert(corpOrg);
			addCodes.add(code);
		}
		syncInfo.setAddCodes(addCodes);
		syncInfo.setUpdateCodes(updateCodes);
	}
	
	/**
	 * 获取OA服务地址
	 * @return
	 */
	private String getOaServiceUrl(){
		// Returns "" if "oa.service" is absent and null if the runtime properties cannot be read.
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			return properties.getProperty("oa.service", "");
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Same contract as getOaServiceUrl, for "oa.client.ip". The null or "" result is passed on as
	 * the first call argument.
	 */
	private String getClient(){
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			return properties.getProperty("oa.client.ip", "");
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Runs a full sync with funCode "usermanage" and ignores the returned result.
	 */
	public static void main(String[] args) throws Exception{
		SyncOaDataServiceImpl test = new SyncOaDataServiceImpl();
		test.syncData("usermanage");
	}
	
	/**
	 * Reads the "syncType" property. A failure while reading is silently ignored and yields "".
	 */
	public String getSyncType(){
		String syncType = "";
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			syncType = properties.getProperty("syncType", "");
		} catch (Exception e) {
			
		}
		return syncType;
	}

}
