/*
 * Deletes exported files named by paths relative to a root found through WebResourceLoader, then
 * removes the parent directory if it is empty. createCopyFilePath joins the root and the name, and
 * uses isInsideDir to reject any result that does not normalize to a place strictly below the
 * root. The list overload calls the single-path method for each entry.
 */
package com.brabelor.fast.systemmanager.fileoper.expfile.service.impl;

import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.platform.support.fileoper.expfile.service.IExpFileOperService;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

public class ExpFileOperService implements  IExpFileOperService {
    public boolean expFileDel(String sFileName) throws Exception {
        boolean bReturn = false;
        String sFilePath = "";
        File file = null;
        try {
            sFilePath = createCopyFilePath(sFileName);

            file = new File(sFilePath);

            // The result is true only when the file existed before deletion. The parent cleanup
            // below runs whether or not it did.
            if (file.exists()) {
                file.delete();
                bReturn = true;
            }
            File pFile = file.getParentFile();
            if (pFile != null && pFile.isDirectory()) {
                if(null == pFile.listFiles() || (null != pFile.listFiles() && pFile.listFiles().length == 0)){
                    pFile.delete();
                }
            }

        } catch (Exception ye) {
            throw ye;
        }
        return bReturn;
    }

    @Override
    public boolean expFileDel(List<String> pathList) throws Exception {
        for (String sFileName:pathList)
        {
            // Per-file results are not collected and the method returns true. An exception from
            // any entry stops the loop and propagates.
            this.expFileDel(sFileName);
        }
        return true;
    }

    private String createCopyFilePath(String folderURL) {
        String rootPath = WebResourceLoader.getResource("../../").getPath();
        String filePath = rootPath + folderURL;
        File file = new File(filePath);
        if (!isInsideDir(new File(rootPath), file)) {
            throw new IllegalArgumentException("Invalid file path: " + folderURL);
        }
        return filePath;
    }

    private static boolean isInsideDir(File baseDir, File target) {
        Path basePath = baseDir.getAbsoluteFile().toPath().normalize();
        Path targetPath = target.getAbsoluteFile().toPath().normalize();
        // Example: root /app/web with name ../x normalizes to /app/x, which fails startsWith and
        // is rejected. Name . normalizes to the root itself and is rejected by the equals check.
        return targetPath.startsWith(basePath) && !targetPath.equals(basePath);
    }

    public String getMenuId() {
        return null;
    }

    public void setMenuId(String menuId) {
    }
}
