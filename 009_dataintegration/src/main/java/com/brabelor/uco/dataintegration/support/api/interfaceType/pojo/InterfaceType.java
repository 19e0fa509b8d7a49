package com.brabelor.uco.dataintegration.support.api.interfaceType.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class InterfaceType extends BasePojo {

}
