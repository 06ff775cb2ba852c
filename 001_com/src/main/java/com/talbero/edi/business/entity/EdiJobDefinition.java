package com.talbero.edi.business.entity;

import com.talbero.argo.business.atoms.JobTypeEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.model.Complex;
import com.talbero.edi.business.atoms.EdiSchedulerClassNameEnum;
import com.talbero.framework.util.BizFailure;

import org.jetbrains.annotations.Nullable;

/**
 * A scheduled EDI job: runs the communication of a mailbox, or the inbound or outbound processing
 * of a session, on the schedule of the job definition.
 */
@SuppressWarnings("serial")
public class EdiJobDefinition extends AbstractJobDefinition {

    /**
     * Package of the EDI job classes; the job class of a definition is named after its scheduler
     * class name, e.g. CommunicationSessionJob.
     */
    public static final String EDI_JOB_PACKAGE = "com.talbero.edi.business.job.";

    private EdiSchedulerClassNameEnum edijobClassName;
    private Complex edijobComplex;
    private EdiMailbox edijobMailbox;
    private EdiSession edijobSession;

    @Override
    public Class getJobClass() {
        EdiSchedulerClassNameEnum className = getEdijobClassName();
        if (className == null) {
            throw BizFailure.create("EDI job definition " + getJobdefGkey() + " has no scheduler class name");
        }
        String jobClassName = EDI_JOB_PACKAGE + className.getKey() + "Job";
        try {
            return Class.forName(jobClassName);
        } catch (ClassNotFoundException e) {
            throw BizFailure.create("EDI job class " + jobClassName + " is not available");
        }
    }

    @Override
    public JobTypeEnum getJobdefType() {
        return JobTypeEnum.EDI;
    }

    /**
     * EDI jobs send no notification messages.
     */
    @Override
    @Nullable
    public String getMessageReplyToAddress() {
        return null;
    }

    @Override
    @Nullable
    public String getMessageFromAddress() {
        return null;
    }

    public EdiSchedulerClassNameEnum getEdijobClassName() {
        return edijobClassName;
    }

    public void setEdijobClassName(EdiSchedulerClassNameEnum inEdijobClassName) {
        edijobClassName = inEdijobClassName;
    }

    public Complex getEdijobComplex() {
        return edijobComplex;
    }

    public void setEdijobComplex(Complex inEdijobComplex) {
        edijobComplex = inEdijobComplex;
    }

    public EdiMailbox getEdijobMailbox() {
        return edijobMailbox;
    }

    public void setEdijobMailbox(EdiMailbox inEdijobMailbox) {
        edijobMailbox = inEdijobMailbox;
    }

    public EdiSession getEdijobSession() {
        return edijobSession;
    }

    public void setEdijobSession(EdiSession inEdijobSession) {
        edijobSession = inEdijobSession;
    }
}
