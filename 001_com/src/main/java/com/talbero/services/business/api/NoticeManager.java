package com.talbero.services.business.api;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.extension.business.Extension;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.business.rules.EventType;

import java.util.List;

/**
 * Used for building notice requests and generating notices.
 */
public interface NoticeManager {

    /**
     * Keep this string equal to the name the implementation is registered under. The two
     * createHealthEventNoticeRequest overloads differ only in their third argument, an Extension
     * or a String. Passing a bare null there matches both and needs a cast to compile.
     */
    String BEAN_ID = "noticeManager";

    /**
     * Create a NoticeRequest for ContainerFacilityVisit notices
     *
     * @param inChangedEventType
     *            The event type of the notice.
     * @param inDescription
     *            The description of the notice request.
     * @param inNote
     *            The note of the notice request.
     * @return Returns a NoticeRequest (useable in a NoticeManager.generateNotices() call)
     */
    NoticeRequest createContainerNoticeRequest(EventType inChangedEventType,
                                               String inDescription,
                                               String inNote);

    /**
     * Create an Advanced NoticeRequest using the specified logical entity
     *
     * @param inChangedEventType
     *            The event type of the notice.
     * @param inEntityEnum
     *            The logical entity of the notice.
     * @param inPredicate
     *            The filter for the notice.
     * @param inDescription
     *            The description of the notice request.
     * @return Returns a NoticeRequest (useable in a NoticeManager.generateNotices() call)
     */
    NoticeRequest createAdvancedNoticeRequest(EventType inChangedEventType,
                                              LogicalEntityEnum inEntityEnum,
                                              SavedPredicate inPredicate,
                                              String inDescription);

    /**
     * Create an Extension service event notice request
     *
     * @param inChangedEventType the event type of the notice
     * @return Returns a NoticeRequest (useable in a NoticeManager.generateNotices() call)
     */
    NoticeRequest createHealthEventNoticeRequest(EventType inChangedEventType,
                                                 LogicalEntityEnum inLogicalEntity,
                                                 Extension inExtension);

    /**
     * Create a health event notice request
     *
     * @param inChangedEventType the event type of the notice
     * @return Returns a NoticeRequest (useable in a NoticeManager.generateNotices() call)
     */
    NoticeRequest createHealthEventNoticeRequest(EventType inChangedEventType,
                                                 LogicalEntityEnum inLogicalEntity,
                                                 String inDescription);

    /**
     * Generate notices using the incoming event GKey
     *
     * @param inEventGkey Long
     */
    void generateNotices(Long inEventGkey);

    /**
     * Retrieve container facility visit notice requests for user context
     *
     * @return List<NoticeRequest>
     */
    List<NoticeRequest> findContainerNoticeRequestsForUser();

    /**
     * Get list of Notice request using search criteria Notice request
     *
     * @param inNoticeRequest
     * @return List<NoticeRequest>
     */
    List<NoticeRequest> findContainerNoticeRequestList(NoticeRequest inNoticeRequest);

    /**
     * Find the notice requests for application health events
     *
     * @param inInstrumentType LogicalEntityEnum - the notice entity
     * @param inEventType EventType -  the notice event
     * @return List<NoticeRequest>
     */
    List<NoticeRequest> findAppHealthNoticeRequestsForUser(LogicalEntityEnum     inInstrumentType,
                                                           EventType             inEventType);

    /**
     * Utility function to record and report an integration error
     *
     * See IntegrationTypeEnum for list of integration types
     *
     * @param inType IntegrationTypeEnum - the integration type
     * @param inException Exception - the occurring exception
     */
    void recordIntegrationError(IntegrationTypeEnum inType, Exception inException);

}
