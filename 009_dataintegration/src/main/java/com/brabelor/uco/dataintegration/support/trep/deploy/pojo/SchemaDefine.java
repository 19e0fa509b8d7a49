package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class SchemaDefine extends BasePojo {

}
