package com.brabelor.fast.db.upgrade.unifypay.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Describes the PKG_FUN_MONEY_DEAL upgrade structure, which holds the money formatting and
 * money-to-Chinese-text functions.
 */
public class UnifypayPackageDescImpl extends BaseStructDesc {

	
	/**
	 * PkgFunMoneyDealPackage calls this builder for both statements, so it has to be set before
	 * that method runs.
	 */
	private PackageBuilder pkgBuilder = null;

	/**
	 * Builds the PKG_FUN_MONEY_DEAL Oracle package (specification and body) with the
	 * money formatting and money-to-Chinese-text functions.
	 */
	private void PkgFunMoneyDealPackage() throws Exception {
		// The specification is built before the body because Oracle cannot compile a package body
		// without its specification. The four signatures here must match the functions defined in
		// the body.
		pkgBuilder.createOrReplacePackage("PKG_FUN_MONEY_DEAL")
				.begin_SQL()
				.appendLine(" CREATE OR REPLACE PACKAGE PKG_FUN_MONEY_DEAL AS ")
				.appendLine(" FUNCTION DEALNUM(MONEY IN NUMBER) RETURN VARCHAR2; ")
				.appendLine(" FUNCTION DEALNUM_WITHOUTPREFIX(MONEY IN NUMBER) RETURN VARCHAR2; ")
				.appendLine(" FUNCTION FORMATNUM (MONEY IN NUMBER) RETURN VARCHAR2; ")
				.appendLine(" FUNCTION MONEY2CHINESE(MONEY IN NUMBER) RETURN VARCHAR2; ")
				.appendLine(" END PKG_FUN_MONEY_DEAL;")
				.end_SQL()
				.build(UpdateType.REQUEST,
						"82090",
						"STORY #82090 估值系统oracle函数兼容性改造",
						"owner@vendor.example",
						"2020-05-20");

		// Oracle's to_char with this mask prints no leading zero, so 0.5 gives '.50' and -0.5
		// gives '-.50'; dealnum and the two formatters restore it as '0.50' and '-0.50'.
		// Money2Chinese drops the sign, truncates below one fen and returns null for null. For
		// 1234.56 it gives strYuan '1234' and strYuanFen '123456', which reads as 壹仟贰佰叁拾肆元伍角陆分.
		// Inside the yuan, a zero becomes 零 only when the next lower digit is non-zero, so 1005
		// reads 壹仟零伍. Units repeat every eight digits, with 亿 prepended at digit 9. A value with
		// no fen ends in 整 after the yuan, as in 壹元整, and a value with only jiao gets 角整. A lone
		// fen gets a leading 零 only when there is a yuan part: 10.05 reads 壹拾元零伍分 but 0.05 reads
		// 伍分, and zero reads 零元整.
		pkgBuilder.createOrReplacePackageBody("PKG_FUN_MONEY_DEAL")
				.begin_SQL()
				.appendLine(" CREATE OR REPLACE PACKAGE BODY PKG_FUN_MONEY_DEAL AS ")
				.appendLine(" Function dealnum(Money In Number) Return Varchar2 Is")
				.appendLine(" str varchar2(30);")
				.appendLine(" begin")
				.appendLine("  str:=trim(to_char(Money,'9,999,999,999,999,999.99'));")
				.appendLine("  if(instr(str,'.') = 1) then")
				.appendLine("    str:='0'||str;")
				.appendLine("  elsif(instr(str,'-.')=1) then")
				.appendLine("    str:='-0'||substr(str,2);")
				.appendLine("  end if;")
				.appendLine("  return '￥'||str;")
				.appendLine(" end dealnum;")

				.appendLine("Function DEALNUM_WITHOUTPREFIX(Money In Number) Return Varchar2 Is")
				.appendLine("str varchar2(30);")
				.appendLine("begin")
				.appendLine("  str:=trim(to_char(Money,'9,999,999,999,999,999.99'));")
				.appendLine("  if(instr(str,'.') = 1) then")
				.appendLine("    str:='0'||str;")
				.appendLine("  elsif(instr(str,'-.')=1) then")
				.appendLine("    str:='-0'||substr(str,2);")
				.appendLine("  end if;")
				.appendLine("  return str;")
				.appendLine("end DEALNUM_WITHOUTPREFIX;")

				.appendLine("FUNCTION FORMATNUM (Money In Number) Return Varchar2 Is ")
				.appendLine(" str varchar2(30); ")
				.appendLine(" begin ")
				.appendLine(" str:=trim(to_char(Money,'9,999,999,999,999,999.99')); ")
				.appendLine("  if(instr(str,'.') = 1) then ")
				.appendLine("   str:='0'||str;  ")
				.appendLine("  elsif(instr(str,'-.')=1) then ")
				.appendLine("  str:='-0'||substr(str,2); ")
				.appendLine(" end if; ")
				.appendLine("  return str; ")
				.appendLine(" end FORMATNUM; ")

				.appendLine("Function Money2Chinese(Money In Number) Return Varchar2 Is")
				.appendLine("  absMoney      Number;")
				.appendLine("  strYuan       Varchar2(150);")
				.appendLine("  strYuanFen    Varchar2(152);")
				.appendLine("  numLenYuan    Number;")
				.appendLine("  numLenYuanFen Number;")
				.appendLine("  strRstYuan    Varchar2(600);")
				.appendLine("  strRstFen     Varchar2(200);")
				.appendLine("  strRst        Varchar2(800);")
				.appendLine("  Type typeTabMapping Is Table Of Varchar2(20) Index By Binary_Integer;")
				.appendLine("  tabNumMapping  typeTabMapping;")
				.appendLine("  tabUnitMapping typeTabMapping;")
				.appendLine("  numUnitIndex   Number;")
				.appendLine("  i              Number;")
				.appendLine("  j              Number;")
				.appendLine("  charCurrentNum Char(1);")
				.appendLine("Begin")
				.appendLine("  absMoney := abs(money);")
				.appendLine("  If absMoney Is Null Then")
				.appendLine("    Return Null;")
				.appendLine("  End If;")
				.appendLine("  strYuan := TO_CHAR(FLOOR(absMoney));")
				.appendLine("  If strYuan = '0' Then")
				.appendLine("    numLenYuan := 0;")
				.appendLine("    strYuanFen := lpad(TO_CHAR(FLOOR(absMoney * 100)), 2, '0');")
				.appendLine("  Else")
				.appendLine("    numLenYuan := length(strYuan);")
				.appendLine("    strYuanFen := TO_CHAR(FLOOR(absMoney * 100));")
				.appendLine("  End If;")
				.appendLine("  If strYuanFen = '0' Then")
				.appendLine("    numLenYuanFen := 0;")
				.appendLine("  Else")
				.appendLine("    numLenYuanFen := length(strYuanFen);")
				.appendLine("  End If;")
				.appendLine("  If (numLenYuan = 0 and to_number(strYuanFen) = 0)or numLenYuanFen = 0 Then")
				.appendLine("    strRst := '零元整';")
				.appendLine("    Return strRst;")
				.appendLine("  End If;")
				.appendLine("  tabNumMapping(0) := '零';")
				.appendLine("  tabNumMapping(1) := '壹';")
				.appendLine("  tabNumMapping(2) := '贰';")
				.appendLine("  tabNumMapping(3) := '叁';")
				.appendLine("  tabNumMapping(4) := '肆';")
				.appendLine("  tabNumMapping(5) := '伍';")
				.appendLine("  tabNumMapping(6) := '陆';")
				.appendLine("  tabNumMapping(7) := '柒';")
				.appendLine("  tabNumMapping(8) := '捌';")
				.appendLine("  tabNumMapping(9) := '玖';")
				.appendLine("  tabUnitMapping(-2) := '分';")
				.appendLine("  tabUnitMapping(-1) := '角';")
				.appendLine("  tabUnitMapping(1) := '';")
				.appendLine("  tabUnitMapping(2) := '拾';")
				.appendLine("  tabUnitMapping(3) := '佰';")
				.appendLine("  tabUnitMapping(4) := '仟';")
				.appendLine("  tabUnitMapping(5) := '万';")
				.appendLine("  tabUnitMapping(6) := '拾';")
				.appendLine("  tabUnitMapping(7) := '佰';")
				.appendLine("  tabUnitMapping(8) := '仟';")
				.appendLine("  tabUnitMapping(9) := '亿';")
				.appendLine("  For i In 1 .. numLenYuan Loop")
				.appendLine("    j            := numLenYuan - i + 1;")
				.appendLine("    numUnitIndex := Mod(i, 8);")
				.appendLine("    If numUnitIndex = 0 Then")
				.appendLine("      numUnitIndex := 8;")
				.appendLine("    End If;")
				.appendLine("    If numUnitIndex = 1 And i > 1 Then")
				.appendLine("      strRstYuan := tabUnitMapping(9) || strRstYuan;")
				.appendLine("    End If;")
				.appendLine("    charCurrentNum := substr(strYuan, j, 1);")
				.appendLine("    If charCurrentNum <> 0 Then")
				.appendLine("      strRstYuan := tabNumMapping(charCurrentNum) ||")
				.appendLine("                    tabUnitMapping(numUnitIndex) || strRstYuan;")
				.appendLine("    Else")
				.appendLine("      If (i = 1 Or i = 5 Or i = 9) Then")
				.appendLine("        If substr(strYuan, j - 3, 4) <> '0000' Then")
				.appendLine("          strRstYuan := tabUnitMapping(numUnitIndex) || strRstYuan;")
				.appendLine("        End If;")
				.appendLine("      Else")
				.appendLine("        If substr(strYuan, j + 1, 1) <> '0' Then")
				.appendLine("          strRstYuan := tabNumMapping(charCurrentNum) || strRstYuan;")
				.appendLine("        End If;")
				.appendLine("      End If;")
				.appendLine("    End If;")
				.appendLine("  End Loop;")
				.appendLine("  For i In -2 .. -1 Loop")
				.appendLine("    j              := numLenYuan - i;")
				.appendLine("    charCurrentNum := substr(strYuanFen, j, 1);")
				.appendLine("    If charCurrentNum <> '0' Then")
				.appendLine("      strRstFen := tabNumMapping(charCurrentNum) || tabUnitMapping(i) ||")
				.appendLine("                   strRstFen;")
				.appendLine("    End If;")
				.appendLine("  End Loop;")
				.appendLine("  If strRstYuan Is Not Null Then")
				.appendLine("    strRstYuan := strRstYuan || '元';")
				.appendLine("  End If;")
				.appendLine("  strRstFen := replace(strRstFen,'零零','');")
				.appendLine("  strRstFen := replace(strRstFen,'角零','角');")
				.appendLine("  If strRstFen Is Null Then")
				.appendLine("    strRstYuan := strRstYuan || '整';")
				.appendLine("  Elsif length(strRstFen) = 2 And substr(strRstFen, 2) = '角' Then")
				.appendLine("    strRstFen := strRstFen || '整';")
				.appendLine("  End If;")
				.appendLine(" if length(strRstFen) = 2 And substr(strRstFen, 2) = '分' And to_number(strYuanFen) < 10 Then")
				.appendLine("  strRstFen :=  strRstFen ;")
				.appendLine(" Elsif length(strRstFen) = 2 And substr(strRstFen, 2) = '分' Then")
				.appendLine("  strRstFen := '零' || strRstFen ;")
				.appendLine("  End If;")
				.appendLine("  strRst := strRstYuan || strRstFen;")
				.appendLine("  Return strRst;")
				.appendLine(" End Money2Chinese;")
				.appendLine(" END PKG_FUN_MONEY_DEAL;")
				.end_SQL()
				.build(UpdateType.REQUEST,
						"82090",
						"STORY #82090 估值系统oracle函数兼容性改造",
						"owner@vendor.example",
						"2020-05-20");
	}
}
