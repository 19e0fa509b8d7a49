/*
 * Helpers for servlet requests and responses. getParameter gathers the request parameters into a
 * Parameter map. outJson serialises any object with JsonUtil. failure wraps an exception in a
 * ResultDto and sends it through outJson, and outputByte writes a binary download.
 */
package com.brabelor.fast.webplus.support.util;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 请求参数解析与JSON、文件输出
 */
public class WebUtil {

    private static Logger logger = LogManager.getLogger(WebUtil.class);

    /** 请求中携带JSON参数的参数名 */
    public static final String PARAMETER = "parameter";

    /**
     * Every request parameter (one value as a String, several as a list), then the members of the
     * JSON object in the request parameter "parameter" over them; pageNo and pageSize become
     * Integers.
     */
    public static Parameter getParameter(HttpServletRequest request) {
        Parameter parameter = new Parameter();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            String[] values = request.getParameterValues(name);
            // For example, a=1, a=2 and b=3 give a as the list [1, 2] and b as the string 3.
            parameter.put(name, values.length == 1 ? values[0] : Arrays.asList(values));
        }
        // parameter is removed whether or not it holds JSON. Sent twice, it is a list and is
        // dropped without being parsed.
        Object json = parameter.remove(PARAMETER);
        if (json instanceof String && !StringUtil.IsNullOrEmptyT((String) json)) {
            // JSON members replace request parameters of the same name; for example, pageNo=1
            // together with {"pageNo":3} gives 3.
            parameter.putAll(JsonUtil.toMap((String) json, Object.class));
        }
        for (String key : new String[] { "pageNo", "pageSize" }) {
            Object value = parameter.get(key);
            // An Integer from JSON is kept as it is, and text such as " 20 " becomes 20. A value
            // that is not a number, including a list from a repeated pageNo, throws
            // NumberFormatException to the caller.
            if (value != null && !(value instanceof Integer) && !StringUtil.IsNullOrEmptyT(value.toString())) {
                parameter.put(key, Integer.valueOf(value.toString().trim()));
            }
        }
        return parameter;
    }

    public static String getString(HttpServletRequest request, String name) {
        // Returns only the first value of a repeated parameter, or null when the parameter is
        // absent.
        return request.getParameter(name);
    }

    public static void outJson(HttpServletResponse response, Object data) {
        try {
            // The content type is set before getWriter is called, so the writer encodes in UTF-8.
            response.setContentType("application/json;charset=UTF-8");
            response.getWriter().write(JsonUtil.toString(data));
            response.getWriter().flush();
        } catch (IOException e) {
            // A write failure is only logged, so the caller does not learn of it.
            logger.log("输出JSON出错", e);
        }
    }

    public static void outputByte(HttpServletResponse response, String fileName, byte[] bytes) throws IOException {
        response.setContentType("application/octet-stream");
        // fileName goes into the header unchanged between quotes, so any encoding of non-ASCII
        // names is left to the caller.
        response.setHeader("Content-Disposition", "attachment;filename=\"" + fileName + "\"");
        OutputStream out = response.getOutputStream();
        // Null bytes still send the headers, with an empty body.
        if (bytes != null) {
            out.write(bytes);
        }
        // The stream is flushed but not closed here.
        out.flush();
    }

    /**
     * Sends success false, the exception's message and the exception itself as JSON, and shares
     * outJson's handling of write failures.
     */
    public static void failure(HttpServletResponse response, Exception e) {
        ResultDto result = new ResultDto();
        result.setSuccess(false);
        result.setMessage(e.getMessage());
        result.setDetailMesssage(e);
        outJson(response, result);
    }
}
