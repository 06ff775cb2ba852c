package com.talbero.argo.presentation.reports.jasper;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignSubreport;
import net.sf.jasperreports.engine.design.JasperDesign;

/**
 * Static helper for Jasper designs that embed subreports; it has no state and is never
 * instantiated.
 */
public class SubreportHelper {

    private SubreportHelper() { }

    /**
     * Ensures top level design is expanded.
     * Ensures top level parameters are updated with subreport components and data sources.
     * @param inUserContext user context
     * @param inJasperDesign top level JR design to expand
     * @param inOutTopLevelParameters top level paramters to fill the components and data sources
     * into
     */
    public static void expandDesign(UserContext inUserContext, JasperDesign inJasperDesign,
                                    Map inOutTopLevelParameters) throws BizViolation {
        // A fresh list per top-level call; the same list is shared by every nested expand so all
        // collected designs end up in it.
        expand(inUserContext, inJasperDesign, inOutTopLevelParameters, new ArrayList());
    }

    /**
     * Expands the subreports found in the background band of the given design,
     * recursing into each subreport design, and then compiles the collected designs.
     * @param inUserContext user context
     * @param inJasperDesign JR design to expand
     * @param inOutTopLevelParameters top level paramters to fill the components and data sources
     * @param inDesignList collected subreport designs
     */
    private static void expand(UserContext inUserContext, JasperDesign inJasperDesign,
                               Map inOutTopLevelParameters, List inDesignList) throws BizViolation {
        // Only subreports placed in the background band are expanded; subreport elements in other
        // bands are left untouched.
        JRBand band = inJasperDesign.getBackground();
        List children = band.getChildren();
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);

            if (child instanceof JRDesignSubreport) {
                // Stuff data source, expand sub design, and stuff sub report
                JRDesignSubreport subreport = (JRDesignSubreport)child;
                stuffDataSource(inUserContext, subreport, inOutTopLevelParameters);
                JRDesignExpression subreportExpression =
                    (JRDesignExpression)subreport.getExpression();
                // The text inside $P{...} is used as the design name handed to the report manager;
                // an expression not in that form yields null.
                String subreportName = getParameterString(subreportExpression.getText());
                getDesign(inUserContext, subreportName, inOutTopLevelParameters, inDesignList);
            }
        }
        // This runs at the end of every expand, nested ones included, so designs already in the
        // shared list are compiled again at each level and their map entries overwritten.
        stuffSubreports(inOutTopLevelParameters, inDesignList);
    }

    private static void stuffDataSource(UserContext inUserContext, JRDesignSubreport inSubreport,
                                        Map inOutTopLevelParameters) throws BizViolation {
        JRDesignExpression dataSourceExpression =
            (JRDesignExpression)inSubreport.getDataSourceExpression();
        String dataSource = getParameterString(dataSourceExpression.getText());

        JRDesignExpression designExpression =
            (JRDesignExpression)inSubreport.getExpression();
        String design = getParameterString(designExpression.getText());

        // The map key is the data source parameter name; the lookup uses the design name plus that
        // same name as the definition name.
        inOutTopLevelParameters.put(dataSource, getDataSource(inUserContext, design, dataSource));
    }
    
    private static void stuffSubreports(Map inOutTopLevelParameters, List inDesignList)
            throws BizViolation {
        try {
            // Walks the list backwards, so for two designs with the same name the one added first
            // is put last and its compiled report stays in the map.
            for (int i = inDesignList.size() - 1; i >= 0; i--) {
                String designName = null;
                JasperReport report = null;
                JasperDesign design = (JasperDesign) inDesignList.get(i);
                designName = design.getName();
                report = JasperCompileManager.compileReport(design);
                inOutTopLevelParameters.put(designName, report);
            }
        } catch (Exception e) {
            // Any compile failure becomes this single violation; the original exception is not
            // attached.
            throw BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null);
        }    
    }

    private static JasperDesign getDesign(UserContext inUserContext, String inDesignName,
                                   Map inOutTopLevelParameters, List inDesignList) 
            throws BizViolation {
        JasperDesign result = null;
        try {
            IReportManager repMngr = (IReportManager)PortalApplicationContext.getBean("reportManager");
            result = repMngr.getDesign(inUserContext, inDesignName);
            // Added before recursing, so a parent design always precedes its own subreport designs
            // in the list.
            inDesignList.add(result);
            expand(inUserContext, result, inOutTopLevelParameters, inDesignList);
        } catch (Exception e) {
            // A BizViolation thrown by the nested expand is also caught here and replaced by the
            // generic design exception.
            throw BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null);
        }           
        return result;
    }

    private static JRDataSource getDataSource(UserContext inUserContext, String inDesignName,
                                              String inDefinitionName) throws BizViolation {
        JRDataSource result = null;

        try {
            IReportManager repMngr = (IReportManager)PortalApplicationContext.getBean("reportManager");
            result = repMngr.getDataSource(inUserContext, inDesignName, inDefinitionName);
        } catch (Exception e) {
            throw BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null);
        }
        return result;
    }

    /**
     * Determines if inParameter is in the form of a parameter.
     * Parameters come in the form $P{parameterName}.
     * @param inParameter the JR expression string to check
     * @return the parameter name, or null if inParameter is not in the form of
     * a parameter
     */
    private static String getParameterString(String inParameter) {
        String result = null;
        // Example: "$P{SubDesign}" gives "SubDesign", while "SubDesign" gives null. A null
        // argument throws NullPointerException.
        if(inParameter.startsWith("$P{") && inParameter.endsWith("}")){
            result = inParameter.substring(3,inParameter.length() - 1 );
        }
        return result;
    }
}
