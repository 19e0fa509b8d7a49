/*
 * Collects shared deployment constants: URL fragments, yes/no and 0/1 flag strings, configuration
 * file names, and relative paths under the global directory. It also holds deployment directory
 * paths and file extensions. Interface fields are implicitly public static final, so the paths
 * built by concatenation are compile-time constants.
 */
package com.brabelor.fast.deploy.server.cons;

/** 部署常量 */
public interface DeployCons {

  /**
   * CLIENT_URL_PRE and CLIENT_UPDATE_URL are plain fragments. Joined, they give
   * /webplus/admin/deploy/client/clientUpdate?oper=updateInit.
   */
  String CLIENT_URL_PRE = "/webplus/admin/deploy/client";

  String CLIENT_UPDATE_URL = "/clientUpdate?oper=updateInit";

  String ORA_DRIVER = "oracle.jdbc.driver.OracleDriver";


  /**
   * Flag values are kept as strings rather than booleans, so two pairs exist: yes/no and 1/0.
   */
  String YES = "yes";
  String NO = "no";

  String ZERO = "0";
  String ONE = "1";

  /**************以下为文件名称****************/
  /** 数据库配置文件 */
  String DBSETTING_FILE_NAME = "dbsetting.xml";
  /** rpc配置文件  rpc.xml*/
  String RPC_FILE_NAME = "rpc.xml";
  /** mq配置文件  mq.xml*/
  String MQ_FILE_NAME = "mq.xml";
  /** 运行时配置文件 */
  String RUNTIME_FILE_NAME = "runtime.properties";
  /** 授权文件 */
  String LECENSE_FILE_NAME = ".lic";
  /** 默认字符集 */
  String DEFAULT_ENCODING = "utf-8";
  /** sso-client.xml */
  String SSO_CLIENT_NAME = "sso-client.xml";
  /** sso-server.xml */
  String SSO_SERVER_NAME = "sso-server.xml";

  /**************以下为相对路径****************/
  String GLOBAL = "global";
  /**
   * Each *_RELA_PATH below is GLOBAL + PATH_SEP + a file name. For example, RPC_RELA_PATH becomes
   * global/rpc.xml, so changing GLOBAL or PATH_SEP moves every one of them.
   */
  String PATH_SEP = "/";

  /** rpc.xml相对路径*/
  String RPC_RELA_PATH = GLOBAL+PATH_SEP+RPC_FILE_NAME;
  /** mq.xml相对路径*/
  String MQ_RELA_PATH = GLOBAL+PATH_SEP+MQ_FILE_NAME;
  /** 数据库配置文件相对路径 */
  String DB_RELA_PATH = GLOBAL+PATH_SEP+DBSETTING_FILE_NAME;
  /** 运行时配置文件相对路径 */
  String RUNTIME_RELA_PATH = GLOBAL+PATH_SEP+RUNTIME_FILE_NAME;
  /** 授权文件相对路径 */
  String LICENSE_RELA_PATH = GLOBAL+PATH_SEP+LECENSE_FILE_NAME;
  /** sso-client.xml */
  String SSO_CLIENT_RELA_PATH = GLOBAL+PATH_SEP+SSO_CLIENT_NAME;
  /** sso-server.xml */
  String SSO_SERVER_RELA_PATH = GLOBAL+PATH_SEP+SSO_SERVER_NAME;
  /**
   * 灰度发布
   */
  String GRAY = "GRAY";

  /** 部署路径 */
  String BRIDGE = "YSSUCOBRIDGE";
  /** 插件目录 */
  String PLUGIN_PATH = BRIDGE + "/WEB-INF/plugins/";
  /** eclipse插件目录 */
  String ECLIPSE_PLUGIN_PATH = BRIDGE + "/WEB-INF/eclipse/plugins/";
  /** 客户端更新目录 */
  String CLIENT_UP_PATH = BRIDGE + "/file/ClientUpdate/";
  /** 备份目录 */
  String BACKUP = "backup";

  /**
   * The extensions include the leading dot, so they can be appended directly to a base name.
   */
  String JAR_EXT = ".jar";
  String WAR_EXT = ".war";
  String ZIP_EXT = ".zip";
  /** jar默认版本尾巴 */
  String DEFAULT_JAR_VERION_TAIL = "_1.0.0.jar";

  /**
   * Both update archive suffixes end in .zip, matching ZIP_EXT.
   */
  String CLIENT_UPDATE_TAIL = "clientupdate.zip";

  String CLASSES_UPDATE_TAIL = "classesupdate.zip";


  String BUNDLE_XML = "bundle.xml";

  String UPDATE_XML = "update.xml";

  String DISTRIBUTED_CONFIG_XML = "DistributedConfig.xml";

}
