/*
 * Exercises SnxExtensionImporter through whole SNX documents loaded from XML templates on the
 * classpath. The scope tests swap a placeholder name in the template for a generated name, import
 * the text and check the response in the returned MessageCollector. The facility, complex and
 * global imports must succeed and are then looked up at the expected scope. The yard import must
 * fail with FAILURE__INVALID_SCOPE_LEVEL. The two dependency tests instead use the fixed names
 * ParentGroovy and ChildGroovy and delete both before importing, so each run starts from the same
 * state.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.extension.business.Extension;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.springframework.util.StringUtils;

public class SnxExtensionImporterSaTestSuite extends BaseArgoTestCase {

	public SnxExtensionImporterSaTestSuite(String inName) {
		super(inName);
	}

	public static Test suite() {
		return new TestSuite(SnxExtensionImporterSaTestSuite.class);
	}


	/**
	 * Test : Importing Extension at Facility Level
	 */

	public void testExtensionImportAtFcyLevel(){

		final String FACILITY_SNX = "snxExtensionFacility.xml";
		// The generated name keeps this import from updating an extension left by an earlier run,
		// so the lookup below finds what this import created.
		String EXTENSION_NAME = ArgoTestUtil.getUniqueId("FCY", 7);
		final String EXTENSION_FACILITY = "EXTENSION_FACILITY";

		String fcySnxAsStr = loadFileAsStringFromClasspath(FACILITY_SNX);
		// Spring's StringUtils.replace replaces every occurrence of the placeholder, so the
		// template may use it wherever the name appears.
		fcySnxAsStr = StringUtils.replace(fcySnxAsStr,EXTENSION_FACILITY,EXTENSION_NAME);
		final MessageCollector mc = importCompleteSnxAsString(fcySnxAsStr);
		assertTrueResponseSuccess(mc);

		// The lookup and assertions run between startHibernateAtYard1111 and endHibernate.
		startHibernateAtYard1111();
		// Searching with the facility user's scope coordinates and then checking the scope level
		// name confirms that the extension was stored at FACILITY.
		Extension ext = Extension.findExtension(EXTENSION_NAME,getTestUserContextAtFcy111().getScopeCoordinate());
		assertNotNull(ext);
		assertEquals(ScopeEnum.FACILITY,ext.getExtScopeLevelName());
		endHibernate();
	}

	/**
	 * Test : Importing Extension at Complex Level
	 */

	public void testExtensionImportAtComplexLevel() {
		final String FACILITY_SNX = "snxExtensionComplex.xml";
		String EXTENSION_NAME = ArgoTestUtil.getUniqueId("CPX", 7);
		final String EXTENSION_COMPLEX = "EXTENSION_COMPLEX";

		String cpxSnxAsStr = loadFileAsStringFromClasspath(FACILITY_SNX);
		cpxSnxAsStr = StringUtils.replace(cpxSnxAsStr,EXTENSION_COMPLEX,EXTENSION_NAME);
		final MessageCollector mc = importCompleteSnxAsString(cpxSnxAsStr);
		assertTrueResponseSuccess(mc);

		startHibernateAtYard1111();
		// Same pattern as the facility test, but with the complex user's coordinates and the
		// COMPLEX level.
		Extension ext = Extension.findExtension(EXTENSION_NAME,getTestUserContextAtCpx11().getScopeCoordinate());
		assertNotNull(ext);
		assertEquals(ScopeEnum.COMPLEX,ext.getExtScopeLevelName());
		endHibernate();
	}

	/**
	 * Test : Importing Extension at Global Level
	 */

	public void testExtensionImportAtGlobalLevel() {
		final String FACILITY_SNX = "snxExtensionGlobal.xml";
		String EXTENSION_NAME = ArgoTestUtil.getUniqueId("GBL", 7);
		final String EXTENSION_GLOBAL = "EXTENSION_GLOBAL";

		String glbSnxAsStr = loadFileAsStringFromClasspath(FACILITY_SNX);
		glbSnxAsStr = StringUtils.replace(glbSnxAsStr,EXTENSION_GLOBAL,EXTENSION_NAME);
		final MessageCollector mc = importCompleteSnxAsString(glbSnxAsStr);
		assertTrueResponseSuccess(mc);

		startHibernateAtYard1111();
		// A global extension is searched with ScopeCoordinates.GLOBAL_SCOPE, and the test expects
		// its scope name to be null.
		Extension ext = Extension.findExtension(EXTENSION_NAME, ScopeCoordinates.GLOBAL_SCOPE);
		assertNotNull(ext);
		assertNull(ext.getExtScopeName());
		endHibernate();

	}

	/**
	 * Test : Importing Extension at Yard Level
	 * This import will throw error as Extension Entity does not support importing at Yard Level.
	 */
	public void testExtensionImportAtYardLevel() {
		final String FACILITY_SNX = "snxExtensionYard.xml";
		String EXTENSION_NAME = ArgoTestUtil.getUniqueId("YRD", 7);
		final String EXTENSION_YARD = "EXTENSION_YARD";

		String yrdSnxAsStr = loadFileAsStringFromClasspath(FACILITY_SNX);
		yrdSnxAsStr = StringUtils.replace(yrdSnxAsStr,EXTENSION_YARD,EXTENSION_NAME);
		// No lookup follows, since the failure key is all this test checks.
		final MessageCollector mc = importCompleteSnxAsString(yrdSnxAsStr);

		assertResponseFailed(mc, FrameworkPropertyKeys.FAILURE__INVALID_SCOPE_LEVEL);
	}

	/**
	 * Test : Importing Extension dependency
	 */

	public void testExtensionImportWithDependency() {
		final String parentExtensionName = "ParentGroovy";
		final String childExtensionName = "ChildGroovy";
		final String parentSnx = "snxExtensionParent.xml";
		final String childSnx = "snxExtensionChild.xml";
		final String EXTENSION_FACILITY = "EXTENSION_FACILITY";

		// Both fixed-name extensions are removed first, so the parent import below creates the
		// parent instead of finding one from an earlier run.
		sessionForYard1111().invokeRunnable(() -> {
			Extension parentExt = Extension.findExtension(parentExtensionName,getTestUserContextAtFcy111().getScopeCoordinate());
			if (parentExt != null) {
				HibernateApi.getInstance().delete(parentExt);
			}
			Extension childExt = Extension.findExtension(childExtensionName, getTestUserContextAtFcy111().getScopeCoordinate());
			if(childExt != null) {
				HibernateApi.getInstance().delete(childExt);
			}
		}).throwIfError();

		String parentSnxAsStr = loadFileAsStringFromClasspath(parentSnx);
		parentSnxAsStr = StringUtils.replace(parentSnxAsStr,EXTENSION_FACILITY,parentExtensionName);
		// The parent must be imported before the child, because the importer resolves a dependency
		// while parsing and throws if the parent is absent.
		MessageCollector mc = importCompleteSnxAsString(parentSnxAsStr);
		assertTrueResponseSuccess(mc);

		String childSnxAsStr = loadFileAsStringFromClasspath(childSnx);
		childSnxAsStr = StringUtils.replace(childSnxAsStr,EXTENSION_FACILITY,childExtensionName);
		mc = importCompleteSnxAsString(childSnxAsStr);
		assertTrueResponseSuccess(mc);

		sessionForYard1111().invokeRunnable(() -> {
			Extension ext = Extension.findExtension(childExtensionName,getTestUserContextAtFcy111().getScopeCoordinate());
			assertNotNull(ext);
			// getDependency holds the parent's gkey, not its name, so the parent is loaded by gkey
			// to compare names.
			Long parentExtGkey = ext.getDependency();
			Extension parentExt = HibernateApi.getInstance().load(Extension.class,parentExtGkey);
			assertEquals(parentExtensionName,parentExt.getExtensionName());
		}).throwIfError();
	}

	/**
	 * Test : Importing Extension should throw error if dependency not found
	 */

	public void testExtensionImportParentNotFound() {

		final String parentExtensionName = "ParentGroovy";
		final String childExtensionName = "ChildGroovy";
		final String childSnx = "snxExtensionChild.xml";
		final String EXTENSION_FACILITY = "EXTENSION_FACILITY";

		// Deleting ParentGroovy first is what makes the child import below fail, whatever earlier
		// tests left behind.
		sessionForYard1111().invokeRunnable(() -> {
			Extension parentExt = Extension.findExtension(parentExtensionName,getTestUserContextAtFcy111().getScopeCoordinate());
			if (parentExt != null) {
				HibernateApi.getInstance().delete(parentExt);
			}
			Extension childExt = Extension.findExtension(childExtensionName, getTestUserContextAtFcy111().getScopeCoordinate());
			if(childExt != null) {
				HibernateApi.getInstance().delete(childExt);
			}
		}).throwIfError();

		String childSnxAsStr = loadFileAsStringFromClasspath(childSnx);
		childSnxAsStr = StringUtils.replace(childSnxAsStr,EXTENSION_FACILITY,childExtensionName);
		MessageCollector mc = importCompleteSnxAsString(childSnxAsStr);
		// SnxExtensionImporter.parseElement raises this key before it calls
		// createOrUpdateAtGivenScope, so this import writes no ChildGroovy extension.
		assertResponseFailed(mc, FrameworkPropertyKeys.PARENT_CODE_EXTENSION_NOT_FOUND);

	}

}
