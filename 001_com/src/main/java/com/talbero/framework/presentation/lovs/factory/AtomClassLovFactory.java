package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.util.AtomizedEnum;

import org.jetbrains.annotations.Nullable;

/**
 * The atoms of the AtomizedEnum class that the key names, for a field that holds the chosen atom's key.
 */
public class AtomClassLovFactory implements LovFactory {

    @Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        try {
            Class atomClass = Class.forName(inLovKey.getKey());
            return AtomizedEnum.class.isAssignableFrom(atomClass) ? new AtomizedEnumLov(atomClass) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
