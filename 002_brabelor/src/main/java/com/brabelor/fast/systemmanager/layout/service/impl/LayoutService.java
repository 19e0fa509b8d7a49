/*
 * Merges the layout settings for one function code into the shared ControlsLayout.xml in the
 * global file store, then rewrites the whole file. updateLayoutXml makes sure the file exists and
 * loads it. It then finds or creates the child element of the root that is named by the function
 * code, and sets the lock attribute on it. Next, coverLayoutToXml places each Layout either
 * directly under that element or one level down under a container named by its parent name.
 * Attributes are written only for non-empty values and are removed when a value arrives empty, so
 * each save replaces earlier values rather than adding to them.
 */
package com.brabelor.fast.systemmanager.layout.service.impl;

import com.brabelor.fast.systemmanager.support.layout.pojo.Layout;
import com.brabelor.fast.systemmanager.support.layout.service.ILayoutService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.XmlProcessor;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * @Description: 控制布局Service实现类
 *
 */

public class LayoutService extends ServiceBus<LayoutService> implements ILayoutService {

	private Logger logger = LogManager.getLogger(LayoutService.class);

	/**
	 * Attribute names shared by element creation and element update, so both paths write the same
	 * keys.
	 */
	private static final String CAPTION = "Caption";
	private static final String VISIBLE = "Visible";

	private static final String DEFAULTVALUE = "DefaultValue";

	private static final String READONLY = "Readonly";

	private static final String ISMUST = "IsMust";
	
	/**
	 * Set on the function element itself, not on the individual layout elements.
	 */
	private static final String LockControlLocation = "LockControlLocation";
	
	@Override
	public String updateLayoutXml(List<Layout> dataList, String lockControlLocation) {
		// A null or empty list returns "FAIL" before the file is touched.
		if (null == dataList || dataList.size() == 0) {
			logger.log("数据为空");
			return "FAIL";
		}
		// Only the first item's funCode is read; every item in the list is written under this one
		// function element.
		String funCode = dataList.get(0).get_funCode();
		if (StringUtil.IsNullOrEmpty(funCode)) {
			logger.log("funCode为空");
			return "FAIL";
		}
		try {
			// 不存在布局文件时先创建空文件
			FileStorePathUtil fileUtil = new FileStorePathUtil("global");
			String path = fileUtil.getFilePath() + "/ControlsLayout.xml";
			SAXReaderUtil saxUtil = new SAXReaderUtil();
			File file = saxUtil.getFile(path);
			// A root-only document is written first, so XmlProcessor always has something it can
			// parse.
			if (!file.exists()) {
				file.createNewFile();
				BufferedWriter bw = new BufferedWriter(new FileWriter(file));
				try {
					bw.write("<ControlsLayout>\r\n" + "</ControlsLayout>");
					bw.flush();
				} finally {
					bw.close();
				}
			}
			Document doc = (new XmlProcessor(path)).getDocument();
			// 1.获取根节点
			Element root = doc.getRootElement();
			// 2.获取指定的节点
			Element funElement = root.element(funCode);
			// The first save for a function code adds that code's element under the root.
			if (null == funElement) {
				funElement = DocumentHelper.createElement(funCode);
				root.add(funElement);
			}
			setFunElementLock(funElement, lockControlLocation);
			coverLayoutToXml(dataList, funElement);

			// The file is rewritten once, after all changes are made in memory; an IOException
			// from creating, reading or writing it is logged and gives "FAIL", while other
			// exceptions propagate.
			createXmlFile(doc, path);
			return "SUCCESS";
		} catch (IOException e) {
			logger.log("SET页面控件布局管理保存失败：", e);
		}
		return "FAIL";
	}

	/**
	 * A null or empty value leaves any existing attribute unchanged. "false" in any letter case
	 * removes the attribute. Any other value, such as "true", is stored exactly as given.
	 */
	private void setFunElementLock(Element funElement, String lockControlLocation) {
		Attribute _attr = funElement.attribute(LockControlLocation);
		if (StringUtil.IsNullOrEmpty(lockControlLocation)) {
			return;
		}
		if (lockControlLocation.equalsIgnoreCase("false")) {
			if (null != _attr) {
				funElement.remove(_attr);
			}
		} else {
			if (null != _attr) {
				_attr.setValue(lockControlLocation);
			} else {
				funElement.addAttribute(LockControlLocation, lockControlLocation);
			}
		}
	}

	/**
	 * 生成xml文件
	 * 
	 * @param document
	 * @param path
	 * @throws IOException
	 */
	private void createXmlFile(Document document, String path) throws IOException {
		OutputFormat format = OutputFormat.createPrettyPrint();
		// 防路径操作漏洞优化方式
		path = PreventInjectionUtility.pathManipulation(path);
		// FileOutputStream truncates the existing file, so the written root element replaces the
		// previous content entirely.
		XMLWriter writer = new XMLWriter(new FileOutputStream(path), format);
		try {
			// The root element is written rather than the Document, so the output has no XML
			// declaration line.
			writer.write(document.getRootElement());
		} finally {
			writer.close();
		}
	}

	/**
	 * 覆盖本次保存的数据
	 * 
	 * @param newLayouts
	 * @param funElement
	 */
	private void coverLayoutToXml(List<Layout> newLayouts, Element funElement) {
		List<Element> _layouts = funElement.elements();
		if (null == _layouts) {
			_layouts = new ArrayList<Element>();
		}
		for (Layout layout : newLayouts) {
			// A null parent name places the item directly under the function element. Otherwise
			// the item sits under a container element named by the parent, so the tree is at most
			// two levels below the function element.
			if (null == layout.get_parentName()) {
				// 最底层
				Element _layout = funElement.element(layout.get_name());
				if (null != _layout) {
					// xml文档有这个节点，设置属性值
					setElementAttributeValues(layout, _layout);
				} else {
					// 新增节点;如果没有设置属性的话，就不创建节点
					Element element = createElementForLayout(layout);
					// createElementForLayout returns null when every value is empty, and in that
					// case nothing is added.
					if (null != element) {
						funElement.add(element);
					}
				}
			} else {
				// 容器
				Element _layout = funElement.element(layout.get_parentName());
				if (null != _layout) {
					// 容器已存在，判断xml中是否有这个节点,此时的节点名称有两种，可能是名称，也可能是类型
					Element _childLayout = _layout.element(layout.get_name());
					// 判断_childLayout是否存在
					if (null != _childLayout) {
						// 设置属性值
						setElementAttributeValues(layout, _childLayout);
					} else {
						// 新增节点;如果没有设置属性的话，就不创建节点
						Element childElement = createElementForLayout(layout);
						if (null != childElement) {
							_layout.add(childElement);
						}
					}
				} else {
					// The container is created even when the child ends up null. For example, a
					// Layout named "txtCode" with parent "grid1" and all values empty leaves a
					// bare <grid1/> element.
					_layout = DocumentHelper.createElement(layout.get_parentName());
					funElement.add(_layout);
					Element childElement = createElementForLayout(layout);
					if (null != childElement) {
						_layout.add(childElement);
					}
				}
			}

		}
	}

	/**
	 * 生成节点
	 * 
	 * @param layout
	 * @return
	 */
	private Element createElementForLayout(Layout layout) {
		// layoutIndex counts toward this emptiness check, but no attribute is ever written for it,
		// so an item with only layoutIndex set produces an element with no attributes.
		if (StringUtil.IsNullOrEmpty(layout.get_caption()) && StringUtil.IsNullOrEmpty(layout.get_layoutIndex())
				&& StringUtil.IsNullOrEmpty(layout.get_visible()) && StringUtil.IsNullOrEmpty(layout.get_defaultValue())
				&& StringUtil.IsNullOrEmpty(layout.get_readonly()) && StringUtil.IsNullOrEmpty(layout.get_ismust())) {
			return null;
		}
		// The element name is the Layout's name, so it can be found again by name on the next
		// save.
		Element element = DocumentHelper.createElement(layout.get_name());
		if (!StringUtil.IsNullOrEmpty(layout.get_caption())) {
			element.addAttribute(CAPTION, layout.get_caption());
		}
		if (!StringUtil.IsNullOrEmpty(layout.get_visible())) {
			element.addAttribute(VISIBLE, layout.get_visible());
		}
		if (!StringUtil.IsNullOrEmpty(layout.get_defaultValue())) {
			element.addAttribute(DEFAULTVALUE, layout.get_defaultValue());
		}
		if (!StringUtil.IsNullOrEmpty(layout.get_readonly())) {
			element.addAttribute(READONLY, layout.get_readonly());
		}
		if (!StringUtil.IsNullOrEmpty(layout.get_ismust())) {
			element.addAttribute(ISMUST, layout.get_ismust());
		}
		return element;
	}

	/**
	 * 给节点设置值
	 * 
	 * @param layout
	 * @param _layout
	 */
	private void setElementAttributeValues(Layout layout, Element _layout) {
		// Each of the five attributes is handled independently, so one save can add, change and
		// remove different attributes on the same element.
		setElementAttributeValue(_layout, CAPTION, layout.get_caption());
		setElementAttributeValue(_layout, VISIBLE, layout.get_visible());
		setElementAttributeValue(_layout, DEFAULTVALUE, layout.get_defaultValue());
		setElementAttributeValue(_layout, READONLY, layout.get_readonly());
		setElementAttributeValue(_layout, ISMUST, layout.get_ismust());
	}

	/**
	 * 给节点的属性设置值
	 * 
	 * @param _layout
	 * @param attributeName
	 * @param attributeValue
	 */
	private void setElementAttributeValue(Element _layout, String attributeName, String attributeValue) {
		// For example, an existing Caption="Name" with a new empty caption is removed, while a
		// missing Caption with a new value "Code" is added.
		Attribute _attr = _layout.attribute(attributeName);
		if (null != _attr) {
			// 节点的属性存在
			if (StringUtil.IsNullOrEmpty(attributeValue)) {
				// 新值为空，移除属性
				_layout.remove(_attr);
			} else {
				// 新值不为空，直接赋值
				_attr.setValue(attributeValue);
			}
		} else {
			// 节点没有属性，便新增属性
			if (!StringUtil.IsNullOrEmpty(attributeValue)) {
				_layout.addAttribute(attributeName, attributeValue);
			}
		}
	}
}
