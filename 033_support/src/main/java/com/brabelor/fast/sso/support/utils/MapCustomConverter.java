/*
 * Converts a plain map to and from XML for XStream. Each entry becomes a child element named by
 * its key, with its value as the element text.
 */
package com.brabelor.fast.sso.support.utils;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数Map：每个子节点名为键、节点文本为值，如 &lt;params&gt;&lt;enable-remember&gt;true&lt;/enable-remember&gt;&lt;/params&gt;
 */
public class MapCustomConverter extends AbstractCollectionConverter {

	public MapCustomConverter(Mapper mapper) {
		super(mapper);
	}

	@Override
	public boolean canConvert(Class type) {
		// Accepts only the exact HashMap class, not other Map classes or subclasses.
		return HashMap.class.equals(type);
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		// String.valueOf turns a null key or value into the text "null". A key must also be a
		// legal element name for the output to be well-formed XML.
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) source).entrySet()) {
			writer.startNode(String.valueOf(entry.getKey()));
			writer.setValue(String.valueOf(entry.getValue()));
			writer.endNode();
		}
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		Map<String, String> map = new HashMap<>();
		// Reads only direct children. Every value comes back as a string, so true becomes "true",
		// and a repeated child name keeps the last value.
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			map.put(reader.getNodeName(), reader.getValue());
			reader.moveUp();
		}
		return map;
	}
}
