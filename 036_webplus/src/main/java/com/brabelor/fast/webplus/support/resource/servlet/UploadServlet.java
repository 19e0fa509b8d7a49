/*
 * Receives multipart uploads, checks each file's extension against an allowed list, and hands
 * accepted bytes to the resource manager service under the folder a subclass returns from
 * getUploadFolder. Outcome is published in the HTTP session. A ResultDto under UPLOAD_STATE starts
 * as "start" and ends either as "finish", with the last stored name under "filename", or with
 * success false and an error message. A progress listener under UPLOAD_LISTENER lets other
 * requests read progress while parsing runs. Size limits and extensions are read once, when the
 * class loads.
 */
package com.brabelor.fast.webplus.support.resource.servlet;

import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.resource.ResourceConstant;
import com.brabelor.fast.webplus.support.resource.handle.UploadListener;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.service.IResourceMgrService;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.ConvertTypeUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * 上传文件的servlet
 * 监听器使用UploadListener,存储在servletSession中 uploadListener
 */
@SuppressWarnings("serial")
public abstract class UploadServlet extends HttpServlet implements ResourceConstant {

	private static final long serialVersionUID = -3100028422371321159L;
	private static Logger logger = LogManager.getLogger(UploadServlet.class);
	/**
	 * Bytes per megabyte; the limits are in megabytes and multiplied by this, so 10 becomes
	 * 10485760 bytes.
	 */
	private static int mbUnit = 1024*1024;
	/**
	 * Per-file limit in MB; the static block replaces it with the configured value, or with 1.
	 */
	private static int uploadMaxSize = 10; 
	/**
	 * Limit in MB for the whole request body; no configuration changes it.
	 */
	private static int uploadAllMaxSize = 100; 
	/**
	 * Default extensions, compared case-insensitively; the whole list is replaced when
	 * allowed_ext_name is configured.
	 */
	private static String[] allowedExtName = {"zip","rar","txt","doc","wps","docx","java", "xls","xlsx","ppt","pptx","pdf", "jpg","jpeg","bmp","gif","png"};

	/**
	 * 由服务器运维人员配置一次，服务器重启后需要重新读取一个新的配置。
	 */
		static {
			// A missing or zero upload_max_size falls back to 1 MB, not to the default 10, and the
			// stored value must be an Integer for this cast.
			Integer maxSize = (Integer)YssContextFactory.getInstance().getData("upload_max_size");
			if(null == maxSize||maxSize == 0){
				maxSize=1;
			}
			uploadMaxSize = maxSize;

			// Only a non-empty configured string replaces the default list, and
			// ConvertTypeUtil.toArray does the splitting.
			String extNames = (String)YssContextFactory.getInstance().getData("allowed_ext_name");
			if(AssertUtil.isNotEmpty(extNames)){
				allowedExtName = ConvertTypeUtil.toArray(extNames); 
			}
		}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request,response);
	}

	@SuppressWarnings({ "hiding", "unchecked" })
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");

		// The state goes into the session before parsing so polling requests see "start" at once;
		// the same instance is updated later.
		HttpSession session = request.getSession();
		ResultDto uploadState = new ResultDto();
		uploadState.setState("start");
		session.setAttribute(UPLOAD_STATE, uploadState);
		String error = "";
		String upFileName = "";
		List<FileItem> items = null;
		boolean isAllowed = false;
		// Parsed items above the memory threshold are written to this temp folder, which is
		// created here if it is missing.
		String tempPath = this.getServletContext().getRealPath("/WEB-INF/temp");
		File tmpFile = new File(tempPath);
		if (!tmpFile.exists()) {  
			tmpFile.mkdir();  
		} 
		try {
			// Create a factory for disk-based file items  
			DiskFileItemFactory factory = new DiskFileItemFactory();  
			// Set factory constraints  
			factory.setSizeThreshold(100 * 1024);  
			// Items up to 100 KB stay in memory; larger ones spill to tmpFile until the finally
			// block deletes them.
			factory.setRepository(tmpFile);  
			// Create a new file upload handler  
			ServletFileUpload upload = new ServletFileUpload(factory);  
			//设置监听器，记录进度  
			UploadListener listener = new UploadListener(); 
			// The listener is attached and stored before parseRequest, because progress events
			// fire during parsing.
			upload.setProgressListener(listener); 
			//记录进度组件放入session  
			session.setAttribute(UPLOAD_LISTENER, listener);
			// UTF-8 header decoding keeps non-ASCII file names intact. A non-multipart request
			// returns right after this, leaving the state at "start" and writing no body.
			upload.setHeaderEncoding("UTF-8");
			//非multipart请求直接返回
			if (!ServletFileUpload.isMultipartContent(request))
				return;
			
			// 设置最大文件上传值  
			upload.setFileSizeMax(uploadMaxSize * mbUnit); 
			// 设置最大全文上传值  
			upload.setSizeMax(uploadAllMaxSize * mbUnit);  
			
			// 检查目录是否存在，不存在就创建 
			String path = getUploadFolder();
			// mkdir creates only the last folder level, and the same path is given to the service
			// for each stored file.
			File dirFile = new File(path);
			if (!dirFile.exists() && !dirFile.isDirectory()) {
				dirFile.mkdir();
			}

			// Parse the request  
			items = upload.parseRequest(request);
			// Process the uploaded items  
			Iterator<FileItem> itr = items.iterator();  
			// Form fields are skipped, and each accepted file is stored at once, so files stored
			// before a rejected one remain stored.
			while (itr.hasNext()) {  
				FileItem item = itr.next();  
				if (!item.isFormField()) {   //文件字段
					if(AssertUtil.isNotEmpty(item.getName())){
						// Only the part after the last slash or backslash is kept. The extension
						// is the text after the last dot, so "a.tar.GZ" gives "GZ"; a name with no
						// dot yields the whole name.
						String fileName = getBaseName(item.getName());
						String[] splitName = fileName.split("\\.");
						String extName = splitName[splitName.length-1];

						//对扩展名进行校验  
						isAllowed = false;
						for(String allowed : allowedExtName){
							if(allowed.equalsIgnoreCase(extName)){
								isAllowed = true;
							}
						}
						//不允许的扩展名 
						if(!isAllowed) {
							// A disallowed extension ends the loop, and later items are not
							// processed.
							error = "上传文件格式不合法！";
							break;
						} else {  
							// item.get() loads the whole file into memory; with several files,
							// upFileName ends up holding the last stored name.
							IResourceMgrService resourceMgr = HttpServiceFactory.getInstance().createService(IResourceMgrService.class);	
							FileTrans file = new FileTrans();
							file.setC_FileName(fileName);
							file.setB_FileBytes(item.get());
							resourceMgr.uploadWithNewPath(getUploadFolder(), file);
							upFileName = fileName;
						}
					} else {
						// An empty file input records this error, but the loop continues, so later
						// files may still be stored.
						error = "没选择上传文件！";
					}
				} 
			}
		} catch (FileUploadBase.FileSizeLimitExceededException e) {
			// Thrown by parseRequest when one file exceeds uploadMaxSize MB. Both size catches
			// must stay ahead of the Exception catch.
			logger.log("单个文件超出最大值！", e);
			error = "单个文件超出最大值！";
		} catch (FileUploadBase.SizeLimitExceededException e) {
			// Thrown when the whole request exceeds uploadAllMaxSize MB.
			logger.log("上传文件的总的大小超出限制的最大值！", e);
			error = "上传文件的总的大小超出限制的最大值！";
		} catch (Exception e) {
			logger.log("上传文件出现错误:", e);
			// Any other failure, including one from the resource service, is reported with its
			// message appended.
			error = new StringBuilder("上传文件出现错误:").append(e.getMessage()).toString();
		} finally {
			// Every item is deleted to remove spilled temp files whether storing succeeded or not;
			// items is still null if parsing failed.
			if (items != null) {
				for (FileItem item : items) {
					item.delete();
				}
			}
		}

		// An empty error string means success; otherwise the state keeps "start" and gets success
		// false and the message.
		if (!error.equalsIgnoreCase("")) {
			uploadState.setMessage(error);
			uploadState.setSuccess(false);
			session.setAttribute(UPLOAD_STATE, uploadState);
		} else {
			uploadState.setState("finish");
			session.setAttribute("filename", upFileName);
		}
		session.setAttribute(UPLOAD_STATE, uploadState);
	}

	/**
	 * lastIndexOf gives -1 when neither separator occurs, so index + 1 is 0 and the whole name is
	 * returned; "C:\docs\a.pdf" gives "a.pdf".
	 */
	private static String getBaseName(String fileName) {
		int index = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return fileName.substring(index + 1);
	}

	/**
	 * Called once to create the folder and again for each stored file; both uses assume the same
	 * path comes back.
	 */
	public abstract String getUploadFolder();
}
