package com.ibm.cic.agent.internal.adapters.executeAdapter;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Each public static String field here is filled from the properties file of this bundle with
	 * the value under the same key.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cic.agent.internal.adapters.executeAdapter.messages"; //$NON-NLS-1$
	public static String error_executing;

	static Class messagesClass;

	static {
		Class cls = messagesClass;
		try {
			// If there is no such class, is there any better exception we
			// could throw?
			if (cls == null) {
				cls = Class.forName("com.ibm.cic.agent.internal.adapters.executeAdapter.Messages"); //$NON-NLS-1$
				messagesClass = cls;
			}
		} catch (ClassNotFoundException e) {
			// Failing to load this class becomes an Error, so class initialization fails.
			throw new NoClassDefFoundError(e.getMessage());
		}
		NLS.initializeMessages(BUNDLE_NAME, cls);
	}
}
