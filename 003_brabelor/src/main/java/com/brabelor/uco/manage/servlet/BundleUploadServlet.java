/*
 * Accepts a multipart upload of plugin jars, checks each jar's manifest headers, copies accepted
 * jars into a per-application plugin directory and installs and starts them as OSGi bundles.
 * doPost parses the body and writes each file part to a temp directory. It reads manifest values
 * through PluginJARUtil and asks BundleOperService whether the owning application is started
 * before copying and installing. The outcome is kept in a single type/message pair, so the JSON
 * reply holds one entry showing the last failure recorded, and an upload where every jar installs
 * returns empty type and message. GET requests go through the same path.
 */
package com.brabelor.uco.manage.servlet;

import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.servlet.util.XssUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PluginJARUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.uco.manage.activator.ApplicationActivator;
import com.brabelor.uco.manage.bean.MessageInfo;
import com.brabelor.uco.manage.service.IBundleOperService;
import com.brabelor.uco.manage.service.impl.BundleOperService;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.osgi.framework.BundleContext;

/**
 * 插件安装（上传）.
 */
public class BundleUploadServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
	    throws ServletException, IOException {
	doPost(request, response);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void doPost(final HttpServletRequest request, final HttpServletResponse response)
	    throws ServletException, IOException {
	// The request encoding is set before parseRequest reads the body, because only then does it
	// affect how part headers such as file names are decoded.
	response.setContentType("application/json");// 设置响应头类型
	request.setCharacterEncoding("UTF-8");
	response.setCharacterEncoding("UTF-8");
	// These locals carry the result out of the loop and the catch blocks; bundleFileName holds the
	// name of the last file part seen, so error messages can name it.
	String type = "";
	String message = "";
	String bundleFileName = "";
	// A factory with default settings keeps small parts in memory and spills larger ones to disk.
	final DiskFileItemFactory factory = new DiskFileItemFactory();
	final ServletFileUpload upload = new ServletFileUpload(factory);
	try {
	    // parseRequest consumes the whole body; a malformed or non-multipart request throws
	    // FileUploadException and ends in the first catch block.
	    final List<FileItem> items = upload.parseRequest(request);
	    Iterator<FileItem> iter = items.iterator();
	    // 获取系统上下文
	    BundleContext bundleContext = YssContextFactory.getInstance().getBundleContext(ApplicationActivator.class).getBundle().getBundleContext();
	    PluginJARUtil pluginJARUtil = new PluginJARUtil();
	    // The temp directory is resolved once per request; the path is sanitized again inside the
	    // loop for each file.
	    FileStorePathUtil fileStorePathUtil = new FileStorePathUtil("tempfiles/");
	    String tempFilePath = fileStorePathUtil.getOSGIContrainerFilePath();
	    while (iter.hasNext()) {
		final FileItem fileItem = iter.next();
		if (!fileItem.isFormField()) {// 非表单字段，则表示是上传的文件
		    String fileName = fileItem.getName();// 获取上传文件名
		    // The name is recorded before the null check so a later exception reports the file
		    // that was being handled.
		    bundleFileName = fileName;
		    if (fileName != null) {
			// getName drops any directory part sent by the client, e.g. "C:\dir\a.jar" becomes
			// "a.jar", so the file is written directly inside the temp directory.
			String baseFileName = FilenameUtils.getName(fileName);

			// 在项目发布的server文件下创建tempfile文件, 用于存储上传的插件, 然后再复制到真正的存储空间下
			tempFilePath=PreventInjectionUtility.pathManipulation(tempFilePath);
			final File tempDirectory = new File(tempFilePath);
			if (!tempDirectory.exists()) {
			    tempDirectory.mkdirs();
			}
			
			String fileNameSavedFile = tempFilePath + File.separator + baseFileName;
			// Only names ending in "jar" (no dot is required) are handled; e.g. "a.zip" is skipped
			// without touching type or message.
			if (!fileNameSavedFile.endsWith("jar")) {
			    continue;
			}
			// 1.把应用写到临时目录
			fileNameSavedFile=PreventInjectionUtility.pathManipulation(fileNameSavedFile);
			File savedFile = new File(fileNameSavedFile);
			// The jar has to be on disk before the checks below, because the manifest is read from
			// a file path.
			fileItem.write(savedFile);

			/*----------------------------------开始校验jar----------------------------------*/
			// 2.1 判断该jar是不是平台的插件
			String bundleVendor = pluginJARUtil.readMFFile(tempFilePath + baseFileName,
				"Bundle-Vendor");
			// Throwing here, unlike the continue cases below, aborts the whole loop: later files
			// in the same request are not processed and the catch block builds the reply.
			if (!"YSSUCO".equalsIgnoreCase(bundleVendor)) {
			    throw new Exception("文件不是估值系统的插件，请核查！");
			}

			// 2.2是否限制上传
			String isLimitedUpload = pluginJARUtil.readMFFile(tempFilePath + baseFileName,
				"Bundle-IsLimitedUpload");
			if ("TRUE".equalsIgnoreCase(isLimitedUpload)) {
			    throw new Exception("插件是基础支持插件，被限制上传，请核查！");
			}

			// 2.3 是否配置App
			String appCode = pluginJARUtil.readMFFile(tempFilePath + baseFileName,
				"Bundle-AppCode");
			// A missing app code or a stopped application only records a failure and moves on to
			// the next file part.
			if (appCode == null) {
			    type = "fail";
			    message = fileItem.getName() + " MANIFEST.MF未配置所属应用代码!";
			    continue;
			}

			// 2.4 判断appCode对应的应用是否已启用
			IBundleOperService bundleOperService = new BundleOperService();
			// A null state returned for an unknown app code also fails this check.
			if (!ApplicationState.started.equals(bundleOperService.getAppState(appCode))) {
			    type = "fail";
			    message = fileItem.getName() + " " + appCode + "应用未启用!";
			    continue;
			}
			/*----------------------------------结束校验jar----------------------------------*/

			FileStorePathUtil pathUtil = new FileStorePathUtil("plugins/" + appCode);
			String plginPath = pathUtil.getFilePath();
			createBundleDirectory(plginPath);

			String bundleName = pluginJARUtil.readMFFile(tempFilePath + baseFileName,
				"Bundle-SymbolicName");
			// The stored file name comes from the bundle's symbolic name, not the uploaded name,
			// e.g. symbolic name "x.y" gives "<plginPath>/x.y.jar", so a second upload of the same
			// bundle under another file name is still detected as existing.
			String bundleFilePath = plginPath + "/" + FilenameUtils.getName(bundleName) + ".jar";
			bundleFilePath=PreventInjectionUtility.pathManipulation(bundleFilePath);
			File bundleFile = new File(bundleFilePath);
			if (bundleFile.exists()) { // 判断该Bundle 是否存在于插件目录中
			    type = "fail";
			    message = "安装的Bundle " + fileItem.getName() + " 已经存在!";
			    continue;
			}
			// 拷贝到plugins/appCode
			FileUtils.copyFile(savedFile, bundleFile);

			// 安装bundle
			bundleOperService.installAndStartBundle(bundleContext, bundleFile);
		    }
		}
	    }

	} catch (FileUploadException e) {
	    type = "fail";
	    message = bundleFileName + "安装失败 " + e.getMessage();
	} catch (Exception e) {
	    type = "fail";
	    message = bundleFileName + "安装失败 " + e.getMessage();
	}

	// 安装信息返回
	MessageInfo info = new MessageInfo();
	info.setType(type);
	info.setMessage(message);
	List<MessageInfo> list = new ArrayList<MessageInfo>();
	list.add(info);
	String json = JsonUtil.toString(list);

	PrintWriter pw = response.getWriter();
	// The JSON is filtered twice for script content before it is written.
	json=XssUtil.filterInput(json);
	json = PreventInjectionUtility.isCrossSiteScript(json);
	pw.write(json);
	pw.flush();
    }

    /**
     * Sanitizes the path and creates it, including missing parents; an existing directory is left
     * as is.
     */
    private void createBundleDirectory(String directoryPath) {
	directoryPath=PreventInjectionUtility.pathManipulation(directoryPath);
	File file = new File(directoryPath);
	if (!file.exists()) {
	    file.mkdirs();
	}
    }
}
