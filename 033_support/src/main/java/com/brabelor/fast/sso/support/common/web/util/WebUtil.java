/*
 * Reads request parameters into one Parameter object and writes any object back to the client as
 * UTF-8 JSON. getParameter merges plain request parameters with the JSON text in the parameter
 * named "parameter". outJson serializes the result and flushes it at once.
 */
package com.brabelor.fast.sso.support.common.web.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.model.Parameter;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 请求参数读取与JSON输出
 */
public class WebUtil {

  private static final Logger LOG = LogManager.getLogger(WebUtil.class);

  /**
   * The request parameters (first value of each), then the members of the JSON object in the
   * request parameter "parameter" over them.
   */
  public static Parameter getParameter(HttpServletRequest request) {
    Parameter parameter = new Parameter();
    Enumeration<String> names = request.getParameterNames();
    while (names.hasMoreElements()) {
      String name = names.nextElement();
      parameter.put(name, request.getParameter(name));
    }
    // Removing the raw JSON text first keeps it out of the result as a key. Its members then
    // overwrite plain parameters of the same name, so a=1 together with parameter={"a":2} yields
    // a=2.
    Object json = parameter.remove("parameter");
    // A value that is absent, not a string, or blank is dropped without being parsed.
    if (json instanceof String && !((String) json).trim().isEmpty()) {
      parameter.putAll(JsonUtil.toMap((String) json, Object.class));
    }
    return parameter;
  }

  public static String getString(ServletRequest request, String name) {
    return request.getParameter(name);
  }

  /**
   * The content type is set before getWriter, so the UTF-8 charset applies to the writer. A write
   * failure is only logged, so callers see no exception.
   */
  public static void outJson(HttpServletResponse response, Object data) {
    try {
      response.setContentType("application/json;charset=UTF-8");
      response.getWriter().write(JsonUtil.toString(data));
      response.getWriter().flush();
    } catch (IOException e) {
      LOG.error("输出JSON出错", e);
    }
  }
}
