/*
 * Declares an empty public class with no fields, methods or explicit supertype.
 */
package com.brabelor.fast.db.upgrade.pojo;

public class UserObject {

}
