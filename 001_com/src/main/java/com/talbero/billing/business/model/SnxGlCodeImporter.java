/*
 * Imports gl-code elements, creating or updating a GlCode by id and then its optional splits to
 * other GL codes. parseElement finds the code or creates it in the thread's complex, then hands
 * any gl-code-splits child to parseSplitGlCodeElement. That method adds each split to the code's
 * split set and, in replace mode, passes both the full set and the splits just read to replace.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.util.BizViolation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public class SnxGlCodeImporter extends AbstractSnxEntityImporter implements SnxGlCodeBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {

        recordIdentifier(inElement, A_ID);
        String codeId = getRequiredAttributeStringValue(inElement, A_ID);
        String codeDesc = getRequiredAttributeStringValue(inElement, A_DESCRIPTION);

        Complex complex = ContextHelper.getThreadComplex();
        GlCode glCode = GlCode.findGlCode(codeId);

        // An existing code keeps its complex, and only its description is overwritten.
        boolean create = (glCode == null);

        if (create) {
            glCode = GlCode.createGlCode(codeId, codeDesc, complex);
        } else {
            glCode.setGlcdDescription(codeDesc);
        }

        Element glCodeSplitsElement = inElement.getChild(E_GL_CODE_SPLITS, inElement.getNamespace());

        if (glCodeSplitsElement != null) {
            parseSplitGlCodeElement(glCode, glCodeSplitsElement);
        }
    }

    private void parseSplitGlCodeElement(GlCode inGlCode, Element inSplitElement) throws BizViolation {

        // The split set is created when absent so the loop below can add to it.
        if(inGlCode.getGlcdGlCodeSplit() == null){
            inGlCode.setGlcdGlCodeSplit(new HashSet());
        }

        Set splitSet = new HashSet();

        List child = inSplitElement.getChildren(E_GL_CODE_SPLIT, inSplitElement.getNamespace());
        for (Object aChild : child) {
            Element splitElement = (Element) aChild;

            Double amount = getRequiredAttributeDoubleValue(splitElement, A_SPLIT_AMOUNT);
            String splitGlCodeId = getRequiredAttributeStringValue(splitElement, A_SPLIT_GL_CODE_ID);

            GlCode splitGlCode = GlCode.findGlCode(splitGlCodeId);
            if(splitGlCode == null){
                // A split target that does not exist yet is created on the spot, with its id
                // doubling as its description.
                splitGlCode = GlCode.createGlCode(splitGlCodeId, splitGlCodeId, ContextHelper.getThreadComplex());
            }

            // A split matches only on owner, amount and target together; for example, an existing
            // 30 split to code B is not matched by amount 40, so a new split is created and this
            // loop leaves the 30 one as it is.
            GlCodeSplit split = GlCodeSplit.findGlCodeSplit(inGlCode, amount, splitGlCode);
            if (split == null) {
                split = GlCodeSplit.createGlCodeSplit(inGlCode, amount, splitGlCode);
            } else {
                split.setGlsplitGlCode(inGlCode);
                split.setGlsplitRateSplitAmount(amount);
                split.setGlsplitSplitGlCode(splitGlCode);
            }
            inGlCode.getGlcdGlCodeSplit().add(split);
            splitSet.add(split);

        }

        if (updateModeIsReplace(inSplitElement)) {
            replace(inGlCode.getGlcdGlCodeSplit(), splitSet);
        }
    }

}
