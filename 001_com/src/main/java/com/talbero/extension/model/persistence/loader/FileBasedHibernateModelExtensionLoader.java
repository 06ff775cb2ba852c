/*
 * Adds Hibernate mappings to a configuration from a list of file locations given through the
 * setter. Each file is routed by its suffix. Dynamic flex field files are read as text and merged
 * as dynamic components, dynamic entity files are added as mapping streams, and any other file is
 * only warned about. Any exception is logged, which stops the rest of the list but does not fail
 * the caller.
 */
package com.talbero.extension.model.persistence.loader;

import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.io.ResourceUtils;

import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.springframework.core.io.Resource;

/**
 * File based Hibernate model extension loader
 */
public class FileBasedHibernateModelExtensionLoader implements IHibernateModelExtensionLoader {

  /**
   * Adds the configured dynamic flex field and dynamic entity mapping files to the configuration.
   *
   * @param inConfig A hibernate Configuration instance, which can be used to add to the ClassMapping model.
   */
  @Override
  public void loadDynamicMappings(Configuration inConfig) {
    try {
      // A null location array throws inside the try block, and the catch logs it.
      String[] files = getExtensionFileLocations();
      for (String file : files) {
        if (file.endsWith(DYNAMIC_FLEX_FIELD_SUFFIX)) {
          LogUtils.forceLogAtInfo(LOGGER, "Adding dynamic flex field extension file " + file);
          String testDynamicFields = ResourceUtils.loadResourceAsString(file);
          // Flex field files are merged into existing mappings rather than added as new ones.
          HibernateMappingUtils.mergeDynamicComponents(inConfig, testDynamicFields);
        } else if (file.endsWith(DYNAMIC_ENTITY_FILE_SUFFIX)) {
          LogUtils.forceLogAtInfo(LOGGER, "Adding dynamic entity extension file " + file);
          Resource resource = ResourceUtils.loadResource(file);
          // The resource's stream is passed straight to the configuration as a mapping document.
          inConfig.addInputStream(resource.getInputStream());
        } else {
          LOGGER.warn("File not supported " + file);
        }
      }
    } catch (Exception e) {
      // Files processed before the failure stay in the configuration, and later ones are skipped.
      LOGGER.error("Error adding test model extensions due to " + CarinaUtils.getStackTrace(e));
    }
  }


  public String[] getExtensionFileLocations() {
    return _extensionFileLocations;
  }

  public void setExtensionFileLocations(String[] inExtensionFileLocations) {
    _extensionFileLocations = inExtensionFileLocations;
  }

  private static final Logger LOGGER = Logger.getLogger(FileBasedHibernateModelExtensionLoader.class);

  String _extensionFileLocations[];
  private static final String DYNAMIC_FLEX_FIELD_SUFFIX = ".dff.hbm.xml";
  /**
   * With no leading dot, any name ending in "dhbm.xml", such as "orders.dhbm.xml", takes the
   * entity branch.
   */
  private static final String DYNAMIC_ENTITY_FILE_SUFFIX = "dhbm.xml";
}
