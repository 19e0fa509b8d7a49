/*
 * Handles requests for maintaining posts and the operation rights each post holds for each system
 * function, on top of BaseService with IPostRightService as its bound service. Each request method
 * reads its inputs from a Parameter, creates the backend services it needs from YssServiceFactory
 * on every call, and wraps the outcome in a ResultDto; any exception becomes a failed result
 * carrying a message and the exception. Rights are BigInteger bit masks. Saving combines the
 * values of the chosen operations, drops operations the function's allowed set excludes, and adds
 * defautOperValue. Reading tests each operation's bits against the stored and allowed masks to
 * build checkable OperCell columns, and recursive helpers then put the function rows into
 * depth-first display order.
 */
package com.brabelor.fast.right.web.right.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.post.service.IPostRightService;
import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.fast.right.web.right.pojo.OperCell;
import com.brabelor.fast.right.web.right.pojo.UserFuncPojo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.modle.TreeEntity;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.util.BeanUtil;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnObj;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocDataService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Apart from the constant default value, this class keeps no state between calls. The request
 * methods share one error pattern: success is set false, and the exception is attached as detail.
 */
public class PostFuncService extends BaseService {
	/**
	 * 默认的YES权限
	 */
	private final BigInteger defautOperValue = new BigInteger("2097152");

	/**
	 * Binds the inherited base service to IPostRightService; the request methods below still
	 * create their own service instances rather than using this one.
	 */
	@Override
	public IServiceBus initService() {
		return YssServiceFactory
				.getInstance().createService(IPostRightService.class);
	}

	/**
	 * Declares PostRight as the pojo type for the inherited base-service operations.
	 */
	@Override
	public Class<?> getPojoClass() {
		return PostRight.class;
	}

	/**
	 * 删除岗位
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto delPost(Parameter parameter) {
		// Deletes one post by its record id. A null or empty id skips all work and returns the
		// fresh result with no message set.
		ResultDto result = new ResultDto();
		try {
			// 获取前台传来的岗位id
			String id = parameter.getId();
			// 初始化岗位服务
			IPostNewService service = YssServiceFactory
					.getInstance().createService(IPostNewService.class);

			if (!StringUtil.IsNullOrEmptyT(id)) {
				// queryByIds takes an array, so the single id is wrapped in a one-element array.
				String[] ids = { id };
				service.setServiceBindingClass(Post.class);
				// The binding class must be set before the query so that the generic id lookup
				// returns Post rows.
				List<BasePojo> list = service.queryByIds(ids);
				// The post is fetched first so deleteById only receives rows that exist; an
				// unknown id leads to no delete call.
				if (!list.isEmpty()) {
					service.deleteById(list);
				}
				// The success message is set even when no post matched the id.
				String msg = getI18nMsg("F_DELETE_OPERATION_SUCC",
						getObjectName());
				result.setMessage(msg);
			}
		} catch (Exception e) {
			result.setSuccess(false);
			// A YssRuntimeException's own message is shown unchanged. Any other exception is
			// logged and replaced by the localized delete-failure text for this object.
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_DELETE_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 审核岗位
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto checkPost(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			// 获取前台传来的当前所选择岗位的C_POST_CODE
			String postCode = (String) parameter.get("postCode");
			// 初始化岗位服务
			IPostNewService service = YssServiceFactory
					.getInstance().createService(IPostNewService.class);
			// 根据岗位编码在数据库查询出该岗位
			HashMap<String, Object> paraMap = new HashMap<String, Object>();
			// The backend condition uses an ARRAY_ key holding a single code, and names the data
			// class by the string "Post".
			paraMap.put("ARRAY_C_POST_CODE", postCode);
			paraMap.put("dataClass", "Post");
			List<BasePojo> list = service.queryListByCondition(paraMap);
			// Only the first matching post is audited. When nothing matches, no audit happens, yet
			// the success message below is still set.
			if (!list.isEmpty()) {
				// Sets audit state 1, the current user as operator and a "yyyyMMdd HH:mm:ss"
				// timestamp before calling auditById.
				Post post = (Post) list.get(0);
				// 修改岗位的审核状态，将岗位设置为审核状态：1
				post.setAuditState(1);
				// 设置岗位的审核人为当前操作用户
				post.setOperator(SessionUtil.getCurrentUserCode());
				// 设置岗位的审核时间为当前时间
				post.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				// 向岗位审核接口传参，使其审核生效
				service.auditById(post);
			}
			// 提示审核成功
			String msg = getI18nMsg("F_CHECK_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_CHECK_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 取消审核岗位
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto uncheckPost(Parameter parameter) {
		// Mirrors checkPost, but loads the post with queryPostByCode and sets audit state 0 before
		// calling unAuditById. Any exception from the lookup or the update goes to the shared
		// failure handling.
		ResultDto result = new ResultDto();
		try {
			// 获取前台传来的当前所选择岗位的C_POST_CODE
			String postCode = (String) parameter.get("postCode");
			// 初始化岗位服务
			IPostNewService service = YssServiceFactory
					.getInstance().createService(IPostNewService.class);
			// 根据岗位编码在数据库查询出该岗位
			Post post = service.queryPostByCode(postCode);
			// 修改岗位的审核状态，将岗位设置为未审核状态：0
			post.setAuditState(0);
			// 设置岗位的审核人为当前操作用户
			post.setOperator(SessionUtil.getCurrentUserCode());
			// 设置岗位的审核时间为当前时间
			post.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
			// 向岗位取消审核接口传参，使其取消审核
			service.unAuditById(post);
			// 提示取消审核成功
			String msg = getI18nMsg("F_UNCHECK_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_UNCHECK_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 给岗位选择的权限添加权限值
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto addPostFunRight(Parameter parameter) {
		// Sets the rights of one post for the selected functions from one shared set of selected
		// operation codes. Each function receives only those selected operations that the function
		// itself supports.
		ResultDto result = new ResultDto();
		try {
			// 前台传来的岗位编码
			String postCode = (String) parameter.get("postCode");
			// 被选中的功能代码群
			List<String> funCodes = (List<String>) parameter.get("funCodes");
			// 被选中的操作权限群
			List<String> operCodeList = (List<String>) parameter
					.get("operCodes");
			// 查询出该岗位对象
			IPostNewService postNewService = YssServiceFactory
					.getInstance().createService(IPostNewService.class);
			// The post is loaded only so it can be passed to updatePostAndRigths at the end.
			Post post = postNewService.queryPostByCode(postCode);
			// 查询出所有操作权限
			IUserPostRightService userPostRightService = YssServiceFactory
					.getInstance().createService(IUserPostRightService.class);
			// Indexes every defined operation by its code. If a code appears twice, the later
			// entry wins.
			List<OperValue> allOperValues = userPostRightService
					.queryOperValues();
			Map<String, OperValue> allOperValuesMap = new HashMap<String, OperValue>();
			for (OperValue operValue : allOperValues) {
				String operCode = operValue.getC_OPER_CODE();
				// key：操作编码
				allOperValuesMap.put(operCode, operValue);
			}
			// 选中的所有操作权限
			Map<String, OperValue> operValueMap = new HashMap<String, OperValue>();
			// Narrows the index to the selected operation codes. A selected code that is not
			// defined maps to null here.
			for (String operCode : operCodeList) {
				// key：操作编码，value：操作编码对象
				operValueMap.put(operCode, allOperValuesMap.get(operCode));
			}
			// 存储需要修改权限的功能代码
			List<String> targetFunCodes = new ArrayList<String>();
			// 遍历选中的功能
			for (String funCode : funCodes) {
				// 判断所选功能是否为空
				if (!StringUtil.IsNullOrEmptyT(funCode)
						&& !targetFunCodes.contains(funCode)) {
					// 添加功能代码进入集合
					targetFunCodes.add(funCode);
				}
			}

			// funRightTable maps a function code to the list of operation codes that function
			// offers.
			IPostRightService postRightService = YssServiceFactory
					.getInstance().createService(IPostRightService.class);
			// 查询所有功能的所有操作
			Hashtable<String, List<String>> funRightTable = postRightService
					.getUserFunRightTable();
			// Null or empty function codes are skipped by the loop above, and a repeated code is
			// kept once, in first-seen order.
			List<BasePojo> dataList = new ArrayList<BasePojo>();
			for (final String selectedFunCode : targetFunCodes) {
				// The operation values are summed per function, starting from zero for each one.
				BigInteger n_OPER_VALUE = BigInteger.ZERO;
				// A function with no entry in funRightTable gets no row at all.
				if (null != funRightTable.keys()
						&& funRightTable.get((selectedFunCode)) != null) {
					// 某个功能所有的操作权限CODE
					List<String> funCodeAllOpers = funRightTable
							.get(selectedFunCode);
					// 判断某个功能所有的操作权限代码不为空，且大于0
					if (null != funCodeAllOpers && funCodeAllOpers.size() > 0) {
						// 遍历被选中的所有权限
						for (final String selectedValue : operCodeList) {
							// 判断某个功能的所有操作权限中是否包含选中的权限
							if (funCodeAllOpers.contains(selectedValue)) {
								// 遍历选中的操作权限，通过Operotion操作权限对象得到每一个权限对应的操作权限值
								OperValue operValue = operValueMap
										.get(selectedValue);
								// 用操作权限值累加得到选中的权限
								n_OPER_VALUE = n_OPER_VALUE.add(operValue
										.getN_OPER_VALUE());
							}
						}
					}
					// Example: operation ADD has value 4 and DEL has value 8, both are selected,
					// and the function offers only ADD. The sum is 4, and the stored value is 4
					// plus defautOperValue.
					PostRight postRight = new PostRight();
					postRight.setC_POST_CODE(postCode);
					postRight.setC_FUN_CODE(selectedFunCode);
					// A function whose sum is zero gets no row. Its code is still part of
					// targetFunCodes, which is passed to the update.
					if (n_OPER_VALUE.compareTo(BigInteger.ZERO) != 0) {
						postRight
								.setN_OPER_VALUE(n_OPER_VALUE
										.add(defautOperValue));
						postRight
								.setModifier(SessionUtil.getCurrentUserCode());
						postRight.setModifyDate(DateUtil
								.getNow("yyyyMMdd HH:mm:ss"));
						dataList.add(postRight);
					}
				}
			}

			// The post, the new rows and every target function code go to the backend in one call.
			postNewService.updatePostAndRigths(post, dataList, targetFunCodes);
			// 提示添加权限成功
			String msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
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

	/**
	 * 查询依赖树岗位
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto getPostList(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			// 初始化所有岗位
			HashMap<String, Object> paraMap = new HashMap<String, Object>();
			// Here the data class is passed as a Class object, not a string, and no other
			// condition is set, so the query asks for every post.
			paraMap.put("dataClass", Post.class);
			IPostNewService service = YssServiceFactory
					.getInstance().createService(IPostNewService.class);
			List<BasePojo> postList = service.queryListByCondition(paraMap);
			result.setDatas(postList);
			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 新增更新岗位
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto addAndUpdatePost(Parameter parameter) {
		ResultDto result = new ResultDto();
		// msg is declared outside the try block because each branch sets it before the shared
		// setMessage after the if.
		String msg = "";
		try {
			// 当前岗位id,用于判断是新增岗位还是修改岗位
			String id = parameter.getId();
			// 用户所属部门
			String authOrgCode = (String) parameter.get("authOrgCode");
			// 用户岗位代码
			String postCode = (String) parameter.get("postCode");
			// 用户岗位名称
			String postName = (String) parameter.get("postName");
			// 初始化岗位服务
			IPostNewService service = YssServiceFactory
					.getInstance().createService(IPostNewService.class);
			// 根据id判断是新增岗位还是修改岗位
			if (!StringUtil.IsNullOrEmptyT(id)) {
				// A non-empty id means an existing post is edited; otherwise a new post is
				// inserted.
				String[] ids = { id };
				service.setServiceBindingClass(Post.class);
				List<BasePojo> list = service.queryByIds(ids);
				// When the id matches no post, nothing is updated, but the update-success message
				// is still set.
				if (!list.isEmpty()) {
					Post post = (Post) list.get(0);
					// 修改的岗位代码
					post.setC_POST_CODE(postCode);
					// 修改的岗位名称
					post.setC_POST_NAME(postName);
					// 修改的岗位所属部门
					post.setC_AUTH_ORG_CODE(authOrgCode);
					// The modifier is the session user and the modify date is the current time, on
					// both the update and the insert path.
					post.setModifier(SessionUtil.getCurrentUserCode());
					post.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					service.update(post);
				}
				msg = getI18nMsg("F_UPDATE_OPERATION_SUCC", getObjectName());
			} else {
				// A new post gets its organisation, code and name from the request; its id comes
				// back from the insert.
				Post post = new Post();
				// 用户所属部门
				post.setC_AUTH_ORG_CODE(authOrgCode);
				post.setC_POST_CODE(postCode);
				post.setC_POST_NAME(postName);
				post.setModifier(SessionUtil.getCurrentUserCode());
				post.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				List<BasePojo> pojoList = new ArrayList<BasePojo>();
				pojoList.add(post);
				//新增岗位使其生效
				String jsonResult = service.insert(pojoList);
				//获取新增的岗位信息,在前台填充岗位id，以使其可以删除
				ReturnObj retObj = JsonUtil.toBean(
						jsonResult.replace(MvcConstant._JSONRetInfoTitle, ""),
						ReturnObj.class);
				// The JSON returned by insert has MvcConstant._JSONRetInfoTitle stripped before it
				// is parsed into ReturnObj. Its RET_INFO holds the list of generated ids.
				RetInfo retInfo = retObj.getRET_INFO();
				List<String> tableIdList = retInfo.getCidenList();
				// Only the first generated id is returned, because one post was inserted. An empty
				// id list throws, and the post then reports failure even though the insert ran.
				String c_id = tableIdList.get(0);
				// The id goes back to the page so the new row can later be deleted or edited by
				// id.
				result.setId(c_id);
				msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
			}
			result.setMessage(msg);
			// "WRN-000006"（唯一性存在）--"岗位重复"
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				// A backend message containing WRN-000006 is replaced by a fixed text saying the
				// post code already exists and breaks the unique key. Other Yss messages pass
				// through unchanged.
				if (!StringUtil.IsNullOrEmptyT(e.getMessage())
						&& e.getMessage().contains("WRN-000006")) {
					result.setMessage("岗位代码已经存在。违反唯一主键约束！");
				} else {
					result.setMessage(e.getMessage());
				}
				logger.error(e.getMessage(), e);
			} else {
				// Non-Yss failures use the add-failure key on both the update and the insert path.
				msg = getI18nMsg("F_ADD_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 权限复制
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto copy(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			// 前台获取复制权限岗位的岗位代码
			String fromPostCode = (String) parameter.get("fromPostCode");
			// 被复制的目标岗位
			List<Post> newPostList = new ArrayList<Post>();
			// "posts" arrives as a list of maps. Each map becomes a Post through map2Bean; a null
			// or empty list leaves newPostList empty.
			List<Map<String, Object>> postsMap = (List<Map<String, Object>>) parameter
					.get("posts");
			// 判断被复制的目标岗位集合不为空
			if (AssertUtil.isNotEmpty(postsMap)) {
				// 遍历被复制岗位
				for (Map<String, Object> map : postsMap) {
					Post post = BeanUtil.map2Bean(map, Post.class);
					newPostList.add(post);
				}
			}
			IPostNewService service = YssServiceFactory
					.getInstance().createService(IPostNewService.class);
			// The copy itself runs entirely in the backend from the source post code to each
			// target post.
			service.copyRightToNewPost(fromPostCode, newPostList);
			// 提示复制权限成功
			String msg = getI18nMsg("F_COPY_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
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
	 * 审核岗位
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto check(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String postCode = (String) parameter.get("postCode");
			List<BasePojo> pojoList = new ArrayList<BasePojo>();
			// 将岗位代码传入岗位审核方法，使其审核生效
			Post post = new Post();
			// Only the post code is filled in; the backend audit works from the code alone.
			post.setC_POST_CODE(postCode);
			pojoList.add(post);
			IPostRightService service = YssServiceFactory
					.getInstance().createService(IPostRightService.class);
			// Both caches are refreshed only after the audit call returns. If the audit throws,
			// neither cache is refreshed and the failure result is returned.
			service.auditByPostList(pojoList);
			// 审核后进行缓存的刷新
			CacheManager.getInstance().refresh("USERPOST");
			CacheManager.getInstance().refresh("POSTRIGHT");
			// 提示授权成功
			String msg = getI18nMsg("F_CHECK_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_CHECK_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 取消审核岗位
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto uncheck(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String postCode = (String) parameter.get("postCode");
			List<BasePojo> pojoList = new ArrayList<BasePojo>();
			// 将岗位代码传入岗位取消审核方法，使其取消审核生效
			Post post = new Post();
			post.setC_POST_CODE(postCode);
			pojoList.add(post);
			IPostRightService service = YssServiceFactory
					.getInstance().createService(IPostRightService.class);
			// Same order as check: un-audit first, then refresh USERPOST and POSTRIGHT, so the
			// caches reload the changed state.
			service.unAuditByPostList(pojoList);
			// 取消审核后进行缓存的刷新
			CacheManager.getInstance().refresh("USERPOST");
			CacheManager.getInstance().refresh("POSTRIGHT");
			// 提示取消审核授权成功
			String msg = getI18nMsg("F_UNCHECK_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_UNCHECK_OPERATION_FAIL", getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 根据岗位更新岗位权限
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto updatePostAndRigths(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			// Rebuilds a post's rights from the grid rows posted by the page, where each row is
			// one function with checkable operation cells.
			String postCode = (String) parameter.get("postCode");
			List<String> targetFunCodes = (List<String>) parameter
					.get("targetFunCodes");
			// postRights is a JSON string that is parsed into UserFuncPojo rows, with one row per
			// function.
			String postRightsJson = (String) parameter.get("postRights");
			// 将用户权限转化为对应的岗位对象
			List<UserFuncPojo> datalist = JsonUtil.toList(postRightsJson,
					UserFuncPojo.class);

			// The Post carries only its code, which is all the update needs to identify it.
			Post post = new Post();
			post.setC_POST_CODE(postCode);

			List<BasePojo> postRights = new ArrayList<BasePojo>();
			// An empty or null row list means nothing is saved. The success path never sets a
			// message on the result.
			if (AssertUtil.isNotEmpty(datalist)) {
				// 系统定义的操作权限值及各功能可用的操作权限值
				IUserPostRightService userPostRightService = YssServiceFactory
						.getInstance().createService(IUserPostRightService.class);
				// Only operation values the system defines are accepted from the page. Unknown
				// numbers in a cell are ignored.
				Set<BigInteger> knownOperValues = new HashSet<BigInteger>();
				List<OperValue> allOperValues = userPostRightService
						.queryOperValues();
				if (allOperValues != null) {
					for (OperValue operValue : allOperValues) {
						if (operValue != null
								&& operValue.getN_OPER_VALUE() != null) {
							knownOperValues.add(operValue.getN_OPER_VALUE());
						}
					}
				}
				// Maps a function code to the mask of operations that function allows. If a code
				// is repeated, the later entry wins.
				Map<String, BigInteger> allOperRightsMap = new HashMap<String, BigInteger>();
				List<FunOperValue> allOperRights = userPostRightService
						.queryAllOperRights();
				if (allOperRights != null) {
					for (FunOperValue funOperValue : allOperRights) {
						allOperRightsMap.put(funOperValue.getC_FUN_CODE(),
								funOperValue.getN_OPER_VALUE());
					}
				}
				// 用用户权限遍历得到岗位权限
				for (UserFuncPojo userFuncPojo : datalist) {
					// Each row starts at zero. Each checked standard cell, and then each "other"
					// cell, is ORed in by addCheckedOperValue, which applies the known-value and
					// allowed-mask checks.
					BigInteger n_OPER_VALUE = BigInteger.ZERO;
					BigInteger funOperValue = allOperRightsMap.get(userFuncPojo
							.getC_FUN_CODE());

					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_PNT(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_DEL(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_BRW(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_UPD(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_CHK(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_CPY(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_ADD(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_UCHK(), knownOperValues, funOperValue);
					n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
							userFuncPojo.getC_EPT(), knownOperValues, funOperValue);
					List<OperCell> list = userFuncPojo.getC_OTHER();
					if (list != null) {
						for (OperCell cell : list) {
							n_OPER_VALUE = addCheckedOperValue(n_OPER_VALUE,
									cell, knownOperValues, funOperValue);
						}
					}

					// A row is skipped only when no valid cell was checked and its E_CHECKED flag
					// is false. A row with E_CHECKED true and no checked cells is still saved,
					// with just the default value.
					if (!isGreaterZero(n_OPER_VALUE)
							&& userFuncPojo.getE_CHECKED() == false) {
						continue;
					}
					PostRight postRight2 = new PostRight();
					postRight2.setC_POST_CODE(postCode);
					postRight2.setC_FUN_CODE(userFuncPojo.getC_FUN_CODE());
					// The stored value is the ORed mask plus defautOperValue; for example, checked
					// cells 4 and 8 give 12 plus the default.
					postRight2.setN_OPER_VALUE(n_OPER_VALUE
							.add(defautOperValue));
					postRight2.setModifier(SessionUtil.getCurrentUserCode());
					postRight2.setModifyDate(DateUtil
							.getNow("yyyyMMdd HH:mm:ss"));
					postRights.add(postRight2);
				}
				// 新的岗位权限用来更新权限值
				IPostNewService service = YssServiceFactory
						.getInstance().createService(IPostNewService.class);
				// Rows for functions that ended up with nothing are left out of postRights, but
				// every targetFunCodes entry is still passed to the backend.
				service.updatePostAndRigths(post, postRights, targetFunCodes);
			}
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				// Non-Yss failures here report the list-failure key, not an update key.
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 查询操作权限值内容
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto queryOperValuesByFunCodes(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			// 查询操作权限值内容
			String funCodes = (String) parameter.get("funCodes");

			IPostRightService service = YssServiceFactory
					.getInstance().createService(IPostRightService.class);

			List<OperValue> operValueList = new ArrayList<OperValue>();
			// 判断功能权限不为空
			if (!StringUtil.IsNullOrEmptyT(funCodes)) {
				// The page sends codes separated by commas; the backend query takes them separated
				// by "|", so "A,B" becomes "A|B".
				funCodes = funCodes.replace(",", "|");
				operValueList = service.queryOperValuesByFunCodes(funCodes);
			}
			// A blank funCodes value returns an empty list with a success message, without calling
			// the backend.
			result.setDatas(operValueList);
			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 功能分类
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto queryFunRightMetasVoc(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			List<Vocabulary> list = new ArrayList<Vocabulary>();
			IPostRightService service = YssServiceFactory
					.getInstance().createService(IPostRightService.class);
			IVocDataService vocService = YssServiceFactory
			.getInstance().createService(IVocDataService.class);
			// Builds one vocabulary list: the FUN_CLS dictionary entries first, then the entries
			// from queryFunRightMetasVoc. Order within each part follows the map's iteration
			// order.
			HashMap<String,String> clsMap = vocService.getShortDataMap("FUN_CLS");
			for(Map.Entry<String,String> e:clsMap.entrySet()){
				Vocabulary voc = new Vocabulary();
				voc.setC_DV_CODE(e.getKey());
				voc.setC_DV_NAME(e.getValue());
				list.add(voc);
			}
			// Codes are not merged, so a code present in both sources appears twice.
			Map<String, String> map = service.queryFunRightMetasVoc();
			for (Map.Entry<String, String> e : map.entrySet()) {
				Vocabulary voc = new Vocabulary();
				voc.setC_DV_CODE(e.getKey());
				voc.setC_DV_NAME(e.getValue());
				list.add(voc);
			}
			result.setDatas(list);
			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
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
	 * 根据岗位获取功能树
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto querySysFunByPostCode(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String postCode = (String) parameter.get("postCode");

			IPostRightService service = YssServiceFactory
					.getInstance().createService(IPostRightService.class);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("postCode", postCode);
			// The organisation is always "[root]" and is not taken from the request.
			params.put("authOrgCode", "[root]");
			params.put("dataClass", "PostRight");
			List<SysFun> funList = service.querySysFunByPostCode(params);
			List<TreeEntity> treeList = new ArrayList<TreeEntity>();

			// 存粹是为了展示树结构
			Set<String> parentCodeSet = new HashSet<String>();
			// count is declared but not read in the loops below.
			int count = 0;
			// Normalises parents before any tree is built: the node coded "[root]" gets parent
			// "root", and any blank parent becomes "[root]". Every parent code is collected so the
			// second loop can tell branches from leaves.
			for (SysFun sysFun : funList) {
				if ("[root]".equals(sysFun.getC_FUN_CODE())) {
					sysFun.setC_FUN_CODE_P("root");
				}
				if (StringUtil.IsNullOrEmptyT(sysFun.getC_FUN_CODE_P())) {
					sysFun.setC_FUN_CODE_P("[root]");
				}
				parentCodeSet.add(sysFun.getC_FUN_CODE_P());
			}
			for (SysFun sysFun : funList) {
				TreeEntity treeEntity = new TreeEntity();
				treeEntity.setCode(sysFun.getC_FUN_CODE());
				treeEntity.setName(sysFun.getC_FUN_NAME());
				// A function is a branch when some row names it as a parent, and a leaf otherwise.
				// This check uses the code before slashes are replaced.
				if (parentCodeSet.contains(sysFun.getC_FUN_CODE())) {
					treeEntity.setLeaf(false);
				} else {
					treeEntity.setLeaf(true);
				}

				// [根结点]/资金管理 最终为 [根结点]_资金管理
				String funcode = sysFun.getC_FUN_CODE();
				// Slashes become underscores in both id and parentId, so "[root]/A" turns into
				// "[root]_A" and child links still match their parents.
				if (!StringUtil.IsNullOrEmptyT(funcode)
						&& funcode.contains("/")) {
					funcode = funcode.replaceAll("\\/", "_");
				}
				String funcodeP = sysFun.getC_FUN_CODE_P();
				if (!StringUtil.IsNullOrEmptyT(funcodeP)
						&& funcodeP.contains("/")) {
					funcodeP = funcodeP.replaceAll("\\/", "_");
				}
				treeEntity.setId(funcode);
				treeEntity.setParentId(funcodeP);
				treeEntity.setLevel(0);
				treeEntity.setExpanded(true);
				treeEntity.setLoaded(true);
				treeList.add(treeEntity);
			}
			// The sorter is given "[root]", so output starts with that node's children. The node
			// coded "[root]" has parent "root" and is not emitted.
			LinkedList<TreeEntity> sortResult = new LinkedList<TreeEntity>();
			int level = 0;
			LinkedList<TreeEntity> f = sysfunToSort(treeList, sortResult,
					"[root]", level);
			result.setDatas(f);
			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 将树查询出的数据进行顺序排序并正常展示
	 */
	private static LinkedList<TreeEntity> sysfunToSort(
			List<TreeEntity> list, LinkedList<TreeEntity> result,
			String father, int level) {
		// Collects the direct children of father and gives each the current depth; top-level
		// children get level 0. Parent ids are compared with equals, which relies on the callers
		// having filled blank parents.
		List<TreeEntity> temp = new ArrayList<TreeEntity>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getParentId().equals(father)) {
				list.get(i).setLevel(new Integer(level));
				temp.add(list.get(i));
			}
		}
		level++;
		// No children means this branch is finished, and result is returned unchanged.
		if (temp.size() < 1) {
			return result;
		}
		// Matched entries are removed from the shared list, which the caller's treeList loses as
		// well, so later calls scan a shorter list.
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).getParentId().equals(father)) {
				list.remove(j);
			}
		}
		// Orders siblings by ascending getOrder using pairwise swaps; equal orders keep no
		// guaranteed relative position.
		for (int i = 0; i < temp.size() - 1; i++) {
			for (int j = i + 1; j < temp.size(); j++) {
				if (temp.get(i).getOrder() > temp.get(j).getOrder()) {
					TreeEntity myTestTree = temp.get(i);
					temp.set(i, temp.get(j));
					temp.set(j, myTestTree);
				}
			}
		}
		// Depth-first output. With children A (order 2) and B (order 1), the result is B, B's
		// subtree, A, A's subtree.
		for (int i = 0; i < temp.size(); i++) {
			result.add(temp.get(i));
			sysfunToSort(list, result, temp.get(i).getId(), level);
		}
		return result;
	}

	/**
	 * 根据岗位获取岗位权限
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto queryPostRightByPostCode(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String postCode = (String) parameter.get("postCode");
			String funName = (String) parameter.get("funName");
			String funcls = (String) parameter.get("funcls");

			List<UserFuncPojo> list = new ArrayList<UserFuncPojo>();

			IPostRightService service = YssServiceFactory
					.getInstance().createService(IPostRightService.class);
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The function-class and function-name filters are added only when non-blank. The
			// display options and "[root]" organisation are fixed.
			if (!StringUtil.IsNullOrEmptyT(funcls)) {
				params.put("ARRAY_C_DV_FUN_CLS", funcls);
			}
			if (!StringUtil.IsNullOrEmptyT(funName)) {
				params.put("C_FUN_NAME", funName);
			}
			params.put("postCode", postCode);
			params.put("showType", "All");
			params.put("showMod", "0");
			params.put("authOrgCode", "[root]");
			params.put("dataClass", "PostRight");
			// The result can hold more than one row per function code; the loop below keeps only
			// the first.
			QueryRes queryRes = service.queryPostRightByPostCode(params);
			List<BasePojo> datalist = queryRes.getDataList();
			// 查询结果中的功能代码
			List<String> targetFunCodes = getTargetFunCodes(queryRes);
			List<UserFuncPojo> userFuncs = new ArrayList<UserFuncPojo>();
			Set<String> diffSet = new HashSet<String>();

			// 存粹是为了展示树结构
			Set<String> parentCodeSet = new HashSet<String>();

			for (BasePojo pojo : datalist) {
				PostRight postRight = (PostRight) pojo;
				// The same parent normalisation as querySysFunByPostCode, which ensures that every
				// row has a non-null parent id for toSort.
				if ("[root]".equals(postRight.getC_FUN_CODE())) {
					postRight.setC_FUN_CODE_P("root");
				}
				if (StringUtil.IsNullOrEmptyT(postRight.getC_FUN_CODE_P())) {
					postRight.setC_FUN_CODE_P("[root]");
				}
				parentCodeSet.add(postRight.getC_FUN_CODE_P());

				UserFuncPojo userFuncPojo = new UserFuncPojo();
				// BeanUtils.copyProperties(dest, orig) copies matching properties from the
				// PostRight into the new UserFuncPojo.
				BeanUtils.copyProperties(userFuncPojo, postRight);
				// 有可能出现重复功能编码，只取第一条值
				if (!diffSet.contains(postRight.getC_FUN_CODE())) {
					userFuncs.add(userFuncPojo);
				}
				diffSet.add(postRight.getC_FUN_CODE());
			}

			IUserPostRightService userPostRightService = YssServiceFactory
					.getInstance().createService(IUserPostRightService.class);
			// Base operations become the fixed columns. getOtherOperValues then takes every
			// defined operation whose value is not a base value, for the "other" cell list.
			List<OperValue> operValues = userPostRightService
					.queryBaseOperValues();
			List<OperValue> allOperValues = userPostRightService
					.queryOperValues();
			// 获取其他的操作权限
			List<OperValue> otherOperValues = getOtherOperValues(operValues,
					allOperValues);
			// < 权限头 保留的基本权限，不含其他权限>
			Map<String, String> operValuesMap = new HashMap<String, String>();
			// Maps each base operation code, such as PNT or DEL, to its value string. That string
			// is the column value passed to showOperValueCell.
			for (OperValue operValue : operValues) {
				String operCode = operValue.getC_OPER_CODE();
				operValuesMap.put(operCode, operValue.getC_OPER_VALUE());
			}

			// 各功能可用的操作权限值，key：功能编码
			List<FunOperValue> allOperRights = userPostRightService
					.queryAllOperRights();
			// Maps a function code to the mask of operations that function allows.
			Map<String, BigInteger> allOperRightsMap = new HashMap<String, BigInteger>();
			for (FunOperValue funOperValue : allOperRights) {
				String funCode = funOperValue.getC_FUN_CODE();
				allOperRightsMap.put(funCode, funOperValue.getN_OPER_VALUE());
			}

			BigInteger funOperValue = BigInteger.ZERO;
			for (UserFuncPojo userFunc : userFuncs) {
				String funCode = userFunc.getC_FUN_CODE();
				// funOperValue is null for a function with no entry. showOperValueCell then shows
				// the cell unchecked, and showOtherOperValueCell shows no other cells.
				funOperValue = allOperRightsMap.get(funCode);
				userFunc.setId(userFunc.getC_FUN_CODE());
				userFunc.setParentId(userFunc.getC_FUN_CODE_P());
				userFunc.setLevel(0);
				userFunc.setExpanded(true);
				userFunc.setLoaded(true);

				// Branch rows get empty cells in every column and no other cells; only leaves
				// carry real checkboxes.
				if (parentCodeSet.contains(userFunc.getC_FUN_CODE())) {
					userFunc.setLeaf(false);
					userFunc.setC_PNT(new OperCell());
					userFunc.setC_DEL(new OperCell());
					userFunc.setC_BRW(new OperCell());
					userFunc.setC_UPD(new OperCell());
					userFunc.setC_CHK(new OperCell());
					userFunc.setC_CPY(new OperCell());
					userFunc.setC_ADD(new OperCell());
					userFunc.setC_UCHK(new OperCell());
					userFunc.setC_EPT(new OperCell());
					userFunc.setC_OTHER(null);// 无其他权限
				} else {
					// setLeaf(true) runs before the cells are built, because showOperValueCell
					// reads isLeaf.
					userFunc.setLeaf(true);
					userFunc.setC_PNT(showOperValueCell(userFunc,
							operValuesMap.get("PNT"), funOperValue));

					userFunc.setC_DEL(showOperValueCell(userFunc,
							operValuesMap.get("DEL"), funOperValue));
					userFunc.setC_BRW(showOperValueCell(userFunc,
							operValuesMap.get("BRW"), funOperValue));
					userFunc.setC_UPD(showOperValueCell(userFunc,
							operValuesMap.get("UPD"), funOperValue));
					userFunc.setC_CHK(showOperValueCell(userFunc,
							operValuesMap.get("CHK"), funOperValue));
					userFunc.setC_CPY(showOperValueCell(userFunc,
							operValuesMap.get("CPY"), funOperValue));
					userFunc.setC_ADD(showOperValueCell(userFunc,
							operValuesMap.get("ADD"), funOperValue));
					userFunc.setC_UCHK(showOperValueCell(userFunc,
							operValuesMap.get("UCHK"), funOperValue));
					userFunc.setC_EPT(showOperValueCell(userFunc,
							operValuesMap.get("EPT"), funOperValue));
					// 其他权限
					userFunc.setC_OTHER(showOtherOperValueCell(userFunc,
							funOperValue, otherOperValues));

					// The row is marked checked when the stored value contains every bit of
					// defautOperValue, as every saved row does since updatePostAndRigths adds it.
					if (userFunc.getN_OPER_VALUE().and(defautOperValue)
							.compareTo(defautOperValue) == 0) {
						userFunc.setE_CHECKED(true);
					}
				}
				list.add(userFunc);
			}
			LinkedList<UserFuncPojo> sortResult = new LinkedList<UserFuncPojo>();
			int level = 0;
			// The sort starts from "root", so the normalised "[root]" node comes first at level 0,
			// followed by its subtree.
			LinkedList<UserFuncPojo> f = toSort(list, sortResult,
					"root", level);

			// datas holds the ordered grid rows. data holds the function codes that
			// updatePostAndRigths later receives as targetFunCodes.
			result.setDatas(f);
			result.setData(targetFunCodes);
			String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(e.getMessage());
				logger.error(e.getMessage(), e);
			} else {
				String msg = getI18nMsg("F_LIST_OPERATION_FAIL",
						getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	// 取出查询结果中的所有功能代码
	private List<String> getTargetFunCodes(QueryRes queryRes) {
		// Returns an empty list for a null result or null or empty data. Otherwise it returns
		// every row's function code in order, repeats included.
		List<String> codes = new ArrayList<String>();
		if (null != queryRes && null != queryRes.getDataList()
				&& queryRes.getDataList().size() > 0) {
			for (BasePojo pojo : queryRes.getDataList()) {
				PostRight postRight = (PostRight) pojo;
				codes.add(postRight.getC_FUN_CODE());
			}
		}
		return codes;
	}

	/**
	 * 将树查询出的数据进行顺序排序并正常展示
	 */
	private static LinkedList<UserFuncPojo> toSort(
			List<UserFuncPojo> list, LinkedList<UserFuncPojo> result,
			String father,int level) {
		// Same depth-first ordering as sysfunToSort, for grid rows: siblings are ordered by
		// ascending N_ORDER, each is followed by its subtree, and matched rows are removed from
		// the given list.
		List<UserFuncPojo> temp = new ArrayList<UserFuncPojo>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getParentId().equals(father)) {
				list.get(i).setLevel(new Integer(level));
				temp.add(list.get(i));
			}
		}
		level++;
		if (temp.size() < 1) {
			return result;
		}
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).getParentId().equals(father)) {
				list.remove(j);
			}
		}
		for (int i = 0; i < temp.size() - 1; i++) {
			for (int j = i + 1; j < temp.size(); j++) {
				if (temp.get(i).getN_ORDER() > temp.get(j).getN_ORDER()) {
					UserFuncPojo myTestTree = temp.get(i);
					temp.set(i, temp.get(j));
					temp.set(j, myTestTree);
				}
			}
		}
		for (int i = 0; i < temp.size(); i++) {
			result.add(temp.get(i));
			toSort(list, result, temp.get(i)
					.getId(),level);
		}
		return result;
	}

	/**
	 * 1、基本权限
	 * 
	 * @param pojo
	 * @param headKeyValue
	 * @param funOperValue
	 * @return
	 */
	private OperCell showOperValueCell(UserFuncPojo pojo,
			String headKeyValue, BigInteger funOperValue) {
		// Builds one base-operation column cell for a row. It returns null to hide the column when
		// the function does not allow that operation.
		OperCell cell = new OperCell();
		// Both values are parsed as decimal strings; a non-numeric value throws and fails the
		// whole query.
		BigInteger operValue = new BigInteger(pojo.getC_OPER_VALUE());
		BigInteger keyValue = new BigInteger(headKeyValue);
		// YES权限和基本权限
		BigInteger checkedValue = operValue;
		// Every returned cell carries its column's value, so a save can send that value back when
		// the box is checked.
		cell.setC_OPER_VALUE(keyValue.toString());
		if (!pojo.isLeaf()) {// 父节点不显示YES权限的基本权限
			if (operValue.compareTo(defautOperValue) == 0) {
				return null;
			}
		}
		// With no allowed mask for the function, the cell is shown but left unchecked.
		if (funOperValue == null) {
			return cell;
		}

		// Example: allowed mask 12 and column value 4 give 12 & 4 = 4, so the cell is shown;
		// column value 16 gives 12 & 16 = 0, so it returns null.
		if (funOperValue.and(keyValue).compareTo(
				keyValue) == 0) {
			// The cell is checked when the stored value is positive and contains all of the
			// column's bits; for example, stored 4 plus the default, ANDed with 4, gives 4.
			if (operValue.and(keyValue).compareTo(
					keyValue) == 0
					&& isGreaterZero(checkedValue)
					&& checkedValue.and(keyValue)
							.compareTo(keyValue) == 0) {
				cell.setChecked(true);
			}
			return cell;
		} else {
			return null;
		}
	}

	/**
	 * 2、其他权限
	 * 
	 * @param pojo
	 * @param funOperValue
	 * @param otherOperValues
	 * @return
	 */
	private List<OperCell> showOtherOperValueCell(UserFuncPojo pojo,
			BigInteger funOperValue, List<OperValue> otherOperValues) {
		// Builds cells for the non-base operations a function allows, applying the same shown and
		// checked tests as showOperValueCell.
		List<OperCell> list = new ArrayList<OperCell>();
		BigInteger operValue = new BigInteger(pojo.getC_OPER_VALUE());
		// YES权限和其他权限
		BigInteger checkedValue = operValue;

		// Returns null, not an empty list, when the function has no allowed mask.
		if (funOperValue == null) {
			return null;
		}
		// Each allowed operation's type, code and value are copied onto its cell, so the page can
		// render the cell and send it back on save.
		for (OperValue operValueObj : otherOperValues) {
			BigInteger keyValue = operValueObj.getN_OPER_VALUE();
			if (funOperValue.and(keyValue).compareTo(
					keyValue) == 0) {
				OperCell cell = new OperCell();
				cell.setC_DV_OPER_TYPE(operValueObj.getC_DV_OPER_TYPE());
				cell.setC_OPER_CODE(operValueObj.getC_OPER_CODE());
				cell.setC_OPER_VALUE(operValueObj.getC_OPER_VALUE());
				if (operValue.and(keyValue)
						.compareTo(keyValue) == 0
						&& isGreaterZero(checkedValue)
						&& checkedValue.and(keyValue)
								.compareTo(keyValue) == 0) {
					cell.setChecked(true);
				}
				list.add(cell);
			}
		}
		// An empty list is turned into null, which matches how branch rows set C_OTHER.
		if (!list.isEmpty()) {
			return list;
		} else {
			return null;
		}
	}

	/**
	 * 累加选中的操作权限值，只接受系统定义且该功能可用的操作权限
	 */
	private BigInteger addCheckedOperValue(BigInteger total, OperCell cell,
			Set<BigInteger> knownOperValues, BigInteger funOperValue) {
		// Leaves total unchanged for a null cell, an unchecked cell, or a blank value.
		if (cell == null || !cell.getChecked()
				|| StringUtil.IsNullOrEmptyT(cell.getC_OPER_VALUE())) {
			return total;
		}
		// A non-numeric value throws NumberFormatException, which reaches the caller's catch and
		// fails the whole save.
		BigInteger keyValue = new BigInteger("" + cell.getC_OPER_VALUE());
		// Values that are not defined as operations are dropped, whatever the page sent.
		if (!knownOperValues.contains(keyValue)) {
			return total;
		}
		// When the function has no allowed mask, any defined value is accepted. Otherwise every
		// bit of the value must be in the mask.
		if (funOperValue != null
				&& funOperValue.and(keyValue).compareTo(keyValue) != 0) {
			return total;
		}
		// OR makes repeats harmless: total 4 with cell 4 stays 4, and then cell 8 gives 12.
		return total.or(keyValue);
	}

	/**
	 * 判断大于零
	 * 
	 * @param data
	 * @return
	 */
	public static boolean isGreaterZero(BigInteger data) {
		// Null counts as not greater than zero.
		if (null == data) {
			return false;
		}
		// Testing for 1 works because BigInteger.compareTo returns only -1, 0 or 1.
		return data.compareTo(BigInteger.ZERO) == 1;
	}

	/**
	 * 获取其他操作权限
	 * 
	 * @param baseOperValues
	 * @param allOperValues
	 * @return
	 */
	private List<OperValue> getOtherOperValues(List<OperValue> baseOperValues,
			List<OperValue> allOperValues) {
		List<OperValue> otherOperValues = new ArrayList<OperValue>();
		// 其他权限
		if (allOperValues == null) {
			return otherOperValues;
		}
		for (OperValue operValue : allOperValues) {
			boolean isOther = true;
			for (OperValue baseOperValue : baseOperValues) {
				// Operations are matched by numeric value, not by code. An operation is "other"
				// only when no base operation has the same value.
				if (baseOperValue.getN_OPER_VALUE().compareTo(
						operValue.getN_OPER_VALUE()) == 0) {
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
}
