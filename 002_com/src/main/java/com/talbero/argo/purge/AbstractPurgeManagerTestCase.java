/*
 * Defines a reusable purge test: a subclass creates a test entity and supplies its class and user,
 * and testPurgeEntity then checks it in several separate transactions. The entity is loaded to
 * build a foreign-key hierarchy of its direct children. Children registered through addChild are
 * reloaded, and each child table is queried for rows that point at the parent key. The entity is
 * then asked whether it may be deleted, and it is purged only when no violation comes back.
 * Registration must happen before testPurgeEntity reaches the child check, for example from
 * buildTestEntity, which runs first.
 */
package com.talbero.argo.purge;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.hibernate.util.ForeignKeyHierarchy;
import com.talbero.framework.hibernate.util.HierarchyBuilderUtil;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.mapping.Table;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractPurgeManagerTestCase extends BaseArgoTestCase {

    public AbstractPurgeManagerTestCase(String inName) {
        super(inName);
    }

    /**
     * Supplies the user for every PersistenceTemplate this class creates, one per transaction.
     */
    @NotNull
    public abstract UserContext getUserContext();

    /**
     * builds test entity in database
     *
     * @return returns entity id
     */
    public abstract Serializable buildTestEntity();

    /**
     * Used with the key from buildTestEntity to load the entity whose mapped table roots the
     * hierarchy.
     */
    @NotNull
    public abstract Class getEntityClass();

    public final void testPurgeEntity() {

        final Serializable entytGkey = buildTestEntity();

        PersistenceTemplate pt = new PersistenceTemplate(getUserContext());

        // for test entity collects referenced child entities
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // The table is looked up from the loaded instance's entity name, so the hierarchy
                // follows that mapping.
                Entity entity = (Entity) HibernateApi.getInstance().get(getEntityClass(), entytGkey);
                Table table = HierarchyBuilderUtil.getTableForEntityName(entity.getEntityName());
                ForeignKeyHierarchy parentHierarchy = HierarchyBuilderUtil.buildForeignKeyRelationsWithDirectChildren(table);
                // Key and hierarchy are bundled in Result because the callback hands back a single
                // object through setResult.
                setResult(new Result(entytGkey, parentHierarchy));
            }
        });

        assertTrueResponseSuccess("cannot find entity: ", mc);

        Result result = (Result) pt.getResult();

        final Serializable parentGkey = result.getParentGkey();
        final ForeignKeyHierarchy parentHierarchy = result.getParentHierarchy();

        assertNotNull(parentHierarchy);

        // Only children registered through addChild are reloaded; the other names in the hierarchy
        // are skipped.
        verifyChildrenExist(parentHierarchy);

        verifyChildrenHaveRightPointer(parentHierarchy, parentGkey);

        final String entityParentClassName = parentHierarchy.getEntityClassName();

        // A non-null BizViolation means the entity refuses deletion, and null lets the purge go
        // ahead.
        BizViolation bv = isDeletionValidated(parentGkey, entityParentClassName);

        /* If the deletion of entities is not validated by hibernatinglifecycle validateDeletion
        method then we shouldn't do purger test as it would always fail for this entity. */
        if (!(bv == null)) {
            LOGGER.info("Internal validation prevents purging: " + bv.getMessage());
            // Returns without failing, so an entity that refuses deletion passes the test without
            // being purged.
            return;
        }

        mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Reloaded in a fresh transaction, with the hierarchy's class name turned back
                // into a class through HiberCache.
                HibernatingEntity toPurge = (HibernatingEntity) HibernateApi.getInstance().get(
                        HiberCache.entityName2EntityClass(entityParentClassName), parentGkey);
                toPurge.purge();
            }
        });

        assertTrueResponseSuccess("cannot purge entity: ", mc);

    }

    /**
     * Returns whatever validateDeletion produced, read in its own transaction and passed back
     * through the template's result; testPurgeEntity treats null as permission to purge.
     */
    private BizViolation isDeletionValidated(final Serializable inGkey, final String inEntityClassName) {

        PersistenceTemplate pt = new PersistenceTemplate(getUserContext());

        // asks the entity whether its deletion is allowed
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                HibernatingEntity toPurge = (HibernatingEntity) HibernateApi.getInstance().get(
                        HiberCache.entityName2EntityClass(inEntityClassName), inGkey);
                setResult(toPurge.validateDeletion());
            }
        });

        assertTrueResponseSuccess(mc);
        BizViolation bv = (BizViolation) pt.getResult();
        return bv;
    }

    /**
     * adds child entity to purging validation
     *
     * @param inEntityName entity name
     * @param inGkey gkey of entry
     */
    public void addChild(String inEntityName, Serializable inGkey) {
        // The map is keyed by entity name, so it holds one child per name, and a second call with
        // the same name replaces the earlier key.
        _children.put(inEntityName, inGkey);
    }

    private Map<String, Serializable> _children = new HashMap<String, Serializable>();
    private List<ForeignKeyHierarchy> _hierarchy;

    private void verifyChildrenExist(final ForeignKeyHierarchy inHierarchy) {

        PersistenceTemplate pt = new PersistenceTemplate(getUserContext());

        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                for (String childName : inHierarchy.getDirectChildrenNames()) {
                    // Names without a registered key are passed over, so with an empty map this
                    // check loads nothing and passes.
                    if (_children.get(childName) != null) {
                        loadChild(childName);
                    }
                }
            }
        });

        assertTrueResponseSuccess("cannot verify children: ", mc);
    }

    /**
     * Runs outside any PersistenceTemplate as plain SQL through the dbHelper bean, with one query
     * per child in the hierarchy.
     */
    private void verifyChildrenHaveRightPointer(ForeignKeyHierarchy inHierarchy,
                                                @NotNull Serializable inParentPk) {
        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        for (ForeignKeyHierarchy child : inHierarchy.getChildren()) {
            String fkQuery = getFkValueQuery(inParentPk, child);
            Object refValue = dbHelper.queryForObject(fkQuery, Long.class);
            // The value is fetched as Long and is compared by equals, so the check passes only
            // when the parent key is an equal Long.
            assertEquals("Values fetched are different from parent against query => " + fkQuery, (Serializable) refValue, inParentPk);
        }
    }

    private String getFkValueQuery(@NotNull Serializable inParentPk, ForeignKeyHierarchy inChild) {
        // Filters on the same column it selects, so any row found yields the parent key itself;
        // for example, key 42, column C and table T give select C from T where C=42.
        return "select " + inChild.getFkColumnName() + " from " + inChild.getTableName() + " where " + inChild.getFkColumnName() + "=" + inParentPk;
    }

    private void loadChild(String inClassName) {
        // Looks up the gkey registered under this name and reloads the entity by it.
        HibernatingEntity realEntity = (HibernatingEntity) HibernateApi.getInstance().get(HiberCache.entityName2EntityClass(inClassName),
                _children.get(inClassName));
        assertNotNull("Entity " + inClassName + " with gkey = " + _children.get(inClassName) + " does not exist ", realEntity);
    }


    private static final Logger LOGGER = Logger.getLogger(AbstractPurgeManagerTestCase.class);

    /**
     * Carries the parent key and hierarchy out of the first callback so that testPurgeEntity can
     * read them after invoke returns.
     */
    private final class Result {
        public Serializable getParentGkey() {
            return _parentGkey;
        }

        Result(Serializable inParentGkey, ForeignKeyHierarchy inParentHierarchy) {
            _parentGkey = inParentGkey;
            _parentHierarchy = inParentHierarchy;
        }

        private Serializable _parentGkey;

        public ForeignKeyHierarchy getParentHierarchy() {
            return _parentHierarchy;
        }

        private ForeignKeyHierarchy _parentHierarchy;
    }
}
