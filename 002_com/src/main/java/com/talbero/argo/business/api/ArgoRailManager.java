package com.talbero.argo.business.api;

import com.talbero.argo.rest.beans.Railcars;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Rail visit and railcar services of the rail module, for use by the Argo modules.
 */
public interface ArgoRailManager {

    boolean isRailConfigured(UserContext userContext);

    DomainQuery getIbOnlyTrains();

    boolean includeNonOpFacilities(UserContext inUserContext);

    Railcars getRailcarPlatformSlotNamesForIntersectingCircle(String inTrackName, Geometry inCircle, Double inX, Geometry inRailTrackCenterLine);

    Railcars getRailcarPlatformSlotsGeometry(String inTrainVisitId, String inTrackId, String inAbmId, String inRailCarOrigin);

    Boolean isRailPlatformLabelForSlotSettingOn(UserContext inUc);
}
