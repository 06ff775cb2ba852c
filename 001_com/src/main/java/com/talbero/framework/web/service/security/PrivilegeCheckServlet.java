/*
 * Answers a POST whose JSON body lists privilege names under "privileges" with a JSON object
 * mapping each name to whether the current user holds it. Without a user context it replies 403,
 * and it replies 400 when the body cannot be read. A name that the privilege factory or check
 * rejects with BizFailure is reported as false.
 */
package com.talbero.framework.web.service.security;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.authorization.PrivilegeFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PrivilegeCheckServlet extends HttpServlet {

  private static final Logger LOGGER = Logger.getLogger(PrivilegeCheckServlet.class);

  private static final String ATTRIBUTE_PRIVILEGES = "privileges";

  @Override
  protected void doPost(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
    UserContext userContext = FrameworkPresentationUtils.getUserContext();
    if (userContext == null) {
      LOGGER.warn("UserContext not available");
      inResponse.sendError(HttpServletResponse.SC_FORBIDDEN);
      return;
    }

    // Any exception from parsing gives 400, including a body with no "privileges" key, where get
    // returns null and the isJsonArray call on it throws.
    Map<String, Boolean> privilegeMap = null;
    try {
      privilegeMap = fetchPrivileges(inRequest);
    } catch (Exception e) {
      LOGGER.warn("Error while parsing payload", e);
      inResponse.sendError(HttpServletResponse.SC_BAD_REQUEST);
      return;
    }

    // Values are replaced in place, so the reply keeps the request's order.
    for (Map.Entry<String, Boolean> privilegeEntry : privilegeMap.entrySet()) {
      String privilege = privilegeEntry.getKey();
      try {
        boolean hasPrivilege = PrivilegeFactory.valueOf(privilege).isAllowed(userContext);
        privilegeEntry.setValue(hasPrivilege);
      } catch (BizFailure ex) {
        privilegeEntry.setValue(Boolean.FALSE);
      }
    }

    sendResponse(privilegeMap, inResponse);
  }

  private static Map<String, Boolean> fetchPrivileges(HttpServletRequest inRequest) throws IOException {
    // A LinkedHashMap keeps request order and merges duplicates, so ["A","B","A"] yields the keys
    // A and B.
    Map<String, Boolean> privilegeMap = new LinkedHashMap<>();

    // An empty body makes Gson return null, which yields an empty map and the reply
    // {"privileges":{}}; a non-array value also yields an empty map.
    JsonObject inputJsonObject = new Gson().fromJson(inRequest.getReader(), JsonObject.class);

    if (inputJsonObject != null) {
      JsonElement privilegesElement = inputJsonObject.get(ATTRIBUTE_PRIVILEGES);
      if (privilegesElement.isJsonArray()) {
        JsonArray privilegesJsonArray = inputJsonObject.getAsJsonArray(ATTRIBUTE_PRIVILEGES);
        if (privilegesJsonArray != null) {
          for (JsonElement privilegeJsonElement : privilegesJsonArray) {
            // An element that is not a primitive makes getAsString throw, which the caller turns
            // into 400.
            privilegeMap.put(privilegeJsonElement.getAsString(), Boolean.FALSE);
          }
        }
      }
    }
    return privilegeMap;
  }

  /**
   * Writes the map under "privileges" as a single line of JSON with status 200.
   */
  private static void sendResponse(Map<String, Boolean> inPrivilegeMap, HttpServletResponse inResponse) throws IOException {
    inResponse.setContentType("application/json");
    inResponse.setStatus(HttpServletResponse.SC_OK);

    PrintWriter out = inResponse.getWriter();
    JsonObject jsonObject = new JsonObject();
    jsonObject.add(ATTRIBUTE_PRIVILEGES, new GsonBuilder().create().toJsonTree(inPrivilegeMap));

    out.println(jsonObject.toString());
    out.flush();
  }
}
