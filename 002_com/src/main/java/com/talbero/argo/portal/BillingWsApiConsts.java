package com.talbero.argo.portal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Constants of the billing web service requests.
 */
public interface BillingWsApiConsts {

    /** Format of the dates (paid-thru day and the like) of the requests. */
    DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /** Format of the XML date-times with a zone offset, as 2020-01-31T13:45:00+01:00. */
    DateFormat XML_DATE_TIME_ZONE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
}
