package com.brabelor.fast.runtime.invoker;

/**
 * An answer that a proxy already holds in wire form; the encoder passes it on unchanged.
 */
public class ClientInvokeResult {

    private final String rs;

    public ClientInvokeResult(String rs) {
        this.rs = rs;
    }

    public String getRs() {
        return rs;
    }
}
