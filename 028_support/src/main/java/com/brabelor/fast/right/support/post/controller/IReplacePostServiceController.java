/*
 * Declares the REST endpoints for replace-post records. Each endpoint is a POST that returns JSON
 * and takes either one JSON body or named form fields. The @RestfulClient annotation binds the
 * interface to IReplacePostService and names its implementing class and the osgi-fast service id.
 * The base controller is parameterised with ReplacePost, and the interface itself holds no state.
 */
package com.brabelor.fast.right.support.post.controller;

import com.brabelor.fast.right.support.post.pojo.ReplacePost;
import com.brabelor.fast.right.support.post.pojo.ReplacePostData;
import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.fast.right.support.post.pojo.ReplaceRightImport;
import com.brabelor.fast.right.support.post.service.IReplacePostService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.right.pojo.DataRight;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 代理岗位控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.post.service.ReplacePostService", interfaceClass = IReplacePostService.class, productLine = ProductLine.FAST, serviceMapId = "IReplacePostService")
public interface IReplacePostServiceController extends IBaseServiceBusController<ReplacePost,IReplacePostService> {

    @POST
    @Path("/queryPostReplaceFuncByReplaceId")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<ReplacePostDetail> queryPostReplaceFuncByReplaceId(String replaceId);

    @POST
    @Path("/queryPostReplaceDataByReplaceId")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<ReplacePostData> queryPostReplaceDataByReplaceId(String replaceId);

    /**
     * Form-encoded: trustorCode and checkState must be posted under exactly these names, and a
     * field left out binds as null.
     */
    @POST
    @Path("/queryByTrustor")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<ReplacePost> queryByTrustor(@FormParam("trustorCode") String trustorCode, @FormParam("checkState") String checkState);

    @POST
    @Path("/insertByWebService")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String insertByWebService(List<ReplacePost> datas);

    /**
     * The file arrives inside a FileTrans JSON body, and the declared Exception lets any checked
     * failure of the implementation reach the caller.
     */
    @POST
    @Path("/insertByExcel")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<ReplaceRightImport> insertByExcel(FileTrans file) throws Exception;

    /**
     * Both keys arrive as form fields, and the rows come back wrapped in RestfulQueryResult rather
     * than as a bare list.
     */
    @POST
    @Path("/getPostDataByReplaceId")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<DataRight> getPostDataByReplaceId(@FormParam("dataType") String dataType, @FormParam("replaceId") String replaceId);
}
