package com.talbero.framework.presentation.navigation;

import com.talbero.framework.CustomNodeField;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Utility class for custom nodes operations.
 */

public class CustomNodeUtils {

  /**
   * Private constructor to avoid instantiation.
   */
  private CustomNodeUtils() {
  }

  /**
   * This method sorts the given map into a list, respecting the hierarchy and position of the elements.
   * @param inMap the map to be sorted.
   * @return the elements of the map sorted as a list.
   */
  public static List<String> getSortedKeyList(Map<String, ValueObject> inMap) {
    // Bubble sort the map keys to respect the hierarchy of nodes.
    String[] list = new String[inMap.size()];
    // Copy the keys into an array so that they can be swapped in place. An empty map gives an
    // empty list.
    int j = 0;
    for (String s : inMap.keySet()) {
      list[j++] = s;
    }
    int n = list.length;
    // Bubble sort runs n-1 passes, O(n^2) compare calls in total.
    for (int pass = 1; pass < n; pass++) {
      for (int i = 0; i < n - pass; i++) {
        // compare never returns 0. Any unrelated pair compares as 1 and is swapped, so the order
        // of unrelated nodes depends on the map's iteration order.
        if (compare(inMap, list[i], list[i + 1]) > 0) {
          String temp = list[i];
          list[i] = list[i + 1];
          list[i + 1] = temp;
        }
      }
    }
    // A fresh, modifiable ArrayList is returned.
    return new ArrayList<String>(Arrays.asList(list));
  }

  private static int compare(Map<String, ValueObject> inMap, Object inNodeA, Object inNodeB) {
    ValueObject nodeA = inMap.get(inNodeA);
    ValueObject nodeB = inMap.get(inNodeB);
    // B's parent id and A's node id must be non-null, because equals is called on them.
    String parentNodeIdB = nodeB.getFieldAsString(CustomNodeField.CUSTNODE_PARENT_ID);
    String precedingNodeIdB = nodeB.getFieldAsString(CustomNodeField.CUSTNODE_PRECEDING_ID);
    String nodeIdA = nodeA.getFieldAsString(CustomNodeField.CUSTNODE_ID);
    // For example, if A has id "X" and B has parent "X" or predecessor "X", the result is -1 and A
    // stays ahead of B.
    if (parentNodeIdB.equals(nodeIdA) || nodeIdA.equals(precedingNodeIdB)) {
      return -1;
    }
    return 1;
  }

  /**
   * Retrieves the mutable navigation tree provider associated to the current request context, if exists.
   *
   * @return the mutable navigation tree provider for the current request context.
   */
  @Nullable
  public static IMutableNavigationTreeProvider getCurrentNavigationTreeProvider() {
    IMutableNavigationTreeProvider mutableTreeProvider = null;
    // The cast assumes the current request context is an IRichUiRequestContext.
    IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
    INavigationTreeProvider navigationTreeProvider = requestContext.getNavigationTreeProvider();
    if (navigationTreeProvider instanceof IMutableNavigationTreeProvider) {
      mutableTreeProvider = (IMutableNavigationTreeProvider) navigationTreeProvider;
    }
    // Returns null when the provider is not mutable.
    return mutableTreeProvider;
  }

}
