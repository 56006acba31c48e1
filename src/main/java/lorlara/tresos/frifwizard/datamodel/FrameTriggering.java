/*
 * Builds a frame triggering from its data context node: it reads base cycle, buffer sharing,
 * job-assignment flag, channel, cycle repetition and slot id, and looks up its frame structure in
 * a map the caller builds from FrameStructure objects. The slot's time range comes from the static
 * slot length and dynamic segment bounds passed in. Direction, confirm, immediate and PDU count
 * are delegated to that frame structure. Buffer sharing, job assignment and the virtual buffer can
 * still be changed after construction. Static helpers turn the integer codes into display names.
 */
package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FrameTriggering extends AbstractDataModelEntity {

	private final long m_baseCycle;
	
	private final int m_cycleRepetition;
	
	private final long m_slotId;
	
	private final int m_Channel;
	
	private final long m_slotStart;
	
	private final long m_slotEnd;
	
	private final boolean m_isStatic;
	
	/**
	 * The constructor always overwrites this initial value with the configured parameter, and the
	 * same holds for the buffer-sharing flag below.
	 */
	private boolean m_isActiveForAutoJT = true;
	
	private boolean m_isBufShareAllowed = false;
	
	/**
	 * Stays null until setVirtualBuffer is called, because the constructor never assigns it.
	 */
	private VirtualBuffer m_virtualBuffer = null;
	
	private final FrameStructure m_FrameStructure;
	
	private final Controller m_Controller;
	
	private final boolean m_frIfReconfigurableOfLPdu;

	public FrameTriggering( DCtxt 				dataContext,
			                FrIfWizardDataHandler	dataHandler,
			                Map<DCtxt, FrameStructure> frameStructMap,
			                Controller 	controller,
			                long slotLenStatic,
			                long startDyn,
			                long endDyn,
			                long staticSlots,
			                boolean frIfReconfigurableOfLPdu)
			throws APIInvalidOperationException
	{
		super(dataContext, dataHandler);
		
		m_Controller = controller;
		
		m_baseCycle = getIntParam("FrIfBaseCycle");
		
		m_isBufShareAllowed = getBoolParam("FrIfAllowBufferSharing");
		
		m_isActiveForAutoJT = getBoolParam("FrIfActiveForJobAssignment");
		
		final String channelName = getStringParam("FrIfChannel");
		// Calling equals on the literal avoids a NullPointerException, and any value other than
		// the two names, null included, maps to CHANNEL_AB.
		if ("FRIF_CHANNEL_A".equals(channelName))
			m_Channel = CHANNEL_A;
		else if ("FRIF_CHANNEL_B".equals(channelName))
			m_Channel = CHANNEL_B;
		else
			m_Channel = CHANNEL_AB;

		final long cycleRep = getIntParam("FrIfCycleRepetition");
		// Checking before the int cast below means the cast cannot overflow, since the largest
		// accepted value is 64.
		if ( ! isValidCycleRepetition(cycleRep))
		{
			throw new APIInvalidOperationException(
					FrIfWizardOperationStatus.INVALID_CR_PARAM(
							getDCtxt().getName(),
							"FrIfCycleRepetition",
							cycleRep));
		}
		
		m_cycleRepetition = (int) cycleRep;
		
		m_slotId = getIntParam("FrIfSlotId");
		
		// Slot ids start at 1. The slot range below relies on this, because slot 1 must start at 0.
		if (m_slotId <= 0)
            throw new APIInvalidOperationException(
                    FrIfWizardOperationStatus.SLOTID_MUST_BE_HIGHER_ONE(
                            "FrIfFrameTriggering",
                            getName(),
                            "FrIfSlotId",
                            Long.toString(m_slotId)));

		final DCtxt dctxtFrameref = dataContext.get("FrIfFrameStructureRef");
		FrameStructure fs = null;
		final DCtxt dctxtFrame = dctxtFrameref.ref.getRef();
		// An unresolved reference and a structure missing from the map both end in the same error
		// below.
		if ((dctxtFrame != null) && frameStructMap.containsKey(dctxtFrame))
			fs = frameStructMap.get(dctxtFrame);
		
		if (fs == null) {
			throw new APIInvalidOperationException(
                    FrIfWizardOperationStatus.NO_FRAME_STRUCT_ASSIGNED(
                            "FrIfFrameTriggering",
                            getName(),
                            "FrIfFrameStructureRef"));
		}
		
		m_FrameStructure  = fs;	
		
		// static slots get their own fixed range, dynamic slots share the dynamic segment
		if (m_slotId <= staticSlots) {
			// Example: with slotLenStatic 10, slot 1 covers 0 to 9 and slot 3 covers 20 to 29; the
			// end is inclusive, hence the minus one.
			m_slotStart = slotLenStatic * (m_slotId - 1);
			m_slotEnd = m_slotStart + (slotLenStatic-1);
			m_isStatic = true;
		} else {
			// Every dynamic slot gets the same range, whatever its id.
			m_slotStart = startDyn;
			m_slotEnd = endDyn;
			m_isStatic = false;
		}
		
		m_frIfReconfigurableOfLPdu = frIfReconfigurableOfLPdu;
	}

	public boolean getFrIfReconfigurableOfLPdu() {
		return m_frIfReconfigurableOfLPdu;
	}
	
	public long getBaseCycle() {
		return m_baseCycle;
	}

	public int getCycleRepetition() {
		return m_cycleRepetition;
	}

	public long getSlotId() {
		return m_slotId;
	}

	public int getChannel() {
		return m_Channel;
	}

	public FrameStructure getFrameStructure() {
		return m_FrameStructure;
	}

	public Controller getController() {
		return m_Controller;
	}

	public int getDirection() {
		// Any frame structure that is not TX is reported as RX.
		return (m_FrameStructure.isTx()) ? DIRECTION_TX : DIRECTION_RX;
	}
	
	public boolean needsConfirm() {
		return m_FrameStructure.isConfirmNeeded();
	}

	public boolean isImmediate() {
		return m_FrameStructure.isImmediate();
	}

	public long getSlotStart() {
		return m_slotStart;
	}

	public long getSlotEnd() {
		return m_slotEnd;
	}

	public boolean isStatic() {
		return m_isStatic;
	}
	
	public boolean isBufShareAllowed() {
		return m_isBufShareAllowed;
	}
	
	public void setBufShareAllowed(boolean allowed) {
		m_isBufShareAllowed = allowed;
	}

	public boolean isActiveForAutoJT() {
		return m_isActiveForAutoJT;
	}

	public void setActiveForAutoJT(boolean active) {
		m_isActiveForAutoJT = active;
	}
	
	public long getPduCount() {
		return m_FrameStructure.getPduCount();
	}

	public VirtualBuffer getVirtualBuffer() {
		return m_virtualBuffer;
	}

	public void setVirtualBuffer(VirtualBuffer val) {
		m_virtualBuffer = val;
	}
	

	/**
	 * Holds the powers of two from 1 to 64 as boxed Long values, which match the boxed long that
	 * isValidCycleRepetition passes to contains.
	 */
	private static final Set<Long> VALID_CYCLE_REPETITIONS = new LinkedHashSet<Long>(
			Arrays.asList(
					Long.valueOf(1),
					Long.valueOf(2),
					Long.valueOf(4),
					Long.valueOf(8),
					Long.valueOf(16),
					Long.valueOf(32),
					Long.valueOf(64)));

	/**
	 * The direction and channel codes also serve as indexes into the name arrays below, so 0 maps
	 * to "TX" and 2 maps to "AB".
	 */
	public static final int DIRECTION_TX = 0;
	public static final int DIRECTION_RX = 1;
	
	public static final int CHANNEL_A = 0;
	public static final int CHANNEL_B = 1;
	public static final int CHANNEL_AB = 2;
	
    private static final String[] DIRECTION_NAMES = {"TX", "RX"};
    private static final String[] TX_MODES = {"decoupled", "immediate", "n/a"};
    private static final String[] CHANNEL_NAMES = {"A", "B", "AB"};
    
    public static String getDirectionName(int direction) {
    	// A code outside 0 or 1 throws ArrayIndexOutOfBoundsException.
    	return DIRECTION_NAMES[direction];
    }
    
    public static String getTxModeName(boolean isImmediate, boolean isTx) {
    	// When isTx is false, the result is "n/a" whatever isImmediate says.
    	if (!isTx)
    		return TX_MODES[2];
    	
    	return TX_MODES[isImmediate ? 1 : 0];
    }

    public static String getChannelName(int channel) {
    	// A code outside 0 to 2 throws ArrayIndexOutOfBoundsException.
    	return CHANNEL_NAMES[channel];
    }

	public static boolean isValidCycleRepetition(long cycleRep) {
		return VALID_CYCLE_REPETITIONS.contains(cycleRep);
	}
}
