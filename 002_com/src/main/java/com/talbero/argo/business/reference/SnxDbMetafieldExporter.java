package com.talbero.argo.business.reference;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.configuration.metafield.business.DbMetafield;
import com.talbero.framework.configuration.metafield.business.DbMetafieldChoice;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * SnxDBMetaField exporter class. Exporter is needed for configuration
 * transfer of metafields defined in the Define Metafields screen.
 *
 * @see SnxDbMetafieldBase
 * @see AbstractSnxXmlExporter
 */
public final class SnxDbMetafieldExporter extends AbstractSnxXmlExporter implements SnxDbMetafieldBase {

  //IN DBMETAFIELD scope gkey is equal to the id of the object whose id is the value of scope level eg: locid etc
  // So we need to find out the scope id that way.
  //Primary key consists of id, scope-level and scope gkey

  public SnxDbMetafieldExporter() {
    // The no-arg constructor passes no translations and no namespace to the base exporter.
    super(null, null);
  }

  protected SnxDbMetafieldExporter(Map inTranslations, Namespace inNamespace) {
    super(inTranslations, inNamespace);
  }


  @Override
  protected DomainQuery createScalarQuery() {
    // MFDO_GKEY and MFDO_SCOPE_GKEY are never written as attributes of their own.
    // createOneEntityElement reads them to load the choices and to derive scope-id, so they must
    // stay in this query.
    DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield")
            .addDqField(ConfigSettingField.MFDO_GKEY)
            .addDqField(ConfigSettingField.MFDO_SCOPE)
            .addDqField(ConfigSettingField.MFDO_SCOPE_GKEY)
            .addDqField(ConfigSettingField.MFDO_ID)
            .addDqField(ConfigSettingField.MFDO_IMPORTANCE)
            .addDqField(ConfigSettingField.MFDO_SHORT_NAME)
            .addDqField(ConfigSettingField.MFDO_LONG_NAME)
            .addDqField(ConfigSettingField.MFDO_HELP_LABEL)
            .addDqField(ConfigSettingField.MFDO_GROUP_ID)
            .addDqField(ConfigSettingField.MFDO_MEASURED_USER_UNIT)
            .addDqField(ConfigSettingField.MFDO_MAX_CHARS)
            .addDqField(ConfigSettingField.MFDO_WIDGET_TYPE);
    return dq;
  }
  /**
   * Sets the entity primary keys. Primary key here consists of the metafield id
   *
   * @param inPrimaryKeys primary keys; each being a metafield id
   */
  @Override
  public void setPrimaryKeys(Serializable []inPrimaryKeys) {
    // Keys are metafield ids, not gkeys, and are matched with IN. One id can therefore select
    // several rows that differ only in scope.
    PredicateIntf cnfigIds = PredicateFactory.createPredicate( ContextHelper.getThreadUserContext(), ConfigSettingField.MFDO_ID, PredicateVerbEnum.IN, inPrimaryKeys);
    setPrimaryKeysViaFilter(cnfigIds);
  }
  @Override
  protected Element createOneEntityElement() {
    Element entityElement = createElement("db-metafield");

    setAttributeFromField(entityElement, "id", ConfigSettingField.MFDO_ID);
    setAttributeFromField(entityElement, "scope-level", ConfigSettingField.MFDO_SCOPE);
    setAttributeFromField(entityElement, "importance", ConfigSettingField.MFDO_IMPORTANCE);
    setAttributeFromField(entityElement, "short-name", ConfigSettingField.MFDO_SHORT_NAME);
    setAttributeFromField(entityElement, "long-name", ConfigSettingField.MFDO_LONG_NAME);
    setAttributeFromField(entityElement, "help-label", ConfigSettingField.MFDO_HELP_LABEL);
    setAttributeFromField(entityElement, "group-id", ConfigSettingField.MFDO_GROUP_ID);
    setAttributeFromField(entityElement, "widget-type", ConfigSettingField.MFDO_WIDGET_TYPE);
    setAttributeFromField(entityElement, "user-unit", ConfigSettingField.MFDO_MEASURED_USER_UNIT);
    setAttributeFromField(entityElement, "max-chars", ConfigSettingField.MFDO_MAX_CHARS);

    String scopeGKey = (String)getProperty(ConfigSettingField.MFDO_SCOPE_GKEY);
    Long scopeLevel = (Long)getProperty(ConfigSettingField.MFDO_SCOPE);
    // With no scope level, the element has no scope-id and no metafield-lov children, and it
    // bypasses the duplicate check.
    if (scopeLevel == null) {
      // If Scope level is null, then we can't propagate the scope id and we don't add any metafield choices
      // So just return back the entityElement
      return entityElement;
    }
    if (scopeGKey != null) {
      // The scope gkey is held as a String, and new Long throws NumberFormatException if it is not
      // numeric.
      String scopeId = ArgoUtils.getScopeId(scopeLevel.intValue(), new Long(scopeGKey));
       entityElement.setAttribute("scope-id", scopeId);
    }

    // Add the metafield choices as metafield-lov child elements.
    Long gkey = (Long) getProperty(ConfigSettingField.MFDO_GKEY);

    // Choices are not part of the scalar query, so the entity is loaded by gkey to reach them.
    DbMetafield dbMetafield = HibernateApi.getInstance().load(DbMetafield.class, gkey);
    Set<DbMetafieldChoice> choices = dbMetafield.getMfdoChoiceList();
    populateMetafieldLov(entityElement, choices);
    String id = entityElement.getAttributeValue("id");
    // Parts are joined with a "|" separator, and a null scope gkey becomes the text "null". For
    // example, id "MF1", gkey "12" and level 3 give "MF1|12|3".
    String key = id + "|" + scopeGKey + "|" + scopeLevel;
    // A repeated key yields a bare db-metafield element with no scope-level. The importer skips
    // such elements, so each key is exported at most once per exporter instance.
    if (_localcache.get(key) != null) {
        return createElement("db-metafield"); //return an empty element.
    } else {
      _localcache.put(key, "");
    }
    return entityElement;
  }

  private void populateMetafieldLov(Element inElement, Set<DbMetafieldChoice> inChoices){
      // A null or empty choice set adds no children.
      if (inChoices == null || inChoices.size() == 0) {
        return;
      }
      Iterator<DbMetafieldChoice> iterator = inChoices.iterator();
      while (iterator.hasNext()) {
        DbMetafieldChoice choice = iterator.next();
        Element element = createElement("metafield-lov");
        String mfdChValue = choice.getMfdchValue();
        String mfdChDesc = choice.getMfdchDescription();
        // A null value or description leaves that attribute off. On import, the matching choice
        // field is then left unset.
        if (mfdChValue != null) {
          element.setAttribute("value", mfdChValue);
        }
        if (mfdChDesc != null) {
          element.setAttribute("description", mfdChDesc);
        }
        inElement.getChildren().add(element);
      }
  }
  //It is to hold if entries have been already exported. As import and export is not atomic in resolving scope entities
  //So we need to ensure we are not importing it twice.
  private Map<String, String> _localcache = new HashMap<String, String>();

}
