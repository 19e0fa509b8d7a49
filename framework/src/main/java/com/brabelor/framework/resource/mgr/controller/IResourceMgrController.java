/*
 * Declares the HTTP face of IResourceMgrService as JAX-RS POST operations under the root path,
 * every one producing UTF-8 JSON. Operations that consume JSON take at most one parameter, read
 * from the body, while those with @FormParam parameters consume URL-encoded forms. The
 * RestfulClient annotation binds the interface to serviceId "osgi-fast", the implementation class
 * it names, IResourceMgrService and the FAST product line. Several Java overloads share a name, so
 * each gets its own path, such as /downLoad through /downLoad4, because a request reaches a method
 * by path and media type, not by Java parameter types.
 */
package com.brabelor.framework.resource.mgr.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResouceQueryPojo;
import com.brabelor.framework.resource.mgr.pojo.ResourceCache;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import com.brabelor.framework.resource.mgr.service.IResourceMgrService;
import com.brabelor.framework.resource.mgr.vo.MmoveResToNewPathVo;
import com.brabelor.framework.resource.mgr.vo.QueryByPageVo;
import com.brabelor.framework.resource.mgr.vo.UploadFileMgrVo;
import com.brabelor.framework.resource.mgr.vo.UploadFileVo;
import com.brabelor.framework.resource.mgr.vo.UploadVo;
import java.util.List;
import java.util.Map;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the resource mgr service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.mgr.service.impl.ResourceMgrService", interfaceClass = IResourceMgrService.class, productLine = ProductLine.FAST)
public interface IResourceMgrController extends IBaseController<IResourceMgrService> {

	/**
	 * Takes an UploadVo as JSON and answers a ResourceMgr; it declares Exception, unlike the two
	 * uploadWithNewPath overloads.
	 */
	@POST
	@Path("/upload")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ResourceMgr upload(UploadVo vo) throws Exception;

	/**
	 * Two Java overloads share the name uploadWithNewPath: this one takes UploadFileVo on
	 * /uploadWithNewPath, and the UploadFileMgrVo one uses the path ending in 2.
	 */
	@POST
	@Path("/uploadWithNewPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ResourceMgr uploadWithNewPath(UploadFileVo vo);

	/**
	 * Same name with an UploadFileMgrVo body; its distinct path is what lets a request reach it.
	 */
	@POST
	@Path("/uploadWithNewPath2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ResourceMgr uploadWithNewPath(UploadFileMgrVo vo);

	/**
	 * Like the uploadWithNewPath pair, the two uploadWithOwnerPath overloads differ only in body
	 * type and path suffix, and both declare Exception.
	 */
	@POST
	@Path("/uploadWithOwnerPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ResourceMgr uploadWithOwnerPath(UploadFileVo vo) throws Exception;

	@POST
	@Path("/uploadWithOwnerPath2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ResourceMgr uploadWithOwnerPath(UploadFileMgrVo vo) throws Exception;

	/**
	 * Exists only in the UploadFileMgrVo form.
	 */
	@POST
	@Path("/uploadWithOwnerPathNoLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ResourceMgr uploadWithOwnerPathNoLog(UploadFileMgrVo vo) throws Exception;

	/**
	 * Takes a JSON list of ResourceMgr records and answers a string map.
	 */
	@POST
	@Path("/generateZipFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> generateZipFile(List<ResourceMgr> fileList);

	@POST
	@Path("/deleteZipFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteZipFile(String filePath);

	/**
	 * Starts a family of six length lookups, each taking one string as the JSON body and answering
	 * a String: by physical path, object id, virtual code and virtual path, with virtual code and
	 * virtual path each reachable on two paths.
	 */
	@POST
	@Path("/getServerFileLengthByPhysicalPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerFileLengthByPhysicalPath(String physicalPath);

	@POST
	@Path("/getServerFileLengthByObjectId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerFileLengthByObjectId(String objectId);

	@POST
	@Path("/getServerFileLengthByVirtualCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerFileLengthByVirtualCode(String virtualCode);

	@POST
	@Path("/getServerFileLengthByVirtualPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerFileLengthByVirtualPath(String virtualPath);

	/**
	 * Takes a virtual code, as /getServerFileLengthByVirtualCode does.
	 */
	@POST
	@Path("/getServerFileLength")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerFileLength(String virtualCode);

	/**
	 * Takes a virtual path, as /getServerFileLengthByVirtualPath does.
	 */
	@POST
	@Path("/getServerFileLengthByPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerFileLengthByPath(String virtualPath);

	@POST
	@Path("/downLoadFromGridFS")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String downLoadFromGridFS(String objectId);

	/**
	 * Reads four URL-encoded form fields; under JAX-RS an absent int field binds as 0 unless a
	 * default is declared, and none is declared here.
	 */
	@POST
	@Path("/downLoad")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoad(@FormParam("physicalPath") String physicalPath, @FormParam("index") int index, @FormParam("fileCount") int fileCount, @FormParam("isTempPhysicalPath") String isTempPhysicalPath);

	/**
	 * Second downLoad overload: offset and size replace index, fileCount and isTempPhysicalPath.
	 */
	@POST
	@Path("/downLoad2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoad(@FormParam("physicalPath") String physicalPath, @FormParam("offset") int offset, @FormParam("size") int size);

	/**
	 * Adds a virtual code to the physical path and to the index and fileCount pair.
	 */
	@POST
	@Path("/downLoadByVirtualCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoadByVirtualCode(@FormParam("virtualCode") String virtualCode, @FormParam("physicalPath") String physicalPath, @FormParam("index") int index, @FormParam("fileCount") int fileCount);

	/**
	 * Same fields as /downLoadByVirtualCode, but positioned by offset and size.
	 */
	@POST
	@Path("/downLoadByVirtualCodeCustom")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoadByVirtualCodeCustom(@FormParam("virtualCode") String virtualCode, @FormParam("physicalPath") String physicalPath, @FormParam("offset") int offset, @FormParam("size") int size);

	/**
	 * Same shape as /downLoadByVirtualCode, with a virtual path in place of the code.
	 */
	@POST
	@Path("/downLoadByVirtualPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoadByVirtualPath(@FormParam("virtualPath") String virtualPath, @FormParam("physicalPath") String physicalPath, @FormParam("index") int index, @FormParam("fileCount") int fileCount);

	/**
	 * Third downLoad overload: only the path and the temp flag, both as form text.
	 */
	@POST
	@Path("/downLoad3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoad(@FormParam("physicalPath") String physicalPath, @FormParam("isTempPhysicalPath") String isTempPhysicalPath);

	/**
	 * Fourth downLoad overload: the physical path arrives as the JSON body, not as a form field.
	 */
	@POST
	@Path("/downLoad4")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans downLoad(String physicalPath);

	/**
	 * Overloads downLoadByVirtualCode with a JSON body and no position fields; its path carries a
	 * 2.
	 */
	@POST
	@Path("/downLoadByVirtualCode2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans downLoadByVirtualCode(String virtualCode);

	/**
	 * Does the same for downLoadByVirtualPath.
	 */
	@POST
	@Path("/downLoadByVirtualPath2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans downLoadByVirtualPath(String virtualPath);

	/**
	 * Takes one virtual code as the JSON body, like /downLoadByVirtualCode2, but on a separate
	 * path.
	 */
	@POST
	@Path("/downLoadByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans downLoadByCode(String virtualCode);

	@POST
	@Path("/downLoadByPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans downLoadByPath(String virtualPath);

	/**
	 * Takes a QueryByPageVo and answers ResourceMgr rows wrapped in a RestfulQueryResult.
	 */
	@POST
	@Path("/queryByConditionsWithPage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ResourceMgr> queryByConditionsWithPage( QueryByPageVo vo) throws Exception;

	@POST
	@Path("/getVirtualPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getVirtualPath(String virtualCode);

	/**
	 * Each delete operation answers a String; this one and the next take one value as the JSON
	 * body.
	 */
	@POST
	@Path("/deleteFileByVirtualCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteFileByVirtualCode(String virtualCode);

	@POST
	@Path("/deleteFileByVirtualPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteFileByVirtualPath(String virtualPath);

	/**
	 * The only delete that reads form fields, dataEnclosureId and virtualCode.
	 */
	@POST
	@Path("/deleteFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String deleteFile(@FormParam("dataEnclosureId") String dataEnclosureId, @FormParam("virtualCode") String virtualCode);

	@POST
	@Path("/deleteAllByVirtualCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteAllByVirtualCode(String virtualCode);

	@POST
	@Path("/deleteByPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteByPath(String virtualPath);

	@POST
	@Path("/deleteAllPathByPathName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteAllPathByPathName(String pathName);

	/**
	 * Three of the four existence checks answer a String; /isExists alone answers a boolean.
	 */
	@POST
	@Path("/isFileExists")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isFileExists(String filePath);

	@POST
	@Path("/isDirExists")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isDirExists(String dirPath);

	@POST
	@Path("/isExists")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean isExists(String filePath);

	@POST
	@Path("/isPathExists")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isPathExists(String path);

	/**
	 * Takes no parameter, so the POST needs no body.
	 */
	@POST
	@Path("/getResourceMgrTree")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ResourceMgr> getResourceMgrTree();

	/**
	 * This operation and /qyFromPhysicalPathToGridFS both read a userCode form field alongside
	 * their key.
	 */
	@POST
	@Path("/initOldAttachmentByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String initOldAttachmentByFunCode(@FormParam("funCode") String funCode, @FormParam("userCode") String userCode);

	@POST
	@Path("/qyFromPhysicalPathToGridFS")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String qyFromPhysicalPathToGridFS(@FormParam("virtualCode") String virtualCode, @FormParam("userCode") String userCode);

	/**
	 * Takes and answers JSON arrays of path strings.
	 */
	@POST
	@Path("/filterNotExistsPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> filterNotExistsPath(List<String> filePaths);

	@POST
	@Path("/getResourceByVirtualPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ResourceMgr getResourceByVirtualPath(String virtualPath) throws Exception;

	/**
	 * Takes an MmoveResToNewPathVo and answers a list of ResourceMgr.
	 */
	@POST
	@Path("/moveResToNewPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ResourceMgr> moveResToNewPath(MmoveResToNewPathVo vo) throws Exception;

	@POST
	@Path("/copyDir")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String copyDir(ResouceQueryPojo pojo);

	/**
	 * Reads the virtual path and a type as form fields and answers a FileTrans.
	 */
	@POST
	@Path("/getResourceCacheByVirtualPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans getResourceCacheByVirtualPath(@FormParam("virtualPath") String virtualPath, @FormParam("type") String type) throws Exception;

	/**
	 * Takes a JSON array of ResourceCache entries.
	 */
	@POST
	@Path("/insertReourceCache")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insertReourceCache(List<ResourceCache> list);

	@POST
	@Path("/getResourceByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ResourceMgr> getResourceByFunCode(String funCode) throws Exception;

	/**
	 * Takes a JSON array of virtual codes and answers a list of ResourceMgr.
	 */
	@POST
	@Path("/getResourceByVirtualCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ResourceMgr> getResourceByVirtualCodes(List<String> virtualCodes) throws Exception;

	/**
	 * Takes no parameter and answers a string-to-string map.
	 */
	@POST
	@Path("/getVirPathMaps")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getVirPathMaps() throws Exception;

	@POST
	@Path("/getDirVirtualCodeByPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getDirVirtualCodeByPath(String path) throws Exception;

	/**
	 * A void return gives an empty answer (status 204 under JAX-RS); the virtual code and object
	 * id come as form fields.
	 */
	@POST
	@Path("/updateGridFSObjectId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void updateGridFSObjectId(@FormParam("virtualCode") String virtualCode, @FormParam("objectId") String objectId) throws Exception;

	/**
	 * Takes the same four form fields as /downLoad and answers a FileTrans, but declares Exception
	 * where downLoad does not.
	 */
	@POST
	@Path("/downLoadFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoadFile(@FormParam("physicalPath") String physicalPath, @FormParam("index") int index, @FormParam("fileCount") int fileCount, @FormParam("isTempPhysicalPath") String isTempPhysicalPath) throws Exception;
}
