/*
 * Serves the user-post permission screens: auditing or un-auditing a user's post bindings, adding
 * user-post bindings in bulk, copying rights between users, saving an edited permission grid, and
 * building that grid as a tree. Persistence is delegated to IUserPostRightService obtained from
 * YssServiceFactory. Saving turns each grid row's checked operation cells into one BigInteger by
 * summing their values and adding defautOperValue. Loading tests that same default value to
 * restore the row's E_CHECKED flag. The grid is built in a fixed order: setPosts groups rows under
 * post and function-class nodes, then setCheckValue fills checked values, then each cell is
 * decided by bitwise AND against the function's configured value and the post's value, and finally
 * toSort flattens the tree depth-first.
 */
package com.brabelor.fast.right.web.right.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.RightQueryRes;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.fast.right.web.right.pojo.OperCell;
import com.brabelor.fast.right.web.right.pojo.UserFuncPojo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.fast.webplus.support.util.SortUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.platform.support.dataservice.service.IVocDataService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Every public action wraps its work in the same try/catch, so failures come back as a ResultDto
 * with success false rather than as a thrown exception.
 */
public class UserFuncService extends BaseService {

	/**
	 * 默认操作权限值
	 */
	private final BigInteger defautOperValue = new BigInteger("2097152");

	public IServiceBus initService() {
		// Supplies IUserPostRightService as the service bus; the action methods below still create
		// their own service instances through the same factory.
		return YssServiceFactory.getInstance().createService(IUserPostRightService.class);
	}

	public Class<?> getPojoClass() {
		return UserFuncPojo.class;
	}

	/**
	 * 用户岗位树审核
	 */
	public ResultDto check(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			
			//获取用户代码
			String userCode = (String) parameter.get("userCode");
			
			IUserPostRightService service = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
			
			// Both cache refreshes run only after audit returns normally; if audit throws, control
			// jumps to the catch and neither cache is refreshed.
			service.audit(userCode);

			CacheManager.getInstance().refresh("USERPOST");
			CacheManager.getInstance().refresh("POSTRIGHT");

			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);

		} catch (Exception e) {
			// A YssRuntimeException's own message is shown to the caller as is; any other
			// exception is replaced by the localized operation-failed text, and the full exception
			// is logged and attached as detail in both cases.
			result.setSuccess(Boolean.FALSE);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 用户岗位树反审核
	 */
	public ResultDto uncheck(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			
			//获取用户代码
			String userCode = (String) parameter.get("userCode");
			
			IUserPostRightService service = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
			
			// Mirrors check: the cache refreshes only follow a successful unAudit.
			service.unAudit(userCode);

			CacheManager.getInstance().refresh("USERPOST");
			CacheManager.getInstance().refresh("POSTRIGHT");

			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);

		} catch (Exception e) {
			result.setSuccess(Boolean.FALSE);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 批量添加用户岗位
	 */
	public ResultDto addUserPostsBatch(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			
			//获取用户代码，岗位代码
			String userCodes = (String) parameter.get("userCodes");
			// Both parameters are comma-separated code lists, and every user is paired with every
			// post below.
			String postCodes = (String) parameter.get("postCodes");
			
			IUserPostRightService userPostRightService = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
			
			String msg = "";

			// 首先判定新增列表中的用户岗位数据，在用户岗位列表中是否重复，存在未审核的重复数据时不允许新增
			List<UserPost> repeatUserPosts = userPostRightService.queryAllByUserCode(userCodes, postCodes);
			// The service returns the bindings that already exist for these users and posts. Only
			// unaudited ones (audit state 0) reject the whole request. Audited duplicates pass
			// this check and are filtered out of the insert list further down.
			if (null != repeatUserPosts && repeatUserPosts.size() > 0 && repeatUserPosts.size() != 0) {

				List<UserPost> repeatUserPostsUnAudit = new ArrayList<>();
				for (UserPost repeatUserPost : repeatUserPosts) {
					if (repeatUserPost.getAuditState() == 0)
						repeatUserPostsUnAudit.add(repeatUserPost);
				}

				if (null != repeatUserPostsUnAudit && repeatUserPostsUnAudit.size() > 0) {
					msg = "以下用户岗位绑定关系已存在 ";
					for (UserPost repeatUserPost : repeatUserPostsUnAudit) {
						// The message lists one "[ user, post ]" pair per unaudited duplicate,
						// each followed by a comma, and no binding is added.
						msg = msg + "[ 用户 :" + repeatUserPost.getC_USER_NAME() + ", 岗位 :" + repeatUserPost.getC_POST_NAME() + "]" + ",";
					}
					result.setSuccess(Boolean.FALSE);
					result.setMessage(msg);
					return result;
				}

			}

			// 封装一对多的添加请求
			String[] userCodeArr = userCodes.split(",");
			String[] postCodeArr = postCodes.split(",");

			// Builds the cross product of users and posts, for example "u1,u2" × "p1" gives u1-p1
			// and u2-p1. If u1-p1 already exists and is audited, only u2-p1 is added.
			List<UserPost> userPosts = new ArrayList<>();
			for (String userCode : userCodeArr) {
				for (String postCode : postCodeArr) {

					UserPost repeatUserPost = null;

					if (null != repeatUserPosts) {
						for (UserPost _repeatUserPost : repeatUserPosts) {
							// Matching is a linear scan with exact string equality on the split
							// codes, so it is repeated for each user-post pair.
							if (_repeatUserPost.getC_USER_CODE().equals(userCode) && _repeatUserPost.getC_POST_CODE().equals(postCode)) {
								repeatUserPost = _repeatUserPost;
								break;
							}
						}
					}

					// 只有不存在的数据，才允许添加
					if(null==repeatUserPost){
						UserPost userPost = new UserPost();
						userPost.setC_POST_CODE(postCode);
						userPost.setC_USER_CODE(userCode);
						userPosts.add(userPost);
					}

				}
			}
			
			List<UserPost> delUserPosts = new ArrayList<>();
			
			// No bindings are deleted here: an empty delete list is passed, along with the flag 0.
			userPostRightService.addUserPostsBatch(userPosts, delUserPosts,0);
			
			msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);

		} catch (Exception e) {
			result.setSuccess(Boolean.FALSE);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_ADD_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/************************************************************************************************************
	 * 两个树的关联操作部分
	 *
	 */

	/**
	 * 复制权限
	 */
	public ResultDto copyRights(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			
			//获取要复制的用户代码和目标用户代码
			String userCode = (String) parameter.get("userCode");
			// The target codes arrive as a list, unlike the comma-separated strings used by
			// addUserPostsBatch; the cast is unchecked.
			List<String> targetUserCodes = (List<String>) parameter.get("targetUserCodes");
					
			IUserPostRightService service = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
			
			// The audit status handed to the service is always the string "1" for this action.
			String auditStatus = "1";
			service.copyRights(userCode, auditStatus, targetUserCodes);
			
			String msg = getI18nMsg("F_COPY_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);

		} catch (Exception e) {
			result.setSuccess(Boolean.FALSE);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_COPY_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 更新用户岗位权限
	 */
	public ResultDto updateUserPostRights(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			
			String userCode = (String) parameter.get("userCode");
			String postCodes = (String) parameter.get("postCodes");
			List<String> targetFunCodes = (List<String>) parameter.get("targetFunCodes");
			// JSON array of grid rows, parsed into UserFuncPojo. Each row carries one OperCell per
			// operation column.
			String userPostRights = (String) parameter.get("userPostRights");

			// 将传递过来的权限全部保存进去，保存前将值全部变为10进制给后台保存
			List<UserFuncPojo> datalist = JsonUtil.toList(userPostRights, UserFuncPojo.class);


			// Collects one PostRight per function row worth saving. Post and class rows are
			// skipped.
			List<BasePojo> postRights = new ArrayList<>();

			// A null or empty row list leaves postRights empty, and updateUserPostRight is still
			// called with it.
			if (AssertUtil.isNotEmpty(datalist)) {

				for (UserFuncPojo userFuncPojo : datalist) {

					// 功能类型节点和岗位节点都不存储
					if (userFuncPojo.getIsCLS() || userFuncPojo.getIsPost())
						continue;

					// Each checked cell adds its decimal C_OPER_VALUE to the row's total. For
					// example, checked cells 1 and 4 give 5.
					BigInteger n_OPER_VALUE = BigInteger.ZERO;

					// 打印
					OperCell operCell_PNT = userFuncPojo.getC_PNT();
					if (operCell_PNT != null && operCell_PNT.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_PNT.getC_OPER_VALUE()));
					}

					// 删除
					OperCell operCell_DEL = userFuncPojo.getC_DEL();
					if (operCell_DEL != null && operCell_DEL.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_DEL.getC_OPER_VALUE()));
					}

					// 浏览
					OperCell operCell_BRW = userFuncPojo.getC_BRW();
					if (operCell_BRW != null && operCell_BRW.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_BRW.getC_OPER_VALUE()));
					}

					// 编辑
					OperCell operCell_UPD = userFuncPojo.getC_UPD();
					if (operCell_UPD != null && operCell_UPD.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_UPD.getC_OPER_VALUE()));
					}

					// 审核
					OperCell operCell_CHK = userFuncPojo.getC_CHK();
					if (operCell_CHK != null && operCell_CHK.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_CHK.getC_OPER_VALUE()));
					}

					// 复制
					OperCell operCell_CPY = userFuncPojo.getC_CPY();
					if (operCell_CPY != null && operCell_CPY.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_CPY.getC_OPER_VALUE()));
					}

					// 新增
					OperCell operCell_ADD = userFuncPojo.getC_ADD();
					if (operCell_ADD != null && operCell_ADD.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_ADD.getC_OPER_VALUE()));
					}

					// 反审核
					OperCell operCell_UCHK = userFuncPojo.getC_UCHK();
					if (operCell_UCHK != null && operCell_UCHK.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_UCHK.getC_OPER_VALUE()));
					}

					// 导出
					OperCell operCell_EPT = userFuncPojo.getC_EPT();
					if (operCell_EPT != null && operCell_EPT.getChecked()) {
						n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell_EPT.getC_OPER_VALUE()));
					}

					// 其他权限
					List<OperCell> list_OTHER = userFuncPojo.getC_OTHER();
					// Extra operations come as a list; the list itself and any null entry in it
					// are skipped.
					if (list_OTHER != null) {
						for (OperCell operCell : list_OTHER) {
							if (operCell != null && operCell.getChecked()) {
								n_OPER_VALUE = n_OPER_VALUE.add(new BigInteger(operCell.getC_OPER_VALUE()));
							}
						}
					}

					// 是否可授权
					int isAuthorization = 0;
					// The authorization flag is stored separately from the operation value and
					// does not add to it.
					OperCell operCell_AUTHOR = userFuncPojo.getC_AUTHORIZATION();
					if (operCell_AUTHOR != null && operCell_AUTHOR.getChecked())
						isAuthorization = 1;

					// A row is dropped unless it has a positive operation total or its E_CHECKED
					// flag is set. A row with only authorization ticked is therefore not saved.
					if (!(isGreaterZero(n_OPER_VALUE) || userFuncPojo.getE_CHECKED()))
						continue;

					// 构造岗位权限对象，并设置默认权限
					PostRight postRight = new PostRight();

					postRight.setC_POST_CODE(userFuncPojo.getC_POST_CODE());
					postRight.setC_FUN_CODE(userFuncPojo.getC_FUN_CODE());
					// The default value is always added to the total. With the example total 5,
					// the stored value is 5 + 2097152 = 2097157, kept both as the number and as
					// its decimal string.
					postRight.setN_OPER_VALUE(n_OPER_VALUE.add(defautOperValue));
					postRight.setC_OPER_VALUE(String.valueOf(postRight.getN_OPER_VALUE()));
					postRight.setN_IS_AUTHORIZATION(isAuthorization);
					postRight.setModifier(SessionUtil.getCurrentUserCode());
					postRight.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));

					postRights.add(postRight);

				}
			}
			IUserPostRightService service = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
			
			// The service receives the built rows together with the user, the post codes, the
			// target function codes and the flag 0.
			service.updateUserPostRight(postRights, userCode, postCodes, targetFunCodes,0);
			
			String msg = getI18nMsg("F_UPDATE_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);

		} catch (Exception e) {
			result.setSuccess(Boolean.FALSE);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_UPDATE_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 权限编辑界面，查询已授权列表，所有权限列表和附加操作列表
	 */
	public ResultDto queryCheckedPostRightsTree(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			//获取用户代码，岗位代码，功能分类代码，功能模块名称
			String userCode = (String) parameter.get("userCode");
			
			String post = (String) parameter.get("post");
			String funcls = (String) parameter.get("funcls");
			String funName = (String) parameter.get("funName");
			
			//申明返回数据集合
			List<UserFuncPojo> list = new ArrayList<>();
			
			// The query is driven by a string map. c_POST_CODES defaults to "" and is replaced
			// only when a post is given; the function name and class filters are added only when
			// non-empty.
			IUserPostRightService service = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
			
			//申明参数集合
			HashMap<String, String> hashMap = new HashMap<>();
			//岗位
			hashMap.put("c_POST_CODES", "");
			//用户
			hashMap.put("c_USER_CODE", userCode);
			//查询类型
			hashMap.put("showType", "All");
			//查询方式
			hashMap.put("showMod", "0");
			//查询数据类型
			hashMap.put("dataClass", "PostRight");
			//功能模块名称
			if (!StringUtil.IsNullOrEmptyT(funName))
				hashMap.put("C_FUN_NAME", funName);

			//岗位
			if (!StringUtil.IsNullOrEmptyT(post))
				hashMap.put("c_POST_CODES", post);

			if (!StringUtil.IsNullOrEmptyT(funcls)) {
				hashMap.put("ARRAY_C_DV_FUN_CLS", funcls);
			}

			// One call returns every list needed below: post rights, user rights, user edits,
			// per-function configured values, all operation values, and the base operation values.
			RightQueryRes rightQueryRes = service.queryCheckedPostRightsTree(hashMap);

			List<PostRight> postRights = rightQueryRes.getPostRights();
			List<UserPostRight> userPostRights = rightQueryRes.getUserPostRights();
			List<UserPostRight> userPostEdits = rightQueryRes.getUserPostEdits();
			List<FunOperValue> allOperRights = rightQueryRes.getAllOperRights();
			List<OperValue> allOperValues = rightQueryRes.getAllOperValues();
			List<OperValue> operValues = rightQueryRes.getOperValues();

			// The target codes are de-duplicated through a HashSet, so the returned order is not
			// the service's order.
			List<String> targetFunCodes = rightQueryRes.getTargetFunCodes();
			//去重
			Set<String> targetFunCodeSet = new HashSet<>();
			for (String funCode : targetFunCodes) {
				targetFunCodeSet.add(funCode);
			}
			targetFunCodes = new ArrayList<>(targetFunCodeSet);

			// 先获取当前岗位权限
			List<UserFuncPojo> userFuncs = new ArrayList<>();

			// A null postRights yields no rows, and the method returns an empty tree.
			if (null != postRights) {
				// 存在岗位权限则取这个
				for (PostRight postRight : postRights) {

					// 根节点代码兼容
					if ("[root]".equals(postRight.getC_FUN_CODE())) {
						// Function codes "[root]" are normalized to "root", because setPosts and
						// toSort both compare against the literal "root".
						postRight.setC_FUN_CODE("root");
					}
					if ("[root]".equals(postRight.getC_FUN_CODE_P())) {
						postRight.setC_FUN_CODE_P("root");
					}

					UserFuncPojo userFuncPojo = new UserFuncPojo();
					// BeanUtils.copyProperties takes the destination first and copies same-named
					// properties from the PostRight.
					BeanUtils.copyProperties(userFuncPojo, postRight);
					userFuncs.add(userFuncPojo);
				}
			}

			// 剩下的部分操作类型，放到其他操作类型中
			List<OperValue> otherOperValues = getOtherOperValues(operValues, allOperValues);

			//申明父节点代码集合
			Set<String> parentCodeSet = new HashSet<>();

			// FUN_CLS dictionary entries are used by setPosts to label class nodes as
			// "code[label]".
			IVocDataService vocDataService = YssServiceFactory.getInstance().createService(IVocDataService.class);
			// 获取功能类型的数据词典，方便待会转码
			Map<String, String> clsMap = vocDataService.getShortDataMap("FUN_CLS");

			// 设置岗位的审核状态

			int auditState = 0;
			// The tree is marked audited (1) only if every user right is audited; a null or empty
			// list leaves it at 0.
			if (userPostRights != null && userPostRights.size() > 0 && getAuditState(userPostRights) == 1) {
				auditState = 1;
			}

			// setPosts must run before setCheckValue, because it assigns each row's C_CODE_P and
			// inserts the post and class nodes whose parents setCheckValue collects.
			setPosts(userFuncs, auditState, clsMap);


			// 设置值列表
			setCheckValue(userFuncs, userPostRights, userPostEdits, parentCodeSet);
			
			// Maps function code to its configured operation value; if a code repeats, the later
			// entry wins. Rows whose code is absent get null, which makes showOperValueCell return
			// an empty cell.
			Map<String, BigInteger> allOperRightsMap = new HashMap<>();
			for (FunOperValue funOperValue : allOperRights) {
				String funCode = funOperValue.getC_FUN_CODE();
				allOperRightsMap.put(funCode, funOperValue.getN_OPER_VALUE());
			}
			// Maps base operation codes (PNT, DEL, BRW and so on) to their decimal value strings,
			// which are read by the nine fixed columns.
			Map<String, String> operValuesMap = new HashMap<>();
			for (OperValue operValue : operValues) {
				String operCode = operValue.getC_OPER_CODE();
				operValuesMap.put(operCode, operValue.getC_OPER_VALUE());
			}

			BigInteger funOperValue = BigInteger.ZERO;

			for (BasePojo pojo : userFuncs) {
				UserFuncPojo userFunc = (UserFuncPojo) pojo;

				BigInteger checkedValue = userFunc.getCheckedValue();
				String funCode = userFunc.getC_FUN_CODE();
				// funOperValue is reassigned for each row; nothing carries over from the previous
				// row.
				funOperValue = allOperRightsMap.get(funCode);
				boolean isPost = userFunc.getIsPost();
				userFunc.setId(userFunc.getCode());
				// id and parentId are what toSort links on. Leaf is set here, before the cells are
				// built, because showOperValueCell reads isLeaf.
				userFunc.setParentId(userFunc.getC_CODE_P());
				// 是否是父节点
				if (parentCodeSet.contains(userFunc.getCode())) {
					// A node is a parent exactly when some row's C_CODE_P equals its code, as
					// collected by setCheckValue.
					userFunc.setLeaf(false);
				} else {
					userFunc.setLeaf(true);
				}

				userFunc.setLevel(0);
				userFunc.setExpanded(true);
				userFunc.setLoaded(true);


				// 打印
				userFunc.setC_PNT(showOperValueCell(userFunc, operValuesMap.get("PNT"), isPost, funOperValue));

				// 删除
				userFunc.setC_DEL(showOperValueCell(userFunc, operValuesMap.get("DEL"), isPost, funOperValue));

				// 浏览
				userFunc.setC_BRW(showOperValueCell(userFunc, operValuesMap.get("BRW"), isPost, funOperValue));

				// 编辑
				userFunc.setC_UPD(showOperValueCell(userFunc, operValuesMap.get("UPD"), isPost, funOperValue));

				// 审核
				userFunc.setC_CHK(showOperValueCell(userFunc, operValuesMap.get("CHK"), isPost, funOperValue));

				// 复制
				userFunc.setC_CPY(showOperValueCell(userFunc, operValuesMap.get("CPY"), isPost, funOperValue));

				// 新增
				userFunc.setC_ADD(showOperValueCell(userFunc, operValuesMap.get("ADD"), isPost, funOperValue));

				// 反审核
				userFunc.setC_UCHK(showOperValueCell(userFunc, operValuesMap.get("UCHK"), isPost, funOperValue));

				// 导出
				userFunc.setC_EPT(showOperValueCell(userFunc, operValuesMap.get("EPT"), isPost, funOperValue));

				// 其他权限
				userFunc.setC_OTHER(showOtherOperValueCell(userFunc, isPost, funOperValue, otherOperValues));

				// 是否勾选
				if (checkedValue.and(defautOperValue).compareTo(defautOperValue) == 0)
					userFunc.setE_CHECKED(true);

				// Just above, E_CHECKED was set when checkedValue contains the whole default
				// value, for example 2097157 AND 2097152 = 2097152. The authorization cell is
				// always created with isOutPost true and is checked only when N_IS_AUTHORIZATION
				// is 1.
				if (userFunc.getN_IS_AUTHORIZATION() == 1) {
					OperCell cell = new OperCell();
					cell.setChecked(true);
					cell.setIsOutPost(true);
					userFunc.setC_AUTHORIZATION(cell);
				} else {
					OperCell cell = new OperCell();
					cell.setChecked(false);
					cell.setIsOutPost(true);
					userFunc.setC_AUTHORIZATION(cell);
				}
				list.add(userFunc);
			}
			LinkedList<UserFuncPojo> sortResult = new LinkedList<>();
			// toSort starts at parent "root" with level 0 and returns the nodes in depth-first
			// order, each name-sorted among its siblings.
			int level = 0;
			//将List转换为Tree结构树
			LinkedList<UserFuncPojo> f = toSort(list, sortResult, "root", level);
			
			// The response carries the ordered tree rows as datas and the de-duplicated target
			// function codes as data.
			result.setDatas(f);
			result.setData(targetFunCodes);

			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);

		} catch (Exception e) {
			result.setSuccess(Boolean.FALSE);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Returning null hides the cell. Returning a cell without checked set shows an empty box. The
	 * order of the tests decides which applies.
	 */
	private OperCell showOperValueCell(UserFuncPojo pojo, String headKeyValue, boolean isPost, BigInteger funOperValue) {

		OperCell cell = new OperCell();
		// 获取当前岗位操作权限数据
		BigInteger operValue = new BigInteger(pojo.getC_OPER_VALUE());
		// 获取当前使用的操作权限值
		BigInteger keyValue = new BigInteger(headKeyValue);
		// 勾选值
		BigInteger checkedValue = pojo.getCheckedValue();

		// The cell always carries the column's own value, so the save step can sum it back.
		cell.setC_OPER_VALUE(keyValue.toString());

		// A non-leaf row whose post value is exactly the default value shows no cell at all, and
		// this test runs before any other.
		if (!pojo.isLeaf() && operValue.compareTo(defautOperValue) == 0)
			return null;

		// 功能未配置操作权限，直接返回
		if (funOperValue == null) {
			// With no configured value for the function, an empty cell is returned, even for post
			// rows.
			return cell;
		}

		// 岗位节点不显示该列
		if (isPost) {
			return null;
		}

		// 功能有此权限
		if (funOperValue.and(keyValue).compareTo(keyValue) == 0) {
			// 岗位无此权限
			if (operValue.and(keyValue).compareTo(keyValue) != 0) {
				// If the post lacks the bit, the cell is flagged as outside the post and given a
				// background. For example, post value 1 with key 2 is flagged.
				cell.setIsOutPost(true);
				cell.setBackground(true);
			}
			// 岗位有此权限
			if (operValue.and(keyValue).compareTo(keyValue) == 0) {
				// When the post has the bit, the isGreaterZero guard makes a null or zero checked
				// value leave the cell unchecked.
				if (isGreaterZero(checkedValue) && checkedValue.and(keyValue).compareTo(keyValue) == 0) {
					cell.setChecked(true);
				}
			}
			// 岗位无此权限，单独授权
			else if (operValue.and(keyValue).compareTo(keyValue) != 0) {
				// Reached when the post lacks the bit. A checked value holding the key, for
				// example 3 AND 2 = 2, marks the cell as an individual grant.
				if (checkedValue.and(keyValue).compareTo(keyValue) == 0) {
					cell.setChecked(true);
					cell.setIsOutPost(true);
					cell.setBackground(true);
				}
			}
			// 岗位无任何权限，单独授权
			else if (operValue.compareTo(BigInteger.ZERO) == 0) {
				if (checkedValue.and(keyValue).compareTo(keyValue) == 0) {
					cell.setIsOutPost(true);
					cell.setBackground(true);
					cell.setChecked(true);
				}
			}
		} else {
			return null;
		}
		return cell;
	}

	/**
	 * Applies the same bit tests as showOperValueCell to each operation outside the base set. It
	 * returns null instead of an empty list when the function is unconfigured, the row is a post,
	 * or no operation matches.
	 */
	private List<OperCell> showOtherOperValueCell(UserFuncPojo pojo, boolean isPost, BigInteger funOperValue, List<OperValue> otherOperValues) {

		List<OperCell> list = new ArrayList<>();
		// 获取当前岗位操作权限数据
		BigInteger operValue = new BigInteger(pojo.getC_OPER_VALUE());
		// 勾选值
		BigInteger checkedValue = pojo.getCheckedValue();

		// 功能未配置操作权限
		if (funOperValue == null) {
			return null;
		}

		// 岗位节点不显示该列
		if (isPost) {
			return null;
		}
		// Only operations whose bits all lie in the function's configured value produce a cell;
		// the others are skipped silently.
		for (OperValue operValueObj : otherOperValues) {
			// 获取当前使用的操作权限值
			BigInteger keyValue = operValueObj.getN_OPER_VALUE();
			// 功能有此权限
			if (funOperValue.and(keyValue).compareTo(keyValue) == 0) {
				OperCell cell = new OperCell();
				cell.setC_DV_OPER_TYPE(operValueObj.getC_DV_OPER_TYPE());
				cell.setC_OPER_CODE(operValueObj.getC_OPER_CODE());
				cell.setC_OPER_VALUE(operValueObj.getC_OPER_VALUE());
				// 岗位无此权限
				if (operValue.and(keyValue).compareTo(keyValue) != 0) {
					cell.setIsOutPost(true);
					cell.setBackground(true);
				}
				// 岗位有此权限
				if (operValue.and(keyValue).compareTo(keyValue) == 0) {
					if (isGreaterZero(checkedValue) && checkedValue.and(keyValue).compareTo(keyValue) == 0) {
						cell.setChecked(true);
					}
				}
				// 岗位无此权限，单独授权
				else if (operValue.and(keyValue).compareTo(keyValue) != 0) {
					if (checkedValue.and(keyValue).compareTo(keyValue) == 0) {
						cell.setChecked(true);
						cell.setIsOutPost(true);
						cell.setBackground(true);
					}
				}
				// 岗位无任何权限，单独授权
				else if (operValue.compareTo(BigInteger.ZERO) == 0) {
					if (checkedValue.and(keyValue).compareTo(keyValue) == 0) {
						cell.setIsOutPost(true);
						cell.setBackground(true);
						cell.setChecked(true);
					}
				}
				// Each cell is added whether or not it ended up checked, so the list mirrors the
				// operations the function supports.
				list.add(cell);
			}
		}
		if (!list.isEmpty())
			return list;
		return null;
	}

	/**
	 * 将List转成类似树一样的结构
	 *
	 * @param list   源列表
	 * @param result 结果列表
	 * @param father 父节点id
	 * @param level  层
	 * @return 结果列表
	 */
	private static LinkedList<UserFuncPojo> toSort(List<UserFuncPojo> list, LinkedList<UserFuncPojo> result, String father, int level) {
		// Recursive depth-first flattening. It collects the nodes whose parentId equals father,
		// stamps them with level, drops them from the source list, name-sorts them, then appends
		// each one followed by its subtree. It mutates both list and result. For example, A(parent
		// root, name "b"), B(parent root, name "a") and C(parent A) give B, A, C with levels 0, 0,
		// 1. Nodes not reachable from "root" are not output.
		int i;
		//申明临时结果集合
		List<UserFuncPojo> temp = new ArrayList<>();
		//遍历初始源集合
		for (i = 0; i < list.size(); i++) {
			//如果初始源父节点等于传入的父节点值
			if (list.get(i).getParentId().equals(father)) {
				//设置该节点层
				list.get(i).setLevel(new Integer(level));
				//将其添加进临时结果集合中
				temp.add(list.get(i));
			}
		}
		//层级增加1级
		level++;
		//如果临时结果为空
		if (temp.size() < 1) {
			//返回当前结果
			return result;
		}
		//遍历初始源集合
		for (int j = 0; j < list.size(); j++) {
			//如果父节点等于传入父节点
			if (list.get(j).getParentId().equals(father)) {
				//删除初始集合中该节点
				list.remove(j);
			}
		}
		//重新排序临时结果集合
		for (i = 0; i < temp.size() - 1; i++) {
			// Pairwise swap sort by SortUtil name comparison, quadratic in the number of siblings.
			for (int j = i + 1; j < temp.size(); j++) {
				if (SortUtil.compareTo(temp.get(i).getName(), temp.get(j).getName()) > 0) {
					UserFuncPojo myTestTree = temp.get(i);
					temp.set(i, temp.get(j));
					temp.set(j, myTestTree);
				}
			}
		}
		//遍历临时结果集合
		for (i = 0; i < temp.size(); i++) {
			//将其添加到目标返回集合中
			result.add(temp.get(i));
			//递归处理子节点
			toSort(list, result, temp.get(i).getId(), level);
		}
		// The same result list is threaded through every recursive call, so each call's return
		// value is that shared list.
		return result;
	}

	/**
	 * 获取未使用的操作类型
	 *
	 * @param baseOperValues 基础操作类型
	 * @param allOperValues  所有操作类型
	 * @return 其他操作类型
	 */
	private List<OperValue> getOtherOperValues(List<OperValue> baseOperValues, List<OperValue> allOperValues) {

		List<OperValue> otherOperValues = new ArrayList<>();

		// A null allOperValues yields an empty list, so the caller's loop over it never sees null.
		if (allOperValues == null) {
			return otherOperValues;
		}

		for (OperValue operValue : allOperValues) {
			boolean isOther = true;
			for (OperValue baseOperValue : baseOperValues) {
				// Operations are matched by numeric value with compareTo, not by code. Any
				// operation whose value equals a base value is excluded.
				if (baseOperValue.getN_OPER_VALUE().compareTo(operValue.getN_OPER_VALUE()) == 0) {
					isOther = false;
					break;
				}
			}
			if (isOther) {
				otherOperValues.add(operValue);
			}
		}

		return otherOperValues;
	}

	/*************************************************************************************************************************
	 * <pre>
	 * 获取岗位权限设置的岗位列表（根节点为岗位，子节点为功能类型以及岗位对应功能模块）
	 * 岗位  +
	 *  功能类型1 +
	 *   功能类型1 --> 功能模块1
	 *   功能类型1 --> 功能模块2
	 *  功能类型2 +
	 *   功能类型2 --> 功能模块1
	 *   功能类型2 --> 功能模块1 --> 功能模块2
	 * </pre>
	 *
	 * @param dataList           岗位权限数据
	 * @param auditState         审核状态
	 * @param clsMap      功能类型词典
	 */
	private void setPosts(List<UserFuncPojo> dataList, int auditState, Map<String, String> clsMap) {

		//申明功能类型分组列表
		List<String> clsPostCodes = new ArrayList<>();
		//申明岗位分组列表
		List<String> postCodes = new ArrayList<>();
		//申明节点集合（key：岗位，vale：岗位名称）
		Map<String, String> parentsMap = new HashMap<>();
		//申明新增节点集合
		List<UserFuncPojo> postRights = new ArrayList<>();
		// 遍历
		for (BasePojo basePojo : dataList) {
			// Rows are only modified during the loop; new nodes go into a separate list and are
			// inserted after it, which avoids changing dataList while iterating it.
			UserFuncPojo postRight = (UserFuncPojo) basePojo;
			// 岗位代码
			String c_post_code = postRight.getC_POST_CODE();
			// 岗位名称
			String c_post_name = postRight.getC_POST_NAME();
			//顺序
			int n_order = postRight.getN_ORDER();


			// 节点代码采取岗位代码加功能模块代码
			postRight.setCode(c_post_code + postRight.getC_FUN_CODE());

			// 需要增加功能类型分组
			if ("root".equals(postRight.getC_FUN_CODE_P())) {

				// Only function rows directly under "root" are grouped by class. For example, post
				// P1 with root function F1 of class A gets node code "P1F1" and parent "P1A", the
				// class node "P1A" has parent "P1", and the post node "P1" has parent "root".
				String cls = postRight.getC_DV_FUN_CLS();
				if (!StringUtil.IsNullOrEmpty(cls)) {

					String clsCode = c_post_code + cls;
					if (!clsPostCodes.contains(clsCode)) {
						UserFuncPojo post = new UserFuncPojo();
						post.setCode(clsCode);
						post.setC_CODE_P(postRight.getC_POST_CODE());
						post.setC_POST_CODE(c_post_code);
						// 功能类型名称都转码一下
						if (null != clsMap && clsMap.containsKey(cls)) {
							post.setC_POST_NAME(cls + "[" + clsMap.get(cls) + "]");
						} else {
							post.setC_POST_NAME(cls);
						}
						// A class node copies the row's own audit state, which is read before that
						// row is overwritten with auditState below.
						post.setAuditState(postRight.getAuditState());
						post.setCanAuthorization(true);
						post.setN_ORDER(n_order);
						post.setIsPost(false);
						post.setIsCLS(true);
						postRights.add(post);

						// 用于规避重复添加
						clsPostCodes.add(clsCode);
					}

					// 挂到功能类型节点下
					postRight.setC_CODE_P(clsCode);
				} else {
					// A root function without a class hangs directly under its post node.
					postRight.setC_CODE_P(postRight.getC_POST_CODE());
				}
			} else {
				// Non-root functions link to the parent function's node within the same post, for
				// example "P1" + "F0".
				postRight.setC_CODE_P(postRight.getC_POST_CODE() + postRight.getC_FUN_CODE_P());
			}

			// 设置审核状态
			postRight.setAuditState(auditState);

			// 未进行岗位分组
			if (!parentsMap.containsKey(c_post_code)) {
				// One post node is created per distinct post code, taking its name and order from
				// the first row seen for that post.
				parentsMap.put(c_post_code, c_post_name);

				UserFuncPojo post = new UserFuncPojo();
				post.setCode(c_post_code);
				post.setC_CODE_P("root");
				post.setC_POST_CODE(c_post_code);
				post.setC_POST_NAME(c_post_name);
				post.setN_ORDER(n_order);
				post.setIsPost(true);
				post.setAuditState(auditState);
				post.setCanAuthorization(true);
				postRights.add(post);

				// 用于规避重复添加
				postCodes.add(c_post_code);
			}

		}
		if (null != postRights && postRights.size() > 0) {
			// The new nodes are prepended, so post and class nodes come before function rows in
			// dataList.
			dataList.addAll(0, postRights);
		}

	}

	/**
	 * 判断用户岗位权限，只要有一个是未审核都显示为未审核，否则为审核状态
	 */
	private int getAuditState(List<UserPostRight> userPostRights) {
		// Returns 0 as soon as any entry is unaudited; an empty list would return 1, but the
		// caller checks for empty first.
		for (UserPostRight userPostRight : userPostRights) {
			if (userPostRight.getAuditState() == 0) {
				return 0;
			}
		}
		return 1;
	}

	/**
	 * <pre>
	 * 勾选值
	 *       先取用户岗位权限值，再用权限编辑值进行修正
	 *       同时收集所有父节点代码
	 * </pre>
	 */
	private void setCheckValue(List<UserFuncPojo> dataList, List<UserPostRight> userPostRights, List<UserPostRight> userPostEdits, Set parentCodeSet) {

		// Lookup maps are keyed "funCode@postCode" and built only when the list is non-empty;
		// otherwise they stay null and the guards below skip them.
		Map<String, UserPostRight> userPostRightsMap = null;
		if (null != userPostRights && userPostRights.size() != 0) {
			userPostRightsMap = convertUserPostRightListToMap(userPostRights);
		}

		Map<String, UserPostRight> userPostEditsMap = null;
		if (null != userPostEdits && userPostEdits.size() != 0) {
			userPostEditsMap = convertUserPostRightListToMap(userPostEdits);
		}

		for (BasePojo basePojo : dataList) {
			UserFuncPojo postRight = (UserFuncPojo) basePojo;

			// Every row's parent code is recorded, including rows of post and class nodes, so
			// those nodes become non-leaves.
			parentCodeSet.add(postRight.getC_CODE_P());
			if (postRight.getIsPost() || postRight.getIsCLS())
				continue;
			// 存在用户岗位权限，取其权限值
			if (userPostRights != null && userPostRights.size() != 0) {
				// The user's saved value sets checkedValue and the authorization flag first; a
				// matching edit then adjusts checkedValue, so edits win over saved rights.
				if (userPostRightsMap.containsKey(postRight.getC_FUN_CODE() + "@" + postRight.getC_POST_CODE())) {
					UserPostRight upr = userPostRightsMap.get(postRight.getC_FUN_CODE() + "@" + postRight.getC_POST_CODE());
					postRight.setCheckedValue(upr.getN_OPER_VALUE());
					postRight.setN_IS_AUTHORIZATION(upr.getN_IS_AUTHORIZATION());
				}
			}
			// 存在权限编辑值，修正勾选值
			if (userPostEdits != null && userPostEdits.size() != 0) {
				if (userPostEditsMap.containsKey(postRight.getC_FUN_CODE() + "@" + postRight.getC_POST_CODE())) {
					UserPostRight upe = userPostEditsMap.get(postRight.getC_FUN_CODE() + "@" + postRight.getC_POST_CODE());
					postRight.setCheckedValue(editCheckValue(postRight.getCheckedValue(), upe.getN_OPER_VALUE()));
				}
			}
		}

	}

	/**
	 * 权限编辑部分设定勾选值：编辑值为正时追加对应权限位，否则清除其绝对值对应的权限位
	 */
	private BigInteger editCheckValue(BigInteger checkValue, BigInteger editValue) {

		// 数据检查
		if (null == checkValue)
			checkValue = BigInteger.ZERO;

		// A positive edit ORs its bits in. Otherwise it clears the bits of its absolute value. For
		// example, with checkValue 5, edit 4 gives 5, edit -4 gives 5 AND NOT 4 = 1, and edit 0
		// uses mask NOT 0 = -1 and leaves 5 unchanged.
		if (isGreaterZero(editValue)) {
			// 进行或操作设定授权权限
			checkValue = checkValue.or(editValue);
		}
		else {
			// ~(-editValue) 即去掉编辑值绝对值对应位的掩码
			checkValue = checkValue.and(editValue.negate().not());
		}

		return checkValue;
	}

	/**
	 * 判断是否大于零
	 */
	private static boolean isGreaterZero(BigInteger data) {
		if (null == data)
			return false;

		// BigInteger.compareTo returns -1, 0 or 1, so testing for 1 means strictly positive.
		return data.compareTo(BigInteger.ZERO) == 1;
	}

	/**
	 * 结果列表转Map
	 */
	private Map<String, UserPostRight> convertUserPostRightListToMap(List<UserPostRight> list) {
		Map<String, UserPostRight> map = new HashMap();

		for (UserPostRight userPostRight : list) {

			// On a duplicate funCode@postCode key the first entry is kept and later ones are
			// ignored.
			if (!map.containsKey(userPostRight.getC_FUN_CODE() + "@" + userPostRight.getC_POST_CODE())) {
				map.put(userPostRight.getC_FUN_CODE() + "@" + userPostRight.getC_POST_CODE(), userPostRight);
			}

		}

		return map;
	}

}
