/*
 * Starts an UnboundID in-memory LDAP directory on the loopback port that TestDb wrote into
 * runtime.properties, loads it with one department and two people, and runs the sync twice.
 * TestDb.init must run first, since it picks that port and sets up the database the sync writes
 * to.
 */
package com.brabelor.fast.atomicdata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.atomicdata.user.service.impl.UserService;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/** LDAP sync: the directory's users and departments become T_S_USER and T_S_CORP_ORG rows. */
class LdapSyncJobTest {
	static InMemoryDirectoryServer ldap;

	@BeforeAll
	static void directory() throws Exception {
		TestDb.init();
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("test", java.net.InetAddress.getLoopbackAddress(), TestDb.ldapPort, null));
		ldap = new InMemoryDirectoryServer(config);
		// Entries go in parent first, because the in-memory server refuses an entry whose parent
		// is absent.
		ldap.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		ldap.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
		ldap.add("dn: ou=orgs,dc=example,dc=com", "objectClass: organizationalUnit", "ou: orgs");
		// The description value is what the sync stores as the department name.
		ldap.add("dn: ou=L1,ou=orgs,dc=example,dc=com", "objectClass: organizationalUnit", "ou: L1", "description: Ldap dept");
		// cn becomes C_USER_NAME and uid the user code.
		ldap.add("dn: uid=l001,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: l001", "cn: Ldap One", "sn: One");
		ldap.add("dn: uid=l002,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: l002", "cn: Ldap Two", "sn: Two");
		ldap.startListening();
	}

	@AfterAll
	static void stop() {
		// true also closes any open client connections.
		ldap.shutDown(true);
	}

	@Test
	void syncAddsTheDirectorysUsersAndDepartments() throws Exception {
		UserService users = new UserService();
		assertEquals("true", users.syncFromLdap());
		// The 'l%' filter ignores users that other test classes put in the same database.
		assertEquals("Ldap One,Ldap Two", TestDb.column("select C_USER_NAME from T_S_USER where C_USER_CODE like 'l%' order by C_USER_CODE"));
		assertEquals("Ldap dept", TestDb.column("select C_CORP_ORG_NAME from T_S_CORP_ORG where C_CORP_ORG_CODE = 'L1'"));
		users.syncFromLdap();
		// Still two rows: the repeat sync inserts no second copy.
		assertEquals("2", TestDb.column("select count(*) from T_S_USER where C_USER_CODE like 'l%'"));
	}
}
