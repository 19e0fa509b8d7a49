/*
 * Provides JSON-string entry points for syncing users into the user store. userOperate parses and
 * validates a whole batch of Add/Upd/Del requests, then applies each entry through UserService,
 * creating the company and department org groups on demand. userBrowse looks up users by account,
 * or lists all users, and enriches each one with department and company details read from
 * CorpOrgService. Every method creates its own service instances, and the logger is the only
 * instance field, so calls share no state. Status replies are JSON maps built by returnResult,
 * while browse replies carry a "users" key.
 */
package com.brabelor.fast.right.user.webservice.impl;

import com.brabelor.fast.atomicdata.corporg.service.impl.CorpOrgService;
import com.brabelor.fast.atomicdata.user.service.impl.UserService;
import com.brabelor.fast.right.support.user.webservice.IUserWebService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.fun.YssCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 用户同步对外提供的webservice接口
 * 用户同步：用户的增删改查同步功能
 */
public class UserWebService implements IUserWebService {
	
	/**
	 * The only field. Services are created per call rather than held here, so concurrent calls do
	 * not share service objects.
	 */
	Logger logger = LogManager.getLogger(this.getClass());
	
	
	/**
	 * Maps the "operation" string of each request entry to the branch that operateUsers takes.
	 */
	public static enum Operation{
		Add("Add"),
		Upd("Upd"),
		Del("Del");
		private String value;
		
		public String getValue() {
			return this.value;
		}
		
		private Operation(String value) {
	        this.value = value;
	    }
		
		/**
		 * Matching ignores case, so "upd" and "UPD" both give Upd. A null or unknown type matches
		 * nothing, because equalsIgnoreCase(null) is false.
		 */
		public static Operation getInstanceByValue(String type) {
			for(Operation obj : Operation.values()) {
				if(obj.getValue().equalsIgnoreCase(type)){
					return obj;
				}
			}
			// parseOperJSON rejects any entry that reaches this null, which keeps null out of the
			// switch in operateUsers.
			return null;
		}
		
	} 
	/**
	 * 用户操作json字符串
	 * 新增 修改 删除
	 */
	public String userOperate(String operJson) {
		List<Map<String,Object>> userArray;
		// parseOperJSON casts JSON values to String and Map without catching the failures, so a
		// field such as "status": 0 (a number) surfaces here as a ClassCastException.
		try {
			userArray = this.parseOperJSON(operJson);
		}
		catch(ClassCastException e) {
			logger.log("parseOperJSON异常：", e);
			userArray = null;
		}
		// Null means parsing or validation failed for at least one entry, so the whole batch is
		// refused and nothing is written.
		if(userArray!=null) {
			return this.operateUsers(userArray);
		}
		else {
			return this.returnResult("输入JSON格式错误", "false");
		}
	}
	/**
	 * 账号查询json字符串
	 * 
	 */
	public String userBrowse(String operJson) {
		// Null covers both unparsable input and a missing "user" key. An empty array is valid and
		// makes browseUsers list every user.
		List<String> userList = this.parseBrowseJSON(operJson);
		if(userList!=null) {
			return this.browseUsers(userList);
		}
		else {
			return this.returnResult("输入JSON格式错误", "false");
		}
	}
	/**
	 * 解析账号查询json字符串
	 * @param browJSON	账号查询Json字符串
	 * @return	List<String> 用户名列表  
	 */
	private List<String> parseBrowseJSON(String browJSON){
		List<String> jsonArr = null;
		Map<String,Object> jsonObj = null;
		
		try {
			jsonObj = JsonUtil.toMap(browJSON, Object.class);
			// The cast is unchecked, so the list elements are not verified as strings here.
			jsonArr = (List<String>)jsonObj.get("user");
			return jsonArr;
		}
		catch(Exception e) {
			logger.log("parseBrowseJSON异常：", e);
			return null;
		}
	}
	/**
	 * 解析用户操作json字符串, 验证格式
	 * @param inputJSON	接口输入json字符串
	 * @return List<Map<String,Object>>用户操作数据列表
	 * 		Map<String,Object> = {
	 * 							operation :操作类型
	 * 							comidentity : 公司标识
	 * 							comname:公司名
	 * 							deptid:部门标识
	 * 							deptname:部门名称
	 * 							effectiveTime:生效时间
	 * 							user:					
	 * 										{
	 *										account : 用户名
	 *										createTime : 用户创建时间
	 *										isYk : VC为TY 或者 YK
	 *										mail : 邮箱
	 *										name : 姓名
	 *										seatNumber : 座机
	 *										status :0表示用户正常状态
	 *										statusUpdTime : 用户最新状态修改时间
	 *										tel : 手机
	 *										updTime : 修改时间
	 *										vcId : 对应VC
	 *										},
	 * 							}
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String,Object>> parseOperJSON(String inputJSON){
		List<Map<String,Object>> userArray = new ArrayList<Map<String,Object>>();
		Map<String,Object> inputJson = new HashMap<String,Object>();
		
		try {
			// Any parse failure ends validation at once with null.
			inputJson = JsonUtil.toMap(inputJSON, Object.class);
		}
		catch(Exception e) {
			logger.log("parseOperJSON异常：", e);
			return null;
		}
	
		//此时已成功转化为map，下面对接收到的json数据进行验证和获取操作
		userArray = (List<Map<String,Object>>) inputJson.get("users");
		//判断用户数组是否有元素
		if(userArray == null || userArray.size() <=0) {
			return null;
		}
		
		
		// Every entry is validated before anything is returned, and the first bad entry rejects
		// the whole batch.
		for(int i=0;i< userArray.size();i++) {
			Map<String,Object> userObj = userArray.get(i);
			//验证JSON格式
			String operation = (String)userObj.get("operation");//operation : 操作类型
			String comidentity = (String)userObj.get("comidentity");//comidentity : 公司标识
			String comname = (String)userObj.get("comname");//comname : 公司名
			String deptid = (String)userObj.get("deptid");//deptid : 部门标识
			String deptname = (String)userObj.get("deptname");//deptname : 部门名称
			String effectiveTime = (String)userObj.get("effectiveTime");//effectiveTime : 生效时间
			Map<String,Object> user = new HashMap<String,Object>();
			user = (Map<String,Object>)userObj.get("user");//user : 用户对象
			//所有字段不能为空
			if(StringUtil.IsNullOrEmpty(operation) || StringUtil.IsNullOrEmpty(comidentity) ||
				StringUtil.IsNullOrEmpty(comname) || StringUtil.IsNullOrEmpty(deptid) || 
				StringUtil.IsNullOrEmpty(deptname) ||StringUtil.IsNullOrEmpty(effectiveTime) ||
				user==null) {
				return null;
			}
			
			//user对象的属性判断
			String account = (String)user.get("account");//account : 用户名
			String createTime = (String)user.get("createTime");//createTime : 用户创建时间
			String isYk = (String)user.get("isYk");//isYk : VC为TY 或者 YK
			String mail = (String)user.get("mail");//mail : 邮箱
			String name = (String)user.get("name");//name : 姓名
			String seatNumber = (String)user.get("seatNumber");//seatNumber : 座机
			String status = (String)user.get("status");//status :0表示用户正常状态
			String statusUpdTime = (String)user.get("statusUpdTime");//statusUpdTime : 用户最新状态修改时间
			String tel = (String)user.get("tel");//tel : 手机
			String updTime = (String)user.get("updTime");//updTime : 修改时间
			String vcId = (String)user.get("vcId");//vcId : 对应VC
			//所有字段不能为空
			if(StringUtil.IsNullOrEmpty(account) || StringUtil.IsNullOrEmpty(createTime) ||
				StringUtil.IsNullOrEmpty(isYk) || StringUtil.IsNullOrEmpty(mail) || 
				StringUtil.IsNullOrEmpty(name) ||StringUtil.IsNullOrEmpty(seatNumber) ||
				StringUtil.IsNullOrEmpty(status) || StringUtil.IsNullOrEmpty(statusUpdTime) ||
				StringUtil.IsNullOrEmpty(tel) ||StringUtil.IsNullOrEmpty(updTime) ||
				StringUtil.IsNullOrEmpty(vcId)) {
				return null;
			}
			
			//验证operation属性
			if(Operation.getInstanceByValue(operation)!=null) {
				
			}
			else {
				return null;
			}
		}
		
		// Returns the same parsed list, now known to be fully populated.
		return userArray;
	}

	/**
	 * 返回接口状态信息 
	 * @param failureReason	错误信息
	 * @param success	true | false
	 * @return
	 */
	private String returnResult(String failureReason,String success) {
		// "success" is written as the string "true" or "false", not as a JSON boolean.
		Map<String,String> resultJSON = new HashMap<String,String>();
		
		resultJSON.put("failureReason", failureReason);
		resultJSON.put("success", success);
		return JsonUtil.toString(resultJSON);
	}
	
	/**
	 * 通过CorpOrgCode查询对应部门分组是否存在
	 * @param corpOrgCode	部门分组CorpOrgCode
	 * @return
	 */
	private boolean isCorpOrgExisted(String corpOrgCode) {
		// Callers treat a missing group and a failed lookup the same way, and go on to create the
		// group.
		try {
			CorpOrgService corpOrgService = new CorpOrgService();
			
			CorpOrg corpOrg = corpOrgService.getCorpOrgByCode(corpOrgCode);
			if(corpOrg==null) {
				return false;
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
			logger.log("isCorpOrgExisted异常：", e);
			return false;
		}
	}
	/**
	 * 创建部门分组
	 * @param corpOrgCode	部门分组corpOrgCode
	 * @param corpOrgName	部门分组corpOrgName
	 * @param parent		部门上级分组parentcorpOrgCode
	 * @return
	 */
	private boolean createCorpOrg(String corpOrgCode,String corpOrgName,String parent) {
		// Inserts a single CorpOrg with audit state 1 and modifier "SYS". The company level is
		// created with parent "[root]", and a department with the company code as its parent. Any
		// exception returns false.
		try {
			CorpOrgService corpOrgService = new CorpOrgService();
			
			List<BasePojo> corpOrgList  = new ArrayList<BasePojo>();
			CorpOrg corpOrg = new CorpOrg();
			corpOrg.setC_CORP_ORG_CODE(corpOrgCode);
			corpOrg.setC_CORP_ORG_CODE_P(parent);
			corpOrg.setC_CORP_ORG_NAME(corpOrgName);
			corpOrg.setAuditState(1);
			corpOrg.setModifier("SYS");
			corpOrgList.add(corpOrg);
			corpOrgService.insert(corpOrgList);
			
			return true;
		}
		catch (Exception e) {
			logger.log("createCorpOrg异常：", e);
			return false;
		}
	}
	/**
	 * 操作用户的主入口
	 * @param userArray	用户操作列表
	 * @return	执行结果json格式字符串
	 * 		执行结果Json:{
	 * 			failureReason : 错误信息
	 * 			success : true | false 
	 * 		}
	 */
	private String operateUsers(List<Map<String,Object>> userArray) {
		
		// Collects one message per failed entry, each ending in a comma. Example: entries acc1
		// (Add, already exists) and acc2 (Del, ok) give failureReason "acc1 用户已存在," and success
		// "false", yet acc2 is still deleted.
		StringBuffer failureReason = new StringBuffer();
		String success = "true";
		
		if(userArray.isEmpty()) {
			failureReason.append("待操作用户数量为0");
			success = "false";
			return this.returnResult(failureReason.toString(), success);
		}
		
		for(int i=0;i<userArray.size();i++) {
			Map<String,Object> userObject = userArray.get(i);
			// Never null here, because parseOperJSON has already rejected unknown operations.
			Operation type = Operation.getInstanceByValue((String)userObject.get("operation"));
			 
            switch (type) {
	            case Add:
	            	// A failure only flips the overall flag. The loop carries on, so entries are
	            	// applied independently and earlier successes are not undone.
	            	if(!this.createUser(userObject,failureReason))success="false";
	                break;
	            case Upd:
	            	if(!this.updateUser(userObject,failureReason))success="false";
	                break;
	            case Del:
	            	if(!this.deleteUser(userObject,failureReason))success="false";
	                break;
            }
		}
		
		return this.returnResult(failureReason.toString(), success);
	}

	/**
	 * 用户查询
	 * @param userList	用户名列表
	 * @return	执行结果Json
	 * 			{
	 * 				users : 查询返回的用户数据json对象数组
	 * 						[ 用户1对象, 用户2对象,...]	 
	 * }
	 */
	private String browseUsers(List<String> userList) {
		
		List<Map<String,Object>> userArray = new ArrayList<Map<String,Object>>();
		Map<String,Object> resultJSON = new HashMap<String,Object>();
		
		UserService userService ;
		
		try {
			// If the service cannot be created, "users" carries a message string instead of an
			// array.
			userService = new UserService();
		}
		catch(Exception e) {
			logger.log("browseUsers异常：", e);
			resultJSON.put("users", "初始化服务失败");
			return JsonUtil.toString(resultJSON);
		}
		
		
		//如果传递过来的列表为空，则返回所有的用户列表
		if(userList.isEmpty()) {
			List<User> userListTmp = userService.queryAllUsers();
			
			for(int i=0;i<userListTmp.size();i++) {
				Map<String,Object> userObjTmp = this.userToJSON(userListTmp.get(i));
				this.fillCorpOrgInfo(userObjTmp, userListTmp.get(i).getC_CORP_ORG_CODE());
				userArray.add(userObjTmp);
			}
			
			resultJSON.put("users", userArray);
		}
		else {
			for(int i=0;i<userList.size();i++) {
				// Only the part before the first '@' is used as the user code, so "acc1@corp"
				// looks up "acc1" and "acc1" is used as is. Accounts that are not found are
				// skipped without a message.
				User userPojo = userService.queryUserByUserCode(userList.get(i).split("@")[0]);
				
				if(userPojo!=null) {
					Map<String,Object> userObjTmp = this.userToJSON(userPojo);
					this.fillCorpOrgInfo(userObjTmp, userPojo.getC_CORP_ORG_CODE());
					userArray.add(userObjTmp);
				}
			}
			
			resultJSON.put("users", userArray);
		}

		return JsonUtil.toString(resultJSON);
	}
	
	/**
	 * 创建用户
	 * @param obj	用户对象obj
	 * @param failureReason	错误信息字符串
	 * @return	true|false 创建结果
	 */
	private boolean createUser(Map<String,Object> obj,StringBuffer failureReason) {
		//本次新增，对象默认参数，只考虑：用户名属性，用户姓名，用户所属部门组，用户所属公司组
		
		
		User userTmp;
		Map<String,Object> user = (Map<String, Object>) obj.get("user");
		
		// Returns false without adding a reason.
		if(user==null) return false;
		
		try {
			UserService userService = new UserService();
			// 只需验证account
			User userPojo = userService.queryUserByUserCode((String)user.get("account"));
			
			//如果存在则 返回false
			if(userPojo != null) {
				failureReason.append((String) user.get("account")+" 用户已存在,");
				return false;
			}
			
			userTmp = new User();
			
			// Org groups form a two-level tree: the company under "[root]" and the department
			// under the company. If the company exists, only a missing department is created. If
			// the company is missing, both are created.
			if(isCorpOrgExisted((String) obj.get("comidentity"))) {
				//如果不存在，则新建部门
				if(isCorpOrgExisted((String) obj.get("deptid"))) {
					fillUser(obj,user,userTmp);
				}
				else {
					//新建部门分组	上级分组为 前端传入comidentity
					if(createCorpOrg((String) obj.get("deptid"),(String) obj.get("deptname"),(String) obj.get("comidentity"))) {
						fillUser(obj,user,userTmp);
					}
					else {
						failureReason.append((String) obj.get("deptid")+" 创建部门分组失败,");
						return false;
					}
				}
			}
			else {
				//新建公司分组	上级分组为[root]
				if(createCorpOrg((String) obj.get("comidentity"),(String) obj.get("comname"),"[root]")) {
					//新建部门分组	上级分组为 前端传入comidentity
					if(createCorpOrg((String) obj.get("deptid"),(String) obj.get("deptname"),(String) obj.get("comidentity"))) {
						fillUser(obj,user,userTmp);
					}
					else {
						failureReason.append((String) obj.get("deptid")+" 创建部门分组失败,");
						return false;
					}
				}
				else {
					failureReason.append((String) obj.get("comidentity")+" 创建公司分组失败,");
					return false;
				}
			}
			
			List<BasePojo> listTmp  = new ArrayList<BasePojo>();
			listTmp.add(userTmp);
			// The new user is inserted as a one-element batch only after its org groups are in
			// place.
			userService.insert(listTmp);
			
			return true;
		}
		catch (Exception e) {
			logger.log("createUser异常：", e);
			// Any service error is logged and reported for this account.
			failureReason.append((String) user.get("account")+" 创建用户失败,");
			return false;
		}
	}
	/**
	 * 更新用户
	 * @param obj	用户对象obj
	 * @param failureReason	错误信息字符串
	 * @return	true|false 更新结果
	 */
	private boolean updateUser(Map<String,Object> obj,StringBuffer failureReason) {
		
		Map<String,Object> user = (Map<String, Object>) obj.get("user");
		
		if(user==null) return false;
		
		try {
			UserService userService = new UserService();
			User userPojo = userService.queryUserByUserCode((String)user.get("account"));
			
			//如果存在则 进行修改
			if(userPojo != null) {
				
				// fillUser overwrites the password and pass mark with a fresh random value. These
				// saved copies are written back before the update so an update keeps the user's
				// existing credentials.
				String oldPwd = userPojo.getC_USER_PWD();
				String oldPassMark = userPojo.getC_PASS_MARK();
				//如果公司分组存在，则检查部门分组后进行数据填充
				if(isCorpOrgExisted((String) obj.get("comidentity"))) {
					if(isCorpOrgExisted((String) obj.get("deptid"))) {
						fillUser(obj,user,userPojo);
					}
					else {
						//新建部门分组	上级分组为 前端传入comidentity
						if(createCorpOrg((String) obj.get("deptid"),(String) obj.get("deptname"),(String) obj.get("comidentity"))) {
							fillUser(obj,user,userPojo);
						}
						else {
							failureReason.append((String) obj.get("deptid")+" 创建部门分组失败,");
							return false;
						}
					}
				}
				else {//如果公司分组不存在，则新建公司分组和部门分组
					//新建公司分组	上级分组为[root]
					if(createCorpOrg((String) obj.get("comidentity"),(String) obj.get("comname"),"[root]")) {
						//新建部门分组	上级分组为 前端传入comidentity
						if(createCorpOrg((String) obj.get("deptid"),(String) obj.get("deptname"),(String) obj.get("comidentity"))) {
							fillUser(obj,user,userPojo);
						}
						else {
							failureReason.append((String) obj.get("deptid")+" 创建部门分组失败,");
							return false;
						}
					}
					else {
						failureReason.append((String) obj.get("comidentity")+" 创建公司分组失败,");
						return false;
					}
				}
				
				List<BasePojo> listTmp  = new ArrayList<BasePojo>();
				// Restores the saved credentials, so only profile and org fields actually change.
				userPojo.setC_USER_PWD(oldPwd);
				userPojo.setC_PASS_MARK(oldPassMark);
				listTmp.add(userPojo);
				// Updates by id using the stored user's identity loaded above.
				userService.updateById(listTmp);
				
				return true;
			}
			else {
				//userPojo==null
				failureReason.append((String) user.get("account")+" 用户不存在,");
				// An update never creates a missing user. The caller must send Add first.
				return false;
			}
		}
		catch (Exception e) {
			logger.log("updateUser异常：", e);
			// Exceptions are only logged, and failureReason gets no entry for this account.
			return false;
		}
	}
	/**
	 * 删除用户
	 * @param obj	用户对象obj
	 * @param failureReason	错误信息字符串
	 * @return	true|false 删除结果
	 */
	private boolean deleteUser(Map<String,Object> obj,StringBuffer failureReason) {

		Map<String,Object> user = (Map<String, Object>) obj.get("user");
		
		if(user==null) return false;
		
		try {
			UserService userService = new UserService();
			
			// The lookup uses the full account string from the request.
			User userPojo = userService.queryUserByUserCode((String)user.get("account"));
			
			if(userPojo != null) {
				//用户对象存在 进行删除
				List<BasePojo> listTmp  = new ArrayList<BasePojo>();
				listTmp.add(userPojo);
				// Deletes the stored record that was found, not one built from the request.
				userService.deleteById(listTmp);
				
				return true;
			}
			else {
				//userPojo==null
				failureReason.append((String) user.get("account")+" 用户不存在,");
				return false;
			}
			
		}
		catch (Exception e) {
			logger.log("deleteUser异常：", e);
			// Exceptions are only logged, with no reason text added.
			return false;
		}
	}
	
	/*
	 * 将参数中的obj对象信息填入到用户对象中
	 */
	private void fillUser(Map<String,Object> userObj,Map<String, Object> userInfo,User user) {
		
		//c_USER_CODE  对应  account : 用户名
		user.setC_USER_CODE((String) userInfo.get("account"));
		//c_USER_NAME  对应  name : 姓名
		user.setC_USER_NAME((String) userInfo.get("name"));
		//c_USER_PWD   随机初始密码 加密处理
		user.setC_USER_PWD(YssCipher.encodeByPassword(UUID.randomUUID().toString()));
		//c_PASS_MARK  对应  E
		user.setC_PASS_MARK("E");
		//c_DV_STATE   对应  user status 0表示ENAB 其他表示DISB
		user.setC_DV_STATE(((String) userInfo.get("status")).equalsIgnoreCase("0")?"ENAB":"DISB");
		//c_CORP_ORG_CODE  对应 deptid
		user.setC_CORP_ORG_CODE((String) userObj.get("deptid"));
		//d_birth 使用默认日期
		user.setD_BIRTH("1900-01-01");
		//d_on_job 使用默认日期
		user.setD_ON_JOB("1900-01-01");
		//c_email 对应 mail
		user.setC_EMAIL((String) userInfo.get("mail"));
		//c_mo_tel 对应 tel
		user.setC_MO_TEL((String) userInfo.get("tel"));
		//c_offic_tel 对应 seatNumber
		user.setC_OFFIC_TEL((String) userInfo.get("seatNumber"));
	}
	
	/*
	 * 将用户对象转换为json格式
	 */
	private Map<String,Object> userToJSON(User user) {
		//仅将User对象中有用的字段拿出来
		Map<String,Object> result = new HashMap<String,Object>();
		
		//seatNumber 
		result.put("seatNumber", StringUtil.IsNullOrEmpty(user.getC_OFFIC_TEL())?"":user.getC_OFFIC_TEL());
		//tel
		result.put("tel", StringUtil.IsNullOrEmpty(user.getC_MO_TEL())?"":user.getC_MO_TEL());
		//mail
		result.put("mail", StringUtil.IsNullOrEmpty(user.getC_EMAIL())?"":user.getC_EMAIL());
		//name
		result.put("name", StringUtil.IsNullOrEmpty(user.getC_USER_NAME())?"":user.getC_USER_NAME());
		//account
		result.put("account", StringUtil.IsNullOrEmpty(user.getC_USER_CODE())?"":user.getC_USER_CODE());
		//type
		result.put("type", "1");//用户默认为1
		//authorities
		result.put("authorities", "");
		//status 由 c_DV_STATE 转换  ENAB表示0 其他表示1
		String status = "";
		if(!StringUtil.IsNullOrEmpty(user.getC_DV_STATE())) {
			// The reverse of the fillUser mapping: ENAB gives "0", any other state gives "1", and
			// a missing state gives "".
			status = user.getC_DV_STATE().equalsIgnoreCase("ENAB")?"0":"1";
		}
		result.put("status", status);

		return result;
	}
	/*
	 * 通过corpOrgCode获取对应部门组信息(部门名、公司标识、公司名) webservice接口返回需要
	 */
	private Map<String,Object> fillCorpOrgInfo(Map<String,Object> userJSON,String corpOrgCode) {
		
		// Treats the user's org group as the department and that group's parent as the company,
		// adding deptname, comidentity and comname.
		try {
			CorpOrgService corpOrgService = new CorpOrgService();
			//通过corpOrgCode获取对应部门组信息
			CorpOrg corpOrg = corpOrgService.getCorpOrgByCode(corpOrgCode);
			// If the department is not found, none of the three keys are added.
			if(corpOrg!=null) {
				userJSON.put("deptname", corpOrg.getC_CORP_ORG_NAME());
				//通过部门corpOrg查询上级部门corpOrg获取公司标识comidentity、公司名comname
				//parent
				CorpOrg corpOrgP = corpOrgService.getCorpOrgByCode(corpOrg.getC_CORP_ORG_CODE_P());
				// If the parent is not found, only deptname is set.
				if(corpOrgP!=null) {
					userJSON.put("comidentity", corpOrgP.getC_CORP_ORG_CODE());
					userJSON.put("comname", corpOrgP.getC_CORP_ORG_NAME());
				}
			}
			
			return userJSON;
		}
		catch (Exception e) {
			logger.log("fillCorpOrgInfo异常：", e);
			// On error the map is returned with whatever was filled before the failure. Callers
			// ignore the return value because the map is modified in place.
			return userJSON;
		}
	}
}
