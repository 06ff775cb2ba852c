/*
 * Lists the four job kinds, REPORTING, EDI, SNX and GROOVY, as AtomizedEnum constants with
 * resource keys and no colours or icon. The static accessors pass JobTypeEnum.class to the
 * inherited AtomizedEnum helpers for name lookup, map, list and iterator access, and
 * getMappingClassName gives the persistence type name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  JobTypeEnum - The type of Job Pattern to be scheduled.
 */

public class JobTypeEnum extends AtomizedEnum {
    public static final JobTypeEnum REPORTING    = new JobTypeEnum("REPORTING", "atom.JobTypeEnum.REPORTING.description", "atom.JobTypeEnum.REPORTING.code", "", "", "");
    public static final JobTypeEnum EDI    = new JobTypeEnum("EDI", "atom.JobTypeEnum.EDI.description", "atom.JobTypeEnum.EDI.code", "", "", "");
    public static final JobTypeEnum SNX    = new JobTypeEnum("SNX", "atom.JobTypeEnum.SNX.description", "atom.JobTypeEnum.SNX.code", "", "", "");
    public static final JobTypeEnum GROOVY    = new JobTypeEnum("GROOVY", "atom.JobTypeEnum.GROOVY.description", "atom.JobTypeEnum.GROOVY.code", "", "", "");

    public static JobTypeEnum getEnum(String inName) {
        return (JobTypeEnum)getEnum(JobTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(JobTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(JobTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(JobTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(JobTypeEnum.class);
    }

    /**
     * Protected, so new constants can be created only inside this class, its package or
     * subclasses; all six arguments go straight to the AtomizedEnum constructor.
     */
    protected JobTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * A plain string literal, so moving or renaming the named persistence class is not caught by
     * the compiler and requires editing this value.
     */
    public java.lang.String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeJobTypeEnum";
    }

}
