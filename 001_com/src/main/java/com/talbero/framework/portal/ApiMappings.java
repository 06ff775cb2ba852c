package com.talbero.framework.portal;

public class ApiMappings {

}
