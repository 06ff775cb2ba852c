/*
 * Checks that BaseTextDialogCommand, executed with an argument map holding only a refresh command
 * under TextDialog.REFRESH_COMMAND, keeps that same object as its refresh command. A stub command
 * manager lets the test run as a plain JUnit case.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

public class BaseTextDialogCommandSaTestSuite extends TestCase {

  public BaseTextDialogCommandSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Without a config object, the refresh command is taken from its own argument.
   */
  public void testRefreshCommandFromArguments() {
    BaseTextDialogCommand command = new BaseTextDialogCommand() {
      @Override
      public AbstractCommandManager getCommandManager() {
        // A new stub manager is returned on each call. Its run methods do nothing and return null,
        // so nothing the command asks of it opens a dialog, tab or embedded view.
        return new AbstractCommandManager() {
          @Override
          protected void resetLastUserInteractionTime() {
          }

          @Override
          public Object runInDialog(IBaseCommand inCommand, Map<String, Object> inArguments, boolean inIsModal) {
            return null;
          }

          @Override
          public Object runInTab(IBaseCommand inCommand, Map<String, Object> inArguments) {
            return null;
          }

          @Override
          public Object runEmbedded(IBaseCommand inCommand, Map<String, Object> inArguments) {
            return null;
          }
        };
      }
    };
    // The returned text is never read by the test; only the identity of this object is checked.
    ITextDialogConfig.IRefreshCommand refreshCommand = () -> "current text";
    Map<String, Object> args = new HashMap<>();
    args.put(TextDialog.REFRESH_COMMAND, refreshCommand);
    command.execute(args);
    // assertSame rather than assertEquals, so the command must hold the very object put in the
    // map, not an equal one.
    assertSame(refreshCommand, command.getRefreshCommand());
  }
}
