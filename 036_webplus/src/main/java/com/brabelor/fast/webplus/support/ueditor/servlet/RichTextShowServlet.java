/*
 * Sends back a stored file named by the fileName request parameter, with a content type guessed
 * from that name. The file path is the resource store root with the parameter appended. The
 * request is refused unless the normalized path stays under the normalized root. image2byte then
 * reads the whole file into memory, and it is written to the response in one call.
 */
package com.brabelor.fast.webplus.support.ueditor.servlet;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.CloseUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import javax.imageio.stream.FileImageInputStream;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;

public class RichTextShowServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    protected Logger logger = LogManager.getLogger(this.getClass());

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("utf-8");
        String parameter = request.getParameter("fileName");
        // The type is guessed from the file extension; a missing parameter or unknown extension
        // falls back to application/octet-stream.
        String mimeType = parameter == null ? null : URLConnection.guessContentTypeFromName(parameter);
        response.setHeader("Content-Type", mimeType != null ? mimeType : "application/octet-stream");
        // 获取上传存放路径
        FileStorePathUtil fileStorePathUtil = new FileStorePathUtil();
        String rootPath = fileStorePathUtil.getResourceMgrStorePath();
        // 只允许读取存放路径下的文件
        String normalizedRoot = FilenameUtils.normalize(rootPath);
        // With root "/data/res/" and fileName "../etc/x", the path normalizes to "/data/etc/x",
        // which does not start with the root and is refused; normalize also yields null when ".."
        // climbs above the top, which is refused too.
        String normalizedPath = FilenameUtils.normalize(rootPath + parameter);
        if (normalizedRoot == null || normalizedPath == null || !normalizedPath.startsWith(normalizedRoot)) {
            logger.log("Illegal file path: " + parameter);
            // A refused path ends the request with no body and no error status.
            return;
        }
        ServletOutputStream ouputStream = null;
        try {
            // The whole file is buffered in memory first. If image2byte returns null, the client
            // gets a not-found status.
            byte[] data = image2byte(rootPath + parameter);
            if (data == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            ouputStream = response.getOutputStream();
            ouputStream.write(data);
        } catch (Exception e) {
            // Failures while getting or writing the output stream are only logged.
            logger.log(e.getMessage());
        } finally {
            try {
                if (ouputStream != null) {
                    ouputStream.close();
                }
            } catch (IOException e) {
                logger.log(e.getMessage());
            }
        }

    }

    /**
     * 图片路径转成byte数组
     */
    public byte[] image2byte(String path) {
        // Stays null when the file cannot be opened or read, because the exception skips the
        // assignment below.
        byte[] data = null;
        FileImageInputStream input = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            input = new FileImageInputStream(new File(FilenameUtils.normalize(path)));
            // The file is copied in 1 KB chunks until read reports -1 at end of file.
            byte[] buf = new byte[1024];
            int numBytesRead = 0;
            while ((numBytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, numBytesRead);
            }
            data = output.toByteArray();
        } catch (Exception e) {
            logger.log(e.getMessage());
        } finally {
            // Both streams are closed whether or not reading succeeded.
            CloseUtil.close(output);
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                logger.log(e.getMessage());
            }
        }
        return data;
    }

}
