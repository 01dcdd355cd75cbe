// Stand-in for the host installer: an install transaction; only the empty one is used.
package com.ibm.cic.agent.core;

public class InstallTransaction {

	public static final InstallTransaction NULL = new InstallTransaction();
}
