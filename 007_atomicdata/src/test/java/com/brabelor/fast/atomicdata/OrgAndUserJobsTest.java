/*
 * Runs the organisation, user, user-data, admin, MAC and password services against the shared
 * TestDb database, seeded once with department D001 and two users in it: u001 enabled with a
 * mobile number, encrypt type and authority org, and u002 disabled with job title SYS. Tests write
 * rows that stay for the rest of the run, so their assertions filter on the codes they use.
 */
package com.brabelor.fast.atomicdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.atomicdata.corporg.service.impl.CorpOrgService;
import com.brabelor.fast.atomicdata.corporg.webservice.impl.OrgMgrService;
import com.brabelor.fast.atomicdata.pwdadm.service.impl.PwdAdminService;
import com.brabelor.fast.atomicdata.pwdadm.service.impl.PwdHistService;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdmin;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdminModify;
import com.brabelor.fast.atomicdata.user.service.impl.AdminUserService;
import com.brabelor.fast.atomicdata.user.service.impl.UserDataService;
import com.brabelor.fast.atomicdata.user.service.impl.UserService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpStructure;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.platform.support.system.user.pojo.UserMACs;

/** Organisation and user maintenance, user lookups, login settings and password history, on H2. */
class OrgAndUserJobsTest {

	@BeforeAll
	static void data() throws Exception {
		TestDb.init();
		TestDb.exec("insert into T_S_CORP_ORG (C_IDEN, C_CORP_ORG_CODE, C_CORP_ORG_NAME, C_CORP_ORG_CODE_P, N_CHECK_STATE)"
				+ " values ('o1', 'D001', 'Ops', '[root]', 1)");
		TestDb.exec("insert into T_S_USER (C_IDEN, C_USER_CODE, C_USER_NAME, C_DV_STATE, C_CORP_ORG_CODE, C_MO_TEL, C_ENCRYPT, C_AUTH_ORG_CODE)"
				+ " values ('u1', 'u001', 'Test', 'ENAB', 'D001', '139', 'sm', 'A1')");
		TestDb.exec("insert into T_S_USER (C_IDEN, C_USER_CODE, C_USER_NAME, C_DV_STATE, C_CORP_ORG_CODE, C_DV_JOB_TITLE)"
				+ " values ('u2', 'u002', 'Admin', 'DISB', 'D001', 'SYS')");
	}

	private static CorpOrg org(String code, String parent) {
		CorpOrg org = new CorpOrg();
		org.setC_CORP_ORG_CODE(code);
		org.setC_CORP_ORG_NAME(code + " name");
		org.setC_CORP_ORG_CODE_P(parent);
		org.setAuditState(1);
		return org;
	}

	@Test
	void orgInsertIsSavedAndOrgWithUsersIsNotDeleted() throws Exception {
		CorpOrgService service = new CorpOrgService();
		service.insert(new ArrayList<BasePojo>(Arrays.asList(org("D002", "D001"))));
		assertEquals("D001", service.queryOrgByCode("D002").getC_CORP_ORG_CODE_P());
		assertEquals("true", service.isHasUsers("D001"));
		// D001 holds u001 and u002, so deleting it throws and the row count stays 1.
		assertThrows(ErrorMessageException.class,
				() -> service.deleteById(new ArrayList<BasePojo>(Arrays.asList(service.queryOrgByCode("D001")))));
		assertEquals("1", TestDb.column("select count(*) from T_S_CORP_ORG where C_CORP_ORG_CODE = 'D001'"));
	}

	@Test
	void orgCodeThatIsAUserCodeIsRejected() throws Exception {
		CorpOrgService service = new CorpOrgService();
		// An org code may not equal an existing user code; the insert throws and nothing is
		// stored.
		assertThrows(ErrorMessageException.class, () -> service.insert(new ArrayList<BasePojo>(Arrays.asList(org("u001", "D001")))));
		assertNull(service.queryOrgByCode("u001"));
	}

	@Test
	void orgFacadeRefusesAnExistingCode() {
		// Status "0" is the facade's refusal for a code already in T_S_CORP_ORG.
		assertEquals("0", new OrgMgrService().create(org("D001", "[root]")).getStatus());
	}

	@Test
	void userLookupsAndCounts() throws Exception {
		UserService users = new UserService();
		assertEquals("Test", users.queryUserByUserCode("u001").getC_USER_NAME());
		// Counts come back as strings; an unknown code gives "0".
		assertEquals("1", users.getCodeNum("u001"));
		assertEquals("0", users.getCodeNum("nobody"));
		assertEquals("1", users.getMobileTelNum("139"));
		// The second argument leaves that user out, so u001's own number is not counted.
		assertEquals("0", users.getMobileTelNum("139", "u001"));
		UserDataService data = new UserDataService();
		assertEquals("Test", data.getUserName(Arrays.asList("u001", "zz")).get("u001"));
		// Codes with no user, such as zz, are left out of the map rather than mapped to null.
		assertEquals(1, data.getUserName(Arrays.asList("u001", "zz")).size());
		// The result is u001's C_AUTH_ORG_CODE A1, not its department D001.
		assertEquals("A1", data.getOrgCodeByUserCode("u001"));
	}

	/** The user tree: enabled users and checked departments, as one list of rows. */
	@Test
	void theTreeListsEnabledUsersAndCheckedOrgs() throws Exception {
		List<String> rows = new ArrayList<String>();
		for (CorpStructure row : new UserDataService().getTree()) {
			// Org rows carry their org code in the user-code field, giving entries such as
			// ORG:D001.
			rows.add(row.getC_DATA_TYPE() + ":" + row.getC_USER_CODE());
		}
		// u002 is DISB, so it is absent; the row list is printed if the check fails.
		assertTrue(rows.contains("USER:u001") && rows.contains("ORG:D001") && !rows.contains("USER:u002"), rows.toString());
	}

	@Test
	void loginSettings() {
		UserService users = new UserService();
		assertEquals("sm", users.getSysUserEncryptType("u001").get("userEncryptType"));
		// An unknown user gives an empty string, not null.
		assertEquals("", users.getSysUserEncryptType("nobody").get("userEncryptType"));
		// the RSA keys of dynamic passwords are placeholders that do not decode: dynamic passwords stay off
		assertEquals("false", users.isDynEncryptCfgOn());
	}

	@Test
	void macSaveReplacesTheUsersAddresses() {
		UserService users = new UserService();
		users.insertMAC(Arrays.asList(mac("u001", "AA")));
		// The save deletes u001's AA row before inserting BB, so one row remains.
		users.insertMACByBtnSave(Arrays.asList(mac("u001", "BB")));
		List<UserMACs> macs = users.queryMACByUserCode("u001");
		assertEquals(1, macs.size());
		assertEquals("BB", macs.get(0).getC_MAC());
		users.deleteMAC("u001");
		assertEquals(0, users.queryMACByUserCode("u001").size());
	}

	@Test
	void aRefusedUserUpdateSavesNoMac() {
		User user = new User();
		// D001 is an org code, so the update is refused like the org insert above, and the MAC
		// given with it is not stored either.
		user.setC_USER_CODE("D001");
		user.setC_MAC("CC");
		assertThrows(ErrorMessageException.class, () -> new UserService().updateById(new ArrayList<BasePojo>(Arrays.asList(user))));
		assertEquals(0, new UserService().queryMACByUserCode("D001").size());
	}

	private static UserMACs mac(String user, String mac) {
		UserMACs m = new UserMACs();
		m.setC_USER_CODE(user);
		m.setC_MAC(mac);
		return m;
	}

	@Test
	void administratorExistsWhenAUserHasJobTitleSys() {
		// u002 counts although it is disabled.
		assertEquals("true", new AdminUserService().isExistUser());
	}

	@Test
	void passwordAgeRestartsForEnabledUsersOnly() throws Exception {
		// p1 and p2 belong to enabled u001, p3 to disabled u002.
		TestDb.exec("insert into T_S_PWD_HIST values ('p1', 'u001', '2000-01-01 00:00:00', 'x', 0)");
		TestDb.exec("insert into T_S_PWD_HIST values ('p2', 'u001', '2001-01-01 00:00:00', 'y', 0)");
		TestDb.exec("insert into T_S_PWD_HIST values ('p3', 'u002', '2001-01-01 00:00:00', 'z', 0)");
		new PwdHistService().updateAllUserTime();
		// p1 keeps its time while u001's later row p2 gets a new one; p3 keeps its time since u002
		// is disabled.
		assertEquals("2000-01-01 00:00:00,2001-01-01 00:00:00",
				TestDb.column("select C_UPDATE_TIME from T_S_PWD_HIST where C_IDEN in ('p1', 'p3') order by C_IDEN"));
		assertEquals("false", String.valueOf(TestDb.column("select C_UPDATE_TIME from T_S_PWD_HIST where C_IDEN = 'p2'").startsWith("2001")));
	}

	private static PwdAdmin pwd(String userCode, String password) {
		PwdAdmin pwd = new PwdAdmin();
		pwd.setC_USER_CODE(userCode);
		pwd.setC_USER_PWD(password);
		return pwd;
	}

	@Test
	void passwordsChangeIntoTheHistoryAndAResetIsToBeChanged() throws Exception {
		// pw01's stored password is the plain text "old".
		TestDb.exec("insert into T_S_USER (C_IDEN, C_USER_CODE, C_USER_NAME, C_USER_PWD, C_DV_STATE) values ('u9', 'pw01', 'Pwd', 'old', 'ENAB')");
		PwdAdminService service = new PwdAdminService();
		assertEquals("true", service.check(pwd("pw01", "old"), "old"));
		assertEquals("false", service.check(pwd("pw01", "new"), "old"));
		PwdAdminModify modify = new PwdAdminModify();
		modify.setC_USER_CODE("pw01");
		modify.setC_USER_PWD("new");
		service.updateAllUserPWDList(Arrays.asList(modify));
		// The change stores the new password and sets the mark to E.
		assertEquals("new,E", TestDb.column("select C_USER_PWD || ',' || C_PASS_MARK from T_S_USER where C_USER_CODE = 'pw01'"));
		// "new" is now in pw01's history, so reusing it is refused.
		assertEquals("false", service.check(pwd("pw01", "new"), "new"), "a password of the history");
		assertEquals("true", service.check(pwd("pw01", "other"), "new"));
		// The batch holds an unknown user, so it throws and pw01 is left unchanged.
		assertThrows(ErrorMessageException.class, () -> service.admResetPwd(Arrays.asList("pw01", "nobody")));
		assertEquals("new", TestDb.column("select C_USER_PWD from T_S_USER where C_USER_CODE = 'pw01'"), "all or nothing");
		service.admResetPwd(Arrays.asList("pw01"));
		// A reset stores the encrypted user code as the password and sets the mark to D.
		assertEquals(EncryptUtil.YssCipherOrSHAorSM3Encrypt("pw01") + ",D",
				TestDb.column("select C_USER_PWD || ',' || C_PASS_MARK from T_S_USER where C_USER_CODE = 'pw01'"));
		// Two history rows in state 0 remain for pw01 after the change and the reset.
		assertEquals("2", TestDb.column("select count(*) from T_S_PWD_HIST where C_USER_CODE = 'pw01' and N_STATE = 0"));
	}
}
