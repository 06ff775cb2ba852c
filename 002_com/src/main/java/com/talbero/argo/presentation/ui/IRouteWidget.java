/*
 * Contract for a routing widget whose data is exposed through a tree model, plus lookup helpers
 * that query reference data through the request's crudBizDelegate bean. castRoutingWidget unwraps
 * the widget from a CarinaWidget, getRowsForGivenEntity returns label and value pairs of active
 * rows, and getUnlocInfo chains two queries to turn a port id into a place name via
 * getUnlocPlaceName. The trailing default methods are no-ops or fixed answers that a horizontal
 * route widget can override.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener;
import com.talbero.framework.util.ValueObject;

import org.jetbrains.annotations.Nullable;

public interface IRouteWidget {
    public static final String PORT_NEXT_NODE_VALUE = "nextPortNodeValue";
    public static final String SELECTED_NODE_VAO = "selectedNodeVao";

    public void setEnabler(final ICarinaWidget carinaWidget);

    public void setValue(final Object inArgument);

    public void addTreeModelListener(final ICarinaTreeModelListener inListener);

    public void removeTreeModelListener(final ICarinaTreeModelListener inListener);

    ValueObject getSelectedNodeVao();

    /**
     * Casts the obtained object as a {@link IRouteWidget} if the object is found to be instance of {@link IRouteWidget} or a CarinaWidget
     * wrapping the object is evaluated as a form with {@link IRouteWidget}  variform root component.
     * Else, result in null.
     * Can be handy when the variform which hold the {@link IRouteWidget}  through {@link ICarinaWidget}
     * <br>and provide it to form controller as a property in {@link com.talbero.framework.presentation.ui.CarinaFormPanel}'s event handlers
     */
    @Nullable
    static IRouteWidget castRoutingWidget (@Nullable final Object inObject) {
        if (inObject == null) {
            return null;
        }

        IRouteWidget wrappingWidget = null;

        // The wrapped component is checked first, so a CarinaWidget whose component implements the
        // interface yields that component, not the wrapper; an object matching neither branch
        // gives null.
        if (inObject instanceof CarinaWidget &&
                ((CarinaWidget)inObject).getComponent() instanceof IRouteWidget) {
            wrappingWidget = (IRouteWidget) ((CarinaWidget) inObject).getComponent();
        }
        else if (inObject instanceof IRouteWidget){
            wrappingWidget = (IRouteWidget)inObject;
        }
        return wrappingWidget;
    }

    default BizResponse getRowsForGivenEntity(String inEntityClass, MetafieldId inLabelField, MetafieldId inValueField, MetafieldId inPredicate ){
        RequestContext requestContext = PresentationContextUtils.getRequestContext();

        // Selects only the label and value fields from inEntityClass, keeping rows whose
        // inPredicate field equals ACTIVE, so inPredicate must be a life-cycle state field.
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
                .addDqField(inLabelField)
                .addDqField(inValueField)
                .addDqPredicate(PredicateFactory.eq(inPredicate, LifeCycleStateEnum.ACTIVE));

        CrudBizDelegate crudDelegate = (CrudBizDelegate)requestContext.getBean("crudBizDelegate");
        // The response is returned unchecked, so callers must test hasError themselves.
        BizResponse br = crudDelegate.processQuery(requestContext, dq);

        return br;
    }

    @Nullable
    default String getUnlocInfo(String inEntityClass, MetafieldId inPointUnLoc,
                            MetafieldId inPredicatePortId, String inPortId){
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Finds the point whose inPredicatePortId field equals inPortId and whose point life-cycle
        // state is ACTIVE.
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
                .addDqField(inPointUnLoc)
                .addDqPredicate(PredicateFactory.eq(inPredicatePortId, inPortId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.POINT_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

        CrudBizDelegate crudDelegate = (CrudBizDelegate)requestContext.getBean("crudBizDelegate");
        BizResponse br = crudDelegate.processQuery(requestContext, dq);
        // Only the first row is used when several match; an error or zero rows gives null.
        if (!br.hasError() && br.getQueryResult().getCurrentResultCount()>0) {
            Object pointUnLoc = br.getQueryResult().getValue(0, ArgoRefField.POINT_UN_LOC);
            // Reads POINT_UN_LOC from row zero and uses its string form as the UNLOC_GKEY to look
            // up in the UnLocCode entity, so the result is null at any stage that finds nothing:
            // no point, no location link, or no active location.
            return pointUnLoc == null ? null : getUnlocPlaceName("UnLocCode", ArgoRefField.UNLOC_PLACE_NAME, ArgoRefField.UNLOC_GKEY, pointUnLoc.toString());
        }

        return null;
    }

    static String getUnlocPlaceName(String inEntityClass, MetafieldId inUNLocName, MetafieldId inPredicatePointGkey,
                                    String inPointGkey ){
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Static, so it can be called without a widget instance; filters on the given key field
        // and on an ACTIVE location life-cycle state.
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
                .addDqField(inUNLocName)
                .addDqPredicate(PredicateFactory.eq(inPredicatePointGkey, inPointGkey))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.UNLOC_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

        CrudBizDelegate crudDelegate = (CrudBizDelegate)requestContext.getBean("crudBizDelegate");
        BizResponse br = crudDelegate.processQuery(requestContext, dq);
        if (!br.hasError() && br.getQueryResult().getCurrentResultCount()>0) {
            // Returns the first matching row's UNLOC_PLACE_NAME as text; an error or an empty
            // result gives null.
            return br.getQueryResult().getValue(0, ArgoRefField.UNLOC_PLACE_NAME).toString();
        }

        return null;
    }

    default boolean transitTimeFieldUsed() {
        IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
        Metafield transitTimeField = mfd.findMetafield(ArgoRefField.CALL_TRANSIT_TIME_MIN);
        // True only when the transit time metafield exists, is a custom field and has an
        // importance other than NOT_USED; for example a custom field marked NOT_USED gives false,
        // and a missing field gives false without calling isCustomField.
        boolean isCustomField = transitTimeField != null && transitTimeField.isCustomField();
        boolean isTransitFieldUsed = isCustomField && !FieldImportanceEnum.NOT_USED.equals(transitTimeField.getImportance());

        return isTransitFieldUsed;
    }
    /*
      These are routing horizontal specific
     */
    void addPort(String inFieldPortId) ;

    void addDest(String inFieldDestId);

    /**
     * Empty defaults and a fixed false from isLastNode let widgets without horizontal routing skip
     * these methods.
     */
    default void setPort(ValueObject inValueObject) {
    }
    default void setNextPort(){
    };

    default boolean isLastNode() {
        return false;
    }

    default void resetNodeVao() {
    }

}
