/*
 * Sends job execution notices by email. The public sendNotification loads a job definition by key
 * and chooses the normal or the error recipients and body prefix from the job state. It then hands
 * off to the private sendNotification, which builds and sends one message. If some attachments
 * could not be loaded, a second message carrying that text goes to the error recipients with no
 * attachments. sendEmail takes the addresses directly from its caller and only logs failures.
 * Attached files are deleted once a send succeeds.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.email.DefaultAttachment;
import com.talbero.framework.email.EmailManager;
import com.talbero.framework.email.EmailMessage;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

/**
 * Manager class for sending notifications on job execution.
 */
public class JobNoticeManager {

    /**
     * Sends emails to the recipient(s) of the job.
     *
     * @param inJobDefinitionGkey For which JobDefinitionHbr emails are to be sent.
     * @param inNote              Extra information carried by this arguments.
     * @param inState             JobStateEnum.FAIL refers that job has failed.
     * @param inFilePaths         Attached files
     */
	public static void sendNotification(Serializable inJobDefinitionGkey, String inNote, JobStateEnum inState, List inFilePaths) {
		// A null key is rejected before any database load, with a message translated in the system
		// user context.
		if(inJobDefinitionGkey == null){
			String note = TranslationUtils.getTranslationContext(UserContextUtils.getSystemUserContext()).getMessageTranslator().getMessage(ArgoPropertyKeys.JOB_DEFINITION_GKEY_NOT_FOUND_TO_SEND_NOTICE);
			throw BizFailure.create(note);
		}
		if(inState == null){
			String note = TranslationUtils.getTranslationContext(UserContextUtils.getSystemUserContext()).getMessageTranslator().getMessage(ArgoPropertyKeys.JOB_STATE_NOT_FOUND_TO_SEND_NOTICE);
			throw BizFailure.create(note);
		}

		// Subject, From and Reply-To come from the definition whatever the state; only the
		// recipient and prefix depend on it.
		AbstractJobDefinition jobDef = Roastery.getHibernateApi().load(AbstractJobDefinition.class, inJobDefinitionGkey);
		String sub = jobDef.getJobdefMessageSubject();
		String from = jobDef.getMessageFromAddress();
		String to = jobDef.getJobdefMessageReceiverAddress();
		String replyTo = jobDef.getMessageReplyToAddress();
		String prefix = jobDef.getJobdefMessagePrefix();
		// For FAIL the error address and error prefix replace the normal ones, so a failed run is
		// reported only to the error recipients.
		if(JobStateEnum.FAIL.equals(inState)){
			to = jobDef.getJobdefErrorMessageReceiverAddress();			
			prefix = jobDef.getJobdefErrorMessagePrefix();
		}
		// Returns null when there is no recipient and empty when every file was attached; both
		// skip the retry below.
		String errMsg = sendNotification(from,to,replyTo,sub,prefix,inNote,inFilePaths);
		if(!StringUtils.isEmpty(errMsg)){
			// Failed to attach a file. Trying to report it back using Error Email Address.
			to = jobDef.getJobdefErrorMessageReceiverAddress();			
			prefix = jobDef.getJobdefErrorMessagePrefix();
			// The attach-failure text becomes the body postfix and the file list is null, so this
			// second send cannot fail on attachments and no further retry follows.
			errMsg = sendNotification(from,to,replyTo,sub,prefix,errMsg,null);
			if(!StringUtils.isEmpty(errMsg)){
				LOGGER.error("There was an error while sending notifications for a job. Sending error message for failure failed as well: " + errMsg);
			}	
		}
    }

    /**
     * This method is generic in that it accepts the To and ReplyTo emails and not looking at the job definition.
     * @param inFrom
     * @param inTo
     * @param inReplyTo
     * @param inSubject
     * @param inBodyPrefix
     * @param inBodyPostfix
     * @param inFilePaths
     */
	public static void sendEmail(String inFrom, String inTo, String inReplyTo, String inSubject, String inBodyPrefix, String inBodyPostfix, List  inFilePaths) {
		String sub = inSubject;
		String from = inFrom;
		String to = inTo;
		String replyTo = inReplyTo;
		String prefix = inBodyPrefix;

    	// Unlike sendNotification, the failure text is only logged here and is never re-sent to
    	// another address.
    	String errMsg = sendNotification(from,to,replyTo,sub,prefix, inBodyPostfix, inFilePaths);
		if(!StringUtils.isEmpty(errMsg)){
			if(!StringUtils.isEmpty(errMsg)){
				LOGGER.error("There was an error while sending email. Sending error message for failure failed as well: " + errMsg);
			}	
		}
    	
    }
    /**
     * Sends one email with the given files attached; attached files are deleted after sending.
     *
     * @return text describing files that could not be attached, empty if none, or null if there is no recipient
     */
    @SuppressWarnings("unchecked")
    private static String sendNotification(String inFrom, String inTo, String inReplyTo, String inSubject, String inBodyPrefix, String inBodyPostfix, List<String> inFilePaths) {

        // With no recipient nothing is built or sent, and null tells callers there is no error to
        // report.
        if (StringUtils.isEmpty(inTo)) {
            return null;
        }
        EmailMessage msg = new EmailMessage(ContextHelper.getThreadUserContext());

        if (!StringUtils.isEmpty(inReplyTo)) {
            msg.setReplyTo(inReplyTo);
        } else {
            DEV_LOGGER.error("Missing configuration for 'Reply to' email id");
        }
        if (!StringUtils.isEmpty(inFrom)) {
            msg.setFrom(inFrom);
        } else {
            DEV_LOGGER.error("Missing configuration for 'From' email id");
        }
        // Each character of the delimiter string splits on its own, so "a@x;b@y,c@z" gives three
        // addresses. Input made only of delimiters gives none, which the check below handles.
        final String[] toAddresses = StringUtils.split(inTo, EMAIL_ADDRESS_DELIMITERS);

        if(toAddresses.length < 1){
            return null;
        }
        msg.setTo(toAddresses);
        msg.setSubject(inSubject);
        final StringBuffer errMsg = new StringBuffer("");
        List<String> attachments = new ArrayList<String>();
        // Only paths whose attachment succeeded are added to the attachments list, so the later
        // delete touches only files that went out with the message. A failed file adds a line to
        // errMsg, and the loop goes on to the next path.
        if (inFilePaths != null && inFilePaths.size() > 0){
	        int size = inFilePaths.size();
            for (int index = 0; index < size; index++) {
                Resource resource = new FileSystemResource(inFilePaths.get(index));

                try {
                    msg.addAttachment(new DefaultAttachment(resource));
                    attachments.add(inFilePaths.get(index));
                }
                catch (IOException ioe) {
                    LOGGER.error("sendNotification: Could not load " + resource.getFilename(), ioe);
                    IMessageTranslatorProvider translatorProvider = ((IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider"));
                    // The attach-failure text is always in English, whatever the user's locale.
                    MessageTranslator messageTranslator = translatorProvider.getMessageTranslator(Locale.ENGLISH);
                    errMsg.append(TEXT_SEPERATOR).append(messageTranslator.getMessage(ArgoPropertyKeys.JOB_NOTIFICATION_COULD_NOT_ATTACH_FILE, new Object[]{resource.getFilename()}));
                }
            }
	        
	    }
        // The body is the prefix, a blank line, the postfix, then any attach errors. For example,
        // prefix "Done" and postfix "3 rows" give "Done\n\n3 rows".
        StringBuffer text = new StringBuffer();
        if (!StringUtils.isEmpty(inBodyPrefix)) {
            text.append(inBodyPrefix);
            text.append(TEXT_SEPERATOR);
            text.append(TEXT_SEPERATOR);
        }
        if(inBodyPostfix != null){
        	text.append(inBodyPostfix);
        }
        // The default text is used only when both prefix and postfix add nothing, and it comes
        // before any attach errors.
        if(text.length() <= 0){
        	text.append(DEFAULT_BODY);
        }
        text.append(errMsg.toString());
        msg.setText(text.toString());
        // Send and delete share one try block, so files are deleted only after sendEmail returns
        // normally. A send exception is logged, not rethrown, and the files are left in place.
        try {
            EmailManager manager = (EmailManager) Roastery.getBean("emailManager");
            manager.sendEmail(msg);
            int size = attachments.size();
			for(int index=0; index<size; index++){
				if(!(new File(attachments.get(index)).delete()))
					LOGGER.error("sendNotification: Could not delete " + attachments.get(index));
			}
        } catch (Exception e) {
            LOGGER.error("sendNotification: Exception in email attempt: ", e);
        }
        // Only attach failures are reported here; a failed send still returns the attach text,
        // which may be empty.
        return errMsg.toString();
    }
    

    // ----------------------------------------
    // Local data members
    // ----------------------------------------
    private static final Logger LOGGER = Logger.getLogger(JobNoticeManager.class);
    /**
     * Receives the missing From and Reply-To configuration messages, under a logger name with the
     * "dev." prefix.
     */
    private static final Logger DEV_LOGGER = Logger.getLogger("dev." + JobNoticeManager.class.getName());
    private static final String EMAIL_ADDRESS_DELIMITERS = ";,";
    /**
     * Used both to lay out the body and to start each attach-failure line.
     */
    private static final String TEXT_SEPERATOR = "\n";
    private static final String DEFAULT_BODY = "Automated notifiaction for execution of a scheduled job.";
}
