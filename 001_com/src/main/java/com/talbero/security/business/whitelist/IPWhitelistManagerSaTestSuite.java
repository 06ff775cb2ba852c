/*
 * Checks, in a session for a test yard, that the IP whitelist manager drops a role bound to an
 * address range when the context's remote address is a host name that cannot be resolved. It saves
 * a throwaway role and whitelist, swaps the address, calls the manager, then restores the address
 * and deletes both rows.
 */
package com.talbero.security.business.whitelist;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.DefaultCallingContext;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;
import com.talbero.security.business.user.SecRole;

import java.util.Collection;
import java.util.Collections;

public class IPWhitelistManagerSaTestSuite extends BaseArgoTestCase {

	/**
	 * A role kept to a range of addresses is removed when the remote address cannot be resolved.
	 */
	public void testStripsWhitelistedRoleOfUnresolvedAddress() {
		// A one-slot array carries the result out of the lambda, which may only capture
		// effectively final locals.
		final Collection<?>[] remaining = new Collection<?>[1];
		sessionForYard1111(getTestUserContext()).invokeRunnable(() -> {
			ArgoSecRole role = new ArgoSecRole();
			// The time suffix gives each run a distinct role name.
			role.setRoleSecName("IPWL" + System.currentTimeMillis());
			role.setRoleCreator(ContextHelper.getThreadUserId());
			role.setArgroleOperator(ContextHelper.getThreadOperator());
			HibernateApi.getInstance().save(role);
			IPWhitelist whitelist = new IPWhitelist();
			whitelist.setIpWhitelistRange("10.0.0.0/8");
			whitelist.setIpWhitelistRole(role);
			HibernateApi.getInstance().save(whitelist);
			// Flushing writes both rows to the database before the manager runs.
			HibernateApi.getInstance().flush();

			ICallingContextManager manager = PortalBeanUtils.getCallingContextManager();
			ICallingContext context = manager.getContext();
			// Without a bound context, one is created and bound so the address attribute has
			// somewhere to live.
			if (context == null) {
				context = new DefaultCallingContext(SessionTypeEnum.WEB);
				manager.setContext(context);
			}
			Object ip = context.getAttribute(IIPWhitelistManager.IP_ADDRESS);
			context.setAttribute(IIPWhitelistManager.IP_ADDRESS, "client.invalid");
			try {
				remaining[0] = new IPWhitelistManager().stripIPWhitelistRoles(Collections.<SecRole>singletonList(role), "ipwluser");
			} finally {
				context.setAttribute(IIPWhitelistManager.IP_ADDRESS, ip);
				HibernateApi.getInstance().delete(whitelist);
				HibernateApi.getInstance().delete(role);
			}
		});
		assertEquals(0, remaining[0].size());
	}
}
