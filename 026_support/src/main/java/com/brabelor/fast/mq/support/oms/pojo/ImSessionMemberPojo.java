/*
 * Mutable holder for one user's membership in a session: the session and user, display name, role
 * and join time. It also keeps flags for show, pin, mute, do-not-disturb and favourite, with the
 * time each was set where a date field exists. Strings start as empty strings, flags as 0 and
 * timestamps as null, so an unset text or flag reads as "" or 0 rather than null. Timestamps are
 * written to JSON through JacksonTimestampSerializer; every other field uses Jackson's defaults.
 */
package com.brabelor.fast.mq.support.oms.pojo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.brabelor.fast.mq.support.manager.util.JacksonTimestampSerializer;
import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class ImSessionMemberPojo extends BasePojo {
    /**
     * A fixed serialVersionUID stops Java serialization from computing a new version when fields
     * change. The other pojos here use the same -1L value.
     */
    private static final long serialVersionUID = -1L;

    /**
     * 所属会话ID
     */
    private String c_SESSION_ID = "";
    /**
     * 用户ID
     */
    private String c_USER_CODE = "";
    /**
     * 成员名称
     */
    private String c_MEMBER_NAME = "";

    /**
     * 加入时间
     */
    @JsonSerialize(using = JacksonTimestampSerializer.class)
    private Timestamp d_JOIN_DATE = null;

    /**
     * 角色
     */
    private String c_ROLE_TYPE = "";

    /**
     * 是否显示
     */
    private double n_IS_SHOW = 0;

    /**
     * 是否置顶
     */
    private double n_IS_TOP = 0;

    /**
     * 置顶成员时间
     */
    @JsonSerialize(using = JacksonTimestampSerializer.class)
    private Timestamp d_TOP_DATE = null;

    /**
     * 是否静音
     */
    private double n_IS_MUTE = 0;

    /**
     * 静音时间
     */
    @JsonSerialize(using = JacksonTimestampSerializer.class)
    private Timestamp d_MUTE_DATE = null;

    /**
     * 是否免打扰
     */
    private double n_IS_QUITE = 0;

    /**
     * 免打扰开始时间
     */
    @JsonSerialize(using = JacksonTimestampSerializer.class)
    private Timestamp d_START_QUITE_TIME = null;

    /**
     * 免打扰时长
     */
    private double n_QUITE_TIME_LENGTH = 0;

    /**
     * 是否收藏
     */
    private double n_IS_FAVO = 0;


    /**
     * Most setter parameters below differ from their fields only in letter case. Java is
     * case-sensitive, so C_SESSION_ID and c_SESSION_ID are separate names and the assignment
     * reaches the field.
     */
    public String getC_SESSION_ID() {
        return c_SESSION_ID;
    }

    public void setC_SESSION_ID(String C_SESSION_ID) {
        this.c_SESSION_ID = C_SESSION_ID;
    }

    public String getC_USER_CODE() {
        return c_USER_CODE;
    }

    public void setC_USER_CODE(String C_USER_CODE) {
        this.c_USER_CODE = C_USER_CODE;
    }

    public String getC_MEMBER_NAME() {
        return c_MEMBER_NAME;
    }

    public void setC_MEMBER_NAME(String C_MEMBER_NAME) {
        this.c_MEMBER_NAME = C_MEMBER_NAME;
    }

    /**
     * Jackson links this getter to the annotated field by property name, so renaming either one
     * can drop the custom timestamp serializer.
     */
    public Timestamp getD_JOIN_DATE() {
        return d_JOIN_DATE;
    }

    public void setD_JOIN_DATE(Timestamp D_JOIN_DATE) {
        this.d_JOIN_DATE = D_JOIN_DATE;
    }

    public String getC_ROLE_TYPE() {
        return c_ROLE_TYPE;
    }

    public void setC_ROLE_TYPE(String C_ROLE_TYPE) {
        this.c_ROLE_TYPE = C_ROLE_TYPE;
    }

    /**
     * This flag and the other membership flags are doubles that default to 0, not booleans, so
     * callers set and compare them as numbers.
     */
    public double getN_IS_SHOW() {
        return n_IS_SHOW;
    }

    public void setN_IS_SHOW(double N_IS_SHOW) {
        this.n_IS_SHOW = N_IS_SHOW;
    }

    public double getN_IS_TOP() {
        return n_IS_TOP;
    }

    public void setN_IS_TOP(double N_IS_TOP) {
        this.n_IS_TOP = N_IS_TOP;
    }

    public Timestamp getD_TOP_DATE() {
        return d_TOP_DATE;
    }

    public void setD_TOP_DATE(Timestamp D_TOP_DATE) {
        this.d_TOP_DATE = D_TOP_DATE;
    }

    public double getN_IS_MUTE() {
        return n_IS_MUTE;
    }

    public void setN_IS_MUTE(double N_IS_MUTE) {
        this.n_IS_MUTE = N_IS_MUTE;
    }

    public Timestamp getD_MUTE_DATE() {
        return d_MUTE_DATE;
    }

    public void setD_MUTE_DATE(Timestamp D_MUTE_DATE) {
        this.d_MUTE_DATE = D_MUTE_DATE;
    }

    public double getN_IS_QUITE() {
        return n_IS_QUITE;
    }

    public void setN_IS_QUITE(double N_IS_QUITE) {
        this.n_IS_QUITE = N_IS_QUITE;
    }

    public Timestamp getD_START_QUITE_TIME() {
        return d_START_QUITE_TIME;
    }

    public void setD_START_QUITE_TIME(Timestamp D_START_QUITE_TIME) {
        this.d_START_QUITE_TIME = D_START_QUITE_TIME;
    }

    /**
     * Paired with d_START_QUITE_TIME. Nothing here fixes its unit or requires that both are set
     * together.
     */
    public double getN_QUITE_TIME_LENGTH() {
        return n_QUITE_TIME_LENGTH;
    }

    public void setN_QUITE_TIME_LENGTH(double N_QUITE_TIME_LENGTH) {
        this.n_QUITE_TIME_LENGTH = N_QUITE_TIME_LENGTH;
    }

    public double getN_IS_FAVO() { return n_IS_FAVO; }

    public void setN_IS_FAVO(double n_IS_FAVO) { this.n_IS_FAVO = n_IS_FAVO; }
}
