/*
 * Serves client update artifacts chosen by the oper parameter. The parameter is matched
 * case-insensitively against four operations: stream an update file for a requested version from
 * disk, return the update XML or the executable as in-memory bytes, or run the service's init step
 * with no body. The caller's remote address is stored in the log context first and is passed to
 * the file and XML lookups. A missing or empty result ends the request without writing anything.
 * Every failure is rethrown as YssRuntimeException, and both streams are closed quietly in the
 * finally block.
 */
package com.brabelor.fast.runtime.clientUpdate.servlet;

import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * The Class ClientUpdateServlet.
 * 
 * 客户端升级相关操作
 */
public class ClientUpdateServlet extends HttpServlet {

	private static final long serialVersionUID = -8609494429409048458L;

	/**
	 * Compared with equalsIgnoreCase, so updatexml or UPDATEXML select the same operation.
	 */
	private static final String OPER_UPDATE_XML = "updateXml";

	private static final String OPER_UPDATE_FILE = "updateFile";
	
	private static final String OPER_UPDATE_INIT = "updateInit";
	
	private static final String OPER_UPDATE_EXE = "updateExe";

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		OutputStream outputStream = null;
		InputStream inputStream = null;
		String oper = request.getParameter("oper");
		try {
			String clientIp = request.getRemoteAddr();
			// Set before the service is created and called, so the log context carries the caller
			// address during those calls.
			YssContextFactory.getInstance().getLogInfo().setClientPCAddr(clientIp);
			FileTrans file = null;
			IClientUpdateService service = YssServiceFactory.getInstance().createService(IClientUpdateService.class);
			if (OPER_UPDATE_FILE.equalsIgnoreCase(oper)) {
				String version = request.getParameter("version");
				File targetFile = service.getUpdateFile(version, clientIp);
				// A null or absent file returns an empty response with no headers or body.
				if (null == targetFile || !targetFile.exists()) {
					return;
				}
				outputStream = response.getOutputStream();
				response.setContentType("multipart/form-data");
				response.setHeader("Content-Disposition", "attachment; filename=" + targetFile.getName());
				response.setHeader("Content-Length", String.valueOf(targetFile.length()));
				inputStream = new FileInputStream(targetFile);
				// Copies in 1024-byte chunks rather than loading the whole file. For example, a
				// 2500-byte file is written as 1024, 1024 and then 452 bytes.
				byte[] buffer = new byte[1024];
				int i = -1;
				while ((i = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, i);
				}
				outputStream.flush();
				// Closed here on the normal path; the finally block closes it again through
				// closeQuietly, which ignores errors.
				outputStream.close();
				return;
			} else if (OPER_UPDATE_XML.equalsIgnoreCase(oper)) {
				file = service.getUpdateXml(clientIp);
			} else if (OPER_UPDATE_INIT.equalsIgnoreCase(oper)) {
				service.initUpdateFile();
				return;
			} else if (OPER_UPDATE_EXE.equalsIgnoreCase(oper)) {
				file = service.getUpdateExe();
			} else {
				// An unknown or missing oper is caught by the Throwable handler below and wrapped
				// a second time with the same operation type.
				throw new YssRuntimeException("操作类型错误，错误的操作类型为：" + oper);
			}

			// A null result or a null or zero-length byte array means nothing to send, so the
			// response stays empty.
			if (null == file || file.getB_FileBytes() == null || file.getB_FileBytes().length == 0) {
				return;
			}

			response.setContentType("multipart/form-data");
			response.setHeader("Content-Disposition", "attachment; filename=" + file.getC_FileName());
			response.setHeader("Content-Length", String.valueOf(file.getB_FileBytes().length));
			outputStream = response.getOutputStream();
			outputStream.write(file.getB_FileBytes(), 0, file.getB_FileBytes().length);
			outputStream.flush();
		} catch (Throwable ex) {
			throw new YssRuntimeException("将流输出到客户端出错，操作类型为：" + oper, ex);
		} finally {
			IOUtils.closeQuietly(inputStream);
			IOUtils.closeQuietly(outputStream);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		this.doGet(req, resp);

	}

}
