package com.brabelor.framework.api.util.file;

import java.io.File;

import javax.xml.bind.JAXBContext;

import com.brabelor.framework.api.exception.YssRuntimeException;

/** Reads an XML file into the JAXB class of the given (empty) bean. */
public class XSDProcessor {

	public Object unMarshal(Object bean, String fileName) {
		try {
			return JAXBContext.newInstance(bean.getClass()).createUnmarshaller().unmarshal(new File(fileName));
		} catch (Exception e) {
			throw new YssRuntimeException("读取" + fileName + "失败: " + e.getMessage(), e);
		}
	}
}
