/*
 * Serves a GET that reports this server's current time, time zone and node name together with the
 * caller's name and timestamp, so the two clocks can be compared. The class is both the JAX-RS
 * resource and the JAXB root element. The request method fills the instance's fields and returns
 * the instance itself, which is then serialized field by field.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.framework.util.ClusterNodeUtils;

import java.util.Date;
import java.util.TimeZone;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A REST resource that programmatically can be invoked from a local or remote client
 * program to get the local server time.
 */
@Path("diagnostics/sntp")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SNTPResource {


    private String _serverName;
    private String _serverTimeZone;
    private Long _serverTimestamp;
    private String _requesterName;
    private Long _requesterTimestamp;
    private String _serverStatus;

    public SNTPResource() {
        // The zone name is fixed when the object is built, so it reflects the daylight saving
        // state at construction, not at request time.
        _serverTimeZone = getServerTimeZoneDisplayName();
        _serverName = ClusterNodeUtils.getUniqueNodeName();
    }

    /**
     * Builds the response for a given server name instead of this node's unique name.
     */
    public SNTPResource(String inServerName) {
        _serverTimeZone = getServerTimeZoneDisplayName();
        _serverName = inServerName;
    }

    public String getRequesterName() {
        return _requesterName;
    }

    public Long getRequesterTimestamp() {
        return _requesterTimestamp;
    }

    public Long getServerTimestamp() {
        return _serverTimestamp;
    }

    public String getServerTimeZone() {
        return _serverTimeZone;
    }

    public String getServerName() {
        return _serverName;
    }

    @XmlElement(nillable=true, required=false)
    public String getNodeStatus() {
        return _serverStatus;
    }

    public void setNodeStatus(String inNodeStatus) {
        _serverStatus = inNodeStatus;
    }

    
    @GET
    public SNTPResource getLocalServerTime(@QueryParam("requesterName") String inRequesterName,
                                @QueryParam("requesterTimestamp") Long inRequesterMillis) {
        // Server time is taken when the request is handled, and the requester's name and timestamp
        // are echoed unchanged, even when null.
        _serverTimestamp = System.currentTimeMillis();
        _requesterName = inRequesterName;
        _requesterTimestamp = inRequesterMillis;
        return this;
    }

    /**
     * Returns the time zone of the server under diagnostics.
     *
     * @return the timezone of the server under diagnostics.
     */
    public static String getServerTimeZoneDisplayName() {
        TimeZone timeZone = TimeZone.getDefault();
        // Daylight saving is checked for the current moment so the long name matches it; zones
        // that use daylight time give their summer name in summer rather than the standard one.
        boolean daylight = timeZone.inDaylightTime(new Date());
        return timeZone.getDisplayName(daylight, TimeZone.LONG);
    }
}
