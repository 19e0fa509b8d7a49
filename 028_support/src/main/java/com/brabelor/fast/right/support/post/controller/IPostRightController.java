/*
 * Declares the REST client for the post function right service, bound by @RestfulClient to
 * IPostRightService under service id osgi-fast. Every method is a POST that answers in JSON, and
 * haveRight alone sends form fields. Two Java names are overloaded, updatePostRigths and
 * queryPostRightByPostCode. Each overload has its own path, the second one ending in 2.
 */
package com.brabelor.fast.right.support.post.controller;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostRightService;
import com.brabelor.fast.right.support.post.vo.OperPostRigthsVo;
import com.brabelor.fast.right.support.post.vo.PostFunVo;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 岗位功能权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.post.service.PostRightService", interfaceClass = IPostRightService.class, productLine = ProductLine.FAST, serviceMapId = "IPostRightService")
public interface IPostRightController extends IBaseServiceBusController<PostRight,IPostRightService> {

    /**
     * This overload takes the rights as a list; the OperPostRigthsVo overload below is at
     * /updatePostRigths2.
     */
    @POST
    @Path("/updatePostRigths")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updatePostRigths(List<PostRight> dataList);

    /**
     * Takes no argument; the table maps each string key to a list of strings.
     */
    @POST
    @Path("/getUserFunRightTable")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Hashtable<String, List<String>> getUserFunRightTable();

    @POST
    @Path("/getLastOperInfo")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    AuditableParamPojo getLastOperInfo(HashMap<String, Object> paraMap);

    /**
     * The parameters go as a free-form map. This overload returns a RestfulQueryResult, while the
     * list-of-codes overload at /queryPostRightByPostCode2 returns plain BasePojo rows.
     */
    @POST
    @Path("/queryPostRightByPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<PostRight> queryPostRightByPostCode(HashMap<String, Object> paraMap);

    /**
     * The audit, unaudit and delete methods below all take whole Post objects and answer with a
     * string.
     */
    @POST
    @Path("/auditByPostList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String auditByPostList(List<Post> dataList);

    @POST
    @Path("/unAuditByPostList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String unAuditByPostList(List<Post> dataList);

    @POST
    @Path("/deleteByPostList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String deleteByPostList(List<Post> dataList);

    @POST
    @Path("/queryPostRightByPostCode2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<BasePojo> queryPostRightByPostCode(List<String> postCodes);

    /**
     * Takes no argument and answers with a string-to-string map.
     */
    @POST
    @Path("/queryFunRightMetasVoc")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Map<String, String> queryFunRightMetasVoc();

    @POST
    @Path("/queryXbrlPostRightByPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<BasePojo> queryXbrlPostRightByPostCode(OperPostRigthsVo operPostRigthsVo);

    @POST
    @Path("/updatePostRigths2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updatePostRigths(OperPostRigthsVo operPostRigthsVo);

    /**
     * All three values are separate form fields bound by name; postCodes is one string, not a
     * list, and the answer is a string.
     */
    @POST
    @Path("/haveRight")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    String haveRight(@FormParam("funCode") String funCode, @FormParam("postCodes") String postCodes, @FormParam("operValue") String operValue);

    /**
     * Takes a free-form map body and answers with SysFun objects.
     */
    @POST
    @Path("/querySysFunByPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<SysFun> querySysFunByPostCode(HashMap<String, Object> paraMap);

    /**
     * Takes one fun code string as the JSON body, despite the plural in the name.
     */
    @POST
    @Path("/queryOperValuesByFunCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<OperValue> queryOperValuesByFunCodes(String funCode);

    /**
     * PostFunVo is the whole body, and the answer is a string.
     */
    @POST
    @Path("/auditByPostAndFunCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String auditByPostAndFunCodes(PostFunVo postFunVo);

    /**
     * Neither takes nor returns anything.
     */
    @POST
    @Path("/toRepairUserRight")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void toRepairUserRight();

    /**
     * The fun code alone is the JSON body, and the answer is a list of strings.
     */
    @POST
    @Path("/getPostsByFunCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getPostsByFunCode(String funCode);

    @POST
    @Path("/queryPostRightByFunCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<PostRight> queryPostRightByFunCodes(String funCode);

    /**
     * The post type alone is the JSON body.
     */
    @POST
    @Path("/getPostsByPostType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getPostsByPostType(String postType);
}
