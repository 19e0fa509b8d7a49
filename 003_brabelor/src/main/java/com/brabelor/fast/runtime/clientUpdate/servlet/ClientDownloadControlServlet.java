/*
 * Answers client update download control requests over GET and POST by reading the opertype and
 * mac parameters, asking the download control service either whether that client may download or
 * to record that it has finished, and writing the service's string answer to the response. A
 * single service instance is created with the servlet and shared by every request it handles.
 */
package com.brabelor.fast.runtime.clientUpdate.servlet;

import com.brabelor.fast.runtime.clientUpdate.control.service.ClientDownloadControlService;
import com.brabelor.fast.runtime.support.clientUpdate.service.IClientDownloadControlService;
import com.brabelor.framework.api.exception.YssRuntimeException;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Class ClientDownloadControlServlet.
 * 
 * 客户端升级下载时的process控制
 */
public class ClientDownloadControlServlet extends HttpServlet {

	private static final long serialVersionUID = 4737293914745905078L;

	private IClientDownloadControlService clientUpdateService = new ClientDownloadControlService();

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.
	 * HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String opertype = req.getParameter("opertype");
		String mac = req.getParameter("mac");
		String response = "";
		if ("canDownload".equals(opertype)) {
			// Only the exact, case-sensitive value canDownload takes this branch.
			response = this.clientUpdateService.canDownLoadUpdateFile(mac);
		} else {
			// Any other opertype, including a missing one (null), is treated as a finish
			// notification for the given mac.
			response = this.clientUpdateService.finishDownLoadUpdateFile(mac);
		}
		PrintWriter writer = null;
		try {
			writer = resp.getWriter();
			writer.write(response);
		} catch (Exception e) {
			// Writer failures are rethrown unchecked with the operation type, so the caller sees
			// which branch produced the answer.
			throw new YssRuntimeException("输出到客户端出错，操作类型为：" + opertype, e);
		} finally {
			if (writer != null) {
				// Closing the writer ends the response body once the answer is written.
				writer.close();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.
	 * HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		this.doGet(req, resp);
	}

}
