package com.talbero.framework.metafields.provider;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.util.xml.file.AbstractMultiXmlFileLoader;
import com.talbero.framework.util.xml.file.IFileXmlReader;

/**
 * Adds the metafield definitions of XML files (the "files" property, class path locations such as
 * "metafields/FrameworkBizMetafields.xml") to a dictionary: the fields no mapping has (computed
 * fields, fields of screens, child tables) and what the mappings do not tell of mapped fields
 * (sizes, widgets). A definition of a field the dictionary has is merged into it.
 */
public class MetafieldDictionaryXmlLoader extends AbstractMultiXmlFileLoader implements MetafieldDictionaryLoader {

  private MetafieldDictionaryXmlReader _reader;

  @Override
  public synchronized void loadDictionary(IMetafieldDictionaryMutator inMetafieldDictionary) {
    _reader = new MetafieldDictionaryXmlReader(inMetafieldDictionary);
    loadFiles();
  }

  @Override
  protected IFileXmlReader getFileReader() {
    return _reader;
  }
}
