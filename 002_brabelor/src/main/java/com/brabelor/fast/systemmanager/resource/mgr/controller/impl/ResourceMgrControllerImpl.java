/*
 * Serves attachment operations by delegating each call to the IResourceMgrService returned by
 * getService(): upload, download as whole files or in parts, size lookup, existence checks,
 * deletion, zip generation, moving and copying records, and resource cache access. Methods that
 * take a request object unpack its getters into the service's positional arguments, so argument
 * order must match the service signature. Results pass back unchanged except where the base-class
 * helpers castToBasePojoList, queryResToT and castToListT convert them. No state is kept here.
 */
package com.brabelor.fast.systemmanager.resource.mgr.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.controller.IResourceMgrController;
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

/**
 * 附件管理表Controller实现
 */
public class ResourceMgrControllerImpl 
	extends AbstractBaseServiceBusController<ResourceMgr, IResourceMgrService>
	implements IResourceMgrController {

	@Override
	public ResourceMgr upload(UploadVo vo) throws Exception {
		// Record, virtual code and file are taken from the request in that order.
		return getService().upload(vo.getMgr(), vo.getVirtualCode(), vo.getFile());
	}

	@Override
	public ResourceMgr uploadWithNewPath(UploadFileVo vo) {
		// Two overloads: UploadFileVo forwards only virtual path and file, while UploadFileMgrVo
		// also passes its ResourceMgr first; uploadWithOwnerPath follows the same pairing.
		return getService().uploadWithNewPath(vo.getVirtualPath(), vo.getFile());
	}

	@Override
	public ResourceMgr uploadWithNewPath(UploadFileMgrVo vo) {
		return getService().uploadWithNewPath(vo.getMgr(), vo.getVirtualPath(), vo.getFile());
	}

	@Override
	public ResourceMgr uploadWithOwnerPath(UploadFileVo vo) throws Exception {
		return getService().uploadWithOwnerPath(vo.getVirtualPath(), vo.getFile());
	}

	@Override
	public ResourceMgr uploadWithOwnerPath(UploadFileMgrVo vo) throws Exception {
		return getService().uploadWithOwnerPath(vo.getMgr(), vo.getVirtualPath(), vo.getFile());
	}
	@Override
	public ResourceMgr uploadWithOwnerPathNoLog(UploadFileMgrVo vo) throws Exception {
		// Takes the same arguments as the record-carrying uploadWithOwnerPath but calls the
		// service's NoLog variant.
		return getService().uploadWithOwnerPathNoLog(vo.getMgr(), vo.getVirtualPath(), vo.getFile());
	}

	@Override
	public Map<String, String> generateZipFile(List<ResourceMgr> fileList) {
		// castToBasePojoList converts the typed list into the form the service accepts; the
		// returned map passes back as is.
		return getService().generateZipFile(castToBasePojoList(fileList));
	}

	@Override
	public String deleteZipFile(String filePath) {
		return getService().deleteZipFile(filePath);
	}

	@Override
	public String getServerFileLengthByPhysicalPath(String physicalPath) {
		// The six size lookups differ only in their key: physical path, object id, virtual code or
		// virtual path; each returns the service's string result.
		return getService().getServerFileLengthByPhysicalPath(physicalPath);
	}

	@Override
	public String getServerFileLengthByObjectId(String objectId) {
		return getService().getServerFileLengthByObjectId(objectId);
	}

	@Override
	public String getServerFileLengthByVirtualCode(String virtualCode) {
		return getService().getServerFileLengthByVirtualCode(virtualCode);
	}

	@Override
	public String getServerFileLengthByVirtualPath(String virtualPath) {
		return getService().getServerFileLengthByVirtualPath(virtualPath);
	}

	@Override
	public String getServerFileLength(String virtualCode) {
		return getService().getServerFileLength(virtualCode);
	}

	@Override
	public String getServerFileLengthByPath(String virtualPath) {
		return getService().getServerFileLengthByPath(virtualPath);
	}

	@Override
	public String downLoadFromGridFS(String objectId) {
		return getService().downLoadFromGridFS(objectId);
	}

	@Override
	public FileTrans downLoad(String physicalPath, int index, int fileCount, String isTempPhysicalPath) {
		// Downloads by index and fileCount, with isTempPhysicalPath passed through unchanged.
		return getService().downLoad(physicalPath, index, fileCount, isTempPhysicalPath);
	}

	@Override
	public FileTrans downLoad(String physicalPath, int offset, int size) {
		// Overload that selects by offset and size instead of index and fileCount.
		return getService().downLoad(physicalPath, offset, size);
	}

	@Override
	public FileTrans downLoadByVirtualCode(String virtualCode, String physicalPath, int index, int fileCount) {
		return getService().downLoadByVirtualCode(virtualCode, physicalPath, index, fileCount);
	}

	@Override
	public FileTrans downLoadByVirtualCodeCustom(String virtualCode, String physicalPath, int offset, int size) {
		// Custom variant of downLoadByVirtualCode that takes offset and size instead of index and
		// fileCount.
		return getService().downLoadByVirtualCodeCustom(virtualCode, physicalPath, offset, size);
	}

	@Override
	public FileTrans downLoadByVirtualPath(String virtualPath, String physicalPath, int index, int fileCount) {
		return getService().downLoadByVirtualPath(virtualPath, physicalPath, index, fileCount);
	}

	@Override
	public FileTrans downLoad(String physicalPath, String isTempPhysicalPath) {
		return getService().downLoad(physicalPath, isTempPhysicalPath);
	}

	@Override
	public FileTrans downLoad(String physicalPath) {
		// Overloads with no index, count, offset or size arguments, keyed by physical path,
		// virtual code or virtual path; downLoadByCode and downLoadByPath are separate service
		// calls with the same key types.
		return getService().downLoad(physicalPath);
	}

	@Override
	public FileTrans downLoadByVirtualCode(String virtualCode) {
		return getService().downLoadByVirtualCode(virtualCode);
	}

	@Override
	public FileTrans downLoadByVirtualPath(String virtualPath) {
		return getService().downLoadByVirtualPath(virtualPath);
	}

	@Override
	public FileTrans downLoadByCode(String virtualCode) {
		return getService().downLoadByCode(virtualCode);
	}

	@Override
	public FileTrans downLoadByPath(String virtualPath) {
		return getService().downLoadByPath(virtualPath);
	}

	@Override
	public RestfulQueryResult<ResourceMgr> queryByConditionsWithPage(
			QueryByPageVo vo) throws Exception {
		// The request supplies the condition map and the page; queryResToT turns the service
		// result into RestfulQueryResult<ResourceMgr>.
		return queryResToT(getService().queryByConditionsWithPage(vo.getParaMap(), vo.getPage()));
	}

	@Override
	public String getVirtualPath(String virtualCode) {
		return getService().getVirtualPath(virtualCode);
	}

	@Override
	public String deleteFileByVirtualCode(String virtualCode) {
		return getService().deleteFileByVirtualCode(virtualCode);
	}

	@Override
	public String deleteFileByVirtualPath(String virtualPath) {
		return getService().deleteFileByVirtualPath(virtualPath);
	}

	@Override
	public String deleteFile(String dataEnclosureId, String virtualCode) {
		return getService().deleteFile(dataEnclosureId, virtualCode);
	}

	@Override
	public String deleteAllByVirtualCode(String virtualCode) {
		return getService().deleteAllByVirtualCode(virtualCode);
	}

	@Override
	public String deleteByPath(String virtualPath) {
		return getService().deleteByPath(virtualPath);
	}

	@Override
	public String deleteAllPathByPathName(String pathName) {
		return getService().deleteAllPathByPathName(pathName);
	}

	@Override
	public String isFileExists(String filePath) {
		return getService().isFileExists(filePath);
	}

	@Override
	public String isDirExists(String dirPath) {
		return getService().isDirExists(dirPath);
	}

	@Override
	public boolean isExists(String filePath) {
		// isExists returns a boolean, while the other existence checks return the service's string
		// result.
		return getService().isExists(filePath);
	}

	@Override
	public String isPathExists(String path) {
		return getService().isPathExists(path);
	}

	@Override
	public RestfulQueryResult<ResourceMgr> getResourceMgrTree() {
		// The tree goes through the same queryResToT conversion as the paged query.
		return queryResToT(getService().getResourceMgrTree());
	}

	@Override
	public String initOldAttachmentByFunCode(String funCode,String userCode) {
		return getService().initOldAttachmentByFunCode(funCode,userCode);
	}

	@Override
	public String qyFromPhysicalPathToGridFS(String virtualCode,String userCode) {
		return getService().qyFromPhysicalPathToGridFS(virtualCode,userCode);
	}

	/**
	 * 传入路径列表，返回其中不存在的路径
	 */
	@Override
	public List<String> filterNotExistsPath(List<String> filePaths) {
		return getService().filterNotExistsPath(filePaths);
	}

	/**
	 * 根据路径查找附件信息
	 */
	@Override
	public ResourceMgr getResourceByVirtualPath(String virtualPath) throws Exception {
		return getService().getResourceByVirtualPath(virtualPath);
	}

	/**
	 * 将路径内所有的附件记录全部都移动到另外一个地方
	 */
	@Override
	public List<ResourceMgr> moveResToNewPath(MmoveResToNewPathVo vo)
			throws Exception {
		// Source file and target path come from the request; castToListT types the returned list
		// as ResourceMgr.
		return castToListT(getService().moveResToNewPath(vo.getSourceFile(), vo.getTargetPath()));
	}

	/**
	 * 复制指定路径的记录
	 */
	@Override
	public String copyDir(ResouceQueryPojo pojo) {
		return getService().copyDir(pojo);
	}

	/**
	 * 根据虚拟路径获取缓存文件
	 * 
	 * @param virtualPath
	 * @param type 文件后缀
	 * @return
	 */
	@Override
	public FileTrans getResourceCacheByVirtualPath(String virtualPath,String type) throws Exception {
		// Virtual path and suffix are passed on unchanged, and the result is a FileTrans like the
		// download methods return.
		return getService().getResourceCacheByVirtualPath(virtualPath, type);
	}
	
	/**
	 * 保存资源缓存记录
	 * 
	 * @param list
	 * @return
	 */
	@Override
	public String insertReourceCache(List<ResourceCache> list) {
		// The whole list goes to the service in one call; the string returned is the service's
		// result.
		return getService().insertReourceCache(list);
	}

	@Override
	public List<ResourceMgr> getResourceByFunCode(String funCode) throws Exception {
		return getService().getResourceByFunCode(funCode);
	}

	@Override
	public List<ResourceMgr> getResourceByVirtualCodes(List<String> virtualCodes) throws Exception {
		return getService().getResourceByVirtualCodes(virtualCodes);
	}

	@Override
	public Map<String, String> getVirPathMaps() throws Exception {
		return getService().getVirPathMaps();
	}

	/**
	 * 获取该路径对应的目录虚拟代码
	 */
	@Override
	public String getDirVirtualCodeByPath(String path) throws Exception {
		return getService().getDirVirtualCodeByPath(path);
	}

	@Override
	public void updateGridFSObjectId(String virtualCode, String objectId) throws Exception {
		// The only method here with no return value; virtual code and object id are passed in that
		// order.
		getService().updateGridFSObjectId(virtualCode,objectId);
	}

	@Override
	public FileTrans downLoadFile(String physicalPath, int index, int fileCount, String isTempPhysicalPath)
			throws Exception {
		// Same arguments as the downLoad overload with index and fileCount, but routed to
		// downLoadFile, which declares throws Exception.
		return getService().downLoadFile(physicalPath, index, fileCount, isTempPhysicalPath);
	}
}
