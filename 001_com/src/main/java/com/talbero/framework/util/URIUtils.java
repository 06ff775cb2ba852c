package com.talbero.framework.util;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Utility classes related to URLs
 * <p/>
 */
public class URIUtils {
    private URIUtils() {
    }

    /**
     * Checks the query string for valid name=value assignments separated by "&amp;".
     *
     * @param inQueryString The query string to examine for validity, without a leading "?".
     *            A null query string is considered valid.
     * @return True if there are no invalid URL parameter assignments.
     *         Otherwise, false.
     */
    public static boolean validateQueryParams(String inQueryString) {
        boolean success = true;
        // Null counts as valid, but an empty string does not match the pattern and is invalid.
        if (inQueryString != null) {
            Matcher matcher = QUERY_REGEX.matcher(inQueryString);
            if (!matcher.matches()) {
                success = false;
            }
        }
        return success;
    }

    /**
     * Maps a map to a query string valid for use in a URL.  Each key and value are url-encoded using the utf-8
     * character encoding.  The query string is not prepended with "?".
     * @param inMap the map to convert
     * @return the resulting query string
     */
    public static String mapQueryToQueryString(Map<String, String> inMap) {
        StringBuilder sb = new StringBuilder();

        try {
            // An empty map gives "". A null map, key or value throws NullPointerException. Pairs
            // follow the map's iteration order, and URLEncoder turns spaces into '+'.
            for (Map.Entry<String, String> e : inMap.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }

                sb.append(URLEncoder.encode(e.getKey(), "UTF-8"))
                  .append('=')
                  .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // utf-8 should be supported...but log it just in case
            LOGGER.error(e);
        }

        return sb.toString();
    }

    /**
     * Constructs a URI.  If the passed in URI is not absolute, make it absolute relative to the host page's URI.
     * <p/>
     * <strong> NOTE: Watch out for a base URI that ends and/or contains spaces and be careful about both the input and
     * base URI starting with a / </strong>
     *
     * @param inUri The input URI to make absolute, if necessary
     * @return The constructed URI
     */
    @NotNull
    public static String constructUri(String inUri) {
        // Get the URI for the host page
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Without a request context or application URL, the input is returned unchanged.
        if (requestContext == null) {
            return inUri;
        }
        URL url = requestContext.getApplicationUrl();
        if (url == null) {
            return inUri;
        }
        String baseUri = url.toString();

        // Validate the base and input URI
        if (inUri == null) {
            // A null input yields the base URI itself.
            return baseUri;
        } else {
            if (baseUri.isEmpty()) {
                return inUri;
            }
        }

        try {
            //
            //Do not "fix" the URI if it starts with www (or WWW) - we don't know what protocol to add to it
            //
            if (inUri.toLowerCase().startsWith(WWW_PREFIX)) {
                return inUri;
            }

            // Check to see if the input URI is already absolute
            URI uri = new URI(inUri);
            // Absolute here means the input has a scheme, such as "http:".
            if (uri.isAbsolute()) {
                return inUri;
            }

            //
            // Check whether the base URI ends with a "/"
            //
            if (baseUri.endsWith("/")) {
                // If the input URI starts with a "/", drop it so the
                // separator is not doubled
                if (inUri.startsWith("/")) {
                    return baseUri.concat(inUri.substring(1, inUri.length()));
                } else {
                    return baseUri.concat(inUri);
                }
            } else {
                // If the base URI does not end with a "/", we need to consider
                // the input URI....
                // If the input URI starts with a "/", this is easy - we just
                // concatenate the two together
                if (inUri.startsWith("/")) {
                    return baseUri.concat(inUri);
                } else {
                    // If everything else has failed, we need to add a
                    // "/" between the base and input URI so the path is
                    // recognized correctly
                    return baseUri.concat("/").concat(inUri);
                }
            }

        } catch (URISyntaxException inException) {
            // Something is invalid with the input URI, so we'll return the
            // host page URI instead
            LOGGER.error("Attempting to show an invalid URI (URI=" + inUri + "). The base URI (base URI=" + baseUri + ") is being used.");
            return baseUri;
        }
    }

    /*
     * This regex matches a query string made of groups of the form <name>=<value> separated by "&".
     * The <name> and <value> portions exclude reserved URI characters.
     */
    private static final Pattern QUERY_REGEX
            = Pattern.compile("([^,/?:.@&=+;$]+=[^,/?:@&=+;$]+)(&([^,/?:.@&=+;$]+=[^,/?:@&=+;$]+))*");

    private static final String WWW_PREFIX = "www.";

    private static final Logger LOGGER = Logger.getLogger(URIUtils.class);
}
