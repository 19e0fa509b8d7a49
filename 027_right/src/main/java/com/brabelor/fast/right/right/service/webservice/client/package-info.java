/**
 * Puts this package's JAXB types and elements in the web service's XML namespace.
 */
@XmlSchema(namespace = "http://webservice.right.right.fast.brabelor.com/")
package com.brabelor.fast.right.right.service.webservice.client;

import javax.xml.bind.annotation.XmlSchema;
