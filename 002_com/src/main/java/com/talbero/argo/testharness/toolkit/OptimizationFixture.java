package com.talbero.argo.testharness.toolkit;

import com.google.common.collect.ImmutableList;
import com.talbero.argo.testharness.BaseTestFixture;
import com.talbero.argo.testharness.SqlPurger;
import com.talbero.argo.testharness.TestFixture;
import com.talbero.argo.testharness.framework.LifecycleFixture;

import java.util.Arrays;
import java.util.List;

/**
 * Fixture for ensuring a clean optimization stage. It depends on {@link LifecycleFixture#CODE_EXTENSIONS}
 * and {@link LifecycleFixture#OPTIMIZATION}.
 *
 */
public class OptimizationFixture extends BaseTestFixture {

  public static final OptimizationFixture INSTANCE = new OptimizationFixture();

  private OptimizationFixture() {
  }

  @Override
  public List<TestFixture> getDependencies() {
    // This fixture declares both lifecycle fixtures as its dependencies.
    return Arrays.asList(LifecycleFixture.CODE_EXTENSIONS, LifecycleFixture.OPTIMIZATION);
  }

  @Override
  public void purge() throws Exception {
    // Only rows with system_provided=0 are removed; system-provided solutions remain. SQL_PURGE is
    // read here at call time, not while INSTANCE is being built, so declaring it below INSTANCE is
    // fine.
    new SqlPurger(SQL_PURGE).doPurge();
  }

  /**
   * Deletes the optimization problem solutions that are not system provided.
   */
  public static final ImmutableList<String> SQL_PURGE = ImmutableList.of(
          "DELETE FROM opt_problem_solution WHERE system_provided=0"
  );
}
