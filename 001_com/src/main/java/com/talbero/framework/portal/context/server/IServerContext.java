package com.talbero.framework.portal.context.server;

public interface IServerContext {

}
