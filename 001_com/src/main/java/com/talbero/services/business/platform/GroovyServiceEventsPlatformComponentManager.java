/*
 * Exposes Groovy notice requests as platform components of type GROOVY_SERVICE_EVENTS, backed by
 * NoticeRequest entities. The base query is narrowed to notices whose action is GROOVY. Each
 * matching notice is then mapped onto a component. It uses the event type id as the business name
 * and the message template as the Groovy content. The component subtype is the name of the entity
 * the event type applies to. The mapping also sets the audit fields and the complex scope.
 */
package com.talbero.services.business.platform;

import com.talbero.argo.business.platform.AbstractArgoPlatformComponentManager;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.business.IPlatformComponentMutator;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.event.NoticeRequest;

public class GroovyServiceEventsPlatformComponentManager extends AbstractArgoPlatformComponentManager<NoticeRequest> {

	public GroovyServiceEventsPlatformComponentManager() {
		super("GROOVY_SERVICE_EVENTS", "NoticeRequest");
		// Only Groovy snippet content is declared as supported for these components.
		setSupportedContentType(CustomizationComponentContentTypeEnum.GROOVY_SNIPPET.name());
	}

	@Override
	protected DomainQuery createDomainQuery() {

		DomainQuery dq = super.createDomainQuery();
		// Non-Groovy notice requests share the entity but are filtered out here.
		dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_ACTION, NoticeActionEnum.GROOVY));
		return dq;
	}


	@Override
	protected IPlatformComponent convertEntityToPlatformComponent(NoticeRequest inEntity, IPlatformComponentMutator inComponent) {
		inComponent.setBusinessName(inEntity.getNoticeEventTypeId());
		inComponent.setComponentDesc(inEntity.getNoticeDescription());
		inComponent.setComponentContent(inEntity.getNoticeMsgTemplate());
		// This walks from the notice to its event type and then to the type's applies-to entity. A
		// notice with no event type would fail at this line.
		inComponent.setComponentSubType(inEntity.getNoticeEventType().getEvnttypeAppliesTo().getName());
		inComponent.setAuditFields(inEntity.getNoticeCreated(), inEntity.getNoticeCreator(), inEntity.getNoticeChanged(), inEntity.getNoticeChanger());
		setComplexScope(inComponent, inEntity.getNoticeComplex());
		return inComponent;
	}


}
