/*
 * Declares the HTTP face of ICorpOrgService: each operation is a JSON POST under the root path.
 * @RestfulClient ties this interface to the osgi-fast service, its implementation class and its
 * service map id. Operations that return QueryRes in the service return RestfulQueryResult here.
 * Single-string arguments such as organisation codes travel as the JSON request body.
 */
package com.brabelor.fast.atomicdata.support.corporg.controller;

import com.brabelor.fast.atomicdata.support.corporg.pojo.CorpOrgTreeView;
import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 组织机构控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.corporg.service.impl.CorpOrgService", interfaceClass = ICorpOrgService.class, productLine = ProductLine.FAST, serviceMapId = "ICorpOrgService")
public interface ICorpOrgServiceController extends IBaseServiceBusController<CorpOrg, ICorpOrgService> {

    /**
     * paraMap is the JSON request object decoded into a map; the tree nodes come back wrapped in
     * RestfulQueryResult.
     */
    @POST
    @Path("/getTreeViewData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CorpOrgTreeView> getTreeViewData(HashMap<String, Object> paraMap);

    /**
     * Takes no argument, so the request body plays no part in the result.
     */
    @POST
    @Path("/getOrgUserList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpUser> getOrgUserList() throws Exception;

    /**
     * The parameters arrive as a JSON object and are passed on to the service method of the same
     * name.
     */
    @POST
    @Path("/getOrgUserListRightMgrEdit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpUser> getOrgUserListRightMgrEdit(HashMap<String, Object> paraMap) throws Exception;

    @POST
    @Path("/getOrgUserListRightMgrAdd")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpUser> getOrgUserListRightMgrAdd(HashMap<String, Object> paraMap) throws Exception;

    /**
     * Takes no argument and returns the service's string answer unchanged in type.
     */
    @POST
    @Path("/checkHasRootNode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String checkHasRootNode();

    /**
     * Overloads the no-argument getOrgUserList, so it is published at its own path,
     * getOrgUserListByPara.
     */
    @POST
    @Path("/getOrgUserListByPara")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpUser> getOrgUserList(HashMap<String, Object> paraMap) throws Exception;

    /**
     * Returns RestfulQueryResult where the service method of the same name returns QueryRes.
     */
    @POST
    @Path("/getOrgUserListForDispatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CorpUser> getOrgUserListForDispatch(HashMap<String, Object> paraDict);

    /**
     * Takes no argument and returns a plain list of users, with no query wrapper.
     */
    @POST
    @Path("/getEnabledOrgUserList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpUser> getEnabledOrgUserList();

    /**
     * orgCode is read from the whole request body, and the reply is a string.
     */
    @POST
    @Path("/isHasUsers")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isHasUsers(String orgCode) throws Exception;

    /**
     * Takes one organisation code as the body and returns a single CorpOrg.
     */
    @POST
    @Path("/queryOrgByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CorpOrg queryOrgByCode(String orgCode);

    /**
     * funCode is read from the request body; the service returns QueryRes for this call.
     */
    @POST
    @Path("/getAuthAndCorpOrgTreeViewData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CorpOrgTreeView> getAuthAndCorpOrgTreeViewData(String funCode);

    /**
     * Returns every organisation as a plain list, with no query wrapper.
     */
    @POST
    @Path("/getAllData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpOrg> getAllData();

    /**
     * Takes one organisation code as the body and returns a list of CorpOrg.
     */
    @POST
    @Path("/getParentOrgsByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpOrg> getParentOrgsByCode(String orgCode);

    /**
     * The element type is CorpUser, the same as in the service declaration.
     */
    @POST
    @Path("/getChildOrgsByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpUser> getChildOrgsByCode(String orgCode);
}
