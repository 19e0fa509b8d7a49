/*
 * Package-private enum naming four character classes: lowercase, uppercase, number and special.
 */
package com.brabelor.fast.systemmanager.support.tools.gd;

/**
 * 字符类型
 */
enum CharactorType {
	LOWERCASE, UPPERCASE, NUMBER, SPECIAL_CHARACTOR;
}
