package com.brabelor.fast.db.upgrade.support.service;

/**
 * @类名：InitScriptDesc 
 * @类描述：初始化脚本的接口
 */
public interface InitScriptDesc extends ScriptDesc{

}
