/*
 * Represents a saved query predicate as a tree of persistent nodes. It converts that tree between
 * three forms: value holders (through the ValueHolder constructor and getPredicateVao), SNX XML
 * elements (through the Element constructor and toSnxElement), and executable predicates built by
 * PredicateFactory. The verb alone decides whether a node is a junction, which combines its
 * children, or a leaf, which compares one field with a stored value or with a value supplied as a
 * parameter at execution. Children live in prdctChildPrdctList with a parent back link set by
 * addChild, and every traversal visits them sorted by prdctOrder. Values are kept as text and
 * converted by SavedPredicateUtils against the field's type.
 */
package com.talbero.framework.query.business;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A stored predicate: a tree whose inner nodes are junctions (AND, OR, NOT, OTHERWISE) and whose
 * leaves compare a field with a value. A leaf may instead take its value from a parameter given
 * when the predicate is executed. The value is stored as text (see
 * {@link SavedPredicateUtils#formValueString(MetafieldId, Object)}).
 */
public class SavedPredicate extends HibernatingEntity implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "SavedPredicate";
  private static final String SNX_PREDICATE = "predicate";

  /**
   * Persistent identity. It is null until the predicate is saved, and until then equals and
   * hashCode use object identity.
   */
  private Long prdctGkey;
  /**
   * The qualified field id as text, turned into a MetafieldId on each call to getMetafieldId; null
   * for a junction.
   */
  private String prdctMetafield;
  private PredicateVerbEnum prdctVerb;
  /**
   * Stored text of the value, in the form SavedPredicateUtils writes and parses. For a parameter
   * leaf it is also reported as the parameter's default value.
   */
  private String prdctValue;
  private String prdctUiValue;
  /**
   * Position among siblings. Children sort by it with null counted as 0, and because
   * Collections.sort is stable, equal orders keep their list order.
   */
  private Long prdctOrder;
  private Boolean prdctNegated;
  /**
   * Null or NO_PARM means the leaf uses its stored value; any other type makes it read its value
   * from the execution parameters.
   */
  private PredicateParmEnum prdctParameterType;
  private String prdctParameterLabel;
  private String prdctParameterInternalName;
  private SavedPredicate prdctParentPredicate;
  /**
   * Raw list of child nodes. It starts empty and can be replaced through the setter; a null list
   * is tolerated by getSortedChildren.
   */
  private List prdctChildPrdctList = new ArrayList();

  public SavedPredicate() {
  }

  /**
   * The predicate described by a value holder made by
   * {@link #createPredicateValueHolder(MetafieldId, PredicateVerbEnum, Object, String, int, boolean, PredicateParmEnum, String, ValueHolder[])}.
   */
  public SavedPredicate(ValueHolder inPredicateVao) {
    Object field = inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
    // The field may arrive as a MetafieldId or already as its qualified text; both end up stored
    // as text.
    prdctMetafield = field instanceof MetafieldId ? ((MetafieldId) field).getQualifiedId() : (String) field;
    prdctVerb = (PredicateVerbEnum) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);
    // Must run after prdctMetafield is set, because formValueString formats the value against the
    // field id; a String value is kept unchanged.
    prdctValue = SavedPredicateUtils.formValueString(getMetafieldId(), inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VALUE));
    prdctUiValue = (String) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE);
    Object order = inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_ORDER);
    // Any Number is accepted and narrowed to a Long; createPredicateValueHolder itself puts in a
    // Long.
    prdctOrder = order == null ? null : Long.valueOf(((Number) order).longValue());
    prdctNegated = (Boolean) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_NEGATED);
    prdctParameterType = (PredicateParmEnum) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE);
    prdctParameterLabel = (String) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL);
    prdctParameterInternalName = (String) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME);
    // Children may be an array, a collection, a single object or absent (see toList). Each one is
    // either an existing SavedPredicate or a value holder converted recursively, and addChild
    // links it to this node.
    for (Object child : toList(inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST))) {
      addChild(child instanceof SavedPredicate ? (SavedPredicate) child : new SavedPredicate((ValueHolder) child));
    }
  }

  /**
   * The predicate written by {@link #toSnxElement(Element)}.
   */
  public SavedPredicate(Element inPredicateElement) {
    // An attribute that is missing stays null. This matches toSnxElement, which writes only the
    // values that are not null.
    prdctMetafield = inPredicateElement.getAttributeValue("metafield");
    String verb = inPredicateElement.getAttributeValue("verb");
    prdctVerb = verb == null ? null : PredicateVerbEnum.getEnum(verb);
    prdctValue = inPredicateElement.getAttributeValue("value");
    prdctUiValue = inPredicateElement.getAttributeValue("ui-value");
    String order = inPredicateElement.getAttributeValue("order");
    // Long.valueOf throws NumberFormatException if the order text is not a whole number.
    prdctOrder = order == null ? null : Long.valueOf(order);
    String negated = inPredicateElement.getAttributeValue("negated");
    // Boolean.valueOf reads any text other than "true" (ignoring case) as false.
    prdctNegated = negated == null ? null : Boolean.valueOf(negated);
    String parameterType = inPredicateElement.getAttributeValue("parameter-type");
    prdctParameterType = parameterType == null ? null : PredicateParmEnum.getEnum(parameterType);
    prdctParameterLabel = inPredicateElement.getAttributeValue("parameter-label");
    prdctParameterInternalName = inPredicateElement.getAttributeValue("parameter-internal-name");
    // Only the direct "predicate" children in this element's own namespace are read, each one
    // parsed recursively.
    for (Object child : inPredicateElement.getChildren(SNX_PREDICATE, inPredicateElement.getNamespace())) {
      addChild(new SavedPredicate((Element) child));
    }
  }

  /**
   * The value holder describing one node of a predicate tree.
   *
   * @param inMetafieldId  the field of a leaf, null for a junction
   * @param inValue        the value (a single value, an array for IN)
   * @param inUiValue      the value as shown to the user
   * @param inOrder        position among the siblings
   * @param inParmType     whether the value is given when the predicate is executed
   * @param inParmInternalName name of that parameter
   * @param inChildren     the nodes of a junction
   */
  public static ValueHolder createPredicateValueHolder(@Nullable MetafieldId inMetafieldId, PredicateVerbEnum inVerb, @Nullable Object inValue,
                                                       @Nullable String inUiValue, int inOrder, boolean inNegated,
                                                       PredicateParmEnum inParmType, @Nullable String inParmInternalName,
                                                       @Nullable ValueHolder[] inChildren) {
    // Builds the holder that the ValueHolder constructor reads back. The parameter label is not
    // one of the arguments, so getPredicateVao adds it afterwards.
    ValueObject vao = new ValueObject(ENTITY_NAME);
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inMetafieldId);
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inVerb);
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inValue);
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, inUiValue);
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, Long.valueOf(inOrder));
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, Boolean.valueOf(inNegated));
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, inParmType);
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, inParmInternalName);
    // A null array reads back, through toList, as a node without children.
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, inChildren);
    return vao;
  }

  // ------------------------------------------------------------------ entity

  @Override
  public Serializable getPrimaryKey() {
    return prdctGkey;
  }

  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Saved predicates compare by gkey alone, not by content; an unsaved one equals only itself.
    if (prdctGkey == null || !(inOther instanceof SavedPredicate)) {
      return false;
    }
    return prdctGkey.equals(((SavedPredicate) inOther).getPrdctGkey());
  }

  public int hashCode() {
    return prdctGkey == null ? System.identityHashCode(this) : prdctGkey.hashCode();
  }

  /**
   * The field of a leaf, or null.
   */
  @Nullable
  public MetafieldId getMetafieldId() {
    return prdctMetafield == null ? null : MetafieldIdFactory.valueOf(prdctMetafield);
  }

  /**
   * The tree as value holders (see
   * {@link #createPredicateValueHolder(MetafieldId, PredicateVerbEnum, Object, String, int, boolean, PredicateParmEnum, String, ValueHolder[])}).
   */
  public ValueHolder getPredicateVao() {
    List<SavedPredicate> children = getSortedChildren();
    // A node without children gets a null child array rather than an empty one.
    ValueHolder[] childVaos = children.isEmpty() ? null : new ValueHolder[children.size()];
    for (int i = 0; i < children.size(); i++) {
      childVaos[i] = children.get(i).getPredicateVao();
    }
    // Junction values pass through as raw text, while leaf values are parsed to the field's type.
    // For IN, the stored ":A|B|" comes back as an array of two values.
    Object value = isJunction() ? prdctValue : SavedPredicateUtils.parseValueString(getMetafieldId(), prdctVerb, prdctValue);
    // A null order becomes 0 and a null negated flag becomes false, so a round trip through this
    // holder replaces those nulls with these defaults.
    ValueObject vao = (ValueObject) createPredicateValueHolder(getMetafieldId(), prdctVerb, value, prdctUiValue,
            prdctOrder == null ? 0 : prdctOrder.intValue(), Boolean.TRUE.equals(prdctNegated), prdctParameterType,
            prdctParameterInternalName, childVaos);
    vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL, prdctParameterLabel);
    // Carries the gkey, so the holder can be matched back to the stored entity.
    vao.setEntityPrimaryKey(prdctGkey);
    return vao;
  }

  // ------------------------------------------------------------------ execution

  /**
   * The predicate the tree stands for, with no parameter values given.
   */
  @Nullable
  public PredicateIntf getExecutablePredicate() {
    // Uses the system user context and no parameters. Any required parameter leaf therefore makes
    // this throw, and optional parameter leaves are dropped.
    return getExecutablePredicate(UserContextUtils.getSystemUserContext(), null);
  }

  /**
   * The predicate the tree stands for. Parameter leaves take their value from the map (by internal
   * name); an optional parameter without value drops its leaf, a required one fails.
   */
  @Nullable
  public PredicateIntf getExecutablePredicate(UserContext inUserContext, @Nullable Map inParameters) {
    PredicateIntf predicate;
    if (isJunction()) {
      // OR builds a disjunction; AND, NOT and OTHERWISE all build a conjunction of the children.
      Junction junction = PredicateVerbEnum.OR.equals(prdctVerb) ? PredicateFactory.disjunction() : PredicateFactory.conjunction();
      for (SavedPredicate child : getSortedChildren()) {
        PredicateIntf childPredicate = child.getExecutablePredicate(inUserContext, inParameters);
        // A child that yields null, such as an optional parameter without a value or an empty
        // junction, is left out.
        if (childPredicate != null) {
          junction.add(childPredicate);
        }
      }
      // A junction with no remaining children yields null, which its own parent then drops in
      // turn; at the root, null is returned.
      if (junction.getPredicateCount() == 0) {
        return null;
      }
      // NOT negates the conjunction of all its children.
      predicate = PredicateVerbEnum.NOT.equals(prdctVerb) ? PredicateFactory.not(junction) : junction;
    } else {
      Object value;
      if (isParameter()) {
        // Values are looked up by internal name; a null map means that no values are given.
        Object given = inParameters == null ? null : inParameters.get(prdctParameterInternalName);
        if (given == null) {
          if (PredicateParmEnum.REQUIRED_PARM.equals(prdctParameterType)) {
            // A missing required value stops execution with a BizFailure that names the parameter
            // and its label.
            throw BizFailure.create("a value is required for parameter " + prdctParameterInternalName + " (" + prdctParameterLabel + ")");
          }
          return null;
        }
        // Text input is parsed the same way as stored text, so "5" for a numeric field becomes
        // that field's value type; any other object is used as given.
        value = given instanceof String ? SavedPredicateUtils.parseValueString(getMetafieldId(), prdctVerb, (String) given) : given;
      } else {
        value = SavedPredicateUtils.parseValueString(getMetafieldId(), prdctVerb, prdctValue);
      }
      // Builds the leaf from the field, verb and parsed value in the caller's user context.
      predicate = PredicateFactory.createPredicate(inUserContext, getMetafieldId(), prdctVerb, value);
    }
    // The negated flag applies on top of the verb, so a negated NOT junction is wrapped in a
    // second not.
    return Boolean.TRUE.equals(prdctNegated) ? PredicateFactory.not(predicate) : predicate;
  }

  /**
   * Adds a parameter definition for each parameter leaf of the tree to the list: its field, verb,
   * internal name, label, default value and whether it is required or takes several values.
   */
  public void getPredicateParameterFieldVaos(List inOutParameterVaos) {
    // A node adds its own definition before visiting its children, so the list follows a
    // depth-first walk in sorted order.
    if (isParameter()) {
      ValueObject vao = new ValueObject("PredicateParameter");
      vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID, getMetafieldId());
      vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VERB, prdctVerb);
      vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME, prdctParameterInternalName);
      vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL, prdctParameterLabel);
      // The stored value is reported as the parameter's default, parsed like any leaf value.
      vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, SavedPredicateUtils.parseValueString(getMetafieldId(), prdctVerb, prdctValue));
      vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED, Boolean.valueOf(PredicateParmEnum.REQUIRED_PARM.equals(prdctParameterType)));
      // Only IN is treated as taking several values.
      vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_MULTI_VALUED, Boolean.valueOf(PredicateVerbEnum.IN.equals(prdctVerb)));
      inOutParameterVaos.add(vao);
    }
    for (SavedPredicate child : getSortedChildren()) {
      child.getPredicateParameterFieldVaos(inOutParameterVaos);
    }
  }

  /**
   * True when a node of the tree takes its value from a parameter that must be entered.
   */
  public boolean requiresParameterEntry() {
    // Checks the parameter type on any node, junction or leaf. It looks at the node itself first,
    // then at its children depth-first, and stops at the first required one.
    if (PredicateParmEnum.REQUIRED_PARM.equals(prdctParameterType)) {
      return true;
    }
    for (SavedPredicate child : getSortedChildren()) {
      if (child.requiresParameterEntry()) {
        return true;
      }
    }
    return false;
  }

  // ------------------------------------------------------------------ SNX

  /**
   * Writes the tree as a "predicate" element, added to the given parent when there is one.
   */
  public Element toSnxElement(@Nullable Element inParentElement) {
    // The element takes its parent's namespace, so the SNX constructor, which reads children in
    // the element's own namespace, finds them again.
    Element element = inParentElement == null ? new Element(SNX_PREDICATE) : new Element(SNX_PREDICATE, inParentElement.getNamespace());
    setAttribute(element, "metafield", prdctMetafield);
    // Enums are written by key, and the SNX constructor reads them back with getEnum.
    setAttribute(element, "verb", prdctVerb == null ? null : prdctVerb.getKey());
    setAttribute(element, "value", prdctValue);
    setAttribute(element, "ui-value", prdctUiValue);
    setAttribute(element, "order", prdctOrder == null ? null : prdctOrder.toString());
    setAttribute(element, "negated", prdctNegated == null ? null : prdctNegated.toString());
    setAttribute(element, "parameter-type", prdctParameterType == null ? null : prdctParameterType.getKey());
    setAttribute(element, "parameter-label", prdctParameterLabel);
    setAttribute(element, "parameter-internal-name", prdctParameterInternalName);
    for (SavedPredicate child : getSortedChildren()) {
      // Each child appends itself to this element in sort order, so the written order follows
      // prdctOrder.
      child.toSnxElement(element);
    }
    if (inParentElement != null) {
      // The element is attached to the parent only after its own subtree is complete.
      inParentElement.addContent(element);
    }
    return element;
  }

  // ------------------------------------------------------------------ helpers

  private boolean isJunction() {
    // A node counts as a junction by its verb alone, whatever field or children it has.
    return PredicateVerbEnum.AND.equals(prdctVerb) || PredicateVerbEnum.OR.equals(prdctVerb)
            || PredicateVerbEnum.NOT.equals(prdctVerb) || PredicateVerbEnum.OTHERWISE.equals(prdctVerb);
  }

  private boolean isParameter() {
    return prdctParameterType != null && !PredicateParmEnum.NO_PARM.equals(prdctParameterType);
  }

  private void addChild(SavedPredicate inChild) {
    // Sets the back link before adding; the list is not checked for duplicates.
    inChild.setPrdctParentPredicate(this);
    prdctChildPrdctList.add(inChild);
  }

  private List<SavedPredicate> getSortedChildren() {
    List<SavedPredicate> children = new ArrayList<SavedPredicate>();
    // Copies the children into a new list, so sorting leaves the stored list's order unchanged.
    if (prdctChildPrdctList != null) {
      for (Object child : prdctChildPrdctList) {
        children.add((SavedPredicate) child);
      }
    }
    Collections.sort(children, new Comparator<SavedPredicate>() {
      public int compare(SavedPredicate inFirst, SavedPredicate inSecond) {
        long first = inFirst.getPrdctOrder() == null ? 0L : inFirst.getPrdctOrder().longValue();
        long second = inSecond.getPrdctOrder() == null ? 0L : inSecond.getPrdctOrder().longValue();
        // Compares the values directly rather than subtracting them, because a difference of two
        // long orders could overflow.
        return first < second ? -1 : first == second ? 0 : 1;
      }
    });
    return children;
  }

  /**
   * An array or collection is copied into a new list, a single object becomes a one-element list,
   * and null becomes an empty list.
   */
  private static List toList(Object inValue) {
    if (inValue == null) {
      return Collections.emptyList();
    }
    if (inValue instanceof Object[]) {
      List list = new ArrayList();
      Collections.addAll(list, (Object[]) inValue);
      return list;
    }
    if (inValue instanceof Collection) {
      return new ArrayList((Collection) inValue);
    }
    return Collections.singletonList(inValue);
  }

  private static void setAttribute(Element inElement, String inName, @Nullable String inValue) {
    // A null value leaves the attribute out, and the SNX constructor reads it back as null.
    if (inValue != null) {
      inElement.setAttribute(inName, inValue);
    }
  }

  // ------------------------------------------------------------------ properties

  public Long getPrdctGkey() {
    return prdctGkey;
  }

  public void setPrdctGkey(Long inPrdctGkey) {
    prdctGkey = inPrdctGkey;
  }

  public String getPrdctMetafield() {
    return prdctMetafield;
  }

  public void setPrdctMetafield(String inPrdctMetafield) {
    prdctMetafield = inPrdctMetafield;
  }

  public PredicateVerbEnum getPrdctVerb() {
    return prdctVerb;
  }

  public void setPrdctVerb(PredicateVerbEnum inPrdctVerb) {
    prdctVerb = inPrdctVerb;
  }

  public String getPrdctValue() {
    return prdctValue;
  }

  public void setPrdctValue(String inPrdctValue) {
    prdctValue = inPrdctValue;
  }

  public String getPrdctUiValue() {
    return prdctUiValue;
  }

  public void setPrdctUiValue(String inPrdctUiValue) {
    prdctUiValue = inPrdctUiValue;
  }

  public Long getPrdctOrder() {
    return prdctOrder;
  }

  public void setPrdctOrder(Long inPrdctOrder) {
    prdctOrder = inPrdctOrder;
  }

  /**
   * Overload for a primitive order; it boxes the value, so getPrdctOrder then returns a non-null
   * Long.
   */
  public void setPrdctOrder(long inPrdctOrder) {
    prdctOrder = Long.valueOf(inPrdctOrder);
  }

  public Boolean getPrdctNegated() {
    return prdctNegated;
  }

  public void setPrdctNegated(Boolean inPrdctNegated) {
    prdctNegated = inPrdctNegated;
  }

  public PredicateParmEnum getPrdctParameterType() {
    return prdctParameterType;
  }

  public void setPrdctParameterType(PredicateParmEnum inPrdctParameterType) {
    prdctParameterType = inPrdctParameterType;
  }

  public String getPrdctParameterLabel() {
    return prdctParameterLabel;
  }

  public void setPrdctParameterLabel(String inPrdctParameterLabel) {
    prdctParameterLabel = inPrdctParameterLabel;
  }

  public String getPrdctParameterInternalName() {
    return prdctParameterInternalName;
  }

  public void setPrdctParameterInternalName(String inPrdctParameterInternalName) {
    prdctParameterInternalName = inPrdctParameterInternalName;
  }

  public SavedPredicate getPrdctParentPredicate() {
    return prdctParentPredicate;
  }

  public void setPrdctParentPredicate(SavedPredicate inPrdctParentPredicate) {
    prdctParentPredicate = inPrdctParentPredicate;
  }

  public List getPrdctChildPrdctList() {
    return prdctChildPrdctList;
  }

  /**
   * Keeps the given list object as is; children placed this way do not get their parent link set,
   * unlike those added through addChild.
   */
  public void setPrdctChildPrdctList(List inPrdctChildPrdctList) {
    prdctChildPrdctList = inPrdctChildPrdctList;
  }
}
