package com.talbero.framework.portal.query;

public class FinderQuery {

}
