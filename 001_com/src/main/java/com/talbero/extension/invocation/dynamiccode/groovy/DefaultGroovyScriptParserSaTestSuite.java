/*
 * Checks that Groovy library sources only compile when every class they extend, implement or
 * statically reference is available, both through the parser directly and through extension
 * validation against the database. Five fixed sources form two dependency chains: an interface, an
 * abstract class and a concrete subclass, plus a constant holder and a statically compiled class
 * that reads its constant. Parser tests feed subsets of these to one parser in list order, while
 * the database tests store them as global library extensions, mark them as Groovy with a direct
 * update, validate chosen subsets in transactions and delete them in finally blocks. A log
 * appender checks that failure logging names the class but leaves out its source.
 */
package com.talbero.extension.invocation.dynamiccode.groovy;

import com.talbero.extension.business.Extension;
import com.talbero.extension.business.ExtensionAdminBizFacade;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;

import groovy.lang.GroovyClassLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import junit.framework.TestCase;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.codehaus.groovy.GroovyBugError;
import org.easymock.EasyMock;

/**
 * Tests Script Parsing via Default Groovy Script Parser
 */
public class DefaultGroovyScriptParserSaTestSuite extends TestCase {

    /**
     * Root of the first chain, with no dependencies of its own, so it parses alone;
     * AbstractDependency needs it and Dependent needs it through AbstractDependency.
     */
    private static final GroovyDefinition GROOVY_INTERFACE = new GroovyDefinition("IDependency",
                                                                                  "public interface IDependency {\n" +
                                                                                  "    String test();\n" +
                                                                                  "}");

    /**
     * Middle of the chain: it implements IDependency without defining test(), so it compiles only
     * when IDependency can be resolved.
     */
    private static final GroovyDefinition GROOVY_ABSTRACT = new GroovyDefinition("AbstractDependency",
                                                                                 "public abstract class AbstractDependency implements IDependency {\n" +
                                                                                 "}\n");

    /**
     * End of the chain: it cannot compile unless both AbstractDependency and, through it,
     * IDependency resolve.
     */
    private static final GroovyDefinition GROOVY_DEPENDENT = new GroovyDefinition("Dependent",
                                                                                  "public class Dependent extends AbstractDependency {\n" +
                                                                                  "    public String test() {\n" +
                                                                                  "        return \"Dependent\";\n" +
                                                                                  "    }\n" +
                                                                                  "}\n");

    /**
     * Root of the second chain; it holds the constant that StaticReference reads and has no
     * dependencies.
     */
    private static final GroovyDefinition GROOVY_STATIC_DEFINITION = new GroovyDefinition("StaticDefinition",
                                                                                          "public class StaticDefinition {\n" +
                                                                                          "    public static final String STATIC_REF = \"Static\";\n" +
                                                                                          "}\n");

    /**
     * CompileStatic makes the compiler resolve StaticDefinition.STATIC_REF while compiling, so
     * this class fails on its own and compiles only alongside StaticDefinition.
     */
    private static final GroovyDefinition GROOVY_STATIC_REFERENCE = new GroovyDefinition("StaticReference",
                                                                                         "import groovy.transform.CompileStatic\n" +
                                                                                         "@CompileStatic\n" +
                                                                                         "public class StaticReference {\n" +
                                                                                         "    public String test() {\n" +
                                                                                         "        return StaticDefinition.STATIC_REF;\n" +
                                                                                         "    }\n" +
                                                                                         "}\n");

   /**
    * Checks that a low-level GroovyBugError thrown by the class loader reaches the caller as a
    * BizViolation rather than as the raw error.
    */
   public void testParsingExceptions() {
        String name = "scriptName";
        String script = "someScript";
        GroovyClassLoader classLoader = EasyMock.createMock(GroovyClassLoader.class);
        // The mock expects parseClass with exactly this script string, so the parser must hand the
        // script text over unchanged for the throw to happen.
        EasyMock.expect(classLoader.parseClass(script)).andThrow(new GroovyBugError("bad stuff"));
        EasyMock.replay(classLoader);
        // The parser is given a mocked class loader whose parsing fails
        DefaultGroovyScriptParser parser = new DefaultGroovyScriptParser(classLoader);
        // Any other exception type, or no exception at all, makes the test fail; only BizViolation
        // is accepted.
        try {
            parser.parseGroovy("scriptName", script);
            fail("Exception should have been thrown");
        } catch (BizViolation expected) {
            // This one is okay.
        }
    }

    /**
     * Validates a class whose dependencies are missing and checks the resulting log output: the
     * class name must appear in some message, but the Groovy source text must not appear in any.
     */
    public void testParsingExceptionLogMessage() {
        UserContext uc = UserContextUtils.getSystemUserContext();
        TestAppender appender = new TestAppender();
        // The appender goes on the logger of the validation facade, so only events from that
        // logger, or from loggers below it, are captured.
        Logger logger = Logger.getLogger(ExtensionAdminBizFacade.class);
        logger.addAppender(appender);

        GroovyDefinition groovyToFail = GROOVY_DEPENDENT;
        // Dependent is stored alone, without AbstractDependency or IDependency, so its validation
        // is certain to fail.
        Long dependentExtGkey = createLibraryExtension(uc, groovyToFail);

        try {
            MessageCollector mc = new PersistenceTemplate<Void>(uc).invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    // The extension is loaded by the key returned from creation, inside its own
                    // transaction, so the validation sees the stored row.
                    Extension extInvalid = Roastery.getHibernateApi().load(Extension.class, dependentExtGkey);
                    List<Extension> extensionsToValidate = new ArrayList<Extension>();
                    extensionsToValidate.add(extInvalid);
                    // Errors go into the transaction's bound message collector, and invoke hands
                    // that collector back so it can be checked after the transaction.
                    ExtensionAdminBizFacade.validateExtensions(TransactionParms.getBoundParms().getMessageCollector(), extensionsToValidate);
                }
            });

            // Check for the exception
            assertTrue("Expected a parsing error", mc.hasError());

            // Check that the code is not logged
            List<LoggingEvent> events = appender.getLog();
            // Each event's message is cast to String before the substring check, so the filter
            // assumes the facade logs plain string messages.
            List<LoggingEvent> eventsWithCode = events.stream().filter(
                            evt -> ((String) evt.getMessage()).contains(groovyToFail.getScript()))
                            .collect(Collectors.toList());
            assert(eventsWithCode.isEmpty());

            // Check that the name is logged
            List<LoggingEvent> eventWithName = events.stream().filter(evt -> ((String) evt.getMessage()).contains(groovyToFail.getClassname())).collect(Collectors.toList());
            assert (!eventWithName.isEmpty());

        } finally {
            logger.removeAppender(appender);
            Set<Long> extGkeysToDelete = new HashSet<Long>();
            extGkeysToDelete.add(dependentExtGkey);
            deleteExtensions(extGkeysToDelete);
        }

    }

    /**
     * In-memory log4j appender that keeps every event it receives, in arrival order, so a test can
     * inspect what was logged.
     */
    private static class TestAppender extends AppenderSkeleton {

        private final List<LoggingEvent> _log = new ArrayList<LoggingEvent>();

        /**
         * No layout is needed because events are stored as objects and never formatted into text.
         */
        @Override
        public boolean requiresLayout() {
            return false;
        }

        @Override
        protected void append(final LoggingEvent inLoggingEvent) {
            _log.add(inLoggingEvent);
        }

        @Override
        public void close() {
        }

        /**
         * Returns a copy, so events logged after the call do not change the list a test is already
         * filtering.
         */
        public List<LoggingEvent> getLog() {
            return new ArrayList<LoggingEvent>(_log);
        }
    }

    /**
     * AbstractDependency parsed without IDependency must fail with the parse error key.
     */
    public void testParseAbstractMissingInterface() {
        List<GroovyDefinition> groovyDefinitions = new ArrayList<GroovyDefinition>();
        groovyDefinitions.add(GROOVY_ABSTRACT);
        parseGroovyWithDependency(groovyDefinitions, false);
    }

    /**
     * Dependent parsed alone lacks both of its ancestors and must fail.
     */
    public void testParseDependentMissingAbstract() {
        List<GroovyDefinition> groovy = new ArrayList<GroovyDefinition>();
        groovy.add(GROOVY_DEPENDENT);
        parseGroovyWithDependency(groovy, false);
    }

    /**
     * The order matters: each class is parsed after the ones it depends on, and success expects
     * one parser instance to resolve classes it parsed earlier in the loop.
     */
    public void testParseDependentWithAbstractAndInterface() {
        List<GroovyDefinition> groovy = new ArrayList<GroovyDefinition>();
        groovy.add(GROOVY_INTERFACE);
        groovy.add(GROOVY_ABSTRACT);
        groovy.add(GROOVY_DEPENDENT);
        parseGroovyWithDependency(groovy, true);
    }

    /**
     * StaticReference alone cannot resolve StaticDefinition at static compile time and must fail.
     */
    public void testParseMissingStaticReference() {
        List<GroovyDefinition> groovy = new ArrayList<GroovyDefinition>();
        groovy.add(GROOVY_STATIC_REFERENCE);
        parseGroovyWithDependency(groovy, false);
    }

    /**
     * StaticDefinition is parsed first, so the constant is available when StaticReference is
     * compiled.
     */
    public void testParseWithStaticReference() {
        List<GroovyDefinition> groovy = new ArrayList<GroovyDefinition>();
        groovy.add(GROOVY_STATIC_DEFINITION);
        groovy.add(GROOVY_STATIC_REFERENCE);
        parseGroovyWithDependency(groovy, true);
    }

    /**
     * Stores all five classes as extensions once, then validates four growing subsets. The
     * expected results show that a class counts as compiled only when its dependencies are in the
     * same validated list, even though all five rows exist throughout.
     */
    public void testIterativeCompilation() {
        UserContext uc = UserContextUtils.getSystemUserContext();
        PersistenceTemplate pt = new PersistenceTemplate(uc);
        Map<String, Long> extGkeyMap = null;
        try {
            List<GroovyDefinition> groovyDefs = new ArrayList<GroovyDefinition>();
            groovyDefs.add(GROOVY_INTERFACE);
            groovyDefs.add(GROOVY_ABSTRACT);
            groovyDefs.add(GROOVY_DEPENDENT);
            groovyDefs.add(GROOVY_STATIC_DEFINITION);
            groovyDefs.add(GROOVY_STATIC_REFERENCE);

            // The returned map from class name to key is kept for cleanup in the finally block; it
            // stays null if creation fails, which the null check there relies on.
            extGkeyMap = createLibraryExtensions(uc, groovyDefs);

            // Test missing interface on Dependent
            CarinaPersistenceCallback cbMissingInterface = new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    List<Extension> extensions = new ArrayList<Extension>();
                    MessageCollector mcInt = TransactionParms.getBoundParms().getMessageCollector();
                    assert (mcInt != null);
                    // Only Dependent is validated, so its two ancestors are absent from the set
                    // and a parse failure naming Dependent is expected.
                    extensions.add(Extension.findExtension(GROOVY_DEPENDENT.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    ExtensionAdminBizFacade.validateExtensions(mcInt, extensions);
                }
            };
            MessageCollector mc = pt.invoke(cbMissingInterface);
            List<UserMessage> errors = mc.getMessages(MessageLevel.SEVERE);
            assertCompilationResult(GROOVY_DEPENDENT, false, errors);

            // Test missing interface and static definition
            CarinaPersistenceCallback cbMissingInterfaceAndStatic = new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    List<Extension> extensions = new ArrayList<Extension>();
                    MessageCollector mcInt = TransactionParms.getBoundParms().getMessageCollector();
                    assert (mcInt != null);
                    // Without IDependency, AbstractDependency fails directly and Dependent fails
                    // through it; StaticReference fails because StaticDefinition is not in the
                    // list.
                    extensions.add(Extension.findExtension(GROOVY_DEPENDENT.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_ABSTRACT.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_STATIC_REFERENCE.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    ExtensionAdminBizFacade.validateExtensions(mcInt, extensions);
                }
            };
            mc = pt.invoke(cbMissingInterfaceAndStatic);
            errors = mc.getMessages(MessageLevel.SEVERE);
            assertCompilationResult(GROOVY_DEPENDENT, false, errors);
            assertCompilationResult(GROOVY_ABSTRACT, false, errors);
            assertCompilationResult(GROOVY_STATIC_REFERENCE, false, errors);

            // Test dependent with missing interface is fixed but not missing static
            CarinaPersistenceCallback cbWithAbstractAndInterface = new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    List<Extension> extensions = new ArrayList<Extension>();
                    MessageCollector mcInt = TransactionParms.getBoundParms().getMessageCollector();
                    assert (mcInt != null);
                    // Adding IDependency completes the first chain, so all three of its classes
                    // should compile, while StaticReference still lacks StaticDefinition.
                    extensions.add(Extension.findExtension(GROOVY_DEPENDENT.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_ABSTRACT.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_INTERFACE.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_STATIC_REFERENCE.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    ExtensionAdminBizFacade.validateExtensions(mcInt, extensions);
                }
            };
            mc = pt.invoke(cbWithAbstractAndInterface);
            errors = mc.getMessages(MessageLevel.SEVERE);
            assertCompilationResult(GROOVY_DEPENDENT, true, errors);
            assertCompilationResult(GROOVY_ABSTRACT, true, errors);
            assertCompilationResult(GROOVY_INTERFACE, true, errors);
            assertCompilationResult(GROOVY_STATIC_REFERENCE, false, errors);


            // Test with interface and static definition both present
            CarinaPersistenceCallback cbWithAbstractAndInterfaceAndStatic = new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    List<Extension> extensions = new ArrayList<Extension>();
                    MessageCollector mcInt = TransactionParms.getBoundParms().getMessageCollector();
                    assert (mcInt != null);
                    // With all five classes validated together, both chains are complete and no
                    // parse failure is expected for any class.
                    extensions.add(Extension.findExtension(GROOVY_DEPENDENT.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_ABSTRACT.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_INTERFACE.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_STATIC_REFERENCE.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    extensions.add(Extension.findExtension(GROOVY_STATIC_DEFINITION.getClassname(), ScopeCoordinates.GLOBAL_SCOPE));
                    ExtensionAdminBizFacade.validateExtensions(mcInt, extensions);
                }
            };
            mc = pt.invoke(cbWithAbstractAndInterfaceAndStatic);
            errors = mc.getMessages(MessageLevel.SEVERE);
            assertCompilationResult(GROOVY_DEPENDENT, true, errors);
            assertCompilationResult(GROOVY_ABSTRACT, true, errors);
            assertCompilationResult(GROOVY_INTERFACE, true, errors);
            assertCompilationResult(GROOVY_STATIC_REFERENCE, true, errors);
            assertCompilationResult(GROOVY_STATIC_DEFINITION, true, errors);

        } finally {
            // Every stored extension is deleted whether or not the assertions passed, so reruns
            // start without leftover rows.
            if (extGkeyMap != null) {
                deleteExtensions(extGkeyMap.values());
            }
        }

    }

    /**
     * Deletes the extensions whose keys are in the collection, through a domain query with an
     * in-predicate run in its own system-user transaction.
     */
    private static void deleteExtensions(final Collection<Long> inExtGkeys) {
        UserContext uc = UserContextUtils.getSystemUserContext();
        DomainQuery dq = QueryUtils.createDomainQuery("Extension");
        dq.addDqPredicate(PredicateFactory.in(ExtensionField.EXT_GKEY, inExtGkeys));
        new PersistenceTemplate<Void>(uc).invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // The query is built outside the callback and captured by it, so the delete
                // happens inside the transaction opened by invoke.
                Roastery.getHibernateApi().deleteByDomainQuery(dq);
            }
        });
    }

    /**
     * Feeds the definitions, in list order, to one new parser and checks the outcome: when success
     * is expected no BizViolation may occur, and when failure is expected the loop must end with a
     * BizViolation whose resource key is ERROR_GROOVY_PARSE.
     */
    private static void parseGroovyWithDependency(List<GroovyDefinition> inGroovyDefinitions, boolean inExpectSuccess) {
        UserContextUtils.getSystemUserContext();
        try {
            // Parse each groovy. Missing dependency would be caught and result in thrown exception
            // Expected on failure: BizViolation with resource key ERROR_GROOVY_PARSE
            IGroovyScriptParser parser = new DefaultGroovyScriptParser();
            for (GroovyDefinition groovyDefinition : inGroovyDefinitions) {
                parser.parseGroovy(groovyDefinition.getClassname(), groovyDefinition.getScript());
            }
            // The fail call throws an assertion error, which is not an Exception subclass, so
            // neither catch block below swallows it.
            if (!inExpectSuccess) {
                fail("Exception for missing dependencies should have been thrown");
            }
        } catch (BizViolation bve) {
            if (inExpectSuccess) {
                // When success is expected, the resource key is put in the failure message to show
                // which parse error occurred.
                fail("Excepted success but threw BizViolation " + bve.getResourceKey());
            } else {
                assertEquals("BizViolation", "ERROR_GROOVY_PARSE", bve.getResourceKey());
            }
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    /**
     * Convenience for one definition: creates it through the list form and returns its key, looked
     * up by class name.
     */
    private static Long createLibraryExtension(UserContext inUc, GroovyDefinition inGroovyDefinition) {
        List<GroovyDefinition> groovyDefs = new ArrayList<GroovyDefinition>();
        groovyDefs.add(inGroovyDefinition);
        return createLibraryExtensions(inUc, groovyDefs).get(inGroovyDefinition.getClassname());
    }

    /**
     * Creates or updates one global library extension per definition in a single transaction and
     * returns a map from class name to key. A repeated class name keeps only the last key in the
     * map. The language is set to Groovy afterwards, outside that transaction.
     */
    private static Map<String, Long> createLibraryExtensions(final UserContext inUc, final List<GroovyDefinition> inGroovyDefinitions) {
        final Map<String, Long> extGkeyMap = new HashMap<String, Long>();
        PersistenceTemplate pt = new PersistenceTemplate(inUc);
        CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                for (GroovyDefinition groovyDef : inGroovyDefinitions) {
                    // The script text is stored as bytes from getBytes, which uses the platform
                    // default charset, and the language is NONE at this point.
                    Extension ext = Extension.createOrUpdateAtHighLevel(groovyDef.getClassname(),
                                                                        ExtensionLanguageEnum.NONE,
                                                                        FrameworkExtensionTypes.LIBRARY.getTypeId(),
                                                                        groovyDef.getScript().getBytes(),
                                                                        ScopeCoordinates.GLOBAL_SCOPE
                    );
                    extGkeyMap.put(groovyDef.getClassname(), ext.getExtGkey());
                }
            }
        };
        MessageCollector mc = pt.invoke(callback);
        // Creation errors stop the test here, before any language update or validation runs.
        assertFalse("Exception creating extensions", mc.hasError());
        // This runs after invoke has returned, so the update targets rows the creating transaction
        // has already written.
        setExtensionsAsGroovy(extGkeyMap.values());
        return extGkeyMap;
    }

    /**
     * Sets the language column to GROOVY for the given keys with one SQL update. Any exception,
     * including a database error, fails the test rather than propagating.
     */
    private static void setExtensionsAsGroovy(Collection<Long> inExtGkeys) {
        try {
            DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
            StringBuilder extGkeys = new StringBuilder("");
            // Joins the keys with commas and no trailing separator; for example keys 5 and 7 give
            // "5,7", which becomes the in-list of the update.
            for (Long extGkey : inExtGkeys) {
                if (extGkeys.length() > 0) {
                    extGkeys.append(",");
                }
                extGkeys.append(extGkey);
            }
            dbHelper.execute("update frm_extension set ext_lang = 'GROOVY' where ext_gkey in (" + extGkeys + ")");
        } catch (Exception exc) {
            fail("Failed to set extension language to GROOVY");
        }
    }

    /**
     * Decides whether a class compiled by searching the severe messages for a parse-failure
     * message whose first parameter is the class name. A match means failure, and the test
     * requires this outcome to equal the expectation.
     */
    private static void assertCompilationResult(GroovyDefinition inGroovyDefinition,
                                                boolean inExpectSuccess,
                                                List<UserMessage> inMessages) {
        boolean hasFailed = false;
        // The loop stops at the first match, since one failure message is enough to decide the
        // result.
        for (int m = 0; m < inMessages.size() && !hasFailed; m++) {
            UserMessage um = inMessages.get(m);
            // Both conditions are needed: messages with other keys are ignored, and so are parse
            // failures that name other classes in the same run.
            if (ExtensionPropertyKeys.ERROR_CODE_EXTENSION_PARSE_FAILURE.equals(um.getMessageKey()) &&
                inGroovyDefinition.getClassname().equals(um.getParms()[0])) {
                hasFailed = true;
            }
        }
        // For example, if the messages only report a parse failure for Dependent, checking
        // IDependency finds no match, so hasFailed stays false and an expected success passes.
        assertEquals("Compilation of " + inGroovyDefinition.getClassname(), inExpectSuccess, !hasFailed);
    }

    /**
     * Pairs a class name with its Groovy source. The name is used as the extension name and as the
     * key for looking up created extensions and failure messages, so it should match the class
     * declared in the script.
     */
    private static class GroovyDefinition {
        private String _classname;
        private String _script;

        private GroovyDefinition(String inClassname, String inScript) {
            _classname = inClassname;
            _script = inScript;
        }

        public String getClassname() {
            return _classname;
        }

        public String getScript() {
            return _script;
        }
    }
}
