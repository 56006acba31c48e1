/*
 * Builds the job list from configuration and keeps it for editing. The reading constructor
 * resolves the absolute timer reference, then walks every FrIfJob entry, creating one Job per
 * distinct macrotick offset and feeding each communication operation, tagged with that entry's
 * cycle, into a sorted set. Because the sort puts cycle last, the same operation on different
 * cycles forms a run of neighbours. Each run's cycles are encoded as base-cycle/repetition shorts,
 * collapsed by reduceBCCRList and handed to createCommOps, which skips buffers missing from vbMap
 * and merges prepare and decoupled-transmit pairs.
 */
package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class JobList extends AbstractDataModelEntity
{
    //--------------------------------------------------------------------------
    // inner class comm op entry
    //--------------------------------------------------------------------------
    
    private class CommOpEl implements Comparable<CommOpEl>
    {
        /**
         * One operation read from one job entry; an operation listed under several entries with
         * the same offset but different cycles yields several elements.
         */
        private long   m_cycle;
        private long   m_offsetMT;
        private long   m_commOpPrio;
        private int   m_commOpAction;
        private DCtxt m_dctxtVBRef;
        
        public CommOpEl(long cycle, long offsetMT, long commOpPrio, int commOpAction, DCtxt dctxtVBRef)
        {
            m_cycle=cycle;
            m_offsetMT=offsetMT;
            m_commOpPrio=commOpPrio;
            m_commOpAction=commOpAction;
            m_dctxtVBRef=dctxtVBRef;
        }
        
        /**
         * Orders by offset, priority, action, buffer path and finally cycle. Putting cycle last
         * keeps all cycles of one operation adjacent, which the grouping loop in the constructor
         * relies on. Elements that compare equal are the same operation and cycle, so the TreeSet
         * keeps only one of them.
         */
        @Override
        public int compareTo(final CommOpEl other)
        {
            if(m_offsetMT!=other.m_offsetMT)
                return (int)(m_offsetMT-other.m_offsetMT);
            if(m_commOpPrio!=other.m_commOpPrio)
                return (int)(m_commOpPrio-other.m_commOpPrio);
            if(m_commOpAction!=other.m_commOpAction)
                return m_commOpAction-other.m_commOpAction;
            
            final String myPath=m_dctxtVBRef.getPath();
            final String otherPath=other.m_dctxtVBRef.getPath();
            if(!myPath.equals(otherPath))
                return myPath.compareTo(otherPath);
            
            return (int)(m_cycle-other.m_cycle);
        }

        /**
         * Same key as compareTo without the cycle; true means the element belongs to the run being
         * collected.
         */
        public boolean isSameCommOp(CommOpEl other)
        {
            return (m_offsetMT==other.m_offsetMT &&
                    m_commOpPrio==other.m_commOpPrio &&
                    m_commOpAction==other.m_commOpAction &&
                    m_dctxtVBRef.equals(other.m_dctxtVBRef));
        }  
    }
    
    //--------------------------------------------------------------------------

    private Vector<Job> m_jobList=new Vector<>();
    /**
     * Resolved target of FrIfAbsTimerRef; it stays null for a list built with the one-argument
     * constructor.
     */
    private DCtxt m_dctxtAbsTimerRef=null;
    
    public List<Job> getJobList()
    {
        return m_jobList;
    }
    public void addJob(Job job)
    {
        m_jobList.add(job);
    }

    public DCtxt getAbsTimerRef()
    {
        return m_dctxtAbsTimerRef;
    }
    
    public final void setAbsTimerRef(DCtxt val)
    {
        m_dctxtAbsTimerRef=val;
    }
    
    
    
    /**
     * Creates an empty list with no data context and no timer reference.
     */
    public JobList(FrIfWizardDataHandler dataHandler)
    {
        super(null, dataHandler);
    }
            
    //--------------------------------------------------------------------------

    public JobList(DCtxt dataContext, FrIfWizardDataHandler dataHandler,
                   Map<DCtxt, VirtualBuffer> vbMap)
        throws APIInvalidOperationException
    {
        super(dataContext, dataHandler);
        
        final DCtxt absTimerRef=dataContext.get("FrIfAbsTimerRef");
        final DCtxt dctxtAbsTimer=absTimerRef.ref.getRef();
        setAbsTimerRef(dctxtAbsTimer);

        final TreeSet<CommOpEl> setCommOps=new TreeSet<>();
        final HashMap<Long, Job> jobMap=new HashMap<>();

        for(DCtxt dctxtJob : dataContext.ctr.getEntries("FrIfJob"))
        {
            // Negative cycle and macrotick values abort construction with an INVALID_JOB_PARAMETER
            // status naming the entry and the parameter.
            final long cycle=dctxtJob.get("FrIfCycle").var.getInt();
            if(cycle<0)
            {
                throw new APIInvalidOperationException(
                    FrIfWizardOperationStatus.INVALID_JOB_PARAMETER(getASPath(dctxtJob), "FrIfCycle"));
            }
                    
            final long offsetMT=dctxtJob.get("FrIfMacrotick").var.getInt();
            if(offsetMT<0)
            {
                throw new APIInvalidOperationException(
                    FrIfWizardOperationStatus.INVALID_JOB_PARAMETER(getASPath(dctxtJob), "FrIfMacrotick"));
            }
            
            Job job;
            // Entries with the same macrotick share one Job; the first entry with a new offset
            // fixes that job's position in the list.
            if(!jobMap.containsKey(offsetMT))
            {
                job=new Job(offsetMT);
                m_jobList.add(job);
                jobMap.put(offsetMT,job);
            }

            // Runs for every entry, including those whose offset already has a Job.
            readCommOps(setCommOps, dctxtJob, cycle, offsetMT);
        }
        
        // each cycle is encoded as base cycle in the low byte and cycle repetition 64 in the high byte
        Iterator<CommOpEl> itCommOps=setCommOps.iterator();
        boolean isFirstCommOp=true;
        CommOpEl currCommOp=null;
        HashSet<Short> commOps=new HashSet<>();
        while(itCommOps.hasNext())
        {
            CommOpEl el=itCommOps.next();
            
            // The first element only opens a run; nothing is flushed yet.
            if(isFirstCommOp)
            {
                isFirstCommOp=false;
                currCommOp=el;
                // 0x4000 is repetition 64 in the high byte, so cycle 5 becomes 0x4005.
                commOps.add(new Short((short)(el.m_cycle+0x4000)));
            }
            else
            {
                if(el.isSameCommOp(currCommOp))
                {
                    commOps.add(new Short((short)(el.m_cycle+0x4000)));
                }
                else
                {
                    // A different operation begins, so the finished run is reduced and written to
                    // the job for its offset before a fresh set is started.
                    Job job=jobMap.get(currCommOp.m_offsetMT);
                    createCommOps(reduceBCCRList(commOps), currCommOp, job, vbMap);
                    
                    currCommOp=el;
                    commOps=new HashSet<>();
                    commOps.add(new Short((short)(el.m_cycle+0x4000)));
                }
            }
        }
        // Flushes the last run, which the loop never closes; the set is empty only when no
        // operation was read, in which case currCommOp is still null.
        if(commOps.size()>0)
        {
            Job job=jobMap.get(currCommOp.m_offsetMT);
            createCommOps(reduceBCCRList(commOps), currCommOp, job, vbMap);
        }              
    }
    
    //--------------------------------------------------------------------------
    
    private void readCommOps(TreeSet<CommOpEl> setCommOps, DCtxt dctxtJob,
                             long cycle, long offsetMT)
        throws APIInvalidOperationException
    {
        // Each operation entry is validated before it enters the set; any invalid one aborts the
        // whole constructor.
        for(DCtxt dctxtCO : dctxtJob.ctr.getEntries("FrIfCommunicationOperation"))
        {
            final long commOpIdx=dctxtCO.get("FrIfCommunicationOperationIdx").var.getInt();
            // A negative index is rejected; the index itself is not kept in the element.
            if(commOpIdx<0)
            {
                throw new APIInvalidOperationException(
                    FrIfWizardOperationStatus.INVALID_COMMOP_PARAMETER(getASPath(dctxtCO),
                                                                       "FrIfCommunicationOperationIdx"));
            }
            
            final String commOpStr=dctxtCO.get("FrIfCommunicationAction").var.getString();
            // The data handler maps the action text to a code; a negative code is rejected.
            final long commOpAction=getDataHandler().getCommunicationActionByString(commOpStr);
            if(commOpAction<0)
            {
                throw new APIInvalidOperationException(
                    FrIfWizardOperationStatus.INVALID_COMMOP_PARAMETER(getASPath(dctxtCO),
                                                                       "FrIfCommunicationAction"));
            }                                
            
            final DCtxt dctxtcommOpPrio=dctxtCO.get("FrIfCommunicationOperationPrio");
            // Priority defaults to 10 when the parameter is absent.
            long commOpPrio=10L;
            if(dctxtcommOpPrio!=null)
            {
                commOpPrio=dctxtcommOpPrio.var.getInt();
            }
            
            // The parameter name comes from the spec-version adapter. Entries without this
            // reference are skipped silently, while a reference that does not resolve to a context
            // throws.
            final DCtxt dctxtVBRef=dctxtCO.get(getSpecVersionAdapter().getVBRefName());
            
            if(dctxtVBRef!=null)
            {
                final DCtxt dctxtVB=dctxtVBRef.ref.getRef();
                if(dctxtVB==null)
                {
                    throw new APIInvalidOperationException(
                        FrIfWizardOperationStatus.INVALID_COMMOP_PARAMETER(getASPath(dctxtCO),
                                getSpecVersionAdapter().getVBRefName()));
                }
                setCommOps.add(new CommOpEl(cycle, offsetMT, commOpPrio, (int)commOpAction, dctxtVB));
            }
        }
    }
    
    //--------------------------------------------------------------------------

    public void deleteAllJobs()
    {
        m_jobList.clear();
    }
    /**
     * Removes the first equal entry for each array element; jobs that are not in the list are
     * ignored.
     */
    public void deleteJobs(Job[] jobs)
    {
        for(Job job : jobs)
        {
            m_jobList.remove(job);
        }
    }
    
    //--------------------------------------------------------------------------
  
    private void createCommOps(Set<Short> reducedCommOps, CommOpEl el, Job job,
                               Map<DCtxt, VirtualBuffer> vbMap)
    {
        // Decodes each short into a base cycle (low byte) and a repetition (high byte); 0x2003
        // gives base 3 and repetition 32. Runs whose buffer has no VirtualBuffer in vbMap produce
        // nothing.
        for(Short commOp : reducedCommOps)
        {
            long baseCycle=commOp.shortValue() & 0xFF;
            int cycleRepetition=commOp.shortValue()>>8;
            
            if(vbMap.containsKey(el.m_dctxtVBRef))
            {
                createOrMergeCommOp(baseCycle, cycleRepetition, el.m_commOpAction, el.m_commOpPrio, vbMap.get(el.m_dctxtVBRef), job);
            }
        }
    }

    // DECOUPLED_TRANSMISSION and PREPARE_LPDU on the same buffer and cycles are merged into
    // PREP_LPDU_DEC_TX
    private void createOrMergeCommOp(long baseCycle, int cycleRepetition,
                            int commOpAction, long commOpPrio,
                            VirtualBuffer vb, Job job)
    {
        CommunicationOperation co;
        boolean createCommOp=true;
    
        // Whichever of the pair is read first gets created. The second finds it and upgrades it to
        // PREP_LPDU_DEC_TX instead of adding another entry. A match needs the same cycles,
        // priority and buffer.
        if(commOpAction==CommunicationOperation.COMM_ACTION_DECOUPLED_TRANSMISSION)
        {
            co=findCommOpInJob(baseCycle, cycleRepetition,
                               CommunicationOperation.COMM_ACTION_PREPARE_LPDU,
                               commOpPrio, vb, job);
            
            if(co!=null)
            {
                co.setCommunicationAction(CommunicationOperation.COMM_ACTION_PREP_PDU_DECOUPLED_TRANSMISSION);
                createCommOp=false;
            }
        }
        else if(commOpAction==CommunicationOperation.COMM_ACTION_PREPARE_LPDU)
        {
            co=findCommOpInJob(baseCycle, cycleRepetition,
                               CommunicationOperation.COMM_ACTION_DECOUPLED_TRANSMISSION,
                               commOpPrio, vb, job);
            
            if(co!=null)
            {
                co.setCommunicationAction(CommunicationOperation.COMM_ACTION_PREP_PDU_DECOUPLED_TRANSMISSION);
                createCommOp=false;
            }
        }
    
        // Reached for any other action, and for either half of the pair when no partner exists
        // yet.
        if(createCommOp)
        {
            CommunicationOperation.create(getDataHandler(), baseCycle, cycleRepetition,
                                          commOpAction, commOpPrio, vb, job);
        }
    }

    /**
     * Buffers are compared by identity, so only the same VirtualBuffer instance from vbMap
     * matches. Returns the first match, or null.
     */
    private CommunicationOperation findCommOpInJob(long baseCycle, int cycleRepetition,
                                                   int commOpAction, long commOpPrio,
                                                   VirtualBuffer vb, Job job)
    {
        for(CommunicationOperation co : job.getCommunicationOperations())
        {
            if(co.getBaseCycle()==baseCycle &&
                co.getCycleRepetition()==cycleRepetition &&
                co.getCommunicationAction()==commOpAction &&
                co.getCommunicationOperationPrio()==commOpPrio &&
                co.getVirtualBuffer()==vb)
            {
                return co;
            }
        }
        
        return null;
    }

    // merges pairs of complementary base cycles into one entry with half the cycle repetition
    private Set<Short> reduceBCCRList(Set<Short> bccrSet)
    {
        // Works on a copy, so the caller's set is left unchanged.
        final HashSet<Short> ret=new HashSet<>(bccrSet);
        
        // Halves the repetition each pass from 64 down to 2, so merged entries can merge again.
        // Example: cycles 3 and 35 are 0x4003 and 0x4023. At cr 64, bc 3 both exist and become
        // 0x2003, base 3 with repetition 32. If 19 and 51 were present too, they became 0x2013,
        // and at cr 32 that pair becomes base 3 with repetition 16.
        for(short cr=64; cr>=2; cr/=2)
        {
            for(short bc=0; bc<cr/2; bc++)
            {
                // The partner of base bc is bc plus half the repetition; together the two occur
                // every cr/2 cycles.
                Short firstBCCR=new Short((short)(bc+(cr<<8)));
                Short secondBCCR=new Short((short)(firstBCCR.shortValue()+cr/2));
                if(ret.contains(firstBCCR) && ret.contains(secondBCCR))
                {                
                    ret.remove(firstBCCR);
                    ret.remove(secondBCCR);
                    ret.add(new Short((short)(bc+((cr/2)<<8))));
                }
            }
        }
        
        return ret;
    }
    
    //--------------------------------------------------------------------------
}
