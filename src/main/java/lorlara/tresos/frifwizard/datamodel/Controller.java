package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/** implements a data model element for a Frif controller */
public class Controller extends AbstractDataModelEntity
{
    /** contains the list of frame triggerings */
    private Vector<FrameTriggering> m_frameTriggerings = new Vector<FrameTriggering>();

    /** contains the virtual buffers; buffers know their frame triggering */
    private Set<VirtualBuffer> m_virtualBuffers = new HashSet<VirtualBuffer>();
    
    private Vector<DCtxt> m_absoluteTimerDCtxts = new Vector<DCtxt>();
    
    /** constructor to create new Controller and associate
    * a frif controller data context */
    public Controller(DCtxt dataContext, FrIfWizardDataHandler dataHandler, Map<DCtxt, FrameStructure> frameStructMap, long slotLenStatic, long startDyn, long endDyn, long staticSlots)
    		throws APIInvalidOperationException
    {
            super(dataContext, dataHandler);
            
            // create and map frame triggerings to buffers
            // this is needed to establish a bidirectional mapping between FTs and VBs
            Map<DCtxt, FrameTriggering> frameTrgMap = new HashMap<DCtxt, FrameTriggering>();
            
            // create list of FT <-> LPDU relations
            LinkedHashMap<String, DCtxt> ftRefToLPDUMap = getFtRefToLPDUMap();
            
            // All frame triggerings are built before the buffers, since each virtual buffer finds
            // its triggering through frameTrgMap.
            for (DCtxt dctxtFT : dataContext.ctr.getEntries("FrIfFrameTriggering"))
            {
            	// Triggerings that no LPDU points to keep FrIfReconfigurable false.
            	boolean frIfReconfigurableOfLPdu = false;
            	
            	// calculate value for frif reconfigurable
            	if (ftRefToLPDUMap.containsKey(dctxtFT.getPath()))
            	{
            		frIfReconfigurableOfLPdu = getFrIfReconfigurableFlag(ftRefToLPDUMap.get(dctxtFT.getPath()));
            	}
            	
                FrameTriggering ft = new FrameTriggering(dctxtFT, getDataHandler(), frameStructMap, this, slotLenStatic, startDyn, endDyn, staticSlots, frIfReconfigurableOfLPdu);
                m_frameTriggerings.add(ft);
                frameTrgMap.put(dctxtFT, ft);
            }
            
            // create vbs belonging to fts
            for (DCtxt dctxtVB : dataContext.ctr.getEntries(getSpecVersionAdapter().getVBContainerName()))
            {
                FrameTriggering ftOfVB = getFTofVB(dctxtVB, frameTrgMap);
                // Buffers with no triggering reference, or with one outside this controller's
                // triggerings, are skipped.
                if (ftOfVB != null)
                {
                    VirtualBuffer vb = new VirtualBuffer(ftOfVB, dctxtVB, getDataHandler());
                    m_virtualBuffers.add(vb);
                }
            }
            
            m_absoluteTimerDCtxts.addAll(getSpecVersionAdapter().getAbsTimerDCtxts(dataContext));
    }

	/** fetches the frame triggering from the frame triggering map */
	private FrameTriggering getFTofVB(DCtxt dctxtVB, Map<DCtxt, FrameTriggering> frameTrgMap) 
	{
        // The reference lives on the buffer. A missing or unresolvable reference yields null.
        DCtxt dctxtFTref = dctxtVB.get("FrIfVBTriggeringRef");
        FrameTriggering ft = null;
        
        if (dctxtFTref != null)
        {
            DCtxt dctxtFT = dctxtFTref.ref.getRef();
            if (dctxtFT != null && frameTrgMap.containsKey(dctxtFT))
            {
                ft = frameTrgMap.get(dctxtFT);
            }
        }
		
		return ft;
	}
	
	/**
	 * Keys are triggering paths, so lookups must use getPath() of the triggering context.
	 */
	private LinkedHashMap<String, DCtxt> getFtRefToLPDUMap()
	{
		// create FT -> LPDU map
    	LinkedHashMap<String, DCtxt> ret = new LinkedHashMap<String, DCtxt>();
    	
    	for (DCtxt dctxtLPDU : getDCtxt().ctr.getEntries("FrIfLPdu"))
    	{
    		DCtxt referencedFT = dctxtLPDU.ref.getRef("FrIfVBTriggeringRef");
    		if (referencedFT!=null)
    		{
        		// When several LPDUs reference the same triggering, the last one read wins.
        		ret.put(referencedFT.getPath(), dctxtLPDU);
    		}
    	}

    	return ret;
	}

	/** returns value of FrIfReconfigurable */
	private boolean getFrIfReconfigurableFlag(DCtxt lpdu) 
	{
		 return lpdu.var.getBool("FrIfReconfigurable");
	}

	/** getter for m_frameTriggerings */
    public List<FrameTriggering> getFrameTriggerings()
    {
            // Returns the live collection, so changes made by callers show up in this controller.
            return m_frameTriggerings;
    }
    
    /** getter for m_virtualBuffers */
    public Set<VirtualBuffer> getVirtualBuffers()
    {
            // This is the live set, not a copy.
            return m_virtualBuffers;
    }
    
    /** adds a VB to the list of virtual buffer */
    public void addVirtualBuffer(VirtualBuffer val)
    {
            m_virtualBuffers.add(val);
    }

    public List<DCtxt> getAbsTimerList()
    {
    	return m_absoluteTimerDCtxts;
    }
    
	public void removeAllVirtualBuffers() 
	{
		m_virtualBuffers.clear();
	}
}
