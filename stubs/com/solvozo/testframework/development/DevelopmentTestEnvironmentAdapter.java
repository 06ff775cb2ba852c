// x
package com.solvozo.testframework.development;

public class DevelopmentTestEnvironmentAdapter {
}
