/*
 * Finds the first module configuration for a module type and pairs it with the major release
 * version of the module description that supplied it. Descriptions are tried in order and the
 * first hit wins. The result is null when the context is null or no description yields a
 * configuration. Global options are changed only for the duration of the search.
 */
package lorlara.tresos.frifwizard.assistant;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.List;

public class FrIfWizardHelper
{
public static Pair<DCtxt,Integer> getModuleConfigAndVersionForModuleType(ECUConfigContext context, String moduleType)
{
	Pair<DCtxt,Integer> ret = null;
	if(context != null)
	{
		int options = Options.getOptions();
		try
		{
			//clear the two lowest option flags while searching, restored afterwards
			Options.setOptions(options & ~3);
			List<ModuleDescription> moduleDescriptions = context.getModuleDescriptions(moduleType); 
		    for(ModuleDescription moduleDescription : moduleDescriptions)
		    {
		    	Pair<DCtxt,Integer> configAndVersion = getModuleConfigAndVersionForModuleDescription(moduleDescription, context);
		    	if(configAndVersion != null)
		    	{
		    		ret = configAndVersion;
		    		break;
		    	}
		    }
		}
		finally
		{
			// The finally block restores the caller's options even when the lookup throws.
			Options.setOptions(options);
		}
	}
	return ret;
}

private static Pair<DCtxt,Integer> getModuleConfigAndVersionForModuleDescription(ModuleDescription moduleDescription, ECUConfigContext context)
{
	Pair<DCtxt,Integer> ret = null;
    List<String> schemaPaths = moduleDescription.getSchemaPaths();
    if(schemaPaths.size()>0)
    {
        // Only the first schema path is consulted, and only the first configuration found for it
        // is used.
        String schemaPath = schemaPaths.get(0);
        List<DCtxt> moduleConfigs = context.getDCtxt().getFromSchema(schemaPath);
        if(moduleConfigs != null && moduleConfigs.size()>0)
        	ret = new Pair<DCtxt, Integer>(moduleConfigs.get(0), moduleDescription.getRelVersion().getMajor());
    }
    return ret;
}

}
