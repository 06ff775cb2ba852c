/*
 * Supplies menu templates read from an XML resource to the AbstractMenuTemplateProvider base,
 * which consumes them through getMapping. Parsing is lazy and happens once: the first getMapping
 * call reads the resource through the injected ResourceLoader, keeps the root element, and turns
 * each menuNode child into a MenuTemplate keyed by its MenuId. The loader arrives from Spring
 * through ResourceLoaderAware, so setResourceLoader must have run before the first lookup.
 */
package com.talbero.framework.ulc.server.application.menu;

import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class XMLMenuTemplateProvider extends AbstractMenuTemplateProvider implements ResourceLoaderAware
{
  public XMLMenuTemplateProvider(String inPath)
  {
    if (inPath == null)
    {
      throw new IllegalArgumentException("path must not be null");
    }

    _path = inPath;
  }

  /**
   * Every call after the first returns the same cached map, so later changes to the file are not
   * picked up.
   */
  @Override
  protected Map getMapping()
  {
    if (_menuNodes == null)
    {
      _menuNodes = parseNodes();
    }

    return _menuNodes;
  }

  protected Map parseNodes()
  {
    // LinkedHashMap keeps the menuNode elements in document order when the map is iterated.
    Map menuNodes = new LinkedHashMap();
    Element rootElement = getRootElement();
    // Only direct menuNode children of the root are read; deeper elements are not visited.
    List nodes = rootElement.getChildren(ELEMENT_MENU_NODE);
    for (int i = 0; i < nodes.size(); i++)
    {
      Element node = (Element)nodes.get(i);
      MenuId id = extractId(node);
      String text = extractText(node);
      Character mnemonic = extractMnemonic(node);
      String accelerator = extractAccelerator(node);
      IconId icon = extractIcon(node);
      String controllerRef = extractControllerRef(node);
      IMenuTemplate menuTemplate = new MenuTemplate(id, text, mnemonic, accelerator, icon, controllerRef);

      // A later menuNode with the same id replaces the earlier template but keeps the first one's
      // position in iteration order. A node without an id attribute is stored under the null key.
      menuNodes.put(id, menuTemplate);
    }

    return menuNodes;
  }

  @Nullable
  protected MenuId extractId(Element inElement)
  {
    String id = inElement.getAttributeValue(ATTRIBUTE_ID);
    return MenuId.getInstance(id);
  }

  protected String extractText(Element inElement)
  {
    String text = inElement.getAttributeValue(ATTRIBUTE_TEXT);
    return text;
  }

  protected Character extractMnemonic(Element inElement)
  {
    String mnemonic = inElement.getAttributeValue(ATTRIBUTE_MNEMONIC);

    // Only the first character is kept, so mnemonic="Fi" yields 'F'; an absent or empty attribute
    // gives null.
    return  mnemonic == null || mnemonic.isEmpty() ? null : Character.valueOf(mnemonic.charAt(0));
  }

  protected String extractAccelerator(Element inElement)
  {
    String accelerator = inElement.getAttributeValue(ATTRIBUTE_ACCELERATOR);
    return accelerator;
  }

  @Nullable
  protected IconId extractIcon(Element inElement)
  {
    String icon = inElement.getAttributeValue(ATTRIBUTE_ICON);
    String iconCssClass = inElement.getAttributeValue(ATTRIBUTE_ICON_CSS_CLASS);

    // icon without iconCssClass gives a plain icon id, iconCssClass is passed together with icon
    // even when icon is null, and neither attribute gives null.
    if(iconCssClass == null && icon != null)
    {
      return IconId.getInstance(icon);
    }

    return iconCssClass != null ? IconId.getInstance(icon, iconCssClass) : null;
  }

  protected String extractControllerRef(Element inElement)
  {
    String controllerRef = inElement.getAttributeValue(ATTRIBUTE_CONTROLLER_BEAN_REF);

    return controllerRef;
  }

  protected Element getRootElement()
  {
    if (_rootElement == null)
    {
      _rootElement = parse();
    }

    return _rootElement;
  }

  protected Element parse()
  {
    // The configured path is converted by BeanFactoryUtil.getClassPathFileName before loading.
    // With Spring's loaders, a missing file usually surfaces when getInputStream throws, and the
    // catch below wraps that.
    Resource resource = _resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(_path));
    if (resource == null)
    {
      throw new IllegalArgumentException("Cannot find menu nodes resource path: " + _path);
    }

    Reader reader = null;
    try
    {
      reader = new InputStreamReader(resource.getInputStream());
      Document document = XmlFactory.buildDocument(reader);

      return document.getRootElement();
    }
    catch (Exception e)
    {
      // Any failure while reading or building the document, checked or unchecked, is rethrown
      // unchecked, carrying the path and the cause.
      throw new RuntimeException("Could not parse resource: " + _path, e);
    }
    finally
    {
      // Closing runs on success and on failure alike; a close error is only logged, so it cannot
      // replace the result or the exception already in flight.
      try
      {
        if (reader != null)
        {
          reader.close();
        }
      }
      catch (IOException e)
      {
        LOGGER.error("Unable to close menu tree file reader in finally", e);
      }
    }
  }

  public void setResourceLoader(ResourceLoader inResourceLoader)
  {
    _resourceLoader = inResourceLoader;
  }

  private Element _rootElement;
  private String _path;
  private Map _menuNodes;
  private ResourceLoader _resourceLoader;

  private static final String ELEMENT_MENU_NODE = "menuNode";
  private static final String ATTRIBUTE_ID = "id";
  private static final String ATTRIBUTE_TEXT = "text";
  private static final String ATTRIBUTE_MNEMONIC = "mnemonic";
  private static final String ATTRIBUTE_ACCELERATOR = "accelerator";
  private static final String ATTRIBUTE_ICON = "icon";
  private static final String ATTRIBUTE_ICON_CSS_CLASS = "iconCssClass";
  private static final String ATTRIBUTE_CONTROLLER_BEAN_REF = "commandRefId";

  private static final Logger LOGGER = Logger.getLogger(XMLMenuTemplateProvider.class);

}
