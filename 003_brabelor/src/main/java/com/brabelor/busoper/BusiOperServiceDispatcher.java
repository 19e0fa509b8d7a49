package com.brabelor.busoper;

import com.brabelor.fast.runtime.dispatcher.FastBusiOperServiceDispatcher;

/** The business-operation dispatcher of a plain client call (the same as the FUN/DATA form's). */
public class BusiOperServiceDispatcher extends FastBusiOperServiceDispatcher {
}
