/*
 * Wraps an existing table variform and adds the menus and menu user actions of an XML overlay
 * element. All other table behavior, including column group labels, is inherited from
 * DecoratedTable. If the wrapped table is an XmlTableVariform, its root element is captured so
 * definitionSourceToString can print the overlay followed by the definition it extends. Creation
 * type and scope coordinates are kept in this object's own fields. The definition source combines
 * this object's own source with the wrapped table's.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.IVariformMutator;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.util.DecoratedTable;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;

public class DelegatedXmlTableVariform extends DecoratedTable implements IXmlSource, IVariformMutator {

  public DelegatedXmlTableVariform( TableVariform inSourceTable, Element inElement ) {
    super( inSourceTable );
    if ( inSourceTable instanceof XmlTableVariform ) {
      // Only an XmlTableVariform exposes a root element. For other tables the field stays null and
      // getRootElement returns null.
      _xmlTableRootElement = ( (XmlTableVariform)inSourceTable ).getRootElement();
    }
    _xmlElement = inElement;
    _variformId = inElement.getAttributeValue( "id" );

  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public Set<UserAction> getActions() {
    // A fresh set keeps the wrapped table's actions untouched and collapses any action the overlay
    // lists again.
    final Set<UserAction> actions = new HashSet<UserAction>( super.getActions() );
    // If the XPath query or a value conversion throws, the loop stops. Actions collected so far
    // are still returned as a read-only set.
    try
    {
      // Selects userActionId attributes of menuItem elements inside the overlay's direct menu
      // children, then adds each one through UserAction.valueOf.
      final List items = X_MENU_USER_ACTION_ID.selectNodes( _xmlElement );
      Iterator iter = items.iterator();
      while ( iter.hasNext() ) {
        Attribute item = (Attribute)iter.next();
        actions.add(UserAction.valueOf( item.getValue() ) );
      }
    }
    catch ( Exception e ) {
      // keep the actions collected so far
    }

    return Collections.unmodifiableSet( actions );
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings( { "unchecked" } )
  @NotNull
  public List<Element> getMenus() {
    // The result lists the wrapped table's menus first, then the overlay's menu children in
    // document order, without removing duplicates.
    final List<Element> menus = new ArrayList<Element>( super.getMenus() );
    final List<Element> modifyingMenus = _xmlElement.getChildren( "menu" );
    if ( modifyingMenus != null ) {
      menus.addAll( modifyingMenus );
    }
    return Collections.unmodifiableList( menus );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<String,String> getColumnGroupLabels() {
    // Delegates unchanged to the wrapped table, so the overlay contributes no column group labels.
    return super.getColumnGroupLabels();
  }

  /**
   * {@inheritDoc}
   */
  public void setDefinitionSource( String inDefinitionSource ) {
    _definitionSource = inDefinitionSource;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDefinitionSource() {
    // Example: own source overlay.xml over wrapped source base.xml gives {overlay.xml + base.xml}.
    return String.format( "{%s + %s}", _definitionSource, super.getDefinitionSource() );
  }

  /**
   * Returns the wrapped table's root element, not the overlay element.
   */
  public Element getRootElement() {
    return _xmlTableRootElement;
  }

  /**
   * {@inheritDoc}
   */
  public String definitionSourceToString() {
    final XMLOutputter xmlOut = new XMLOutputter( Format.getPrettyFormat() );
    // Prints the overlay element, then a line reading extends:, then the wrapped table's
    // pretty-printed root element.
    return String.format( "%s%n%nextends:%n%n%s%n%n", xmlOut.outputString( _xmlElement ),
        _xmlTableRootElement != null ? xmlOut.outputString( _xmlTableRootElement ) : null );
  }

  /**
   * {@inheritDoc}
   */
  public String getDetailedDiagnostics() {
    // The combined source names come first, followed by the two printed definitions.
    return String.format( "%s%n%s", getDefinitionSource(), definitionSourceToString() );
  }

  /**
   * {@inheritDoc}
   */
  public void setCreationType( VariformCreationTypeEnum inCreationType ) {
    // Changes only this wrapper's value, not the wrapped table's.
    _creationTypeEnum = inCreationType;
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  public VariformCreationTypeEnum getCreationType() {
    return _creationTypeEnum;
  }

  /**
   * {@inheritDoc}
   */
  public void setScopeCoordinates( ScopeCoordinates inCoords ) {
    _scopeCoordinates = inCoords;
  }


  /**
   * {@inheritDoc}
   */
  public ScopeCoordinates getScopeCoordinates() {
    return _scopeCoordinates;
  }

  private static XPath X_MENU_USER_ACTION_ID;

  static {
    try {
      // Built once when the class loads, and evaluated relative to each instance's overlay
      // element.
      X_MENU_USER_ACTION_ID = XPath.newInstance( "menu/menuItem/@userActionId" );
    }
    catch ( JDOMException e ) {
      // constant expression, not expected to fail
    }
  }
  
  protected VariformCreationTypeEnum _creationTypeEnum = VariformCreationTypeEnum.UNKNOWN;
  protected ScopeCoordinates _scopeCoordinates = ScopeCoordinates.GLOBAL_SCOPE;
  protected final String _variformId;
  protected final Element _xmlElement;
  /**
   * Set once in the constructor, when the wrapped table is an XmlTableVariform.
   */
  protected Element _xmlTableRootElement;

  protected String _definitionSource;
}
