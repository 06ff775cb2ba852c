package com.talbero.argo.business.api.questionnaire;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds questions in the order they were added.
 */
public class Questionnaire implements Serializable {

    protected List<Question> _questions = new ArrayList<Question>();

    /**
     * Add question to questions list
     * @param inQuestion Question to add
     */
    public void addQuestion(@NotNull Question inQuestion) {
        // There is no duplicate or id check, so adding the same question twice lists it twice.
        _questions.add(inQuestion);
    }

    /**
     * Get questions list
     * @return Questions list
     */
    public List<Question> getQuestions() {
        // Read-only live view: a list returned earlier also shows questions added later. Changes
        // must go through addQuestion.
        return Collections.unmodifiableList(_questions);
    }

    /**
     * Create question from the given values
     * @param inId Question id
     * @param inTitle Question Title
     * @param inType Question type
     * @param inDescription Question Description
     * @param inUsesImage If Question has image
     * @param inChoices Possible answer choices
     * @param inColumns Columns for grid questions
     * @param inRows Rows for grid questions
     * @return Question
     */
    protected static Question createQuestion(@NotNull String inId,
                                             @NotNull String inType,
                                             @NotNull String inTitle,
                                             @NotNull String inDescription,
                                             boolean inUsesImage,
                                             @NotNull List<String> inChoices,
                                             @NotNull List<String> inColumns,
                                             @NotNull List<String> inRows) {

        // Type comes before title here, in the same order as the Question constructor, so the two
        // string arguments must not be swapped.
        return new Question(inId, inType, inTitle, inDescription, inUsesImage, inChoices, inColumns, inRows);
    }

}
