// Stand-in for the host installer: a logger that prints one line per call to standard error.
package com.ibm.cic.common.logging;

public class Logger {

	private final String name;

	private Logger(String name) {
		this.name = name;
	}

	public static Logger getLogger(Class cls) {
		return new Logger(cls.getSimpleName());
	}

	public void info(String message) {
		System.err.println("INFO " + name + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void error(String message) {
		System.err.println("ERROR " + name + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
