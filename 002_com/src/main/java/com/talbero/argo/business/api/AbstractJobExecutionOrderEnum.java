/*
 * Converts JobExecutionOrderEnum to a dispatch order number and back: TWIN_FIRST is 1, TWIN_SECOND
 * is 2, every other constant has no number, and reverse lookups that find no match fall back to
 * SINGLE.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.JobExecutionOrderEnum;
import com.talbero.framework.util.AtomizedEnum;

import java.util.List;

/**
 * The abstract class for JobExecutionOrderEnum.
 */
public class AbstractJobExecutionOrderEnum extends AtomizedEnum {
    protected AbstractJobExecutionOrderEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Map between enum and dispatch order number
     */
    public Long convertTo() {
        // Constants other than the two twin values leave the result null.
        Long result = null;
        if (JobExecutionOrderEnum.TWIN_SECOND.equals(this)) {
            result = 2L;
        } else if (JobExecutionOrderEnum.TWIN_FIRST.equals(this)) {
            result = 1L;
        }
        return result;
    }

    /**
     * Map between dispatch order number and enum
     */
    public static JobExecutionOrderEnum convertFrom(Long inDispatchOrder) {
        // Scans every constant and calls convertTo on each, e.g. 2L matches TWIN_SECOND. A null
        // input, or 3L, matches nothing and falls through to SINGLE.
        List<JobExecutionOrderEnum> enumList = JobExecutionOrderEnum.getEnumList();
        for (JobExecutionOrderEnum value : enumList) {
            // The null check skips constants without a number before equals is called.
            if (value.convertTo() != null && value.convertTo().equals(inDispatchOrder)) {
                return value;
            }
        }
        return JobExecutionOrderEnum.SINGLE;
    }
}
