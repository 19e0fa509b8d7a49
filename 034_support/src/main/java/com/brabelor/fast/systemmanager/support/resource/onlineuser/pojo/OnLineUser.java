/*
 * Holds one user's record as a bean of 31 values, 30 of them Strings and one int, built on
 * BasePojo. Every getter returns its field as stored and every setter assigns its argument
 * directly, with no check, trimming or conversion, so callers must supply whatever format they
 * rely on. Fields do not depend on each other and no call order is needed.
 */
package com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class OnLineUser extends BasePojo{
    /**
     * Fixed serialization version id, so Java serialization does not derive one from the class's
     * current fields; changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = -2129437785278249676L;

	/**
	 * Every String field except c_serverIp starts as an empty string, so its getter returns ""
	 * rather than null until a setter runs.
	 */
	private String c_USER_CODE="";
    private String c_USER_NAME="";
    private String c_USER_PWD="";
    private String c_PASS_MARK="";
    private String c_DV_STATE="";
    private String c_CORP_ORG_CODE="";
    private String c_IP="";
    private String c_MAC="";
    private String c_DV_JOB_TITLE="";
    private String c_DV_CARD_TYPE="";
    private String c_CARD_NO="";
    /**
     * D_BIRTH, D_ON_JOB and the other d-prefixed values are kept as plain strings; nothing here
     * parses them or checks their format.
     */
    private String D_BIRTH="";
    private String D_ON_JOB="";
    private String c_OFFIC_TEL="";
    private String c_MO_TEL="";
    private String c_FAX_NO="";
    private String c_EMAIL="";
    private String c_OFFIC_ADDR="";
    private String c_ZIP_CODE="";
    /**
     * oldUserCode is a separate slot from c_USER_CODE; setting one never changes the other.
     */
    private String oldUserCode="";
    private String d_PASS="";
    private String UPDATE_PSD="";
    private String d_USER_LIMIT="";
    private String c_MACHINENAME="";
    private String dLoginDateTime="";
    private String dExitDateTime="";
    private String onlineUser="";
    /**
     * The only numeric field; it reads 0 until setN_checkStateId is called.
     */
    private int n_checkStateId=0;
    /**
     * Has no initializer, so getC_serverIp returns null, not an empty string, until setC_serverIp
     * is called.
     */
    private String c_serverIp;

	public String getC_USER_CODE()
    {
        return c_USER_CODE;
    }
    /**
     * Setters like this one assign the argument as given; passing null replaces the empty-string
     * default with null.
     */
    public void setC_USER_CODE(String cUSERCODE)
    {
        c_USER_CODE=cUSERCODE;
    }
    public String getC_USER_NAME()
    {
        return c_USER_NAME;
    }
    public void setC_USER_NAME(String cUSERNAME)
    {
        c_USER_NAME=cUSERNAME;
    }
    public String getC_USER_PWD()
    {
        return c_USER_PWD;
    }
    public void setC_USER_PWD(String cUSERPWD)
    {
        c_USER_PWD=cUSERPWD;
    }
    public String getC_PASS_MARK()
    {
        return c_PASS_MARK;
    }
    public void setC_PASS_MARK(String cPASSMARK)
    {
        c_PASS_MARK=cPASSMARK;
    }
    public String getC_DV_STATE()
    {
        return c_DV_STATE;
    }
    public void setC_DV_STATE(String cDVSTATE)
    {
        c_DV_STATE=cDVSTATE;
    }
    public String getC_CORP_ORG_CODE()
    {
        return c_CORP_ORG_CODE;
    }
    public void setC_CORP_ORG_CODE(String cCORPORGCODE)
    {
        c_CORP_ORG_CODE=cCORPORGCODE;
    }
    public String getC_IP()
    {
        return c_IP;
    }
    public void setC_IP(String cIP)
    {
        c_IP=cIP;
    }
    public String getC_MAC()
    {
        return c_MAC;
    }
    public void setC_MAC(String cMAC)
    {
        c_MAC=cMAC;
    }
    public String getC_DV_JOB_TITLE()
    {
        return c_DV_JOB_TITLE;
    }
    public void setC_DV_JOB_TITLE(String cDVJOBTITLE)
    {
        c_DV_JOB_TITLE=cDVJOBTITLE;
    }
    public String getC_DV_CARD_TYPE()
    {
        return c_DV_CARD_TYPE;
    }
    public void setC_DV_CARD_TYPE(String cDVCARDTYPE)
    {
        c_DV_CARD_TYPE=cDVCARDTYPE;
    }
    public String getC_CARD_NO()
    {
        return c_CARD_NO;
    }
    public void setC_CARD_NO(String cCARDNO)
    {
        c_CARD_NO=cCARDNO;
    }
    public String getD_BIRTH()
    {
        return D_BIRTH;
    }
    public void setD_BIRTH(String dBIRTH)
    {
        D_BIRTH=dBIRTH;
    }
    public String getD_ON_JOB()
    {
        return D_ON_JOB;
    }
    public void setD_ON_JOB(String dONJOB)
    {
        D_ON_JOB=dONJOB;
    }
    public String getC_OFFIC_TEL()
    {
        return c_OFFIC_TEL;
    }
    public void setC_OFFIC_TEL(String cOFFICTEL)
    {
        c_OFFIC_TEL=cOFFICTEL;
    }
    public String getC_MO_TEL()
    {
        return c_MO_TEL;
    }
    public void setC_MO_TEL(String cMOTEL)
    {
        c_MO_TEL=cMOTEL;
    }
    public String getC_FAX_NO()
    {
        return c_FAX_NO;
    }
    public void setC_FAX_NO(String cFAXNO)
    {
        c_FAX_NO=cFAXNO;
    }
    public String getC_EMAIL()
    {
        return c_EMAIL;
    }
    public void setC_EMAIL(String cEMAIL)
    {
        c_EMAIL=cEMAIL;
    }
    public String getC_OFFIC_ADDR()
    {
        return c_OFFIC_ADDR;
    }
    public void setC_OFFIC_ADDR(String cOFFICADDR)
    {
        c_OFFIC_ADDR=cOFFICADDR;
    }
    public String getC_ZIP_CODE()
    {
        return c_ZIP_CODE;
    }
    public void setC_ZIP_CODE(String cZIPCODE)
    {
        c_ZIP_CODE=cZIPCODE;
    }
    
    public String getOldUserCode()
    {
		return oldUserCode;
	}
	public void setOldUserCode(String oldUserCode)
	{
		this.oldUserCode = oldUserCode;
	}
	public String getD_PASS()
    {
        return d_PASS;
    }
    public void setD_PASS(String dPASS)
    {
        d_PASS=dPASS;
    }
    public String getUPDATE_PSD()
    {
        return UPDATE_PSD;
    }
    public void setUPDATE_PSD(String uPDATEPSD)
    {
        UPDATE_PSD=uPDATEPSD;
    }
    public String getD_USER_LIMIT()
    {
        return d_USER_LIMIT;
    }
    public void setD_USER_LIMIT(String dUSERLIMIT)
    {
        d_USER_LIMIT=dUSERLIMIT;
    }
    public String getC_MACHINENAME()
    {
		return c_MACHINENAME;
	}
	public void setC_MACHINENAME(String cMACHINENAME)
	{
		c_MACHINENAME = cMACHINENAME;
	}
	public String getdLoginDateTime()
    {
        return dLoginDateTime;
    }
    public void setdLoginDateTime(String dLoginDateTime)
    {
        this.dLoginDateTime = dLoginDateTime;
    }
    
    public String getdExitDateTime()
    {
        return dExitDateTime;
    }
    public void setdExitDateTime(String dExitDateTime)
    {
        this.dExitDateTime = dExitDateTime;
    }
    public String getOnlineUser()
    {
        return onlineUser;
    }
    public void setOnlineUser(String onlineUser)
    {
        this.onlineUser = onlineUser;
    }
    /**
     * Returns the int as stored; no range is enforced, so any value, negative included, passes
     * through the setter unchanged.
     */
    public int getN_checkStateId()
    {
        return n_checkStateId;
    }
    public void setN_checkStateId(int nCheckStateId)
    {
        n_checkStateId=nCheckStateId;
    }
	public String getC_serverIp() {
		return c_serverIp;
	}

	public void setC_serverIp(String c_serverIp) {
		this.c_serverIp = c_serverIp;
	}
	
	//当前版本
	private String c_CURR_VERSION = "";

	/**
	 * c_CURR_VERSION is declared just above, after the other accessors, yet starts as an empty
	 * string like the fields at the top; this pair reads and writes it unchanged.
	 */
	public String getC_CURR_VERSION() {
		return c_CURR_VERSION;
	}

	public void setC_CURR_VERSION(String c_CURR_VERSION) {
		this.c_CURR_VERSION = c_CURR_VERSION;
	}
	/**
	 * Declared among the methods rather than with the other fields, but it is an ordinary instance
	 * field defaulting to an empty string like the rest.
	 */
	private String c_WIN_USER = "";

	public String getC_WIN_USER() {
		return c_WIN_USER;
	}

	public void setC_WIN_USER(String c_WIN_USER) {
		this.c_WIN_USER = c_WIN_USER;
	}

}
