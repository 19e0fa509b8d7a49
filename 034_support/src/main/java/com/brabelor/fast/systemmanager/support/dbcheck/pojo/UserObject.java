/*
 * Empty class with no fields, methods or declared supertype.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.pojo;

public class UserObject {
    
}
