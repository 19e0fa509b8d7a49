/*
 * Carries three lists of string codes (mail policy codes, port codes and exp interface codes) as a
 * plain mutable value object. Each setter keeps the list it is given rather than a copy.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

public class ValidateMailPolicysVo {
    /**
     * The three fields have package access and stay null until their setters run.
     */
    List<String> mailPolicyCodes;
    List<String> portCodes;
    List<String> expInterfaceCodes;

    public List<String> getMailPolicyCodes() {
        return mailPolicyCodes;
    }

    public void setMailPolicyCodes(List<String> mailPolicyCodes) {
        this.mailPolicyCodes = mailPolicyCodes;
    }

    public List<String> getPortCodes() {
        return portCodes;
    }

    public void setPortCodes(List<String> portCodes) {
        this.portCodes = portCodes;
    }

    public List<String> getExpInterfaceCodes() {
        return expInterfaceCodes;
    }

    public void setExpInterfaceCodes(List<String> expInterfaceCodes) {
        this.expInterfaceCodes = expInterfaceCodes;
    }
}
