/*
 * Builds ticket ids by joining the prefix, a hyphen and the next number from a
 * DefaultLongNumericGenerator, then passing that string through CommonUtils.getUniqueId. For
 * example, prefix "ST" with next number "5" passes "ST-5".
 */
package com.brabelor.fast.sso.server.core.ticket.gsv.impl;

import com.brabelor.fast.sso.server.core.ticket.gsv.UniqueTicketIdGenerator;
import com.brabelor.fast.sso.support.common.web.util.CommonUtils;
import com.brabelor.fast.sso.support.utils.DefaultLongNumericGenerator;
import com.brabelor.fast.sso.support.utils.LongNumericGenerator;

public class UniqueTicketIdGeneratorImpl implements UniqueTicketIdGenerator{
    private LongNumericGenerator longNumericGenerator = new DefaultLongNumericGenerator();

    @Override
    public String getTicketId(final String prefix) {
        return CommonUtils.getUniqueId(prefix + "-" + this.longNumericGenerator.getNextNumberAsString());
    }
}
