/*
 * Serves the rich text editor's backend requests. Each GET or POST loads a JSON configuration from
 * a bundle resource and replaces its ${ctx} placeholder. It then hands the request, the resource
 * store path and that JSON to ActionEnter, filters the result for cross-site script and writes it
 * as the response body. Subclasses supply the configuration location through fileUrl, and the
 * framework's default config.json is used when that map is null or lacks an entry.
 */
package com.brabelor.fast.webplus.support.ueditor.servlet;

import com.brabelor.fast.webplus.support.ueditor.ActionEnter;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.OsgiPathSupport;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * 初始化百度富文本编辑器，使用--OSGI改造注意事项！
 * 1、替换配置文件路径，根据不同项目获取不同配置文件
 * 2、上传附件路径，此处使用传统项目附件路径（资源管理中心）
 */
public abstract class RichTextServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final Logger LOG = LogManager.getLogger(RichTextServlet.class);

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET is routed to the POST handling, so both verbs behave alike.
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) {
        try {
            request.setCharacterEncoding("utf-8");
            response.setHeader("Content-Type", "text/html");
            // 获取上传存放路径
            FileStorePathUtil fileStorePathUtil = new FileStorePathUtil();
            String rootPath = fileStorePathUtil.getResourceMgrStorePath();
            //框架默认的配置文件初始化（框架配置文件）
            URL bundleResource = null;
            Map<String, Object> map = this.fileUrl();
            // Both "class" and "filePath" must be non-null; a map with only one of them is treated
            // as absent and the default path applies.
            if (map != null && map.get("class") != null && map.get("filePath") != null ) {
                //若子类调用，则使用子类传入的地址
                bundleResource = OsgiPathSupport.getInstance().getBundleResource((Class<?>) map.get("class"), map.get("filePath").toString());
            } else {
                //项目未传则使用默认值
                bundleResource = OsgiPathSupport.getInstance().getBundleResource(RichTextServlet.class, "/WebRoot/resource/plugins/ueditor/config.json");
            }
            String fileContext;
            try (InputStream in = bundleResource.openStream()) {
                fileContext = IOUtils.toString(in, "UTF-8");
            }
            //单独替换 ${ctx} 为工程上下文变量
            String contextPath = request.getContextPath();
            // For a context path of "/app", "${ctx}" becomes "/app/webplus"; for the root context
            // "" it becomes "/webplus".
            String jsonContext = fileContext.replace("${ctx}", contextPath + "/webplus");
            ActionEnter actionEnter = new ActionEnter(request, rootPath, jsonContext);
            String exec = actionEnter.exec();
            // The action output passes through the cross-site script check before anything is
            // written.
            exec = PreventInjectionUtility.isCrossSiteScript(exec);
            response.getWriter().write(exec);
        } catch (Exception e) {
            // Errors are only logged; no error status is set, so the client sees no body from this
            // request.
            LOG.error(e.getMessage(),e);
        }
    }
    /**
     *  NOTE: ueditor插件的配置文件路径在此设置。此处使用约定优于配置原则，通过/WebRoot/resource/plugins/ueditor
     * 	的固定路径，来获取config.json文件，这样可以屏蔽有的项目为独立项目的时候增加服务bundle，导致资源不同工程资源打包异常
     * 	的问题。
     * @return map.put("class", Class);	当前项目的类
     * 		   map.put("filePath", filePath);	当前项目的配置文件路径
     * 		   filePath为当前项目的配置文件路径，用WebRoot作为根目录 例如：/WebRoot/resource/plugins/ueditor/config.json
     * 		   filePath必须为第二种方法的示例格式
     */
    public abstract Map<String,Object> fileUrl();
}
