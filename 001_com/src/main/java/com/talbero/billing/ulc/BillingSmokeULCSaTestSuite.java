package com.talbero.billing.ulc;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * A JUnit Suite runner whose list of member test classes is empty.
 */
@RunWith(value = Suite.class)
@Suite.SuiteClasses({
  })
public class BillingSmokeULCSaTestSuite {}
