/*
 * Defines a fixed set of status code constants as instances of an AtomizedEnum subclass. Each
 * constant is built from a key, a description resource key, a code resource key and three display
 * strings. Every static accessor hands its request to the AtomizedEnum static method of the same
 * role, passing StatusCodeEnum.class, so results come from that shared base. The constants are
 * created when the class initializes, and a call to any static method here triggers that first.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StatusCodeEnum extends AtomizedEnum {

    /**
     * All sixteen constants follow one pattern: the key equals the field name, the resource keys
     * read atom.StatusCodeEnum.<key>.description and .code, and the background color, foreground
     * color and icon path arguments are empty strings.
     */
    public static final StatusCodeEnum UNKNOWN = new StatusCodeEnum("UNKNOWN", "atom.StatusCodeEnum.UNKNOWN.description", "atom.StatusCodeEnum.UNKNOWN.code", "", "", "");
    public static final StatusCodeEnum AA = new StatusCodeEnum("AA", "atom.StatusCodeEnum.AA.description", "atom.StatusCodeEnum.AA.code", "", "", "");
    public static final StatusCodeEnum AC = new StatusCodeEnum("AC", "atom.StatusCodeEnum.AC.description", "atom.StatusCodeEnum.AC.code", "", "", "");
    public static final StatusCodeEnum AF = new StatusCodeEnum("AF", "atom.StatusCodeEnum.AF.description", "atom.StatusCodeEnum.AF.code", "", "", "");
    public static final StatusCodeEnum AI = new StatusCodeEnum("AI", "atom.StatusCodeEnum.AI.description", "atom.StatusCodeEnum.AI.code", "", "", "");
    public static final StatusCodeEnum AL = new StatusCodeEnum("AL", "atom.StatusCodeEnum.AL.description", "atom.StatusCodeEnum.AL.code", "", "", "");
    public static final StatusCodeEnum AM = new StatusCodeEnum("AM", "atom.StatusCodeEnum.AM.description", "atom.StatusCodeEnum.AM.code", "", "", "");
    public static final StatusCodeEnum AS = new StatusCodeEnum("AS", "atom.StatusCodeEnum.AS.description", "atom.StatusCodeEnum.AS.code", "", "", "");
    public static final StatusCodeEnum AQ = new StatusCodeEnum("AQ", "atom.StatusCodeEnum.AQ.description", "atom.StatusCodeEnum.AQ.code", "", "", "");
    public static final StatusCodeEnum QQ = new StatusCodeEnum("QQ", "atom.StatusCodeEnum.QQ.description", "atom.StatusCodeEnum.QQ.code", "", "", "");
    public static final StatusCodeEnum RL = new StatusCodeEnum("RL", "atom.StatusCodeEnum.RL.description", "atom.StatusCodeEnum.RL.code", "", "", "");
    public static final StatusCodeEnum RN = new StatusCodeEnum("RN", "atom.StatusCodeEnum.RN.description", "atom.StatusCodeEnum.RN.code", "", "", "");
    public static final StatusCodeEnum RQ = new StatusCodeEnum("RQ", "atom.StatusCodeEnum.RQ.description", "atom.StatusCodeEnum.RQ.code", "", "", "");
    public static final StatusCodeEnum RR = new StatusCodeEnum("RR", "atom.StatusCodeEnum.RR.description", "atom.StatusCodeEnum.RR.code", "", "", "");
    public static final StatusCodeEnum UR = new StatusCodeEnum("UR", "atom.StatusCodeEnum.UR.description", "atom.StatusCodeEnum.UR.code", "", "", "");
    public static final StatusCodeEnum XX = new StatusCodeEnum("XX", "atom.StatusCodeEnum.XX.description", "atom.StatusCodeEnum.XX.code", "", "", "");

    /**
     * Casts the base lookup result to this type. A null result passes the cast unchanged, while an
     * object of another AtomizedEnum subclass would throw ClassCastException.
     */
    public static StatusCodeEnum getEnum (String inName) {
        return (StatusCodeEnum) AtomizedEnum.getEnum(StatusCodeEnum.class, inName);
    }

    public static Map getEnumMap () {
        return AtomizedEnum.getEnumMap(StatusCodeEnum.class);
    }

    public static List getEnumList () {
        return AtomizedEnum.getEnumList(StatusCodeEnum.class);
    }

    /**
     * Makes the same call as getEnumList and returns it under the wider Collection type.
     */
    public static Collection getList () {
        return AtomizedEnum.getEnumList(StatusCodeEnum.class);
    }

    public static Iterator iterator () {
        return AtomizedEnum.iterator(StatusCodeEnum.class);
    }

    /**
     * Protected rather than private, so subclasses and other classes in this package can also
     * create instances; every argument goes to the base constructor unchanged.
     */
    protected StatusCodeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Names the persistence-side class only by a string literal. Renaming or moving that class is
     * therefore not caught by the compiler and must be matched here by hand.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeStatusCodeEnum";
    }
}
