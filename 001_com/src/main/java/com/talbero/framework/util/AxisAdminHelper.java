package com.talbero.framework.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.utils.Admin;
import org.springframework.util.StringUtils;

/**
 * Helper class to execute Deployment & Undeployment of Axis web service. This Helper class
 * enables passing any number of WSDD XMLs to Axis deployment.
 */
public final class AxisAdminHelper {


  private AxisAdminHelper() {
  }

  /**
   * @param inArgs Variables <p/> Argument[0] -> Either "client" or "server" type of application
   *               Argument[1] -> Directory from where the WSDD XML files to be executed Argument[2]
   *               -> List of WSDD XML file names as a String seperated by a ';'
   * @throws Exception Any exception caught by the main method will be thrown.
   */
  public static void main(String[] inArgs) throws Exception {
    // With fewer than three arguments, they are passed to Axis Admin unchanged.
    if (inArgs.length < 3) {
      Admin.main(inArgs);
      return;
    }
    String deploymentType = inArgs[0];
    String filePath = inArgs[1];
    String delimiter = ";";
    // Example: directory "/x" and "a.wsdd;b.wsdd" give "/x/a.wsdd" and "/x/b.wsdd" (using the
    // platform separator).
    String[] wsdds = StringUtils.delimitedListToStringArray(inArgs[2], delimiter);

    List axisAdminArgs = new ArrayList(wsdds.length + 1);
    axisAdminArgs.add(0, deploymentType);
    for (int i = 0; i < wsdds.length; i++) {
      StringBuilder wsddPath = new StringBuilder();
      // trim() applies to the whole joined path, so only leading and trailing whitespace is
      // removed.
      axisAdminArgs.add(wsddPath.append(filePath).append(File.separator).append(wsdds[i]).toString().trim());
    }
    Admin.main((String[]) axisAdminArgs.toArray(new String[axisAdminArgs.size()]));
  }
}
