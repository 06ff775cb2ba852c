/*
 * Provides an abstract test case that walks every entity known to the metafield dictionary and
 * keeps those whose class name contains the subclass's module name. It reports JavaBean getters
 * and setters that a class redeclares over its direct superclass. The test method calls
 * validateBasicBehavior, which runs inside a transaction callback, creates each entity and passes
 * it to validateBasicGetterSetterBehavior. That method introspects the properties and checks each
 * read and write method through isMethodOverridden and getOverriddenMethods. Findings collect in
 * one shared StringBuilder, one line per property, and the test fails if any exist.
 */
package com.talbero.argo;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Goal: Check for getter/setters that override a parent's getter/setter.
 */
public abstract class CheckOverrideOfGetterSetterTestCase extends BaseArgoTestCase implements IModuleAwareDataConstants {

    public CheckOverrideOfGetterSetterTestCase(String inS) {
        super(inS);
    }

    /**
     * Fails if any entity of the module overrides a parent's getter or setter.
     */
    public void testOverrideOfGetterSetterMethods() {
        //Collect the overriding getters/setters of all module entities
        String sbf = validateBasicBehavior();
        // The message is built before the assertion even though it is only shown on failure. An
        // empty report passes.
        String errors = "\n\nThe following errors are found for getter/setter:\n" + sbf + "\n\n";
        assertTrue(errors, sbf.isEmpty());
    }

    /**
     * Returns the collected report, empty when nothing is found. It can be called on its own
     * without asserting.
     */
    public String validateBasicBehavior() {

        final StringBuilder sbf = new StringBuilder();

        // The whole scan runs inside one callback invocation, so the dictionary and entity mapping
        // are read within that transaction. The builder is final so the anonymous callback can
        // append to it.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @SuppressWarnings("deprecation")
            protected void doInTransaction()
            {
                IMetafieldDictionary bizMfd = Roastery.getMetafieldDictionary();
                List<EntityId> allEntityIds = bizMfd.getAllEntityIds();
                for (EntityId entityId : allEntityIds) {
                    String entityName = entityId.getEntityName();

                    // The class lookup runs before the exclusion check. A null result marks an
                    // entity with no mapped class, and that case is reported as an error line.
                    Class entityClass = HiberCache.entityName2EntityClass(entityName);
                    // Matching is by exact, case-sensitive entity name against the static list
                    // near the end of this class.
                    if (EXCLUDED_SCOPE_ENTITIES != null && EXCLUDED_SCOPE_ENTITIES.contains(entityName)) {
                        continue;
                    }
                    if (entityClass == null) {
                        sbf.append("No class found for entity: ").append(entityName).append("\n");
                        continue;
                    }
                    // This is a plain substring test on the fully qualified name, so any class
                    // whose package or simple name contains the module text is kept.
                    if (!entityClass.getName().contains(getModuleName())) {
                        continue;
                    }
                    try {
                        // A fresh instance is made for each entity, because the validation methods
                        // take an object and work from its runtime class.
                        validateBasicGetterSetterBehavior(entityClass.newInstance(), sbf);
                    } catch (Exception e) {
                        // Any exception drops the entity silently with nothing appended, for
                        // example a class without an accessible no-argument constructor.
                        continue;
                    } //Moving to the next entity
                }
            }
        });
        return sbf.toString();
    }

    /**
     * This method provides the name of the Module for which the test is done.
     *
     * @return The Module name.
     */
    public abstract String getModuleName();

    /**
     * Checks every property of the target for overridden getters/setters.
     *
     * @param inTarget    The object we're want to verify
     * @param inOutErrors Report the appended errors
     */
    public void validateBasicGetterSetterBehavior(Object inTarget, StringBuilder inOutErrors) {
        try {
            // The bean info includes properties inherited from parent classes. They are examined
            // too, but only methods redeclared in the class itself can be reported.
            BeanInfo beanInfo = Introspector.getBeanInfo(inTarget.getClass());
            PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();

            for (PropertyDescriptor descriptor : descriptors) {

                // Skip properties that are not checked
                if ("primaryKey".equalsIgnoreCase(descriptor.getName()) ||
                        "customFlexFields".equalsIgnoreCase(descriptor.getName()) ||
                        "lifeCycleState".equalsIgnoreCase(descriptor.getName()) ||
                        "fieldHandler".equalsIgnoreCase(descriptor.getName())) {
                    // These four property names are skipped regardless of case; a getPrimaryKey or
                    // setPrimaryKey pair is never checked.
                    continue;
                }
                validateBasicGetterSetterBehavior(inTarget, descriptor, inOutErrors);
            }
        } catch (IntrospectionException e) {
            // An introspection failure fails the test at once instead of being added to the
            // report.
            fail("Failed while introspecting target " + inTarget.getClass());
        }
    }

    public void validateBasicGetterSetterBehavior(Object inTarget, PropertyDescriptor inDescriptor, StringBuilder inErrors) {
        try {
            Class<?> inTargetClass = inTarget.getClass();
            Method writeMethod = inDescriptor.getWriteMethod();
            // A property can lack a write or read method; isMethodOverridden handles the null.
            String writeMethodName = isMethodOverridden(inTargetClass, writeMethod);

            Method readMethod = inDescriptor.getReadMethod();
            String readMethodName = isMethodOverridden(inTargetClass, readMethod);

            // The entry is the class name from index 10 on, then a space, the write name, a slash
            // and the read name. For com.talbero.argo.Foo with only setX redeclared, that is
            // "o.argo.Foo setX/".
            if (StringUtils.isNotBlank(writeMethodName) || StringUtils.isNotBlank(readMethodName)) {
                // Nulls become empty strings because StringBuilder.append(null) would write the
                // text null.
                writeMethodName = writeMethodName == null ? "" : writeMethodName;
                readMethodName = readMethodName == null ? "" : readMethodName;
                // Drops the first 10 characters of the class name: "com.talbero.argo.Foo" becomes
                // "argo.Foo". A shorter name throws, and the catch below handles it.
                inErrors.append(inTargetClass.getName().substring(10)).append(" ").append(writeMethodName).append("/").append(readMethodName).append("\n");
            }

        } catch (Exception e) {
            // Any exception from the checks or from building the entry ends up here. It is logged
            // at info level and the property is left out of the report, so it never fails the
            // test.
            String msg = "Error creating PropertyDescriptor for property [" + inDescriptor + "]. Do you have a getter and a setter?";
            LOGGER.info(msg, e);
        }
    }

    @Nullable
    private String isMethodOverridden(Class<?> inClazz, Method inMethod) {
        // Returns null, meaning nothing is reported, for a missing method, a name in either
        // exclusion list, or a method that is not redeclared. Exclusion goes by method name only,
        // so both lists apply to read and write methods alike.
        if (inMethod == null || (getExcludedMethods().contains(inMethod.getName())) || !getOverriddenMethods(inClazz, inMethod)) {
            return null;
        }

        return inMethod.getName();
    }

    public boolean getOverriddenMethods(Class<?> inClazz, Method inMethod) {
        try {
            // Only the immediate superclass is consulted, since getDeclaredMethod does not search
            // further up. Redeclaring a grandparent's method therefore counts as no override.
            // getDeclaredMethod throws NoSuchMethodException instead of returning null, so the
            // result depends on whether either lookup throws. For Foo extends Base where both
            // declare getX(), the result is true; if Foo only inherits getX(), it is false. A
            // class with no superclass causes an exception that reaches the caller's catch.
            if (inClazz.getSuperclass().getDeclaredMethod(inMethod.getName(), inMethod.getParameterTypes()) != null)
                if (inClazz.getDeclaredMethod(inMethod.getName(), inMethod.getParameterTypes()) != null) {
                    return true;
                }
        } catch (NoSuchMethodException e) {
            return false;
        }
        return false;
    }

    //OVERRIDE WHEN NEEDED
    public List<String> getExcludedSetters() {
        // Defaults to an empty list; subclasses return the setter names to exempt. A new list is
        // built on each call.
        return new ArrayList<>();
    }

    //OVERRIDE WHEN NEEDED
    public List<String> getExcludedGetters() {
        // Defaults to an empty list; subclasses return the getter names to exempt.
        return new ArrayList<>();
    }

    private List<String> getExcludedMethods() {
        // Rebuilt on every method check, so whatever a subclass's two lists return at that moment
        // takes effect.
        List<String> excludedMethods = new ArrayList<>();
        excludedMethods.addAll(getExcludedSetters());
        excludedMethods.addAll(getExcludedGetters());
        return excludedMethods;
    }

    /**
     * Entities excluded from the check
     */
    protected final static List<String> EXCLUDED_SCOPE_ENTITIES = new ArrayList<>();

    static {
        // Exact entity names skipped by validateBasicBehavior. The list is protected and mutable,
        // so subclasses can add names to it.
        EXCLUDED_SCOPE_ENTITIES.add("MoveRecord");
        EXCLUDED_SCOPE_ENTITIES.add("VesselCraneStatistics");
        EXCLUDED_SCOPE_ENTITIES.add("VesselVisitStatistics");
        EXCLUDED_SCOPE_ENTITIES.add("YardAreaCode");
        EXCLUDED_SCOPE_ENTITIES.add("YardBlock");
        EXCLUDED_SCOPE_ENTITIES.add("YardBlockStatistics");
        EXCLUDED_SCOPE_ENTITIES.add("YardTierStatistics");

        EXCLUDED_SCOPE_ENTITIES.add("ActivityCode");
        EXCLUDED_SCOPE_ENTITIES.add("CraneActivity");
        EXCLUDED_SCOPE_ENTITIES.add("CarrierStatistics");

        EXCLUDED_SCOPE_ENTITIES.add("XpsCachedObject");
        EXCLUDED_SCOPE_ENTITIES.add("DynamicHibernatingEntity");
        EXCLUDED_SCOPE_ENTITIES.add("IEvent");
        EXCLUDED_SCOPE_ENTITIES.add("Problem");

        EXCLUDED_SCOPE_ENTITIES.add("BlobTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("Calendar");
        EXCLUDED_SCOPE_ENTITIES.add("CronTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("FiredTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("JobConfiguration");
        EXCLUDED_SCOPE_ENTITIES.add("JobDetail");
        EXCLUDED_SCOPE_ENTITIES.add("Lock");
        EXCLUDED_SCOPE_ENTITIES.add("PausedTriggerGroup");
        EXCLUDED_SCOPE_ENTITIES.add("SchedulerState");
        EXCLUDED_SCOPE_ENTITIES.add("SimpleTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("SimpropTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("Trigger");
        EXCLUDED_SCOPE_ENTITIES.add("JobStepPredicateValueSource");

        EXCLUDED_SCOPE_ENTITIES.add("ArchiveVesselVisitDetails");
        EXCLUDED_SCOPE_ENTITIES.add("ArchiveUnit");
        EXCLUDED_SCOPE_ENTITIES.add("ArchiveUnitFacilityVisit");
        EXCLUDED_SCOPE_ENTITIES.add("TbdUnit");
        EXCLUDED_SCOPE_ENTITIES.add("WorkQueue");

        EXCLUDED_SCOPE_ENTITIES.add("GoodsBase");
        EXCLUDED_SCOPE_ENTITIES.add("ArchiveBillOfLading");
        EXCLUDED_SCOPE_ENTITIES.add("ArchiveCargoLot");
        EXCLUDED_SCOPE_ENTITIES.add("ArchiveGoodsBl");
        EXCLUDED_SCOPE_ENTITIES.add("BlItem");

        EXCLUDED_SCOPE_ENTITIES.add("ArchiveUnitEquipment");

        EXCLUDED_SCOPE_ENTITIES.add("AbstractBooking");
        EXCLUDED_SCOPE_ENTITIES.add("EquipmentOrder");
        EXCLUDED_SCOPE_ENTITIES.add("EquipmentOrderItem");
    }

    protected List<String> _excludedSetters = new ArrayList<>();
    protected List<String> _excludedGetters = new ArrayList<>();
    /**
     * Used only for the per-property failures logged in the three-argument
     * validateBasicGetterSetterBehavior.
     */
    private static final Logger LOGGER = Logger.getLogger(CheckOverrideOfGetterSetterTestCase.class.getName());


}
