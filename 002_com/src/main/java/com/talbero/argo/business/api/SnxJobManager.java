package com.talbero.argo.business.api;

import com.talbero.argo.business.reference.SnxMailbox;
import com.talbero.argo.portal.snx.SnxResultBean;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.authentication.context.ISecurityContext;

import java.io.Serializable;

import org.jdom.Document;

public interface SnxJobManager {
    /**
     * Name under which the implementation bean is registered and looked up.
     */
    public static final String BEAN_ID = "SnxJobManager";

    /**
     * Checks the input SNX Mailbox for messages it will then process each one.
     *
     * @param inUserContext
     * @param inCtx
     * @param inMailboxGkey
     * @return the outcome of the processing
     */
    public MessageCollector processSnxMailbox(UserContext inUserContext, ISecurityContext inCtx, Serializable inMailboxGkey);

    /**
     * Processes each incoming SNX document.
     *
     *
     * @param inCtx
     * @param inUserContext
     * @param inDoc
     * @param inLcpNbr
     * @param inMb
     * @return SnxResultBean with the result of the processing
     */
    public SnxResultBean processSnxDoc(UserContext inUserContext, ISecurityContext inCtx, Document inDoc, String inLcpNbr, SnxMailbox inMb);

}
