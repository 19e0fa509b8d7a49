/*
 * Reads SSO configuration XML into SSOConfig objects, caches them, checks their required fields
 * and then rewrites placeholders in addresses and keystore paths. loadSSOConfigByFileName reads a
 * file from the "global" file store path, strips a UTF-8 BOM, parses it with the shared XStream
 * instance and caches the result per file name under one shared lock. loadServerSSOConfig and
 * loadClientSSOConfig each take that cached object, run the matching validator (built from the
 * per-class required-field lists filled in the static blocks) and, on success, rewrite its values
 * in place. Because the cached object itself is rewritten, every caller shares the same mutated
 * instance. The inner config is loaded separately from a class path resource and kept in its own
 * static field under the same lock.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.ObjectAccessException;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.core.ClassLoaderReference;
import com.thoughtworks.xstream.io.xml.Dom4JDriver;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.mapper.DefaultMapper;
import com.brabelor.fast.sso.support.SsoConst;
import com.brabelor.fast.sso.support.exception.ErrorCodeConst;
import com.brabelor.fast.sso.support.exception.SSOConfigException;
import com.brabelor.fast.sso.support.exception.SSOException;
import com.brabelor.fast.sso.support.utils.MapCustomConverter;
import com.brabelor.fast.sso.support.utils.ValidateUtils;
import com.brabelor.fast.sso.support.utils.XStreamUtils;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.MatchUtil;
import com.brabelor.framework.api.util.file.SafeProperties;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.IdUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * SSO配置文件
 *
 */
public final class SSOConfigSupport {

    /**
     * Used both as the file name read from the global path and as the cache key, and passed to
     * GlobalConfigSupport so it knows which file a parameter belongs to.
     */
    public static final String SERVER_CONFIG_FILE_NAME = "sso-server.xml";
    public static final String CLIENT_CONFIG_FILE_NAME = "sso-client.xml";
    public static final VerifyLDAPConfig VERIFY_LDAP_CONFIG = new VerifyLDAPConfig();
    /**
     * Names of global parameters; for SSO_SERVER_URL and SSO_CLIENT_URL the "${name}" form is also
     * searched for in addresses by replaceSsoUrlOfAppConfig.
     */
    public static final String SSO_SERVER_URL = "sso_server_url";
    public static final String SSO_SERVER_INNER_URL = "sso_server_inner_url";
    public static final String SIGN_KEYSTORE_DIR = "sign_keystore_dir";
    public static final String SSO_CLIENT_URL = "sso_client_url";
    /**
     * Property keys read from the file loaded by MatchUtil.loadMatchFile.
     */
    public static final String APP_CONFIG_IP = "app_config_ip";
    public static final String APP_CONFIG_PORT = "app_config_port";
    private static Logger log = LogManager.getLogger(SSOConfigSupport.class);
    /**
     * Maps a config class to the field names ValidateUtils.validateRequiredField must find set
     * when validating a client file; a class with no entry yields a null list from
     * getClientConfigValidator.
     */
    private static Map<Class, List<String>> clientCOnfigValidator = new HashMap<>();
    /**
     * Server-side counterpart of the client map, with its own lists; for example ServerConfig here
     * requires enable and viewConfig but not address.
     */
    private static Map<Class, List<String>> serverConfigValidator = new HashMap<>();

    static {
        // A fresh list is created for every class, so no two map entries share one list.
        List<String> list = new ArrayList<>();
        list.add("clientConfig");
        list.add("serverConfig");

        clientCOnfigValidator.put(SSOConfig.class, list);

        list = new ArrayList<>();
        list.add("address");
        list.add("enable");

        clientCOnfigValidator.put(ServerConfig.class, list);

        list = new ArrayList<>();
        list.add("enable");

        clientCOnfigValidator.put(ClientConfig.class, list);

        list = new ArrayList<>();
        list.add("keystore");

        clientCOnfigValidator.put(SignatureConfig.class, list);


        // A server file only needs its serverConfig section at the root, unlike a client file,
        // which needs both sections.
        list = new ArrayList<>();
        list.add("serverConfig");

        serverConfigValidator.put(SSOConfig.class, list);

        list = new ArrayList<>();
        list.add("enable");
        list.add("viewConfig");

        serverConfigValidator.put(ServerConfig.class, list);

        list = new ArrayList<>();
        list.add("keystore");

        serverConfigValidator.put(SignatureConfig.class, list);


        list = new ArrayList<>();
        list.add("name");
        list.add("enable");
        list.add("clazz");

        serverConfigValidator.put(BeanConfig.class, list);

        list = new ArrayList<>();
        list.add("usedView");

        serverConfigValidator.put(ViewConfig.class, list);
    }

    /**
     * Non-fair lock guarding both caches (innerConfig and fileName2SsoConfig), so one thread at a
     * time reads and parses a file and the others then see the cached result.
     */
    private static ReentrantLock lock = new ReentrantLock(false);

    /**
     * Nothing in this class removes entries, so once a file has been parsed, later edits to it are
     * not read again by this class.
     */
    private static Map<String, SSOConfig> fileName2SsoConfig = new ConcurrentHashMap<>();

    /**
     * Shared parser for loadSSOConfig: the custom reflection provider trims string values and
     * Dom4JDriver reads the XML.
     */
    static XStream xstream = new XStream(new AnnotationJavaReflectionProvider(), new Dom4JDriver());

    static {
        // Map-typed content is handled by MapCustomConverter, whose mapper resolves classes
        // through the class loader that loaded StaxDriver.
        xstream.registerConverter(new MapCustomConverter(new DefaultMapper(new ClassLoaderReference(StaxDriver.class.getClassLoader()))));
        // Permits deserializing types in com.brabelor.fast.sso.support and its subpackages.
        xstream.allowTypesByWildcard(new String[]{"com.brabelor.fast.sso.support.**"});
        // XStream is on the launcher's class path: it finds the config classes through this bundle
        xstream.setClassLoader(SSOConfigSupport.class.getClassLoader());
    }

    /**
     * 获取内部配置
     *
     * @return
     */
    public static InnerConfig loadInnerConfig() {

        // Lazily parses sso-inner-config.xml once and returns the same InnerConfig afterwards; it
        // uses XStreamUtils.toBean rather than the shared xstream instance.
        InputStream inputStream = null;
        String xmlStr = "";
        try {
            lock.lock();

            // The early return still passes through finally, so the lock is released on the cached
            // path too.
            if (innerConfig != null) {
                return innerConfig;
            }

            // A name with no leading slash is resolved against this class's package on the class
            // path.
            inputStream = SSOConfigSupport.class.getResourceAsStream("sso-inner-config.xml");
            xmlStr = IOUtils.toString(inputStream, "UTF-8");

            log.debug("加载内部配置：" + xmlStr);

            innerConfig = XStreamUtils.toBean(xmlStr, InnerConfig.class);

            return innerConfig;
        } catch (IOException e) {

            // A read failure is reported with the "config file not found" error code and the
            // original exception as cause.
            SSOConfigException exception = new SSOConfigException(ErrorCodeConst.SSO_CONFIGFILE_NOTFOUND.getErrorCode(), e);

            throw exception;
        } finally {

            lock.unlock();
            // closeQuietly accepts null, so this is fine when the resource stream was never
            // opened.
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * 写入字段时去除字符串值两端的空白
     */
    static class AnnotationJavaReflectionProvider extends
            PureJavaReflectionProvider {

        @Override
        public void writeField(Object object, String fieldName, Object value,
                               Class definedIn) {
            final Field field = fieldDictionary.field(object.getClass(), fieldName,
                    definedIn);

            validateFieldAccess(field);
            try {
                if (value instanceof String) {
                    field.set(object, ((String) value).trim());
                } else {
                    field.set(object, value);
                }
            } catch (IllegalArgumentException e) {
                throw new ObjectAccessException(
                        "Could not set field " + object.getClass() + "." + field.getName(), e);
            } catch (IllegalAccessException e) {
                throw new ObjectAccessException(
                        "Could not set field " + object.getClass() + "." + field.getName(), e);
            }
        }
    }

    /**
     * Read and written only while holding lock, in loadInnerConfig.
     */
    private static InnerConfig innerConfig;

    /**
     * Parses without locking or caching; processAnnotations registers the aliases declared on
     * SSOConfig and the types reachable from it before each parse. The cast throws
     * ClassCastException if the root element maps to another type.
     */
    public static SSOConfig loadSSOConfig(String xml) {

        String prepareXml = processBOM(xml);

        xstream.processAnnotations(SSOConfig.class);

        return (SSOConfig) xstream.fromXML(prepareXml);
    }

    /**
     * 将文件头的3个字节(BOM:Byte Order Mark)进行裁剪
     *
     * @param xml
     * @return
     */
    private static String processBOM(String xml) {

        // Null, empty or whitespace-only input is returned unchanged.
        if (StringUtils.isBlank(xml)) {
            return xml;
        }

        byte[] bytes = new byte[0];
        try {
            bytes = xml.getBytes("UTF-8");
            // Fewer than three encoded bytes cannot hold the three-byte UTF-8 BOM.
            if (bytes.length < 3) {
                return xml;
            }

            boolean isHasBom = bytes[0] == (byte) 0xef && bytes[1] == (byte) 0xbb && bytes[2] == (byte) 0xbf;

            if (!isHasBom) {
                return xml;
            }

            return new String(bytes, 3, bytes.length - 3, "UTF-8");
        } catch (UnsupportedEncodingException e) {

            log.error("文本转换错误：" + e.getMessage());

            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new SSOException(ErrorCodeConst.SSO_CONFIGFILE_NOTFOUND.getErrorCode(), e);
        }
    }

    /**
     * Returns the cached SSOConfig for a file name, reading and parsing the file on first use.
     * Parse errors from loadSSOConfig propagate before the put, so nothing is cached and the next
     * call tries again.
     */
    public static SSOConfig loadSSOConfigByFileName(String fileName) throws SSOConfigException {
        try {
            lock.lock();
            if (!fileName2SsoConfig.containsKey(fileName)) {
                FileStorePathUtil fileUtil = new FileStorePathUtil("global");

                // The file name is appended with no separator, so the base path returned by
                // getFilePath must already end in one.
                String path = fileUtil.getFilePath() + fileName;

                String xmlStr = null;
                InputStream inputStream = null;
                try {
                    // The built path goes through PreventInjectionUtility.pathManipulation before
                    // the file is opened.
                    path = PreventInjectionUtility.pathManipulation(path);

                    inputStream = new FileInputStream(new File(path));

                    xmlStr = IOUtils.toString(inputStream, "UTF-8");
                } catch (IOException e) {

                    // Any IOException, including a missing file, is reported with a message asking
                    // that the server or client XML be placed in the deployment directory.
                    SSOConfigException exception = new SSOConfigException("请检查YSS-HOME目录下是否根据部署要求放入sso-server.xml、sso-client.xml文件，sso.xml与sso-client.xml不能同时存在。", e);

                    throw exception;
                } finally {
                    IOUtils.closeQuietly(inputStream);
                }

                SSOConfig value = loadSSOConfig(xmlStr);

                log.debug("SSOConfig : " + value);

                fileName2SsoConfig.put(fileName, value);
            }

            // Every caller gets the same instance, which the replace methods below modify in
            // place.
            return fileName2SsoConfig.get(fileName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 校验客户端配置
     *
     * @param ssoConfig
     * @return
     */
    public static SSOConfigValidateResult validateClientConfig(SSOConfig ssoConfig) {

        // Each result gets a new id. Checks run in a fixed order and the first failure returns its
        // code: root fields, enable flags, the server and client sections' required fields, then
        // the optional signature. For example, a client file whose server section has
        // enable="false" fails with SSO_SERVERCONFIG_MISSING even when its address is set.
        String id = IdUtil.nextId();

        if (!ValidateUtils.validateRequiredField(ssoConfig, getClientConfigValidator(SSOConfig.class))) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SSOCONFIG_MISSING.getErrorCode());
        }

        if (!ssoConfig.getServerConfig().isEnable()) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SERVERCONFIG_MISSING.getErrorCode());
        }

        if (!ssoConfig.getClientConfig().isEnable()) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_CLIENTCONFIG_MISSING.getErrorCode());
        }

        if (!ValidateUtils.validateRequiredField(ssoConfig.getServerConfig(), getClientConfigValidator(ServerConfig.class))) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SERVERCONFIG_MISSING.getErrorCode());
        }

        if (!ValidateUtils.validateRequiredField(ssoConfig.getClientConfig(), getClientConfigValidator(ClientConfig.class))) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_CLIENTCONFIG_MISSING.getErrorCode());
        }

        ClientStrategyConfig strategyConfig = ssoConfig.getClientConfig().getStrategyConfig();

        // The strategy section and its signature are both optional; only a signature that is
        // present must carry a keystore.
        if (strategyConfig != null) {

            if ((strategyConfig.getSignature() != null && !ValidateUtils.validateRequiredField(strategyConfig.getSignature(), getClientConfigValidator(SignatureConfig.class)))) {
                return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SIGNATURE_MISSING.getErrorCode());
            }
        }

        return SSOConfigValidateResult.createResult(id, true, "");
    }

    /**
     * 校验服务端配置
     *
     * @param ssoConfig
     * @return
     */
    public static SSOConfigValidateResult validateServerConfig(SSOConfig ssoConfig) {

        // Unlike the client check, required fields of the server section are checked before its
        // enable flag, and every bean in the authentication chain must carry name, enable and
        // clazz, the first failing bean returning SSO_BEAN_CONFIG_MISSING.
        String id = IdUtil.nextId();

        if (!ValidateUtils.validateRequiredField(ssoConfig, getServerConfigValidator(SSOConfig.class))) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SSOCONFIG_MISSING.getErrorCode());
        }

        if (!ValidateUtils.validateRequiredField(ssoConfig.getServerConfig(), getServerConfigValidator(ServerConfig.class))) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SERVERCONFIG_MISSING.getErrorCode());
        }

        if (!ssoConfig.getServerConfig().isEnable()) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SERVERCONFIG_MISSING.getErrorCode());
        }

        AuthenticationChain authenticationChain = ssoConfig.getServerConfig().getAuthenticationChain();

        if (authenticationChain != null) {
            List<BeanConfig> beanConfigList = authenticationChain.getBeanConfigList();

            if (beanConfigList != null) {

                for (BeanConfig beanConfig : beanConfigList) {

                    if (!ValidateUtils.validateRequiredField(beanConfig, getServerConfigValidator(BeanConfig.class))) {
                        return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_BEAN_CONFIG_MISSING.getErrorCode());
                    }

                }

            }

        }

        if (!ValidateUtils.validateRequiredField(ssoConfig.getServerConfig().getViewConfig(), getServerConfigValidator(ViewConfig.class))) {
            return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_VIEW_CONFIG_MISSING.getErrorCode());
        }

        ServerStrategyConfig strategyConfig = ssoConfig.getServerConfig().getStrategyConfig();

        if (strategyConfig != null) {

            if ((strategyConfig.getSignature() != null && !ValidateUtils.validateRequiredField(strategyConfig.getSignature(), getServerConfigValidator(SignatureConfig.class)))) {
                return SSOConfigValidateResult.createResult(id, false, ErrorCodeConst.SSO_SIGNATURE_MISSING.getErrorCode());
            }

        }
        // Nothing returned from verify is used, so only an exception from it stops this method
        // from reporting success.
        fetchVerifyLDAPConfig().verify(ssoConfig.getServerConfig().getLdapConfig());
        return SSOConfigValidateResult.createResult(id, true, "");
    }

    /**
     * Returns null for a class with no registered list; for example ClientConfig has an entry only
     * in the client map.
     */
    static List<String> getClientConfigValidator(Class type) {
        return clientCOnfigValidator.get(type);
    }

    static List<String> getServerConfigValidator(Class ssoConfigClass) {
        return serverConfigValidator.get(ssoConfigClass);
    }

    /**
     * Validation runs again on every call even though the parsed object is cached; on failure the
     * result's message is logged and thrown as SSOConfigException.
     */
    public static SSOConfig loadServerSSOConfig() throws SSOConfigException {
        SSOConfig ssoConfig = loadSSOConfigByFileName(SERVER_CONFIG_FILE_NAME);
        SSOConfigValidateResult result = validateServerConfig(ssoConfig);
        if (result.isSucess()) {
            replaceServerConfigGlobalParam(ssoConfig);
            return ssoConfig;
        } else {
            log.error(result.getErrorMsg());
            throw new SSOConfigException(result.getErrorMsg());
        }
    }

    protected static VerifyLDAPConfig fetchVerifyLDAPConfig() {
        return VERIFY_LDAP_CONFIG;
    }


    /**
     * Global parameter replacement runs before the {fast} removal, so text brought in by parameter
     * replacement is also stripped of {fast}; the keystore and addresses of the cached object are
     * rewritten on each call.
     */
    public static SSOConfig loadClientSSOConfig() throws SSOConfigException {

        SSOConfig ssoConfig = loadSSOConfigByFileName(CLIENT_CONFIG_FILE_NAME);

        SSOConfigValidateResult result = validateClientConfig(ssoConfig);

        if (result.isSucess()) {
            replaceClientConfigGlobalParam(ssoConfig);
            replaceServerConfigSofaContextPath(ssoConfig);
            replaceClientConfigSofaContextPath(ssoConfig);
            return ssoConfig;
        } else {
            throw new SSOConfigException(result.getErrorMsg());
        }
    }

    /**
     * 对SSO服务端（包含外部地址aapliccation中SOFA兼容性上下文地址进行替换）
     *
     * @param ssoConfig
     * @return
     */
    protected static boolean replaceServerConfigSofaContextPath(SSOConfig ssoConfig) {
        // Rewrites the public and internal server addresses; blank values pass through unchanged.
        String address = ssoConfig.getServerConfig().getAddress();
        ssoConfig.getServerConfig().setAddress(replaceSofaContextPath(address));

        String internalAddress = ssoConfig.getServerConfig().getInternalAddress();
        ssoConfig.getServerConfig().setInternalAddress(replaceSofaContextPath(internalAddress));
        return true;
    }

    /**
     * 对SSO服务端配置（sign_keystore_dir）进行替换
     *
     * @param ssoConfig
     * @return
     */
    protected static boolean replaceServerConfigGlobalParam(SSOConfig ssoConfig) {
        // Returns true on every path; without a strategy or signature nothing changes, otherwise
        // the keystore is passed with SIGN_KEYSTORE_DIR and the server file name to
        // GlobalConfigSupport and the result is stored back.
        ServerConfig serverConfig = ssoConfig.getServerConfig();
        ServerStrategyConfig strategyConfig = serverConfig.getStrategyConfig();
        if (strategyConfig == null) {
            return true;
        }
        SignatureConfig signature = strategyConfig.getSignature();
        if (signature != null) {
            String keyStore = GlobalConfigSupport.replaceConfigVarableByParameters(signature.getKeystore(), SIGN_KEYSTORE_DIR, SERVER_CONFIG_FILE_NAME);
            signature.setKeystore(keyStore);
        }
        return true;
    }

    /**
     * 对SSO客户端配置（sso_server_url、sso_server_inner_url、sso_client_url、sign_keystore_dir）进行替换
     *
     * @param ssoConfig
     * @return
     */
    protected static boolean replaceClientConfigGlobalParam(SSOConfig ssoConfig) {
        // The server address and the client internal address each get global parameter replacement
        // and then the app-config ${...} substitution; the server inner address gets only the
        // global replacement.
        ServerConfig serverConfig = ssoConfig.getServerConfig();
        String serverAddress = GlobalConfigSupport.replaceConfigVarableByParameters(serverConfig.getAddress(), SSO_SERVER_URL, CLIENT_CONFIG_FILE_NAME);
        serverAddress = replaceSsoUrlOfAppConfig(serverAddress, SSO_SERVER_URL);
        serverConfig.setAddress(serverAddress);
        String serverInnerAddress = GlobalConfigSupport.replaceConfigVarableByParameters(serverConfig.getInternalAddress(), SSO_SERVER_INNER_URL, CLIENT_CONFIG_FILE_NAME);
        serverConfig.setInternalAddress(serverInnerAddress);

        ClientConfig clientConfig = ssoConfig.getClientConfig();
        String clientInnerAddress = GlobalConfigSupport.replaceConfigVarableByParameters(clientConfig.getInternalAddress(), SSO_CLIENT_URL, CLIENT_CONFIG_FILE_NAME);
        clientInnerAddress = replaceSsoUrlOfAppConfig(clientInnerAddress, SSO_CLIENT_URL);
        clientConfig.setInternalAddress(clientInnerAddress);

        replaceClientKeyStore(clientConfig);
        return true;
    }

    /**
     * Same keystore rewrite as on the server side, but tagged with the client file name.
     */
    private static void replaceClientKeyStore(ClientConfig clientConfig) {
        ClientStrategyConfig strategyConfig = clientConfig.getStrategyConfig();
        if (strategyConfig == null) {
            return;
        }
        SignatureConfig signature = strategyConfig.getSignature();
        if (signature != null) {
            String keyStore = GlobalConfigSupport.replaceConfigVarableByParameters(signature.getKeystore(), SIGN_KEYSTORE_DIR, CLIENT_CONFIG_FILE_NAME);
            signature.setKeystore(keyStore);
        }
    }

    /**
     * 对SSO客户端配置中内部SOFA兼容性上下文地址进行替换
     *
     * @param ssoConfig
     * @return
     */
    protected static boolean replaceClientConfigSofaContextPath(SSOConfig ssoConfig) {
        String internalAddress = ssoConfig.getClientConfig().getInternalAddress();
        ssoConfig.getClientConfig().setInternalAddress(replaceSofaContextPath(internalAddress));
        return true;
    }

    /**
     * SOFA兼容性处理
     *
     * @param address
     * @return
     */
    protected static String replaceSofaContextPath(String address) {
        // Null or blank addresses are returned unchanged.
        if (StringUtils.isBlank(address)) {
            return address;
        }
        return address.replace("{fast}", "");
    }

    /**
     * 获取参数服务器出参地址（获取SSO服务端地址、包含内部与外部）
     *
     * @param serverConfig
     * @return
     */
    public static String fetchServerUrl(ServerConfig serverConfig) {
        // Prefers the internal address when it is not blank and otherwise falls back to the public
        // address, which may itself be null.
        String result = serverConfig.getInternalAddress();
        if (StringUtils.isNotBlank(result)) {
            return result;
        } else {
            return serverConfig.getAddress();
        }
    }

    /**
     * 将sso配置文件中的超时时间换算为http连接使用的毫秒数
     *
     * @param time
     * @return
     */
    public static int trans2HttpTimeOut(int time) {

        // Converts using SsoConst.HTTP_TIMEOUT_TIMEUNIT: if that unit were seconds, 30 would give
        // 30000. The long result is cast to int, so a millisecond count above Integer.MAX_VALUE
        // keeps only its low 32 bits.
        return (int) SsoConst.HTTP_TIMEOUT_TIMEUNIT.toMillis(time);
    }

    /**
     * 解析sso配置文件中的sso地址,将占位符用app配置中的ip和端口号替换
     *
     * @param serverAddress
     */
    public static String replaceSsoUrlOfAppConfig(String serverAddress, String sso_url) {

        // indexOf is called on the address, so it must be non-null. Without a "${sso_url}"
        // placeholder the address is returned unchanged and the match file is never loaded.
        if (serverAddress.indexOf("${" + sso_url + "}") == -1) {

            return serverAddress;
        }

        SafeProperties loadMatchFile = null;
        try {
            loadMatchFile = MatchUtil.loadMatchFile();
        } catch (Exception e) {
            // Only the message of the loading failure is carried over; the original exception is
            // not attached as cause.
            throw new YssRuntimeException(e.getMessage());
        }
        String app_config_ip = loadMatchFile.getProperty(APP_CONFIG_IP);
        String app_config_port = loadMatchFile.getProperty(APP_CONFIG_PORT);
        if (AssertUtil.isNotEmpty(app_config_ip) && AssertUtil.isNotEmpty(app_config_port)) {
            return serverAddress.replace("${" + sso_url + "}", app_config_ip + ":" + app_config_port);
        }
        return serverAddress;
    }

}
