/*
 * Loads a ProductInfo tree from an XML file path, with the schema given as a file path, as a URL,
 * or found inside the FastDbUpGrade bundle. Each overload creates a JAXBProcessor and an empty
 * ProductInfo and checks that the XML file exists. If it does not, the overload returns null;
 * otherwise it returns the cast result of unMarshal.
 */
package com.brabelor.fast.db.upgrade.support.pojo.product;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.util.JAXBProcessor;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;

public class ProductInfoTool {

	/**
	 * 版本产品信息XML
	 */
	public static final String PRODUCT_INFO_FILE = "ProductInfo.xml";
	/**
	 * Path inside the bundle that the one-argument overload looks up to find the schema.
	 */
	public static final String PRODUCT_INFO_SCHEMA_FILE = "META-INF/config/schema/ProductInfo.xsd";

	/**
	 * The schema path is turned into a file URL before it is passed on.
	 */
	public static ProductInfo readProductInfo(String productInfoXML,
			String productInfoXSD) throws MalformedURLException, YssException {
		JAXBProcessor jaxbPro = new JAXBProcessor();
		ProductInfo xmlBean = new ProductInfo();
		File fileProduct = new File(productInfoXML);
		if (fileProduct.exists()) {
			return (ProductInfo) jaxbPro.unMarshal(xmlBean, fileProduct,
					new File(productInfoXSD).toURI().toURL());
		} else
			return null;
	}

	public static ProductInfo readProductInfo(String productInfoXML,
			URL productInfoXSD) throws Exception {
		JAXBProcessor jaxbPro = new JAXBProcessor();
		ProductInfo xmlBean = new ProductInfo();
		File fileProduct = new File(productInfoXML);
		if (fileProduct.exists()) {
			return (ProductInfo) jaxbPro.unMarshal(xmlBean, fileProduct,
					productInfoXSD);
		} else
			return null;
	}

	/**
	 * The schema lookup runs before the file check, so a missing bundle schema raises an error
	 * even when the XML file is absent. Any failure other than YssException is wrapped in one.
	 */
	public static ProductInfo readProductInfo(String productInfoXML)
			throws Exception {
		JAXBProcessor jaxbPro = new JAXBProcessor();
		ProductInfo xmlBean = new ProductInfo();
		File fileProduct = new File(productInfoXML);
		URL runtimeURL = null;
		try {
			URL dataAccessURL = YssContextFactory.getInstance()
					.getBundleContext("FastDbUpGrade").getBundle().getEntry(
					ProductInfoTool.PRODUCT_INFO_SCHEMA_FILE);
			if (dataAccessURL == null) {
				throw new Exception(PRODUCT_INFO_SCHEMA_FILE + "文件不存在！");
			}
			// 转化后的Schema文件路径
			runtimeURL = FileLocator.resolve(dataAccessURL);
			if (fileProduct.exists()) {
				return (ProductInfo) jaxbPro.unMarshal(xmlBean, fileProduct,
						runtimeURL);
			} else
				return null;
		}catch(Exception ex){
			if(ex instanceof YssException){
				throw ex;
			}else{
				throw new YssException(ex);
			}
		}
	}
}
