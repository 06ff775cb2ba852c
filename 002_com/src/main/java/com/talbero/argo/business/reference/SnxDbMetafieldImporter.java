/*
 * Reads one db-metafield element from an SNX file and replaces any stored metafield that has the
 * same id, scope level and scope gkey with a new one built from the element's attributes. Elements
 * without a scope level are skipped. The replacement runs in a fixed order:
 * removeExistingDbMetafield deletes and flushes the old rows, then addNewDbMetafield saves and
 * flushes the new metafield before saving one choice for each metafield-lov child element. The
 * scope id in the file is turned back into a gkey, the reverse of the step the exporter performs
 * when writing it out.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.atoms.ConfigurableWidgetTypeEnum;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.configuration.metafield.business.DbMetafield;
import com.talbero.framework.configuration.metafield.business.DbMetafieldChoice;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.unit.UnitUtilsBase;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.filter.Filter;

/**
 *         SNX Import for Meta fields.
 *         Some configuration changes are done at runtime at the GUI so we need a way to transfer them to other systems.
 */
@SuppressWarnings({"UnusedDeclaration"})
public final class SnxDbMetafieldImporter extends AbstractSnxEntityImporter implements SnxDbMetafieldBase {

  public SnxDbMetafieldImporter() {
  }

  @Override
  public void parseElement(Element inElement) throws BizViolation {

    // The scope level is read as text because it is needed both as an int for the scope lookup and
    // as a Long for the entity and the delete query.
    String scopelevel = (String) getOptionalAttributeValue(inElement, "scope-level", String.class, null);
    if (scopelevel == null) {
      // Without a scope level the element is ignored, and no error is raised.
      return;
    }
    String id = getRequiredAttributeStringValue(inElement, "id");
    //Get the remaining attributes
    String importance = getRequiredAttributeStringValue(inElement, "importance");
    String shortname = (String) getOptionalAttributeValue(inElement, "short-name", String.class, null);
    String longname = (String) getOptionalAttributeValue(inElement, "long-name", String.class, null);
    String helplabel = (String) getOptionalAttributeValue(inElement, "help-label", String.class, null);
    String groupid = (String) getOptionalAttributeValue(inElement, "group-id", String.class, null);
    String widgettype = (String) getOptionalAttributeValue(inElement, "widget-type", String.class, null);
    String scopeid = (String) getOptionalAttributeValue(inElement, "scope-id", String.class, null);
    String userunit = (String) getOptionalAttributeValue(inElement, "user-unit", String.class, null);
    String maxchars = (String) getOptionalAttributeValue(inElement, "max-chars", String.class, null);
    // The scope gkey is looked up only when a scope id is given; a scope level that is not a
    // decimal integer makes parseInt throw NumberFormatException here.
    Serializable scopeGkey = (scopeid != null) ? ArgoUtils.getScopeGKey(Integer.parseInt(scopelevel), scopeid):null;

    DbMetafield dbmetafield = new DbMetafield();

    //set all the metafields that we got from the import file earlier.
    dbmetafield.setMfdoGroupId(groupid);
    dbmetafield.setMfdoHelpLabel(helplabel);
    dbmetafield.setMfdoId(id);
    dbmetafield.setMfdoImportance(FieldImportanceEnum.getEnum(importance));
    dbmetafield.setMfdoLongName(longname);
    // The same text is parsed again, so the level stored on the entity equals the one used for the
    // gkey lookup and the delete query.
    dbmetafield.setMfdoScope(new Long(scopelevel));
    dbmetafield.setMfdoShortName(shortname);
    dbmetafield.setMfdoWidgetType(ConfigurableWidgetTypeEnum.getEnum(widgettype));

    // Max chars and user unit stay unset when their attributes are missing, which leaves the new
    // entity's defaults in place.
    if (maxchars != null) {
      dbmetafield.setMfdoMaxChars(new Long(maxchars));
    }

    if (userunit != null) {
      dbmetafield.setMfdoMeasuredUserUnit(UnitUtilsBase.lookupUnit(userunit));
    }

    if (scopeGkey != null) {
      // The scope gkey is stored in its string form, for example 12 becomes "12", which the
      // exporter reads back as a String and converts with new Long.
      dbmetafield.setMfdoScopeGkey(scopeGkey.toString());
    }

    //Remove any existing instances with the same id, scope level and scope gkey.
    removeExistingDbMetafield(id, scopelevel, scopeGkey);

    //Save the new metafield together with its metafield-lov choices.
    addNewDbMetafield(inElement,dbmetafield);

  }


  // The parent is saved and flushed before its choices, so each DbMetafieldChoice can point at a
  // persisted metafield.
  private static void addNewDbMetafield(Element inElement, DbMetafield inDbMetafield) {
    HibernateApi.getInstance().saveOrUpdate(inDbMetafield);
    HibernateApi.getInstance().flush();
    // The filter keeps only element children and drops the text and whitespace nodes between tags.
    List<Element> list = inElement.getContent(ELEMENT_FILTER);
    Iterator<Element> iter = list.iterator();
    while (iter.hasNext()) {
      Element e = iter.next();
      if ((e.getName().equals("metafield-lov"))) {
        DbMetafieldChoice choice = new DbMetafieldChoice();
        // Only the value and description attributes are copied; a missing one leaves that field
        // unset, and any other attribute is ignored.
        List<Attribute> attributes = e.getAttributes();
        for (Iterator<Attribute> iterator = attributes.iterator(); iterator.hasNext(); ) {
          Attribute a = iterator.next();
          if (a.getName().equals("value")) {
            choice.setMfdchValue(a.getValue());
          }
          if (a.getName().equals("description")) {
            choice.setMfdchDescription(a.getValue());
          }
        }
        choice.setMfdchMetafield(inDbMetafield);
        HibernateApi.getInstance().save(choice);
      }
    }
  }

  // All rows matching the id, scope level and scope gkey are deleted, so a repeated import
  // replaces the metafield rather than adding a second copy.
  private static void removeExistingDbMetafield(String inId, String inScopeLevel, Serializable inScopeGkey) {
    DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield")
            .addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_ID, inId))
            .addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE, new Long(inScopeLevel)))
            .addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE_GKEY, inScopeGkey));
    // Scoping is turned off, so the match rests on the three predicates alone.
    dq.setScopingEnabled(false);
    List<DbMetafield> existingDbFields = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    //Delete all of them
    if (existingDbFields != null && !existingDbFields.isEmpty()) {
      for (DbMetafield existingDbMetafield : existingDbFields) {
        Session session = HibernateApi.getInstance().getCurrentSession();
        // When there is no current session, the rows found are left in place.
        if (session != null) {
          session.delete(existingDbMetafield);
          // Each delete is flushed at once, so it reaches the database before the replacement is
          // saved.
          session.flush();
        }
      }
    }
  }


  // This filter is passed to getContent to pick out element nodes, and its single stateless
  // instance is shared through ELEMENT_FILTER.
  private static class ElementFilter implements Filter {
    public ElementFilter() {
    }

    public boolean matches(Object inObj) {
      return (inObj instanceof Element);
    }
  }
  private static final ElementFilter ELEMENT_FILTER = new ElementFilter();

}
