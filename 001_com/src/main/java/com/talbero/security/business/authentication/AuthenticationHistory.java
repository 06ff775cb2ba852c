package com.talbero.security.business.authentication;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;

/**
 * The 'AuthenticationHistory' bean.
 *
 */
public class AuthenticationHistory extends AuthenticationHistoryHbr
        implements IDataModelNotExtensible {
}
