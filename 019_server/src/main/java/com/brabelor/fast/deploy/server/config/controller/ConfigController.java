/*
 * Manages configuration files stored on disk under a "deploy/config" root, with one subfolder per
 * ProductLine constant name. It lists a product line's files, loads one file into the edit form,
 * writes posted text on save and update, deletes files, and accepts multipart uploads, unpacking a
 * YSS_APP.zip archive. After each successful write, the content is pushed to the product line
 * through DeployFileUtil.push2RespondLine. A failed push is only logged, and the request still
 * succeeds. Every request resolves its product line with ProductLine.valueOf and returns an empty
 * result or the bare form when the name does not match.
 */
package com.brabelor.fast.deploy.server.config.controller;

import com.brabelor.fast.deploy.server.config.pojo.ConfigPojo;
import com.brabelor.fast.deploy.server.deploy.utils.DeployFileUtil;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.GenericParameterType;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.RequestParam;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterControl;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterParam;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.ZipUtil;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.util.io.CharsetDetectorUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

@Controller("/config")
@ParameterControl
public class ConfigController extends BaseController {

	private final static Logger LOGGER = LogManager.getLogger(ConfigController.class);

	/**
	 * Absolute storage root, with each run of backslashes turned into "/". This lets list strip it
	 * as a plain string prefix.
	 */
	private static String ROOT_PATH;

	/**
	 * Upper-case file suffixes that count as editable text. isConfigFile compares them against
	 * upper-cased file names.
	 */
	private static List<String> configFileFormatList = new ArrayList<>();

    private static Map<String,String> ignoreMap = new HashMap<>();

	static {
		FileStorePathUtil util = new FileStorePathUtil("deploy/config");
		ROOT_PATH = util.getFilePath().replaceAll("\\\\+", "/");
		configFileFormatList.add(".TXT");
		configFileFormatList.add(".XML");
		configFileFormatList.add(".PROPERTIES");
		configFileFormatList.add(".CFG");

		ignoreMap.put("global/mq.xml","");

	}

	Logger logger = LogManager.getLogger(this.getClass());

	@RequestMapping("/index")
	public String index(ResultDto resultDto) {
		this.initI18n(resultDto);
		return "config/config";
	}

	@ResponseBody
	@RequestMapping("/query")
	public Object list(@RequestParam("productLine") String productLineStr) {

		ResultDto resultDto = new ResultDto();

		List<ConfigPojo> configPojos = new ArrayList<>();

		resultDto.setDatas(configPojos);

		// A missing parameter and an unknown product line both return the result with an empty
		// list rather than an error.
		if (productLineStr == null) {
			logger.info("未设置产品线");
			return resultDto;
		}

		ProductLine productLine = null;

		try {
			// valueOf throws for an unknown name. The catch leaves productLine null, and the check
			// below handles that case.
			productLine = ProductLine.valueOf(productLineStr);
		} catch (Exception e) {
			logger.info("未找到产品线：" + productLineStr);
		}

		if (productLine == null) {
			return resultDto;
		}

		List<File> fileList = new ArrayList<>();

		File productFilePath = getProductRootPath(productLine);
		listConfigFiles(productFilePath, fileList, productLine);

		// The prefix is normalised the same way as each file path, so replacing it leaves only the
		// part below the product-line folder.
		String prefixPath = productFilePath.getAbsolutePath().replaceAll("\\\\+", "/");

		for (File file : fileList) {
			ConfigPojo pojo = new ConfigPojo();

			pojo.setC_FILE_NAME(file.getName());

			String abPath = file.getAbsolutePath();

			// For example, with prefix "/data/deploy/config/MQ", the file
			// "/data/deploy/config/MQ/global/a.xml" becomes "/global/a.xml". The leading "/" is
			// then dropped, giving "global/a.xml".
			abPath = abPath.replaceAll("\\\\+", "/").replaceAll("/+", "/").replace(prefixPath, "");

            if( abPath.startsWith("/") ) {
                abPath = abPath.substring(1);
            }

			// Files ending in .CFG or .PROPERTIES get "properties". Every other file, whatever its
			// extension, gets "text/xml".
			String mode = "text/xml";

			if (abPath.toUpperCase().endsWith(".CFG") || abPath.toUpperCase().endsWith(".PROPERTIES")) {
				mode = "properties";
			}

			// The folder part keeps its trailing slash. For example, "global/a.xml" gives
			// "global/", and a file directly in the product-line folder gives "".
			String relaPath = abPath.substring(0, abPath.length() - file.getName().length());

			pojo.setC_RELA_PATH(relaPath);
			pojo.setC_DATA_MODE(mode);
			pojo.setC_PRODUCTLINE(productLineStr);

			// Files outside the four suffixes are still listed, but they are not marked as
			// editable.
			if (isConfigFile(file)) {
				pojo.setCanEdit(true);
			}

			configPojos.add(pojo);
		}

		return resultDto;
	}

	@ResponseBody
	@RequestMapping("/update")
	public Object update(@ParameterParam("form") ConfigPojo info) {

		ResultDto resultDto = new ResultDto();

        ProductLine productLine = null;

        try{
            productLine = ProductLine.valueOf( info.getC_PRODUCTLINE());
        }catch( Exception ex) {
            logger.info("未找到产品线："+info.getC_PRODUCTLINE());
        }

        if( productLine==null ) {
            return resultDto;
        }

		// The relative folder and file name are joined with "/". A folder from list already ends
		// in "/", and File collapses the doubled slash when it resolves the path.
		String fullRelaPath = info.getC_RELA_PATH() + "/" + info.getC_FILE_NAME();

		File rootPath = getProductRootPath(productLine);

		File targetFile = new File(rootPath.getAbsolutePath(), fullRelaPath);

		// Canonical paths are compared, so a relative path that uses ".." to leave the
		// product-line folder is rejected before anything is written.
		if (!isUnderDirectory(rootPath, targetFile)) {
			logger.info("文件路径超出产品线目录：" + fullRelaPath);
			return resultDto;
		}

		FileOutputStream fos = null;
		try {
			// No parent folders are created here. A write into a missing folder fails and is
			// rethrown as IllegalStateException; save creates the folders first.
			fos = new FileOutputStream(targetFile);
			IOUtils.write(info.getC_TEXT(), fos, "utf-8");
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			IOUtils.closeQuietly(fos);
		}



		//推送配置内容到对应产品线
		try {
			// The push runs only after the local write succeeded, and it sends the same text and
			// charset.
			DeployFileUtil.push2RespondLine(info.getC_TEXT(), "utf-8", fullRelaPath, productLine);

		}catch( Exception e ) {
			logger.error("推送配置到产品线报错:"+e.getMessage(),e);
		}

		return resultDto;
	}

	@ResponseBody
	@RequestMapping("/save")
	public Object insert(@ParameterParam("form") ConfigPojo info)  throws Exception {

        ProductLine productLine = null;

        try{
            productLine = ProductLine.valueOf( info.getC_PRODUCTLINE());
        }catch( Exception ex) {
            logger.info("未找到产品线："+info.getC_PRODUCTLINE());
        }


		ResultDto resultDto = new ResultDto();

		if( productLine==null ) {
            return resultDto;
        }

		String fullRelaPath = info.getC_RELA_PATH() + "/" + info.getC_FILE_NAME();

		File rootPath = getProductRootPath(productLine);

		File targetFile = new File(rootPath.getAbsolutePath(), fullRelaPath);
		// The path check runs before the parent folders are created, so a rejected path leaves
		// nothing on disk.
		if (!isUnderDirectory(rootPath, targetFile)) {
			logger.info("文件路径超出产品线目录：" + fullRelaPath);
			return resultDto;
		}
		//创建父目录
		targetFile.getParentFile().mkdirs();

		// Unlike update, a write failure is rethrown as the original exception.
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(targetFile);
			IOUtils.write(info.getC_TEXT(), fos, "utf-8");
		} catch (Exception e) {
            logger.error(e.getMessage(),e);
            throw e;
		} finally {
			IOUtils.closeQuietly(fos);
		}

		try {
			DeployFileUtil.push2RespondLine(info.getC_TEXT(), "utf-8", fullRelaPath, productLine);

		}catch( Exception e ) {
			logger.error("推送配置到产品线报错:"+e.getMessage(),e);
		}


		return resultDto;
	}

	@ResponseBody
	@RequestMapping("/del")
	public Object delete(@ParameterParam("datas") @GenericParameterType(ConfigPojo.class) List<ConfigPojo> budleInfos) {
        // Each entry is handled on its own. Unknown product lines and out-of-root paths are
        // skipped, a missing file is passed over, and the response is always an empty ResultDto.
        for (ConfigPojo info : budleInfos) {

            ProductLine productLine = null;

            try{
                productLine = ProductLine.valueOf( info.getC_PRODUCTLINE());

            }catch( Exception ex) {
                logger.info("未找到产品线："+info.getC_PRODUCTLINE());
                continue;
            }

            if ( productLine==null ) {
                continue;
            }
			File rootPath = getProductRootPath(productLine);
			String fullRelaPath = info.getC_RELA_PATH() + "/" + info.getC_FILE_NAME();
			File targetFile = new File(rootPath.getAbsolutePath(), fullRelaPath);
			if (!isUnderDirectory(rootPath, targetFile)) {
				logger.info("文件路径超出产品线目录：" + fullRelaPath);
				continue;
			}
			if (targetFile.exists()) {
				targetFile.delete();
			}
		}
		return new ResultDto();
	}

	@RequestMapping("/setform")
	public String getSetForm(@RequestParam("productLine") String productLineStr,
							 @RequestParam("relaPath") String c_RELA_PATH,
							 ResultDto dto) {

		ProductLine line = null;

		try{
			line = ProductLine.valueOf(productLineStr);
		}catch( Exception ex) {

		}

		// Here the relative path names the file itself, not its folder. Without a known product
		// line or a path, the form view is returned with nothing filled in.
		if(line==null || StringUtil.IsNullOrEmpty( c_RELA_PATH)) {
			return "config/configSet";
		}
		File file = new File(getProductRootPath(line).getAbsolutePath(), c_RELA_PATH);
		if (!isUnderDirectory(getProductRootPath(line), file)) {
			logger.info("文件路径超出产品线目录：" + c_RELA_PATH);
			return "config/configSet";
		}
        // 进入字符串编辑
        if (file.exists()) {

            if(file.getName().toUpperCase().endsWith(".XML")) {
                dto.put( "editAsTable",false);
            }else{
                dto.put( "editAsTable",false);
            }

            try {
                String s = "当前文件不支持编辑";
                // Only files with a listed suffix are read, and all others show a fixed message
                // instead of their content. The charset is detected from the file, with UTF-8 as
                // the fallback when detection returns null.
                if (isConfigFile(file)) {
                    String charset = CharsetDetectorUtil.getCharsetName(file);
                    if(charset==null) {
                        charset = "utf-8";
                    }
                    s = FileUtils.readFileToString(file, charset);
                }
                dto.put("fileText", s);
            } catch (IOException e) {
                logger.error(e.getMessage(),e);
            }
        }else {
            // A path that does not exist yet opens with empty text, so the same form also creates
            // new files.
            dto.put( "fileText","" );
        }

		dto.put( "productLineName",line.getValue());

		return "config/configSet";
	}

    @RequestMapping("/test")
    public String test(){
        return "config/test";
    }

	@RequestMapping("/configUpload")
	public String fileUploadIndex(ResultDto resultDto){
		this.initI18n( resultDto);
		return "config/configUpload";
	}

	@ResponseBody
	@RequestMapping("/upload")
	public Object uploadFile(HttpServletRequest request,
							 @RequestParam("productLine") String productLineStr,
							 @RequestParam("configRelaPath") String configRelaPath ) {


		// A null or empty product line, or a name with no matching enum constant, returns an empty
		// result without reading the request body.
		if( StringUtil.IsNullOrEmpty( productLineStr) ) {
			logger.info( "产品线为空");
			return new ResultDto();
		}

		ProductLine productLine  = null;
		try{
			productLine  = ProductLine.valueOf( productLineStr );
		}catch( Exception ex) {
		}

		if( productLine==null ) {
			logger.info( "产品线["+productLineStr+"]对应枚举不存在");
			return new ResultDto();
		}

		// 创建磁盘工厂
		DiskFileItemFactory diskFileItemFactory = new DiskFileItemFactory();
		// 创建文件上传解析器
		ServletFileUpload servletFileUpload = new ServletFileUpload( diskFileItemFactory);

		// Sets UTF-8 as the header encoding so that non-ASCII file names in the part headers
		// decode correctly.
		servletFileUpload.setHeaderEncoding( "utf-8");

		try
		{
			// 使用ServletFileUpload解析器解析上传数据,解析结果返回的是一个
            // List<FileItem>集合,每一个FileItem对应一个Form表单的输入项
			List<FileItem> items = servletFileUpload.parseRequest(request);
			for (FileItem fileItem : items) {
				// Plain form fields are skipped. The product line and target folder come from the
				// request parameters instead.
				if (fileItem.isFormField()) {
					continue;
				}
				String name = fileItem.getName();
				// YSS_APP.zip 解压后逐个推送，处理完即结束
				if( name.equalsIgnoreCase("YSS_APP.zip") ) {

					// The archive is saved as <productLine>/YSS_APP.zip under the root, unpacked
					// into that product line's folder, and then deleted. Every file now under the
					// folder, including files that were already there, is then pushed. The break
					// that follows runs whether or not this succeeded, so parts after the zip are
					// never processed.
					InputStream is = null;

					String fileTempPath = productLineStr+"/"+name;
                    String filedestPath = productLineStr+"/";
				    fileTempPath = PreventInjectionUtility.pathManipulation(fileTempPath);
                    filedestPath = PreventInjectionUtility.pathManipulation(filedestPath);
                    ROOT_PATH = PreventInjectionUtility.pathManipulation(ROOT_PATH);

					File fileTemp = new File( ROOT_PATH, fileTempPath );
					File filedest = new File( ROOT_PATH, filedestPath );

					try {
						is = fileItem.getInputStream();
						FileUtils.copyInputStreamToFile( is, fileTemp );
						ZipUtil.unzip( fileTemp,filedest );
						FileUtils.forceDelete( fileTemp );
						Collection<File> files = FileUtils.listFiles( filedest,TrueFileFilter.INSTANCE,TrueFileFilter.INSTANCE);
						if( null != files ) {
							for( File f : files) {
								try{
									String relativePath = f.getCanonicalPath();
									// For example, "/data/deploy/config/MQ/global/a.xml" with "MQ"
									// points just past "MQ", and the +1 skips the slash, giving
									// "global/a.xml".
									int beginIndex = relativePath.indexOf(productLineStr)+productLineStr.length();
									relativePath = relativePath.substring(beginIndex+1,relativePath.length() );
									logger.info("需要推送的文件路径为{},相对YSS_APP路径为{},产品线为{}",
											f.getCanonicalPath(),relativePath.substring(0,relativePath.lastIndexOf("/")+1),productLine);
									DeployFileUtil.push2RespondLine( f, relativePath, productLine);
								}catch ( Exception e ) {
								    logger.error("推送配置到产品线报错,配置文件为："+f.getAbsolutePath()+"对应产品线为："+productLineStr+":"+e.getMessage(),e);
                                }
							}
						}

					}catch( Exception ex ) {
						logger.error("处理YSS_APP.zip失败",ex);

					} finally {
						IOUtils.closeQuietly(is);
					}
					break;
				}
				InputStream is = null;
				try {
					is = fileItem.getInputStream();

					// Other parts are stored at <productLine>/<configRelaPath>/<name> under the
					// root. A part whose path leaves the product-line folder is skipped, and the
					// loop moves on to the next part.
					String filePath = productLineStr+"/"+configRelaPath+"/"+name;
                    filePath =  PreventInjectionUtility.pathManipulation(filePath);

                    ROOT_PATH =  PreventInjectionUtility.pathManipulation(ROOT_PATH);

					File file = new File( ROOT_PATH, filePath );

					if( !isUnderDirectory( getProductRootPath(productLine), file ) ) {
						logger.info("文件路径超出产品线目录：" + filePath);
						continue;
					}

					// Any existing file is replaced. copyInputStreamToFile creates missing parent
					// folders, so a new configRelaPath works without prior setup.
					if( file.exists() ) {
						file.delete();
					}

					FileUtils.copyInputStreamToFile( is, file);


					try {
						// The pushed path is relative to the product-line folder, matching the
						// layout used by save and update.
						DeployFileUtil.push2RespondLine(file, configRelaPath+"/"+name, productLine);

					}catch( Exception e ) {
						logger.error("推送配置到产品线报错:"+e.getMessage(),e);
					}

				}catch ( Exception e ) {
					// A failure on one part is logged, and the remaining parts are still
					// processed.
					LOGGER.error("获取文件",e);
				}finally {
					IOUtils.closeQuietly(is);
				}
			}
		}catch ( Exception ex ) {
			// A failure to parse the multipart body is logged, and the response is an empty
			// ResultDto as on every other path.
			logger.error(ex.getMessage(),ex);
		}
		return new ResultDto();
	}
    /**
     * 获取指定产品线的根目录
     */
    private File getProductRootPath(ProductLine productLine) {

		// Appends the enum name to the storage root, for example "/data/deploy/config" plus "MQ",
		// before passing the result to pathManipulation.
		String filePath = ROOT_PATH + File.separator + productLine.name();

	    filePath =  PreventInjectionUtility.pathManipulation(filePath);

        return new File(filePath);
    }

	private void listConfigFiles(File dir, List<File> fileList,ProductLine prodcutLine) {

		// A missing folder, or a path that is not a folder, leaves the list unchanged, so that
		// product line lists no files.
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}

		File[] files = dir.listFiles();

		for (File file : files) {
			// Hidden entries are skipped, and a hidden folder hides its whole subtree from the
			// depth-first walk.
			if (file.isHidden()) {
				continue;
			}
			if (file.isDirectory()) {
				listConfigFiles(file, fileList, prodcutLine);
			}else{

				// For MQ only, every file named mq.xml, in any letter case and at any depth, is
				// left out of the listing.
				if( prodcutLine==ProductLine.MQ && file.getName().equalsIgnoreCase("mq.xml")){
					continue;
				}

				fileList.add(file);
			}
		}
	}

	private boolean isConfigFile(File file) {
		int size = configFileFormatList.size();
		for (int i = 0; i < size; i++) {
			String format = configFileFormatList.get(i);

			// The match is case-insensitive on the suffix. For example, "app.Properties" matches
			// and "a.json" does not.
			if (file.getName().toUpperCase().endsWith(format)) {
				return true;
			}
		}
		return false;
	}

	private boolean isUnderDirectory(File dir, File target) {
		try {
			// Both paths are made canonical, so ".", "..", and symbolic links are resolved before
			// the comparison.
			String dirPath = dir.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// A separator is appended to the folder path so that a sibling folder such as "MQ2"
			// does not pass as being under "MQ". The folder itself also does not count as under
			// itself.
			return targetPath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			// If either path cannot be made canonical, the target is treated as outside the
			// folder.
			return false;
		}
	}
}
