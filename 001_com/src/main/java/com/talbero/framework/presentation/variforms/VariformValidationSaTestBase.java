/*
 * Schema-validation smoke tests for variform XML definitions, declared abstract so a concrete test
 * case supplies the run. Every test uses the schema validator bean fetched from the portal
 * application context in setUp, so setUp must run first. One test discovers the forms directories
 * under conf/runtime class path entries and the n4- jars on the JVM class path and validates every
 * matching file into a single message collector. The others feed inline XML documents through the
 * validator and check that good content passes and bad content is reported.
 */
package com.talbero.framework.presentation.variforms;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.xml.ISchemaValidator;

import java.io.File;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jetbrains.annotations.NotNull;

/**
 * Smoke Test for Variform XML documents XML Schema validation 
 *
 */
public abstract class VariformValidationSaTestBase extends BaseTestCase {

	public VariformValidationSaTestBase(String inS) {
		super(inS);
	}

	/**
	 * Sets up the test fixture.
	 * <p/>
	 * Called before every test case method.
	 *
	 * @throws Exception
	 */
	@Override
	public void setUp() throws Exception {
		super.setUp();
		// Debug logging for this class and for the XML utility package makes validator output
		// visible in the test logs.
		LogUtils.setLogLevel(VariformValidationSaTestBase.class, Level.DEBUG);
		LogUtils.setLogLevel("com.talbero.framework.util.xml", Level.DEBUG);
		// Every test reads this field, so the bean lookup has to succeed before any test body
		// runs.
		_xsdValidator = (ISchemaValidator) PortalApplicationContext.getBean("schemaValidator");
	}



	/**
	 * Smoke Test:  Loop for each form file  for its Structural Integrity.
	 */
	public void testValidateApplicationVariforms() {

		// One collector accumulates messages from every directory and jar, and a single assertion
		// at the end reports all of them together.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		// Determine list of directories and jars to traverse for resource files.
		Set<String> formsDirs = getRuntimeConfPathsFromClassPath();

		// With nothing found on the class path the test fails instead of passing with nothing
		// validated.
		if (formsDirs.isEmpty()) {
			String msg = "No Variforms 'conf/runtime/*/forms' or related 'n4-*.jar' files found in classpath.";
			LOGGER.info(msg);
			fail(msg);
		}
		
		Set<String> excludeDirs = new HashSet<String>();
		// Directories named .svn are skipped while scanning.
		excludeDirs.add(".svn");

		// Run Validation of Variforms
		for (String formsResource : formsDirs) {
			// Jar paths use a pattern anchored under forms/, so only entries in a forms folder
			// match, e.g. forms/CntrVariforms.xml; directory paths are already forms directories,
			// so any file name ending in Variforms.xml qualifies there.
			if (formsResource.endsWith(".jar")) {
				LOGGER.info("Validating variforms in jar " + formsResource + "...");
				_xsdValidator.validateXMLFiles(mc, formsResource, "forms/\\S+Variforms.xml$", excludeDirs);
			} else {
				LOGGER.info("Validating variforms in directory " + formsResource + "...");
				_xsdValidator.validateXMLFiles(mc, formsResource, "\\S+Variforms.xml$", excludeDirs);
			}
		}

		// Assess if any Variform files have Structural problems
		assertFalse("Some Variforms errors have been detected: " + mc, mc.hasError());
	}


	/**
	 * Smoke Test:  Negative cases 
	 */
	public void testValidateBadVariforms() {
		// Errors are expected: each document is checked explicitly against XSD_FILE_PATH, and the
		// test passes only if the collector then holds an error.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		// Bad form.  (Missing required attribute.)
		_xsdValidator.validateXMLContentsForSchema(mc, BAD_VARIFORM_1, XSD_FILE_PATH);
		assertTrue("Variform contents should have error for invalid form column attribute! " + mc, mc.hasError());

		// Another bad form.  (Missing actions.)
		mc = MessageCollectorFactory.createMessageCollector();
		// The collector was replaced just above, so this check sees only errors from the second
		// document and cannot pass on those left by the first.
		_xsdValidator.validateXMLContentsForSchema(mc, BAD_VARIFORM_2, XSD_FILE_PATH);
		assertTrue("Variform contents should have error for missing actions! " + mc, mc.hasError());
	}


	// Not run by the test runner: the method name lacks the "test" prefix.
	public void fixmetestOKTableExtensionVariform() {
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		// Good form.
		_xsdValidator.validateXMLContentsForSchema(mc, OK_VARIFORM, XSD_FILE_PATH);
		assertFalse("Variform contents should have NO errors! " + mc, mc.hasError());
	}

	/**
	 * Smoke Test:  Validate XML with tentative XSD filenames
	 */
	public void testGenericValidate() {
		try {
			// This overload gets no schema path; the document names its own schema through
			// xsi:noNamespaceSchemaLocation, and a BizViolation means the content was rejected.
			Document xmlDoc = _xsdValidator.validate(new StringReader(OK_VARIFORM));
			assertNotNull(xmlDoc);
		} catch (BizViolation bv) {
			fail("Should have validated XSD-based XML contents!");
		}
	}

	/**
	 * Smoke Test:  Fall-over Validate with tentative DTDs format.
	 */
	public void testDTDValidate() {
		// Good DTD form. (Does it pass?)
		try {
			// The document carries a DOCTYPE instead of a schema reference, so it passes only if
			// the String overload of validate accepts DTD-declared content.
			Document xmlDoc = _xsdValidator.validate(OK_DTD_VARIFORM);
			assertNotNull(xmlDoc);
		} catch (BizViolation bv) {
			fail("Should have validated DTD-based XML contents!");
		}

	}

	/**
	 * Scans system classpath for "conf/runtime" directories and "n4-*.jar" files.
	 * Returns the "forms" directories found below the "conf/runtime" directories, together with the jar paths.
	 *
	 * @return paths of Variform "forms" directories and "n4-*.jar" files in classpath
	 */
	@NotNull
	protected Set<String> getRuntimeConfPathsFromClassPath() {
		Set<String> selectedPaths;
		Set<String> selectedJars;
		// Entries come from the JVM class path split on the platform path separator; trimToNull
		// drops blank entries.
		String classpath = System.getProperty("java.class.path");
		String[] paths = classpath.split(File.pathSeparator);
		selectedPaths = new HashSet<String>();
		selectedJars = new HashSet<String>();
		String jarFileName;

		// A conf path must end exactly in conf/runtime with platform separators, e.g.
		// /work/mod/conf/runtime is kept but /work/mod/conf/runtime/ with a trailing separator is
		// not; jars are kept only when their file name starts with n4-, so /lib/n4-core.jar is
		// kept and /lib/other.jar is ignored.
		String confDir = File.separator + "conf" + File.separator + "runtime";
		for (String path : paths) {
			path = StringUtils.trimToNull(path);
			if (path != null) {
				if (path.endsWith(confDir)) {
					selectedPaths.add(path);
				} else if (path.endsWith(".jar")) {
					jarFileName = FilenameUtils.getName(path);
					if (jarFileName.startsWith("n4-")) {
						selectedJars.add(path);
					}
				}
			}
		}

		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Found " + selectedPaths.size() + " conf" + File.separator + "runtime directories in classpath.");
			LOGGER.info("    Paths: " + selectedPaths);
			LOGGER.info("Found " + selectedJars.size() + " n4-*.jar" + " files in classpath");
			LOGGER.info("    Paths: " + selectedJars);
		}

		// The conf/runtime paths themselves are replaced by their forms subdirectories; jars are
		// added afterwards, so they bypass the directory checks and are returned as found.
		selectedPaths = getProjectModuleVariformDirs(selectedPaths);
		selectedPaths.addAll(selectedJars);
		
		return selectedPaths;
	}

	/**
	 * Collects the existing "forms" and "test/forms" subdirectories of the given "conf/runtime" directories.
	 *
	 * @return absolute paths of the module "forms" directories found
	 */
	@NotNull
	protected Set<String> getProjectModuleVariformDirs(@NotNull Set<String> inProjectModuleRuntimeConfPaths) {
		String moduleFormsSubdir;
		String moduleTestFormsSubdir;
		File formsDir;
		File subdir;
		Set<String> formsDirList = new HashSet<String>();

		// Each input path that is a directory contributes up to two absolute paths, its forms and
		// test/forms subdirectories, each only if it exists as a directory; paths that are not
		// directories are skipped silently, and the set drops duplicates. Empty input yields an
		// empty set.
		if (!inProjectModuleRuntimeConfPaths.isEmpty()) {
			moduleFormsSubdir = File.separator + "forms";
			moduleTestFormsSubdir = File.separator + "test" + File.separator + "forms";
			for (String projectModulePath : inProjectModuleRuntimeConfPaths) {
				subdir = new File(projectModulePath);
				if (subdir.isDirectory()) {
					formsDir = new File(subdir.getAbsolutePath() + moduleFormsSubdir);
					if (formsDir.exists() && formsDir.isDirectory()) {
						formsDirList.add(formsDir.getAbsolutePath());
					}

					formsDir = new File(subdir.getAbsolutePath() + moduleTestFormsSubdir);
					if (formsDir.exists() && formsDir.isDirectory()) {
						formsDirList.add(formsDir.getAbsolutePath());
					}
				}
			}
		}

		return formsDirList;
	}


/*---------------------------------------------------
 STATIC DATA
 ---------------------------------------------------*/
	private static final Logger LOGGER = Logger.getLogger(VariformValidationSaTestBase.class);
	  
	/**
	 * Relative schema path used both for explicit validation of the inline documents and as the
	 * noNamespaceSchemaLocation written inside them.
	 */
	private static final String XSD_FILE_PATH = "schemas/Variforms.xsd";
	private static final String XSD_UNIQUE_FILE_PATH = "conf/runtime/schemas/Variforms.xsd";

	/**
	 * Form field reference attribute missing.
	 */
	private static final String BAD_VARIFORM_1 =
			"<?xml version='1.0' encoding='UTF-8'?>\n\n" +
					"                <variforms xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
					"                                 xsi:noNamespaceSchemaLocation=\"" + XSD_FILE_PATH + "\">\n" +
					"                    <actions>\n" +
					"                        <action id=\"create\">create</action>\n" +
					"                        <action id=\"read\">read</action>\n" +
					"                        <action id=\"update\">update</action>\n" +
					"                    </actions>\n\n" +
					"                    <form id=\"bob\">\n" +
					"                       <title lang=\"en\">Bob</title>\n" +
					"                        <title lang=\"fr\">Robert</title>\n" +
					"                        <title lang=\"es\">Roberto</title>\n" +
					"                        <actionsAllowed>\n" +
					"                            <actionMode action=\"create\" mode=\"editable\" pageId=\"PAGE_C\"/>\n" +
					"                           <actionMode action=\"update\" mode=\"editable\" pageId=\"PAGE_U\"/>\n" +
					"                        </actionsAllowed>\n" +
					"                        <column fieldId=\"cntrOwner\" >\n" +
					"                            <actionMode action=\"create\" mode=\"viewOnly\" />\n" +
					"                        </column>\n" +
					"                        <item fieldId=\"cntrVessel\"/>\n" +
					"                    </form>\n\n" +
					"    <table id=\"detailTable\">\n" +
					"        <tableActions>\n" +
					"            <clickAction action=\"create\"/>\n" +
					"        </tableActions>\n" +
					"        <menus category=\"display\">\n" +
					"            <menuItem userActionId=\"SHOW_ALL\" label=\"Show All\" method=\"showAll\"/>\n" +
					"            <menuItem userActionId=\"SHOW_DAMAGED_CONTAINERS\" label=\"Show Damaged Containers\" method=\"showDamagedContainers\"/>\n" +
					"            <menuItem userActionId=\"SHOW_READY_VESSELS\" label=\"Show Ready Vessels\" method=\"showReadyVessels\"/>\n" +
					"        </menus>\n" +
					"        <!--Labels: LABEL_ACTION_SHOW_ALL LABEL_ACTION_SHOW_CUSTOM_FIELDS LABEL_ACTION_SHOW_MEASURED_FIELDS LABEL_ACTION_RESET-->\n" +
					"        <menu category=\"actions\">\n" +
					"            <menuItem userActionId=\"RESET_VESSEL_APPOINTMENTS\" label=\"Reset\" method=\"resetVesselAppointments\"/>\n" +
					"        </menu>\n" +
					"        <column fieldId=\"cntrNumber\"/>\n" +
					"        <column fieldId=\"cntrState\"/>\n" +
					"        <column fieldId=\"cntrOwner\"/>\n" +
					"        <column fieldId=\"cntrVessel\"/>\n" +
					"    </table>\n" +
					"</variforms>\n";

	/**
	 * Form actions are required.
	 */
	private static final String BAD_VARIFORM_2 =
			"<?xml version='1.0' encoding='UTF-8'?>\n\n" +
					"<variforms>\n\n" +
					"     <table id=\"bob\"/>\n" +
					"     <tableExtension id=\"dummy\"/>\n" +
					"</variforms>\n";

	/**
	 * Minimal required attributes, child actions and tableExtension.
	 */
	private static final String OK_VARIFORM =
			"<?xml version='1.0' encoding='UTF-8'?>\n\n" +
					"<variforms xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
					"                                 xsi:noNamespaceSchemaLocation=\"" + XSD_FILE_PATH + "\">\n\n" +
					"     <actions>\n" +
					"         <action id=\"create\">create</action>\n" +
					"     </actions>\n" +
					"     <tableExtension id=\"dummy\">\n" +
					"        <menu category=\"display\" />\n" +
					"     </tableExtension>\n" +
					"</variforms>\n";

	/**
	 * Simple content using DTD Doc-Type.  Must be backward-compatible.
	 */
	private static final String OK_DTD_VARIFORM =
			"<?xml version='1.0' encoding='UTF-8'?>\n\n" +
					"<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
					"<variforms>\n\n" +
					"     <actions>\n" +
					"         <action id=\"create\">create</action>\n" +
					"     </actions>\n" +
					"     <tableExtension id=\"dummy\">\n" +
					"        <menu category=\"display\" />\n" +
					"     </tableExtension>\n" +
					"</variforms>\n";

/*---------------------------------------------------
 INSTANCE VARIABLES
 ---------------------------------------------------*/

	protected ISchemaValidator _xsdValidator;
}
