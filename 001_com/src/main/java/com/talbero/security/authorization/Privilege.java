/*
 * A concrete privilege whose identity is its privilege id. equals and hashCode use only that id,
 * and getAttribute and toString return its key, so the object can act as a Spring Security config
 * attribute. The constructor derives default name and description property keys from the id and
 * copies the feature list. Setters can later replace the keys, scope, debug history and features,
 * and appendSource collects where the privilege was defined. Whether a user holds it is decided by
 * the decision manager bean.
 */
package com.talbero.security.authorization;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.license.feature.IFeatureId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.security.ConfigAttributeDefinition;

/**
 * The privilege created by PrivilegeFactory: id, module and version it was introduced in, the
 * licensed features it belongs to, its name and description keys and where it was defined.
 */
@SuppressWarnings("serial")
public class Privilege implements IMutablePrivilege {

    private final IPrivilegeId _privilegeId;
    private final String _moduleId;
    /**
     * Fixed at construction; the module id and initial version have no setters.
     */
    private final String _initialVersion;
    private List<IFeatureId> _featureIds;
    private PropertyKey _nameKey;
    private PropertyKey _descriptionKey;
    private ScopeCoordinates _scopeCoordinates;
    private String _debugHistory;
    /**
     * Grows only through appendSource, which skips nulls.
     */
    private final List<IDetailedDiagnostics> _sources = new ArrayList<IDetailedDiagnostics>();

    public Privilege(String inPrivilegeId, String inModuleId, String inInitialVersion, List<IFeatureId> inFeatureIds) {
        _privilegeId = PrivilegeIdFactory.valueOf(inPrivilegeId);
        _moduleId = inModuleId;
        _initialVersion = inInitialVersion;
        // A null list becomes empty and any other list is copied, so later changes to the caller's
        // list do not reach this privilege.
        _featureIds = inFeatureIds == null ? new ArrayList<IFeatureId>() : new ArrayList<IFeatureId>(inFeatureIds);
        // Default keys come from the id: an id ABC gives PRIV_ABC_NAME and PRIV_ABC_DESCRIPTION,
        // and the setters can replace them.
        _nameKey = PropertyKeyFactory.valueOf("PRIV_" + inPrivilegeId + "_NAME");
        _descriptionKey = PropertyKeyFactory.valueOf("PRIV_" + inPrivilegeId + "_DESCRIPTION");
    }

    @Override
    public String getAttribute() {
        return _privilegeId.getKey();
    }

    @Override
    public IPrivilegeId getPrivilegeId() {
        return _privilegeId;
    }

    @Override
    public PropertyKey getNameKey() {
        return _nameKey;
    }

    @Override
    public void setNameKey(PropertyKey inNameKey) {
        _nameKey = inNameKey;
    }

    @Override
    public PropertyKey getDescriptionKey() {
        return _descriptionKey;
    }

    @Override
    public void setDescriptionKey(PropertyKey inDescriptionKey) {
        _descriptionKey = inDescriptionKey;
    }

    @Override
    public ScopeCoordinates getScopeCoordinates() {
        return _scopeCoordinates;
    }

    @Override
    public void setScopeCoordinates(ScopeCoordinates inScopeCoordinates) {
        _scopeCoordinates = inScopeCoordinates;
    }

    @Override
    public String getModuleId() {
        return _moduleId;
    }

    @Override
    public String getInitialVersion() {
        return _initialVersion;
    }

    @Override
    public String getDebugHistory() {
        return _debugHistory;
    }

    @Override
    public void setDebugHistory(String inDebugHistory) {
        _debugHistory = inDebugHistory;
    }

    @Override
    public void appendSource(IDetailedDiagnostics inSource) {
        if (inSource != null) {
            _sources.add(inSource);
        }
    }

    public List<IDetailedDiagnostics> getSources() {
        // Callers get a read-only view; additions must go through appendSource.
        return Collections.unmodifiableList(_sources);
    }

    @Override
    public List<IFeatureId> getFeatureIds() {
        return _featureIds;
    }

    @Override
    public void setFeatureIds(List<IFeatureId> inFeatureIds) {
        // Follows the same null-to-empty and copy rule as the constructor, so hasFeature and
        // hasNoFeatures never meet a null list.
        _featureIds = inFeatureIds == null ? new ArrayList<IFeatureId>() : new ArrayList<IFeatureId>(inFeatureIds);
    }

    @Override
    public boolean hasFeature(IFeatureId inFeatureId) {
        return _featureIds.contains(inFeatureId);
    }

    @Override
    public boolean hasNoFeatures() {
        return _featureIds.isEmpty();
    }

    /**
     * Asks the role decision manager whether the user of the context holds this privilege.
     */
    @Override
    public boolean isAllowed(UserContext inUserContext) {
        return isAllowed(this, inUserContext);
    }

    /**
     * Shared with PrivilegeFactory's reference type, so full privileges and references ask the
     * decision manager in the same way.
     */
    static boolean isAllowed(IPrivilege inPrivilege, UserContext inUserContext) {
        IDecisionManager decisionManager = (IDecisionManager) Roastery.getBean(IDecisionManager.BEAN_ID);
        // Wraps the privilege itself as the only config attribute; no secured object is passed.
        return decisionManager.isAllowed(inUserContext, null, new ConfigAttributeDefinition(inPrivilege));
    }

    @Override
    public boolean equals(Object inOther) {
        // Any IPrivilege with an equal id matches, including a factory reference for the same id,
        // so the two are interchangeable in sets and maps.
        return inOther instanceof IPrivilege && _privilegeId.equals(((IPrivilege) inOther).getPrivilegeId());
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals.
        return _privilegeId.hashCode();
    }

    @Override
    public String toString() {
        return getAttribute();
    }
}
