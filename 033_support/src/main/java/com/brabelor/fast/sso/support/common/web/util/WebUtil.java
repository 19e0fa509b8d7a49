package com.brabelor.fast.sso.support.common.web.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 请求参数读取与JSON输出
 */
public class WebUtil {

  private static final Logger LOG = LogManager.getLogger(WebUtil.class);

  public static String getString(ServletRequest request, String name) {
    return request.getParameter(name);
  }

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
