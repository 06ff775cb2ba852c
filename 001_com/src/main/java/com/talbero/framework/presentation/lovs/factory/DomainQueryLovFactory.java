/*
 * Resolves only keys that implement IDomainQueryLovKey, turning the key's DomainQuery and style
 * into a new DomainQueryLov on every call with no caching. Any other key gets null, so a
 * dispatcher can try the next factory.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.util.BizFailure;

import org.jetbrains.annotations.Nullable;

/**
 * A LovFactory that will resolve an IDomainQueryLovKey
 *
 * @see IDomainQueryLovKey
 * @see DomainQueryLov
 */
public class DomainQueryLovFactory implements LovFactory {

    @Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        if (inLovKey instanceof IDomainQueryLovKey) {
            final IDomainQueryLovKey inDQKey = (IDomainQueryLovKey) inLovKey;
            // A matching key without a query is treated as a programming error and throws rather
            // than returning null.
            if (inDQKey.getDomainQuery() == null) {
                throw BizFailure.createProgrammingFailure("You MUST send in a DomainQuery with IDomainQueryLovKey.");
            }
            final Lov lov = new DomainQueryLov(inDQKey.getDomainQuery(), inDQKey.getStyle());
            return lov;
        }
        return null;
    }
}
