/*
 * Scoped form for editing overrides of a single metafield, driven by a MetafieldFormHelper in the
 * form attribute "metafieldFormHelper". The helper decides which fields appear and how each is
 * configured, and supplies the overridden values for the node selected in the scope tree.
 * Importance and selection-entry fields get a custom component from the
 * "metafieldOverideCustomComponentFactory" bean. The title is the translated edit-metafield label
 * filled with the metafield id.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.carina.metafields.presentation.MetafieldFormHelper;
import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IScopeTreeWidget;
import com.talbero.framework.presentation.ui.IUiComponentFactory;
import com.talbero.framework.presentation.ui.ScopedFormController;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

/**
 * Form controller for editing metafield overrides.
 */
@Deprecated
public class MetafieldOverrideFormControllerOld extends ScopedFormController {

	
	
    /**
     * For the importance and selection-entry fields the widget from super.createFormWidget must be
     * a CarinaWidget, since the custom component is set through that cast; every other field keeps
     * the superclass widget unchanged.
     */
    @Override
    public ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
    	MetafieldId metafieldId = inFieldUsage.getMetafieldId();
    	ICarinaWidget carinaWidget = super.createFormWidget(inFieldUsage);

    	IAdapterWidget component = null;
        RequestContext rc = PresentationContextUtils.getRequestContext();
        IUiComponentFactory componentFactory = (IUiComponentFactory) rc.getBean("metafieldOverideCustomComponentFactory");

    	if (ConfigSettingField.MFDO_IMPORTANCE.equals(metafieldId) || FrameworkBizMetafield.MFDO_SELECTION_ENTRY.equals(metafieldId)) {
        			component = componentFactory.createComponent(carinaWidget);
                    ((CarinaWidget )carinaWidget)
                            .setComponent(component);        		
    	}    	
        return carinaWidget;
    }
    @Override
    public FieldUsage configureField(FieldUsage inFieldUsage) {
        return getMetafieldFormModelHelper().getOverriddenFieldUsage(inFieldUsage);
    }

    @Override
    public boolean includeField(FieldUsage inFieldUsage) {
        return getMetafieldFormModelHelper().includeField(inFieldUsage);
    }

    private MetafieldFormHelper getMetafieldFormModelHelper() {
        //noinspection ConstantConditions
        MetafieldFormHelper metafieldFormHelper = (MetafieldFormHelper) getAttributes().get("metafieldFormHelper");
        return metafieldFormHelper;
    }

    @Override
    public String createFormViewTitle() {
        String metafieldIdString = getMetafieldFormModelHelper().getMetafield().getFieldId();
        String title = FrameworkPresentationUtils.getTranslation(ConfigPropertyKeys.LABEL_EDIT_METAFIELD, new String[]{metafieldIdString});
        return title;
    }

    /**
     * Without a scope tree the helper is asked with a null vao. A found override, one with a
     * non-null primary key, has its MFDO gkey written back into the selected scope node; with no
     * scope tree it is returned without that update.
     */
    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) {
        ValueObject vao = null;
        IScopeTreeWidget scopeTreeWidget = getScopeTreeComponent();
        if(scopeTreeWidget!=null) {
            vao = scopeTreeWidget.getSelectedNodeVao();
        }
        MetafieldFormHelper metafieldFormHelper = (MetafieldFormHelper) getAttribute("metafieldFormHelper");
        ValueObject vh = metafieldFormHelper.fetchOverriddenValues(vao);
        // When the helper finds no override, an empty ValueObject for the form's entity name
        // replaces its result, so the form starts with no values.
        if (vh.getEntityPrimaryKey() != null && scopeTreeWidget!=null) {
            scopeTreeWidget.updateSelectedNodeValue(vh.getFieldValue(ConfigSettingField.MFDO_GKEY));
        } else if( vh.getEntityPrimaryKey() == null) {
            vh = new ValueObject(getEntityName());
        }
        return vh;
    }
}
