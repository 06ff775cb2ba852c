/*
 * Command-line seeder that fills the modification registry for a billing test. It passes two
 * dynamic flex field mapping files under the suite name
 * BillingPurgeCustomDynamicFlexFieldsSaTestSuite to the inherited generateModificationAndSnapShot.
 * main runs initializeData once and then exits the JVM.
 */
package com.talbero.billing;

import com.talbero.extension.model.AbstractExtensionsTestDataSeeder;

public class CustomBillingSchemaExtensionDataSeeder extends AbstractExtensionsTestDataSeeder {
    /**
     * Main method for seeding the modification registry data.
     *
     * @param inArgs : main args
     */
    public static void main(String[] inArgs) {
        CustomBillingSchemaExtensionDataSeeder initializer = new CustomBillingSchemaExtensionDataSeeder();
        initializer.initializeData();
        // Forces the JVM to exit with status 0 once seeding returns normally; an exception thrown
        // by initializeData skips this call.
        System.exit(0);
    }
    @Override
    public void initializeData() {
        seedModificationRegistry();
    }

    private void seedModificationRegistry() {
        String[] files = {
                "/testdata/InvoiceItemDynamicFlexField.dff.hbm.xml",
                "/testdata/ArchiveInvoiceItemDynamicFlexField.dff.hbm.xml"
        };
        generateModificationAndSnapShot("BillingPurgeCustomDynamicFlexFieldsSaTestSuite", files);
    }
}
