/*
 * Localized messages: on class load, NLS fills each public static String field from the bundle key
 * of the same name.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.cic.agent.internal.adapters.executeAdapter.messages"; //$NON-NLS-1$
	public static String error_executing;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
