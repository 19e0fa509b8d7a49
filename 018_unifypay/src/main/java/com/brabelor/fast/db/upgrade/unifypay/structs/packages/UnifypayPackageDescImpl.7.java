package com.brabelor.fast.db.upgrade.unifypay.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 统付包描述实现
 */
public class UnifypayPackageDescImpl extends BaseStructDesc {

	// 包创建器
	private PackageBuilder pkgBuilder = null;

		/**
		 * Creates the PKG_FUN_BASEINFO spec and body. Both blocks carry the same request number
		 * and description, and each function signature in the spec must match its body, so change
		 * them together.
		 */
		private void PkgFunBaseInfoPackage() throws Exception {
		// The spec goes first because Oracle compiles a package body only against an existing
		// spec. It also needs the VARTABLETYPE2 type to exist already.
		pkgBuilder.createOrReplacePackage("PKG_FUN_BASEINFO")
				.begin_SQL()
				.appendLine(" CREATE OR REPLACE PACKAGE PKG_FUN_BASEINFO AS ")
				.appendLine("  FUNCTION DATE2STR(SRC IN DATE) RETURN VARCHAR2; ")
				.appendLine(
						"  FUNCTION F_SUBSTR(RESSTR VARCHAR2,PATSTR VARCHAR2) RETURN VARCHAR2; ")
				.appendLine(
						"  FUNCTION F_GETSEQ(SNUM NUMBER,ENUM NUMBER) RETURN VARCHAR2; ")
				.appendLine(
						"  FUNCTION F_CONCAT_ARRAY_SORT(P VARTABLETYPE2, P_SEP VARCHAR2 := ',') RETURN CLOB; ")
				.appendLine(" END PKG_FUN_BASEINFO; ")
				.end_SQL()
				.build(UpdateType.REQUEST,

				"82090",

				"STORY #82090 估值系统oracle函数兼容性改造",

				"dev.author@mail.example",

				"2020-05-20");

		// f_substr keeps the text after the last '/' in each piece split by patStr, and keeps the
		// separator itself. For example, resStr 'a/b,c/d' with patStr ',' gives 'b,d'.
		// F_CONCAT_ARRAY_SORT puts p_sep before every element, then drops exactly one leading
		// character, so only a one-character p_sep is fully removed.
		pkgBuilder
				.createOrReplacePackageBody("PKG_FUN_BASEINFO")
				.begin_SQL()
				.appendLine(" CREATE OR REPLACE PACKAGE BODY PKG_FUN_BASEINFO AS ")
				.appendLine(" FUNCTION date2Str(src IN date) RETURN VARCHAR2 IS")
				.appendLine("  str_res VARCHAR2(50);")
				.appendLine(" BEGIN")
				.appendLine("  str_res := to_char(src,'yyyy') || '年';")
				.appendLine("  str_res := str_res || to_char(src,'MM') || '月';")
				.appendLine("  str_res := str_res || to_char(src,'dd') ||'日';")
				.appendLine("  RETURN str_res;")
				.appendLine("END date2Str;")
				.appendLine(" function f_substr(resStr varchar2,patStr varchar2) ")
				.appendLine(" return varchar2 ")
				.appendLine(" IS  ")
				.appendLine("    idx number; ")
				.appendLine("    tempStr varchar2(1000); ")
				.appendLine("    retStr varchar2(2000); ")
				.appendLine("    res varchar2(2000); ")
				.appendLine(" begin ")
				.appendLine("  res := trim(resStr); ")
				.appendLine("  idx := instr(res,patStr); ")
				.appendLine("  while(idx > 0) ")
				.appendLine("    loop ")
				.appendLine("     tempStr := substr(res,1,idx); ")
				.appendLine("      retStr := retStr||substr(tempStr,instr(tempStr,'/',-1,1)+1); ")
				.appendLine("     res := substr(res,idx+1); ")
				.appendLine("     idx := instr(res,patStr); ")
				.appendLine("  end loop; ")
				.appendLine("  if length(res)>0 and length(substr(res,instr(res,'/',-1,1)+1)) >0 then ")
				.appendLine("      retStr := retStr||substr(res,instr(res,'/',-1,1)+1); ")
				.appendLine("  end if; ")
				.appendLine("  return retStr; ")
				.appendLine(" end f_substr; ")
				.appendLine(" function f_getSeq(sNum number,eNum number) return varchar2 is ")
				.appendLine("     idx number; ")
				.appendLine("     retStr varchar2(2000) := ''; ")
				.appendLine(" begin ")
				.appendLine("     if sNum <= eNUm then  ")
				.appendLine("         idx := sNum;   ")
				.appendLine("         while(idx <= eNum+1) ")
				.appendLine("         loop ")
				.appendLine("             retStr := retStr || idx || ';'; ")
				.appendLine("             idx := idx+1; ")
				.appendLine("         end loop; ")
				.appendLine("         retStr := substr(retStr,1,length(retStr)-1); ")
				.appendLine("      end if;  ")
				.appendLine("   return retStr; ")
				.appendLine("   end f_getSeq; ")
				.appendLine("FUNCTION F_CONCAT_ARRAY_SORT(p VARTABLETYPE2, p_sep VARCHAR2 := ',') RETURN CLOB IS")
				.appendLine("   l_result CLOB;")
				.appendLine("BEGIN")
				.appendLine("   FOR cc IN (SELECT column_value FROM TABLE(p)) LOOP")
				.appendLine("      l_result := l_result ||  p_sep || cc.column_value;")
				.appendLine("  END LOOP;")
				.appendLine("      l_result := substr(l_result,2,length(l_result));")
				.appendLine("  return l_result;")
				.appendLine("END F_CONCAT_ARRAY_SORT;")
				.appendLine(" END PKG_FUN_BASEINFO; ")
				.end_SQL()
				.build(UpdateType.REQUEST,

				"82090",

				"STORY #82090 估值系统oracle函数兼容性改造",

				"dev.author@mail.example",

				"2020-05-20");

	}
}
