/*
 * Supplies InfluxDB credentials through the InfluxdbAuthInfo getters. The no-argument constructor
 * reads them from an InfluxdbAuthBean bound in JNDI, and it logs and throws NamingException if
 * either value is null or empty. The two-argument constructor stores its arguments as given,
 * without checks.
 */
package com.talbero.framework.metrics;

import com.talbero.influxdb.InfluxdbAuthBean;
import com.ryantenney.metrics.spring.InfluxdbAuthInfo;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class InfluxdbAuthImpl implements InfluxdbAuthInfo {

  public InfluxdbAuthImpl() throws NamingException {
    Context initCtx = new InitialContext();
    Context envCtx = (Context) initCtx.lookup( "java:comp/env" );
    // The name is resolved relative to the component environment context, so the full name is
    // java:comp/env/bean/InfluxdbAuthBean.
    InfluxdbAuthBean influxdbAuthBean = (InfluxdbAuthBean) envCtx.lookup( AUTH_BEAN_LOCATION );
    _username = influxdbAuthBean.getUsername();
    _password = influxdbAuthBean.getPassword();
      if (null == _username || _username.length() == 0) {
          LOGGER.error("Username for InfluxDB is null or empty");
          throw new NamingException("Username for InfluxDB is null or empty");
      }
      if (null == _password || _password.length() == 0) {
          LOGGER.error("Password for InfluxDB is null or empty");
          throw new NamingException("Password for InfluxDB is null or empty");
      }
  }

  /**
   * The credentials given by the program's settings (metrics.influxdb.user, metrics.influxdb.password).
   */
  public InfluxdbAuthImpl(String inUsername, String inPassword) {
    _username = inUsername;
    _password = inPassword;
  }

  @Override
  public String getPassword() {
    return _password;
  }

  @Override
  public String getUserName() {
    return _username;
  }

  /**
   * Field initializers run before either constructor body, and both constructors overwrite this
   * field, so a getter never returns this default.
   */
  private String _username = "admin";

  private String _password = "admin";

  public static final String AUTH_BEAN_LOCATION = "bean/InfluxdbAuthBean";

  private static final Logger LOGGER = Logger.getLogger(InfluxdbAuthImpl.class);
}
