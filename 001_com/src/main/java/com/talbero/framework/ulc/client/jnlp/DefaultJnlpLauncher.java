/*
 * Wraps CustomizableJnlpLauncher so that each launch parses the constructor arguments into user
 * parameters, runs the doAdditionalSetup hook and only then starts the base launch.
 * getUserParameters returns null until launch has run.
 */
package com.talbero.framework.ulc.client.jnlp;

import com.solvozo.base.client.launcher.LauncherUtilities;
import com.solvozo.environment.jnlp.client.CustomizableJnlpLauncher;

import java.util.Properties;

public class DefaultJnlpLauncher extends CustomizableJnlpLauncher {

  private final String[] _args;
  private Properties _userParameters;

  public DefaultJnlpLauncher(String[] inArgs) {
    _args = inArgs;
  }

  @Override
  public final void launch(String[] inUrlSuffixArgs) {
    Properties launcherArguments = LauncherUtilities.parseLauncherArguments(_args);
    _userParameters = LauncherUtilities.getUserParameters(launcherArguments);

    doAdditionalSetup();

    super.launch(inUrlSuffixArgs);
  }

  protected void doAdditionalSetup() {
  }

  public String[] getArgs() {
    return _args;
  }

  public Properties getUserParameters() {
    return _userParameters;
  }

  public static void main(String[] inArgs) {
    new DefaultJnlpLauncher(inArgs).launch(inArgs);
  }
}
