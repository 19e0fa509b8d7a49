/*
 * Jackson-bound entry that maps the "LastSlowParameters" JSON property to a String field, null
 * until set; TestDruidSql holds an array of these.
 */
package com.brabelor.fast.doctor.dbpool;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TestSql {
    @JsonProperty("LastSlowParameters")
    private String lastSlowParameters = null;

    public String getLastSlowParameters() {
        return lastSlowParameters;
    }

    public void setLastSlowParameters(String lastSlowParameters) {
        this.lastSlowParameters = lastSlowParameters;
    }
}
