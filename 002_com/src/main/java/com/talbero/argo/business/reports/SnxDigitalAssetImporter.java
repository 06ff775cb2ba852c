/*
 * Reads one SNX "digital-asset" element and creates or updates the matching DigitalAsset. The
 * "format" attribute picks both the lookup (image asset or Groovy class, by id) and which payload
 * attribute is required. A new asset is built from the decoded payload and saved. An existing one
 * gets the payload through applyFieldChanges. Both paths then copy the optional descriptive
 * attributes.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import org.apache.commons.codec.binary.Base64;
import org.jdom.Element;

/**
 * Imports DigitalAsset entities from SNX XML files
 *
 * @see DigitalAsset
 */
public class SnxDigitalAssetImporter extends AbstractSnxEntityImporter implements SnxDigitalAssetBase {

	@Override
	public void parseElement(Element inElement) throws BizViolation {

		recordIdentifier(inElement, "id");
		String id = getRequiredAttributeStringValue(inElement, "id");
		String format = getOptionalAttributeString(inElement, "format", null);

		// After the branch below, exactly one of img and groovyCode is non-null. The later create
		// and update branches test img to know which path was taken.
		DigitalAsset digitalAsset = null;
		String img = null;
		String groovyCode = null;

		// Only an exact GROOVY key takes the Groovy path and requires "groovy-code". A missing or
		// any other format is read as an image from "img", as the exporter writes it.
		if (!DigitalAssetTypeEnum.GROOVY.getKey().equals(format)) {
			digitalAsset = DigitalAsset.findImageAsset(id);
			img = getRequiredAttributeStringValue(inElement, "img");
		} else {
			digitalAsset = DigitalAsset.findGroovyClass(id);
			groovyCode = getRequiredAttributeStringValue(inElement, "groovy-code");
		}

		// Short-description is required only when creating. On update it is read as optional
		// further down.
		boolean isCreating = digitalAsset == null;
		if (isCreating) {
			String shortDesc = getRequiredAttributeStringValue(inElement, "short-description");
			if (img != null) {
				// Every non-Groovy asset is created with the IMAGE type, whatever the format
				// attribute says. For example, "UEsDBA==" is stored as the bytes 80, 75, 3, 4 with
				// type IMAGE.
				digitalAsset = DigitalAsset.createDigitalAsset(DigitalAssetTypeEnum.IMAGE, id, shortDesc, Base64.decodeBase64(img));
			} else {
				digitalAsset = DigitalAsset.createDigitalAsset(DigitalAssetTypeEnum.GROOVY, id, shortDesc, groovyCode.getBytes());
			}
			// Only a new asset is saved explicitly. An existing one is changed in place through
			// applyFieldChanges.
			HibernateApi.getInstance().save(digitalAsset);
		} else {
			FieldChanges newChanges = new FieldChanges();
			if (img != null) {
				// On update, a non-Groovy payload also resets the format to IMAGE, along with the
				// bytes.
				newChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE);
				newChanges.setFieldChange(ArgoAssetsField.DA_BYTE_ARRAY, Base64.decodeBase64(img));
			} else {
				// A Groovy update sets the code through the DA_GROOVY_CODE metafield as a string
				// and leaves the format field unchanged.
				newChanges.setFieldChange(ArgoBizMetafield.DA_GROOVY_CODE, groovyCode);
			}
			digitalAsset.applyFieldChanges(newChanges);
		}

		// On create, this repeats the short description already passed to createDigitalAsset.
		setOptionalProperty(inElement, "short-description", digitalAsset, ArgoAssetsField.DA_SHORT_DESCRIPTION);
		setOptionalProperty(inElement, "description", digitalAsset, ArgoAssetsField.DA_DESCRIPTION);
		setOptionalProperty(inElement, "source", digitalAsset, ArgoAssetsField.DA_SOURCE);
		setOptionalProperty(inElement, "title", digitalAsset, ArgoAssetsField.DA_TITLE);
		// The attribute is parsed as a boolean, matching the exporter's "is-pre-deployed"
		// attribute.
		setOptionalBooleanProperty(inElement, "is-pre-deployed", digitalAsset, ArgoAssetsField.DA_PRE_DEPLOYED);
	}
}
