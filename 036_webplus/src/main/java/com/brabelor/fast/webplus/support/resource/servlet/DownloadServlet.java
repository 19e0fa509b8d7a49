/*
 * Serves file downloads. A subclass maps the request to a file path through getFileName, and GET
 * and POST both reach downLoad. The bytes are fetched from the resource manager service and
 * written to the response through WebUtil.outputByte.
 */
package com.brabelor.fast.webplus.support.resource.servlet;

import com.brabelor.fast.webplus.support.resource.ResourceConstant;
import com.brabelor.fast.webplus.support.util.WebUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.service.IResourceMgrService;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 下载文件的servlet
 */
@SuppressWarnings("serial")
public abstract class DownloadServlet  extends HttpServlet implements ResourceConstant {

	private static final long serialVersionUID = -5826904162131519395L;
	private static Logger logger = LogManager.getLogger(UploadServlet.class);

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request,response);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String fileName = getFileName(request);
		downLoad(fileName, response);
	}

	/**
	 * The path must exist on this server's file system, or a 404 is sent and nothing else happens.
	 * The bytes themselves come from the resource service, not from this File.
	 */
	public void downLoad(String filePath, HttpServletResponse response) throws IOException {
		File file = new File(filePath);

		if (!file.exists()) {
			response.sendError(404, "File not found!");
			return;
		}
		try {   
			// reset clears buffered output and headers before the file is written; it throws if
			// the response is already committed.
			response.reset();  
			String fileName = file.getName();
			// The bare name is URL-encoded as UTF-8 before being passed to WebUtil, so a space
			// becomes "+".
			fileName = URLEncoder.encode(fileName, "UTF-8");
			IResourceMgrService resourceMgr = HttpServiceFactory.getInstance().createService(IResourceMgrService.class);
			FileTrans downLoad = resourceMgr.downLoad(filePath,"false");    
			byte[] buf = downLoad.getB_FileBytes();  
			WebUtil.outputByte(response, fileName, buf);
		} catch (Exception e) {
			// Any failure, including one from the service, is logged and reported through
			// WebUtil.failure rather than rethrown.
			logger.log(e.getMessage(),e);
			WebUtil.failure(response,e);
		}
	}

	/**
	 * Returns the server path of the file to send; it is used unchanged both as the File path and
	 * as the service path.
	 */
	public abstract String getFileName(HttpServletRequest request);
}
