package com.brabelor.fast.sso.support.config;

/**
 * 接口名称: Verify<br>
 * 接口描述:
 * 
 * 参数校验
 */
public interface Verify<T>
{
    /**
     * 方法描述: 校验目标元素内容是否正确
     * 
     * @param target 校验目标
     */
    void verify(T target);
}
