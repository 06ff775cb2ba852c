/*
 * Holds the persistent state of a notice request as private fields, each with a public getter and
 * a protected setter, so only subclasses and code in this package can change it. The entity's
 * identity rests on the Long noticeGkey alone: getPrimaryKey returns it, and equals and hashCode
 * compare or hash it, falling back to object identity while it is null. The class is abstract and
 * extends HibernatingEntity, so it is only instantiated through a concrete subclass. The fields
 * hold plain values, enums, dates and references to other entities such as Complex, EventType,
 * SavedPredicate, Extension and ResourceGroup.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.extension.business.Extension;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.atoms.WorkflowActionEnum;
import com.talbero.services.business.rules.EventType;
import com.talbero.workflow.business.model.ResourceGroup;

import java.io.Serializable;
import java.util.Date;

/**
 * This is a POJO bean for table that corresponds to NoticeRequest class They
 * represent some of the business data and functions to manipulate the data.
 */

public abstract class NoticeRequestHbr extends HibernatingEntity implements Serializable  {

    /**
     * Reports noticeGkey as the primary key, so it is null until a key has been set through
     * setNoticeGkey.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getNoticeGkey();
    }

    /**
     * Two notice requests are equal only when they are the very same object or both carry the same
     * non-null noticeGkey. An instance without a key equals nothing but itself, so two unsaved
     * requests with identical fields stay distinct. The instanceof test admits any subclass, so
     * two separately loaded subclass instances both keyed 42 compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Checked before the type test, so a keyless instance returns false even against another
        // keyless instance.
        Object id = getNoticeGkey();
        if (id == null) {
            return false;
        }

        if (!(other instanceof NoticeRequestHbr)) {
            return false;
        }

        // The instanceof check above guarantees the cast succeeds; a null key on the other side
        // makes Long.equals return false.
        NoticeRequestHbr that = (NoticeRequestHbr) other;
        return id.equals(that.getNoticeGkey());
    }

    /**
     * Mirrors equals: keyed instances hash by their Long key, so equal objects share a hash code,
     * while keyless ones use the identity hash. Because the result changes once a key is assigned,
     * an instance added to a hash-based collection before it gets its key is filed under its
     * identity hash and will not be found under its later hash.
     */
    @Override
    public int hashCode() {
        Object id = getNoticeGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Key behind getPrimaryKey, equals and hashCode; null until assigned, and the protected
     * setNoticeGkey is the only way to set it.
     */
    private Long                            noticeGkey;

    private LogicalEntityEnum               noticeAppliedToClass;

    private String                          noticeAppliedToNaturalId;

    private Long                            noticeAppliedToPrimaryKey;

    private NoticeActionEnum                noticeAction;

    private String                          noticePrinterHostAddress;

    private String                          noticeSmsAddress;

    private String                          noticeMsgTemplate;

    private String                          noticeEmailAddress;

    private String                          noticeEmailLanguage;

    private String                          noticePathToEmailBizUnit;

    private String                          noticeDescription;

    /**
     * Like the other Date fields, the getter hands back this stored Date object itself, so a
     * caller that mutates it changes the entity's state without going through the setter.
     */
    private Date                            noticeSuspendedDate;

    /**
     * Held as a Long wrapper, so it is null rather than zero when never set.
     */
    private Long                            noticeSentCount;

    private WorkflowActionEnum              noticeWorkflowAction;

    private Date                            noticeCreated;

    private String                          noticeCreator;

    private Date                            noticeChanged;

    private String                          noticeChanger;

    private Complex                         noticeComplex;

    private EventType                       noticeEventType;

    /**
     * Reference to a SavedPredicate entity, null until set; nothing in this class evaluates it.
     */
    private SavedPredicate                  noticeFilter;

    private Extension                       noticeCodeExtension;

    private ResourceGroup                   noticeWorkflowResourceGroup;

    public Long getNoticeGkey() {
        return noticeGkey;
    }

    protected void setNoticeGkey(final Long inNoticeGkey) {
        noticeGkey = inNoticeGkey;
    }

    public LogicalEntityEnum getNoticeAppliedToClass() {
        return noticeAppliedToClass;
    }

    protected void setNoticeAppliedToClass(final LogicalEntityEnum inNoticeAppliedToClass) {
        noticeAppliedToClass = inNoticeAppliedToClass;
    }

    public String getNoticeAppliedToNaturalId() {
        return noticeAppliedToNaturalId;
    }

    protected void setNoticeAppliedToNaturalId(final String inNoticeAppliedToNaturalId) {
        noticeAppliedToNaturalId = inNoticeAppliedToNaturalId;
    }

    public Long getNoticeAppliedToPrimaryKey() {
        return noticeAppliedToPrimaryKey;
    }

    protected void setNoticeAppliedToPrimaryKey(final Long inNoticeAppliedToPrimaryKey) {
        noticeAppliedToPrimaryKey = inNoticeAppliedToPrimaryKey;
    }

    public NoticeActionEnum getNoticeAction() {
        return noticeAction;
    }

    protected void setNoticeAction(final NoticeActionEnum inNoticeAction) {
        noticeAction = inNoticeAction;
    }

    public String getNoticePrinterHostAddress() {
        return noticePrinterHostAddress;
    }

    protected void setNoticePrinterHostAddress(final String inNoticePrinterHostAddress) {
        noticePrinterHostAddress = inNoticePrinterHostAddress;
    }

    public String getNoticeSmsAddress() {
        return noticeSmsAddress;
    }

    protected void setNoticeSmsAddress(final String inNoticeSmsAddress) {
        noticeSmsAddress = inNoticeSmsAddress;
    }

    public String getNoticeMsgTemplate() {
        return noticeMsgTemplate;
    }

    protected void setNoticeMsgTemplate(final String inNoticeMsgTemplate) {
        noticeMsgTemplate = inNoticeMsgTemplate;
    }

    public String getNoticeEmailAddress() {
        return noticeEmailAddress;
    }

    protected void setNoticeEmailAddress(final String inNoticeEmailAddress) {
        noticeEmailAddress = inNoticeEmailAddress;
    }

    public String getNoticeEmailLanguage() {
        return noticeEmailLanguage;
    }

    protected void setNoticeEmailLanguage(final String inNoticeEmailLanguage) {
        noticeEmailLanguage = inNoticeEmailLanguage;
    }

    public String getNoticePathToEmailBizUnit() {
        return noticePathToEmailBizUnit;
    }

    protected void setNoticePathToEmailBizUnit(final String inNoticePathToEmailBizUnit) {
        noticePathToEmailBizUnit = inNoticePathToEmailBizUnit;
    }

    public String getNoticeDescription() {
        return noticeDescription;
    }

    protected void setNoticeDescription(final String inNoticeDescription) {
        noticeDescription = inNoticeDescription;
    }

    public Date getNoticeSuspendedDate() {
        return noticeSuspendedDate;
    }

    protected void setNoticeSuspendedDate(final Date inNoticeSuspendedDate) {
        noticeSuspendedDate = inNoticeSuspendedDate;
    }

    public Long getNoticeSentCount() {
        return noticeSentCount;
    }

    protected void setNoticeSentCount(final Long inNoticeSentCount) {
        noticeSentCount = inNoticeSentCount;
    }

    public WorkflowActionEnum getNoticeWorkflowAction() {
        return noticeWorkflowAction;
    }

    protected void setNoticeWorkflowAction(final WorkflowActionEnum inNoticeWorkflowAction) {
        noticeWorkflowAction = inNoticeWorkflowAction;
    }

    public Date getNoticeCreated() {
        return noticeCreated;
    }

    protected void setNoticeCreated(final Date inNoticeCreated) {
        noticeCreated = inNoticeCreated;
    }

    public String getNoticeCreator() {
        return noticeCreator;
    }

    protected void setNoticeCreator(final String inNoticeCreator) {
        noticeCreator = inNoticeCreator;
    }

    public Date getNoticeChanged() {
        return noticeChanged;
    }

    protected void setNoticeChanged(final Date inNoticeChanged) {
        noticeChanged = inNoticeChanged;
    }

    public String getNoticeChanger() {
        return noticeChanger;
    }

    protected void setNoticeChanger(final String inNoticeChanger) {
        noticeChanger = inNoticeChanger;
    }

    public Complex getNoticeComplex() {
        return noticeComplex;
    }

    protected void setNoticeComplex(final Complex inNoticeComplex) {
        noticeComplex = inNoticeComplex;
    }

    public EventType getNoticeEventType() {
        return noticeEventType;
    }

    protected void setNoticeEventType(final EventType inNoticeEventType) {
        noticeEventType = inNoticeEventType;
    }

    public SavedPredicate getNoticeFilter() {
        return noticeFilter;
    }

    protected void setNoticeFilter(final SavedPredicate inNoticeFilter) {
        noticeFilter = inNoticeFilter;
    }

    public Extension getNoticeCodeExtension() {
        return noticeCodeExtension;
    }

    protected void setNoticeCodeExtension(final Extension inNoticeCodeExtension) {
        noticeCodeExtension = inNoticeCodeExtension;
    }

    public ResourceGroup getNoticeWorkflowResourceGroup() {
        return noticeWorkflowResourceGroup;
    }

    protected void setNoticeWorkflowResourceGroup(final ResourceGroup inNoticeWorkflowResourceGroup) {
        noticeWorkflowResourceGroup = inNoticeWorkflowResourceGroup;
    }

}
