/*
 * Pairs a list of old ids with a list of new CustomRecord objects through Lombok accessors, and
 * both lists start null.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.customrecord.pojo.CustomRecord;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

public class CustomRecordVo {
    @Setter
    @Getter
    private List<String> dataListOldIds;
    @Setter
    @Getter
    private List<CustomRecord> customRecordListNew;
}
