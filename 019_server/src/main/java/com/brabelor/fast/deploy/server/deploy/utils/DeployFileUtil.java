/*
 * Pushes deployment files and configuration from this server to target servers over HTTP. Every
 * file push follows one pattern: compute a CRC32 for each local file, post the name-to-checksum
 * map to a trim endpoint, drop the names the target returns, and upload the rest as one multipart
 * POST, optionally tagged with a relaPath part that says where the target places them. pushPlugins
 * sends the OSGi plugins chosen by BundleOperUtil, pushOtherFile walks the bridge directory
 * recursively while skipping reserved subtrees, and pushClientUpdate sends the client update files
 * of each line. Configuration is pushed as Base64 text to each server of a product line that
 * reports the started state.
 */
package com.brabelor.fast.deploy.server.deploy.utils;

import com.brabelor.fast.deploy.server.bundle.pojo.PushPluginsInfo;
import com.brabelor.fast.deploy.server.bundle.utils.BundleFileUtil;
import com.brabelor.fast.deploy.server.bundle.utils.BundleOperUtil;
import com.brabelor.fast.deploy.server.bundle.utils.BundlePathUtil;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.NetUtil;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.copyfile.util.CustomFilePart;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.io.FileUtils;

/**
 * <p>
 * 功能描述
 * <p>
 * 与部署操作相关的文件的处理与上传工具类
 */
public class DeployFileUtil {

    /**
     * osgi插件相对目录
     */
    private static final String PLUGIN_RELA = "/WEB-INF/plugins";

    /**
     *
     * 名称：BRIDGE_LIB
     * 描述：交易目录下lib文件夹相对路径
     */
    private static final String BRIDGE_LIB = "/WEB-INF/lib";

    /**
     * eclipse插件相对目录
     */
    private static final String ECLIPSE_PLUGIN_RELA = "/WEB-INF/eclipse";

    /**
     * 客户端更新文件的相对路径
     */
    private static final String CLIENT_UP_RELA = "/file/ClientUpdate";

    /**
     * 私有化，不允许你实例化
     * <p/>
     * @throws Exception
     */
    private DeployFileUtil() throws Exception
    {
        // Throwing here means that even a reflective call cannot produce an instance.
        throw new Exception("禁止实例化");
    }

    /**
     * 日志管理器
     */
    private static final Logger logger = LogManager.getLogger(DeployFileUtil.class);

    /**
     * 向目标服务器传输osgi插件
     * @param serverInfo 服务器信息
     * @return 传输结果，true为传输成功，false为传输失败
     */
    public static boolean pushPlugins(DeployServerInfo serverInfo)
    {
        // Stays true when the trim step leaves nothing to upload; only an exception during trim or
        // upload turns it false.
        boolean flag = true;
        List<ProductLine> pdLines = serverInfo.getProductLineList();
        Map<String, String> pdLineMap = new HashMap<String, String>();

        for (ProductLine line : pdLines) {
            pdLineMap.put(line.toString(), "");
        }

        BundleOperUtil operUtil = BundleOperUtil.getInstance();
        PushPluginsInfo pushPluginsInfo = operUtil
                .calculatePushFiles(serverInfo.getC_SERVER_CODE(), pdLines);
        // When calculation fails, the reason is written into the server's state text and nothing
        // is sent.
        if (!pushPluginsInfo.isSuccess()) {
            serverInfo.setState("启动失败:" + pushPluginsInfo.getErrorString());
            return false;
        }
        Map<String, File> fileMap = pushPluginsInfo.getFileMap();
        // uploadFile looks files up by the names that trimFiles produces from getName, so this
        // relies on fileMap being keyed by each file's own name.
        String url = DeployURLUtil.getBaseUrl(serverInfo) + "/trimplugins";
        try {
            Map<String, String> checkSumCollect = trimFiles(fileMap.values(), url);
            // An empty result means the target already has every file, or there were no files, so
            // no upload request is made.
            if (!checkSumCollect.isEmpty()) {
                url = DeployURLUtil.getBaseUrl(serverInfo) + "/uploadplugin";
                logger.info("服务器{}开始传送具体的osgi插件",
                        serverInfo.getC_IP() + ":" + serverInfo.getN_PORT());
                // A null relaPath means the multipart body carries no relaPath part.
                uploadFile(fileMap, checkSumCollect, url, null);
            }
        } catch (Exception e) {
            flag = false;
            serverInfo.setState(e.getMessage());
            logger.error(e.getMessage(), e);
        }
        return flag;
    }

    /**
     * 向目标服务器传输文件
     * @param deployServerInfo 服务器基本信息
     */
    public static void pushOtherFile(DeployServerInfo deployServerInfo)
    {
        if (deployServerInfo.getProductLineList() != null) {
            BundlePathUtil pathUtil = BundlePathUtil.getInstance();
            // The FAST line's bridge directory is the source for every server whose product line
            // list is non-null, even when that list is empty.
            String bridgePath = pathUtil.getFilePath(ProductLine.FAST.name(), "YSSUCOBRIDGE");
            File bridgeDir = new File(bridgePath);
            if (bridgeDir.exists()) {
                String url = DeployURLUtil.getBaseUrl(deployServerInfo) + "/uploadfilerelapath";
                String trimUrl =
                        DeployURLUtil.getBaseUrl(deployServerInfo) + "/trimFileByRelaPath";
                // The walk starts at relaPath "", so the children get paths such as
                // "/WEB-INF/lib", which the ignore rules match.
                pushOtherFile(url, trimUrl, bridgeDir, "");

                File eclipsePluginsDir = null;
                // Eclipse plugins come either from the container's OSGi bridge source path or from
                // the bridge directory's own eclipse subfolder.
                if (DeployContext.getInstance().isLoadEclipsePluginFromServer()) {
                    FileStorePathUtil util = new FileStorePathUtil();
                    String containerPath = util.getOSGIBridgeSourcePath();
                    containerPath = PreventInjectionUtility.pathManipulation(containerPath);
                    eclipsePluginsDir = new File(containerPath, ECLIPSE_PLUGIN_RELA);
                } else {
                    eclipsePluginsDir = new File(bridgeDir, ECLIPSE_PLUGIN_RELA);
                }
                //发布eclipse插件
                if (eclipsePluginsDir.exists() && eclipsePluginsDir.isDirectory()) {
                    // judgeIgnore is false because ECLIPSE_PLUGIN_RELA is itself in the ignore
                    // list, so the walk from the bridge root skipped it and it is sent here
                    // explicitly.
                    pushOtherFile(url, trimUrl, eclipsePluginsDir, ECLIPSE_PLUGIN_RELA, false);
                }
            }
        }
    }

    /**
     * 发布目录，遍历，如果遇到目录那么就循环遍历，然后发布
     * @param url 文件上传服务url
     * @param parentDir 父目录
     * @param relaPath 相对目录
     */
    private static void pushOtherFile(String url, String trimUrl, File parentDir, String relaPath)
    {
        pushOtherFile(url, trimUrl, parentDir, relaPath, true);
    }

    /**
     * 发布目录，遍历，如果遇到目录那么就循环遍历，然后发布(插件目录自己发布)
     * @param url 文件上传服务url
     * @param parentDir 父目录
     * @param relaPath 相对目录
     * @param judgeIgnore 判断相对路径是否需要忽略
     */
    private static void pushOtherFile(String url, String trimUrl, File parentDir, String relaPath,
            boolean judgeIgnore)
    {
        // The check applies to this directory's relaPath, so an ignored directory's whole subtree
        // is skipped. For example, "/WEB-INF/lib" and everything below it are never walked.
        if (judgeIgnore && ignore(relaPath)) {
            return;
        }
        File[] files = parentDir.listFiles();
        List<File> fileList = new ArrayList<File>();
        for (File file : files) {
            if (file.isDirectory()) {
                // Recursion always uses the overload with judgeIgnore true, so the ignore rules
                // apply at every lower level. For example, "/WEB-INF/eclipse" plus "configuration"
                // gives "/WEB-INF/eclipse/configuration".
                pushOtherFile(url, trimUrl, file, relaPath + "/" + file.getName());
            } else {
                fileList.add(file);
            }
        }

        // Each directory's direct files make one trim-and-upload round, and a directory with no
        // files sends nothing.
        if (fileList.size() > 0) {
            pushOtherFile(url, trimUrl, fileList, relaPath);
        }
    }

    /**
     * 处理具体文件的发布
     * @param url 文件上传服务的URL
     * @param fileList 文件列表
     * @param relaPath 相对路径
     */
    private static void pushOtherFile(String url, String trimUrl, List<File> fileList,
            String relaPath)
    {
        // Keyed by file name, which is unique inside a single directory.
        Map<String, File> fileMap = new HashMap<String, File>();
        for (File file : fileList) {
            //这个文件发布时需要排除，该文件是保存项目源码路径使用
            if ("/WEB-INF/eclipse/configuration".equalsIgnoreCase(relaPath) &&
                    file.getName().equalsIgnoreCase("projectpath.txt")) {
                continue;
            }
            fileMap.put(file.getName(), file);
        }
        try {
            // relaPath is URL-encoded into the query so that the target compares checksums against
            // its own files in that relative directory; the root gives "?relaPath=".
            trimUrl = trimUrl + "?relaPath=" + URLEncoder.encode(relaPath, "UTF-8");
            Map<String, String> checkSumCollect = trimFiles(fileMap.values(), trimUrl);
            if (!checkSumCollect.isEmpty()) {
                logger.info("服务器{}开始传送其他文件", url);
                uploadFile(fileMap, checkSumCollect, url, relaPath);
            }
        } catch (Exception e) {
            logger.error("传输文件失败:" + e.getMessage(), e);
        }
    }

    /**
     * 判断相对目录在pushOtherFile的时候是否需要忽略传送
     * @param relaPath 相对目录
     * @return true为忽略，否则为不忽略
     */
    private static boolean ignore(String relaPath)
    {
        // All checks are exact matches that ignore case, except "/yssdataintegration", which is a
        // case-sensitive prefix and so also matches longer names that start with it.
        return (PLUGIN_RELA.equalsIgnoreCase(relaPath) ||
                ECLIPSE_PLUGIN_RELA.equalsIgnoreCase(relaPath) ||
                CLIENT_UP_RELA.equalsIgnoreCase(relaPath) ||
                relaPath.startsWith("/yssdataintegration") ||
                BRIDGE_LIB.equalsIgnoreCase(relaPath));
    }

    /**
     * 运行文件上传
     * @param fileMap
     * @param checkSumCollect
     * @param url
     * @param relaPath
     * @throws org.apache.commons.httpclient.HttpException
     * @throws IOException
     */
    private static void uploadFile(Map<String, File> fileMap, Map<String, String> checkSumCollect,
            String url, String relaPath) throws HttpException, IOException
    {
        logger.info("服务器{}需要传送的文件列表为：", url);
        for (String fileKey : checkSumCollect.keySet()) {
            // Logs only the files still marked for sending after the trim.
            logger.info("文件名为：" + fileKey + "，文件绝对路径为：" + fileMap.get(fileKey).getAbsolutePath());
        }
        Part[] parts = null;
        int index = 0;
        // One slot per file to send, plus a leading relaPath text part when relaPath is non-empty.
        // For example, 3 files with relaPath "/WEB-INF/classes" give 4 parts, relaPath first.
        if (StringUtil.IsNullOrEmpty(relaPath)) {
            parts = new Part[checkSumCollect.size()];
        } else {
            parts = new Part[checkSumCollect.size() + 1];
            StringPart stringPart = new StringPart("relaPath", relaPath);
            parts[index++] = stringPart;
        }
        for (String fileName : checkSumCollect.keySet()) {
            File file = fileMap.get(fileName);
            // Files that have disappeared since the checksum was taken are not attached and are
            // only logged at debug level.
            if (file != null && file.exists()) {
                CustomFilePart filePart = new CustomFilePart(fileName, file);
                parts[index++] = filePart;
            } else {
                logger.debug(fileName + "不存在");
            }
        }
        HttpClient httpclient = new HttpClient();
        PostMethod postMethod = new PostMethod(url);
        // UTF-8 is the content charset, so non-ASCII file names and relaPath text are encoded as
        // UTF-8.
        postMethod.getParams().setContentCharset("UTF-8");
        postMethod.setRequestEntity(new MultipartRequestEntity(parts, postMethod.getParams()));
        try {
            int status = httpclient.executeMethod(postMethod);
            // Any status outside 200–299 becomes an IOException, which pushPlugins turns into a
            // failed result and pushOtherFile logs.
            if (status < HttpStatus.SC_OK || status >= HttpStatus.SC_MULTIPLE_CHOICES) {
                throw new IOException("上传文件失败，状态码:" + status);
            }
        } finally {
            // Released in finally so the connection is freed whether the request succeeds or
            // throws.
            postMethod.releaseConnection();
        }
    }

    /**
     * 资源去重
     * @param files
     * @param trimUrl 资源去重服务地址
     * @return
     * @throws Exception
     */
    private static Map<String, String> trimFiles(Collection<File> files, String trimUrl)
            throws Exception
    {
        // Keys are file names and values are decimal CRC32 strings. A file whose checksum cannot
        // be read is logged and left out, so it is never uploaded.
        Map<String, String> checkSumCollect = new HashMap<String, String>();
        for (File file : files) {
            try {
                checkSumCollect.put(file.getName(),
                        String.valueOf(FileUtils.checksumCRC32(file)));
            } catch (IOException e) {
                logger.error("", e);
            }
        }

        Map<String, String> reqMap = new HashMap<String, String>();
        // The whole name-to-checksum map goes as a single JSON-encoded form field.
        reqMap.put("checkSumCollect", JsonUtil.toString(checkSumCollect));
        String json = HttpClientTool.sendPost(trimUrl, reqMap);
        // Only a response starting with "[" is read as a list of names to drop; a null or other
        // response keeps every checksummed file. For example, {"a.jar":"123","b.jar":"456"} with
        // the response ["a.jar"] leaves only b.jar to upload.
        if (json == null || !(json.startsWith("["))) {
        } else {
            List<String> remainList = JsonUtil.toList(json, String.class);
            for (String repeatFileName : remainList) {
                //去掉服务器返回的重复文件，不再传送
                checkSumCollect.remove(repeatFileName);
            }
        }
        return checkSumCollect;
    }

    /**
     * 向目标服务器传送客户端更新文件
     * @param serverInfo 服务器信息
     */
    public static void pushClientUpdate(DeployServerInfo serverInfo)
    {
        List<ProductLine> pdLines = serverInfo.getProductLineList();
        // Lines are handled in the natural order of ProductLine; the sort is done in place on the
        // list returned by getProductLineList.
        Collections.sort(pdLines);

        BundlePathUtil pathUtil = BundlePathUtil.getInstance();
        String url = DeployURLUtil.getBaseUrl(serverInfo) + "/uploadfilerelapath";
        String trimUrl = DeployURLUtil.getBaseUrl(serverInfo) + "/trimFileByRelaPath";
        //依次为每个产品线发布客户端更新文件（灰度部署时取该服务器的灰度目录）
        for (ProductLine line : pdLines) {
            // The gray directory is used only when a gray file exists for this server and line and
            // the server is also flagged gray; otherwise the line's shared ClientUpdate directory
            // is used.
            boolean isGrayDeploy = BundleFileUtil.isGrayFileExists(serverInfo.getC_SERVER_CODE(),
                    line)
                    && BundleFileUtil.isGray(serverInfo.getC_SERVER_CODE());
            String path = "";
            if (isGrayDeploy) {
                path = pathUtil.getFilePath(line.name(), serverInfo.getC_SERVER_CODE(),
                        "YSSUCOBRIDGE/file/ClientUpdate/");
            } else {
                path = pathUtil.getFilePath(line.name(), "YSSUCOBRIDGE/file/ClientUpdate/");
            }
            path = PreventInjectionUtility.pathManipulation(path);
            File pathDir = new File(path);
            if (pathDir.exists() && pathDir.isDirectory()) {
                List<File> fileList = new ArrayList<File>();
                // Only regular files at the top level are sent; subdirectories are not walked.
                File[] files = pathDir.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        fileList.add(file);
                    }
                }
                if (fileList.size() > 0) {
                    // Each line lands in its own target subfolder, for example FAST goes to
                    // "/file/ClientUpdate/FAST".
                    String relaPath = CLIENT_UP_RELA + "/" + line.name();
                    pushOtherFile(url, trimUrl, fileList, relaPath);
                }
            }
        }
    }

    /**
     * 保存文件,调用保存文件的服务
     * @param fileContent 文件的文本
     * @param encoding 文件保存使用的编码格式
     * @param relaPath 配置的相对路径
     * @throws DeployException
     */
    public static void pushConfig(String fileContent, String encoding, String relaPath, String url)
            throws DeployException
    {
        try {
            // The text is turned into bytes in the caller's encoding before Base64, so the target
            // receives exactly those bytes whatever the transport charset.
            String base64String =
                    Base64.encodeBase64String(fileContent.getBytes(encoding)); //编码之前使用指定的编码
            pushConfigBase64Encode(base64String, relaPath, url);
        } catch (UnsupportedEncodingException e) {

        }
    }

    /**
     * 向指定产品线发布配置
     * 产品线下未启动完成的服务器跳过，不发布
     * @param fileContent 文件的内容
     * @param encoding 保存文件时使用的编码格式
     * @param relaPath 配置保存的相对路径
     * @param line 产品线
     * @throws DeployException
     */
    public static void push2RespondLine(String fileContent, String encoding, String relaPath,
            ProductLine line) throws DeployException
    {
        DeployServerConfig config = DeployContext.getInstance().getConfig();
        if (config != null && config.getDeployServerInfoList() != null) {
            // Iterates a copy of the shared server list, so changes to the config list during the
            // slow network loop do not affect this pass.
            List<DeployServerInfo> tmpList = new ArrayList<DeployServerInfo>(
                    config.getDeployServerInfoList().size());
            tmpList.addAll(config.getDeployServerInfoList());
            for (DeployServerInfo serverInfo : tmpList) {
                if (serverInfo.getProductLineList().contains(line)) {
                    // State is fetched live from each server, and only servers whose reply matches
                    // the started text, ignoring case, get the config; unreachable servers produce
                    // other text and are skipped.
                    String state = getServerState(serverInfo.getServerInfo());
                    if (!"启动完成".equalsIgnoreCase(state)) {
                        continue;
                    }
                    String baseUrl = DeployURLUtil.getBaseUrl(serverInfo);
                    String url = baseUrl + "/config/file/save4Base64";
                    // A DeployException from one server propagates and ends the loop, so the
                    // servers after it are not updated.
                    pushConfig(fileContent, encoding, relaPath, url);
                }
            }
        }
    }

    /**
     * 向指定产品线发布配置
     * 产品线下未启动完成的服务器跳过，不发布
     * @param file 文件
     * @param relaPath 配置保存的相对路径
     * @param line 产品线
     * @throws DeployException
     * @throws IOException
     */
    public static void push2RespondLine(File file, String relaPath, ProductLine line)
            throws DeployException, IOException
    {
        DeployServerConfig config = DeployContext.getInstance().getConfig();
        if (config != null && config.getDeployServerInfoList() != null) {
            List<DeployServerInfo> tmpList = new ArrayList<DeployServerInfo>(
                    config.getDeployServerInfoList().size());
            tmpList.addAll(config.getDeployServerInfoList());
            for (DeployServerInfo serverInfo : tmpList) {
                if (serverInfo.getProductLineList().contains(line)) {
                    String state = getServerState(serverInfo.getServerInfo());
                    if (!"启动完成".equalsIgnoreCase(state)) {
                        continue;
                    }
                    String baseUrl = DeployURLUtil.getBaseUrl(serverInfo);
                    String url = baseUrl + "/config/file/save4Base64";
                    // The file is read again for each matching server and not at all when none
                    // matches; a read failure propagates as IOException.
                    byte[] bb = FileUtils.readFileToByteArray(file);
                    String base64String = Base64.encodeBase64String(bb);
                    pushConfigBase64Encode(base64String, relaPath, url);
                }
            }
        }
    }

    /**
     * 获取服务器状态，根据不同状态来进行不同的批量处理
     * @param deployServerInfo 服务器基本信息
     * @return
     */
    private static String getServerState(ServerInfo deployServerInfo)
    {
        // Returned as is when the address and port do not pass NetUtil.test; it is never the
        // started text, so callers skip such servers.
        String state = "无法连接，服务器未启动";
        if (NetUtil.test(deployServerInfo.getC_IP(), deployServerInfo.getN_PORT())) {
            String url = DeployURLUtil.getBaseUrl(deployServerInfo) + "/getState";
            try {
                state = NetUtil.sendGet(url, 15000);
            } catch (Exception e) {
                // The failure text also differs from the started text, so a server that cannot
                // report its state is skipped as well.
                state = "获取失败：" + e.getMessage();
            }
        }
        return state;
    }

    public static void pushConfigBase64Encode(String base64String, String relaPath, String url)
            throws DeployException
    {
        // The target receives the Base64 content in the "file" field and the destination in the
        // "path" field.
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("file", base64String);
        paraMap.put("path", relaPath);
        try {
            // The response body is ignored; only an exception from sendPost becomes a
            // DeployException that names relaPath.
            HttpClientTool.sendPost(url, paraMap);
        } catch (Exception e) {
            throw new DeployException("保存配置" + relaPath + "失败:" + e.getMessage(), e);
        }
    }

}
