package com.brabelor.dataservice.engine;

import com.brabelor.mvc.controls.BaseControl;

/** Runs a data-service call that no dispatcher took. */
public class DataServiceControl extends BaseControl {
}
