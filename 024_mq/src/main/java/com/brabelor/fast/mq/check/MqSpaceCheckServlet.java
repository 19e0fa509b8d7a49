/*
 * Answers a GET by running the local space check on a new MqSpaceCheckServiceImpl and writing the
 * result, serialized by JsonUtil, as the response body.
 */
package com.brabelor.fast.mq.check;

import com.brabelor.framework.api.util.JsonUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * /MQChecker/spaceCheck: this node's MQ disk-space result as JSON, which
 * MqSpaceCheckServiceImpl.checkAllMqSpace asks of every other MQ node.
 */
public class MqSpaceCheckServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			// The content type and charset are set before getWriter is called, so the writer
			// encodes in UTF-8.
			resp.setContentType("application/json;charset=UTF-8");
			resp.getWriter().write(JsonUtil.toString(new MqSpaceCheckServiceImpl().checkMqSpaceLocal()));
		} catch (Exception e) {
			// Any failure, including one from serialization, is rethrown as ServletException for
			// the container to report.
			throw new ServletException(e);
		}
	}
}
