/*
 * Controller for organisation and organisation-user queries, built on
 * AbstractBaseServiceBusController typed with CorpOrg and ICorpOrgService. Every method forwards
 * to the service returned by getService. Tree-view and dispatch queries pass their results through
 * queryResToT, which converts them to CorpOrgTreeView or CorpUser. All other methods return the
 * service's lists, objects or strings as they are. Some methods declare throws Exception while
 * others declare none, so callers must handle checked exceptions only on the former.
 */
package com.brabelor.fast.atomicdata.corporg.controller.impl;

import com.brabelor.fast.atomicdata.support.corporg.controller.ICorpOrgServiceController;
import com.brabelor.fast.atomicdata.support.corporg.pojo.CorpOrgTreeView;
import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

public class CorpOrgServiceControllerImpl extends AbstractBaseServiceBusController<CorpOrg, ICorpOrgService> implements ICorpOrgServiceController {
    /**
     * The parameter map goes to the service unchanged, and the result is converted to tree-view
     * rows.
     */
    @Override
    public RestfulQueryResult<CorpOrgTreeView> getTreeViewData(HashMap<String, Object> paraMap) {
        return queryResToT(getService().getTreeViewData(paraMap),CorpOrgTreeView.class);
    }

    @Override
    public List<CorpUser> getOrgUserList() throws Exception{
        return getService().getOrgUserList();
    }

    /**
     * Variant for editing rights; the add variant below takes the same map shape but calls a
     * separate service method.
     */
    @Override
    public List<CorpUser> getOrgUserListRightMgrEdit(HashMap<String, Object> paraMap) throws Exception{
        return getService().getOrgUserListRightMgrEdit(paraMap);
    }

    @Override
    public List<CorpUser> getOrgUserListRightMgrAdd(HashMap<String, Object> paraMap) throws Exception{
        return getService().getOrgUserListRightMgrAdd(paraMap);
    }

    /**
     * The answer is a String, not a boolean, and is returned exactly as the service produced it.
     */
    @Override
    public String checkHasRootNode() {
        return getService().checkHasRootNode();
    }

    @Override
    public List<CorpUser> getOrgUserList(HashMap<String, Object> paraMap) throws Exception{
        return getService().getOrgUserList(paraMap);
    }

    /**
     * Unlike the other user-list methods, this one returns a converted query result rather than a
     * plain list.
     */
    @Override
    public RestfulQueryResult<CorpUser> getOrgUserListForDispatch(HashMap<String, Object> paraDict) {
        return queryResToT(getService().getOrgUserListForDispatch(paraDict),CorpUser.class);

    }

    @Override
    public List<CorpUser> getEnabledOrgUserList() {
        return getService().getEnabledOrgUserList();
    }

    /**
     * Also answers with a String from the service, not a boolean.
     */
    @Override
    public String isHasUsers(String orgCode) throws Exception{
        return getService().isHasUsers(orgCode);
    }

    @Override
    public CorpOrg queryOrgByCode(String orgCode) {
        return getService().queryOrgByCode(orgCode);
    }

    @Override
    public RestfulQueryResult<CorpOrgTreeView> getAuthAndCorpOrgTreeViewData(String funCode) {
        // Takes a function code instead of a map, and converts the result to tree-view rows like
        // getTreeViewData.
        return queryResToT(getService().getAuthAndCorpOrgTreeViewData(funCode),CorpOrgTreeView.class);
    }

    @Override
    public List<CorpOrg> getAllData() {
        return getService().getAllData();
    }

    @Override
    public List<CorpOrg> getParentOrgsByCode(String orgCode){
        return getService().getParentOrgsByCode(orgCode);
    }

    /**
     * Despite the method name, the declared element type is CorpUser, not CorpOrg.
     */
    @Override
    public List<CorpUser> getChildOrgsByCode(String orgCode){
        return getService().getChildOrgsByCode(orgCode);
    }
}
