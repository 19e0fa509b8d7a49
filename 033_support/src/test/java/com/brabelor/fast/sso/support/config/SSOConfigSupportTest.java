/*
 * Tests how SSOConfigSupport loads and validates config files kept in a temporary directory. A
 * one-time setup points the YSS_FILE system property at that directory. It then writes server and
 * client XML plus a runtime properties file that supplies values for the ${...} placeholders. The
 * load tests check trimming, placeholder replacement, defaults and clamped values. The validation
 * tests build broken variants of the two XML texts by regex replacement and assert which error
 * code or exception each one yields.
 */
package com.brabelor.fast.sso.support.config;

import static org.junit.jupiter.api.Assertions.*;

import com.brabelor.fast.sso.support.exception.ErrorCodeConst;
import com.brabelor.fast.sso.support.exception.SSOConfigException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SSOConfigSupportTest {

    /**
     * A valid server config that also exercises load rules. The address has spaces on both sides,
     * the ticket timeout is below the heart rate, the cookie max age is -1, and the LDAP section
     * has exactly one server.
     */
    static final String SERVER_XML = """
            <sso-config>
              <sso-server enable="true" address=" http://127.0.0.1:8080/webplus/sso ">
                <authentication-chain>
                  <bean name="user" enable="true" clazz="com.example.UserHandler"/>
                </authentication-chain>
                <strategy-config>
                  <ticket-timeout>1</ticket-timeout>
                  <signature enable="true" keystore="${sign_keystore_dir}/server.ks"/>
                </strategy-config>
                <view-config>
                  <used-view>default</used-view>
                  <params><enable-remember>true</enable-remember><remember-cookie-maxage>-1</remember-cookie-maxage></params>
                </view-config>
                <ldap-config enable="true">
                  <params><soTimeOut>5000</soTimeOut></params>
                  <ldap-server><server><id>d1</id><userName>u</userName><passWord>p</passWord><ip>127.0.0.1</ip></server></ldap-server>
                </ldap-config>
              </sso-server>
            </sso-config>""";

    /**
     * A valid client config whose addresses use placeholders. The properties file has an entry for
     * sso_server_url but none for sso_client_url. The literal {fast} must disappear on load.
     */
    static final String CLIENT_XML = """
            <sso-config>
              <sso-server enable="true" address="${sso_server_url}/webplus{fast}/sso"/>
              <sso-client enable="true" internal-address="${sso_client_url}/webplus">
                <strategy-config><signature enable="true" keystore="${sign_keystore_dir}/client.ks"/></strategy-config>
              </sso-client>
            </sso-config>""";

    /**
     * Static, because the BeforeAll method runs once for the whole class and needs the directory.
     */
    @TempDir
    static Path root;

    @BeforeAll
    static void files() throws Exception {
        // Set before any file is loaded, since every load in these tests reads its global files
        // from this directory.
        System.setProperty("YSS_FILE", root.toString());
        Path global = Files.createDirectories(root.resolve("global"));
        // The server file starts with a byte order mark, so loading must cope with one.
        Files.write(global.resolve("sso-server.xml"), ("\uFEFF" + SERVER_XML).getBytes(StandardCharsets.UTF_8));
        Files.write(global.resolve("sso-client.xml"), CLIENT_XML.getBytes(StandardCharsets.UTF_8));
        // Supplies sso_server_url and sign_keystore_dir. It also gives the app ip and port, which
        // stand in when sso_client_url is absent.
        Files.write(global.resolve("runtime.properties"), ("sso_server_url=http://127.0.0.1:8080\n"
                + "sign_keystore_dir=/keys\napp_config_ip=127.0.0.1\napp_config_port=8081\n").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void serverConfigIsLoadedAndValidated() {
        ServerConfig server = SSOConfigSupport.loadServerSSOConfig().getServerConfig();
        // The spaces around the address attribute are trimmed.
        assertEquals("http://127.0.0.1:8080/webplus/sso", server.getAddress());
        // The XML does not set this flag, so true here is the default.
        assertTrue(server.isCheckLoginIp());
        assertEquals("com.example.UserHandler", server.getAuthenticationChain().getBeanConfigList().get(0).getClazz());
        assertEquals("/keys/server.ks", server.getStrategyConfig().getSignature().getKeystore());
        // No storage element is given, so memory is the default.
        assertEquals("memory", server.getStrategyConfig().getTicketStorage());
        // the ticket timeout is never below the heart rate of sso-inner-config.xml (2 minutes)
        assertEquals(2, server.getStrategyConfig().getTickeTimeout());
        assertTrue(server.getViewConfig().isEnableRemember());
        // A cookie max age of -1 reads back as Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, server.getViewConfig().getCookieMaxAge());
        // soTimeOut comes from the LDAP params map. The cache policy has no entry there, so 1200
        // is its default.
        assertEquals("5000", server.getLdapConfig().fetchSoTimeOut());
        assertEquals("1200", server.getLdapConfig().fetchCachePolicyt());
    }

    @Test
    void clientConfigPlaceholdersAreReplaced() {
        SSOConfig config = SSOConfigSupport.loadClientSSOConfig();
        ServerConfig server = config.getServerConfig();
        // The placeholder is filled and {fast} removed, which gives the same address as the server
        // file.
        assertEquals("http://127.0.0.1:8080/webplus/sso", server.getAddress());
        // no sso_client_url in the match file: the app's ip and port stand in
        assertEquals("127.0.0.1:8081/webplus", config.getClientConfig().getInternalAddress());
        assertEquals("/keys/client.ks", config.getClientConfig().getStrategyConfig().getSignature().getKeystore());
        // With no internal address, fetchServerUrl returns the public address; once one is set,
        // the internal address wins.
        assertEquals(server.getAddress(), SSOConfigSupport.fetchServerUrl(server));
        server.setInternalAddress("http://10.0.0.1/sso");
        assertEquals("http://10.0.0.1/sso", SSOConfigSupport.fetchServerUrl(server));
        // Restores the null internal address after the change.
        server.setInternalAddress(null);
    }

    @Test
    void missingFileIsAConfigError() {
        // A missing file raises SSOConfigException rather than returning null.
        assertThrows(SSOConfigException.class, () -> SSOConfigSupport.loadSSOConfigByFileName("sso-none.xml"));
    }

    /**
     * Edits SERVER_XML with a regex, parses and validates the result, and returns the error
     * message, which holds the error code.
     */
    private static String serverError(String regex, String to) {
        return SSOConfigSupport.validateServerConfig(SSOConfigSupport.loadSSOConfig(SERVER_XML.replaceAll(regex, to))).getErrorMsg();
    }

    private static String clientError(String regex, String to) {
        return SSOConfigSupport.validateClientConfig(SSOConfigSupport.loadSSOConfig(CLIENT_XML.replaceAll(regex, to))).getErrorMsg();
    }

    @Test
    void serverValidationRules() {
        assertTrue(SSOConfigSupport.validateServerConfig(SSOConfigSupport.loadSSOConfig(SERVER_XML)).isSucess());
        // Removing the whole sso-server element gives the section-missing code.
        assertEquals(ErrorCodeConst.SSO_SSOCONFIG_MISSING.getErrorCode(), serverError("(?s)<sso-server.*</sso-server>", ""));
        // A disabled server counts the same as missing server config.
        assertEquals(ErrorCodeConst.SSO_SERVERCONFIG_MISSING.getErrorCode(), serverError("enable=\"true\" address", "enable=\"false\" address"));
        // A bean with no handler class gives the bean-config code.
        assertEquals(ErrorCodeConst.SSO_BEAN_CONFIG_MISSING.getErrorCode(), serverError("clazz=\"[^\"]*\"", ""));
        // Dropping the keystore attribute gives the signature code.
        assertEquals(ErrorCodeConst.SSO_SIGNATURE_MISSING.getErrorCode(), serverError("keystore=\"[^\"]*\"", ""));
        // A used view of only a space counts as missing.
        assertEquals(ErrorCodeConst.SSO_VIEW_CONFIG_MISSING.getErrorCode(), serverError("<used-view>default", "<used-view> "));
    }

    @Test
    void ldapRules() {
        String server = "<server><id>d1</id><userName>u</userName><passWord>p</passWord><ip>127.0.0.1</ip></server>";
        // LDAP problems throw SSOConfigException instead of returning a message. The cases are a
        // duplicated server id, no server, a missing password, a negative soTimeOut, and params
        // without soTimeOut.
        assertThrows(SSOConfigException.class, () -> serverError(server, server + server), "duplicate id");
        assertThrows(SSOConfigException.class, () -> serverError(server, ""), "no server");
        assertThrows(SSOConfigException.class, () -> serverError("<passWord>p</passWord>", ""));
        assertThrows(SSOConfigException.class, () -> serverError("5000", "-1"));
        assertThrows(SSOConfigException.class, () -> serverError("soTimeOut>5000</soTimeOut", "useExtendedSecurity>yes</useExtendedSecurity"));
        // With LDAP disabled, the same config passes with an empty message.
        assertEquals("", serverError("<ldap-config enable=\"true\">", "<ldap-config enable=\"false\">"));
    }

    @Test
    void clientValidationRules() {
        // The client file validates as written.
        assertTrue(SSOConfigSupport.validateClientConfig(SSOConfigSupport.loadSSOConfig(CLIENT_XML)).isSucess());
        assertEquals(ErrorCodeConst.SSO_SSOCONFIG_MISSING.getErrorCode(), clientError("(?s)<sso-client.*</sso-client>", ""));
        assertEquals(ErrorCodeConst.SSO_CLIENTCONFIG_MISSING.getErrorCode(), clientError("<sso-client enable=\"true\"", "<sso-client enable=\"false\""));
        // The leading space keeps this regex off internal-address, so only the server address is
        // removed.
        assertEquals(ErrorCodeConst.SSO_SERVERCONFIG_MISSING.getErrorCode(), clientError(" address=\"[^\"]*\"", ""));
        // Dropping the keystore gives the signature code for the client as well.
        assertEquals(ErrorCodeConst.SSO_SIGNATURE_MISSING.getErrorCode(), clientError("keystore=\"[^\"]*\"", ""));
    }
}
