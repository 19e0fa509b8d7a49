/*
 * Empty interface with no methods for implementers to provide.
 */
package com.brabelor.fast.mq.support.admin;

public interface MQAdminExtInner {

}
