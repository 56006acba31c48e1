/*
 * Orders communication operations inside one job, first by their configured priority and, on a
 * tie, by how many macroticks after the job's start their slot event falls in the cycle. The
 * slot-based value is worked out from the operation's virtual buffer and frame triggering, then
 * cached per operation, so later changes to a triggering are not seen by the same comparator
 * instance.
 */
package lorlara.tresos.frifwizard.datamodel;

import java.util.Comparator;
import java.util.HashMap;

/** container for comparators */
public class Comparators
{
    public static class CommOpInJobComparator implements Comparator<CommunicationOperation>
    {
    	private long m_jobMacrotick;
    	private long m_cycleMacrotickLength;
    	private long m_gStaticSlots;
    	private HashMap<CommunicationOperation, Long> m_prioMap = new HashMap<CommunicationOperation, Long>();
    	
    	public CommOpInJobComparator(long jobMacrotick, long cycleMacrotickLength, long gStaticSlots)
    	{
    		m_jobMacrotick = jobMacrotick;
    		m_cycleMacrotickLength = cycleMacrotickLength;
    		m_gStaticSlots = gStaticSlots;
    	}

		@Override
		public int compare(CommunicationOperation o1, CommunicationOperation o2) 
		{
			if (o1!=null && o2!=null)
			{
				long prio1 = o1.getCommunicationOperationPrio();
				long prio2 = o2.getCommunicationOperationPrio();
				
				if (prio1 != prio2)
				{
					// A lower configured priority value sorts first.
					return (int) (o1.getCommunicationOperationPrio() - o2.getCommunicationOperationPrio());
				}
				else
				{
					// The tie is broken by the cycle-relative distance, so the operation whose
					// slot event comes sooner after the job sorts first.
					return (int)(getPrio(o1) - getPrio(o2));
				}
			}
			else
			{
				// A null on either side compares as equal.
				return 0;
			}
		}
		
		private long getPrio(CommunicationOperation op)
		{
			if (m_prioMap.containsKey(op))
			{
				return m_prioMap.get(op);
			}
			else
			{
				long prio = 0;
				
				VirtualBuffer vb = op.getVirtualBuffer();
				FrameTriggering ft = vb.getFrameTriggering();
				
				prio = getPrio(ft, opBeforeSlot(op, ft));
				
				m_prioMap.put(op, prio);
				return prio;
			}
		}

		private boolean opBeforeSlot(CommunicationOperation co, FrameTriggering ft) 
		{
		    boolean opBeforeSlot;
		    
		    // For RX, only PREPARE_LPDU runs before the slot. Otherwise every action
		    // except TX_CONFIRMATION does.
		    if (FrameTriggering.DIRECTION_RX == ft.getDirection())
		    {
		        if (CommunicationOperation.COMM_ACTION_PREPARE_LPDU == co.getCommunicationAction())
		        {
		            opBeforeSlot = true;
		        }
		        else
		        {
		            opBeforeSlot = false;
		        }
		    }
		    else
		    {
		        if (CommunicationOperation.COMM_ACTION_TX_CONFIRMATION == co.getCommunicationAction())
		        {
		            opBeforeSlot = false;
		        }
		        else
		        {
		            opBeforeSlot = true;
		        }
		    }
		    
		    return opBeforeSlot;
		}
		
		private long getPrio(FrameTriggering ft, boolean opBeforeSlot)
		{
			long slotEvent = 0;
			if (ft.isStatic())
			{
				// For a static slot, operations before the slot key off its start and the others
				// key off its end.
				slotEvent = opBeforeSlot ? ft.getSlotStart() : ft.getSlotEnd();
			}
			else
			{
				// For a dynamic slot, the slot id beyond the static slot count is added to the
				// start, so higher dynamic ids order later.
				long dynamicSlotPrio = (ft.getSlotId() - m_gStaticSlots);
				slotEvent = ft.getSlotStart() + dynamicSlotPrio;
			}
			
			long prio = 0;
			
			// Example: job at 100, cycle 1000, static slot start 50, before slot gives 50-100=-50,
			// raised to 950; after slot with end 80 gives 1000-(100-80)=980.
			if (opBeforeSlot)
			{
				prio = slotEvent - m_jobMacrotick;
			}
			else
			{
				prio = m_cycleMacrotickLength - (m_jobMacrotick - slotEvent);
			}
			
			// Normalises the distance into the range 0 to cycle length minus one.
			if (prio>=m_cycleMacrotickLength)
			{
				prio = prio%m_cycleMacrotickLength;
			}
			else
			{
				while(prio<=0)
				{
					prio += m_cycleMacrotickLength;
				}
			}
				
			return prio;
		}
    }
}
