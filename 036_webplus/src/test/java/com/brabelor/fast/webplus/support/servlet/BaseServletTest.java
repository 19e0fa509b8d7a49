/*
 * Tests the operate dispatch of BaseServlet and the request parsing of WebUtil.getParameter.
 * Requests are dynamic proxies that answer only the parameter methods from a name-value map.
 * PostServlet adds two RequestMapping operations and a service whose verify can refuse a request.
 * The tests show that parameters and the JSON "parameter" value are merged before dispatch, that
 * verify runs first, that the mapped method runs on the initialised servlet instance, and that an
 * unknown operate throws.
 */
package com.brabelor.fast.webplus.support.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brabelor.fast.webplus.support.annotation.RequestMapping;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.util.WebUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

/** The operate dispatch of the CRUD servlet and the request parsing it rests on. */
class BaseServletTest {

    /** A request carrying the given parameters (name, value, name, value …). */
    static HttpServletRequest request(String... nameValues) {
        // A LinkedHashMap keeps the names in the order given, so getParameterNames lists them in
        // that order.
        final Map<String, String> params = new LinkedHashMap<String, String>();
        for (int i = 0; i < nameValues.length; i += 2) {
            params.put(nameValues[i], nameValues[i + 1]);
        }
        return (HttpServletRequest) Proxy.newProxyInstance(BaseServletTest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getParameterNames":
                        return Collections.enumeration(params.keySet());
                    case "getParameterValues":
                        // Each name has one value, so getParameterValues returns a one-element
                        // array, or null for an absent name.
                        return params.containsKey(args[0]) ? new String[] { params.get(args[0]) } : null;
                    case "getParameter":
                        return params.get(args[0]);
                    default:
                        // Every other request method returns null, so the servlet sees no session,
                        // headers or body.
                        return null;
                    }
                });
    }

    static class PostService extends BaseService {
        @Override
        public IServiceBus initService() {
            // No bus; the operations tested here never query, so none is needed.
            return null;
        }

        @Override
        public Class<?> getPojoClass() {
            return BasePojo.class;
        }

        @Override
        public ResultDto verify(Parameter parameter) {
            // Refuses only when the name is "refused"; returning null lets the request go on to
            // dispatch.
            if ("refused".equals(parameter.get("name"))) {
                ResultDto result = new ResultDto();
                result.setSuccess(false);
                result.setMessage("verify failed");
                return result;
            }
            return null;
        }
    }

    /**
     * Public and static so that reflection can reach its RequestMapping methods.
     */
    public static class PostServlet extends BaseServlet {
        private static final long serialVersionUID = 1L;

        @Override
        public IBaseService getService() {
            return new PostService();
        }

        @Override
        public String getBundlePath() {
            return "/right/";
        }

        @Override
        public String getFuncCode() {
            return "PostManager";
        }

        @RequestMapping("hello")
        public ResultDto hello(Parameter parameter) {
            ResultDto result = new ResultDto();
            // Echoes the merged parameter so a test can see values from both the request
            // parameters and the JSON.
            result.setMessage("hi " + parameter.get("name") + " page " + parameter.get("pageNo"));
            return result;
        }

        @RequestMapping("servletName")
        public ResultDto servletName(Parameter parameter) {
            ResultDto result = new ResultDto();
            // Reads the name from the ServletConfig passed to init, so it works only on an
            // initialised instance.
            result.setMessage(getServletName());
            return result;
        }
    }

    static class NoServiceServlet extends PostServlet {
        private static final long serialVersionUID = 1L;

        @Override
        public IBaseService getService() {
            return null;
        }
    }

    @Test
    void customOperateRunsTheRequestMappingMethodWithTheMergedParameter() throws Exception {
        // name and pageNo arrive only inside the JSON "parameter" value, yet the method receives
        // them, which shows the merge.
        ResultDto result = new PostServlet().doMethod(
                request("operate", "hello", "parameter", "{\"name\":\"ann\",\"pageNo\":\"2\"}"), null);
        assertEquals("hi ann page 2", result.getMessage());
    }

    @Test
    void customOperateRunsOnTheServletTheContainerInitialised() throws Exception {
        PostServlet servlet = new PostServlet();
        // The config proxy answers only getServletName, with "posts"; every other call returns
        // null.
        servlet.init((ServletConfig) Proxy.newProxyInstance(BaseServletTest.class.getClassLoader(),
                new Class<?>[] { ServletConfig.class }, (proxy, method, args) -> "getServletName".equals(method.getName()) ? "posts" : null));
        assertEquals("posts", servlet.doMethod(request("operate", "servletName"), null).getMessage());
    }

    @Test
    void aServletWithoutServiceRunsItsCustomOperate() throws Exception {
        ResultDto result = new NoServiceServlet().doMethod(request("operate", "hello", "name", "ann"), null);
        // There is no service to verify or query, and pageNo was never sent, so it prints as null.
        assertEquals("hi ann page null", result.getMessage());
    }

    @Test
    void failedVerifyIsAnsweredWithoutDispatch() throws Exception {
        // verify refuses before dispatch, so hello's message never appears.
        ResultDto result = new PostServlet().doMethod(request("operate", "hello", "name", "refused"), null);
        assertFalse(result.isSuccess());
        assertEquals("verify failed", result.getMessage());
    }

    @Test
    void operateWithoutHandlerFallsToDoCustomMethod() {
        // No RequestMapping method is named "nothing", so the call reaches doCustomMethod, which
        // throws YssRuntimeException.
        assertThrows(YssRuntimeException.class, () -> new PostServlet().doMethod(request("operate", "nothing"), null));
    }

    @Test
    void requestParametersAndJsonParameterMergeWithIntegerPaging() {
        // pageSize arrives as the string "20" and pageNo as JSON number 3; both come back as
        // Integer. The ids array yields two ids, and the raw "parameter" key is removed once
        // merged.
        Parameter p = WebUtil.getParameter(request("operate", "query", "pageSize", "20",
                "parameter", "{\"pageNo\":3,\"ids\":[\"a\",\"b\"]}"));
        assertEquals("query", p.getOperate());
        assertEquals(Integer.valueOf(3), p.get("pageNo"));
        assertEquals(Integer.valueOf(20), p.get("pageSize"));
        assertEquals(2, p.getIds().length);
        assertFalse(p.containsKey("parameter"));
    }
}
