/*
 * Pairs a data-model entity with one FrameTriggering; the constructor stores it and calls
 * ft.setVirtualBuffer(this), so both sides are linked as soon as the buffer exists.
 */
package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;

public class VirtualBuffer extends AbstractDataModelEntity
{
    private final FrameTriggering m_frameTriggering;
    
    public VirtualBuffer(FrameTriggering ft, DCtxt dataContext,
                         FrIfWizardDataHandler dataHandler)
    {
        super(dataContext, dataHandler);
        m_frameTriggering=ft;
        ft.setVirtualBuffer(this);
    }
    
    /**
     * Passes a null data context to the base entity.
     */
    public VirtualBuffer(FrameTriggering ft, FrIfWizardDataHandler dataHandler)
    {
        this(ft, null, dataHandler);
    }
    
    public FrameTriggering getFrameTriggering()
    {
        return m_frameTriggering;
    }
}
