package com.talbero.framework.ulc.server.extension.print;

public interface IPrintHandler {
}
