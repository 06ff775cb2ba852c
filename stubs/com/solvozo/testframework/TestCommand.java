// x
package com.solvozo.testframework;

public abstract class TestCommand {
  protected abstract void proceed() throws Throwable;
}
