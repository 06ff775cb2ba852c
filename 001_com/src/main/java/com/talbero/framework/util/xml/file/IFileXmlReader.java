package com.talbero.framework.util.xml.file;

import org.jdom.Element;

/**
 * Reads the definitions of one kind of XML file, file by file.
 */
public interface IFileXmlReader {

  /**
   * Tells the reader which file the next root element comes from (for messages and diagnostics).
   */
  void setCurrentSourceFile(String inCurrentSourceFile);

  /**
   * @return true if the file was read without errors
   */
  boolean parseRoot(Element inXmlRootElm);
}
