/*
 * Base for wrappers that each hold their own DCtxt plus a shared data handler; subclasses read
 * typed configuration values from that context by parameter name and reach the spec version
 * adapter through the handler.
 */
package lorlara.tresos.frifwizard.datamodel;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.ASRSpecVersionAdapter;

/**
 * Base class for all wrapper classes.
 * The only DCtxt the wrapper classes hold is the one that represents themselves.
 *
 */
public abstract class AbstractDataModelEntity 
{
	/** the associated DCtxt */
	private DCtxt m_dataContext = null;
	/** the holding data model for all lists */
	private FrIfWizardDataHandler m_dataHandler = null;
	

	public AbstractDataModelEntity( DCtxt dataContext, FrIfWizardDataHandler dataHandler )
	{
		m_dataContext = dataContext;
		m_dataHandler = dataHandler;
	}
	
	public FrIfWizardDataHandler getDataHandler()
	{
		return m_dataHandler;
	}
	
	public ASRSpecVersionAdapter getSpecVersionAdapter()
	{
		return m_dataHandler.getSpecVersionAdapter();
	}
	
	public String getName()
	{
		// A missing context gives the placeholder name instead of failing; the typed getters below
		// have no such guard and need a context set.
		if(m_dataContext == null)
			return "<unknown>";
		
		return m_dataContext.getName();
	}
	
	public DCtxt getDCtxt()
	{
		return m_dataContext;
	}
	
	public void setDCtxt( DCtxt val )
	{
		m_dataContext = val;
	}
	
	protected long getIntParam( String strParam )
	{
		// Returns the value as a long, read through the context's variable accessor.
		return m_dataContext.var.getInt(strParam);
	}
	
	protected double getFloatParam( String strParam )
	{
		return m_dataContext.var.getFloat(strParam);
		
	}
	protected String getStringParam( String strParam )
	{
		return m_dataContext.var.getString(strParam);	
	}
	
	protected boolean getBoolParam( String strParam )
	{
		return m_dataContext.var.getBool(strParam);
	}
	
	/**
	 * Static, so it can format any context, not just this entity's own.
	 */
	protected static String getASPath( DCtxt obj )
	{
		return obj.getPathWithoutType("ASPath");
	}
	
}
