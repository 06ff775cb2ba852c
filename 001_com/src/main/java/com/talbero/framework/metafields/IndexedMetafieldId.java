package com.talbero.framework.metafields;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Internal mechanism and model for identifying fields within the metafields framework.
 * <p/>
 * In short, it encapsulates first class field names and indices which explicitly identifies
 * the location of a field within a larger context when applicable.
 */
public final class IndexedMetafieldId implements MetafieldId {

    private static final Logger LOGGER = Logger.getLogger(IndexedMetafieldId.class);

    /**
     * Field id and index together form the identity used by equals and hashCode; the qualified id
     * is the field id with the index appended.
     */
    private final String _fieldId;
    private final int _index;

    /**
     * Same parsing as the String constructor: "size3" gives field id "size" and index 3.
     */
    public static IndexedMetafieldId valueOf(String id) {
        return new IndexedMetafieldId(id);
    }

    /**
     * Strips up to six trailing digits. "containerNbr12" gives "containerNbr", and "f1234567"
     * gives "f1" because only six digits are read. A name with no trailing digit is returned
     * whole.
     */
    public static String decodeFieldIdFromQualifiedName(String inHtmlName) throws IllegalArgumentException {
        //-- the longest trailing number (up to 6 digits) is taken as the index
        if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 6))) {
            return inHtmlName.substring(0, inHtmlName.length() - 6);
        } else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 5))) {
            return inHtmlName.substring(0, inHtmlName.length() - 5);
        } else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 4))) {
            return inHtmlName.substring(0, inHtmlName.length() - 4);
        } else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 3))) {
            return inHtmlName.substring(0, inHtmlName.length() - 3);
        }
        else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 2))) {
            return inHtmlName.substring(0, inHtmlName.length() - 2);

        }
        //-- it has a 1 digit index
        else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 1))) {
            return inHtmlName.substring(0, inHtmlName.length() - 1);
        } else {
            return inHtmlName;

        }

    }

    /**
     * Reads the same digit run as decodeFieldIdFromQualifiedName so the two results line up:
     * "containerNbr12" gives 12. Six digits at most, so the value always fits in an int.
     */
    public static int decodeIndexFromQualifiedName(String inHtmlName) throws IllegalArgumentException {
        //-- the longest trailing number (up to 6 digits) is taken as the index; none means index 0
        if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 6))) {
            return new Integer(StringUtils.right(inHtmlName, 6));
        } else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 5))) {
            return new Integer(StringUtils.right(inHtmlName, 5));
        } else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 4))) {
            return new Integer(StringUtils.right(inHtmlName, 4));
        } else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 3))) {
            return new Integer(StringUtils.right(inHtmlName, 3));
        }
        else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 2))) {
            return new Integer(StringUtils.right(inHtmlName, 2));

        }
        else if (StringUtils.isNumeric(StringUtils.right(inHtmlName, 1))) {
            return new Integer(StringUtils.right(inHtmlName, 1));
        } else
            return 0;
    }

    /**
     * Inverse of the two decoders: ("size", 3) gives "size3" and ("size", 0) gives plain "size",
     * so index 0 and no index encode the same way.
     */
    public static String encodeToQualifiedName(String inFieldId, int inIndex) {
        if (inIndex < 0) {
            throw new IllegalArgumentException("encodeToHtmlName index less than 1");
        }
        //-- we cannot allow field ids to have a trailing digit - once the index is appended
        //-- the field id and the index could no longer be told apart
        if (StringUtils.isNumeric(StringUtils.right(inFieldId, 1))) {
            throw new IllegalArgumentException("encodeToHtmlName field name ends with number");

        } else if (inIndex == 0)
            return inFieldId;
        else
            return inFieldId + inIndex;


    }

    /**
     * Construct a simple field abstraction using the specified metafield detail in the specified macro-index within
     * a first class or extended entity of course.
     *
     * @param inFieldId  basic metafield detail name -- no dots or illegal characters or bad brigade
     * @param inIndex    index detailing metafield macro-index - zback indexing on first detail the macro index generally refers to the
     *                   shim
     * @deprecated this change really does have to do with providing corollaries for tables and such because our data models
     *             *really* to jive well with UI models. A macro-index is fundamentally the ordinal number of a row in a correlated
     *             tabular data model - if you are not dealing with mvc table models, more likely than not, this is the wrong mechanics
     *             to work with
     */
    @Deprecated
    public IndexedMetafieldId(final String inFieldId, final int inIndex) {

        // No checks are made here. A negative index or a field id ending in a digit only fails
        // later, when getQualifiedId throws IllegalArgumentException.
        _fieldId = inFieldId;
        _index = inIndex;
    }

    /**
     * Construct a field id with a name and an index based on a given "qualified field name" - this
     * may be the outgoing html name - it may be the input header - somewhere we started out with something not derived
     * from in-mem fields that is being submitted and we need to create an internal field abstraction from
     * any such construct.
     *
     * @param inHtmlName computed html name with an inisidious 0 index
     */
    public IndexedMetafieldId(final String inHtmlName) {
        // Both decoders read the same trailing digits; a name without them gets index 0.
        this._fieldId = decodeFieldIdFromQualifiedName(inHtmlName);
        this._index = decodeIndexFromQualifiedName(inHtmlName);

    }

    /**
     * Used to resolve the field id base indexed micro-model fields.
     * <p/>
     * A metafield id for this field would look like, fieldId[i]
     *
     * @return the fieldId for the metafield id
     */
    public String getFieldId() {
        return _fieldId;
    }

    public String getQualifiedId() {
        // Recomputed on every call. It throws IllegalArgumentException for a negative index or a
        // field id ending in a digit, and equals and compareTo both call it.
        return encodeToQualifiedName(_fieldId, _index);
    }

    /**
     * For a given index, this links this field to a field with a corresponding index in the associated structure represented
     * by the incoming field id.
     * <p/>
     * In other words, there is a correlated id in the structure associated with the incoming field.
     * <p/>
     * If for example this field is a <code>HIT MAP</code> and the metafieldId is <code>SizeCode</code> then <code>SIZE_CODE[0]</code>
     * zeroth index is mapped in the <code>HIT MAP</code> in which we can access the corresponding size code. A side effect would be that
     * the same field <code>SIZE_CODE</code> would also likely participate as an indexed field in the super model having been derived
     * from the programmatic metafield declarations.
     *
     * @return correlated index mapping this field to a counterpart field in a related structure corresponding to the metafield id
     */
    public int getIndex() {
        return _index;
    }

    /**
     * Evaluate equality of the "IndexedMetafieldId".
     * <p/>
     * 1.  Allow testing a String - does the given qualifiedFieldName equal our qualified id
     * 2.  Otherwise an object of the same instance type for the conventional equality construct
     *
     * @param o
     * @return
     */
    public boolean equals(final Object o) {
        //-- identity is the first
        if (this == o) {
            return true;
        }
        //-- allow comparing this direct to a qualified field reference
        else if (o instanceof String) {
            // The String match only works from this side, because String.equals never returns true
            // for this object.
            return StringUtils.equals((String) o, getQualifiedId());
        }
        //-- there are two implementations of metafield ids; only the same type is compared by field id and index
        else if (o instanceof IndexedMetafieldId) {
            //-- compared below
        }
        else {
            return false;
        }
        // Reached only for an IndexedMetafieldId, so this cast cannot fail.
        IndexedMetafieldId metafieldDetailId = (IndexedMetafieldId) o;
        if (_index != metafieldDetailId._index) {
            return false;
        }
        if (!_fieldId.equals(metafieldDetailId._fieldId)) {
            return false;
        }


        return true;
    }

    /**
     * {@inheritDoc}
     */

    public int hashCode() {
        // Uses the same two fields as equals. A null field id, which a null qualified name
        // produces, makes this throw NullPointerException.
        int result = _fieldId.hashCode();
        result = 29 * result + _index;
        return result;
    }

    /**
     * {@inheritDoc}
     */

    public String toString() {
        // A debugging form such as "IndexedMetafieldId 'size[3]'". It is not the qualified id and
        // cannot be parsed back into one.
        return "IndexedMetafieldId '" + _fieldId + "[" + _index + "]'";
    }

    /**
     * Return a user readable, localized version of the given metafield in the DAO context and
     * supporting metafield dictionary.
     * <p/>
     * This is not the best example, but ultimate it is what you really want for
     * now - an international mega nutty prop escaped, hyphen wrecked ... up and contextualized label
     *
     * @return a corresponding consumable and localized field name for the field
     * @deprecated we want short labels.  They are not available here.
     */
    @Deprecated
    public String getLocalizedFieldName(RequestContext inRequestContext) {
        // Each dot-separated segment of the field id is looked up as its own short label, and the
        // labels are joined with the localized hyphen. For example, "a.b" gives label(a), then the
        // hyphen, then label(b).
        StringBuilder label = new StringBuilder();
        final PropertyKey hyphenKey = FrameworkPropertyKeys.LABEL_HYPHEN;
        final String hyphen = inRequestContext.getMessageTranslator().getMessage(hyphenKey);

        StringTokenizer parser = new StringTokenizer(_fieldId, ".", false);
        IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
        MessageTranslator mt = inRequestContext.getMessageTranslator();

        while (parser.hasMoreTokens()) {
            String metafieldId = parser.nextToken();
            MetafieldId mfid = MetafieldIdFactory.valueOf(metafieldId);
            PropertyKey labelRk = mfd.findFieldShortLabelKey(mfid);
            String localizedFieldName = mt.getMessage(labelRk);
            // A missing translation falls back to the raw segment text, so the label still
            // contains every segment; the miss is logged.
            if (localizedFieldName == null) {
                localizedFieldName = metafieldId;
                LOGGER.error("getLocalizedFieldName: could not find a localized name for " + metafieldId);
            }
            if (label.length() > 0) {
                label.append(hyphen);
            }
            label.append(localizedFieldName);
        }
        return label.toString();
    }

    /**
     * For now, we are embedding the notion of entity within index
     * field id. So, it cannot be fully known.
     */
    @Nullable
    public EntityId getEntityId() {
        return null;
    }


    /**
     * For now, we are embedding the notion of entity within index
     * field id. So, it cannot be fully known.
     */
    public boolean isEntityAware() {
        return false;
    }

// for comparable only - so that we can use non-generic iMetafieldDictionaryFilter
    @Override
    public int compareTo(@NotNull Object inObject) {
        // Orders any MetafieldId by its qualified id, so ids from other implementations sort among
        // these even though equals treats them as unequal.
        if (inObject instanceof MetafieldId) {
            MetafieldId other = (MetafieldId) inObject;
            return this.getQualifiedId().compareTo(other.getQualifiedId());
        }
        else {
            // For anything that is not a MetafieldId, this object always reports itself as the
            // smaller one.
            return -1;
        }
    }
}
