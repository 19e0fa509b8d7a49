/*
 * Holds a fixed two-way map between short operation codes and operation type names, filled once by
 * the static initializer when the class loads. Being a BidiMap, it answers in both directions:
 * get("CHK") gives "check" and getKey("check") gives "CHK". Values must stay unique, because
 * putting an existing value under a new key drops the old key.
 */
package com.brabelor.fast.webplus.support;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualTreeBidiMap;

/**
 * code to operate type
 */
public class OperationConst {
	/**
	 * map<operation code, operate type>
	 */
	public static final BidiMap map;

	static {
		// DualTreeBidiMap keeps keys and values in natural sort order, so iteration is
		// alphabetical rather than in insertion order.
		map = new DualTreeBidiMap();
		map.put("EPT", "export");
		map.put("PNT", "print");
		map.put("CLR", "clear");
		map.put("OK", "ok");
		map.put("RCR", "recover");
		map.put("DEL", "delete");
		map.put("UPD", "update");
		map.put("CNL", "cancel");
		map.put("GRE", "create");
		map.put("SAVE", "save");
		map.put("MNITOR", "monitor");
		map.put("BRW", "query");
		map.put("CHK", "check");
		map.put("CPY", "copy");
		map.put("IMP", "import");
		map.put("LOGIN_ON", "logon");
		map.put("ADD", "insert");
		map.put("UCHK", "uncheck");
		map.put("BCPY", "bcpy");
		map.put("LOGIN_OFF", "logoff");
		map.put("EXE", "execute");
		map.put("CHOOSE", "choose");
		map.put("UNBIND", "unbind");
		map.put("TOTALAMT", "totalamt");
		map.put("LOAD", "load");
		map.put("BACK", "back");
		map.put("RENOVATE", "refresh");
		map.put("StartU", "start");
		map.put("StopU", "stop");
		map.put("DBCHK", "doubleCheck");
		map.put("VALID", "valid");
		map.put("LOCK", "lock");
		map.put("UNLOCK", "unlock");
		map.put("SIGN", "sign");
		map.put("UPLOAD", "upload");
		map.put("DOWN", "download");
	}
}
