/*
 * Serviceable test double that keeps all its state in memory. A fresh instance reports primary key
 * 123, id "ID123" and entity type EQ, and it holds an in-memory guardian list. getField answers
 * only two dummy metafield ids, each with a MockGuardian. Those guardians stay null until
 * setMockGuardian1 or setMockGuardian2 creates them, or a test injects one, so the setters must
 * run before getField is expected to find anything.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MockServiceable extends Veto implements Serviceable {

    /**
     * setGuardian appends here and getGuardians hands back this same list, so changes a caller
     * makes to the returned list show up on this object.
     */
    private List _guardians = new ArrayList();

    private Long _primaryKey = new Long(123);
    private String _id = "ID123";
    private LogicalEntityEnum _logEntity = LogicalEntityEnum.EQ;
    /**
     * These two ids act only as lookup keys in getField, and no real field is read.
     */
    public static final MetafieldId GUARDIAN_MFID_1 = MetafieldIdFactory.valueOf("cvCvd");  // dummy field
    public static final MetafieldId GUARDIAN_MFID_2 = MetafieldIdFactory.valueOf("eqboiOrder");  // dummy field
    private MockGuardian _mockGuardian1;
    private MockGuardian _mockGuardian2;

    public MockServiceable() {
    }

    public MockServiceable(Long inPrimaryKey) {
        _primaryKey = inPrimaryKey;
    }

    public Serializable getPrimaryKey() {
        return _primaryKey;
    }

    public void setPrimaryKey(Long inPrimaryKey) {
        _primaryKey = inPrimaryKey;
    }

    public LogicalEntityEnum getLogicalEntityType() {
        return _logEntity;
    }

    public void setLogEntity(LogicalEntityEnum inLogEntity) {
        _logEntity = inLogEntity;
    }

    public String getLogEntityId() {
        return _id;
    }

    /**
     * No parent is modelled, so the parent id is the entity's own id.
     */
    public String getLogEntityParentId() {
        return getLogEntityId();
    }

    public  void calculateFlags() {
    }

    public BizViolation verifyApplyFlagToEntityAllowed() {
        return null;
    }

    public Complex getLogEntityComplex(){
        return null;
    }

    public void setId(String inId) {
        _id = inId;
    }

    public List getGuardians() {
        return _guardians;
    }

    /**
     * It adds to the list instead of replacing an entry, so calling it twice with the same
     * guardian leaves two entries.
     */
    public void setGuardian(LogicalEntity inGuardian) {
        _guardians.add(inGuardian);
    }

    /**
     * The same key comes back whatever path or entity type is passed in.
     */
    public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
        return "argoLov.activeVesselVisitDetails";
    }

    public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
        return "argoLov.activeVesselVisitDetails";
    }

    public Boolean skipEventRecording() {
        return false;
    }

    public void postEventCreation(IEvent inEventCreated) {
    }

    /**
     * For example, after setMockGuardian2() a call with GUARDIAN_MFID_2 returns the BKG guardian
     * with key 2, and any other id returns null.
     */
    public Object getField(MetafieldId inMetafieldId) {
        if (GUARDIAN_MFID_1.equals(inMetafieldId)) {
            return _mockGuardian1;
        }
        if (GUARDIAN_MFID_2.equals(inMetafieldId)) {
            return _mockGuardian2;
        }
        return null;
    }

    /**
     * It builds a fresh guardian with key 1 and type VV, overwriting any earlier one, and returns
     * the instance that getField will give for GUARDIAN_MFID_1.
     */
    public Guardian setMockGuardian1() {
        _mockGuardian1 = new MockGuardian(new Long(1));
        _mockGuardian1.setLogicalEntityType(LogicalEntityEnum.VV);
        return _mockGuardian1;
    }

    /**
     * It injects a caller's guardian as is, and passing null makes getField return null for
     * GUARDIAN_MFID_1.
     */
    public void setMockGuardian1(MockGuardian inGuardian)
    {
        _mockGuardian1 = inGuardian;
    }

    /**
     * It works like setMockGuardian1, but with key 2 and type BKG under GUARDIAN_MFID_2.
     */
    public Guardian setMockGuardian2() {
        _mockGuardian2 = new MockGuardian(new Long(2));
        _mockGuardian2.setLogicalEntityType(LogicalEntityEnum.BKG);
        return _mockGuardian2;
    }
}
