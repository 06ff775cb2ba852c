/*
 * Holds only a class-level log4j logger and defines no other members.
 */
package com.talbero.framework.zk.server.application.view;

import org.apache.log4j.Logger;

public class ZFormTableLayoutStrategy  {

  private static final Logger LOGGER = Logger.getLogger(ZFormTableLayoutStrategy.class);

}
