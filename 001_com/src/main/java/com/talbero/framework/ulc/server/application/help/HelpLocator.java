/*
 * Supplies the two inputs for building a help instance: a base URL and a help set location. The
 * base URL is derived lazily from the current servlet request's scheme, host, port and context
 * path unless one was set, and the location falls back to a default path. Both values are kept in
 * instance fields after the first non-null lookup, and the setters replace them.
 */
package com.talbero.framework.ulc.server.application.help;

import com.talbero.framework.presentation.help.IHelpLocator;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.solvozo.container.servlet.application.ServletContainerContext;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Util class used to locate help set.
 */
public final class HelpLocator implements IHelpLocator {

  @Override
  @Nullable
  public URL getHelpBaseUrl() {
    // Only a non-null result is cached, so in development mode, or when no request is available,
    // the derivation is retried on every call.
    if (_helpBaseUrl == null) {
      _helpBaseUrl = determineWebAppUrl();
    }
    return _helpBaseUrl;
  }

  @Nullable
  private URL determineWebAppUrl() {
    if (UlcEnvironment.isDevelopmentMode()) {
      // in development mode no base URL is derived from the request
      return null;
    }
    URL baseUrl = null;

    // build the base URL for the Help Set location from the current HttpServletRequest
    final HttpServletRequest request = ServletContainerContext.getRequest();
    if (request != null) {
      final String sheme = request.getScheme();
      final String serverName = request.getServerName();
      final int serverPort = request.getServerPort();
      final String contextPath = request.getContextPath();

      // The port is always written out, even a scheme's default, so port 80 appears as ':80'
      // directly before the context path.
      String baseUrlString = sheme + "://" + serverName + ":" + serverPort + contextPath;
      LOGGER.debug("Base URL for Help Set location created from HttpServletRequest: " + baseUrlString);

      try {
        baseUrl = new URL(baseUrlString);
      }
      catch (MalformedURLException e) {
        LOGGER.error("Cannot create Base URL for Help Set location: " + baseUrlString, e);
      }

      // a base URL for the Help Set location containing 'localhost' is reported as an error
      if (baseUrl != null && baseUrl.toExternalForm().contains("localhost")) {
        LOGGER.error("Base URL for Help Set location contains 'localhost': " + baseUrl);
      }
    }
    else {
      final String error = "Cannot determine Base URL for Help Set location: HttpServletRequest is null.";
      LOGGER.error(error);
    }

    return baseUrl;
  }

  /**
   * Setting a value means no URL is derived from the request; setting null makes the next get
   * derive it again.
   */
  public void setHelpBaseUrl(URL inHelpBaseUrl) {
    _helpBaseUrl = inHelpBaseUrl;
  }

  @Override
  public String getHelpSetLocation() {
    if (_helpSetLocation == null) {
      _helpSetLocation = DEFAULT_HELPSET_LOCATION;
    }
    return _helpSetLocation;
  }

  /**
   * Passing null restores the default on the next call to getHelpSetLocation.
   */
  public void setHelpSetLocation(String inHelpSetLocation) {
    _helpSetLocation = inHelpSetLocation;
  }

  // ------------------------------------------------------------------
  //                              Fields
  // ------------------------------------------------------------------

  private URL _helpBaseUrl = null;
  private String _helpSetLocation = null;

  // ------------------------------------------------------------------
  //                            Statics
  // ------------------------------------------------------------------

  // Help Set location used when none has been set
  private static final String DEFAULT_HELPSET_LOCATION = "javaHelp/help.hs";

  private static final Logger LOGGER = Logger.getLogger(HelpLocator.class);

}
