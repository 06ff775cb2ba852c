// x
package com.solvozo.testframework;

public abstract class AbstractIntegratedTestCase extends junit.framework.TestCase {
  protected AbstractIntegratedTestCase(String n) { super(n); }
}
