/*
 * Fills the client application form and treats two widgets specially. The role-map widget ignores
 * the supplied value and instead gets the role keys queried from AppRoleMap for the form's entity
 * key. The client secret widget shows the stored value after decrypting it with an AES crypto
 * manager held in a static field. Every other widget takes the value as given.
 */
package com.talbero.carina.security.presentation.form;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.ICryptoManager;
import com.talbero.framework.SecurityField;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.web.SecurityGuiMetafield;

public class ClientApplicationFormController extends FormController {

    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
        if (SecurityField.APP_ROLE_MAP.equals(inWidget.getMetafieldId())) {
            // inValue is ignored for this widget; the roles are queried again each time it is set.
            inWidget.setValue(getAppRoleMap(getEntityGkey()));
        } else if (SecurityGuiMetafield.APP_CLIENT_SECRET.equals(inWidget.getMetafieldId())) {
            // a new application has no secret yet
            super.setWidgetValue(inWidget, inValue == null ? null : CRYPTO_MANAGER.decrypt(inValue.toString()));
        } else {
            // Default behavior.
            super.setWidgetValue(inWidget, inValue);
        }
    }

    private Long[] getAppRoleMap(Object inAppGkey) {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("AppRoleMap")
                .addDqField(com.talbero.security.SecurityField.ARMAP_ROLE)
                .addDqPredicate(PredicateFactory.eq(com.talbero.security.SecurityField.ARMAP_APP, inAppGkey));

        BizResponse br = CrudDelegate.doDomainQuery(this.getRequestContext().getUserContext(), domainQuery);
        QueryResult qr = br.getQueryResult();
        // Stays null when the application has no role rows, so the widget receives null rather
        // than an empty array.
        Long[] results = null;
        if(qr.getTotalResultCount() > 0) {
            // The array is sized by the total result count, and each row i gives one role key,
            // cast to Long, in query order.
            results = new Long[qr.getTotalResultCount()];
            for ( int i = 0; i < qr.getTotalResultCount(); i++) {
                results[i] =  (Long) qr.getValue(i, SecurityField.ARMAP_ROLE);
            }
        }

        return results;
    }

    private static final ICryptoManager CRYPTO_MANAGER =
            new AESCryptoManager();
}
