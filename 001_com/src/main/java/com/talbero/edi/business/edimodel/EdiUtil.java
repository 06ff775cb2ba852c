package com.talbero.edi.business.edimodel;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the EDI message model.
 */
public class EdiUtil {

    private static final String XSD_SUFFIX = ".xsd";

    private EdiUtil() {
    }

    /**
     * The schema files describing the XML of the message class, named after the class key in lower
     * case (e.g. INVOICE gives invoice.xsd).
     */
    public static List findXsdFileNames(EdiMessageClassEnum inMessageClass) {
        List names = new ArrayList();
        if (inMessageClass != null) {
            names.add(inMessageClass.getKey().toLowerCase(Locale.ROOT) + XSD_SUFFIX);
        }
        return names;
    }
}
