/*
 * Mutable holder for one message in a session: its id, session and position index, sender and
 * receiver with their times, and read state and time. It also holds the type and content, receive
 * and read counts, a reference flag, mentioned users, a vote id and a discard flag. Strings
 * default to "", numbers to 0 and timestamps to null. IMsgPushMgrService.pushMsg takes an instance
 * together with the list of user codes to push to.
 */
package com.brabelor.fast.mq.support.oms.pojo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.brabelor.fast.mq.support.manager.util.JacksonTimestampSerializer;
import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class ImSessionMsgPojo extends BasePojo {

    /**
     * The explicit serialVersionUID, the same -1L as the other pojos, keeps Java serialization
     * from recomputing a version when fields change.
     */
    private static final long serialVersionUID = -1L;

    /**
     * 消息id
     */
    private String c_MSG_SID = "";

    /**
     * 所属会话ID
     */
    private String c_SESSION_ID = "";

    /**
     * 查询会话消息索引值
     */
    private double n_SESSION_INDEX = 0;

    /**
     * 发送者id
     */
    private String c_SEND_USER_CODE = "";

    /**
     * 发送日期
     */
    @JsonSerialize(using = JacksonTimestampSerializer.class)
    private Timestamp d_SEND_DATE = null;

    /**
     * 接收者id
     */
    private String c_RECEIVE_USER_CODE = "";

    /**
     * 接收时间
     */
    @JsonSerialize(using = JacksonTimestampSerializer.class)
    private Timestamp d_RECEIVE_DATE = null;

    /**
     * 已读状态
     */
    private String c_READ_STATE = "";

    /**
     * 已读/未读时间
     */
    @JsonSerialize(using = JacksonTimestampSerializer.class)
    private Timestamp d_READ_DATE = null;

    /**
     * 消息类型
     */
    private String c_MSG_TYPE = "";

    /**
     * 消息内容
     */
    private String c_MSG_CONTENT = "";

    /**
     * 总接收人数
     */
    private double n_RECEIVE_COUNT = 0;

    /**
     * 总已读人数
     */
    private double n_READED_COUNT = 0;

    /**
     * 是否引用
     */
    private double n_IS_REF = 0;

    /**
     * @用户
     */
    private String c_AT_USERS = "";

    /**
     * 更新时间
     */
    private Timestamp d_UPDATE_DATE = null;

    /**
     * 投票id
     */
    private String c_VOTE_ID = "";

    /**
     * 是否丢弃
     */
    private int n_DISCARD = 0;


    public String getC_SESSION_ID() {
        return c_SESSION_ID;
    }

    public void setC_SESSION_ID(String C_SESSION_ID) {
        this.c_SESSION_ID = C_SESSION_ID;
    }

    /**
     * Stored as a double that defaults to 0, so an unset message reads as index 0 rather than
     * null.
     */
    public double getN_SESSION_INDEX() {
        return n_SESSION_INDEX;
    }

    public void setN_SESSION_INDEX(double N_SESSION_INDEX) {
        this.n_SESSION_INDEX = N_SESSION_INDEX;
    }

    public String getC_SEND_USER_CODE() {
        return c_SEND_USER_CODE;
    }

    public void setC_SEND_USER_CODE(String C_SEND_USER_CODE) {
        this.c_SEND_USER_CODE = C_SEND_USER_CODE;
    }

    /**
     * d_SEND_DATE, d_RECEIVE_DATE and d_READ_DATE are written through JacksonTimestampSerializer.
     * Jackson ties each field's annotation to its getter by property name.
     */
    public Timestamp getD_SEND_DATE() {
        return d_SEND_DATE;
    }

    public void setD_SEND_DATE(Timestamp D_SEND_DATE) {
        this.d_SEND_DATE = D_SEND_DATE;
    }

    public String getC_RECEIVE_USER_CODE() {
        return c_RECEIVE_USER_CODE;
    }

    public void setC_RECEIVE_USER_CODE(String C_RECEIVE_USER_CODE) {
        this.c_RECEIVE_USER_CODE = C_RECEIVE_USER_CODE;
    }

    public Timestamp getD_RECEIVE_DATE() {
        return d_RECEIVE_DATE;
    }

    public void setD_RECEIVE_DATE(Timestamp D_RECEIVE_DATE) {
        this.d_RECEIVE_DATE = D_RECEIVE_DATE;
    }

    /**
     * Read state is a free string, and no allowed values are enforced here. d_READ_DATE is set on
     * its own, so callers must update both together to keep them consistent.
     */
    public String getC_READ_STATE() {
        return c_READ_STATE;
    }

    public void setC_READ_STATE(String C_READ_STATE) {
        this.c_READ_STATE = C_READ_STATE;
    }

    public String getC_MSG_TYPE() {
        return c_MSG_TYPE;
    }

    public void setC_MSG_TYPE(String C_MSG_TYPE) {
        this.c_MSG_TYPE = C_MSG_TYPE;
    }

    public String getC_MSG_CONTENT() {
        return c_MSG_CONTENT;
    }

    public void setC_MSG_CONTENT(String C_MSG_CONTENT) {
        this.c_MSG_CONTENT = C_MSG_CONTENT;
    }

    /**
     * The message id starts as "" rather than null, so an unset id passes null checks; test for
     * emptiness instead.
     */
    public String getC_MSG_SID() {
        return c_MSG_SID;
    }

    public void setC_MSG_SID(String c_MSG_SID) {
        this.c_MSG_SID = c_MSG_SID;
    }

    /**
     * Both counts are doubles that default to 0, and nothing here keeps n_READED_COUNT at or below
     * n_RECEIVE_COUNT.
     */
    public double getN_RECEIVE_COUNT() {
        return n_RECEIVE_COUNT;
    }

    public void setN_RECEIVE_COUNT(double n_RECEIVE_COUNT) {
        this.n_RECEIVE_COUNT = n_RECEIVE_COUNT;
    }

    public double getN_READED_COUNT() {
        return n_READED_COUNT;
    }

    public void setN_READED_COUNT(double n_READED_COUNT) {
        this.n_READED_COUNT = n_READED_COUNT;
    }

    public Timestamp getD_READ_DATE() {
        return d_READ_DATE;
    }

    public void setD_READ_DATE(Timestamp d_READ_DATE) {
        this.d_READ_DATE = d_READ_DATE;
    }

    public double getN_IS_REF() {
        return n_IS_REF;
    }

    public void setN_IS_REF(double n_IS_REF) {
        this.n_IS_REF = n_IS_REF;
    }

    /**
     * Mentioned users are held in a single string; how several codes are joined inside it is left
     * to the code that fills it.
     */
    public String getC_AT_USERS() {
        return c_AT_USERS;
    }

    public void setC_AT_USERS(String c_AT_USERS) {
        this.c_AT_USERS = c_AT_USERS;
    }

    public Timestamp getD_UPDATE_DATE() {
        return d_UPDATE_DATE;
    }

    public void setD_UPDATE_DATE(Timestamp d_UPDATE_DATE) {
        this.d_UPDATE_DATE = d_UPDATE_DATE;
    }

    public String getC_VOTE_ID() {
        return c_VOTE_ID;
    }

    public void setC_VOTE_ID(String c_VOTE_ID) {
        this.c_VOTE_ID = c_VOTE_ID;
    }

    /**
     * The discard flag is an int while the other flags and counts are doubles, so JSON output and
     * callers see a whole number here.
     */
    public int getN_DISCARD() {
        return n_DISCARD;
    }

    public void setN_DISCARD(int n_DISCARD) {
        this.n_DISCARD = n_DISCARD;
    }
}
