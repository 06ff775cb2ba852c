/*
 * Keeps each user's personal copy of a dashboard's gadget layout in step with the dashboard's
 * gadgets, through HibernateApi domain queries keyed by the user gkey from the UserContext and the
 * dashboard gkey. Reading a layout also writes it: a missing layout is built in memory, then
 * reconcileDashboardLayout adds per-user window props for any dashboard gadget the user lacks and
 * saves the result. The other methods add, update, disable or delete single UserGadgetProps rows,
 * or replace or remove the whole layout. resetUserDashboardLayoutToDefault reads the window
 * properties stored on the dashboard's Gadget rows and passes them to updateUserDashboardLayout as
 * the new full gadget set.
 */
package com.talbero.framework.dashboard.business;

import com.talbero.framework.DashboardField;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.configuration.dashboard.UserDashboardLayout;
import com.talbero.framework.configuration.dashboard.UserGadgetProps;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each method finds the layout by the pair of user gkey and dashboard gkey, so at most one layout
 * per user and dashboard is expected by the unique-entity lookups.
 */
public class GadgetBizFacadeImpl implements IGadgetBizFacade {

	@Override
	@NotNull
	public UserDashboardLayout getUserDashboardLayout(@NotNull UserContext inUserContext,
												  @NotNull MessageCollector inOutMc, Serializable inDashboardGkey) {

		// Both gadget lists are requested as fields because reconcileDashboardLayout reads the
		// dashboard's gadget map and the user's props set straight away.
		DomainQuery dq = QueryUtils.createDomainQuery("UserDashboardLayout")
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDASHLAY_BUSER, inUserContext.getUserGkey()))
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDASHLAY_DASHBOARD, inDashboardGkey))
				.addDqField(DashboardField.DASHBOARD_GADGET_LIST)
				.addDqField(DashboardField.USERDASHLAY_GADGET_LIST);
		UserDashboardLayout dashboardLayout = (UserDashboardLayout) HibernateApi.getInstance()
				.getUniqueEntityByDomainQuery(dq);
		// No stored layout yet: an empty one is built for this user and dashboard and persisted
		// later by saveOrUpdate in reconcileDashboardLayout.
		if (dashboardLayout == null) {
			dashboardLayout = new UserDashboardLayout();
			dashboardLayout.setFieldValue(DashboardField.USERDASHLAY_DASHBOARD, inDashboardGkey);
			dashboardLayout.setFieldValue(DashboardField.USERDASHLAY_BUSER, inUserContext.getUserGkey());
			dashboardLayout.setUserdashlayGadgetList(new HashSet<UserGadgetProps>());
		}
		// The reconciled layout may gain new gadget props even for an existing layout, so this
		// getter can change stored data.
		dashboardLayout = reconcileDashboardLayout(inUserContext, inOutMc, inDashboardGkey, dashboardLayout);
		return dashboardLayout;
	}

	@Override
	public void updateUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
										  Serializable inDashboardGkey,
										  Map<Serializable, GadgetWndView> inGadgetWndPropsVaos) {

		DomainQuery dq = QueryUtils.createDomainQuery("UserDashboardLayout");
		Conjunction conj = PredicateFactory.conjunction();
		conj.add(PredicateFactory.eq(DashboardField.USERDASHLAY_BUSER, inUserContext.getUserGkey()));
		conj.add(PredicateFactory.eq(DashboardField.USERDASHLAY_DASHBOARD, inDashboardGkey));
		dq.addDqPredicate(conj);

		UserDashboardLayout udLayout = (UserDashboardLayout) HibernateApi.getInstance()
				.getUniqueEntityByDomainQuery(dq);
		boolean isNewLayout = false;
		if (udLayout == null) {
			isNewLayout = true;
			udLayout = new UserDashboardLayout();
			udLayout.setFieldValue(DashboardField.USERDASHLAY_BUSER, inUserContext.getUserGkey());
			udLayout.setFieldValue(DashboardField.USERDASHLAY_DASHBOARD, inDashboardGkey);
			udLayout.setUserdashlayGadgetList(new HashSet<UserGadgetProps>());
		} else {
			// An existing layout loses all its current gadget props before the new ones are added,
			// so the map given here becomes the complete gadget set; an empty map leaves the
			// layout with no gadgets.
			udLayout.getUserdashlayGadgetList().clear();
		}
		Set<UserGadgetProps> userGadgets = udLayout.getUserdashlayGadgetList();
		// Each map key is a gadget gkey and its value the window view for that gadget, e.g. two
		// entries give two new UserGadgetProps linked back to this layout.
		for (Map.Entry<Serializable, GadgetWndView> entry : inGadgetWndPropsVaos.entrySet()) {
			Serializable gkey = entry.getKey();
			UserGadgetProps gProps = new UserGadgetProps();
			gProps.setFieldValue(DashboardField.USERDGP_GADGET, gkey);
			gProps.setUserdgpWndProperties(entry.getValue());
			gProps.setUserdgpDashboardLayout(udLayout);
			userGadgets.add(gProps);
		}
		udLayout.setFieldValue(DashboardField.USERDASHLAY_GADGET_LIST, userGadgets);
		// Only a new layout is saved explicitly; changes to a loaded layout are not passed to any
		// save call here.
		if (isNewLayout) {
			HibernateApi.getInstance().save(udLayout);
		}
	}



	@Override
	public void addGadgetToUserDashboardLayout(@NotNull UserContext inUserContext,
											   @NotNull MessageCollector inOutMc,
											   Serializable inDashboardLayoutGkey,
											   Serializable inGadgetGkey,
											   GadgetWndView inGadgetWndProps) {
		// No lookup is made first, so calling this twice for the same layout and gadget creates
		// two props rows; updateGadgetInUserDashboardLayout checks for an existing row instead.
		UserGadgetProps gProps = new UserGadgetProps();
		gProps.setFieldValue(DashboardField.USERDGP_DASHBOARD_LAYOUT, inDashboardLayoutGkey);
		gProps.setFieldValue(DashboardField.USERDGP_GADGET, inGadgetGkey);
		gProps.setUserdgpWndProperties(inGadgetWndProps);
		HibernateApi.getInstance().save(gProps);
	}



	@Override
	public void updateGadgetInUserDashboardLayout(@NotNull UserContext inUserContext,
												  @NotNull MessageCollector inOutMc,
												  Serializable inDashboardLayoutGkey,
												  Serializable inGadgetGkey,
												  GadgetWndView inGadgetWndProps) {
		DomainQuery dq = QueryUtils.createDomainQuery("UserGadgetProps")
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDGP_DASHBOARD_LAYOUT, inDashboardLayoutGkey))
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDGP_GADGET, inGadgetGkey));
		UserGadgetProps gProps = (UserGadgetProps) HibernateApi.getInstance()
				.getUniqueEntityByDomainQuery(dq);
		boolean isNewProps = false;
		// When no props row exists for this layout and gadget, one is created and saved, so this
		// method both inserts and updates.
		if (gProps == null) {
			isNewProps = true;
			gProps = new UserGadgetProps();
			gProps.setFieldValue(DashboardField.USERDGP_DASHBOARD_LAYOUT, inDashboardLayoutGkey);
			gProps.setFieldValue(DashboardField.USERDGP_GADGET, inGadgetGkey);
		}
		gProps.setUserdgpWndProperties(inGadgetWndProps);
		if (isNewProps) {
			HibernateApi.getInstance().save(gProps);
		}
	}

	@Override
	public void deleteGadgetFromUserDashboardLayout(@NotNull UserContext inUserContext,
													@NotNull MessageCollector inOutMc,
													Serializable inDashboardLayoutGkey,
													Serializable inGadgetGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("UserGadgetProps")
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDGP_DASHBOARD_LAYOUT, inDashboardLayoutGkey))
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDGP_GADGET, inGadgetGkey));
		// Removes every props row matching the layout and gadget without loading them first; no
		// match deletes nothing.
		HibernateApi.getInstance().deleteByDomainQuery(dq);
	}


	@Override
	public void disableGadgetFromUserDashboardLayout(@NotNull UserContext inUserContext,
													 @NotNull MessageCollector inOutMc,
													 Serializable inDashboardLayoutGkey,
													 Serializable inGadgetGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("UserGadgetProps")
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDGP_DASHBOARD_LAYOUT, inDashboardLayoutGkey))
				.addDqPredicate(PredicateFactory.eq(DashboardField.USERDGP_GADGET, inGadgetGkey));
		UserGadgetProps gProps = (UserGadgetProps) HibernateApi.getInstance()
				.getUniqueEntityByDomainQuery(dq);
		// A missing row is ignored, and the disabled flag is set on the loaded entity without a
		// save call.
		if (gProps != null) {
			gProps.setUserdgpDisabled(true);
		}
	}

	@Override
	public void deleteUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
										  Serializable inDashboardGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("UserDashboardLayout");
		Conjunction conj = PredicateFactory.conjunction();
		conj.add(PredicateFactory.eq(DashboardField.USERDASHLAY_DASHBOARD, inDashboardGkey));
		conj.add(PredicateFactory.eq(DashboardField.USERDASHLAY_BUSER, inUserContext.getUserGkey()));
		dq.addDqPredicate(conj);

		UserDashboardLayout dashboardLayout = (UserDashboardLayout) HibernateApi.getInstance()
				.getUniqueEntityByDomainQuery(dq);
		// Nothing happens when the user has no layout for this dashboard.
		if (dashboardLayout != null) {
			HibernateApi.getInstance().delete(dashboardLayout);
		}
	}

	@Override
	public void resetUserDashboardLayoutToDefault(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
												  Serializable inDashboardGkey) {

		DomainQuery dq = QueryUtils.createDomainQuery("Gadget")
				.addDqPredicate(PredicateFactory.eq(DashboardField.GADGET_DASHBOARD, inDashboardGkey))
				.addDqField(DashboardField.GADGET_WND_PROPERTIES);

		Map<Serializable, GadgetWndView> userGadgetWndProps = new HashMap<>();
		QueryResult rslt = HibernateApi.getInstance().findValuesByDomainQuery(dq);
		int gadgetCnt = rslt.getCurrentResultCount();
		// Nothing in this method adds messages, so this skips the reset only when the collector
		// already held an error from earlier work.
		if (!inOutMc.hasError()) {
			// With zero gadgets the map stays empty, and updateUserDashboardLayout then clears the
			// user's layout rather than leaving it unchanged.
			if (gadgetCnt > 0) {
				for (int i = 0; i < gadgetCnt; i++) {
					ValueHolder values = rslt.getValueHolder(i);
					// Keys are the Gadget primary keys, matching the gadget gkeys
					// updateUserDashboardLayout expects as map keys.
					userGadgetWndProps.put(values.getEntityPrimaryKey(),
							(GadgetWndView) values.getFieldValue(DashboardField.GADGET_WND_PROPERTIES));
				}
			}
			updateUserDashboardLayout(inUserContext, inOutMc, inDashboardGkey, userGadgetWndProps);
		}
	}

	private UserDashboardLayout reconcileDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
														 Serializable inDashboardGkey, @NotNull UserDashboardLayout inUserDashboardLayout) {
		UserDashboardLayout udLayout = inUserDashboardLayout;
		// The dashboard's gadget map is the source of truth for which gadgets should appear; its
		// keys are not used, each gadget's own entity primary key is used instead.
		Map<Serializable, ValueObject> gadgets = inUserDashboardLayout.getUserdashlayDashboard().getDashboardGadgetMap();
		Set<UserGadgetProps> userGadgets = udLayout.getUserdashlayGadgetList();
		// Index of the user's existing props by gadget primary key, used to find dashboard gadgets
		// the user has no props for.
		Map<Serializable, UserGadgetProps> userGadgetsWndProps = new HashMap<>();
		if (userGadgets == null) {
			userGadgets = new HashSet<>();
			udLayout.setUserdashlayGadgetList(userGadgets);
		} else {
			for (UserGadgetProps gProps : userGadgets) {
				userGadgetsWndProps.put(gProps.getUserdgpGadget().getPrimaryKey(), gProps);
			}
		}

		// Only missing gadgets are added; existing user props keep their window settings, and
		// props for gadgets no longer on the dashboard stay in the set. Example: dashboard gadgets
		// A, B, C and user props for A only gives props for B and C copied from the gadget table.
		for (Map.Entry<Serializable, ValueObject> entry : gadgets.entrySet()) {
			ValueObject vao = entry.getValue();
			Serializable gkey = vao.getEntityPrimaryKey();
			if (!userGadgetsWndProps.containsKey(gkey)) {
				UserGadgetProps gProps = new UserGadgetProps();
				gProps.setFieldValue(DashboardField.USERDGP_GADGET, gkey);

				// set props from gadget table
				gProps.setUserdgpWndProperties((GadgetWndView) vao.getFieldValue(DashboardField.GADGET_WND_PROPERTIES));
				gProps.setUserdgpDashboardLayout(udLayout);
				userGadgets.add(gProps);
			}
		}
		// saveOrUpdate covers both the new in-memory layout from getUserDashboardLayout and a
		// loaded one.
		HibernateApi.getInstance().saveOrUpdate(udLayout);
		return udLayout;
	}


}
