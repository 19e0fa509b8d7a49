/**
 * Binds every JAXB class in this package to one namespace, with its elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.vendor.example", elementFormDefault = XmlNsForm.QUALIFIED)
package com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
