/*
 * Tests how DefaultEntityColumnCalculator gets and caches column counts, in two groups. The
 * table-exists and table-missing cases share one helper that mocks the static
 * HibernateMappingUtils table lookup through PowerMock, then builds the calculator with its
 * default constructor so the real lookup logic runs against the mock. The caching case instead
 * injects a mocked Function through the package-private constructor and checks that it is
 * consulted only once. suite() has to wrap the class in a PowerMockSuite for the static mocking to
 * take effect.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.security.business.user.BaseUser;

import java.util.function.Function;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.hibernate.mapping.Table;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * PowerMock based unit tests; the static table lookup in {@link HibernateMappingUtils}
 * is mocked so that no Hibernate configuration is needed.
 *
 */
@SuppressWarnings("rawtypes")
@PowerMockIgnore({"javax.management.*", "com.yourkit.*"})
@PrepareForTest(HibernateMappingUtils.class)
public class DefaultEntityColumnCalculatorSaTestSuite extends BaseTestCase {

    public DefaultEntityColumnCalculatorSaTestSuite(final String inName) {
        super(inName);
    }

    // Running under PowerMockSuite loads the class named in @PrepareForTest through PowerMock's
    // class loader, which is what allows its static method to be mocked.
    public static TestSuite suite() throws Exception {
        return new PowerMockSuite(new Class[]{DefaultEntityColumnCalculatorSaTestSuite.class});
    }

    public void testGetNumberOfTableColumnsTableExists() {
        doTestNumberOfTableColumnsForClass(true);
    }

    public void testGetNumberOfTableColumnsTableDoesNotExist() {
        doTestNumberOfTableColumnsForClass(false);
    }

    public void testResultCaching() {

        final int numberOfBaseUserColumns = 42;

        final Function<String, Integer> internalCalculator = EasyMock.createMock(Function.class);
        final String baseUserEntityName = "BaseUser";
        // once() makes the test fail if the calculator calls apply a second time, so the three
        // lookups below must all be served from one cache entry.
        EasyMock.expect(internalCalculator.apply(EasyMock.eq(baseUserEntityName))).andReturn(numberOfBaseUserColumns).once();

        EasyMock.replay(internalCalculator);

        final DefaultEntityColumnCalculator defaultEntityColumnCalculator = new DefaultEntityColumnCalculator(internalCalculator);
        int numberOfTableColumns = defaultEntityColumnCalculator.getNumberOfTableColumns(BaseUser.class);
        assertEquals(numberOfBaseUserColumns, numberOfTableColumns);
        numberOfTableColumns = defaultEntityColumnCalculator.getNumberOfTableColumns(BaseUser.class);
        assertEquals(numberOfBaseUserColumns, numberOfTableColumns);
        // The lookup by name must hit the same entry as the two lookups by class, which holds only
        // if HiberCache maps BaseUser.class to the entity name "BaseUser".
        numberOfTableColumns = defaultEntityColumnCalculator.getNumberOfTableColumns(baseUserEntityName);
        assertEquals(numberOfBaseUserColumns, numberOfTableColumns);

        EasyMock.verify(internalCalculator);
    }

    /**
     * @param inEntityTableExists whether the mocked lookup returns a table or null
     */
    private static void doTestNumberOfTableColumnsForClass(final boolean inEntityTableExists) {
        //where
        final Class<Entity> entityClass = Entity.class;
        final String entityClassName = entityClass.getName();
        // The name is derived the same way the calculator derives it, so that the eq matcher on
        // the mocked static call matches the real argument.
        final String entityName = HiberCache.getEntityNameFromClassName(entityClassName);
        int expectedNumberOfEntityTableColumns = 0;
        Table entityTable = null;
        if (inEntityTableExists) {
            entityTable = EasyMock.createMock(Table.class);

            // With a mocked table reporting 5 columns, the calculator should return exactly
            // getColumnSpan().
            expectedNumberOfEntityTableColumns = 5;
            EasyMock.expect(entityTable.getColumnSpan()).andReturn(expectedNumberOfEntityTableColumns).once();
        }

        // mock the static table lookup
        PowerMock.mockStatic(HibernateMappingUtils.class);

        // While the static mock is in record state, calling the static method records an
        // expectation instead of running the method. Null is returned in the table-missing case.
        EasyMock.expect(HibernateMappingUtils.getTableFromEntityName(EasyMock.eq(entityName))).andReturn(entityTable).once();

        // The table mock exists only in the table-exists case, so replay and verify are guarded by
        // the same flag.
        if (inEntityTableExists) {
            EasyMock.replay(entityTable);
        }
        PowerMock.replay(HibernateMappingUtils.class);

        //when
        final DefaultEntityColumnCalculator defaultEntityColumnCalculator = new DefaultEntityColumnCalculator();
        // When the lookup returns null the calculator falls back to 0, which matches the initial
        // expected value.
        final int actualNumberOfTableColumns = defaultEntityColumnCalculator.getNumberOfTableColumns(entityClass);

        //then
        assertEquals(expectedNumberOfEntityTableColumns, actualNumberOfTableColumns);
        if (inEntityTableExists) {
            EasyMock.verify(entityTable);
        }
        PowerMock.verify(HibernateMappingUtils.class);
    }
}
