/*
 * Builds a query predicate for a synthetic field by reflectively calling a static factory on the
 * entity class that owns the field. The call runs inside a persistence template that requires a
 * transaction, and the callback stores the factory's return value as the template result. Null or
 * non-synthetic field ids yield null, as do calls that set no result.
 */
package com.talbero.framework.metafields.syntheticfield;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizFailure;

import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public class PredicateSynthesizer {

	private PredicateSynthesizer() {}

	@Nullable
	public static PredicateIntf createPredicate(final UserContext inUserContext, final MetafieldId inMetafieldId, final PredicateVerbEnum inVerb, final Object inValue) {
		if (inMetafieldId != null && HiberCache.isSyntheticField(inMetafieldId.getFieldId())) {
			PersistenceTemplatePropagationRequired<PredicateIntf> template = new PersistenceTemplatePropagationRequired<PredicateIntf>(inUserContext);
			template.invoke(new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					// The predicate comes from a static form<FieldId>Predicate method on the entity class
					String methodName = inMetafieldId.getFieldId();

					// Capitalises the first letter and wraps the result, so field id "fooBar"
					// becomes "formFooBarPredicate".
					methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
					methodName = "form" + methodName + "Predicate";

					Class[] parameters = new Class[3];
					parameters[0] = MetafieldId.class;
					parameters[1] = PredicateVerbEnum.class;
					parameters[2] = Object.class;

					try {
						Class c = HiberCache.getEntityClassForField(inMetafieldId.getFieldId());

						// The factory must be public, take exactly (MetafieldId,
						// PredicateVerbEnum, Object), and be static, because it is invoked with a
						// null target.
						Method m = c.getMethod(methodName, parameters);

						Object[] arguments = new Object[3];
						arguments[0] = inMetafieldId;
						arguments[1] = inVerb;
						arguments[2] = inValue;

						try {
							Object result = m.invoke(null, arguments);
							setResult(result);
						} catch (Exception e) {
							throw BizFailure.wrap(e);
						}

					} catch (Exception e) {
						// Lookup failures and exceptions thrown by the factory both leave the
						// callback wrapped in BizFailure.
						throw BizFailure.wrap(e);
					}
				}
			});

			return (template.hasResult() ? template.getResult() : null);
		}

		return null;
	}
}
