package com.talbero.carina.diagnostic.management.presentation;

import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.util.StringUtils;

/**
 * @see UIDiagnosticsMBean
 */
public class UIDiagnostics extends AbstractCarinaMbean implements UIDiagnosticsMBean {

    /**
     * Returns the description about {@code UIDiagnostics} Mbean.
     *
     * @return returns description about {@code UIDiagnosticsMBean}.
     */
    @Override
    public String getDescription() {
        return "Diagnostics for presentation components such as variforms. Can be only used from UI";
    }

    /**
     * {@inheritDoc}
     *
     * @return Returns diagnostics details about the request's {@code LovFactory}, or a notice when not
     *         run inside a UI session.
     */
    @Override
    public String getLovDiagnostics() {
        StringBuffer buf = new StringBuffer();
        // A request context exists only on a thread serving a ULC/ZK UI request. A plain JMX call
        // gets null and receives the notice instead.
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        if (requestContext != null) {
            LovFactory factory = requestContext.getLovFactory();
            buf.append(DiagnosticUtils.getDiagnosticDetails(factory, false));
        } else {
            buf.append("This diagnostic can only be run inside a ULC/ZK session.");
        }
        return buf.toString();
    }

    /**
     * Returns diagnostics details about {@code FormProvider}.
     *
     * @return the request's form provider as text, or a notice when not run inside a UI session.
     */
    @Override
    public String getVariformProviderDiagnostics() {
        StringBuffer buf = new StringBuffer();
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        if (requestContext != null) {
            FormProvider formProvider = requestContext.getFormProvider();
            // This appends the provider's toString(). A null provider inside a valid request
            // appends the text "null".
            buf.append(formProvider);
        } else {
            buf.append("This diagnostic can only be run inside a ULC/ZK session.");
        }
        return buf.toString();
    }

    /**
     * Returns diagnostics details about {@code FormProvider} used by mobile tier.
     *
     * @return detailed information about formProvider for mobile tier.
     *         
     */
    @Override
    public String getVariformProviderDiagnosticsForMobileTier() {
        StringBuffer buf = new StringBuffer();

        // The mobile form provider comes from the web application context, not the request. This
        // means it works outside a UI session, but only once the mobile tier has been
        // bootstrapped.
        ApplicationContext webApplicationContext = BeanFactoryBootstrap.getWebApplicationContext();
        if (webApplicationContext != null) {
            buf.append("\n\nMOBILE TIER\n\n");

            // The bean named "Forms" must be a FormProvider. Any other type fails this cast with a
            // ClassCastException.
            FormProvider webFormProvider = (FormProvider) webApplicationContext.getBean("Forms");
            buf.append(webFormProvider);
        } else {
            buf.append("Mobile diagnostics can only be run when mobile tier is up.");
        }

        return buf.toString();
    }

    /**
     * {@inheritDoc}
     *
     * @return Returns the number of {@code UserAction}s followed by the sorted list of all actions.
     */
    @Override
    public String getUserActionDiagnostics() {
        // The actions are copied into a new list so that sorting does not reorder the collection
        // returned by getAllActions. Sorting uses natural ordering, so every element must be
        // mutually Comparable.
        List allActions = new ArrayList(UserAction.getAllActions());
        Collections.sort(allActions);
        // The result is the count followed by one action per line, with no trailing newline. For
        // example, three actions give "3 ACTIONS\n\nA\nB\nC".
        return allActions.size() + " ACTIONS\n\n" + StringUtils.collectionToDelimitedString(allActions,
                "\n");
    }
}
