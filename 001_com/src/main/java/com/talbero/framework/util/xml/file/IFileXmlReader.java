package com.talbero.framework.util.xml.file;

public interface IFileXmlReader {
}
