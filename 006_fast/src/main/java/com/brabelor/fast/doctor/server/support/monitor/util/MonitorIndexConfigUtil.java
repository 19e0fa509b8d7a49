/*
 * Turns the bytes of one index's XML config into a MonitorIndexConfigWrapper and builds the table
 * names tied to a monitor type or an index code. getConfig reads the document, then parse walks
 * desc, view, data sources, analyzers, schedul and params in turn, stamping the index code from
 * desc onto every part it builds. fill copies XML attributes onto same-named bean properties,
 * while children and pairs read repeated child elements. Every parse failure surfaces from
 * getConfig as one YssRuntimeException that names the file.
 */
package com.brabelor.fast.doctor.server.support.monitor.util;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4DataSource;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Param;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplate;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Schedul;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4View;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.framework.api.exception.YssRuntimeException;

/**
 * 指标配置(META-INF/monitor/monitor.xml)解析与 MongoDB 表名
 * <p>
 * monitor.xml: &lt;monitor&gt; with &lt;desc&gt; (code, name, appName, analyzerDataClearPeriod, archiveDataClearPeriod
 * as child elements), &lt;view&gt;, &lt;dataSources&gt;/&lt;dataSource&gt; (sql as text), &lt;analyzers&gt;/&lt;analyzer&gt;,
 * &lt;schedul&gt; and &lt;params&gt;/&lt;param&gt; (defaultValue comma-separated; the operations a user may pick
 * and the values of a select as child elements &lt;operation key name/&gt;, &lt;inputValue key name/&gt;); the
 * attributes of those elements name properties of the matching config class.
 */
public class MonitorIndexConfigUtil {

	/**
	 * Each name is a prefix plus the raw value, with no escaping or case change: type name X gives
	 * T_MT_DATA_X, and index code cpu gives T_MT_ANALYZER_cpu and T_MT_ARCHIVE_cpu.
	 */
	public static String getMonitorDataTableName(MonitorType type) {
		return "T_MT_DATA_" + type.name();
	}

	public static String getAnalyzerDataTableName(String indexCode) {
		return "T_MT_ANALYZER_" + indexCode;
	}

	public static String getArchiveDataTableName(String indexCode) {
		return "T_MT_ARCHIVE_" + indexCode;
	}

	/**
	 * Any exception from reading or parsing, including a missing desc element, a non-numeric
	 * period or an unknown enum constant, is rethrown wrapped together with the file name, so the
	 * failing config can be traced.
	 */
	public static MonitorIndexConfigWrapper getConfig(byte[] content, String fileName) {
		try {
			return parse(new SAXReader().read(new ByteArrayInputStream(content)).getRootElement(), fileName);
		} catch (Exception e) {
			throw new YssRuntimeException("解析指标配置出错：" + fileName, e);
		}
	}

	private static MonitorIndexConfigWrapper parse(Element root, String fileName) throws Exception {
		// desc is required: without it the calls below throw, and getConfig reports that as a
		// parse error.
		Element desc = root.element("desc");
		MonitorIndexConfig indexCfg = new MonitorIndexConfig();
		indexCfg.setIndexCode(desc.elementTextTrim("code"));
		indexCfg.setIndexName(desc.elementTextTrim("name"));
		indexCfg.setAppName(desc.elementTextTrim("appName"));
		// The clear periods are optional and keep the bean's own default when absent; a value that
		// is present but not a number fails the whole parse.
		if (desc.element("analyzerDataClearPeriod") != null) {
			indexCfg.setAnalyzerDataClearPeriod(Integer.parseInt(desc.elementTextTrim("analyzerDataClearPeriod")));
		}
		if (desc.element("archiveDataClearPeriod") != null) {
			indexCfg.setArchiveDataClearPeriod(Integer.parseInt(desc.elementTextTrim("archiveDataClearPeriod")));
		}
		indexCfg.setFileName(fileName);
		// Read back once so that every sub-config below is stamped with the same index code.
		String indexCode = indexCfg.getIndexCode();
		MonitorIndexConfigWrapper wrapper = new MonitorIndexConfigWrapper();
		wrapper.setIndexCfg(indexCfg);
		Element view = root.element("view");
		// view and schedul are optional; when one is absent, the wrapper's matching config is
		// never set.
		if (view != null) {
			MonitorIndexConfig4View viewCfg = fill(new MonitorIndexConfig4View(), view);
			viewCfg.setIndexCode(indexCode);
			wrapper.setViewCfg(viewCfg);
		}
		List<MonitorIndexConfig4DataSource> dataSources = new ArrayList<MonitorIndexConfig4DataSource>();
		for (Object o : children(root, "dataSources", "dataSource")) {
			MonitorIndexConfig4DataSource ds = fill(new MonitorIndexConfig4DataSource(), (Element) o);
			// An sql attribute wins; the element's trimmed text is used only when no attribute set
			// it, and blank text leaves sql unset.
			if (ds.getSql() == null && !((Element) o).getTextTrim().isEmpty()) {
				ds.setSql(((Element) o).getTextTrim());
			}
			ds.setIndexCode(indexCode);
			dataSources.add(ds);
		}
		wrapper.setDataSourceCfg(dataSources);
		// Analyzers are grouped by type together with API level, and list order follows the file;
		// a fresh key is built for each analyzer, so two analyzers share one list only when
		// MonitorIndexConfig4MonitorType instances with equal fields are equal.
		HashMap<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzers = new HashMap<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>>();
		for (Object o : children(root, "analyzers", "analyzer")) {
			MonitorIndexConfig4Analyzer analyzer = fill(new MonitorIndexConfig4Analyzer(), (Element) o);
			analyzer.setIndexCode(indexCode);
			MonitorIndexConfig4MonitorType type = new MonitorIndexConfig4MonitorType();
			type.setType(analyzer.getType());
			type.setAnalyzerLevel(analyzer.getApiLevel());
			if (!analyzers.containsKey(type)) {
				analyzers.put(type, new ArrayList<MonitorIndexConfig4Analyzer>());
			}
			analyzers.get(type).add(analyzer);
		}
		wrapper.setAnalyzerCfg(analyzers);
		Element schedul = root.element("schedul");
		if (schedul != null) {
			MonitorIndexConfig4Schedul schedulCfg = fill(new MonitorIndexConfig4Schedul(), schedul);
			schedulCfg.setIndexCode(indexCode);
			wrapper.setSchedulCfg(schedulCfg);
		}
		MonitorIndexConfig4Param params = new MonitorIndexConfig4Param();
		params.setIndexCode(indexCode);
		// All four param collections are created even when there is no params element, so callers
		// get empty collections rather than null; the maps are linked to keep file order.
		params.setAnalyzerParams(new LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>());
		params.setViewParams(new LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>());
		params.setAnalyzerParamTemplateCfg(new ArrayList<MonitorIndexConfig4ParamTemplate>());
		params.setViewParamTemplateCfg(new ArrayList<MonitorIndexConfig4ParamTemplate>());
		for (Object o : children(root, "params", "param")) {
			Element e = (Element) o;
			MonitorIndexConfig4ParamTemplate template = fill(new MonitorIndexConfig4ParamTemplate(), e);
			template.setIndexCode(indexCode);
			// Operations and input values come from child elements, not attributes, as key-to-name
			// maps.
			template.setOperations(pairs(e, "operation"));
			template.setInputValues(pairs(e, "inputValue"));
			// Set explicitly after fill, so the attribute always ends up as a list; split keeps
			// blank middle items and drops trailing ones, so a,,b gives three values and a,b,
			// gives two, while a missing attribute gives an empty list.
			String defaultValue = e.attributeValue("defaultValue");
			template.setDefaultValue(defaultValue == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(defaultValue.split(","))));
			// Each template is paired with an initial value carrying its key, label name, default
			// operation and default values.
			MonitorIndexConfig4ParamValue value = new MonitorIndexConfig4ParamValue();
			value.setIndexCode(indexCode);
			value.setKey(template.getKey());
			value.setName(template.getLabelName());
			value.setOperation(template.getDefaultOperation());
			value.setValue(template.getDefaultValue());
			// Only type VIEW goes to the view side; every other type, null included, is filed as
			// an analyzer param in both the list and the map.
			boolean isView = template.getType() == IndexParamType.VIEW;
			(isView ? params.getViewParamTemplateCfg() : params.getAnalyzerParamTemplateCfg()).add(template);
			(isView ? params.getViewParams() : params.getAnalyzerParams()).put(template, value);
		}
		wrapper.setParamsCfg(params);
		return wrapper;
	}

	/** The key → name attributes of the element's children of that name, in their order. */
	private static LinkedHashMap<String, String> pairs(Element element, String item) {
		// A repeated key keeps its first position but takes the last name; a child without a key
		// attribute is stored under a null key.
		LinkedHashMap<String, String> pairs = new LinkedHashMap<String, String>();
		for (Object o : element.elements(item)) {
			pairs.put(((Element) o).attributeValue("key"), ((Element) o).attributeValue("name"));
		}
		return pairs;
	}

	/** The items of a group element (none when the group is missing). */
	private static List<?> children(Element root, String group, String item) {
		// Returning an empty list rather than null lets parse loop over optional groups without
		// checks.
		Element groupElement = root.element(group);
		return groupElement == null ? new ArrayList<Object>() : groupElement.elements(item);
	}

	/** Sets each attribute of the element on the bean property of the same name. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <T> T fill(T bean, Element element) throws Exception {
		// Walks every attribute and writes it only when JavaBeans introspection finds a matching
		// property, converting the text by the property's type.
		for (Object o : element.attributes()) {
			Attribute attr = (Attribute) o;
			PropertyDescriptor pd;
			try {
				// The descriptor needs both a getter and a setter for the attribute name; when
				// they are missing the constructor throws, and the attribute is skipped instead of
				// failing the parse.
				pd = new PropertyDescriptor(attr.getName(), bean.getClass());
			} catch (java.beans.IntrospectionException e) {
				continue;
			}
			Class<?> type = pd.getPropertyType();
			String v = attr.getValue();
			Object value = v;
			// An attribute value of 12 on an int property becomes Integer 12, while text that is
			// not a number throws and aborts the parse.
			if (type == int.class || type == Integer.class) {
				value = Integer.valueOf(v);
			} else if (type == long.class || type == Long.class) {
				value = Long.valueOf(v);
			} else if (type == boolean.class || type == Boolean.class) {
				value = Boolean.valueOf(v);
			} else if (type.isEnum()) {
				value = Enum.valueOf((Class<Enum>) type, v);
			} else if (type != String.class) {
				continue;
			}
			// The descriptor already guaranteed a setter exists; errors from the invoked setter
			// propagate to getConfig.
			pd.getWriteMethod().invoke(bean, value);
		}
		return bean;
	}
}
