package lorlara.tresos.frifwizard.api;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.ASRSpecVersionAdapter;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

/** The FrIfWizard offers services in order to execute similar operations as it is possible by using the GUI (create job
 * triggers, assign pdus and so on).
 * <p>
 * The FrIfWizard can only be instantiated via the factory method {@link #createInstance(DCtxt, int, boolean)}.
 *
 */
public class FrIfWizard {

	/** Denotes an ASR specification version that can't be determined or isn't supported */
	public static final int ASR_SPEC_UNSUPPORTED = 0;

	/** This field refers to the unit's ASR specification version 2. <br>
	 * <b>Attention:</b> ASR specification version 2 is no longer supported by the FrIfWizard and is now deprecated! */
	@Deprecated
	public static final int ASR_SPEC_VER_2 = 1;

	/** This field refers to the unit's ASR specification version 3. <br>
	 * <b>Attention:</b> ASR specification version 3 is no longer supported by the FrIfWizard and is now deprecated! */
	@Deprecated
	public static final int ASR_SPEC_VER_3 = 2;

	/** This field refers to the unit's ASR specification version 4. */
	public static final int ASR_SPEC_VER_4 = 3;

	/**
	 * Built once in the constructor; every operation below delegates to it.
	 */
	private final FrIfWizardDataHandler m_dataHandler;

	/** Creates an instance of the {@link FrIfWizard}
	 *
	 * @param flexRayClusterDCtxt the {@link DCtxt} context to the FlexRay cluster for which the {@link FrIfWizard} should
	 *            be executed
	 * @param asrSpecVer the ASR specification version under which FrIf handles the operation status (deviations are of
	 *            course possible). See {@link #ASR_SPEC_VER_2}, {@link #ASR_SPEC_VER_3} and so on
	 * @param noMessageBoxes if true, all error messages are directly written to the log content.
	 * @throws APIInvalidOperationException if an invalid FlexRay cluster was provided or if the given asrSpecVer is
	 *             unsupported.
	 * @return an instance of if the {@link FrIfWizard} API */
	public static FrIfWizard createInstance(DCtxt flexRayClusterDCtxt, int asrSpecVer, boolean noMessageBoxes) throws APIInvalidOperationException {
		// This factory is the only way to get an instance; any constructor exception propagates
		// unchanged.
		return new FrIfWizard(flexRayClusterDCtxt, asrSpecVer, noMessageBoxes);
	}

	/** Executes the <i>AutoJT</i> operation with a maximum number of job triggers passed as parameter.
	 *
	 * @param maxNumberOfJTs the maximum number of job triggers that <i>AutoJT</i> should allocate
	 *
	 * @deprecated Use {@link #autoJT(long, APIOperationStatus)} instead
	 */
	@Deprecated
	public void autoJT(long maxNumberOfJTs) {
		// The deprecated overloads pass a status the caller never holds, so any messages added
		// during the operation are not reported back to the caller.
		autoJT(maxNumberOfJTs, APIOperationStatus.getOkStatus());
	}

	/** Executes the <i>AutoJT</i> operation with a maximum number of job triggers passed as parameter and stores messages
	 * in the given status object.
	 *
	 * @param maxNumberOfJTs the maximum number of job triggers that <i>AutoJT</i> should allocate
	 * @param status error messages occurring during execution are stored here */
	public void autoJT(long maxNumberOfJTs, APIOperationStatus status) {
		m_dataHandler.doAutoJT(maxNumberOfJTs, status);
	}

	/** Executes the <i>AutoAssign</i> operation.
	 *
	 * @deprecated Use {@link #autoAssign(APIOperationStatus)} instead */
	@Deprecated
	public void autoAssign() {
		autoAssign(APIOperationStatus.getOkStatus());
	}

	/** Executes the <i>AutoAssign</i> operation and stores messages in the given status object.
	 *
	 * @param status error messages occurring during execution are stored here */
	public void autoAssign(APIOperationStatus status) {
		m_dataHandler.doAutoAssign(status);
	}

	/** Executes the <i>Apply Configuration</i> operation.
	 *
	 * @deprecated Use {@link #applyConfiguration(APIOperationStatus)} instead */
	@Deprecated
	public void applyConfiguration() {
		applyConfiguration(APIOperationStatus.getOkStatus());
	}

	/** Executes the <i>ApplyConfiguration</i> operation and stores messages in the given status object.
	 *
	 * @param status error messages occurring during execution are stored here */
	public void applyConfiguration(APIOperationStatus status) {
		// The auto-configure backend calls this after autoJT and autoAssign, in that order.
		m_dataHandler.doApplyConfiguration(status);
	}

	/** Returns a string array containing the symbolic names of all absolute timers available within the given cluster.
	 *
	 * @return the symbolic names of the available (global) absolute timers
	 *
	 * @deprecated Use {@link #getAllAbsTimers(APIOperationStatus)} instead */
	@Deprecated
	public String[] getAllAbsTimers() {
		return getAllAbsTimers(APIOperationStatus.getOkStatus());
	}

	/** Returns a string array containing the symbolic names of all absolute timers available within the given cluster.
	 * <p>
	 * In case of errors, messages are stored in the given status object.
	 *
	 * @return the symbolic names of the available (global) absolute timers
	 * @param status error messages occurring during execution are stored here
	 */
	public String[] getAllAbsTimers(APIOperationStatus status) {
		return m_dataHandler.getAllAbsTimers(status);
	}

	/** Returns the symbolic name of the currently used global absolute timer. If no global absolute timer is currently
	 * used an empty string is returned.
	 *
	 * @return the symbolic name of the currently used global absolute timer or an empty string if no global absolute
	 *         timer is selected
	 *
	 * @deprecated Use {@link #getAbsTimer(APIOperationStatus)} instead */
	@Deprecated
	public String getAbsTimer() {
		return getAbsTimer(APIOperationStatus.getOkStatus());
	}

	/** Returns the symbolic name of the currently used global absolute timer. If no global absolute timer is currently
	 * used an empty string is returned.
	 *
	 * @param status not used
	 *
	 * @return the symbolic name of the currently used global absolute timer or an empty string if no global absolute
	 *         timer is selected
	 */
	public String getAbsTimer(APIOperationStatus status) {
		// The status argument is ignored; the handler's getAbsTimer takes none.
		return m_dataHandler.getAbsTimer();
	}

	/** Sets the used absolute timer to a new value. The given text needs to match one of the absolute timers available in
	 * the {@link DCtxt} to the FlexRay cluster
	 *
	 * @param strAbsTimer symbolic name of the new absolute timer to use
	 *
	 * @deprecated Use {@link #setAbsTimer(String, APIOperationStatus)} instead */
	@Deprecated
	public void setAbsTimer(String strAbsTimer) {
		setAbsTimer(strAbsTimer, APIOperationStatus.getOkStatus());
	}

	/** Sets the used absolute timer to a new value. The given text needs to match one of the absolute timers available in
	 * the {@link DCtxt} to the FlexRay cluster.
	 *
	 * @param strAbsTimer symbolic name of the new absolute timer to use
	 * @param status error messages occurring during execution are stored here */
	public void setAbsTimer(String strAbsTimer, APIOperationStatus status) {
		// Expects one of the names returned by getAllAbsTimers.
		m_dataHandler.setAbsTimer(strAbsTimer, status);
	}

	/** Constructor.
	 *
	 * @param flexRayClusterDCtxt the {@link DCtxt} context to the FlexRay cluster for which the {@link FrIfWizard}
	 *            should be executed
	 * @param asrSpecVer the ASR specification version under which FrIf handles the operation status (deviations are of
	 *            course possible). See {@link #ASR_SPEC_VER_2}, {@link #ASR_SPEC_VER_3} and so on
	 * @param noMessageBoxes if true, all error messages are directly written to the log content.
	 * @throws APIInvalidOperationException if an invalid FlexRay cluster was provided or if the given asrSpecVer is
	 *             unsupported. */
	private FrIfWizard(DCtxt flexRayClusterDCtxt, int asrSpecVer, boolean noMessageBoxes) throws APIInvalidOperationException {
		// This check runs first, so a null cluster is reported as INVALID_CLUSTER even when the
		// version is also unsupported.
		if (flexRayClusterDCtxt == null) {
			throw new APIInvalidOperationException(FrIfWizardOperationStatus.INVALID_CLUSTER());
		}
		// Rejecting here keeps the data handler and getCommOpInfo from ever running with an
		// unsupported version. Only ASR_SPEC_VER_4 passes, so the deprecated ASR_SPEC_VER_2 and
		// ASR_SPEC_VER_3 values throw.
		if (!ASRSpecVersionAdapter.isSpecVersionSupported(asrSpecVer)) {
			throw new APIInvalidOperationException(FrIfWizardOperationStatus.UNSUPPORTED_AUTOSAR_VERSION());
		}
		// getCommOpInfo is evaluated on the cluster before the handler is constructed.
		m_dataHandler = new FrIfWizardDataHandler(flexRayClusterDCtxt, FrIfWizardDataHandler.getCommOpInfo(flexRayClusterDCtxt),
				asrSpecVer, noMessageBoxes);
	}
}
