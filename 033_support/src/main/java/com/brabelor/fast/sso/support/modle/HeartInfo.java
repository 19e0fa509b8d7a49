/*
 * A serializable heart beat entry with no fields of its own.
 */
package com.brabelor.fast.sso.support.modle;

import java.io.Serializable;

/**
 * 心跳信息（HeartInfoList 的条目）
 */
public class HeartInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
