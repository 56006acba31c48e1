/*
 * Models one job as a macrotick offset, a growable list of communication operations, a red-zone
 * right bound and a direction for automatic assignment. JobList builds jobs from configuration and
 * creates one per distinct offset. getCommunicationOperationsForCycle then filters the operations
 * for a given cycle. Two enums supply display labels, and a static map turns a job into one text
 * value per table column; both red-zone columns are derived from the same bound, where zero means
 * disabled.
 */
package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.frifwizard.gui.Comparators;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Job
{
    //--------------------------------------------------------------------------

    public enum DirForAutoAssign
    {
        /**
         * RX and TX take their labels from the FrameTriggering direction names. RXTX joins
         * both labels with a slash, RX first.
         */
        RX(FrameTriggering.getDirectionName(FrameTriggering.DIRECTION_RX)),
        TX(FrameTriggering.getDirectionName(FrameTriggering.DIRECTION_TX)),
        RXTX(FrameTriggering.getDirectionName(FrameTriggering.DIRECTION_RX)+"/"
             +FrameTriggering.getDirectionName(FrameTriggering.DIRECTION_TX));
        
        private final String m_name;
        
        private DirForAutoAssign(String name)
        {
            m_name=name;
        }
        
        @Override
        public String toString()
        {
            return m_name;
        }

        /**
         * Returns the labels in declaration order, so the combined RX/TX label comes last.
         */
        public static String[] getNames()
        {
            final List<String> names=Arrays.asList(DirForAutoAssign.values()).stream()
                .map(value->value.toString()).collect(Collectors.toList());
            return names.toArray(new String[0]);
        }

        /**
         * Matches by label rather than by constant name; a name that matches no label, or null,
         * gives null.
         */
        public static DirForAutoAssign fromName(String name)
        {
            DirForAutoAssign ret=null;
            for(DirForAutoAssign val : DirForAutoAssign.values())
            {
                if(val.toString().equals(name)) ret=val;
            }
            return ret;
        }
    }

    /**
     * NONE stands for a red-zone bound of zero and REDZONES for any other bound, as
     * getOptimationEnableAsText shows.
     */
    public enum AutoAssignOptimization
    {
        NONE(FrIfWizardNLS.LABEL_JT_OPTIMIZATION_NONE()),
        REDZONES(FrIfWizardNLS.LABEL_JT_OPTIMIZATION_REDZONE());
        
        private final String m_name;
        
        private AutoAssignOptimization(String name)
        {
            m_name=name;
        }
        
        @Override
        public String toString()
        {
            return m_name;
        }

        public static String[] getNames()
        {
            final List<String> names=Arrays.asList(AutoAssignOptimization.values()).stream()
                .map(value->value.toString()).collect(Collectors.toList());
            return names.toArray(new String[0]);
        }
    }
    
    //--------------------------------------------------------------------------

    public static final Map<String, Function<Job, String>> COLUMN_NAME_TO_VALUE_GETTER_MAP=
        createColumnNameToValueGetterMap();
    
    /**
     * The LinkedHashMap keeps insertion order, so iterating it yields the columns in this order:
     * name, macrotick, direction, red-zone enable, red-zone right. The last two both read
     * getRedZoneRightMacrotick: a bound of 0 shows the NONE label and N/A, while 25 shows the
     * REDZONES label and "25".
     */
    private static Map<String, Function<Job, String>> createColumnNameToValueGetterMap()
    {
        final Map<String, Function<Job, String>> ret=new LinkedHashMap<>();
        ret.put(Comparators.JTProperties.NAME.toString(),                      (Job j)->j.getName());
        ret.put(Comparators.JTProperties.MACROTICK.toString(),                 (Job j)->Long.toString(j.getFrIfMacrotick()));
        ret.put(Comparators.JTProperties.DIRFORAUTOASSIGN.toString(),          (Job j)->j.getDirForAutoAssign().toString());
        ret.put(Comparators.JTProperties.REDZONE_ENABLE.toString(),            (Job j)->getOptimationEnableAsText(j.getRedZoneRightMacrotick()));
        ret.put(Comparators.JTProperties.REDZONE_RIGHT.toString(),             (Job j)->getRedZoneMTValueAsText(j.getRedZoneRightMacrotick()));

        return ret;
    }
    
    //--------------------------------------------------------------------------
    
    private DirForAutoAssign m_dirForAutoAssign=DirForAutoAssign.RXTX;
    
    public DirForAutoAssign getDirForAutoAssign()
    {
        return m_dirForAutoAssign;
    }    

    public void setDirForAutoAssign(DirForAutoAssign dirForAutoAssign)
    {
        m_dirForAutoAssign=dirForAutoAssign;
    }
    
    //--------------------------------------------------------------------------
    
    private long m_frifMacrotick=1L;
    private Vector<CommunicationOperation> m_communicationOperations=new Vector<>();
    private long m_redZoneRight=0L;
   
    /**
     * Keeps the field defaults: macrotick 1, red-zone bound 0 (disabled) and direction RXTX.
     */
    public Job()
    {
    }

    public Job(long frifMacrotick)
    {
        m_frifMacrotick=frifMacrotick;
    }
    /**
     * Delegates to the one-argument constructor for the macrotick, then sets the red-zone bound.
     */
    public Job(long frifMacrotick, long redZoneRight)
    {
        this(frifMacrotick);
        m_redZoneRight=redZoneRight;
    }

    public long getFrIfMacrotick()
    {
        return m_frifMacrotick;
    }
    public void setFrIfMacrotick(long val)
    {
        m_frifMacrotick=val;
    }
    /**
     * Returns the backing Vector itself, so additions or removals by the caller change this job's
     * list.
     */
    public List<CommunicationOperation> getCommunicationOperations()
    {
        return m_communicationOperations;
    }
    public void addCommunicationOperation(CommunicationOperation op)
    {
        m_communicationOperations.add(op);
    }
    public void removeCommunicationOperation(CommunicationOperation op)
    {
        m_communicationOperations.remove(op);
    }

    
    /**
     * The name is derived only from the macrotick, so jobs with equal macroticks share a name;
     * macrotick 120 gives "Job_120".
     */
    public String getName()
    {
        return "Job_"+Long.toString(m_frifMacrotick);
    }
    
    /**
     * An operation runs in a cycle when both give the same remainder modulo its repetition. With
     * base 3 and repetition 4, cycle 7 matches because 7%4 equals 3%4, while cycle 8 does not.
     * Operations whose repetition FrameTriggering.isValidCycleRepetition rejects are never
     * returned. The result is a new list in the job's operation order.
     */
    public List<CommunicationOperation> getCommunicationOperationsForCycle(long cycle)
    {
        final List<CommunicationOperation> ret=new Vector<>();
        for(CommunicationOperation co : m_communicationOperations)
        {
            if(FrameTriggering.isValidCycleRepetition(co.getCycleRepetition()) &&
               (cycle%co.getCycleRepetition())==(co.getBaseCycle()%co.getCycleRepetition()))
            {
                ret.add(co);
            }
        }

        return ret;
    }
    
    //--------------------------------------------------------------------------

    
    public void setRedZoneRightMacrotick(long val)
    {
        m_redZoneRight=val;
    }
    public long getRedZoneRightMacrotick()
    {
        return m_redZoneRight;
    }
    
    /**
     * Zero means no red zone and shows the N/A label; any other value is printed as a number.
     */
    public static String getRedZoneMTValueAsText(long val)
    {
        return (val==0L) ? FrIfWizardNLS.LABEL_N_A() : Long.toString(val);
    }

    public static String getOptimationEnableAsText(long val)
    {
        return (val==0L) ? AutoAssignOptimization.NONE.toString() : AutoAssignOptimization.REDZONES.toString();
    }
}
