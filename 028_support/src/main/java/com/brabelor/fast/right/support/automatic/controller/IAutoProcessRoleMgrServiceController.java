/*
 * Declares the REST client for the automated-process role service, bound by @RestfulClient to
 * IAutoProcessRoleMgrService. Every method is a POST that answers in JSON, but requests take two
 * forms. Methods with @FormParam arguments send a form-encoded body whose fields are matched by
 * name. The rest send one JSON body: a single value, a list, or a value object that groups several
 * arguments.
 */
package com.brabelor.fast.right.support.automatic.controller;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.right.support.automatic.pojo.RolePortPojo;
import com.brabelor.fast.right.support.automatic.pojo.UserRolePojo;
import com.brabelor.fast.right.support.automatic.service.IAutoProcessRoleMgrService;
import com.brabelor.fast.right.support.automatic.vo.AuditPojoVo;
import com.brabelor.fast.right.support.automatic.vo.LinkedUserAndPortVo;
import com.brabelor.fast.right.support.automatic.vo.QueryUserListVo;
import com.brabelor.fast.right.support.automatic.vo.UpdateRoleVo;
import com.brabelor.fast.right.support.automatic.vo.UserRolePortVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 自动化流程角色控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.automatic.service.impl.AutoProcessRoleMgrService", interfaceClass = IAutoProcessRoleMgrService.class, productLine = ProductLine.FAST, serviceMapId = "IAutoProcessRoleMgrService")
public interface IAutoProcessRoleMgrServiceController extends IBaseServiceBusController<AutoProcessRole,IAutoProcessRoleMgrService> {

    /**
     * Takes no argument, even though a JSON body type is declared.
     */
    @POST
    @Path("/queryAllAutoProcessRoles")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<AutoProcessRole> queryAllAutoProcessRoles() throws Exception;

    /**
     * userCodes travels as one form field, not as a list; both fields are matched by name.
     */
    @POST
    @Path("/queryLinkedUsers")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserRolePojo> queryLinkedUsers(@FormParam("roleCode") String roleCode, @FormParam("userCodes") String userCodes) throws Exception;

    /**
     * The single string is the whole JSON body, not a form field.
     */
    @POST
    @Path("/queryLinkedPorts")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<BasePojo> queryLinkedPorts(String roleUserLinkeCode) throws Exception;

    @POST
    @Path("/queryLinkedPortRoles")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<RolePortPojo> queryLinkedPortRoles(List<String> portCodes) throws Exception;

    /**
     * UserRolePortVo groups the user id, role id and port codes into one body; the update below
     * takes the same shape.
     */
    @POST
    @Path("/insertUserRolePortLinkage")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void insertUserRolePortLinkage(UserRolePortVo userRolePortVo) throws Exception;

    @POST
    @Path("/updateUserRolePortLinkage")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updateUserRolePortLinkage(UserRolePortVo userRolePortVo) throws Exception;

    /**
     * LinkedUserAndPortVo carries one role id and the list of user ids it applies to.
     */
    @POST
    @Path("/deleteLinkedUserAndPort")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void deleteLinkedUserAndPort(LinkedUserAndPortVo linkedUserAndPortVo) throws Exception;

    @POST
    @Path("/updateRoleName")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updateRoleName(AutoProcessRole role) throws Exception;

    /**
     * The path is spelled inserRoleName and must be called exactly so; the result comes back as a
     * string.
     */
    @POST
    @Path("/inserRoleName")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String inserRoleName(AutoProcessRole role) throws Exception;

    @POST
    @Path("/deleteRole")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void deleteRole(AutoProcessRole role) throws Exception;

    @POST
    @Path("/getUserCodesByRoleId")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getUserCodesByRoleId(String auditUser) throws Exception;

    /**
     * AuditPojoVo holds the ids together with a user id; unAuditPojoByIds below takes the same
     * body.
     */
    @POST
    @Path("/auditPojoByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void auditPojoByIds(AuditPojoVo auditPojoVo) throws Exception;

    @POST
    @Path("/unAuditPojoByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void unAuditPojoByIds(AuditPojoVo auditPojoVo) throws Exception;

    /**
     * The answer is a string, not a boolean.
     */
    @POST
    @Path("/isUserRoleExist")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    String isUserRoleExist(@FormParam("userId") String userId, @FormParam("roleId") String roleId) throws Exception;

    /**
     * Form fields are bound by name, so the Java order roleId, userId, which is the reverse of
     * isUserRoleExist's, does not change the request.
     */
    @POST
    @Path("/auditPojoByUserAndRoleId")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    void auditPojoByUserAndRoleId(@FormParam("roleId") String roleId, @FormParam("userId") String userId) throws Exception;

    @POST
    @Path("/unAuditPojoByUserAndRoleId")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    void unAuditPojoByUserAndRoleId(@FormParam("roleId") String roleId, @FormParam("userId") String userId) throws Exception;

    /**
     * Unlike getUserCodesByRoleId, which sends auditUser as a bare JSON body, this sends it and
     * the port as separate form fields.
     */
    @POST
    @Path("/getUserCodesByRoleIdAndPort")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getUserCodesByRoleIdAndPort(@FormParam("auditUser") String auditUser, @FormParam("port") String port) throws Exception;

    /**
     * UpdateRoleVo carries roles to insert, roles to update and strings to delete in one request,
     * and the answer is a string.
     */
    @POST
    @Path("/updateAllRoleInfo")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateAllRoleInfo(UpdateRoleVo updateRoleVo) throws Exception;

    @POST
    @Path("/queryUserLIstByRoleListAndPortCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> queryUserLIstByRoleListAndPortCode(QueryUserListVo queryUserListVo) throws Exception;

    @POST
    @Path("/queryUserListByPostListAndPortCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> queryUserListByPostListAndPortCode(QueryUserListVo queryUserListVo) throws Exception;
}
