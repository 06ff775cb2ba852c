/*
 * Provides a scoped business unit that defaults to the HAULIER role, looking one up by id and role
 * or creating and saving it when none is found.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.persistence.HibernateApi;

/**
 * Implementation of mock scoped biz unit entity.
 *
 */
public class MockScopedBizUnit extends MockScopedBizUnitHbr {

    public MockScopedBizUnit() {
        setBzuRole(BizRoleEnum.HAULIER);
    }

    public static MockScopedBizUnit findOrCreateMockScopedBizUnit(String inId) {
        MockScopedBizUnit bizu = findMockScopedBizUnit(inId);
        if (bizu == null) {
            bizu = createMockScopedBizUnit(inId);
        }
        return bizu;
    }

    public static MockScopedBizUnit createMockScopedBizUnit(String inId) {
        MockScopedBizUnit line = new MockScopedBizUnit();
        line.setBzuId(inId);
        // Defaults are applied after the id is set and before save, so the saved row carries both.
        line.initializeDefaultProperties();
        HibernateApi.getInstance().save(line);
        return line;
    }

    public static MockScopedBizUnit findMockScopedBizUnit(String inId) {
        // The cast throws ClassCastException if the HAULIER unit found is not a MockScopedBizUnit.
        MockScopedBizUnit bizu = (MockScopedBizUnit)ScopedBizUnit.findScopedBizUnit(inId, BizRoleEnum.HAULIER);
        return bizu;
    }


}
