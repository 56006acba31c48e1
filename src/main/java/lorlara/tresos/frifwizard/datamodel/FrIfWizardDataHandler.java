package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.ASRSpecVersionAdapter;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.frifwizard.gui.GUIHelper;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;

/**
 * Builds the model for one FlexRay cluster and routes user actions to it. It asks for confirmation
 * unless message boxes are suppressed.
 */
public class FrIfWizardDataHandler
{
	/** maps FrIfRelMajorVersion to a supported spec version */
	private static final Map<Integer, Integer> FRIF_REL_MAJ_VERSION_TO_FRAS_SPEC_VERSION_MAP = initFrIfRelMajorVersionToFrAsSpecVersionMap();

	/** no supported asr spec version */
	public static final int ASR_SPEC_UNSUPPORTED = 0;
	
	/** the asr version 4 */
	public static final int ASR_SPEC_VER_4 = 3;
	
	/** contains the Cluster object */
	private final Cluster m_cluster;
	
	/** the communication operations
	 *  contains the known communication operations and the union of all comm ops 
	 *  supported by the various controllers*/
	private final String[] m_availableCommOpActions;
	/**
	 * Known actions come first, in COMM_OP_ACTIONS order, so the CommunicationOperation constants
	 * index into this array. Additional actions follow them.
	 */
	private final String[] m_allCommOpActions;
	private final String[] m_additionalCommOpActions;
		
	/** adapter for all version specific stuff */
	private final ASRSpecVersionAdapter m_specVersionAdapter;
	
	/** if true no message boxes are displayed */
	private final boolean m_NoMessageBoxes;

	/** info class for comm op actions */
	public static class CommOpInfo
	{
		/** contains the available actions specified in the FrIfCommunicationAction range entry */
		public String[] availableCommOpActions = null;
		
		/** contains the known actions + additionalCommOpActions */
		public String[] allCommOpActions = null;
		
		/** contains all actions in availableCommOpActions not contained in the known actions */
		public String[] additionalCommOpActions = null;
	}
	
	/** constructor wrapper -> calls the other constructor with noMessageBoxes=false */
	public FrIfWizardDataHandler(DCtxt flexRayClusterDCtxt, CommOpInfo coInfo, int asrSpecVer) throws APIInvalidOperationException
	{
		this (flexRayClusterDCtxt, coInfo, asrSpecVer, false);
	}
	
	/** constructor; params: the FlexRayCluster context, the comm op info, the spec version and the message box flag */
	public FrIfWizardDataHandler(DCtxt flexRayClusterDCtxt, CommOpInfo coInfo, int asrSpecVer, boolean noMessageBoxes) throws APIInvalidOperationException
	{
		// initialize spec version adapter
		m_specVersionAdapter = new ASRSpecVersionAdapter(asrSpecVer);
		
		// The arrays are kept as given, and the getters hand out copies.
		m_allCommOpActions = coInfo.allCommOpActions;
		m_availableCommOpActions = coInfo.availableCommOpActions;
		m_additionalCommOpActions = coInfo.additionalCommOpActions;

		// disable calculated items
		flexRayClusterDCtxt.opt.setMarkCalculated(false);
		
		// finally create the datamodel
		m_cluster = new Cluster(flexRayClusterDCtxt, this);
		
		// This is set only after the cluster is built. A dialog raised through this handler during
		// that build still sees false.
		m_NoMessageBoxes = noMessageBoxes; 
	}
	
	/** returns the list of available comm op actions*/
	public String[] getAvailableCommOpActions()
	{
		return m_availableCommOpActions.clone();
	}
	
	/** initialization of the rel major version to spec version map */
	private static Map<Integer, Integer> initFrIfRelMajorVersionToFrAsSpecVersionMap()
	{
		Map<Integer, Integer> ret = new LinkedHashMap<Integer, Integer>();

		// Only release major version 4 is mapped. All other versions resolve to
		// ASR_SPEC_UNSUPPORTED.
		ret.put(4, ASR_SPEC_VER_4);
		
		return ret;
	}
	
	/** getter for m_allCommOpActions */
	public String[] getAllCommOpActions()
	{
		return m_allCommOpActions.clone();
	}
	
	/** getter for m_additionalCommOpActions */
	public String[] getAdditionalCommOpActions()
	{
		return m_additionalCommOpActions.clone();
	}
	
	/** static method to get the comm op actions batch-style */
	public static CommOpInfo getCommOpInfo(DCtxt flexRayClusterDCtxt)
	{
		// These flags record which temporary containers this method created, so only those are
		// deleted again.
		CommOpInfo ret = new CommOpInfo();
		boolean deleteDummyJob = false;
		boolean deleteDummyCO = false;
		
	    //Get CommOpActions
        flexRayClusterDCtxt.any.setEnable("FrIfJobList", true);
        DCtxt joblist = flexRayClusterDCtxt.xpath.get("FrIfJobList/FrIfJob");
        // The allowed values of FrIfCommunicationAction are read from a communication operation
        // container. Containers named dummyJob and dummyCO are reused if present and created
        // otherwise.
        DCtxt dummyJob = joblist.xpath.get("dummyJob");
        DCtxt dummyCO = null;
        try
        {
	        if (null == dummyJob)
	        {
	            dummyJob = joblist.ctr.addCtr("dummyJob");
	            deleteDummyJob=true;
	        }
	        
	        dummyCO = dummyJob.xpath.get("FrIfCommunicationOperation/dummyCO");
	        if(null ==dummyCO)
	        {
	            dummyCO = dummyJob.ctr.addCtr("FrIfCommunicationOperation","dummyCO");
	            deleteDummyCO = true;
	        }
	        ret.availableCommOpActions = dummyCO.var.getRange("FrIfCommunicationAction");
	        
	        // determine union of all actions
	        LinkedList<String> allCommOpActions = new LinkedList<>(Arrays.asList(CommunicationOperation.getKnownCommOpActions()));
	        
	        // determine the additional actions
	        LinkedList<String> additionalCommOpActions = new LinkedList<String>(Arrays.asList(ret.availableCommOpActions));

	        // remove all known comm ops
	        additionalCommOpActions.removeAll(allCommOpActions);

	        // add all additional comm ops to the list of all comm ops
	        allCommOpActions.addAll(additionalCommOpActions);

	        // Known names come first, so indices 0 to 7 match the CommunicationOperation
	        // constants. The remaining range names follow in range order, with every known name
	        // removed.
	        ret.allCommOpActions = allCommOpActions.toArray(new String[0]);
	        ret.additionalCommOpActions = additionalCommOpActions.toArray(new String[0]);
        }
        finally
        {
	        // This runs even if reading the range fails. A created job is deleted as a whole, so
	        // the operation is deleted on its own only when it alone was created.
	        if (deleteDummyJob)
	        {
	            dummyJob.ctr.delete();
	        }
	        else if (deleteDummyCO)
	        {
	        	dummyCO.ctr.delete();
	        }
        }
        
        return ret;
	}
	
	/** get all controllers */
	public Controller[] getAllControllers()
    {
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        return m_cluster.getAllControllers(status);
    }
    
    /** returns the vector of frame triggering for the given controller */
    public FrameTriggering[] getFrameTriggeringsOfController(Controller cc)
    {
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        return m_cluster.getFrameTriggeringsOfController(cc, status);
    }

    /** returns all comm ops of a frame triggering */
    public CommunicationOperation[] getCommOpsOfFrameTriggering(FrameTriggering ft)
    {
        return m_cluster.getCommOpsOfFrameTriggering(ft);
    }
    
    /** returns all Job */
    public Job[] getAllJobs()
    {
        return m_cluster.getAllJobs();
    }
    
    /** returns all Job names */
    public String[] getAllJobNames()
	{
		Collection<String> jobNames = Arrays.asList(m_cluster.getAllJobs()).stream().map(j -> j.getName()).collect(Collectors.toList());
	
		return jobNames.toArray(new String[0]);
	}

    /** returns all assertable values for the absolute time reference */
    public String[] getAllAbsTimers(APIOperationStatus status)
    {
        return m_cluster.getAllAbsTimers(status);
    }
    
    /** returns the absolute timer */
    public String getAbsTimer()
    {
        return m_cluster.getAbsTimer();
    }
   
    /** sets the absolute timer */
    public void setAbsTimer(String strAbsTimer, APIOperationStatus status)
    {
        m_cluster.setAbsTimer(strAbsTimer, status);
    }
    
    /** present confirmation dialog if needed */
    public void doAutoJT(long maxNumberOfJTs, APIOperationStatus status)
    {
        // SWT.OK is the answer treated as confirmation. With no jobs, the question is skipped.
        if ((m_cluster.getAllJobs().length == 0) || (SWT.OK == askQuestion(FrIfWizardNLS.MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS())))
        {
            m_cluster.autoJT(maxNumberOfJTs, status);
            // The box is shown only for the no-job-in-static-part result. Other status entries are
            // not displayed here.
            if (opStatusContainsCode(status, FrIfWizardOperationStatus.CODE_NO_JOB_IN_STATIC_PART))
            {
            	displayMessage(status);
            }
        }
    }

	private boolean opStatusContainsCode(APIOperationStatus opStatus, String code)
	{
		for (Object stat : opStatus.getChilds())
		{
			// Every child status must be a FrIfWizardOperationStatus, or the cast throws.
			FrIfWizardOperationStatus frIfOpStat = (FrIfWizardOperationStatus)stat;
			if (code.equals(frIfOpStat.getCode()))
			{
				return true;
			}
		}
	
		return false;
	}
    
    /** present confirmation dialog if needed */
    public boolean doAutoAssign(APIOperationStatus status)
    {
    	boolean success = false;
        // Returns true only if the assignment ran and did not report CODE_NO_JOB_FOR_AUTO_ASS. A
        // declined question also gives false.
        if ((!anyCommOpsAvailable()) || (SWT.OK == askQuestion(FrIfWizardNLS.MSGBOX_QUEST_REMOVE_COMMOPS())))
        {
            m_cluster.autoAssign(status);
            if (opStatusContainsCode(status, FrIfWizardOperationStatus.CODE_NO_JOB_FOR_AUTO_ASS))
            {
            	displayMessage(status);
            }
            else
            {
            	success = true;
            }
        }
        
        return success;
    }

    /** returns true if any comm operation is present in any job */
	private boolean anyCommOpsAvailable() 
	{
		boolean ret = false;
		
		for (Job job : this.getAllJobs())
		{
			if (!job.getCommunicationOperations().isEmpty())
			{
				ret = true;
				break;
			}
		}
		
		return ret;
	}

	/** remove all Jobs; if at least one job exists and the question is not confirmed, 
	 *  the jobs are not removed -> the comm ops are maintained */
    public void doDeleteAllJTs()
    {        
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        if ((m_cluster.getAllJobs().length == 0) || (SWT.OK == askQuestion(FrIfWizardNLS.MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS())))
        {
                m_cluster.deleteAllJTs(status);
        }
    }

    /** remove the given Jobs */
    public void doDeleteJTs(Job[] jobs)
    {        
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        if ((m_cluster.getAllJobs().length == 0) || (SWT.OK == askQuestion(FrIfWizardNLS.MSGBOX_QUEST_REMOVE_SELJOB_AND_COMMOPS())))
        {
                m_cluster.deleteJTs(jobs, status);
        }
    }

    /** create a new Job */
    public Job doCreateJT()
    {
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        return m_cluster.createJT(status);
    }

	/** assign all selected FTs to the given job */
	public void doAssignFTsToJT(FrameTriggering[] fts, Job job)
	{
		doAssignFTsToJT(fts, job, APIOperationStatus.getOkStatus());
	}
	
    /** assign all FTs to the given job, reporting into the given status */
	public void doAssignFTsToJT(FrameTriggering[] fts, Job job, APIOperationStatus opStatus)
	{
		m_cluster.assignFTsToJT(fts, job, opStatus);
	}

	/** remove all selected comm operations */
    public void doUnassignCommOps(CommunicationOperation[] commops)
    {
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		m_cluster.doUnassignCommOps(commops, status);
    }
    
    /** applies the current configuration */
    public void doApplyConfiguration(APIOperationStatus status)
    {
    	m_cluster.applyConfiguration(status);
    }
    
    /** returns the comm operation code by name */
    public long getCommunicationActionByString(String val)
    {
    	// The result is an index into the all-actions list, so known names match the
    	// CommunicationOperation codes. It is -1 when the name is absent. Each getAllCommOpActions
    	// call returns a fresh copy.
    	for (int idx = 0; idx < getAllCommOpActions().length; idx++)
    	{
    		if (getAllCommOpActions()[idx].equals(val))
    		{
    			return idx;
    		}
    	}
    	
    	return -1;
    }
    
    /** returns the comm operation name by code */
    public String getCommunicationActionStringByCommunicationAction(long action)
    {
    	String ret = "";
    	
    	// Out-of-range codes give an empty string.
    	if (action >= 0 && action < getAllCommOpActions().length)
    	{
    		ret = getAllCommOpActions()[(int)action];
    	}
    	
    	return ret; 
    }
    
    /** returns the adapter for version specific stuff */
    public ASRSpecVersionAdapter getSpecVersionAdapter()
    {
    	return m_specVersionAdapter;
    }

	/** displays the given message unless message boxes are suppressed */
	public void displayMessage(APIOperationStatus status) 
	{
		// Nothing is shown when the status is OK.
		if (!m_NoMessageBoxes && !status.isOk())
		{
			GUIHelper.displayBoxInParentShell(SWT.ICON_ERROR | SWT.OK, status.getErrorMessage(true, false), FrIfWizardNLS.LABEL_MSGBOX_ERROR(), SWT.OK);
		}
	}
	
	/** displays question and returns user answer */
	private int askQuestion(String quest) 
	{
		// With message boxes suppressed, this returns the confirming value SWT.OK, so every guarded
		// operation proceeds without asking.
		return m_NoMessageBoxes ? SWT.OK : GUIHelper.displayBoxInParentShell(SWT.ICON_QUESTION | SWT.OK | SWT.CANCEL, quest, FrIfWizardNLS.LABEL_MSGBOX_INFO(), SWT.OK);
	}

	/** returns true if any jobs present */
	public boolean anyJobsAvailable()
	{
		return getAllJobs().length > 0;
	}

    /** returns the number of macroticks between this job and the subsequent job */
    public long getMacroticksUntilSubsequentJob(Job job) 
    {
        long ret = 0;
        
        // create a sorted Job list
        List<Job> sortedJobs = Arrays.asList(getAllJobs()).stream().sorted((j,j1) -> Long.valueOf(j.getFrIfMacrotick()).compareTo(j1.getFrIfMacrotick())).collect(Collectors.toList());
        
        // sortedJobs is in ascending macrotick order, and jobs with equal macroticks keep their
        // getAllJobs order because the sort is stable. A job not in the list yields 0.
        if (sortedJobs.contains(job))
        {
            // Finds the first position holding an element equal to job.
            int idxOfJobInSortedList = Collections.indexOfSubList(sortedJobs, Arrays.asList(job));
            // The last job wraps round to the first.
            int idxOfSubsequentJob = (idxOfJobInSortedList+1)%sortedJobs.size();
            
            long macrotickOfJob = job.getFrIfMacrotick();
            long macrotickOfSubsequentJob = sortedJobs.get(idxOfSubsequentJob).getFrIfMacrotick();
            
            ret = macrotickOfSubsequentJob - macrotickOfJob;
            // A zero or negative gap wraps into the next cycle. With 1000 macroticks per cycle and
            // jobs at 100 and 500, the job at 500 gets 100 - 500 + 1000 = 600. A lone job, or one
            // sharing its macrotick with the next, gets a full cycle.
            if (ret <= 0)
            {
                ret += m_cluster.getMacroticksPerCycle();
            }
        }
        
        return ret;
    }

	/** determine frif spec major version from frif rel major version */
	public static int getFrIfSpecVersionFromFrIfMajorRelVersion(int frIfMajorRelVersion)
	{
		Integer frIfSpecVersion = FRIF_REL_MAJ_VERSION_TO_FRAS_SPEC_VERSION_MAP.get(frIfMajorRelVersion);

		return frIfSpecVersion != null ? frIfSpecVersion : ASR_SPEC_UNSUPPORTED;
	}
}
