/*
 * Tests two behaviors of HQLBizFacadeImpl. One is that compiling Groovy source sees classes
 * uploaded to the shared GroovyClassCache, and the other is that an HQL query produces one header
 * and one row entry per select-list expression. The Groovy test relies on cache state changing
 * between steps, so its steps must run in order.
 */
package com.talbero.carina.diagnostic.business;

import com.talbero.extension.invocation.dynamiccode.groovy.GroovyClassCache;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.util.Map;

import junit.framework.TestCase;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.codehaus.groovy.control.CompilationFailedException;

public class ScriptRunnerSaTestSuite extends TestCase {

    /**
     * The first step assumes ITest is not yet in the cache. If an earlier run left it there, the
     * first expected failure will not happen.
     */
    public void testImplements() {
        String interfaceGroovy = "package com.talbero.test\n" +
                "public interface ITest {\n" +
                "  String getTestName();\n" +
                "}";
        String implementsGroovy = "package com.talbero.test\n" +
                "public class Test implements ITest {\n" +
                "  @Override\n" +
                "  public String getTestName() {\n" +
                "    return \"TEST\";\n" +
                "  }\n" +
                "}";

        String badImplementationGroovy = "package com.talbero.test\n" +
                "public class Test implements ITest {\n" +
                "  public String missingMethodImplementation() {\n" +
                "    return \"****\";\n" +
                "  }\n" +
                "}";
        // the implementation must fail to compile before the interface is uploaded
        HQLBizFacadeImpl hqlBizFacade = new HQLBizFacadeImpl();
        try {
            // parseGroovy wraps the compile error in a BizFailure, so the test checks the cause's
            // type rather than catching CompilationFailedException directly.
            hqlBizFacade.parseGroovy(implementsGroovy);
            fail("Expected CompilationFailedException");
        } catch (BizFailure bfe) {
            assertTrue("Expected CompilationFailedException", bfe.getCause() instanceof CompilationFailedException);
        }
        // upload the interface
        try {
            // After this upload, later compiles can resolve ITest, which is why the same source
            // that failed above is expected to succeed next.
            getGroovyClassCache().parseGroovy(interfaceGroovy);
        } catch (BizViolation bve) {
            fail(ExceptionUtils.getStackTrace(bve));
        }
        // this should now succeed
        try {
            hqlBizFacade.parseGroovy(implementsGroovy);
        } catch (BizFailure bfe) {
            fail(ExceptionUtils.getStackTrace(bfe));
        }
        // an implementation missing the interface method must not compile
        try {
            // A concrete class that does not implement the interface method is a compile error in
            // Groovy, so this must fail with the same cause type.
            hqlBizFacade.parseGroovy(badImplementationGroovy);
            fail("Expected CompilationFailedException");
        } catch (BizFailure bfe) {
            assertTrue("Expected CompilationFailedException", bfe.getCause() instanceof CompilationFailedException);
        }


    }

    /**
     * The cast fails with ClassCastException if the provider returns a different kind of cache.
     */
    private static GroovyClassCache getGroovyClassCache() {
        return (GroovyClassCache)ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
    }

    /**
     * A function call with several arguments in the select list gives one column header.
     */
    public void testHqlHeadersFollowSelectList() {
        // A one-element array lets the anonymous callback hand its result out, since a captured
        // local must be effectively final.
        final HQLQueryResult[] result = new HQLQueryResult[1];
        new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                // Runs in a transaction as the system user. coalesce keeps the second column from
                // being null when the table is empty.
                result[0] = new HQLBizFacadeImpl().executeQuery(null, null,
                        "select count(n.nodecfgGkey), coalesce(max(n.nodecfgNodeName), 'none') from NodeConfig n");
            }
        });
        assertNotNull(result[0]);
        assertEquals(2, result[0].getHeaders().size());
        // The count makes the query return exactly one row even on an empty table, so get(0)
        // exists, and its map holds one entry per select-list item.
        assertEquals(2, ((Map) result[0].getTableData().get(0)).size());
    }
}
