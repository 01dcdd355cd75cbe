// Stand-in for the host installer: the variables of an install.
package com.ibm.cic.agent.core;

import java.util.Map;

public class InstallContext {

	private final Map<String, String> variables;

	public InstallContext(Map<String, String> variables) {
		this.variables = variables;
	}

	public String getVariable(String name) {
		return variables.get(name);
	}
}
