/**
 * Makes every element in this package namespace-qualified under one shared namespace.
 */
@XmlSchema(namespace = "http://www.vendor.example", elementFormDefault = XmlNsForm.QUALIFIED)
package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
