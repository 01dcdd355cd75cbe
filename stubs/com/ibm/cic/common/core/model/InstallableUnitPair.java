// Stand-in for the host installer: the unit to install and the installed unit it replaces, or null.
package com.ibm.cic.common.core.model;

public class InstallableUnitPair {

	private final IInstallableUnit source;
	private final IInstallableUnit target;

	public InstallableUnitPair(IInstallableUnit source, IInstallableUnit target) {
		this.source = source;
		this.target = target;
	}

	public IInstallableUnit getSource() {
		return source;
	}

	public IInstallableUnit getTarget() {
		return target;
	}
}
