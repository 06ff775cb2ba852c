/*
 * Tests SnxConfigSettingImporter by importing config settings and checking the effective values
 * that ConfigProvider then reports. Each test reads the current effective values first, runs an
 * import, asserts on the new values and then writes the old values back with persistConfigSetting,
 * so other tests see the settings unchanged. The multi-level test also checks a round trip. It
 * exports the setting as SNX, restores the old values, re-imports the exported text and expects
 * the same five values again. The invalid test expects an unknown id to fail with
 * ERROR_CONFIG_SETTING_NOT_FOUND.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.jdom.Element;

public class SnxConfigSettingSaTestSuite extends BaseArgoTestCase {

	public SnxConfigSettingSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Tests importing a config setting override at a single (global) level from an SNX element.
	 */
	public void testSingleLevelOverrideImport() {
		// The id must name an existing config, because the assertNotNull below stops the test
		// otherwise.
		String configId = "FRMSECURITY016";
		String expectedValue = "9";    //expect 9 as the final result after import
		
		// Get the current config setting value through the config provider
		ConfigProvider cfgProvider = (ConfigProvider) Roastery.getBean("configProvider");
		Config cfg = cfgProvider.findConfigById(configId);
		assertNotNull(cfg);
		
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		// A system context at global scope with no scope gkey is used both to read the global
		// effective value and to restore it at the end.
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.GLOBAL, null,Roastery.getBeanFactory());
		String existingSetting;
		try {
			// The old value is kept as a String so it can be passed straight back to
			// persistConfigSetting at the end; if the read fails, the test returns before changing
			// anything.
			existingSetting = cfgProvider.getEffectiveSetting(userContext, cfg).toString();
		} catch (Exception e) {
			fail("Failed to get the current config setting value for " + configId);
			return;
		}

		// The element carries only the id and string-value attributes that parseElement reads, and
		// no scope-id, and the result is read back through the global context.
		Element element = new Element("config-setting");
		element.setAttribute("id", configId);
		element.setAttribute("string-value", expectedValue);
		// The session is open around the importer lookup and parseElement, and endHibernate closes
		// it before the value is read back.
		startHibernateAtYard1111();
		SnxConfigSettingImporter importer = null;
		try {
			// The importer is looked up by element name, and the cast holds only while
			// "config-setting" maps to SnxConfigSettingImporter.
			importer = (SnxConfigSettingImporter)SnxUtil.getSnxImporterForElement("config-setting");
		} catch (BizViolation inBizViolation) {
			failOnException("no importer found",inBizViolation);
		}

		try {
			importer.parseElement(element);
		} catch (BizViolation e) {
			fail("SnxConfigSettingImporter failed to import the following element: " + element.getText());
		}
		endHibernate();
		
		// The effective value of this config comes back as a Long, so it is compared by toString:
		// a stored 9L matches the expected "9".
		Long newSetting = (Long) cfgProvider.getEffectiveSetting(userContext, cfg);
		assertEquals("New config setting", expectedValue,newSetting.toString());
		
		// Writes the recorded global value back so the import does not leak into later tests.
		cfgProvider.persistConfigSetting(userContext, cfg, existingSetting, ScopeCoordinates.GLOBAL_LEVEL, null);
	}
	
	/**
	 * Tests the creation of an entity configSetting for a configuration override for scope "MULTI_LEVEL" from an SNX XML document.
	 * See snxTestCfg01.xml. Does multi level, yard/facility/complex/operator/global
	 */
	public void testMultiLevelOverrideImport() {
		String configId     = "ARGOPURGE001";
		// Each level expects a different value, so a level that only inherited its parent's value
		// would fail its own assertion.
		String glbValue     = "6";	//expecting this as the final result after import
		String oprValue     = "5";	//expecting this as the final result after import
		String cpxValue     = "7";	//expecting this as the final result after import
		String fcyValue     = "8";	//expecting this as the final result after import
		String yrdValue     = "11";	//expecting this as the final result after import
		
		// Get the current config setting value through the config provider
		ConfigProvider cfgProvider = (ConfigProvider) Roastery.getBean("configProvider");
		Config cfg = cfgProvider.findConfigById(configId);
		assertNotNull(cfg);

		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.GLOBAL, null,Roastery.getBeanFactory());
		String existingGlbValue, existingOprValue, existingCpxValue, existingFcyValue, existingYrdValue;
		
		// The effective value at each of the five scope contexts is recorded before the import so
		// each level can be restored afterwards.
		existingGlbValue = cfgProvider.getEffectiveSetting(userContext, cfg).toString();
		existingOprValue = cfgProvider.getEffectiveSetting(getTestUserContextAtOpr1(), cfg).toString();
		existingCpxValue = cfgProvider.getEffectiveSetting(getTestUserContextAtCpx11(), cfg).toString();
		existingFcyValue = cfgProvider.getEffectiveSetting(getTestUserContextAtFcy111(), cfg).toString();
		existingYrdValue = cfgProvider.getEffectiveSetting(getTestUserContextAtYrd1111(), cfg).toString();

		// The import from the file runs with the yard 1111 context.
		importSnxFromFile("snxTestCfg01.xml", getTestUserContextAtYrd1111());
		
		// Each check reads through the context of that level, so it passes only if that level's
		// own override is in effect.
		assertEquals("failed setting global value", glbValue, cfgProvider.getEffectiveSetting(userContext, cfg).toString());
		assertEquals("failed setting opr value", oprValue, cfgProvider.getEffectiveSetting(getTestUserContextAtOpr1(), cfg).toString());
		assertEquals("failed setting cpx value", cpxValue, cfgProvider.getEffectiveSetting(getTestUserContextAtCpx11(), cfg).toString());
		assertEquals("failed setting fcy value", fcyValue, cfgProvider.getEffectiveSetting(getTestUserContextAtFcy111(), cfg).toString());
		assertEquals("failed setting yrd value", yrdValue, cfgProvider.getEffectiveSetting(getTestUserContextAtYrd1111(), cfg).toString());

        startHibernateAtYard1111();
        // The export and the scope gkey lookups share one session, and the gkeys are kept because
        // restoring the levels below needs them as scope gkey arguments.
        String xml = getSnxExportAsString("ConfigSetting", new Serializable[]{configId});
        Serializable oprGkey = getOpr1().getOprGkey();
        Serializable cpxGkey = getCpx11().getCpxGkey();
        Serializable fcyGkey = getFcy111().getFcyGkey();
        Serializable yrdGkey = getYrd1111().getYrdGkey();
        endHibernate();

        // Resetting every level to its old value before the re-import means the next assertions
        // pass only if the exported XML itself carries all five overrides.
        cfgProvider.persistConfigSetting(userContext, cfg, existingGlbValue, ScopeCoordinates.GLOBAL_LEVEL, null);
        cfgProvider.persistConfigSetting(userContext, cfg, existingOprValue, ScopeCoordinates.SCOPE_LEVEL_1, oprGkey);
        cfgProvider.persistConfigSetting(userContext, cfg, existingCpxValue, ScopeCoordinates.SCOPE_LEVEL_2, cpxGkey);
        cfgProvider.persistConfigSetting(userContext, cfg, existingFcyValue, ScopeCoordinates.SCOPE_LEVEL_3, fcyGkey);
        cfgProvider.persistConfigSetting(userContext, cfg, existingYrdValue, ScopeCoordinates.SCOPE_LEVEL_4, yrdGkey);

        // The exported XML is re-imported, completing the round trip.
        importSnxStringElement(xml);

        assertEquals("failed setting global value", glbValue, cfgProvider.getEffectiveSetting(userContext, cfg).toString());
        assertEquals("failed setting opr value", oprValue, cfgProvider.getEffectiveSetting(getTestUserContextAtOpr1(), cfg).toString());
        assertEquals("failed setting cpx value", cpxValue, cfgProvider.getEffectiveSetting(getTestUserContextAtCpx11(), cfg).toString());
        assertEquals("failed setting fcy value", fcyValue, cfgProvider.getEffectiveSetting(getTestUserContextAtFcy111(), cfg).toString());
        assertEquals("failed setting yrd value", yrdValue, cfgProvider.getEffectiveSetting(getTestUserContextAtYrd1111(), cfg).toString());

        // Restores all five levels again, using the same levels and gkeys as the earlier restore.
        cfgProvider.persistConfigSetting(userContext, cfg, existingGlbValue, ScopeCoordinates.GLOBAL_LEVEL, null);
        cfgProvider.persistConfigSetting(userContext, cfg, existingOprValue, ScopeCoordinates.SCOPE_LEVEL_1, oprGkey);
        cfgProvider.persistConfigSetting(userContext, cfg, existingCpxValue, ScopeCoordinates.SCOPE_LEVEL_2, cpxGkey);
        cfgProvider.persistConfigSetting(userContext, cfg, existingFcyValue, ScopeCoordinates.SCOPE_LEVEL_3, fcyGkey);
        cfgProvider.persistConfigSetting(userContext, cfg, existingYrdValue, ScopeCoordinates.SCOPE_LEVEL_4, yrdGkey);
	}
	
	public void testLargeTextValue() {
		// Placeholder: large text values are not tested here.
	}
	
	/**
	 * Tests the import of a config setting with an invalid config setting id.
	 */
	public void testInvalidImport() {
		// No config has this id, so findConfigById returns null and the importer throws before
		// persisting anything.
		String configId = "SOME_BOGUS_CONFIG_SETTING";

		Element element = new Element("config-setting");
		element.setAttribute("id", configId);
		String expectedValue = "9";
		element.setAttribute("string-value",  expectedValue);

		SnxConfigSettingImporter importer = null;
		try {
			importer = (SnxConfigSettingImporter)SnxUtil.getSnxImporterForElement("config-setting");
		} catch (BizViolation inBizViolation) {
			failOnException("no importer found",inBizViolation);
		}
		// Unlike the single-level test, the session here is opened after the importer lookup and
		// wraps only parseElement.
		startHibernateAtYard1111();
		try {
			importer.parseElement(element);
			// This line is reached only if parseElement returns normally, which is the failure
			// case here.
			fail("SnxConfigSettingImporter accepted an unknown config setting id: " + configId);
		} catch (BizViolation e) {
			// Checks that the violation carries the not-found key and is not some other import
			// error.
			assertException(e, FrameworkPropertyKeys.ERROR_CONFIG_SETTING_NOT_FOUND);
		}
		endHibernate();
	}
}
