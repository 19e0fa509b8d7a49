/*
 * Reads users and departments from an LDAP directory and answers the ldap.* switches of the
 * runtime properties. The settings are read from PropertiesUtil on each call, except the login
 * type, which is cached in a static field until clearType resets it. Each search opens its own
 * directory connection with the configured url and optional bind credentials, and walks the whole
 * subtree under the base. It closes the connection before the entries are mapped to User or
 * CorpOrg, and naming failures surface as YssRuntimeException.
 */
package com.brabelor.framework.api.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/** The users and departments of an LDAP directory (runtime.properties ldap.*), for sync and login. */
public class LdapSyncUtil {

	/** Where logins are checked: the platform's own users, the directory, or both. */
	public enum LDAP_LOGIN_TYPE {
		LOCAL, LDAP, BOTH
	}

	/**
	 * Cached result of getEnableLdapLogin, where null means not yet read; only the two
	 * synchronized methods touch it, under the class lock.
	 */
	private static LDAP_LOGIN_TYPE loginType;

	/** The directory in runtime.properties (ldap.enable=true, ldap.url…), else null. */
	public static LdapSyncUtil getInstance() {
		// Returns a new instance on each call, or null when LDAP is off, so callers must check the
		// result.
		return isEnableLdap() ? new LdapSyncUtil() : null;
	}

	public static boolean isEnableLdap() {
		// Any value other than "true", in any case, counts as off, and a missing key defaults to
		// false.
		return "true".equalsIgnoreCase(PropertiesUtil.getRuntimeProperty("ldap.enable", "false"));
	}

	/** Whether users and departments missing from the directory are deleted by a sync. */
	public static Boolean getNeedDelete() {
		return "true".equalsIgnoreCase(PropertiesUtil.getRuntimeProperty("ldap.needDelete", "false"));
	}

	/** The login type of runtime.properties ldap.loginType, read once until clearType. */
	public static synchronized LDAP_LOGIN_TYPE getEnableLdapLogin() {
		if (loginType == null) {
			// With LDAP off the type is LOCAL whatever ldap.loginType says. An unknown name such
			// as "ad" makes valueOf throw IllegalArgumentException and leaves the cache empty.
			loginType = isEnableLdap()
					? LDAP_LOGIN_TYPE.valueOf(PropertiesUtil.getRuntimeProperty("ldap.loginType", "LOCAL").toUpperCase())
					: LDAP_LOGIN_TYPE.LOCAL;
		}
		return loginType;
	}

	public static synchronized void clearType() {
		// Makes the next getEnableLdapLogin read the properties again.
		loginType = null;
	}

	/** The users under ldap.userBase: uid → code, cn → name. */
	public List<User> getLdapUserInfo() {
		List<User> users = new ArrayList<User>();
		// Every entry with a uid in the subtree under the user base becomes a User; an entry
		// without cn gets a null name.
		for (Attributes a : search(PropertiesUtil.getRuntimeProperty("ldap.userBase", ""), "(uid=*)")) {
			User user = new User();
			user.setC_USER_CODE(value(a, "uid"));
			user.setC_USER_NAME(value(a, "cn"));
			users.add(user);
		}
		return users;
	}

	/** The user with that uid, or null. */
	public User getLdapUserInfoByUid(String uid) {
		for (User user : getLdapUserInfo()) {
			// Runs the full user search on each call, compares case-sensitively and returns the
			// first match.
			if (user.getC_USER_CODE().equals(uid)) {
				return user;
			}
		}
		return null;
	}

	/** The departments under ldap.orgBase: ou → code, description (else ou) → name. */
	public List<CorpOrg> getLdapCorpOrgInfo() {
		List<CorpOrg> orgs = new ArrayList<CorpOrg>();
		for (Attributes a : search(PropertiesUtil.getRuntimeProperty("ldap.orgBase", ""), "(ou=*)")) {
			CorpOrg org = new CorpOrg();
			org.setC_CORP_ORG_CODE(value(a, "ou"));
			String name = value(a, "description");
			// A department with no description is named by its code, so ou=finance gives the name
			// finance.
			org.setC_CORP_ORG_NAME(name == null ? org.getC_CORP_ORG_CODE() : name);
			orgs.add(org);
		}
		return orgs;
	}

	private static List<Attributes> search(String base, String filter) {
		try {
			return searchDirectory(base, filter);
		} catch (NamingException e) {
			throw new YssRuntimeException("LDAP: " + e.getMessage(), e);
		}
	}

	private static List<Attributes> searchDirectory(String base, String filter) throws NamingException {
		Hashtable<String, String> env = new Hashtable<String, String>();
		// Uses the JDK's built-in LDAP provider.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, PropertiesUtil.getRuntimeProperty("ldap.url", ""));
		String bindDn = PropertiesUtil.getRuntimeProperty("ldap.bindDn", "");
		// With no bind DN the connection is made without credentials.
		if (!bindDn.isEmpty()) {
			env.put(Context.SECURITY_PRINCIPAL, bindDn);
			env.put(Context.SECURITY_CREDENTIALS, PropertiesUtil.getRuntimeProperty("ldap.password", ""));
		}
		// One connection per search; the finally below closes it even when the search or the
		// iteration throws.
		DirContext ctx = new InitialDirContext(env);
		try {
			SearchControls controls = new SearchControls();
			// Subtree scope finds matches at any depth below the base, including the base entry
			// itself.
			controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			List<Attributes> found = new ArrayList<Attributes>();
			NamingEnumeration<SearchResult> results = ctx.search(base, filter, controls);
			while (results.hasMore()) {
				found.add(results.next().getAttributes());
			}
			return found;
		} finally {
			ctx.close();
		}
	}

	private static String value(Attributes a, String id) {
		try {
			// Only the first value of a multi-valued attribute is taken, and a missing attribute
			// gives null.
			return a.get(id) == null ? null : String.valueOf(a.get(id).get());
		} catch (NamingException e) {
			throw new YssRuntimeException("LDAP: " + e.getMessage(), e);
		}
	}
}
