package com.brabelor.fast.db.upgrade.datamig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/** Reads the class names that BaseDbUpgradeActivator takes from this bundle's dbupgrade xml files. */
final class DbUpgradeXml {

    static List<Object> instances(String file, String element) throws Exception {
        List<Object> list = new ArrayList<Object>();
        // A missing resource gives a null stream, which the parser rejects with an exception.
        try (InputStream in = DbUpgradeXml.class.getClassLoader().getResourceAsStream("META-INF/config/dbupgrade/" + file)) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(element);
            for (int i = 0; i < nodes.getLength(); i++) {
                // An element without a class attribute makes getNamedItem return null and fails
                // here.
                String className = nodes.item(i).getAttributes().getNamedItem("class").getNodeValue();
                // Any reflective failure propagates to the caller.
                list.add(Class.forName(className).getDeclaredConstructor().newInstance());
            }
        }
        return list;
    }
}
