/*
 * Gives any holder of a set of child key parts a merge step. findOrAdd returns the child already
 * stored with the same gkey, or stores and returns the given one. Callers can therefore chain onto
 * the stored node.
 */
package com.talbero.argo.web.security.scope;

import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface KeyPartFinderMixin<T extends KeyPart> {
	@NotNull
	Set<T> getSubKeyParts();

	default T findOrAdd(T inKeyPart) {
		T result;
		Set<T> keyParts = getSubKeyParts();
		if (keyParts.contains(inKeyPart)) {
			Optional<T> keyPartOptional = keyParts.stream()
					.filter(inKeyPart::equals)
					.findFirst();
			if (!keyPartOptional.isPresent()) {
				throw new RuntimeException("KeyPart not found during iteration.");
			}
			result = keyPartOptional.get();
		} else {
			keyParts.add(inKeyPart);
			result = inKeyPart;
		}
		return result;
	}
}
