package lorlara.tresos.frifwizard.datamodel;

import java.util.Vector;

/** represents a FrIfCommunicationOperation */
public class CommunicationOperation extends AbstractDataModelEntity
{
    /** list of supported communication actions */
    public static final int COMM_ACTION_DECOUPLED_TRANSMISSION = 0;
    /**
     * These values are indices into COMM_OP_ACTIONS and into the front of the data handler's
     * all-actions list, so their numbering and the array order must stay in step.
     */
    public static final int COMM_ACTION_TX_CONFIRMATION = 1;
    public static final int COMM_ACTION_RECEIVE_AND_INDICATE = 2;
    public static final int COMM_ACTION_RECEIVE_AND_STORE = 3;
    public static final int COMM_ACTION_RX_INDICATION = 4;
    public static final int COMM_ACTION_PREPARE_LPDU = 5;
    public static final int COMM_ACTION_PREP_PDU_DECOUPLED_TRANSMISSION = 6;
    public static final int COMM_ACTION_CONSUME_RXFIFO = 7;
    
    /** list of Frif comm op action strings */
    private static final String[] COMM_OP_ACTIONS =
    {
	    "DECOUPLED_TRANSMISSION",
	    "TX_CONFIRMATION",
	    "RECEIVE_AND_INDICATE",
	    "RECEIVE_AND_STORE",
	    "RX_INDICATION",
	    "PREPARE_LPDU",
	    "PREP_LPDU_DEC_TX",
	    "CONSUME_RXFIFO"
    };
    
    /** returns a list of known comm op actions */
    public static String[] getKnownCommOpActions()
    {
    	// Cloned so that callers cannot reorder or overwrite the shared table.
    	return COMM_OP_ACTIONS.clone();
    }
    
    /** corresponds to FrIfCommunicationRelBaseCycle */
    private long m_baseCycle = 0;

    /** corresponds to FrIfCommunicationCycleRepetition */
    private int m_cycleRepetition = 1;

    /** corresponds to FrIfCommunicationAction */
    private int m_communicationAction = 0;

    /** corresponds to FrIfCommunicationOperationPrio */
    private long m_communicationOperationPrio = 10;
    
    /** the virtual buffer object */
    private final VirtualBuffer m_virtualBuffer;
    
    /** pointer to the Job object */
    private Job m_Job = null;

    /** factory for creating new instances */
    public static CommunicationOperation create(
            FrIfWizardDataHandler dataHandler,
            long baseCycle, int cycleRepetition, 
            int communicationAction, 
            long communicationOperationPrio,
            VirtualBuffer virtualBuffer, Job job)
    {
            return new CommunicationOperation(dataHandler,
                            baseCycle, cycleRepetition, communicationAction, 
                            communicationOperationPrio, virtualBuffer, job);
    } 

    /** private constructor to enforce factory pattern */
    private CommunicationOperation(FrIfWizardDataHandler dataHandler,
                                   long baseCycle, 
                                   int cycleRepetition, 
                                   int communicationAction, 
                                   long communicationOperationPrio,
                                   VirtualBuffer virtualBuffer, Job job)
    {
            super(null, dataHandler);

            m_baseCycle = baseCycle;
            m_cycleRepetition = cycleRepetition;
            m_communicationAction = communicationAction;
            m_communicationOperationPrio = communicationOperationPrio;
            m_virtualBuffer = virtualBuffer;
            // Registers this operation with the job. The job must not be null, because setJob
            // calls into it.
            this.setJob(job);
    }
    
    /** returns a list of communication actions; takes into account the direction */
    public String[] getCommunicationActionStrings()
    {
        Vector<String> ret = new Vector<String>();

        VirtualBuffer buf = this.getVirtualBuffer();
        FrameTriggering ft = buf.getFrameTriggering();

        // Any direction other than DIRECTION_TX gets the receive-side actions and only DIRECTION_TX
        // gets the transmit-side ones. PREPARE_LPDU is offered in both cases.
        if (FrameTriggering.DIRECTION_TX != ft.getDirection())
        {
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_RECEIVE_AND_INDICATE]);
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_RECEIVE_AND_STORE]);
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_RX_INDICATION]);
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_PREPARE_LPDU]);
            
            // CONSUME_RXFIFO is offered only when the configured action range lists it. The break
            // keeps it from being added twice.
            for (String availableAction : getDataHandler().getAvailableCommOpActions())
            {
            	if (COMM_OP_ACTIONS[COMM_ACTION_CONSUME_RXFIFO].equals(availableAction))
            	{
                    ret.add(COMM_OP_ACTIONS[COMM_ACTION_CONSUME_RXFIFO]);
            		break;
            	}
            }
        }
        else
        {
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_DECOUPLED_TRANSMISSION]);
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_TX_CONFIRMATION]);
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_PREPARE_LPDU]);
            ret.add(COMM_OP_ACTIONS[COMM_ACTION_PREP_PDU_DECOUPLED_TRANSMISSION]);
        }
        
        // Actions outside the known set are offered for both directions, after the
        // direction-specific ones.
        for (String additionalCommOpAction : getDataHandler().getAdditionalCommOpActions())
        {
            ret.add(additionalCommOpAction);
        }
    
        return ret.toArray(new String[0]);
    }
    
    /** sets the comm action */
    public void setCommunicationActionString(String val)
    {
    	// The code is the index into the all-actions list, or -1 when the name is absent. An
    	// unknown name leaves the current action as it was.
    	long commOpAction = getDataHandler().getCommunicationActionByString(val);
    	if (commOpAction >= 0)
    	{
            setCommunicationAction((int) commOpAction);
    	}
    }
    
    /** returns the communication action string*/
    public String getCommunicationActionString()
    {
    	// Codes outside the all-actions list are shown as "<unknown>" instead of throwing.
    	return (m_communicationAction >= 0 && m_communicationAction < getDataHandler().getAllCommOpActions().length) ? getDataHandler().getAllCommOpActions()[m_communicationAction] : "<unknown>";
    }

    /** getter for m_baseCycle */
    public long getBaseCycle()
    {
            return m_baseCycle;
    }
    
    /** setter for m_baseCycle */
    public void setBaseCycle(long val)
    {
            m_baseCycle = val;
    }

    /** getter for m_cycleRepetition */
    public int getCycleRepetition()
    {
            return m_cycleRepetition;
    }
    
    /** setter for m_cycleRepetition */
    public void setCycleRepetition(int val)
    {
            m_cycleRepetition = val;
    }

    /** getter for m_communicationAction */
    public int getCommunicationAction()
    {
            return m_communicationAction;
    }

    /** setter for m_communicationAction */
    public void setCommunicationAction(int val)
    {
            m_communicationAction = val;
    }

    /** getter for m_communicationOperationPrio */
    public long getCommunicationOperationPrio()
    {
            return m_communicationOperationPrio;
    }
    
    /** setter for m_communicationOperationPrio */
    public void setCommunicationOperationPrio(int val)
    {
            m_communicationOperationPrio = val;
    }
    
    /** getter for m_virtualBuffer */
    public VirtualBuffer getVirtualBuffer()
    {
            return m_virtualBuffer;
    }
    
   /** getter for m_Job */
    public Job getJob()
    {
            return m_Job;
    }
    
    /** setter for m_Job; also registers this comm op at the Job side */
    final public void setJob(Job val)
    {
            // Detaching from the previous job first keeps this operation listed under only one job
            // when it is moved through this setter.
            if (null != m_Job)
            {
                    m_Job.removeCommunicationOperation(this);
            }

            m_Job = val;

       	    // val must not be null, since it is dereferenced here.
       	    m_Job.addCommunicationOperation(this);
    }
}
