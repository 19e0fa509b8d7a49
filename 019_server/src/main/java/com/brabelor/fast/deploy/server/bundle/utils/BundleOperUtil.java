/*
 * Checks the war uploaded for each product line, and for each gray-release server, against the
 * bundle.xml manifest in the war root. checkBasicBundleXml finds the war directory, parses
 * bundle.xml through parseBundleXml (with the schema resolved from this OSGi bundle) and picks the
 * BundleList whose product line matches. Those results are memoized in a map the caller passes in,
 * which lasts for one pass, while checkBasicWithCache keeps them in a shared expiring map. Plugin
 * jars under WEB-INF/plugins are indexed by cutJarCode so that manifest bundle codes can be
 * matched to real file names. listBundleInfo builds a DeployBundleInfo status tree for display,
 * and calculatePushFiles collects the jar files to send to a server; both choose between the gray
 * and the normal directory layout for each server and line. Problems are gathered as text with
 * <br> breaks rather than thrown, and an empty error text means success.
 */
package com.brabelor.fast.deploy.server.bundle.utils;

import com.brabelor.fast.deploy.server.bundle.pojo.DeployBundleInfo;
import com.brabelor.fast.deploy.server.bundle.pojo.PushPluginsInfo;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.BundleList;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundles;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Dependency;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.ExpiryMap;
import com.brabelor.fast.deploy.server.util.ProductLineUtil;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;
import org.osgi.framework.Bundle;

/**
 * Singleton holder of the schema URL, the lock and the shared cache. Every lookup reads the file
 * system again unless a cache map is passed in or checkBasicWithCache is used.
 */
public class BundleOperUtil {

	private Logger logger = LogManager.getLogger(BundleOperUtil.class);
	/**
	 * volatile is needed by the double-checked locking in getInstance, so another thread never
	 * sees a reference to an instance that is only partly constructed.
	 */
	private static volatile BundleOperUtil INSTANCE = null;
	/**
	 * State label for a bundle whose jar is found in the plugin directory. A parent node gets this
	 * label only when every one of its child jars is found.
	 */
	private static final String UPLOADED = "已上传";
	/**
	 * State label for a single bundle whose code matches no jar in the plugin directory.
	 */
	private static final String UNUPLOAD = "未上传";
	/**
	 * Parent-node state used when at least one child bundle is marked with UNUPLOAD.
	 */
	private static final String PARTUPLOAD = "有未上传";
	
	/**
	 * listBundleInfo holds the read lock while it calls listBundleInfoGray, which takes the same
	 * read lock again. The read lock of a ReentrantReadWriteLock is reentrant, so this nested
	 * locking does not block.
	 */
	private ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
	private BundlePathUtil pathUtil = null;
	/**
	 * Set once by initXsdURL and reused by every later parseBundleXml call.
	 */
	private URL xsdURL = null;

	/**
	 * Shared across calls and threads, and touched only by checkBasicWithCache. Each entry stores
	 * either a usable list with an empty message, or a null list together with its error text.
	 */
	private Map<ProductLine,BundleListInfo> bundleListCache = new ExpiryMap<ProductLine,BundleListInfo> (
			32, 300000);//缓存5分钟后重新加载

	private BundleOperUtil() {
		pathUtil = BundlePathUtil.getInstance();
	}

	/**
	 * Double-checked locking: the unsynchronized check skips the monitor once the instance exists,
	 * and the second check inside the monitor stops two racing threads from both constructing it.
	 */
	public static BundleOperUtil getInstance() {
		if (INSTANCE == null) {
			synchronized (BundleOperUtil.class) {
				if (INSTANCE == null) {
					INSTANCE = new BundleOperUtil();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Lazily resolves bundle.xsd from inside this OSGi bundle. Later calls return at once because
	 * xsdURL is already set; if the entry is missing or cannot be resolved, xsdURL stays null and
	 * a DeployException is thrown.
	 */
	public void initXsdURL() throws DeployException {
		if (xsdURL == null) {
			// The cast requires that this class was loaded by the Equinox DefaultClassLoader,
			// because only that loader exposes the owning Bundle. Under any other loader the cast
			// throws ClassCastException.
			DefaultClassLoader classLoader  = (DefaultClassLoader) getClass().getClassLoader();            
	        Bundle bundle = classLoader.getBundle();
	        URL url = bundle.getEntry("META-INF/config/schema/bundle.xsd");
			if (url == null) {
				throw new DeployException("未找到bunde.xsd配置文件");
			} else {
				try {
					// FileLocator.resolve turns the bundle-internal entry URL into one that
					// openStream can read directly.
					xsdURL = FileLocator.resolve(url);
				} catch (IOException e) {
					throw new DeployException("加载bundle.xsd出错" + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * The error text is shown as HTML, so line breaks are written as <br> tags rather than newline
	 * characters.
	 */
	private String newLine(String lineStr) {
		return lineStr + "<br>";
	}

	/**
	 * Passes a fresh empty map, so this public entry point never reuses a result from an earlier
	 * call.
	 */
	public BundleList checkBasicBundleXml(ProductLine line,
			StringBuilder errorB) {
		return checkBasicBundleXml(line, errorB,new HashMap<ProductLine, BundleOperUtil.BundleListInfo>());
	}

	/**
	 * Indexes the line's plugin directory as bundle code to real file name. Subdirectories are
	 * ignored, and a missing directory gives an empty map.
	 */
	public Map<String, String> loadFileMap(ProductLine line) {
		Map<String, String> fileMap = new HashMap<String, String>();
		String pluginPath = pathUtil.getFilePath(line.name(),
				"YSSUCOBRIDGE/WEB-INF/plugins/");
		File dir = new File(pluginPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				String name = file.getName();
				if (file.isFile()) {
					// If two jars reduce to the same code, the file listed later replaces the
					// earlier one. listFiles gives no fixed order, so which of the two wins is not
					// defined.
					fileMap.put(cutJarCode(name), name);
				}
			}
		}
		return fileMap;
	}
	
	/**
	 * Same indexing as loadFileMap, but under the server-specific gray directory. The built path
	 * is passed through pathManipulation before it is used.
	 */
	public Map<String, String> loadFileMapGray(ProductLine line,String serverCode) {
		Map<String, String> fileMap = new HashMap<String, String>();
		String pluginPath = pathUtil.getFilePath(line.name(),serverCode,
				"YSSUCOBRIDGE/WEB-INF/plugins/");
		pluginPath = PreventInjectionUtility
				.pathManipulation(pluginPath);
		File dir = new File(pluginPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				String name = file.getName();
				if (file.isFile()) {
					fileMap.put(cutJarCode(name), name);
				}
			}
		}
		return fileMap;
	}

	/**
	 * Only the key matters here: every file name in the client update directory is mapped to an
	 * empty value, and checkClientUpdateFile receives the map as a set of names.
	 */
	private Map<String, String> loadClientUpFileMap(ProductLine line) {
		Map<String, String> fileMap = new HashMap<String, String>();
		String pluginPath = pathUtil.getFilePath(line.name(),
				"YSSUCOBRIDGE/file/ClientUpdate/");
		File dir = new File(pluginPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				String name = file.getName();
				if (file.isFile()) {
					fileMap.put(name, "");
				}
			}
		}
		return fileMap;
	}
	
	private Map<String, String> loadClientUpFileMapGray(ProductLine line,String serverCode) {
		Map<String, String> fileMap = new HashMap<String, String>();
		String pluginPath = pathUtil.getFilePath(line.name(),serverCode,
				"YSSUCOBRIDGE/file/ClientUpdate/");
		File dir = new File(pluginPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				String name = file.getName();
				if (file.isFile()) {
					fileMap.put(name, "");
				}
			}
		}
		return fileMap;
	}

	/**
	 * Returns the CurrentVersion text from update.xml in the client update directory. It returns
	 * "" when the directory or the file is absent, and it throws DeployException if the file
	 * cannot be read or parsed.
	 */
	private String getCurrentVersion(ProductLine line) throws DeployException {
		String currentVersion = "";
		String pluginPath = pathUtil.getFilePath(line.name(),
				"YSSUCOBRIDGE/file/ClientUpdate/");
		File dir = new File(pluginPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				String name = file.getName();
				if (file.isFile()) {
					// The name is compared ignoring case. If more than one file matches, each is
					// parsed in turn and the last one read decides the result.
					if (name.equalsIgnoreCase("update.xml")) {
						try {
							// 1.获取version（不解析外部实体）
							SAXReader reader = new SAXReader();
							reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
							reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							Document docuemnt = reader
									.read(new StringReader(FileUtils.readFileToString(file)));
							currentVersion = docuemnt.getRootElement()
									.elementText("CurrentVersion");
						} catch (Exception ex) {
							throw new DeployException("解析update.xml失败,对应产品线为："
									+ line, ex);
						}
					}
				}
			}
		}
		return currentVersion;
	}

	/**
	 * Gray counterpart of getCurrentVersion, reading update.xml from the server-specific
	 * directory.
	 */
	private String getCurrentVersionGray(ProductLine line, String serverCode)
			throws DeployException {
		String currentVersion = "";
		String pluginPath = pathUtil.getFilePath(line.name(), serverCode,
				"YSSUCOBRIDGE/file/ClientUpdate/");
		File dir = new File(pluginPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				String name = file.getName();
				if (file.isFile()) {
					if (name.equalsIgnoreCase("update.xml")) {
						try {
							// 1.获取version（不解析外部实体）
							SAXReader reader = new SAXReader();
							reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
							reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							Document docuemnt = reader
									.read(new StringReader(FileUtils.readFileToString(file)));
							currentVersion = docuemnt.getRootElement()
									.elementText("CurrentVersion");
						} catch (Exception ex) {
							throw new DeployException("解析update.xml失败,对应产品线为："
									+ line, ex);
						}
					}
				}
			}
		}
		return currentVersion;
	}

	/**
	 * Reduces a jar file name to its bundle code by cutting at the first '-', or at the first '_'
	 * if there is no '-'. For example, "YSSAPPFW-V1.23.jar" gives "YSSAPPFW" and "ABC_1.0.jar"
	 * gives "ABC". Names not ending in .jar, and names whose separator sits at index 0 such as
	 * "-x.jar", are returned unchanged.
	 */
	public static String cutJarCode(String name) {
		String result = name;
		if (name.endsWith(".jar")) {
			int index = name.indexOf("-");
			if (index > 0) {
				result = name.substring(0, index);
			} else {
				index = name.indexOf("_");
				if (index > 0) {
					result = name.substring(0, index);
				}
			}
		}
		return result;
	}

	/**
	 * The manifest code goes through cutJarCode too, so a plain code such as "YSSAPPFW" comes back
	 * unchanged and matches a key taken from a real jar name.
	 */
	private boolean existFile(Map<String, String> lineFileMap, String code) {
		return lineFileMap.containsKey(cutJarCode(code));
	}

	private String getRealFileName(Map<String, String> lineFileMap, String code) {
		return lineFileMap.get(cutJarCode(code));
	}

	/**
	 * Adds to fileMap the jars of one line's own bundles and of its dependencies, keyed by real
	 * file name. It returns false only when bundle.xml itself is unusable; problems found in the
	 * dependency check are reported through errorB while it still returns true.
	 */
	private boolean calculatePushFiles(StringBuilder errorB,
			Map<String, File> fileMap,
			Map<ProductLine, BundleListInfo> bundlesMap,
			ProductLine line) {
		logger.info("开始计算产品线{}需要推送的私有jar", line);
		// 所有待上传文件(实际文件名：bundle的code)
		Map<String, String> lineFileMap = loadFileMap(line);
		StringBuilder	tmp = new StringBuilder();
		// If bundle.xml is missing, unparseable, lacks this line or lacks a version, the method
		// returns null and tmp holds the reason. A non-null result means nothing was appended to
		// tmp.
		BundleList bundleList = checkBasicBundleXml(line, tmp,bundlesMap);
		if (bundleList == null) {
			errorB.append("产品线" + ProductLineUtil.lineString(line) + ":<br>").append(tmp);
			return false;
		}
		// 1.自己
		if (bundleList.getBundleList() != null) {
			for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : bundleList
					.getBundleList()) {
				String fileName = getRealFileName(lineFileMap,
						bundle.getCode());
				if (!StringUtil.IsNullOrEmpty(fileName)) {
					File file = getFile(line, fileName);
					// Own bundles are added with put, so a file already added under the same name
					// by an earlier line is replaced.
					fileMap.put(file.getName(), file);// 需要上传的jar
				}
			}
		}
		logger.info("产品线{},自己的bundle列表为{}", line,fileMap.keySet());

		logger.info("开始计算产品线{}需要推送的依赖jar", line);
		// 2.依赖
		List<String> dependenciesJar = new ArrayList<String>();
		if (bundleList.getDependencies() != null
				&& bundleList.getDependencies().getDependencyList() != null) {
			for (Dependency dependency : bundleList.getDependencies()
					.getDependencyList()) {
				ProductLine dependencyLine = ProductLineUtil
						.parseLine(dependency.getProductLine());
				if (dependencyLine != null) {// 枚举不存在的产品线先跳过
					// Dependency jars are looked up in this line's own plugin directory;
					// dependencyLine only decides whether the dependency entry is skipped.
					Map<String, String> depLineFileMap = loadFileMap(line);
					if (dependency.getBundleList() != null
							&& dependency.getBundleList().size() > 0) {
						for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : dependency
								.getBundleList()) {
							String fileName = getRealFileName(
									depLineFileMap, bundle.getCode());
							if (!StringUtil.IsNullOrEmpty(fileName)) {
								File file = getFile(line, fileName);
								dependenciesJar.add(file.getName());
								// Unlike own bundles, a dependency jar never replaces an entry
								// already in fileMap.
								if (!fileMap.containsKey(file.getName())) {
									fileMap.put(file.getName(), file);
								}
							}
						}
					}
				}
			}
		}
		logger.info("产品线{}，依赖的bundle列表为{}", line,dependenciesJar);
		
		logger.info("产品线{},开始检查bundle依赖逻辑", line);
		// tmp is empty at this point, as explained above, so anything it holds afterwards comes
		// from checkBundleList and is copied under this line's heading.
		checkBundleList(bundleList, line, tmp,bundlesMap);
		if(tmp.length()>0){
			errorB.append("产品线" + ProductLineUtil.lineString(line) + ":<br>").append(tmp);
		}
		logger.info("产品线{},结束检查bundle依赖逻辑,错误信息为：{}", line,errorB.length()==0?"无错误":errorB);
		return true;
	}
	
	/**
	 * Gray counterpart of calculatePushFiles. Jars come from the server's own directory, and
	 * bundle.xml results are memoized under the key line + "_" + serverCode.
	 */
	private boolean calculatePushFilesGray(StringBuilder errorB,
			Map<String, File> fileMap,
			Map<String,BundleListInfo> bundlesMap,
			ProductLine line,String serverCode) {
		logger.info("开始计算产品线{},服务器{}需要推送的私有jar", line,serverCode);
		// 所有待上传文件(实际文件名：bundle的code)
		Map<String, String> lineFileMap = loadFileMapGray(line, serverCode);
		StringBuilder	tmp = new StringBuilder();
		BundleList bundleList = checkBasicBundleXml(line, serverCode, tmp,bundlesMap);
		if (bundleList == null) {
			errorB.append("产品线" + ProductLineUtil.lineString(line) + ":<br>").append(tmp);
			return false;
		}
		// 1.自己
		if (bundleList.getBundleList() != null) {
			for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : bundleList
					.getBundleList()) {
				String fileName = getRealFileName(lineFileMap,
						bundle.getCode());
				if (!StringUtil.IsNullOrEmpty(fileName)) {
					File file = getFileGray(line,serverCode, fileName);
					fileMap.put(file.getName(), file);// 需要上传的jar
				}
			}
		}
		logger.info("产品线{},服务器{},自己的bundle列表为{}", line,serverCode,fileMap.keySet());

		logger.info("开始计算产品线{},服务器{},需要推送的依赖jar", line,serverCode);
		// 2.依赖
		List<String> dependenciesJar = new ArrayList<String>();
		if (bundleList.getDependencies() != null
				&& bundleList.getDependencies().getDependencyList() != null) {
			for (Dependency dependency : bundleList.getDependencies()
					.getDependencyList()) {
				ProductLine dependencyLine = ProductLineUtil
						.parseLine(dependency.getProductLine());
				if (dependencyLine != null) {// 枚举不存在的产品线先跳过
					Map<String, String> depLineFileMap = loadFileMapGray(line, serverCode);
					if (dependency.getBundleList() != null
							&& dependency.getBundleList().size() > 0) {
						for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : dependency
								.getBundleList()) {
							String fileName = getRealFileName(
									depLineFileMap, bundle.getCode());
							if (!StringUtil.IsNullOrEmpty(fileName)) {
								File file = getFileGray(line,serverCode, fileName);
								dependenciesJar.add(file.getName());
								if (!fileMap.containsKey(file.getName())) {
									fileMap.put(file.getName(), file);
								}
							}
						}
					}
				}
			}
		}
		logger.info("产品线{},服务器{}，依赖的bundle列表为{}", line,serverCode,dependenciesJar);
		
		
		logger.info("产品线{},服务器{},开始检查bundle依赖逻辑", line,serverCode);
		// The dependency check here takes no cache map; only the bundle.xml lookup is memoized.
		checkBundleListGray(bundleList, line, serverCode,tmp);
		if(tmp.length()>0){
			errorB.append("产品线" + ProductLineUtil.lineString(line) + ":<br>").append(tmp);
		}
		logger.info("产品线{}，服务器{},结束检查bundle依赖逻辑,错误信息为：{}", line,serverCode,errorB.length()==0?"无错误":errorB);
		return true;
	}
	
	

	/**
	 * Builds the push plan for one server across the given lines. The two memo maps live only for
	 * this call and are shared by every line, so a bundle.xml is parsed at most once per line (or
	 * per line and server) during the call.
	 */
	public PushPluginsInfo calculatePushFiles(String serverCode,List<ProductLine> lines) {
		logger.info("开始为产品线："+StringUtil.join(",", lines)+"，计算需要推送的jar包");
		// 错误字符串
		StringBuilder errorB = new StringBuilder();
		// 所有待上传文件(实际文件名：文件)
		Map<String, File> fileMap = new HashMap<String, File>();

		Map<ProductLine,BundleListInfo> bundlesMap = new HashMap<ProductLine, BundleOperUtil.BundleListInfo>();
		Map<String,BundleListInfo> bundlesStringMap = new HashMap<String, BundleOperUtil.BundleListInfo>();
		for (ProductLine line : lines) {
			// Gray handling applies only when the server has a gray file for this line and the
			// server itself is marked gray. Failing either condition, the normal per-line
			// directories are used.
			boolean isGrayDeloy = BundleFileUtil.isGrayFileExists(serverCode,
					line)
					&& BundleFileUtil.isGray(serverCode);
			if (!isGrayDeloy) {
				if (!this.calculatePushFiles(errorB, fileMap, bundlesMap, line)) {
				}
			} else {
				if (!this.calculatePushFilesGray(errorB, fileMap,bundlesStringMap, line,
						serverCode)) {
				}
			}
		}
		PushPluginsInfo info = new PushPluginsInfo();
		// Success is judged only by whether any error text was gathered, not by the boolean that
		// each per-line calculation returns.
		info.setSuccess(errorB.length()==0);
		info.setErrorString(errorB.toString());
		if(info.isSuccess()){
			info.setFileMap(fileMap);
		}else{
			// On failure the caller receives the error text but no file map, so a partial plan is
			// never pushed.
			fileMap.clear();
		}
		return info;
	}

	/**
	 * Builds the gray status nodes for every server of the line taken from lineInfo's code, and
	 * returns them all marked "gray". Errors, prefixed with the server code where the checks add
	 * it, go into the caller's errorB.
	 */
	public List<DeployBundleInfo> listBundleInfoGray(DeployBundleInfo lineInfo,
			StringBuilder errorB) {
		List<DeployBundleInfo> list = new ArrayList<DeployBundleInfo>();
		// Without a loaded config there is no server list to walk, so an empty list is returned.
		if (DeployContext.getInstance().getConfig() == null) {
			return list;
		}
		readWriteLock.readLock().lock();
		try {
			ProductLine line = ProductLine.valueOf(lineInfo.getCode());
			if (null == line) {
				return list;
			}
			// This memo map is keyed by line and server code, so each server's bundle.xml is read
			// once during this call.
			Map<String,BundleListInfo> bundlesMap = new HashMap<String, BundleOperUtil.BundleListInfo>();
			List<DeployServerInfo> serverInfos = DeployContext.getInstance()
					.getConfig().getDeployServerInfoByProductLine(line);
			if (CollectionUtils.isEmpty(serverInfos)) {
				return list;
			}
			for (DeployServerInfo serverInfo : serverInfos) {
				DeployBundleInfo serverDeployInfo = DeployBundleInfoUtil
						.buildServerInfo(line, serverInfo, lineInfo);
				// 所有待上传文件(code,文件名)
				// {"YSSAPPFW":"YSSAPPFW-V1.23.jar",...}
				String serverCode = serverInfo.getC_SERVER_CODE();
				// Servers that have no gray file for this line add nothing here and no error
				// either.
				if (BundleFileUtil.isGrayFileExists(serverCode, line)) {
					Map<String, String> serverFileMap = loadFileMapGray(line,
							serverCode);
					BundleList bundleList = checkBasicBundleXml(line,
							serverCode, errorB,bundlesMap);
					// A server whose bundle.xml check fails is not added to the list, but the
					// reason stays in errorB.
					if (bundleList == null) {
						continue;
					}
					serverDeployInfo.setVersion(bundleList.getVersion());
					list.add(serverDeployInfo);
					DeployBundleInfo bundleInfo = DeployBundleInfoUtil
							.buildBundleInfo(list, serverDeployInfo);
					// 1.自己
					if (bundleList.getBundleList() != null) {
						boolean allUp = true;
						for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : bundleList
								.getBundleList()) {
							DeployBundleInfo bundleFileInfo = DeployBundleInfoUtil
									.buildBundleFileInfo(bundle, list,
											bundleInfo);
							// The file map is the server's gray plugin directory, so the state
							// shows what that server itself has uploaded.
							if (existFile(serverFileMap, bundle.getCode())) {
								bundleFileInfo.setState(UPLOADED);
							} else {
								allUp = false;
								bundleFileInfo.setState(UNUPLOAD);
							}
						}
						// Parent state: with three bundles of which one is missing, allUp turns
						// false and the node shows PARTUPLOAD.
						bundleInfo.setState(allUp ? UPLOADED : PARTUPLOAD);
					}
					// 2.依赖
					if (bundleList.getDependencies() != null
							&& bundleList.getDependencies()
									.getDependencyList() != null) {
						DeployBundleInfo dependencyRootInfo = DeployBundleInfoUtil
								.buildDependencyRootInfo(list, serverDeployInfo);
						for (Dependency dependency : bundleList
								.getDependencies().getDependencyList()) {
							ProductLine dependencyLine = ProductLineUtil
									.parseLine(dependency.getProductLine());
							if (dependencyLine != null) {// 枚举不存在的产品线先跳过
								if (dependency.getBundleList() != null
										&& dependency.getBundleList().size() > 0) {
									// Like the push calculation, dependency bundles are checked in
									// this server's own plugin directory for the current line.
									Map<String, String> depLineFileMap = loadFileMapGray(
											line, serverCode);// 以自己产品线为准
									DeployBundleInfo depBundleInfo = DeployBundleInfoUtil
											.buildPDInfo(dependencyLine,
													dependencyRootInfo, list);
									depBundleInfo.setVersion(dependency
											.getVersion());
									boolean allUp = true;
									for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : dependency
											.getBundleList()) {
										DeployBundleInfo bundleFileInfo = DeployBundleInfoUtil
												.buildBundleFileInfo(bundle,
														list, depBundleInfo);
										if (existFile(depLineFileMap,
												bundle.getCode())) {
											bundleFileInfo
													.setState(UPLOADED);
										} else {
											allUp = false;
											bundleFileInfo
													.setState(UNUPLOAD);
										}
									}
									depBundleInfo.setState(allUp ? UPLOADED
											: PARTUPLOAD);
								}
							}
						}
					}
					DeployBundleInfo clientBundleInfo = DeployBundleInfoUtil
							.buildClientUpRootInfo(list, serverDeployInfo);
					String clientUpPath = pathUtil.getFilePath(
							line.name(), serverCode,
							"YSSUCOBRIDGE/file/ClientUpdate/");
					File dir = new File(clientUpPath);
					// hasFile stays false when the directory is absent or holds only
					// subdirectories, which gives the "no upgrade package" state below.
					boolean hasFile = false;
					if (dir.exists() && dir.isDirectory()) {
						File[] files = dir.listFiles();
						for (File file : files) {
							if (file.isFile()) {
								hasFile = true;
								DeployBundleInfoUtil.buildClientUpFileInfo(
										list, clientBundleInfo, file);
							}
						}
					}
					clientBundleInfo.setState(hasFile ? "" : "无升级包");
					// These checks run only for servers that passed the bundle.xml check, and they
					// append to the same errorB as the checks above.
					checkBundleListGray(bundleList, line, serverCode, errorB);
					checkClientUpGray(line, serverCode, errorB);
				}

			}

		} finally {
			readWriteLock.readLock().unlock();
		}
		// The label is applied after the lock is released and covers every node added to the list
		// during this call.
		if (CollectionUtils.isNotEmpty(list)) {
			for (DeployBundleInfo temp : list) {
				temp.setGray("gray");
			}
		}
		return list;
	}

	/**
	 * Builds the full status tree across every ProductLine constant. For each line it records a
	 * state on the line's root node and stores the full error text in DeployContext's error map
	 * under the line name.
	 */
	public List<DeployBundleInfo> listBundleInfo() {
		List<DeployBundleInfo> list = new ArrayList<DeployBundleInfo>();
		readWriteLock.readLock().lock();
		try {
			Map<ProductLine,BundleListInfo> bundlesMap = new HashMap<ProductLine, BundleOperUtil.BundleListInfo>();
			//所有待上传文件(code,文件名)
			// {"YSSAPPFW":"YSSAPPFW-V1.23.jar",...}
			Map<String,String> lineFileMap = null;
			// The plugin index is reloaded for each line, so the map always matches the line whose
			// bundles are being checked.
			for (ProductLine line : ProductLine.values()) {
				lineFileMap = loadFileMap(line);
	
				// Each line gets its own error builder, so one line's problems never show up in
				// another line's state.
				StringBuilder errorB = new StringBuilder();
	
				// 生成对应根节点
				DeployBundleInfo info = DeployBundleInfoUtil
						.buildPDInfo(line, null, list);

				try {
					BundleList bundleList = checkBasicBundleXml(line, errorB,bundlesMap);
					// continue still runs the finally block below, so a line with an unusable
					// bundle.xml has its error state and message recorded.
					if (bundleList == null) {
						continue;
					}
					info.setVersion(bundleList.getVersion());
	
					DeployBundleInfo bundleInfo = DeployBundleInfoUtil
							.buildBundleInfo(list, info);
					// 1.自己
					if (bundleList.getBundleList() != null) {
						boolean allUp = true;
						for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : bundleList
								.getBundleList()) {
							DeployBundleInfo bundleFileInfo = DeployBundleInfoUtil
									.buildBundleFileInfo(bundle, list, bundleInfo);
							if(existFile(lineFileMap, bundle.getCode())){
								bundleFileInfo.setState(UPLOADED);
							}else{
								allUp = false;
								bundleFileInfo.setState(UNUPLOAD);
							}
						}
						bundleInfo.setState(allUp?UPLOADED:PARTUPLOAD);
					}
					// 2.依赖
					if (bundleList.getDependencies() != null
							&& bundleList.getDependencies()
									.getDependencyList() != null) {
						DeployBundleInfo dependencyRootInfo = DeployBundleInfoUtil
								.buildDependencyRootInfo(list, info);
						for (Dependency dependency : bundleList
								.getDependencies().getDependencyList()) {
							ProductLine dependencyLine = ProductLineUtil
									.parseLine(dependency.getProductLine());
							if (dependencyLine != null) {// 枚举不存在的产品线先跳过
								if (dependency.getBundleList() != null
										&& dependency.getBundleList().size() > 0) {
									// Dependency bundles are checked in this line's own plugin
									// directory, the same choice made in calculatePushFiles.
									Map<String, String> depLineFileMap = loadFileMap(line);// 以自己产品线为准
	
									DeployBundleInfo depBundleInfo = DeployBundleInfoUtil
											.buildPDInfo(dependencyLine, dependencyRootInfo,
													list);
									depBundleInfo.setVersion(dependency
											.getVersion());
									boolean allUp = true;
									for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : dependency
											.getBundleList()) {
										DeployBundleInfo bundleFileInfo = DeployBundleInfoUtil
												.buildBundleFileInfo(bundle, list,
														depBundleInfo);
										if(existFile(depLineFileMap, bundle.getCode())){
											bundleFileInfo.setState(UPLOADED);
										}else{
											allUp = false;
											bundleFileInfo.setState(UNUPLOAD);
										}
									}
									depBundleInfo.setState(allUp?UPLOADED:PARTUPLOAD);
								}
							}
						}
					}
					// 升级版本
					DeployBundleInfo clientBundleInfo = DeployBundleInfoUtil
							.buildClientUpRootInfo(list, info);
					String clientUpPath = pathUtil.getFilePath(
							line.name(), "YSSUCOBRIDGE/file/ClientUpdate/");
					File dir = new File(clientUpPath);
					boolean hasFile = false;
					if (dir.exists() && dir.isDirectory()) {
						File[] files = dir.listFiles();
						for (File file : files) {
							if (file.isFile()) {
								hasFile = true;
								DeployBundleInfoUtil.buildClientUpFileInfo(list, clientBundleInfo,
										file);
							}
						}
					}
					clientBundleInfo.setState(hasFile ? "" : "无升级包");
	
					// 检查bundles,dependencies和打包的组件一致性
					checkBundleList(bundleList, line, errorB,bundlesMap);
					// 检查 升级包 和 版本号是否对应
					checkClientUp(line, errorB);
					//灰度检查
					list.addAll(listBundleInfoGray(info, errorB));
				} finally {
					// Short messages are shown as they are. For example, the missing-war text plus
					// its <br> suffix comes to 13 characters, below the limit of 20, so it is
					// shown in full; longer text is replaced by a generic label and can be read
					// from the error map.
					if (errorB.length() > 0) {
						if (errorB.length() < 20) {
							info.setState(errorB.toString());
						} else {
							info.setState("检测到错误");
						}
						DeployContext.getInstance().getProductLineErrorMsgMap()
								.put(line.name(), errorB.toString());
					} else {
						info.setState("正常");
					}
				}
			}
	
		} finally {
			readWriteLock.readLock().unlock();
		}
		return list;
	}

	/**
	 * Checks the client update files against the CurrentVersion in update.xml. Any failure,
	 * including a failure to parse update.xml, becomes appended text rather than an exception.
	 */
	private void checkClientUp(ProductLine line, StringBuilder errorMsg) {
		Map<String, String> clientUpFileMap = loadClientUpFileMap(line);

		try {
			// getCurrentVersion is called inside the try, so its DeployException is caught here in
			// the same way as one thrown by checkClientUpdateFile.
			BundleFileUtil.checkClientUpdateFile(clientUpFileMap, line,
					getCurrentVersion(line));
		} catch (DeployException e) {
			errorMsg.append(e.getMessage());
		}
	}

	/**
	 * Gray counterpart of checkClientUp, prefixing the server code to the message it appends.
	 */
	private void checkClientUpGray(ProductLine line, String serverCode,
			StringBuilder errorMsg) {
		Map<String, String> clientUpFileMap = loadClientUpFileMapGray(line,
				serverCode);

		try {
			BundleFileUtil.checkClientUpdateFile(clientUpFileMap, line,
					getCurrentVersionGray(line, serverCode));
		} catch (DeployException e) {
			errorMsg.append("服务器：" + serverCode + e.getMessage());
		}
	}

	/**
	 * Runs the same bundle.xml checks as checkBasicBundleXml, but reads the disk on every call and
	 * caches nothing. It returns the error text, which is "" when the line has a usable, versioned
	 * entry.
	 */
	public String checkNoCache(ProductLine line){
		BundleList bundleList = null;
		StringBuilder errorB = new StringBuilder();
		// 当前war包目录
		File dir = new File(pathUtil.getFilePath(line.name(),"YSSUCOBRIDGE"));
		if (!dir.exists()) {
			errorB.append(newLine("未上传对应war包"));
			return errorB.toString();
		}
		File bundleXmlFile = new File(dir, "bundle.xml");
		if (!bundleXmlFile.exists()) {
			errorB.append(newLine("war根目录无bundle.xml"));
			return errorB.toString();
		}
		Bundles bundles = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(bundleXmlFile);
			bundles = parseBundleXml(fis);
		} catch (DeployException e) {
			errorB.append(e.getMessage());
		} catch (FileNotFoundException e) {
			errorB.append("未找到bundle.xml文件");
		} finally {
			IOUtils.closeQuietly(fis);
		}
		if (bundles == null) {
			return errorB.toString();
		}

		// 取出本产品线对应的bundle.xml节点
		if (bundles.getBundleLists() != null) {
			for (BundleList tmp : bundles.getBundleLists()) {
				if (line.name().equalsIgnoreCase(
						tmp.getProductLine())) {
					bundleList = tmp;
					break;
				}
			}
		}
		if (bundleList == null) {
			String errorMsg = "bundle.xml中未找到产品线[" + line.name() + ","
					+ line + "]的组件信息";
			errorB.append(errorMsg);
			return errorB.toString();
		}
		if (StringUtil.IsNullOrEmpty(bundleList.getVersion())) {
			errorB.append(ProductLineUtil.lineString(line)+"未指定版本号");
			bundleList = null;
			return errorB.toString();
		}
		return errorB.toString();
	}
	
	/**
	 * Cached form of checkNoCache. A result for a line is reused until the shared map drops it, so
	 * file changes within that window are not seen.
	 */
	public String checkBasicWithCache(ProductLine line){
		BundleListInfo bundleListInfo = null;
		// The key is tested and then read in two separate steps; the entry found by containsKey is
		// the one used.
		if(bundleListCache.containsKey(line)){
			bundleListInfo = bundleListCache.get(line);
		}else{
			BundleList bundleList = null;
			StringBuilder errorB = new StringBuilder();
			// 当前war包目录
			File dir = new File(pathUtil.getFilePath(line.name(),"YSSUCOBRIDGE"));
			if (!dir.exists()) {
				errorB.append(newLine("未上传对应war包"));
				return errorB.toString();
			}
			File bundleXmlFile = new File(dir, "bundle.xml");
			if (!bundleXmlFile.exists()) {
				errorB.append(newLine("war根目录无bundle.xml"));
				return errorB.toString();
			}
			Bundles bundles = null;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(bundleXmlFile);
				bundles = parseBundleXml(fis);
			} catch (DeployException e) {
				errorB.append(e.getMessage());
			} catch (FileNotFoundException e) {
				errorB.append("未找到bundle.xml文件");
			} finally {
				IOUtils.closeQuietly(fis);
			}
			if (bundles == null) {
				// A parse failure returns the message and caches nothing, unlike a
				// missing line entry or a missing version, which are cached.
				return errorB.toString();
			}
	
			// 取出本产品线对应的bundle.xml节点
			if (bundles.getBundleLists() != null) {
				for (BundleList tmp : bundles.getBundleLists()) {
					if (line.name().equalsIgnoreCase(
							tmp.getProductLine())) {
						bundleList = tmp;
						break;
					}
				}
			}
			if (bundleList == null) {
				String errorMsg = "bundle.xml中未找到产品线[" + line.name() + ","
						+ line + "]的组件信息";
				errorB.append(errorMsg);
			}else if (StringUtil.IsNullOrEmpty(bundleList.getVersion())) {
				errorB.append(ProductLineUtil.lineString(line)+"未指定版本号");
				bundleList = null;
			}
			// Both outcomes are cached here: an entry with a null list means the line is missing
			// from bundle.xml or has no version.
			bundleListInfo = new BundleListInfo();
			bundleListInfo.setErroMsg(errorB.toString());
			bundleListInfo.setBundleList(bundleList);
			bundleListCache.put(line, bundleListInfo);
		}
		// Returns the error text stored in the cache entry, so "" means the cached check passed.
		return bundleListInfo.getErroMsg();
	}

	/**
	 * Memoized lookup of a line's BundleList for one pass, as described in the overview. On a
	 * cache hit that holds an error, the stored message is appended again and null is returned, so
	 * each caller in the pass sees the failure.
	 */
	private BundleList checkBasicBundleXml(ProductLine line,
			StringBuilder errorB,Map<ProductLine,BundleListInfo> bundlesMap) {
		BundleList bundleList = null;
		BundleListInfo bundleListInfo = null;
		if(bundlesMap.containsKey(line)){
			bundleListInfo = bundlesMap.get(line);
			if(StringUtil.IsNullOrEmpty(bundleListInfo.getErroMsg())){//无错误信息
				bundleList = bundleListInfo.getBundleList();
			}else{
				errorB.append(bundleListInfo.getErroMsg());
			}
		}else{
			// 当前war包目录
			File dir = new File(pathUtil.getFilePath(line.name(),
					"YSSUCOBRIDGE"));
			// A missing war directory or bundle.xml returns null without an entry in bundlesMap,
			// so a later call in the same pass checks the disk again.
			if (!dir.exists()) {
				errorB.append(newLine("未上传对应war包"));
				return null;
			}
			File bundleXmlFile = new File(dir, "bundle.xml");
			if (!bundleXmlFile.exists()) {
				errorB.append(newLine("war根目录无bundle.xml"));
				return null;
			}
			Bundles bundles = null;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(bundleXmlFile);
				bundles = parseBundleXml(fis);
			} catch (DeployException e) {
				errorB.append(e.getMessage());
			} catch (FileNotFoundException e) {
				errorB.append("未找到bundle.xml文件");
			} finally {
				IOUtils.closeQuietly(fis);
			}
			if (bundles == null) {
				return null;
			}
			// 取出本产品线对应的bundle.xml节点
			if (bundles.getBundleLists() != null) {
				for (BundleList tmp : bundles.getBundleLists()) {
					if (line.name().equalsIgnoreCase(tmp.getProductLine())) {
						bundleList = tmp;
						break;
					}
				}
			}
			if (bundleList == null) {
				errorB.append("bundle.xml中未找到产品线["+line.name()+","+line+"]的组件信息");
			}else if (StringUtil.IsNullOrEmpty(bundleList.getVersion())) {
				errorB.append(ProductLineUtil.lineString(line)+"未指定版本号");
				bundleList = null;
			}
			bundleListInfo = new BundleListInfo();
			// The stored message is the builder's whole text at this point, so it includes
			// anything the caller had already appended before this call.
			bundleListInfo.setErroMsg(errorB.toString());
			bundleListInfo.setBundleList(bundleList);
			bundlesMap.put(line, bundleListInfo);
		}
		return bundleList;
	}
	
	/**
	 * Gray counterpart of the lookup above, reading the war under the server-specific path.
	 */
	private BundleList checkBasicBundleXml(ProductLine line, String serverCode,
			StringBuilder errorB,Map<String,BundleListInfo> bundlesMap) {
		BundleList bundleList = null;
		BundleListInfo bundleListInfo = null;
		// The string key combines the line and the server, for example the line's toString value
		// followed by "_" and the server code, so one line on two servers gets two separate
		// entries.
		if(bundlesMap.containsKey(line+"_"+serverCode)){
			bundleListInfo = bundlesMap.get(line+"_"+serverCode);
			if(StringUtil.IsNullOrEmpty(bundleListInfo.getErroMsg())){//无错误信息
				bundleList = bundleListInfo.getBundleList();
			}else{
				errorB.append(bundleListInfo.getErroMsg());
			}
		}else{
			File warDir = new File(pathUtil.getFilePath(line.name(), serverCode,
					"YSSUCOBRIDGE"));
			if (!warDir.exists()) {
				errorB.append(newLine("未上传对应war包"));
				return null;
			}
			File bundleXml = new File(warDir, "bundle.xml");
			if (!bundleXml.exists()) {
				errorB.append(newLine("war根目录无bundle.xml"));
				return null;
			}
			
			Bundles bundles = null;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(bundleXml);
				bundles = parseBundleXml(fis);
			} catch (DeployException e) {
				errorB.append(e.getMessage());
			} catch (FileNotFoundException e) {
				errorB.append("未找到bundle.xml文件");
			} finally {
				IOUtils.closeQuietly(fis);
			}
			if (bundles == null) {
				return null;
			}
			// 取出本产品线对应的bundle.xml节点
			if (bundles.getBundleLists() != null) {
				for (BundleList tmp : bundles.getBundleLists()) {
					if (line.name().equalsIgnoreCase(tmp.getProductLine())) {
						bundleList = tmp;
						break;
					}
				}
			}
			if (bundleList == null) {
				errorB.append("bundle.xml中未找到产品线["+line.name()+","+line+"]的组件信息");
			}else if (StringUtil.IsNullOrEmpty(bundleList.getVersion())) {
				errorB.append(ProductLineUtil.lineString(line)+"未指定版本号");
				bundleList = null;
			}
			bundleListInfo = new BundleListInfo();
			bundleListInfo.setErroMsg(errorB.toString());
			bundleListInfo.setBundleList(bundleList);
			bundlesMap.put(line+"_"+serverCode, bundleListInfo);
		}
		return bundleList;
	}

	/**
	 * Unmarshals bundle.xml into Bundles through JAXBProcessor, with the bundle.xsd stream passed
	 * alongside it. Every failure is rethrown as a DeployException with the cause's message. A new
	 * schema stream is opened for each call and closed again in the finally block.
	 */
	public Bundles parseBundleXml(InputStream fis) throws DeployException {
		Bundles bundles = null;
		initXsdURL();
		InputStream xsdStream = null;
		try {
			JAXBProcessor processor = new JAXBProcessor();
			xsdStream = xsdURL.openStream();
			bundles = ((Bundles) processor.unmarshal(new BufferedInputStream(fis), xsdStream,
					Bundles.class));
		} catch (Exception e) {
			throw new DeployException("bundle.xml解析失败：" + e.getMessage());
		} finally {
			// The caller's stream is closed here too. Callers that also close it quietly in their
			// own finally block only close it a second time.
			IOUtils.closeQuietly(fis);
			IOUtils.closeQuietly(xsdStream);
		}
		return bundles;
	}

	/**
	 * Appends one <br>-ended line for each bundle code that matches no jar in the line's plugin
	 * directory. Nothing is appended when every bundle is found.
	 */
	private void checkPlugin(ProductLine line,
			List<com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle> bundleList, StringBuilder errorB) {
		Map<String, String> lineFileMap = loadFileMap(line);
		for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : bundleList) {
			if (!existFile(lineFileMap, bundle.getCode())) {
				errorB.append(newLine(bundle.getCode()+"对应的jar文件不存在"));
			}
		}
	}

	/**
	 * Gray counterpart of checkPlugin, checking against the server's plugin directory and naming
	 * the server in each message.
	 */
	private void checkPluginGray(ProductLine line,String serverCode,
			List<com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle> bundleList, StringBuilder errorB) {
		Map<String, String> lineFileMap = loadFileMapGray(line,serverCode);
		for (com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle bundle : bundleList) {
			if (!existFile(lineFileMap, bundle.getCode())) {
				errorB.append(newLine("服务器："+serverCode+bundle.getCode()+"对应的jar文件不存在"));
			}
		}
	}

	// 检测bundle.bundleList和bundle.xml中的组件一致
	private void checkBundleList(BundleList bundleList, ProductLine line,
			StringBuilder errorB,Map<ProductLine,BundleListInfo> bundlesMap) {
		// 1.自己
		if (bundleList.getBundleList() != null) {
			// Own bundles are checked first. Dependencies are examined only when the own list
			// exists, and otherwise the "no components" message is appended instead.
			checkPlugin(line, bundleList.getBundleList(), errorB);
			// 2.依赖
			if (bundleList.getDependencies() != null
					&& bundleList.getDependencies().getDependencyList() != null) {
				for (Dependency dependency : bundleList.getDependencies()
						.getDependencyList()) {
					// 1)产品线是否正确
					String depPDLineName = dependency.getProductLine();
					ProductLine depPDLine = ProductLineUtil
							.parseLine(depPDLineName);
					// An unknown dependency line name is reported and that dependency is skipped,
					// so its bundles are not checked at all.
					if (depPDLine == null) {
						errorB.append(newLine(depPDLineName+"对应的产品线枚举不存在"));
						continue;
					}
					// 2)依赖的bundle在本产品线插件目录中都存在
					StringBuilder tmpErrorBuilder = new StringBuilder();
					if (dependency.getBundleList() != null) {
						// Dependency bundles are checked against this line's own plugin directory.
						// The heading naming the dependency line is written only when at least one
						// of its jars is missing.
						checkPlugin(line, dependency.getBundleList(),
								tmpErrorBuilder);
						if(tmpErrorBuilder.length()>0){
							errorB.append(newLine("依赖产品线"+ProductLineUtil
									.lineString(depPDLine) +":"));
							errorB.append(tmpErrorBuilder);
							tmpErrorBuilder.setLength(0);
						}
					}
				}
			}
		} else {
			errorB.append("bundle.xml中无组件信息");
		}
	}

	/**
	 * Gray counterpart of checkBundleList; every message it appends names the server.
	 */
	private void checkBundleListGray(BundleList bundleList, ProductLine line,
			String serverCode, StringBuilder errorB) {
		// 1.自己
		if (bundleList.getBundleList() != null) {
			checkPluginGray(line, serverCode, bundleList.getBundleList(),
					errorB);
			// 2.依赖
			if (bundleList.getDependencies() != null
					&& bundleList.getDependencies().getDependencyList() != null) {
				for (Dependency dependency : bundleList.getDependencies()
						.getDependencyList()) {
					// 1)产品线是否正确
					String depPDLineName = dependency.getProductLine();
					ProductLine depPDLine = ProductLineUtil
							.parseLine(depPDLineName);
					if (depPDLine == null) {
						errorB.append(newLine("服务器："+serverCode+depPDLineName+"对应的产品线枚举不存在"));
						continue;
					}
					// 2)依赖关系,检查bundle在本产品线插件目录中都存在
					StringBuilder tmpErrorBuilder = new StringBuilder();
					if (dependency.getBundleList() != null) {
						checkPluginGray(line, serverCode,
								dependency.getBundleList(), tmpErrorBuilder);
						if (tmpErrorBuilder.length() > 0) {
							errorB.append("服务器："+serverCode+newLine("依赖产品线"+ProductLineUtil
									.lineString(depPDLine) +":"));
							errorB.append(tmpErrorBuilder);
							tmpErrorBuilder.setLength(0);
						}
					}
				}
			}
		} else {
			errorB.append("服务器："+serverCode+"bundle.xml中无组件信息");
		}

	}

	/**
	 * Builds the path only, with no existence check; callers pass names that came from listing the
	 * same directory.
	 */
	private File getFile(ProductLine line, String name) {
		String pluginPath = pathUtil.getFilePath(line.name(),
				"YSSUCOBRIDGE/WEB-INF/plugins/");
		return new File(pluginPath, name);
	}

	/**
	 * Gray counterpart of getFile, using the server-specific plugin directory.
	 */
	private File getFileGray(ProductLine line, String serverCode, String name) {
		String pluginPath = pathUtil.getFilePath(line.name(),
				serverCode, "YSSUCOBRIDGE/WEB-INF/plugins/");
		return new File(pluginPath, name);
	}
	
	/**
	 * One cached bundle.xml outcome. An empty erroMsg means bundleList can be used, and a
	 * non-empty one means bundleList is null and the message explains why.
	 */
	private class BundleListInfo{
		private String erroMsg;
		private BundleList bundleList;
		public String getErroMsg() {
			return erroMsg;
		}
		public void setErroMsg(String erroMsg) {
			this.erroMsg = erroMsg;
		}
		public BundleList getBundleList() {
			return bundleList;
		}
		public void setBundleList(BundleList bundleList) {
			this.bundleList = bundleList;
		}
		
	}

}
