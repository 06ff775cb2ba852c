package com.talbero.framework.test.ulc;

import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;

/**
 * TestingDevelopmentRunner is a DevelopmentRunner that lets tests execute code on the server side.
 */
@Deprecated
public final class TestingDevelopmentRunner extends DevelopmentRunner {
  /**
   * A static, unsynchronized field: one pending Runnable per JVM. Setting a new one replaces any
   * that has not run yet.
   */
  private static Runnable sServerSideCode;

  /**
   * Fires up a developer runner with the supplied args.
   * 
   * @param args
   */
  public static void main(String[] args) {
    DevelopmentRunner.main(args);
    // Set after the runner starts, so stopping the last session does not exit the JVM.
    UISession.setExitOnLastSessionStop(false);
  }

  /**
   * Gets the server side code for whatever client-side activity we just did.
   * 
   * @return
   */
  public static Runnable getServerSideCode() {
    return sServerSideCode;
  }

  /**
   * Sets code that will be executed on the server side via executeServerSideCode
   * 
   * @param serverSideCode
   */
  public static void setServerSideCode(Runnable serverSideCode) {
    sServerSideCode = serverSideCode;
  }

  public static final String EXEC_SERVER_SIDE_CODE_MSG = "executeServerSideCode";

  /**
   * 
   * executeServerSideCode.
   */
  public static void executeServerSideCode() {
    // Callers on any other thread get IllegalThreadStateException.
    if (!UlcUtilities.isUlcThread())
      throw new IllegalThreadStateException("executeServerSideCode must only be called from ULC thread");

    if (sServerSideCode != null) {
      // before the server side code is executed, we remove it from the known,
      // static executable code to make sure it can only be executed once
      Runnable serverSideCode = sServerSideCode;
      sServerSideCode = null;
      serverSideCode.run();
    }

  }

  /**
   * triggerServerSideCode.
   * 
   * @param clientSide
   */

  public static void triggerServerSideCode(Runnable clientSide) {
    // This call only stores the code and sends the message. It does not run the code itself.
    TestingDevelopmentRunner.setServerSideCode(clientSide);
    UISession session = getClientSession(); // retrieves the client's session
    session.sendMessage(TestingDevelopmentRunner.EXEC_SERVER_SIDE_CODE_MSG);
  }
}
