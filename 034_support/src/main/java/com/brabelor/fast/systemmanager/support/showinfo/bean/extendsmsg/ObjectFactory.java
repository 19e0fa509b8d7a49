package com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory{

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Configs }
     * 
     */
    public Configs createConfigs() {
        // When a JAXBContext is built from this package name, it locates this @XmlRegistry class
        // and registers the classes returned by these methods. A bean class not reachable from
        // here is unknown to such a context.
        return new Configs();
    }

    /**
     * Create an instance of {@link Errors }
     * 
     */
    public Errors createErrors() {
        return new Errors();
    }

    /**
     * Create an instance of {@link Module }
     * 
     */
    public Module createModule() {
        return new Module();
    }

    /**
     * Create an instance of {@link Error }
     * 
     */
    public Error createError() {
        // This returns the package's Error bean, not java.lang.Error.
        return new Error();
    }

    /**
     * Create an instance of {@link Solution }
     * 
     */
    public Solution createSolution() {
        return new Solution();
    }

    /**
     * Create an instance of {@link Infos }
     * 
     */
    public Infos createInfos() {
        return new Infos();
    }

    /**
     * Create an instance of {@link MessageConfig }
     * 
     */
    public MessageConfig createMessageConfig() {
        return new MessageConfig();
    }

    /**
     * Create an instance of {@link Hint }
     * 
     */
    public Hint createHint() {
        return new Hint();
    }

    /**
     * Create an instance of {@link Warns }
     * 
     */
    public Warns createWarns() {
        return new Warns();
    }

    /**
     * Create an instance of {@link Hints }
     * 
     */
    public Hints createHints() {
        return new Hints();
    }

    /**
     * Create an instance of {@link Warn }
     * 
     */
    public Warn createWarn() {
        return new Warn();
    }

    /**
     * Create an instance of {@link Message }
     * 
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Create an instance of {@link Info }
     * 
     */
    public Info createInfo() {
        return new Info();
    }

}
