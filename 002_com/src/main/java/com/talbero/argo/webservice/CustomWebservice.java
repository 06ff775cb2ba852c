/*
 * Runs a custom web-service request named by the root's class attribute and returns the response
 * element as an XML string. The work is done either by a registered code extension or by Groovy
 * source stored under that name. The response element takes the root's name plus -response and is
 * placed in the Argo namespace before either path runs. When a type attribute is present and is
 * not script, the extension is called, inside a PersistenceTemplatePropagationRequired callback
 * unless it manages its own transactions. Otherwise the Groovy source is loaded inside such a
 * callback and then its execute method is invoked outside it.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.util.CustomGroovyInvoker;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.argo.webservice.wsdl.IGroovyAwareWebServiceHandler;
import com.talbero.external.argo.EArgoCustomWSHandler;
import com.talbero.external.util.ArgoExtensionUtils;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * CustomWebservice
 */
public class CustomWebservice implements ArgoGenericWebServiceHandler, IGroovyAwareWebServiceHandler {


    /**
     * CODE_SAMPLE_CONTENT
     */
    private static final String CODE_SAMPLE_CONTENT =
            "import org.jdom.Element;\n" +
                    "import com.talbero.framework.util.BizFailure;\n" +
                    "import com.talbero.framework.util.BizViolation;\n" +
                    "import com.talbero.framework.util.message.MessageCollector;\n" +
                    "\n" +
                    "public class ClassName {\n" +
                    "\n" +
                    "    public void execute(MessageCollector inMc, Element inERequest, Element inEResponse) {\n" +
                    "    \n" +
                    "    // write custom code here\n" +
                    "\n" +
                    "    }\n" +
                    "\n" +
                    "}";
    /**
     * DEFINITIONS
     */
    private static final String CLASS = "class";
    /**
     * An absent type, or the value script, selects the Groovy path; any other value selects the
     * extension path.
     */
    private static final String CLASS_TYPE = "type";
    private static final String CLASS_TYPE__SCRIPT = "script";
    private static final String HELP = "help";
    private static final String CODE_SAMPLE = "code-sample";

    public CustomWebservice() {
    }

    @Override
    public QueryResultType[] processUpdate(final MessageCollector inOutMessageCollector,
                                           EntityUpdateWebserviceMessage inOutMessage,
                                           final UserContext inUserContext,
                                           final Element inERoot, final Long inWslogGkey)
            throws BizViolation {
        Namespace ns = inERoot.getNamespace();
        final Element eResponse = new Element(inERoot.getName() + "-response", XmlUtil.ARGO_NAMESPACE);
        eResponse.addNamespaceDeclaration(XmlUtil.ARGO_NAMESPACE);
        // Both attributes are read in the root's own namespace.
        final String customClassName = XmlUtil.getRequiredAttributeStringValue(inERoot, CLASS, ns);
        String customType = XmlUtil.getAttributeStringValue(inERoot, CLASS_TYPE, ns);
        if (customType != null && !CLASS_TYPE__SCRIPT.equals(customType)) {
            ArgoGenericWebServicesHelper argoWSHelper = (ArgoGenericWebServicesHelper) PortalApplicationContext.getBean("argoGenericWebServicesHelper");
            // Looked up by class name as a WS_ARGO_CUSTOM_HANDLER extension for this user context;
            // a null result is reported with the class name as its parameter.
            final EArgoCustomWSHandler argoWsHandler = (EArgoCustomWSHandler) ArgoExtensionUtils.getExtension(inUserContext, customClassName, ArgoExtensionTypes.WS_ARGO_CUSTOM_HANDLER);
            if (argoWsHandler == null) {
                throw BizViolation.create(ArgoPropertyKeys.CODE_EXTENSION_NOT_FOUND_OR_NOT_ENABLED, null, new String[]{customClassName});
            }
            // A self-managing extension writes straight to the caller's collector. Otherwise it
            // runs inside the callback, and the messages returned by the template are appended to
            // the caller's collector afterwards.
            if(argoWsHandler.isSelfManagedTransactionHandler()) {
                argoWsHandler.execute(inUserContext, inOutMessageCollector,inERoot,eResponse,inWslogGkey);
            }else {
                PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired(inUserContext);
                MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        argoWsHandler.execute(inUserContext, inOutMessageCollector, inERoot, eResponse,inWslogGkey);
                    }
                });
                ArgoUtils.appendMessagesToCollector(inOutMessageCollector, mc.getMessages());
            }
        } else {
            // The one-element array lets the anonymous callback hand the loaded source back out,
            // because captured locals must be final.
            final String[] groovy = new String[1];
            PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired(inUserContext);
            pt.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    groovy[0] = DigitalAsset.findGroovyClassCode(customClassName);
                }
            });
            // A null here means no Groovy source is stored under the requested class name.
            if (groovy[0] == null) {
                throw BizViolation.create(ArgoPropertyKeys.CLASS_NOT_FOUND, null, customClassName);
            }
            // The types must match the args one for one, so the script's execute method is called
            // with exactly these five parameters in this order.
            Class[] classes = new Class[]{UserContext.class, MessageCollector.class, Element.class, Element.class, Long.class};
            Object[] args = new Object[]{inUserContext, inOutMessageCollector, inERoot, eResponse,inWslogGkey};
            CustomGroovyInvoker.invokeCustomGroovy(groovy[0], classes, args, customClassName, "execute", inUserContext);
        }
        // Only what the extension or script added to eResponse is returned; if nothing was added,
        // the result is the empty response element.
        QueryResultType result = new QueryResultType();
        result.setResult(XmlUtil.toString(eResponse, false));
        return new QueryResultType[]{result};
    }

    /**
     * Add an element containing examples of custom code that could be used for this event.
     *
     * @param inEParent
     */
    private static void addCodeSampleHelp(Element inEParent) {
        Namespace ns = inEParent.getNamespace();
        Element eHelp = new Element(HELP, ns);
        inEParent.addContent(eHelp);
        Element eCodeSample = new Element(CODE_SAMPLE, ns);
        eHelp.addContent(eCodeSample);
        eCodeSample.setText(CODE_SAMPLE_CONTENT);
    }

    @Override
    public boolean isSelfManagedTransactionHandler() {
        return _isSelfManagedTransactionHandler;
    }

    /**
     * Starts true and can be changed through setIsSelfManagedTransactionHandler.
     */
    private boolean _isSelfManagedTransactionHandler = true;

    @Override
    public void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler) {
        _isSelfManagedTransactionHandler = inIsSelfManagedTransactionHandler;
    }
}
