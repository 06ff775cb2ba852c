package com.talbero.framework.ulc.server.extension.xmlloader;

public interface IXmlProcessor {
}
