/*
 * Resolves the gkeys of an operator, complex, facility and yard by name and builds system user
 * contexts scoped to them, creating any entity that does not exist yet. Gkeys are cached in _map
 * under dot-joined name keys. Each finder first resolves its parent through the same cache, so
 * asking for a yard can cascade up to creating the operator, each level in its own persistence
 * template. All entry points synchronize on the single shared instance. Because Java locks are
 * reentrant, the nested parent lookups made by the finders do not block.
 */
package com.talbero.argo.testharness;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEntitySetManager;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.IUserContextProvider;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.resolver.N4Resolver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Caches the gkeys of operators, complexes, facilities and yards used to build system user contexts,
 * creating the entities when they don't exist yet.
 */
public class UserContextTestCache implements N4Resolver, UserContextFactory {

    /**
     * Single shared instance. The constructor is private, so every caller shares one gkey map and
     * one lock.
     */
    public static final UserContextFactory INSTANCE = new UserContextTestCache();

    /**
     * Map of cached entity IDs. Map keys are constructed by calling key(...), please follow the conventions set there.
     * Map values store each ID's gkey.
     */
    private final Map<String, Long> _map;

    private UserContextTestCache() {
        _map = new HashMap<>(16);
    }

    /**
     * Fetches the provider bean on every call rather than caching the context. The operator and
     * complex finders run their transactions as this global user.
     */
    @Override
    public synchronized UserContext getSystemUserGlobal() {
        IUserContextProvider userContextProvider = (IUserContextProvider) getPortalBean("userContextProvider");
        return userContextProvider.getSystemUserContext();
    }

    /**
     * Resolves, and creates if needed, the whole chain from operator down to yard. For example,
     * ("OPR", "CPX", "FCY", "YRD") is looked up under "OPR.CPX.FCY.YRD" before the yard-scoped
     * user is built.
     */
    @Override
    public synchronized UserContext getSystemUserForYard(final String inOperator, final String inComplex,
                                                         final String inFacility, final String inYard) {
        Long gkey = lookupYardGkey(inOperator, inComplex, inFacility, inYard);
        return getSystemUserFor(ScopeEnum.YARD, gkey);
    }

    @Override
    public synchronized UserContext getSystemUserForFacility(final String inOperator, final String inComplex,
                                                             final String inFacility) {
        Long gkey = lookupFacilityGkey(inOperator, inComplex, inFacility);
        return getSystemUserFor(ScopeEnum.FACILITY, gkey);
    }

    @Override
    public synchronized UserContext getSystemUserForComplex(final String inOperator, final String inComplex) {
        Long gkey = lookupComplexGkey(inOperator, inComplex);
        return getSystemUserFor(ScopeEnum.COMPLEX, gkey);
    }

    @Override
    public synchronized UserContext getSystemUserForOperator(final String inOperator) {
        Long gkey = lookupOperatorGkey(inOperator);
        return getSystemUserFor(ScopeEnum.OPERATOR, gkey);
    }

    /**
     * Casts the bean to ArgoUserContextProvider, so the "userContextProvider" bean must be that
     * type here, while getSystemUserGlobal only needs IUserContextProvider.
     */
    protected synchronized UserContext getSystemUserFor(ScopeEnum inScope, Long inGkey) {
        ArgoUserContextProvider contextProviderBean = (ArgoUserContextProvider) getPortalBean("userContextProvider");
        return contextProviderBean.getSystemUserContextForScope(inScope, inGkey, Roastery.getBeanFactory());
    }

    protected synchronized Long lookupOperatorGkey(final String inOperator) {
        // The operator key is the raw name, not built by key(), so it gets no null check here.
        return lookup(inOperator, () -> findOrCreateOperator(inOperator));
    }

    protected synchronized Long lookupComplexGkey(final String inOperator, final String inComplex) {
        // On a cache miss, findOrCreateComplex resolves the operator through lookupOperatorGkey,
        // re-entering this monitor and possibly caching "OPR" before "OPR.CPX".
        String key = key(inOperator, inComplex);
        return lookup(key, () -> findOrCreateComplex(inOperator, inComplex));
    }

    protected synchronized Long lookupFacilityGkey(final String inOperator, final String inComplex, final String inFacility) {
        String key = key(inOperator, inComplex, inFacility);
        return lookup(key, () -> findOrCreateFacility(inOperator, inComplex, inFacility));
    }

    protected synchronized Long lookupYardGkey(final String inOperator, final String inComplex, final String inFacility,
                                     final String inYard) {
        String key = key(inOperator, inComplex, inFacility, inYard);
        return lookup(key, () -> findOrCreateYard(inOperator, inComplex, inFacility, inYard));
    }

    private Long findOrCreateOperator(final String inOperator) {
        // The lambda cannot assign a local, so this holder records whether the operator had to be
        // created inside the callable.
        AtomicBoolean requiresSetup = new AtomicBoolean(false);
        UserContext globalUser = getSystemUserGlobal();
        // throwIfError turns a failed callable into an exception, so getResult below only yields a
        // gkey from a successful find or create.
        Long operatorGkey = new PersistenceTemplate<Object>(globalUser).invokeCallable(() -> {
            Operator operator = Operator.findOperator(inOperator);

            if (operator == null) {
                requiresSetup.set(true);
                operator = createOperator(inOperator);
            }

            // For a new operator the gkey is read after save has been called on it.
            return operator.getOprGkey();
        }).throwIfError().getResult();

        // Entity sets of a newly created operator are set up only after the callable above has finished,
        // using the operator's system user.
        if (requiresSetup.get()) {
            // Runs only for a newly created operator. A context scoped to that operator is needed,
            // and it can only be built from the gkey after the callable has returned.
            UserContext operatorContext = getSystemUserFor(ScopeEnum.OPERATOR, operatorGkey);
            initEntitySetsForOperator(operatorContext);
        }

        return operatorGkey;
    }

    private Operator createOperator(final String inOperator) {
        // Id and name are both set to the given string. The save runs inside the caller's
        // persistence template.
        Operator operator = new Operator();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(new FieldChange(ArgoField.OPR_ID, inOperator));
        changes.setFieldChange(new FieldChange(ArgoField.OPR_NAME, inOperator));
        operator.applyFieldChanges(changes);
        getHibernateApi().save(operator);
        return operator;
    }

    private Long findOrCreateComplex(final String inOperator, final String inComplex) {
        // Only the gkey is cached, so the operator is reloaded by gkey inside this template rather
        // than reused as an entity.
        Long operatorGkey = lookupOperatorGkey(inOperator);
        UserContext globalUser = getSystemUserGlobal();

        return new PersistenceTemplate<Object>(globalUser).invokeCallable(() -> {
            Operator operator = loadEntity(Operator.class, operatorGkey);
            Complex complex = Complex.findOrCreateComplex(inComplex, inComplex, operator, "CST6CDT");
            return complex.getCpxGkey();
        }).throwIfError().getResult();
    }

    private Long findOrCreateFacility(final String inOperator, final String inComplex, final String inFacility) {
        Long complexGkey = lookupComplexGkey(inOperator, inComplex);
        UserContext complexUser = getSystemUserFor(ScopeEnum.COMPLEX, complexGkey);
        // Runs as the complex-scoped system user, not the global one, so the facility is created
        // within its complex's scope.
        return new PersistenceTemplate<Object>(complexUser).invokeCallable(() -> {
            Complex complex = loadEntity(Complex.class, complexGkey);
            // Every facility created here is linked to the same fixed routing point.
            Facility facility = Facility.findOrCreateFacility(inFacility, inFacility, complex, getRoutingPoint1());
            return facility.getFcyGkey();
        }).throwIfError().getResult();
    }

    private Long findOrCreateYard(final String inOperator, final String inComplex, final String inFacility,
                                               final String inYard) {
        Long facilityGkey = lookupFacilityGkey(inOperator, inComplex, inFacility);
        UserContext facilityUser = getSystemUserFor(ScopeEnum.FACILITY, facilityGkey);
        // Runs as the facility-scoped system user. A facility with no active yard gets a new one
        // whose id and name are both inYard. An active yard with the same id is reused. Any other
        // active yard raises the violation.
        return new PersistenceTemplate<Object>(facilityUser).invokeCallable(() -> {
            Facility facility = loadEntity(Facility.class, facilityGkey);
            Yard activeYard = facility.getActiveYard();
            // Example: the facility already has active yard YRD1 and YRD2 is requested, so the
            // else branch throws TWO_ACTIVE_YARDS_IN_FACILITY with YRD1, YRD2 and the facility id.
            if (activeYard == null) {
                activeYard = new Yard();
                activeYard.setFieldValue(ArgoField.YRD_ID, inYard);
                activeYard.setFieldValue(ArgoField.YRD_FACILITY, facility);
                activeYard.setFieldValue(ArgoField.YRD_NAME, inYard);
                HibernateApi.getInstance().save(activeYard);
            } else if (!Objects.equals(inYard, activeYard.getYrdId())) {
                // A facility may have only one active yard
                throw BizViolation.create(ArgoPropertyKeys.TWO_ACTIVE_YARDS_IN_FACILITY, null, activeYard.getYrdId(), inYard, facility.getFcyId());
            }
            return activeYard.getYrdGkey();
        }).throwIfError().getResult();
    }

    /**
     * The cached key, else the one the finder returns, which is then cached. The finders look up
     * their parents through this cache, so the map is not changed from inside a map operation.
     */
    private Long lookup(String inKey, Supplier<Long> inFinder) {
        // A get followed by a put is used instead of computeIfAbsent, because the finder itself
        // calls back into this map.
        Long gkey = _map.get(inKey);
        if (gkey == null) {
            gkey = inFinder.get();
            // A null gkey is not cached, so a later call for the same key runs the finder again.
            if (gkey != null) {
                _map.put(inKey, gkey);
            }
        }
        return gkey;
    }

    /**
     * Every part must be non-null, or checkNotNull throws NullPointerException. The parts are
     * joined with dots, so ("A", "B", "C") gives "A.B.C".
     */
    private static String key(String... inStrings) {
        Arrays.stream(inStrings).forEach(Preconditions::checkNotNull);
        return Joiner.on(".").join(inStrings);
    }

    private void initEntitySetsForOperator(UserContext inOperatorContext) {
        IEntitySetManager esm = (IEntitySetManager) getRoasteryBean("entitySetManager");
        // The operator passed in is read from the thread context inside the template that runs as
        // inOperatorContext. The upper-level modules are initialized after that template has
        // returned.
        new PersistenceTemplate(inOperatorContext).invokeRunnable(() -> esm.ensureEntitySetsForOperator(ContextHelper.getThreadOperator(), true));
        esm.initializeUpperLevelModules();
    }
    /**
     * Finds or creates one fixed routing point, shared by every facility created through this
     * cache.
     */
    private RoutingPoint getRoutingPoint1() {
        return RoutingPoint.findOrCreateRoutingPoint("OAK", "USOAK");
    }
}
