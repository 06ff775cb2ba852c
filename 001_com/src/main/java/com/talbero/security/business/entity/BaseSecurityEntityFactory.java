/*
 * Supplies new, unsaved user and role objects of the base types, as the default implementation of
 * the security entity factory.
 */
package com.talbero.security.business.entity;

import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

public class BaseSecurityEntityFactory implements ISecurityEntityFactory {

    @Override
    public BaseUser getNewInstanceForUser() {
        return new BaseUser();
    }

    @Override
    public SecRole getNewInstanceForRole() {
        return new SecRole();
    }

}
