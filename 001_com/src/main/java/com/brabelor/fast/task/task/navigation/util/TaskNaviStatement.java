package com.brabelor.fast.task.task.navigation.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Maps the Statement element of the navigation XML (nothing of it is read).
 */
@XmlRootElement(name = "Statement")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaskNaviStatement {
}
