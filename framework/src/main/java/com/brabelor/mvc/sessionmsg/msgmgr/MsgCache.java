package com.brabelor.mvc.sessionmsg.msgmgr;

/** The messages that a business operation leaves for its session's client. */
public class MsgCache {
}
