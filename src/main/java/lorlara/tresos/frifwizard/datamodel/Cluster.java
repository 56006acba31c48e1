package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Wrapper class for a FlexRay cluster configuration
 */

public class Cluster extends AbstractDataModelEntity 
{
	/** minimum value for joptrigger */
	public static final int MIN_NUMBER_OF_JOBTRIGGERS = 2;
	/** maximum value for joptrigger */
	public static final int MAX_NUMBER_OF_JOBTRIGGERS = 9;
	/** the caching params */
	private double m_gdCycleSeconds = 0.0;
	private double m_gdMacrotickSeconds = 0.0;
	private long m_gdStaticSlotMT = 0;
	private long m_gStaticSlots =0;
	
	/** list of all Controller hold in this cluster */
	private Vector<Controller> m_controllerList = new Vector<Controller>();
	/** list of all FrameStructures defined in this cluster. */
	private Vector<FrameStructure> m_frameStructList = new Vector<FrameStructure>();
	/** the list of all Jobs */
	private JobList m_jobList = null;
	
	
	/**
	 * Every value read here is mandatory. Cycle, macrotick, static slot length and static slot
	 * count must each be above zero, and gdNIT is not range-checked.
	 */
	public Cluster( DCtxt dataContext, FrIfWizardDataHandler dataHandler ) throws APIInvalidOperationException 
	{
		
		super( dataContext, dataHandler );
		
		m_gdCycleSeconds = getFloatParam( getSpecVersionAdapter().getGdCycleName());
		if( m_gdCycleSeconds <= 0.0 )
			throw new APIInvalidOperationException( FrIfWizardOperationStatus.PARAM_MUST_BE_HIGHER_ZERO(getSpecVersionAdapter().getGdCycleName()));
		
		m_gdMacrotickSeconds = getFloatParam( getSpecVersionAdapter().getGdMacrotickName());
		if( m_gdMacrotickSeconds <= 0.0 )
			throw new APIInvalidOperationException( FrIfWizardOperationStatus.PARAM_MUST_BE_HIGHER_ZERO(getSpecVersionAdapter().getGdMacrotickName()));
		
		m_gdStaticSlotMT = getIntParam( getSpecVersionAdapter().getGdStaticSlotName());
		if( m_gdStaticSlotMT <= 0)
			throw new APIInvalidOperationException( FrIfWizardOperationStatus.PARAM_MUST_BE_HIGHER_ZERO(getSpecVersionAdapter().getGdStaticSlotName()));
	
		m_gStaticSlots = getIntParam( getSpecVersionAdapter().getGNumberOfStaticSlotsName());
		if( m_gStaticSlots <= 0)
			throw new APIInvalidOperationException( FrIfWizardOperationStatus.PARAM_MUST_BE_HIGHER_ZERO(getSpecVersionAdapter().getGNumberOfStaticSlotsName()));
		
		long gdNIT = getIntParam( getSpecVersionAdapter().getGdNitName());
		
		// The cycle in macroticks must hold the static segment plus NIT. Example: 0.005 s /
		// 0.000001 s = 5000 MT, and 60 slots * 50 MT + 200 NIT = 3200, which fits.
		if( getMacroticksPerCycle(m_gdCycleSeconds, m_gdMacrotickSeconds) < ( m_gdStaticSlotMT * m_gStaticSlots + gdNIT))
			throw new APIInvalidOperationException( FrIfWizardOperationStatus.GDCYCLE_MUST_BE_LARGER_STATIC_NIT(getSpecVersionAdapter().getGdCycleName(), getSpecVersionAdapter().getGdNitName()));
		
		// Frame structures are parsed before controllers because each Controller resolves its
		// frame structures through frameStructMap.
		DCtxt frIfConfig =  getDCtxt().getParent().getParent();
		Map<DCtxt, FrameStructure> frameStructMap = new HashMap<DCtxt,FrameStructure>();
		
		//Parse FrIfFrameStructures first
		for( DCtxt dctxtfs : frIfConfig.ctr.getEntries("FrIfFrameStructure"))
		{
			FrameStructure fs = new FrameStructure( dctxtfs, getDataHandler() );
			m_frameStructList.add( fs );
			frameStructMap.put( dctxtfs, fs );
		}
		
		//now create the Controller objects
		for( DCtxt dctxtCC : dataContext.ctr.getEntries("FrIfController"))
		{
			// The arguments are static slot length, static segment length in macroticks (e.g. 50 *
			// 60 = 3000), last macrotick index of the cycle (5000 MT -> 4999) and static slot
			// count.
			Controller cc = new Controller( dctxtCC, getDataHandler(), frameStructMap, m_gdStaticSlotMT, m_gdStaticSlotMT * m_gStaticSlots, getMacroticksPerCycle(m_gdCycleSeconds, m_gdMacrotickSeconds) - 1, m_gStaticSlots );
			m_controllerList.add( cc );
		}
		
		//now the JobList
		DCtxt dctxtJL = dataContext.xpath.get("FrIfJobList");
		// The job list is built last because it needs the virtual buffers of every controller.
		m_jobList = new JobList( dctxtJL,  getDataHandler(), Helper.getVirtualBufferMap( m_controllerList) );
	}
	
	/** automatically sets the jobTrigger
	 * @param numberOfJobTriggers
	 * @param status
	 */
	public void autoJT(long numberOfJobTriggers, APIOperationStatus status) 
	{
		// Accepted range is 2..9 inclusive. Outside it only a status is added and the current
		// assignment stays untouched.
		if( numberOfJobTriggers < MIN_NUMBER_OF_JOBTRIGGERS || numberOfJobTriggers > MAX_NUMBER_OF_JOBTRIGGERS)
		{
			status.addStatus( FrIfWizardOperationStatus.JT_NUMBER_NOT_IN_RANGE(MIN_NUMBER_OF_JOBTRIGGERS, MAX_NUMBER_OF_JOBTRIGGERS) );
		}
		else
		{
			// All existing jobs and virtual buffer links are dropped before the new triggers are
			// created.
			clearAssignment();
			long gdCycleMT = getMacroticksPerCycle();
			
			//first calculate the offsets
			Long[] jobOffsets = Helper.calculateJTOffsets( m_gStaticSlots, m_gdStaticSlotMT, gdCycleMT, numberOfJobTriggers, status);
			
			createJobTriggers( jobOffsets, status);
		}
	}
	
	
	public void autoAssign( APIOperationStatus status)
	{
		Helper.createDefaultCommOpsForJobTriggers(m_jobList, m_controllerList, this,m_gdMacrotickSeconds ,m_gdCycleSeconds, m_gStaticSlots, m_gdStaticSlotMT, status);
	}

	/** reuturns a list of all Jobs data entities.
	 * @return
	 */
	public Job[] getAllJobs()
	{
		List<Job> ret = new Vector<Job>();
		ret.addAll(m_jobList.getJobList());
		return ret.toArray(new Job[0]);
	}
	
	/** deletes all jobTriggers and the assignments
	 * @param status
	 */
	public void deleteAllJTs( APIOperationStatus status )
	{
		m_jobList.deleteAllJobs();
		clearAssignment();
	}
	
	/** deletes a jobTrigger
	 * @param jobs
	 * @param status
	 */
	public void deleteJTs( Job[] jobs, APIOperationStatus status )
	{
		// An empty selection only adds a status. Unlike deleteAllJTs, virtual buffer assignments
		// are left in place.
		if(jobs.length == 0)
		{
			status.addStatus( FrIfWizardOperationStatus.SELECT_JOB() );
			return;
		}
		
		m_jobList.deleteJobs(jobs);
	}
	
	/** creates a new jobTrtigger
	 * @param status
	 * @return
	 */
	public Job createJT( APIOperationStatus status )
	{
		Job job = new Job();
		m_jobList.addJob(job);
		return job;
	}
	
	/** Assigns a frametriggering to a jobtriggereing
	 * @param fts
	 * @param job
	 * @param status
	 */
	public void assignFTsToJT( FrameTriggering[] fts, Job job, APIOperationStatus status )
	{
		// Either an empty selection or a missing job aborts with a status before anything is
		// created.
		if(fts.length == 0 ||job == null)
		{
			status.addStatus( FrIfWizardOperationStatus.SELECT_JT_AND_FT());
			return;
		}
		
		//find cc and vb for each ft
		for(FrameTriggering ft : fts)
		{
			Pair<Controller, VirtualBuffer> ccAndVB = getVBAndCCForFT(ft);
			FrameStructure frmStruct = ft.getFrameStructure();
			
			// A frame triggering with no owning controller or no free virtual buffer is skipped
			// without a status.
			if(ccAndVB != null)
			{
				//now find the comm op action to create
				Pair<Long, Long> slotStartEnd = Helper.getSlotStartEndTimes(m_gdMacrotickSeconds, m_gdCycleSeconds, m_gStaticSlots, m_gdStaticSlotMT, ft.getSlotId());
				long slotStartMinMT = slotStartEnd.getFirst();
				long slotEndMaxMT = slotStartEnd.getLast();
				
				int commOpPrio = 0;
				int commOpAction = 0;
				int commOpBC = 0;
				
				// The priority and action values go to CommunicationOperation.create unchanged. Only
				// the third branch passes true as the last argument.
				if( ft.getDirection() == FrameTriggering.DIRECTION_RX ) 
				{
					commOpPrio = Helper.RECEIVE_AND_INDICATE_PRIORITY;
					commOpAction = CommunicationOperation.COMM_ACTION_RECEIVE_AND_INDICATE;
					commOpBC = Helper.getCommOpBCForSlotAndOffset( (int)ft.getBaseCycle(), ft.getCycleRepetition(), job.getFrIfMacrotick(), slotStartMinMT, slotEndMaxMT, false );
				}
				else if( frmStruct.isImmediate())
				{
					commOpPrio = Helper.TX_CONFIRMATION_PRIORITY;
					commOpAction = CommunicationOperation.COMM_ACTION_TX_CONFIRMATION;
					commOpBC = Helper.getCommOpBCForSlotAndOffset( (int)ft.getBaseCycle(), ft.getCycleRepetition(), job.getFrIfMacrotick(), slotStartMinMT, slotEndMaxMT, false );
				}
				else
				{
					commOpPrio = Helper.DECOUPLED_TRANSMISSION_PRIORITY;
					commOpAction = CommunicationOperation.COMM_ACTION_DECOUPLED_TRANSMISSION;
					commOpBC = Helper.getCommOpBCForSlotAndOffset( (int)ft.getBaseCycle(), ft.getCycleRepetition(), job.getFrIfMacrotick(), slotStartMinMT, slotEndMaxMT, true );
				}
				
				//create CommOp
				CommunicationOperation.create( getDataHandler(), commOpBC, ft.getCycleRepetition(), commOpAction, commOpPrio, ccAndVB.getLast(), job);
				// The buffer is registered with its controller only after its CommOp exists.
				ccAndVB.getFirst().addVirtualBuffer(ccAndVB.getLast());
			}
		}
	}
	
	/** unassigns a communication operation
	 * @param commops
	 * @param status
	 */
	public void doUnassignCommOps( CommunicationOperation[] commops, APIOperationStatus status )
	{
		if(commops.length == 0)
		{
			status.addStatus( FrIfWizardOperationStatus.SELECT_COMMOPS());
			return;
		}
		
		unassignCommOps(commops);	
	}
	
	/** Returns a list of all available communication operations.
	 * @return
	 */
	public CommunicationOperation[] getAllCommOps()
	{
		List<CommunicationOperation> ret = new Vector<CommunicationOperation>();
		for( Job job : m_jobList.getJobList())
		{
			ret.addAll( job.getCommunicationOperations());
		}
		
		return ret.toArray(new CommunicationOperation[0]);
	}
	
	/** removes the assignment of a list of CommOpss.
	 * @param commops
	 */
	public void unassignCommOps( CommunicationOperation[] commops  )
	{
		// The maps are built over all jobs before anything is removed, so vbCanBeRemoved sees
		// every CommOp sharing a frame triggering. CommOps not found in any job are ignored.
		List<Job> jobList = m_jobList.getJobList();
		Map<CommunicationOperation, Job> commOpMap = new HashMap<CommunicationOperation, Job>();
		Map<FrameTriggering, Set<CommunicationOperation>> frameTrgCommOpListMap = new HashMap<FrameTriggering, Set<CommunicationOperation>>();
		
		for( Job job : jobList )
		{
			List<CommunicationOperation> coList = job.getCommunicationOperations();
			for( CommunicationOperation co : coList )
			{
				commOpMap.put(co, job);
				
				// create map frame triggering to list of communication operations
				FrameTriggering ft = co.getVirtualBuffer().getFrameTriggering();
				Set<CommunicationOperation> commOpSet = null;
				
				if( frameTrgCommOpListMap.containsKey(ft))
				{
					commOpSet = frameTrgCommOpListMap.get(ft);
				}
				else
				{
					commOpSet = new HashSet<CommunicationOperation>();
					frameTrgCommOpListMap.put( ft, commOpSet);
				}
				
				commOpSet.add(co);
			}
		}
		
		for( CommunicationOperation co : commops )
		{
			if( commOpMap.containsKey(co))
			{
				Job job = commOpMap.get(co);
				job.removeCommunicationOperation(co);
				
				VirtualBuffer vb = co.getVirtualBuffer();
				if( (vb != null) && Helper.vbCanBeRemoved( frameTrgCommOpListMap, vb, co ) )
				{
					FrameTriggering ft = vb.getFrameTriggering();
					ft.setVirtualBuffer(null);
					//unassign the virtual buffer
					for( Controller cc : m_controllerList )
					{
						// The buffer is removed from every controller, not only the owning one.
						cc.getVirtualBuffers().remove(vb);
					}
				}
			}
		}
	}
	
	
	/** applies the new configuration and changes the datamodel below
	 * @param status
	 */
	public void applyConfiguration( APIOperationStatus status )
	{
		// If no transaction can be started, nothing is changed and no status is added. Once
		// started, finishTransaction always runs, even after an exception.
		if( !getDCtxt().startTransaction("Creating Joblists"))
		{
			return;
		}
		
		try
		{
			//first remove the current joblists - in case there are any
			DCtxt dctxtJobList = m_jobList.getDCtxt();
			// Existing FrIfJob entries are deleted. The wrapper is detached until the rebuilt
			// container is attached below.
			DCtxt dctxtListFrIfJob = dctxtJobList.get("FrIfJob");
			
			if( dctxtListFrIfJob != null )
			{
				dctxtListFrIfJob.ctr.deleteAll();
			}
			
			m_jobList.setDCtxt(null);
			
			//remove all virtual buffers and create new ones
			for( Controller cc : m_controllerList )
			{

				// Each controller gets an emptied or freshly created buffer container, so VB
				// indexes restart at 0 per controller.
				DCtxt dctxtVBList = cc.getDCtxt().get(getSpecVersionAdapter().getVBContainerName());
				if( dctxtVBList != null )
				{
					dctxtVBList.ctr.deleteAll();
				}
				else
				{
					dctxtVBList = cc.getDCtxt().ctr.addCtr( getSpecVersionAdapter().getVBContainerName());
				}					
				
				applyFtConfiguration( status, cc, dctxtVBList );
			}
		
			
			//Create Joblist
			DCtxt dctxtJL = getDCtxt().ctr.get("FrIfJobList");
			
			// The job list container has to be enabled, otherwise the jobs written below would sit
			// in a disabled container.
			if( !dctxtJL.any.isEnabled())
			{
				dctxtJL.any.setEnable(true);
			}
			
			//assign the values
			m_jobList.setDCtxt(dctxtJL);
			if( m_jobList.getAbsTimerRef() != null)
			{
				//This value may not be set if in the controler the value is emtpy
				dctxtJL.ref.setRef( "FrIfAbsTimerRef", m_jobList.getAbsTimerRef());
			}
			
			List<Job> jobList = getSortedJobs();
			
			//apply the configuration to the model
			for( long cycle = 0; cycle < 64; cycle++)
			{
				applyJobConfiguration(dctxtJL, jobList, cycle);
			}
			
		}
		catch(Exception e)
		{
			status.addStatus( FrIfWizardOperationStatus.JOBLIST_GENERATION_ERROR(),e);
		}
		finally
		{
			getDCtxt().finishTransaction();
		}
	}

	/** Applies the configuration for a virtualBuffer
	 * @param status
	 * @param cc - the controller to process
	 * @param dctxtVBList - the virtual buffer list (created before)
	 */
	private void applyFtConfiguration( APIOperationStatus status, Controller cc, DCtxt dctxtVBList)
	{
		// vbIdx advances only when a buffer is written, so names stay contiguous: VB_0, VB_1, ...
		long vbIdx = 0;
		
		for(FrameTriggering ft : cc.getFrameTriggerings())
		{	
			ft.getDCtxt().var.setBool("FrIfActiveForJobAssignment", ft.isActiveForAutoJT());
			ft.getDCtxt().var.setBool("FrIfAllowBufferSharing", ft.isBufShareAllowed());
			
			VirtualBuffer vb = ft.getVirtualBuffer();
			boolean createVirtualBuffer = false;
			
			// An immediate frame structure gets a buffer container even without a wrapper buffer.
			// A non-immediate one without a buffer is only reported and gets none.
			if( ft.getVirtualBuffer() == null)
			{
				FrameStructure frm = ft.getFrameStructure();
				if( frm.isImmediate() )
				{
					//its valid to be without a virtual buffer
					createVirtualBuffer = true;
				}
				else
				{
					//a ft even if shared needs a vb
					status.addStatus(  FrIfWizardOperationStatus.FT_NOT_SENT_RECEIVED(ft.getName()));
				}
			}
			else
			{
				createVirtualBuffer = true;
			}
			
			
			if(createVirtualBuffer)
			{
				String bufName = "VB_" + Long.toString( vbIdx );
				DCtxt dctxtVB = dctxtVBList.ctr.addCtr( bufName );
				dctxtVB.var.setInt( getSpecVersionAdapter().getVBIdxName(), vbIdx );
				dctxtVB.var.setBool( "FrIfReconfigurable", ft.getFrIfReconfigurableOfLPdu() );
				DCtxt dctxtVBFTref = dctxtVB.get( "FrIfVBTriggeringRef" );
			
				
				if( dctxtVBFTref != null )
				{
					dctxtVBFTref.ref.setRef( ft.getDCtxt() );
				}
				else
				{
					status.addStatus( FrIfWizardOperationStatus.NO_FRAME_TRIGGERING_ASSIGNED( getSpecVersionAdapter().getVBContainerName(), bufName, "FrIfVBTriggeringRef" ));
					
				}
				
				// vb is null for an unassigned immediate frame triggering, so there is no wrapper
				// to point at the new container.
				if( vb != null )
					vb.setDCtxt(dctxtVB);
				
				vbIdx++;
						
			}
		}
		
	}
	
	/** applies the job configuration for one specific cycle
	 * @param dctxtJL - the job list parent node
	 * @param jobList - list of all configured jobs
	 * @param cycle - the cycle item
	 */
	private void  applyJobConfiguration( DCtxt dctxtJL, List<Job> jobList, long cycle )
	{
		// jobIdx advances for every job, including jobs with no CommOps in this cycle. Names such
		// as Job_3_1200_2 can therefore skip indices.
		int jobIdx = 0;
		//Now sorted		
		for( Job job : jobList )
		{
			List<CommunicationOperation> cos = job.getCommunicationOperationsForCycle( cycle );
			
			//only create joblist elements which have comm ops
			if( cos.size() > 0)
			{
				StringBuffer jobName = new StringBuffer("Job_");
				jobName.append( cycle );
				jobName.append("_");
				jobName.append(job.getFrIfMacrotick());
				jobName.append("_");
				jobName.append(jobIdx);
								
				
				DCtxt dctxtJob = dctxtJL.ctr.addCtr("FrIfJob",jobName.toString());
				dctxtJob.var.setInt("FrIfCycle", cycle);
				dctxtJob.var.setInt("FrIfMacrotick", job.getFrIfMacrotick());
	
				long gdCycleLenMT = getMacroticksPerCycle();
	
				// CommOps are ordered within the job before indexes are handed out, since the
				// written index follows this order.
				Collections.sort(cos, new Comparators.CommOpInJobComparator( job.getFrIfMacrotick(), gdCycleLenMT, m_gStaticSlots ) );
				int coIdx = 0;
				for( CommunicationOperation co : cos )
				{
					// The index carries over between CommOps. PREP_LPDU_DEC_TX uses two indices.
					coIdx = applyCommOpConfiguration( dctxtJob, coIdx, co );
				}
			}
			
			jobIdx++;
		}
		
		
	}

	
	
	public Controller[] getAllControllers( APIOperationStatus status )
	{
		return m_controllerList.toArray(new Controller[0]);
	}
	
	public FrameTriggering[] getFrameTriggeringsOfController( Controller cc, APIOperationStatus status )
	{
		List<FrameTriggering> ret = new Vector<FrameTriggering>(); 
		
		if( cc != null)
		{
			ret.addAll(cc.getFrameTriggerings());
		}
		return ret.toArray(new FrameTriggering[0]);
	}
	
	public CommunicationOperation[] getCommOpsOfFrameTriggering( FrameTriggering ft )
	{
		List<CommunicationOperation> ret = new Vector<CommunicationOperation>(); 
		
		if( ft != null)
		{
			for( Job job : m_jobList.getJobList())
			{
				for( CommunicationOperation co : job.getCommunicationOperations())
				{
					VirtualBuffer vb = co.getVirtualBuffer();
					if( vb.getFrameTriggering() == ft)
					{
						ret.add(co);
					}
				}
			}
		}
		
		return ret.toArray( new CommunicationOperation[0]);
	}
	
	/** Returns the names of all abs timer of this joblist
	 * @param status
	 * @return
	 */
	public String[] getAllAbsTimers( APIOperationStatus status )
	{
		Vector<String> absTimerRefList = new Vector<String>();
		
		for( Controller cc : m_controllerList )
		{
			for( DCtxt absTimerRef : cc.getAbsTimerList())
			{
				absTimerRefList.add( getGUIPathForRef( absTimerRef ));
			}
		}
		
		return absTimerRefList.toArray(new String[0]);
	}
	
	public String getAbsTimer()
	{
		String ret = null;
		
		DCtxt absTimerRef = m_jobList.getAbsTimerRef();
		if( absTimerRef != null)
		{
			ret =  getGUIPathForRef( absTimerRef );
		}
			
		// Callers always get a string. Returns "" when no timer is set or the path is null.
		if( ret == null)
		{
			ret = "";
		}
			
		return ret;
	}
	
	
	public void setAbsTimer( String strAbsTimer, APIOperationStatus status )
	{
		for( Controller cc : m_controllerList )
		{
			for( DCtxt absTimerRef : cc.getAbsTimerList())
			{
				// With duplicate paths the last match wins. If nothing matches, the current timer
				// stays unchanged.
				if( getGUIPathForRef( absTimerRef ).equals(strAbsTimer))
				{
					m_jobList.setAbsTimerRef( absTimerRef );
				}
			}
		}
	}

	/** Returns a sorted order of the jobs
	 * @return
	 */
	private List<Job> getSortedJobs()
	{
		//Sort the joblist items according to their macrotick
		Vector<Job> v =  new Vector<Job>(m_jobList.getJobList());
		
		Collections.sort( v, new Comparator<Job>(){

			@Override
			public int compare(Job o1, Job o2) 
			{
				// Orders jobs by ascending macrotick. Collections.sort is stable, so jobs with
				// equal macroticks keep their list order.
				return (int)( o1.getFrIfMacrotick() - o2.getFrIfMacrotick() );
			}
			
		});
		
		return v; 
	}

	/** Applies the configuration to an CommOp
	 * @param dctxtJob
	 * @param coIdx
	 * @param co
	 * @return
	 */
	private int applyCommOpConfiguration( DCtxt dctxtJob, int coIdx, CommunicationOperation co )
	{
		VirtualBuffer vb = co.getVirtualBuffer();
		
		// PREP_LPDU_DEC_TX is split into the two actions PREPARE_LPDU and DECOUPLED_TRANSMISSION
		if( co.getCommunicationAction() == CommunicationOperation.COMM_ACTION_PREP_PDU_DECOUPLED_TRANSMISSION )
		{
			applyCommOpAction(  dctxtJob, coIdx, getDataHandler().getCommunicationActionStringByCommunicationAction(CommunicationOperation.COMM_ACTION_PREPARE_LPDU), vb, co.getCommunicationOperationPrio());
			coIdx++;
			
			applyCommOpAction(  dctxtJob, coIdx, getDataHandler().getCommunicationActionStringByCommunicationAction(CommunicationOperation.COMM_ACTION_DECOUPLED_TRANSMISSION), vb, co.getCommunicationOperationPrio());
			coIdx++;
		}
		else
		{
			applyCommOpAction(  dctxtJob, coIdx, co.getCommunicationActionString(), vb, co.getCommunicationOperationPrio());
			coIdx++;
		}
		
		return coIdx;
	}
	
	/** applies a specific configuration action of CommOp
	 * @param dctxtJob - the job node to add the container to
	 * @param coIdx - the index to assign
	 * @param commOpAction - the name of the commOp
	 * @param vb - the vb used by the commOp
	 * @param prio - priority
	 */
	private void applyCommOpAction( DCtxt dctxtJob, int coIdx, String commOpAction, VirtualBuffer vb, long prio )
	{
		// An empty action string writes nothing. The caller still advances coIdx, so that index
		// stays unused.
		if( commOpAction.length() > 0 )
		{
			String coName = "CO_" + Integer.toString(coIdx);
			DCtxt dctxtCO = dctxtJob.ctr.addCtr( "FrIfCommunicationOperation", coName );
			dctxtCO.var.setInt( "FrIfCommunicationOperationIdx", coIdx );
			dctxtCO.var.setString("FrIfCommunicationAction", commOpAction);
			dctxtCO.ref.setRef( getSpecVersionAdapter().getVBRefName(), vb.getDCtxt() );
			dctxtCO.var.setInt("FrIfCommunicationOperationPrio", prio);
		}
	}
	
	/** Creates the job triggers
	 * @param jobOffsets
	 * @param status
	 */
	private void createJobTriggers( Long[] jobOffsets, APIOperationStatus status)
	{
		// The first abs timer found is used. If there is none, a status is added but the triggers
		// are still created.
		String[] allAbsTimers = getAllAbsTimers( status );
		if( allAbsTimers.length > 0 ) 
		{
			setAbsTimer( allAbsTimers[0], status );
		}
		else
		{
			status.addStatus( FrIfWizardOperationStatus.NO_ABS_TIMER( "FrIfAbsTimer", "FrIfAbsTimerRef", "FrIfController"));
		}
		
		//create all job triggers and add them to the job list
		// Each offset becomes one job whose FrIfMacrotick is that offset.
		for( Long val : jobOffsets)
		{
			Job job = new Job();
			job.setFrIfMacrotick( val  );
			m_jobList.addJob( job );
		}
	}
	
	
	
	/** clears all the current assignment.
	 */
	private void clearAssignment()
	{
		// The fresh JobList keeps the old DCtxt so that applyConfiguration can still find and
		// replace the existing jobs.
		JobList oldJobList = m_jobList;
		m_jobList = new JobList( getDataHandler() );
		m_jobList.setDCtxt( oldJobList.getDCtxt() );
		
		//remove all virtual buffers in each cc of the ft and unassinged the pointers
		for( Controller controller : m_controllerList )
		{
			for( VirtualBuffer vb : controller.getVirtualBuffers() )
			{
				FrameTriggering ft=vb.getFrameTriggering();
				// The frame triggerings are unlinked inside the loop, and the list is emptied
				// afterwards so it is not changed while being iterated.
				ft.setVirtualBuffer( null );
			}
			controller.removeAllVirtualBuffers();
		}
	}
	
	
	/** Returns a virtual buffer for a frame triggering and controller
	 * @param ft
	 * @return the virtual buffer or null
	 */
	private Pair<Controller, VirtualBuffer> getVBAndCCForFT( FrameTriggering ft )
	{
		// The first controller that owns ft and has a free buffer wins. Returns null if none does.
		Pair<Controller, VirtualBuffer> ret = null;
		for( Controller cc : m_controllerList )
		{
			if(!cc.getFrameTriggerings().contains(ft))
			{
				continue;
			}
		
			//ok now find an free Virtual Buffer
			VirtualBuffer vb = Helper.getVBForCCAndFT( cc, ft, getDataHandler());

			if( vb != null )
			{
				ret = new Pair<Controller, VirtualBuffer>(cc,vb);
				break;
			}
		}
		
		return ret;
	}
	
	private String getGUIPathForRef( DCtxt ref )
	{
		return AbstractDataModelEntity.getASPath(ref);
	}

	
	public long getMacroticksPerCycle()
	{
		return getMacroticksPerCycle( m_gdCycleSeconds, m_gdMacrotickSeconds );
	}
	
	/**
	 * The quotient is truncated toward zero, e.g. 5000.5 becomes 5000 macroticks.
	 */
	public static long getMacroticksPerCycle( double cycleLengthSeconds, double macrotickSeconds )
	{
	  return (long)(cycleLengthSeconds / macrotickSeconds);
	}
	
}
