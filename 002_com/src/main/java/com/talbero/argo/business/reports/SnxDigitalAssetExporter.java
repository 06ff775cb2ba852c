/*
 * Turns DigitalAsset rows into SNX "digital-asset" XML elements. createScalarQuery names the
 * fields to fetch, and createOneEntityElement reads those same fields back through getProperty to
 * fill the element. Descriptive fields become attributes. The stored bytes are written either as
 * plain text under "groovy-code" or as Base64 under "img", depending on the asset format, and
 * SnxDigitalAssetImporter reads them back from those two attribute names.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Handles exporting DigitalAsset entities
 *
 * @see DigitalAsset
 */
public class SnxDigitalAssetExporter extends AbstractSnxXmlExporter implements SnxDigitalAssetBase {

	protected SnxDigitalAssetExporter() {
		// With no arguments, both the translations map and the namespace passed to the base
		// exporter are null.
		super(null, null);
	}

	protected SnxDigitalAssetExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {

		// DA_BYTE_ARRAY and DA_FORMAT are never written as plain attributes themselves. They are
		// fetched so that createOneEntityElement can choose and encode the payload, so removing
		// either would leave no payload attribute.
		DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset")
								.addDqField(ArgoAssetsField.DA_ID)
								.addDqField(ArgoAssetsField.DA_SHORT_DESCRIPTION)
								.addDqField(ArgoAssetsField.DA_DESCRIPTION)
								.addDqField(ArgoAssetsField.DA_SOURCE)
								.addDqField(ArgoAssetsField.DA_TITLE)
								.addDqField(ArgoAssetsField.DA_BYTE_ARRAY)
								.addDqField(ArgoAssetsField.DA_PRE_DEPLOYED)
								.addDqField(ArgoAssetsField.DA_FORMAT);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {
		Element digitalAssetElement = createElement("digital-asset");
		setAttributeFromField(digitalAssetElement, "id", ArgoAssetsField.DA_ID);
		setAttributeFromField(digitalAssetElement, "short-description", ArgoAssetsField.DA_SHORT_DESCRIPTION);
		setOptionalAttributeFromField(digitalAssetElement, "description", ArgoAssetsField.DA_DESCRIPTION);
		setOptionalAttributeFromField(digitalAssetElement, "source", ArgoAssetsField.DA_SOURCE);
		setOptionalAttributeFromField(digitalAssetElement, "title", ArgoAssetsField.DA_TITLE);
		setOptionalAttributeFromField(digitalAssetElement, "is-pre-deployed", ArgoAssetsField.DA_PRE_DEPLOYED);
		setOptionalAttributeFromField(digitalAssetElement, "format", ArgoAssetsField.DA_FORMAT);

		// The format is read again as the enum, because the choice between text and Base64 is made
		// by enum equality, not by the attribute string written above.
		DigitalAssetTypeEnum digitalAssetTypeEnum = (DigitalAssetTypeEnum) getProperty(ArgoAssetsField.DA_FORMAT);
		byte[] daByteArray = (byte[]) getProperty(ArgoAssetsField.DA_BYTE_ARRAY);

		// A null or empty byte array writes neither "groovy-code" nor "img". The importer reads
		// one of them as required.
		if (daByteArray != null && daByteArray.length > 0) {
			String arrStr = null;

			// Groovy code is exported as text, everything else as Base64
			if (DigitalAssetTypeEnum.GROOVY.equals(digitalAssetTypeEnum)) {
				// Decodes with the platform default charset. The importer encodes with getBytes(),
				// which uses the same default, so text survives the round trip only between JVMs
				// with the same default.
				arrStr = new String(daByteArray);
				setAttribute(digitalAssetElement, "groovy-code", arrStr);
			} else {
				// Every format other than GROOVY, ZIP included, is Base64 encoded. For example,
				// the bytes 80, 75, 3, 4 become "UEsDBA==".
				arrStr = Base64.encodeBase64String(daByteArray);
				// The attribute is named "img" even for non-image formats, and the importer relies
				// on that name.
				setAttribute(digitalAssetElement, "img", arrStr);
			}
		}
		return digitalAssetElement;
	}
}
