package com.talbero.framework.util.xml;

public class XmlSourceFactory {
}
