/*
 * Adapts the execute install handler to the common native adapter code. Each of the three install
 * phases forwards to the inherited perform with its own fixed pair of numbers, and the overridden
 * hooks send work to the inherited common processing. ExecAdvExecuteData is the one case handled
 * here: it runs an ExecAdvInstallOperation with a supplementary log writer, and that writer is
 * always closed afterwards.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter;

import com.ibm.cic.agent.core.IInstallAdaptor;
import com.ibm.cic.agent.core.InstallContext;
import com.ibm.cic.agent.core.InstallTransaction;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.ICommonNativeInstallAdapter;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.Util;
import com.ibm.cic.agent.internal.adapters.executeAdapter.execAdv.ExecAdvInstallOperation;
import com.ibm.cic.common.commonNativeAdapterData.ICommonNativeData;
import com.ibm.cic.common.commonNativeAdapterData.PerformCommonNativeData;
import com.ibm.cic.common.core.model.IInstallableUnit;
import com.ibm.cic.common.core.model.InstallableUnitPair;
import com.ibm.cic.common.executeAdapterData.execAdv.ExecAdvExecuteData;
import com.ibm.cic.common.logging.Logger;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * An adapter supporting the "execute" install handler.
 */
public class ExecuteInstallAdapter extends ICommonNativeInstallAdapter implements IInstallAdaptor {
	
	/**
	 * Identifier that getId reports for this adapter.
	 */
	private static final String ID = "execute"; //$NON-NLS-1$
	private static final Logger log = Logger.getLogger(ExecuteInstallAdapter.class);

	public String getId() {
		return ID;
	}

	public IStatus preInstallConfigure(InstallableUnitPair entry,
			InstallContext ctx, IProgressMonitor monitor) {
		return perform(10, 40, entry, ctx, monitor);
	}

	public IStatus install(InstallableUnitPair entry, InstallContext ctx,
			IProgressMonitor monitor) {
		return perform(21, 51, entry, ctx, monitor);
	}

	public IStatus postInstallConfigure(InstallableUnitPair entry,
			InstallContext ctx, IProgressMonitor monitor) {
		return perform(30, 60, entry, ctx, monitor);
	}

	protected Logger getLog() {
		return log;
	}
	/**
	 * Hands every action straight to the inherited common processing and adds no behaviour of its
	 * own at this level.
	 */
	protected void dispatcher(int action, IInstallableUnit iu,
			InstallContext ctx, ICommonNativeData data, IProgressMonitor monitor)
			throws CoreException {
		processCommonOperation(action,iu,ctx,data,monitor);
	}

	/**
	 * Only ExecAdvExecuteData takes the custom path below; every other data type falls through to
	 * the inherited perform processing with the same arguments.
	 */
	protected void customOperation(int action, IInstallableUnit iu,
			InstallContext ctx, ICommonNativeData data,
			PerformCommonNativeData performData, IProgressMonitor monitor) throws CoreException {
		// data is of type common:execAdv
		if(data instanceof ExecAdvExecuteData) {
			// A fresh writer is created for each operation, and the finally block below closes it
			// whether the operation succeeds or throws.
			SupplementaryLogWriter writer = SupplementaryLogWriter.create();
			try {
				ExecAdvInstallOperation op = new ExecAdvInstallOperation(action, iu, ctx, (ExecAdvExecuteData)data, performData,writer);
				// A non-OK status is turned into a CoreException, so a failed operation propagates
				// to the caller instead of being returned as a value.
				IStatus status = op.perform(InstallTransaction.NULL, monitor);
				if (!status.isOK()) throw new CoreException(status);
			}
			finally {
				try {
					writer.close();
				}
				catch (IOException e) {
					// A failure to close the writer becomes a CoreException; because it is thrown
					// from a finally block, it replaces any exception already raised by the
					// operation.
					throw Util.coreException(e,null);
				}
			}
		}
		else
			processCommonPerformOperation(action,iu,ctx,data,performData,monitor);
	}

}
