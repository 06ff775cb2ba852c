package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import java.util.List;

/**
 * Configuration of one ESB context: its type, its configuration files and lifecycle callbacks.
 */
public interface IESBConfigContext {

  EsbConfigurationTypeEnum getConfigurationType();

  boolean shouldStart();

  /**
   * Called before the ESB components are configured and the context is initialized.
   */
  void preInitialize();

  /**
   * Called after the context is initialized.
   */
  void postInitialize();

  void dispose();

  /**
   * Whether the configuration can be purged and reloaded from its source.
   */
  boolean isReloadable();

  /**
   * Names of the configuration files read from the class path.
   */
  List<String> getFilesInClassPath();

  /**
   * Whether the JVM is to be stopped when the context fails to initialize.
   */
  boolean doesStopJVMOnInitFailure();
}
