/*
 * Declares an admin type that adds nothing to BaseAdmin's inherited behavior.
 */
package com.brabelor.fast.systemmanager.sysfun.admin;

import com.brabelor.framework.api.common.co.BaseAdmin;

public class ApplicationFunctionAdmin extends BaseAdmin
{
}
