/*
 * Starts the client through the JNLP launcher and, before the base launch continues, turns off
 * lightweight popups, installs the custom look and feel and replaces the client's browser and file
 * services. The work runs in doAdditionalSetup, which DefaultJnlpLauncher.launch calls only after
 * it has parsed the user parameters. Those parameters decide which browser service is installed.
 */
package com.talbero.framework.ulc.client.jnlp;

import com.valnevo.common.ThrowableUtilities;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.talbero.framework.ulc.client.UIManagerHelper;
import com.talbero.framework.ulc.client.extension.CarinaAllPermissionsFileService;
import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.shared.RemoteException;
import com.solvozo.base.trusted.AllPermissionsBrowserService;
import com.solvozo.environment.jnlp.client.JnlpBrowserService;

import java.util.Arrays;

import javax.swing.JPopupMenu;

public class CarinaJnlpLauncher extends DefaultJnlpLauncher {

  private static final String USE_JNLP_BROWSER_SERVICE = "use-jnlp-browser-service";
  private static final String JNLP_BROWSER_SERVICE_ON = "on";

  public CarinaJnlpLauncher(String[] inArgs) {
    super(inArgs);
  }

  @Override
  protected void doAdditionalSetup() {
    super.doAdditionalSetup();
    configureClientInfo();
    setCustomLookAndFeel();
    if (doGrantAllPermissions()) {
      grantAllPermissions();
    }
  }

  /**
   * Makes every JPopupMenu created afterwards use a heavyweight window. This is a global Swing
   * setting, not one for a single component.
   */
  protected void configureClientInfo() {
    // setting client information
    JPopupMenu.setDefaultLightWeightPopupEnabled(false);
  }

  protected void setCustomLookAndFeel() {
    UIManagerHelper.setCustomLookAndFeel();
  }

  /**
   * Hook that always returns true here; a subclass can return false so that the default browser
   * and file services stay in place.
   */
  protected boolean doGrantAllPermissions() {
    return true;
  }

  protected void grantAllPermissions() {
    // The constant comes first in the comparison, so a missing property (null) selects the else
    // branch instead of throwing. Only the exact value "on" selects JnlpBrowserService.
    if (JNLP_BROWSER_SERVICE_ON.equals(getUserParameters().getProperty(USE_JNLP_BROWSER_SERVICE))) {
      ClientEnvironmentAdapter.setBrowserService(new JnlpBrowserService());
      LOGGER.info("Using JnlpBrowserService");
    }
    else {
      ClientEnvironmentAdapter.setBrowserService(new AllPermissionsBrowserService());
      LOGGER.info("Using AllPermissionsBrowserService");
    }

    // The file service is replaced whichever browser service was chosen above.
    ClientEnvironmentAdapter.setFileService(new CarinaAllPermissionsFileService());
  }

  private static String getDetailDescription(Throwable inReason) {
    if (inReason instanceof RemoteException) {
      return ((RemoteException) inReason).getRemoteStackTrace();
    }
    return ThrowableUtilities.toString(inReason);
  }

  private static final Logger LOGGER = LogManager.getLogger(CarinaJnlpLauncher.class.getName());

  public static void main(String[] inArgs) {
    LOGGER.info("Cmd line args: " + Arrays.asList(inArgs).toString());
    new CarinaJnlpLauncher(inArgs).launch(inArgs);
  }

}
