package com.talbero.argo.testharness;

import com.talbero.argo.models.N4SetupModel;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.portal.UserContext;

import java.util.List;

/**
 * Modern interface for test case mix-ins.
 *
 * @see HasHarness
 */
public interface TestHarness extends HasHarness {

    /**
     * Configure the operator for user context and model-writing.
     *
     * @param inOperator operator ID string
     */
    void setOperator(final String inOperator);

    /**
     * Configure the complex for user context and model-writing.
     *
     * @param inComplex a complex ID for the test harness to use
     */
    void setComplex(final String inComplex);

    /**
     * Configure the facility for user context and model-writing.
     *
     * @param inFacility facility ID to use during the test
     */
    void setFacility(final String inFacility);

    /**
     * Configure the yard for user context and model-writing.
     *
     * @param inYard yard that will be scoped-to during the test
     */
    void setYard(final String inYard);

    /**
     * Configure all four scope coordinates as one method call.
     *
     * @param inOperator operator ID string
     * @param inComplex  complex ID string
     * @param inFacility facility ID string
     * @param inYard     yard ID string
     */
    void setScopeCoordinate(final String inOperator, final String inComplex, final String inFacility, final String inYard);

    /**
     * Get the operator-scope {@link UserContext}.
     *
     * @return the user object at "operator" scope
     */
    UserContext getUserForOperator();

    /**
     * Get the complex-scope {@link UserContext}.
     *
     * @return the user object at "complex" scope
     */
    UserContext getUserForComplex();

    /**
     * Get the facility-scope {@link UserContext}.
     *
     * @return the user object at "facility" scope
     */
    UserContext getUserForFacility();

    /**
     * Get the yard-scope {@link UserContext}.
     *
     * @return the user object at "yard" scope
     */
    UserContext getUserForYard();

    /**
     * Get the global-scope {@link UserContext}.
     *
     * @return the least scoped user object, at "global" scope
     */
    UserContext getGlobalUser();

    /**
     * Get a {@link UserContext} with the scope described by <tt>inScope</tt>.
     *
     * @param inScope the requested scope
     * @return a user object with the appropriate association to <tt>inScope</tt>
     */
    UserContext getUserFor(final IScopeEnum inScope);

    /**
     * Get the gkey for <tt>inScope</tt>.
     *
     * @param inScope a configured N4 instance scope
     * @return the gkey for <tt>inScope</tt>.
     */
    Long getScopeGkeyFor(final IScopeEnum inScope);

    /**
     * Get the object responsible for maintaining and caching N4-provided {@link UserContext} objects.
     *
     * @return the user context factory for this harness
     */
    UserContextFactory getUserContextFactory();


    /**
     * Open a transaction for this harness which users can run code inside of.
     *
     * @return a builder for sessions in this harness's scope
     */
    @Override
    SessionBuilder session();

    /**
     * Write <tt>inN4Model</tt> to the database. The model will subsequently persist to N4 and is ready to use.
     *
     * @param inN4Model    a model which will be used in this test case
     */
    void writeModel(final N4SetupModel inN4Model);

    /**
     * Write <tt>inModelZero</tt> and its siblings to the N4 database.
     *
     * @param inModelZero         a model which should be modeled
     * @param inOtherRequiredData more sibling models which should be modeled
     */
    void writeModels(N4SetupModel inModelZero, N4SetupModel... inOtherRequiredData);

    /**
     * Disable the hook which automatically purges data after this test case finishes.
     */
    void disablePurgeForThisTest();

    /**
     * Initialize as many additional fixtures as you want.
     */
    void setFixtures(List<TestFixture> inTestFixtures) throws Exception;


    /**
     * Drain as much test state as possible.
     */
    void destroy() throws Exception;

    /**
     * A TestHarness serves as its own harness, so mix-ins that reach state through harness() work
     * directly on the implementing test.
     */
    @Override
    default TestHarness harness() {
        return this;
    }
}
