/*
 * Declares the REST client for the post service, bound by @RestfulClient to IPostNewService under
 * service id osgi-fast, on top of the base controller's common operations. Every method is a POST
 * that answers in JSON. setPostAuthOrg alone sends form fields. The others send a single JSON
 * body: a bare string such as a post or user code, a list of codes, a parameter map or a value
 * object.
 */
package com.brabelor.fast.right.support.post.controller;

import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.post.vo.PostAndRigthsVo;
import com.brabelor.fast.right.support.post.vo.PostRightCopyVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 岗位控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.post.service.PostService", interfaceClass = IPostNewService.class, productLine = ProductLine.FAST, serviceMapId = "IPostNewService")
public interface IPostNewServiceController extends IBaseServiceBusController<Post,IPostNewService> {

    /**
     * The post code is the whole JSON body, and the answer comes back as a string.
     */
    @POST
    @Path("/checkPostCheckState")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String checkPostCheckState(String postCode);

    /**
     * Takes the same body as updatePostRightBatch below, but this method answers with a string,
     * while the batch method returns nothing and declares Exception.
     */
    @POST
    @Path("/updatePostAndRigths")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updatePostAndRigths(PostAndRigthsVo postAndRigthsVo);

    @POST
    @Path("/updatePostRightBatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updatePostRightBatch(PostAndRigthsVo postAndRigthsVo) throws Exception;

    @POST
    @Path("/getPostNewCheckTimeByUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getPostNewCheckTimeByUser(String userCode);

    /**
     * As with the other user lookups here, the user code alone is the JSON body.
     */
    @POST
    @Path("/getPostByUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> getPostByUser(String userCode);

    @POST
    @Path("/getPostByUserAndAuthOrg")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> getPostByUserAndAuthOrg(String userCode);

    /**
     * The parameters go as a free-form map, so key names are not checked at compile time.
     */
    @POST
    @Path("/queryPosts")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<BasePojo> queryPosts(HashMap<String, Object> hParams);

    @POST
    @Path("/queryPostByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Post queryPostByCode(String postCode);

    /**
     * Takes a JSON array of post codes; queryBrowsePostByPostCodes below takes the same shape.
     */
    @POST
    @Path("/queryPostByPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> queryPostByPostCodes(List<String> postCodes);

    @POST
    @Path("/queryBrowsePostByPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> queryBrowsePostByPostCodes(List<String> postCodes);

    @POST
    @Path("/getPostSourceByUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> getPostSourceByUser(String userCode);

    @POST
    @Path("/queryPostsByAuth")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> queryPostsByAuth(String authOrgCode);

    /**
     * The only form-encoded method here: postCode and authOrgCode are separate form fields bound
     * by name.
     */
    @POST
    @Path("/setPostAuthOrg")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    void setPostAuthOrg(@FormParam("postCode") String postCode, @FormParam("authOrgCode") String authOrgCode) throws Exception;

    /**
     * PostRightCopyVo is the whole body, and the answer is a string.
     */
    @POST
    @Path("/copyRightToNewPost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String copyRightToNewPost(PostRightCopyVo postRightCopyVo);

    /**
     * Takes no argument, even though a JSON body type is declared.
     */
    @POST
    @Path("/getExistPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getExistPostCodes();
}
