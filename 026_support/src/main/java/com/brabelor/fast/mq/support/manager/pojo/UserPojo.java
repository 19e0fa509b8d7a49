/*
 * Mutable bean holding one user record: identity and login fields, contact details, validity
 * dates, update audit fields and login-failure tracking. Text fields default to empty text while
 * the four Timestamp fields default to null, so on a fresh instance callers must null-check dates
 * but not strings. Every accessor reads or writes its field directly, with no conversion,
 * validation or cross-field logic.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class UserPojo extends BasePojo {
    /**
     * Fixed serialization version: a serialized copy reads back only while this value matches, so
     * changing it stops earlier serialized copies from loading.
     */
    private static final long serialVersionUID = -1;

    /**
     * String fields start as empty text, so an unset one reads back as empty rather than null,
     * though a setter given null will still store null.
     */
    private String c_USER_CODE = "";
    private String c_USER_NAME = "";
    /**
     * The password text is held and returned exactly as set; no hashing, masking or comparison
     * happens in this class.
     */
    private String c_USER_PWD = "";
    private String c_PASS_MARK = "";
    private String c_DV_STATE = "";
    private String c_CORP_ORG_CODE = "";
    private String c_IP = "";
    private String c_MAC = "";
    private String c_DV_JOB_TITLE = "";
    private String c_DV_CARD_TYPE = "";
    private String c_CARD_NO = "";
    /**
     * Date fields use java.sql.Timestamp and start as null, unlike the string fields.
     */
    private Timestamp d_BIRTH = null;
    private Timestamp d_ON_JOB = null;
    private String c_OFFIC_TEL = "";
    private String c_MO_TEL = "";
    private String c_FAX_NO = "";
    private String c_EMAIL = "";
    private String c_ZIP_CODE = "";
    private String c_OFFIC_ADDR = "";
    private String c_EMAIL_SERVER_CODE = "";
    /**
     * The mail password is stored and returned as given, in the same way as the login password.
     */
    private String c_EMAIL_PWD = "";
    /**
     * Validity start and end are independent: nothing here checks that the end follows the start
     * or that either one is set.
     */
    private Timestamp d_EFF_DATE = null;
    private Timestamp d_EFF_ENDDATE = null;
    /**
     * Update time is text, not a Timestamp, so its format depends entirely on the caller.
     */
    private String c_UPDATE_TIME = "";
    private String c_UPDATE_BY = "";
    private String c_SEX = "";
    /**
     * Failure count is held as text, so any arithmetic on it needs the caller to parse it first,
     * and the setter accepts values that are not numbers.
     */
    private String c_PASS_FAILD_COUNT = "";
    /**
     * Last failure time is text, like the update time, and is kept apart from the Timestamp
     * fields.
     */
    private String c_LAST_FAILD_TIME = "";
    private String c_ENCRYPT = "";

    public String getC_USER_CODE() {
        return this.c_USER_CODE;
    }

    public void setC_USER_CODE(String C_USER_CODE) {
        this.c_USER_CODE = C_USER_CODE;
    }

    public String getC_USER_NAME() {
        return this.c_USER_NAME;
    }

    public void setC_USER_NAME(String C_USER_NAME) {
        this.c_USER_NAME = C_USER_NAME;
    }

    public String getC_USER_PWD() {
        return this.c_USER_PWD;
    }

    public void setC_USER_PWD(String C_USER_PWD) {
        this.c_USER_PWD = C_USER_PWD;
    }

    public String getC_PASS_MARK() {
        return this.c_PASS_MARK;
    }

    public void setC_PASS_MARK(String C_PASS_MARK) {
        this.c_PASS_MARK = C_PASS_MARK;
    }

    public String getC_DV_STATE() {
        return this.c_DV_STATE;
    }

    public void setC_DV_STATE(String C_DV_STATE) {
        this.c_DV_STATE = C_DV_STATE;
    }

    public String getC_CORP_ORG_CODE() {
        return this.c_CORP_ORG_CODE;
    }

    public void setC_CORP_ORG_CODE(String C_CORP_ORG_CODE) {
        this.c_CORP_ORG_CODE = C_CORP_ORG_CODE;
    }

    public String getC_IP() {
        return this.c_IP;
    }

    public void setC_IP(String C_IP) {
        this.c_IP = C_IP;
    }

    public String getC_MAC() {
        return this.c_MAC;
    }

    public void setC_MAC(String C_MAC) {
        this.c_MAC = C_MAC;
    }

    public String getC_DV_JOB_TITLE() {
        return this.c_DV_JOB_TITLE;
    }

    public void setC_DV_JOB_TITLE(String C_DV_JOB_TITLE) {
        this.c_DV_JOB_TITLE = C_DV_JOB_TITLE;
    }

    public String getC_DV_CARD_TYPE() {
        return this.c_DV_CARD_TYPE;
    }

    public void setC_DV_CARD_TYPE(String C_DV_CARD_TYPE) {
        this.c_DV_CARD_TYPE = C_DV_CARD_TYPE;
    }

    public String getC_CARD_NO() {
        return this.c_CARD_NO;
    }

    public void setC_CARD_NO(String C_CARD_NO) {
        this.c_CARD_NO = C_CARD_NO;
    }

    /**
     * Returns the stored Timestamp object itself, so calling setTime on the result also changes
     * this bean.
     */
    public Timestamp getD_BIRTH() {
        return this.d_BIRTH;
    }

    /**
     * Keeps a reference to the given Timestamp rather than a copy, so later changes to that object
     * show through the getter.
     */
    public void setD_BIRTH(Timestamp D_BIRTH) {
        this.d_BIRTH = D_BIRTH;
    }

    public Timestamp getD_ON_JOB() {
        return this.d_ON_JOB;
    }

    public void setD_ON_JOB(Timestamp D_ON_JOB) {
        this.d_ON_JOB = D_ON_JOB;
    }

    public String getC_OFFIC_TEL() {
        return this.c_OFFIC_TEL;
    }

    public void setC_OFFIC_TEL(String C_OFFIC_TEL) {
        this.c_OFFIC_TEL = C_OFFIC_TEL;
    }

    public String getC_MO_TEL() {
        return this.c_MO_TEL;
    }

    public void setC_MO_TEL(String C_MO_TEL) {
        this.c_MO_TEL = C_MO_TEL;
    }

    public String getC_FAX_NO() {
        return this.c_FAX_NO;
    }

    public void setC_FAX_NO(String C_FAX_NO) {
        this.c_FAX_NO = C_FAX_NO;
    }

    public String getC_EMAIL() {
        return this.c_EMAIL;
    }

    public void setC_EMAIL(String C_EMAIL) {
        this.c_EMAIL = C_EMAIL;
    }

    public String getC_ZIP_CODE() {
        return this.c_ZIP_CODE;
    }

    public void setC_ZIP_CODE(String C_ZIP_CODE) {
        this.c_ZIP_CODE = C_ZIP_CODE;
    }

    public String getC_OFFIC_ADDR() {
        return this.c_OFFIC_ADDR;
    }

    public void setC_OFFIC_ADDR(String C_OFFIC_ADDR) {
        this.c_OFFIC_ADDR = C_OFFIC_ADDR;
    }

    public String getC_EMAIL_SERVER_CODE() {
        return this.c_EMAIL_SERVER_CODE;
    }

    public void setC_EMAIL_SERVER_CODE(String C_EMAIL_SERVER_CODE) {
        this.c_EMAIL_SERVER_CODE = C_EMAIL_SERVER_CODE;
    }

    public String getC_EMAIL_PWD() {
        return this.c_EMAIL_PWD;
    }

    public void setC_EMAIL_PWD(String C_EMAIL_PWD) {
        this.c_EMAIL_PWD = C_EMAIL_PWD;
    }

    public Timestamp getD_EFF_DATE() {
        return this.d_EFF_DATE;
    }

    /**
     * Stores the reference as passed; passing null clears the start date.
     */
    public void setD_EFF_DATE(Timestamp D_EFF_DATE) {
        this.d_EFF_DATE = D_EFF_DATE;
    }

    public Timestamp getD_EFF_ENDDATE() {
        return this.d_EFF_ENDDATE;
    }

    public void setD_EFF_ENDDATE(Timestamp D_EFF_ENDDATE) {
        this.d_EFF_ENDDATE = D_EFF_ENDDATE;
    }

    public String getC_UPDATE_TIME() {
        return this.c_UPDATE_TIME;
    }

    public void setC_UPDATE_TIME(String C_UPDATE_TIME) {
        this.c_UPDATE_TIME = C_UPDATE_TIME;
    }

    public String getC_UPDATE_BY() {
        return this.c_UPDATE_BY;
    }

    public void setC_UPDATE_BY(String C_UPDATE_BY) {
        this.c_UPDATE_BY = C_UPDATE_BY;
    }

    public String getC_SEX() {
        return this.c_SEX;
    }

    public void setC_SEX(String C_SEX) {
        this.c_SEX = C_SEX;
    }
    public String getC_PASS_FAILD_COUNT() {
        return this.c_PASS_FAILD_COUNT;
    }

    /**
     * Takes the count as text, so a value such as "3" must be passed as a string, not a number.
     */
    public void setC_PASS_FAILD_COUNT(String C_PASS_FAILD_COUNT) {
        this.c_PASS_FAILD_COUNT = C_PASS_FAILD_COUNT;
    }
    public String getC_LAST_FAILD_TIME() {
        return this.c_LAST_FAILD_TIME;
    }

    public void setC_LAST_FAILD_TIME(String C_LAST_FAILD_TIME) {
        this.c_LAST_FAILD_TIME = C_LAST_FAILD_TIME;
    }
    /**
     * Returns the text as set; nothing in this class uses it to transform any other field.
     */
    public String getC_ENCRYPT() {
        return this.c_ENCRYPT;
    }

    public void setC_ENCRYPT(String C_ENCRYPT) {
        this.c_ENCRYPT = C_ENCRYPT;
    }
}
