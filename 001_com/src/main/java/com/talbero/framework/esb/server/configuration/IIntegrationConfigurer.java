package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.IntegrationContextLoadingException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.core.io.Resource;

/**
 * Configuration of one integration context: its type, its configuration files and lifecycle
 * callbacks.
 */
public interface IIntegrationConfigurer {

  String getBeanName();

  EsbConfigurationTypeEnum getConfigurationType();

  List<String> getFilesInClassPath();

  boolean isEnabled();

  /**
   * Whether the JVM is to be stopped when the context fails to initialize.
   */
  boolean mustStopJVMOnInitFailure();

  void preInitialize();

  void postInitialize();

  void dispose();

  /**
   * The configuration resources of the context, with the common settings applied.
   */
  @NotNull
  List<Resource> getResources();

  /**
   * The XML of the named configuration file.
   */
  @NotNull
  String getResource(String inConfigFileName) throws IntegrationContextLoadingException;

  @NotNull
  Resource getEnhancedResource(Resource inResource) throws IntegrationContextLoadingException;

  /**
   * A resource holding the given XML (with the common settings applied) under the given file name.
   */
  @NotNull
  Resource getEnhancedResource(@NotNull String inXMLConfig, @NotNull String inXMLFileName) throws IntegrationContextLoadingException;
}
