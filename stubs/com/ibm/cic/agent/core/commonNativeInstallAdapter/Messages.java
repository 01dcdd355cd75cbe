// Stand-in for the host installer: its messages that the adapter uses, as plain fields.
package com.ibm.cic.agent.core.commonNativeInstallAdapter;

public class Messages {

	public static String CustomOperationThread_ProgressDesOnGoing = "{1}: {0}%"; //$NON-NLS-1$
}
