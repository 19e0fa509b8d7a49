/*
 * Supplies a second fixed function tree and permission table with the same shape as
 * FunRightProviderTEST but different names: every node code here starts with "xb_2", and the root
 * name ends in 2. The five permission lists hold the same codes in the same order as the first
 * provider's lists. Each call to query or getFunRightTable builds new objects and shares no state.
 */
package com.brabelor.fast.right.right.test;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.right.service.FunRightProvider;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FunRightProviderTEST2 extends FunRightProvider<FunRightProviderTEST2> implements IFunRightProviderTEST2 {
	@Override
	public List<SysFun> query(){
		// The root's parent "[root]" is not a node code in this list, and the root sets no
		// N_ORDER.
		SysFun root = new SysFun();
		root.setC_FUN_CODE("xb_2root");
		root.setC_FUN_NAME("查报系统2");
		root.setC_FUN_CODE_P("[root]");
		
		SysFun s01 = new SysFun();
		s01.setC_FUN_CODE("xb_201");
		s01.setC_FUN_NAME("第一章");
		s01.setC_FUN_CODE_P("xb_2root");
		s01.setN_ORDER(1);
		
		SysFun s02 = new SysFun();
		s02.setC_FUN_CODE("xb_202");
		s02.setC_FUN_NAME("第二章");
		s02.setC_FUN_CODE_P("xb_2root");
		s02.setN_ORDER(2);
		
		// The sections under xb_202 leave N_ORDER unset, unlike the chapters.
		SysFun s021 = new SysFun();
		s021.setC_FUN_CODE("xb_2021");
		s021.setC_FUN_NAME("第二章第一节");
		s021.setC_FUN_CODE_P("xb_202");
		
		SysFun s022 = new SysFun();
		s022.setC_FUN_CODE("xb_2022");
		s022.setC_FUN_NAME("第二章第二节");
		s022.setC_FUN_CODE_P("xb_202");
		
		SysFun s03 = new SysFun();
		s03.setC_FUN_CODE("xb_203");
		s03.setC_FUN_NAME("第三章");
		s03.setC_FUN_CODE_P("xb_2root");
		s03.setN_ORDER(3);
		
		// Nodes are added after their parents, depth-first.
		List<SysFun> funCodes = new ArrayList<SysFun>();
		funCodes.add(root);
		funCodes.add(s01);
		funCodes.add(s02);
		funCodes.add(s021);
		funCodes.add(s022);
		funCodes.add(s03);
		return funCodes;
	}

	@Override
	public Hashtable<String, List<String>> getFunRightTable() {
		
		Hashtable<String, List<String>> rightTables = new Hashtable<String, List<String>>();
		//节点 xb_201 的权限
		List<String> login = new ArrayList<String>();
		
		// Despite its name, this list belongs to xb_201, as the put calls below decide.
		login.add("BRW");
		login.add("SAVE");
		login.add("ADD");
		login.add("DEL");
		login.add("UPD");
		login.add("StartU");
		login.add("StopU");
		login.add("CommSet");
		
		//节点 xb_202 的权限
		List<String> open = new ArrayList<String>();
		open.add("BRW");
		open.add("SAVE");
		open.add("ADD");
		open.add("DEL");
		open.add("UPD");
		open.add("RIGHTSET");
		open.add("UNLOCK");
		open.add("CommSet");
		
			//节点 xb_2021 权限
		List<String> close = new ArrayList<String>();
		close.add("BRW");
		close.add("CHK");
		close.add("ADD");
		close.add("DEL");
		close.add("UPD");
		close.add("BACK");
		close.add("UNLOCK");
		close.add("CommSet");
			//xb_2022 权限
		List<String> startpost = new ArrayList<String>();
		startpost.add("ADD");
		startpost.add("DEL");
		startpost.add("UPD");
		startpost.add("DOWN");
		startpost.add("UPLOAD");
		startpost.add("CommSet");
		
		//xb_203 权限
		List<String> stoppost = new ArrayList<String>();
		stoppost.add("ADD");
		stoppost.add("DEL");
		stoppost.add("CHK");
		stoppost.add("UPD");
		stoppost.add("DOWN");
		stoppost.add("UNINSTALL");
		stoppost.add("DEPLOY");
		
		// Keys must match the C_FUN_CODE values from query; xb_2root has no entry, so looking it
		// up returns null.
		rightTables.put("xb_201", login);
		rightTables.put("xb_202", open);
		rightTables.put("xb_2021", close);
		rightTables.put("xb_2022", startpost);
		rightTables.put("xb_203", stoppost);
		
		return rightTables;
	}

}
