/*
 * Path segments for ZooKeeper nodes. Each value begins with a slash, so segments join by plain
 * concatenation; for example, ROOT + NODE gives "/yss/nodes".
 */
package com.brabelor.fast.servicecenter.support.remoting.zookeeper;

/**
 *
 * Zookeeper的常量
 *
 */
public class ZookeeperConstants {


  public static final String ROOT = "/yss";

  public static final String NODE = "/nodes";

  public static final String APP = "/apps";

  public static final String SERVICE = "/services";

  public static final String PLUGIN = "/plugins";

  public static final String DEPLOY = "/deploy";

  public static final String SUB_PROVIDE = "/providers";

  public static final String CONFIGCENTER = "/configers";

  public static final String WEBSITE = "/website";

}
