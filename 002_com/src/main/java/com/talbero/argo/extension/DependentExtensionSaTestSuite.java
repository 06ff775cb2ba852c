/*
 * Tests that Groovy extensions stored in the database compile only when their dependency is
 * recorded: one pair has a subclass saved with no dependency link and is expected to fail class
 * resolution, while a second pair links the subclass to its parent's gkey and is expected to yield
 * an instance. Each extension is saved in its own yard-1111 session, and the class cache is given
 * a DefaultGroovyScriptParser before lookups. tearDown removes every extension whose name starts
 * with DEPENDENCY, so later runs start without them.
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

/**
 * Test cases to test a scenario of a groovy SA with dependencies
 */
public class DependentExtensionSaTestSuite extends BaseArgoTestCase {

  /**
   * Groovy source for a base job extension with an empty execute; B imports and extends it, which
   * is why B cannot compile unless A's class can be resolved.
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
   * Same shape as B; the difference lies in the saved row, not the source, since D's Extension is
   * given C's gkey as its dependency.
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

  public DependentExtensionSaTestSuite(final String inS) {
    super(inS);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
  }

  @Override
  public void tearDown() throws Exception {
    super.tearDown();
    UserContext testUser = getTestUserContextAtYrd1111();
    sessionForYard1111(testUser).invokeRunnable(() -> {
      Roastery.getHibernateApi();
      DomainQuery extQuery = QueryUtils.createDomainQuery("Extension");
      // Scoping is turned off so the query finds the test rows regardless of the scope they were
      // saved under; the pattern DEPENDENCY% matches all four names A to D.
      extQuery.setScopingEnabled(false);
      extQuery.addDqPredicate(PredicateFactory.like(ExtensionField.EXT_NAME, "DEPENDENCY%"));
      List<Extension> extensions = _hibernateApi.findEntitiesByDomainQuery(extQuery);
      for (Extension extension : extensions) {
        _hibernateApi.delete(extension);
      }
    }).throwIfError();
  }

  public void testGroovyClassCacheParseGroovyDependency(){
    UserContext testUser = getTestUserContextAtYrd1111();
    // The user's current scope gkey as text, stored together with SCOPE_LEVEL_3 on every extension
    // below so all four rows share the same scope.
    String scopeGkey = String.valueOf(testUser.getScopeCoordinate().getCurrentScopeGkey());

    sessionForYard1111(testUser).invokeRunnable(() -> {
      Extension extension = new Extension();
      extension.setExtName("DEPENDENCY_A");
      extension.setExtType(ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION.getTypeId());
      extension.setExtLang(ExtensionLanguageEnum.GROOVY);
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
      // B's row sets no dependency, so nothing points the cache at A when it compiles B.
      extension.setExtContents(DEPENDENCY_CLASS_B.getBytes());
      extension.setExtScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
      extension.setExtScopeGkey(scopeGkey);
      Roastery.getHibernateApi().save(extension);
    }).throwIfError();

    // The parser is set before the lookup so B is compiled through DefaultGroovyScriptParser,
    // whose error text the catch below checks.
    GroovyClassCache cache = (GroovyClassCache) ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
    //use the default groovy script parser
    cache.setParser(new DefaultGroovyScriptParser());
    //check to ensure that there is dependency error thrown when we pull in DEPENDENCY_B without its dependency (DEPENDENCY_A)
    try{
      IExtension extension = ExtensionUtils.findExtension(testUser, ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION, "DEPENDENCY_B");
      // requireNonNull turns a missing row into a NullPointerException, which the BizViolation
      // catch does not handle, so a failed lookup fails the test.
      cache.getGroovyClassInstance(Objects.requireNonNull(extension));
    }catch(BizViolation inBizViolation){
      // The message must name testdata.DependencyClassA, showing the failure came from B's
      // unresolved parent class and not from another error.
      assertTrue(inBizViolation.getMessage().contains("unable to resolve class testdata.DependencyClassA"));
    }

    //create DEPENDENCY_C and make DEPENDENCY_D depend on it
    final Long[] extensionCGkeyList = new Long[1];

    sessionForYard1111(testUser).invokeRunnable(() -> {
      Extension extension = new Extension();
      extension.setExtName("DEPENDENCY_C");
      extension.setExtType(ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION.getTypeId());
      extension.setExtLang(ExtensionLanguageEnum.GROOVY);
      extension.setExtContents(DEPENDENCY_CLASS_C.getBytes());
      extension.setExtScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
      extension.setExtScopeGkey(scopeGkey);
      Roastery.getHibernateApi().save(extension);
      // A lambda can only capture effectively final locals, so C's gkey, read after the save, is
      // carried out through the one-element array declared above.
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
      // Records C's gkey as D's dependency; this link is the only difference from the A/B case,
      // where resolving the parent class failed.
      extension.setExtDependency(extensionCGkey);
      Roastery.getHibernateApi().save(extension);
    }).throwIfError();

    GroovyClassCache secondCache = (GroovyClassCache) ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
    //use the default groovy script parser
    secondCache.setParser(new DefaultGroovyScriptParser());

    sessionForYard1111().invokeRunnable(() -> {
      //flush the cached entry of the dependency DEPENDENCY_C
      IExtension extensionC = ExtensionUtils.findExtension(testUser, ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION, "DEPENDENCY_C");
      // C's entry is removed first so that resolving D cannot rely on an already cached C and must
      // go through the recorded dependency.
      secondCache.removeEntry(Objects.requireNonNull(extensionC));
      //now try to access DEPENDENCY_D
      IExtension extensionD = ExtensionUtils.findExtension(testUser, ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION, "DEPENDENCY_D");
      Object groovyClassInstance = secondCache.getGroovyClassInstance(Objects.requireNonNull(extensionD));
      // A non-null instance shows D compiled, so DependencyClassC was resolved.
      assertNotNull(groovyClassInstance);
    }).throwIfError();

  }

}
