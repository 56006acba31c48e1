package lorlara.tresos.frifwizard;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.api.FrIfWizard;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Class to provide ASR Specification version determination as well as access to ASR Specification version specific
 * identifiers.
 */
public class ASRSpecVersionAdapter {

	/**
	 * Not validated here. Every delegating getter looks this value up in VERSION_ADAPTERS, so a
	 * version without an entry makes get() return null and the getter throw a
	 * NullPointerException. Check isSpecVersionSupported first.
	 */
	private final int m_specVersion;

	/**
	 * Interface for ASR Spec version specific identifiers
	 */
	private interface VersionAdapterInterface {

		String getVBContainerName();

		String getVBIdxName();

		String getVBRefName();

		String getFrIfPduRefName();

		String getGdCycleName();

		String getGdMacrotickName();

		String getGdStaticSlotName();

		String getGNumberOfStaticSlotsName();

		String getGdNitName();

		/**
		 * Returns an list of {@link DCtxt} of abs timer defined in the Fr controller specified via the passed {@link DCtxt}
		 *
		 * @param ctrl {@link DCtxt} denoting the fr controller
		 */
		List<DCtxt> getAbsTimerDCtxts(DCtxt ctrl);

		/**
		 * Returns an label which allows to identify abs timers in a general way as a string
		 */
		String getAbsTimerLabel();
	}

	/**
	 * Implementation of the ASR specification version specific identifiers for ASR version 4. These identifiers are
	 * typically EV names identifiers
	 */
	private static class ASRSpecVersion4 implements VersionAdapterInterface {

		@Override
		public String getVBContainerName() {
			return "FrIfLPdu";
		}

		@Override
		public String getVBIdxName() {
			return "FrIfLPduIdx";
		}

		@Override
		public String getVBRefName() {
			return "FrIfLPduIdxRef";
		}

		@Override
		public String getFrIfPduRefName() {
			return "FrIfPduRef";
		}

		@Override
		public String getGdCycleName() {
			return "FrIfGdCycle";
		}

		@Override
		public String getGdMacrotickName() {
			return "FrIfGdMacrotick";
		}

		@Override
		public String getGdStaticSlotName() {
			return "FrIfGdStaticSlot";
		}

		@Override
		public String getGNumberOfStaticSlotsName() {
			return "FrIfGNumberOfStaticSlots";
		}

		@Override
		public String getGdNitName() {
			return "FrIfGdNit";
		}

		@Override
		public List<DCtxt> getAbsTimerDCtxts(DCtxt ctrl) {
			// A new list is built on every call, so callers can modify it without affecting later
			// calls.
			final LinkedList<DCtxt> ret = new LinkedList<DCtxt>();
			// If the controller has no FrIfFrCtrlRef target, the list stays empty and is never
			// null.
			final DCtxt frCtr = ctrl.ref.getRef("FrIfFrCtrlRef");
			if (frCtr != null) {
				ret.addAll(frCtr.ctr.getEntries("FrAbsoluteTimer"));
			}
			return ret;
		}

		@Override
		public String getAbsTimerLabel() {
			return FrIfWizardNLS.LABEL_ABS_TIMERS_ASR_4();
		}
	}

	/**
	 * Version adapters by supported ASR spec version
	 */
	private static final LinkedHashMap<Integer, VersionAdapterInterface> VERSION_ADAPTERS = new LinkedHashMap<Integer, VersionAdapterInterface>();
	static {
		// This is the only registered version, so isSpecVersionSupported is true only for
		// ASR_SPEC_VER_4. A new version needs both an adapter implementation and an entry here.
		VERSION_ADAPTERS.put(Integer.valueOf(FrIfWizard.ASR_SPEC_VER_4), new ASRSpecVersion4());
	}

	/**
	 * Constructor
	 *
	 * @param specVersion
	 */
	public ASRSpecVersionAdapter(int specVersion) {
		m_specVersion = specVersion;
	}

	/**
	 * Returns true, if the given specVersion is defined in VERSION_ADAPTERS
	 *
	 * @param specVersion ASR spec version
	 * @return <code>true</code> if the spec version is supported, otherwise <code>false<code>
	 */
	public static boolean isSpecVersionSupported(int specVersion) {
		// Exact key match on the boxed value; ASR_SPEC_UNSUPPORTED and the deprecated constants
		// are absent, so they yield false.
		return VERSION_ADAPTERS.containsKey(Integer.valueOf(specVersion));
	}

	/**
	 * Returns spec version specific identifier
	 *
	 * @return spec version specific identifier
	 */
	public String getVBContainerName() {
		// All getters below follow the same pattern: look up the adapter for m_specVersion and
		// delegate to it.
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getVBContainerName();
	}

	public String getVBIdxName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getVBIdxName();
	}

	public String getVBRefName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getVBRefName();
	}

	public String getFrIfPduRefName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getFrIfPduRefName();
	}

	public String getGdCycleName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getGdCycleName();
	}

	public String getGdMacrotickName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getGdMacrotickName();
	}

	public String getGdStaticSlotName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getGdStaticSlotName();
	}

	public String getGNumberOfStaticSlotsName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getGNumberOfStaticSlotsName();
	}

	public String getGdNitName() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getGdNitName();
	}

	public List<DCtxt> getAbsTimerDCtxts(DCtxt ctrl) {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getAbsTimerDCtxts(ctrl);
	}

	public String getAbsTimerLabel() {
		return VERSION_ADAPTERS.get(Integer.valueOf(m_specVersion)).getAbsTimerLabel();
	}

}
