/*
 * Business-side contract for processing a BizRequest and for reactivating obsolete entities.
 */
package com.talbero.framework.portal;

import com.talbero.framework.util.BizViolation;

public interface BizPortalFacade {

    BizResponse processRequest ( BizRequest inRequest );

    void recoverObsoleteEntities(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

}
