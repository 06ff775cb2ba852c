package com.talbero.argo.presentation.ui;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IParentFormControllerAware;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * An interface implemented by a widget that presents a name and its value that can be input to map to an entity identifier field.
 */
public interface IEntityMappingWidget extends IParentFormControllerAware {

    /**
     * Casts the obtained object as a {@link IEntityMappingWidget} if the object is found to be instance of {@link IEntityMappingWidget}
     * or a NSpire CarinaWidget wrapping the object is evaluated as a form with {@link IEntityMappingWidget} as variform root
     * component. Else result in null. Can be handy when the variform which hold the {@link IEntityMappingWidget} through  {@link ICarinaWidget}
     * and provide it to form controller as a property in {@link com.talbero.framework.presentation.ui.CarinaFormPanel}'s event handlers
     */
    @Nullable
    static IEntityMappingWidget castToMappingWidget(@Nullable final Object inObject) {
        // Null input gives null.
        if (Objects.isNull(inObject)) {
            return null;
        }
        // Stays null unless one of the two branches below matches.
        IEntityMappingWidget wrappingWidget = null;
        // The wrapper is checked first, so a CarinaWidget whose component is a mapping widget
        // yields that component, not the wrapper itself.
        if (inObject instanceof CarinaWidget
                && ((CarinaWidget) inObject).getComponent() instanceof IEntityMappingWidget) {
            wrappingWidget = (IEntityMappingWidget) ((CarinaWidget) inObject).getComponent();
        } else if (inObject instanceof IEntityMappingWidget) {
            wrappingWidget = (IEntityMappingWidget) inObject;
        }
        // Null for any other object, including a CarinaWidget wrapping a component of another
        // type.
        return wrappingWidget;
    }

    /**
     * Set the fields to be displayed in the widget. The fields are provided in the same order to be designed in the widget.
     * Provides options to configure the fields to be editable and / or optional. Such fields to be sorted last
     *
     * @param inMetafields          Set of fields belonging to a particular entity that can be mapped to an entity identifier
     * @param inNameEditable        True if the name should be editable else false
     * @param inValueOptionalFields  fields holding values are marked with a symbol signifying they should be visually
     *                              presented as 'optional'
     * @param inUserHelpProperty    A property key that holds the text describing what actions are to be done by the user
     */
    void setMetafields(MetafieldIdList inMetafields,
                       boolean inNameEditable,
                       MetafieldIdList inValueOptionalFields,
                       PropertyKey inUserHelpProperty);

    /**
     * Get a metafield form element representing the selected entity
     */
    ICarinaWidget getMetafieldFormWidget(MetafieldId inOwnerMetafieldId);

    /**
     * Get an apply button
     */
    IAdapterButton getApplyAdaptorButton();

    /**
     * Returns true if the mapping widget is enabled to edit and select
     */
    boolean isEnabled();

    /**
     * Sets enabled status of the mapping widget
     */
    void setEnabled(final boolean inEnabled);

    /**
     * Sets visiblity status of the mapping widget
     */
    void setVisibility(final boolean inVisible);

    void setShowApplyButton(boolean inShowApplyButton);

    /**
     * Subclass may provide an out of the box implementation as returning a String[] containing the value of all the fields
     *
     * @return The object with value corresponding to each metafield added into the mapping widget
     */
    Object getValue();

    void setValue(Object inValue);

    void setViewOnly(final boolean inViewOnly);
}
