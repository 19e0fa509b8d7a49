/*
 * Routes resource-source operations to ISourceService implementations, depending on whether RPC
 * mode is switched on. In RPC mode, the FAST product line is served through OSGI services and
 * other product lines through HTTP services. A query merges the results of all product lines. An
 * import first unzips the upload into a temporary directory to read the product line from its rule
 * file, then forwards the original bytes. An export is routed by the product-line string from the
 * page. All imports share the download directory built by zipDFilePath, and the two auto-import
 * methods feed local zip files through importData.
 */
package com.brabelor.fast.systemmanager.resource.source.service.impl;

import com.brabelor.fast.runtime.support.resource.source.pojo.SourcePojo;
import com.brabelor.fast.runtime.support.resource.source.service.ISourceService;
import com.brabelor.fast.runtime.support.resource.source.tool.SourceTool;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLSourceBean;
import com.brabelor.fast.systemmanager.support.resource.source.service.IFastSourceService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.tools.ZipTool;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.framework.util.ServiceMapUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;

public class FastSourceService extends ServiceBus<FastSourceService> implements IFastSourceService {

	/**
	 * With RPC on, product lines are collected from every known node, and each product line is
	 * queried once. Without RPC, the single default local service answers directly.
	 */
	public QueryRes querySources() throws Exception {
		QueryRes res = new QueryRes();
		if (RpcConstants.RPC_CONFIG.isStartRpc()) {
			ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
			List<ProductLine> productLines = new ArrayList<>();
			for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
				productLines.addAll(nodeTemp.getValue().getProductLines());
			}
			if (CollectionUtils.isEmpty(productLines)) {
				// RPC switched on with no product lines on any node is treated as a configuration
				// error rather than an empty result.
				throw new YssRuntimeException("rpc.xml中isStartRpc=true,然后并没有配置任何产品线，请确认是否是分布式环境如果不是请将isStartRpc配置为false");
			}
			// Passing the list through a HashSet removes product lines declared by several nodes,
			// so no line is queried twice; the order then follows HashSet iteration, not node
			// order.
			HashSet<ProductLine> productLinesSet = new HashSet<>(productLines);
			productLines.clear();
			productLines.addAll(productLinesSet);
			for (ProductLine productLine : productLines) {
				Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByProductLine(ISourceService.class, productLine);
				for (ServiceMap service : services) {
					ISourceService sourceService = null;
					// Only OSGI for FAST and only HTTP for other lines are accepted; any other
					// protocol leaves sourceService null, and the map is skipped.
					if(productLine.equals(ProductLine.FAST) && service.getProtocol().equals(Protocol.OSGI) ){
						sourceService  = (ISourceService) YssServiceFactory.getInstance().createService(service);
					}else if(!productLine.equals(ProductLine.FAST) && service.getProtocol().equals(Protocol.HTTP)){
						sourceService  = (ISourceService) YssServiceFactory.getInstance().createService(service);
					}
					if (sourceService == null) {
						continue;
					}
					QueryRes resTemp = sourceService.querySources();
					List<BasePojo> basePojoList = resTemp.getDataList();
					for (BasePojo pojo : basePojoList) {
						// Every returned row is cast to SourcePojo and tagged with its product
						// line, so the merged list shows where each row came from.
						SourcePojo sourcePojo = (SourcePojo) pojo;
						sourcePojo.setProductLine(productLine.toString());
					}
					res.getDataList().addAll(resTemp.getDataList());
					//设置menuId
					if(StringUtil.IsNullOrEmpty(res.getMenuId())){
						res.setMenuId(resTemp.getMenuId());
					}
					// Menu id and header keys are copied only while still empty, so the first
					// service that supplies them defines them for the whole merged result.
					if(res.getHeadKeyList().size()<1){
						res.getHeadKeyList().addAll(resTemp.getHeadKeyList());
					}
					// Only the first usable service of each product line is queried, which keeps
					// that line's rows from appearing twice.
					break;
				}
			}
		} else {
			res = YssServiceFactory.getInstance().createService(ISourceService.class)
					.querySources();
		}
		return res;
	}

	/***
	 *  此导入需要根据规则配置文件中的产品线标签 ，来进行转发至其他系统的资源引擎。
	 *  非分布式环境不需要考虑那么多，直接导入即可
	 */
	public String importData(FileTrans fileTrans, String isCover) throws Exception {
		// The upload name is cut to its last path segment, so "a/../b.zip" becomes "b.zip".
		// Extraction goes into a fresh UUID subdirectory of the shared download directory. A null
		// name leaves the literal segment "null" in the zip path.
		String zipDFilePath = zipDFilePath();
		String uploadFileName = fileTrans.getC_FileName();
		if (uploadFileName != null) {
			uploadFileName = new File(uploadFileName).getName();
		}
		String filePath = zipDFilePath + "/"+ uploadFileName;
		//用于解压上传压缩文件的目录名称
		String newDir = zipDFilePath + "/"+UUID.randomUUID();
		ISourceService sourceService= null;
		//默认返回值
		String result = "true";
		//判断是否是分布式环境。
		if (RpcConstants.RPC_CONFIG.isStartRpc()) {
			//将fileTrans转换成文件压缩包，存放到下载目录。
			ZipTool.parseFileTrans2Zip(fileTrans, filePath);
			//解压压缩包到自定义uuid目录。
			ZipTool.UnZip(filePath,newDir);
			//解析规则配置文件获取具体产品线属性
			ProductLine productLine;
			// The finally block removes the zip and the extracted files even when parsing throws.
			// The routing below sends the original fileTrans bytes, not the extracted files.
			try {
				productLine = parseRuleCfgFile(newDir);
			} finally {
				//删除上传的压缩包和解压目录。
				deleteTempDir(filePath,newDir);
			}
			// 本地环境
			if (null != productLine && productLine.equals(ProductLine.FAST)) {
				Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByProductLine(ISourceService.class, productLine);
				// No break here, so every OSGI service of FAST is called in turn, and result keeps
				// the last call's return value.
				for (ServiceMap service : services) {
					if(service.getProtocol().equals(Protocol.OSGI)){
						sourceService  = (ISourceService) YssServiceFactory.getInstance().createService(service);
						result = sourceService.importData(fileTrans, isCover);
					}
				}
			}  else if (null != productLine && !productLine.equals(ProductLine.FAST)) {
				// 非本地环境
				Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByProductLine(ISourceService.class, productLine);
				// As with FAST, every matching HTTP service is called, and the last return value
				// is kept.
				for (ServiceMap service : services) {
					if (service.getProtocol().equals(Protocol.HTTP)) {
						sourceService = (ISourceService) YssServiceFactory.getInstance().createService(service);
						result = sourceService.importData(fileTrans, isCover);
					}
				}
			}  else if (null == productLine ) {
				// 没有匹配到产品线的资源(规则文件中没有定义产品线属性，需要在所有http服务中遍历有无匹配，非本系统服务。)
				Set<ServiceMap> services = ServiceMapUtil.getServiceMaps(ISourceService.class);
				//获取本地服务
				Set<ServiceMap> serviceInFast = ServiceMapUtil.getServiceMapsByProductLine(ISourceService.class, ProductLine.FAST);
				//遍历所有服务中http的服务，剔除本地服务。
				for (ServiceMap service : services) {
					// Without a product line in the rule file, the upload goes to the first HTTP
					// service not registered under FAST, and the search stops there.
					if (service.getProtocol().equals(Protocol.HTTP) && !serviceInFast.contains(service)) {
						logger.info("资源文件上传，路由找到服务："+service.toStaticString());
						sourceService = (ISourceService) YssServiceFactory.getInstance().createService(service);
						result = sourceService.importData(fileTrans, isCover);
						break;
					}
				}
			}
			// Reached when no branch found a service of the required protocol, for example a
			// product line that has only OSGI services registered.
			if (sourceService == null) {
				throw new YssRuntimeException("资源文件导入失败，未找到可用的资源服务");
			}
		} else {
			// Without RPC, nothing is unzipped; the default local service receives the upload
			// directly.
			sourceService = YssServiceFactory.getInstance().createService(ISourceService.class);
			result = sourceService.importData(fileTrans, isCover);
		}
		return result;
	}
	
	/***
	 *  此导出需要根据页面上列表数据产品线标签 ，来定位对应产品线的服务，进行资源规则包下载操作。
	 *  非分布式环境不需要考虑那么多，直接导出即可
	 */
	public FileTrans exportData(String sourceType, String productLine, String dataJson) throws Exception {
		FileTrans fileTrans = null;
		ISourceService sourceService = null;
		// 判断是否是分布式环境。
		if (RpcConstants.RPC_CONFIG.isStartRpc()) {
			// 为本系统时直接到本系统下载
			if(!StringUtil.IsNullOrEmpty(productLine) && productLine.equals(ProductLine.FAST.toString())){
				Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByProductLine(ISourceService.class, ProductLine.FAST);
				for (ServiceMap service : services) {
					if(service.getProtocol().equals(Protocol.OSGI)){
						// The loop only confirms that FAST has an OSGI service; the export itself
						// uses the default local ISourceService, not the matched map.
						sourceService  = YssServiceFactory.getInstance().createService(ISourceService.class);
						fileTrans=sourceService.exportData(sourceType, dataJson);
						break;
					}
				}
			}else if(!StringUtil.IsNullOrEmpty(productLine) && !productLine.equals(ProductLine.FAST.toString())){
				// 非为本系统时直接找对应系统下载
				Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByProductLine(ISourceService.class, ProductLine.valueOf(productLine));
				// The page string must be accepted by ProductLine.valueOf before any service
				// lookup happens.
				for (ServiceMap service : services) {
					if (service.getProtocol().equals(Protocol.HTTP)) {
						sourceService = (ISourceService) YssServiceFactory.getInstance().createService(service);
						fileTrans=sourceService.exportData(sourceType, dataJson);
						break;
					}
				}
			}else{
				//产品线为空值时，默认去本系统找。
				sourceService  = YssServiceFactory.getInstance().createService(ISourceService.class);
				// A blank product line falls back to the default local service.
				fileTrans=sourceService.exportData(sourceType, dataJson);
			}
		} else {
			//非分布式环境
			sourceService = YssServiceFactory.getInstance().createService(ISourceService.class);
			fileTrans=sourceService.exportData(sourceType, dataJson);
		}
		// Stays null when RPC is on and no service of the required protocol exists; unlike
		// importData, no exception is raised.
		return fileTrans;
	}
	
	
	/** 
	 * @Description 获取OSGI ds server下的bridge目录        
	 */
	private String getRootPath() {
		// An empty string is passed to LocalFilePathUtil; only its OSGI bridge source path is
		// used.
		return new LocalFilePathUtil("").getOSGIBridgeSourcePath();
	}
	
	//创建Zip 存放路径
	public String zipDFilePath() {
		// The directory is the bridge root plus SourceTool.downloadPath, passed through
		// pathManipulation and created if missing. Any failure is wrapped in a ServiceException.
		String rootPath = getRootPath();
		String foldPath = "";
		try {
			foldPath = rootPath + SourceTool.downloadPath;
			foldPath = PreventInjectionUtility.pathManipulation(foldPath);
			File file = new File(foldPath);
			if(!file.exists()){
				file.mkdirs();
			};
			return foldPath;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	/***
	 * 将文件形式的规则配置文件进行解析，获取其产品线属性
	 * @param dirPath 压缩包解压后的目录路径
	 * @throws Exception 
	 */
	@SuppressWarnings("unused")
	private ProductLine parseRuleCfgFile(String dirPath) throws Exception{
		// Only top-level files whose names start with SourceTool.filePrefix are unmarshalled. The
		// first one with a non-null product line decides the result, and null is returned if none
		// has one. dirPath must be an existing directory, because listFiles returns null
		// otherwise.
		ProductLine productLine = null;
		dirPath = PreventInjectionUtility.pathManipulation(dirPath);
		File file = new File(dirPath);
		File[] files = file.listFiles();
		for (File fileTemp : files) {
			if(fileTemp.getName().startsWith(SourceTool.filePrefix)){
				try {
					XMLSourceBean bean = new XMLSourceBean();
					//使用JAXBProcessor把xml文件转化为java对象   
					JAXBProcessor jaxbPro = new JAXBProcessor();
					bean = (XMLSourceBean)jaxbPro.unMarshal(bean, fileTemp);
					if(null ==bean.getProductLine()){
						continue;
					}
					productLine=bean.getProductLine();
					return productLine;
				} catch (Exception e) {
					// The error is logged and rethrown, so a rule file that cannot be parsed
					// aborts the import; the caller's finally still cleans up.
					logger.error("获取产品线失败："+e.getMessage(),e);
					throw e;
				}
			}
		}
		return productLine;
	}
	
	/***
	 * 删除文件具体，解析完毕后删除上传下载的文件
	 */
	private void deleteTempDir(String filePath,String dirPath){
		//删除失败时触发垃圾回收后重试，最多10次
		boolean result = false;
		// Each delete is retried up to 10 more times, with System.gc() before each retry: tryCount
		// runs 0 to 9 through the check, so at most 11 attempts in all. Deletes that still fail
		// are ignored.
		int tryCount = 0;
		dirPath = PreventInjectionUtility.pathManipulation(dirPath);
		File unZipDir = new File(dirPath);
		filePath = PreventInjectionUtility.pathManipulation(filePath);
		File zipFile = new File(filePath);
		// Only direct children are deleted; a non-empty subdirectory stays, and then the unzip
		// directory's own delete fails as well.
		for (File file : unZipDir.listFiles()) {
			result = file.delete();
			tryCount = 0;
			while (!result && tryCount++ < 10) {
				System.gc();
				result = file.delete();
			}
		}
		result = unZipDir.delete();
		tryCount = 0;
		while (!result && tryCount++ < 10) {
			System.gc();
			result = unZipDir.delete();
		}
		
		result = zipFile.delete();
		tryCount = 0;
		while (!result && tryCount++ < 10) {
			System.gc();
			result = zipFile.delete();
		}
	}
	
	//自动导入算法公式
	public void autoImportVisaval(List<File> fileList){
		// Each zip is imported with overwrite "true" and deleted only when importData returns
		// exactly "true". A failure is logged, and the remaining files are still processed.
		for(File zipFile :fileList){
			try {
				FileTrans fileTrans = new FileTrans();
				fileTrans.setB_FileBytes(FileUtil.readFileToBytes(zipFile));  
				fileTrans.setC_FileName(zipFile.getName()); 
				String importData = importData(fileTrans, "true");
				if("true".equals(importData)){
					//导入成功后删除文件。
					zipFile.delete();
				}
			} catch (Exception e) {
				logger.error("自动导入算法公式失败，文件地址："+zipFile.getAbsolutePath(),e);
			}
		}
	}
	
	//自动导入财务报表
	public void autoImportFinance(List<File> fileList){
		// Same flow as the formula import: import with overwrite, delete on "true", and log and
		// continue on error.
		for(File zipFile :fileList){
			try {
				FileTrans fileTrans = new FileTrans();
				fileTrans.setB_FileBytes(FileUtil.readFileToBytes(zipFile));  
				fileTrans.setC_FileName(zipFile.getName()); 
				String importData = importData(fileTrans, "true");
				if("true".equals(importData)){
					//导入成功后删除文件。
					zipFile.delete();
				}
			} catch (Exception e) {
				logger.error("自动导入财务报表失败，文件地址："+zipFile.getAbsolutePath(),e);
			}
		}
	}
	
	
}
