/*
 * Test helpers that put license XML into the database, reload the in-memory license manager and
 * assert what the effective license and feature checks report. License text is kept unsigned in
 * constants and is signed through LicenseUtil just before storing. It is stored either through the
 * dbLicensesManager bean or by saving a DbLicense directly in a persistence transaction. Writes
 * and deletes reach only the database, and the license manager sees them after refresh:
 * forceUpdateLicense, deleteAllDbLicenses and createAndRefreshGlobalLicense call it themselves,
 * while createGlobalLicense leaves it to the caller. Assertions report failure by throwing
 * BizFailure rather than returning a flag.
 */
package com.talbero.security.license;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FrameworkTestUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.api.IDbLicenseManager;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Utilities for testing things related to licensing
 */
@SuppressWarnings({"unchecked"})
public class LicensingTestUtils {

    // Unsigned license with two features that never expire and no scope elements at all; pass it
    // through signLicense or one of the create methods before storing it.
    public static final String VALID_UNSIGNED_NON_SCOPED_LICENSE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <license>" +
                                                                       "  <licensee>Containers, Inc.</licensee>" +
                                                                       "  <email>info@containers.com</email>" +
                                                                       "  <phone>212-221-1212</phone>" +
                                                                       "  <product>N4 Marine</product>" +
                                                                       "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                                                                       "  <feature name=\"SOME_FEATURES\" expires=\"NEVER\" />" +
                                                                       "  <buildNumber>1.8.1</buildNumber></license>";

    // Unsigned license whose features include ALL_FEATURES, with no scope elements, for setting up
    // a global license that grants every feature.
    public static final String UNSIGNED_GLOBAL_DEV_LICENSE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <license>" +
                                                                 "  <licensee>Containers, Inc.</licensee>" +
                                                                 "  <email>info@containers.com</email>" +
                                                                 "  <phone>212-221-1212</phone>" +
                                                                 "  <product>N4 Marine</product>" +
                                                                 "  <feature name=\"SOME_FEATURE\" expires=\"NEVER\" />" +
                                                                 "  <feature name=\"ALL_FEATURES\" expires=\"NEVER\" />" +
                                                                 "  <buildNumber>1.8.1</buildNumber></license>";

    // Scope names 1 and 2 are present but hold only spaces, and the email and phone elements are
    // left out, for testing how blank scope names are handled.
    public static final String VALID_UNSIGNED_EMPTY_SPACE_SCOPED_LICENSE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <license>" +
                                                                               "  <licensee>Containers, Inc.</licensee>" +
                                                                               "  <product>N4 Marine</product>" +
                                                                               "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                                                                               "  <feature name=\"SOME_FEATURES\" expires=\"NEVER\" />" +
                                                                               "  <buildNumber>1.8.1</buildNumber>" +
                                                                               "  <scopeName1>    </scopeName1>" +
                                                                               "  <scopeName2>    </scopeName2></license>";

    // Scope name 1 holds only spaces while scope name 2 has a value followed by trailing spaces;
    // the product and phone elements are absent.
    public static final String VALID_UNSIGNED_NO_SCOPE1_NAME_LICENSE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <license>" +
                                                                           "  <licensee>Containers, Inc.</licensee>" +
                                                                           "  <email>info@containers.com</email>" +
                                                                           "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                                                                           "  <feature name=\"SOME_FEATURES\" expires=\"NEVER\" />" +
                                                                           "  <buildNumber>1.8.1</buildNumber>" +
                                                                           "  <scopeName1>    </scopeName1>" +
                                                                           "  <scopeName2>NY    </scopeName2></license>";

    // The only constant here that pairs scope1 to scope3 level elements with scope names;
    // protected, so it is visible within this package only.
    protected static final String UNSIGNED_INVALID_SCOPE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <license>" +
                                                               "  <licensee>Containers, Inc.</licensee>" +
                                                               "  <email>info@containers.com</email>" +
                                                               "  <phone>212-221-1212</phone>" +
                                                               "  <product>N4 Marine</product>" +
                                                               "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                                                               "  <feature name=\"SOME_FEATURE\" expires=\"NEVER\" />" +
                                                               "  <buildNumber>1.8.1</buildNumber>" +
                                                               "  <scope1>Operator</scope1>" +
                                                               "  <scopeName1>BogusOpr</scopeName1>" +
                                                               "  <scope2>Complex</scope2>" +
                                                               "  <scopeName2>BogusCpx</scopeName2>" +
                                                               "  <scope3>Facility</scope3>" +
                                                               "  <scopeName3>BogusFcy</scopeName3></license>";


    // Core features plus LDAP, with a later build number than the constants above and no scope
    // elements.
    public static final String UNSIGNED_GLOBAL_REGULAR_ADMIN_N_LDAP_LICENSE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <license>" +
                                                                                  "  <licensee>Containers, Inc.</licensee>" +
                                                                                  "  <email>info@containers.com</email>" +
                                                                                  "  <phone>212-221-1212</phone>" +
                                                                                  "  <product>N4 Marine</product>" +
                                                                                  "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                                                                                  "  <feature name=\"LDAP\" expires=\"NEVER\" />" +
                                                                                  "  <buildNumber>2.1</buildNumber></license>";

    // Same shape as the LDAP license, but with PAYMENT_SERVICES as the second feature.
    public static final String UNSIGNED_GLOBAL_REGULAR_ADMIN_N_PPS_LICENSE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <license>" +
                                                                                  "  <licensee>Containers, Inc.</licensee>" +
                                                                                  "  <email>info@containers.com</email>" +
                                                                                  "  <phone>212-221-1212</phone>" +
                                                                                  "  <product>N4 Marine</product>" +
                                                                                  "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                                                                                  "  <feature name=\"PAYMENT_SERVICES\" expires=\"NEVER\" />" +
                                                                                  "  <buildNumber>2.1</buildNumber></license>";


    // Grants AUTOMATION and WORKFLOW but not CORE_FEAT, and names a scope at each of three levels.
    public static final String TEST_LICENSE_AUTOMATION_WORKFLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                                                                  + "<license>"
                                                                  + "  <licensee>UnitTesters, Inc.</licensee>"
                                                                  + "  <email>info@containers.com</email>"
                                                                  + "  <phone>800-221-1212</phone>"
                                                                  + "  <product>N4 Marine</product>"
                                                                  + "  <feature name=\"AUTOMATION\" expires=\"NEVER\" />"
                                                                  + "  <feature name=\"WORKFLOW\" expires=\"NEVER\" />"
                                                                  + "  <scopeName1>OPR1</scopeName1>"
                                                                  + "  <scopeName2>CPX11</scopeName2>"
                                                                  + "  <scopeName3>FCY111</scopeName3>"
                                                                  + "  <buildNumber>1.8.1</buildNumber>"
                                                                  + "</license>";


    // Private so the class is used only through its static methods.
    private LicensingTestUtils() {
    }


    // Signs the given XML and hands it to the dbLicensesManager bean, with inOverwrite passed
    // straight through. It returns a fresh collector holding only that call's messages, so the
    // caller decides how to treat errors. The license manager is not refreshed here.
    public static MessageCollector createLicense(final UserContext inContext,
                                                 String inLicense,
                                                 boolean inOverwrite) {
        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
        // The bean is looked up on every call rather than cached.
        IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
        dbLicenseMgr.createDbLicense(inContext, msgCollector, _licUtil.signDocument(inLicense), inOverwrite);
        return msgCollector;
    }


    // Uses the same shared LicenseUtil as createLicense, for tests that need the signed text
    // itself.
    public static String signLicense(String inLicense) {
        return _licUtil.signDocument(inLicense);
    }


    // Stores the license with overwrite on and fails on any message error. It then refreshes, so
    // the effective license reflects the database straight away.
    public static void forceUpdateLicense(final UserContext inContext,
                                          String inLicense) {
        MessageCollector msgCollector = createLicense(inContext, inLicense, true);
        if (msgCollector.hasError()) {
            throw BizFailure.create("should not contain any errors for adding license :" + msgCollector);
        }
        // Refresh comes after the store; refreshing first would leave the manager on the old
        // licenses.
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        licenseManager.refresh();
    }

    // Convenience form run as the system user that turns any error into a BizFailure instead of
    // returning the collector.
    public static void deleteAllDbLicenses() {
        MessageCollector collector = deleteAllDbLicenses(UserContextUtils.getSystemUserContext());
        if (collector.hasError()) {
            throw BizFailure.create("trouble deleting all licenses" + collector);
        }
    }


    public static void assertNoLicenseInDatabase() {
        assertLicenseCountInDatabase(0);
    }


    // Counts every DbLicense row, whatever its scope, as the system user; e.g. an expected count
    // of 0 with 2 rows stored throws "0 licenses should exist in the database instead of 2!".
    public static void assertLicenseCountInDatabase(int inExpectedCount) {
        DomainQuery dq = QueryUtils.createDomainQuery("DbLicense");
        int count = FrameworkTestUtils.findCount(UserContextUtils.getSystemUserContext(), dq);
        if (count != inExpectedCount) {
            throw BizFailure.create(inExpectedCount + " licenses should exist in the database instead of " + count + '!');
        }
    }


    // Loads all licenses through the manager, then deletes them in one persistence transaction.
    // Only when that transaction reports no error does it assert the table is empty and refresh
    // the license manager, so a failed delete leaves the in-memory licenses as they were. Returns
    // the transaction's collector.
    public static MessageCollector deleteAllDbLicenses(final UserContext inContext) {
        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
        IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
        // Declared final so the anonymous callback below can read the list.
        final List<DbLicense> dbLics = dbLicenseMgr.findAllDbLicenses(inContext, msgCollector);
        PersistenceTemplate template = new PersistenceTemplate(inContext);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                for (DbLicense dbLic : dbLics) {
                    getHibernateApi().delete(dbLic);
                }
            }
        });
        if (!mc.hasError()) {
            assertNoLicenseInDatabase();
            ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
            licenseManager.refresh();
        }
        return mc;
    }


    // Reloads the license manager bean from the database; for ScopedLicenseManager this rebuilds
    // its scope-keyed license map.
    public static void refreshSingleNode() {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        licenseManager.refresh();
    }


    // Checks that the effective license for the context's scope sits at the global address and
    // carries exactly one active feature. That feature must be ALL_FEATURES_ID, with the license
    // flag and the manager both granting all features.
    public static void assertEffectiveLicenseIsDevLicense(UserContext inContext) {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        IActivatedLicense license = licenseManager.getEffectiveLicense(inContext.getScopeCoordinate());
        // Must be a global level license for dev-license to be used
        if (!"GLOBAL".equals(license.getScopeCoordinates().getScopeAddress())) {
            throw BizFailure.create("Effective license not dev license :" + license.getScopeCoordinates());
        }
        // The collection holds only ALL_FEATURES_ID here, so the SYSTEM_FOUNDATION_ID and
        // CORE_FEATURES_ID checks below are answered by the manager's hasFeature, not by the
        // collection.
        Collection<IFeatureId> features = license.getActiveFeatures();
        if (features.size() != 1) { // 1 because of dev-mode/allowAll
            throw BizFailure.create("There should only be ALL_FEATURES in the dev license: " + license);
        }
        // All the flags better be set
        if (!(features.contains(ILicenseManager.ALL_FEATURES_ID)
                && license.hasAllFeatures()
                && licenseManager.hasFeature(inContext, ILicenseManager.ALL_FEATURES_ID)
                && licenseManager.hasFeature(inContext, ILicenseManager.SYSTEM_FOUNDATION_ID)
                && licenseManager.hasFeature(inContext, ILicenseManager.CORE_FEATURES_ID)
        )) {
            throw BizFailure.create("There should only be ALL_FEATURES_ID with access to all features in the dev license: " + license);
        }
    }

    // Checks that the effective license is the system default carrying CORE_FEATURES_ID alone,
    // granted through the manager. The collection, the license flag and the manager must all show
    // no all-features access.
    public static void assertEffectiveLicenseIsDefaultFileLicense(UserContext inContext) {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        IActivatedLicense license = licenseManager.getEffectiveLicense(inContext.getScopeCoordinate());
        // Must be the system default license
        if (!license.isSystemDefault()) {
            throw BizFailure.create("Effective license not default file license");
        }
        // With exactly one active feature, the containment test below pins it to CORE_FEATURES_ID.
        // The inner test then catches all-features access that comes from the flag or the manager
        // instead of the collection.
        Collection<IFeatureId> features = license.getActiveFeatures();
        if (features.size() != 1) { // 1 because of CORE_FEAT... dev-mode/allowAll should NOT be present
            throw BizFailure.create("There should only be CORE_FEAT in the dev license: " + license);
        }
        // Core features must be set, all-features must not
        if (features.contains(ILicenseManager.CORE_FEATURES_ID)
                && licenseManager.hasFeature(inContext, ILicenseManager.CORE_FEATURES_ID)
        ) {
            if (features.contains(ILicenseManager.ALL_FEATURES_ID)
                    || license.hasAllFeatures()
                    || licenseManager.hasFeature(inContext, ILicenseManager.ALL_FEATURES_ID)
            ) {
                throw BizFailure.create("Default file license should never have ALL_FEATURES_ID: " + license);
            }
        } else {
            // Reached when the single feature is not core, or when the manager denies core.
            throw BizFailure.create("There should only be CORE_FEAT in the default file license: " + license);
        }
    }


    // A null array skips that side, and an empty array passes. Every feature in inShouldHave must
    // be granted and every one in inShouldExclude denied for the context. Features are checked in
    // array order, and the first mismatch throws.
    public static void checkFeatures(UserContext inContext, @Nullable IFeatureId[] inShouldHave, @Nullable IFeatureId[] inShouldExclude) {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        if (inShouldHave != null) {
            for (IFeatureId featureId : inShouldHave) {
                if (!licenseManager.hasFeature(inContext, featureId)) {
                    throw BizFailure.create(featureId + " should be allowed for for:  " + inContext);
                }
            }
        }

        if (inShouldExclude != null) {
            for (IFeatureId featureId : inShouldExclude) {
                if (licenseManager.hasFeature(inContext, featureId)) {
                    throw BizFailure.create(featureId + " should NOT be allowed for: " + inContext);
                }
            }
        }
    }


    // Single-feature form with the same null handling; pass null for one argument to check only
    // the other side.
    public static void checkFeatures(UserContext inContext, @Nullable IFeatureId inShouldHave, @Nullable IFeatureId inShouldExclude) {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        if (inShouldHave != null) {
            if (!licenseManager.hasFeature(inContext, inShouldHave)) {
                throw BizFailure.create(inShouldHave + " should be allowed for for:  " + inContext);
            }
        }

        if (inShouldExclude != null) {
            if (licenseManager.hasFeature(inContext, inShouldExclude)) {
                throw BizFailure.create(inShouldExclude + " should NOT be allowed for: " + inContext);
            }
        }
    }


    // Saves a signed license straight through Hibernate as the system user, bypassing the
    // dbLicensesManager bean. It stores the license at global level with a null scope gkey, which
    // is the pair ScopedLicenseManager turns into its global key. The license manager is not
    // refreshed, so call refreshSingleNode before relying on the new license.
    public static void createGlobalLicense(final String inXml) {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DbLicense dbLic = new DbLicense();
                dbLic.setLicXml(new LicenseUtil().signDocument(inXml));
                dbLic.setLicScope(ScopeCoordinates.GLOBAL_LEVEL);
                dbLic.setLicScopeGkey(null);
                getHibernateApi().save(dbLic);
            }
        });

        // The message begins with the raw XML so the failing license can be identified.
        if (mc.hasError()) {
            throw BizFailure.create(inXml + " global license failed " + mc);
        }
    }

    // Creates the dev license through DevLicenseUtil and then refreshes so that it becomes
    // effective.
    public static void createAndRefreshGlobalLicense() {
        DevLicenseUtil.createDevLicense();
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        licenseManager.refresh();
    }

    // Deletion runs first, so the license just created is not removed with the rest; any delete
    // error throws before the dev license is created.
    public static void revertSystemToDevLicense() {
        deleteAllDbLicenses();
        createAndRefreshGlobalLicense();
    }

    // Shared signer for createLicense and signLicense; static initialization sets it before any
    // static method of this class can run.
    private static LicenseUtil _licUtil = new LicenseUtil();
}
