/*
 * JAX-RS interface exposing IUserDataService over HTTP: each method is a POST on its own path,
 * consuming and producing UTF-8 JSON, with any single parameter taken as the request body. Its
 * RestfulClient annotation names the implementing class and service interface, plus a serviceMapId
 * set to the service interface's simple name. Several return types differ from the service's, such
 * as concrete User lists where the service returns BasePojo or generic lists, and
 * RestfulQueryResult where it returns QueryRes.
 */
package com.brabelor.framework.api.dataservice.controller;

import com.brabelor.framework.api.common.co.CorpStructure;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * UserDataServiceController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.user.service.impl.UserDataService", interfaceClass = IUserDataService.class, productLine = ProductLine.FAST, serviceMapId = "IUserDataService")
public interface IUserDataServiceController extends IBaseController<IUserDataService> {

    @POST
    @Path("/getTree")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpStructure> getTree() throws Exception;

    /**
     * Returns CorpStructure nodes, while the service's getControlTree returns a BasePojo list;
     * getTree returns CorpStructure in both.
     */
    @POST
    @Path("/getControlTree")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpStructure> getControlTree() throws Exception;

    /**
     * Declares plain Exception, while the service's getTreeRes throws ServiceException.
     */
    @POST
    @Path("/getTreeRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CorpStructure> getTreeRes() throws Exception;

    @POST
    @Path("/getAllUsers")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<IUser> getAllUsers() throws Exception;

    @POST
    @Path("/getUserByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    User getUserByCode(String userCode) throws Exception;

    /**
     * Returns the IUser interface, while the service's getUserById returns User; the parameter is
     * named userId here and id in the service.
     */
    @POST
    @Path("/getUserById")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    IUser getUserById(String userId) throws Exception;

    /**
     * Declares no checked exception, though the service method throws ServiceException.
     */
    @POST
    @Path("/getUsersByPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> getUsersByPostCode(String postCode);

    /**
     * Typed as a User list, while the service returns a BasePojo list.
     */
    @POST
    @Path("/getAllEnableUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> getAllEnableUser() throws Exception;

    /**
     * Neither this nor the service method declares a checked exception.
     */
    @POST
    @Path("/getOrgCodeByUserCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getOrgCodeByUserCode(String userCode);

    @POST
    @Path("/queryByAuth")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> queryByAuth(String authOrgCode);

    /**
     * The user list arrives as a JSON array body; both this and the service declare plain
     * Exception.
     */
    @POST
    @Path("/getUserName")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Map<String, String> getUserName(List<String> userList) throws Exception;

    /**
     * A single user code in, a list of Strings out; declares plain Exception like the service.
     */
    @POST
    @Path("/getUserRelaPort")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getUserRelaPort(String userCode) throws Exception;

    @POST
    @Path("/getRelaDAta")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getRelaDAta(HashMap<String, Object> paraMap) throws Exception;

    /**
     * Declares no checked exception, while the service's getAllCheckedUserMap throws
     * ServiceException.
     */
    @POST
    @Path("/getAllCheckedUserMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getAllCheckedUserMap();

    /**
     * Takes a code as body and returns one User, as getDataByCode and getUserByCode do;
     * getUserByCode alone declares plain Exception.
     */
    @POST
    @Path("/getPojoByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    User getPojoByCode(String pojoCode) throws ServiceException;

    @POST
    @Path("/getDataListByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> getDataListByTypes(String[] types) throws ServiceException;

    /**
     * RestfulQueryResult<User> stands where the service returns QueryRes; the same holds for
     * getQueryResByKeys and getDataListRes.
     */
    @POST
    @Path("/getQueryResByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<User> getQueryResByTypes(String[] types) throws ServiceException;

    /**
     * The keys array is read from the JSON body in one piece.
     */
    @POST
    @Path("/getDataListByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> getDataListByKeys(String[] keys) throws ServiceException;

    @POST
    @Path("/getQueryResByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<User> getQueryResByKeys(String[] keys) throws ServiceException;

    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> getDataList() throws ServiceException;

    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<User> getDataListRes() throws ServiceException;

    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    User getDataByCode(String dataCode) throws ServiceException;

    @POST
    @Path("/getKeyConvertMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap() throws ServiceException;

    /**
     * Overload of getKeyConvertMap taking a code list; it gets its own path,
     * /getKeyConvertMapByPara, because both are POSTs on the same media types.
     */
    @POST
    @Path("/getKeyConvertMapByPara")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;
}
