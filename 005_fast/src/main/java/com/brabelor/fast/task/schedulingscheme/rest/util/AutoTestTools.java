package com.brabelor.fast.task.schedulingscheme.rest.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * 测试报告文件工具: zips a report folder beside it and deletes folders.
 */
public class AutoTestTools {

    /**
     * Zips the files of the folder into &lt;folder&gt;.zip beside it (entries by their path in the folder).
     */
    public static void compressFolder(String folder) throws IOException {
        File dir = new File(folder);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(folder + ".zip"))) {
            addToZip(zip, dir, "");
        }
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addToZip(zip, file, prefix + file.getName() + "/");
                continue;
            }
            zip.putNextEntry(new ZipEntry(prefix + file.getName()));
            try (InputStream in = new FileInputStream(file)) {
                IOUtils.copy(in, zip);
            }
            zip.closeEntry();
        }
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return dir.delete();
    }
}
