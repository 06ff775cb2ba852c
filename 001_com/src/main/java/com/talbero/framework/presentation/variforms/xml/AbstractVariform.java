/*
 * Holds the state every variform shares. A fixed id is given at construction. The creation type
 * starts at UNKNOWN, the scope coordinates start at the global scope, and the definition source
 * string can be set later. The id feeds getVariformId, getId and the title key, so all three
 * agree. The mutator setters let callers change creation type, scope and source after
 * construction. definitionSourceToString returns an empty string here, and AbstractXmlVariform
 * overrides it to print its XML.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.presentation.variforms.api.IVariformMutator;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractVariform implements Variform, IVariformMutator {

  private VariformCreationTypeEnum _creationType = VariformCreationTypeEnum.UNKNOWN;
  private ScopeCoordinates _scopeCoordinates = ScopeCoordinates.GLOBAL_SCOPE;


  protected AbstractVariform( @NotNull final String inFormId ) {
    _formId = inFormId;
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  public String getVariformId() {
    return _formId;
  }

  @Override
  public PropertyKey getTitle() {
    // The key is built from the form id, so a form with id orders yields variform.orders.title.
    // Renaming a form id therefore changes which title text is looked up.
    String titleKey = "variform."+ getVariformId()+ ".title";
    return PropertyKeyFactory.valueOf( titleKey );
  }

  /**
   * {@inheritDoc}
   */
  public @Nullable String getId() {
    return getVariformId();
  }

  /**
   * {@inheritDoc}
   */
  @NotNull
  public VariformCreationTypeEnum getCreationType() {
    return _creationType;
  }

  /**
   * {@inheritDoc}
   */
  public void setCreationType( VariformCreationTypeEnum inCreationType ) {
    _creationType = inCreationType;
  }

  /**
   * {@inheritDoc}
   */
  public ScopeCoordinates getScopeCoordinates() {
    return _scopeCoordinates;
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
  public String getDefinitionSource() {
    return _definitionSource;
  }

  /**
   * {@inheritDoc}
   */
  public String definitionSourceToString() {
    return "";
  }

  /**
   * {@inheritDoc}
   */
  public void setDefinitionSource( String inDefinitionSource ) {
    _definitionSource = inDefinitionSource;
  }

  /**
   * Stays null until setDefinitionSource is called, since nothing in this class assigns it
   * otherwise.
   */
  protected String _definitionSource;

  protected final String _formId;

}
