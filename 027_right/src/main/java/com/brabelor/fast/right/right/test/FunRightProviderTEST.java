/*
 * Builds a fixed function tree and a per-node permission table in memory. query returns six SysFun
 * nodes linked by parent code: a root under "[root]", three chapters ordered 1 to 3, and two
 * sections under xb02. getFunRightTable maps the five non-root codes to lists of permission code
 * strings. Neither method keeps state, and each call builds fresh objects.
 */
package com.brabelor.fast.right.right.test;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.right.service.FunRightProvider;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 功能树权限列表模拟生成测试类
 */
public class FunRightProviderTEST extends FunRightProvider<FunRightProviderTEST> implements IFunRightProviderTEST {
	/**
	 * <p>功能树模拟结构：</p>
	 * <pre>
	 * 		xbroot(查报系统) : [root]
	 *			--> xb01 : xbroot
	 *			--> xb02 : xbroot
	 *				--> xb021 : xb02
	 *				--> xb022 : xb02
	 *			--> xb03 : xbroot
	 * </pre>
	 *
	 */
	@Override
	public List<SysFun> query() {
		// The root sets no N_ORDER, and its parent code "[root]" is not the code of any node in
		// the returned list.
		SysFun root = new SysFun();
		root.setC_FUN_CODE("xbroot");
		root.setC_FUN_NAME("查报系统");
		root.setC_FUN_CODE_P("[root]");
				
		SysFun s01 = new SysFun();
		s01.setC_FUN_CODE("xb01");
		s01.setC_FUN_NAME("第一章");
		s01.setC_FUN_CODE_P("xbroot");
		s01.setN_ORDER(1);
				
		SysFun s02 = new SysFun();
		s02.setC_FUN_CODE("xb02");
		s02.setC_FUN_NAME("第二章");
		s02.setC_FUN_CODE_P("xbroot");
		s02.setN_ORDER(2);
				
		// Both sections under xb02 leave N_ORDER unset, unlike the three chapters.
		SysFun s021 = new SysFun();
		s021.setC_FUN_CODE("xb021");
		s021.setC_FUN_NAME("第二章第一节");
		s021.setC_FUN_CODE_P("xb02");
				
		SysFun s022 = new SysFun();
		s022.setC_FUN_CODE("xb022");
		s022.setC_FUN_NAME("第二章第二节");
		s022.setC_FUN_CODE_P("xb02");
		
		SysFun s03 = new SysFun();
		s03.setC_FUN_CODE("xb03");
		s03.setC_FUN_NAME("第三章");
		s03.setC_FUN_CODE_P("xbroot");
		s03.setN_ORDER(3);
						
		// Each node is added after its parent, so the list runs through the tree depth-first:
		// root, xb01, xb02 and its two sections, then xb03.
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
		
		//节点 xb01 的权限
		List<String> login = new ArrayList<String>();
		// The variable names login, open, close, startpost and stoppost do not name nodes; the put
		// calls below decide which node each list belongs to.
		login.add("BRW");
		login.add("SAVE");
		login.add("ADD");
		login.add("DEL");
		login.add("UPD");
		login.add("StartU");
		login.add("StopU");
		login.add("CommSet");
		
		//节点 xb02 的权限
		List<String> open = new ArrayList<String>();
		open.add("BRW");
		open.add("SAVE");
		open.add("ADD");
		open.add("DEL");
		open.add("UPD");
		open.add("RIGHTSET");
		open.add("UNLOCK");
		open.add("CommSet");
		
		//节点 xb021 权限
		List<String> close = new ArrayList<String>();
		close.add("BRW");
		close.add("CHK");
		close.add("ADD");
		close.add("DEL");
		close.add("UPD");
		close.add("BACK");
		close.add("UNLOCK");
		close.add("CommSet");
		
		//xb022 权限
		List<String> startpost = new ArrayList<String>();
		startpost.add("ADD"); startpost.add("DEL"); startpost.add("UPD"); 
		startpost.add("DOWN"); startpost.add("UPLOAD"); startpost.add("CommSet");
		
		//xb03 权限
		List<String> stoppost = new ArrayList<String>();
		stoppost.add("ADD"); stoppost.add("DEL"); stoppost.add("CHK");
		stoppost.add("UPD"); stoppost.add("DOWN"); stoppost.add("UNINSTALL");
		stoppost.add("DEPLOY");
		
		// Keys must equal C_FUN_CODE values from query for a node to get rights; xbroot has no
		// entry, so looking it up returns null.
		rightTables.put("xb01", login);
		rightTables.put("xb02", open);
		rightTables.put("xb021", close);
		rightTables.put("xb022", startpost);
		rightTables.put("xb03", stoppost);
		
		return rightTables;
	}


}
