/*
 * Starts ArgoApplication through AbstractDevelopmentLauncher.launch, passing the command-line
 * arguments on unchanged; the private constructor means only main creates an instance.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ulc.server.application.ArgoApplication;
import com.talbero.framework.ulc.launcher.AbstractDevelopmentLauncher;

/**
 * Launches Argo running on billing application.
 *
 */
public class BillingDevelopmentLauncher extends AbstractDevelopmentLauncher {

  private BillingDevelopmentLauncher()
  {
  }

  public static void main( String[] inArgs )
  {
    new BillingDevelopmentLauncher().launch(ArgoApplication.class, inArgs);
  }
}
