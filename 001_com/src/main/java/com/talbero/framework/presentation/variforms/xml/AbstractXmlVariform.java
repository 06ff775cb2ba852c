/*
 * Builds a variform from a JDOM element. The id attribute becomes the form id, and the constructor
 * parses the optional entity, customization and attributes children. The element is kept whole so
 * definitionSourceToString and getDetailedDiagnostics can pretty-print it, and getRootElement
 * hands it to delegated variforms that extend it. Parsed values land in the entity name, the
 * inherited creation type and a string-keyed attribute holder, which subclasses may replace
 * through setAttributeHolder.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.attributes.IStringBasedAttributeHolderAware;
import com.talbero.framework.util.attributes.StringBasedAttributeHolder;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractXmlVariform extends AbstractVariform implements IXmlSource, IDetailedDiagnostics, IStringBasedAttributeHolderAware {

  private IAttributeHolder<String, String> _stringBasedAttributeHolder;

  public AbstractXmlVariform( Element inElement ) {
    super( inElement.getAttributeValue( "id" ) );
    _xmlElement = inElement;
    // parse runs inside the constructor, before any subclass field initializer, so it must not
    // depend on subclass fields.
    parse();
  }

  private void parse() {
    final Element entity = _xmlElement.getChild( "entity" );
    if ( entity != null ) {
      // Without an entity child the name stays null, and getEntityId then returns null as well.
      _entityName = entity.getChildTextTrim( "name" );
    }

    // An exception raised while reading customization is logged, not rethrown. The creation type
    // keeps its previous value, UNKNOWN by default, so a bad creationType never stops
    // construction.
    try {
      final Element customization = _xmlElement.getChild( "customization" );
      if ( customization != null ) {
        final String type = customization.getAttributeValue( "creationType" );
        final VariformCreationTypeEnum creationMode = VariformCreationTypeEnum.valueOf( type );
        if ( creationMode != null ) {
          setCreationType( creationMode );
        }
      }
    }
    catch ( Exception e ) {
      LOGGER.error( "Error parsing customization, may be left as =" + getCreationType() + " due to " + e );
    }

    final Element attributesElement = _xmlElement.getChild( "attributes" );
    // A holder is created even when there is no attributes element, so getAttributeHolder returns
    // a holder after construction.
    _stringBasedAttributeHolder = new StringBasedAttributeHolder();
    if ( attributesElement != null ) {
      // Each attribute child sets one key/value pair, in document order.
      for ( Element attribute : (Iterable<Element>) attributesElement.getChildren( "attribute" ) ) {
        _stringBasedAttributeHolder.setAttribute(
            attribute.getAttributeValue( "key" ),
            attribute.getAttributeValue( "value" )
        );
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public @Nullable String getEntityName() {
    return _entityName;
  }

  /**
   * {@inheritDoc}
   */
  public @Nullable EntityId getEntityId() {
    if ( _entityName != null ) {
      return EntityIdFactory.valueOf( _entityName );
    }
    return null;

  }

  public @Nullable String toString() {
    return getVariformId();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String definitionSourceToString() {
    final XMLOutputter xmlOut = new XMLOutputter( Format.getPrettyFormat() );
    return xmlOut.outputString( _xmlElement );
  }

  public Element getRootElement() {
    return _xmlElement;
  }

  public String getDetailedDiagnostics() {
    return getClass().getSimpleName() + " sourced from " + getDefinitionSource()
        + "\nCreation Type="+ getCreationType().name() +"\n\n" + definitionSourceToString();
  }

  public IAttributeHolder<String,String> getAttributeHolder() {
    return _stringBasedAttributeHolder;
  }

  protected void setAttributeHolder( IAttributeHolder<String,String> inAttributeHolder ) {
    _stringBasedAttributeHolder = inAttributeHolder;
  }

  private String _entityName;
  private static final Logger LOGGER = Logger.getLogger(AbstractXmlVariform.class);

  protected final Element _xmlElement;
}
