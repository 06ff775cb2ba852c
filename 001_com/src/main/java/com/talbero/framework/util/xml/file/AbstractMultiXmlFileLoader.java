package com.talbero.framework.util.xml.file;

import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * Base of beans that read a list of XML files (set as the "files" property) with a reader: each
 * file is parsed and its root element handed to the reader of the subclass.
 */
public abstract class AbstractMultiXmlFileLoader implements ApplicationContextAware {

  private static final Logger LOGGER = Logger.getLogger(AbstractMultiXmlFileLoader.class);

  private List<String> _files = new ArrayList<String>();
  private ApplicationContext _applicationContext;

  /**
   * @return the reader the files are handed to; null until the subclass has one
   */
  @Nullable
  protected abstract IFileXmlReader getFileReader();

  @Override
  public void setApplicationContext(ApplicationContext inApplicationContext) throws BeansException {
    _applicationContext = inApplicationContext;
    doAfterSetApplicationContext();
  }

  /**
   * Called once the application context is set, for subclasses that need it.
   */
  protected void doAfterSetApplicationContext() {
  }

  public List<String> getFiles() {
    return _files;
  }

  /**
   * @param inFiles class path locations of the files, in the order they are read
   */
  public void setFiles(List<String> inFiles) {
    _files = inFiles == null ? new ArrayList<String>() : new ArrayList<String>(inFiles);
  }

  /**
   * Reads all files with the reader. A file that cannot be parsed is reported and skipped.
   *
   * @throws BizFailure if there is no reader
   */
  protected void loadFiles() {
    IFileXmlReader reader = getFileReader();
    if (reader == null) {
      throw BizFailure.createProgrammingFailure(getClass().getName() + ": no file reader to load " + _files);
    }
    ResourceLoader loader = _applicationContext != null ? _applicationContext : new DefaultResourceLoader();
    for (String file : _files) {
      Resource resource = loader.getResource(BeanFactoryUtil.getClassPathFileName(file));
      if (!resource.exists()) {
        LOGGER.error("loadFiles: file not found: " + file);
        continue;
      }
      InputStream in = null;
      try {
        in = resource.getInputStream();
        Document document = new SAXBuilder().build(in);
        reader.setCurrentSourceFile(file);
        if (!reader.parseRoot(document.getRootElement())) {
          LOGGER.error("loadFiles: errors reading " + file);
        }
      } catch (IOException e) {
        LOGGER.error("loadFiles: cannot read " + file + ": " + e);
      } catch (JDOMException e) {
        LOGGER.error("loadFiles: cannot parse " + file + ": " + e);
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            LOGGER.debug("loadFiles: cannot close " + file);
          }
        }
      }
    }
  }
}
