/*
 * Checks how the Groovy class cache compiles extensions stored in the database when one
 * extension's class extends another's. Each extension is saved in its own yard session, then
 * compiled through the cache taken from the extension bean utilities, with a fresh default parser.
 * The first pair shows that a subclass with no declared dependency fails to compile. The second
 * pair links the subclass to its parent by the parent's gkey and expects compilation to succeed.
 * Every row is named with the DEPENDENCY prefix, which is how tearDown finds and deletes them.
 */
package com.talbero.argo.extension;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.extension.business.Extension;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.groovy.DefaultGroovyScriptParser;
import com.talbero.extension.invocation.dynamiccode.groovy.GroovyClassCache;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;
import java.util.Objects;

public class DependentExtensionSaTestSuite extends BaseArgoTestCase {

    /**
     * Groovy source for the base class; it extends the job code extension base directly, so it
     * compiles on its own without any other extension.
     */
    private final static String DEPENDENCY_CLASS_A = "package testdata\n" +
            "\n" +
            "import com.talbero.external.argo.AbstractGroovyJobCodeExtension\n" +
            "import groovy.transform.CompileStatic\n" +
            "\n" +
            "@CompileStatic\n" +
            "class DependencyClassA extends AbstractGroovyJobCodeExtension{\n" +
            "\n" +
            "    @Override\n" +
            "    void execute(Map<String, Object> inParams) {\n" +
            "        return\n" +
            "    }\n" +
            "\n" +
            "}";

    /**
     * Subclass of DependencyClassA; it compiles only if the cache can resolve class A, which the
     * first half of the test relies on failing.
     */
    private final static String DEPENDENCY_CLASS_B = "package testdata\n" +
            "\n" +
            "import testdata.DependencyClassA\n" +
            "import groovy.transform.CompileStatic\n" +
            "\n" +
            "@CompileStatic\n" +
            "class DependencyClassB extends DependencyClassA{\n" +
            "\n" +
            "    @Override\n" +
            "    void execute(Map<String, Object> inParams) {\n" +
            "        return\n" +
            "    }\n" +
            "\n" +
            "}";

    /**
     * Same shape as class A but a distinct class, so the second half starts from a parent that the
     * first half never compiled.
     */
    private final static String DEPENDENCY_CLASS_C = "package testdata\n" +
            "\n" +
            "import com.talbero.external.argo.AbstractGroovyJobCodeExtension\n" +
            "import groovy.transform.CompileStatic\n" +
            "\n" +
            "@CompileStatic\n" +
            "class DependencyClassC extends AbstractGroovyJobCodeExtension{\n" +
            "\n" +
            "    @Override\n" +
            "    void execute(Map<String, Object> inParams) {\n" +
            "        return\n" +
            "    }\n" +
            "\n" +
            "}";

    /**
     * Subclass of DependencyClassC; its extension row is the one given an explicit dependency on
     * C.
     */
    private final static String DEPENDENCY_CLASS_D = "package testdata\n" +
            "\n" +
            "import testdata.DependencyClassC\n" +
            "import groovy.transform.CompileStatic\n" +
            "\n" +
            "@CompileStatic\n" +
            "class DependencyClassD extends DependencyClassC{\n" +
            "\n" +
            "    @Override\n" +
            "    void execute(Map<String, Object> inParams) {\n" +
            "        return\n" +
            "    }\n" +
            "\n" +
            "}";

    public DependentExtensionSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        // Runs after the base teardown and opens its own session as the yard test user to remove
        // the rows the test saved.
        UserContext testUser = getTestUserContextAtYrd1111();
        sessionForYard1111(testUser).invokeRunnable(() -> {
            Roastery.getHibernateApi();
            DomainQuery extQuery = QueryUtils.createDomainQuery("Extension");
            // With scoping off, the query is not narrowed to the current user's scope.
            extQuery.setScopingEnabled(false);

            // Matches every extension whose name begins with DEPENDENCY, which covers DEPENDENCY_A
            // through DEPENDENCY_D; any other extension with that prefix is deleted as well.
            extQuery.addDqPredicate(PredicateFactory.like(ExtensionField.EXT_NAME, "DEPENDENCY%"));


            List<Extension> extensions = _hibernateApi.findEntitiesByDomainQuery(extQuery);
            for (Object extension : extensions) {
                _hibernateApi.delete(extension);
            }
        }).throwIfError();
    }

    public void testGroovyClassCacheParseGroovyDependency() {
        UserContext testUser = getTestUserContextAtYrd1111();
        // The current scope gkey is turned into text because the extension stores its scope key as
        // a string; all four rows are saved with this key and scope level 3.
        String scopeGkey = String.valueOf(testUser.getScopeCoordinate().getCurrentScopeGkey());
        // Each extension is saved in its own session and checked with throwIfError, so a failed
        // save stops the test before the cache is used.
        sessionForYard1111(testUser).invokeRunnable(() -> {
            Extension extension = new Extension();
            extension.setExtName("DEPENDENCY_A");
            extension.setExtType(ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION.getTypeId());
            extension.setExtLang(ExtensionLanguageEnum.GROOVY);
            // Contents are stored as bytes in the platform default charset; the sources are plain
            // ASCII.
            extension.setExtContents(DEPENDENCY_CLASS_A.getBytes());
            extension.setExtScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
            extension.setExtScopeGkey(scopeGkey);
            Roastery.getHibernateApi().save(extension);
        }).throwIfError();

        sessionForYard1111(testUser).invokeRunnable(() -> {
            Extension extension = new Extension();
            extension.setExtName("DEPENDENCY_B");
            extension.setExtType(ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION.getTypeId());
            extension.setExtLang(ExtensionLanguageEnum.GROOVY);
            extension.setExtContents(DEPENDENCY_CLASS_B.getBytes());
            extension.setExtScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
            extension.setExtScopeGkey(scopeGkey);
            Roastery.getHibernateApi().save(extension);
        }).throwIfError();
        // The class cache is taken from the provider and given a new default Groovy parser before
        // anything is compiled.
        GroovyClassCache cache = (GroovyClassCache) ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
        cache.setParser(new DefaultGroovyScriptParser());
        try {
            // DEPENDENCY_B is saved with no dependency set, so compiling it must fail to resolve
            // DependencyClassA even though DEPENDENCY_A exists in the same scope; requireNonNull
            // turns a failed lookup into a NullPointerException rather than a pass.
            IExtension extension = ExtensionUtils.findExtension(testUser, ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION, "DEPENDENCY_B");
            cache.getGroovyClassInstance(Objects.requireNonNull(extension));
            // Reached only if compilation returns normally, which the test treats as a failure.
            fail("DEPENDENCY_B compiled although it declares no dependency on DEPENDENCY_A");
        } catch (BizViolation inBizViolation) {
            // The check is on the compiler message text, so a change in the wording of that error
            // breaks this assertion.
            assertTrue(inBizViolation.getMessage().contains("unable to resolve class testdata.DependencyClassA"));
        }

        // A one-element array carries the gkey out of the lambda, since a lambda cannot assign a
        // local variable of the enclosing method.
        Long[] extensionCGkeyList = new Long[1];
        sessionForYard1111(testUser).invokeRunnable(() -> {
            Extension extension = new Extension();
            extension.setExtName("DEPENDENCY_C");
            extension.setExtType(ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION.getTypeId());
            extension.setExtLang(ExtensionLanguageEnum.GROOVY);
            extension.setExtContents(DEPENDENCY_CLASS_C.getBytes());
            extension.setExtScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
            extension.setExtScopeGkey(scopeGkey);
            Roastery.getHibernateApi().save(extension);
            // The gkey is read after save, within the same session, and becomes the dependency
            // value on DEPENDENCY_D.
            extensionCGkeyList[0] = extension.getExtGkey();
        }).throwIfError();

        Long extensionCGkey = extensionCGkeyList[0];
        sessionForYard1111(testUser).invokeRunnable(() -> {
            Extension extension = new Extension();
            extension.setExtName("DEPENDENCY_D");
            extension.setExtType(ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION.getTypeId());
            extension.setExtLang(ExtensionLanguageEnum.GROOVY);
            extension.setExtContents(DEPENDENCY_CLASS_D.getBytes());
            extension.setExtScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
            extension.setExtScopeGkey(scopeGkey);
            // Links D to C by C's gkey; this is the only difference from how B was saved.
            extension.setExtDependency(extensionCGkey);
            Roastery.getHibernateApi().save(extension);

        }).throwIfError();

        GroovyClassCache cache2 = (GroovyClassCache) ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
        cache2.setParser(new DefaultGroovyScriptParser());
        sessionForYard1111().invokeRunnable(() -> {
            IExtension extensionC = ExtensionUtils.findExtension(testUser, ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION, "DEPENDENCY_C");
            // C is evicted from the cache first, so D can compile only if the cache resolves C
            // through the declared dependency rather than from a copy it already holds.
            cache2.removeEntry(Objects.requireNonNull(extensionC));

            IExtension extension = ExtensionUtils.findExtension(testUser,
                    ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION, "DEPENDENCY_D");
            // A non-null instance shows that D, and through it C, compiled.
            Object groovyClassInstance = cache2.getGroovyClassInstance(Objects.requireNonNull(extension));
            assertNotNull(groovyClassInstance);
        }).throwIfError();
    }


}
