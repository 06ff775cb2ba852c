/*
 * Registers six resolvers in the given registry, one per target type, each turning a string
 * property value into an enum constant or a looked-up object of that type. Each resolver keeps no
 * state and runs its lookup again on every call. An unmatched value throws a BizViolation instead
 * of returning null. Rule types, notice actions, flag types and hold/permission views report an
 * invalid value. Event types and extensions report a bad reference.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.snx.AbstractPropertyResolverProvider;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.IPropertyResolver;
import com.talbero.argo.util.IPropertyResolverRegistry;
import com.talbero.extension.business.Extension;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.util.List;

public class ServicesPropertyResolverProvider extends AbstractPropertyResolverProvider {

	@Override
	public void register(IPropertyResolverRegistry inRegistry) {

		inRegistry.put(ServiceRuleTypeEnum.class, new IPropertyResolver() {
			@Override
			public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				// The value must match a ServiceRuleTypeEnum constant, or getEnum returns null and
				// the import fails.
				ServiceRuleTypeEnum ruleType = ServiceRuleTypeEnum.getEnum(inPropertyValue);
				if (ruleType == null) {
					throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
				}
				return ruleType;
			}});

		inRegistry.put(EventType.class, new IPropertyResolver() {
			@Override
			public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				// Resolves the event type through its proxy lookup by the given value.
				EventType eventType = EventType.findEventTypeProxy(inPropertyValue);
				if (eventType == null) {
					throw AbstractSnxEntityImporter.badReference(inPropertyName, inPropertyValue);
				}
				return eventType;
			}});

		inRegistry.put(Extension.class, new IPropertyResolver() {
			@Override
			public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				Extension extensionName = null;
				// At depth 4 or deeper the extension is looked up one level up, at the parent
				// coordinate. At depth 3 or less it is looked up in the caller's own scope.
				ScopeCoordinates scope = ContextHelper.getThreadUserContext().getScopeCoordinate();
				if(scope.getDepth() >= 4) {
					scope = ContextHelper.getThreadUserContext().getScopeCoordinate().getParentCoordinate();
				} else {
					scope = ContextHelper.getThreadUserContext().getScopeCoordinate();
				}
				extensionName = Extension.findExtension(inPropertyValue, scope);
				if (extensionName == null) {
					// Fall back to any extension with this name, regardless of scope
					List<Extension> extList = Extension.findExtensions(inPropertyValue);
					// When several extensions share the name, the first one findExtensions returns
					// wins, so the result depends on that list's order.
					if(extList != null && !extList.isEmpty()){
						extensionName = extList.get(0);
					} else {
						// Reached only when neither the scoped lookup nor the name-only lookup
						// finds an extension.
						throw AbstractSnxEntityImporter.badReference(inPropertyName, inPropertyValue);
					}
				}
				return extensionName;
			}});

		inRegistry.put(FlagType.class, new IPropertyResolver() {
			@Override
			public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				FlagType flagType = FlagType.findFlagType(inPropertyValue);
				if (flagType == null) {
					throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
				}
				return flagType;
			}});

		inRegistry.put(HoldPermissionView.class, new IPropertyResolver() {
			@Override
			public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				HoldPermissionView hpv = HoldPermissionView.findHoldPermissionView(inPropertyValue);
				if (hpv == null) {
					throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
				}
				return hpv;
			}});

		inRegistry.put(NoticeActionEnum.class, new IPropertyResolver() {
			@Override
			public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				NoticeActionEnum action = NoticeActionEnum.getEnum(inPropertyValue);
				if (action == null) {
					throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
				}
				return action;
			}});

	}

}
