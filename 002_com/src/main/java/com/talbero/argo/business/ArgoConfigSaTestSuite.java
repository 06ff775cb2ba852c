/*
 * Tests how config settings resolve across operator, complex and facility scopes, and also checks
 * two message descriptions and a logo image asset. setUp writes settings at all three scope levels
 * for opr1, cpx11 and fcy111 as the global user. Each test then opens its own Hibernate session
 * with a scoped user context, reads values and asserts on them. tearDown writes null back to each
 * setting so later tests start clean. The logo test saves an image asset and a setting in one
 * transaction, reads the image back through the skin facade, and deletes the asset in a finally
 * block.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.localization.skin.ISkinBizFacade;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Arrays;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArgoConfigSaTestSuite extends BaseArgoTestCase {

	public ArgoConfigSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(ArgoConfigSaTestSuite.class);
	}

	// Our "global user" is the user under which we do test-wide creates and deletes
	private UserContext _globalUser;
	/**
	 * Keys captured in setUp and reused by tearDown, so the same scope rows that were written get
	 * cleared.
	 */
	private Long _operator1;	
	private Long _complex11;	
	private Long _facility111;	

	/**
	 *   Create test-wide config settings.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		_globalUser = getTestUserContext();
		startHibernateWithUser(_globalUser);
		
		// Set up config settings at operator, complex and facility scope.
		// These values impact opr1 and cpx11 and fcy 111, but not opr2.
		
		_operator1 = getOpr1().getOprGkey();
		_complex11 = getCpx11().getCpxGkey();
		_facility111 = getFcy111().getFcyGkey();
		
		// Each call stores one setting for a scope and key pair. Nesting 800 at operator, 700 at
		// complex and 600 at facility lets testScopeOverrides show that the narrowest scope a user
		// sits in wins.
		ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
		configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_LOG_ALL_ADDITIONS, Boolean.TRUE, ArgoScope.OPERATOR,_operator1);
		configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_MAX_EQUIPTYPE, new Long(800L),    ArgoScope.OPERATOR,_operator1);
		configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_LOG_ALL_ADDITIONS, Boolean.TRUE, ArgoScope.COMPLEX,_complex11);
		configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_MAX_EQUIPTYPE, new Long(700L),    ArgoScope.COMPLEX,_complex11);
		configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_LOG_ALL_ADDITIONS, Boolean.TRUE, ArgoScope.FACILITY,_facility111);
		configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_MAX_EQUIPTYPE, new Long(600L),    ArgoScope.FACILITY,_facility111);
		// The exclude list is set only at facility scope, so testBasicConfigAccess reads it with a
		// facility 111 user.
		configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_EQUIP_TYPE_EXCLUDE,  new String[]{"EXCLUDE_CHASSIS","EXCLUDE_ACCESSORY"}, ArgoScope.FACILITY,_facility111);
		
		// Ends the setup session before each test opens sessions of its own.
		endHibernate();
	}
	
	/**
	 * Clean up settings made at test set up.
	 */
	protected void tearDown() throws Exception {
		startHibernateWithUser(_globalUser);
		ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
        // Writing null for each setting mirrors setUp call for call. A setting added in setUp must
        // be added here too, or it stays behind for later tests.
        configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_LOG_ALL_ADDITIONS, null,    ArgoScope.OPERATOR,_operator1);
        configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_MAX_EQUIPTYPE, null,    ArgoScope.OPERATOR,_operator1);
        configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_LOG_ALL_ADDITIONS, null,    ArgoScope.COMPLEX,_complex11);
        configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_MAX_EQUIPTYPE, null,    ArgoScope.COMPLEX,_complex11);
        configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_LOG_ALL_ADDITIONS, null,    ArgoScope.FACILITY,_facility111);
        configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_MAX_EQUIPTYPE, null,    ArgoScope.FACILITY,_facility111);
        configProvider.persistConfigSetting(_globalUser, ArgoConfig.RFRC_EQUIP_TYPE_EXCLUDE, null,    ArgoScope.FACILITY,_facility111);
		endHibernate();
		super.tearDown();
	}

	// Show configs resolving to values documented at test set up.
	public void testScopeOverrides() {
		
		// tryOneUser starts a session per user context so each read resolves against that user's
		// scope.
		startHibernateWithUser(getTestUser());
		
		// Operator 1 should show its configured value.
		UserContext userContext1 = getTestUserContextAtOpr1();
		// An operator 1 user matches only the operator row, so the value is 800. The complex 11
		// user below gets 700 because complex overrides operator, and facility 111 gets 600.
		tryOneUser(userContext1,800L,"operator 1");
		
		// Complex 11 should show its configured value
		userContext1 = getTestUserContextAtCpx11();
		tryOneUser(userContext1,700L,"complex 11");

		// Facility 111 should show its configured value
		userContext1 = getTestUserContextAtFcy111();
		tryOneUser(userContext1,600L,"facility 111");

		// Operator 2 should show the organization-level default.
		userContext1 = getTestUserContextAtOpr2();
		// 300 is not written in setUp, so this check depends on the value the setting resolves to
		// when no scoped row applies.
		tryOneUser(userContext1,300L,"operator 2");

		endHibernate();
	}

	private void tryOneUser(UserContext inUserContext, long  expected, String msg) {
		startHibernateWithUser(inUserContext);
		// getValue resolves the setting for the given context and the result is unboxed to a long
		// for the comparison.
		long value = ArgoConfig.RFRC_MAX_EQUIPTYPE.getValue(inUserContext);
		LOGGER.info("testConfigs for "+msg+": " + value);
		assertEquals("wrong value for config for "+msg, expected, value);
	}

	public void testBasicConfigAccess() {
		UserContext testUser = getTestUserContextAtFcy111();
		assertNotNull(testUser);
		startHibernateWithUser(testUser);
		LOGGER.info("testConfigs: RFRC_LOG_ALL_ADDITIONS=" + ArgoConfig.RFRC_LOG_ALL_ADDITIONS.isOn(testUser));
		// Only logs the resolved values. Apart from the non-null user, this test asserts nothing
		// about them.
		String[] settings = ArgoConfig.RFRC_EQUIP_TYPE_EXCLUDE.getSettings(testUser);
		LOGGER.info("testConfigs: RFRC_EQUIP_TYPE_EXCLUDE:");
		for (int i = 0; i < settings.length; i++) {
			String setting = settings[i];
			LOGGER.info("   " + i + " : " + setting);
		}
		
		endHibernate();
	}
	
	public void testDuplicateDescription() {
		MessageTranslator messageTranslator = TranslationUtils.getTranslationContext(getTestUserContextAtYrd1111())
				.getMessageTranslator();
		// Translates both purge settings' description keys in the yard 1111 user's translation
		// context and requires the two texts to differ.
		assertFalse(
				messageTranslator.getMessage(ArgoConfig.ARCHIVE_CARRIER_VISITS_PRIOR_TO_PURGE.getDescriptionKey()).equals(
				messageTranslator.getMessage(ArgoConfig.ARCHIVE_TRAIN_VISITS_PRIOR_TO_PURGE.getDescriptionKey())));
	}

	public void testCustomerLogo() {
		final String rsrcName = "MATSON_LOGO_170X35";
		try {
			final byte[] bytes = ArgoUtils.loadBinaryFileFromDisk("seedingdata/matson/matson_logo_170x35.png");
			MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					// Reuses an asset left from an earlier run if one exists, otherwise creates
					// it. Either way it is saved, and LOGO_ASSET_ID is pointed at its id in the
					// same transaction.
					DigitalAsset da = getDigitalAsset(rsrcName, DigitalAssetTypeEnum.IMAGE);
					if (da == null) {
						da = DigitalAsset.createDigitalAsset(DigitalAssetTypeEnum.IMAGE,
								rsrcName, "Harborline Logo for UI", bytes);
					}
					_hibernateApi.save(da);
					setSetting(ArgoConfig.LOGO_ASSET_ID, rsrcName);
				}
			});
			assertTrueResponseSuccess(mc);
			// Opens a fresh session after the transaction so the reads below see the committed
			// asset and setting.
			startHibernateAtYard1111();
			assertTrue(DigitalAsset.findImage(rsrcName) != null);
			ISkinBizFacade argoSkin = (ISkinBizFacade) PortalApplicationContext.getBean("skinBizFacade");
			// The same collector is passed in so that any errors from the facade lookup fail the
			// next assertion.
			byte[] resource = argoSkin.getStatusBarCustomerLogo(getTestUserContextAtYrd1111(), mc);
			assertTrueResponseSuccess(mc);
			// Compares the byte content, since the facade may return a different array than the
			// one loaded from disk.
			assertTrue(resource != null && Arrays.equals(bytes, resource));
			endHibernate();
		} finally {
			// The asset is removed even when an assertion above fails. The lookup result is handed
			// straight to carefulDelete.
			startHibernateAtYard1111();
			ArgoUtils.carefulDelete(getDigitalAsset(rsrcName, DigitalAssetTypeEnum.IMAGE));
			endHibernate();
		}
	}


	/**
	 * Marked nullable because no asset may match both the id and the format.
	 * getUniqueEntityByDomainQuery expects at most one match.
	 */
	@Nullable
	private static DigitalAsset getDigitalAsset(String inDaId, DigitalAssetTypeEnum inAssetType) {
		DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_ID, inDaId));
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, inAssetType));
		return (DigitalAsset) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Runs the whole suite through the JUnit text runner outside an IDE or build.
	 */
	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}

    /**
     * Static logger shared by all tests; it records resolved config values for manual inspection.
     */
    private static final Logger LOGGER = Logger.getLogger(ArgoConfigSaTestSuite.class.getName());

}
