package com.talbero.framework.metafields;

import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.ITableDefinition;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.type.TextType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility functions used to work with metafields.
 *
 */
public class MetafieldUtils {

    /**
     * Only static helpers live here, so the private constructor stops instances being made.
     */
    private MetafieldUtils() {
    }

    /**
     * Get a "reasonable" name based on an input metafield id.
     *
     * @param inFieldId The input metafield id. E.g., asdf_SomeArtyWord
     * @return A "reasonable" name. E.g., "Some Arty Word".
     */
    public static String getReasonableNameFromId(String inFieldId) {
        // Remove custom field prefixes
        final String mid = inFieldId.replaceFirst("CustomDFF", "").replaceFirst("CustomDEF", "");
        // Insert a blank before every upper case letter that follows another character
        final String midB = mid.replaceAll("(?<=.)([A-Z])", " $1");
        // Remove the prepending module short code
        return midB.substring(midB.indexOf(' ') + 1);
    }

    /**
     * Calculate a reasonable preferred row height for a table definition.
     * <p/>
     * The metafield dictionary determines which fields may contain images; those whose GuiTableEntrys want
     * to display images may impact the overall display height of a table. This method calculates the needed
     * height in order to prevent the images from being resized and from keeping scrollbars from appearing
     * in the main workareas.
     *
     * @param inTableDefinition The base table definition.
     * @param inDefaultRowHeight Sets the floor for the value returned by this method. If no image fields will be displayed, then this value is returned.
     * @return The calculated preferred row height. Will not be smaller than the specified default.
     */
    public static int calculatePreferredRowHeight(@NotNull ITableDefinition inTableDefinition, int inDefaultRowHeight) {
        // The height only ever grows from the default, so with no visible image fields the default
        // is returned unchanged.
        IMetafieldDictionary metafieldDictionary = FrameworkPresentationUtils.getMetafieldDictionary();
        MetafieldIdList visibleFields = inTableDefinition.getVisibleFields(PresentationContextUtils.getRequestContext());
        int rowHeight = inDefaultRowHeight;
        for (MetafieldId fieldId : visibleFields) {
            Metafield metafield = metafieldDictionary.findMetafield(fieldId);
            if (metafield != null && metafield.isImageField()) {
                // Starting from an empty map keeps the lookups below from failing when the
                // metafield has no table entry.
                Map<String, String> imageAttrs = new HashMap<String, String>();
                GuiTableEntry tabDef = metafield.getGuiTable();
                if (tabDef != null) {
                    imageAttrs = tabDef.getImageAttributes();
                }
                Integer height;
                // Chart fields fall back to 85 plus 20 padding (105); other images fall back to 16
                // plus 4 (20). A height attribute of "100" on a chart gives 120.
                if (metafield.isChartField()) {
                    height = AttributeUtils.getAttributeAsInteger(imageAttrs.get("height"), 85) + 20;
                } else {
                    height = AttributeUtils.getAttributeAsInteger(imageAttrs.get("height"), 16) + 4;
                }
                // The tallest image field sets the row height. A default of 18 with one plain
                // image of no height attribute gives 20.
                rowHeight = Math.max(rowHeight, height);
            }
        }
        return rowHeight;
    }

   /**
     * Returns true if the metafield is a LOB type. False otherwise.
     * @param inMetafield The metafield to inspect.
     * @return true if LOB, false otherwise. This method accesses Hibernate API to find the field type to make this determination.
     */
    public static boolean isLOBType(@Nullable Metafield inMetafield) {
        // A null metafield is never a LOB.
        if (inMetafield == null) {
            return false;
        }
        // A BLOB is recognised by a case-insensitive substring of the Hibernate type name. A null
        // type falls through to the CLOB check.
        final Type fieldType = HiberCache.getFieldType(inMetafield.getFieldId());
        // Check if BlobUserType
        if (fieldType != null && fieldType.getName().toUpperCase().contains("BLOBUSERTYPE")) {
            return true;
        }
        return isClobType(inMetafield);
    }

    /**
     * True only when Hibernate maps the field to a TextType. A null metafield or an unmapped field
     * gives false.
     */
    public static boolean isClobType(@Nullable Metafield inMetafield) {
        if (inMetafield == null) {
            return false;
        }
        final Type fieldType = HiberCache.getFieldType(inMetafield.getFieldId());
        // Check if text (CLOB) type
        return (fieldType instanceof TextType);
    }

    /**
     * Returns a new array that is never null. Sub-arrays keep their order and duplicates are kept.
     * Null sub-arrays are skipped, but null elements inside a sub-array are copied.
     */
    @NotNull
    public static MetafieldId[] concatArrays(@Nullable MetafieldId[]... inArrays) {
        if (inArrays != null) {
            // The first pass sizes the result exactly, so the second pass can fill it without
            // growing. Lengths 1, 2, null and 3 give 6.
            int size = 0;
            for(MetafieldId[] array : inArrays) {
                size += (array != null ? array.length : 0);
            }
            MetafieldId[] concat = new MetafieldId[size];
            int idx = 0;
            for(MetafieldId[] array : inArrays) {
                if (array != null) {
                    for(MetafieldId mfId : array) {
                        concat[idx++] = mfId;
                    }
                }
            }
            return concat;
        }
        // A null outer array, as opposed to no arguments, ends up here as an empty array.
        return new MetafieldId[0];
    }
}
