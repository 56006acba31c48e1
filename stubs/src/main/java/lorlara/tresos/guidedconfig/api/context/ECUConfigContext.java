/*
 * Stand-in for the host's ECUConfigContext (the host is not available here): the loaded ECU
 * configuration, one module description per module element of the file.
 */
package lorlara.tresos.guidedconfig.api.context;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.launcher2.api.module.ModuleDescription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ECUConfigContext
{
	private static ECUConfigContext s_instance = null;

	private final DCtxt m_root;

	private ECUConfigContext(DCtxt root)
	{
		m_root = root;
	}

	/** loads the configuration file and makes it the current context */
	public static ECUConfigContext load(File file) throws Exception
	{
		s_instance = new ECUConfigContext(DCtxt.load(file));
		return s_instance;
	}

	public static ECUConfigContext getInstance()
	{
		return s_instance;
	}

	public void save(File file) throws Exception
	{
		m_root.save(file);
	}

	public DCtxt getDCtxt()
	{
		return m_root;
	}

	public List<ModuleDescription> getModuleDescriptions(String moduleType)
	{
		List<ModuleDescription> ret = new ArrayList<ModuleDescription>();
		for (DCtxt module : m_root.getChildren())
		{
			if (moduleType.equals(module.getAttribute("type")))
			{
				ret.add(new ModuleDescription(module.getAttribute("schema"), module.getAttribute("release")));
			}
		}
		return ret;
	}
}
