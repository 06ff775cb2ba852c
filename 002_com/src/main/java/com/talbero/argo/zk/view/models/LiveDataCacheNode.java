/*
 * A serializable, mutable bean describing one node in a live data cache view. It holds the node's
 * name, address, URL, startup and shutdown dates, node and cache status strings with their
 * matching Sclass strings, several flags, a key and a list of ValueHolder caches. Sorting uses the
 * name only, while equality and hashing use name plus key. As a result, two nodes with the same
 * name but different keys compare as 0 yet are not equal, which matters when mixing sorted and
 * hash-based collections.
 */
package com.talbero.argo.zk.view.models;

import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.NotNull;

public class LiveDataCacheNode implements Comparable<LiveDataCacheNode>, Serializable {

  public LiveDataCacheNode() {
    // default constructor
  }

  public LiveDataCacheNode(String inName, String inStatus) {
    _name = inName;
    _status = inStatus;
  }

  public String getName() {
    return _name;
  }

  public void setName(String inName) {
    _name = inName;
  }

  public String getIp() {
    return _ip;
  }

  public void setIp(String inIp) {
    _ip = inIp;
  }

  public String getUrl() {
    return _url;
  }

  public void setUrl(String inUrl) {
    _url = inUrl;
  }

  public String getStatus() {
    return _status;
  }

  public void setStatus(String inStatus) {
    _status = inStatus;
  }

  public Date getLastStartup() {
    return _lastStartup;
  }

  public void setLastStartup(Date inLastStartup) {
    _lastStartup = inLastStartup;
  }

  public Date getLastShutdown() {
    return _lastShutdown;
  }

  public void setLastShutdown(Date inLastShutdown) {
    _lastShutdown = inLastShutdown;
  }

  public String getDescription() {
    return _description;
  }

  public void setDescription(String inDescription) {
    _description = inDescription;
  }

  public String getCacheStatus() {
    return _cacheStatus;
  }

  public void setCacheStatus(String inCacheStatus) {
    _cacheStatus = inCacheStatus;
  }

  /**
   * Returns the stored list itself, so changes a caller makes to it show up in this node.
   * setLiveDataCaches likewise keeps the list it is given.
   */
  public List<ValueHolder> getLiveDataCaches() {
    return _liveDataCaches;
  }

  public boolean isLocalNode() {
    return _isLocalNode;
  }

  public void setLocalNode(boolean inLocalNode) {
    _isLocalNode = inLocalNode;
  }

  public boolean isConnectable() {
    return _isConnectable;
  }

  public void setConnectable(boolean inConnectable) {
    _isConnectable = inConnectable;
  }

  public void setLiveDataCaches(List<ValueHolder> inLiveDataCaches) {
    _liveDataCaches = inLiveDataCaches;
  }

  public String getCacheStatusSclass() {
    return _cacheStatusSclass;
  }

  public void setCacheStatusSclass(String inCacheStatusSclass) {
    _cacheStatusSclass = inCacheStatusSclass;
  }

  public void setNodeStatusSclass(String inNodeStatusSclass) {
    _nodeStatusSclass = inNodeStatusSclass;
  }

  public String getNodeStatusSclass() {
    return _nodeStatusSclass;
  }

  /**
   * ObjectUtils.compare treats null as smaller than any non-null value, so a node with a null name
   * sorts before one named "alpha". Nodes with equal names compare as 0 regardless of key.
   */
  @Override
  public int compareTo(@NotNull LiveDataCacheNode inLiveDataCacheNode) {
    return ObjectUtils.compare(this.getName(), inLiveDataCacheNode.getName());
  }

  public boolean isChecked() {
    return _isChecked;
  }

  public void setChecked(boolean inChecked) {
    _isChecked = inChecked;
  }

  public String getLocalCacheStatus() {
    return _localCacheStatus;
  }

  public void setLocalCacheStatus(String inLocalCacheStatus) {
    _localCacheStatus = inLocalCacheStatus;
  }

  /**
   * The key is the second half of this node's identity in equals and hashCode, alongside the name.
   */
  public Serializable getKey() {
    return _key;
  }

  public void setKey(Serializable inKey) {
    _key = inKey;
  }

  public boolean isCenterNode() {
    return _isCenterNode;
  }

  public void setCenterNode(boolean inCenterNode) {
    _isCenterNode = inCenterNode;
  }

  /**
   * Requires the exact same runtime class, so a subclass instance is never equal to this one.
   * Objects.equals lets two null names or two null keys match.
   */
  @Override
  public boolean equals(Object inLiveDataCache) {
    if (this == inLiveDataCache) {
      return true;
    }
    if (inLiveDataCache == null || getClass() != inLiveDataCache.getClass()) {
      return false;
    }
    LiveDataCacheNode otherLiveDataCache = (LiveDataCacheNode) inLiveDataCache;
    return Objects.equals(_name, otherLiveDataCache.getName()) && Objects.equals(_key, otherLiveDataCache.getKey());
  }

  /**
   * Hashes the same two fields that equals compares, which keeps the two consistent. Changing the
   * name or key of a node already stored in a hash-based collection means it can no longer be
   * found there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(_name, _key);
  }

  private String _name;
  private String _ip;
  private String _url;
  private String _status;
  private Date _lastStartup;
  private Date _lastShutdown;
  private String _description;
  private String _cacheStatus;
  private String _localCacheStatus;
  private List<ValueHolder> _liveDataCaches;
  private boolean _isLocalNode;
  private boolean _isConnectable;
  private String _nodeStatusSclass;
  private String _cacheStatusSclass;
  private boolean _isChecked;
  private boolean _isCenterNode;
  private Serializable _key;
}
