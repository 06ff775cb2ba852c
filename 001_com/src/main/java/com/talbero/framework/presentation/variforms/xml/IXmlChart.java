package com.talbero.framework.presentation.variforms.xml;

public interface IXmlChart {

}
