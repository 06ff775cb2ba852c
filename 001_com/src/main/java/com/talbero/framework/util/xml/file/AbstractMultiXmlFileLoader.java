package com.talbero.framework.util.xml.file;

public abstract class AbstractMultiXmlFileLoader {
}
