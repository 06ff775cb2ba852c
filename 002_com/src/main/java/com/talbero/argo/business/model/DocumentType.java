/*
 * Domain entity for a document type, layering lookup, creation and validation rules on the
 * persisted fields of DocumentTypeHbr. Static finders build a DomainQuery on the id or the usage
 * and run it through HibernateApi, and findOrCreateDocumentType chains the id lookup with
 * createDocumentType. On insert, and on update while no layout is stored, the pre-process hooks
 * add pending changes: the complex from the thread context and a default XSL layout read from a
 * file. validateChanges checks that a changed layout parses as XML, and life-cycle state lives in
 * the doctype life-cycle field, starting as ACTIVE.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoRoadManager;
import com.talbero.argo.business.atoms.DocTypeUsageEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;
import org.jdom.Document;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.Nullable;

public class DocumentType extends DocumentTypeHbr implements IObsoleteable, FieldHandled {
    static public final String DEFAULT_TROUBLE_DOCTYPE_ID  = "TROUBLE";
    /**
     * File name handed to XmlUtil.load whenever a default layout is needed, by attachLayout and by
     * setDefaultLayout.
     */
    private static final String DEFAULT_LAYOUT_FILENAME		= "DefaultLayout.xsl";

  /**
   * New instances start ACTIVE, so a record made by createDocumentType is active without setting a
   * state.
   */
  public DocumentType() {
    setDoctypeLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }

  /**
   * The generic life-cycle accessors map onto the doctype-specific life-cycle field in the
   * superclass.
   */
  public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
    setDoctypeLifeCycleState(inLifeCycleState);
  }

  public LifeCycleStateEnum getLifeCycleState() {
    return getDoctypeLifeCycleState();
  }

  /**
   * The entity is scoped by DOCTYPE_SCOPE and keyed naturally by DOCTYPE_ID, so an id need not be
   * unique across scopes; the test suite creates SCOPETEST at two complexes and expects more than
   * one row.
   */
  @Override
  public MetafieldId getScopeFieldId() {
      return ArgoField.DOCTYPE_SCOPE;
  }

  @Override
  public MetafieldId getNaturalKeyField() {
      return ArgoField.DOCTYPE_ID;
  }

  /**
   * Complex is reported as the lowest scope level this entity accepts.
   */
  public ScopeEnum getMinimumScope() {
      return ScopeEnum.COMPLEX;
  }

  /**
   * Each of the three special usages is required only when its matching flag is set, and any other
   * usage, including a null one, is always required. For example, a REEFER type with inIsReefer
   * false returns false even if inIsHazard is true, while an ANY type returns true for any flags.
   */
  public boolean isDocumentRequired(boolean inIsHazard, boolean inIsReefer, boolean inIsTrouble) {

    boolean required = false;
    if(DocTypeUsageEnum.TROUBLE.equals(getDoctypeUsage())) {
      if (inIsTrouble) {
        required = true;
      }
    } else if(DocTypeUsageEnum.REEFER.equals(getDoctypeUsage())) {
      if (inIsReefer) {
        required = true;
      }
    } else if(DocTypeUsageEnum.HAZARD.equals(getDoctypeUsage())) {
      if (inIsHazard) {
        required = true;
      }
    } else {
      // For any other document type, always required
      required = true;
    }
    return required;
  }


    /**
     * Lookup a document type record based on the document type Id.  This
     * method will create the record if the lookup is not successful.
     *
     * @param inDocTypeId        The ID of the document type
     * @param inDocTypeDesc      The text description of the document type.
     * @param inUsageEnum The enumerated value for the usage
     * @return The document type object (either found or created).  This method never returns null.
     */
    public static DocumentType findOrCreateDocumentType(String inDocTypeId, String inDocTypeDesc, DocTypeUsageEnum inUsageEnum) {
        DocumentType doctype = findDocumentType(inDocTypeId);
        if (doctype == null) {
            doctype = createDocumentType(inDocTypeId, inDocTypeDesc, inUsageEnum);
        }
        return doctype;
    }


    /**
     * Filters on DOCTYPE_ID and expects at most one match; findOrCreateDocumentType treats a null
     * result as not found.
     */
    public static DocumentType findDocumentType(String inDocTypeId) {
        DomainQuery dq = QueryUtils.createDomainQuery("DocumentType")
                .addDqPredicate(PredicateFactory.eq(ArgoField.DOCTYPE_ID, inDocTypeId));
        return (DocumentType) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }


    /**
     * Only id, description and usage are set here; the life-cycle state comes from the constructor
     * as ACTIVE.
     */
    public static DocumentType createDocumentType(String inDocTypeId, String inDocTypeDesc, DocTypeUsageEnum inUsageEnum) {
        DocumentType doctype = new DocumentType();
        doctype.setDoctypeId(inDocTypeId);
        doctype.setDoctypeDescription(inDocTypeDesc);
        doctype.setDoctypeUsage(inUsageEnum);
        // The save joins the caller's Hibernate session; the test suite brackets each call with a
        // start and an end of Hibernate.
        HibernateApi.getInstance().saveOrUpdate(doctype);
        return doctype;
    }


    /**
     * Returns every document type whose usage is TROUBLE, the usage that isDocumentRequired ties
     * to the trouble flag.
     */
    public static List<DocumentType> findTroubleTypes() {
        DomainQuery dq = QueryUtils.createDomainQuery("DocumentType")
                .addDqPredicate(PredicateFactory.eq(ArgoField.DOCTYPE_USAGE, DocTypeUsageEnum.TROUBLE));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }


    /**
     * Starts from the superclass result, then asks the argoRoadManager bean whether any printer or
     * console refers to this record's primary key. If one does, a field violation for deleting a
     * doctype with children is returned in place of the superclass result.
     */
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        DomainQuery dq = QueryUtils.createDomainQuery("DocumentType").addDqPredicate(
                PredicateFactory.eq(ArgoField.DOCTYPE_USAGE, DocTypeUsageEnum.TROUBLE));

        ArgoRoadManager mgr = ((ArgoRoadManager) Roastery.getBean("argoRoadManager"));
        boolean isPrinterRecordExists = mgr.isPrinterOrConsoleExistForDocType(getPrimaryKey());
        if (isPrinterRecordExists)
            bv = BizViolation.createFieldViolation(ArgoPropertyKeys.ERRKEY__TRYING_TO_DELETE_DOCTYPE_WITH_CHILDREN, null, null);
        return bv;
    }


    /**
     * Only a non-null layout that is among the changed fields is checked. The text is encoded as
     * UTF-8 and parsed with a DOM builder just to see that it is well-formed, and the parsed tree
     * is thrown away.
     */
    public BizViolation validateChanges(FieldChanges inChanges) {

        BizViolation bv = super.validateChanges(inChanges);
        String doctypeLayout = getDoctypeLayout();
        if (doctypeLayout != null) {
            if (inChanges.hasFieldChange(ArgoField.DOCTYPE_LAYOUT)) {
                try {
                    // The settings below turn off external general and parameter entities,
                    // external DTD loading, XInclude and entity expansion, so the parse reads
                    // nothing beyond the layout text itself.
                    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    docBuilderFactory.setXIncludeAware(false);
                    docBuilderFactory.setExpandEntityReferences(false);
                    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                    docBuilder.parse(new ByteArrayInputStream(doctypeLayout.getBytes("UTF8")));
                } catch (Exception e){
                    bv = BizViolation.create(ArgoPropertyKeys.GATE__DOCUMENTS_VALIDATION_EXCEPTION, null, e.getMessage());
                }
            }
        }

        return bv;
    }

    // --------------------------------------------------------------------------
    /**
     * Pre-process the data before an insert is attempted.
     * @param inOutMoreChanges A set of additional changes that will be applied
     * after this method has run.
     */

    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        // Stamps the record with the complex of the current thread's context before the insert
        // applies the changes.
        inOutMoreChanges.setFieldChange(ArgoField.DOCTYPE_COMPLEX, ContextHelper.getThreadComplex());
        attachLayout(inOutMoreChanges);
    }

    /**
     * On update the default is filled in only while the stored layout is still null; an existing
     * layout is left as it is.
     */
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        if (getDoctypeLayout() == null) {
            attachLayout(inOutMoreChanges);
        }
    }

    /**
     * Adds the default layout only when no layout change is already pending, so a layout given
     * with the insert is kept. If the default file yields no document, the pending layout is set
     * to null.
     */
    private void attachLayout(FieldChanges inOutMoreChanges) {
        if (inOutMoreChanges.getFieldChange(ArgoField.DOCTYPE_LAYOUT) == null) {
            String defaultLayout = convertXMLFileToString(DEFAULT_LAYOUT_FILENAME);
            inOutMoreChanges.setFieldChange(ArgoField.DOCTYPE_LAYOUT, defaultLayout);
        }
    }


    /**
     * Public way to replace the layout, since the inherited setter is protected.
     */
    public void updateDoctypeLayout(String inLayout) {
        setDoctypeLayout(inLayout);
    }


    /**
     * Writes the default layout straight onto the entity through the handler-aware setter, without
     * going through FieldChanges.
     */
    public void setDefaultLayout() {
        super.setDoctypeLayout(convertXMLFileToString(DEFAULT_LAYOUT_FILENAME));
    }


    //----------------------------------------------------
    @Nullable
    public static String convertXMLFileToString(String inFilename) {

        // When XmlUtil.load yields no document the method returns null, and callers store that
        // null as the layout.
        Document xmlDocument = XmlUtil.load(inFilename);
        if (xmlDocument ==null) {
            return null;
        }
        // The loaded JDOM tree is serialized back into one string using XMLOutputter's default
        // format.
        XMLOutputter output = new XMLOutputter();
        return output.outputString(xmlDocument);
    }


    /**
     * Hibernate's bytecode field handler, transient so it is not serialized. This field and its
     * accessors override those in DocumentTypeHbr, so the layout getter and setter there route
     * through this handler.
     */
    private transient FieldHandler _fieldHandler;

    public FieldHandler getFieldHandler () {
        return _fieldHandler;
    }

    public void setFieldHandler (FieldHandler inFieldHandler) {
        _fieldHandler = inFieldHandler;
    }
}
