/*
 * Service-bus interface to the resource store. It uploads FileTrans files by virtual code or
 * virtual path. It downloads them whole, in chunks or by byte range, by physical path, virtual
 * code, virtual path or GridFS id. It also answers size and existence questions, queries, inserts,
 * updates and deletes ResourceMgr rows, moves and copies folders, and stores and reads cached
 * derivatives. Many operations report through a returned String, and only some declare throws
 * Exception.
 */
package com.brabelor.framework.resource.mgr.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResouceQueryPojo;
import com.brabelor.framework.resource.mgr.pojo.ResourceCache;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The resource store: files kept under the store folder (implemented by the system manager bundle). */
public interface IResourceMgrService extends IServiceBus {

	/**
	 * The entry fields come in mgr and the target is named by virtual code; UploadVo carries
	 * exactly these three arguments.
	 */
	ResourceMgr upload(ResourceMgr mgr, String virtualCode, FileTrans file) throws Exception;

	/**
	 * UploadFileVo carries these two arguments; unlike the overload below, no ResourceMgr supplies
	 * entry fields.
	 */
	ResourceMgr uploadWithNewPath(String virtualPath, FileTrans file);

	/**
	 * UploadFileMgrVo carries these three arguments.
	 */
	ResourceMgr uploadWithNewPath(ResourceMgr mgr, String virtualPath, FileTrans file);

	ResourceMgr uploadWithOwnerPath(String virtualPath, FileTrans file) throws Exception;

	ResourceMgr uploadWithOwnerPath(ResourceMgr mgr, String virtualPath, FileTrans file) throws Exception;

	ResourceMgr uploadWithOwnerPathNoLog(ResourceMgr mgr, String virtualPath, FileTrans file) throws Exception;

	Map<String, String> generateZipFile(List<BasePojo> fileList);

	String deleteZipFile(String filePath);

	String getServerFileLengthByPhysicalPath(String physicalPath);

	String getServerFileLengthByObjectId(String objectId);

	String getServerFileLengthByVirtualCode(String virtualCode);

	String getServerFileLengthByVirtualPath(String virtualPath);

	String getServerFileLength(String virtualCode);

	String getServerFileLengthByPath(String virtualPath);

	String downLoadFromGridFS(String objectId);

	/**
	 * Chunked form: index and fileCount pick one chunk, and the returned FileTrans has fields for
	 * a chunk index and a count.
	 */
	FileTrans downLoad(String physicalPath, int index, int fileCount, String isTempPhysicalPath);

	/**
	 * Same parameters as the chunked downLoad, but it declares throws Exception.
	 */
	FileTrans downLoadFile(String physicalPath, int index, int fileCount, String isTempPhysicalPath) throws Exception;

	/**
	 * Byte-range form: an offset and a size replace the chunk index and count, and the
	 * three-parameter signature keeps it apart from the four-parameter chunk form.
	 */
	FileTrans downLoad(String physicalPath, int offset, int size);

	FileTrans downLoadByVirtualCode(String virtualCode, String physicalPath, int index, int fileCount);

	FileTrans downLoadByVirtualCodeCustom(String virtualCode, String physicalPath, int offset, int size);

	FileTrans downLoadByVirtualPath(String virtualPath, String physicalPath, int index, int fileCount);

	/**
	 * These two overloads differ only by the isTempPhysicalPath string.
	 */
	FileTrans downLoad(String physicalPath, String isTempPhysicalPath);

	FileTrans downLoad(String physicalPath);

	FileTrans downLoadByVirtualCode(String virtualCode);

	FileTrans downLoadByVirtualPath(String virtualPath);

	FileTrans downLoadByCode(String virtualCode);

	FileTrans downLoadByPath(String virtualPath);

	QueryRes queryByCondition(HashMap<String, Object> paraMap);

	/**
	 * QueryByPageVo carries exactly this condition map and page.
	 */
	QueryRes queryByConditionsWithPage(HashMap<String, Object> paraMap, PageInation page) throws Exception;

	String getVirtualPath(String virtualCode);

	String insert(List<BasePojo> pojoList);

	/**
	 * Unlike the one-argument insert, it takes the caller's JDBC Connection and a flag for entries
	 * that already exist, and it declares throws Exception.
	 */
	String insert(List<BasePojo> pojoList, boolean isUpdateExist, Connection conn) throws Exception;

	String updateById(List<BasePojo> pojoList);

	String deleteFileByVirtualCode(String virtualCode);

	String deleteFileByVirtualPath(String virtualPath);

	String deleteFile(String dataEnclosureId, String virtualCode);

	String deleteAllByVirtualCode(String virtualCode);

	String deleteByPath(String virtualPath);

	String deleteAllPathByPathName(String virtualPath);

	String deleteById(List<BasePojo> pojoList);

	boolean isExists(String filePath);

	String isPathExists(String path);

	String isFileExists(String filePath);

	String isDirExists(String dirPath);

	QueryRes getResourceMgrTree();

	String initOldAttachmentByFunCode(String funCode, String userCode);

	String qyFromPhysicalPathToGridFS(String virtualCode, final String userCode);

	List<String> filterNotExistsPath(List<String> filePaths);

	ResourceMgr getResourceByVirtualPath(String filePath) throws Exception;

	/**
	 * MmoveResToNewPathVo carries exactly these source files and target path.
	 */
	List<BasePojo> moveResToNewPath(List<String> sourceFiles, String targetPath) throws Exception;

	FileTrans getResourceCacheByVirtualPath(String filePath, String type) throws Exception;

	/**
	 * Stores ResourceCache rows, which hold only a cache path; getResourceCacheByVirtualPath reads
	 * a cached derivative back by path and type.
	 */
	String insertReourceCache(List<ResourceCache> list);

	List<ResourceMgr> getResourceByFunCode(String funCode) throws Exception;

	List<ResourceMgr> getResourceByVirtualCodes(List<String> virtualCodes) throws Exception;

	Map<String, String> getVirPathMaps() throws Exception;

	String getDirVirtualCodeByPath(String path) throws Exception;

	/**
	 * The ResouceQueryPojo holds the entries to copy as a map from virtual code to ResourceMgr.
	 */
	String copyDir(ResouceQueryPojo mgrPojo);

	/**
	 * Takes the same kind of GridFS id that ResourceMgr keeps in c_GRIDFS_OBJECT_ID, keyed by the
	 * entry's virtual code.
	 */
	void updateGridFSObjectId(String virtualCode, String objectId) throws Exception;
}
