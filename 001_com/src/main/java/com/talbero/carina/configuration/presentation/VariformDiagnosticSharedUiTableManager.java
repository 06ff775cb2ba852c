package com.talbero.carina.configuration.presentation;

import com.talbero.carina.diagnostic.presentation.variforms.IVariformDiagnostics;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The variform drillDown from registered variform table.
 *
 */
public class VariformDiagnosticSharedUiTableManager extends AbstractSharedUiTableManager implements IDiagnosticsProvider {

    /**
     * Create the model
     *
     * @param inArgMap the arg map
     * @return returns a ValueObject list of the registered variforms, sorted by variform id
     * @throws com.talbero.framework.util.BizViolation
     *          standard exception
     */
    @Nullable
    @Override
    public List<ValueObject> createCustomModel(@Nullable Map inArgMap) throws BizViolation {
        // The list is returned in the order the bean gives it. The ordering by variform id is set
        // on this manager rather than applied to the list here.
        List<ValueObject> vaoList = getVariformVaos(getRequestContext());
        SortSequence sortSequence = new SortSequence(Ordering.asc(FrameworkBizMetafield.VARIFORM_ID));
        setOrderings(sortSequence);
        return vaoList;
    }

    /**
     * Retrieves the attributes of all variforms as a VAO list.
     *
     * @param inRequestContext The request context
     * @return vaoList
     */
    public List<ValueObject> getVariformVaos(RequestContext inRequestContext) {
        // The "variformDiagnostics" bean is looked up from the given request context on every
        // call.
        IVariformDiagnostics variformDiagnostic = (IVariformDiagnostics) inRequestContext.getBean("variformDiagnostics");
        return variformDiagnostic.getAllVariformAttributes(inRequestContext);
    }

    /**
     * Implements IDiagnosticsProvider
     *
     * @param inKeys   keys identifying the data for which to dump
     * @param inArgMap arguments
     * @return the diagnostics for the variform named by the first key
     */
    public String getDiagnosticsString(Serializable[] inKeys, Map<String, Object> inArgMap) {
        // Only the first key is used, as the variform id; an empty key array throws
        // ArrayIndexOutOfBoundsException. inArgMap is ignored.
        String variformId = inKeys[0].toString();
        // The current request context is used because none is passed in; VariformDebugCommand
        // calls this from its dialog refresh.
        RequestContext context = PresentationContextUtils.getRequestContext();
        IVariformDiagnostics variformDiagnostic = (IVariformDiagnostics) context.getBean("variformDiagnostics");
        String diagnostics = variformDiagnostic.getDiagnosticsForVariform(context, variformId);
        return diagnostics;
    }
}
