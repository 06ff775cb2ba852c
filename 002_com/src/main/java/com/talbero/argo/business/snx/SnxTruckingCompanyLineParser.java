package com.talbero.argo.business.snx;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.UpdateModeEnum;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.TruckingCompanyLine;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;
import org.jdom.Element;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Imports the trucking companies allowed for a line operator:
 * <pre>
 * &lt;trucking-company-lines update-mode="REPLACE"&gt;
 *   &lt;trucking-company-line id="ABC"/&gt;
 * &lt;/trucking-company-lines&gt;
 * </pre>
 * Each id names a business unit of role HAULIER. In REPLACE mode (the default) the companies not
 * listed lose their place on the line; in MERGE mode the listed ones are only added.
 */
public class SnxTruckingCompanyLineParser implements ISnxTruckingCompanyLineParser {

    public void parseTruckingCompanyLineElement(Element inTrkcLinesElement, LineOperator inLine) throws BizViolation {
        Set<ScopedBizUnit> listed = new HashSet<ScopedBizUnit>();
        List children = inTrkcLinesElement.getChildren("trucking-company-line", inTrkcLinesElement.getNamespace());
        for (Object child : children) {
            Element trkcLineElement = (Element) child;
            String id = trkcLineElement.getAttributeValue("id");
            if (id == null) {
                throw AbstractSnxEntityImporter.requiredAttributeNotFound("id");
            }
            ScopedBizUnit truckingCompany = ScopedBizUnit.findScopedBizUnit(id, BizRoleEnum.HAULIER);
            if (truckingCompany == null) {
                throw AbstractSnxEntityImporter.badReference("trucking-company-line id", id);
            }
            TruckingCompanyLine.findOrCreateTruckingCompanyLine(truckingCompany, inLine);
            listed.add(truckingCompany);
        }
        String updateMode = inTrkcLinesElement.getAttributeValue("update-mode");
        if (updateMode == null || UpdateModeEnum.REPLACE.getKey().equals(updateMode)) {
            for (TruckingCompanyLine trkcLine : TruckingCompanyLine.findTruckingCompanyLines(inLine.getBzuGkey())) {
                if (!listed.contains(trkcLine.getTrkclineTrkco())) {
                    HibernateApi.getInstance().delete(trkcLine);
                }
            }
        } else if (!UpdateModeEnum.MERGE.getKey().equals(updateMode)) {
            throw AbstractSnxEntityImporter.invalidValue("update-mode", updateMode);
        }
    }
}
