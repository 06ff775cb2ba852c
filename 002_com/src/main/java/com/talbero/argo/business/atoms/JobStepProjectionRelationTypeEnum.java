/*
 * Declares the three kinds of relation between steps in a job step projection as AtomizedEnum
 * constants, each carrying a key, description and code resource keys and a background colour name.
 * Every static accessor forwards to the inherited AtomizedEnum method of the same purpose with
 * this class as argument, and getMappingClassName returns the persistence type name tied to these
 * values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Indicates the type of relation between steps in a JobStepProjection

public class JobStepProjectionRelationTypeEnum extends AtomizedEnum {
    /**
     * Unlike the state and type enums, each relation gets its own background colour
     * (darkgoldenrod, deepskyblue, sienna) passed as inBackgroundColor, while foreground and icon
     * stay empty.
     */
    public static final JobStepProjectionRelationTypeEnum PRECEDES     = new JobStepProjectionRelationTypeEnum("PRECEDES", "atom.JobStepProjectionRelationTypeEnum.PRECEDES.description", "atom.JobStepProjectionRelationTypeEnum.PRECEDES.code", "darkgoldenrod", "", "");
    public static final JobStepProjectionRelationTypeEnum SUCCEEDS     = new JobStepProjectionRelationTypeEnum("SUCCEEDS", "atom.JobStepProjectionRelationTypeEnum.SUCCEEDS.description", "atom.JobStepProjectionRelationTypeEnum.SUCCEEDS.code", "deepskyblue", "", "");
    public static final JobStepProjectionRelationTypeEnum CONCURS     = new JobStepProjectionRelationTypeEnum("CONCURS", "atom.JobStepProjectionRelationTypeEnum.CONCURS.description", "atom.JobStepProjectionRelationTypeEnum.CONCURS.code", "sienna", "", "");

    public static JobStepProjectionRelationTypeEnum getEnum(String inName) {
        return (JobStepProjectionRelationTypeEnum)getEnum(JobStepProjectionRelationTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(JobStepProjectionRelationTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(JobStepProjectionRelationTypeEnum.class);
    }

    /**
     * Delegates to getEnumList(Class), just as getEnumList does, so it yields the same contents
     * typed as Collection instead of List.
     */
    public static Collection getList() {
        return getEnumList(JobStepProjectionRelationTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(JobStepProjectionRelationTypeEnum.class);
    }

    protected JobStepProjectionRelationTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public java.lang.String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeJobStepProjectionRelationTypeEnum";
    }

}
