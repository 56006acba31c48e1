/*
 * Defines the FlexRay interface wizard's catalogue of status messages, each with a numeric code, a
 * fixed severity and positional message parameters, as a subclass of the library's operation
 * status type. When the class loads, it first registers a resource bundle under a short name. It
 * then registers every code with OperationStatusRegistry and keeps the returned String in a CODE_
 * constant. Callers get status objects in one of two ways. The static factory methods build a
 * status directly from a constant and a literal severity. The nested factory builds one from any
 * code and asks the registry for the severity.
 */
package lorlara.tresos.frifwizard.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * For each operation status 
 * a code constant CODE_[OPERATION_STATUS_NAME] of type @link java.lang.String and 
 * a method FrIfWizardOperationStatus.[OPERATION_STATUS_NAME]  
 * are generated.
 * <br>
 * Severities used: 4 = error, 2 = warning, 1 = info.
 */
public class FrIfWizardOperationStatus extends APIOperationStatus 
{
	/**
	 * The 5-digit code prefix of this plugin's status codes
	 */
	public static final String CODEPREFIX = "30000";
	
	static {
		//register the resource bundle at the ResourceHandler
		ResourceHandler.registerResourceBundle("FrIfWizardOperationStatus","lorlara.tresos.frifwizard.generated.resources.OperationStatus", FrIfWizardOperationStatus.class.getClassLoader());
	}
	
	/**
	 * Static initializers run in textual order, so the resource bundle above is registered before
	 * any code is. Each register call takes the class, the key name, the full five-digit code
	 * (CODEPREFIX "30000" plus a running number, e.g. 30001) and a severity. The String it returns
	 * becomes the constant that every factory method passes as the code.
	 */
	public static final String CODE_PARAM_MUST_BE_HIGHER_ZERO = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "PARAM_MUST_BE_HIGHER_ZERO", "30001",4);
	public static final String CODE_GDCYCLE_MUST_BE_LARGER_STATIC_NIT = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "GDCYCLE_MUST_BE_LARGER_STATIC_NIT", "30002",4);
	public static final String CODE_INVALID_CR_PARAM = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "INVALID_CR_PARAM", "30007",4);
	public static final String CODE_NO_ABS_TIMER = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_ABS_TIMER", "30008",2);
	public static final String CODE_NO_PDU_NO_COMMOP = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_PDU_NO_COMMOP", "30009",2);
	public static final String CODE_INCONSISTENT_FS_PDUS = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "INCONSISTENT_FS_PDUS", "30010",4);
	public static final String CODE_SLOTID_MUST_BE_HIGHER_ONE = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "SLOTID_MUST_BE_HIGHER_ONE", "30011",4);
	public static final String CODE_NO_FRAME_STRUCT_ASSIGNED = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_FRAME_STRUCT_ASSIGNED", "30012",4);
	public static final String CODE_NO_FRAME_TRIGGERING_ASSIGNED = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_FRAME_TRIGGERING_ASSIGNED", "30014",2);
	public static final String CODE_INVALID_CLUSTER = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "INVALID_CLUSTER", "30015",4);
	public static final String CODE_INVALID_JOB_PARAMETER = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "INVALID_JOB_PARAMETER", "30016",4);
	public static final String CODE_INVALID_COMMOP_PARAMETER = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "INVALID_COMMOP_PARAMETER", "30017",4);
	public static final String CODE_SELECT_COMMOPS = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "SELECT_COMMOPS", "30018",4);
	public static final String CODE_SELECT_JT_AND_FT = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "SELECT_JT_AND_FT", "30019",4);
	public static final String CODE_SELECT_JOB = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "SELECT_JOB", "30020",4);
	public static final String CODE_JOBLIST_GENERATION_ERROR = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "JOBLIST_GENERATION_ERROR", "30021",4);
	public static final String CODE_JT_NUMBER_NOT_IN_RANGE = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "JT_NUMBER_NOT_IN_RANGE", "30022",4);
	public static final String CODE_FT_NOT_SENT_RECEIVED = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "FT_NOT_SENT_RECEIVED", "30023",2);
	/**
	 * This code is registered with severity 1 (info). It is one of only two registrations here,
	 * together with AUTOASS_EXEC_USING_PARAMS, that do not report an error or a warning.
	 */
	public static final String CODE_NO_JOB_IN_STATIC_PART = OperationStatusRegistry.register( FrIfWizardOperationStatus.class, "NO_JOB_IN_STATIC_PART", "30024", 1 );
	public static final String CODE_NO_VALID_CLUSTER_OF_SUPPORTED_ASR_VERSION_4 = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_VALID_CLUSTER_OF_SUPPORTED_ASR_VERSION_4", "30025",4);
	public static final String CODE_UNSUPPORTED_AUTOSAR_VERSION = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "UNSUPPORTED_AUTOSAR_VERSION", "30026",4);
	public static final String CODE_NO_JOB_FOR_AUTO_ASS = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_JOB_FOR_AUTO_ASS", "30027",4);
	public static final String CODE_COMMOP_NEEDS_PDU_WITH_CONFIRM = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "COMMOP_NEEDS_PDU_WITH_CONFIRM", "30029",2);
	public static final String CODE_FT_NEEDS_COMMOP_WITH_TX_CONFIRMATION = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "FT_NEEDS_COMMOP_WITH_TX_CONFIRMATION", "30030",2);
	public static final String CODE_NO_JOBS_FOR_AUTO_ASSIGN = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_JOBS_FOR_AUTO_ASSIGN", "30031",4);
	public static final String CODE_INVALID_NUMBER_OF_MAX_JOB_TRIGGERS = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "INVALID_NUMBER_OF_MAX_JOB_TRIGGERS", "30032",4);
	public static final String CODE_NO_FRIF_MODULE_CONFIGURATION = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "NO_FRIF_MODULE_CONFIGURATION", "30033",4);
	public static final String CODE_REDZONE_OUT_OF_BOUNDS = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "REDZONE_OUT_OF_BOUNDS", "30034",4);
	public static final String CODE_AUTOASS_EXEC_USING_PARAMS = OperationStatusRegistry.register(FrIfWizardOperationStatus.class, "AUTOASS_EXEC_USING_PARAMS", "30035",1);
	
	/**
	 * Generic factory for status objects, typed as IOperationStatusFactory. Unlike the static
	 * methods below, it does not hardcode a severity. It looks up the severity registered for the
	 * given code, so it works for any code registered against this class.
	 */
	public static class FrIfWizardOperationStatusFactory
	implements IOperationStatusFactory<FrIfWizardOperationStatus>
	{
		@Override
		public FrIfWizardOperationStatus newStatus(String code, Object[] params) {
			// The severity comes from the registry entry for the code. For example,
			// CODE_NO_ABS_TIMER yields 2. The status is always created with userStatus false and
			// without a timestamp.
			return new FrIfWizardOperationStatus(code, OperationStatusRegistry.getSeverity(FrIfWizardOperationStatus.class, code), params, false);
		}
		
		@Override
		public FrIfWizardOperationStatus newStatus(String code, Object[] params, Date timestamp) {
			// Same as the two-argument variant, but the caller's timestamp is passed on to the
			// five-argument constructor.
			return new FrIfWizardOperationStatus(code, OperationStatusRegistry.getSeverity(FrIfWizardOperationStatus.class, code), params, false, timestamp);
		}

		/**
		 * Returns the concrete status type this factory produces.
		 */
		public Class<FrIfWizardOperationStatus> getOperationStatusClass() {
			return FrIfWizardOperationStatus.class;
		}
	}
	
	/**
	 * Protected, so status objects without a timestamp are created only by this class and its
	 * nested factory (or by subclasses). The severity passed in is not checked against the
	 * registry here.
	 */
	protected FrIfWizardOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	/**
	 * Public counterpart that also records a timestamp. It is used by the factory's timestamped
	 * newStatus.
	 */
	public FrIfWizardOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	/**
	 * Must equal the name given to registerResourceBundle in the static block, because that is the
	 * key under which this class's bundle was registered. Change both together.
	 */
	public String getResourceBundleName() {
		return "FrIfWizardOperationStatus";
	}
	
	/**
	 * Each static method passes the same literal severity that its CODE_ constant was registered
	 * with, e.g. 4 here and in the registration of 30001. Changing one without the other makes
	 * direct and factory-built statuses disagree. Parameters go into the Object array in
	 * declaration order, which is the order the message receives them.
	 */
	public static final FrIfWizardOperationStatus PARAM_MUST_BE_HIGHER_ZERO(String param){
		return new FrIfWizardOperationStatus(CODE_PARAM_MUST_BE_HIGHER_ZERO,4,new Object[]{param},false);
	}
	
	public static final FrIfWizardOperationStatus GDCYCLE_MUST_BE_LARGER_STATIC_NIT(String paramgdcycle, String paramnit){
		return new FrIfWizardOperationStatus(CODE_GDCYCLE_MUST_BE_LARGER_STATIC_NIT,4,new Object[]{paramgdcycle,paramnit},false);
	}
	
	public static final FrIfWizardOperationStatus INVALID_CR_PARAM(String frametrg, String paramCR, long paramCRValue){
		// The primitive long is boxed into a Long because the parameter array holds only objects.
		// It takes the third position, after the frame triggering and parameter names.
		return new FrIfWizardOperationStatus(CODE_INVALID_CR_PARAM,4,new Object[]{frametrg,paramCR,new Long(paramCRValue)},false);
	}
	
	public static final FrIfWizardOperationStatus NO_ABS_TIMER(String absTmr, String absTimerRef, String frIfCC){
		// Severity 2 (warning), matching the registration of 30008. Three parameters, passed in
		// the order declared.
		return new FrIfWizardOperationStatus(CODE_NO_ABS_TIMER,2,new Object[]{absTmr,absTimerRef,frIfCC},false);
	}
	
	public static final FrIfWizardOperationStatus NO_PDU_NO_COMMOP(String frmStruct, String frmTrg, String frmtrgInst, String commOp){
		return new FrIfWizardOperationStatus(CODE_NO_PDU_NO_COMMOP,2,new Object[]{frmStruct,frmTrg,frmtrgInst,commOp},false);
	}
	
	public static final FrIfWizardOperationStatus INCONSISTENT_FS_PDUS(String frmStruct, String frmStructInst){
		return new FrIfWizardOperationStatus(CODE_INCONSISTENT_FS_PDUS,4,new Object[]{frmStruct,frmStructInst},false);
	}
	
	public static final FrIfWizardOperationStatus SLOTID_MUST_BE_HIGHER_ONE(String frmTrg, String frmTrgInst, String slotIdParam, String slotIdParamVal){
		return new FrIfWizardOperationStatus(CODE_SLOTID_MUST_BE_HIGHER_ONE,4,new Object[]{frmTrg,frmTrgInst,slotIdParam,slotIdParamVal},false);
	}
	
	public static final FrIfWizardOperationStatus NO_FRAME_STRUCT_ASSIGNED(String frmTrg, String frmTrgInst, String frmStructRef){
		return new FrIfWizardOperationStatus(CODE_NO_FRAME_STRUCT_ASSIGNED,4,new Object[]{frmTrg,frmTrgInst,frmStructRef},false);
	}
	
	
	
	public static final FrIfWizardOperationStatus NO_FRAME_TRIGGERING_ASSIGNED(String virtBuf, String virtBufInst, String frmTrg){
		return new FrIfWizardOperationStatus(CODE_NO_FRAME_TRIGGERING_ASSIGNED,2,new Object[]{virtBuf,virtBufInst,frmTrg},false);
	}
	
	/**
	 * A status with no parameters passes an empty array rather than null. The later parameterless
	 * methods follow the same pattern.
	 */
	public static final FrIfWizardOperationStatus INVALID_CLUSTER() {
		return new FrIfWizardOperationStatus(CODE_INVALID_CLUSTER, 4,new Object[]{},false);
	}
	
	
	public static final FrIfWizardOperationStatus INVALID_JOB_PARAMETER(String job, String param) {
		return new FrIfWizardOperationStatus(CODE_INVALID_JOB_PARAMETER, 4,new Object[]{job,param},false);
	}
	
	
	public static final FrIfWizardOperationStatus INVALID_COMMOP_PARAMETER(String commop, String param) {
		return new FrIfWizardOperationStatus(CODE_INVALID_COMMOP_PARAMETER, 4,new Object[]{commop,param},false);
	}
	
	
	public static final FrIfWizardOperationStatus SELECT_COMMOPS() {
		return new FrIfWizardOperationStatus(CODE_SELECT_COMMOPS, 4,new Object[]{},false);
	}

	
	public static final FrIfWizardOperationStatus SELECT_JT_AND_FT() {
		return new FrIfWizardOperationStatus(CODE_SELECT_JT_AND_FT, 4,new Object[]{},false);
	}

	
	public static final FrIfWizardOperationStatus SELECT_JOB() {
		return new FrIfWizardOperationStatus(CODE_SELECT_JOB, 4,new Object[]{},false);
	}

	
	public static final FrIfWizardOperationStatus JOBLIST_GENERATION_ERROR() {
		return new FrIfWizardOperationStatus(CODE_JOBLIST_GENERATION_ERROR, 4,new Object[]{},false);
	}


	/**
	 * Both range bounds are boxed as Integer, minimum first and maximum second. For example, minJT
	 * 1 and maxJT 8 yield the parameters {1, 8}.
	 */
	public static final FrIfWizardOperationStatus JT_NUMBER_NOT_IN_RANGE(int minJT, int maxJT) {
		return new FrIfWizardOperationStatus(CODE_JT_NUMBER_NOT_IN_RANGE, 4,new Object[]{new Integer(minJT),new Integer(maxJT)},false);
	}


	public static final FrIfWizardOperationStatus FT_NOT_SENT_RECEIVED(String ftName) {
		return new FrIfWizardOperationStatus(CODE_FT_NOT_SENT_RECEIVED, 2,new Object[]{ftName},false);
	}


	/**
	 * Informational status (severity 1). The job count is boxed as a Long.
	 */
	public static final FrIfWizardOperationStatus NO_JOB_IN_STATIC_PART(long numberJobs) {
		return new FrIfWizardOperationStatus(CODE_NO_JOB_IN_STATIC_PART, 1,new Object[]{new Long(numberJobs)},false);
	}

	public static final FrIfWizardOperationStatus NO_VALID_CLUSTER_OF_SUPPORTED_ASR_VERSION_4() {
		return new FrIfWizardOperationStatus(CODE_NO_VALID_CLUSTER_OF_SUPPORTED_ASR_VERSION_4, 4,new Object[]{},false);
	}
	


	public static final FrIfWizardOperationStatus UNSUPPORTED_AUTOSAR_VERSION() {
		return new FrIfWizardOperationStatus(CODE_UNSUPPORTED_AUTOSAR_VERSION, 4,new Object[]{},false);		
	}


	/**
	 * Two String parameters, dir followed by bothDir, with error severity 4 as registered for
	 * 30027.
	 */
	public static final FrIfWizardOperationStatus NO_JOB_FOR_AUTO_ASS(String dir, String bothDir) {
		return new FrIfWizardOperationStatus(CODE_NO_JOB_FOR_AUTO_ASS, 4,new Object[]{dir, bothDir},false);		
	}
	
	public static final FrIfWizardOperationStatus COMMOP_NEEDS_PDU_WITH_CONFIRM(String commOp) {
		return new FrIfWizardOperationStatus(CODE_COMMOP_NEEDS_PDU_WITH_CONFIRM, 2,new Object[]{commOp},false);		
	}
	

	/**
	 * Warning (severity 2) carrying one parameter, named commOp.
	 */
	public static final FrIfWizardOperationStatus FT_NEEDS_COMMOP_WITH_TX_CONFIRMATION(String commOp) {
		return new FrIfWizardOperationStatus(CODE_FT_NEEDS_COMMOP_WITH_TX_CONFIRMATION, 2,new Object[]{commOp},false);		
	}


	public static final FrIfWizardOperationStatus NO_JOBS_FOR_AUTO_ASSIGN() {
		return new FrIfWizardOperationStatus(CODE_NO_JOBS_FOR_AUTO_ASSIGN, 4, new Object[]{},false);
	}


	/**
	 * Four parameters in this order: the parameter name, its value as text, then the boxed minimum
	 * and maximum. This is the only factory method that mixes String and Integer parameters.
	 */
	public static final FrIfWizardOperationStatus INVALID_NUMBER_OF_MAX_JOB_TRIGGERS(String paramName, String paramValue, int minJT, int maxJT ) {
		return new FrIfWizardOperationStatus(CODE_INVALID_NUMBER_OF_MAX_JOB_TRIGGERS, 4, new Object[]{paramName, paramValue, new Integer(minJT), new Integer(maxJT) },false);
	}


	public static final FrIfWizardOperationStatus NO_FRIF_MODULE_CONFIGURATION() {
		return new FrIfWizardOperationStatus(CODE_NO_FRIF_MODULE_CONFIGURATION, 4, new Object[]{},false);		
	}
	

	/**
	 * The bound is boxed as a Long, giving a one-element parameter array.
	 */
	public static final FrIfWizardOperationStatus REDZONE_OUT_OF_BOUNDS(long maxRedzone) {
		return new FrIfWizardOperationStatus(CODE_REDZONE_OUT_OF_BOUNDS, 4, new Object[]{new Long(maxRedzone)},false);		
	}


	/**
	 * Informational status (severity 1). It carries the maximum number as a boxed Integer.
	 */
	public static final FrIfWizardOperationStatus AUTOASS_EXEC_USING_PARAMS(int maxNrJTs) {
		return new FrIfWizardOperationStatus(CODE_AUTOASS_EXEC_USING_PARAMS, 1, new Object[]{new Integer(maxNrJTs)},false);		
	}
}
