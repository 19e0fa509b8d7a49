package com.brabelor.fast.right.support.activator;

import com.brabelor.framework.api.bundle.BaseSupportActivator;

/**
 * @ClassName: RightSupportActivator
 * @Description: 权限的激活类入口
 **/
public class RightSupportActivator  extends BaseSupportActivator{

	
}
