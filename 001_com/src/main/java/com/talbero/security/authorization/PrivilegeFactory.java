/*
 * Hands out privileges in two forms. valueOf returns a lightweight reference per id, cached in a
 * concurrent map. The reference holds only the id, and each definition getter looks the full
 * privilege up in the privilegeManager bean. createPrivilege builds a full mutable Privilege,
 * either from explicit values or from a metafield and a user action. Because references and full
 * privileges both compare by id, a constant made early equals the privilege defined later.
 */
package com.talbero.security.authorization;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.license.feature.IFeatureId;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates privileges and the privilege constants of the *Privs classes.
 */
public class PrivilegeFactory {

    /**
     * Holds one reference per privilege id; entries are added by valueOf and never removed here.
     */
    private static final Map<String, IPrivilege> REFERENCES = new ConcurrentHashMap<String, IPrivilege>();

    private PrivilegeFactory() {
    }

    /**
     * The privilege with the given id. Privilege constants are built when their class loads, before
     * the privilege files are read, so this returns a reference that looks the privilege up in the
     * privilege manager each time its definition is needed.
     */
    public static IPrivilege valueOf(String inPrivilegeId) {
        // Once the first call for an id has stored a reference, later calls return that same
        // stored object.
        IPrivilege ref = REFERENCES.get(inPrivilegeId);
        if (ref == null) {
            ref = new PrivilegeReference(inPrivilegeId);
            REFERENCES.put(inPrivilegeId, ref);
        }
        return ref;
    }

    public static IMutablePrivilege createPrivilege(String inPrivilegeId, String inModuleId, String inInitialVersion,
                                                    List<IFeatureId> inFeatureIds) {
        return new Privilege(inPrivilegeId, inModuleId, inInitialVersion, inFeatureIds);
    }

    /**
     * A privilege for the action on the metafield, named by getPrivilegeName.
     */
    public static IMutablePrivilege createPrivilege(MetafieldId inMetafieldId, UserAction inAction) {
        // Module, version and features are left null; Privilege turns the null feature list into
        // an empty one.
        return createPrivilege(getPrivilegeName(inMetafieldId, inAction), null, null, null);
    }

    /**
     * The name of the privilege for the action on the metafield: the action name, a dot and the
     * metafield id.
     */
    public static String getPrivilegeName(MetafieldId inMetafieldId, UserAction inAction) {
        // Example: an action whose name is edit, on a metafield whose qualified id is a.b, gives
        // edit.a.b.
        return inAction.getName() + "." + inMetafieldId.getQualifiedId();
    }

    /**
     * A privilege known only by id; the rest of its definition comes from the privilege manager.
     */
    @SuppressWarnings("serial")
    private static final class PrivilegeReference implements IPrivilege {

        /**
         * The only state a reference keeps; every other value is fetched on demand.
         */
        private final IPrivilegeId _privilegeId;

        private PrivilegeReference(String inPrivilegeId) {
            _privilegeId = PrivilegeIdFactory.valueOf(inPrivilegeId);
        }

        /**
         * Looks up the manager bean on each call, so a reference reflects whatever the manager
         * holds at that moment. A missing manager gives null; otherwise the result is whatever
         * findPrivilege returns.
         */
        private IPrivilege resolve() {
            PrivilegeManager manager = (PrivilegeManager) Roastery.getBean("privilegeManager");
            return manager == null ? null : manager.findPrivilege(_privilegeId);
        }

        @Override
        public String getAttribute() {
            // Answered from the id alone, so it works before any privilege definition is loaded.
            return _privilegeId.getKey();
        }

        @Override
        public IPrivilegeId getPrivilegeId() {
            return _privilegeId;
        }

        @Override
        public PropertyKey getNameKey() {
            // An unresolved privilege yields null here, as in the other plain getters below.
            IPrivilege priv = resolve();
            return priv == null ? null : priv.getNameKey();
        }

        @Override
        public PropertyKey getDescriptionKey() {
            IPrivilege priv = resolve();
            return priv == null ? null : priv.getDescriptionKey();
        }

        @Override
        public ScopeCoordinates getScopeCoordinates() {
            IPrivilege priv = resolve();
            return priv == null ? null : priv.getScopeCoordinates();
        }

        @Override
        public String getModuleId() {
            IPrivilege priv = resolve();
            return priv == null ? null : priv.getModuleId();
        }

        @Override
        public String getInitialVersion() {
            IPrivilege priv = resolve();
            return priv == null ? null : priv.getInitialVersion();
        }

        @Override
        public String getDebugHistory() {
            IPrivilege priv = resolve();
            return priv == null ? null : priv.getDebugHistory();
        }

        @Override
        public boolean hasFeature(IFeatureId inFeatureId) {
            IPrivilege priv = resolve();
            // When the privilege cannot be resolved, no feature matches.
            return priv != null && priv.hasFeature(inFeatureId);
        }

        @Override
        public boolean hasNoFeatures() {
            IPrivilege priv = resolve();
            // An unresolved privilege counts as having no features, the same answer as for an
            // empty list.
            return priv == null || priv.hasNoFeatures();
        }

        @Override
        public List<IFeatureId> getFeatureIds() {
            IPrivilege priv = resolve();
            // Returns an empty list rather than null when the privilege cannot be resolved.
            return priv == null ? Collections.<IFeatureId>emptyList() : priv.getFeatureIds();
        }

        @Override
        public boolean isAllowed(UserContext inUserContext) {
            // Needs no resolve: the decision manager receives this reference, whose attribute is
            // the id key.
            return Privilege.isAllowed(this, inUserContext);
        }

        @Override
        public boolean equals(Object inOther) {
            // Compares ids only, so a reference equals the full Privilege with the same id.
            return inOther instanceof IPrivilege && _privilegeId.equals(((IPrivilege) inOther).getPrivilegeId());
        }

        @Override
        public int hashCode() {
            return _privilegeId.hashCode();
        }

        @Override
        public String toString() {
            return getAttribute();
        }
    }
}
