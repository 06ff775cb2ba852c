package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.search.AdditionalLovSearchCriteria;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.ulc.server.application.model.list.AbstractLovListModel;
import com.talbero.framework.ulc.server.application.model.list.LovRow;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.DefaultListCellRenderer;
import com.solvozo.base.application.IListCellRenderer;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base class for LovWidgets.
 * <p>An LOV (more generally speaking a 'choice list')
 * is a list of options defined by a key (identifier, value which, when used by the business, must be
 * unique within the list of options) and a label (user-friendly description, used for presentation for user
 * and, in some cases, may fetched from remote resources such as message bundles).
 * <p>Lov field widget can only deal with keys (=identifiers). GUI elements are responsible to provide
 * labels (user friendliness) or even to translate whatever is provided by the business logic into
 * something presentable.
 *
 */
@SuppressWarnings("unchecked")
public abstract class AbstractLovFormWidget extends AbstractFormWidget implements ICarinaLovWidget {

    private static final Logger LOGGER = Logger.getLogger(AbstractLovFormWidget.class);

    private LovKey _lovKey;
    private LovExtraEntry _lovExtraEntry;

    /**
     * The key and extra entry start out as the field usage's values; the setters replace them
     * later.
     */
    protected AbstractLovFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
        _lovKey = getFieldUsage().getLovKey();
        _lovExtraEntry = getFieldUsage().getLovExtraEntry();
    }

    @Override
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    public LovKey getLovKey() {
        return _lovKey;
    }

    /**
     * The model is rebuilt even when the new key equals the old one.
     */
    public void setLovKey(LovKey inLovKey) {
        _lovKey = inLovKey;
        //lov key always resets the model
        resetModel();
    }

    public LovExtraEntry getLovExtraEntry() {
        return _lovExtraEntry;
    }

    public void setLovExtraEntry(LovExtraEntry inLovExtraEntry) {
        _lovExtraEntry = inLovExtraEntry;
        resetModel();
    }

    public abstract Lov getLov();

    /**
     * Updates the list model with a new LOV. Always rebuild the model, even if the LOV key itself is the same as before.
     */
    public final void resetModel() {
        // Before initialization there is no model to rebuild, so new key and extra entry values
        // are only stored.
        if( !isInitialized() ) {
            return;
        }
        internalResetModel();
    }

    /**
     * Updates the list model with a new LOV. Always rebuild the model, even if the LOV key itself is the same as before.
     */
    protected abstract void internalResetModel();

    /**
     * If the LOV content contains only one valid value then this method updates the field
     * value with this single value.
     *
     * @return true if internal value has been set to a single element, else false
     */
    public abstract boolean selectSingleChoiceElement();

    public abstract ValueHolder[] getLovValues();

    /**
     * Converts the given String representation into an object carrying the relevant field type, in line with the field
     * or a wider concepts. Converts through the field's validator the given String into an attribute value of the type
     * expected by the field like Long for most relevant keys (entities have a few rare exceptions possibly).
     * <p>Converted value must abide by standard field syntax rules.
     *
     * @param inValue key of the LOV value, as provided by the LOV itself (String representation)
     * @return converted Object (according to standard field syntax rules)
     * @throws BizViolation business violation
     */
    @Nullable
    protected final Object convertKeyFromStringToObject(final String inValue) throws BizViolation {
        // The field's validator decides the result type, so the same key string can convert
        // differently for different fields.
        IFieldValidator validator = getFieldValidator();
        MetafieldId metafieldId = getMetafieldId();
        Object value = validator.stringToValue(metafieldId, inValue, getUlcRequestContext());
        return value;
    }

    /**
     * Converts the given Object carrying a field type (like Long, AtomizedEnum) to a String.
     *
     * @param inValue value as an Object
     * @return String representation of the key, or null if the type is not supported
     */
    @Nullable
    protected final String convertKeyFromObjectToString(final Object inValue) {
        // A null input matches none of these types, so it is logged and returns null. A Long such
        // as 42L becomes "42", and an AtomizedEnum gives its key, not its label.
        if( inValue instanceof String ) {
            final String stringValue = (String) inValue;
            return stringValue;
        }
        if( inValue instanceof Long ) {
            // Most common path
            final String stringValue = String.valueOf(inValue);
            return stringValue;
        }
        if( inValue instanceof AtomizedEnum ) {
            // Less common scenario: very likely only meta fields come to this path
            final String stringValue = ((AtomizedEnum) inValue).getKey();
            return stringValue;
        }
        //else
        LOGGER.error("LOV key value is of unsupported type: " + inValue);

        // Don't return the toString(), where Atomized enums is converted to the label of the key instead
        // of the key itself. At least no one must use the output of this method as a lov value.
        return null;
    }

    /**
     * Converts all OBs with data conversion into Strings.
     *
     * @param inValues array of OBs
     * @return array of Strings
     * @see #convertKeyFromObjectToString(Object)
     */
    protected final String[] convertKeyFromObjectsToStrings(final Object[] inValues) {
        // keep it simple
        List stringValues = new ArrayList();
        // The output keeps the input's length and order, and unsupported entries become null
        // rather than being dropped. A null array throws NullPointerException.
        for( int i = 0; i < inValues.length; i++ ) {
            final String stringValue = convertKeyFromObjectToString(inValues[i]);
            stringValues.add(stringValue);
        }
        return (String[]) stringValues.toArray(new String[stringValues.size()]);
    }

    /**
     * Tries to find the provided keys in the available LOV values and returns a collection of LovRows for keys found in the LOV.
     *
     * @param inValues LOV values to be looked
     * @return List of LOVs
     * @see AdditionalLovSearchCriteria
     */
    protected List findAdditionalLovValues(final List inValues) {
        // Every row found here is marked obsolete. The result is empty when the LOV is missing,
        // the search fails or nothing matches.
        final List result = new ArrayList();
        final Collection additionalLovSet = addAdditionalLovSearchCriteria(inValues);
        for( Iterator iterator = additionalLovSet.iterator(); iterator.hasNext(); ) {
            LovValue lovValue = (LovValue) iterator.next();
            final String value = lovValue.getValue();
            final String label = lovValue.getLabel(getUlcRequestContext());
            final boolean obsolete = true;
            LovRow lovRow = new LovRow(value, label, obsolete);
            result.add(lovRow);
        }
        return result;
    }

    private Collection addAdditionalLovSearchCriteria(final List inAdditionalLovSearchCriteia) {

        // TODO in case of two or more search criteria: create dedicated querying LOV

        final IAdditionalLovSearchCriteria extraLovEntries = new AdditionalLovSearchCriteria(inAdditionalLovSearchCriteia);
        final Lov lov = getLov();

        // avoid rebuilding an empty list each time
        Collection additionalLov = Collections.emptyList();
        // A failed search is logged and swallowed, and callers then receive the immutable empty
        // list.
        try {
            additionalLov = lov != null? lov.getCollection(getUlcRequestContext(), extraLovEntries) : additionalLov;
        } catch(Exception e) {
            LOGGER.error("additional LOV search has failed", e);
        }
        return additionalLov;
    }

    /**
     * Defaults to true; only a "lovIncludeObsoletes" attribute on the GUI widget entry can turn it
     * off.
     */
    protected boolean includeObsoletedLovValues() {
        boolean include = true;
        final GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if( guiWidgetEntry != null ) {
            include = guiWidgetEntry.getAttributeAsBoolean("lovIncludeObsoletes", include);
        }
        return include;
    }

    protected static class ObsoleteAwareListCellRenderer implements IListCellRenderer {

        // DELEGATION Strategy

        private final IListCellRenderer _defaultListCellRenderer,
                                        _specialListCellRenderer;

        public ObsoleteAwareListCellRenderer() {
            _defaultListCellRenderer = new DefaultListCellRenderer();

            // TODO should generate an icon as a decorator indicating this is an obsolete value
            _specialListCellRenderer = new DefaultListCellRenderer();
        }

        /**
         * The list's model must be an AbstractLovListModel, or the cast throws ClassCastException.
         */
        public IRendererComponent getListCellRendererComponent(ULCList inList, Object inValue, boolean inIsSelected, boolean inHasFocus, int inRow) {
            final AbstractLovListModel listModel = (AbstractLovListModel) inList.getModel();
            final IListCellRenderer listCellRenderer = chooseListCellRenderer(listModel, inRow);
            return listCellRenderer.getListCellRendererComponent(inList, inValue, inIsSelected, inHasFocus, inRow);
        }

        // Delegation

        private IListCellRenderer chooseListCellRenderer(final AbstractLovListModel inListModel, final int inRow) {
            // Rows outside 0 to size-1, such as -1, get the default renderer; in-range rows are
            // chosen by their obsolete flag.
            if( inRow >= 0 && inRow < inListModel.getSize() ) {
                final LovRow lovRow = inListModel.getLovRow(inRow);
                return lovRow.isObsolete()? _specialListCellRenderer : _defaultListCellRenderer;
            }
            return _defaultListCellRenderer;
        }
    }

    /**
     * Returns a String representation of the object.
     *
     * @return String representation of the object
     */
    public String toString() {
        return super.toString() + ", " + _lovKey + ", extraEntry=" + _lovExtraEntry;
    }
}
