/*
 * Collects the FrIf cluster contexts at construction, indexes them by a "config/cluster" display
 * name and offers those names to the cluster page. doInit caches per-cluster CommOpInfo.
 * getDataHandler then builds one data handler per selected cluster on first use and caches it; if
 * construction throws, it records the failure status instead. doValidate and doShowPage turn the
 * selection and handler state into validation results and Next/Previous button state, adding
 * confirmation checks once the GUI flag is set. doRun applies the selected cluster's
 * configuration.
 */
package lorlara.tresos.frifwizard.assistant;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.datamodel.CommunicationOperation;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler.CommOpInfo;
import lorlara.tresos.frifwizard.datamodel.FrameTriggering;
import lorlara.tresos.frifwizard.datamodel.Job;
import lorlara.tresos.frifwizard.datamodel.VirtualBuffer;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.frifwizard.gui.MainWindow;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class FrIfWizardBackend extends AbstractBackend
{
	/**
	 * Keyed by getClusterDisplayName. Two clusters with the same display name leave only the later
	 * one here.
	 */
	private Map<String,DCtxt> m_clusterName2dctxt = new HashMap<String,DCtxt>();
	/**
	 * Filled in doInit. A name with no entry makes get return null, and that null is passed to the
	 * data handler constructor.
	 */
	private Map<String, CommOpInfo> m_clusterName2coInfo = new HashMap<String,CommOpInfo>();
	private Map<String,FrIfWizardDataHandler> m_clusterName2dataHandler = new HashMap<String,FrIfWizardDataHandler>(); //cluster as key
	/**
	 * Failure status from a thrown data handler construction, read by doValidate when
	 * getDataHandler returns null.
	 */
	private Map<String,APIOperationStatus> m_clusterName2status = new HashMap<String, APIOperationStatus>();
	/**
	 * Filled in the same loop that supplies m_clusterName2dctxt, so every cluster name there also
	 * has a spec version here.
	 */
	private Map<String, Integer> m_clusterName2spec = new HashMap<String,Integer>();
	private boolean m_guiInitialized = false;
	/**
	 * Decides which error doValidate reports when no cluster is selected.
	 */
	private boolean m_unsupportedClusterASRversionFound = false;

	
	public FrIfWizardBackend()
	{
		ECUConfigContext configContext = ECUConfigContext.getInstance();
		LinkedHashSet<DCtxt> clusters = getFrIfClstDCtxts(configContext);
		for(DCtxt clst:clusters)
		{
			m_clusterName2dctxt.put(getClusterDisplayName(clst), clst);
		}
	}
	
	@Override
    public APIOperationStatus doIsAvailable()
    {
        return super.doIsAvailable();
    }

	public String[] getClusters()
	{
		// The order follows HashMap iteration, not the order in which the clusters were found.
		return m_clusterName2dctxt.keySet().toArray(new String[0]);
	}
	
	/**
	 * Also fills m_clusterName2spec. ASR_SPEC_UNSUPPORTED means an unsupported release: no clusters
	 * are returned and the unsupported flag is set.
	 */
	private LinkedHashSet<DCtxt> getFrIfClstDCtxts(ECUConfigContext context)
	{
		LinkedHashSet<DCtxt> ret = new LinkedHashSet<DCtxt>();
		// The pair holds the first FrIf module config found and its major release version.
		Pair<DCtxt,Integer> moduleConfigAndVersion = FrIfWizardHelper.getModuleConfigAndVersionForModuleType(context, "FrIf");
		int specVersion = FrIfWizardDataHandler.getFrIfSpecVersionFromFrIfMajorRelVersion(moduleConfigAndVersion.getLast());
		if(specVersion != FrIfWizardDataHandler.ASR_SPEC_UNSUPPORTED)
		{
			// Matches every cluster under every child of the FrIfConfig container.
			for(DCtxt clst : moduleConfigAndVersion.getFirst().xpath.getAll("FrIfConfig/*/FrIfCluster/*"))
			{
				ret.add(clst);
				m_clusterName2spec.put(getClusterDisplayName(clst), specVersion);
			}
		}
		else
		{
			m_unsupportedClusterASRversionFound = true;
		}
		
		return ret;
	}
	
	private String getClusterDisplayName(DCtxt clst)
	{
		return clst.getParent().getParent().getName() + "/" + clst.getName();
	}

	
	private String getSelectedCluster()
	{
		// Null or empty until a combo choice has been stored under this key.
		return getMemento().getString(IAssistantConstants.CLUSTER_SELECTION);
	}
	
	public FrIfWizardDataHandler getDataHandler()
	{
		String clusterName = getSelectedCluster();
		// The cache is per cluster name, so switching back to an earlier cluster reuses its
		// handler.
		FrIfWizardDataHandler dataHandler = m_clusterName2dataHandler.get(clusterName);
		if(dataHandler == null)
		{
			DCtxt clusterContext = m_clusterName2dctxt.get(clusterName);
			if(clusterContext != null)
			{
				try
				{
					// intValue() relies on the spec entry that exists for every name in
					// m_clusterName2dctxt.
					dataHandler = new FrIfWizardDataHandler(clusterContext, m_clusterName2coInfo.get(clusterName), m_clusterName2spec.get(clusterName).intValue());
					m_clusterName2dataHandler.put(clusterName, dataHandler);
				}
				catch (APIInvalidOperationException e)
				{
					// Nothing is cached on failure, so a later call retries the construction.
					m_clusterName2status.put(clusterName, e.getStatus());				
				}
			}
		}
		return dataHandler;
	}

	/***
	 * If we have validation result we can't switch to frame buffer page. This is checked with getPage().setNextButtonEnable(...). 
	 */
	public List<ValidationResult> doValidate()
    {
        ArrayList<ValidationResult> results = new ArrayList<ValidationResult>();
        String cluster = getSelectedCluster();
        
        // A cluster is chosen, so Next depends only on whether its data handler could be built.
        if (cluster != null && !"".equals(cluster))
        {
        	FrIfWizardDataHandler dataHandler = getDataHandler();
			if(dataHandler == null)
        	{
        		results.add(new ValidationResult(IAssistantConstants.CLUSTER_SELECTION, m_clusterName2status.get(cluster)));
                getPage().setNextButtonEnable(false);
        	}
        	else
        		getPage().setNextButtonEnable(true);
        }
        else
        {
        	// Defaults to the unsupported-version message and falls back to INVALID_CLUSTER when
        	// no unsupported release was seen.
        	APIOperationStatus resultStatus = FrIfWizardOperationStatus.NO_VALID_CLUSTER_OF_SUPPORTED_ASR_VERSION_4();
        	if(!m_unsupportedClusterASRversionFound)
        		resultStatus = FrIfWizardOperationStatus.INVALID_CLUSTER();
        	
    		results.add(new ValidationResult(IAssistantConstants.CLUSTER_SELECTION, resultStatus));
            getPage().setNextButtonEnable(false);
        }
        
        // Confirmation checks run only after setGuiInitialized(true) has been called.
        if(isGuiInitialized())
        	checkConfirmOfJobs(results);
        
        return results;
    }
	
	/**
	 * TX_CONFIRMATION needs a frame triggering that needs confirmation. Such a frame
	 * triggering needs at least one TX_CONFIRMATION operation across all jobs.
	 */
	private void checkConfirmOfJobs(ArrayList<ValidationResult> result)
	{
		// Holds the confirm-needing triggerings used by at least one non-confirmation operation.
		// Sets keep each triggering once, whatever the number of jobs.
		LinkedHashSet<FrameTriggering> confirmFtsWithoutConfirmCo = new LinkedHashSet<FrameTriggering>();  
		LinkedHashSet<FrameTriggering> confirmFtsWithConfirmCo = new LinkedHashSet<FrameTriggering>();
		if(getDataHandler() != null)
		{
			for(Job job : getDataHandler().getAllJobs())
			{
				for(CommunicationOperation commOp : job.getCommunicationOperations())
				{
					VirtualBuffer vb = commOp.getVirtualBuffer();
					FrameTriggering ft = vb.getFrameTriggering();
					// A triggering that needs no confirmation must not carry a TX_CONFIRMATION
					// operation, and each such operation is reported with its job and triggering
					// name.
					if(ft.needsConfirm())
					{
						if(commOp.getCommunicationAction() == CommunicationOperation.COMM_ACTION_TX_CONFIRMATION)
						{
							confirmFtsWithConfirmCo.add(ft);
						}
						else
						{
							confirmFtsWithoutConfirmCo.add(ft);
						}
					}
					else
					{
						if(commOp.getCommunicationAction() == CommunicationOperation.COMM_ACTION_TX_CONFIRMATION)
						{
							result.add(new ValidationResult(MainWindow.DUMMY_MEMENTO, FrIfWizardOperationStatus.COMMOP_NEEDS_PDU_WITH_CONFIRM((job.getName() + "/" + ft.getName()))));
						}
					}
				}
			}
		}
		
		// The pairing is checked across all jobs. For example, job A transmitting on triggering F
		// and job B confirming on F raise nothing, while F with only A's operation is reported
		// once.
		for(FrameTriggering ft : confirmFtsWithoutConfirmCo)
		{
			if(!confirmFtsWithConfirmCo.contains(ft))
			{
				result.add(new ValidationResult(MainWindow.DUMMY_MEMENTO, FrIfWizardOperationStatus.FT_NEEDS_COMMOP_WITH_TX_CONFIRMATION(ft.getName())));
			}
		}
	}
	
	public void doShowPage(AbstractPage page)
    {
		// On the cluster page, Next follows whether a cluster is chosen, before any validation has
		// run.
		if(page instanceof ClusterSelectionPage)
		{
			String cluster = getSelectedCluster();
	        
	        if (cluster != null && !"".equals(cluster))
	        {	
	        	getPage().setNextButtonEnable(true);
	        }
	        else
	        	getPage().setNextButtonEnable(false);
		}
		else
		{
			// On every other page Previous is disabled, so the cluster cannot be changed after
			// leaving the first page.
			getPage().setPreviousButtonEnable(false);
		}
    }

	public List<APIOperationStatus> doRun()
	{
		List<APIOperationStatus> ret = new ArrayList<APIOperationStatus>();
		// With no data handler, this OK status is returned untouched; otherwise the same object is
		// passed to doApplyConfiguration and then returned.
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		
		FrIfWizardDataHandler dataHandler = getDataHandler();
		if(dataHandler != null)
			dataHandler.doApplyConfiguration(status);
			
		ret.add(status);
		
		return ret;
	}

	private boolean isGuiInitialized()
	{
		return m_guiInitialized;
	}
	
	public void setGuiInitialized(boolean guiInitialized)
	{
		m_guiInitialized = guiInitialized;
	}

	@Override
	public void doInit()
	{
		// Runs over every collected cluster, so each one gets a CommOpInfo before a data handler
		// is built.
		for(Map.Entry<String,DCtxt> entry : m_clusterName2dctxt.entrySet())
		{
			CommOpInfo coInfo = FrIfWizardDataHandler.getCommOpInfo(entry.getValue());
			m_clusterName2coInfo.put(entry.getKey(), coInfo);
		}
	}

}
