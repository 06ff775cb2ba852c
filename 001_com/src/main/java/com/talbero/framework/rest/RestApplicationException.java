package com.talbero.framework.rest;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * This class is intended to be thrown from web application's REST handlers. Just like
 * WebApplicationException, this class has got a Response object as its payload but has got the following differences:
 * <ul>
 *   <li>The response status is set to specified status.<li/>
 *   <li>Entity is set to specified inMessage.<li/>
 *   <li>Its media type is always restricted to "text/plain"<li/>
 * </ul>
 */
public class RestApplicationException extends WebApplicationException{
  /**
   * Construct a new Application exception.
   *
   * @param inStatus the Status of the Response.
   * @param inMessage the message to include in the response entity.
   */
  public RestApplicationException( Response.Status inStatus, String inMessage ) {
    super( Response.status( inStatus ).entity( inMessage ).type( "text/plain" ).build() );
  }

}
