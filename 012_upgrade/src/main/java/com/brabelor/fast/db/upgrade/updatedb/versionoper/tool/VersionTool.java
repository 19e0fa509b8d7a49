/*
 * Handles version strings made of a one-character prefix such as V followed by dot-separated
 * integers, compared segment by segment as numbers. Local patch versions come from zip file names
 * in a working directory. Installed versions come from META-INF/appInfo.xml inside jars in the lib
 * resource folder. compareVersion is the single ordering rule behind filtering, sorting and the
 * maximum search.
 */
package com.brabelor.fast.db.upgrade.updatedb.versionoper.tool;

import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.api.util.file.XmlProcessor;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.CloseUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.dom4j.Element;

public class VersionTool {

	private static final Logger logger = LogManager.getLogger(VersionTool.class);
	
	/**
	 * 取zip文件中的版本号
	 * @return
	 */
	public String[] getVersions(){
		// The path is relative to the process working directory.
		File file = new File("file/db/dbStruct/");
		String[] versions = null;
		if(file.isDirectory()){
			File[] files = file.listFiles();
			if(files != null){
				for(File fi : files){
					// Each subdirectory is removed first: its direct files are deleted, then the
					// directory itself; delete only returns false on failure, and that result is
					// ignored.
					if(fi.isDirectory()){
						//删除
						File[] files2 = fi.listFiles();
						if(files2!=null){
							for(File xmlFile:files2){
								System.gc();
								xmlFile.delete();
							}
						}
						System.gc();
						fi.delete();
					}
				}
			}
			int length = 0;
			// The directory is listed again after the deletions, and the zip count sizes the array
			// so it has no empty slots. The method returns null if the directory is missing or
			// holds no zip.
			File[] zipFiles = file.listFiles();
			if(zipFiles != null && zipFiles.length > 0){
    			for(File allfile : zipFiles){
    				String name = allfile.getName();
    				if(name != null && !"".equals(name) && name.endsWith(".zip")){
    					length++;
    				}
    			}
    		}
    		if(length > 0){
    			versions = new String[length];
    			int i = 0;
    			for(File zipFile : zipFiles){
    				String name = zipFile.getName();
    				if(name != null && !"".equals(name) && name.endsWith(".zip")){
        				// For example, V1.2.3.zip becomes V1.2.3; the order follows listFiles,
        				// which is not sorted.
        				name = name.substring(0,name.lastIndexOf(".zip"));
        				versions[i++] = name;
    				}
    			}
    		}
		}
		return versions;
	}
	
	/**
	 * 过滤版本，根据数据库版本
	 * @param versions
	 * @param currversion
	 * @return
	 */
	public List<String> filterVersion(String[] versions, String currversion){
		List<String> list = new ArrayList<String>();
		// Keeps only versions strictly greater than currversion, in input order; with no current
		// version every entry is kept. versions must not be null.
		if(currversion != null && !"".equals(currversion)){
			for(String version : versions){
				if (compareVersion(version,currversion)){
					list.add(version);
				} 
			}
		} else {
			for(String version : versions) {
				list.add(version);
			}
		}
		return list;
	}
	
	/**
	 * 版本从小到大排序
	 * @param versions
	 */
	public void sortVersion(String[] versions){
		int length = versions.length;
		for(int i=0;i < length;i++){
			for(int j=i+1;j <length;j++) {
				// Swaps whenever an earlier entry is greater, which leaves the smallest remaining
				// version at index i and sorts ascending by number. For example, [V1.10, V1.2]
				// becomes [V1.2, V1.10] because 10 > 2.
				if(compareVersion(versions[i],versions[j])){
					String versionTemp = versions[j];
					versions[j] = versions[i];
					versions[i] = versionTemp;
				}
			}
		}
	}
	
	/**
	 *  比较两个版本的大小
	 *  @param firVersion 
	 *  @param secVersion
	 *  return 如果firVersion大于secVersion返回true，否则返回false
	 */
	public boolean compareVersion(String firVersion, String secVersion){
		boolean mark = false;
		// Drops the first character of each string, so both strings must be non-empty, and every
		// segment must parse as an int or NumberFormatException is thrown.
		firVersion = firVersion.substring(1,firVersion.length());
		secVersion = secVersion.substring(1,secVersion.length());
		String[] firVer = firVersion.split("\\.");
		String[] secVer = secVersion.split("\\.");
		int firLength = firVer.length;
		int secLength = secVer.length;
		int length = firLength > secLength?secLength:firLength;
		for(int i = 0;i < length;i++){
			if(Integer.parseInt(firVer[i]) < Integer.parseInt(secVer[i]))
				break;
			if(Integer.parseInt(firVer[i]) > Integer.parseInt(secVer[i])){
				mark = true;
				break;
			}
			// When all shared segments are equal, the longer version is greater: V1.2.1 vs V1.2
			// gives true, and V1.2 vs V1.2 gives false.
			if(i != (length -1))
				continue;
			else{
				if(firLength > secLength)
					mark = true;
				break;
			}
		}
		return mark;
	}
	
	/**
	 * 找出所有的支持包
	 * @return
	 */
	private List<JarFile> findSupportJar() {
		List<JarFile> list = new ArrayList<JarFile>();
		JarFile jarfile = null;
		try {
			File lib = new File(WebResourceLoader.getResourcePath("../lib"));
			File[] fileList = lib.listFiles();
			if (fileList != null) {
				for (File file : fileList) {
					if (file.isFile()) {
						try {
							jarfile = new JarFile(file.getPath());
							ZipEntry entry = jarfile.getEntry("META-INF/appInfo.xml");
							if (null != entry) {
								list.add(jarfile);
							}
						} catch (IOException e) {
							logger.debug(e.getMessage(), e);
						} finally {
							// 返回的支持包由调用方读取后关闭
							if (jarfile != null && !list.contains(jarfile)) {
								try {
									jarfile.close();
								} catch (Exception ex) {
									// 捕捉到错误不做任何处理
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.debug(e.getMessage(), e);
		}
		return list;
	}

	public String getVersion(boolean isPlatform) {
		List<JarFile> list = findSupportJar();
		String version = "";
		for(JarFile jarfile : list){
			ZipEntry entry = jarfile.getEntry("META-INF/appInfo.xml");
			InputStreamReader is = null;
			try {
				try {
					is = new InputStreamReader(jarfile.getInputStream(entry),"UTF-8");//需要指定编码格式，否则在本地中可能会乱码
				} catch (UnsupportedEncodingException e) {
					logger.debug(e.getMessage(), e);
					continue;
				} catch (IOException e) {
					logger.debug(e.getMessage(), e);
					continue;
				}
				XmlProcessor xmlProcess = new XmlProcessor(is);
				Element element = xmlProcess.getRootNode();
				if(null != element){
					if(isPlatform){
						// Platform mode takes the first jar whose code is PLATFORM; otherwise it
						// takes the first jar matching the local application code. The result is V
						// plus the version text, or an empty string if no jar matches.
						if("PLATFORM".equalsIgnoreCase(element.elementTextTrim("code"))){
							version = "V" + element.elementTextTrim("version");
							break;
						}
					}else{
						//根据升级包里面与当前系统应用代号一致来取版本号，避免取了其他支持包的版本号
						IApplication app= ContextFactory.getContext().getLocalAppInfo();
						if(!app.getAppCode().equalsIgnoreCase(element.elementTextTrim("code"))){
							continue;
						}
						version = "V" + element.elementTextTrim("version");
						break;
					}
				}
			} finally {
				CloseUtil.close(is);
				// Each jar is closed after its turn, and the loop below also closes jars that were
				// never reached after an early break.
				CloseUtil.close(jarfile);
			}
		}
		for(JarFile jar : list){
			CloseUtil.close(jar);
		}
		return version;
	}
	
	/**
	 * 取得本地升级包中，最大的版本号
	 * @return
	 */
	public String getMaxVersion() {
		String version = "";
		String[] versions = getVersions();
		if (versions != null && versions.length > 0) {
			String maxVersion = versions[0];
			for (String versionTmp : versions) {
				// Replaces the candidate only when a version is strictly greater, giving the
				// largest version, or an empty string when there are no zips. getVersions also
				// deletes subdirectories as a side effect.
				if (compareVersion(versionTmp, maxVersion)) {
					maxVersion = versionTmp;
				}
			}
			version = maxVersion;
		}
		return version;
	}
}
