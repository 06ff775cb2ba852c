/*
 * Supplies Argo types when the security layer asks for a new user or role. New roles are bound to
 * the operator of the current thread, while new users get no further setup.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Operator;
import com.talbero.security.business.entity.BaseSecurityEntityFactory;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

public class ArgoSecurityEntityFactory extends BaseSecurityEntityFactory {


    public ArgoSecurityEntityFactory() {
    }

    @Override
    public BaseUser getNewInstanceForUser() {
        ArgoUser user = new ArgoUser();
        return user;
    }

    @Override
    public SecRole getNewInstanceForRole() {
        ArgoSecRole role = new ArgoSecRole();
        // The role takes the thread's operator at creation, so roles made under different
        // operators are tied to different operators.
        Operator operator = ContextHelper.getThreadOperator();
        role.setArgroleOperator(operator);
        return role;
    }

}
