/*
 * Contract for creating new user and role objects; BEAN_ID names the factory's bean.
 */
package com.talbero.security.business.entity;

import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

public interface ISecurityEntityFactory {
    String BEAN_ID = "securityEntityFactory";

    BaseUser getNewInstanceForUser();

    SecRole getNewInstanceForRole();

}
