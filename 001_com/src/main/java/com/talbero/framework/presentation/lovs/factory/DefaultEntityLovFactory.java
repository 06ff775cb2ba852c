/*
 * Builds a DomainQueryLov from parameters packed into a LOV key string that starts with
 * entityDynamicLov. LovUrlUtils.splitParms splits the string into a parameter map. ENTITY names
 * the entity to query, FIELD1 and FIELD2 select fields, and STYLE optionally names the display
 * style. Because it is IAutoSpringExclude, AutoSpringLovFactory leaves it out when collecting
 * factories.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.context.IAutoSpringExclude;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DefaultEntityLovFactory implements LovFactory, IAutoSpringExclude {

	public static final String LOV_PARM_LIST_SEPARATOR = ",";

	public static final String ENTITY_DYNAMIC_LOV_KEY = "entityDynamicLov";

	public static final String PARM_ENTITY = "ENTITY";
	public static final String PARM_FIELD = "FIELD";
	public static final String PARM_STYLE = "STYLE";

    @Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
		if (inLovKey.getKey().startsWith(ENTITY_DYNAMIC_LOV_KEY)) {
			final Map<String, String> map = LovUrlUtils.splitParms(inLovKey.getKey());
			// Without an ENTITY parameter there is nothing to query, so the key falls through to
			// return null.
			if (map.containsKey(PARM_ENTITY)) {

				DomainQuery query = QueryUtils.createDomainQuery(map.get(PARM_ENTITY));
				// Only suffixes 1 and 2 are checked: a key with FIELD1, FIELD2 and FIELD3 adds two
				// fields and ignores FIELD3.
				for (int i = 1; i < 3; i++) {
					if (map.containsKey(PARM_FIELD + i)) {
						String fieldId = map.get(PARM_FIELD + i);
						query.addDqField(MetafieldIdFactory.valueOf(fieldId));
					}
				}

				// Sorting ascending on the first added field needs at least one field; with none,
				// no ordering is set.
				if (query.getMetafieldIds().getSize() > 0) {
					query.setOrderings(new Ordering[] { Ordering.asc(query.getMetafieldIds().get(0)) });
				}
				Style lovStyle = null;
				if (map.containsKey(PARM_STYLE)) {
					try {
						String styleString = map.get(PARM_STYLE);
						lovStyle = (Style)AtomizedEnumUtils.safeGetEnum(Style.class, styleString);
					}
					catch (Exception e) {
						LOGGER.warn("Using STYLE_DEFAULT. Defined style was not valid due to: " + e);
					}
				}
				// A STYLE that throws and a lookup that returns null both end up as STYLE_DEFAULT.
				lovStyle = lovStyle == null ? Style.STYLE_DEFAULT : lovStyle;
				final Lov lov = new DomainQueryLov(query, lovStyle);
				return lov;
			}
		}
		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultEntityLovFactory.class);
}
