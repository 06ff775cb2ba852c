package com.talbero.framework.portal;

/**
 * Names of the business portal targets and actions; API constant classes extend it.
 */
public class PortalConsts {

  public static String CRUD_FACADE = BizRequest.CRUD_FACADE;
  public static String PROCESS_CRUD = BizRequest.PROCESS_CRUD;
  public static String PROCESS_QUERY = BizRequest.PROCESS_QUERY;
}
