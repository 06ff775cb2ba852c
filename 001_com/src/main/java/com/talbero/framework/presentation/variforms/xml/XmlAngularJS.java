/*
 * Reads an AngularJS page definition from variform XML. The page URL and script list come from the
 * value attributes of pageUrl and script children, and the modules text comes from a modules
 * child. getMetafieldIdList returns a new, empty list whatever action is passed.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IAngularJS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;

public class XmlAngularJS extends AbstractXmlVariform implements IAngularJS {

  public XmlAngularJS( Element inElement ) {
    super( inElement );
    // The _menuElements initializer runs after the super constructor and before this check, so a
    // null result is replaced with an empty list.
    if ( _menuElements == null ) {
      _menuElements = Collections.emptyList();
    }
  }

  /**
   * {@inheritDoc}
   */
  public MetafieldIdList getMetafieldIdList( FormAction inAction ) {
    return new MetafieldIdList();
  }

  public String getPageUrl() {
    try {
      // Uses the first pageUrl/@value match. If there is no match or the query fails, the
      // exception is caught and null is returned.
      Attribute item = (Attribute)X_PAGE_URL.selectSingleNode( _xmlElement );
      return item.getValue();
    }
    catch ( Exception e ) {
      return null;
    }
  }

  public String getModules() {
    Element element = _xmlElement.getChild( "modules" );
    // Null without a modules child; otherwise the child's text with surrounding whitespace
    // trimmed.
    return element == null ? null : element.getTextTrim();
  }

  @NotNull
  public List<String> getScript() {
    List<String> scripts = new ArrayList<String>();
    try {
      // One entry per script child, in document order. For example, script elements with values
      // a.js and b.js give [a.js, b.js].
      List items = X_SCRIPT.selectNodes( _xmlElement );
      Iterator iter = items.iterator();
      while ( iter.hasNext() ) {
        Attribute item = (Attribute) iter.next();
        scripts.add( item.getValue() );
      }
    }
    catch ( Exception e ) {
      // keep the scripts collected so far
    }

    // On a query failure, the scripts gathered so far are still returned as a read-only list.
    return Collections.unmodifiableList( scripts );
  }

  private static XPath X_SCRIPT;
  private static XPath X_PAGE_URL;
  
  static {
    try {
      X_SCRIPT = XPath.newInstance( "script/@value" );
      X_PAGE_URL  = XPath.newInstance( "pageUrl/@value" );
    }
    catch ( JDOMException e ) {
      // constant expressions, not expected to fail
    }
  }
  private List<Element> _menuElements = _xmlElement.getChildren( "menu" );


}
