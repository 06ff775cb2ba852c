/*
 * Gson serializer that wraps whatever the context produces for getQuestions() in a single-element
 * array, so each question is shaped by the serializer registered for its type.
 */
package com.talbero.argo.business.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.talbero.argo.business.api.questionnaire.Questionnaire;

import java.lang.reflect.Type;

public class QuestionnaireAdapter implements JsonSerializer<Questionnaire> {

	@Override
	public JsonElement serialize(Questionnaire inQuestionnaire, Type inTypeOfSrc, JsonSerializationContext inContext) {
		JsonArray result = new JsonArray();
		result.add(inContext.serialize(inQuestionnaire.getQuestions()));
		return result;
	}
}
