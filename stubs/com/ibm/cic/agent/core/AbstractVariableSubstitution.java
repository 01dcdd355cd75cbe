// Stand-in for the host installer: replaces each ${name} in a text with the value of that variable.
package com.ibm.cic.agent.core;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractVariableSubstitution {

	public enum AllowAbsolutePath { TRUE, FALSE }

	public static class VariableSubstitutionException extends Exception {

		public VariableSubstitutionException(String message) {
			super(message);
		}
	}

	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}"); //$NON-NLS-1$

	/**
	 * @return the value of the variable, or null where it is undefined
	 */
	protected abstract String getVariable(String name);

	public String performVariableSubstitutions(String text) throws VariableSubstitutionException {
		return performVariableSubstitutions(text, AllowAbsolutePath.FALSE);
	}

	/**
	 * An undefined variable, or with FALSE a variable whose value is an absolute path, throws.
	 */
	public String performVariableSubstitutions(String text, AllowAbsolutePath allowAbsolutePath) throws VariableSubstitutionException {
		Matcher matcher = VARIABLE.matcher(text);
		StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			String name = matcher.group(1);
			String value = getVariable(name);
			if (value == null) {
				throw new VariableSubstitutionException("Undefined variable: " + name); //$NON-NLS-1$
			}
			if (allowAbsolutePath == AllowAbsolutePath.FALSE && new File(value).isAbsolute()) {
				throw new VariableSubstitutionException("Absolute path in variable: " + name); //$NON-NLS-1$
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
