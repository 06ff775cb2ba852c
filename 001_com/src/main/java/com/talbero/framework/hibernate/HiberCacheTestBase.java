/*
 * Checks that the audit properties of Hibernate-mapped entities are named after the alias
 * HiberCache derives for each class. Every mapping is read from the session factory's class
 * metadata. Any property ending in Created, Creator, Changed or Changer must equal that alias plus
 * the suffix. Mismatches are counted and listed, and a single assertion at the end requires the
 * count to be zero, so one run reports all offenders at once.
 */
package com.talbero.framework.hibernate;

import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.test.ManualHibernateTestCase;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;

/**
 * Checks that audit field names of mapped entities match their audit field prefix.
 */
public class HiberCacheTestBase extends ManualHibernateTestCase {
    /**
     * Applies the audit-name check to every mapped class, with no inherited or "Archive"
     * filtering.
     */
    protected void listUnmatchingclass() throws Exception {
        SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();

        try {
            Map classMetas = hiberFactory.getAllClassMetadata();
            int count = 0;
            StringBuilder buf = new StringBuilder();
            for (Object o : classMetas.keySet()) {
                String className = (String) o;

                ClassMetadata meta = (ClassMetadata) classMetas.get(className);
                // The POJO mapped class is the key HiberCache uses to look up the expected audit
                // alias.
                final Class mappedClass = meta.getMappedClass(EntityMode.POJO);
                String prefix = HiberCache.getEntityAliasUsedForAuditFields(mappedClass);
                String[] propertyNames = meta.getPropertyNames();
                for (String propertyName : propertyNames) {
                    if (isInvalidName(propertyName, prefix, "Created") || isInvalidName(propertyName, prefix, "Creator")
                            || isInvalidName(propertyName, prefix, "Changed") || isInvalidName(propertyName, prefix, "Changer")) {
                        count++;
                        // Each line of the report reads "class:alias != property", so a failure
                        // message lists every offending property.
                        buf.append(mappedClass + ":" + prefix + " != " + propertyName + "\n");
                    }
                }
            }
            assertEquals("Should not have any audit fields which do not match prefix:\n " + buf, 0, count);
        }
        catch (HibernateException e) {
            // Only the message text of the Hibernate failure goes into the RuntimeException.
            throw new RuntimeException("failure initializing HibernatingEntity" + e.getMessage());

        }
    }

    public HiberCacheTestBase(String inS) {
        super(inS);
    }

    /**
     * Runs the same audit-name check as listUnmatchingclass, but only for mappings that inherit
     * from another mapped class.
     */
    public void testSubclass() throws Exception {
        SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();

        try {
            Map classMetas = hiberFactory.getAllClassMetadata();
            int count = 0;
            StringBuilder buf = new StringBuilder();
            for (Object o : classMetas.keySet()) {
                String className = (String) o;

                ClassMetadata meta = (ClassMetadata) classMetas.get(className);
                if (meta.isInherited()) {
                    Class mappedClass = meta.getMappedClass(EntityMode.POJO);
                    // Classes whose name contains "Archive" are left out of this check.
                    if (mappedClass.getName().contains("Archive")) continue;
                    String prefix = HiberCache.getEntityAliasUsedForAuditFields(mappedClass);
                    String[] propertyNames = meta.getPropertyNames();
                    for (String propertyName : propertyNames) {
                        if (isInvalidName(propertyName, prefix, "Created") || isInvalidName(propertyName, prefix, "Creator")
                                || isInvalidName(propertyName, prefix, "Changed") || isInvalidName(propertyName, prefix, "Changer")) {
                            count++;
                            buf.append(mappedClass + ":" + prefix + " != " + propertyName + "\n");
                        }
                    }
                }
            }
            assertEquals("Should not have any audit fields which do not match prefix:\n " + buf, 0, count);
        }
        catch (HibernateException e) {
            throw new RuntimeException("failure initializing HibernatingEntity" + e.getMessage());

        }
    }


    /**
     * Returns true only when the name ends with the action suffix but is not exactly prefix plus
     * suffix. With prefix "unit" and action "Created": "unitCreated" is valid, "ufvCreated" is
     * invalid, and "name" is ignored because it lacks the suffix.
     */
    private boolean isInvalidName(String inName, String inPrefix, String inAction) {
        if (StringUtils.equals(inName, "arBlCreator")) {
            LOGGER.error(inName);
        }
        // Suffix matching is exact and case-sensitive, so "Creator" and "Created" are checked
        // independently by separate calls.
        if (inName.endsWith(inAction)) {
            return !StringUtils.equals(inName, inPrefix + inAction);
        }
        return false;
    }

    private static final Logger LOGGER = Logger.getLogger(HiberCacheTestBase.class);
}
