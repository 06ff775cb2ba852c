package com.talbero.security.authorization.entity;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IMutablePrivilege;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.business.entity.ISecurableEntity;
import com.talbero.security.business.privilege.AbstractPrivilegeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Implementing classes need to override:
 *
 * - supports(IPrivilegeId)  &  supports(ISecurableEntity)
 * - getPrivilegeName and preProcessInsert
 *
 * - getDomainQuery
 *
 *
 */
public abstract class AbstractQueryBasedPrivilegeManager extends AbstractPrivilegeManager implements ISecuredObjectManager {

    //----------------------------------------------------------------
    // SecuredObjectManager - lifecycle Methods
    //----------------------------------------------------------------


    /**
     * This privilege manager does not participate in the some of the ISecuredObjectManager functions usually called
     * on application up - we do not create privileges on app up, so there is nothing to do here.
     */
    public final boolean secureObject(ISecuredObjectDef inSecuredObject) {
        // Always false: privileges are built lazily from the domain query, never when objects are
        // secured.
        return false;
    }


    /**
     * We do not reveal this dynamic privileges or this security plug-in at the view-root level.
     */
    @Nullable
    public ConfigAttributeDefinition getDenials(ISecurableObject inSecurableObject) {
        // Null means this manager contributes no denials.
        return null;
    }

    /**
     * Find all Spring ISecuredObjectManagers subclassing from this for which
     * we have extraction queries written.
     *
     * @param inBeanFactory        list of Spring components from which to aggregate those of the requested type
     * @return ISecuredObjectManagers
     */
    public static List<ISecuredObjectManager> getManagers(ListableBeanFactory inBeanFactory) {
        List<ISecuredObjectManager> managers = new ArrayList<ISecuredObjectManager>();
        // Includes beans defined in ancestor factories, not just the given one.
        String[] strings = BeanFactoryUtil.beanNamesIncludingAncestors(inBeanFactory, AbstractQueryBasedPrivilegeManager.class);
        for (String beanName : strings) {
            AbstractQueryBasedPrivilegeManager bean = (AbstractQueryBasedPrivilegeManager) inBeanFactory.getBean(beanName);
            managers.add(bean);
        }
        return managers;
    }


    // ----------------------------------------------------------
    // Things that operate on the Hibernate entities themselves
    //-----------------------------------------------------------------------

     /**
     * Can this manager support the privilege?  Check the privilege id.
     * @param inPrivilegeId - privilege id
     * @return - truth
     */
    protected abstract boolean supports(IPrivilegeId inPrivilegeId);

    /**
     * Can this manager support the privilege for the entity?
     * @param inSecurableEntity - securable entity
     * @return - truth
     */

    protected abstract boolean supports(ISecurableEntity inSecurableEntity);

    //some query for extracting all the domain objects from which you want to generate some privileges.

    protected abstract DomainQuery getDomainQuery();

    /**
     * @param inDomainObject  - hibernate entity whose data matched by the query above
     * @param inSuffixMessage - suffix from the list of allowed actions.
     * @return                - any transformation of inDomainObject's field(s) into a privilege name is the responsibility of your class.
     */
    protected abstract String getPrivilegeName(Entity inDomainObject, String inSuffixMessage);

    /**
     * @param inPriv          privilege object to refine, just additional settings not covered
     * @param inDomainObject  the entity from which to add behavior specific to that object
     * @param inSuffixMessage the action, one of the allowed private action. (e.g., read, write)
     */
    protected abstract void preProcessInsert(IMutablePrivilege inPriv, Entity inDomainObject, String inSuffixMessage);

    /**
     * If the new information should replace the old, clear the map before refreshing. (Effectively, discard
     * the old information in your cache of privileges.) Leave it alone if you intend to add on top of whatever is there.
     *
     * <p>By default we just add onto any current cache and do not correct changed or deleted data.</p>
     * @return true - delete map before refresh
     */
    protected boolean shouldRebuildPrivMap() {
        // The default keeps entries for deleted or changed entities in the map indefinitely.
        // Override to return true so each refresh starts from an empty map.
        return false;
    }

    private boolean isRegistered(Entity inEntity) {
        // With no secured actions there is no name to probe, so every entity counts as
        // unregistered. createPrivileges then yields an empty list.
        if (_securedActions.isEmpty()) {
            return false;
        }

        // Only the first action's privilege is probed. An entity whose other actions are missing
        // from the map is not repaired.
        String privName = getPrivilegeName(inEntity, (String) _securedActions.get(0));
        IPrivilege existingPriv = (IPrivilege) _privMap.get(privName);
        return existingPriv != null;
    }

    /**
     * Reloads the privileges, opening a transaction if no session is active.
     */
    private void refresh() {
        // Without a current session, the query runs in a new transaction as the system user. With
        // one, it joins the caller's session.
        if (HibernateApi.getInstance().getCurrentSession() == null) {
            //if no current hibernate session, create one.
            PersistenceTemplatePropagationRequired cb = new PersistenceTemplatePropagationRequired<Object>(UserContextUtils.getSystemUserContext());
            MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    AbstractQueryBasedPrivilegeManager.this.refreshMap();
                }
            });
            // Only SEVERE messages are raised, as a programming failure carrying the collected
            // messages. Lower levels are ignored.
            if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
                throw BizFailure.createProgrammingFailure("Dynamic privilege load failed: " + messageCollector);
            }
        } else {
            refreshMap();
        }
    }

    /**
     * One query for all the domain objects.  For each domain object, create privileges in the map.
     */
    private void refreshMap() {

        DomainQuery dq = getDomainQuery();
        List<Entity> entities = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // Clearing happens only after the query has returned, so a query that throws leaves the
        // old map intact. Each map call is synchronized, but clear-and-refill is not one atomic
        // step.
        if (shouldRebuildPrivMap()) {
            _privMap.clear();
        }

        for (Entity entity : entities) {
            // If the privilege for the first action exists, assume the others are there too.
            if (!isRegistered(entity)) {
                List<IPrivilege> privileges = createPrivileges(entity);
                for (IPrivilege priv : privileges) {
                    // isRegistered looks entries up by getPrivilegeName, so the attribute must
                    // equal that name. Otherwise the entity is rebuilt on every refresh.
                    _privMap.put(priv.getAttribute(), priv);
                }
            }
        }
    }


    /**
     * For the current entity, go ahead and create all the privileges for the secured actions and return a list.
     *
     * @param inEntity - hibernate result
     * @return - list
     */
    private List createPrivileges(Entity inEntity) {
        // Creates one privilege per secured action, in list order. Settings beyond the name come
        // from preProcessInsert.
        List privs = new ArrayList();
        for (String action : (List<String>) _securedActions) {
            String applyPrivName = getPrivilegeName(inEntity, action);
            final IMutablePrivilege priv =
                    PrivilegeFactory.createPrivilege(applyPrivName, null, null, null);

            preProcessInsert(priv, inEntity, action);
            // Records which concrete manager class created the privilege.
            priv.setDebugHistory("dynamic:" + this.getClass());
            privs.add(priv);
        }
        return privs;
    }

    //-----------------------------------------------------------------------
    //  Privileges related methods
    //-----------------------------------------------------------------------

    public final IPrivilege findPrivilege(IPrivilegeId inPrivilegeId) {
        // Ids this manager does not support never trigger a refresh and are answered from the map
        // alone. Each miss on a supported id reruns the whole domain query, even for names that
        // will never exist.
        if (supports(inPrivilegeId)) {
            // asking for a privilege not yet known, so refresh
            if (!_privMap.containsKey(inPrivilegeId.getKey())) {
                refresh();
            }
        }
        // then ask the map whether we have a registered privilege for this identifier.
        return (IPrivilege) _privMap.get(inPrivilegeId.getKey());
    }


    /**
     * All active privileges in the domain context, filtered by the user's scope coordinate.
     *
     * @param inContext user context
     * @return - actives privilege in the domain context
     */
    public final Collection<IPrivilege> getScopedPrivileges(UserContext inContext) {
        // getAllPrivileges returns a fresh copy, so removing filtered entries leaves the cache
        // untouched.
        Collection privileges = getAllPrivileges();

        //filtering the generated privileges on scope coordinate
        ScopeCoordinates userCoordinate = inContext.getScopeCoordinate();
        // A null or global user scope returns every privilege unfiltered.
        if (userCoordinate != null && !userCoordinate.isScopeGlobal()) {
            Iterator iterator = privileges.iterator();
            while (iterator.hasNext()) {
                IPrivilege priv = (IPrivilege) iterator.next();
                if (!privilegeIsVisible(inContext, priv)) {
                    iterator.remove();
                }
            }
        }
        return privileges;

    }

    /**
     * Visibility of privilege in the context: a privilege without scope coordinates is always visible,
     * otherwise one of the coordinates must be a sub coordinate of the other.
     *
     * @param inUserContext user context
     * @param inPriv         privilege to compare
     * @return true if passes
     */
    protected boolean privilegeIsVisible(UserContext inUserContext, IPrivilege inPriv) {
        final ScopeCoordinates privCoordinates = inPriv.getScopeCoordinates();
        if (privCoordinates != null) {
            final ScopeCoordinates userCoordinate = inUserContext.getScopeCoordinate();
            // The user coordinate is non-null when called from getScopedPrivileges. Visibility
            // holds when either coordinate is a sub-coordinate of the other, in either direction.
            return (userCoordinate.isSubCoordinate(privCoordinates) || privCoordinates.isSubCoordinate(userCoordinate));
        }
        return true;
    }


    /**
     * List of all active privileges found in the database.
     *
     * @return all situational privilege instances known.
     */
    public final Collection<IPrivilege> getAllPrivileges() {
        // Always reruns the domain query, so every call costs a database round trip.
        refresh();
        return new ArrayList<IPrivilege>(_privMap.values());
    }


    public final ConfigAttributeDefinition getPrivileges(ISecurableObject inSecurableObject) {

        // Returns null for non-entity securables and for entities this manager does not support.
        if ((inSecurableObject instanceof ISecurableEntity) && supports((ISecurableEntity) inSecurableObject)) {
            //For the entity
            ISecurableEntity securableEntity = (ISecurableEntity) inSecurableObject;
            Entity entity = securableEntity.getEntity();
            //For the action
            String action = securableEntity.getFilter().getAction();

            // An action outside the configured list is treated as a programming failure, not as a
            // denial.
            if (!_securedActions.contains(action)) {
                throw BizFailure.createProgrammingFailure("You cannot check for actions which your entity instance privilege manager does not secure.");
            }

            String privName = getPrivilegeName(entity, action);
            // We create the associated privilege or find it
            IPrivilege privilege = findPrivilege(PrivilegeIdFactory.valueOf(privName));

            // No privilege even after refresh gives null. SuperAdminRoleVoter treats a null list
            // as unrestricted.
            if (privilege != null) {
                List<IPrivilege> privs = new ArrayList<IPrivilege>();
                privs.add(privilege);

                // If there is a privilege specifying action on all entities in the database we want to add it here.
                IPrivilege allInstancePrivilege = getAllInstancePrivilege(action);
                if (allInstancePrivilege != null) {
                    privs.add(allInstancePrivilege);
                }
                // The entity privilege comes first and the optional all-instance privilege second.
                return new ConfigAttributeDefinition(privs);
            }
        }
        return null;
    }

    /**
     * Returns a privilege that allows an action on all entities; for example, if the protected entity is ABCDE, and the action is "eat", this will return ABCDE.*.eat
     *
     * @param inAction - action which is used here
     * @return - priv
     */
    @Nullable
    protected IPrivilege getAllInstancePrivilege(String inAction) {
        // By default no all-instance privilege is added.
        return null;
    }

    /**
     * List of actions to secure for an entity instance.
     * Injected from the Spring beans.
     */
    public final void setSecuredActions(List inSecuredActions) {
        // The list is stored as given, and its elements are used as String action names.
        _securedActions = inSecuredActions;

    }

    //-----------------------------------------------------------------------
    //  Simple Utility
    //-----------------------------------------------------------------------

    /**
     * Separator between the parts of a privilege name.
     */
    protected static String NAME_SEPARATOR = ".";

    public String toString() {
        // Shows only the keys cached so far and does not trigger a refresh.
        return "Database query driven privileges: " + this.getClass().getSimpleName() + _privMap.keySet();
    }


    // -----------------------------------------------------------------------
    // Data attributes.
    // ------------------------------------------------------------------------
    private final Map _privMap = Collections.synchronizedMap(new HashMap());


    /**
     * Empty until injected. Until then no entity privileges are created, and getPrivileges throws
     * for any supported entity.
     */
    private List _securedActions = new ArrayList();

}
