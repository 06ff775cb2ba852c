/*
 * Registers one database setup function with the shared setup form controller: purging working
 * data, under the name bilPurgeWorkingData.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.form.AbstractDatabaseSetupFormViewController;
import com.talbero.billing.BillingPropertyKeys;

public class DatabaseSetupFormViewController extends AbstractDatabaseSetupFormViewController {

    @Override
    public void addFunctions() {
        addFunction(BillingPropertyKeys.PURGE_WORKING_DATA, "bilPurgeWorkingData", null, true, null);
    }
}
