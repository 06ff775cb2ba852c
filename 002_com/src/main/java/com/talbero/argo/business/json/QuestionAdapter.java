/*
 * Gson serializer that writes a Question as an eight-element positional array: id, title,
 * description, type and the image flag as primitives, then choices, columns and rows through the
 * context. Consumers read by index, so the order here is the format.
 */
package com.talbero.argo.business.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.talbero.argo.business.api.questionnaire.Question;

import java.lang.reflect.Type;

public class QuestionAdapter implements JsonSerializer<Question> {
	@Override
	public JsonElement serialize(Question inQuestion, Type inTypeOfSrc, JsonSerializationContext inContext) {
		JsonArray result = new JsonArray();
		result.add(new JsonPrimitive(inQuestion.getId()));
		result.add(new JsonPrimitive(inQuestion.getTitle()));
		result.add(new JsonPrimitive(inQuestion.getDescription()));
		result.add(new JsonPrimitive(inQuestion.getType()));
		// usesImage is written as a JSON boolean at index 4.
		result.add(new JsonPrimitive(inQuestion.usesImage()));
		result.add(inContext.serialize(inQuestion.getChoices()));
		result.add(inContext.serialize(inQuestion.getColumns()));
		result.add(inContext.serialize(inQuestion.getRows()));
		return result;
	}
}
