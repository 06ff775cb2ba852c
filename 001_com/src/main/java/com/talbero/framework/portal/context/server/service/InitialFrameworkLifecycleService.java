/*
 * Runs three startup steps in order. It makes sure the directory named by java.io.tmpdir exists,
 * logs version lines from the class-path manifests of the expected vendor, and logs the JVM input
 * arguments with sensitive values masked. Each step handles its own failures by logging them, and
 * the service declares its init errors non-fatal.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.MapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Creates the temp folder if needed and logs the application versions and the JVM startup parameters.
 *
 */
public class InitialFrameworkLifecycleService extends AbstractLifecycleService {

   @Override
   public void initialize(final IServerConfig inConfig) {
      // Create the temp folder if not available.
      createTempFolder();

      //print out the application versions - one log at a time
      logManifestVersions();

      //print startup parameters
      logStartupParameters();
   }

   /**
    * Print out all start up parameters.
    */
   private void logStartupParameters() {
      RuntimeMXBean runtimemxBean = ManagementFactory.getRuntimeMXBean();
      List<String> inputArgs = runtimemxBean.getInputArguments();
      StringBuilder sb = new StringBuilder();
      for (String inputArg : inputArgs) {
         // An argument is masked when it contains any entry of MapUtils.SENSITIVE_JVM_ARGS
         // anywhere in it, ignoring case.
         if (Arrays.stream(MapUtils.SENSITIVE_JVM_ARGS).anyMatch(arg -> StringUtils.containsIgnoreCase(inputArg, arg))) {
            // Every argument is followed by a space, so all of them log as one line with a
            // trailing space.
            sb.append(maskValue(inputArg) + " ");
         } else {
            sb.append(inputArg + " ");
         }
      }
      LogUtils.forceLogAtInfo(LOGGER, "JVM Startup Parameters:");
      LogUtils.forceLogAtInfo(LOGGER, sb);
      LogUtils.forceLogAtInfo(LOGGER, "--------------------------------------------------");
   }

   /**
    * Masks the value of a key=value argument.
    *
    * @param inSensitiveKeyValue the argument to mask
    * @return the key followed by a masked value, or the argument unchanged if it has no value
    */
   private static String maskValue(final String inSensitiveKeyValue) {
      String maskedString = inSensitiveKeyValue;
      if (inSensitiveKeyValue != null) {
         // For example "-Dkey=abc" becomes "-Dkey=********", and "-Dk=a=b" also keeps only "-Dk".
         // Arguments with no "=", or with an empty value such as "-Dk=" (split drops trailing
         // empty parts), come back unchanged.
         String[] values = inSensitiveKeyValue.split("=");
         if (values.length >= 2) {
            maskedString = values[0] + "=********";
         }
      }
      return maskedString;
   }


   private void logManifestVersions() {
      try {
         // Returns one URL for every manifest visible to the class loader, typically one per jar
         // on the class path.
         Enumeration<URL> resources = this.getClass().getClassLoader().getResources("META-INF/MANIFEST.MF");
         while (resources.hasMoreElements()) {
            Manifest manifest;
            // try-with-resources closes each manifest stream before the next is read.
            try (InputStream manifestStream = resources.nextElement().openStream()) {
               manifest = new Manifest(manifestStream);
            }
            // check that this is your manifest and do what you need or get the next one
            Attributes attr = manifest.getMainAttributes();
            // Only manifests whose trimmed Implementation-Vendor equals the expected vendor string
            // are used; the rest are skipped.
            String vendor = attr.getValue("Implementation-Vendor");
            if (vendor != null) {
               // Get Navis version number
               if ("Navis LLC".equals(vendor.trim())) {

                  String version = attr.getValue("Implementation-Version");
                  String specVersion = attr.getValue("Specification-Version");
                  String module = attr.getValue("Implementation-Title");
                  // One title logs an Application Version line between separators, the other a
                  // Framework Version line; the specification version comes first, and a missing
                  // attribute prints as "null".
                  if (module != null) {
                     if ("Navis".equals(module.trim())) {
                        LogUtils.forceLogAtInfo(LOGGER, "--------------------------------------------------");
                        LogUtils.forceLogAtInfo(LOGGER, "Application Version=" + specVersion + " " + version);
                        LogUtils.forceLogAtInfo(LOGGER, "--------------------------------------------------");
                     }
                  }
                  if (module != null) {
                     if ("Framework".equals(module.trim())) {
                        LogUtils.forceLogAtInfo(LOGGER, "Framework Version=" + specVersion + " " + version);
                        LogUtils.forceLogAtInfo(LOGGER, "--------------------------------------------------");

                     }
                  }
               }
            }
         }
      }
      catch (IOException e) {
         // An IOException from finding or opening any manifest ends the loop, so the remaining
         // manifests are not read.
         LOGGER.info("Unable to find manifests at startup:" + e);
      }
   }

   private void createTempFolder() {
      String tempdir = System.getProperty("java.io.tmpdir");
      // An unset or empty property is only logged; no directory is created.
      if (StringUtils.isEmpty(tempdir)) {
         LOGGER.error("java.io.tmpdir has not been set.  Please set it in your startup JVM parameters.");
      } else {
         File f = new File(tempdir);
         if (!f.exists()) {
            try {
               // mkdir creates only the last path element, so it returns false and the error is
               // logged when a parent directory is missing.
               if (f.mkdir()) {
                  LOGGER.warn("java.io.tmpdir " + tempdir + " created successfully.");
               } else {
                  LOGGER.error("java.io.tmpdir  " + tempdir + " could not be created. Please create it manually.");
               }
            }
            catch (Throwable e) {
               // Throwable also covers a SecurityException from the checks above.
               LOGGER.error("java.io.tmpdir  " + tempdir + " could not be created. Please create it manually." + e);
            }

         }
      }
   }


   @Override
   public boolean abortOnInitError() {
      // False marks init failures of this service as not a reason to abort.
      return false;
   }

   private static final Logger LOGGER = Logger.getLogger(InitialFrameworkLifecycleService.class);
}
