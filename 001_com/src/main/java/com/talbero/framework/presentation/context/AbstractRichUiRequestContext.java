package com.talbero.framework.presentation.context;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.SecurityField;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.presentation.UserCache;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.io.Serializable;

import org.apache.log4j.Level;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Base class for all modern RichUi clients, and therefore request contexts.
 * Puts up a security wall on the {@link UserCache} because it should not be accessed by a RichUi.
 * Forces subclasses to have access to a {@link ListableBeanFactory}.
 *
 */
@SuppressWarnings("AbstractClassWithoutAbstractMethods")
public abstract class AbstractRichUiRequestContext extends BeanFactoryBasedRequestContext implements IRichUiRequestContext, IUserOptionsContext {

	/**
	 * Constructor which sets up {@link ListableBeanFactory}
	 *
	 * @param inTopmostBeanFactory Top factory ,one whose parent is null
	 * @see ListableBeanFactory
	 */
	public AbstractRichUiRequestContext(ListableBeanFactory inTopmostBeanFactory) {
		// No user id reaches the base class, so setUserId may still set it once later;
		// getUserContext stays null.
		_topmostBeanFactory = inTopmostBeanFactory;
		_userContext = null;
	}

	/**
	 * Constructor which sets up user context too. Used whenever a client has already authenticated the user needing this context.
	 *
	 * @param inTopmostBeanFactory the top {@link ListableBeanFactory}
	 * @param inUserContext        a user context implies a client has authenticated the user needing this context
	 */
	public AbstractRichUiRequestContext(ListableBeanFactory inTopmostBeanFactory, UserContext inUserContext) {
		// inUserContext must be non-null. Its user id fixes the base user id, so a later setUserId
		// throws SecurityException.
		super(inUserContext.getUserId());
		_topmostBeanFactory = inTopmostBeanFactory;
		_userContext = inUserContext;
	}

	@Override
	public ListableBeanFactory getListableBeanFactory() {
		return _topmostBeanFactory;
	}

	/**
	 * Return the {@link UserContext}
	 *
	 * @return if user has not been authenticated, this may be null, otherwise never null
	 */
	@Override
	public UserContext getUserContext() {
		return _userContext;
	}

	/**
	 * For convenience this class implements {@link UserInfoBase}. Do not use this method.
	 */
	@Override
	@Deprecated
	public UserCache getUserCache() {
		// Always throws, so inherited paths that reach getUserCache, such as getLocale and
		// getUserInfoBase, throw as well unless overridden.
		throw BizFailure.createProgrammingFailure("DO NOT ACCESS UserCache in UI tier. This belongs only in the web.");
	}

	public ICarinaUserDetails getUserDetails() {
		initUserDetailsIfNeeded();
		return _userDetails;
	}

	/**
	 * The details are cached after the first successful lookup; a missing stashed security context
	 * fails every call, since nothing gets cached.
	 */
	private void initUserDetailsIfNeeded() {
		if (_userDetails == null) {
			ISecurityContext secureContext = SecurityRequestContextUtils.getStashedSecureContext(this);
			if(null == secureContext){
				throw BizFailure.createProgrammingFailure("Implement your own getUserDetails if principal is not of instance ICarinaUserDetails");
			}
			_userDetails = secureContext.getUserDetails();
		}
	}

	/**
	 * Load user options like Table row limit, etc.
	 */
	@Override
	public void loadUserOptions() {
		// Needs an authenticated context: with a null user context, getUserKey throws before any
		// query is made.
		final UserContext userContext = getUserContext();
		CrudBizDelegate delegate = getBean("crudBizDelegate");
		MetafieldIdList desiredFields = new MetafieldIdList(SecurityField.BUSER_MAX_TABLE_ROWS, SecurityField.USER_FETCH_ROW_LIMIT_CMPND, SecurityField.USER_AUTO_REFRESH_LIST_VIEW);
		Serializable userGkey = (Serializable) userContext.getUserKey();
		BizResponse response = delegate.requestEntityQuery(userContext, "BaseUser", userGkey, desiredFields);

		// Table: Rows Limit parameter
		Integer maxFetchRowLimit = -1;
		Integer maxTableRows = -1;
		//noinspection Constant Conditions
		if (response.hasError()) {
			// On error the refresh flag is left as it was, and only the row limits are reset to
			// -1.
			LOGGER.log(Level.ERROR, "Unable to retrieve user options for " + userContext.getUserKey() + " due to: " + response);
		} else {
			ValueObject vo = response.getValueObject("BaseUser");
			Long maxTableResults = (Long) vo.getFieldValue(SecurityField.BUSER_MAX_TABLE_ROWS);
			if (maxTableResults != null) {
				// intValue keeps the low 32 bits, so a stored 4294967301 becomes 5.
				maxTableRows = maxTableResults.intValue();
			}
			Long fetchRowLimit = (Long) vo.getFieldValue(SecurityField.USER_FETCH_ROW_LIMIT_CMPND);
			if (fetchRowLimit != null) {
				maxFetchRowLimit = fetchRowLimit.intValue();
			}
			// A null stored value falls back to the configuration flag evaluated for this user.
			_allowEventBasedRefresh = (Boolean) vo.getFieldValue(SecurityField.USER_AUTO_REFRESH_LIST_VIEW);
			if (_allowEventBasedRefresh == null) {
				_allowEventBasedRefresh = FrameworkConfig.TABLE_AUTOMATIC_REFRESH_ON_CHANGE.isOn(userContext);
			}
		}
		setAttribute("maxTableRows", maxTableRows); // -1 would be unlimited fetch
		setAttribute("limitFetchingRow", maxFetchRowLimit); // -1 would be unlimited fetch
	}

	@Override
	public boolean allowAutomaticEventBasedListViewRefresh() {
		// The first call loads all user options, which also rewrites both row-limit attributes.
		if (_allowEventBasedRefresh == null) loadUserOptions();
		if (_allowEventBasedRefresh == null) {
			return FrameworkConfig.TABLE_AUTOMATIC_REFRESH_ON_CHANGE.isOn(getUserContext());
		}
		return _allowEventBasedRefresh;
	}

	@Override
	public void setAllowAutomaticEventBasedListViewRefresh(boolean inAllowAutomaticRefresh) {
		// An explicit value stops the lazy load in allowAutomaticEventBasedListViewRefresh from
		// running.
		_allowEventBasedRefresh = inAllowAutomaticRefresh;
	}

	private final ListableBeanFactory _topmostBeanFactory;
	private final UserContext _userContext;
	private ICarinaUserDetails _userDetails;
	private Boolean _allowEventBasedRefresh;
	public static final String NOT_AVAILABLE_BEFORE_LOGIN = "Object not available before authentication.";
}
