/*
 * Declares the user endpoints as POST methods under an empty root path, on top of the generic
 * service-bus calls typed on User and IUserService. Most take a JSON body. Three take form fields
 * instead: createSysJobTitleUser, queryByAuthOrCorpOrg and the two-argument getMobileTelNum, and
 * they consume application/x-www-form-urlencoded with no charset. The two getMobileTelNum
 * overloads are kept apart by path, and updateById is posted at /updateByIdAndState. The
 * RestfulClient annotation here also sets serviceMapId.
 */
package com.brabelor.platform.support.system.user.controller;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.system.user.pojo.PostUserTreeDataObject;
import com.brabelor.platform.support.system.user.pojo.UserMACs;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.brabelor.platform.support.system.user.vo.UpdateUserByIdVo;
import com.brabelor.platform.support.system.user.vo.UserCodeAndStatusVo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.FormParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * UserController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.user.service.impl.UserService", interfaceClass = IUserService.class, productLine = ProductLine.FAST, serviceMapId = "IUserService")
public interface IUserController extends IBaseServiceBusController<User, IUserService> {

    /**
     * Takes no body and answers a string. The path keeps the method's capitalized name, so clients
     * must post to it exactly.
     */
    @POST
    @Path("/IsExistSysJobTitle")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String IsExistSysJobTitle() throws ServiceException;

    /**
     * Reads userCode and pwd as form fields, so the password travels as a form value.
     */
    @POST
    @Path("/createSysJobTitleUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    String createSysJobTitleUser(@FormParam("userCode") String userCode, @FormParam("pwd") String pwd) throws ServiceException;

    /**
     * Takes no body and answers a list of PostUserTreeDataObject.
     */
    @POST
    @Path("/queryPostUserTreeData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<PostUserTreeDataObject> queryPostUserTreeData();

    /**
     * Takes no body and declares ServiceException, like the two calls above it.
     */
    @POST
    @Path("/syncFromLdap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String syncFromLdap() throws ServiceException;

    /**
     * The user code is the whole JSON body.
     */
    @POST
    @Path("/getCodeNum")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getCodeNum(String userCode);

    /**
     * Takes no body and answers its result as a string, as do the other is-style calls below.
     */
    @POST
    @Path("/isEnableLdap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isEnableLdap();

    /**
     * Takes a JSON array of UserMACs, the same body shape that /insertMACByBtnSave reads.
     */
    @POST
    @Path("/insertMAC")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String insertMAC(List<UserMACs> macs);

    /**
     * Takes no body. The per-user form of this lookup is /queryMACByUserCode.
     */
    @POST
    @Path("/queryAllUserMAC")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserMACs> queryAllUserMAC();

    /**
     * Takes no body and answers a list of User.
     */
    @POST
    @Path("/queryAllUsers")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> queryAllUsers();

    /**
     * The user code is the whole body, and the answer is that user's UserMACs rows.
     */
    @POST
    @Path("/queryMACByUserCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserMACs> queryMACByUserCode(String userCode);

    /**
     * The body is a user code, not a MAC value.
     */
    @POST
    @Path("/deleteMAC")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String deleteMAC(String userCode);

    @POST
    @Path("/insertMACByBtnSave")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String insertMACByBtnSave(List<UserMACs> macs);

    /**
     * Takes no body and answers a string.
     */
    @POST
    @Path("/getEncryptType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getEncryptType();

    /**
     * The per-user form of /getEncryptType, with the user code as the whole body.
     */
    @POST
    @Path("/getUserEncryptType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getUserEncryptType(String userCode);

    /**
     * Takes the same user-code body as /getUserEncryptType but answers a map of strings instead of
     * one string.
     */
    @POST
    @Path("/getSysUserEncryptType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Map<String, String> getSysUserEncryptType(String userCode);

    /**
     * Takes a JSON array of strings.
     */
    @POST
    @Path("/insertUserLogsForUnLock")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String insertUserLogsForUnLock(List<String> users);

    @POST
    @Path("/isEncryptCfgOn")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isEncryptCfgOn();

    /**
     * The UserCodeAndStatusVo is the whole JSON body, and the answer is a RestfulQueryResult of
     * User rather than a list.
     */
    @POST
    @Path("/queryUserPostAndOrg")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<User> queryUserPostAndOrg(UserCodeAndStatusVo userCodeAndStatusVo);

    /**
     * Answers one User for a code sent as the whole body.
     */
    @POST
    @Path("/queryUserByUserCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    User queryUserByUserCode(String userCode);

    /**
     * Reads the form fields authOrgCode, corpOrgCode and C_DV_STATE. The last one keeps its
     * upper-case name, so clients must send it exactly.
     */
    @POST
    @Path("/queryByAuthOrCorpOrg")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    List<User> queryByAuthOrCorpOrg(@FormParam("authOrgCode") String authOrgCode, @FormParam("corpOrgCode") String corpOrgCode, @FormParam("C_DV_STATE") String C_DV_STATE);

    /**
     * The only method here that declares plain Exception; the others declare ServiceException or
     * nothing.
     */
    @POST
    @Path("/queryUsersForOms")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> queryUsersForOms(String userCode) throws Exception;

    /**
     * The whole User is the JSON body, and the answer is a string.
     */
    @POST
    @Path("/updateUserForOms")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserForOms(User user);

    /**
     * The user code is the whole body, and the answer is a string.
     */
    @POST
    @Path("/noPsdLoginValidate")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String noPsdLoginValidate(String userCode);

    /**
     * Answers no value, so the response carries no body. The User is the whole request body.
     */
    @POST
    @Path("/updateUserDynamicPsd")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updateUserDynamicPsd(User user);

    /**
     * Takes a User and answers a User.
     */
    @POST
    @Path("/convertPsdRawToVarchar2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    User convertPsdRawToVarchar2(User user);

    /**
     * Answers no value, as /updateUserDynamicPsd does, and also takes the whole User as its body.
     */
    @POST
    @Path("/updateUserNotDynamticPsd")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updateUserNotDynamticPsd(User user);

    /**
     * Takes no body, and the time comes back as a string.
     */
    @POST
    @Path("/getServerSysTime")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getServerSysTime();

    @POST
    @Path("/isDynEncryptCfgOn")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isDynEncryptCfgOn();

    @POST
    @Path("/isRememberUserName")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isRememberUserName();

    /**
     * Takes no body and answers a string-to-string map.
     */
    @POST
    @Path("/queryAllEnabledUserEmailAddr")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> queryAllEnabledUserEmailAddr();

    /**
     * The single-argument form, where the mobile number alone is the body. The two-argument form
     * is at /getMobileTelNum2.
     */
    @POST
    @Path("/getMobileTelNum")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getMobileTelNum(String mobileTel);

    /**
     * Reads mobileTel and userCode as form fields.
     */
    @POST
    @Path("/getMobileTelNum2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    String getMobileTelNum(@FormParam("mobileTel") String mobileTel, @FormParam("userCode") String userCode);

    /**
     * The Java name and the path differ: updateById is reached at /updateByIdAndState, with the
     * UpdateUserByIdVo as the whole body.
     */
    @POST
    @Path("/updateByIdAndState")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateById(UpdateUserByIdVo updateVo);
}
