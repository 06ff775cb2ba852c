/*
 * Holds a web service endpoint's host, port and path as plain strings, each with a getter and
 * setter, starting from localhost, 8080 and the inventory service path.
 */
package com.talbero.billing.webservice.utils;

import org.apache.log4j.Logger;

public class ApexWsClientConfiguration {

   public String getPort() {
      return _port;
   }

   public void setPort(String inPort) {
      _port = inPort;
   }

   public String getHost() {
      return _host;
   }

   public void setHost(String inHost) {
      _host = inHost;
   }

   public String getPath() {
      return _path;
   }

   public void setPath(String inPath) {
      _path = inPath;
   }

   /**
    * The port is kept as a String, so setPort makes no numeric or range check.
    */
   private String _port = "8080";
   private String _host = "localhost";
   private String _path = "/apex/services/inventoryservice";

   private static final Logger LOGGER = Logger.getLogger( ApexWsClientConfiguration.class );
}
