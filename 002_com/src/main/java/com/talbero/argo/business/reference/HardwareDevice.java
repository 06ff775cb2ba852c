/*
 * A persisted hardware device record that starts out ACTIVE and exposes its life-cycle state
 * through the generic obsoleteable interface by delegating to the hw-prefixed field. Devices can
 * be fetched by client id through a domain query or by primary key through the Hibernate API.
 * Before insert, the record takes the complex of the current thread, and the insert is refused
 * when another device already holds the same id.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

public class HardwareDevice extends HardwareDeviceHbr implements IObsoleteable {


    /**
     * Constructor.
     */
    public HardwareDevice() {
        // New instances are never left without a life-cycle state; whoever loads or saves the
        // device may later replace it.
        setHwLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * findHardwareDeviceById
     *
     * @param inHwId String
     * @return the device with the given id, or null if there is none
     */
    public static HardwareDevice findHardwareDeviceById(String inHwId) {

        // This matches on HW_ID equal to the given value, so the result is the single stored
        // device with that client id.
        DomainQuery dq = QueryUtils.createDomainQuery("HardwareDevice")
            .addDqPredicate(PredicateFactory.eq(ArgoField.HW_ID, inHwId));

        return (HardwareDevice) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        // The interface's life-cycle accessors read and write the same field as the hw-prefixed
        // ones, so either pair sees the same state.
        this.setHwLifeCycleState(inLifeCycleState);
    }

    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return this.getHwLifeCycleState();
    }

    public MetafieldId getScopeFieldId() {
        return ArgoField.HW_SCOPE;
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoField.HW_ID;
    }

    /**
     * COMPLEX is the lowest scope this entity reports.
     */
    public ScopeEnum getMinimumScope() {
        return ScopeEnum.COMPLEX;
    }


    public static HardwareDevice loadByGkey(Long inGkey) {
        return Roastery.getHibernateApi().load(HardwareDevice.class, inGkey);
    }

    public static boolean isValidDevice(Long inHwGkey) {
        boolean valid;
        // Any exception raised while loading is treated as an invalid device, the same as a null
        // result, so callers get a boolean and never an exception.
        try {
            HardwareDevice hd = loadByGkey(inHwGkey);

            valid = (null != hd);
        } catch (Exception e) {
            valid = false;
        }
        return valid;
    }


    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {

        // The complex is taken from the current thread's context when the insert happens and is
        // recorded as an extra field change.
        inOutMoreChanges.setFieldChange(ArgoField.HW_COMPLEX, ContextHelper.getThreadComplex());

        // Uniqueness of the client id is checked here; a match aborts the insert with a BizFailure
        // whose message argument is the duplicate id.
        HardwareDevice duplicateId = findHardwareDeviceById(this.getHwId());
        if (duplicateId != null) {
            throw new BizFailure(ArgoPropertyKeys.ARGO__DEVICE_ID_ALREADY_EXISTS, null, new String[]{this.getHwId()});
        }
    }
}
