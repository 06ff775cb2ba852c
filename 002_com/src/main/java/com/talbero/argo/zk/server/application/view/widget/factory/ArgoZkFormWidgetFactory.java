/*
 * Chooses a custom form widget by the field usage's metafield id. An id in the route list
 * (CVD_ITIN_VAO, SRVC_ITIN_VAO) gets a ZkRouteWidget, and an id in the entity-mapping list gets a
 * ZEntityMappingFormWidget. Any other id, or a null one, is logged as an error and yields null.
 * Both lists are rebuilt on every call.
 */
package com.talbero.argo.zk.server.application.view.widget.factory;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.zk.view.ZkRouteWidget;
import com.talbero.argo.zk.view.widget.ZEntityMappingFormWidget;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICustomAdapterWidgetFactory;

import java.util.Objects;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArgoZkFormWidgetFactory implements ICustomAdapterWidgetFactory {

    public static final String BEAN_ID = "argoFormWidgetFactory";

    private static final Logger LOGGER = Logger.getLogger(ArgoZkFormWidgetFactory.class);

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public IAdapterWidget createCustomAdapterWidget(@NotNull FieldUsage inFieldUsage) {
        MetafieldId mfId = inFieldUsage.getMetafieldId();
        if (Objects.nonNull(mfId)) {
            // The route list is checked first, so an id present in both lists gets a route widget.
            if(getRouteWidgetList().contains(mfId)){
                return new ZkRouteWidget(inFieldUsage);
            } else if(getEntityMappingWidgetList().contains(mfId)){
                return new ZEntityMappingFormWidget(inFieldUsage);
            }
        }
        // With a null id the log reads "metafieldId[null]", because %s formats null as that text.
        String widgetType = Objects.nonNull(mfId) ? mfId.getFieldId() : null;
        LOGGER.error(String.format("createCustomAdapterWidget: no custom widget -- metafieldId[%s]", widgetType));
        return null;
    }

    /**
     * Subclasses can override this to change which metafields get an entity-mapping widget; here
     * only DQ_MAPPING_PREDICATE does.
     */
    protected MetafieldIdList getEntityMappingWidgetList(){
        return new MetafieldIdList(ArgoBizMetafield.DQ_MAPPING_PREDICATE);
    }

    private static MetafieldIdList getRouteWidgetList() {
        return new MetafieldIdList(ArgoBizMetafield.CVD_ITIN_VAO,
                ArgoBizMetafield.SRVC_ITIN_VAO
        );
    }
}
