package net.java.dev.jaxb.array;

import javax.xml.bind.annotation.XmlRegistry;

/** The JAXB registry of the web-service array types (its types are named by @XmlSeeAlso only). */
@XmlRegistry
public class ObjectFactory {
}
