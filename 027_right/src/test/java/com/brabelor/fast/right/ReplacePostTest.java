/*
 * Builds one entrust from trustor EU1 to the pipe-joined trustees "EU2|EU3", lending data code
 * ED1, and passes it to ReplacePostService.insertByWebService. It then reads the stored
 * delegations back by trustor and pairs each trustee with the data code stored under that record's
 * id. The three replace-post tables are created once before the test, and LocalServices.platform()
 * is called there too, so the service runs against them. Sorting the trustee:data strings keeps
 * the assertion independent of the order that queryByTrustor returns.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.post.service.ReplacePostService;
import com.brabelor.fast.right.support.post.pojo.ReplacePost;
import com.brabelor.fast.right.support.post.pojo.ReplacePostData;

/**
 * Delegations received from another system (IReplacePostService.insertByWebService): an entrust
 * to several trustees ("U2|U3") is one record a trustee, each with the data rights lent, listed
 * by trustor.
 */
class ReplacePostTest {

	@BeforeAll
	static void schema() throws Exception {
		// Creates the delegation, detail and data tables before any test writes to them.
		FastSchema.create("T_S_REPLACE_POST", "T_S_REPLACE_POST_DETAIL", "T_S_REPLACE_POST_DATA");
		LocalServices.platform();
	}

	@Test
	void entrustToTwoTrustees() throws Exception {
		ReplacePost entrust = new ReplacePost();
		entrust.setC_TRUSTOR("EU1");
		entrust.setC_TRUSTEE("EU2|EU3");
		entrust.setC_POST_CODE("EP1");
		entrust.setD_BGEIN("2026-01-01");
		entrust.setD_END("2026-01-31");
		entrust.setN_TYPE(0);
		ReplacePostData data = new ReplacePostData();
		data.setC_DATA_TYPE("TZ");
		data.setC_DATA_CODE("ED1");
		// The list is wrapped in an ArrayList so it is resizable, unlike a bare Arrays.asList.
		entrust.setReplacePostDataDetails(new ArrayList<ReplacePostData>(Arrays.asList(data)));
		ReplacePostService service = new ReplacePostService();
		service.insertByWebService(Arrays.asList(entrust));
		List<String> trustees = new ArrayList<String>();
		// queryByTrustor gets "0", the same value that N_TYPE was given above.
		for (ReplacePost post : service.queryByTrustor("EU1", "0")) {
			trustees.add(post.getC_TRUSTEE() + ":" + lentData(post.getId()));
		}
		Collections.sort(trustees);
		// Two records, one per trustee, each carrying ED1: the pipe-joined trustee string became
		// separate EU2 and EU3 records, and the data row was stored under each.
		assertEquals(Arrays.asList("EU2:ED1", "EU3:ED1"), trustees);
	}

	/**
	 * Returns the first C_DATA_CODE stored under a delegation id, or null if there is none; if
	 * there are several rows, only the first is read.
	 */
	private static String lentData(String replaceId) throws Exception {
		try (Connection c = FastSchema.connect(); ResultSet rs = c.createStatement().executeQuery(
				"select C_DATA_CODE from T_S_REPLACE_POST_DATA where C_IDEN_REAL = '" + replaceId + "'")) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
