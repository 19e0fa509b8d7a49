/*
 * Builds one combined client update package for a cluster of product lines, plus the matching
 * update.xml. getUpdateXml fetches every product line's update.xml and merges their page nodes
 * into FAST's document. It then calls createBigVersion, which runs under a distributed lock. That
 * method stores the per-line versions in a ZooKeeper node, choosing a gray node when the client IP
 * falls in some node's gray IP range, and returns one combined version string. getUpdateFile reads
 * the same ZooKeeper node and calls createUpdateFileRemote, which downloads and unzips each line's
 * zip, merges dependency entries into YssUCO.exe.config and compresses everything into
 * <bigVersion>.zip. getUpdateXml therefore has to run before getUpdateFile for a build to happen;
 * when RPC is off, both calls go to the default remote service or the local directory.
 */
package com.brabelor.fast.runtime.clientUpdate.service;

import com.brabelor.fast.runtime.clientUpdate.util.VersionUtil;
import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateRemoteService;
import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateService;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.GrayRouteInfo;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.distributed.balance.ServiceBalanceUtil;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.api.util.ZipUtil;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.FalseFileFilter;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ClientUpdateService implements IClientUpdateService {

	/**
	 * Root folder for the finished combined zips, for the per-line zips at <line>/<version>.zip,
	 * and for the temp build folder that createUpdateFileRemote recreates on each build.
	 */
	private final String downloadPath = new FileStorePathUtil().getOSGIBridgeSourcePath() + File.separator + "file" + File.separator + "ClientUpdate";
	/**
	 * ZooKeeper node for clients outside every gray range; it holds a JSON map of product line to
	 * version plus one extra "bigVersion" key.
	 */
	private static final String VERSION_ZKPATH="/yss/clientUpdate/version";
	private static final String VERSION_ZKPATH_GRAY="/yss/clientUpdate/versionGray/";//灰度版本号节点前缀，后接匹配到的灰度服务器ip列表（逗号分隔）
	private final static Logger LOGGER = LogManager.getLogger(ClientUpdateService.class);
	private static final String FASTDEPENCIESCONFIGFILE = "YssUCO.exe.config";
	/**
	 * Each product line's dependency list; megerConfig reads FAST's copy from downloadPath/FAST
	 * and every other line's copy from that line's remote service.
	 */
	private static final String BIZDEPENCIESCONFIGFILE = "DistributedConfig.xml";

	/**
	 * Prepended by createBigVersion to the computed version for non-gray clients.
	 */
	private static final String BIGVERSIONPRE = "YSS_";
	//灰度服务器版本号前缀
	private static final String BIGVERSIONPRE_GRAY = "YSSGRAY_";

	/**
	 * Looks only at direct children of downloadPath and accepts an exact name or the name plus
	 * ".zip", so "YSS_3" matches "YSS_3.zip". Returns the first match in listing order. Returns
	 * null when nothing matches, or when listFiles returns null because the folder is missing or
	 * unreadable.
	 */
	private File getUpdateFileByVersion(String updateFileId) {

		File fileParent = new File(downloadPath);

		File[] updateFiles = fileParent.listFiles();

		if (null != updateFiles) {
			for (File upf : updateFiles) {
				if (upf.getName().equals(updateFileId) || upf.getName().equals(updateFileId + ".zip")) {

					return upf;

				}
			}

		}
		return null;

	}

	/**
	 * One dependentAssembly entry collected by megerConfig. Equality and hash use only href, so
	 * the LinkedHashSet there keeps the first entry with a given href and drops later ones even if
	 * their name or version differ.
	 */
	static class DependentAssembly {
		String name;
		String publicKeyToken;
		String version;
		/**
		 * Path relative to the package root, always starting with "/"; lines other than FAST also
		 * get a "/<line>" prefix.
		 */
		String href;

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((href == null) ? 0 : href.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			DependentAssembly other = (DependentAssembly) obj;
			if (href == null) {
				if (other.href != null)
					return false;
			} else if (!href.equalsIgnoreCase(other.href))
				return false;
			return true;
		}
	}

	/**
	 * Returns null when the map is null or empty; otherwise returns
	 * <downloadPath>/<bigVersion>.zip. The value "0" is how getUpdateXml marks a line whose
	 * update.xml failed, and such lines are skipped here.
	 */
	private File createUpdateFileRemote(String bigVersion, Map<String, String> productLineAndVersion) {
		File result = null;
		if (null != productLineAndVersion && MapUtils.isNotEmpty(productLineAndVersion)) {
			String tempPath = downloadPath + File.separator + "temp";
			File tempPathFile = new File(tempPath);
			// The temp folder is wiped and recreated so files from an earlier build are not packed
			// again. mkdir creates only the last level, so downloadPath itself must already exist.
			if (!tempPathFile.exists()) {
				tempPathFile.mkdir();
			} else {
				FileUtils.deleteQuietly(tempPathFile);
				tempPathFile.mkdir();
			}

			Map<String, File> fileTransMap = new HashMap<String, File>();

			for (Map.Entry<String, String> targetNode : productLineAndVersion.entrySet()) {
				FileOutputStream fos = null;
				ByteArrayInputStream bis = null;
				String productLineStr = targetNode.getKey();
				String version = targetNode.getValue();
				try {
					// A null service map or a "0" version skips the line before it enters
					// fileTransMap, so that line is also left out of errorText.txt.
					ServiceMap sm = ServiceBalanceUtil.balanceService(ProductLine.valueOf(targetNode.getKey()),
							IClientUpdateRemoteService.class);

					if (targetNode.getValue().equalsIgnoreCase("0") || sm == null) {
						continue;
					} else {
						if (sm.getLocation() == ServiceLocation.REMOTE) {
							long beginTime = System.currentTimeMillis();

							// The remote server's zip is copied into temp as <line>_<version>.zip;
							// an empty path means the remote service reported size 0.
							String filePath = getUpdateFileChunck(targetNode.getKey(), version,
									getDownloadURL(productLineStr, sm, version), ((IClientUpdateRemoteService) YssServiceFactory.getInstance().createService(sm)));
							long endTime = System.currentTimeMillis();

							LOGGER.info("产品线：" + productLineStr + ",下载文件耗时：" + (endTime - beginTime) / 1000 + "s");

							// A missing file is silently skipped for BS lines. For other lines the
							// exception thrown here is caught below and turned into a null entry,
							// so the build continues and the line appears in errorText.txt.
							if (!"".equalsIgnoreCase(filePath)) {
								fileTransMap.put(productLineStr, new File(filePath));
							}else{
								//该产品线文件不存在
								if(!ProductLine.valueOf(targetNode.getKey()).isBS()){
									//非BS类产品线抛出异常
									throw new YssRuntimeException("产品线：" + productLineStr + "未找到对应的升级文件");
								}
							}

						} else {
							// A locally served line is expected at
							// downloadPath/<line>/<version>.zip. Its existence is not checked
							// here; a missing file surfaces as an unzip failure later.
							String filePath = downloadPath + File.separator + productLineStr + File.separator + version
									+ ".zip";
							fileTransMap.put(productLineStr, new File(filePath));
						}
					}

				} catch (Exception ex) {
					//获取升级包失败的产品线记为null
					fileTransMap.put(productLineStr, null);

				} finally {
					// Neither stream is ever assigned in this loop, so these calls close nothing.
					IOUtils.closeQuietly(fos);
					IOUtils.closeQuietly(bis);
				}
			}
			if (MapUtils.isNotEmpty(fileTransMap)) {
				FileInputStream fis = null;
				try {
					// fast路径下的更新包，直接解压到temp路径下面，其他产品线，解压到各自文件夹下
					// 生成对应的YssUCO.exe.config
					// 全部文件压缩成一个zip包

					List<String> zipErrorProductLine = new ArrayList<String>();


					for (Map.Entry<String, File> fileTransEntry : fileTransMap.entrySet()) {

						// Null values come from the catch above, meaning the download failed.
						if(fileTransEntry.getValue()==null){
							//获取升级包失败的产品线跳过解压
							continue;
						}

						long beginTime=System.currentTimeMillis();

						// FAST is unzipped straight into the temp root, where megerConfig looks
						// for YssUCO.exe.config. Other lines go into temp/<line>, and megerConfig
						// later recognises them by that folder name.
						if (fileTransEntry.getKey().equalsIgnoreCase(ProductLine.FAST.toString())) {
							try {
								ZipUtil.unzip(fileTransEntry.getValue(), tempPathFile);
							}catch (Exception e){
								// A FAST unzip failure is only logged; it is not added to
								// zipErrorProductLine, so errorText.txt does not list FAST.
								LOGGER.error("FAST升级包解压失败："+e.getMessage(),e);
							}
						} else {
							File otherProductLineTargetDir = new File(
									tempPath + File.separator + fileTransEntry.getKey());
							if (!otherProductLineTargetDir.exists()) {
								otherProductLineTargetDir.mkdir();
							}
							try {
								ZipUtil.unzip(fileTransEntry.getValue(), otherProductLineTargetDir);
								// Only zips downloaded into temp are deleted, so they do not end
								// up inside the final package. Local zips under
								// downloadPath/<line> have a different parent and are kept.
								if (tempPathFile.equals(fileTransEntry.getValue().getParentFile())) {
									FileUtil.deleteFile(fileTransEntry.getValue());
								}
							}catch (Exception e){
								//升级包解压异常
								zipErrorProductLine.add(fileTransEntry.getKey());
							}
						}

						long endTime=System.currentTimeMillis();

						LOGGER.info("产品线："+fileTransEntry.getKey()+",解压文件耗时："+(endTime-beginTime)/1000+"s");
					}

					File tempFile = new File(tempPath);
					// fast的DistributedConfig.xml文件需要单独处理，拿到数据后单独合并
					LOGGER.info("开始合并生成新的YssUCO.exe.config");
					// The merge has to happen before compression so that the packed
					// YssUCO.exe.config already contains every line's dependencies.
					megerConfig(tempFile);

					//在合并配置文件后，最终压缩前生成errorText.txt文件，用以追踪哪些产品线有问题

					StringBuffer errorStr = new StringBuffer("");

					// Lists each line's display value (getValue) whose download returned null or
					// whose unzip failed.
					for(String productLine : fileTransMap.keySet()) {
						if(fileTransMap.get(productLine)==null || zipErrorProductLine.contains(productLine)){
							errorStr.append(ProductLine.valueOf(productLine).getValue()).append(", ");
						}
					}
					if(errorStr.length() > 0) {
						// Deleting index length-2 removes the last comma but keeps the trailing
						// space: "A, B, " becomes "A, B ".
						errorStr.deleteCharAt(errorStr.length() - 2);
					}
					File errorText = new File(tempPath + File.separator+ "errorText.txt");
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(errorText);
						IOUtils.write(errorStr.toString(), fos);
					} catch (Exception e) {
						LOGGER.error("生成errortxt出错", e);
					} finally {
						IOUtils.closeQuietly(fos);
					}

					long beginTime=System.currentTimeMillis();

					// The package is named after the big version so that later getUpdateFile calls
					// with that version find it through getUpdateFileByVersion and skip the
					// rebuild.
					String targetFilePath = downloadPath + File.separator + bigVersion + ".zip";
					LOGGER.info("开始做最后的打包");
					ZipUtil.compress(tempFile, new File(targetFilePath), null);

					long endTime=System.currentTimeMillis();

					LOGGER.info("最后打包耗时："+(endTime-beginTime)/1000+"s");
					// 删除tempPath路径
					FileUtil.deleteFile(tempPathFile);
					result = new File(targetFilePath);
				} catch (Exception ex) {
					// Any failure while unzipping, merging or compressing aborts the whole build;
					// temp is then left in place until the next build wipes it.
					throw new YssRuntimeException("客户端分布式升级归集升级文件出错", ex);
				} finally {
					IOUtils.closeQuietly(fis);
				}
			}
		}

		return result;
	}

	// 下载升级文件到temp路径，文件大于10M时采用多线程分段下载
	private String getUpdateFileChunck(String productLineStr, String version, String fileDownloadUrl,
			IClientUpdateRemoteService remoteUpdateService) {
		// 创建和文件大小对等的文件，然后分段下载
		String filePath = downloadPath + File.separator + "temp" + File.separator + productLineStr + "_" + version
				+ ".zip";

		// A size of 0 means the remote server has no file for this line and version; the caller
		// treats the empty return value as "not found".
		int fileSize = remoteUpdateService.getUpdateFileChunckSize(productLineStr, version);

		if(0==fileSize){
			return "";
		}

		RandomAccessFile raf = null;
		try {
			// Preallocating the file to its full size lets each download thread seek to its own
			// offset and write independently. Because the size is an int, files are limited to
			// Integer.MAX_VALUE bytes.
			raf = new RandomAccessFile(new File(filePath), "rw");

			raf.setLength(fileSize);
		} catch (Exception ex) {
			LOGGER.error("分布式客户端升级分段下载文件出错", ex);
			throw new YssRuntimeException("分布式客户端升级分段下载文件出错", ex);
		} finally {
			IOUtils.closeQuietly(raf);
		}

		// 10MB
		int splitSize = 10 * 1024 * 1024;

		if (fileSize > splitSize) {
			// Ceiling division. For example, fileSize 26,214,400 with splitSize 10,485,760 gives 2
			// with a remainder, so 3 chunks.
			int chunckCount = fileSize % splitSize == 0 ? fileSize / splitSize : fileSize / splitSize + 1;
			// One pool thread per processor. Every task opens its own RandomAccessFile, so threads
			// never share a file pointer.
			ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
			try {
				final List<Future<Void>> results = new ArrayList<Future<Void>>();
				for (int i = 0; i < chunckCount; i++) {
					final int fileIndex = i;
					results.add(pool.submit(new Callable<Void>() {
						@Override
						public Void call() throws Exception {
							RandomAccessFile currentPart = new RandomAccessFile(new File(filePath), "rw");
							InputStream inputStream = null;
							HttpURLConnection httpURLConnection = null;
							try {
								// Chunk i starts at i*splitSize and ends at the next boundary or
								// at fileSize. For the 3-chunk example, the last chunk runs from
								// 20,971,520 to 26,214,400.
								int begin = fileIndex * splitSize;
								int end = begin + splitSize >= fileSize ? fileSize : begin + splitSize;
								// 通过http连接读取数据
								URL url = new URL(fileDownloadUrl);
								httpURLConnection = (HttpURLConnection) url.openConnection();
								httpURLConnection.setRequestMethod("GET");
								httpURLConnection.setRequestProperty("Range", "bytes=" + begin + "-" + end);
								inputStream = httpURLConnection.getInputStream();

								// The bytes are written from begin onward in the order received,
								// whatever length the server returns for the Range request.
								currentPart.seek(begin);
								while (true) {
									byte[] bytes = new byte[1024];
									// Reads 1 KB at a time until read returns -1 at end of stream.
									int length = inputStream.read(bytes);
									if (length > 0) {
										currentPart.write(bytes, 0, length);
									} else {
										break;
									}
								}
								return null;

							} finally {
								IOUtils.closeQuietly(currentPart);
								IOUtils.closeQuietly(inputStream);
								if (null != httpURLConnection) {
									httpURLConnection.disconnect();
								}

							}
						}

					}));
				}

				// get() waits for every chunk. The first failed task rethrows as an
				// ExecutionException, which the catch wraps, so one failed chunk fails the whole
				// download.
				for (Future<Void> result : results) {
					result.get();
				}

			} catch (Exception ex) {
				LOGGER.error("分布式客户端升级分段下载文件出错", ex);
				throw new YssRuntimeException("分布式客户端升级分段下载文件出错", ex);
			} finally {
				pool.shutdown();
			}
		} else {
			// Files up to 10 MB arrive whole as a byte array through the remote service instead of
			// over HTTP.
			FileTrans file = remoteUpdateService.getUpdateFile(productLineStr, version);
			FileOutputStream fos = null;
			ByteArrayInputStream fis = null;
			try {
				fos = new FileOutputStream(new File(filePath));
				fis = new ByteArrayInputStream(file.getB_FileBytes());
				IOUtils.copy(fis, fos);
			} catch (Exception ex) {
				LOGGER.error("分布式客户端升级直接下载文件出错", ex);
				throw new YssRuntimeException("分布式客户端升级直接下载文件出错", ex);
			} finally {
				IOUtils.closeQuietly(fis);
				IOUtils.closeQuietly(fos);
			}
		}

		return filePath;
	}

	/**
	 * Collects the DistributedConfig.xml text per line, then finds the single YssUCO.exe.config in
	 * the temp root. It appends one runtime/assemblyBinding/dependentAssembly element per distinct
	 * href and writes the file back in place.
	 */
	private void megerConfig(File tempFile) {

		// Holds the line whose config is being parsed, so the error message below can name it; it
		// stays null if the failure happens before parsing starts.
		ProductLine errorLine=null;

		try {
			// 合并DistributedConfig.xml到YssUCO.exe.config

			Map<ProductLine, String> dstributedConfigs = new LinkedHashMap<ProductLine, String>();

			// FAST's config comes from its local folder and is inserted first. Together with the
			// insertion order below, this decides the order of the appended elements and which
			// entry survives when two share an href.
			if(new File(
					(downloadPath + File.separator + ProductLine.FAST + File.separator + BIZDEPENCIESCONFIGFILE)).exists()) {
				String distributedConfig_fast = FileUtils
						.readFileToString(new File(
								(downloadPath + File.separator + ProductLine.FAST + File.separator + BIZDEPENCIESCONFIGFILE)),
								"utf-8");
				dstributedConfigs.put(ProductLine.FAST, distributedConfig_fast);
			}


			File[] files = tempFile.listFiles();

			if (null != files) {
				for (File f : files) {

					if(!f.isDirectory()){
						continue;
					}

					ProductLine productLineName;
					try {
						// Subfolders whose name is not a ProductLine constant make valueOf throw
						// and are skipped; this is how folders unpacked from FAST's zip are told
						// apart from line folders.
						productLineName = ProductLine.valueOf(f.getName());
					} catch (IllegalArgumentException e) {
						continue;
					}

					IClientUpdateRemoteService remoteSvr = YssServiceFactory.getInstance()
							.createServiceByProductLine(IClientUpdateRemoteService.class, productLineName);


					if (remoteSvr == null) {
						continue;
					} else {
						dstributedConfigs.put(productLineName, remoteSvr.getDistrutedConfigXml(productLineName.toString()));
					}

				}
			}

			/* 查找tempPath目录下（不含子目录）的YssUCO.exe.config文件 */
			Collection<File> fastConfigFiles = FileUtils.listFiles(tempFile, new NameFileFilter(FASTDEPENCIESCONFIGFILE),
					FalseFileFilter.FALSE);

			// Passing FalseFileFilter for directories limits the search to the temp root. The
			// merge runs only when exactly one file is found.
			if (CollectionUtils.isNotEmpty(fastConfigFiles) && fastConfigFiles.size() == 1) {

				if (MapUtils.isNotEmpty(dstributedConfigs)) {

					File fastConfigFile = fastConfigFiles.toArray(new File[0])[0];
					Document fastConfigDoc = DocumentHelper
							.parseText(FileUtils.readFileToString(fastConfigFile, "utf-8"));

					// 添加runtime节点
					if (CollectionUtils.isEmpty(fastConfigDoc.selectNodes("/configuration/runtime"))) {

						// Creates runtime with an assemblyBinding child carrying the xmlns
						// attribute. When runtime already exists, it is used as it is.
						fastConfigDoc.getRootElement().addElement("runtime").addElement("assemblyBinding")
								.addAttribute("xmlns", "urn:schemas-microsoft-com:asm.v1");
					}

					Set<DependentAssembly> dependents = new LinkedHashSet<ClientUpdateService.DependentAssembly>();

					for (Map.Entry<ProductLine, String> dstributedConfig : dstributedConfigs.entrySet()) {
						errorLine=dstributedConfig.getKey();

						Document distributedCfgDoc = DocumentHelper.parseText(dstributedConfig.getValue());

						List<Element> dependentAssemblyEles = new ArrayList<Element>();

						// 判断是否包含依赖配置节点
						if (distributedCfgDoc.getRootElement().elements("dependency") == null || distributedCfgDoc
								.getRootElement().elements("dependency").size() == 0) {
							dependentAssemblyEles = distributedCfgDoc.getRootElement().elements("dependentAssembly");
						} else {

							List<Element> dependencys = distributedCfgDoc.getRootElement().elements("dependency");
							for (Element dp : dependencys) {
								dependentAssemblyEles.addAll(dp.elements("dependentAssembly"));

							}
						}

						if (CollectionUtils.isNotEmpty(dependentAssemblyEles)) {
							for (Element dependentAssemblyEle : dependentAssemblyEles) {

								DependentAssembly da = new DependentAssembly();

								// Each entry needs assemblyIdentity and codeBase children. A
								// missing one throws, and the catch below reports the failure with
								// errorLine.
								da.name = dependentAssemblyEle.element("assemblyIdentity").attributeValue("name");
								da.publicKeyToken = dependentAssemblyEle.element("assemblyIdentity")
										.attributeValue("publicKeyToken");
								da.version = dependentAssemblyEle.element("codeBase").attributeValue("version");

								// The prefix matches where each line was unpacked. For a line
								// named ABC, codeBase href "bin/a.dll" becomes "/ABC/bin/a.dll";
								// for FAST it becomes "/bin/a.dll".
								if (dstributedConfig.getKey() != ProductLine.FAST) {
									da.href = "/" + dstributedConfig.getKey().toString() + "/"
											+ dependentAssemblyEle.element("codeBase").attributeValue("href");

								} else {
									da.href = "/"
											+ dependentAssemblyEle.element("codeBase").attributeValue("href");

								}
								dependents.add(da);
							}
						}
					}

					// 插入到runtime/assemblyBinding节点下
					if (CollectionUtils.isNotEmpty(dependents)) {
						for (DependentAssembly daTemp : dependents) {
							Element dependentAssemblyEle = fastConfigDoc.getRootElement().element("runtime")
									.element("assemblyBinding").addElement("dependentAssembly");
							dependentAssemblyEle.addElement("assemblyIdentity").addAttribute("name", daTemp.name)
									.addAttribute("publicKeyToken", daTemp.publicKeyToken);
							dependentAssemblyEle.addElement("codeBase").addAttribute("version", daTemp.version)
									.addAttribute("href", daTemp.href);
						}
					}

					FileUtils.writeStringToFile(fastConfigFile, fastConfigDoc.asXML());
				} else {
					LOGGER.warn("客户端分布式升级解压后的升级包不符合规范，不进行依赖合并操作，原因：DistributedConfig.xml文件数量为0");
				}
			} else {
				LOGGER.warn("客户端分布式升级解压后的升级包不符合规范，不进行依赖合并操作，原因：" + FASTDEPENCIESCONFIGFILE + "文件数量大于1");
			}

		} catch (Exception ex) {
			String errorMsg="客户端分布式升级，合并"+BIZDEPENCIESCONFIGFILE+"到"+FASTDEPENCIESCONFIGFILE+"失败";
			if(errorLine!=null){
				errorMsg=errorMsg + ",对应产品线为：" + errorLine;
			}
			LOGGER.error(errorMsg, ex);
			throw new YssRuntimeException(errorMsg, ex);

		}
	}




	@Override
	public FileTrans getUpdateXml(final String clientIp) {
		// Locking on the class serialises concurrent update.xml requests within this JVM.
		// getUpdateFile locks on the same monitor, so requests also wait for a package build.
		synchronized (ClientUpdateService.class) {

			FileTrans result = new FileTrans();
		if (RpcConstants.RPC_CONFIG.isStartRpc()) {

			Collection<Node> nodes = AppContext.getInstance().getAllNodes().values();

			// With no nodes, or with only one, no merging happens and the default remote service
			// answers with an empty product-line argument.
			if (nodes == null || nodes.isEmpty()) {
				return YssServiceFactory.getInstance()
						.createService(IClientUpdateRemoteService.class).getUpdateXml("");

			} else if (nodes.size() == 1) {
				LOGGER.warn("单机环境，rpc.xml中的isStartRpc配置为true，请更正为false!!!");

				return YssServiceFactory.getInstance()
						.createService(IClientUpdateRemoteService.class).getUpdateXml("");
			} else {

				Map<String, FileTrans> fileTransMap = new HashMap<>();

				List<ProductLine> allLinesInContext = YssContextFactory.getInstance().getProductLines();

				IClientUpdateRemoteService fastUpdateXmlService = YssServiceFactory
						.getInstance().createService(IClientUpdateRemoteService.class);

				// FAST's update.xml is the template that every other line's pages are merged into,
				// so a FAST parse failure aborts the request.
				FileTrans fastUpdateXml = fastUpdateXmlService.getUpdateXml(ProductLine.FAST.toString());

				org.dom4j.Document xmlDocumentTemplate = null;

				try {
					xmlDocumentTemplate = DocumentHelper
							.parseText(IOUtils.toString(fastUpdateXml.getB_FileBytes(), "utf-8"));
				} catch (Exception e) {
					throw new YssRuntimeException("客户端分布式升级归集update.xml出错，当前对应产品线为fast", e);
				}

				if (CollectionUtils.isNotEmpty(allLinesInContext)) {
					for (ProductLine line : allLinesInContext) {

						if (line == ProductLine.FAST) {
							continue;
						}

						try {

							IClientUpdateRemoteService serviceTemp = YssServiceFactory
									.getInstance()
									.createServiceByProductLine(IClientUpdateRemoteService.class, line);

							FileTrans fileTrans = serviceTemp.getUpdateXml(line.toString());

							// An empty response and an exception are both stored as the bytes
							// "ERROR", which the version loop below turns into version "0".
							if(fileTrans.getB_FileBytes()==null||fileTrans.getB_FileBytes().length<=0){
								fileTrans.setB_FileBytes("ERROR".getBytes());
							}

							fileTransMap.put(line.toString(), fileTrans);

						} catch (Exception e) {

							LOGGER.error("获取update.xml失败，对应产品线为："+line,e);

							FileTrans error=new FileTrans();

							error.setB_FileBytes("ERROR".getBytes());

							// 获取失败的产品线标记为ERROR
							fileTransMap.put(line.toString(), error);
						}
					}
				}

				// When FAST is the only line in the context, the map stays empty and an empty
				// FileTrans is returned.
				if (MapUtils.isNotEmpty(fileTransMap)) {

					// Page nodes from other lines are cloned before being added, because a dom4j
					// element can only belong to one parent.
					Element pageElement=(Element) xmlDocumentTemplate.selectSingleNode("/ysstech/pages");
					Map<String, String> allVersions = new LinkedHashMap<>();
					// FAST's version comes first. "0" marks a failed line, which createBigVersion
					// stores and createUpdateFileRemote later skips.
					allVersions.put(ProductLine.FAST.toString(),
							xmlDocumentTemplate.getRootElement().elementText("CurrentVersion"));

					for (Map.Entry<String, FileTrans> fileTransEntry : fileTransMap.entrySet()) {

						String key = fileTransEntry.getKey();
						FileTrans value = fileTransEntry.getValue();

						try {
							String xmlStr = IOUtils.toString(value.getB_FileBytes(), "utf-8");
							if(xmlStr.startsWith("ERROR")){
								allVersions.put(key, "0");

								continue;
							}

							Document xmlDocumentTemp = DocumentHelper.parseText(xmlStr);
							Element versionEle = (Element) xmlDocumentTemp.selectSingleNode("/ysstech/CurrentVersion");
							String versionBiz = versionEle.getText();
							allVersions.put(key, versionBiz);

							// 组装客户端page节点
							List<Element> pageElements = xmlDocumentTemp.selectNodes("/ysstech/pages/page");

							if (CollectionUtils.isNotEmpty(pageElements)) {
								for (Element pe : pageElements) {

									pageElement.add((Element) pe.clone());
								}
							}

						} catch (Exception e) {
							allVersions.put(key, "0");
						}
					}

					LOGGER.info("本次客户端升级循环获取客户端所有版本号的结果为：{}", allVersions);

					// The returned big version replaces the template's CurrentVersion. It is the
					// version the client later passes to getUpdateFile.
					String bigVersion = createBigVersion(allVersions,clientIp);

					try {
						xmlDocumentTemplate.getRootElement().element("CurrentVersion").setText(bigVersion);

						Element error = DocumentHelper.createElement("Error");

						StringBuffer errorBuf=new StringBuffer("");
						// The Error element lists the display values of lines at "0", trimmed the
						// same way as errorText.txt; FAST is included if its own CurrentVersion is
						// "0".
						for(String key : allVersions.keySet()) {
							if(allVersions.get(key).equalsIgnoreCase("0")) {
								errorBuf.append(ProductLine.valueOf(key).getValue()).append(", ");
							}
						}
						if(errorBuf.length()>0){
							errorBuf.deleteCharAt(errorBuf.length()-2);
						}

						error.setText(errorBuf.toString());

						if(errorBuf.length()!=0){
							LOGGER.warn("循环获取产品线update.xml时发生错误，这些产品线的客户端升级包将不会下载到客户端，以下产品线有异常："+errorBuf.toString());
						}

						xmlDocumentTemplate.getRootElement().add(error);

						result.setB_FileBytes(IOUtils.toByteArray(IOUtils.toInputStream(xmlDocumentTemplate.asXML())));
					} catch (IOException e) {
						throw new YssRuntimeException("客户端分布式升级归集update.xml出错", e);
					}
				}
			}
		} else {
			result = YssServiceFactory.getInstance()
					.createService(IClientUpdateRemoteService.class).getUpdateXml("");
		}
		return result;
		}
	}

	/**
	 * Runs under the distributed lock so that nodes computing versions at the same time do not
	 * create or update the same ZooKeeper node twice. The lock is released in finally even when a
	 * step fails.
	 */
	private String createBigVersion(Map<String,String> versions,String clientIp) {
		DistributedLockService lockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		try {

			lockService.lock(AppLock.FAST, "clientUpdateVersion");

			CuratorZookeeperClient client = (CuratorZookeeperClient)ZookeeperRegistry.getInstance().getZkClient();
			boolean isVeresionExists=false;
			String clientIpGrayServer="";
			//根据IP地址匹配是否属于灰度服务器的ip列表，匹配到则添加到需要升级的灰度服务器的数据中去,
			//通过节点Node获取如果存在灰度升级组，判断下IP是否属于灰度升级组ip列表中
			Collection<Node> nodes=AppContext.getInstance().getAllNodes().values();
			//遍历集群中的存在灰度升级标识的节点
			if (CollectionUtils.isNotEmpty(nodes)) {
				// Each node adds its IP at most once, because the loop breaks after the first
				// matching range. If the client falls in the ranges of nodes with IPs P and Q, the
				// node path becomes VERSION_ZKPATH_GRAY + "P,Q".
				for (Node node : nodes) {
					GrayRouteInfo grayRouteInfo = node.getGrayRouteInfo();
					Map<String, String> ipRanges = grayRouteInfo.getIpRange();
					if(MapUtils.isNotEmpty(ipRanges)){
						for(Map.Entry<String,String> ipRange:ipRanges.entrySet()){
							if(YssFun.isIpInRange(clientIp,ipRange.getKey(),ipRange.getValue())){
								clientIpGrayServer=clientIpGrayServer+node.getIp()+",";
								break;
							}
						}
					}
				}
			}
			//判断版本号数据，非灰度版本号前缀为YSS_，灰度版本号前缀为YSSGRAY_
			String version_zkPath ="";
			String versin_pre ="";
			if(StringUtils.isEmpty(clientIpGrayServer)){
				version_zkPath = VERSION_ZKPATH;
				versin_pre= BIGVERSIONPRE;
			}else{
				//灰度服务器
				if(clientIpGrayServer.endsWith(",")){
					clientIpGrayServer =clientIpGrayServer.substring(0, clientIpGrayServer.length()-1);
				}
				version_zkPath = VERSION_ZKPATH_GRAY+clientIpGrayServer;
				versin_pre= BIGVERSIONPRE_GRAY;
			}
			// On first use, the big version is the prefix plus the largest of all line versions,
			// and the node is created holding every line version plus "bigVersion".
			isVeresionExists=client.isExists(version_zkPath);
			String bigVersion="";
			if(!isVeresionExists){
				//第一次自动生成版本
				bigVersion=versin_pre+VersionUtil.findMaxVersion(versions.values().toArray(new String[0]));
				Map<String, String> versionMap = new HashMap<String, String>();
				versionMap.putAll(versions);
				versionMap.put("bigVersion", bigVersion);
				String versionData=JsonUtil.toString(versionMap);
				client.create(version_zkPath, versionData, false);
			}else{
				String versionData = client.getData(version_zkPath, "utf-8");
				Map<String, String> versionMap = JsonUtil.toMap(versionData, String.class, String.class);
				bigVersion = versionMap.get("bigVersion");
				versionMap.remove("bigVersion");
				// Map.equals ignores order, so only a changed, added or removed line version,
				// including a switch to or from "0", moves the stored big version up by one.
				// Otherwise the stored value is returned unchanged and the existing package name
				// stays valid.
				if(!versionMap.equals(versions)){
					bigVersion=versin_pre+VersionUtil.increamentVersionByOne(bigVersion);
					versionMap.clear();
					versionMap.put("bigVersion", bigVersion);
					versionMap.putAll(versions);
					versionData=JsonUtil.toString(versionMap);
					client.update(version_zkPath, versionData);
				}
			}
			return bigVersion;
		} catch (Exception e) {
			LOGGER.error("客户端分布式升级获取分布式锁失败",e);
			throw new YssRuntimeException("客户端分布式升级获取分布式锁失败", e);
		} finally {
			try {
				lockService.release(AppLock.FAST, "clientUpdateVersion");
			} catch (Exception e) {
				LOGGER.error("客户端分布式升级释放分布式锁失败",e);
			}
		}
	}

	@Override
	public File getUpdateFile(String version,String clientIp) {
		if (RpcConstants.RPC_CONFIG.isStartRpc()) {
			File localUpdateFile = getUpdateFileByVersion(version);
			if (null != localUpdateFile) {
				return localUpdateFile;
			} else {
				synchronized (ClientUpdateService.class) {
					File localUpdateFileSynchronized=getUpdateFileByVersion(version);
					if (null==localUpdateFileSynchronized) {
						//获取锁后根据zookeeper中记录的版本号生成升级包
						synchronized (ClientUpdateService.class) {
							// The gray-node matching repeats createBigVersion's, so that both
							// methods read the same ZooKeeper node for a given client IP.
							CuratorZookeeperClient client = (CuratorZookeeperClient)ZookeeperRegistry.getInstance().getZkClient();
							String clientIpGrayServer="";
							//根据IP地址匹配是否属于灰度服务器的ip列表，匹配到则添加到需要升级的灰度服务器的数据中去,
							//通过节点Node获取如果存在灰度升级组，判断下IP是否属于灰度升级组ip列表中
							Collection<Node> nodes=AppContext.getInstance().getAllNodes().values();
							//遍历集群中的存在灰度升级标识的节点
							if (CollectionUtils.isNotEmpty(nodes)) {
								for (Node node : nodes) {
									GrayRouteInfo grayRouteInfo = node.getGrayRouteInfo();
									Map<String, String> ipRanges = grayRouteInfo.getIpRange();
									if(MapUtils.isNotEmpty(ipRanges)){
										for(Map.Entry<String,String> ipRange:ipRanges.entrySet()){
											if(YssFun.isIpInRange(clientIp,ipRange.getKey(),ipRange.getValue())){
												clientIpGrayServer=clientIpGrayServer+node.getIp()+",";
												break;
											}
										}
									}
								}
							}
							String version_zkPath ="";
							if(StringUtils.isEmpty(clientIpGrayServer)){
								version_zkPath = VERSION_ZKPATH;
							}else{
								//灰度服务器
								if(clientIpGrayServer.endsWith(",")){
									clientIpGrayServer =clientIpGrayServer.substring(0, clientIpGrayServer.length()-1);
								}
								version_zkPath = VERSION_ZKPATH_GRAY+clientIpGrayServer;
							}
							String updateVersions = client.getData(version_zkPath,"utf-8");
							Map<String, String> versionMap = JsonUtil.toMap(updateVersions, String.class, String.class);
							String bigVersion=versionMap.get("bigVersion");
							versionMap.remove("bigVersion");
							// The package is built for the big version stored in ZooKeeper, not
							// for the version argument. That argument is used only for the cache
							// lookup.
							return createUpdateFileRemote(bigVersion, versionMap);
						}
					}
					return localUpdateFileSynchronized;
				}

			}
		} else {
			return getUpdateFileByVersion(version);
		}

	}

	@Override
	public void initUpdateFile() {
		// 不做处理

	}

	private String getDownloadURL(String productLine, ServiceMap serviceMap, String version) throws Exception {
		Application app = serviceMap.getApp();
		StringBuffer sb = new StringBuffer();
		sb.append("http://");
		sb.append(app.getIp());
		sb.append(":");
		sb.append(app.getPort());
		sb.append("/");
		sb.append(app.getWebContent());
		sb.append("/");
		sb.append("file/ClientUpdate/" + productLine + "/" + version + ".zip?fromServer=true");
		return sb.toString();
	}

	@Override
	public FileTrans getUpdateExe() {

		return YssServiceFactory.getInstance()
				.createService(IClientUpdateRemoteService.class).getUpdateExe();

	}

}
