/*
 * Names the kinds of integration configuration, GROOVY_EVENT, JMS_OUTBOUND_BYTE,
 * JMS_OUTBOUND_TEXT, XPS_INBOUND, WEBSERVICES, LOCATION, JMS_DLQ and KAFKA_OUTBOUND_MESSAGE, as
 * AtomizedEnum constants, with static lookups passing IntegrationTypeEnum.class to the inherited
 * helpers.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Used for integration config identification
 */
@SuppressWarnings("unchecked")
public class IntegrationTypeEnum extends AtomizedEnum {

	public static IntegrationTypeEnum getEnum(String inName) {
		// Narrows the base-class result by a cast; a null lookup result is returned unchanged.
		return (IntegrationTypeEnum) getEnum(IntegrationTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(IntegrationTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(IntegrationTypeEnum.class);
	}

	/**
	 * Identical to getEnumList apart from the declared Collection type.
	 */
	public static Collection getList() {
		return getEnumList(IntegrationTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(IntegrationTypeEnum.class);
	}

	/**
	 * All constants leave background, foreground and icon empty, so none carries a display colour.
	 */
	public static final IntegrationTypeEnum GROOVY_EVENT = new IntegrationTypeEnum("GROOVY_EVENT", "atom.IntegrationTypeEnum.GROOVY_EVENT.description", "atom.IntegrationTypeEnum.GROOVY_EVENT.code", "", "", "");
	/**
	 * Keys are shortened from the field names: JMS_OUTBOUND_BYTE is stored as "JMS_OB_BYTE" while
	 * its resource keys keep the long name, and the same holds for JMS_OB_TEXT, XPS_IB, WS and
	 * KAFKA_OB_MSG.
	 */
	public static final IntegrationTypeEnum JMS_OUTBOUND_BYTE = new IntegrationTypeEnum("JMS_OB_BYTE", "atom.IntegrationTypeEnum.JMS_OUTBOUND_BYTE.description", "atom.IntegrationTypeEnum.JMS_OUTBOUND_BYTE.code", "", "", "");
	public static final IntegrationTypeEnum JMS_OUTBOUND_TEXT = new IntegrationTypeEnum("JMS_OB_TEXT", "atom.IntegrationTypeEnum.JMS_OUTBOUND_TEXT.description", "atom.IntegrationTypeEnum.JMS_OUTBOUND_TEXT.code", "", "", "");
	public static final IntegrationTypeEnum XPS_INBOUND = new IntegrationTypeEnum("XPS_IB", "atom.IntegrationTypeEnum.XPS_INBOUND.description", "atom.IntegrationTypeEnum.XPS_INBOUND.code", "", "", "");
	public static final IntegrationTypeEnum WEBSERVICES = new IntegrationTypeEnum("WS", "atom.IntegrationTypeEnum.WEBSERVICES.description", "atom.IntegrationTypeEnum.WEBSERVICES.code", "", "", "");
	/**
	 * The field name LOCATION and the key "XPS_LOC" share no text, so a search for one will not
	 * find the other.
	 */
	public static final IntegrationTypeEnum LOCATION = new IntegrationTypeEnum("XPS_LOC", "atom.IntegrationTypeEnum.LOCATION.description", "atom.IntegrationTypeEnum.LOCATION.code", "", "", "");
	public static final IntegrationTypeEnum JMS_DLQ = new IntegrationTypeEnum("JMS_DLQ", "atom.IntegrationTypeEnum.JMS_DLQ.description", "atom.IntegrationTypeEnum.JMS_DLQ.code", "", "", "");
	public static final IntegrationTypeEnum KAFKA_OUTBOUND_MESSAGE = new IntegrationTypeEnum("KAFKA_OB_MSG", "atom.IntegrationTypeEnum.KAFKA_OUTBOUND_MESSAGE.description", "atom.IntegrationTypeEnum.KAFKA_OUTBOUND_MESSAGE.code", "", "", "");



	protected IntegrationTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	@Override
	public String getMappingClassName() {
		// A plain string that is not checked at compile time; it must be edited by hand if the
		// named class moves.
		return "com.talbero.argo.persistence.atoms.UserTypeIntegrationTypeEnum";
	}

}
