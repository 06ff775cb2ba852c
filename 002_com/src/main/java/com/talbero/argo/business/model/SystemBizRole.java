package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.BizRoleEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The business roles of the system. Line operators, shippers, agents, trucking companies and
 * railroads have screens of their own; the other roles are kept as plain (miscellaneous) business
 * units.
 */
public class SystemBizRole {

    private SystemBizRole() {
    }

    private static final BizRoleEnum[] WITH_CUSTOM_UI = {
            BizRoleEnum.LINEOP, BizRoleEnum.SHIPPER, BizRoleEnum.AGENT, BizRoleEnum.HAULIER, BizRoleEnum.RAILROAD};

    /**
     * The roles without a screen of their own.
     */
    public static Collection getListWithNoCustomUI() {
        List<BizRoleEnum> roles = new ArrayList<BizRoleEnum>();
        for (Object o : BizRoleEnum.getEnumList()) {
            BizRoleEnum role = (BizRoleEnum) o;
            if (!hasCustomUI(role)) {
                roles.add(role);
            }
        }
        return roles;
    }

    public static boolean hasCustomUI(BizRoleEnum inRole) {
        for (BizRoleEnum role : WITH_CUSTOM_UI) {
            if (role.equals(inRole)) {
                return true;
            }
        }
        return false;
    }
}
