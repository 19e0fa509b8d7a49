package com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB looks up this registry when a context is built from the package name. Removing it or one of
 * its create methods can break binding for these classes.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Both names use the package namespace, so they match the qualified elements that package-info
     * declares.
     */
    private final static QName _SysMessages_QNAME = new QName("http://www.vendor.example", "sysMessages");
    private final static QName _Content_QNAME = new QName("http://www.vendor.example", "content");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Messages }
     * 
     */
    public Messages createMessages() {
        return new Messages();
    }

    /**
     * Create an instance of {@link Message }
     * 
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Create an instance of {@link Module }
     * 
     */
    public Module createModule() {
        return new Module();
    }

    /**
     * Create an instance of {@link ExtMessages }
     * 
     */
    public ExtMessages createExtMessages() {
        return new ExtMessages();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example", name = "sysMessages")
    public JAXBElement<Object> createSysMessages(Object value) {
        // A null scope makes this a global element declaration rather than one local to a type.
        return new JAXBElement<Object>(_SysMessages_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example", name = "content")
    public JAXBElement<String> createContent(String value) {
        return new JAXBElement<String>(_Content_QNAME, String.class, null, value);
    }

}
