/*
 * Defines the row ordering for three tables: frame triggerings, communication operations and jobs.
 * Each enum constant stands for one column. Its toString gives the localized label, and its
 * compare orders two rows by that column's value. FTComparator, COComparator and JTComparator
 * store the chosen column as an ordinal and a direction. They look up the constant at that
 * position in values() and multiply its result by the direction, so calling reverseDirection
 * toggles between ascending and descending. Ordinals are positions in declaration order, so
 * inserting or reordering constants changes which column a stored ordinal selects.
 */
package lorlara.tresos.frifwizard.gui;

import lorlara.tresos.frifwizard.datamodel.CommunicationOperation;
import lorlara.tresos.frifwizard.datamodel.FrameTriggering;
import lorlara.tresos.frifwizard.datamodel.Helper;
import lorlara.tresos.frifwizard.datamodel.Job;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;

import java.util.Comparator;

public class Comparators
{
    /**
     * Frame triggering columns. FT has ordinal 0, FRAME 1, DIR 2, and so on in declaration order.
     */
    public enum FTProperties
    {
        FT(FrIfWizardNLS.LABEL_TABLE_FTS_FT())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // String.compareTo is case sensitive, so uppercase letters sort before lowercase
                // ones, e.g. "Zeta" before "alpha".
                return ft0.getName().compareTo(ft1.getName());
            }
        },
        FRAME(FrIfWizardNLS.LABEL_TABLE_FTS_FRAME())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Orders by the name of the frame structure, not the frame triggering's own name.
                return ft0.getFrameStructure().getName().compareTo(ft1.getFrameStructure().getName());
            }
        },
        DIR(FrIfWizardNLS.LABEL_TABLE_FTS_DIR())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Orders by the numeric direction code, the same code TXMODE and CONFIRM test
                // against DIRECTION_TX.
                return ft0.getDirection() - ft1.getDirection();
            }
        },
        CH(FrIfWizardNLS.LABEL_TABLE_FTS_CH())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                return ft0.getChannel() - ft1.getChannel();
            }
        },
        SLOT(FrIfWizardNLS.LABEL_TABLE_FTS_SLOT())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Ascending by slot id. The difference is narrowed to int, and only its sign
                // matters to the caller.
                return (int)(ft0.getSlotId() - ft1.getSlotId());
            }
        },
        STATDYN(FrIfWizardNLS.LABEL_TABLE_FTS_STATDYN())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Boolean.compareTo puts false before true, so in ascending order dynamic frames
                // (isStatic false) come before static ones.
                Boolean isStaticFT0 = Boolean.valueOf(ft0.isStatic());
                return isStaticFT0.compareTo(Boolean.valueOf(ft1.isStatic()));
            }
        },
        BC(FrIfWizardNLS.LABEL_TABLE_FTS_BC())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                return (int)(ft0.getBaseCycle() - ft1.getBaseCycle());
            }
        },
        CR(FrIfWizardNLS.LABEL_TABLE_FTS_CR())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                return ft0.getCycleRepetition() - ft1.getCycleRepetition();
            }
        },
        START(FrIfWizardNLS.LABEL_TABLE_FTS_START())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                return (int)(ft0.getSlotStart() - ft1.getSlotStart());
            }
        },
        END(FrIfWizardNLS.LABEL_TABLE_FTS_END())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                return (int)(ft0.getSlotEnd() - ft1.getSlotEnd());
            }
        },
        CTR(FrIfWizardNLS.LABEL_TABLE_FTS_CTR())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Orders by the name of the controller that owns each frame triggering.
                String cc0Name = ft0.getController().getName();
                String cc1Name = ft1.getController().getName();
                return cc0Name.compareTo(cc1Name);
            }
        },
        TXMODE(FrIfWizardNLS.LABEL_TABLE_FTS_TXMODE())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // The text is built from the immediate flag and whether the direction is TX, so
                // rows sort by the mode name the user sees rather than by the raw flags.
                String txModeName0 = FrameTriggering.getTxModeName(ft0.isImmediate(), ft0.getDirection() == FrameTriggering.DIRECTION_TX);
                String txModeName1 = FrameTriggering.getTxModeName(ft1.isImmediate(), ft1.getDirection() == FrameTriggering.DIRECTION_TX);
                return txModeName0.compareTo(txModeName1);
            }
        },
        CONFIRM(FrIfWizardNLS.LABEL_TABLE_FTS_CONFIRM())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Compares the displayed confirmation text. Every frame whose direction is not TX
                // shares the N/A label, so those frames sort together.
                String confirm0 = GUIHelper.getFtConfirmString(ft0);
                String confirm1 = GUIHelper.getFtConfirmString(ft1);
                return confirm0.compareTo(confirm1);
            }
        },
        COMMOPS(FrIfWizardNLS.LABEL_TABLE_FTS_COMMOPS())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Each frame's own data handler is asked for its communication operations, and
                // rows sort by that count. Every comparison repeats these two lookups.
                int ft0CommOps = ft0.getDataHandler().getCommOpsOfFrameTriggering(ft0).length;
                int ft1CommOps = ft1.getDataHandler().getCommOpsOfFrameTriggering(ft1).length;
                return ft0CommOps - ft1CommOps;
            }
        },
        ACTIVE(FrIfWizardNLS.LABEL_TABLE_FTS_ACTIVE())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                // Rows not active for automatic job assignment (false) sort first in ascending
                // order.
                Boolean isActiveForAutoJTFT0 = Boolean.valueOf(ft0.isActiveForAutoJT());
                return isActiveForAutoJTFT0.compareTo(Boolean.valueOf(ft1.isActiveForAutoJT()));
            }
        },
        BUFSHARING(FrIfWizardNLS.LABEL_TABLE_FTS_BUFSHARING())
        {
            @Override
            public int compare(FrameTriggering ft0, FrameTriggering ft1)
            {
                Boolean isBufShareAllowedFT0 = Boolean.valueOf(ft0.isBufShareAllowed());
                return isBufShareAllowedFT0.compareTo(Boolean.valueOf(ft1.isBufShareAllowed()));
            }
        };

        /**
         * The name is a localized label from FrIfWizardNLS. toString returns it, so each constant
         * can be shown directly as its column label.
         */
        FTProperties( String name )
        {
            m_name = name;
        }

        @Override
        public String toString()
        {
            return m_name;
        }

        /**
         * Each constant supplies its own ordering. The result is negative, zero or positive, like
         * Comparator.compare.
         */
        public abstract int compare(FrameTriggering ft0, FrameTriggering ft1);

        private final String m_name;
    }

    /**
     * Communication operation columns, selected by ordinal in the same way as FTProperties.
     */
    public enum COProperties
    {
        JOB_TRIGGER(FrIfWizardNLS.LABEL_TABLE_COMMOPS_JOB_TRIGGER())
        {
            @Override
            public int compare(CommunicationOperation co0, CommunicationOperation co1)
            {
                // Orders by the name of the job that triggers the operation.
                String jobName0 = co0.getJob().getName();
                String jobName1 = co1.getJob().getName();
                return jobName0.compareTo(jobName1);
            }
        },
        FT(FrIfWizardNLS.LABEL_TABLE_COMMOPS_FT())
        {
            @Override
            public int compare(CommunicationOperation co0, CommunicationOperation co1)
            {
                // The frame triggering name and slot below are resolved through Helper, not read
                // directly from the operation.
                return Helper.getFTNameForCommOp(co0).compareTo(Helper.getFTNameForCommOp(co1));
            }
        },
        FTSLOT(FrIfWizardNLS.LABEL_TABLE_COMMOPS_FTSLOT())
        {
            @Override
            public int compare(CommunicationOperation co0, CommunicationOperation co1)
            {
                return (int)(Helper.getFTSlotForCommOp(co0) - Helper.getFTSlotForCommOp(co1));
            }
        },
        COMM_ACTION(FrIfWizardNLS.LABEL_TABLE_COMMOPS_COMM_ACTION())
        {
            @Override
            public int compare(CommunicationOperation co0, CommunicationOperation co1)
            {
                // Orders by the numeric communication action code.
                return co0.getCommunicationAction() - co1.getCommunicationAction();
            }
        },
        BC(FrIfWizardNLS.LABEL_TABLE_COMMOPS_BC())
        {
            @Override
            public int compare(CommunicationOperation co0, CommunicationOperation co1)
            {
                return (int)(co0.getBaseCycle() - co1.getBaseCycle());
            }
        },
        CR(FrIfWizardNLS.LABEL_TABLE_COMMOPS_CR())
        {
            @Override
            public int compare(CommunicationOperation co0, CommunicationOperation co1)
            {
                return co0.getCycleRepetition() - co1.getCycleRepetition();
            }
        },
        PRIO(FrIfWizardNLS.LABEL_TABLE_COMMOPS_PRIO())
        {
            @Override
            public int compare(CommunicationOperation co0, CommunicationOperation co1)
            {
                // Ascending by priority value. The difference is narrowed to int.
                return (int)(co0.getCommunicationOperationPrio() - co1.getCommunicationOperationPrio());
            }
        };

        COProperties(String name)
        {
            m_name = name;
        }

        @Override
        public String toString()
        {
            return m_name;
        }
        public abstract int compare(CommunicationOperation co0, CommunicationOperation co1);

        private final String m_name;
    }

    /**
     * Job columns, used by the auto-assignment dialog among others. NAME has ordinal 0 and
     * REDZONE_RIGHT has ordinal 4.
     */
    public enum JTProperties
    {
        NAME(FrIfWizardNLS.LABEL_TABLE_JT_JT())
        {
            @Override
            public int compare(Job jt0, Job jt1)
            {
                return jt0.getName().compareTo(jt1.getName());
            }
        },
        MACROTICK(FrIfWizardNLS.LABEL_TABLE_JT_MT())
        {
            @Override
            public int compare(Job jt0, Job jt1)
            {
                return (int)(jt0.getFrIfMacrotick() - jt1.getFrIfMacrotick());
            }
        },
        DIRFORAUTOASSIGN(FrIfWizardNLS.LABEL_TABLE_JT_DIR())
        {
            @Override
            public int compare(Job jt0, Job jt1)
            {
                // Relies on the natural ordering of whatever getDirForAutoAssign returns.
                return jt0.getDirForAutoAssign().compareTo(jt1.getDirForAutoAssign());
            }
        },
        REDZONE_ENABLE(FrIfWizardNLS.LABEL_TABLE_JT_OPTIMIZATION())
        {
            @Override
            public int compare(Job jt0, Job jt1)
            {
                // "Enabled" is derived from the right red zone: a value above 0 counts as on. For
                // example, 0 versus 5 compares false with true and gives a negative result, so
                // disabled jobs come first.
                return Boolean.valueOf(jt0.getRedZoneRightMacrotick() > 0).compareTo(Boolean.valueOf(jt1.getRedZoneRightMacrotick() > 0));
            }
        },
        REDZONE_RIGHT(FrIfWizardNLS.LABEL_TABLE_JT_REDZONE_RIGHT())
        {
            @Override
            public int compare(Job jt0, Job jt1)
            {
                // Long.compareTo returns only -1, 0 or 1. For example, 3 versus 10 gives -1.
                return Long.valueOf(jt0.getRedZoneRightMacrotick()).compareTo(jt1.getRedZoneRightMacrotick());
            }
        };

        JTProperties(String name)
        {
            m_name = name;
        }

        @Override
        public String toString()
        {
            return m_name;
        }
        public abstract int compare(Job jt0, Job jt1);

        private final String m_name;
    }

    /**
     * Shared sort state for the three comparators. An ordinal of -1 means no column is chosen yet.
     * A direction of 1 means ascending and -1 means descending.
     */
    protected static abstract class ReversibleComparator
    {
        public void reverseDirection()
        {
            // Flips the sign, so two calls in a row restore the original direction.
            m_direction *= -1;
        }

        /**
         * No range check is made here. An out-of-range ordinal is caught in compare, which then
         * treats every pair as equal.
         */
        public void setPropertyOrdinal( int propOrdinal )
        {
            m_propOrdinal = propOrdinal;
        }

        protected int m_propOrdinal = -1;
        protected int m_direction = 1;
    }

    public static class FTComparator extends ReversibleComparator implements Comparator<FrameTriggering>
    {
        @Override
        public int compare(FrameTriggering ft0, FrameTriggering ft1)
        {
            int ret = 0;
            // If the ordinal is negative or past the last constant, every pair compares as 0.
            // Otherwise the constant at that position decides. For example, ordinal 2 selects DIR,
            // and with direction -1 a raw result of 5 becomes -5.
            if ( m_propOrdinal >= 0  && FTProperties.values().length > m_propOrdinal )
            {
                ret = FTProperties.values()[m_propOrdinal].compare(ft0, ft1);
            }
            return ret * m_direction;
        }
    }

    public static class COComparator extends ReversibleComparator implements Comparator<CommunicationOperation>
    {
        @Override
        public int compare(CommunicationOperation co0, CommunicationOperation co1)
        {
            int ret = 0;
            // Same guard and sign handling as FTComparator, over COProperties.
            if ( m_propOrdinal >= 0  && COProperties.values().length > m_propOrdinal )
            {
                ret = COProperties.values()[m_propOrdinal].compare(co0, co1);
            }
            return ret * m_direction;
        }
    }

    public static class JTComparator extends ReversibleComparator implements Comparator<Job>
    {
        @Override
        public int compare(Job jt0, Job jt1)
        {
            int ret = 0;
            // Same guard and sign handling, over JTProperties. For example, ordinal 4 selects
            // REDZONE_RIGHT.
            if ( m_propOrdinal >= 0  && JTProperties.values().length > m_propOrdinal )
            {
                ret = JTProperties.values()[m_propOrdinal].compare(jt0, jt1);
            }
            return ret * m_direction;
        }
    }
}
