/*
 * Builds a nested saved predicate (an AND of a note equality and an OR of carrier-mode and
 * unit-category equalities) and persists it. It then calls shiftPredicateToNewBaseEntity, reloads
 * the predicate in a new session and checks the qualified metafield id of each leaf. _prdctGkey
 * links the creation helper, the test and tearDown, which purges the stored predicate afterwards.
 * Each stage opens and ends its own Hibernate session at yard 1111.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.business.SavedPredicateUtils;
import com.talbero.framework.util.ValueHolder;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test for SavedPredicateUtils
 *
 */
public class SavedPredicateUtilsSaTestSuite extends BaseArgoTestCase {
    /**
     * Set by createSavedPredicate once the predicate is saved; tearDown purges that row and clears
     * the field, so null means there is nothing to clean up.
     */
    private Long _prdctGkey;

    public SavedPredicateUtilsSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SavedPredicateUtilsSaTestSuite.class);
	}

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // The test's own sessions are already ended by now, so cleanup opens a fresh one to load
        // and purge the predicate.
        startHibernateAtYard1111();
        if (_prdctGkey != null) {
            SavedPredicate changedPredicate = _hibernateApi.load(SavedPredicate.class, _prdctGkey);
            changedPredicate.purge();
            // Cleared so a later tearDown on this instance does not try to purge the same row
            // again.
            _prdctGkey = null;
        }
        endHibernate();
    }

    /**
     * Test to check shiftPredicateToNewBaseEntity() on nested AND/OR predicates.
     *
     */
    public void testShiftPredicateToNewBaseEntity() {
        SavedPredicate savedPredicate = createSavedPredicate();
        startHibernateAtYard1111();
        // Rebases the predicate from ufvUnit to unitActiveUfv: the assertions below expect
        // "ufvSparcsNote" to become "unitActiveUfv.ufvSparcsNote" and "ufvUnit.unitCategory" to
        // become "unitCategory".
        SavedPredicateUtils.shiftPredicateToNewBaseEntity(savedPredicate, MetafieldIdFactory.valueOf("ufvUnit"),
                MetafieldIdFactory.valueOf("unitActiveUfv"));
        endHibernate();
        startHibernateAtYard1111();
        SavedPredicate changedPredicate = _hibernateApi.load(SavedPredicate.class, _prdctGkey);
        // The index-based lookups rely on children keeping the order of the arrays given in
        // createSavedPredicate: 0 is the note leaf and 1 is the OR node.
        List andList = changedPredicate.getPrdctChildPrdctList();
        SavedPredicate firstMfid = (SavedPredicate) andList.get(0);
        assertEquals("unitActiveUfv.ufvSparcsNote", firstMfid.getMetafieldId().getQualifiedId());
        SavedPredicate or = (SavedPredicate) andList.get(1);
        List orList = or.getPrdctChildPrdctList();
        SavedPredicate predicate2 = (SavedPredicate) orList.get(0);
        assertEquals("unitActiveUfv.ufvActualIbCv.cvCarrierMode", predicate2.getMetafieldId().getQualifiedId());
        SavedPredicate predicate3 = (SavedPredicate) orList.get(1);
        // A field that already started with the old base ufvUnit drops that prefix rather than
        // gaining the new one.
        assertEquals("unitCategory", predicate3.getMetafieldId().getQualifiedId());
        endHibernate();
    }

    /**
     * Creates and saves the AND/OR tree in its own session and records its gkey; the returned
     * object is used after that session has ended.
     */
    private SavedPredicate createSavedPredicate() {
        startHibernateAtYard1111();
        ValueHolder isNotArrived = SavedPredicate.createPredicateValueHolder(
                MetafieldIdFactory.valueOf("ufvSparcsNote"),
                PredicateVerbEnum.EQ,"Note",
                "Note",0,false, PredicateParmEnum.NO_PARM,null,null);
        ValueHolder inboundModeParam = SavedPredicate.createPredicateValueHolder(
                MetafieldIdFactory.valueOf("ufvActualIbCv.cvCarrierMode"),
                PredicateVerbEnum.EQ,LocTypeEnum.VESSEL,"Vessel",0,false,PredicateParmEnum.NO_PARM,null,null);
        ValueHolder inboundModeParam2 = SavedPredicate.createPredicateValueHolder(
                MetafieldIdFactory.valueOf("ufvUnit.unitCategory"),
                PredicateVerbEnum.EQ,UnitCategoryEnum.EXPORT,"Export",1,false,PredicateParmEnum.NO_PARM,null,null);
        // Logical nodes carry no metafield or value, only child value holders; the OR node wraps
        // both carrier-mode and category leaves.
        ValueHolder or = SavedPredicate.createPredicateValueHolder(null,PredicateVerbEnum.OR,null,null,1,false,
                PredicateParmEnum.NO_PARM,null,new ValueHolder[]{inboundModeParam,inboundModeParam2});
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null,PredicateVerbEnum.AND,null,null,1,false,
                PredicateParmEnum.NO_PARM,null,new ValueHolder[]{isNotArrived,or});
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        _hibernateApi.save(savedPred);
        _prdctGkey = savedPred.getPrdctGkey();
        endHibernate();
        return savedPred;
    }
}
