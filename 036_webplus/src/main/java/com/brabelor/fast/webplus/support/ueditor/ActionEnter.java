/*
 * Handles one editor request per instance. The constructor parses the JSON configuration into a
 * map once and keeps the raw text. exec picks the branch from the action parameter. upload reads
 * configuration keys built from the type prefix, stores the first matching file part, and answers
 * with a JSON map. Every answer, errors included, is JSON carrying a state member.
 */
package com.brabelor.fast.webplus.support.ueditor;

import com.brabelor.fast.webplus.support.ueditor.define.ActionState;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FilenameUtils;

/**
 * 富文本编辑器后台：action=config answers the editor configuration; action=uploadimage or
 * uploadfile stores the posted file under the resource store root, in the folder the
 * configuration names (imagePathFormat / filePathFormat), and answers its state and url.
 */
public class ActionEnter {

    private final HttpServletRequest request;
    private final String rootPath;
    private final Map<String, Object> config;
    private final String configJson;

    public ActionEnter(HttpServletRequest request, String rootPath, String configJson) {
        this.request = request;
        this.rootPath = rootPath;
        this.configJson = configJson;
        // The map drives the upload settings, while configJson stays as text, so action=config
        // returns it exactly as it was given.
        this.config = JsonUtil.toMap(configJson, Object.class);
    }

    public String exec() {
        String action = request.getParameter("action");
        if ("config".equals(action)) {
            return configJson;
        }
        if ("uploadimage".equals(action)) {
            return upload("image");
        }
        if ("uploadfile".equals(action)) {
            return upload("file");
        }
        // A missing or unrecognised action answers only the name of UNKNOW_ERROR as its state.
        return state(ActionState.UNKNOW_ERROR.name());
    }

    private String upload(String type) {
        try {
            // Keys are built from the type; for example, type image reads imageFieldName and falls
            // back to upfile. String.valueOf turns a non-string setting into text.
            String field = String.valueOf(config.getOrDefault(type + "FieldName", "upfile"));
            // The default folder for type image is ueditor/image/.
            String folder = String.valueOf(config.getOrDefault(type + "PathFormat", "ueditor/" + type + "/"));
            // Parses the whole multipart body before any part is looked at.
            List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
            for (FileItem item : items) {
                // Plain form fields and file parts with another field name are skipped. Only the
                // first matching part is handled, because every path through the loop body
                // returns.
                if (item.isFormField() || !field.equals(item.getFieldName())) {
                    continue;
                }
                // getName drops any directory the client sent; for example, C:\a\b.PNG becomes
                // b.PNG.
                String original = FilenameUtils.getName(item.getName());
                Object allowed = config.get(type + "AllowFiles");
                // The extension is lowercased and given a leading dot, so b.PNG gives .png and a
                // name without an extension gives a bare dot.
                String extension = "." + FilenameUtils.getExtension(original).toLowerCase(Locale.ROOT);
                // The check applies only when the configuration holds a list; when it holds none,
                // any extension is accepted.
                if (allowed instanceof List && !((List<?>) allowed).contains(extension)) {
                    return state("不允许的文件格式");
                }
                // The stored name is a 32-character hex UUID plus the original extension in its
                // original case, for example the UUID followed by .PNG.
                String saved = UUID.randomUUID().toString().replace("-", "") + "." + FilenameUtils.getExtension(original);
                // Joins folder and name with exactly one slash, whether or not the folder ends
                // with one.
                String relative = folder.endsWith("/") ? folder + saved : folder + "/" + saved;
                // rootPath is joined with no separator, so it has to end with one. The joined path
                // goes through pathManipulation before the File is built.
                File file = new File(PreventInjectionUtility.pathManipulation(rootPath + relative));
                // Creates any missing folders on the way to the file.
                file.getParentFile().mkdirs();
                item.write(file);
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("state", "SUCCESS");
                // The url is the configured prefix plus the relative path; with no prefix set, the
                // url is just the relative path.
                result.put("url", config.getOrDefault(type + "UrlPrefix", "") + relative);
                // title is the stored name, original is the client's name, and size is the part's
                // length in bytes.
                result.put("title", saved);
                result.put("original", original);
                result.put("size", item.getSize());
                return JsonUtil.toString(result);
            }
            // The body held no file part under the configured field name.
            return state("未找到上传文件");
        } catch (Exception e) {
            // Any exception, such as a parse or write failure, is answered as a state that carries
            // its message.
            return state(e.getMessage());
        }
    }

    private static String state(String state) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("state", state);
        return JsonUtil.toString(result);
    }
}
