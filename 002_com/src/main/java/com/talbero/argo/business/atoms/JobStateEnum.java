/*
 * Defines a fixed set of five job-state constants as instances of an AtomizedEnum subclass. Each
 * constant is built from a key plus description and code resource keys, with colour and icon
 * values left empty. The static accessors forward to inherited AtomizedEnum methods, passing this
 * class for name lookup, map, list and iteration, and getMappingClassName names the persistence
 * type tied to these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  JobStateEnum - Indicates the state of the task
 */

public class JobStateEnum extends AtomizedEnum {
    /**
     * Each constant's resource keys follow atom.JobStateEnum.<KEY>.description and .code, so
     * adding a state means adding both entries wherever those keys are resolved; the trailing
     * three empty strings fill the background, foreground and icon parameters.
     */
    public static final JobStateEnum IN_PROGRESS     = new JobStateEnum("IN_PROGRESS", "atom.JobStateEnum.IN_PROGRESS.description", "atom.JobStateEnum.IN_PROGRESS.code", "", "", "");
    public static final JobStateEnum SUCCESS     = new JobStateEnum("SUCCESS", "atom.JobStateEnum.SUCCESS.description", "atom.JobStateEnum.SUCCESS.code", "", "", "");
    public static final JobStateEnum FAIL     = new JobStateEnum("FAIL", "atom.JobStateEnum.FAIL.description", "atom.JobStateEnum.FAIL.code", "", "", "");
    public static final JobStateEnum CANCEL     = new JobStateEnum("CANCEL", "atom.JobStateEnum.CANCEL.description", "atom.JobStateEnum.CANCEL.code", "", "", "");
    public static final JobStateEnum WARNING     = new JobStateEnum("WARNING", "atom.JobStateEnum.WARNING.description", "atom.JobStateEnum.WARNING.code", "", "", "");

    public static JobStateEnum getEnum(String inName) {
        return (JobStateEnum)getEnum(JobStateEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(JobStateEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(JobStateEnum.class);
    }

    public static Collection getList() {
        return getEnumList(JobStateEnum.class);
    }

    public static Iterator iterator() {
        return iterator(JobStateEnum.class);
    }

    protected JobStateEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public java.lang.String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeJobStateEnum";
    }

}
