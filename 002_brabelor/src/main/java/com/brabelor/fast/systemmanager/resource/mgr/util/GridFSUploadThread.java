/*
 * Uploads one file from a physical path to GridFS and stores the new object id on the resource
 * with the given virtual code. When a replacement is asked for, matching files are looked up
 * before the upload. The first match is deleted only after the id update succeeds.
 */
package com.brabelor.fast.systemmanager.resource.mgr.util;

import com.mongodb.client.gridfs.model.GridFSFile;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.resource.mgr.service.IResourceMgrService;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.util.List;

public class GridFSUploadThread implements Runnable {
	private final Logger logger = LogManager.getLogger(getClass());
	private String virtualCode;
	private String physicalPath;
	private boolean needDelExistedResource;
	
	public GridFSUploadThread(String virtualCode, String physicalPath, boolean needDelExistedResource) {
		this.virtualCode = virtualCode;
		this.physicalPath = physicalPath;
		this.needDelExistedResource = needDelExistedResource;
	}
	
	@Override
	public void run() {
		// Any failure, including in the delete step, is only logged; if the upload or the id update
		// fails, the existing file is kept.
		try {
			IResourceMgrService resourceMgrService = YssServiceFactory.getInstance().createService(IResourceMgrService.class);
			INosqlService mongoClient = NoSqlServiceFactory.createService("fs");
			List<GridFSFile> files = null;
			if (needDelExistedResource) { //GridFS同物理路径的资源存在时，需要删除
				// The lookup runs before the upload, so the file just uploaded is not among the
				// results.
				files = mongoClient.queryFilesByFilename(physicalPath, true);
			}
			String objectId = mongoClient.uploadFile(physicalPath);
			resourceMgrService.updateGridFSObjectId(virtualCode, objectId);//文件上传成功后，更新资源的GridFS文件id
			if (files != null && files.size() > 0) {
				// Only the first match is deleted; any further files with the same name remain.
				mongoClient.deleteFile(files.get(0).getObjectId().toHexString());
			}
		} catch (Exception e) {
			logger.error("GridFS文件上传线程失败", e);
		}
	}
}
