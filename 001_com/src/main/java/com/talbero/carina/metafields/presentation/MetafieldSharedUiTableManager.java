package com.talbero.carina.metafields.presentation;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.diagnostics.IMetafieldDiagnostics;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 *
 * The SharedUiTableManager connects the UI model to its action handler. The <code>createCustomModel</code>
 * method returns the data model for the SharedUiTable in the form of a list of ValueObjects, one per metafield.
 */

public class MetafieldSharedUiTableManager extends AbstractSharedUiTableManager implements IDiagnosticsProvider {

    public MetafieldSharedUiTableManager() {
    }

    /**
     * This is the basic "read" step of the CRUD pattern.
     *
     * @param inArgs - The Map is currently unused.
     * @return List <ValueObject> representing the objects in the data model to display.
     * @throws BizViolation - This is the checked exception to throw if there are any business validation errors.
     * @see AbstractSharedUiTableManager#createCustomModel(java.util.Map)
     */

    @Override
    @Nullable
    public List<ValueObject> createCustomModel(@Nullable Map inArgs) throws BizViolation {

        List<ValueObject> vaoList = getMetafieldVaos(getRequestContext());

        // set default sort order
        SortSequence sortSequence = new SortSequence(Ordering.asc(FrameworkBizMetafield.MFDO_ID));
        // The default ordering by metafield id is reapplied on every model build, after the rows
        // are gathered.
        setOrderings(sortSequence);

        return vaoList;
    }

    public List<ValueObject> getMetafieldVaos(RequestContext inRequestContext) {
      IMetafieldDictionary dictionary = getLookupDictionary(inRequestContext);

        MetafieldIdList metafields = dictionary.getAllMetafieldIds();
        //The list we return will contain the VAOs for the given metafields
        List<ValueObject> vaoList = new ArrayList<ValueObject>(metafields.getSize());

        // An exception skips only that metafield: the error is logged and the remaining rows are still built.
        for (Object metafield : metafields) {
            try {
                MetafieldId fieldId = (MetafieldId) metafield;
                Metafield field = dictionary.findMetafield(fieldId);
                // Ids the dictionary cannot resolve are skipped. shouldInclude is checked before
                // the filter mode.
                if (field != null && shouldInclude(field, inRequestContext) && matchesFilterMode(field)) {
                    ValueObject vao = extractVao(inRequestContext, field);
                    vaoList.add(vao);
                }
            } catch (Exception e) {
                LOGGER.error("Cannot build metafield list entry for " + metafield, e);
            }
        }
        return vaoList;
    }

    /**
     * Return whether a particular metafield should be included in the list or not. This allows
     * subclasses to filter out certain subsets of metafields.  By default always returns true.
     *
     * @param inMetafield - The Metafield to test.
     * @return true if should include, false if not.
     */
    protected boolean shouldInclude(Metafield inMetafield, RequestContext inRequestContext) {
        return true;
    }

    /**
     * Tests whether a particular field should be included or not
     * based on the current filter mode.  Default implementation will
     * by default return true
     *
     * @param inMetafield The metafield to test
     * @return true if should include or not
     */

    protected boolean matchesFilterMode(Metafield inMetafield) {
        boolean matches = true;

        // A mode whose value matches no case leaves matches true, so it includes every field.
        switch (_filterMode.getValue()) {
            case MetafieldFilterEnum.INCLUDE_ALL_FILTER_INDEX: {
                matches = true;
                break;
            }
            case MetafieldFilterEnum.CUSTOM_FIELDS_FILTER_INDEX: {
                matches = inMetafield.isCustomField();
                break;
            }
            case MetafieldFilterEnum.MEASURED_FIELDS_FILTER_INDEX: {
                matches = inMetafield.getMeasured() != null;
                break;
            }
        }
        return matches;
    }


    /**
     * Subclasses override this to change which attributes each row carries.
     */
    public ValueObject extractVao(RequestContext inRequestContext, Metafield inMetafield) {
        IMetafieldDiagnostics metafieldDiagnostics = PortalBeanUtils.getIMetafieldDiagnostics();
        return metafieldDiagnostics.getStandardAttributes(inRequestContext, inMetafield);
    }


    /**
     * Fetches the correct tier dictionary for the table
     *
     * @return The dictionary used to lookup the table
     */

    public IMetafieldDictionary getLookupDictionary(RequestContext inRequestContext) {
        return inRequestContext.getIMetafieldDictionary();
    }


    /**
     * Set the filter mode to the specified value
     *
     * @param inFilterMode - The new filter mode
     */

    public void setFilterMode(MetafieldFilterEnum inFilterMode) {
        // Must not be null, because matchesFilterMode calls getValue on it. The new mode takes
        // effect on the next model build.
        _filterMode = inFilterMode;
    }

    // Get the diagnostics. This returns the metafield details followed by the entity field diagnostics.
    @Override
    public String getDiagnosticsString(Serializable[] inKeys, Map<String, Object> inArgMap) {
        // Always use the first selection.
        String metafieldId = inKeys[0].toString();
        MetafieldId id = MetafieldIdFactory.valueOf(metafieldId);

        RequestContext requestContext = PresentationContextUtils.getRequestContext();

        IMetafieldDictionary mfd = getLookupDictionary(requestContext); // Could be BIZ or UI tier.

        StringBuilder buf = new StringBuilder();
        IMetafieldDictionary uiMetafieldDictionary = requestContext.getIMetafieldDictionary();
        // Unlike the UI-tier definition below, field is not null-checked before its details are
        // built.
        Metafield field = mfd.findMetafield(MetafieldIdFactory.valueOf(metafieldId));
        buf.append(DiagnosticUtils.getDiagnosticDetails(field, false));
        // Identity comparison: the UI-tier section appears only when the lookup dictionary is a
        // different object, as with the business-tier subclass.
        if(uiMetafieldDictionary != mfd){
            // uiMetafieldDictionary will be the same object if configDomain UI tier
            Metafield uiDef = uiMetafieldDictionary.findMetafield(id);
            if(uiDef != null) {
                buf.append("\n\n ----------UI TIER Definition------------\n\n");
                buf.append(DiagnosticUtils.getDiagnosticDetails(uiDef, false));

            }
        }

        // Not all metafields reference entity types and entity fields. The facade does this.
        IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
        // Messages collected by the facade are not inspected; only the returned string is
        // appended.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        String entityString = facade.getFieldDiagnostics(requestContext.getUserContext(), mc, id );
        buf.append(entityString);

        return buf.toString();
    }


    private static final Logger LOGGER = Logger.getLogger(  MetafieldSharedUiTableManager.class );

    private MetafieldFilterEnum _filterMode = MetafieldFilterEnum.INCLUDE_ALL_FILTER_MODE;


}
