package com.talbero.argo.business.reports;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;

// This is a generated base class for "ReportDefinitionRoleMapping".
// Instead of modifying this class, modify the Java bean, "ReportDefinitionRoleMapping".

@SuppressWarnings({"UnusedDeclaration"})
public abstract class ReportDefinitionRoleMappingHbr extends HibernatingEntity implements Serializable {
    @Override
    public Serializable getPrimaryKey() {
      return getRepdefrolemGkey();
    }

    // Equality is by gkey only, the same rule as in ReportDefinitionHbr, so an unsaved mapping
    // equals only itself.
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        Object id = getRepdefrolemGkey();
        if (id == null)
            return false;

        if (!(other instanceof ReportDefinitionRoleMappingHbr))
            return false;

        ReportDefinitionRoleMappingHbr that = (ReportDefinitionRoleMappingHbr) other;
        return id.equals(that.getRepdefrolemGkey());
    }

    // Uses the identity hash while the gkey is null and the gkey's hash after. A mapping added to
    // a hash-based collection before its gkey is set is not found by lookup once the gkey exists.
    @Override
    public int hashCode()
    {
        Object id = getRepdefrolemGkey();
        if (id == null)
            return System.identityHashCode(this);
        return id.hashCode();
    }

    private Long    repdefrolemGkey;
    // Despite the Gkey suffix, these fields hold the linked entities, not their keys.
    private ReportDefinition mappingReportDefinitionGkey;
    private SecRole mappingRoleGkey;

    /**
     * Getter for the repdefrolemGkey property.<p>
     * The gkey, a unique long identifier.
     * @return the current value of the repdefrolemGkey property
     */
    public Long getRepdefrolemGkey() {
        return repdefrolemGkey;
    }

    /** Setter for the repdefrolemGkey property. */
    protected void setRepdefrolemGkey(Long repdefrolemGkey) {
        this.repdefrolemGkey = repdefrolemGkey;
    }

    /**
     * Getter for the mappingReportDefinitionGkey property.<p>
     * Report Definition of this mapping
     * @return the current value of the mappingReportDefinitionGkey property
     */
    public ReportDefinition getMappingReportDefinitionGkey() {
        return mappingReportDefinitionGkey;
    }

    /** Setter for the mappingReportDefinitionGkey property. */
    protected void setMappingReportDefinitionGkey(ReportDefinition mappingReportDefinitionGkey) {
        this.mappingReportDefinitionGkey = mappingReportDefinitionGkey;
    }

    /**
     * Getter for the mappingRoleGkey property.<p>
     * The role mapped to this Report Definition.
     * @return the current value of the mappingRoleGkey property
     */
    public SecRole getMappingRoleGkey() {
        return mappingRoleGkey;
    }

    /** Setter for the mappingRoleGkey property. */
    protected void setMappingRoleGkey(SecRole mappingRoleGkey) {
        this.mappingRoleGkey = mappingRoleGkey;
    }

}
