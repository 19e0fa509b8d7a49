/*
 * Backs the configuration console with an IZookConfigration implementation, fetched from
 * YssServiceFactory on each call. The configuration tree is flattened into node maps that carry
 * id, level, parent and leaf flags, filtered by file name, and pruned of directories that have no
 * kept children. Single entries can be read, updated, or validated through a ConfigCenterService
 * picked by the entry's serviceClass. Exports go out as one raw file copied through a temporary
 * file, or as a zip of several entries. Properties validation parses text and reports the first
 * empty value it finds.
 */
package com.brabelor.fast.servicecenter.configration;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

public class ConfigrationService extends BaseService{
	
	private Logger logger = LogManager.getLogger(ConfigrationService.class);
	
	/**
	 * The service bus argument is not stored, and initService returns null.
	 */
	public ConfigrationService(IServiceBus service) {
	}
	
	@Override
	public Class<?> getPojoClass() {
		return null;
	}

	@Override
	public IServiceBus initService() {
		return null;
	}
	
	/**
	 * Returns a ResultDto wrapping a new empty list, as do the other parameterless list queries in
	 * this class.
	 */
	public ResultDto queryAllLoadBalance () {
		
		List<Map<String,String>> result = new ArrayList<Map<String,String>>();
		
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		
		return resultRe;
	}
	
public ResultDto queryAllBlackWhile () {
		
		List<Map<String,String>> result = new ArrayList<Map<String,String>>();
		
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		
		return resultRe;
	}
	
public ResultDto queryBlackByNode () {
	
	List<Map<String,String>> result = new ArrayList<Map<String,String>>();
	
	ResultDto resultRe = new ResultDto();
	resultRe.setData(result);
	
	return resultRe;
}

public ResultDto queryWhileByNode () {
	
	List<Map<String,String>> result = new ArrayList<Map<String,String>>();
	
	ResultDto resultRe = new ResultDto();
	resultRe.setData(result);
	
	return resultRe;
}

public ResultDto queryAllConfigrationList (String fileName) {
	
	IZookConfigration zookConfigration =  YssServiceFactory.getInstance().createService(IZookConfigration.class);
	
	List<Map<String,String>> configsTree = zookConfigration.getConfigrations();
	List<Map<String,String>> result = new ArrayList<Map<String,String>>();
	List<Map<String,String>> resultSort = new ArrayList<Map<String,String>>();
	// A null or empty fileName leaves name as "", and every String contains "", so no leaf is
	// filtered out.
	String name = "";
	if (fileName != null && !fileName.equals(""))
		name = fileName;
			
	// Each config map must carry the keys parent, path, name and isLeaf. A missing parent or
	// isLeaf makes the equals calls throw NullPointerException.
	for (Map<String, String> config : configsTree) {
		
		// A root entry has the literal string "null" as its parent and always gets level 1.
		if (config.get("parent").equals("null")) {
			Map<String,String> obj = new HashMap<String,String>();
			obj.put("id", config.get("path"));
			obj.put("level", "1");
			obj.put("expanded", "true");
			obj.put("parent", "null");
			obj.put("ConfigCenter", config.get("name"));
			
			// A leaf is kept only when its name contains the filter, while every directory is kept
			// at this stage.
			if (config.get("isLeaf").equals("true")) {
				if (config.get("name").contains(name)) {
					obj.put("isLeaf", "true");
					result.add(obj);
				}
			}else {
				obj.put("isLeaf", "false");
				result.add(obj);
			}
		}else {
			Map<String,String> obj = new HashMap<String,String>();
			obj.put("id", config.get("path"));
			// The level is the number of path segments minus 3. For example, "/a/b/c" splits into
			// "", "a", "b", "c", which is length 4, so the level is 1.
			obj.put("level", (config.get("path").split("/").length - 3) + "");
			obj.put("expanded", "true");
			obj.put("parent", config.get("parent"));
			obj.put("ConfigCenter", config.get("name"));
			
			if (config.get("isLeaf").equals("true")) {
				if (config.get("name").contains(name)) {
					obj.put("isLeaf", "true");
					result.add(obj);
				}
			}else {
				obj.put("isLeaf", "false");
				result.add(obj);
			}
		}
	}
	
	// directories are kept only if an entry already kept names them as parent
	for (Map<String, String> res : result) {
		if (res.get("isLeaf").equals("false")) {
			int leafCount = 0;
			// Only entries already in resultSort are counted, so a child must come earlier in
			// configsTree than its directory. For example, the order [leaf /x/y, dir /x] keeps /x,
			// but [dir /x, leaf /x/y] drops it.
			for (Map<String, String> resS : resultSort) {
				if (res.get("id").equals(resS.get("parent")) ) {
					leafCount++;
				}
			}
			if (leafCount > 0) {
				resultSort.add(res);
			}
		}else {
			resultSort.add(res);
		}
	}
	// Reversing puts each kept directory ahead of the children that caused it to be kept.
	Collections.reverse(resultSort);
	ResultDto resultRe = new ResultDto();
	resultRe.setData(resultSort);
	
	return resultRe;
}
	
public ResultDto queryAllLogList () {
		
		List<Map<String,String>> result = new ArrayList<Map<String,String>>();
		
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		
		return resultRe;
	}

public ResultDto queryConfigContent (String path) {
	
	IZookConfigration zookConfigration =  YssServiceFactory.getInstance().createService(IZookConfigration.class);
	
	Map<String,String> config = zookConfigration.getConfigContent(path);
	
	ResultDto resultRe = new ResultDto();
	resultRe.setData(config);
	
	return resultRe;
}

public void updateConfigContent (String path, String content) {
	IZookConfigration zookConfigration =  YssServiceFactory.getInstance().createService(IZookConfigration.class);
	zookConfigration.updateConfigContent(path, content);
}

public void exportConfigs (HttpServletResponse response, String fileNames) {
	try {
		response.setCharacterEncoding("utf-8");
		
		IZookConfigration zookConfigration =  YssServiceFactory.getInstance().createService(IZookConfigration.class);
		
		// fileNames is a JSON array of configuration paths.
		List<String> fileArray = JsonUtil.toBeanByTypeRefrence(fileNames, new TypeReference<List<String>>() {});
		
		// Exactly one path is sent as a plain attachment. Any other count, including zero,
		// produces a zip, and an empty list gives a zip with no entries.
		if (fileArray.size() == 1) {
			// Takes the last path segment, so "/cfg/app/a.xml" becomes "a.xml".
			String fileName = fileArray.get(0).split("/")[fileArray.get(0).split("/").length - 1];
			response.setHeader("Content-Disposition", "attachment; filename=" + fileName);
			String fileString = zookConfigration.exportConfigs(fileArray.get(0));
			
			// The export text is written to a temp file in the working directory. The finally
			// block below deletes that file even when copying to the response fails.
			String localName = File.createTempFile("cfg", "-" + new File(fileName.replace('\\', '/')).getName(), new File(".")).getPath();
			File fileTmp =stringToFile(localName, fileString);
			
			FileInputStream fileInputStream = new FileInputStream(fileTmp);
			
			try {
				byte[] buffer = new byte[8096];
				int r = 0;
				while(( r = fileInputStream.read(buffer)) != -1) {
					response.getOutputStream().write(buffer, 0, r);
				}
			} finally {
				fileInputStream.close();
				deleteFile(localName);
			}
		}else {
			// Each zip entry is named by its full path string and filled from the export text in
			// platform-default bytes.
			ZipOutputStream zipOutputStream = new ZipOutputStream(response.getOutputStream());
			response.setHeader("Content-Disposition", "attachment; filename=yssConfigs.zip");
			for (int i = 0; i < fileArray.size(); i++) {
				String fileString = zookConfigration.exportConfigs(fileArray.get(i));
				zipFile(new ByteArrayInputStream(fileString.getBytes()), fileArray.get(i), zipOutputStream); 
			}
			// finish writes the zip's closing records without closing the response stream.
			zipOutputStream.finish();
			zipOutputStream.flush();
		}
		
	} catch (IOException e) {
		// IOExceptions are only logged, and headers or part of the body may already have been
		// sent.
		logger.log(e.getMessage(), e);
	}
	
}

public ResultDto validateConfig(String xmlPath, String content) {
	IZookConfigration zookConfigration =  YssServiceFactory.getInstance().createService(IZookConfigration.class);
	
	Map<String,String> configObj = zookConfigration.getConfigContent(xmlPath);
	
	// The implementation class is named by the serviceClass value in the entry's content map.
	ConfigCenterService cc = YssServiceFactory.getInstance().createServiceByImplClass(ConfigCenterService.class, configObj.get("serviceClass"));
	
	FileTrans filetrans = new FileTrans();
	filetrans.setC_FileName(xmlPath);
	try {
		// UTF-8 is a standard Java charset, so the catch below is not expected to run. If it did,
		// the file bytes would stay unset.
		filetrans.setB_FileBytes(content.getBytes("UTF-8"));
	} catch (UnsupportedEncodingException e) {
		logger.log(e.getMessage(), e);
	}
	
	// Only checkConfig's boolean reaches the caller, as the success flag, with no data or message.
	boolean isOk = cc.checkConfig(filetrans);
	
	ResultDto resultRe = new ResultDto();
	resultRe.setSuccess(isOk);
	
	return resultRe;
	
}

public ResultDto validateProperties(String content) {
	Map<String,String> result = new HashMap<String,String>();
	
	try {
		Properties pro = new Properties();
		
		// Properties.load(InputStream) reads bytes as ISO-8859-1, while getBytes here uses the
		// platform default charset.
		InputStream in = new ByteArrayInputStream(content.getBytes());
		pro.load(in);
		in.close();
		
		// A non-empty value writes the pass message, and a later empty value overwrites it and
		// stops the loop. Key order is not defined, so which empty key gets reported can vary.
		// With no keys, result stays empty.
		for (String key : pro.stringPropertyNames()) {
			
			if (pro.getProperty(key) == null || pro.getProperty(key).equals("")) {
				result.put("msg", "Properties文件验证错误, " + key + " 为空");
				result.put("error_code", "1");
				break;
			}else {
				result.put("msg", "Properties文件通过验证");
				result.put("error_code", "0");
			}
		}
	} catch (Exception e) {
		// On a parse error, the result returned is whatever was put into it before the failure.
		logger.log(e.getMessage(), e);
	}
	
	ResultDto resultRe = new ResultDto();
	resultRe.setData(result);
	
	return resultRe;
}

/**
 * Read errors are logged rather than thrown, and the finally block closes both the input and the
 * zip entry.
 */
private void zipFile(InputStream inputStream, String fileName, ZipOutputStream zos) throws IOException {
	try {
		ZipEntry zipEntry = new ZipEntry(fileName);
		zos.putNextEntry(zipEntry);
		byte[] buffer = new byte[1024];
		int r = 0;
		while((r = inputStream.read(buffer)) != -1) {
			zos.write(buffer, 0, r);
		}
	} catch (Exception e) {
		logger.log(e.getMessage(), e);
	} finally {
		inputStream.close();
		zos.closeEntry();
	}
}

/**
 * Creates or overwrites the file with the content's platform-default bytes. On an exception it
 * logs and returns file, which is null if the File could not be built.
 */
private File stringToFile(String filePath, String content) {
    File file = null;
    try {
        file = new File(filePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        InputStream inputStream = new ByteArrayInputStream(content.getBytes());
        int r = 0;
        byte[] buffer = new byte[1024];
        FileOutputStream fos = new FileOutputStream(file);
        try {
            while((r = inputStream.read(buffer)) != -1) {
            	fos.write(buffer, 0, r);
            }
        } finally {
            fos.close();
        }
        return file;
    } catch (Exception e) {
        logger.log(e.getMessage(), e);
    }
    return file;
}

/**
 * Returns true only when an existing regular file was removed. A missing path or a directory gives
 * false.
 */
private boolean deleteFile(String fileName) {
    File file = new File(fileName);
    if (file.exists() && file.isFile()) {
        if (file.delete()) return true;
        else  return false;
    }
    return false;
}
}
