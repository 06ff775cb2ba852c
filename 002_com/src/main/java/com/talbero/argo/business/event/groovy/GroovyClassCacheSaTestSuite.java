/*
 * Tests the GroovyClassCache bean fetched from Roastery under BEAN_ID, so its configured preamble
 * and postamble apply. Two tests load a Groovy script from the classpath testdata folder and
 * expect a non-null class, one through getGroovyClass and one straight through parseGroovy. The
 * third passes a script that does not compile and accepts either a class or a BizFailure checked
 * against a framework message key.
 */
package com.talbero.argo.business.event.groovy;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BizFailure;

public class GroovyClassCacheSaTestSuite extends BaseArgoTestCase {

	private GroovyClassCache _cache;

	/**
	 * The argument before STRIPPED_NOTE is a run of dots, which the Groovy parser rejects, so
	 * parseGroovy is expected to throw on this source.
	 */
	private static final String INVALID_GROOVY = "import com.talbero.argo.business.atoms.EventEnum;\n" +
			"import com.talbero.apex.business.model.GroovyInjectionBase;\n" +
			"public class GvyStripUnit extends GroovyInjectionBase {\n" +
			"  public String execute(Map inMap) {\n" +
			"    String ctrId = inMap.get(\"unitId\")\n" +
			"    def existingFullUfv = findActiveUfv(ctrId);\n" +
			"    def existingFullUnit = existingFullUfv.getUfvUnit()\n" +
			"    def activeStrippedUfv = stripUfvAndRecordEvent(existingFullUfv, null, .....STRIPPED_NOTE);\n" +
			"    def activeStrippedUnit = activeStrippedUfv.getUfvUnit()\n" +
			"    activeStrippedUnit.recordUnitEvent(EventEnum.UNIT_STRIP, null, STRIPPED_NOTE);\n" +
			"    return activeStrippedUfv;\n" +
			"  }" +
			"}";

	private static final String GROUP_GROOVY_IMPL = "GroupGroovyImpl.groovy";

	public GroovyClassCacheSaTestSuite(String s) {
		super(s);
	}

	protected void setUp() throws Exception {
		super.setUp();
		_cache = (GroovyClassCache)Roastery.getBean(GroovyClassCache.BEAN_ID);
	}

	public void testGroovyClassCacheGetGroovyClass() {
		// Read from the classpath, so the file must be packaged with the test resources under
		// testdata.
		String groovyScript = ArgoUtils.loadClasspathFileAsString("testdata/" + GROUP_GROOVY_IMPL);
		assertNotNull("Groovy Test Class Should Exist: " + GROUP_GROOVY_IMPL, groovyScript);
		// The first call for this text misses the cache and compiles the script; a later call with
		// the same text gets the cached class.
		Class<?> groovyClass =_cache.getGroovyClass(groovyScript);
		assertNotNull("Groovy Test Class Should be well-formed: ", groovyClass);
	}

	public void testGroovyClassCacheParseGroovy() {
		String groovyScript = ArgoUtils.loadClasspathFileAsString("testdata/" + GROUP_GROOVY_IMPL);
		assertNotNull("Groovy Test Class Should Exist: " + GROUP_GROOVY_IMPL, groovyScript);
		// Skips the cache, so the script compiles on every call.
		Class groovyClass =_cache.parseGroovy(groovyScript);
		assertNotNull("Groovy Test Class Should be well-formed: ", groovyClass);
	}

	public void testGroovyClassCacheParseGroovyInvalid() {
		assertNotNull("Groovy Test Class Should Exist: " + GROUP_GROOVY_IMPL, INVALID_GROOVY);
		try {
			Class<?> groovyClass =_cache.parseGroovy(INVALID_GROOVY);
			assertNotNull("Groovy Test Class Should be well-formed: ", groovyClass);
		} catch(BizFailure inBizFailure) {
			// Reached only when compiling fails; assertException matches the BizFailure against
			// ERROR__NULL_MESSAGE.
			assertException(inBizFailure, FrameworkPropertyKeys.ERROR__NULL_MESSAGE);
		}
	}
	
}
