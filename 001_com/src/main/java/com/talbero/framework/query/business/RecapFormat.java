package com.talbero.framework.query.business;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.RecapFieldOrientationEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Recap utils
 */
public class RecapFormat extends RecapFormatHbr {
    /**
     * getter method for child formula objects
     *
     * @return array of value holders for the child formulas
     */
    public ValueHolder[] getRecapFormatVao( ) {
        // Copies only formula names, in set iteration order, with no gkeys. The formulas set must
        // not be null.
        Set<RecapFormula> vo = this.getRecapFormulas( );

        ValueHolder[] list = new ValueHolder[vo.size()];
        int i=0;
        ValueObject obj;
        for (RecapFormula formula : vo) {
            obj = new ValueObject("RecapFormula");
            obj.setFieldValue(SimpleSavedQueryField.FORMULA_NAME, formula.getFormulaName());
            list[i] = obj;
            i++;
        }
        return list;
    }

    /**
     * setter method for setting child formulas from input; a null or non-list input is ignored
     *
     * @param inRecapFormula -- null or list of child formulas
     */
    public void setRecapFormatVao(Object inRecapFormula) {
        // Replaces the whole formula set with new, unsaved instances on every list input. Formulas
        // in the previous set are not deleted here. An empty list leaves no formulas. Unsaved
        // formulas hash by identity, so duplicate names are kept.
        Set<RecapFormula> childFormulas;
        if (inRecapFormula != null && (inRecapFormula instanceof List)) {
            List newFormulas = (List) inRecapFormula;
            childFormulas = new HashSet<RecapFormula>();
            for (Object vh : newFormulas) {
                if (vh instanceof  ValueHolder) {
                    RecapFormula formula = new RecapFormula();
                    formula.setFormulaRecap(this);
                    formula.setFormulaName((String)((ValueHolder) vh).getFieldValue(SimpleSavedQueryField.FORMULA_NAME));
                    childFormulas.add(formula);
                } else {
                    // Any element that is not a ValueHolder aborts the call before the set is
                    // replaced.
                    throw BizFailure.create("Wrong class sent as input to setRecapFormatVao. class = " + vh.getClass());
                }
            }
            this.setRecapFormulas(childFormulas);
        }
    }

    /**
     * getter method for all child recap fields and their values
     *
     * @return array of value holders for the child recap fields
     */
    public ValueHolder[] getRecapFieldVao() {
        // Exports id, sequence and orientation but no gkey. setRecapFieldVao matches entries back
        // by RECAP_FIELD_ID.
        Set<RecapField> vo = this.getRecapFields();

        ValueHolder[] list = new ValueHolder[vo.size()];
        int i = 0;
        for (RecapField field : vo) {
            final ValueObject obj = new ValueObject("RecapField");
            obj.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_ID, field.getRecapFieldId());
            obj.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_SEQUENCE, field.getRecapFieldSequence());
            obj.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_ORIENTATION, field.getRecapFieldOrientation());
            list[i++] = obj;
        }
        return list;
    }

    /**
     * setter method for setting child fields from input; fields missing from the input are deleted,
     * a null or non-list input is ignored
     *
     * @param inRecapFields -- null or list of child fields
     */
    public void setRecapFieldVao(Object inRecapFields) {
        // Get old set or make new one
        // Update those which are in the new set.
        Set<RecapField> allFields = this.getRecapFields() != null?this.getRecapFields() : new LinkedHashSet<RecapField>();
        // Fields are matched by id. Matches are updated in place and keep their gkey, new ids
        // create fields, and stored fields whose id is absent from the input are deleted. The
        // result follows input order.
        if (inRecapFields != null && (inRecapFields instanceof List))   {
            List newFields = (List)inRecapFields;
            Set<RecapField> retainedFields = new LinkedHashSet<RecapField>();
            for (Object vh : newFields) {
                if (vh instanceof ValueHolder) {
                    String fieldId = (String)((ValueHolder)vh).getFieldValue(SimpleSavedQueryField.RECAP_FIELD_ID);
                    boolean isCurrent = false;
                    // loop over current framework fields looking for an update.
                    for (RecapField recapField : allFields) {
                        // A null id never matches, so it always creates a new field. A stored
                        // field with a null id is always deleted.
                        if (fieldId != null && fieldId.equals(recapField.getRecapFieldId())) {
                            recapField.setRecapFieldOrientation((RecapFieldOrientationEnum)((ValueHolder) vh).getFieldValue(SimpleSavedQueryField.RECAP_FIELD_ORIENTATION));
                            // The sequence must be a non-null Integer, because the setter takes an
                            // int.
                            recapField.setRecapFieldSequence((Integer) ((ValueHolder) vh).getFieldValue(SimpleSavedQueryField.RECAP_FIELD_SEQUENCE));
                            // Update ok. Will stay in list.
                            retainedFields.add(recapField);
                            isCurrent = true;
                            break;
                        }
                    }
                    // create field
                    if (!isCurrent) {
                        RecapField field = new RecapField();
                        field.setFieldRecap(this);
                        field.setRecapFieldId(fieldId);
                        field.setRecapFieldOrientation((RecapFieldOrientationEnum) ((ValueHolder) vh).getFieldValue(SimpleSavedQueryField.RECAP_FIELD_ORIENTATION));
                        field.setRecapFieldSequence((Integer) ((ValueHolder) vh).getFieldValue(SimpleSavedQueryField.RECAP_FIELD_SEQUENCE));

                        retainedFields.add(field);
                    }
                } else {
                    throw BizFailure.create("Wrong class sent as input to setRecapFieldVao. class = " + vh.getClass( ));
                }
            }
            // delete old ones
            for (RecapField recapField : allFields) {
                boolean isOld = true;
                for (Object vh : newFields) {
                    if (vh instanceof ValueHolder) {
                        String fieldId = (String)((ValueHolder)vh).getFieldValue(SimpleSavedQueryField.RECAP_FIELD_ID);
                        if (fieldId != null && fieldId.equals(recapField.getRecapFieldId())) {
                            isOld = false;
                            break;
                        }
                    }
                }
                if (isOld) {
                    HibernateApi.getInstance().delete(recapField);
                }
            }
            this.setRecapFields(retainedFields);
        } 

    }

}
