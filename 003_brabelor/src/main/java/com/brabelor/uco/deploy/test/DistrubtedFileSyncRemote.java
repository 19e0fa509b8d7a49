/*
 * Command-line helper that copies plugin files from a local source directory to a fixed list of
 * remote plugin directories.
 */
package com.brabelor.uco.deploy.test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.io.FileUtils;

public class DistrubtedFileSyncRemote {
	
	static List<String> targetPathList = new ArrayList<String>();
	
	static String sourcePath = "G:/developer/code/trunck2.0/server/container/com.brabelor.uco.bridge/WebRoot/WEB-INF/plugins";
	
	static{
		targetPathList.add("//192.168.1.131/TOMCAT-fast1/webapps/YSSUCOBRIDGE/WEB-INF/plugins");
		targetPathList.add("//192.168.1.131/TOMCAT-fast2/webapps/YSSUCOBRIDGE/WEB-INF/plugins");
		targetPathList.add("//192.168.1.131/TOMCAT-uco1/webapps/YSSUCOBRIDGE/WEB-INF/plugins");
		
		targetPathList.add("//192.168.1.111/TOMCAT-fast3/webapps/YSSUCOBRIDGE/WEB-INF/plugins");
		targetPathList.add("//192.168.1.111/TOMCAT-uco2/webapps/YSSUCOBRIDGE/WEB-INF/plugins");
	}
	
	public static void main(String[] args) throws Exception{
		Scanner sc = new Scanner(System.in);
		// Reads one token. The token all copies every file; otherwise a file is copied when its
		// name appears inside the token, so x.jar,y.jar copies both files.
		String fileName = sc.next();
		File filesource = new File(sourcePath);
		File[] files = filesource.listFiles();
		for (String targetPath : targetPathList) {
			for (File f : files) {
				if(fileName == null || "".equals(fileName) || "all".equals(fileName) || fileName.contains(f.getName())){
					File fileTarget = new File(targetPath +"/"+f.getName());
					// Only files already present at a target are overwritten; new files are never
					// created there.
					if(fileTarget.exists()){
						FileUtils.copyFile(f, fileTarget);
					}
				}
			}
		}
	}
	
}
