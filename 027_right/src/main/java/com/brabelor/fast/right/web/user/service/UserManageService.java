/*
 * Backs a user-management screen. It builds the user list header, runs paged user queries and
 * adds, updates and enables or disables users. It also adds, updates, deletes, audits and unaudits
 * corporate organizations, and builds three organization tree views. Each request method takes a
 * Parameter and calls either the IUserService bus (from initService) or an ICorpOrgService made by
 * the factory. It returns a ResultDto with data and a localized message. Failures are caught and
 * turned into success=false, carrying the YssRuntimeException text or a generic localized failure
 * text. The tree methods turn view rows into OrgTreeEntity nodes and hand them to toSort, which
 * orders them depth-first and sets their levels.
 */
package com.brabelor.fast.right.web.user.service;

import com.brabelor.fast.atomicdata.support.corporg.pojo.CorpOrgTreeView;
import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.fast.right.web.user.pojo.OrgTreeEntity;
import com.brabelor.fast.right.web.user.pojo.UserPojo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.util.BeanUtil;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.fast.webplus.support.util.SortUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnObj;
import com.brabelor.platform.support.system.user.service.IUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * Request methods here never throw to the caller; each wraps its work in try/catch and reports
 * through the returned ResultDto.
 */
public class UserManageService extends BaseService {

	@Override
	public IServiceBus initService() {
		// Each call asks the factory singleton for an IUserService bus; the tree methods that need
		// users build their own IUserService in the same way.
		return YssServiceFactory
				.getInstance().createService(IUserService.class);
	}

	@Override
	public Class<?> getPojoClass() {
		// save and update pass this class to BeanUtil.map2Bean and then cast the result to User,
		// so both depend on it staying User.
		return User.class;
	}

	/**
	 * 获取用户列表的表头
	 * 
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings({ "unused" })
	public ResultDto list(Parameter parameter) {
		ResultDto result = new ResultDto();
		String list_head = null;
		try {
			/*
			 * 调用父类方法来获取表头
			 */
			List<HeadKey> listHead = this.applyConfigListHead("web_" + funCode);
			// The header goes back as a JSON string under "list_head", not as the result's datas.
			list_head = JsonUtil.toString(listHead);
			String msg = this.getI18nMsg("F_LIST_OPERATION_SUCC",
					this.getObjectName());
			result.put("list_head", list_head);
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			// YssRuntimeException text is passed to the caller unchanged; any other exception is
			// hidden behind the localized failure message. The other methods repeat this pattern.
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.log(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_LIST_OPERATION_FAIL",
						this.getObjectName());
				logger.log(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 删除机构数据
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto delOrg(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String orgCode = (String) parameter.get("orgCode");
			ICorpOrgService service = YssServiceFactory
					.getInstance().createService(ICorpOrgService.class);
			// The whole record is loaded by code because deleteById takes the entity, not the
			// code.
			CorpOrg corpOrg = service.queryOrgByCode(orgCode);
			// When no organization has this code, nothing is deleted and no message is set.
			// checkOrg and uncheckOrg report success in that case.
			if (corpOrg != null) {
				service.deleteById(corpOrg);
				String msg = this.getI18nMsg("F_DELETE_OPERATION_SUCC",
						this.getObjectName());
				result.setMessage(msg);
			}
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_DELETE_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 审核机构数据
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto checkOrg(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String orgCode = (String) parameter.get("orgCode");
			ICorpOrgService service = YssServiceFactory
					.getInstance().createService(ICorpOrgService.class);
			CorpOrg corpOrg = service.queryOrgByCode(orgCode);
			if (corpOrg != null) {
				// Audit state 1 marks the organization audited; uncheckOrg writes 0. The operator
				// and audit time come from the session user and the current time in "yyyyMMdd
				// HH:mm:ss" form.
				corpOrg.setAuditState(1);
				corpOrg.setOperator(SessionUtil.getCurrentUserCode());
				corpOrg.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				service.auditById(corpOrg);
			}
			// This success message is set even when orgCode matched no organization and nothing
			// was audited.
			String msg = this.getI18nMsg("F_CHECK_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_CHECK_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 弃审机构数据
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto uncheckOrg(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String orgCode = (String) parameter.get("orgCode");
			ICorpOrgService service = YssServiceFactory
					.getInstance().createService(ICorpOrgService.class);
			CorpOrg corpOrg = service.queryOrgByCode(orgCode);
			if (corpOrg != null) {
				// Unaudit writes state 0 and still overwrites the audit date and operator, so
				// those fields record the last state change, not the last approval.
				corpOrg.setAuditState(0);
				corpOrg.setOperator(SessionUtil.getCurrentUserCode());
				corpOrg.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				service.unAuditById(corpOrg);
			}
			String msg = this.getI18nMsg("F_UNCHECK_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_UNCHECK_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 添加或修改机构
	 * 
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
	public ResultDto addAndUpdateOrg(Parameter parameter) {
		ResultDto result = new ResultDto();
		String msg = "";
		try {
			// A non-empty id selects update; otherwise a new organization is inserted. The update
			// path still finds the record by orgCode, not by id.
			String id = parameter.getId();
			String parentOrgCode = (String) parameter.get("parentOrgCode");
			String orgCode = (String) parameter.get("orgCode");
			String orgName = (String) parameter.get("orgName");
			ICorpOrgService service = YssServiceFactory
					.getInstance().createService(ICorpOrgService.class);
			/*
			 * 通过ID是否为空来区分不同操作：ID不为空为修改操作，否则为新增操作
			 */
			if (!StringUtil.IsNullOrEmptyT(id)) {
				// If orgCode matches nothing, corpOrg is null and the next setter throws
				// NullPointerException. The catch then reports the add-failure message, even
				// though this is an update.
				CorpOrg corpOrg = service.queryOrgByCode(orgCode);
				corpOrg.setC_CORP_ORG_NAME(orgName);
				corpOrg.setC_CORP_ORG_CODE_P(parentOrgCode);
				corpOrg.setModifier(SessionUtil.getCurrentUserCode());
				corpOrg.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				service.update(corpOrg);
				msg = this.getI18nMsg("F_UPDATE_OPERATION_SUCC",
						this.getObjectName());

			} else {
				CorpOrg corpOrg = new CorpOrg();
				corpOrg.setC_CORP_ORG_CODE(orgCode);
				// A new organization uses its own code as its auth org code too.
				corpOrg.setC_AUTH_ORG_CODE(orgCode);
				corpOrg.setC_CORP_ORG_NAME(orgName);
				corpOrg.setC_CORP_ORG_CODE_P(parentOrgCode);
				corpOrg.setModifier(SessionUtil.getCurrentUserCode());
				corpOrg.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				List<BasePojo> pojoList = new ArrayList<BasePojo>();

				pojoList.add(corpOrg);

				// insert takes a list and answers with a JSON string that carries the generated
				// keys.
				String jsonResult = service.insert(pojoList); // 新增 organization

				// 返回JSON转为RetInfo对象处理
				ReturnObj retObj = JsonUtil.toBean(jsonResult
						.replace(MvcConstant._JSONRetInfoTitle, ""),
						ReturnObj.class);
				RetInfo retInfo = retObj.getRET_INFO();
				List tableIdList = retInfo.getCidenList();
				String c_id = (String) tableIdList.get(0);
				result.setId(c_id);
				msg = this.getI18nMsg("F_ADD_OPERATION_SUCC",
						this.getObjectName());
			}
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				// A YssRuntimeException whose message contains "WRN-000006" is shown with a fixed
				// message: the organization code already exists (unique key broken).
				if (!StringUtil.IsNullOrEmptyT(e.getMessage())
						&& e.getMessage().contains("WRN-000006")) {
					result.setMessage("组织架构代码已经存在。违反唯一主键约束！");
				} else {
					result.setMessage(((YssRuntimeException) e).getMessage());
				}

				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				// Non-Yss failures always get the add-failure message, for the update path as
				// well.
				msg = this.getI18nMsg("F_ADD_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 获取用户列表：所选节点为机构（类型1）时按授权机构过滤，为部门（类型0）时按部门过滤
	 * 
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public ResultDto query(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {

			// Filters are put into the map from getParam, and that map is passed to both the count
			// query and the page query.
			HashMap<String, Object> paraMap = parameter.getParam();
			Map<String, Object> data = (Map<String, Object>) parameter
					.get("orgData");
			// orgData is the tree node the client selected, turned into a CorpOrgTreeView; with no
			// node, no organization filter is added.
			CorpOrgTreeView corpOrgTreeView = BeanUtil
					.map2Bean(data, CorpOrgTreeView.class);
			if (corpOrgTreeView != null) {
				// Type "1" filters by auth org code. Type "0" filters by corp org code plus parent
				// code. Any other type adds no organization filter.
				if ("1".equals(corpOrgTreeView.getC_ORG_TYPE())) {
					paraMap.put("C_AUTH_ORG_CODE",
							corpOrgTreeView.getC_AUTH_ORG_CODE());
				} else if ("0".equals(corpOrgTreeView.getC_ORG_TYPE())) {
					paraMap.put("C_CORP_ORG_CODE",
							corpOrgTreeView.getC_CORP_ORG_CODE());
					paraMap.put("C_CORP_ORG_CODE_P",
							corpOrgTreeView.getC_CORP_ORG_CODE_P());
				}
			}
			// dataClass is set after the filters so both service calls below see it.
			paraMap.put("dataClass", "User");
			IServiceBus service = this.getService();
			// The total arrives as a string and is parsed below; a non-numeric value throws
			// NumberFormatException and ends in the select-failure message.
			String totalNum = service.queryDataTotal(paraMap);
			PageInation page = new PageInation();
			page.setCurrPage(parameter.getPageNo());
			page.setPageSize(parameter.getPageSize());

			// The page holds the client's pageNo and pageSize before the query; the total is set
			// only afterwards.
			QueryRes queryRes = service.queryByCondition(paraMap, page);
			page.setTotalNum(Integer.parseInt(totalNum));
			List<BasePojo> pojoList = null;
			List<BasePojo> userPojoList = new ArrayList<BasePojo>();
			if (queryRes != null) {
				pojoList = queryRes.getDataList();

				// Each User is copied into a UserPojo with Spring BeanUtils.copyProperties, which
				// copies same-named properties that have a getter on User and a setter on
				// UserPojo.
				for (BasePojo pojo : pojoList) {
					User user = (User) pojo;
					UserPojo userpojo = new UserPojo();
					BeanUtils.copyProperties(user, userpojo);
					userPojoList.add(userpojo);
				}
				// Display names are converted using the same "web_"+funCode header that list
				// returns.
				this.convertShowName(this.getListHead("web_" + funCode),
						userPojoList);

			}
			// When queryRes is null, datas is an empty list but the page and total are still
			// returned.
			result.setDatas(userPojoList);
			result.setPage(page);
			String msg = this.getI18nMsg("F_SELECT_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.log(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_SELECT_OPERATION_FAIL",
						this.getObjectName());
				logger.log(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 查询树形结构的用户机构列表
	 * 
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings("unused")
	public ResultDto getAuthAndCorpOrgTree(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			// orgType "0" keeps only department nodes and roots the tree at parent "[root]". Any
			// other value, or none, keeps every node and roots at "0".
			String orgType = (String) parameter.get("orgType");
			List<OrgTreeEntity> list = new ArrayList<OrgTreeEntity>();
			ICorpOrgService service = YssServiceFactory
					.getInstance().createService(ICorpOrgService.class);
			QueryRes queryRes = service.getAuthAndCorpOrgTreeViewData("Organization");
			List<BasePojo> corpOrgList = queryRes.getDataList();
			// Parent codes are gathered first, so a node is a leaf only if no row names it as
			// parent. For rows A(parent 0) and B(parent A), the list is [0, A]: A is not a leaf
			// and B is.
			List<String> parentCodelist = new ArrayList<String>();
			for (BasePojo pojo : corpOrgList) {
				CorpOrgTreeView corpOrgTreeView = (CorpOrgTreeView) pojo;
				if (corpOrgTreeView.getC_CORP_ORG_CODE_P() != null
						&& !"".equals(corpOrgTreeView.getC_CORP_ORG_CODE_P())) {
					parentCodelist.add(corpOrgTreeView.getC_CORP_ORG_CODE_P());
				}
			}

			for (BasePojo pojo : corpOrgList) {
				CorpOrgTreeView corpOrgTreeView = (CorpOrgTreeView) pojo;
				OrgTreeEntity treeEntity = new OrgTreeEntity();
				treeEntity.setC_AUTH_ORG_CODE(corpOrgTreeView
						.getC_AUTH_ORG_CODE());
				treeEntity.setC_CORP_ORG_CODE(corpOrgTreeView
						.getC_CORP_ORG_CODE());
				treeEntity.setC_CORP_ORG_CODE_P(corpOrgTreeView
						.getC_CORP_ORG_CODE_P());
				treeEntity.setC_CORP_ORG_NAME(corpOrgTreeView
						.getC_CORP_ORG_NAME());

				treeEntity.setC_ORG_TYPE(corpOrgTreeView.getC_ORG_TYPE());
				// The node description is the Chinese word for department for type "0" and for
				// institution for type "1"; other types get none.
				if ("0".equals(corpOrgTreeView.getC_ORG_TYPE())) {
					treeEntity.setC_DESC("部门");
				} else if ("1".equals(corpOrgTreeView.getC_ORG_TYPE())) {
					treeEntity.setC_DESC("机构");
				}
				treeEntity.setAuditState(corpOrgTreeView.getAuditState());
				// Code, id and name come from the corp org fields, and parentId comes from the
				// parent code. toSort links a node to its parent by matching parentId to the
				// parent's code.
				treeEntity.setCode(corpOrgTreeView.getC_CORP_ORG_CODE());
				treeEntity.setName(corpOrgTreeView.getC_CORP_ORG_NAME());
				treeEntity.setId(corpOrgTreeView.getC_CORP_ORG_CODE());
				if (parentCodelist.contains(corpOrgTreeView.getC_CORP_ORG_CODE())) {
					treeEntity.setLeaf(false);
				} else {
					treeEntity.setLeaf(true);
				}
				// The view's level is only provisional; toSort overwrites it with the depth it
				// finds.
				treeEntity.setLevel(corpOrgTreeView.getN_Level());
				treeEntity.setParentId(corpOrgTreeView.getC_CORP_ORG_CODE_P());
				treeEntity.setExpanded(true);
				treeEntity.setLoaded(true);
				// With orgType "0", type "1" rows are left out here, but their codes are still in
				// parentCodelist, so leaf flags still count them as parents.
				if(orgType!=null && "0".equals(orgType)){
					if("0".equals(treeEntity.getC_ORG_TYPE())){
						list.add(treeEntity);
					}
				}else{
					list.add(treeEntity);
				}
				
			}
			LinkedList<OrgTreeEntity> sortresult = new LinkedList<OrgTreeEntity>();
			int level = 0;
			LinkedList<OrgTreeEntity> f=new LinkedList<OrgTreeEntity>();
			if(orgType!=null && "0".equals(orgType)){
				// The "[root]" start value must match the parent code of top-level departments, or
				// toSort returns an empty list.
				f= toSort(list, sortresult, "[root]", level);
			}else{
				f = toSort(list, sortresult, "0", level);
			}
			result.setDatas(f);
			String msg = this.getI18nMsg("F_SELECT_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_SELECT_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}
	
	/**
	 * 查询树形结构的授权机构列表
	 * 
	 * @param parameter
	 * @return
	 */
	public ResultDto getAuthOrgTree(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			List<OrgTreeEntity> list = new ArrayList<OrgTreeEntity>();
			ICorpOrgService service = YssServiceFactory
					.getInstance().createService(ICorpOrgService.class);
			QueryRes queryRes = service.getAuthAndCorpOrgTreeViewData("Organization");
			List<BasePojo> corpOrgList = queryRes.getDataList();
			List<String> parentCodelist = new ArrayList<String>();
			for (BasePojo pojo : corpOrgList) {
				CorpOrgTreeView corpOrgTreeView = (CorpOrgTreeView) pojo;
				if (corpOrgTreeView.getC_CORP_ORG_CODE_P() != null
						&& !"".equals(corpOrgTreeView.getC_CORP_ORG_CODE_P())) {
					parentCodelist.add(corpOrgTreeView.getC_CORP_ORG_CODE_P());
				}
			}

			for (BasePojo pojo : corpOrgList) {
				CorpOrgTreeView corpOrgTreeView = (CorpOrgTreeView) pojo;
				// Only institution rows (type "1") become nodes. Leaf flags use parents from all
				// rows, so an institution whose only children are departments still shows as
				// non-leaf.
				if("1".equals(corpOrgTreeView.getC_ORG_TYPE())){
					OrgTreeEntity treeEntity = new OrgTreeEntity();
					treeEntity.setCode(corpOrgTreeView.getC_CORP_ORG_CODE());
					treeEntity.setName(corpOrgTreeView.getC_CORP_ORG_NAME());
					treeEntity.setId(corpOrgTreeView.getC_CORP_ORG_CODE());
					if (parentCodelist.contains(corpOrgTreeView.getC_CORP_ORG_CODE())) {
						treeEntity.setLeaf(false);
					} else {
						treeEntity.setLeaf(true);
					}
					treeEntity.setLevel(corpOrgTreeView.getN_Level());
					treeEntity.setParentId(corpOrgTreeView.getC_CORP_ORG_CODE_P());
					treeEntity.setExpanded(true);
					treeEntity.setLoaded(true);
					list.add(treeEntity);
				} 
			}
			LinkedList<OrgTreeEntity> sortresult = new LinkedList<OrgTreeEntity>();
			int level = 0;
			// Nodes are reached only through parent links starting at "0"; an institution whose
			// parent is a department that was left out never appears in the result.
			LinkedList<OrgTreeEntity > f= toSort(list, sortresult, "0", level);
			result.setDatas(f);
			String msg = this.getI18nMsg("F_SELECT_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_SELECT_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Builds a depth-first order. It takes the nodes whose parentId equals father, stamps them
	 * with level, removes them from list, sorts them by name, then appends each one followed by
	 * its own subtree. The result list passed in is the one filled and returned. Nodes never
	 * reached from the first father are left out.
	 */
	private static LinkedList<OrgTreeEntity> toSort(List<OrgTreeEntity> list,
			LinkedList<OrgTreeEntity> result, String father, int level) {
		List<OrgTreeEntity> temp = new ArrayList<OrgTreeEntity>();
		// 收集当前父节点下的子节点
		for (int i = 0; i < list.size(); i++) {
			if (father.equals(list.get(i).getParentId())) {
				list.get(i).setLevel(new Integer(level));
				temp.add(list.get(i));
			}
		}
		// Incremented before recursing so children of this group get level+1; with the callers'
		// start of 0, top nodes get 0 and their children 1.
		level++;
		// A node with no children ends the recursion for that branch, leaving result as it was.
		if (temp.size() < 1) {
			return result;
		}
		// 将符合排序的节点删除
		for (int j = 0; j < list.size(); j++) {
			if (father.equals(list.get(j).getParentId())) {
				list.remove(j);
			}
		}
		// Pairwise exchange sort, ascending by SortUtil.compareTo on names. For C, A, B: i=0 swaps
		// C and A to give A, C, B; i=1 swaps C and B to give A, B, C.
		for (int i = 0; i < temp.size() - 1; i++) {
			for (int j = i + 1; j < temp.size(); j++) {
				// 根据名称排序
				if (SortUtil.compareTo(temp.get(i).getName(), temp.get(j)
						.getName()) > 0) {
					OrgTreeEntity myTestTree = temp.get(i);
					temp.set(i, temp.get(j));
					temp.set(j, myTestTree);
				}
			}
		}
		// Each child is added and its whole subtree placed before the next sibling, so the list
		// reads in preorder.
		for (int i = 0; i < temp.size(); i++) {
			result.add(temp.get(i));
			toSort(list, result, temp.get(i).getCode(), level);
		}
		return result;
	}

	/**
	 * 查询包含了用户的机构树
	 * 
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public ResultDto getAuthAndCorpOrgUserTree(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			List<OrgTreeEntity> list = new ArrayList<OrgTreeEntity>();
			ICorpOrgService service = YssServiceFactory
					.getInstance().createService(ICorpOrgService.class);
			QueryRes queryRes = service.getAuthAndCorpOrgTreeViewData("Organization");
			List<BasePojo> corpOrgList = queryRes.getDataList();
			List<BasePojo> userOrgList = new ArrayList<BasePojo>();
			IUserService service2 = YssServiceFactory
					.getInstance().createService(IUserService.class);
			for (BasePojo pojo : corpOrgList) {
				CorpOrgTreeView corpOrgTreeView = (CorpOrgTreeView) pojo;

				// Each organization row triggers its own query for users in state "ENAB", keyed by
				// both its auth and corp codes.
				List<BasePojo> userlist = service2.queryByAuthOrCorpOrg(
						corpOrgTreeView.getC_AUTH_ORG_CODE(),
						corpOrgTreeView.getC_CORP_ORG_CODE(), "ENAB");
				if (!userlist.isEmpty()) {
					for (BasePojo basePojo : userlist) {
						User user = (User) basePojo;
						// Only users whose own corp org code equals this row's code are kept, so a
						// user returned for several rows is attached once, under its own
						// organization.
						if (corpOrgTreeView.getC_CORP_ORG_CODE().equals(user.getC_CORP_ORG_CODE())) {
							// A user is wrapped as a tree row: the user code becomes the node
							// code, the organization becomes its parent, and C_DESC "user" marks
							// it.
							CorpOrgTreeView orgUser = new CorpOrgTreeView();
							orgUser.setC_CORP_ORG_CODE(user.getC_USER_CODE());
							orgUser.setC_CORP_ORG_NAME(user.getC_USER_NAME());
							orgUser.setC_CORP_ORG_CODE_P(corpOrgTreeView
									.getC_CORP_ORG_CODE());
							orgUser.setC_DESC("user");
							userOrgList.add(orgUser);
						}
					}
				}
			}
			// User rows are appended to the list taken from queryRes, so the loops below treat
			// users and organizations alike.
			corpOrgList.addAll(userOrgList);
			List<String> parentCodelist = new ArrayList<String>();
			for (BasePojo pojo : corpOrgList) {
				CorpOrgTreeView corpOrgTreeView = (CorpOrgTreeView) pojo;
				if (corpOrgTreeView.getC_CORP_ORG_CODE_P() != null
						&& !"".equals(corpOrgTreeView.getC_CORP_ORG_CODE_P())) {
					parentCodelist.add(corpOrgTreeView.getC_CORP_ORG_CODE_P());
				}
			}

			for (BasePojo pojo : corpOrgList) {
				CorpOrgTreeView corpOrgTreeView = (CorpOrgTreeView) pojo;
				OrgTreeEntity treeEntity = new OrgTreeEntity();
				treeEntity.setCode(corpOrgTreeView.getC_CORP_ORG_CODE());
				treeEntity.setName(corpOrgTreeView.getC_CORP_ORG_NAME());
				treeEntity.setId(corpOrgTreeView.getC_CORP_ORG_CODE());
				// User nodes are always leaves; every organization node is marked non-leaf,
				// whether or not it has children.
				if ("user".equals(corpOrgTreeView.getC_DESC())) {
					treeEntity.setLeaf(true);
				} else {
					treeEntity.setLeaf(false);
				}
				treeEntity.setLevel(corpOrgTreeView.getN_Level());
				treeEntity.setParentId(corpOrgTreeView.getC_CORP_ORG_CODE_P());
				treeEntity.setExpanded(true);
				treeEntity.setLoaded(true);
				// Organizations get order 1 and users 0; toSort orders by name only and does not
				// read this value.
				treeEntity.setOrder(1);
				if ("user".equals(corpOrgTreeView.getC_DESC())) {
					treeEntity.setOrder(0);
				}
				list.add(treeEntity);
			}
			LinkedList<OrgTreeEntity> sortresult = new LinkedList<OrgTreeEntity>();
			int level = 0;
			LinkedList<OrgTreeEntity> f = toSort(list, sortresult, "0", level);
			result.setDatas(f);
			String msg = this.getI18nMsg("F_SELECT_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_SELECT_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 保存用户
	 * 
	 * @param parameter
	 * @return
	 */
	@Override
	@SuppressWarnings({ "unused", "unchecked" })
	public ResultDto save(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			// Form fields are used first; when the form is empty the raw data map is used instead.
			Map<String, Object> data = parameter.getForm();
			if (AssertUtil.isEmpty(data)) {
				data = (Map<String, Object>) parameter.getData();
			}
			User user = (User) BeanUtil.map2Bean(data, this.getPojoClass());
			user.setModifier(SessionUtil.getCurrentUserCode());
			user.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
			// A new user is stored with pass mark "S", state "DISB" (disabled), and the system
			// encryption setting. It stays disabled until updateStatus sets another state.
			user.setC_PASS_MARK("S");
			user.setC_DV_STATE("DISB"); // 添加用户时候需要将用户的状态置为禁用
			user.setC_ENCRYPT(EncryptUtil.getSysEncrypt());
			List<BasePojo> pojoList = new ArrayList<BasePojo>();

			pojoList.add(user);

			IServiceBus service = this.getService();
			String jsonResult = service.insert(pojoList); // 新增用户

			// 返回JSON转为RetInfo对象处理
			ReturnObj retObj = JsonUtil.toBean(jsonResult
					.replace(MvcConstant._JSONRetInfoTitle, ""), ReturnObj.class);
			RetInfo retInfo = retObj.getRET_INFO();
			List tableIdList = retInfo.getCidenList();
			String id = (String) tableIdList.get(0);
			result.setId(id);
			String msg = this.getI18nMsg("F_ADD_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				// "WRN-000006" in the message is shown as a fixed message: the user code already
				// exists (unique key broken).
				if (!StringUtil.IsNullOrEmptyT(e.getMessage())
						&& e.getMessage().contains("WRN-000006")) {
					result.setMessage("用户代码已经存在。违反唯一主键约束！");
				} else {
					result.setMessage(((YssRuntimeException) e).getMessage());
				}

				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_ADD_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 修改用户
	 * 
	 * @param parameter
	 * @return
	 */
	@Override
	@SuppressWarnings({ "unused", "unchecked" })
	public ResultDto update(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			Map<String, Object> data = parameter.getForm();
			if (AssertUtil.isEmpty(data)) {
				data = (Map<String, Object>) parameter.getData();
			}
			// Unlike save, only the modifier and modify time are stamped; pass mark, state and
			// encryption are not set here.
			User user = (User) BeanUtil.map2Bean(data, this.getPojoClass());
			user.setModifier(SessionUtil.getCurrentUserCode());
			user.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
			IServiceBus service = this.getService();
			service.update(user);
			String msg = this.getI18nMsg("F_UPDATE_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_UPDATE_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 修改用户的状态
	 * 
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public ResultDto updateStatus(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String[] ids = parameter.getIds();
			// Concatenating with "" turns a missing dvState into the string "null", which is then
			// written as the state.
			String dvState = parameter.get("dvState") + "";
			IServiceBus service = this.getService();

			IUserDataService userDataService = YssServiceFactory
					.getInstance().createService(IUserDataService.class);
			// The bus is bound to User before updateById receives the list of users.
			service.setServiceBindingClass(User.class);
			// With no ids nothing is updated, yet the success message is still returned.
			if (AssertUtil.isNotEmpty(ids)) {
				List<BasePojo> pojoList = new ArrayList<BasePojo>();
				User user;
				for (int i = 0; i < ids.length; i++) {
					// Each user is reloaded by id, so only state and modifier fields change.
					user = userDataService.getUserById(ids[i]);
					pojoList.add(user);
				}
				for (BasePojo pojo : pojoList) {
					user = (User) pojo;
					user.setModifier(SessionUtil.getCurrentUserCode());
					user.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					user.setC_DV_STATE(dvState);
				}
				// Every changed user goes to the service in a single updateById call.
				service.updateById(pojoList);
			}
			String msg = this.getI18nMsg("F_UPDATE_OPERATION_SUCC",
					this.getObjectName());
			result.setMessage(msg);
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
				result.setMessage(((YssRuntimeException) e).getMessage());
				logger.error(((YssRuntimeException) e).getMessage(), e);
			} else {
				String msg = this.getI18nMsg("F_UPDATE_OPERATION_FAIL",
						this.getObjectName());
				logger.error(msg, e);
				result.setMessage(msg);
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

}
