package com.talbero.framework.util.internationalization;

/**
 *  I represent a key used to access images for icons in the web application.
 *
 */
public interface IconKey {

  /**
   * @return the unqualified key value for this icon key.
   */
  String getKey();


}
