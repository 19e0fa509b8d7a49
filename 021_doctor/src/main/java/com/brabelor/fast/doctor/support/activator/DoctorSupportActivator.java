package com.brabelor.fast.doctor.support.activator;

import com.brabelor.framework.api.bundle.BaseSupportActivator;

/**
 * 诊断支持模块激活器
 */

public class DoctorSupportActivator extends BaseSupportActivator {
	
	
	
}
