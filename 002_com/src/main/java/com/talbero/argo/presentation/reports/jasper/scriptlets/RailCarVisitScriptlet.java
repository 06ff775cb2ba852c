package com.talbero.argo.presentation.reports.jasper.scriptlets;

import java.util.StringTokenizer;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class RailCarVisitScriptlet extends JRDefaultScriptlet {


    /**
     * Returns the value at the given position of each comma separated record, one per line
     *@param inValue holds the combined strings of Slot and UnitNbr
     *@param inPosition index of each value
     *@return the collected values separated by line breaks
     */
	private String getValue(String inValue,int inPosition){
        // Records are split on commas and columns on colons. For "A1:U1,A2:U2", position 1 gives
        // "A1\nA2\n" and position 2 gives "U1\nU2\n". A record with fewer columns adds nothing,
        // and empty tokens are skipped.
        StringTokenizer recordSplitter = new StringTokenizer(inValue, ",");
        StringBuilder valueStr = new StringBuilder("");
        while(recordSplitter.hasMoreTokens()){
            String record = recordSplitter.nextToken();
            StringTokenizer columnSplitter = new StringTokenizer(record,":");
            for(int i=1;i<=inPosition;i++){
                if(columnSplitter.hasMoreTokens()){
                    String val =  columnSplitter.nextToken();
                    if(i==inPosition){
                        valueStr = valueStr.append(val).append("\n");
                    }
                }
            }
        }
        return valueStr.toString();
   }

	/**
	 * This method can be called from the Details section directly to display the list of Visitors RailCar Slots to slots
	 * @param inValue holds the combined strings of Slot and UnitNbr
	 * @return  list of Visitor RailCar Slot to the slots to be displayed on a detail row
	 */
	 public String getSlot(String inValue)throws JRScriptletException{
	 	// A null input is returned as null rather than as an empty string.
	 	return inValue == null ? inValue : getValue(inValue,1);
	 }


	/**
     * This method can be called from the Details section directly to display the list of Visitors RailCar UnitKeys to UnitNbr
	 * @param inValue holds the combined strings of Slot and UnitNbr
	 * @return  list of Visitor RailCar UnitKeys to be displayed on a detail row
	 */
	 public String getUnitNbr(String inValue)throws JRScriptletException{
	 	return inValue == null ? inValue : getValue(inValue,2);
	 }

}
