package com.talbero.argo.testharness;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A fixture of a test: data or state set up before the test and torn down after it. Its dependencies are
 * set up before it.
 */
public interface TestFixture {

    /**
     * @return the fixtures that must be set up before this one; none by default
     */
    default List<TestFixture> getDependencies() {
        return Collections.emptyList();
    }

    void setHarness(TestHarness inHarness) throws Exception;

    void setUpFixture() throws Exception;

    void tearDownFixture() throws Exception;

    void clearHarness() throws Exception;

    /**
     * @return the groups of tables to purge before the first model is written; none by default
     */
    default Collection<PurgeGroup> getPurgeGroups() {
        return Collections.emptySet();
    }

    /**
     * Removes the data of the fixture before the first model is written. A fixture that leaves no data of
     * its own has nothing to remove.
     */
    default void purge() throws Exception {
    }
}
