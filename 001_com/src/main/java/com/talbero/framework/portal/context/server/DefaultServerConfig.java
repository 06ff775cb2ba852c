package com.talbero.framework.portal.context.server;

public class DefaultServerConfig {

}
