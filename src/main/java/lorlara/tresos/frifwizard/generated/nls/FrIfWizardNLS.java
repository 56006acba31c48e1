/*
 * Supplies UI text for a wizard from one resource bundle, giving each text key a pair of static
 * getters that take their result from lookups inherited from NLS. When the class is first used,
 * the static block registers the short bundle handle against a fully qualified bundle name, using
 * this class's loader. Java runs that block before any static method here, so registration always
 * happens before the first lookup. Each getter passes the same handle, the same loader, its own ID
 * constant and an argument array, and the two getters of a pair differ only in the NLS method they
 * call. Two DUMMY overloads build strings from their arguments and do no bundle lookup.
 */
package lorlara.tresos.frifwizard.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * Extends NLS so the getters can call getLocalizedMessage and getMessage without a class prefix.
 * Because the getters are static, those inherited methods must be static too. The class declares
 * no fields other than constants and no constructor, so it keeps no per-instance state; the
 * compiler-supplied default constructor adds nothing the getters use.
 */
public class FrIfWizardNLS extends NLS {

    /**
     * Handle under which the static block registers the bundle; it is not the bundle's resource
     * path. Every getter passes this constant rather than a literal, so changing its value here
     * moves all lookups together. The qualified name passed beside it in the static block decides
     * where the text is actually loaded from.
     */
    private static final String RESOURCE_BUNDLE = "FrIfWizardNLS";

    // Label IDs
    public static final String ID_LABEL_USING = "LABEL_USING";
    /**
     * Each ID value is the constant's name without the ID_ prefix, and it is also the name of the
     * plain getter that uses it. The string must match a key in the registered bundle exactly. If
     * the value is edited without editing the bundle entry, both getters of the pair ask for a key
     * the bundle does not have.
     */
    public static final String ID_LABEL_TABLE_COMMOPS_JOB_TRIGGER = "LABEL_TABLE_COMMOPS_JOB_TRIGGER";
    /**
     * The LABEL_TABLE_COMMOPS_ keys form a block here and in the getter section below, in the same
     * order. Keeping that order lets a maintainer spot at once when a constant lacks its two
     * getters.
     */
    public static final String ID_LABEL_TABLE_COMMOPS_FT = "LABEL_TABLE_COMMOPS_FT";
    public static final String ID_LABEL_TABLE_COMMOPS_FTSLOT = "LABEL_TABLE_COMMOPS_FTSLOT";
    public static final String ID_LABEL_TABLE_COMMOPS_COMM_ACTION = "LABEL_TABLE_COMMOPS_COMM_ACTION";
    public static final String ID_LABEL_TABLE_COMMOPS_BC = "LABEL_TABLE_COMMOPS_BC";
    public static final String ID_LABEL_TABLE_COMMOPS_CR = "LABEL_TABLE_COMMOPS_CR";
    public static final String ID_LABEL_TABLE_COMMOPS_PRIO = "LABEL_TABLE_COMMOPS_PRIO";
    /**
     * Start of the LABEL_TABLE_FTS_ block, the longest prefix group. As with the other table
     * groups, the declaration order here matches the order of the getters below; nothing in the
     * code depends on that order.
     */
    public static final String ID_LABEL_TABLE_FTS_FT = "LABEL_TABLE_FTS_FT";
    public static final String ID_LABEL_TABLE_FTS_FRAME = "LABEL_TABLE_FTS_FRAME";
    public static final String ID_LABEL_TABLE_FTS_DIR = "LABEL_TABLE_FTS_DIR";
    public static final String ID_LABEL_TABLE_FTS_CH = "LABEL_TABLE_FTS_CH";
    public static final String ID_LABEL_TABLE_FTS_SLOT = "LABEL_TABLE_FTS_SLOT";
    public static final String ID_LABEL_TABLE_FTS_BC = "LABEL_TABLE_FTS_BC";
    public static final String ID_LABEL_TABLE_FTS_CR = "LABEL_TABLE_FTS_CR";
    public static final String ID_LABEL_TABLE_FTS_START = "LABEL_TABLE_FTS_START";
    public static final String ID_LABEL_TABLE_FTS_END = "LABEL_TABLE_FTS_END";
    /**
     * TXMODE keeps the spelling used in the key; the Java name and the bundle key must stay
     * identical when either one is edited.
     */
    public static final String ID_LABEL_TABLE_FTS_TXMODE = "LABEL_TABLE_FTS_TXMODE";
    public static final String ID_LABEL_TABLE_FTS_COMMOPS = "LABEL_TABLE_FTS_COMMOPS";
    public static final String ID_LABEL_TABLE_FTS_CONFIRM = "LABEL_TABLE_FTS_CONFIRM";
    public static final String ID_LABEL_TABLE_FTS_CTR = "LABEL_TABLE_FTS_CTR";
    public static final String ID_LABEL_TABLE_FTS_STATDYN = "LABEL_TABLE_FTS_STATDYN";
    public static final String ID_LABEL_TABLE_FTS_ACTIVE = "LABEL_TABLE_FTS_ACTIVE";
    public static final String ID_LABEL_TABLE_FTS_BUFSHARING = "LABEL_TABLE_FTS_BUFSHARING";
    /**
     * Start of the LABEL_TABLE_JT_ block. The two LABEL_JT_OPTIMIZATION_ keys that follow have no
     * TABLE_ in their names, but they sit between the table keys of this group.
     */
    public static final String ID_LABEL_TABLE_JT_JT = "LABEL_TABLE_JT_JT";
    public static final String ID_LABEL_TABLE_JT_MT = "LABEL_TABLE_JT_MT";
    public static final String ID_LABEL_TABLE_JT_DIR = "LABEL_TABLE_JT_DIR";
    public static final String ID_LABEL_TABLE_JT_OPTIMIZATION = "LABEL_TABLE_JT_OPTIMIZATION";
    /**
     * The NONE and REDZONE keys come right after the optimization column key, but no code here
     * links them to it. Any grouping is only in their order and their shared prefix.
     */
    public static final String ID_LABEL_JT_OPTIMIZATION_NONE = "LABEL_JT_OPTIMIZATION_NONE";
    public static final String ID_LABEL_JT_OPTIMIZATION_REDZONE = "LABEL_JT_OPTIMIZATION_REDZONE";
    public static final String ID_LABEL_TABLE_JT_REDZONE_RIGHT = "LABEL_TABLE_JT_REDZONE_RIGHT";
    /**
     * Start of the LABEL_JT_CONFIG_ group. Several entries in it are followed by a LABEL_TOOLTIP_
     * twin that carries the rest of the same name, giving each action a main text and a tooltip
     * text as separate bundle keys.
     */
    public static final String ID_LABEL_JT_CONFIG_JT_CONFIG = "LABEL_JT_CONFIG_JT_CONFIG";
    public static final String ID_LABEL_JT_CONFIG_AUTO_JT = "LABEL_JT_CONFIG_AUTO_JT";
    /**
     * A tooltip key is a key of its own in the bundle, not derived from the label key above it.
     * Removing a label does not remove its tooltip, and each must be kept in step by hand.
     */
    public static final String ID_LABEL_TOOLTIP_JT_CONFIG_AUTO_JT = "LABEL_TOOLTIP_JT_CONFIG_AUTO_JT";
    public static final String ID_LABEL_JT_CONFIG_AUTO_ASS = "LABEL_JT_CONFIG_AUTO_ASS";
    public static final String ID_LABEL_TOOLTIP_JT_CONFIG_AUTO_ASS = "LABEL_TOOLTIP_JT_CONFIG_AUTO_ASS";
    /**
     * The two AUTO_ASSIGN_DIALOG keys split a dialog's text into a title key and a description
     * key. Only the description's getters take values to pass on.
     */
    public static final String ID_LABEL_AUTO_ASSIGN_DIALOG_TITLE = "LABEL_AUTO_ASSIGN_DIALOG_TITLE";
    /**
     * The only key whose getters pass a non-empty argument array: rxString first, then txString.
     * The bundle text for this key is the only one that receives values.
     */
    public static final String ID_LABEL_AUTO_ASSIGN_DIALOG_DESC = "LABEL_AUTO_ASSIGN_DIALOG_DESC";
    public static final String ID_LABEL_JT_CONFIG_MANUAL_JT = "LABEL_JT_CONFIG_MANUAL_JT";
    public static final String ID_LABEL_JT_CONFIG_CREATE_JT = "LABEL_JT_CONFIG_CREATE_JT";
    public static final String ID_LABEL_TOOLTIP_JT_CONFIG_CREATE_JT = "LABEL_TOOLTIP_JT_CONFIG_CREATE_JT";
    public static final String ID_LABEL_JT_CONFIG_DELETE_JT = "LABEL_JT_CONFIG_DELETE_JT";
    public static final String ID_LABEL_TOOLTIP_JT_CONFIG_DELETE_JT = "LABEL_TOOLTIP_JT_CONFIG_DELETE_JT";
    public static final String ID_LABEL_JT_CONFIG_DELETE_ALL = "LABEL_JT_CONFIG_DELETE_ALL";
    public static final String ID_LABEL_TOOLTIP_JT_CONFIG_DELETE_ALL = "LABEL_TOOLTIP_JT_CONFIG_DELETE_ALL";
    /**
     * The LABEL_ASSIGNMENT_ keys also come in label and tooltip pairs. ASSIGN_JTFT has no tooltip
     * twin among these constants.
     */
    public static final String ID_LABEL_ASSIGNMENT_ASSIGN_JTFT = "LABEL_ASSIGNMENT_ASSIGN_JTFT";
    public static final String ID_LABEL_ASSIGNMENT_ASSIGN = "LABEL_ASSIGNMENT_ASSIGN";
    public static final String ID_LABEL_TOOLTIP_ASSIGNMENT_ASSIGN = "LABEL_TOOLTIP_ASSIGNMENT_ASSIGN";
    public static final String ID_LABEL_ASSIGNMENT_UNASSIGN = "LABEL_ASSIGNMENT_UNASSIGN";
    public static final String ID_LABEL_TOOLTIP_ASSIGNMENT_UNASSIGN = "LABEL_TOOLTIP_ASSIGNMENT_UNASSIGN";
    public static final String ID_LABEL_COMMOPS_GRID_DISPLAY = "LABEL_COMMOPS_GRID_DISPLAY";
    /**
     * This tooltip key is declared among the COMMOPS_GRID_DISPLAY keys rather than beside an
     * ASSIGNMENT_ label, and its getters sit in the same position below.
     */
    public static final String ID_LABEL_TOOLTIP_ASSIGNMENT_ASSIGNMENT_FILTER = "LABEL_TOOLTIP_ASSIGNMENT_ASSIGNMENT_FILTER";
    public static final String ID_LABEL_COMMOPS_GRID_DISPLAY_ALL = "LABEL_COMMOPS_GRID_DISPLAY_ALL";
    public static final String ID_LABEL_COMMOPS_GRID_DISPLAY_FILTER = "LABEL_COMMOPS_GRID_DISPLAY_FILTER";
    /**
     * Key name used exactly as it stands; as with all these constants, only the bundle entry with
     * this exact name supplies its text.
     */
    public static final String ID_LABEL_ABS_TIMERS_ASR_4 = "LABEL_ABS_TIMERS_ASR_4";
    public static final String ID_LABEL_JOB_TRIGGERS = "LABEL_JOB_TRIGGERS";
    public static final String ID_LABEL_COMM_OPS = "LABEL_COMM_OPS";
    public static final String ID_LABEL_MSGBOX_ERROR = "LABEL_MSGBOX_ERROR";
    public static final String ID_LABEL_MSGBOX_INFO = "LABEL_MSGBOX_INFO";
    /**
     * YES/NO, ALLOWED/FORBIDDEN and STATIC/DYNAMIC are declared as adjacent pairs. Their getters
     * follow the same order, so the two values of each pair are easy to find together.
     */
    public static final String ID_LABEL_YES = "LABEL_YES";
    public static final String ID_LABEL_NO = "LABEL_NO";
    public static final String ID_LABEL_ALLOWED = "LABEL_ALLOWED";
    public static final String ID_LABEL_FORBIDDEN = "LABEL_FORBIDDEN";
    public static final String ID_LABEL_STATIC = "LABEL_STATIC";
    public static final String ID_LABEL_DYNAMIC = "LABEL_DYNAMIC";
    /**
     * N_A spells its key with underscores on both sides of the middle letter; the getter names
     * copy that spelling exactly.
     */
    public static final String ID_LABEL_N_A = "LABEL_N_A";
    public static final String ID_LABEL_JOBLIST_EDITOR_TITLE = "LABEL_JOBLIST_EDITOR_TITLE";
    public static final String ID_LABEL_JOBLIST_EDITOR_DESC = "LABEL_JOBLIST_EDITOR_DESC";
    public static final String ID_LABEL_SELECT_CLUSTER_TITLE = "LABEL_SELECT_CLUSTER_TITLE";
    public static final String ID_LABEL_SELECT_CLUSTER_DESC = "LABEL_SELECT_CLUSTER_DESC";
    public static final String ID_LABEL_CLUSTER = "LABEL_CLUSTER";
    public static final String ID_LABEL_AUTOCONFIGURE_JT_EDITOR_TITLE = "LABEL_AUTOCONFIGURE_JT_EDITOR_TITLE";
    public static final String ID_LABEL_AUTOCONFIGURE_JT_EDITOR_DESC = "LABEL_AUTOCONFIGURE_JT_EDITOR_DESC";
    public static final String ID_LABEL_AUTOCONFIGURE_JT_EDITOR_HINT = "LABEL_AUTOCONFIGURE_JT_EDITOR_HINT";
    
    // Message IDs
    public static final String ID_MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS = "MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS";
    /**
     * The message constants share the MSGBOX_QUEST_ prefix and lack the LABEL_ prefix, so their
     * getters below are named MSGBOX_QUEST_... and NONLS_MSGBOX_QUEST_... .
     */
    public static final String ID_MSGBOX_QUEST_REMOVE_COMMOPS = "MSGBOX_QUEST_REMOVE_COMMOPS";
    /**
     * Last key constant. Any new key needs a constant here plus both getters, and the matching
     * bundle entry must exist before either getter returns the intended text.
     */
    public static final String ID_MSGBOX_QUEST_REMOVE_SELJOB_AND_COMMOPS = "MSGBOX_QUEST_REMOVE_SELJOB_AND_COMMOPS";

    static {
        // register the resource bundle for use with getMessage and getLocalizedMessage
        ResourceHandler.registerResourceBundle(RESOURCE_BUNDLE, "lorlara.tresos.frifwizard.generated.resources.FrIfWizardNLS",
                                               FrIfWizardNLS.class.getClassLoader());
    }
    
    // Label getters
    public static final String LABEL_USING()
    {
        // Fetches the class loader again on each call instead of caching it. That is the same
        // loader object the static block registered, so lookup and registration always refer to
        // the same loader. The empty array means no values are supplied for this key.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_USING, new Object[] {  });
    }

    /**
     * The NONLS_ twin sends the same handle, loader, key and empty array to getMessage instead of
     * getLocalizedMessage. Which text each returns is decided by those two NLS methods; apart from
     * that, the pair is identical.
     */
    public static final String NONLS_LABEL_USING()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_USING, new Object[] {  });
    }

    public static final String LABEL_TABLE_COMMOPS_JOB_TRIGGER()
    {
        // Same call pattern as the getter above, differing only in the ID constant, as every
        // getter in this class does. A copy-pasted getter with the wrong constant would still
        // compile and would quietly return another key's text.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_JOB_TRIGGER, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_COMMOPS_JOB_TRIGGER()
    {
        // Non-localized twin of LABEL_TABLE_COMMOPS_JOB_TRIGGER; with no format arguments, the
        // only input that varies between calls is the ID constant.
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_JOB_TRIGGER, new Object[] {  });
    }

    public static final String LABEL_TABLE_COMMOPS_FT()
    {
        // The getter name mirrors the key string LABEL_TABLE_COMMOPS_FT. Call sites read like key
        // names, and the compiler checks them, unlike raw key strings.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_FT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_COMMOPS_FT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_FT, new Object[] {  });
    }

    public static final String LABEL_TABLE_COMMOPS_FTSLOT()
    {
        // FTSLOT is a separate key from FT above. The two getters only share a prefix, and neither
        // depends on the other.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_FTSLOT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_COMMOPS_FTSLOT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_FTSLOT, new Object[] {  });
    }

    public static final String LABEL_TABLE_COMMOPS_COMM_ACTION()
    {
        // Each call allocates a fresh empty Object array. The result is the same as passing a
        // shared empty array, though it adds a small allocation per lookup.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_COMM_ACTION, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_COMMOPS_COMM_ACTION()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_COMM_ACTION, new Object[] {  });
    }

    public static final String LABEL_TABLE_COMMOPS_BC()
    {
        // BC and CR occur twice, once under TABLE_COMMOPS_ and once under TABLE_FTS_. They are
        // different keys, so each has its own bundle entry and its own text.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_BC, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_COMMOPS_BC()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_BC, new Object[] {  });
    }

    public static final String LABEL_TABLE_COMMOPS_CR()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_CR, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_COMMOPS_CR()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_CR, new Object[] {  });
    }

    public static final String LABEL_TABLE_COMMOPS_PRIO()
    {
        // Last getter of the COMMOPS table group; the FTS group begins with the next method, in
        // the same order as the constants above.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_PRIO, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_COMMOPS_PRIO()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_COMMOPS_PRIO, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_FT()
    {
        // First getter of the TABLE_FTS_ group. Like the COMMOPS FT getter, it reads a different
        // key that merely ends the same way.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_FT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_FT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_FT, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_FRAME()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_FRAME, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_FRAME()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_FRAME, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_DIR()
    {
        // DIR appears under both the TABLE_FTS_ and TABLE_JT_ prefixes. Editing one bundle entry
        // does not change the other column's text.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_DIR, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_DIR()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_DIR, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_CH()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CH, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_CH()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CH, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_SLOT()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_SLOT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_SLOT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_SLOT, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_BC()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_BC, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_BC()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_BC, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_CR()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CR, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_CR()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CR, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_START()
    {
        // START and END are separate keys with separate getters. Nothing here combines them into
        // one string; any joining happens where they are used.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_START, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_START()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_START, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_END()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_END, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_END()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_END, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_TXMODE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_TXMODE, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_TXMODE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_TXMODE, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_COMMOPS()
    {
        // LABEL_TABLE_FTS_COMMOPS differs from LABEL_COMM_OPS further down: the spellings differ,
        // so they are unrelated keys.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_COMMOPS, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_COMMOPS()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_COMMOPS, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_CONFIRM()
    {
        // Zero-argument lookup like almost every getter here; only the AUTO_ASSIGN_DIALOG_DESC
        // pair passes values.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CONFIRM, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_CONFIRM()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CONFIRM, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_CTR()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CTR, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_CTR()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_CTR, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_STATDYN()
    {
        // STATDYN is a single key. The separate LABEL_STATIC and LABEL_DYNAMIC getters below are
        // distinct lookups and are not derived from this one.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_STATDYN, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_STATDYN()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_STATDYN, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_ACTIVE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_ACTIVE, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_ACTIVE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_ACTIVE, new Object[] {  });
    }

    public static final String LABEL_TABLE_FTS_BUFSHARING()
    {
        // Last getter of the TABLE_FTS_ group.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_BUFSHARING, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_FTS_BUFSHARING()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_FTS_BUFSHARING, new Object[] {  });
    }

    public static final String LABEL_TABLE_JT_JT()
    {
        // First getter of the TABLE_JT_ group; JT_JT repeats the segment because the key string
        // does, and the getter name copies it exactly.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_JT_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_JT, new Object[] {  });
    }

    public static final String LABEL_TABLE_JT_MT()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_MT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_JT_MT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_MT, new Object[] {  });
    }

    public static final String LABEL_TABLE_JT_DIR()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_DIR, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_JT_DIR()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_DIR, new Object[] {  });
    }

    public static final String LABEL_TABLE_JT_OPTIMIZATION()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_OPTIMIZATION, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_JT_OPTIMIZATION()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_OPTIMIZATION, new Object[] {  });
    }

    public static final String LABEL_JT_OPTIMIZATION_NONE()
    {
        // Placed next to the optimization column getters, but it looks up only its own key and has
        // no tie to them in code.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_OPTIMIZATION_NONE, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_OPTIMIZATION_NONE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_OPTIMIZATION_NONE, new Object[] {  });
    }

    public static final String LABEL_JT_OPTIMIZATION_REDZONE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_OPTIMIZATION_REDZONE, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_OPTIMIZATION_REDZONE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_OPTIMIZATION_REDZONE, new Object[] {  });
    }

    public static final String LABEL_TABLE_JT_REDZONE_RIGHT()
    {
        // REDZONE_RIGHT carries the TABLE_JT_ prefix even though it follows the two
        // JT_OPTIMIZATION_ getters; its position in the file has no effect on the lookup.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_REDZONE_RIGHT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TABLE_JT_REDZONE_RIGHT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TABLE_JT_REDZONE_RIGHT, new Object[] {  });
    }

    public static final String LABEL_JT_CONFIG_JT_CONFIG()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_JT_CONFIG, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_CONFIG_JT_CONFIG()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_JT_CONFIG, new Object[] {  });
    }

    public static final String LABEL_JT_CONFIG_AUTO_JT()
    {
        // Label half of an AUTO_JT pair whose tooltip getter follows. Each half performs its own
        // separate lookup.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_AUTO_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_CONFIG_AUTO_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_AUTO_JT, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_JT_CONFIG_AUTO_JT()
    {
        // Tooltip getter; the key has the LABEL_TOOLTIP_ prefix, so the bundle holds it as an
        // entry separate from the label it accompanies.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_AUTO_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_JT_CONFIG_AUTO_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_AUTO_JT, new Object[] {  });
    }

    public static final String LABEL_JT_CONFIG_AUTO_ASS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_AUTO_ASS, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_CONFIG_AUTO_ASS()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_AUTO_ASS, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_JT_CONFIG_AUTO_ASS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_AUTO_ASS, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_JT_CONFIG_AUTO_ASS()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_AUTO_ASS, new Object[] {  });
    }

    public static final String LABEL_AUTO_ASSIGN_DIALOG_TITLE()
    {
        // Title half of the auto-assign dialog text. It takes no values, unlike the description
        // getter that follows.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTO_ASSIGN_DIALOG_TITLE, new Object[] {  });
    }

    public static final String NONLS_LABEL_AUTO_ASSIGN_DIALOG_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTO_ASSIGN_DIALOG_TITLE, new Object[] {  });
    }

    public static final String LABEL_AUTO_ASSIGN_DIALOG_DESC(String rxString, String txString)
    {
        // Passes rxString as element 0 and txString as element 1 to getLocalizedMessage. Swapping
        // the parameters at a call site swaps the two values in the returned text, since position
        // is all that tells them apart. For example, calling with "2" and "5" hands the lookup the
        // array {"2", "5"} in that order.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTO_ASSIGN_DIALOG_DESC, new Object[] { rxString, txString });
    }

    public static final String NONLS_LABEL_AUTO_ASSIGN_DIALOG_DESC(String rxString, String txString)
    {
        // Sends the same two-element array to getMessage. Both getters of this pair take exactly
        // two String parameters, so a caller cannot pass more or fewer values through them.
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTO_ASSIGN_DIALOG_DESC, new Object[] { rxString, txString });
    }

    public static final String LABEL_JT_CONFIG_MANUAL_JT()
    {
        // MANUAL_JT has no tooltip twin, unlike AUTO_JT and the create and delete keys around it.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_MANUAL_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_CONFIG_MANUAL_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_MANUAL_JT, new Object[] {  });
    }

    public static final String LABEL_JT_CONFIG_CREATE_JT()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_CREATE_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_CONFIG_CREATE_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_CREATE_JT, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_JT_CONFIG_CREATE_JT()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_CREATE_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_JT_CONFIG_CREATE_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_CREATE_JT, new Object[] {  });
    }

    public static final String LABEL_JT_CONFIG_DELETE_JT()
    {
        // Delete-one and delete-all are separate keys, each with its own tooltip key, giving four
        // lookups in all for the two actions.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_DELETE_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_CONFIG_DELETE_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_DELETE_JT, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_JT_CONFIG_DELETE_JT()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_DELETE_JT, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_JT_CONFIG_DELETE_JT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_DELETE_JT, new Object[] {  });
    }

    public static final String LABEL_JT_CONFIG_DELETE_ALL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_DELETE_ALL, new Object[] {  });
    }

    public static final String NONLS_LABEL_JT_CONFIG_DELETE_ALL()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JT_CONFIG_DELETE_ALL, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_JT_CONFIG_DELETE_ALL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_DELETE_ALL, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_JT_CONFIG_DELETE_ALL()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_JT_CONFIG_DELETE_ALL, new Object[] {  });
    }

    public static final String LABEL_ASSIGNMENT_ASSIGN_JTFT()
    {
        // Label for ASSIGN_JTFT; no tooltip getter accompanies it.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ASSIGNMENT_ASSIGN_JTFT, new Object[] {  });
    }

    public static final String NONLS_LABEL_ASSIGNMENT_ASSIGN_JTFT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ASSIGNMENT_ASSIGN_JTFT, new Object[] {  });
    }

    public static final String LABEL_ASSIGNMENT_ASSIGN()
    {
        // ASSIGN and UNASSIGN each come with a tooltip getter. Together with the two NONLS_ twins
        // per key, the four keys need eight methods.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ASSIGNMENT_ASSIGN, new Object[] {  });
    }

    public static final String NONLS_LABEL_ASSIGNMENT_ASSIGN()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ASSIGNMENT_ASSIGN, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_ASSIGNMENT_ASSIGN()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_ASSIGNMENT_ASSIGN, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_ASSIGNMENT_ASSIGN()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_ASSIGNMENT_ASSIGN, new Object[] {  });
    }

    public static final String LABEL_ASSIGNMENT_UNASSIGN()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ASSIGNMENT_UNASSIGN, new Object[] {  });
    }

    public static final String NONLS_LABEL_ASSIGNMENT_UNASSIGN()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ASSIGNMENT_UNASSIGN, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_ASSIGNMENT_UNASSIGN()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_ASSIGNMENT_UNASSIGN, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_ASSIGNMENT_UNASSIGN()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_ASSIGNMENT_UNASSIGN, new Object[] {  });
    }

    public static final String LABEL_COMMOPS_GRID_DISPLAY()
    {
        // The grid display key has two option keys, DISPLAY_ALL and DISPLAY_FILTER, below; they
        // are independent lookups joined only by their shared prefix.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMMOPS_GRID_DISPLAY, new Object[] {  });
    }

    public static final String NONLS_LABEL_COMMOPS_GRID_DISPLAY()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMMOPS_GRID_DISPLAY, new Object[] {  });
    }

    public static final String LABEL_TOOLTIP_ASSIGNMENT_ASSIGNMENT_FILTER()
    {
        // The tooltip getter sits between the grid display getters, matching where its constant is
        // declared.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_ASSIGNMENT_ASSIGNMENT_FILTER, new Object[] {  });
    }

    public static final String NONLS_LABEL_TOOLTIP_ASSIGNMENT_ASSIGNMENT_FILTER()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_TOOLTIP_ASSIGNMENT_ASSIGNMENT_FILTER, new Object[] {  });
    }

    public static final String LABEL_COMMOPS_GRID_DISPLAY_ALL()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMMOPS_GRID_DISPLAY_ALL, new Object[] {  });
    }

    public static final String NONLS_LABEL_COMMOPS_GRID_DISPLAY_ALL()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMMOPS_GRID_DISPLAY_ALL, new Object[] {  });
    }

    public static final String LABEL_COMMOPS_GRID_DISPLAY_FILTER()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMMOPS_GRID_DISPLAY_FILTER, new Object[] {  });
    }

    public static final String NONLS_LABEL_COMMOPS_GRID_DISPLAY_FILTER()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMMOPS_GRID_DISPLAY_FILTER, new Object[] {  });
    }

    public static final String LABEL_ABS_TIMERS_ASR_4()
    {
        // Key name copied exactly into both getter names, like every other key.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ABS_TIMERS_ASR_4, new Object[] {  });
    }

    public static final String NONLS_LABEL_ABS_TIMERS_ASR_4()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ABS_TIMERS_ASR_4, new Object[] {  });
    }

    public static final String LABEL_JOB_TRIGGERS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JOB_TRIGGERS, new Object[] {  });
    }

    public static final String NONLS_LABEL_JOB_TRIGGERS()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JOB_TRIGGERS, new Object[] {  });
    }

    public static final String LABEL_COMM_OPS()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMM_OPS, new Object[] {  });
    }

    public static final String NONLS_LABEL_COMM_OPS()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_COMM_OPS, new Object[] {  });
    }

    public static final String LABEL_MSGBOX_ERROR()
    {
        // The MSGBOX_ERROR and MSGBOX_INFO labels are plain keys with no arguments. The question
        // texts further down use a different prefix and come without the LABEL_ part.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_MSGBOX_ERROR, new Object[] {  });
    }

    public static final String NONLS_LABEL_MSGBOX_ERROR()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_MSGBOX_ERROR, new Object[] {  });
    }

    public static final String LABEL_MSGBOX_INFO()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_MSGBOX_INFO, new Object[] {  });
    }

    public static final String NONLS_LABEL_MSGBOX_INFO()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_MSGBOX_INFO, new Object[] {  });
    }

    public static final String LABEL_YES()
    {
        // YES, NO and the pairs after them are each fetched separately; no getter here picks one
        // of two texts from a boolean.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_YES, new Object[] {  });
    }

    public static final String NONLS_LABEL_YES()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_YES, new Object[] {  });
    }

    public static final String LABEL_NO()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_NO, new Object[] {  });
    }

    public static final String NONLS_LABEL_NO()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_NO, new Object[] {  });
    }

    public static final String LABEL_ALLOWED()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ALLOWED, new Object[] {  });
    }

    public static final String NONLS_LABEL_ALLOWED()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_ALLOWED, new Object[] {  });
    }

    public static final String LABEL_FORBIDDEN()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_FORBIDDEN, new Object[] {  });
    }

    public static final String NONLS_LABEL_FORBIDDEN()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_FORBIDDEN, new Object[] {  });
    }

    public static final String LABEL_STATIC()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_STATIC, new Object[] {  });
    }

    public static final String NONLS_LABEL_STATIC()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_STATIC, new Object[] {  });
    }

    public static final String LABEL_DYNAMIC()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_DYNAMIC, new Object[] {  });
    }

    public static final String NONLS_LABEL_DYNAMIC()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_DYNAMIC, new Object[] {  });
    }

    public static final String LABEL_N_A()
    {
        // Returns the text for the N_A key through the same zero-argument path as the other
        // labels.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_N_A, new Object[] {  });
    }

    public static final String NONLS_LABEL_N_A()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_N_A, new Object[] {  });
    }

    public static final String LABEL_JOBLIST_EDITOR_TITLE()
    {
        // The JOBLIST_EDITOR, SELECT_CLUSTER and AUTOCONFIGURE_JT_EDITOR keys follow a
        // title-then-description pattern. Only the AUTOCONFIGURE group adds a third key, HINT.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JOBLIST_EDITOR_TITLE, new Object[] {  });
    }

    public static final String NONLS_LABEL_JOBLIST_EDITOR_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JOBLIST_EDITOR_TITLE, new Object[] {  });
    }

    public static final String LABEL_JOBLIST_EDITOR_DESC()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JOBLIST_EDITOR_DESC, new Object[] {  });
    }

    public static final String NONLS_LABEL_JOBLIST_EDITOR_DESC()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_JOBLIST_EDITOR_DESC, new Object[] {  });
    }

    public static final String LABEL_SELECT_CLUSTER_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_SELECT_CLUSTER_TITLE, new Object[] {  });
    }

    public static final String NONLS_LABEL_SELECT_CLUSTER_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_SELECT_CLUSTER_TITLE, new Object[] {  });
    }

    public static final String LABEL_SELECT_CLUSTER_DESC()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_SELECT_CLUSTER_DESC, new Object[] {  });
    }

    public static final String NONLS_LABEL_SELECT_CLUSTER_DESC()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_SELECT_CLUSTER_DESC, new Object[] {  });
    }

    public static final String LABEL_CLUSTER()
    {
        // CLUSTER is a key of its own, separate from the SELECT_CLUSTER title and description keys
        // just above.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_CLUSTER, new Object[] {  });
    }

    public static final String NONLS_LABEL_CLUSTER()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_CLUSTER, new Object[] {  });
    }

    public static final String LABEL_AUTOCONFIGURE_JT_EDITOR_TITLE()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTOCONFIGURE_JT_EDITOR_TITLE, new Object[] {  });
    }

    public static final String NONLS_LABEL_AUTOCONFIGURE_JT_EDITOR_TITLE()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTOCONFIGURE_JT_EDITOR_TITLE, new Object[] {  });
    }

    public static final String LABEL_AUTOCONFIGURE_JT_EDITOR_DESC()
    {
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTOCONFIGURE_JT_EDITOR_DESC, new Object[] {  });
    }

    public static final String NONLS_LABEL_AUTOCONFIGURE_JT_EDITOR_DESC()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTOCONFIGURE_JT_EDITOR_DESC, new Object[] {  });
    }

    public static final String LABEL_AUTOCONFIGURE_JT_EDITOR_HINT()
    {
        // Last LABEL_ getter; the getters that follow use the MSGBOX_QUEST_ keys.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTOCONFIGURE_JT_EDITOR_HINT, new Object[] {  });
    }

    public static final String NONLS_LABEL_AUTOCONFIGURE_JT_EDITOR_HINT()
    {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(), ID_LABEL_AUTOCONFIGURE_JT_EDITOR_HINT, new Object[] {  });
    }

    public static final String MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS() {
        // The message getters use a different brace and line-wrap layout, but the call is the same
        // as for the labels: same handle, same loader, an empty argument array.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(),
                                   ID_MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS, new Object[] {  });
    }

    public static final String NONLS_MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS() {
        // The non-localized twin of the first question text, following the same getMessage pattern
        // as the NONLS_ label getters.
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(),
                          ID_MSGBOX_QUEST_REMOVE_JOBS_AND_COMMOPS, new Object[] {  });
    }
    
    public static final String MSGBOX_QUEST_REMOVE_COMMOPS() {
        // Question text for removing COMMOPS alone, separate from the key that covers removing
        // jobs as well.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(),
                                   ID_MSGBOX_QUEST_REMOVE_COMMOPS, new Object[] {  });
    }

    public static final String NONLS_MSGBOX_QUEST_REMOVE_COMMOPS() {
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(),
                          ID_MSGBOX_QUEST_REMOVE_COMMOPS, new Object[] {  });
    }
    
    public static final String MSGBOX_QUEST_REMOVE_SELJOB_AND_COMMOPS() {
        // The SELJOB variant is a third, separate key; each of the three question texts is looked
        // up by itself.
        return getLocalizedMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(),
                                   ID_MSGBOX_QUEST_REMOVE_SELJOB_AND_COMMOPS, new Object[] {  });
    }

    public static final String NONLS_MSGBOX_QUEST_REMOVE_SELJOB_AND_COMMOPS() {
        // Last bundle-backed getter; the DUMMY methods after it never touch the registered bundle.
        return getMessage(RESOURCE_BUNDLE, FrIfWizardNLS.class.getClassLoader(),
                          ID_MSGBOX_QUEST_REMOVE_SELJOB_AND_COMMOPS, new Object[] {  });
    }
    
    /**
     * Returns the argument's own toString result, with no bundle lookup. A null argument causes a
     * NullPointerException. A call with one non-array argument resolves to this overload, because
     * Java tries non-varargs matches before varargs ones.
     */
    public static final String DUMMY(Object arg) {
        // The result depends only on the argument's toString, so the bundle registration has no
        // effect on this method.
        return arg.toString();
    }

    // joins the string forms of the arguments, separated by ", "
    public static final String DUMMY(Object... args) {
        // StringBuffer synchronizes each append; the buffer never leaves this method, so that
        // locking protects nothing here, though the result would be the same with a StringBuilder.
        StringBuffer result = new StringBuffer();

        // With no arguments, the loop is skipped and the method returns an empty string. A call
        // such as DUMMY() therefore yields "".
        if (args.length > 0) {
            // The first element is appended without a separator, so the output never starts with
            // ", ". A null element here or in the loop causes a NullPointerException, since
            // toString is called on it directly.
            result.append(args[0].toString());
            for (int i = 1; i < args.length; ++i) {
                // The separator goes before each later element and never after the last, so there
                // is no trailing comma. DUMMY("a", 1, true) appends "a", then ", 1", then ",
                // true", giving "a, 1, true".
                result.append(", ");
                result.append(args[i].toString());
            }
        }

        // A String[] passed as the single argument matches this overload rather than the Object
        // one, because Object[] is the more specific parameter type. Passing {"x", "y"} therefore
        // returns "x, y" and not the array's own toString.
        return result.toString();
    }

}
