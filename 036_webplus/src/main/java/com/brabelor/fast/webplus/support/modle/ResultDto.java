/*
 * Subclass of the framework ResultDto; each constructor passes straight to the matching super
 * constructor, and only the list constructor uses its type parameter E.
 */
package com.brabelor.fast.webplus.support.modle;

import java.util.List;

public class ResultDto  extends com.brabelor.framework.model.ResultDto{

    private static final long serialVersionUID = 1L;

    public ResultDto() {
        super();
    }

    public <E> ResultDto(String message) {
        super(message);
    }

    public <E> ResultDto(String message, int state) {
        super(message, state);
    }

    public <E> ResultDto(List<E> datas) {
        super(datas);
    }

}
