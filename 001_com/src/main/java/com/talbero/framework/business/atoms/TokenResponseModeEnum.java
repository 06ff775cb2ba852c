/*
 * Holds the two token response modes, REDIRECT and POST, as AtomizedEnum constants with resource
 * keys for description and code text. Each static helper forwards to the base class with
 * TokenResponseModeEnum.class, keeping lookups scoped to this type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TokenResponseModeEnum extends AtomizedEnum {

    /**
     * Key equals the constant name; colours and icon path are empty strings.
     */
    public static final TokenResponseModeEnum REDIRECT = new TokenResponseModeEnum("REDIRECT", "atom.TokenResponseModeEnum.REDIRECT.description", "atom.TokenResponseModeEnum.REDIRECT.code", "", "", "");
    public static final TokenResponseModeEnum POST = new TokenResponseModeEnum("POST", "atom.TokenResponseModeEnum.POST.description", "atom.TokenResponseModeEnum.POST.code", "", "", "");

    /**
     * Returns the base lookup result cast to this type, valid because the search covers only this
     * class; unmatched names follow the base method.
     */
    public static TokenResponseModeEnum getEnum( String inName ) {
        return (TokenResponseModeEnum) getEnum(TokenResponseModeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(TokenResponseModeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(TokenResponseModeEnum.class);
    }

    /**
     * Identical to getEnumList, exposed under the Collection type.
     */
    public static Collection getList() {
        return getEnumList(TokenResponseModeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(TokenResponseModeEnum.class);
    }

    protected TokenResponseModeEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The persistence class is named by a string literal, so renaming it is not caught at compile
     * time.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeTokenResponseModeEnum";
    }
}
