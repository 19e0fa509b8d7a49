/*
 * Drives SsoBaseServlet.doGet with proxy request and response objects and captures what it writes.
 * The request proxy answers null to every call. The response proxy hands out writers over one
 * shared buffer, so each test sees only the text the servlet printed.
 */
package com.brabelor.fast.sso.support.common.web;

import static org.junit.jupiter.api.Assertions.*;

import com.brabelor.framework.model.ResultDto;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class SsoBaseServletTest {

  private final StringWriter out = new StringWriter();

  private final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletRequest.class }, (p, m, a) -> null);

  private final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletResponse.class }, (p, m, a) -> "getWriter".equals(m.getName()) ? new PrintWriter(out) : null);

  private String call(SsoBaseServlet servlet) throws Exception {
    // Clears the buffer so each call returns only its own output.
    out.getBuffer().setLength(0);
    servlet.doGet(request, response);
    return out.toString();
  }

  @Test
  void resultIsWrittenAsJson() throws Exception {
    String json = call(new SsoBaseServlet() {
      protected ResultDto doMethod(HttpServletRequest req, HttpServletResponse resp) {
        return new ResultDto((Object) "ok");
      }
    });
    assertTrue(json.contains("\"ok\""), json);
    // The base servlet with no override writes nothing at all.
    assertEquals("", call(new SsoBaseServlet()));
  }

  @Test
  void errorsBecomeFailedResults() throws Exception {
    String json = call(new SsoBaseServlet() {
      protected ResultDto doMethod(HttpServletRequest req, HttpServletResponse resp) {
        throw new NullPointerException();
      }
    });
    // A NullPointerException thrown in doMethod must come out as a failed JSON result with a
    // message, rather than escape from doGet.
    assertTrue(json.contains("\"success\":false"), json);
    assertTrue(json.contains("空指针异常！"), json);
  }
}
