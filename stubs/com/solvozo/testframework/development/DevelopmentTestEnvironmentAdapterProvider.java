// x
package com.solvozo.testframework.development;

public class DevelopmentTestEnvironmentAdapterProvider {
 public DevelopmentTestEnvironmentAdapterProvider(Class c) {}
 protected void configure(DevelopmentTestEnvironmentAdapter a) {}
}
