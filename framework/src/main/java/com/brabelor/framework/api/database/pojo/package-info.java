/** The dbsetting.xml model (global/dbsetting.xml under the YSS_FILE root). */
@XmlSchema(namespace = "http://www.w3school.com.cn", elementFormDefault = XmlNsForm.QUALIFIED)
package com.brabelor.framework.api.database.pojo;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
