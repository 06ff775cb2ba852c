/*
 * Holds the last known location of one CHE: its name, keys, type, nearest bin, latitude and
 * longitude, x and y, and update time. An instance can start empty and be filled through setters,
 * or be built from a row map keyed by upper-case column names. The @SerializedName annotations
 * give Gson the JSON field names without the underscore prefix.
 */
package com.talbero.argo.portal;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

public class CheLastLocation {

	/**
	 * The JSON names differ from the map keys the constructor reads; for example nearestBin comes
	 * from "NEAR_LOC" and binGkey from "BIN_GKEY".
	 */
	@SerializedName("cheName")
	private String _cheName;

	@SerializedName("cheGkey")
	private Long _cheGkey;

	@SerializedName("cheId")
	private Long _cheId;

	@SerializedName("cheType")
	private String _cheType;

	@SerializedName("nearestBin")
	private String _nearestBin;

	@SerializedName("binGkey")
	private Long _binGkey;

	@SerializedName("longitude")
	private Double _longitude;

	@SerializedName("latitude")
	private Double _latitude;

	@SerializedName("updated")
	private Date _updated;

	@SerializedName("x")
	private Double _x;

	@SerializedName("y")
	private Double _y;

	public CheLastLocation() {}

	/**
	 * Each value is cast straight to its field type. A missing key leaves the field null, but a
	 * value of another type, such as an Integer under "CHE_GKEY" or a Float under "X", throws
	 * ClassCastException. A null map throws NullPointerException.
	 */
	public CheLastLocation(Map<String, Object> inCheLastLocMap) {
		this._cheName=(String)inCheLastLocMap.get("CHE_NAME");
		this._cheGkey=(Long)inCheLastLocMap.get("CHE_GKEY");
		this._cheId=(Long)inCheLastLocMap.get("CHE_ID");
		this._cheType=(String)inCheLastLocMap.get("CHE_TYPE");
		this._nearestBin=(String)inCheLastLocMap.get("NEAR_LOC");
		this._binGkey=(Long)inCheLastLocMap.get("BIN_GKEY");
		this._latitude=(Double)inCheLastLocMap.get("LATITUDE");
		this._longitude=(Double)inCheLastLocMap.get("LONGITUDE");
		// Any Date subclass passes the cast; a java.sql.Timestamp, for instance, is kept as it is.
		this._updated=(Date)inCheLastLocMap.get("UPDATED") ;
		this._x=(Double)inCheLastLocMap.get("X");
		this._y=(Double)inCheLastLocMap.get("Y");
	}

	public Date getUpdated() {
		return _updated;
	}

	public String getNearestBin() {
		return _nearestBin;
	}

	public String getCheName() {
		return _cheName;
	}

	public Long getCheGkey() {
		return _cheGkey;
	}

	public Double getLongitude() {
		return _longitude;
	}

	public void setLongitude(Double longitude) {
		this._longitude = longitude;
	}

	public Double getLatitude() {
		return _latitude;
	}

	public void setLatitude(Double latitude) {
		this._latitude = latitude;
	}

	public Long getCheId() {
		return _cheId;
	}

	public String getCheType() {
		return _cheType;
	}

	public Long getBinGkey() {
		return _binGkey;
	}

	public Double getX() {
		return _x;
	}

	public void setX(Double _x) {
		this._x = _x;
	}

	public Double getY() {
		return _y;
	}

	public void setY(Double _y) {
		this._y = _y;
	}

	/**
	 * Despite the parameter name, this sets the nearest bin that is serialized as "nearestBin".
	 */
	public void setNearestBin(String _nearestPos) {
		this._nearestBin = _nearestPos;
	}

	public void setBinGkey(Long binGKey) {
		this._binGkey = binGKey;
	}

	public void setUpdated(Date _updated) {
		this._updated = _updated;
	}

	public void setCheName(String _cheName) {
		this._cheName = _cheName;
	}

	public void setCheGkey(Long _cheGkey) {
		this._cheGkey = _cheGkey;
	}

	public void setCheId(Long _cheId) {
		this._cheId = _cheId;
	}

	public void setCheType(String _cheType) {
		this._cheType = _cheType;
	}

	/**
	 * The text leaves out x and y, so two locations that differ only in those coordinates print
	 * the same.
	 */
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder();
		sb.append("Che :")
				.append(this.getCheName())
				.append(" | che gkey :")
				.append(this.getCheGkey())
				.append(" | nearest Pos :")
				.append(this.getNearestBin())
				.append(" | Latitude :")
				.append(this.getLatitude())
				.append(" | Longitude :")
				.append(this.getLongitude())
				.append(" | che id :")
				.append(this.getCheId())
				.append(" | che type :")
				.append(this.getCheType())
				.append(" | bin gkey :")
				.append(this.getBinGkey())
				.append(" | last updated :")
				.append(this.getUpdated());

		return sb.toString();
	}
}
