/*
 * Calls a SOAP operation by name without generated stubs, using the CXF dynamic client built from
 * the service's WSDL. send builds the client inside a fresh temporary directory from getUniqueDIR,
 * sets 5-second timeouts, invokes the method and returns the response array. Failures are logged
 * by their cause and rethrown. Whether the call succeeds or fails, deleteDir removes the temporary
 * directory recursively and the HTTP conduit is closed.
 */
package com.brabelor.fast.atomicdata.oa.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.UUID;

import javax.xml.stream.XMLStreamException;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transport.http.HTTPException;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;

/**
 * 功能说明：OA接口使用CXF客户端调用 调用方法：CxfClientUtil.send(severpath,methodName,params)
 * 第一个参数：完全路径地址，第二个参数：方法名，第三个参数：方法需要参数
 *
 */
public class CxfClientUtil {

    private static Logger logger = LogManager.getLogger(CxfClientUtil.class);

    /**
     * 发送请求
     *
     * @param severpath  服务地址
     * @param methodName 方法名称
     * @param params     传递参数
     * @return Object[] 响应结果集
     * @throws Exception the exception
     */
    public static Object[] send(String severpath, String methodName, Object[] params) throws Exception {
        // The WSDL is fetched from the service address plus a query suffix; for example,
        // .../UserService becomes .../UserService?WSDL.
        String wsdlUrl = severpath + "?WSDL";
        logger.log(">>>>开始服务器发送请求, 发送请求参数为：wsdlUrl=" + wsdlUrl + ", methodName=" + methodName + ",params = ");
        // Each parameter is logged on its own line, and a null element prints as "null".
        if (params != null && params.length > 0) {
            for (Object param : params) {
                logger.log(String.valueOf(param));
            }
        }

        Object[] objs = null;
        File tmpFile = null;
        HTTPConduit http = null;
        try {
            JaxWsDynamicClientFactory dcf = JaxWsDynamicClientFactory.newInstance();

            // A new directory per call keeps the classes CXF generates for one WSDL apart from
            // those of other calls.
            tmpFile = getUniqueDIR();
            dcf.setTemporaryDirectory(tmpFile.getPath());
            Client client = dcf.createClient(wsdlUrl);

            http = (HTTPConduit) client.getConduit();
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            // 设置响应时间
            httpClientPolicy.setReceiveTimeout(5000L);
            // Both limits are in milliseconds, so the connect and the read each wait at most 5
            // seconds.
            httpClientPolicy.setConnectionTimeout(5000L);
            // With chunking off, the request is sent with a fixed length instead of chunked
            // transfer encoding.
            httpClientPolicy.setAllowChunking(false);
            http.setClient(httpClientPolicy);

            objs = client.invoke(methodName, params);
        } catch (Exception ex) {
            // Only the direct cause is checked, so a timeout wrapped more deeply falls into the
            // generic message. The original exception is rethrown either way.
            Throwable th = ex.getCause();
            // 判断异常是否是超时
            if (th instanceof SocketTimeoutException) {
                logger.log("发送Webservice服务，响应超时!", ex);
            } else if (th instanceof HTTPException) {
                logger.log("发送Webservice服务，地址无效!", ex);
            } else if (th instanceof XMLStreamException) {
                logger.log("发送Webservice服务，连接超时!", ex);
            } else {
                logger.log("发送Webservice服务，发送异常", ex);
            }
            throw ex;
        } finally {
            if (tmpFile != null) {
                // The folder and the classes generated into it are removed once the call is done.
                deleteDir(tmpFile);
            }
            if (http != null) {
                http.close();
            }
        }
        logger.debug("结束服务器发送请求：wsdlUrl=" + wsdlUrl + ", methodName=" + methodName);
        return objs;
    }

    /**
     * 功能说明 :返回一个唯一路径。
     *
     * @return Directory
     */
    private static File getUniqueDIR() {
        String uuid = UUID.randomUUID().toString();
        // Dropping the hyphens leaves 32 hex characters, which are appended directly to the temp
        // base path.
        uuid = uuid.replace("-", "");
        String dir = new FileStorePathUtil().getFastTempDir() + uuid;
        dir = PreventInjectionUtility.pathManipulation(dir);
        File file = new File(dir);
        file.mkdirs();
        return file;
    }

    private static void deleteDir(File dir) {
        // listFiles returns null for a plain file, which ends the recursion. Children are removed
        // first because File.delete fails on a non-empty directory.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
