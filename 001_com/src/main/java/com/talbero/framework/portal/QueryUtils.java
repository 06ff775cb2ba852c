package com.talbero.framework.portal;

public class QueryUtils {

}
