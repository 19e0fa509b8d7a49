/*
 * Tests the rich-text image path: ActionEnter stores an uploaded image under the resource store,
 * and RichTextShowServlet streams it back by file name. Requests and responses are proxies over
 * byte arrays, so no container runs. The upload's JSON answer supplies the URL whose fileName
 * value the show servlet is then given. The same test checks that a name climbing out of the store
 * returns no bytes and that the config action returns the configuration string unchanged.
 */
package com.brabelor.fast.webplus.support.ueditor.servlet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.webplus.support.ueditor.ActionEnter;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

/** Rich text: an image the editor uploads is stored under the resource store and shown back. */
class RichTextTest {

    /**
     * imageFieldName must match the multipart part name, and imagePathFormat plus imageUrlPrefix
     * make the URL asserted below.
     */
    private static final String CONFIG = "{\"imageFieldName\":\"upfile\",\"imagePathFormat\":\"ueditor/img/\","
            + "\"imageUrlPrefix\":\"/webplus/richTextShow?fileName=\"}";

    private static HttpServletRequest request(String action, String fileName, byte[] body, String contentType) {
        final ByteArrayInputStream in = new ByteArrayInputStream(body);
        // isFinished reports true once the array has no bytes left; listeners are ignored since
        // reads never block.
        final ServletInputStream stream = new ServletInputStream() {
            public int read() {
                return in.read();
            }

            public boolean isFinished() {
                return in.available() == 0;
            }

            public boolean isReady() {
                return true;
            }

            public void setReadListener(ReadListener listener) {
            }
        };
        return (HttpServletRequest) Proxy.newProxyInstance(RichTextTest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getParameter":
                        // Only "action" and "fileName" have values; every other parameter is null.
                        return "action".equals(args[0]) ? action : "fileName".equals(args[0]) ? fileName : null;
                    case "getContentType":
                        return contentType;
                    case "getMethod":
                        return "POST";
                    case "getCharacterEncoding":
                        return "UTF-8";
                    case "getContentLength":
                        // Both the int and long length forms are answered, so the multipart parser
                        // gets the size whichever form it asks for.
                        return body.length;
                    case "getContentLengthLong":
                        return (long) body.length;
                    case "getInputStream":
                        return stream;
                    default:
                        return null;
                    }
                });
    }

    /**
     * Runs the show servlet's GET and returns the bytes it wrote, or an empty array when it wrote
     * nothing.
     */
    private static byte[] show(String fileName) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ServletOutputStream stream = new ServletOutputStream() {
            public void write(int b) {
                out.write(b);
            }

            public boolean isReady() {
                return true;
            }

            public void setWriteListener(WriteListener listener) {
            }
        };
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(RichTextTest.class.getClassLoader(),
                new Class<?>[] { HttpServletResponse.class },
                (proxy, method, args) -> "getOutputStream".equals(method.getName()) ? stream : null);
        new RichTextShowServlet().doGet(request(null, fileName, new byte[0], null), response);
        return out.toByteArray();
    }

    @Test
    void uploadedImageIsStoredAndShownBackOnlyFromUnderTheStore() throws Exception {
        byte[] image = { 1, 2, 3, 4 };
        // One multipart part named upfile with file name a.png; its four image bytes follow the
        // blank line, and the closing boundary ends the body.
        String body = "--XB\r\nContent-Disposition: form-data; name=\"upfile\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n";
        ByteArrayOutputStream multipart = new ByteArrayOutputStream();
        multipart.write(body.getBytes(StandardCharsets.UTF_8));
        multipart.write(image);
        multipart.write("\r\n--XB--\r\n".getBytes(StandardCharsets.UTF_8));
        String root = new FileStorePathUtil().getResourceMgrStorePath();

        // exec returns the JSON state as a string, parsed here into a map.
        Map<String, Object> state = JsonUtil.toMap(new ActionEnter(request("uploadimage", null, multipart.toByteArray(),
                "multipart/form-data; boundary=XB"), root, CONFIG).exec(), Object.class);

        assertEquals("SUCCESS", state.get("state"));
        String url = (String) state.get("url");
        assertTrue(url.startsWith("/webplus/richTextShow?fileName=ueditor/img/"), url);
        // The file name is the text after the first '=', e.g.
        // "/webplus/richTextShow?fileName=ueditor/img/x.png" gives "ueditor/img/x.png", and the
        // bytes shown must equal the four uploaded.
        assertArrayEquals(image, show(url.substring(url.indexOf('=') + 1)));
        // A name that leads out of the store makes the servlet write nothing.
        assertEquals(0, show("../../etc/hostname").length);
        // The config action echoes CONFIG exactly.
        assertEquals(CONFIG, new ActionEnter(request("config", null, new byte[0], null), root, CONFIG).exec());
    }
}
