package com.talbero.framework.presentation.predicates;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.FieldValue;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * A node in a filter predicate tree.
 */
public class PredicateTreeNodeModel  implements Serializable
    {
     
    /**
     * Fixed at -1L; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -1L;
      /**
     * Constructor.
     *
     * @param inMetafieldId          The field the user chose for this predicate.
     * @param inVerb                 The compare type for this predicate.
     * @param inValue                The internal value of this predicate.
     * @param inUiValue              The (possibly complex, but not dynamically loaded) Object model of the predicate's value, e.g. a {@code FieldValue}, perhaps
     *                               an array of {@code FieldValue}s from a multi-value edit.
     * @param inNegated              {@code true} if this predicate is negated; else {@code false}.
     * @param inParmType             Whether this predicate has a parm, and if so, whether it is required.
     * @param inParmLabel            If this predicate has a parm, the parm's label; else {@code null}.
     * @param inParmInternalName     If this predicate has a parm, the parm's internal name; else {@code null}.
     * @param inFieldValues          A list of the field values for this predicate, for display in predicate
     *                               mouseovers. Can be {@code null}.
     * @param inRequestContext       The context for this UI request.
     * @param inShowParensAndValues  Pass {@code true} to have {@code toString()} include parens and field values; else {@code false}.
     * @param inIsEntityMappingNode  {@code true} if this node represents an entity mapping; else {@code false}.
     */
    public PredicateTreeNodeModel(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue, Object inUiValue,
                                  boolean inNegated, PredicateParmEnum inParmType, String inParmLabel, String inParmInternalName, FieldValue[] inFieldValues,
                                  RequestContext inRequestContext, boolean inShowParensAndValues, boolean inIsEntityMappingNode) {
        _metafieldId = inMetafieldId;
        _verb = inVerb;
        _value = inValue;
        _uiValue = inUiValue;
        _isNegated = inNegated;
        _parmType = inParmType;
        _parmLabel = inParmLabel;
        _parmInternalName = inParmInternalName;
        _showParensAndValues = inShowParensAndValues;
        _isEntityMappingNode = inIsEntityMappingNode;
        _requestContext = inRequestContext;
        // setFieldValues is final, so calling it here cannot reach a subclass override. It also
        // derives the mouseover string.
        setFieldValues(inFieldValues);
    }

  /**
     * @param inModel The model to clone.
     * @return A new instance with the same contents.
     */
    public static PredicateTreeNodeModel newInstance(PredicateTreeNodeModel inModel) {
        // Only the field-value array is copied, and only shallowly. The value, UI value and
        // request context are shared with the original. The alternate label is not carried over.
        FieldValue[] fieldValues = null;
        if (inModel.getFieldValues() != null) {
            fieldValues = new FieldValue[inModel.getFieldValues().length];
            System.arraycopy(inModel.getFieldValues(), 0, fieldValues, 0, inModel.getFieldValues().length);
        }
        return new PredicateTreeNodeModel(
                inModel.getMetafieldId(),
                inModel.getVerb(),
                inModel.getValue(),
                inModel.getUiValue(),
                inModel.isNegated(),
                inModel.getParmType(),
                inModel.getParmLabel(),
                inModel.getParmInternalName(),
                fieldValues,
                inModel.getRequestContext(),
                inModel.isShowParensAndValues(),
                inModel.isEntityMappingNode());
    }

    /**
     * @return {@code true} if this is a leaf node in the tree; else {@code false}.
     */
    public boolean isLeaf() {
        // AND, OR and NOT are grouping nodes; every other verb is a leaf. Throws
        // NullPointerException when the verb is null.
        boolean isLeaf = !_verb.equals(PredicateVerbEnum.OR) &&
                !_verb.equals(PredicateVerbEnum.AND) &&
                !_verb.equals(PredicateVerbEnum.NOT);
        return isLeaf;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        String label;
        PredicateVerbEnum thisVerb = getVerb();
        // Negated AND reads as "not all of" and negated OR as "none of". The NOT verb falls
        // through to the expression branch.
        if (PredicateVerbEnum.AND.equals(thisVerb)) {
            if (_isNegated) {
                label = _notAllOfXlat;
            } else {
                label = _allOfXlate;
            }
        } else if (PredicateVerbEnum.OR.equals(thisVerb)) {
            if (_isNegated) {
                label = _noneOfXlat;
            } else {
                label = _anyOfXlat;
            }
        } else {
            label = renderPredicateExpressionAsString();
            if (_isNegated) {
                // For example, a negated "Size = 20" renders as the NOT label followed by " (Size
                // = 20)".
                label = _notXlat + " (" + label + ')';
            }
        }
        return label;
    }

    /**
     * Returns the part of {@code toString()} that prints &quot;Equipment Class is EQUIP...&quot;
     *
     * @return The predicate expression as a String.
     */
    private String renderPredicateExpressionAsString() {
        StringBuilder buf = new StringBuilder();
        if (_metafieldId != null) {
            String fieldGuiLabel = null;
            if (_alternateLabel != null) {
                fieldGuiLabel = _alternateLabel;
            } else {
                fieldGuiLabel = MetafieldPresentationUtils.getFieldLongName(getRequestContext(), _metafieldId);
            }
            // With parens the form is "If (Label verb value) : [a,b]"; without them it is "Label
            // verb value".
            if (_showParensAndValues) {
                buf.append("If (");
                buf.append(fieldGuiLabel);
                buf.append(' ');
            } else {
                buf.append(fieldGuiLabel);
                buf.append(' ');
            }
        }
        buf.append(getVerbStr());
        buf.append(' ');
        // The display value is rendered from the UI value, not from the internal value.
        String uiValue = fieldValue2String(_uiValue);
        final PredicateParmEnum parmType = getParmType();
        // Without a parm the value is shown. Otherwise the parm label appears in brackets,
        // followed by "*" when the parm is required, and the value is omitted.
        if (PredicateParmEnum.NO_PARM.equals(parmType)) {
            if(uiValue != null) {
                buf.append(uiValue);
            }
        } else {
            buf.append("[");
            buf.append(getParmLabel());
            buf.append("]");
            if (PredicateParmEnum.REQUIRED_PARM.equals(parmType)) {
                buf.append("*");
            }
        }
        if (_showParensAndValues) {
            // Closes only the paren opened above, which happens only when a field is present.
            if (_metafieldId != null) {
                buf.append(")");    // close predicate
            }
            if (_fieldValuesAsString != null) {
                buf.append(" : [");
                buf.append(_fieldValuesAsString);
                buf.append("]");
            } else {
                // Shown instead of the field values when none were set.
                buf.append("\u2026"); // ellipses
            }
        }
        return buf.toString();
    }

    /**
     * {@code getRequestContext().getMessageTranslator()}; protected for derived class access.
     */
    protected final MessageTranslator getMessageTranslator() {
        return getRequestContext().getMessageTranslator();
    }

    /**
     * The request context for the current UI request.
     */
    protected final RequestContext getRequestContext() {
        return _requestContext;
    }

    /**
     * Returns the verb string; for verbs like "Does Not Equal (!=)" it returns "!=", the text inside the last parens.
     *
     * @return The verb string.
     */
    private String getVerbStr() {
        // A verb without a translated description renders as an empty string.
        String s = getMessageTranslator().getMessage(_verb.getDescriptionPropertyKey());
        if (s == null) {
            return "";
        } else {
            int openParen = s.lastIndexOf('(');
            int closeParen = s.lastIndexOf(')');
            // For example, "Does Not Equal (!=)" gives "!=". A string whose last '(' is at index 0
            // is returned whole.
            return (openParen > 0 && closeParen > 0) ? s.substring(openParen + 1, closeParen) : s;
        }
    }

    /**
     * Translates from an internal enum or similar object to a translated value.
     *
     * @param inValue An internal value of interest, outside the dropdown context (e.g. to show on screen)
     * @return An internationalized, external value.
     */
    @Nullable
    private String fieldValue2String(Object inValue) {
        // A null value returns null, so the caller appends nothing for it.
        if (inValue == null) {
            return null;
        } else {
            // Enums are shown by their translated description. Arrays are rendered element by
            // element through this method, and anything else uses toString().
            if (inValue instanceof AtomizedEnum) {
                AtomizedEnum atomizedEnum = (AtomizedEnum) inValue;
                return getMessageTranslator().getMessage(atomizedEnum.getDescriptionPropertyKey());
            } else if (inValue instanceof Serializable[]) {
                Serializable[] values = (Serializable[]) inValue;
                // Output is capped at roughly 35 characters. The first element is always appended
                // whole. Each later element is checked first: if the current length plus its
                // length reaches 35, ",..." is appended instead and the loop stops. For example,
                // "[" plus a 20-character value gives length 21, so a following 14-character value
                // (21 + 14 = 35) becomes ",...".
                StringBuilder valuesStr = new StringBuilder(values.length * 35);
                for (Serializable value : values) {
                    String valueStr = fieldValue2String(value);
                    if (valuesStr.length() == 0) {
                        valuesStr.append('[').append(valueStr);
                    } else if (valuesStr.length()
                            + (valueStr == null ? 0 : valueStr.length()) >= 35) {
                        valuesStr.append(",...");
                        break;
                    } else {
                        valuesStr.append(',').append(valueStr);
                    }
                }
                if (valuesStr.length() == 0) {
                    valuesStr.append('[');
                }
                return valuesStr.append(']').toString();
            }

            return inValue.toString();
        }
    }

    public MetafieldId getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(MetafieldId inMetafieldId) {
        _metafieldId = inMetafieldId;
    }

    public PredicateVerbEnum getVerb() {
        return _verb;
    }

    public void setVerb(PredicateVerbEnum inVerb) {
        _verb = inVerb;
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object inValue) {
        _value = inValue;
    }

    public Object getUiValue() {
        return _uiValue;
    }

    public void setUiValue(Object inUiValue) {
        _uiValue = inUiValue;
    }

    public boolean isNegated() {
        return _isNegated;
    }

    public void setNegated(boolean inIsNegated) {
        _isNegated = inIsNegated;
    }

    public PredicateParmEnum getParmType() {
        return _parmType;
    }

    public void setParmType(PredicateParmEnum inParmType) {
        _parmType = inParmType;
    }

    public String getParmLabel() {
        return _parmLabel;
    }

    public void setParmLabel(String inParmLabel) {
        _parmLabel = inParmLabel;
    }

    public String getParmInternalName() {
        return _parmInternalName;
    }

    public void setParmInternalName(String inParmInternalName) {
        _parmInternalName = inParmInternalName;
    }

    public FieldValue[] getFieldValues() {
        return _fieldValues;
    }

    /**
     * Joins the UI values with bare commas, so "A" and "B" give "A,B". A null array clears the
     * string, while an empty array gives "", which renders as " : []" rather than the ellipsis. A
     * null entry throws NullPointerException.
     */
    public final void setFieldValues(FieldValue[] inValues) {
        _fieldValues = inValues;
        if (_fieldValues == null) {
            _fieldValuesAsString = null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (FieldValue fv : _fieldValues) {
                String s = fv.getUiValue();
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(s);
            }
            _fieldValuesAsString = sb.toString();
        }
    }

    /**
     * Getter for entity mapping node indicator.
     *
     * @return True if tree node represents entity mapping.
     */
    public boolean isEntityMappingNode() {
        return _isEntityMappingNode;
    }

    /**
     * Whether {@code toString()} should include parens and field values; else {@code false}.
     *
     * @return {@code true} if parens and field values are shown; else {@code false}.
     */
    public boolean isShowParensAndValues() {
        return _showParensAndValues;
    }

    /**
     * Setter for alternate label.
     * @param inAlternateLabel The alternate label for the field
     */
    public void setAlternateLabel(String inAlternateLabel) {
        _alternateLabel = inAlternateLabel;
    }

    //========================== Private data members ===========================

    /**
     * The field of this predicate; may be null.
     */
    protected MetafieldId _metafieldId;

    /**
     * The compare type, e.g. "EQ", "GT", etc.
     */
    protected PredicateVerbEnum _verb;

    /**
     * The internal value of this predicate.
     */
    protected Object _value;

    /**
     * The (possibly complex, but not dynamically loaded) Object model of the predicate's value, e.g. a {@code FieldValue}, perhaps
     * an array of {@code FieldValue}s from a multi-value edit.
     */
    protected Object _uiValue;

    /**
     * Whether the predicate is negated.
     */
    protected boolean _isNegated;

    /**
     * {@code PredicateParmEnum.REQUIRED_PARM}, {@code PredicateParmEnum.NO_PARM}, etc as needed.
     */
    private PredicateParmEnum _parmType;

    /**
     * The parm label or null if none.
     */
    private String _parmLabel;

    /**
     * The parm's internal name or null if none.
     */
    private String _parmInternalName;

    /**
     * For use in mouseovers.
     */
    private FieldValue[] _fieldValues;

    /**
     * Comma-separated UI values of {@link #_fieldValues}; null if the array is null.
     */
    private String _fieldValuesAsString;

    /**
     * Whether its an entity mapping node.
     */
    private boolean _isEntityMappingNode;

    /**
     * Controls whether {@code toString()} includes parens and parameters.
     */
    private final boolean _showParensAndValues;

    /**
     * The context for this UI request.
     */
    private RequestContext _requestContext;

    /**
     * Null unless set; when set, it replaces the field long name in toString().
     */
    private String _alternateLabel;
    
    // --- Cached translations of the labels for ALL_OF, NOT_ALL_OF, ANY_OF, NONE_OF and NOT
    private String _allOfXlate = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_TREE_NODE_ALL_OF);
    /**
     * Each of these is translated once, when the instance is created.
     */
    private String _notAllOfXlat = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_TREE_NODE_NOT_ALL_OF);
    private String _anyOfXlat = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_TREE_NODE_ANY_OF);
    private String _noneOfXlat = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_TREE_NODE_NONE_OF);
    private String _notXlat = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_TREE_NODE_NOT);
}
