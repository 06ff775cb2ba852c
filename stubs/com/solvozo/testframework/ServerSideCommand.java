// x
package com.solvozo.testframework;

public abstract class ServerSideCommand extends TestCommand {
  protected abstract void proceedOnServer() throws Throwable;
 protected void proceed() throws Throwable {}
}
