/*
 * Holds only public string constants, with no methods or state, each a fixed key for other code to
 * refer to by name. Being compile-time constants, their values are copied into each class that
 * uses them, so changing a value means recompiling those classes as well.
 */
package com.brabelor.fast.db.upgrade.unifypay.structs.cons;

public class UnifypayDbUpProductInfo { 
    //银行ws方式
    public static final String WEBSERVICE_HAITONG = "webserviceHaitong";
    //银行ws方式
    public static final String WEBSERVICE_NANFANG = "webserviceNanfang";
    /**
     * Shares no prefix with the webservice keys above, so a prefix match on "webservice" leaves it
     * out.
     */
    public static final String SOCKET_GUANGFA = "socketGuangfa";
    
    public static final String FAX = "fax";
    
    
	public static final String WEBSERVICE_HUATAI = "webserviceHuatai";
	
    /**
     * Constant name and value differ entirely, so search for the value "OAandthird" when tracing
     * its use.
     */
    public static final String OUT_COMMAND = "OAandthird"; 
	public static final String ELE_SIGN ="elesignMgr";
   	
	public static final String IMPORT_CONFIG = "Impconfig";
	
	public static final String EXPORT_CONFIG = "expconfig";
	
    public static final String DVPMGR = "DVPMgr";	
	
	/**
	 * The value repeats the constant's suffix exactly, with mixed case that a case-sensitive
	 * lookup must match.
	 */
	public static final String MODULE_UnifypayDbUp_PayBuild ="UnifypayDbUp_PayBuild";
	
	
    public static final String RIGHTS_MANAGE ="rightsMgr"; //权限管理
	
	
	/**
	 * Written final static rather than static final; the order changes nothing.
	 */
	public final static String USENOTE_CONFIG = "usenoteMgr"; 	
	
	public final static String MONFUNDCALREP = "MonFundcalRep";
	
	/**
	 * One of several values ending in _ufp, along with zdhkzl_ufp and hkzlTplateRela_ufp.
	 */
	public final static String UNIFYPAY_PARA_CONFIG = "unifyPayParams_ufp";
	
	 public static final String OPENACC_COMMAND ="khzlMgr"; //开户指令

	 public static final String ALLOCATIONBUS ="allocationBus"; //交易资金分拨设置
	 public final  static String ACCOUNT_DETAIL_QUERY ="zhcxMxMgr";	//账户明细查询指令
	 /**
	  * A prefix test for "zhcxYe" matches both this value and zhcxYeMxMgr below, so compare whole
	  * values.
	  */
	 public final  static String ACCOUNT_BALANCE_QUERY ="zhcxYeMgr";	//账户余额查询指令
	 public static final String AUTO_COMMAND_CONFIG = "zdhkzl_ufp";
	public final static String WORKFLOW_APPROVE_CONFIG ="WFChkSet";//工作流审批设置
		public final static String FIX_INCOME ="fixinc";//固定收益
		public static final  String TEMPLATE_RELATIONSHIP = "hkzlTplateRela_ufp";
		public final static String BANK_BUSINESS_TYPE_MAP = "busType";//银行业务类型对照
		 public final static String  FEE_COMMAND_SPLIT = "feeSplit";//费用分摊指令明细
		public final static String FUNDBEGIN_PARA  = "fundBeginPara";//资金期初参数设置
		public final static String HK_TYPE  = "hkType";//划款方式

		public final static String REMAIN ="remain";//资金余额

		
		
	 	public  final static String CLEARLEDGER="clearLedger"; //资金清算分户账
	 	public final static String JKMGR ="jkMgr";
	 	public final static String JK_RESULT ="jkResultsMgr";
		// 资金期初
		public static final String FUNDBEGIN ="fundBegin";
		//资金清算管理
		 public static final String CLEARMGR ="clearMgr";
		// 资金快速清算管理
		 public static final String FASTCLEARMGR ="fastClearMgr";
		//众合资料管理
		public static final String ZHZLMGR="zhzlMgr";
		//数据核对
		public static final String COMMAND_TRADEDATA_CHECK="checkZLTAData";
		 /**
		  * These two values differ only in their last two letters, jy versus tc.
		  */
		 public  final static String  HSJYCX="hsjycx";
		 public  final static String  HSTCCX="hstccx";
	    //发送方式
	    public static final String SEND_WAY = "sendWay";
	    public static final String THIRD_USER_INFO="thirdUserInfo";
	    public final static String  ZHCX_QSTJ="zhcxQstjMgr"; //账户信息余额查询侵审统计管理
		public final  static String  ACC_CHAN_SET="accChanSet";//开销户变更轨迹
		public final  static String  ACC_REMINDER="accReminder";//账户提醒
		
		//指令状态上报堵塞策略
		public static final String ZLMAKECTRL = "zlMakeCtrl";
		//众合制指配置
		public static final String ZHZLGEN_PLAN = "zhzlGen";
		//众合制指日志
		public static final String BIZLOG = "bizLog";
		//B2E账户明细查询指令
		public final  static String B2E_ACCOUNT_QUERY ="zhcxYeMxMgr";
		public static final String VIEW ="view";
		//众合资料Excel金盘生成
		public static final String PAYZHZLMGR = "PAYZHZLMGR";
		//账户督导定期参数配置
		public final  static String ACCLONGDISCARD="accLongDiscard";
		//附件种类配置
		public final  static String ATTMENTTYPE="attmenttype";
		 	//印鉴信息维护
			public final  static String SEALINFO="sealInfo";
		 	//传真文档管理
			public final  static String NOAHFILE="noahFile";
			
			/**
			 * Differs from FAX only in letter case: a case-sensitive comparison keeps "fax" and
			 * "FAX" apart, a case-insensitive one does not.
			 */
			public static final String MODULE_FAX = "FAX";
	    
}
