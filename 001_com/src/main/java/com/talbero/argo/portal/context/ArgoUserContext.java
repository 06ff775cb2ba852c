package com.talbero.argo.portal.context;

import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGkeysByRole;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

/**
 * The user context of an argo user. Preferences kept on the user record (list choice, e-mail, language,
 * horizon) are read from the live user when asked for; the business unit affiliations are taken once,
 * at login. The context also carries the console, printer, carrier visit and gate the user works with.
 */
public class ArgoUserContext extends UserContext {

	/** Horizon used when the user record holds none. */
	public static final int DEFAULT_HORIZON_DAYS = 15;

	private BizGkeysByRole _userBizGkeysByRole;
	private int _horizonDays = DEFAULT_HORIZON_DAYS;
	private Serializable _consoleGkey;
	private Serializable _printerGkey;
	private boolean _consoleWindowShown;
	private Serializable _currentCarrierVisitGkey;
	private Serializable _currentGateGkey;

	public ArgoUserContext(Object inUserGkey, String inUserId, ScopeCoordinates inScopeCoordinates) {
		super(inUserGkey, inUserId, inScopeCoordinates);
	}

	/**
	 * @return the user of this context, or null if the context is not for a stored user
	 */
	protected ArgoUser findUser() {
		Serializable gkey = getUserGkey();
		return gkey == null ? null : ArgoUser.findByPrimaryKey(gkey);
	}

	public KeySetOwnerEnum getUserMyListChoice() {
		ArgoUser user = findUser();
		KeySetOwnerEnum choice = user == null ? null : user.getArgouserMyListChoice();
		return choice == null ? KeySetOwnerEnum.USER : choice;
	}

	public Long getUserMyListKey() {
		ArgoUser user = findUser();
		if (user != null) {
			return user.getMyListKey();
		}
		Serializable gkey = getUserGkey();
		return gkey == null ? null : Long.valueOf(gkey.toString());
	}

	public String getUserEmailAddress() {
		ArgoUser user = findUser();
		return user == null ? null : user.getBuserEMail();
	}

	public String getUserLanguage() {
		ArgoUser user = findUser();
		String language = user == null ? null : user.getBuserLocaleLanguage();
		if (language == null && getUserLocale() != null) {
			language = getUserLocale().getLanguage();
		}
		return language;
	}

	/**
	 * @return the horizon days of the user record, or the value set on this context if it holds none
	 */
	public int getUserHorizonDays() {
		ArgoUser user = findUser();
		Long days = user == null ? null : user.getArgouserHorizonDays();
		return days == null ? _horizonDays : days.intValue();
	}

	public void setHorizonDays(int inHorizonDays) {
		_horizonDays = inHorizonDays;
	}

	/**
	 * @return the business unit gkeys the user is affiliated with by role, looked up on first use
	 */
	public BizGkeysByRole getUserBizGkeysByRole() {
		if (_userBizGkeysByRole == null) {
			ArgoUser user = findUser();
			if (user != null) {
				_userBizGkeysByRole = user.getAffiliatedBizUnitGkeysByRole();
			}
		}
		return _userBizGkeysByRole;
	}

	public void setUserBizGkeysByRole(BizGkeysByRole inUserBizGkeysByRole) {
		_userBizGkeysByRole = inUserBizGkeysByRole;
	}

	public Serializable getConsoleGkey() {
		return _consoleGkey;
	}

	public void setConsoleGkey(Serializable inConsoleGkey) {
		_consoleGkey = inConsoleGkey;
	}

	public Serializable getPrinterGkey() {
		return _printerGkey;
	}

	public void setPrinterGkey(Serializable inPrinterGkey) {
		_printerGkey = inPrinterGkey;
	}

	public boolean isConsoleWindowShown() {
		return _consoleWindowShown;
	}

	public void setConsoleWindowShown(boolean inConsoleWindowShown) {
		_consoleWindowShown = inConsoleWindowShown;
	}

	public Serializable getCurrentCarrierVisitGkey() {
		return _currentCarrierVisitGkey;
	}

	public void setCurrentCarrierVisitGkey(Serializable inCurrentCarrierVisitGkey) {
		_currentCarrierVisitGkey = inCurrentCarrierVisitGkey;
	}

	public Serializable getCurrentGateGkey() {
		return _currentGateGkey;
	}

	public void setCurrentGateGkey(Serializable inCurrentGateGkey) {
		_currentGateGkey = inCurrentGateGkey;
	}
}
