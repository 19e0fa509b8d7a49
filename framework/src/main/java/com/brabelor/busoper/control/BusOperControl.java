package com.brabelor.busoper.control;

import com.brabelor.mvc.controls.BaseControl;

/** Runs a business-operation call that no dispatcher took. */
public class BusOperControl extends BaseControl {
}
