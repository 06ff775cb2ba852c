package com.talbero.argo.business.reference;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract exporter used to export instances of {@link IScopedEntity}.
 */
public abstract class AbstractScopeAwareSnxExporter extends AbstractSnxXmlExporter {

    /**
     * Instantiates a new AbstractScopeAwareSnxExporter.
     *
     * @param inTransformMap the transformation map
     * @param inDefaultNs    the default XML namespace for documents created by this exporter
     */
    protected AbstractScopeAwareSnxExporter(Map inTransformMap, Namespace inDefaultNs) {
        super(inTransformMap, inDefaultNs);
    }

    /**
     * Returns the scope path name of the supplied scope entity.
     *
     * @param inScopeIds   the scope gkey
     * @param inScopeLevel the scope level
     * @return the renderable path name
     */
    @Nullable
    protected final String getScopePathName(@Nullable Serializable inScopeIds, @Nullable Long inScopeLevel) {
        // A null level is read as level 0 before the enum lookup.
        ScopeEnum scopeEnum = scopeEnum(inScopeLevel);
        return getScopePathName(inScopeIds, scopeEnum);
    }

    /**
     * Returns the scope path name of the supplied scope ids
     * @param inScopeIds  Gkey of the level
     * @param inScopeEnum The scope enum
     * @return            The scope path name
     */
    @Nullable
    protected final String getScopePathName(@Nullable Serializable inScopeIds, @Nullable ScopeEnum inScopeEnum) {
        // A null gkey gives null without looking at the level at all.
        if (inScopeIds == null) {
            return null;
        }

        // The gkey must be a Long, because any other Serializable type fails this cast.
        Long scopeGkey = (Long)inScopeIds;
        String scopePathName = null;

        // Only operator, complex, facility and yard scopes produce a path name. Any other enum, or
        // null, returns null.
        if (ScopeEnum.OPERATOR.equals(inScopeEnum)) {
            scopePathName = Operator.loadByGkey(scopeGkey).getOprPathName();
        }
        else if (ScopeEnum.COMPLEX.equals(inScopeEnum)) {
            scopePathName = Complex.loadByGkey(scopeGkey).getCpxPathName();
        }
        else if (ScopeEnum.FACILITY.equals(inScopeEnum)) {
            scopePathName = Facility.loadByGkey(inScopeIds).getFcyPathName();
        }
        else if (ScopeEnum.YARD.equals(inScopeEnum)) {
            scopePathName = Yard.loadByGkey(inScopeIds).getYrdPathName();
        }

        return scopePathName;
    }

    @Nullable
    private ScopeEnum scopeEnum(@Nullable Long inScopeLevel) {
        int level = 0;
        if (inScopeLevel != null) {
            level = inScopeLevel.intValue();
        }
        // The lookup result is cast to ScopeEnum, so a level with no matching enum comes back as
        // null.
        return (ScopeEnum) ArgoUtils.getScopeEnum(level);
    }
}
