/*
 * Exposes POST operations returning UTF-8 JSON about Post records, mapped by @RestfulClient to the
 * named implementation and IPostDataService, with serviceMapId set. The methods that take no input
 * declare only @Produces, so they set no request media type. Two methods take form-encoded fields
 * and the rest read one JSON body. Several key/type lookups return BasePojo instead of Post.
 */
package com.brabelor.platform.support.dataservice.controller;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

/** The posts as platform data, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.post.former.service.impl.PostDataService", interfaceClass = IPostDataService.class, productLine = ProductLine.FAST, serviceMapId = "IPostDataService")
public interface IPostDataServiceController extends IBaseController<IPostDataService> {

	@POST
	@Path("/getAllCheckedPostMap")
	@Produces("application/json;charset=UTF-8")
	HashMap<String, String> getAllCheckedPostMap();

	/**
	 * Takes no input and returns a list of Post.
	 */
	@POST
	@Path("/getAllPost")
	@Produces("application/json;charset=UTF-8")
	List<Post> getAllPost();

	/**
	 * userCode is the whole JSON request body. The broad Exception is declared, as it is on
	 * getQueryByUser.
	 */
	@POST
	@Path("/getByUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Post> getByUser(String userCode) throws Exception;

	/**
	 * Consumes form-encoded UTF-8 data, and the fields must be named userCode and postCode. The
	 * result is a single Post.
	 */
	@POST
	@Path("/getByUserAndPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	Post getByUserAndPost(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode);

	/**
	 * dataCode is read from the JSON body. No checked exception is declared.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Post getDataByCode(String dataCode);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	List<Post> getDataList();

	/**
	 * Returns BasePojo rather than Post. The parameter is named typeArrays, yet it is bound from
	 * the body exactly as keys are elsewhere.
	 */
	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasePojo> getDataListByKeys(String[] typeArrays);

	/**
	 * Reads a JSON string array and returns BasePojo elements as a List.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasePojo> getDataListByTypes(String[] typeArrays);

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	RestfulQueryResult<Post> getDataListRes();

	/**
	 * pojoCode is the JSON request body, and a single Post is returned.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Post getPojoByCode(String pojoCode);

	/**
	 * wk_code is the entire JSON body. The matching posts come back as a List.
	 */
	@POST
	@Path("/getPostByPanel")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Post> getPostByPanel(String wk_code);

	/**
	 * Form-encoded like getByUserAndPost. The fields must be named funCode and ogCode.
	 */
	@POST
	@Path("/getPostsByFuncodeAndOgcode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<Post> getPostsByFuncodeAndOgcode(@FormParam("funCode") String funCode, @FormParam("ogCode") String ogCode);

	/**
	 * Takes the same userCode body as getByUser but wraps the Post results in RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryByUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<Post> getQueryByUser(String userCode) throws Exception;

	/**
	 * The string array in the body binds to array. The results are BasePojo elements inside
	 * RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BasePojo> getQueryResByKeys(String[] array);

	/**
	 * Same shape as getQueryResByKeys: a string-array body, and BasePojo elements in
	 * RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BasePojo> getQueryResByTypes(String[] array);

	@POST
	@Path("/queryAllPosts")
	@Produces("application/json;charset=UTF-8")
	List<Post> queryAllPosts();
}

