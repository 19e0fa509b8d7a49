/**
 * Puts this package's JAXB elements, including local ones, in one qualified namespace.
 */
@XmlSchema(namespace = "http://www.vendor.example", elementFormDefault = XmlNsForm.QUALIFIED)
package com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
