/*
 * Reads one frame structure node from the data context and derives its PDU count, its transfer
 * direction and whether it needs confirmation or immediate sending, all in the constructor. Each
 * PDU entry's reference is followed to the PDU it names, and the chosen direction branch of that
 * PDU supplies the direction name and, for TX, the two flags. The getters only return these final
 * values.
 */
package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FrameStructure extends AbstractDataModelEntity {

	private final boolean m_needsConfirm;
	
	private final boolean m_isTx;
	
	private final boolean m_isImmediate;
	
	private final long m_pduCount;
	
	public FrameStructure(	DCtxt			dataContext,
			                FrIfWizardDataHandler	dataHandler)
			throws APIInvalidOperationException
	{
		super(dataContext, dataHandler);
		
		final List<DCtxt> dctxtPdusInFrame = dataContext.ctr.getEntries("FrIfPdusInFrame");
		// The count covers every entry, including those whose reference resolves to null, so it
		// can exceed the number of PDUs that added a direction.
		m_pduCount = dctxtPdusInFrame.size();
		
		// If the list is empty, or no reference resolves, this set stays empty and the size check
		// below throws.
		final Set<String> pduDirs = new LinkedHashSet<String>();

		boolean needsConfirm = false;
		boolean isImmediate = false;
		for (DCtxt dctxtPiF : dctxtPdusInFrame) {
			final DCtxt dctxtPiFRef = dctxtPiF.get(getSpecVersionAdapter().getFrIfPduRefName());
			// An unresolved reference is skipped without error.
			final DCtxt dctxtPdu = dctxtPiFRef.ref.getRef();
			if (dctxtPdu != null) {
				final DCtxt dctxtPduDir = dctxtPdu.chc.get("FrIfPduDirection");
				final String strPduDir = dctxtPduDir.getName();
				pduDirs.add(strPduDir);
				if ("FrIfTxPdu".equals(strPduDir)) {
					final DCtxt dctxtFrIfConfirm = dctxtPduDir.get("FrIfConfirm");
					// A single TX PDU with confirm set marks the whole frame as needing
					// confirmation. Immediate below works the same way.
					needsConfirm = needsConfirm || dctxtFrIfConfirm.var.getBool();
					
					final DCtxt dctxtFrIfImmediate = dctxtPduDir.get("FrIfImmediate");
					isImmediate = isImmediate || dctxtFrIfImmediate.var.getBool();
				}
			}
		}

		// all PDUs of a frame structure must share one direction
		if (pduDirs.size() != 1)
			throw new APIInvalidOperationException(FrIfWizardOperationStatus.INCONSISTENT_FS_PDUS("FrIfFrameStructure", getName()));
		
		// After the check the set holds exactly one name, so any direction other than FrIfTxPdu
		// counts as not TX.
		m_isTx =  pduDirs.contains("FrIfTxPdu");
		
		m_needsConfirm = needsConfirm;
		
		m_isImmediate = isImmediate;
	}

	public boolean isTx() {
		return m_isTx;
	}

	public boolean isConfirmNeeded() {
		return m_needsConfirm;
	}

	public boolean isImmediate() {
		return m_isImmediate;
	}

	public long getPduCount() {
		return m_pduCount;
	}
}
