package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Helpers of SNX: finding the importer of an element and the exporter of an entity, and the names and keys
 * SNX documents use.
 * <p>
 * The importer of element "routing-point" is the bean "snxRoutingPointImporter"; the exporter of entity
 * "RoutingPoint" is the bean "snxRoutingPointExporter".
 */
public class SnxUtil {

    private static final Logger LOGGER = Logger.getLogger(SnxUtil.class);

    /** Starts an external key: "^" + carrier mode + "/" + carrier visit id, as "^TRUCK/GEN_TRUCK". */
    public static final String EXTERNAL_KEY_PREFIX = "^";
    public static final String EXTERNAL_KEY_SEPARATOR = "/";

    private static final String BEAN_PREFIX = "snx";
    private static final String IMPORTER_SUFFIX = "Importer";
    private static final String EXPORTER_SUFFIX = "Exporter";

    private SnxUtil() {
    }

    /**
     * @return the importer of the element name
     * @throws BizViolation if no importer is deployed for the element
     */
    public static ISnxImporter getSnxImporterForElement(String inElementName) throws BizViolation {
        String beanName = BEAN_PREFIX + StringUtils.capitalize(camelize(inElementName)) + IMPORTER_SUFFIX;
        if (!Roastery.containsBean(beanName)) {
            LOGGER.warn("getSnxImporterForElement: no importer for element " + inElementName + " (" + beanName + ")");
            throw BizViolation.create(ArgoPropertyKeys.INFO, null, "No SNX importer for element <" + inElementName + ">");
        }
        return (ISnxImporter) Roastery.getBean(beanName);
    }

    /**
     * @return the exporter of the entity, null if the entity cannot be exported
     */
    public static IEntityXmlExporter getSnxExporterForEntity(String inEntityName) {
        String beanName = getExporterBeanName(inEntityName);
        if (!Roastery.containsBean(beanName)) {
            LOGGER.warn("getSnxExporterForEntity: no exporter for entity " + inEntityName + " (" + beanName + ")");
            return null;
        }
        return (IEntityXmlExporter) Roastery.getBean(beanName);
    }

    /**
     * @return true if an exporter of the entity is deployed
     */
    public static boolean isEntitySnxExportable(String inEntityName) {
        return inEntityName != null && Roastery.containsBean(getExporterBeanName(inEntityName));
    }

    /**
     * Exports the entities of the primary keys.
     *
     * @return an "argo" root element holding one element per entity
     */
    public static Element getSnxExport(String inEntityName, Serializable[] inPrimaryKeys) {
        Element root = XmlUtil.createRootElement("argo", "http://www.talbero.com/argo snx.xsd");
        IEntityXmlExporter exporter = getSnxExporterForEntity(inEntityName);
        if (exporter == null) {
            return root;
        }
        exporter.setPrimaryKeys(inPrimaryKeys);
        for (Iterator it = exporter.getElementIterator(); it.hasNext();) {
            Element e = (Element) it.next();
            if (e != null) {
                root.addContent(e.detach());
            }
        }
        return root;
    }

    private static String getExporterBeanName(String inEntityName) {
        return BEAN_PREFIX + StringUtils.capitalize(inEntityName) + EXPORTER_SUFFIX;
    }

    /**
     * Turns a camel case name into the hyphenated form SNX uses: "ArgoSecRole" and "argoSecRole" give
     * "argo-sec-role".
     */
    public static String hyphenate(String inName) {
        if (inName == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(inName.length() + 8);
        for (int i = 0; i < inName.length(); i++) {
            char c = inName.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0 && inName.charAt(i - 1) != '-') {
                    sb.append('-');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The reverse of {@link #hyphenate}: "routing-point" gives "routingPoint".
     */
    private static String camelize(String inHyphenated) {
        StringBuilder sb = new StringBuilder(inHyphenated.length());
        boolean upper = false;
        for (int i = 0; i < inHyphenated.length(); i++) {
            char c = inHyphenated.charAt(i);
            if (c == '-' || c == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }

    /**
     * Translates the value of a field from the key stored in the database to the key written to SNX. A carrier
     * visit gkey becomes "^" + carrier mode + "/" + visit id; other values are kept.
     */
    public static String internalKey2ExternalKey(String inFieldName, String inValue) {
        if (StringUtils.isBlank(inValue) || !isCarrierVisitField(inFieldName)) {
            return inValue;
        }
        try {
            CarrierVisit cv = (CarrierVisit) Roastery.getHibernateApi().get(CarrierVisit.class, Long.valueOf(inValue.trim()));
            if (cv != null) {
                return EXTERNAL_KEY_PREFIX + cv.getCvCarrierMode().getKey() + EXTERNAL_KEY_SEPARATOR + cv.getCvId();
            }
        } catch (NumberFormatException e) {
            LOGGER.warn("internalKey2ExternalKey: " + inFieldName + " holds no carrier visit key: " + inValue);
        }
        return inValue;
    }

    /**
     * Translates the value of a field from the key written to SNX to the key stored in the database: "^" +
     * carrier mode + "/" + visit id becomes the gkey of that carrier visit (the generic visit of the complex for a
     * generic id), as text. Other values are kept.
     */
    public static String externalKey2internalKey(String inFieldName, String inValue) {
        if (inValue == null || !inValue.startsWith(EXTERNAL_KEY_PREFIX)) {
            return inValue;
        }
        String key = inValue.substring(EXTERNAL_KEY_PREFIX.length());
        int sep = key.indexOf(EXTERNAL_KEY_SEPARATOR);
        if (sep < 0) {
            return inValue;
        }
        LocTypeEnum mode = LocTypeEnum.getEnum(key.substring(0, sep));
        String cvId = key.substring(sep + 1);
        CarrierVisit cv = findCarrierVisit(mode, cvId);
        if (cv == null) {
            LOGGER.warn("externalKey2internalKey: no carrier visit for " + inFieldName + " = " + inValue);
            return inValue;
        }
        return String.valueOf(cv.getCvGkey());
    }

    private static CarrierVisit findCarrierVisit(LocTypeEnum inMode, String inCvId) {
        Complex complex = ContextHelper.getThreadComplex();
        if (complex != null) {
            if (CarrierVisit.GEN_TRUCK.equals(inCvId)) {
                return CarrierVisit.getGenericTruckVisit(complex);
            }
            if (CarrierVisit.GEN_VESSEL.equals(inCvId)) {
                return CarrierVisit.getGenericVesselVisit(complex);
            }
            if (CarrierVisit.GEN_TRAIN.equals(inCvId)) {
                return CarrierVisit.getGenericTrainVisit(complex);
            }
            if (CarrierVisit.GEN_RAILCAR.equals(inCvId)) {
                return CarrierVisit.getGenericRailcarVisit(complex);
            }
        }
        if (inMode == null || ContextHelper.getThreadFacility() == null) {
            return null;
        }
        try {
            return CarrierVisit.findCarrierVisit(ContextHelper.getThreadFacility(), inMode, inCvId);
        } catch (BizViolation bv) {
            LOGGER.warn("findCarrierVisit: " + bv.getMessage());
            return null;
        }
    }

    /**
     * @return true if the value of the field (a path such as "unitRouting.rtgDeclaredCv") is a carrier visit
     */
    private static boolean isCarrierVisitField(String inFieldName) {
        if (inFieldName == null) {
            return false;
        }
        IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
        Metafield metafield = mfd == null ? null : mfd.findMetafield(MetafieldIdFactory.valueOf(inFieldName));
        if (metafield != null && metafield.getValueClass() != null) {
            return CarrierVisit.class.isAssignableFrom(metafield.getValueClass());
        }
        String last = inFieldName.substring(inFieldName.lastIndexOf('.') + 1);
        return last.endsWith("Cv");
    }
}
