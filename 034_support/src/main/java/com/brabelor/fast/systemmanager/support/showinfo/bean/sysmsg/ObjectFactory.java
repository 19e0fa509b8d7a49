package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB finds this registry when a context is built from this package. Each create method here must
 * match a class the package binds.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These are the global element names for version and content. They use the same namespace as
     * the resourcemsg declarations.
     */
    private final static QName _Version_QNAME = new QName("http://www.vendor.example", "version");
    private final static QName _Content_QNAME = new QName("http://www.vendor.example", "content");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Attsmsg }
     * 
     */
    public Attsmsg createAttsmsg() {
        return new Attsmsg();
    }

    /**
     * Create an instance of {@link Errormsg }
     * 
     */
    public Errormsg createErrormsg() {
        return new Errormsg();
    }

    /**
     * Create an instance of {@link Info }
     * 
     */
    public Info createInfo() {
        return new Info();
    }

    /**
     * Create an instance of {@link Warnmsg }
     * 
     */
    public Warnmsg createWarnmsg() {
        return new Warnmsg();
    }

    /**
     * Create an instance of {@link Hintmsg }
     * 
     */
    public Hintmsg createHintmsg() {
        return new Hintmsg();
    }

    /**
     * Create an instance of {@link Atts }
     * 
     */
    public Atts createAtts() {
        return new Atts();
    }

    /**
     * Create an instance of {@link Infomsg }
     * 
     */
    public Infomsg createInfomsg() {
        return new Infomsg();
    }

    /**
     * Create an instance of {@link Errors }
     * 
     */
    public Errors createErrors() {
        return new Errors();
    }

    /**
     * Create an instance of {@link MessageConfig }
     * 
     */
    public MessageConfig createMessageConfig() {
        return new MessageConfig();
    }

    /**
     * Create an instance of {@link Warn }
     * 
     */
    public Warn createWarn() {
        return new Warn();
    }

    /**
     * Create an instance of {@link Configs }
     * 
     */
    public Configs createConfigs() {
        return new Configs();
    }

    /**
     * Create an instance of {@link Hints }
     * 
     */
    public Hints createHints() {
        return new Hints();
    }

    /**
     * Create an instance of {@link Infos }
     * 
     */
    public Infos createInfos() {
        return new Infos();
    }

    /**
     * Create an instance of {@link Hint }
     * 
     */
    public Hint createHint() {
        return new Hint();
    }

    /**
     * Create an instance of {@link Error }
     * 
     */
    public Error createError() {
        // This returns the package's own Error, not java.lang.Error, because the simple name
        // resolves to the class in the same package.
        return new Error();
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
     * Create an instance of {@link Warns }
     * 
     */
    public Warns createWarns() {
        return new Warns();
    }

    /**
     * Create an instance of {@link Att }
     * 
     */
    public Att createAtt() {
        return new Att();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example", name = "version")
    public JAXBElement<String> createVersion(String value) {
        // A null scope declares a global element. The value is wrapped with its name so it can be
        // marshalled on its own.
        return new JAXBElement<String>(_Version_QNAME, String.class, null, value);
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
