// Stand-in for the host installer: the common native adapter, handing each data element of a unit to its subclass.
package com.ibm.cic.agent.core.commonNativeInstallAdapter;

import com.ibm.cic.agent.core.InstallContext;
import com.ibm.cic.common.commonNativeAdapterData.ICommonNativeData;
import com.ibm.cic.common.commonNativeAdapterData.PerformCommonNativeData;
import com.ibm.cic.common.core.model.IInstallableUnit;
import com.ibm.cic.common.core.model.InstallableUnitPair;
import com.ibm.cic.common.logging.Logger;

import java.io.IOException;
import java.io.StringWriter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class ICommonNativeInstallAdapter {

	/**
	 * Collects the output of a native operation and logs it when closed.
	 */
	public static class SupplementaryLogWriter extends StringWriter {

		public static SupplementaryLogWriter create() {
			return new SupplementaryLogWriter();
		}

		public void close() throws IOException {
			Logger.getLogger(SupplementaryLogWriter.class).info(toString());
		}
	}

	protected abstract Logger getLog();

	protected abstract void dispatcher(int action, IInstallableUnit iu, InstallContext ctx, ICommonNativeData data,
			IProgressMonitor monitor) throws CoreException;

	protected abstract void customOperation(int action, IInstallableUnit iu, InstallContext ctx, ICommonNativeData data,
			PerformCommonNativeData performData, IProgressMonitor monitor) throws CoreException;

	/**
	 * Dispatches each data element of the target unit with action, then each of the source unit, if any,
	 * with sourceAction.
	 */
	protected IStatus perform(int action, int sourceAction, InstallableUnitPair entry, InstallContext ctx,
			IProgressMonitor monitor) {
		try {
			for (ICommonNativeData data : entry.getTarget().getAdapterData()) {
				dispatcher(action, entry.getTarget(), ctx, data, monitor);
			}
			if (entry.getSource() != null) {
				for (ICommonNativeData data : entry.getSource().getAdapterData()) {
					dispatcher(sourceAction, entry.getSource(), ctx, data, monitor);
				}
			}
			return Status.OK_STATUS;
		} catch (CoreException e) {
			getLog().error(e.getMessage());
			return e.getStatus();
		}
	}

	/**
	 * Hands each element of a perform data of this action to customOperation; anything else is passed over.
	 */
	protected void processCommonOperation(int action, IInstallableUnit iu, InstallContext ctx, ICommonNativeData data,
			IProgressMonitor monitor) throws CoreException {
		if (data instanceof PerformCommonNativeData && ((PerformCommonNativeData) data).getAction() == action) {
			PerformCommonNativeData performData = (PerformCommonNativeData) data;
			for (ICommonNativeData element : performData.getData()) {
				customOperation(action, iu, ctx, element, performData, monitor);
			}
		}
	}

	/**
	 * The host's own native operations are not rebuilt: this only logs what it is handed.
	 */
	protected void processCommonPerformOperation(int action, IInstallableUnit iu, InstallContext ctx,
			ICommonNativeData data, PerformCommonNativeData performData, IProgressMonitor monitor) {
		getLog().info("Action " + action + ": " + data); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
