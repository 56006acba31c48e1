package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class Helper
{
  protected static final int TX_CONFIRMATION_PRIORITY = 10;

  protected static final int RECEIVE_AND_INDICATE_PRIORITY = 20;

  protected static final int PREPARE_LPDU_PRIORITY = 25;

  protected static final int DECOUPLED_TRANSMISSION_PRIORITY = 30;

  private static abstract class AbstractJobSelector
  {
    /**
     * Holds the caller's list as passed, with no copy made here.
     */
    protected final List<Job> m_allJobs;

    protected final double m_gdMacrotick;

    protected final double m_gdCycle;

    protected final long m_gStaticSlots;

    protected final long m_gdStaticSlot;

    public AbstractJobSelector( List<Job> allJobs, 
        double gdMacrotick, 
        double gdCycle, 
        long gStaticSlots, 
        long gdStaticSlot )
    {
      m_allJobs = allJobs;
      m_gdMacrotick = gdMacrotick;
      m_gdCycle = gdCycle;
      m_gStaticSlots = gStaticSlots;
      m_gdStaticSlot = gdStaticSlot;
    }

    protected Pair<Long, Long> getSlotStartEndTimes( final long slotNumber )
    {
      return Helper.getSlotStartEndTimes( m_gdMacrotick, m_gdCycle,
          m_gStaticSlots, m_gdStaticSlot, slotNumber );
    }

    public abstract JobAndBCInfo getJobForSlot( FrameTriggering ft,
        boolean isExBeforeSlot );

    public static AbstractJobSelector create( List<Job> jobsForSelector,
        double gdMacrotickSeconds, 
        double gdCycleSeconds, 
        long gStaticSlots, 
        long gdStaticSlotMT )
    {
      // Exactly two jobs select the simple selector, which indexes jobs 0 and 1 directly. Any
      // other count uses the offset-based search.
      return jobsForSelector.size() == 2 ? new SimpleJobSelector( jobsForSelector,
          gdMacrotickSeconds, gdCycleSeconds, gStaticSlots, gdStaticSlotMT )
          : new AdvancedJobSelector( jobsForSelector, gdMacrotickSeconds,
              gdCycleSeconds, gStaticSlots, gdStaticSlotMT );
    }
  }

  private static class SimpleJobSelector extends AbstractJobSelector
  {
    public SimpleJobSelector( List<Job> allJobs, double gdMacrotick, 
        double gdCycle, 
        long gStaticSlots, 
        long gdStaticSlot )
    {
      super( allJobs, gdMacrotick, gdCycle, gStaticSlots, gdStaticSlot );
    }

    @Override
    public JobAndBCInfo getJobForSlot( FrameTriggering ft, boolean isExBeforeSlot )
    {
      final long slotNumber = ft.getSlotId();
      final long BC = ft.getBaseCycle();
      final long CR = ft.getCycleRepetition();

      long jobBC = BC;
      final long firstSlotT0 = getFirstSlotForT0SimpleAutoJT();

      // With exactly two jobs, slots below firstSlotT0 use job 1 and the others use job 0. For
      // example, with firstSlotT0 42, slot 10 before its slot gets job 1 in BC - 1, and slot 50
      // after its slot gets job 0 in BC + 1.
      final int jobIdx = (slotNumber < firstSlotT0) ? 1 : 0;
      if (isExBeforeSlot && slotNumber < firstSlotT0) {
        jobBC = BC - 1;
      } else {
        if (!isExBeforeSlot && slotNumber >= firstSlotT0) {
          jobBC = BC + 1;
        }
      }

      // Adding 64 before the modulo keeps the result non-negative after jobBC has gone down to BC
      // - 1. Java's % keeps the sign of the dividend. For example, BC 0, CR 4 gives jobBC -1, and
      // (-1 + 64) % 4 = 3. The result stays congruent to jobBC only when CR divides 64.
      return new JobAndBCInfo( m_allJobs.get( jobIdx ), (jobBC
          + 64)%CR );
    }

    /**
     * Uses the same dynamic-versus-half-cycle test as the two-job case of calculateJTOffsets. The
     * two must stay in step.
     */
    private long getFirstSlotForT0SimpleAutoJT()
    {
      // The cast truncates toward zero. For example, 0.005 s over 1e-6 s gives 5000 MT.
      final long gdCycleLenMT = (long) (m_gdCycle / m_gdMacrotick);
      final long staticDurationMT = (m_gStaticSlots * m_gdStaticSlot);

      final long dynDurationMT = gdCycleLenMT - staticDurationMT;

      // if jobs are in middle of dyn part
      if (dynDurationMT > gdCycleLenMT / 2) {
        // jobs are in first slot after static slots, e.g. 61
        return (m_gStaticSlots + 1);
      } else {
        // Half the cycle in static slots, rounded up below. For example, cycle 5000 and slot
        // 60 give 2500 / 60 = 41 remainder 40, so the result is 42.
        long ret = (gdCycleLenMT / 2) / m_gdStaticSlot;
        // if eCU is not starting exactly at slot border
        // -> if first jobs are just after boundaries of slot, they would be
        // within a slot
        // then add 1 to returned slot number to avoid jobs start inside an slot
        if (((gdCycleLenMT / 2) % m_gdStaticSlot) > 0) {
          ret = ret + 1;
        }
        return ret;
      }
    }
  }

  private static class AdvancedJobSelector extends AbstractJobSelector
  {
    public AdvancedJobSelector( List<Job> allJobs, double gdMacrotick, 
        double gdCycle, 
        long gStaticSlots, 
        long gdStaticSlot )
    {
      super( allJobs, gdMacrotick, gdCycle, gStaticSlots, gdStaticSlot );
    }

    @Override
    public JobAndBCInfo getJobForSlot( FrameTriggering ft, boolean isExBeforeSlot )
    {
      final long slotNumber = ft.getSlotId();
      final long BC = ft.getBaseCycle();
      final long CR = ft.getCycleRepetition();

      final Pair<Long, Long> slotStartEnd = getSlotStartEndTimes( slotNumber );

      if (isExBeforeSlot) {
        return getJobAndBCInfoForDFIExBeforeSlot( slotNumber, BC, CR,
            slotStartEnd.getFirst() );
      } else {
        return getJobAndBCInfoForDFIExAfterSlot( slotStartEnd.getLast(), BC, CR );
      }
    }

    /**
     * The scans below rely on m_allJobs being ordered by ascending getFrIfMacrotick.
     */
    private JobAndBCInfo getJobAndBCInfoForDFIExBeforeSlot( final long slotNumber, 
        final long BC, 
        final long CR, 
        final long slotStartMinMT )
    {
      int jobIdx = 0;
      long jobBC = BC;

      final long staticPartLengthMT = (m_gStaticSlots * m_gdStaticSlot);

      // if jobs in dyn part
      if (slotNumber > m_gStaticSlots) {
        // search for job in static part and take the last job in
        // static part
        for (int i = m_allJobs.size() - 1; i >= 0; i--) {
          if (m_allJobs.get( i ).getFrIfMacrotick() < staticPartLengthMT) {
            jobIdx = i;
            break;
          }
        }
      } else {

        // search job just before slotStart
        int left = m_allJobs.size() - 1;
        while ((left >= 0)
            && (m_allJobs.get( left ).getFrIfMacrotick() >= slotStartMinMT)) {
          left--;
        }

        // No job starts before the slot in this cycle, so wrap to the last job of the previous
        // cycle.
        if (left < 0) {
          // all jobs within a slot, take last job of last cycle
          jobBC--;
          // take last job
          left = m_allJobs.size() - 1;
        }

        final Job job = m_allJobs.get( left );

        // take this job only if it has a right red zone and the slot starts after it,
        // otherwise take the job before
        if (job.getRedZoneRightMacrotick() != 0
            && !isSlotStartInRightRedZone( job, slotStartMinMT )) {
          jobIdx = left;
        } else {
          jobIdx = left - 1;
          if (jobIdx < 0) {
            // take last job of last cycle
            jobBC--;
            // take last job
            jobIdx = m_allJobs.size() - 1;
          }
        }
      }

      final Job selectedJob = m_allJobs.get( jobIdx );

      // Same +64 shift as in the simple selector. jobBC can reach BC - 2 here when the list holds
      // one job and both wraps to the previous cycle above happen.
      return new JobAndBCInfo( selectedJob, (jobBC
          + 64)%CR );
    }

    /**
     * Compares the slot start with the end of the job's right red zone on a single timeline.
     */
    private boolean isSlotStartInRightRedZone( Job job, long slotStartMinMT )
    {
      final long endRightRedZone = (job.getFrIfMacrotick() + job.getRedZoneRightMacrotick());

      // The job lies later in the cycle than the slot start, so it belongs to the previous cycle
      // and the slot start is moved into the next one. For example, cycle 5000, job at 4800 with
      // red zone 300 ends at 5100. A slot start of 50 becomes 5050, which falls inside that red
      // zone.
      if (job.getFrIfMacrotick() > slotStartMinMT) {
        // jump over cycle boundary
        final long cycleLenMT = (long) (m_gdCycle / m_gdMacrotick);
        slotStartMinMT += cycleLenMT;
      }

      return (slotStartMinMT <= endRightRedZone);

    }

    private JobAndBCInfo getJobAndBCInfoForDFIExAfterSlot( final long slotEndMaxMT, 
        final long BC, 
        final long CR )
    {
      int jobIdx = 0;
      long jobBC = BC;

      final long cycleLenMT = (long) (m_gdCycle / m_gdMacrotick);
      // The earliest jump trigger is one static slot length after the slot end, wrapped into the
      // cycle. For example, slot end 4979, slot 60 and cycle 5000 give 5039, so the offset is 39
      // and jobBC is incremented.
      final long earliestJTOffsetMT = (slotEndMaxMT + m_gdStaticSlot)
          % cycleLenMT;

      // earliest jump time is before tolerance boundary of slot, then we
      // have to jump in a cycle after current cycle
      if ((slotEndMaxMT + m_gdStaticSlot) > cycleLenMT) {
        jobBC++;
      }

      // search first jump trigger which is not in red zone or before of slot
      for (jobIdx = 0; (jobIdx < m_allJobs.size())
          && (m_allJobs.get( jobIdx ).getFrIfMacrotick() <= earliestJTOffsetMT); jobIdx++) {
      }

      // No job lies after the earliest offset, so take the first job of the following cycle.
      if (jobIdx == m_allJobs.size()) {
        jobIdx = 0;
        jobBC++;
      }

      // jobBC can reach BC + 2 when both increments above step into a later cycle.
      return new JobAndBCInfo( m_allJobs.get( jobIdx ), (jobBC
          + 64)%CR );
    }
  }

  public static class JobAndBCInfo
  {
    public final Job m_job;

    public final long m_jobBC;

    public JobAndBCInfo( Job job, long jobBC )
    {
      m_job = job;
      m_jobBC = jobBC;
    }
  }

  public static String getFTNameForCommOp( CommunicationOperation commOp )
  {
    return commOp.getVirtualBuffer().getFrameTriggering().getName();
  }

  public static long getFTSlotForCommOp( CommunicationOperation commOp )
  {
    return commOp.getVirtualBuffer().getFrameTriggering().getSlotId();
  }

  public static int getCommOpBCForSlotAndOffset( int ftBC, 
      int ftCR, 
      long jtOffsetMT, 
      long slotOffsetStartMinMT, 
      long slotOffsetEndMaxMT, 
      boolean opBeforeSlot )
  {
    if (opBeforeSlot) {
      int ret = ftBC;
      if (slotOffsetStartMinMT <= jtOffsetMT) {
        // Moves back one cycle because the jump trigger is at or after the slot start. For
        // example, ftBC 0, ftCR 4 gives 63 % 4 = 3. The +64 below then leaves a value that
        // is already non-negative unchanged whenever ftCR divides 64.
        ret = ((ftBC + 63) % ftCR);
      }
      
      return ((ret + 64) % ftCR);
    } else {
      // A job after the slot end runs in the slot's own cycle. Otherwise it must wait for the next
      // cycle.
      if (slotOffsetEndMaxMT < jtOffsetMT) {
        return ftBC;
      } else {
        return ((ftBC + 1) % ftCR);
      }
    }
  }

  /**
   * Returns null when the controller does not own ft. A newly built buffer is not added to the
   * controller here.
   */
  public static VirtualBuffer getVBForCCAndFT( Controller cc, 
      FrameTriggering ft, 
      FrIfWizardDataHandler dataHandler )
  {
    final List<FrameTriggering> ftList = cc.getFrameTriggerings();
    if (ftList.contains( ft )) {
      for (VirtualBuffer vb : cc.getVirtualBuffers()) {
        if (vb.getFrameTriggering() == ft) {
          return vb;
        }
      }
      return new VirtualBuffer( ft, dataHandler );
    }

    return null;
  }

  public static Long[] calculateJTOffsets( final long gStaticSlots, 
      final long gdStaticSlot, 
      final long cycleLenMT, 
      final long maxNumberJTs, 
      APIOperationStatus status )
  {
    final long staticDurationMT = (gStaticSlots * gdStaticSlot);

    final long dynDurationMT = cycleLenMT - staticDurationMT;

    final List<Long> ret = new Vector<Long>();

    if (maxNumberJTs == 2) {

      // For example, static 3000 of cycle 5000 leaves dyn 2000, so the jobs go at 1250 and 3750.
      // Static 1000 gives 500 and 3000.
      if (dynDurationMT > cycleLenMT / 2) {
        // one job in middle of static part, one in middle of dyn part
        ret.add( Long.valueOf( staticDurationMT / 2 ) );
        ret.add( Long.valueOf( staticDurationMT + (dynDurationMT / 2) ) );
      } else {
        // jobs at a quarter and at three quarters of the cycle
        ret.add( Long.valueOf( cycleLenMT / 4 ) );
        ret.add( Long.valueOf( (cycleLenMT * 3) / 4 ) );
      }

    } else {

      int numberJobsStatPart = 0;

      // maxNumberJTs must not be 0, because the integer division would throw ArithmeticException.
      final long deltaJT = cycleLenMT / maxNumberJTs;
      // the jump trigger to start with, we start always in static part
      // by adding slot length we can be sure that jCU will start
      // within a slot
      long offsetFirstJT = staticDurationMT + gdStaticSlot;

      offsetFirstJT = offsetFirstJT % cycleLenMT;
      // Leaves the first offset in (0, deltaJT] when it starts positive. For example, cycle 5000,
      // 60 slots of 50 MT and 4 jobs give delta 1250. The first offset 3050 reduces to 1800 and
      // then 550, so the offsets are 550, 1800, 3050 and 4300.
      while (offsetFirstJT > deltaJT) {
        offsetFirstJT = offsetFirstJT - deltaJT;
      }

      long nrJT;
      for (nrJT = 0; nrJT < maxNumberJTs; nrJT++) {
        final long offsetJT = ((offsetFirstJT + (nrJT * deltaJT)) % cycleLenMT);

        ret.add( Long.valueOf( offsetJT ) );

        // count jobs in static part of cycle which are not in first and
        // last slot of cycle (those are buffer slots)
        if ((offsetJT < (staticDurationMT - gdStaticSlot))
            && (offsetJT > (gdStaticSlot))) {
          numberJobsStatPart++;
        }
      }

      // there is no job in static part which is not static slot 1 or
      // last static slot, this means the job lists are not correct
      if (numberJobsStatPart == 0) {
        // The recursive call passes 2, and the two-job branch never recurses, so this terminates.
        status.addStatus( FrIfWizardOperationStatus.NO_JOB_IN_STATIC_PART(
            maxNumberJTs ) );
        // fall back to two jobs
        return calculateJTOffsets( gStaticSlots, gdStaticSlot, cycleLenMT,
            2, status );
      }

    }

    return ret.toArray( new Long[0] );
  }

  public static JobAndBCInfo getJobForSlot( FrameTriggering ft, 
      boolean isExBeforeSlot, 
      AbstractJobSelector jobSelector )
  {
    return jobSelector.getJobForSlot( ft, isExBeforeSlot );
  }


  public static Pair<Long, Long> getSlotStartEndTimes( double gdMacrotick, 
      double gdCycle, 
      long gStaticSlots, 
      long gdStaticSlot, 
      final long slotId )
  {
    final long gdCycleMT = (long) (gdCycle / gdMacrotick);

    long slotStartMinMT, slotEndMaxMT;

    // Static slots are numbered from 1, so slot 3 with 60 MT spans [120, 179]. Any id above
    // gStaticSlots maps to the whole dynamic part, with the cycle length as an inclusive end.
    if (slotId <= gStaticSlots) {
      slotStartMinMT = ((slotId - 1) * gdStaticSlot);
      slotEndMaxMT = (slotStartMinMT + (gdStaticSlot - 1));
    } else {
      slotStartMinMT = (gStaticSlots * gdStaticSlot);
      slotEndMaxMT = gdCycleMT;
    }

    return new Pair<Long, Long>( slotStartMinMT, slotEndMaxMT );
  }

  /**
   * Removes co from the map's set as a side effect. Returns false only when co was in the set and
   * others remain.
   */
  public static boolean vbCanBeRemoved( Map<FrameTriggering, Set<CommunicationOperation>> frameTrgCommOpListMap, 
      VirtualBuffer vb, 
      CommunicationOperation co )
  {
    boolean canBeRemoved = true;
    FrameTriggering ft = vb.getFrameTriggering();
    if (frameTrgCommOpListMap.containsKey( ft )) {
      Set<CommunicationOperation> commOpSet = frameTrgCommOpListMap.get( ft );
      if (commOpSet.contains( co )) {
        commOpSet.remove( co );
        if (commOpSet.size() > 0) {
          canBeRemoved = false;
        }
      }
    }
    return canBeRemoved;
  }

  public static Map<DCtxt, VirtualBuffer> getVirtualBufferMap( 
      Vector<Controller> controllerList )
  {
    Map<DCtxt, VirtualBuffer> ret = new HashMap<DCtxt, VirtualBuffer>();
    for (Controller cc : controllerList) {
      Set<VirtualBuffer> vbList = cc.getVirtualBuffers();
      for (VirtualBuffer vb : vbList) {
        // Buffers without a context are skipped. A later buffer with the same context replaces an
        // earlier one.
        if (vb.getDCtxt() != null) {
          ret.put( vb.getDCtxt(), vb );
        }
      }
    }
    return ret;
  }

  public static void createDefaultCommOpsForJobTriggers( JobList jobList, 
      Vector<Controller> controllerList, 
      Cluster clst, 
      double gdMacrotickSeconds, 
      double gdCycleSeconds, 
      long gStaticSlots, 
      long gdStaticSlotMT, 
      APIOperationStatus status )
  {
    // get all frame triggerings with auto jt available value to true and not
    // refer to unmapped layout pdu
    final FrIfWizardDataHandler dataHandler = clst.getDataHandler();

    final List<Job> allJobs = jobList.getJobList();
    // RXTX jobs appear in both lists.
    final List<Job> rxJobs = getJobsForFTDir( allJobs, FrameTriggering.DIRECTION_RX );
    final List<Job> txJobs = getJobsForFTDir( allJobs, FrameTriggering.DIRECTION_TX );

    // create helper for job selection
    final AbstractJobSelector rxJobSelector = AbstractJobSelector.create(
        rxJobs, gdMacrotickSeconds, gdCycleSeconds, gStaticSlots,
        gdStaticSlotMT );
    final AbstractJobSelector txJobSelector = AbstractJobSelector.create(
        txJobs, gdMacrotickSeconds, gdCycleSeconds, gStaticSlots,
        gdStaticSlotMT );

    final LinkedList<Pair<FrameTriggering, VirtualBuffer>> commOpFtsOfAllCtrls = getCommOpFtsOfAllCtrls(
        controllerList, rxJobs, txJobs, dataHandler, status );

    // Existing comm ops are dropped only when there is something to recreate. An empty list,
    // including an abort in getCommOpFtsOfAllCtrls, leaves the model unchanged.
    if (!commOpFtsOfAllCtrls.isEmpty()) {
      // remove all comm ops first
      clst.unassignCommOps( clst.getAllCommOps() );
      for (final Pair<FrameTriggering, VirtualBuffer> entry : commOpFtsOfAllCtrls) {
        final FrameTriggering ft = entry.getFirst();
        final VirtualBuffer virtBuf = entry.getLast();

        // Registers the buffer with its controller (getVBForCCAndFT does not) and attaches it to its
        // frame triggering again, which unassignCommOps detached.
        ft.getController().addVirtualBuffer( virtBuf );
        ft.setVirtualBuffer( virtBuf );

        if (ft.getDirection() == FrameTriggering.DIRECTION_TX) {
          createTxCommOp( dataHandler, ft, virtBuf, txJobSelector );
        } else {
          createRxCommOp( dataHandler, ft, virtBuf, rxJobSelector );
        }
      }

      // after rx and tx communcation operations have assigned, no we delete
      // unused jobs
      deleteUnusedJobs( jobList );
    }

  }

  private static LinkedList<Pair<FrameTriggering, VirtualBuffer>> getCommOpFtsOfAllCtrls( 
      Vector<Controller> controllerList, 
      List<Job> rxJobs, 
      List<Job> txJobs, 
      FrIfWizardDataHandler dataHandler, 
      APIOperationStatus status )
  {
    final LinkedList<Pair<FrameTriggering, VirtualBuffer>> ret = new LinkedList<Pair<FrameTriggering, VirtualBuffer>>();

    // collect the frame triggerings of all controllers that are active for
    // auto job triggering and have PDUs, together with their virtual buffer
    for (Controller ctr : controllerList) {
      final List<FrameTriggering> ftList = ctr.getFrameTriggerings();
      for (FrameTriggering ft : ftList) {
        // Skipped triggerings are still reported to the status.
        if (!ft.isActiveForAutoJT() || (ft.getPduCount() <= 0)) {
          status.addStatus( FrIfWizardOperationStatus.NO_PDU_NO_COMMOP(
              "FrIfFrameStruct", "FrIfFrameTriggering",
              ft.getName(), "FrIfCommunicationOperation" ) );
          continue;
        }

        final VirtualBuffer virtBuf = getVBForCCAndFT( ctr, ft, dataHandler );
        if (virtBuf == null) {
          continue;
        }

        if (ft.getDirection() == FrameTriggering.DIRECTION_TX) {
          if (txJobs.size() < 1) {
            status.addStatus( FrIfWizardOperationStatus.NO_JOB_FOR_AUTO_ASS(
                Job.DirForAutoAssign.TX.toString(), 
                Job.DirForAutoAssign.RXTX.toString() ) );
            // One frame triggering without a matching job aborts the whole run. This also keeps
            // the selectors from ever indexing an empty job list.
            return new LinkedList<Pair<FrameTriggering, VirtualBuffer>>();
          }
        } else {
          if (rxJobs.size() < 1) {
            status.addStatus( FrIfWizardOperationStatus.NO_JOB_FOR_AUTO_ASS(
                Job.DirForAutoAssign.RX.toString(), 
                Job.DirForAutoAssign.RXTX.toString() ) );
            return new LinkedList<Pair<FrameTriggering, VirtualBuffer>>();
          }
        }
        ret.add( new Pair<FrameTriggering, VirtualBuffer>( ft, virtBuf ) );
      }
    }

    return ret;
  }

  private static void createRxCommOp( FrIfWizardDataHandler dataHandler, 
      FrameTriggering ft, 
      VirtualBuffer virtBuf, 
      AbstractJobSelector jobSelector )
  {
    createCommOpRxInd( dataHandler, ft, virtBuf, jobSelector );

    // A prepare-LPDU operation is created only when buffer sharing is allowed.
    if (ft.isBufShareAllowed()) {
      createCommOpPrepareLPDU( dataHandler, ft, virtBuf, jobSelector );
    }
  }

  private static void createTxCommOp( FrIfWizardDataHandler dataHandler, 
      FrameTriggering ft, 
      VirtualBuffer virtBuf, 
      AbstractJobSelector jobSelector )
  {
    FrameStructure frmStruct = ft.getFrameStructure();
    if (!frmStruct.isImmediate()) {
      createCommOpDecoupledTx( dataHandler, ft, virtBuf, jobSelector );
    }

    if (ft.needsConfirm()) {
      createCommOpTxConfirm( dataHandler, ft, virtBuf, jobSelector );
    }
  }

  private static List<Job> getJobsForFTDir( List<Job> allJobs, int ftDir )
  {
    LinkedList<Job> ret = new LinkedList<Job>();
    final Job.DirForAutoAssign ftDirEnum = Job.DirForAutoAssign.fromName( FrameTriggering.getDirectionName( ftDir ) );

    for (Job job : allJobs) {
      final Job.DirForAutoAssign jobDirForAutoAssign = job.getDirForAutoAssign();
      if ((jobDirForAutoAssign == Job.DirForAutoAssign.RXTX)
          || (jobDirForAutoAssign == ftDirEnum)) {
        ret.add( job );
      }
    }

    return ret;
  }

  private static void deleteUnusedJobs( JobList jobList )
  {
    Vector<Job> unusedJobs = new Vector<Job>();
    for (Job job : jobList.getJobList()) {
      if (job.getCommunicationOperations().size() == 0) {
        unusedJobs.add( job );
      }
    }

    jobList.deleteJobs( unusedJobs.toArray( new Job[0] ) );
  }

  private static void createCommOpPrepareLPDU( FrIfWizardDataHandler dataHandler, 
      FrameTriggering ft, 
      VirtualBuffer virtBuf, 
      AbstractJobSelector jobSelector )
  {
    // comm op prepare LPDU
    final Helper.JobAndBCInfo prepLPDUJobInfo = Helper.getJobForSlot( ft,
        true, jobSelector);

    CommunicationOperation.create( dataHandler, prepLPDUJobInfo.m_jobBC,
        ft.getCycleRepetition(),
        CommunicationOperation.COMM_ACTION_PREPARE_LPDU, PREPARE_LPDU_PRIORITY,
        virtBuf, prepLPDUJobInfo.m_job );
  }

  private static void createCommOpRxInd( FrIfWizardDataHandler dataHandler, 
      FrameTriggering ft, 
      VirtualBuffer virtBuf, 
      AbstractJobSelector jobSelector )
  {
    // comm op rx indication
    final Helper.JobAndBCInfo rxJobInfo = Helper.getJobForSlot( ft, false,
        jobSelector);

    CommunicationOperation.create( dataHandler, rxJobInfo.m_jobBC, ft
        .getCycleRepetition(), CommunicationOperation.COMM_ACTION_RECEIVE_AND_INDICATE,
        RECEIVE_AND_INDICATE_PRIORITY, virtBuf, rxJobInfo.m_job );
  }

  private static void createCommOpTxConfirm( FrIfWizardDataHandler dataHandler, 
      FrameTriggering ft, 
      VirtualBuffer virtBuf, 
      AbstractJobSelector jobSelector )
  {
    // comm op tx conf
    final Helper.JobAndBCInfo txConfJobInfo = Helper.getJobForSlot( ft,
        false, jobSelector);

    CommunicationOperation.create( dataHandler, txConfJobInfo.m_jobBC, ft
        .getCycleRepetition(),
        CommunicationOperation.COMM_ACTION_TX_CONFIRMATION,
        TX_CONFIRMATION_PRIORITY, virtBuf, txConfJobInfo.m_job );
  }

  private static void createCommOpDecoupledTx( FrIfWizardDataHandler dataHandler, 
      FrameTriggering ft, 
      VirtualBuffer virtBuf, 
      AbstractJobSelector jobSelector )
  {
    // comm op decoupled transmission
    final Helper.JobAndBCInfo txJobBCInfo = Helper.getJobForSlot( ft, true,
        jobSelector);

    CommunicationOperation.create( dataHandler, txJobBCInfo.m_jobBC, ft
        .getCycleRepetition(), 
        ft.isBufShareAllowed() ? CommunicationOperation.COMM_ACTION_PREP_PDU_DECOUPLED_TRANSMISSION
            : CommunicationOperation.COMM_ACTION_DECOUPLED_TRANSMISSION,
        DECOUPLED_TRANSMISSION_PRIORITY, virtBuf, txJobBCInfo.m_job );
  }

}
