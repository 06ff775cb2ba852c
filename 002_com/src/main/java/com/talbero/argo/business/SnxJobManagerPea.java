/*
 * Processes one SNX mailbox: it loads the mailbox, builds a user context scoped to its facility,
 * lists its files in a transaction and preloads generic carrier visits and the unknown line
 * operator. Each file the mailbox recognises as SNX is parsed with SAXBuilder and run through
 * SnxXmlProcessor in its own transaction. The file is then archived if the response succeeded, or
 * written to an error file otherwise. All outcomes are merged into the shared _msgCollector
 * through appendMsgCollector. _fileList and _isParserError are also instance fields that pass data
 * between the steps of a call.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.SnxJobManager;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.SnxMailbox;
import com.talbero.argo.portal.snx.SnxResultBean;
import com.talbero.argo.portal.snx.SnxXmlProcessor;
import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authentication.context.ISecurityContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContextHolder;

/**
 * This class is not thread safe.
 *
 */
public class SnxJobManagerPea implements SnxJobManager {
    public static final String BEAN_ID = "SnxJobManagerTarget";

    private static final Logger LOGGER = Logger.getLogger(SnxJobManagerPea.class);
    /**
     * Filled by retrieveMailboxFiles through setMailboxFiles; it keeps its previous value if
     * listing fails.
     */
    private File[] _fileList;
    /**
     * Accumulated result returned to callers; the first collector merged in is adopted as this
     * field, and later ones are appended to it.
     */
    private MessageCollector _msgCollector;
    /**
     * Set true on the failure path of processSnxFile and false after a successful processElement;
     * createErrorFile passes it to the mailbox.
     */
    private boolean _isParserError;

    /**
     * This method processes given mailbox.
     *
     * @param inUc UserContext.
     * @param inSc SecurityContext
     * @param inSnxmlbxGkey mailbox Gkey
     * @return MessageCollector of business messages
     */
    @Override
    public MessageCollector processSnxMailbox(UserContext inUc, ISecurityContext inSc, Serializable inSnxmlbxGkey) {
        SnxMailbox snxmlbx = HibernateApi.getInstance().load(SnxMailbox.class, inSnxmlbxGkey);
        // Besides returning the facility-scoped context, this binds inSc into the thread's
        // SecurityContextHolder.
        UserContext uc = getSnxUserContext(inUc, inSc, snxmlbx);

        File[] mlbxFiles = retrieveMailboxFiles(uc, snxmlbx);
        // Holds whatever retrieveMailboxFiles merged, including exceptions it registered while
        // listing.
        MessageCollector mc = getMsgCollector();
        if (mc == null) {
            mc = MessageCollectorUtils.getMessageCollector();
        }  else if (mc.hasError()) {
            return mc;
        }
        // A null or empty listing yields only a warning; no preload transaction or file processing
        // runs.
        if (mlbxFiles == null || (mlbxFiles.length == 0)) {
            mc.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.ERRKEY__SNXJOB_MAILBOX_EMPTY, null, null);
        } else {
            PersistenceTemplate pt = new PersistenceTemplate(uc);
            // Fetches the generic carrier, railcar, train, truck and vessel visits for the thread
            // complex, and the unknown line operator, in one transaction before the file loop; the
            // return values are discarded.
            pt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    Complex cpx = ContextHelper.getThreadComplex();
                    // Load the generic vessel visit singletons
                    CarrierVisit.getGenericCarrierVisit(cpx);
                    CarrierVisit.getGenericRailcarVisit(cpx);
                    CarrierVisit.getGenericTrainVisit(cpx);
                    CarrierVisit.getGenericTruckVisit(cpx);
                    CarrierVisit.getGenericVesselVisit(cpx);
                    // Load the unknown line operator singleton
                    LineOperator.getUnknownLineOperator();
                }
            });
            // Collects names of files isSnxFile rejects, each prefixed by a newline; skipping
            // "a.txt" and "b.csv" gives "\na.txt\nb.csv".
            StringBuilder sb = new StringBuilder();
            for (File file : mlbxFiles) {
                if (snxmlbx.isSnxFile(file.getName())) {
                    MessageCollector mcf = processSnxFile(uc, inSc, file, snxmlbx);
                    // processSnxFile returns null on its failure path because it has already
                    // appended its messages to _msgCollector.
                    if (mcf != null) {
                        appendMsgCollector(mcf);
                    }
                } else {
                    sb.append("\n").append(file.getName());
                }
            }
            if (sb.length() >= 1) {
                mc.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.ERRKEY_MAILBOX_HAVE_NON_SNX_FILES, null, new Object[]{sb});
            }
        }
        // Returns the shared field rather than the local mc.
        return getMsgCollector();
    }

    /**
     * Processes the given individual file of SNX Mailbox
     * 1) Creates SnxResultBean, contains Response object and error message list.
     * 2) Archive or Create error file based on response.
     *
     * @param inUc       UserContext
     * @param inSc       SecurityContext, used to set the SecurityContextHolder
     * @param inFile     - File to be processed
     * @param inSnxMlbx - Snx mailbox
     * @return MessageCollector business messages.
     */
    @Nullable
    private MessageCollector processSnxFile(UserContext inUc, ISecurityContext inSc, File inFile, SnxMailbox inSnxMlbx) {
        // The success path runs parse, transactional processing, then archive or error file, and
        // returns the per-file collector for the caller to merge.
        try {
            Document doc = getDocument(inFile);
            SnxResultBean result = processSnxDoc(inUc, inSc, doc, inFile.getName(), inSnxMlbx);
            processResponse(inUc, result, inFile, inSnxMlbx);
            return result.getMc();
        } catch (Exception e) {
            MessageCollector msgCollector = getMsgCollector();
            // Records a violation naming the file and carrying the exception on the shared
            // collector.
            BizViolation bizviolation = BizViolation.create(ArgoPropertyKeys.SNXJOB_FAILED_REASONS, null, new Object[]{inFile.getName()}, new Object[]{e});
            msgCollector.appendMessage(bizviolation);
            SnxXmlProcessor snxProcessor = new SnxXmlProcessor();
            Locale locale = inUc.getUserLocale();
            // Turns the whole shared collector into an XML response so that processResponse can
            // archive or write an error file from it, depending on that response's success flag.
            XmlLoaderResponse response = snxProcessor.msgCollectorToXml(msgCollector, inUc, locale);
            // Must be set before processResponse so createErrorFile passes true to the mailbox.
            setIsParserError(true);
            SnxResultBean result = new SnxResultBean(msgCollector, response, null);
            processResponse(inUc, result, inFile, inSnxMlbx);
        }
        return null;
    }

    /**
     * This method should be used when the imput file has already been retrievd, and converted to a Document.
     *
     * @param inUc       UserContext
     * @param inSc       SecurityContext, used to set the SecurityContextHolder
     * @param inDoc      Document to process
     * @param inFileName Name of the file
     * @param inSnxMlbx Snx mailbox
     */
    @Override
    public SnxResultBean processSnxDoc(UserContext inUc, ISecurityContext inSc, Document inDoc, String inFileName, SnxMailbox inSnxMlbx) {
        Locale locale = inUc.getUserLocale();
        PersistenceTemplate pt = new PersistenceTemplate(inUc);
        SnxElementProcessorCallback elProcessor = new SnxElementProcessorCallback(inDoc.getRootElement(), inFileName, inUc, inSc, locale);
        // The response and error list are read from the callback only after invoke has run
        // doInTransaction.
        MessageCollector mc = pt.invoke(elProcessor);
        return new SnxResultBean(mc, elProcessor.getResponse(), elProcessor.getErrors());
    }

    /**
     * Handles file creation response
     *
     * @param inUc              UserContext
     * @param inResultBean      Class contains file creation response and Error messages
     * @param inCurrentFile     File Object for currently processing  file
     * @param inSnxMlbx Snx mailbox
     * @return MessageCollector of business messages
     */
    @Nullable
    private MessageCollector processResponse(UserContext inUc, SnxResultBean inResultBean, File inCurrentFile, SnxMailbox inSnxMlbx) {
        XmlLoaderResponse response = inResultBean.getResponse();
        // On success the file is archived; otherwise the response messages and the processor's
        // captured error strings go to createErrorFile.
        return response.isSuccess() ? archiveFile(inUc, inCurrentFile, inSnxMlbx) : createErrorFile(inUc, response.getMessages(), inResultBean.getErrors(), inCurrentFile, inSnxMlbx);
    }

    private UserContext getSnxUserContext(UserContext inUc, ISecurityContext inSc, SnxMailbox inMlbx) {
        // get a proper threadUserContext
        Facility facility = inMlbx.getSnxmlbxFacility();
        UserContext userContext = ContextHelper.getSnxUserContextForScope(ScopeEnum.FACILITY, facility.getFcyGkey());
        // Carries the caller's security session id over to the new facility context.
        userContext.setSecuritySessionId(inUc.getSecuritySessionId());

        SecurityContextHolder.setContext(inSc);
        return userContext;
    }

    /**
     * Retrieves all files from the given mailbox.
     * Populates _fileList attribute.  getMailboxFiles() should be used to read the file list.
     *
     * @param inUc       UserContext
     * @param inSnxmlbx mailbox
     */
    private File[] retrieveMailboxFiles(UserContext inUc, SnxMailbox inSnxmlbx) {
        PersistenceTemplate template = new PersistenceTemplate(inUc);
        // Severe errors do not roll back; exceptions from refresh or listing are registered on the
        // transaction's bound collector, which invoke returns and is then merged into
        // _msgCollector.
        template.setRollbackOnSevereErrors(false);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                try {
                    inSnxmlbx.refresh();
                    setMailboxFiles(inSnxmlbx.listMailboxFiles());
                } catch (Exception e) {
                    MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
                    messageCollector.registerExceptions(e);
                }
            }
        });
        appendMsgCollector(mc);
        // After a failed listing this returns whatever _fileList held before, which is null on a
        // new instance.
        return getMailboxFiles();
    }

    /**
     * Parses the file into a JDOM document; parse and open failures propagate to processSnxFile.
     */
    @Nullable
    private Document getDocument(File inFile) throws IOException, JDOMException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(inFile);
            SAXBuilder builder = new SAXBuilder();
            // Do not resolve external entities or DTDs from mailbox files
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDocument = builder.build(fis);
            return xmlDocument;
        } finally {
            // A failure to close is recorded on the shared collector rather than thrown, so an
            // already built document is still returned.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                getMsgCollector().appendMessage(BizFailure.wrap(e));
            }
        }
    }

    /**
     * Archives given file to Archive Directory
     *
     * @param inUc          UserContext
     * @param inCurrentFile currently processing file
     * @param inSnxMlbx Snx mailbox
     * @return MessageCollector of business messages
     */
    private MessageCollector archiveFile(UserContext inUc, final File inCurrentFile, final SnxMailbox inSnxMlbx) {
        PersistenceTemplate template = new PersistenceTemplate(inUc);
        // Same pattern as listing: an archive failure is registered as a message instead of
        // escaping the transaction, then merged and returned.
        template.setRollbackOnSevereErrors(false);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                try {
                    inSnxMlbx.archiveFile(inCurrentFile);
                } catch (Exception e) {
                    MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
                    messageCollector.registerExceptions(e);
                }
            }
        });
        appendMsgCollector(mc);
        return mc;
    }

    /**
     * Writes XmlResponse & Error messages into new Error File in Error Directory
     *
     * @param inUc              UserContext
     * @param inMessages        Creation of stamp Response list
     * @param inCurrentFile     currently processing file
     * @param inSnxMlbx Snx mailbox
     * @return MessageCollector business messages
     */
    private MessageCollector createErrorFile(UserContext inUc, final List inMessages, final List<String> inErrorMessages, final File inCurrentFile, final SnxMailbox inSnxMlbx) {
        // Nothing is written unless inMessages is non-empty; processor error strings are reported
        // only in that case.
        PersistenceTemplate template = new PersistenceTemplate(inUc);
        template.setRollbackOnSevereErrors(false);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                if (inMessages != null && !inMessages.isEmpty()) {
                    inSnxMlbx.createErrorFile(inMessages, inCurrentFile, isParserError());
                    if (inErrorMessages != null && !inErrorMessages.isEmpty()) {
                        MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
                        // Joins the error strings with newlines; ["bad unit", "bad visit"] becomes
                        // "\nbad unit\nbad visit\n" inside the violation.
                        StringBuilder sb = new StringBuilder("\n");
                        for (String errormessage : inErrorMessages) {
                            sb = sb.append(errormessage).append("\n");
                        }
                        BizViolation bizviolation = BizViolation.create(ArgoPropertyKeys.SNXJOB_FAILED_REASONS, null, new Object[]{inCurrentFile.getName()}, new Object[]{sb});
                        messageCollector.appendMessage(bizviolation);
                    }
                }
            }
        });
        appendMsgCollector(mc);
        // Returns the shared collector after merging this transaction's messages into it.
        return getMsgCollector();
    }

    private void setMailboxFiles(File[] inFileList) {
        _fileList = inFileList;
    }

    private File[] getMailboxFiles() {
        return _fileList;
    }

    private MessageCollector getMsgCollector() {
        return _msgCollector;
    }

    private void setIsParserError(boolean inIsParserError) {
        _isParserError = inIsParserError;
    }

    private boolean isParserError() {
        return _isParserError;
    }

    /**
     * The first collector passed in becomes the field itself; later ones are appended into it.
     */
    private void appendMsgCollector(MessageCollector inMessageCollector) {
        if(_msgCollector == null) {
            _msgCollector = inMessageCollector;
        } else {
            MessageCollectorUtils.appendMessages(_msgCollector, inMessageCollector);
        }
    }

    /**
     * Per-file transaction callback that keeps its inputs and exposes the processor's response and
     * captured messages once invoke returns.
     */
    private class SnxElementProcessorCallback extends CarinaPersistenceCallback {
        private XmlLoaderResponse _response;
        private List<String> _errors;
        private Element _rootElement;
        private String _fileName;
        private UserContext _uc;
        private ISecurityContext _sc;
        private Locale _locale;

        private SnxElementProcessorCallback(Element inRootElement, String inFileName, UserContext inUc, ISecurityContext inSc, Locale inLocale) {
            _rootElement = inRootElement;
            _fileName = inFileName;
            _uc = inUc; _sc = inSc; _locale = inLocale;
        }

        protected void doInTransaction() {
            // A fresh list for each run, so errors from a previous file are not carried over.
            _errors = new ArrayList<String>();
            // Anonymous subclass that redirects processMessage calls into _errors instead of the
            // default handling.
            SnxXmlProcessor snxProcessor = new SnxXmlProcessor(){
                @Override
                protected void processMessage(String inMessage) {
                    _errors.add(inMessage);
                }
            };
            _response = snxProcessor.processElement(_rootElement, new Object[]{_fileName}, _uc, _sc, _locale);
            // Reached only when processElement returns normally; an exception leaves the flag as
            // it was.
            setIsParserError(false);
        }

        /**
         * Null until doInTransaction has run.
         */
        XmlLoaderResponse getResponse() {
            return _response;
        }

        List<String> getErrors() {
            return _errors;
        }
    }
}
