/*
 * Subtype of ScriptDesc that adds no methods, so implementers only supply getScriptBuilder.
 */
package com.brabelor.fast.db.upgrade.support.service;

public interface PriorScriptDesc extends ScriptDesc{
}
