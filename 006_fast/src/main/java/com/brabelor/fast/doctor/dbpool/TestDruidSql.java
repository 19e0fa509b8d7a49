/*
 * Jackson-bound holder whose "Content" JSON property maps to an array of TestSql entries, null
 * until set.
 */
package com.brabelor.fast.doctor.dbpool;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TestDruidSql {
    @JsonProperty("Content")
    private TestSql[] content = null;

    public TestSql[] getContent() {
        return content;
    }

    public void setContent(TestSql[] content) {
        this.content = content;
    }
}
