/*
 * Declares an empty class with no members, so it builds nothing.
 */
package com.brabelor.fast.db.upgrade.datamig.structs.tables;

public class SchedulerTableDescImpl {

}
