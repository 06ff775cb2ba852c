package com.talbero.framework.purge;

/**
 * The checks every purge manager's test case makes: that its purge queries are configured, that
 * their text is as expected and that the domain queries built from them run.
 */
public interface IPurgeManagerTestCase {

  void testPurgeQueriesConfigs();

  void testPurgeDomainQueriesText();

  void testDomainQueries();
}
